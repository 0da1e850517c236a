package cn.syvotia.yc.bean;

/**
 * A locating request of the map: one fix or continuous updates.
 */
public class LocatingParams {
    private boolean once;

    public boolean isOnce() {
        return once;
    }
}
