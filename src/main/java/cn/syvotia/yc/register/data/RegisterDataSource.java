/*
 * Builds one Retrofit client for the account service and exposes its registration calls as
 * Observables. Each call runs on the io scheduler and turns the server's response wrapper into
 * either a Result or an Rx error. It then switches to the main thread before emitting, so
 * subscribers may touch views directly.
 */
package cn.syvotia.yc.register.data;

import cn.syvotia.yc.YCAPIService;
import cn.syvotia.yc.data.Result;
import cn.syvotia.yc.data.user.RegisterBody;
import cn.syvotia.yc.register.data.model.Role;
import cn.syvotia.yc.utils.AppUtils;
import cn.syvotia.yc.utils.JsonUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Calls the account service for registration: register code, register, roles. Every result is
 * delivered on the main thread.
 */
public class RegisterDataSource {

    private YCAPIService apiService;

    public RegisterDataSource() {
        // Gson decodes responses and the RxJava2 adapter lets the service interface return
        // Observables; the base URL is resolved through AppUtils.serverUrl.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppUtils.serverUrl("https://sso.example/api/"))
                .client(new OkHttpClient.Builder().build())
                .build();
        apiService = retrofit.create(YCAPIService.class);
    }

    /**
     * @return Success with the code's uuid, or Error with the server's message
     */
    public Observable<Result<String>> sendCode(String phoneNumber) {
        // Nothing is sent until subscription. A failed answer still completes normally as a
        // Result.Error, and only transport or parse failures reach onError.
        return apiService.getRegisterCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .<Result<String>>map(rs -> rs.isSuccess() ? new Result.Success<>(rs.getUuid())
                        : new Result.Error<>(new IOException(rs.getMsg())))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @return Success with the server's message, or Error with it
     */
    public Observable<Result<String>> register(RegisterBody body) {
        // The body is serialized with the app's shared Gson and posted as a UTF-8 JSON payload.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.getInstance().toJson(body));
        return apiService.register(requestBody)
                .subscribeOn(Schedulers.io())
                .<Result<String>>map(rs -> rs.isSuccess() ? new Result.Success<>(rs.getMsg())
                        : new Result.Error<>(new Exception(rs.getMsg())))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A failed answer becomes an Rx error carrying the server's message.
     */
    public Observable<List<Role>> getRoles() {
        return apiService.getRoles()
                .subscribeOn(Schedulers.io())
                .map(rs -> {
                    // A success flag with null data is treated like a failure, so subscribers
                    // never receive a null list.
                    if (!rs.isSuccess() || rs.getData() == null) throw new IOException(rs.getMsg());
                    return rs.getData();
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
