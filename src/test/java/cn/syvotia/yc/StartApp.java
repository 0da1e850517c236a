/*
 * Runs the app from its launcher entry the way a user would and prints each screen, up to three in
 * a row. Each pass builds the activity the current intent names, prints the visible texts of its
 * window and of any dialog showing, answers a permission dialog by agreeing and granting, then
 * polls up to five seconds for the next activity it starts. The loop ends when no activity is
 * started or after three screens.
 */
package cn.syvotia.yc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not part of the test suite): starts the stand-in server, lets
 * Robolectric create TdtApp and launch the manifest's launcher activity, and prints each screen
 * that comes up and what it shows. On a first start the system permission request is answered
 * "allow", as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + JobTest.server().url());
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // At most three screens; intent becomes null when a screen starts nothing within the wait,
        // which ends the loop.
        for (int screen = 0; intent != null && screen < 3; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                print("dialog", dialog.getWindow().getDecorView());
            }
            // A dialog with btnAgree is taken for the permission prompt; agreeing requests
            // permissions, which are granted in the shadow and then reported back to the activity.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btnAgree) != null) {
                dialog.findViewById(R.id.btnAgree).performClick();
                String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
                System.out.println("system permission request, answered allow: " + String.join(", ", asked));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                // A new int array is all zeros, which is PERMISSION_GRANTED for each permission.
                int[] results = new int[asked.length];
                activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, results);
            }
            intent = null;
            // Drains the main looper every 50 ms for up to 5 s, so delayed navigation has time to
            // run.
            for (long end = System.currentTimeMillis() + 5000; intent == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) intent = next; // not the system permission screen
            }
        }
    }

    private static void print(String screen, View root) {
        List<String> shown = new ArrayList<>();
        collect(root, shown);
        System.out.println("screen up: " + screen + " " + shown);
    }

    private static void collect(View view, List<String> shown) {
        // Hidden or gone views and everything under them are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Takes the text, or the hint in parentheses when the text is empty; newlines become
            // spaces so each entry prints on one line.
            String s = text.getText().length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!s.isEmpty()) shown.add(s.replace('\n', ' '));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), shown);
        }
    }
}
