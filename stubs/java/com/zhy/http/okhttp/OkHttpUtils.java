// Stand-in for the okhttputils library (com.zhy, not served here): GET requests over okhttp3, built as
// get().url().params().tag().build().execute(callback); the callback's parse step runs on okhttp's
// thread, everything else on the main thread. cancelTag cancels the calls built with that tag.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpUtils sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtils();
        }
        return sInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public void cancelTag(Object tag) {
        Dispatcher dispatcher = mClient.dispatcher();
        List<Call> calls = new ArrayList<>(dispatcher.queuedCalls());
        calls.addAll(dispatcher.runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static class GetBuilder {
        private String mUrl;
        private Map<String, String> mParams;
        private Object mTag;

        public GetBuilder url(String url) {
            mUrl = url;
            return this;
        }

        /** Sent as query parameters. */
        public GetBuilder params(Map<String, String> params) {
            mParams = params;
            return this;
        }

        public GetBuilder tag(Object tag) {
            mTag = tag;
            return this;
        }

        public RequestCall build() {
            HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
            if (mParams != null) {
                for (Map.Entry<String, String> param : mParams.entrySet()) {
                    url.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            return new RequestCall(new Request.Builder().url(url.build()).tag(mTag).build());
        }
    }

    public static class RequestCall {
        private final Request mRequest;

        RequestCall(Request request) {
            mRequest = request;
        }

        /** Non-2xx answers and parse failures reach onError, like network failures. */
        public <T> void execute(Callback<T> callback) {
            // Every callback here gets id 0 and no onAfter call follows, and onBefore is posted to
            // the main thread; okhttputils runs onBefore before execute returns, passes the id set
            // on the request builder and calls onAfter once the request ends.
            Handler main = getInstance().mMainHandler;
            main.post(() -> callback.onBefore(mRequest, 0));
            getInstance().mClient.newCall(mRequest).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        if (!r.isSuccessful()) {
                            throw new IOException("HTTP " + r.code() + " for " + mRequest.url());
                        }
                        T result = callback.parseNetworkResponse(r, 0);
                        main.post(() -> callback.onResponse(result, 0));
                    } catch (Exception e) {
                        main.post(() -> callback.onError(call, e, 0));
                    }
                }
            });
        }
    }
}
