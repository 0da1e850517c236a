/*
 * Checks the update flow on the login screen: the server reports a newer version, an AlertDialog
 * offers it, and accepting downloads the package into the app's external downloads folder. It then
 * starts an install view intent through the app's FileProvider, and the saved file must hold
 * exactly the bytes the server sent.
 */
package cn.syvotia.yc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.syvotia.yc.login.ui.LoginActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class UpdateCheckTest extends JobTest {
    @Test
    public void newerVersionIsPromptedDownloadedAndInstalled() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor("update prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("发现新版本 1.0.16", title.getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A one-slot array holds the intent the lambda finds, since captured locals must be
        // effectively final.
        Intent[] install = new Intent[1];
        waitFor("install intent", () -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content", install[0].getData().getScheme());
        assertEquals("cn.syvotia.yc.fileprovider", install[0].getData().getAuthority());
        // The content URI's last path segment is the file's name in the downloads folder; the
        // dialog is closed once the install starts.
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), install[0].getData().getLastPathSegment());
        assertEquals("stand-in APK 1.0.16\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertFalse(dialog.isShowing());
    }
}
