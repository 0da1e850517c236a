/*
 * Both public methods go through dimen, which resolves a framework dimen resource by name and
 * converts it to whole pixels for the context's display.
 */
package cn.zenbeno.search.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * System bar heights in px, from the framework dimensions (0 when absent).
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, which is why the code tests id > 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
