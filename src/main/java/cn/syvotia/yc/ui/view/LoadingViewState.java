/*
 * Holds whether a loading indicator should be shown and its message, both fixed at construction
 * with no setters.
 */
package cn.syvotia.yc.ui.view;

public class LoadingViewState {
    private boolean show;
    private String msg;

    public LoadingViewState(boolean show, String msg) {
        this.show = show;
        this.msg = msg;
    }

    public boolean isShow() {
        return show;
    }

    public String getMsg() {
        return msg;
    }
}
