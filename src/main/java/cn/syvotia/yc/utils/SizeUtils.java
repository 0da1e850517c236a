package cn.syvotia.yc.utils;

import android.content.res.Resources;

public class SizeUtils {
    /**
     * dp to px with the app's display density (the system's before Utils.init).
     */
    public static int dp2px(float dp) {
        Resources res = Utils.getApp() != null ? Utils.getApp().getResources() : Resources.getSystem();
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }
}
