/*
 * Tests the main screen's search box in its two modes. By owner name, an empty box gives a prompt,
 * a known name sends that owner's plots to the map, and an unknown one sends an empty list; the
 * clear icon empties the box and hides itself. By place, matches appear in a popup and picking one
 * centres the map there.
 */
package cn.syvotia.yc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.syvotia.yc.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SearchTest extends JobTest {
    @Test
    public void ownerNameSearchShowsOwnersPlotsAndClearEmptiesBox() throws Exception {
        MainActivity activity = openMain("13800000003");
        EditText box = activity.findViewById(R.id.etKeyword);
        View search = activity.findViewById(R.id.btnSearch);
        search.performClick();
        assertEquals("请输入户主姓名", lastToast());

        box.setText("陈大山");
        search.performClick();
        // String.valueOf guards against lastJs being null before any call has reached the page.
        waitFor("plots", () -> String.valueOf(lastJs(activity)).contains("showPlots"));
        String js = lastJs(activity);
        // Gids 3, 4 and 5 must all be sent and another owner's name must be absent.
        assertTrue(js, js.contains("\"gid\":3") && js.contains("\"gid\":4") && js.contains("\"gid\":5") && !js.contains("王小明"));

        box.setText("赵无名");
        search.performClick();
        waitFor("not found", () -> "在【晋城镇】内，未搜索到【赵无名】的地块".equals(lastToast()));
        // The not-found toast names the town searched, and the last call to the page ends with an
        // empty params array.
        assertTrue(lastJs(activity), lastJs(activity).endsWith("params: [] })"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivClear).getVisibility());
        activity.findViewById(R.id.ivClear).performClick();
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ivClear).getVisibility());
    }

    @Test
    public void placeSearchOffersPoisAndPickMovesMap() throws Exception {
        MainActivity activity = openMain("13800000003");
        EditText box = activity.findViewById(R.id.etKeyword);
        View search = activity.findViewById(R.id.btnSearch);
        // rbPoi switches the box to place search, which has its own empty-box prompt.
        activity.findViewById(R.id.rbPoi).performClick();
        search.performClick();
        assertEquals("请输入地名地址", lastToast());

        box.setText("晋城");
        search.performClick();
        waitFor("POI popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor("POI rows", () -> Ui.find(popup.getContentView(), "晋城中学") != null);
        assertNotNull(Ui.find(popup.getContentView(), "晋城镇人民政府"));
        // Picking a row centres the map on its lng and lat, closes the popup and empties the box.
        Ui.tap(popup.getContentView(), "晋城中学");
        assertTrue(lastJs(activity), lastJs(activity).contains("method: 'moveMapCenter', params: { lng: 102.6049, lat: 24.6587 }"));
        assertFalse(popup.isShowing());
        assertEquals("", box.getText().toString());

        box.setText("无此地");
        search.performClick();
        waitFor("not found", () -> "在【晋城镇】内，未搜索到【无此地】".equals(lastToast()));
    }
}
