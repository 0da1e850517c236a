/*
 * Checks the main map screen's side of its work with the web page. Load errors switch the root
 * MotionLayout between loading and failed states. A new device code is stored, and the collect
 * editor opens once the config has been read. A user whose area has no service is told and the
 * screen closes. The district text sends changeDistrict to the page. The layer boxes and zoom
 * buttons send showBaseMap and changeLevel. Each outcome is read from the last JavaScript the app
 * evaluated, from toasts, or from the MotionLayout state.
 */
package cn.syvotia.yc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import cn.syvotia.yc.ui.MainActivity;
import cn.zenbeno.citypicker.DistrictPicker;

import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainMapTest extends JobTest {
    @Test
    public void mainFrameLoadErrorShowsFailedLayerAndTapReloads() throws Exception {
        // The activity is built directly, without openMain, so the page never reports initComplete
        // and the screen stays in its loading state.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("user", signIn("13800000003"))).setup().get();
        // The X5 WebView's getView gives the system WebView here, whose shadow holds the client
        // and the loaded URL.
        android.webkit.WebView web = (android.webkit.WebView) ((WebView) activity.findViewById(R.id.webView)).getView();
        MotionLayout root = activity.findViewById(R.id.rootLayout);
        loadError(web, false); // a sub-resource (a tile, say) keeps the page
        Ui.idle();
        assertEquals(R.id.loadingState, root.getCurrentState());
        loadError(web, true);
        // Only a main-frame error moves the layout to failedState.
        Ui.settle(root, R.id.failedState);

        shadowOf(web).performSuccessfulPageLoadClientCallbacks(); // from now on a load reports onPageStarted as a WebView does
        activity.findViewById(R.id.errorView).performClick();
        Ui.settle(root, R.id.loadingState);
        // Tapping the error view loads the bundled page again.
        assertEquals("file:///android_asset/web/index.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void mainLoadKeepsDeviceCodeAndReadsCollectConfig() throws Exception {
        // The key is removed so the run must make a new device code, which is then checked as 32
        // lowercase hex digits.
        MMKV.defaultMMKV().removeValueForKey("deviceUniCode");
        MainActivity activity = openMain("13800000003");
        waitFor("device code", () -> MMKV.defaultMMKV().containsKey("deviceUniCode"));
        assertTrue(MMKV.defaultMMKV().decodeString("deviceUniCode").matches("[0-9a-f]{32}"));
        MotionLayout root = activity.findViewById(R.id.rootLayout);
        // The click is repeated inside the wait, because the layout only ends in
        // collectEditorState once the config has arrived.
        waitFor("collect config", () -> {
            activity.findViewById(R.id.ibCollect).performClick();
            return root.getEndState() == R.id.collectEditorState;
        });
    }

    @Test
    public void userOfAreaWithoutServiceIsToldAndScreenCloses() throws Exception {
        // This user's area has no service, and one idle is enough for the toast and for the
        // activity to start finishing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("user", signIn("13800000009"))).setup().get();
        Ui.idle();
        assertEquals("该地区暂未开放，程序将自动退出!", lastToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void districtPickerSendsChosenVillageToMap() throws Exception {
        MainActivity activity = openMain("13800000003");
        activity.findViewById(R.id.tvDistrict).performClick();
        Ui.tapIn(DistrictPicker.class, "金砂村");
        // The page is told both the village name and its code, and the district label shows the
        // name.
        assertTrue(lastJs(activity), lastJs(activity).contains("method: 'changeDistrict', params: { name: '金砂村',pac: '530115101002'"));
        assertEquals("金砂村", ((TextView) activity.findViewById(R.id.tvDistrict)).getText().toString());
    }

    @Test
    public void townAdminSwitchesToOwnTownWithoutPicker() throws Exception {
        MainActivity activity = openMain("13800000001");
        activity.findViewById(R.id.tvDistrict).performClick();
        Ui.idle();
        // For this user a click switches straight to the user's own town, and no DistrictPicker is
        // ever shown.
        assertTrue(lastJs(activity), lastJs(activity).contains("method: 'changeDistrict', params: { name: '晋城镇',pac: '530115101000'}"));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DistrictPicker));
    }

    @Test
    public void layerBoxesAndZoomButtonsDriveMap() throws Exception {
        MainActivity activity = openMain("13800000003");
        activity.findViewById(R.id.cbLabel).performClick();
        Ui.idle();
        assertTrue(lastJs(activity), lastJs(activity).contains("method: 'showBaseMap', params: { openNotes: false }"));
        activity.findViewById(R.id.cbPlot).performClick();
        Ui.idle();
        assertTrue(lastJs(activity), lastJs(activity).contains("method: 'showBaseMap', params: { openPlot: false }"));
        // Zoom is tested with real touch events rather than performClick, because the buttons act
        // on down and up.
        tap(activity.findViewById(R.id.toolbarZoomIn));
        assertTrue(lastJs(activity), lastJs(activity).contains("method: 'changeLevel', params: { offset: 1 }"));
        tap(activity.findViewById(R.id.toolbarZoomOut));
        assertTrue(lastJs(activity), lastJs(activity).contains("method: 'changeLevel', params: { offset: -1 }"));

        // Held past its delay, a zoom button keeps zooming (on the main thread) until released.
        View zoomIn = activity.findViewById(R.id.toolbarZoomIn);
        long down = SystemClock.uptimeMillis();
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After 300 ms held down, the page gets offset 1024, and releasing the button sends offset
        // 0.
        assertTrue(lastJs(activity), lastJs(activity).contains("method: 'changeLevel', params: { offset: 1024 }"));
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, 1, 1, 0));
        Ui.idle();
        assertTrue(lastJs(activity), lastJs(activity).contains("method: 'changeLevel', params: { offset: 0 }"));
        // A gesture taken over by a parent ends in a cancel: no zoom follows it.
        tap(zoomIn);
        View zoomOut = activity.findViewById(R.id.toolbarZoomOut);
        down = SystemClock.uptimeMillis();
        zoomOut.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        zoomOut.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(lastJs(activity), lastJs(activity).contains("method: 'changeLevel', params: { offset: 0 }"));
    }

    /** The system WebView reporting a failed request to the client X5 set on it. */
    private static void loadError(android.webkit.WebView web, boolean mainFrame) {
        // The proxy answers true to isForMainFrame only when mainFrame is set, false to any other
        // boolean method, a fixed file URI to getUrl, and null to everything else.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(MainMapTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> m.getReturnType() == boolean.class
                        ? mainFrame && m.getName().equals("isForMainFrame") : m.getName().equals("getUrl") ? Uri.parse("file:///x") : null);
        // The error goes to the client that the app set on the system WebView, as a failed request
        // would be reported.
        shadowOf(web).getWebViewClient().onReceivedError(web, request, new WebResourceError() {
            public int getErrorCode() { return -6; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
    }

    /**
     * A down and an up 50 ms apart, then an idle so that the handlers the tap posts run before the
     * assertion.
     */
    private static void tap(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Ui.idle();
    }
}
