/*
 * Walks a registration from the login screen to a working account. It opens the register screen
 * from login, checks the role list loaded from the server, asks for a code for a taken phone and
 * then for a new one, and picks a village through three levels of the district picker. It then
 * retries with the taken phone, registers with the new one and hands the phone back to login. pick
 * waits because each picker level fills only after loading.
 */
package cn.syvotia.yc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvotia.yc.login.data.model.User;
import cn.syvotia.yc.login.ui.LoginActivity;
import cn.syvotia.yc.register.ui.RegisterActivity;
import cn.zenbeno.citypicker.MultiDistrictPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class RegisterTest extends JobTest {
    /**
     * A phone the server has not seen, used for the accepted code request and the registration.
     */
    private static final String PHONE = "13700000315";

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the district cell named so in the picker once its level has loaded. */
    private static void pick(Dialog picker, String name) {
        RecyclerView list = picker.findViewById(R.id.rvDistrict);
        // A one-slot array lets the lambda record the cell, since locals it captures must be
        // effectively final.
        View[] cell = new View[1];
        waitFor(name, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                // Only laid-out rows are children of the RecyclerView, so the wanted name must be
                // among the visible cells; if several match, the last one wins.
                if (child.getId() == R.id.tvText && name.equals(((TextView) child).getText().toString())) cell[0] = child;
            }
            return cell[0] != null;
        });
        cell[0].performClick();
    }

    @Test
    public void registerFromLoginReturnsPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvRegister).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), started.intent.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started.intent).setup().get();
        Spinner roles = register.findViewById(R.id.spRole);
        // The spinner fills from the server, so the test waits for all three roles before checking
        // the second.
        waitFor("roles", () -> roles.getAdapter() != null && roles.getAdapter().getCount() == 3);
        assertEquals("烟农", roles.getAdapter().getItem(1));

        View send = register.findViewById(R.id.btnSendCode), submit = register.findViewById(R.id.btnRegister);
        type(register, R.id.etName, "注册测试");
        type(register, R.id.etPhone, "13800000002");
        send.performClick();
        // A taken phone is refused and the send button stays enabled; a new phone disables it once
        // the code goes out.
        waitFor("code for a registered phone refused", () -> "该手机号已注册".equals(lastToast()));
        assertTrue(send.isEnabled());
        type(register, R.id.etPhone, PHONE);
        send.performClick();
        waitFor("code sent", () -> "验证码发送成功".equals(lastToast()));
        assertFalse(send.isEnabled());
        type(register, R.id.etPassword, "secret123");
        type(register, R.id.etIdNo, "530115199001011234");
        // The code the server last issued for PHONE is typed in as the user would; with every
        // field filled, submit becomes enabled.
        type(register, R.id.etCode, server().lastCode(PHONE));
        assertTrue(submit.isEnabled());

        // The picker descends district, town and village, and confirming shows the village name in
        // the field.
        register.findViewById(R.id.tvDistrict).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof MultiDistrictPicker);
        pick(picker, "晋宁区");
        pick(picker, "晋城镇");
        pick(picker, "福安村");
        picker.findViewById(R.id.btnSure).performClick();
        assertEquals("福安村", ((TextView) register.findViewById(R.id.tvDistrict)).getText().toString());

        // With the taken phone swapped in, submit fails with a toast, the button is enabled again
        // and the screen stays open.
        type(register, R.id.etPhone, "13800000002");
        submit.performClick();
        waitFor("duplicate phone not added", () -> "该手机号已注册".equals(lastToast()) && submit.isEnabled());
        assertFalse(register.isFinishing());
        type(register, R.id.etPhone, PHONE);
        submit.performClick();
        waitFor("registered", register::isFinishing);
        assertEquals("注册成功", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // Robolectric does not route results between activities, so the register screen's result
        // intent is delivered to login by hand; login then fills its phone field from it.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.etPhone)).getText().toString());
        // Signing in with the new phone proves the account exists and stored the chosen village's
        // code and name.
        User user = signIn(PHONE);
        assertEquals("530115101001", user.getAdCode());
        assertEquals("福安村", user.getAdName());
    }
}
