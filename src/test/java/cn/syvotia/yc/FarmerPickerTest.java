package cn.syvotia.yc;

import static org.junit.Assert.*;

import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import cn.syvotia.yc.ui.MainActivity;
import cn.syvotia.yc.widget.editor.TdtEditorInput;
import cn.zenbeno.citypicker.DistrictPopup;
import cn.zenbeno.search.widget.IndexItem;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FarmerPickerTest extends JobTest {
    @Test
    public void pickedFarmerFillsOwnerAndGeometryButtonAsksTheMap() throws Exception {
        MainActivity activity = openMain("13800000003");
        Map<String, TdtEditorInput> rows = CollectTest.openForm(activity);
        Ui.tap(rows.get("landcontractorname"), "选择");
        View picker = activity.getSupportFragmentManager().findFragmentByTag("f0").getChildFragmentManager()
                .findFragmentByTag("FarmerPicker").requireView();
        // Typing before any list has come filters nothing yet.
        TextView keyword = picker.findViewById(R.id.etKeyword);
        keyword.setText("刘");
        keyword.setText("");
        // The form's area is a town: the picker first asks for it, then lists its farmers.
        Ui.tapIn(DistrictPopup.class, "晋城镇");
        RecyclerView list = picker.findViewById(R.id.rvList);
        waitFor("the farmers", () -> list.getChildCount() >= 5);
        // Leaving the app and coming back keeps the chosen district: no chooser comes up again.
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(activity);
        host.callActivityOnStop(activity);
        host.callActivityOnRestart(activity);
        host.callActivityOnStart(activity);
        host.callActivityOnResume(activity);
        Ui.idle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DistrictPopup).count());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tvLabel)).getText().toString();
            // A letter header heads each pinyin group.
            boolean starts = i == 0 || !IndexItem.PinYinComparator.initialOf(name).equals(IndexItem.PinYinComparator.initialOf(names.get(i - 1)));
            assertEquals(name, starts, list.getLayoutManager().getTopDecorationHeight(row) > 0);
            names.add(name);
        }
        names.retainAll(Arrays.asList("阿依", "陈大山", "刘芳", "王小明", "赵六", "孙丽", "李辅导"));
        assertEquals(Arrays.asList("阿依", "陈大山", "刘芳", "王小明", "赵六"), names);
        // The search box keeps the farmers whose name holds the text.
        keyword.setText("刘");
        waitFor("the search", () -> list.getChildCount() == 1);
        Ui.tap(list, "刘芳");
        assertEquals("刘芳", rows.get("landcontractorname").getValue());

        // The collect button sent the same request: clear the page's last script first.
        ((android.webkit.WebView) ((WebView) activity.findViewById(R.id.webView)).getView()).evaluateJavascript("", null);
        Ui.tap(rows.get("geometry"), "绘制");
        assertEquals(CollectTest.COLLECT_JS, lastJs(activity));
    }
}
