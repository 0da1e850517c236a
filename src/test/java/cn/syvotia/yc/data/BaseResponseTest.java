package cn.syvotia.yc.data;

import static org.junit.Assert.*;

import cn.syvotia.yc.data.user.LoginRs;
import cn.syvotia.yc.data.user.RoleRs;
import cn.syvotia.yc.data.user.UserInfoRs;
import cn.syvotia.yc.utils.JsonUtils;

import com.google.gson.Gson;

import org.junit.Test;

public class BaseResponseTest {
    @Test
    public void onlyCode200IsSuccessForEveryResponseType() {
        Gson gson = JsonUtils.getInstance();
        for (Class<? extends BaseResponse> type : new Class[]{BaseResponse.class, CommonRs.class, LoginRs.class, RoleRs.class, UserInfoRs.class}) {
            assertTrue(type.getName(), gson.fromJson("{\"code\":200,\"msg\":\"ok\",\"data\":null}", type).isSuccess());
            assertTrue(gson.fromJson("{\"code\":200}", type).isValid());
            for (String code : new String[]{"500", "401", "0", "201"}) {
                BaseResponse rs = gson.fromJson("{\"code\":" + code + ",\"msg\":\"验证码错误\"}", type);
                assertFalse(code, rs.isSuccess() || rs.isValid());
                assertEquals("验证码错误", rs.getMsg());
            }
        }
    }
}
