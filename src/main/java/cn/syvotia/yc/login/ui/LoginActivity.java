/*
 * Drives the phone-and-code login screen by wiring the layout's fields and buttons to a
 * LoginViewModel: every edit and click is forwarded to it, and the LiveData it posts back becomes
 * button states, labels, toasts and loading dialogs. A successful login applies stored area
 * settings on the beta build, opens MainActivity with the user and saves the user and phone to
 * MMKV, which initData reads to prefill the phone next time. The register screen is launched for a
 * result, so a newly registered phone can be copied into the field.
 */
package cn.syvotia.yc.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import cn.syvotia.yc.BuildConfig;
import cn.syvotia.yc.databinding.ActivityLoginBinding;
import cn.syvotia.yc.login.data.model.User;
import cn.syvotia.yc.register.ui.RegisterActivity;
import cn.syvotia.yc.ui.BaseActivity;
import cn.syvotia.yc.ui.MainActivity;
import cn.syvotia.yc.utils.AppUtils;
import cn.syvotia.yc.utils.StatusBarUtil;
import cn.syvotia.yc.utils.TdtToastUtils;

import com.tencent.mmkv.MMKV;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    private LoginViewModel loginViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        initStatusBar();

        // The factory is needed because LoginViewModel takes a repository in its constructor.
        loginViewModel = new ViewModelProvider(this, new LoginViewModelFactory())
                .get(LoginViewModel.class);

        loginViewModel.getLoginFormState().observe(this, loginFormState -> {
            if (loginFormState == null) {
                return;
            }
            // The ViewModel also posts form states after each login attempt, so this is what
            // re-enables the button that the click handler disabled.
            binding.btnLogin.setEnabled(loginFormState.isDataValid());
        });

        loginViewModel.getLoginResult().observe(this, loginResult -> {
            // The loading dialog is closed for every result, including a null failure, before the
            // user is checked.
            dismissLoading();
            if (loginResult == null) {
                return;
            }
            if (loginResult.getUser() != null) {
                // readSetting runs first so both the started screen and the saved copy carry any
                // overridden area values. finish() in goToMain doesn't end this method, so
                // saveToLocal still runs.
                User user=readSetting(loginResult.getUser());
                TdtToastUtils.show("登录成功");
                goToMain(user);
                saveToLocal(user);
            }
        });

        loginViewModel.getToastMsg().observe(this, msg->{
            TdtToastUtils.show(msg);
        });

        // 验证码发送按钮文字
        loginViewModel.getSendCodeText().observe(this, msg->{
            binding.btnSendCode.setText(msg);
        });

        // 验证码发送结果
        loginViewModel.getSendCodeResult().observe(this, sendFailed->{
            dismissLoading();
            // The ViewModel posts true here when sending failed, not when it succeeded.
            if(sendFailed){
                // 清空验证码输入框
                binding.etCode.setText("");
            }
        });

        // 发送验证码按钮状态
        loginViewModel.getSendCodeBtnState().observe(this, state->{
            if(state==null){
                return;
            }

            if(state.isValid()){
                // #03dac5
                binding.btnSendCode.setTextColor(Color.parseColor("#03dac5"));
            }else{
                // #a8a8a8
                binding.btnSendCode.setTextColor(Color.parseColor("#a8a8a8"));
            }
            // Enabled follows the same flag as the colour, so a phone error or a running countdown
            // leaves the button grey and unclickable.
            binding.btnSendCode.setEnabled(state.isValid());
        });

        // One watcher serves both fields, so an edit to either one re-checks the send-code button
        // and the whole form from the current text of both.
        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginViewModel.phoneChanged(binding.etPhone.getText().toString());
                loginViewModel.loginDataChanged(binding.etPhone.getText().toString(),
                        binding.etCode.getText().toString());
            }
        };
        binding.etCode.addTextChangedListener(afterTextChangedListener);
        binding.etPhone.addTextChangedListener(afterTextChangedListener);
        binding.etPhone.setOnEditorActionListener((v, actionId, event) -> {

            return false;
        });

        binding.btnLogin.setOnClickListener(v -> {
            // Disabled at once so a second tap can't start another request. It comes back through
            // the form state the ViewModel posts after the attempt.
            binding.btnLogin.setEnabled(false);
            showLoading("登录中...");
            loginViewModel.login(binding.etPhone.getText().toString(),
                    binding.etCode.getText().toString());
        });

        // 验证码发送点击事件
        binding.btnSendCode.setOnClickListener(v -> {
            // Re-enabled only by the button state the ViewModel posts later: after a failure, or
            // when a successful send's countdown ends.
            binding.btnSendCode.setEnabled(false);
            showLoading("获取验证码中...");
            loginViewModel.sendCode(binding.etPhone.getText().toString());
        });

        initData();

        // Result launchers must be registered before the activity is started, hence here in
        // onCreate. A result without data, such as a cancelled registration, leaves the field
        // unchanged.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (data == null) {
                return;
            }
            String phone = data.getStringExtra("phone");
            binding.etPhone.setText(phone);
            loginViewModel.phoneChanged(phone);
        });

        binding.tvRegister.setOnClickListener(v -> {
            launcher.launch(new Intent(this, RegisterActivity.class));
        });
    }

    private User readSetting(User user) {
        // Only the beta build applies the stored area code and name.
        if(TextUtils.equals(BuildConfig.DEBUG_APP_ID, BuildConfig.APPLICATION_ID)){
            String adCode = MMKV.defaultMMKV().decodeString("adCode");
            String adName = MMKV.defaultMMKV().decodeString("adName");
            if (!TextUtils.isEmpty(adCode)) {
                user.setAdCode(adCode);
            }
            if (!TextUtils.isEmpty(adName)) {
                user.setAdName(adName);
            }
        }
        return user;
    }

    /**
     * Setting the text also fires the watcher, so both buttons reflect the prefilled phone.
     */
    private void initData() {
        String phone = MMKV.defaultMMKV().decodeString("userPhone");
        if (!TextUtils.isEmpty(phone)) {
            binding.etPhone.setText(phone);
        }

        // 比对版本，更新版本
        AppUtils.checkNewVersion(this);
    }

    /**
     * The phone is also stored under its own key, which is the one initData reads.
     */
    private void saveToLocal(User user) {
        MMKV.defaultMMKV().encode("userPhone", user.getPhone());
        MMKV.defaultMMKV().encode("user", user);
    }

    private void initStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
    }

    private void goToMain(User user) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
        finish();
    }


}
