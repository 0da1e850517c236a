package cn.syvotia.yc.utils;

import android.app.Application;

/**
 * Holds the application for helpers that are called without a Context.
 */
public class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
