// Stand-in for XUpdate's DefaultUpdateChecker (library not served here): asks the update URL through
// the global IUpdateHttpService with the global params, parses the answer and hands a newer version
// to the prompt; onBeforeCheck/onAfterCheck/noNewVersion are hooks for subclasses.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.util.Map;

public class DefaultUpdateChecker {

    public void onBeforeCheck() {
    }

    public void onAfterCheck() {
    }

    /** Reports CHECK_NO_NEW_VERSION to the failure listener; override to stay silent. */
    public void noNewVersion(Throwable throwable) {
        XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "no new version", throwable));
    }

    public void checkVersion(boolean isGet, String url, Map<String, Object> params, IUpdateHttpService httpService,
                             IUpdateParser parser, XUpdate.Builder updater) {
        onBeforeCheck();
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                onAfterCheck();
                processCheckResult(result, parser, updater);
            }

            @Override
            public void onError(Throwable error) {
                onAfterCheck();
                XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_NET_REQUEST, "version check failed", error));
            }
        };
        if (isGet) {
            httpService.asyncGet(url, params, callback);
        } else {
            httpService.asyncPost(url, params, callback);
        }
    }

    private void processCheckResult(String result, IUpdateParser parser, XUpdate.Builder updater) {
        try {
            if (parser.isAsyncParser()) {
                parser.parseJson(result, entity -> found(entity, updater));
            } else {
                found(parser.parseJson(result), updater);
            }
        } catch (Exception e) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_PARSE, "cannot parse " + result, e));
        }
    }

    private void found(UpdateEntity entity, XUpdate.Builder updater) {
        if (entity == null) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.CHECK_PARSE, "parser gave no result", null));
        } else if (entity.isHasUpdate()) {
            // A found update goes straight to the prompt here; XUpdate's own check first reports
            // an update the user chose to ignore as an error instead of prompting, which this stub
            // cannot do.
            updater.prompt(entity);
        } else {
            noNewVersion(null);
        }
    }
}
