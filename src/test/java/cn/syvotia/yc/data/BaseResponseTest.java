/*
 * Checks response beans parsed by the app's shared Gson, running under Robolectric. The first test
 * requires isSuccess and isValid to hold for code 200 alone, across the base class and four
 * subclasses, and requires msg to be kept on failure codes. The second parses nested generic
 * payloads (user rows, search hits, map features) and round-trips them through an Android Parcel.
 * It also compares byte images for a request built in code. marshall and throughParcel are the
 * helpers both parcel checks rely on.
 */
package cn.syvotia.yc.data;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvotia.yc.bean.PointGeometry;
import cn.syvotia.yc.data.user.LoginRs;
import cn.syvotia.yc.data.user.RoleRs;
import cn.syvotia.yc.data.user.UserInfoRs;
import cn.syvotia.yc.login.data.model.User;
import cn.syvotia.yc.utils.JsonUtils;
import cn.zenbeno.search.model.PoiResult;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseResponseTest {
    @Test
    public void onlyCode200IsSuccessForEveryResponseType() {
        Gson gson = JsonUtils.getInstance();
        // A raw Class array, so each element is handed to fromJson as the target type; the type
        // name is the assertion message, which shows which subclass broke.
        for (Class<? extends BaseResponse> type : new Class[]{BaseResponse.class, CommonRs.class, LoginRs.class, RoleRs.class, UserInfoRs.class}) {
            assertTrue(type.getName(), gson.fromJson("{\"code\":200,\"msg\":\"ok\",\"data\":null}", type).isSuccess());
            // No msg or data at all: validity still rests on the code alone.
            assertTrue(gson.fromJson("{\"code\":200}", type).isValid());
            // 201 shows that only 200 itself counts, not any 2xx code.
            for (String code : new String[]{"500", "401", "0", "201"}) {
                BaseResponse rs = gson.fromJson("{\"code\":" + code + ",\"msg\":\"验证码错误\"}", type);
                assertFalse(code, rs.isSuccess() || rs.isValid());
                assertEquals("验证码错误", rs.getMsg());
            }
        }
    }

    /**
     * writeParcelable puts the class name ahead of the object's fields, which is what later lets
     * readParcelable find the right CREATOR.
     */
    private static byte[] marshall(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(value, 0);
        return parcel.marshall();
    }

    /** Writes the value to a Parcel and reads it back as an intent extra or saved state would. */
    private static <T extends Parcelable> T throughParcel(T value) {
        Parcel parcel = Parcel.obtain();
        byte[] bytes = marshall(value);
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end of the data, so it must go back to 0 before
        // anything can be read.
        parcel.setDataPosition(0);
        // The loader must see the app's payload classes named in the bytes, or readParcelable
        // cannot build them.
        return parcel.readParcelable(BaseResponseTest.class.getClassLoader());
    }

    @Test
    public void payloadsSurviveAParcel() {
        Gson gson = JsonUtils.getInstance();
        // The TypeToken keeps the generic arguments, so Gson builds User objects in rows rather
        // than plain maps.
        CommonRs<Object, List<User>> users = gson.fromJson("{\"code\":200,\"total\":1,\"rows\":[{\"userName\":\"刘芳\"}]}",
                new TypeToken<CommonRs<Object, List<User>>>() {}.getType());
        users = throughParcel(users);
        assertEquals(1, users.getTotal());
        assertEquals("刘芳", users.getRows().get(0).getUserName());

        // The JSON key searchHits is read back through getSearchResults, so the bean maps that
        // name.
        TobaccoPlotRs plots = throughParcel(gson.fromJson("{\"code\":200,\"data\":{\"searchHits\":[{\"content\":"
                + "{\"gid\":7,\"lat\":24.66,\"lng\":102.6}}]}}", TobaccoPlotRs.class));
        assertEquals(24.66, plots.getData().getSearchResults().get(0).getContent().getLat(), 0);

        QueryFeatureRs<PoiResult, PointGeometry> pois = throughParcel(gson.fromJson("{\"features\":[{\"attributes\":"
                + "{\"name\":\"晋城中学\",\"lat\":24.6587},\"geometry\":{\"x\":102.6,\"y\":24.6}}]}",
                new TypeToken<QueryFeatureRs<PoiResult, PointGeometry>>() {}.getType()));
        // The attributes' name field comes back through getLabel.
        assertEquals("晋城中学", pois.getFeatures().get(0).getAttributes().getLabel());
        assertEquals(24.6587, pois.getFeatures().get(0).getAttributes().getLat(), 0);
        assertNotNull(pois.getFeatures().get(0).getGeometry());

        Map<String, Object> attributes = new HashMap<>();
        attributes.put("plantyear", "2025");
        AddFeatureRq add = new AddFeatureRq(Collections.singletonList(new AddFeatureData<>(attributes, new PointGeometry(102.6, 24.6))));
        // AddFeatureRq is judged by writing the original and its copy and comparing the bytes; a
        // field lost on reading would change the second image.
        assertArrayEquals(marshall(add), marshall(throughParcel(add)));
    }
}
