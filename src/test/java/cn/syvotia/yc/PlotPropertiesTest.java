/*
 * Tests the plot property panel that the map page opens with showTableProperties. table builds one
 * plot's property list as JSON, and updateYear sends a selection, opens the update dialog, picks
 * next year and returns that year. The first test pages through two plots, cancels, then updates
 * both and reads the stored plots back from the server. The second checks partial and total
 * failure when gids are unknown to the server.
 */
package cn.syvotia.yc;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvotia.yc.ui.MainActivity;
import cn.syvotia.yc.ui.dc.PropertyTableFragment;
import cn.syvotia.yc.widget.dialog.UpdatePlotDialog;

import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Test;

public class PlotPropertiesTest extends JobTest {
    /** A plot as the map page describes it: id, gid, district "name@code" and planting year. */
    private static String table(int gid, String village, String code) {
        // The id shown is 1000 plus gid, so gid 4 appears as 1004; gid itself is hidden, district
        // holds name@code and the year selector offers two items.
        return "{\"properties\":[{\"key\":\"id\",\"alias\":\"编号\",\"type\":\"TEXT\",\"value\":\"" + (1000 + gid) + "\",\"inputValue\":\""
                + (1000 + gid) + "\",\"editable\":false},{\"key\":\"gid\",\"type\":\"TEXT\",\"value\":\"" + gid + "\",\"inputValue\":\"" + gid
                + "\",\"show\":false},{\"key\":\"district\",\"alias\":\"所在村\",\"type\":\"DISTRICT\",\"linkKey\":\"localityname@localitycode\","
                + "\"value\":\"" + village + "@" + code + "\",\"inputValue\":\"" + village + "@" + code + "\",\"editable\":false},"
                + "{\"key\":\"plantyear\",\"alias\":\"种植年份\",\"type\":\"SELECTOR\",\"items\":[\"2024\",\"2025\"],\"value\":\"2025\",\"inputValue\":\"2025\"}]}";
    }

    /** The page reports the selected plots; "修改" and the year chip after this one, then 确定. */
    private static String updateYear(MainActivity activity, String... tables) {
        page(activity, "{\"method\":\"showTableProperties\",\"data\":[" + String.join(",", tables) + "]}");
        // The year after the current one, which the dialog must show as a chip for the tap to find
        // it.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        activity.findViewById(R.id.propertyBtnSave).performClick();
        Ui.idle();
        // Ui.dialog takes the last UpdatePlotDialog shown, so an update prompt appearing meanwhile
        // does not receive the taps.
        Ui.tap(Ui.dialog(UpdatePlotDialog.class), year);
        Ui.tap(Ui.dialog(UpdatePlotDialog.class), "确定");
        return year;
    }

    @Test
    public void selectedPlotsGetNewPlantingYear() throws Exception {
        MainActivity activity = openMain("13800000003");
        page(activity, "{\"method\":\"showTableProperties\",\"data\":[" + table(4, "金砂村", "530115101002") + ","
                + table(5, "福安村", "530115101001") + "]}");
        MotionLayout root = activity.findViewById(R.id.rootLayout);
        Ui.settle(root, R.id.collectState);
        // Two plots were sent, so the count reads two and the pager holds one page for each.
        assertEquals("选中 2 块地", ((TextView) activity.findViewById(R.id.propertyTvPlotCount)).getText().toString());
        ViewPager2 pager = activity.findViewById(R.id.propertyViewPager);
        assertEquals(2, pager.getAdapter().getItemCount());
        // The last plot's page is shown and stays so once the panel is open.
        waitFor("the second plot's page", () -> activity.getSupportFragmentManager().findFragmentByTag("f1") instanceof PropertyTableFragment);
        assertEquals(1, pager.getCurrentItem());
        // Showing a page tells the map which plot is current by its gid; previous and next below
        // do the same for gid 4 and 5.
        assertEquals("javascript:web.invokeWeb({ method: 'updateCurrentPlot', params: { gid: '5'  } })", lastJs(activity));
        activity.findViewById(R.id.ibPre).performClick();
        Ui.settle(root, R.id.collectState);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("javascript:web.invokeWeb({ method: 'updateCurrentPlot', params: { gid: '4'  } })", lastJs(activity));
        activity.findViewById(R.id.ibNext).performClick();
        Ui.settle(root, R.id.collectState);
        assertEquals("javascript:web.invokeWeb({ method: 'updateCurrentPlot', params: { gid: '5'  } })", lastJs(activity));

        // 取消编辑: the map clears the selection and hears of no plot after that.
        activity.findViewById(R.id.vCancel).performClick();
        Ui.settle(root, R.id.baseState);
        assertEquals("javascript:web.invokeWeb({ method: 'activeLayer', params: { collect: { active: false, exit: true }, "
                + "plot: { active: true, clearSelect: true } } })", lastJs(activity));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.plotPropertyWidget).getVisibility());

        // Both known plots are updated, and the map receives their gids and the new year before
        // the stored plots are read back.
        String year = updateYear(activity, table(4, "金砂村", "530115101002"), table(5, "福安村", "530115101001"));
        waitFor("the update", () -> "数据提交成功!".equals(lastToast()));
        assertEquals("javascript:web.invokeWeb({ method: 'updatePlot', params: { gids: [\"4\",\"5\"], year: '" + year + "' } })", lastJs(activity));
        int changed = 0;
        for (JsonObject plot : Ui.storedPlots("530115101000", "陈大山")) {
            // The owner's plots with gid below 4 were not in the update, so only the two updated
            // ones are checked and counted.
            if (plot.get("gid").getAsInt() < 4) continue;
            assertEquals(year, plot.get("plantyear").getAsString());
            changed++;
        }
        assertEquals(2, changed);
    }

    @Test
    public void unknownPlotsFailTheirPartOfTheUpdate() throws Exception {
        MainActivity activity = openMain("13800000003");
        // gid 404 is unknown, so one of two updates fails: the toast reports a partial failure,
        // yet the map still hears of both gids.
        String year = updateYear(activity, table(4, "金砂村", "530115101002"), table(404, "金砂村", "530115101002"));
        waitFor("the update", () -> "部分数据更新失败!".equals(lastToast()));
        assertEquals("javascript:web.invokeWeb({ method: 'updatePlot', params: { gids: [\"4\",\"404\"], year: '" + year + "' } })", lastJs(activity));

        // With only an unknown gid nothing succeeds, so the toast reports failure and no
        // updatePlot call reaches the map.
        updateYear(activity, table(405, "金砂村", "530115101002"));
        waitFor("the update", () -> "数据提交失败!".equals(lastToast()));
        assertFalse(lastJs(activity), lastJs(activity).contains("'updatePlot'"));
    }
}
