/*
 * Sends login and verification-code requests through a Retrofit service and turns each reply into
 * a Result. The constructor builds the service, so both methods work on a new instance at once.
 * Each call runs on the io scheduler and delivers on the Android main thread. A reply counts as
 * success only when its code is 200; otherwise its message becomes the exception inside
 * Result.Error. On success, login also stores a non-empty token in the default MMKV under "token".
 */
package cn.syvotia.yc.login.data;

import android.text.TextUtils;

import cn.zenbeno.citypicker.api.OkHttpLoggingInterceptor;
import cn.syvotia.yc.YCAPIService;
import cn.syvotia.yc.data.Result;
import cn.syvotia.yc.login.data.model.User;
import cn.syvotia.yc.utils.AppUtils;
import cn.syvotia.yc.utils.JsonUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 3.LoginDataSource负责处理实际的登录逻辑和身份验证，并从远程服务器检索用户信息。
 */
public class LoginDataSource {

    private static final String TAG = "LoginDataSource";

    /**
     * Assigned only by buildService from the constructor; login and sendCode both read it.
     */
    private YCAPIService apiService;

    public LoginDataSource() {
        buildService();
    }

    /**
     * 创建服务
     */
    private void buildService() {
        OkHttpLoggingInterceptor logging = new OkHttpLoggingInterceptor();
        logging.setLevel(OkHttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        // Gson converts the reply bodies and the RxJava2 adapter lets service methods return
        // Observable; the base URL is whatever AppUtils.serverUrl returns for the fixed address.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppUtils.serverUrl("https://sso.example/api/"))
                .client(client)
                .build();

        apiService = retrofit.create(YCAPIService.class);
    }

    /**
     * 登录，成功时保存token
     * @param phoneNumber 手机号
     * @param phoneCode 验证码
     * @return 登录结果
     */
    public Observable<Result<User>> login(String phoneNumber, String phoneCode) {
        LoginBody loginBody = new LoginBody(phoneNumber, phoneCode);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.getInstance().toJson(loginBody));
        return apiService.login(requestBody)
                .subscribeOn(Schedulers.io())
                .map(loginRs -> {
                    // This map runs on the io thread, so the MMKV write happens there too; a 200
                    // reply with an empty token still succeeds but leaves any stored token
                    // unchanged.
                    if (loginRs.getCode() == 200) {
                        if (!TextUtils.isEmpty(loginRs.getToken())) {
                            MMKV.defaultMMKV().encode("token", loginRs.getToken());
                        }
                        return new Result.Success<User>(loginRs.getUser());
                    } else {
                        return new Result.Error<User>(new Exception(loginRs.getMsg()));
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取验证码
     * @param phoneNumber  手机号
     * @return  返回uuid
     */
    public Observable<Result<String>> sendCode(String phoneNumber) {
        return apiService.getLoginCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(codeRs -> {
                    if (codeRs.getCode() == 200) {
                        return Observable.just(new Result.Success<String>(codeRs.getUuid()));
                    } else {
                        return Observable.just(new Result.Error<String>(new IOException(codeRs.getMsg())));
                    }
                });
    }

}
