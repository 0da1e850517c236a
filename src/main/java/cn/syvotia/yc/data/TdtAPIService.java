/*
 * Retrofit declaration of the server's HTTP endpoints; TdtDataSource builds the implementation, so
 * each relative path here resolves against its base URL, while queryPoi takes a full URL from its
 * caller. Every method returns an RxJava Observable through the call adapter registered there, and
 * JSON bodies are mapped onto the response classes by the Gson converter.
 */
package cn.syvotia.yc.data;

import cn.zenbeno.search.model.PoiResult;
import cn.zenbeno.update.AppUpdateRs;
import cn.syvotia.yc.bean.PointGeometry;
import cn.syvotia.yc.data.user.UserInfoRs;
import cn.syvotia.yc.login.data.model.User;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TdtAPIService {
    /* =========================== 查询接口 =========================== */
    @GET("getInfoByToken")//根据token获取用户信息
    Observable<UserInfoRs> queryUserInfo(@Query("token") String token);

    /**
     * A null roleId or userName is left out of the query string rather than sent empty.
     */
    @GET("system/user/list")//获取用户列表信息
    Observable<CommonRs<Object, List<User>>> queryUsers(@Query("administrativeCodes") String administrativeCodes,
                                                        @Query("roleId") Long roleId,
                                                        @Query("userName") String userName);

    @GET("search/tobacco/getDocumentByUserName")
    Observable<TobaccoPlotRs> queryUserPlots(@Query("localitycode") String codeAdministrative,
                                            @Query("landcontractorname") String userName,
                                            @Query("pageNumber") int pageIndex,
                                            @Query("pageSize") int pageSize);

    /**
     * Sends params as a form-encoded body to whatever URL is passed; TdtRepository passes a
     * service URL with query appended.
     */
    @FormUrlEncoded
    @POST
    Observable<QueryFeatureRs<PoiResult, PointGeometry>> queryPoi(@Url String url, @FieldMap Map<String, String> params);

    /* =========================== 操作接口 =========================== */
    @FormUrlEncoded
    @POST("postgis/tobacco/add")
    Observable<BaseResponse> addPlot(@FieldMap Map<String,Object> params);

    /**
     * Same form-encoded map as addPlot but sent with PUT; each map value goes out in its string
     * form.
     */
    @FormUrlEncoded
    @PUT("postgis/tobacco/update")
    Observable<BaseResponse> updatePlot(@FieldMap Map<String,Object> params);

    /* ========================== 其 他 接 口 ========================== */
    @POST("tdtyns/TdtSoftwareResource/getNewestVersionJson")
    Observable<AppUpdateRs> getUpdateApp(@Body RequestBody requestBody);
}
