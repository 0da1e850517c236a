/*
 * Drives the main screen as a logged-in user through chart mode. Entering it must switch to
 * landscape and send a showCharts call to the web map. Changing the year or district must resend
 * the call with the new values. Leaving must return to portrait and send active false.
 */
package cn.syvotia.yc;

import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import cn.syvotia.yc.ui.MainActivity;
import cn.syvotia.yc.widget.dialog.YearPickerDialog;
import cn.zenbeno.citypicker.MultiDistrictPicker;

import java.util.Calendar;

import org.junit.Test;

public class ChartTest extends JobTest {
    @Test
    public void chartsFollowDistrictAndYearAndExitToPortrait() throws Exception {
        MainActivity activity = openMain("13800000003");
        MotionLayout root = activity.findViewById(R.id.rootLayout);
        TextView year = activity.findViewById(R.id.tvChartYear);
        activity.findViewById(R.id.btnChart).performClick();
        // Waits for the MotionLayout to reach the chart state before checking the orientation and
        // the script.
        Ui.settle(root, R.id.chartState);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The first call carries the user's area code and whatever year the label shows.
        assertEquals("javascript:web.invokeWeb({ method: 'showCharts', params: { active: true, adCode: '530115000000', year: '"
                + year.getText() + "' } })", lastJs(activity));

        // The year dialog offers the last ten years; the one before this year is picked.
        String last = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        year.performClick();
        ListView years = Ui.dialog(YearPickerDialog.class).findViewById(R.id.yearPicker);
        // The list holds year-9 through year, so index 8 is last year; for example, 2024 when it
        // is 2025.
        years.performItemClick(null, 8, 8);
        Ui.tap(Ui.dialog(YearPickerDialog.class), "确定");
        assertEquals(last, year.getText().toString());
        assertTrue(lastJs(activity), lastJs(activity).contains("showCharts', params: { active: true, adCode: '530115000000', year: '" + last + "' }"));

        // The district picker walks from 昆明市 (the service's counties, then towns) to a town.
        activity.findViewById(R.id.tvChartDistrict).performClick();
        Ui.tapIn(MultiDistrictPicker.class, "晋宁区");
        Ui.tapIn(MultiDistrictPicker.class, "晋城镇");
        Ui.tap(Ui.dialog(MultiDistrictPicker.class), "确定");
        assertEquals("晋城镇", ((TextView) activity.findViewById(R.id.tvChartDistrict)).getText().toString());
        // The area code becomes the town's 12-digit code, and the year picked above is kept.
        assertTrue(lastJs(activity), lastJs(activity).contains("showCharts', params: { active: true, adCode: '530115101000', year: '" + last + "' }"));

        activity.findViewById(R.id.tvExitChart).performClick();
        Ui.settle(root, R.id.baseState);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // The exit call keeps the chosen district and year and only flips active to false.
        assertTrue(lastJs(activity), lastJs(activity).contains("showCharts', params: { active: false, adCode: '530115101000', year: '" + last + "' }"));
    }
}
