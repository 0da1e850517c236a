/*
 * Turns TdtDataSource calls into streams ready for the UI. Each public method runs its request on
 * the io scheduler, reshapes the response into a boolean or a sorted list, and delivers it on the
 * Android main thread. getQueryMap builds the form fields for feature queries, and queryPois sends
 * them to the caller's service URL.
 */
package cn.syvotia.yc.data;

import android.text.TextUtils;

import cn.zenbeno.search.model.PoiResult;
import cn.zenbeno.search.widget.IndexItem;
import cn.syvotia.yc.bean.PointGeometry;
import cn.syvotia.yc.login.data.model.User;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TdtRepository {
    private static TdtRepository instance;

    public static TdtRepository getInstance() {
        if (instance == null) {
            synchronized (TdtRepository.class) {
                if (instance == null) instance = new TdtRepository();
            }
        }
        return instance;
    }

    private TdtRepository() {
    }

    // 创建或者更新地块数据
    public Observable<Boolean> createOrUpdatePlot(Map<String, Object> params, boolean isCreate) {
        // isCreate picks POST to postgis/tobacco/add, otherwise PUT to postgis/tobacco/update,
        // with the same params map.
        Observable<BaseResponse> rs = isCreate ? TdtDataSource.getInstance().getService().addPlot(params) : TdtDataSource.getInstance().getService().updatePlot(params);
        // The emitted Boolean is just BaseResponse.isSuccess of the body; a network or parse
        // failure arrives as onError instead.
        return rs.subscribeOn(Schedulers.io())
                .map(response -> response.isSuccess())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the fixed query fields: all output fields, f set to pjson, and geometry only when
     * isShowGeo is true.
     */
    private Map<String, String> getQueryMap(String where, boolean isShowGeo, int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("f", "pjson");
        params.put("outFields", "*");
        params.put("returnGeometry", isShowGeo ? "true" : "false");
        // An empty or null where becomes 1=1, a condition every row meets.
        if (TextUtils.isEmpty(where)) {
            params.put("where", "1=1");
        } else {
            params.put("where", where);
        }
        // Paging is 1-based: page 3 with pageSize 20 gives resultOffset 40 and resultRecordCount
        // 20; if either value is 0 or below, neither field is sent.
        if (page > 0 && pageSize > 0) {
            params.put("resultOffset", String.valueOf((page - 1) * pageSize));
            params.put("resultRecordCount", String.valueOf(pageSize));
        }
        return params;
    }

    // 获取POI数据
    public Observable<List<PoiResult>> queryPois(String serviceUrl, String where, int page, int pageSize) {
        Map<String, String> params = getQueryMap(where, false, page, pageSize);
        // serviceUrl is joined to query with no separator, so it must already end with one.
        Observable<QueryFeatureRs<PoiResult, PointGeometry>> rs = TdtDataSource.getInstance().getService().queryPoi(serviceUrl + "query", params);
        return rs.map(pois -> {
            List<PoiResult> results = new ArrayList<>();
            // A response with no feature list gives an empty list.
            if (pois.getFeatures() != null) {
                for (FeatureData<PoiResult, PointGeometry> feature : pois.getFeatures()) {
                    PoiResult poi = feature.getAttributes();
                    if (poi != null) results.add(poi);
                }
            }
            Collections.sort(results, new IndexItem.PinYinComparator());
            return results;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取用户列表信息
    public Observable<List<User>> queryUsers(String localityCode, String userName) {
        // Asks for role 2 only and keeps rows only when the body's code is 200; any other code
        // yields an empty list, not an error.
        return TdtDataSource.getInstance().getService().queryUsers(localityCode, 2L, userName)
                .map(rs -> {
                    List<User> users = new LinkedList<>();
                    if (rs.getCode() == 200 && rs.getRows() != null) {
                        users.addAll(rs.getRows());
                    }
                    Collections.sort(users, new IndexItem.PinYinComparator());
                    return users;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
