/*
 * Sets up the app process's libraries once at start: X5 web engine loader settings, MMKV storage,
 * Bugly crash reporting, XUpdate version checks and the toast helper, in the order onCreate calls
 * them. Bugly is told to upload only from the main process, found by reading this process's name
 * from /proc and comparing it with the package name. XUpdate is set to check by POST with a fixed
 * set of params, and its HTTP work is handed to OKHttpUpdateHttpService.
 */
package cn.syvotia.yc;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import cn.zenbeno.update.OKHttpUpdateHttpService;
import cn.syvotia.yc.utils.AppUtils;
import cn.syvotia.yc.utils.Utils;

import com.hjq.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.xuexiang.xupdate.XUpdate;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

public class TdtApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        initX5();
        Utils.init(this);
        MMKV.initialize(this);
        initBugly();
        initXUpdate();
        ToastUtils.init(this);
    }

    /**
     * 初始化X5内核
     */
    private void initX5() {
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("use_speedy_classloader", true);
        maps.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(maps);
    }

    private void initBugly() {
        // DEBUG parses the string "false" in this build config, so the device is not marked as a
        // development device.
        CrashReport.setIsDevelopmentDevice(this, BuildConfig.DEBUG);
        // 获取当前包名
        String packageName = getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // True for the main process, whose name equals the package name, or when the name could
        // not be read; a secondary process such as "pkg:remote" gets false and does not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // The kernel's cmdline file holds the process arguments separated by NUL characters
            // and has no newline, so readLine returns the whole content.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim drops characters up to U+0020, which includes the trailing NUL bytes, so an
                // app process yields just its name.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Any failure, such as a missing /proc entry, falls through to the null return below
            // after the reader is closed.
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    private void initXUpdate() {
        // Of these params, asyncPost in OKHttpUpdateHttpService reads only appChannel.
        XUpdate.get()
                .debug(BuildConfig.DEBUG)
                .isWifiOnly(false)               //不限于wifi下检查版本更新
                .isGet(false)                     //使用post请求检查版本
                .isAutoMode(false)                //非自动模式
                .param("siteId", "530100000000")
                .param("softwareSystem", 2)
                .param("delFlag", 1)
                .param("appStatus", 0)
                .param("appChannel", AppUtils.getAppChannel(this))
                .param("appIdentification", "cn.syvotia.yc")
                .setOnUpdateFailureListener(error -> {
                    // A failed check is only logged; no retry or message to the user follows.
                    Log.e("TAG", "initXUpdate: ", error);
                })
                .supportSilentInstall(false)           //不支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           //实现网络请求功能
                .init(this);
    }

}
