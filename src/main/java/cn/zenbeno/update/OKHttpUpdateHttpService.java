/*
 * Gives XUpdate its network layer. GET requests and file downloads go through OkHttpUtils, while
 * the version-check POST goes through the app's Retrofit service and builds its own JSON body.
 * Results are passed back through XUpdate's callbacks as strings or files. Downloads are tagged by
 * URL, so cancelDownload must be given the same URL that download used.
 */
package cn.zenbeno.update;

import android.util.Log;

import cn.syvotia.yc.data.TdtDataSource;
import cn.syvotia.yc.utils.JsonUtils;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OKHttpUpdateHttpService implements IUpdateHttpService {

    private static final String TAG = "OKHttpUpdateHttpService";
    private boolean mIsPostJson;

    public OKHttpUpdateHttpService() {
        this(false);
    }

    public OKHttpUpdateHttpService(boolean isPostJson) {
        this.mIsPostJson = isPostJson;
    }


    @Override
    public void asyncGet(String url, Map<String, Object> params, final Callback callBack) {
        // The params are turned into string query params by transform, and the raw response text
        // goes to XUpdate unchanged.
        OkHttpUtils.get()
                .url(url)
                .params(transform(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("TAG", "onResponse: " + response);
                        callBack.onSuccess(response);
                    }
                });
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callback) {
        // Only appChannel is taken from params; when it is absent the channel falls back to "tdt",
        // the same value as BuildConfig.FLAVOR.
        String channel;
        if (params.containsKey("appChannel")) {
            channel = params.get("appChannel").toString();
        } else {
            channel = "tdt";
        }
        // The fields other than the channel are fixed strings that mirror the values TdtApp passes
        // as params.
        UpdateBody updateBody = new UpdateBody("530100000000",
                "cn.syvotia.yc",
                channel, "2", "0", "1");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.getInstance().toJson(updateBody));

        // No observeOn follows, so both handlers run on an io scheduler thread; a response whose
        // isSuccess is false is reported as an error.
        TdtDataSource.getInstance().getService().getUpdateApp(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(rs -> {
                    Log.i(TAG, "asyncPost: " + rs);
                    if (rs.isSuccess()) {
                        // Only the data part is serialised back to JSON, which is the shape
                        // TdtUpdateParser reads as an AppUpdateResult.
                        callback.onSuccess(JsonUtils.getInstance().toJson(rs.getData()));
                    } else {
                        callback.onError(new Throwable("查询版本信息失败"));
                    }
                }, error -> {
                    Log.e(TAG, "asyncPost: ", error);
                    callback.onError(error);
                });
    }


    @Override
    public void download(String url, String path, String fileName, final DownloadCallback callback) {

        OkHttpUtils//
                .get()//
                .url(url)//
                .tag(url)//
                .build()
                .execute(new FileCallBack(path, fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        callback.onProgress(progress, total);
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(e);
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        callback.onSuccess(file);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Reported from onBefore, so XUpdate hears of the start before any
                        // progress or result.
                        callback.onStart();
                    }
                });
    }

    @Override
    public void cancelDownload(String url) {
        OkHttpUtils.getInstance().cancelTag(url);
    }


    private Map<String, String> transform(Map<String, Object> params) {
        // TreeMap orders the params by key, and each value is turned into a string with toString.
        Map<String, String> maps = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            maps.put(entry.getKey(), entry.getValue().toString());
        }

        return maps;
    }
}
