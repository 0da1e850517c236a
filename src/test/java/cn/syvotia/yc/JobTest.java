package cn.syvotia.yc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import cn.syvotia.yc.data.user.LoginRs;
import cn.syvotia.yc.login.data.model.User;
import cn.syvotia.yc.ui.MainActivity;
import cn.syvotia.yc.ui.main.HomeViewModel;
import cn.syvotia.yc.utils.JsonUtils;
import cn.syvotia.yc.web.WebJsClient;

import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.WebView;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Runs a job through the app as Robolectric hosts it, against the stand-in server (one per JVM,
 * its URL in the "yc.server" setting). The map page's part is played through the "native"
 * interface the app registers on its WebView.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    private static StandInServer server;

    protected static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("yc.server", server.url());
        }
        return server;
    }

    @Before
    public void setUpHost() {
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    /** Runs the main looper until the condition holds (background work answers through it). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through the server as the login screen does and keeps token and user as the app does. */
    protected static User signIn(String phone) throws Exception {
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url(server().url() + "/api/getPhoneCode?phonenumber=" + phone).build()).execute().close();
        String body = "{\"phoneNumber\":\"" + phone + "\",\"phoneCode\":\"" + server().lastCode(phone) + "\"}";
        String json = client.newCall(new Request.Builder().url(server().url() + "/api/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().body().string();
        LoginRs rs = JsonUtils.getInstance().fromJson(json, LoginRs.class);
        MMKV.defaultMMKV().encode("token", rs.getToken());
        MMKV.defaultMMKV().encode("user", rs.getUser());
        return rs.getUser();
    }

    /** Opens the main screen for a signed-in user and lets the page report initComplete. */
    protected static MainActivity openMain(String phone) throws Exception {
        User user = signIn(phone);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("user", user)).setup();
        MainActivity activity = controller.get();
        page(activity, "{\"method\":\"initComplete\"}");
        return activity;
    }

    /** Waits for the next activity the given one starts. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("next screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** What the map page does: calls the app's "native" interface with a JSON message. */
    protected static String page(Activity activity, String json) {
        WebJsClient client = new ViewModelProvider((MainActivity) activity).get(HomeViewModel.class).getWebJsClient();
        String answer = client.new AndroidNative().invoke(json);
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    /** The last JavaScript the app evaluated in the map page. */
    protected static String lastJs(Activity activity) {
        WebView webView = activity.findViewById(R.id.webView);
        return shadowOf((android.webkit.WebView) webView.getView()).getLastEvaluatedJavascript();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
