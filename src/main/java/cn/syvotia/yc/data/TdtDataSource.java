/*
 * Lazily built singleton that owns the one TdtAPIService instance and adds a plot query on top of
 * it. The constructor builds an OkHttp client with the token interceptor, wraps it in Retrofit
 * with Gson and RxJava 2 support, and keeps the generated service. TdtRepository and
 * queryUserPlots both reach the network through that service.
 */
package cn.syvotia.yc.data;

import cn.zenbeno.citypicker.api.OkHttpLoggingInterceptor;
import cn.zenbeno.search.model.TobaccoPlot;
import cn.syvotia.yc.utils.AppUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TdtDataSource {
    private static volatile TdtDataSource instance;
    /**
     * Double-checked creation; instance is volatile, so no thread sees it before its constructor
     * has built the service.
     */
    public static TdtDataSource getInstance() {
        if (instance == null){
            synchronized (TdtDataSource.class){
                if (instance == null) instance = new TdtDataSource();
            }
        }
        return instance;
    }

    /**
     * Assigned once in buildService during construction and not replaced afterwards.
     */
    private TdtAPIService apiService;

    public TdtAPIService getService() {
        return apiService;
    }

    private TdtDataSource() {
        this.buildService();
    }

    private void buildService() {
        OkHttpLoggingInterceptor loggingInterceptor = new OkHttpLoggingInterceptor();
        loggingInterceptor.setLevel(OkHttpLoggingInterceptor.Level.BODY);

        // The token interceptor is added as a network interceptor, so it sees each request as sent
        // on the wire, including redirects and retries.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // 添加Token拦截器
        clientBuilder.addNetworkInterceptor(new TokenHeaderInterceptor());

        OkHttpClient client = clientBuilder.build();

        // The call adapter lets the service methods return Observable, and the base URL comes from
        // AppUtils.serverUrl; every relative path in TdtAPIService is resolved against it.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppUtils.serverUrl("https://sso.example/ynyc/"))
                .client(client)
                .build();
        apiService = retrofit.create(TdtAPIService.class);
    }

    /**
     * Fetches page 0 with up to 100 results in a single request on the io scheduler, and emits the
     * hits' plots in comparator order; with no observeOn, subscribers receive the list on an io
     * thread.
     */
    public Observable<List<TobaccoPlot>> queryUserPlots(String geoCode,String userName){
        return apiService.queryUserPlots(geoCode,userName,0,100)
                .subscribeOn(Schedulers.io())
                .flatMap(rs -> {
                    List<TobaccoPlot> tobaccoPlots = new LinkedList<>();
                    // A missing data block or result list yields an empty list instead of an
                    // error.
                    if (rs.getData() != null && rs.getData().getSearchResults() != null){
                        for (int i = 0; i < rs.getData().getSearchResults().size(); i++) {
                            tobaccoPlots.add(rs.getData().getSearchResults().get(i).getContent());
                        }
                    }
                    Collections.sort(tobaccoPlots,new TobaccoPlot.PlotComparator());
                    return Observable.just(tobaccoPlots);
                });
    }

}
