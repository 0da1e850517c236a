package cn.syvotia.yc.utils;

import com.google.gson.Gson;

/**
 * The one Gson instance of the app.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
