package cn.syvotia.yc.bean;

/**
 * Layout states of the main screen.
 */
public enum ViewState {
    LOADING, FAILED, NORMAL, COLLECT, COLLECT_EDITOR, SHOW_CHART
}
