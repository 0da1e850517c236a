/*
 * Declares the Retrofit endpoints for district lookups, each returning an RxJava Observable that
 * sends its request when subscribed; all but one resolve their path against the client's base URL.
 */
package cn.zenbeno.citypicker.api;

import cn.zenbeno.citypicker.bean.District;
import cn.zenbeno.citypicker.bean.DistrictResp;
import cn.syvotia.yc.data.CommonRs;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface DistrictAPIService {

    @GET()
    Observable<DistrictResp> queryDistricts(@Url String url, @QueryMap Map<String, String> queryMap);

    @GET("list")
    Observable<CommonRs<List<District>, Object>> queryDistricts(@Query("parentId") int id);

    // 通过行政区划代码获取行政区划信息
    @GET("list")
    Observable<CommonRs<List<District>, Object>> queryDistrictByCode(@Query("regionCode") String regionCode);

    // 通过行政区 id，获取行政区
    @GET("getInfoById")
    Observable<CommonRs<District, Object>> queryDistrictById(@Query("id") int id);

}
