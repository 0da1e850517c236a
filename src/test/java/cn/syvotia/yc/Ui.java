package cn.syvotia.yc;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Finds what a user sees by its text and taps it, as the screens under test show it. */
final class Ui {
    private Ui() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the MotionLayout (it animates while drawn, in real time) to come to rest in state. */
    static void settle(MotionLayout root, int state) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        JobTest.waitFor("state " + state, () -> {
            root.draw(canvas);
            return root.getCurrentState() == state && (root.getProgress() == 0 || root.getProgress() == 1);
        });
    }

    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing text, or the nearest one up the tree that takes taps. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Shows text in an input row's field of that id (the user typing it). */
    static void type(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }

    /** Picks item in the drop-down the row's spinner opens, then closes it by tapping outside. */
    static void pick(View row, String shown, String item) {
        tap(row, shown);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView(), item);
        popup.dismiss();
        idle();
    }

    /** The plots the server keeps for the owner in the area, read as the search service gives them. */
    static List<JsonObject> storedPlots(String areaCode, String owner) throws Exception {
        String json = new OkHttpClient().newCall(new Request.Builder().url(JobTest.server().url()
                + "/ynyc/search/tobacco/getDocumentByUserName?localitycode=" + areaCode + "&landcontractorname=" + owner)
                .header("Authorization", "Bearer " + MMKV.defaultMMKV().decodeString("token")).build()).execute().body().string();
        List<JsonObject> plots = new ArrayList<>();
        for (JsonElement hit : JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("searchHits")) {
            plots.add(hit.getAsJsonObject().getAsJsonObject("content"));
        }
        return plots;
    }

    /** The root of the last shown dialog of that type (an update prompt may come up meanwhile). */
    static View dialog(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (type.isInstance(dialog)) found = dialog;
        assertNotNull("no " + type.getSimpleName(), found);
        return found.getWindow().getDecorView();
    }

    /** Waits until the dialog shows text (lists fill from the server), then taps it. */
    static void tapIn(Class<? extends Dialog> type, String text) {
        JobTest.waitFor(text, () -> find(dialog(type), text) != null);
        tap(dialog(type), text);
    }
}
