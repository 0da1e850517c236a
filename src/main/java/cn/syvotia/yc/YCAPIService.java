/*
 * Declares the Retrofit endpoints for account flows: requesting a verification code for
 * registration or for login by phone number, registering, logging in and listing roles. Paths
 * resolve against the Retrofit base URL, each call returns an RxJava Observable that runs when
 * subscribed, and register and login send a request body the caller has already built.
 */
package cn.syvotia.yc;

import cn.syvotia.yc.data.CommonRs;
import cn.syvotia.yc.data.user.CodeRs;
import cn.syvotia.yc.data.user.LoginRs;
import cn.syvotia.yc.data.user.RoleRs;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface YCAPIService {
    /**
     * 获取注册验证码
     *
     * @param mobile 手机号
     */
    @GET("system/register/getPhoneCode")
    Observable<CodeRs> getRegisterCode(@Query("phonenumber") String mobile);

    /**
     * 获取登录验证码
     *
     * @param mobile 手机号
     */
    @GET("getPhoneCode")
    Observable<CodeRs> getLoginCode(@Query("phonenumber") String mobile);


    /**
     * 注册账号
     */
    @POST("system/register/add")
    Observable<CommonRs> register(@Body RequestBody requestBody);

    /**
     * 登录接口
     */
    @POST("login")
    Observable<LoginRs> login(@Body RequestBody requestBody);

    /**
     * 获取角色列表
     */
    @GET("system/role/optionselect")
    Observable<RoleRs>getRoles();
}
