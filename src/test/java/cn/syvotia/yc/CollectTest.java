/*
 * Tests plot collection end to end. openForm waits for the screen's collect config, taps collect,
 * checks the map script, feeds back the map's finished-polygon message, and returns the form rows
 * keyed by field key. One test fills that form through the UI and checks the stored plot. The
 * other hands field lists straight to the view model and checks how each field type is converted,
 * then updates the same plot.
 */
package cn.syvotia.yc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cn.syvotia.yc.bean.PropertyField;
import cn.syvotia.yc.ui.MainActivity;
import cn.syvotia.yc.ui.dc.CollectTableFragment;
import cn.syvotia.yc.ui.main.HomeViewModel;
import cn.syvotia.yc.utils.JsonUtils;
import cn.syvotia.yc.widget.editor.TdtEditorInput;
import cn.zenbeno.citypicker.DistrictPicker;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class CollectTest extends JobTest {
    /**
     * Script expected when collection starts: collection drawing is on, and the plot layer is off
     * with its selection cleared.
     */
    static final String COLLECT_JS = "javascript:web.invokeWeb({ method: 'activeLayer', params: { collect: { active:true, geometry: "
            + "{ geometryType: 3 }, exit: false }, plot: { active: false, clearSelect: true } } })";
    /**
     * Script expected after a successful submit: collection is exited and the plot layer is active
     * again.
     */
    static final String EXIT_JS = "javascript:web.invokeWeb({ method: 'activeLayer', params: { collect: { active: false, exit: true },"
            + "plot: { active: true, clearSelect: true } } })";

    /** Collect button (once the screen has read collect_config.json), the map's drawn polygon; the form's rows by key. */
    static Map<String, TdtEditorInput> openForm(MainActivity activity) throws Exception {
        // config is private, so it is read by reflection, and the collect button is only tapped
        // once config is set.
        Field config = MainActivity.class.getDeclaredField("config");
        config.setAccessible(true);
        waitFor("collect_config.json", () -> {
            try {
                return config.get(activity) != null;
            } catch (IllegalAccessException e) {
                // Rethrown so that a reflection failure fails the test instead of being lost
                // inside the condition.
                throw new AssertionError(e);
            }
        });
        MotionLayout root = activity.findViewById(R.id.rootLayout);
        activity.findViewById(R.id.ibCollect).performClick();
        // The map is told first; the form's one page reports itself to the map once laid out.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (!looper.isIdle() && !COLLECT_JS.equals(lastJs(activity))) looper.runOneTask();
        assertEquals(COLLECT_JS, lastJs(activity));
        Ui.settle(root, R.id.collectEditorState);
        // Acts as the map reporting a finished polygon. The ring is closed by repeating its first
        // point, and the center later becomes the plot's lng and lat.
        page(activity, "{\"method\":\"updateGeometryState\",\"data\":{\"geometryType\":3,\"state\":\"complete\",\"coordinates\":"
                + "[[102.61,24.67],[102.62,24.67],[102.62,24.68],[102.61,24.67]],\"center\":[102.615,24.675]}}");
        Ui.settle(root, R.id.collectState);
        waitFor("the collect form", () -> {
            Fragment form = activity.getSupportFragmentManager().findFragmentByTag("f0");
            return form instanceof CollectTableFragment && form.getView() != null;
        });
        ViewGroup table = activity.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.llTable);
        Map<String, TdtEditorInput> rows = new LinkedHashMap<>();
        // The LinkedHashMap keeps the rows in child order, which the field-order assertion below
        // relies on.
        for (int i = 0; i < table.getChildCount(); i++) rows.put(((TdtEditorInput) table.getChildAt(i)).getKey(), (TdtEditorInput) table.getChildAt(i));
        return rows;
    }

    @Test
    public void newPlotIsCheckedSubmittedAndFoundByOwner() throws Exception {
        MainActivity activity = openMain("13800000003");
        Map<String, TdtEditorInput> rows = openForm(activity);
        assertEquals(Arrays.asList("landcontractorname", "telephone", "plantnumber", "district", "area", "plantyear",
                "istobaccoblock", "geometry"), new ArrayList<>(rows.keySet()));
        View save = activity.findViewById(R.id.propertyBtnSave);
        Ui.type(rows.get("landcontractorname"), R.id.etInput, "钱采集");
        // A failing check stops the submit with the field's hint (the owner has one plot at the end).
        save.performClick();
        Ui.idle();
        assertEquals("请输入联系电话", lastToast());
        assertEquals(R.id.collectState, ((MotionLayout) activity.findViewById(R.id.rootLayout)).getCurrentState());

        Ui.type(rows.get("telephone"), R.id.etInput, "13912345678");
        Ui.type(rows.get("plantnumber"), R.id.etNumber, "1200");
        Ui.tap(rows.get("district"), "请选择村");
        Ui.tapIn(DistrictPicker.class, "金砂村");
        Ui.tap(Ui.dialog(DistrictPicker.class), "确定");
        // The area unit is switched from 亩 to 分, so the typed 25 is stored as 2.5, at ten 分 per 亩.
        Ui.pick(rows.get("area"), "亩", "分");
        Ui.type(rows.get("area"), R.id.etNumber, "25");
        Ui.pick(rows.get("plantyear"), "请选择", "2025");
        Ui.tap(rows.get("istobaccoblock"), "是");
        save.performClick();
        waitFor("the submit", () -> "提交数据成功!".equals(lastToast()));
        Ui.settle(activity.findViewById(R.id.rootLayout), R.id.baseState);
        assertEquals(EXIT_JS, lastJs(activity));

        // Plots are looked up by town code and owner name, and exactly one must exist.
        List<JsonObject> plots = Ui.storedPlots("530115101000", "钱采集");
        assertEquals(1, plots.size());
        JsonObject plot = plots.get(0);
        assertEquals("13912345678", plot.get("telephone").getAsString());
        assertEquals("1200", plot.get("plantnumber").getAsString());
        assertEquals("金砂村", plot.get("localityname").getAsString());
        assertEquals("530115101002", plot.get("localitycode").getAsString());
        // The county code is the first six digits of the village code chosen in the picker.
        assertEquals("530115", plot.get("countycode").getAsString());
        assertEquals(2.5, plot.get("area").getAsDouble(), 0);
        assertEquals("2025", plot.get("plantyear").getAsString());
        assertEquals("是", plot.get("istobaccoblock").getAsString());
        // The coordinates come from the reported center, not from any vertex.
        assertEquals(102.615, plot.get("lng").getAsDouble(), 1e-9);
        assertEquals(24.675, plot.get("lat").getAsDouble(), 1e-9);
    }

    private static List<PropertyField> fields(String json) {
        return JsonUtils.getInstance().fromJson(json, new TypeToken<List<PropertyField>>() {
        }.getType());
    }

    @Test
    public void fieldsReachTheServerConverted() throws Exception {
        MainActivity activity = openMain("13800000003");
        HomeViewModel viewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        // Bypasses the form: each entry exercises one conversion, checked against the stored plot
        // below.
        viewModel.addCollectData(fields("[{key:landcontractorname,type:TEXT,inputValue:孔转换},"
                + "{key:plantdate,type:TIME,inputValue:'1700000000999'},{key:checkdate,type:CALENDAR,show:false},"
                + "{key:district,type:DISTRICT,linkKey:'localityname@localitycode',inputValue:'金砂村@530115101002'},"
                + "{key:geometry,type:GEOMETRY_POLYGON,inputValue:'[[102.6,24.6],[102.7,24.6],[102.7,24.7]]'},"
                + "{key:area,type:AREA,inputValue:''},{key:plantnumber,type:NUMBER,inputValue:'12'},{key:yield,type:DECIMAL,inputValue:'3'},"
                + "{key:source,type:TEXT,show:false,nullable:false,defaultValue:采集},{key:checks,type:NUMBER,show:false,nullable:false},"
                + "{key:collector,type:USER,unit:name}]"));
        waitFor("the submit", () -> "提交数据成功!".equals(lastToast()));
        JsonObject plot = Ui.storedPlots("530115101000", "孔转换").get(0);
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 0);
        // 1700000000999 ms becomes whole seconds, and the trailing 999 ms are dropped.
        assertEquals("1700000000", plot.get("plantdate").getAsString());
        // A hidden calendar field without a value becomes today at 12:00:00, in seconds.
        // Milliseconds are left unset here, but they vanish in the division by 1000.
        assertEquals(String.valueOf(noon.getTimeInMillis() / 1000), plot.get("checkdate").getAsString());
        assertEquals("金砂村", plot.get("localityname").getAsString());
        assertEquals("530115101002", plot.get("localitycode").getAsString());
        assertEquals("530115", plot.get("countycode").getAsString());
        // The district value is split into localityname and localitycode, and the geometry moves
        // to geom, so neither original key is stored.
        assertFalse(plot.has("district") || plot.has("geometry"));
        // The vertex list gains three levels of nesting as a MultiPolygon GeoJSON string, and the
        // ring is stored unclosed, as given.
        assertEquals("{\"type\":\"MultiPolygon\",\"coordinates\":[[[[102.6,24.6],[102.7,24.6],[102.7,24.7]]]]}", plot.get("geom").getAsString());
        assertEquals(0, plot.get("area").getAsDouble(), 0);
        assertEquals("12", plot.get("plantnumber").getAsString());
        // The DECIMAL value 3 comes back as 3.0, while the NUMBER value 12 stays 12.
        assertEquals("3.0", plot.get("yield").getAsString());
        assertEquals("采集", plot.get("source").getAsString());
        // Hidden required fields take their defaultValue, or 0 for a number field that has no
        // default.
        assertEquals("0", plot.get("checks").getAsString());
        // The USER field with unit name holds the logged-in user's name.
        assertEquals("李辅导", plot.get("collector").getAsString());
        assertEquals("2", plot.get("stacode").getAsString());
        // The block number is 32 lowercase hex characters followed by &new.
        assertTrue(plot.get("landblocknumber").getAsString().matches("[0-9a-f]{32}&new"));

        // An update: a point split into its linked keys, the registration check box as a code.
        String gid = plot.get("gid").getAsString();
        // Updates the stored plot, identified by its gid, for the year 2025.
        viewModel.updateData(Arrays.asList(fields("[{key:gid,type:TEXT,inputValue:'" + gid + "'},"
                + "{key:location,type:GEOMETRY_POINT,linkKey:'lng@lat',inputValue:'[102.65,24.65]'},"
                + "{key:stacode,type:CHECKBOX,inputValue:是}]")), Arrays.asList(gid), "2025");
        waitFor("the update", () -> "数据提交成功!".equals(lastToast()));
        plot = Ui.storedPlots("530115101000", "孔转换").get(0);
        assertEquals(102.65, plot.get("lng").getAsDouble(), 0);
        assertEquals(24.65, plot.get("lat").getAsDouble(), 0);
        // The checkbox value 是 is stored as 1, replacing the 2 set when the plot was created.
        assertEquals("1", plot.get("stacode").getAsString());
    }
}
