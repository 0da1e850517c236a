/*
 * Runs each editor input alone in a plain AppCompatActivity and checks it the way a form does on
 * save. field() turns a JSON fragment into a PropertyField that is always required. row() adds the
 * input to a vertical form and runs pending main-looper work. check() then asserts the result of
 * inputValid together with the toast it leaves, so every rule is shown by both its outcome and its
 * tip.
 */
package cn.syvotia.yc;

import static org.junit.Assert.*;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.syvotia.yc.bean.Geometry;
import cn.syvotia.yc.bean.PropertyField;
import cn.syvotia.yc.utils.JsonUtils;
import cn.syvotia.yc.widget.calendar.CalendarPicker;
import cn.syvotia.yc.widget.editor.AreaInput;
import cn.syvotia.yc.widget.editor.CalendarInput;
import cn.syvotia.yc.widget.editor.CheckBoxInput;
import cn.syvotia.yc.widget.editor.DistrictInput;
import cn.syvotia.yc.widget.editor.GeometryInput;
import cn.syvotia.yc.widget.editor.NumberInput;
import cn.syvotia.yc.widget.editor.SelectorInput;
import cn.syvotia.yc.widget.editor.TdtEditorInput;
import cn.syvotia.yc.widget.editor.TextInput;
import cn.zenbeno.citypicker.DistrictPicker;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each editor input's check as the form runs it on save (inputValid: passes, or fails with a tip). */
public class FormInputTest extends JobTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh activity and
     * an empty form.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final LinearLayout form = new LinearLayout(activity);

    {
        // This initializer runs after the two field initializers above, so form already exists
        // when it becomes the content view.
        form.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(form);
    }

    /**
     * The leading "nullable":false makes the field required, so an empty value fails; for example,
     * field("\"key\":\"a\"") parses {"nullable":false,"key":"a"}.
     */
    private static PropertyField field(String json) {
        return JsonUtils.getInstance().fromJson("{\"nullable\":false," + json + "}", PropertyField.class);
    }

    /**
     * Idling after addView lets work posted while the input attaches run before the test types
     * into it or picks from it. The generic return gives the caller back the input's own subtype.
     */
    private <T extends TdtEditorInput> T row(T input) {
        form.addView(input);
        Ui.idle();
        return input;
    }

    /**
     * Resetting first means a null tip also proves this check showed no toast, not just that an
     * earlier toast is being read again.
     */
    private static void check(TdtEditorInput input, String tip) {
        ShadowToast.reset();
        // The input's key is the failure message, and inputValid must be true exactly when no tip
        // is expected.
        assertEquals(input.getKey(), tip == null, input.inputValid());
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedInputs() {
        TextInput name = row(new TextInput(activity, field("\"key\":\"landcontractorname\",\"alias\":\"户主姓名\",\"type\":\"TEXT\"")));
        check(name, "请输入户主姓名");
        // The value is trimmed, so " 张三 " is stored as "张三".
        Ui.type(name, R.id.etInput, " 张三 ");
        check(name, null);
        assertEquals("张三", name.getValue());

        TextInput phone = row(new TextInput(activity, field("\"key\":\"telephone\",\"hint\":\"请输入联系电话\",\"type\":\"PHONE\"")));
        // One number has only ten digits and the other starts with 12, and both get the hint as
        // their tip. This field has no alias, so the tip is the hint text.
        for (String bad : new String[]{"1381234567", "12812345678"}) {
            Ui.type(phone, R.id.etInput, bad);
            check(phone, "请输入联系电话");
        }
        Ui.type(phone, R.id.etInput, "13812345678");
        check(phone, null);
        // Keys decide the rule whatever the declared type: usertel is a phone, userid an id number.
        TextInput tel = row(new TextInput(activity, field("\"key\":\"usertel\",\"alias\":\"电话\",\"type\":\"TEXT\",\"value\":\"0871-1234\"")));
        // A preset value is checked like typed text, and "0871-1234" fails the phone rule that the
        // key sets.
        check(tel, "请输入电话");
        TextInput id = row(new TextInput(activity, field("\"key\":\"userid\",\"alias\":\"身份证号\",\"type\":\"TEXT\"")));
        // These two id numbers differ only in their last digit, and only the second passes.
        Ui.type(id, R.id.etInput, "530122198003150018");
        check(id, "请输入身份证号");
        Ui.type(id, R.id.etInput, "530122198003150017");
        check(id, null);

        NumberInput count = row(new NumberInput(activity, field("\"key\":\"plantnumber\",\"alias\":\"种植株数\",\"type\":\"NUMBER\"")));
        check(count, "请输入种植株数");
        Ui.type(count, R.id.etNumber, "1200");
        check(count, null);
        NumberInput yield = row(new NumberInput(activity, field("\"key\":\"yield\",\"alias\":\"产量\",\"type\":\"DECIMAL\"")));
        // The number keeps two decimals and cuts off the rest (7.129 gives 7.12), and 0.004 is
        // refused.
        Ui.type(yield, R.id.etNumber, "0.004");
        check(yield, "请输入产量");
        Ui.type(yield, R.id.etNumber, "7.129");
        check(yield, null);
        assertEquals("7.12", yield.getValue());
        // Eight whole digits keep their two cut decimals with no loss of precision: 12345678.129
        // gives 12345678.12.
        Ui.type(yield, R.id.etNumber, "12345678.129");
        assertEquals("12345678.12", yield.getValue());
        // A lone decimal point counts as no number.
        Ui.type(yield, R.id.etNumber, ".");
        check(yield, "请输入产量");
    }

    @Test
    public void chosenInputs() {
        // Area is kept in 亩 whatever unit is shown; switching units converts the number shown.
        AreaInput area = row(new AreaInput(activity, field("\"key\":\"area\",\"alias\":\"面积\",\"type\":\"AREA\",\"items\":[\"亩\",\"分\",\"平方米\"]")));
        Ui.type(area, R.id.etNumber, "2");
        // pick moves the unit from 亩 to 平方米: 2 亩 is shown as 1333.34, while the stored value stays
        // "2.00".
        Ui.pick(area, "亩", "平方米");
        assertNotNull(Ui.find(area, "1333.34"));
        assertEquals("2.00", area.getValue());
        // The shown number is cut to two decimals in the same way as NumberInput.
        Ui.type(area, R.id.etNumber, "12345678.129");
        assertNotNull(Ui.find(area, "12345678.12"));
        Ui.type(area, R.id.etNumber, "1333.34");
        // 1333.34 平方米 shown as 分 is 20.00, so the value stays 2.00 亩, since 10 分 make one 亩.
        Ui.pick(area, "平方米", "分");
        assertNotNull(Ui.find(area, "20.00"));
        assertEquals("2.00", area.getValue());

        // An empty planting year must be chosen; other selectors start at their first item.
        SelectorInput year = row(new SelectorInput(activity, field("\"key\":\"plantyear\",\"alias\":\"种植年份\",\"type\":\"SELECTOR\",\"unit\":\"请选择\",\"items\":[\"2024\",\"2025\"]")));
        // The "请选择" unit is what the empty selector shows, and the tip is "请选择" followed by the
        // alias.
        check(year, "请选择种植年份");
        Ui.pick(year, "请选择", "2025");
        check(year, null);
        assertEquals("2025", year.getValue());
        // Water supply: several at once, but "无" (last) stands alone.
        SelectorInput water = row(new SelectorInput(activity, field("\"key\":\"watersupply\",\"alias\":\"水源\",\"type\":\"SELECTOR\",\"multiple\":true,\"items\":[\"河水\",\"井水\",\"无\"]")));
        // The selector starts at its first item, so it passes before anything is picked.
        check(water, null);
        Ui.pick(water, "河水", "井水");
        // Several choices are joined with "|".
        assertEquals("河水|井水", water.getValue());
        // Picking "无" replaces the whole set, and picking another item later drops "无".
        Ui.pick(water, "河水|井水", "无");
        assertEquals("无", water.getValue());
        Ui.pick(water, "无", "河水");
        assertEquals("河水", water.getValue());
        // A selector with no items starts empty instead of at a first item.
        check(row(new SelectorInput(activity, field("\"key\":\"soil\",\"alias\":\"土壤\",\"type\":\"SELECTOR\",\"unit\":\"请选择\",\"items\":[]"))), "请选择土壤");

        CheckBoxInput block = row(new CheckBoxInput(activity, field("\"key\":\"istobaccoblock\",\"alias\":\"是否烟草地块\",\"type\":\"CHECKBOX\",\"items\":[\"是\",\"否\"]")));
        // Unlike the selectors, this checkbox starts with nothing chosen.
        check(block, "请选择是否烟草地块");
        Ui.tap(block, "否");
        check(block, null);
        assertEquals("否", block.getValue());
        // The second tap comes after setEditable(true) and switches the choice to 是.
        block.setEditable(true);
        Ui.tap(block, "是");
        assertEquals("是", block.getValue());
        // A checkbox with a different key reads 是 straight away, before any tap.
        assertEquals("是", row(new CheckBoxInput(activity, field("\"key\":\"irrigated\",\"type\":\"CHECKBOX\",\"items\":[\"是\",\"否\"]"))).getValue());

        // The district picker starts at the area's town and takes a village only.
        DistrictInput village = row(new DistrictInput(activity, field("\"key\":\"district\",\"alias\":\"所在村\",\"type\":\"DISTRICT\",\"adCodes\":\"530115101000\"")));
        // The value is stored as name@code, for example "福安村@530115101001".
        check(village, "请选择所在村");
        Ui.tap(village, "请选择村");
        // The villages come from the server, so the test waits on the main looper until they are
        // listed.
        waitFor("the villages", () -> Ui.find(Ui.dialog(DistrictPicker.class), "福安村") != null);
        // Confirming while still at town level is refused with a tip, and the dialog stays open
        // for the next tap.
        Ui.tap(Ui.dialog(DistrictPicker.class), "确定");
        assertEquals("行政区划请选择到村级", lastToast());
        Ui.tap(Ui.dialog(DistrictPicker.class), "福安村");
        Ui.tap(Ui.dialog(DistrictPicker.class), "确定");
        check(village, null);
        assertEquals("福安村@530115101001", village.getValue());
        // From county codes the picker starts at the counties and goes down level by level.
        DistrictInput counties = row(new DistrictInput(activity, field("\"key\":\"district\",\"alias\":\"所在村\",\"type\":\"DISTRICT\",\"adCodes\":\"530115000000,530112000000\"")));
        // Starting from two county codes takes three picks (county, town, village) and gives the
        // same value as starting at the town.
        Ui.tap(counties, "请选择村");
        Ui.tapIn(DistrictPicker.class, "晋宁区");
        Ui.tapIn(DistrictPicker.class, "晋城镇");
        Ui.tapIn(DistrictPicker.class, "福安村");
        Ui.tap(Ui.dialog(DistrictPicker.class), "确定");
        assertEquals("福安村@530115101001", counties.getValue());
        // A code the district service doesn't know is told, and the picker closes.
        DistrictInput unknown = row(new DistrictInput(activity, field("\"key\":\"district\",\"alias\":\"所在村\",\"type\":\"DISTRICT\",\"adCodes\":\"530115000000,530199000000\"")));
        // One of the two codes is unknown to the server, and only the failure toast and the closed
        // dialog are checked.
        Ui.tap(unknown, "请选择村");
        waitFor("the failure", () -> "请求行政区划失败！".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        GeometryInput shape = row(new GeometryInput(activity, field("\"key\":\"geometry\",\"alias\":\"地块范围\",\"type\":\"GEOMETRY_POLYGON\"")));
        check(shape, "请绘制地块范围");
        // updateGeometry with three points makes the polygon valid and stores it as a JSON array
        // of [x,y] pairs, and the row's label changes to 已绘制.
        shape.updateGeometry(new Geometry<>(3, Arrays.asList(new double[]{102.6, 24.6}, new double[]{102.7, 24.6}, new double[]{102.7, 24.7})));
        check(shape, null);
        assertEquals("[[102.6,24.6],[102.7,24.6],[102.7,24.7]]", shape.getValue());
        assertNotNull(Ui.find(shape, "已绘制"));
        // A point field asks with 请选取 rather than 请绘制.
        check(row(new GeometryInput(activity, field("\"key\":\"site\",\"alias\":\"位置\",\"type\":\"GEOMETRY_POINT\""))), "请选取位置");

        // A date is kept as the picked day's first millisecond.
        Calendar day = Calendar.getInstance();
        // This set leaves the seconds and milliseconds of now, so the preset value is not the
        // start of a day.
        day.set(2024, Calendar.MAY, 20, 15, 30);
        CalendarInput date = row(new CalendarInput(activity, field("\"key\":\"plantdate\",\"type\":\"CALENDAR\",\"value\":\"" + day.getTimeInMillis() + "\"")));
        // The row shows the day as yyyy年MM月dd日, which is the text tapped to open the picker.
        Ui.tap(date, "2024年05月20日");
        Ui.tap(Ui.dialog(CalendarPicker.class), "确定");
        // The expected value is rebuilt as midnight in the same default time zone that the input
        // used.
        day.set(2024, Calendar.MAY, 20, 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        assertEquals(String.valueOf(day.getTimeInMillis()), date.getValue());
        check(date, null);
    }
}
