/*
 * Bundles an optional loading state and an optional tip state into one value; the one-argument
 * constructors leave the other field null, so callers should null-check both getters.
 */
package cn.syvotia.yc.ui.view;

public class CommonViewState {
    private LoadingViewState loadingState;
    private TipViewState tipState;

    public CommonViewState(LoadingViewState loadingState) {
        this.loadingState = loadingState;
    }

    public CommonViewState(TipViewState tipState) {
        this.tipState = tipState;
    }

    public CommonViewState(LoadingViewState loadingState, TipViewState tipState) {
        this.loadingState = loadingState;
        this.tipState = tipState;
    }

    public LoadingViewState getLoadingState() {
        return loadingState;
    }

    public TipViewState getTipState() {
        return tipState;
    }
}
