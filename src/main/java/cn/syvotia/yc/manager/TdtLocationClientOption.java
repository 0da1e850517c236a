package cn.syvotia.yc.manager;

/**
 * once: stop after the first fix; otherwise keep delivering updates until stop().
 */
public class TdtLocationClientOption {
    private final boolean once;

    public TdtLocationClientOption(boolean once) {
        this.once = once;
    }

    public boolean isOnce() {
        return once;
    }
}
