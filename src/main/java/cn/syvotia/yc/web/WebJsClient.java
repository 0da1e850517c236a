/*
 * Connects a Tencent SDK WebView showing the bundled map page with the app, in both directions.
 * The page calls native.invoke with JSON, which becomes a JSInstruction posted on the main thread
 * to jsInstruction. loadingState goes to START on each page start, to ERROR on a main-frame
 * failure, and to COMPLETE only when the page sends initComplete. callWeb, the app-to-page
 * direction, does nothing until then, so reLoad must load the page and the page must report init
 * first.
 */
package cn.syvotia.yc.web;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.MutableLiveData;

import cn.syvotia.yc.bean.Geometry;
import cn.syvotia.yc.bean.PropertyTable;
import cn.syvotia.yc.login.data.model.User;
import cn.syvotia.yc.utils.JsonUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebJsClient {

    private static final String TAG = "WebJsClient";
    private WebView webView;
    private MutableLiveData<LoadingState> loadingState;
    private MutableLiveData<JSInstruction> jsInstruction = new MutableLiveData<>();
    /**
     * May be null; an initComplete message then gets "{}" instead of user info.
     */
    private User user;

    public WebJsClient(WebView webView, User user) {
        this.webView = webView;
        this.user = user;
        initWebView();
    }

    private void initWebView() {

        if (webView != null) {
            // Starts as START, so callWeb returns nothing until the page reports initComplete.
            loadingState = new MutableLiveData<>(LoadingState.START);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later, keeps the renderer at important priority even while the
                // view is hidden (the false flag).
                webView.setRendererPriorityPolicy(android.webkit.WebView.RENDERER_PRIORITY_IMPORTANT, false);
            }

            /**
             * 设置为true才能够让WebView的javascript生效
             */
            WebSettings settings = webView.getSettings();
            settings.setAllowUniversalAccessFromFileURLs(true);
            settings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView webView, String url) {
                    super.onLoadResource(webView, url);
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    Log.e(TAG, "onReceivedError code->" + webResourceError.getErrorCode() + "  desc->" + webResourceError.getDescription().toString() + " url->" + webResourceRequest.getUrl());
                    // Only a failing main document marks ERROR; failed images or scripts are just
                    // logged.
                    if (webResourceRequest.isForMainFrame()) {
                        loadingState.setValue(LoadingState.ERROR);
                    }
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    // From API 23 this legacy overload stops after the super call, leaving error
                    // handling to the request-based overload, which can tell main-frame failures
                    // apart.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        return;
                    }
                    Log.e(TAG, "onReceivedError: " + description + "  url--->" + failingUrl);
                    loadingState.setValue(LoadingState.ERROR);
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                    super.onPageStarted(webView, url, favicon);
                    Log.i(TAG, "onPageStarted: ");
                    // Every load, including reLoad, drops back to START, so callWeb waits for a
                    // fresh initComplete.
                    loadingState.setValue(LoadingState.START);
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    // Finishing the HTML is not completion; COMPLETE is set only when the page
                    // sends initComplete through invoke.
                    super.onPageFinished(webView, url);

                }

            });
        }
        webView.addJavascriptInterface(new AndroidNative(), "native");
    }

    /**
     * 重新加载地图
     */
    public void reLoad() {
        // Loads the map page bundled in assets; onPageStarted then resets the state to START.
        webView.loadUrl("file:///android_asset/web/index.html");
    }


    /**
     * 调用js的invokeWeb方法，地图加载完成前不执行
     *
     * @param data 传给js的参数，可为null
     * @return js返回的结果
     */
    public Observable<String> callWeb(String data) {

        if (loadingState.getValue() != LoadingState.COMPLETE) return Observable.empty();

        String js = "javascript:web." + JSMethod.METHOD_INVOKE_WEB.value() + "()";

        if (data != null) {
            // data is pasted in as JavaScript source, so it must be a valid expression; for
            // example the text {"id":1} yields javascript:web.invokeWeb({"id":1}).
            js = "javascript:web." + JSMethod.METHOD_INVOKE_WEB.value() + "(" + data + ")";
        }
        String finalJs = js;
        // evaluateJavascript runs on the main thread and reports the result as JSON text, so a
        // string result arrives wrapped in quotes.
        return Observable.create((ObservableEmitter<String> emitter) -> webView.evaluateJavascript(finalJs, s -> {
            // Empty or null results (compared case-insensitively) complete the stream without
            // emitting a value.
            if (!TextUtils.isEmpty(s) && !TextUtils.equals("null", s.toLowerCase()))
                emitter.onNext(s);
            emitter.onComplete();
        })).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 返回地图用户信息
     */
    private String getUserInfo() {
        // Built for the page on initComplete; JSONObject.put with a null value drops that key, so
        // missing user fields are simply absent. The token is read from the default MMKV store
        // under the key token.
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", user.getUserName());
            obj.put("idNo", user.getIdNo());
            obj.put("phone", user.getPhone());
            obj.put("adCode", user.getAdCode());
            obj.put("adName", user.getAdName());
            obj.put("role", String.valueOf(user.getUserRole()));
            obj.put("token", MMKV.defaultMMKV().decodeString("token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public MutableLiveData<LoadingState> getLoadingState() {
        return loadingState;
    }

    public MutableLiveData<JSInstruction> getJsInstruction() {
        return jsInstruction;
    }

    /**
     * Inner, not static, so its bridge calls read the enclosing client's user, loadingState and
     * jsInstruction.
     */
    public class AndroidNative {
        /**
         * 对应的html方法中需要添加@JavascriptInterface注解，否则无法调用
         * 接收js传递过来的指令消息，解析后加入观察者
         *
         * @param data json
         */
        @JavascriptInterface
        @SuppressWarnings("unchecked")
        public String invoke(String data) {
            // Stays null for unhandled method names, so nothing is posted and "{}" is returned.
            JSInstruction instruction = null;

            try {
                JSONObject obj = new JSONObject(data);
                String methodName = obj.getString("method");
                if (TextUtils.equals(JSMethod.METHOD_MAP_INIT_COMPLETE.value(), methodName)) {
                    // The method field holds a page-side name like initComplete, not an enum
                    // constant name, so each branch sets the enum explicitly after parsing.
                    instruction = JsonUtils.getInstance().fromJson(data, new TypeToken<JSInstruction<String>>() {
                    }.getType());
                    instruction.setMethod(JSMethod.METHOD_MAP_INIT_COMPLETE);
                } else if (TextUtils.equals(JSMethod.METHOD_SHOW_TOAST.value(), methodName)) {
                    instruction = JsonUtils.getInstance().fromJson(data, new TypeToken<JSInstruction<String>>() {
                    }.getType());
                    instruction.setMethod(JSMethod.METHOD_SHOW_TOAST);
                } else if (TextUtils.equals(JSMethod.METHOD_SHOW_TABLE_PROPERTIES.value(), methodName)) {
                    instruction = JsonUtils.getInstance().fromJson(data, new TypeToken<JSInstruction<List<PropertyTable>>>() {
                    }.getType());
                    instruction.setMethod(JSMethod.METHOD_SHOW_TABLE_PROPERTIES);
                } else if (TextUtils.equals(JSMethod.METHOD_UPDATE_GEOMETRY_STATE.value(), methodName)) {
                    // data may arrive as a string or an object; Android's getString returns either
                    // as text, which is parsed again below.
                    String json = "";
                    if (obj.has("data")) {
                        json = obj.getString("data");
                    }
                    int geometryType = Geometry.GeometryType.POINT.value();
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.has("geometryType")) {
                            geometryType = jsonObject.getInt("geometryType");
                        }
                        String state = "complete";
                        if (jsonObject.has("state")) {
                            state = jsonObject.getString("state");
                        }
                        // A complete point is parsed with double[] coordinates, any other type
                        // with a list of double[].
                        if (TextUtils.equals("complete", state)) {
                            if (geometryType == Geometry.GeometryType.POINT.value()) {
                                instruction = JsonUtils.getInstance().fromJson(data, new TypeToken<JSInstruction<Geometry<double[]>>>() {
                                }.getType());
                            } else {
                                instruction = JsonUtils.getInstance().fromJson(data, new TypeToken<JSInstruction<Geometry<List<double[]>>>>() {
                                }.getType());
                                if (jsonObject.has("center")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("center");
                                    // Only a two-element center, e.g. [120.1, 30.2], is copied as
                                    // a list; other lengths are ignored.
                                    if (jsonArray.length() == 2) {
                                        List<Double> coord = new ArrayList<>();
                                        coord.add(jsonArray.getDouble(0));
                                        coord.add(jsonArray.getDouble(1));
                                        ((Geometry) instruction.getData()).setCenter(coord);
                                    }
                                }
                            }
                        } else {
                            // Other states carry only the state string in a new Geometry; no
                            // coordinates are parsed.
                            instruction = new JSInstruction();
                            Geometry geometry = new Geometry(state);
                            instruction.setData(geometry);
                        }
                    } else {
                        instruction = new JSInstruction();
                    }
                    instruction.setMethod(JSMethod.METHOD_UPDATE_GEOMETRY_STATE);
                }

                if (instruction != null) {
                    // JavascriptInterface calls arrive on a WebView background thread, while
                    // LiveData.setValue requires the main thread, hence the hop.
                    Observable.just(instruction).observeOn(AndroidSchedulers.mainThread()).subscribe(instruction1 -> {
                        jsInstruction.setValue(instruction1);
                        // Only the first initComplete after a load changes the state; repeats only
                        // re-post the instruction.
                        if (instruction1.getMethod() == JSMethod.METHOD_MAP_INIT_COMPLETE && loadingState.getValue() != LoadingState.COMPLETE) {
                            loadingState.setValue(LoadingState.COMPLETE);
                        }
                    }, throwable -> Log.e(TAG, "invoke: ", throwable));

                    // The user info goes back to the page as this call's return value; the posting
                    // above runs later on the main thread.
                    if (user != null && instruction.getMethod() == JSMethod.METHOD_MAP_INIT_COMPLETE) {
                        return getUserInfo();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "invoke: ", e);
            }
            // Every other message, and any parse failure, answers "{}".
            return "{}";
        }
    }

}
