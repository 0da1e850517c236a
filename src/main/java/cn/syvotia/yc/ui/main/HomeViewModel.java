/*
 * Connects the main map screen to a web page and to the plot data service. Map actions go out
 * through callWeb as a method name plus a parameter text sent through WebJsClient. The current
 * district, location, locating flag and 2D/3D mode are held here for the view. Collected fields
 * are turned by buildFeatures into a key/value map, cleaned and tagged by createOrUpdatePlot, and
 * sent through TdtRepository; addCollectData does this for one new plot and updateData for several
 * existing ones. Progress and toasts go out through commonViewState, and success goes out through
 * submitDataState.
 */
package cn.syvotia.yc.ui.main;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.zenbeno.citypicker.DistrictLevelUtils;
import cn.zenbeno.citypicker.bean.District;
import cn.zenbeno.citypicker.bean.DistrictLevel;
import cn.syvotia.yc.bean.LocationBean;
import cn.syvotia.yc.bean.MapSceneMode;
import cn.syvotia.yc.bean.PointGeometry;
import cn.syvotia.yc.bean.PolygonGeometry;
import cn.syvotia.yc.bean.PropertyField;
import cn.syvotia.yc.bean.PropertyType;
import cn.syvotia.yc.data.TdtRepository;
import cn.syvotia.yc.login.data.model.User;
import cn.syvotia.yc.ui.view.CommonViewState;
import cn.syvotia.yc.ui.view.LoadingViewState;
import cn.syvotia.yc.ui.view.TipViewState;
import cn.syvotia.yc.utils.JsonUtils;
import cn.syvotia.yc.utils.PropertyValueUtils;
import cn.syvotia.yc.web.WebJsClient;

import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeViewModel extends ViewModel {

    private static final String TAG = "HomeViewModel";

    private WebJsClient webJsClient;

    private District district;

    private LocationBean location;

    private boolean locating = false;

    // 2D/3D模式
    private MapSceneMode sceneMode = MapSceneMode.MODE_2D;

    private MutableLiveData<CommonViewState> commonViewState = new MutableLiveData<>();

    // 提交结果
    private MutableLiveData<Boolean> submitDataState = new MutableLiveData<>();

    // 当前用户
    private User user;

    public HomeViewModel(WebView webView, User user) {
        webJsClient = new WebJsClient(webView, user);
        this.user = user;
        // The starting district comes from the user's first area name and code, so both lists must
        // hold at least one entry.
        district = new District(user.getAdNames().get(0), user.getAdCodes().get(0),
                user.getAdNames().get(0));
    }

    public WebJsClient getWebJsClient() {
        return webJsClient;
    }

    public LocationBean getLocation() {
        return location;
    }

    public District getDistrict() {
        return district;
    }

    public boolean isLocating() {
        return locating;
    }

    public void setLocating(boolean locating) {
        this.locating = locating;
    }

    public MapSceneMode getSceneMode() {
        return sceneMode;
    }

    public void switchSceneMode() {
        // Compares by value(), so any mode that is not 2D becomes 2D.
        if (sceneMode.value() == MapSceneMode.MODE_2D.value()) {
            sceneMode = MapSceneMode.MODE_3D;
        } else {
            sceneMode = MapSceneMode.MODE_2D;
        }
    }

    public void setLocation(LocationBean location) {
        this.location = location;
        // Bearing 0 is passed but not used, since a non-null location sends only its own fields.
        showLocation(location, 0);
    }

    public MutableLiveData<CommonViewState> getCommonViewState() {
        return commonViewState;
    }

    public MutableLiveData<Boolean> getSubmitDataState() {
        return submitDataState;
    }

    // region 与地图交互
    private void callWeb(String method, String param) {
        // The text is a script object literal rather than strict JSON: keys are unquoted, strings
        // use single quotes and param is inserted as is. The response is ignored, and failures are
        // only logged.
        webJsClient.callWeb("{ method: '" + method + "', params: " + param + " }")
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                }, e -> {
                    Log.e(TAG, "callWeb: " + e);
                });
    }

    /**
     * Public entry so the view can send any method and parameter to the page.
     */
    public void invokeWeb(String method, String param) {
        callWeb(method, param);
    }

    public void changeDistrict(District dt) {
        this.district = dt;
        // Stores the new district first, then asks the map to show it by name, pac and its rect
        // serialized to JSON.
        callWeb("changeDistrict",
                "{ name: '" + dt.getDisplayName() + "'," +
                        "pac: '" + dt.getPac() + "'," +
                        "rect: " + JsonUtils.getInstance().toJson(dt.getRect()) + " }");
    }

    // 在地图上显示位置
    public void showLocation(LocationBean location, float bearing) {
        if (location != null) {
            callWeb("showLocation", "{ " +
                    "coordType:'" + location.getCoordType() + "'," +
                    "lat:" + location.getLat() + "," +
                    "lng:" + location.getLng() + "," +
                    "alt:" + location.getAlt() + "," +
                    "accuracy:" + location.getAccuracy() + "," +
                    "time:" + location.getTime() + " }");
        } else {
            // With no location only the bearing is sent, e.g. "{ bearing: 90.0 }".
            callWeb("showLocation", "{ bearing: " + bearing + " }");
        }
    }
    // endregion

    // region 采集字段提交到服务器
    public void addCollectData(List<PropertyField> fields) {
        // Shows loading and creates one plot, and doFinally hides loading after either outcome;
        // submitDataState is set only for a true result, while a false result or an error gives a
        // failure toast.
        commonViewState.setValue(new CommonViewState(new LoadingViewState(true, "数据上传中...")));
        // isCreate is true, so createOrUpdatePlot gives the plot a new number and stacode 2.
        createOrUpdatePlot(buildFeatures(fields), true)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> commonViewState.setValue(new CommonViewState(new LoadingViewState(false, ""))))
                .subscribe(data -> {
                    Log.i(TAG, "addCollectData: 添加属性结果" + data);
                    if (data) {
                        submitDataState.setValue(true);
                    }
                    commonViewState.setValue(new CommonViewState(new LoadingViewState(false, ""),
                            new TipViewState(TipViewState.TipType.TOAST, data ? "提交数据成功!" : "提交数据失败!")));
                }, e -> {
                    Log.e(TAG, "添加要素出错: ", e);
                    commonViewState.setValue(new CommonViewState(new LoadingViewState(false, ""),
                            new TipViewState(TipViewState.TipType.TOAST, "提交数据失败!")));
                });
    }

    // 数据修改，成功后通知地图更新地块
    @SuppressWarnings("unchecked")
    public void updateData(List<List<PropertyField>> data, List<String> gids, String year) {
        commonViewState.setValue(new CommonViewState(new LoadingViewState(true, "数据上传中...")));
        // One request per record, each built from the same feature map that is also kept in
        // features.
        Observable<Boolean>[] observables = new Observable[data.size()];
        List<Map<String, Object>> features = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List<PropertyField> fields = data.get(i);
            Map<String, Object> feature = buildFeatures(fields);
            observables[i] = createOrUpdatePlot(feature, false);
            features.add(feature);
        }
        AtomicInteger successCount = new AtomicInteger();
        // mergeArrayDelayError runs all requests and holds back errors until every one has ended,
        // so one failure does not cancel the rest.
        Observable.mergeArrayDelayError(observables)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // The message depends on the count: with 3 records and 2 true results the
                    // partial message shows; with no records the count 0 equals length 0, so the
                    // success message appears and nothing is sent to the map.
                    String msg = successCount.intValue() == observables.length ? "数据提交成功!" :
                            successCount.intValue() == 0 ? "数据提交失败!" : "部分数据更新失败!";
                    commonViewState.setValue(new CommonViewState(null, new TipViewState(TipViewState.TipType.TOAST, msg)));
                    if (successCount.intValue() > 0) {
                        submitDataState.setValue(true);
                        // The map is asked to refresh all gids passed in for that year, even if
                        // only some records succeeded.
                        callWeb("updatePlot", "{ gids: " + JsonUtils.getInstance().toJson(gids)
                                + ", year: '" + year + "' }");
                    }
                    commonViewState.setValue(new CommonViewState(new LoadingViewState(false, "")));
                })
                .subscribe(result -> {
                    // Only true results are counted; false results and errors are not.
                    if (result) {
                        Log.i(TAG, "updateData: " + successCount.incrementAndGet());
                    }
                }, e -> {
                    Log.e(TAG, "提交数据异常: ", e);
                });
    }

    // 创建或更新地块
    private Observable<Boolean> createOrUpdatePlot(Map<String, Object> features, boolean isCreate) {
        // Copies only non-null values, so fields whose input is null are left out of the request.
        Map<String, Object> realFeatures = new HashMap<>();
        for (String key : features.keySet()) {
            if (features.get(key) != null) {
                realFeatures.put(key, features.get(key));
            }
        }
        // For a new plot, stacode is forced to "2" and landblocknumber is set here, overriding
        // values built from the fields.
        if (isCreate) {
            // 新增地块状态为 2
            realFeatures.put("stacode", "2");
            // The number is the 32 hex characters of a random UUID with dashes removed, followed
            // by "&new".
            realFeatures.put("landblocknumber", UUID.randomUUID().toString().replace("-", "") + "&new");
        }
        return TdtRepository.getInstance().createOrUpdatePlot(realFeatures, isCreate);
    }

    /**
     * Turns each field into one or more entries keyed by its key or linkKey, converting by type.
     * It also writes computed values back into some fields, so the passed list changes. A later
     * field with the same key overwrites an earlier one.
     */
    private Map<String, Object> buildFeatures(List<PropertyField> fields) {
        Map<String, Object> features = new HashMap<>();
        for (PropertyField field : fields) {
            if (field.getType() == PropertyType.TIME || field.getType() == PropertyType.CALENDAR) {
                if (!field.isShow() && TextUtils.isEmpty(field.getInputValue())) {
                    // A hidden time field with no value gets an initial value from
                    // PropertyValueUtils; a visible empty one reaches parseLong and throws.
                    field.setInputValue(PropertyValueUtils.INSTANCE.initValue(field.getType(), false));
                }
                // Input in milliseconds is stored in seconds, e.g. "90000" becomes 90.
                features.put(field.getKey(), Long.parseLong(field.getInputValue()) / 1000);
            } else if (field.getType() == PropertyType.DISTRICT) {
                // 区域设置值(县级区域)
                if (!TextUtils.isEmpty(field.getLinkKey()) && field.getLinkKey().contains("@")) {
                    // Keys and values split on "@" are paired up to the shorter length, e.g.
                    // linkKey "a@b" with "x@y" gives a=x and b=y.
                    String[] keys = field.getLinkKey().split("@");
                    String[] values = field.getInputValue().split("@");
                    int length = keys.length < values.length ? keys.length : values.length;
                    for (int i = 0; i < length; i++) {
                        features.put(keys[i], values[i]);
                    }
                    // The county code is taken from the second value, so the input must hold at
                    // least two parts.
                    features.put("countycode",
                            DistrictLevelUtils.getShortDistrictCode(values[1], DistrictLevel.COUNTY));
                } else {
                    features.put(field.getKey(), field.getInputValue());
                }
            } else if (field.getType() == PropertyType.GEOMETRY_POLYGON) {
                // An empty or "[]" input adds no geom at all.
                if (!TextUtils.isEmpty(field.getInputValue()) && !TextUtils.equals("[]", field.getInputValue())) {
                    Type type = new TypeToken<List<double[]>>() {
                    }.getType();
                    // Parses a list of coordinate pairs, wraps it as the single ring of a single
                    // polygon and stores the MultiPolygon JSON as a string under geom.
                    List<double[]> coords = JsonUtils.getInstance().fromJson(field.getInputValue(), type);
                    List<List<double[]>> polygon = new ArrayList<>();
                    polygon.add(coords);
                    List<List<List<double[]>>> multiPolygon = new ArrayList<>();
                    multiPolygon.add(polygon);
                    features.put("geom", JsonUtils.getInstance().toJson(
                            new PolygonGeometry<List<List<List<double[]>>>>("MultiPolygon", multiPolygon)));
                }
            } else if (field.getType() == PropertyType.GEOMETRY_POINT) {
                Type type = new TypeToken<double[]>() {
                }.getType();
                // The point is parsed without an empty check and must have two numbers.
                double[] coords = JsonUtils.getInstance().fromJson(field.getInputValue(), type);
                // 拆分成两个字段
                if (!TextUtils.isEmpty(field.getLinkKey())) {
                    // With a linkKey, x and y go to its first and second parts, so it needs two;
                    // otherwise one Point JSON string goes under geom.
                    String[] keys = field.getLinkKey().split("@");
                    features.put(keys[0], coords[0]);
                    features.put(keys[1], coords[1]);
                } else {
                    features.put("geom", JsonUtils.getInstance().toJson(
                            new PointGeometry(coords[0], coords[1])));
                }
            } else if (field.getType() == PropertyType.USER) {
                // The unit picks which user attribute is stored; any other unit adds nothing for
                // this field.
                if (TextUtils.equals("name", field.getUnit())) {
                    features.put(field.getKey(), user.getUserName());
                } else if (TextUtils.equals("idNo", field.getUnit())) {
                    features.put(field.getKey(), user.getIdNo());
                } else if (TextUtils.equals("phone", field.getUnit())) {
                    features.put(field.getKey(), user.getPhone());
                }
            } else if (field.getType() == PropertyType.CHECKBOX && TextUtils.equals("stacode", field.getKey())) {
                // 单独处理 未登记/已登记 field
                String stacode = "2";
                // Only "2" keeps 2, the literal "是" gives 1, and any other input, including empty,
                // gives 0; the result is written back to the field and sent as an Integer.
                if (TextUtils.equals("2", field.getInputValue())) {
                    stacode = "2";
                }else if (TextUtils.equals("是", field.getInputValue())) {
                    stacode = "1";
                }else{
                    stacode = "0";
                }
                field.setInputValue(stacode);
                features.put(field.getKey(), Integer.parseInt(field.getInputValue()));
            } else if (field.getType() == PropertyType.AREA) {
                if (!TextUtils.isEmpty(field.getInputValue())) {
                    // A filled area is sent as a Double, an empty one as the Integer 0.
                    features.put(field.getKey(), Double.parseDouble(field.getInputValue()));
                }else{
                    features.put(field.getKey(), 0);
                }
            } else {
                // A hidden, required, empty field takes its default value, or an initial value
                // from PropertyValueUtils when it has no default.
                if (!field.isShow() && !field.isNullable() && TextUtils.isEmpty(field.getInputValue())) {
                    if (!TextUtils.isEmpty(field.getDefaultValue())) {
                        field.setInputValue(field.getDefaultValue());
                    } else {
                        field.setInputValue(PropertyValueUtils.INSTANCE.initValue(field.getType(), false));
                    }
                }
                if (!TextUtils.isEmpty(field.getInputValue())) {
                    if (field.getType() == PropertyType.NUMBER) {
                        // NUMBER input must parse as an int and DECIMAL input as a double,
                        // otherwise parsing throws.
                        features.put(field.getKey(), Integer.parseInt(field.getInputValue()));
                    } else if (field.getType() == PropertyType.DECIMAL) {
                        features.put(field.getKey(), Double.parseDouble(field.getInputValue()));
                    } else {
                        features.put(field.getKey(), field.getInputValue());
                    }
                } else {
                    // An empty value is kept as given, null or empty; createOrUpdatePlot later
                    // drops null entries, while empty strings are sent.
                    features.put(field.getKey(), field.getInputValue());
                }
            }
        }
        return features;
    }
    // endregion
}
