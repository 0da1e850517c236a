/*
 * Describes a message for the user and whether it appears as a toast or a dialog, both set once in
 * the constructor.
 */
package cn.syvotia.yc.ui.view;

public class TipViewState {
    private TipType tipType;
    private String msg;

    public TipViewState(TipType tipType, String msg) {
        this.tipType = tipType;
        this.msg = msg;
    }

    public TipType getTipType() {
        return tipType;
    }

    public String getMsg() {
        return msg;
    }

    public enum TipType {
        TOAST, DIALOG;

    }
}
