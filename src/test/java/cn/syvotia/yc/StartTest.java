/*
 * Tests where the splash screen leads. Without a token, or with one the server rejects, it opens
 * login and the bad token is removed; with a token saved by signIn it opens main and passes the
 * user along. When the three permissions are denied, a permission dialog comes first: agreeing
 * requests them and a granted answer leads to login exactly once, while declining finishes the
 * splash without asking.
 */
package cn.syvotia.yc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import cn.syvotia.yc.login.data.model.User;
import cn.syvotia.yc.login.ui.LoginActivity;
import cn.syvotia.yc.ui.MainActivity;
import cn.syvotia.yc.ui.SplashActivity;
import cn.syvotia.yc.widget.dialog.PermissionDialog;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends JobTest {
    /**
     * The permissions the splash asks for, in the order its request must list them.
     */
    private static final String[] ASKED = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};

    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void noOrBadTokenGoesToLogin() {
        MMKV.defaultMMKV().removeValueForKey("token");
        SplashActivity splash = splash();
        assertEquals("1.0.15", ((TextView) splash.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        MMKV.defaultMMKV().encode("token", "no-such-token");
        splash = splash();
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // A token the server rejects is removed from MMKV as well as sending the user to login.
        assertFalse(MMKV.defaultMMKV().containsKey("token"));
    }

    @Test
    public void savedTokenOpensMainWithUser() throws Exception {
        signIn("13800000002");
        Intent next = nextStarted(splash());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000002", next.<User>getParcelableExtra("user").getPhone());
    }

    @Test
    public void missingPermissionsAskOnceThenLoginOrRefuseFinishes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ASKED);
        SplashActivity splash = splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog);
        dialog.findViewById(R.id.btnAgree).performClick();
        // Agreeing starts the system permission request, which Robolectric records as an activity
        // start with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(ASKED, request.requestedPermissions);
        int[] granted = new int[ASKED.length]; // all PERMISSION_GRANTED (0)
        splash.onRequestPermissionsResult(request.requestCode, ASKED, granted);
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // Waiting a second and draining the looper catches any delayed second start, which must
        // not happen.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("one answer, one login screen", shadowOf(splash).getNextStartedActivity());

        splash = splash();
        // btnDegree declines: the splash finishes and never requests permissions.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDegree).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }
}
