// Stand-in for the XUpdate library (not served here): global settings (get()...init), and
// newBuild(context)...update(): a DefaultUpdateChecker asks the update URL, a newer version shows an
// AlertDialog prompt, "更新" downloads the APK through the global IUpdateHttpService into the app's
// download dir and opens the system installer on it (FileProvider "<package>.fileprovider").
// Every failure goes to the OnUpdateFailureListener.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class XUpdate {
    private static final String TAG = "XUpdate";
    private static final XUpdate sInstance = new XUpdate();

    private final Map<String, Object> mParams = new TreeMap<>();
    private boolean mDebug;
    private boolean mIsGet;
    private IUpdateHttpService mHttpService;
    private OnUpdateFailureListener mFailureListener;

    public static XUpdate get() {
        return sInstance;
    }

    /** Logs every failure (besides telling the listener). */
    public XUpdate debug(boolean debug) {
        mDebug = debug;
        return this;
    }

    /** Only false (the app's choice) is supported: the check runs on any network. */
    public XUpdate isWifiOnly(boolean isWifiOnly) {
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    /** Only false (the app's choice) is supported: a new version is always prompted for. */
    public XUpdate isAutoMode(boolean isAutoMode) {
        return this;
    }

    public XUpdate param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mFailureListener = listener;
        return this;
    }

    /** Only false (the app's choice) is supported: the system installer is opened. */
    public XUpdate supportSilentInstall(boolean supportSilentInstall) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        mHttpService = httpService;
        return this;
    }

    /** Nothing left to set up: the settings are kept as they are chained. */
    public void init(Application application) {
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static void onUpdateError(UpdateError error) {
        if (sInstance.mDebug) {
            Log.w(TAG, "update error " + error.getCode(), error);
        }
        if (sInstance.mFailureListener != null) {
            sInstance.mFailureListener.onFailure(error);
        }
    }

    public static class Builder {
        private final Context mContext;
        private String mUrl;
        private boolean mIsGet = sInstance.mIsGet;
        private DefaultUpdateChecker mChecker = new DefaultUpdateChecker();
        private IUpdateParser mParser;
        private float mWidthRatio;

        Builder(Context context) {
            mContext = context;
        }

        public Builder updateUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder isGet(boolean isGet) {
            mIsGet = isGet;
            return this;
        }

        public Builder updateChecker(DefaultUpdateChecker checker) {
            mChecker = checker;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            mParser = parser;
            return this;
        }

        /** Accepted only: the AlertDialog's height follows its content. */
        public Builder promptHeightRatio(float ratio) {
            return this;
        }

        /** The prompt's width as a share of the screen width. */
        public Builder promptWidthRatio(float ratio) {
            mWidthRatio = ratio;
            return this;
        }

        /** May be called off the main thread. */
        public void update() {
            mChecker.checkVersion(mIsGet, mUrl, sInstance.mParams, sInstance.mHttpService, mParser, this);
        }

        /** Shows the prompt for a newer version (on the main thread); needs an activity context. */
        public void prompt(UpdateEntity entity) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                    return;
                }
                String message = entity.getUpdateContent() + (entity.getSize() > 0 ? "\n\n大小：" + entity.getSize() + "KB" : "");
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                        .setTitle("发现新版本 " + entity.getVersionName())
                        .setMessage(message)
                        .setCancelable(!entity.isForce())
                        .setPositiveButton("更新", null);
                if (!entity.isForce()) {
                    builder.setNegativeButton("取消", (d, which) -> sInstance.mHttpService.cancelDownload(entity.getDownloadUrl()))
                            .setOnCancelListener(d -> sInstance.mHttpService.cancelDownload(entity.getDownloadUrl()));
                }
                AlertDialog dialog = builder.show();
                if (mWidthRatio > 0) {
                    dialog.getWindow().setLayout((int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthRatio),
                            WindowManager.LayoutParams.WRAP_CONTENT);
                }
                Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // set here, not in the builder, so the dialog stays up to show the download
                update.setOnClickListener(v -> {
                    update.setEnabled(false);
                    download(entity, dialog, message, update);
                });
            });
        }

        private void download(UpdateEntity entity, AlertDialog dialog, String message, Button update) {
            File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = mContext.getCacheDir();
            }
            String fileName = mContext.getPackageName() + "_" + entity.getVersionName() + ".apk";
            sInstance.mHttpService.download(entity.getDownloadUrl(), dir.getPath(), fileName, new IUpdateHttpService.DownloadCallback() {
                @Override
                public void onStart() {
                    dialog.setMessage(message + "\n\n正在下载…");
                }

                @Override
                public void onProgress(float progress, long total) {
                    dialog.setMessage(message + "\n\n正在下载 " + Math.round(progress * 100) + "%");
                }

                @Override
                public void onSuccess(File file) {
                    dialog.dismiss();
                    install(file);
                }

                @Override
                public void onError(Throwable throwable) {
                    dialog.setMessage(message);
                    update.setEnabled(true);
                    onUpdateError(new UpdateError(UpdateError.DOWNLOAD_FAILED, "download failed", throwable));
                }
            });
        }

        private void install(File apk) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk),
                                "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mContext.startActivity(intent);
            } catch (RuntimeException e) {
                onUpdateError(new UpdateError(UpdateError.INSTALL_FAILED, "cannot install " + apk, e));
            }
        }
    }
}
