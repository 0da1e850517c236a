/*
 * Groups the app's string constants into three nested holders: SPKey keys, Params argument names
 * and the Path route string, all referenced as AppConstant.SPKey.TOKEN and so on.
 */
package cn.syvotia.yc.constants;

public class AppConstant {

    /**
     * An inner, not static, class; its fields still work without an AppConstant instance because
     * static final String fields with literal values are compile-time constants.
     */
    public class SPKey {
        public static final String TOKEN = "token";
        public static final String USER = "user";
        public static final String AD_NAME = "adName";
        public static final String AD_CODE = "adCode";
        public static final String USER_PHONE = "userPhone";
        public static final String DEVICE_UNI_CODE = "deviceUniCode";

    }

    public class Params {
        public static final String MEDIA_FILE = "mediaFile";
        public static final String FILE = "file";
        public static final String FILE_LIST = "fileList";
        public static final String IS_PREVIEW = "isPreview";

        public static final String PROPERTY_TABLE = "propertyTable";
        public static final String PROPERTIES = "properties";
        public static final String CAMERA_ID = "cameraId";
        public static final String FPS = "fps";
        public static final String PIXEL_FORMAT = "pixelFormat";
    }

    public class Path {
        public static final String MEDIA_PREVIEW = "/fragment/mediaPreview";
    }
}
