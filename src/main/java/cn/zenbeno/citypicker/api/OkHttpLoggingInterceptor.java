/*
 * An application-level OkHttp interceptor that passes each request through unchanged. Unless the
 * level is NONE, it logs one line before the call and one after it, and adds headers and bodies
 * depending on the level.
 */
package cn.zenbeno.citypicker.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs requests and responses to logcat: BASIC the request and status lines, HEADERS also the
 * headers, BODY also the bodies (response bodies up to 1 MB).
 */
public class OkHttpLoggingInterceptor implements Interceptor {

    public enum Level {NONE, BASIC, HEADERS, BODY}

    private static final String TAG = "OkHttp";

    /**
     * The field is volatile so that the next call sees a level set from another thread.
     */
    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The level is read once, so a single call logs at one level even if setLevel runs in the
        // meantime.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) {
            Log.d(TAG, request.headers().toString());
            if (level == Level.BODY && request.body() != null) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                Log.d(TAG, buffer.readUtf8());
            }
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + response.request().url()
                + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        if (level != Level.BASIC) {
            Log.d(TAG, response.headers().toString());
            if (level == Level.BODY && response.body() != null) {
                // peekBody copies at most 1 MB without consuming the body, so the caller can still
                // read the body in full.
                Log.d(TAG, response.peekBody(1024 * 1024).string());
            }
        }
        return response;
    }
}
