/*
 * Static Android helpers for app metadata and self-update. getAppName and getAppChannel read the
 * package label and manifest meta-data through PackageManager, each falling back to a default when
 * the lookup fails. checkNewVersion passes the update endpoint through serverUrl, then has XUpdate
 * query it and prompt the user. installApk hands a package file to the system installer. The
 * methods share no state, so they can be called in any order.
 */
package cn.syvotia.yc.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import cn.zenbeno.update.TdtUpdateParser;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;

import java.io.File;

public class AppUtils {

    /**
     * The one server setting: the JVM system property "yc.server" (e.g. http://127.0.0.1:8080)
     * replaces the scheme and host of a service URL; unset, the URL stays as written.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("yc.server");
        return server == null || server.isEmpty() ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    /**
     * 获取应用名称
     *
     * @param context
     * @return 返回应用名称
     */
    public synchronized static String getAppName(Context context) {
        // Returned unchanged if any step below throws, for example when the label resource cannot
        // be resolved.
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // Reads the label resource id, so a label given as a literal string in the manifest
            // has no usable id here.
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 获取appChannel名称
     *
     * @param context
     * @return 返回appChannel
     */
    public static String getAppChannel(Context context) {
        // Kept only when the PackageManager is null or the package lookup fails.
        String appChannel = "tdt";
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return appChannel;
        }
        try {
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            if (applicationInfo != null && applicationInfo.metaData != null) {
                // Bundle.getString returns null when the APP_CHANNEL key is absent, so this path
                // can return null rather than the default.
                appChannel = applicationInfo.metaData.getString("APP_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appChannel;
    }

    public static void installApk(Context context, File apk) {
        Uri apkUri = null;
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(context, "cn.syvotia.yc.fileprovider", apk);
            Log.i("TAG", "installApk: " + apkUri.toString());
        } else {
            apkUri = Uri.fromFile(apk);
        }
        intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the installer read the content URI without holding its own permission to the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


    public static void checkNewVersion(Context context) {
        try {
            // Any exception thrown while building or starting the check is caught below and only
            // logged.
            XUpdate.newBuild(context)

                    .updateUrl(serverUrl("https://update.example/api/getNewestVersion"))//设置更新服务地址
                    .isGet(false)
                    .updateChecker(new DefaultUpdateChecker() {
                        @Override
                        public void onBeforeCheck() {
                            super.onBeforeCheck();
                        }

                        @Override
                        public void onAfterCheck() {
                            super.onAfterCheck();

                        }

                        // Overridden with an empty body so that the default no-update handling is
                        // suppressed when the app is already current.
                        @Override
                        public void noNewVersion(Throwable throwable) {
                            // 无新版本时不做提示
                        }
                    })
                    .updateParser(new TdtUpdateParser())
                    .promptHeightRatio(0.4f)
                    .promptWidthRatio(0.7f)
                    .update();
        } catch (Exception e) {
            // Failures are only logged, so the caller gets no signal that the check did not run.
            Log.e("TAG", "checkNewVersion: ", e);
        }
    }
}
