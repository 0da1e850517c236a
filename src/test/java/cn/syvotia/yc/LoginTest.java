/*
 * Drives the SMS-code login screen against the test server, one step at a time. The send button
 * depends on the phone length, and the login button depends on a code having been sent. An
 * unregistered phone and a wrong code are each refused with a toast and can be tried again. The
 * right code starts MainActivity with the user, stores the token and user in MMKV, and finishes
 * the login screen.
 */
package cn.syvotia.yc;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import cn.syvotia.yc.login.data.model.User;
import cn.syvotia.yc.login.ui.LoginActivity;
import cn.syvotia.yc.ui.MainActivity;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends JobTest {
    @Test
    public void smsCodeLoginSavesTokenAndOpensMain() {
        // These saved values are cleared so that no earlier login in this JVM is kept.
        MMKV.defaultMMKV().removeValueForKey("userPhone");
        MMKV.defaultMMKV().removeValueForKey("token");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.etPhone), code = login.findViewById(R.id.etCode);
        Button send = login.findViewById(R.id.btnSendCode), submit = login.findViewById(R.id.btnLogin);

        code.setText("123456");
        // Ten digits keep send disabled, and a six-digit code alone doesn't enable login.
        phone.setText("1380000000");
        assertFalse(send.isEnabled());
        assertFalse("no code sent yet", submit.isEnabled());
        // Eleven digits enable send, but the server refuses this number.
        phone.setText("13900000000");
        assertTrue(send.isEnabled());
        send.performClick();
        waitFor("unknown phone refused", () -> "该手机号未注册".equals(lastToast()));
        assertTrue(send.isEnabled());

        phone.setText("13800000002");
        send.performClick();
        waitFor("code sent", () -> "验证码发送成功".equals(lastToast()));
        // While the countdown runs, the button reads like "59s" and stays disabled.
        waitFor("countdown", () -> send.getText().toString().matches("\\d+s"));
        assertFalse(send.isEnabled());
        code.setText("12345");
        assertFalse(submit.isEnabled());
        String right = server().lastCode("13800000002");
        // This always picks a six-digit code that differs from the right one.
        code.setText(right.equals("000000") ? "111111" : "000000");
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor("wrong code refused", () -> "验证码错误".equals(lastToast()));
        assertTrue("retry allowed", submit.isEnabled());

        code.setText(right);
        submit.performClick();
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("王小明", main.<User>getParcelableExtra("user").getUserName());
        assertFalse(MMKV.defaultMMKV().getString("token", "").isEmpty());
        assertEquals("13800000002", MMKV.defaultMMKV().decodeParcelable("user", User.class).getPhone());
        assertTrue(login.isFinishing());
    }
}
