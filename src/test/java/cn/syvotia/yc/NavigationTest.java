/*
 * Drives the main screen through location following, logout and the back key. The location test
 * resets the app's LocationManager singleton, enables the shadow GPS provider, then checks which
 * fixes reach the map page as showLocation calls and whether a listener stays registered across
 * pause and resume. The logout test confirms the dialog, then checks the saved token and the next
 * screen. The back test walks the MotionLayout from the chart and collect states back to base
 * before the two-press exit.
 */
package cn.syvotia.yc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.motion.widget.MotionLayout;

import cn.syvotia.yc.login.ui.LoginActivity;
import cn.syvotia.yc.ui.MainActivity;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

public class NavigationTest extends JobTest {
    @Test
    public void locationButtonShowsFixesAndPauseResumeFollow() throws Exception {
        // The app's LocationManager is a process-wide singleton; this JVM's earlier tests ran other apps.
        Field instance = cn.syvotia.yc.manager.LocationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the receiver passed to set is null.
        instance.set(null, null);
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // setup runs the activity through create, start and resume, so it is live before the
        // page's first message; the user extra comes from a real sign-in.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("user", signIn("13800000003"))).setup();
        MainActivity activity = controller.get();
        page(activity, "{\"method\":\"initComplete\"}"); // the map asks one fix
        gps.simulateLocation(fix(24.66, 102.6));
        Ui.idle();
        // One fix answers the single request: the map receives showLocation with WGS84 coordinates
        // and no listener remains afterwards, so following is off until the button is pressed.
        assertTrue(lastJs(activity), lastJs(activity).contains("method: 'showLocation', params: { coordType:'WGS84',lat:24.66,lng:102.6,"));
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
        ImageView icon = activity.findViewById(R.id.ivLoc);

        // Turning following on shows a toast, swaps the icon to the locating image and lets each
        // new fix through to the map.
        activity.findViewById(R.id.llLoc).performClick();
        assertEquals("定位已开启", lastToast());
        assertEquals(R.mipmap.locating, shadowOf(icon.getDrawable()).getCreatedFromResId());
        gps.simulateLocation(fix(24.661, 102.601));
        Ui.idle();
        assertTrue(lastJs(activity), lastJs(activity).contains("lat:24.661,lng:102.601,"));

        // While paused no listener is registered; resuming must register it again, which the third
        // fix proves by reaching the map.
        controller.pause();
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
        controller.resume();
        gps.simulateLocation(fix(24.662, 102.602));
        Ui.idle();
        assertTrue(lastJs(activity), lastJs(activity).contains("lat:24.662,lng:102.602,"));

        // Turning following off restores the plain icon and removes the listener, and a later
        // pause and resume must not bring it back.
        activity.findViewById(R.id.llLoc).performClick();
        assertEquals("定位已关闭", lastToast());
        assertEquals(R.mipmap.loc, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
        controller.pause().resume();
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
    }

    /**
     * Builds a GPS fix in degrees, stamped with the current time.
     */
    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void logoutConfirmedDropsTokenAndOpensLogin() throws Exception {
        MainActivity activity = openMain("13800000003");
        // Tapping the user block opens a confirm dialog whose positive button signs out; Ui.idle
        // lets the posted work run before the token and the next activity are checked.
        activity.findViewById(R.id.clUser).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertNull(MMKV.defaultMMKV().decodeString("token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesChartAndCollectStatesThenTwoQuickPressesExit() throws Exception {
        MainActivity activity = openMain("13800000003");
        MotionLayout root = activity.findViewById(R.id.rootLayout);
        activity.findViewById(R.id.btnChart).performClick();
        Ui.settle(root, R.id.chartState);
        // Back from the chart state returns to base, restores portrait orientation and tells the
        // map to leave collect mode.
        activity.onBackPressed();
        Ui.settle(root, R.id.baseState);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertTrue(lastJs(activity), lastJs(activity).contains("method: 'activeLayer', params: { collect: { active: false, exit: true }"));

        // A completed geometry with three coordinate pairs, reported by the page, moves the screen
        // into the collect state; back then returns to base without closing the activity.
        page(activity, "{\"method\":\"updateGeometryState\",\"data\":{\"geometryType\":3,\"state\":\"complete\","
                + "\"coordinates\":[[102.6,24.66],[102.61,24.66],[102.61,24.67]]}}");
        Ui.settle(root, R.id.collectState);
        activity.onBackPressed();
        Ui.settle(root, R.id.baseState);
        assertFalse(activity.isFinishing());

        // In the base state the first back only shows a prompt. After 1.1 s that press has lapsed,
        // so the next one counts as a new first press and only the press right after it exits.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        Thread.sleep(1100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
