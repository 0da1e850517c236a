/*
 * Builds one Retrofit client for the district service and turns its responses into Observables for
 * the UI layer. Each query subscribes on the io scheduler and, except getParentDistrictByCode,
 * delivers on the Android main thread. Missing data becomes an error or a Result.Error value, and
 * getDistrictsByCodes fans out one request per code and gathers the answers into one sorted list.
 */
package cn.zenbeno.citypicker.data;

import android.util.Log;

import cn.zenbeno.citypicker.api.DistrictAPIService;
import cn.zenbeno.citypicker.api.OkHttpLoggingInterceptor;
import cn.zenbeno.citypicker.bean.District;
import cn.syvotia.yc.utils.AppUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 行政区数据源
 */
public class DistrictDataSource {

    private final static String TAG = "DistrictDataSource";

    private static DistrictDataSource instance;
    private Retrofit retrofit;
    private DistrictAPIService apiService;

    public static DistrictDataSource getInstance() {
        if (instance == null) {
            synchronized (DistrictDataSource.class) {
                if (instance == null) {
                    instance = new DistrictDataSource();
                }
            }
        }
        return instance;
    }

    private DistrictDataSource() {
        buildService();
    }

    private void buildService() {

        OkHttpLoggingInterceptor loggingInterceptor = new OkHttpLoggingInterceptor();
        loggingInterceptor.setLevel(OkHttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        OkHttpClient httpClient = httpClientBuilder.build();

        // Gson converts JSON bodies, the RxJava2 adapter lets the service return Observables, and
        // the relative paths in DistrictAPIService resolve against the URL from
        // AppUtils.serverUrl.
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppUtils.serverUrl("https://district-api.example/region/adCode/"))
                .client(httpClient)
                .build();

        apiService = retrofit.create(DistrictAPIService.class);
    }


    /**
     * Null data is emitted as a Result.Error instead of an onError, so subscribers see both
     * outcomes in onNext; transport failures still arrive through onError.
     */
    public Observable<Result<List<District>>> getDistricts(int id) {
        return apiService.queryDistricts(id)
                .subscribeOn(Schedulers.io())
                .flatMap(rs -> {
                    if (rs.getData() != null)
                        return Observable.just(new Result.Success<>(rs.getData()));
                    else
                        return Observable.just(new Result.Error<List<District>>(new IOException("获取行政区划失败")));
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The per-code Observables are built up front, but being Retrofit calls they only send
     * requests once the merge subscribes.
     */
    public Observable<List<District>> getDistrictsByCodes(List<String> codes) {

        Observable[] observables = new Observable[codes.size()];

        for (int i = 0; i < codes.size(); i++) {
            observables[i] = getDistrictByCode(codes.get(i));
        }

        List<District> districts = new ArrayList<>();

        // The inner subscription is the emitter's, so disposing the result stops the requests.
        return Observable.create(emitter -> emitter.setDisposable(
                        Observable.mergeArrayDelayError(observables)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .doFinally(() -> {
                                    // doFinally runs once the merge ends, and since
                                    // mergeArrayDelayError lets every request finish first, the
                                    // count shows whether all succeeded: with three codes and one
                                    // failed lookup, two districts arrive and the call fails. An
                                    // empty code list completes at once with both sizes zero and
                                    // emits an empty list.
                                    if (codes.size() == districts.size()) {
                                        // Results arrive in completion order, so they are sorted
                                        // by index; indexes 3, 1, 2 become 1, 2, 3.
                                        Collections.sort(districts, (o1, o2) -> o1.getIndex() - o2.getIndex());
                                        emitter.onNext(districts);
                                        emitter.onComplete();
                                    } else {
                                        // tryOnError delivers nothing once the emitter is
                                        // disposed, which is also when doFinally runs on
                                        // cancellation.
                                        emitter.tryOnError(new IOException("获取行政区划失败"));
                                    }
                                })
                                // A failed code is reported to the emitter by doFinally above.
                                .subscribe(data -> districts.add((District) data), e -> Log.e(TAG, "getDistrictsByCodes: ", (Throwable) e)))
        );

    }

    /**
     * Only the first district of the returned list is emitted; a null or empty list becomes an
     * IOException error.
     */
    public Observable<District> getDistrictByCode(String code) {
        return apiService.queryDistrictByCode(code)
                .subscribeOn(Schedulers.io())
                .flatMap(rs -> {
                    if (rs.getData() != null && !rs.getData().isEmpty())
                        return Observable.just(rs.getData().get(0));
                    else
                        return Observable.error(new IOException("获取行政区划失败"));
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks the district up by code, then fetches the district whose id is its parentId and emits
     * that response's data. With no observeOn, the result arrives on an io thread.
     */
    public Observable<District> getParentDistrictByCode(String code) {
        return getDistrictByCode(code)
                .subscribeOn(Schedulers.io())
                .flatMap(district ->
                        apiService.queryDistrictById(district.getParentId())
                                .subscribeOn(Schedulers.io())
                )
                .map(rs -> {
                    Log.i(TAG, "getParentDistrictByCode: " + rs);
                    return rs.getData();
                });
    }


}
