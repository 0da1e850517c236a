/*
 * Signs in and calls queryUsers straight through the shared service, expecting 200. It then
 * removes the stored token so that the same call gets 401 with isSuccess false, which shows the
 * header is taken from MMKV's token key on each request.
 */
package cn.syvotia.yc.data;

import static org.junit.Assert.*;

import cn.syvotia.yc.JobTest;

import com.tencent.mmkv.MMKV;

import org.junit.Test;

public class TokenHeaderInterceptorTest extends JobTest {
    @Test
    public void storedTokenGoesOutAsBearerHeader() throws Exception {
        signIn("13800000001");
        TdtAPIService service = TdtDataSource.getInstance().getService();
        assertEquals(200, service.queryUsers(null, 2L, null).blockingFirst().getCode());
        MMKV.defaultMMKV().removeValueForKey("token");
        CommonRs<?, ?> rs = service.queryUsers(null, 2L, null).blockingFirst();
        assertEquals(401, rs.getCode());
        assertFalse(rs.isSuccess());
    }
}
