package cn.zenbeno.update;

import android.text.TextUtils;
import android.util.Log;

import cn.syvotia.yc.BuildConfig;
import cn.syvotia.yc.utils.JsonUtils;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

/**
 * Turns the version-check JSON into XUpdate's UpdateEntity. It reads an AppUpdateResult, sets
 * hasUpdate by comparing the dotted server version with BuildConfig.VERSION_NAME one part at a
 * time, and copies the content, force flag, download URL and size. Parsing is synchronous, and the
 * callback overload just passes on the same result.
 */
public class TdtUpdateParser implements IUpdateParser {
    private static final String TAG = "TdtUpdateParser";

    @Override
    public UpdateEntity parseJson(String json) {
        return getParseResult(json);
    }

    private UpdateEntity getParseResult(String json) {
        AppUpdateResult updateResult = JsonUtils.getInstance().fromJson(json, AppUpdateResult.class);
        // Starts as non-ignorable with auto install; if the JSON gives null, this bare entity is
        // returned with hasUpdate left at its default.
        UpdateEntity updateEntity = new UpdateEntity().setIsIgnorable(false).setIsAutoInstall(true);
        if (null != updateResult) {
            String version = updateResult.getVersion();
            boolean canUpdate = false;
            // A version without a dot, such as "16", never counts as an update.
            if (version.contains(".")) {
                String[] newVersions = version.split("\\.");
                String[] oldVersions = BuildConfig.VERSION_NAME.split("\\.");
                for (int i = 0; i < newVersions.length; i++) {
                    // A part the installed version lacks counts as 0, so 1.0.15.1 is newer than
                    // 1.0.15.
                    int oldVersion = i < oldVersions.length ? Integer.parseInt(oldVersions[i]) : 0;
                    // The leftmost differing part decides: against 1.0.15, server 1.0.16 stops at
                    // 16 > 15 with true, 1.0.14 stops at 14 < 15 with false, and 1.0.15 matches
                    // every part and stays false.
                    if (Integer.parseInt(newVersions[i]) > oldVersion) {
                        canUpdate = true;
                        break;
                    }
                    if (Integer.parseInt(newVersions[i]) < oldVersion) break;
                }
            }
            updateEntity.setHasUpdate(canUpdate)
                    .setVersionName(updateResult.getVersion())
                    .setUpdateContent(updateResult.getContent())
                    .setForce(TextUtils.equals(updateResult.getForceUpdate(), "1"))
                    .setDownloadUrl(updateResult.getUrl());

            try {
                // The size is multiplied by 1024 and truncated, so "2.5" becomes 2560; a missing
                // or non-numeric size is logged and leaves the size unset.
                updateEntity.setSize((long) (Double.parseDouble(updateResult.getSize()) * 1024));
            } catch (Exception e) {
                Log.e(TAG, "解析文件大小报错: ", e);
            }

        }

        return updateEntity;
    }


    @Override
    public void parseJson(String json, IUpdateParseCallback callback) {
        UpdateEntity updateEntity = getParseResult(json);
        callback.onParseResult(updateEntity);
    }

    @Override
    public boolean isAsyncParser() {
        // Reports synchronous parsing, so parseJson(String) is the form used.
        return false;
    }
}
