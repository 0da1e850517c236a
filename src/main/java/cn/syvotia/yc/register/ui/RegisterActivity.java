/*
 * Register screen that binds form widgets to RegisterViewModel. LiveData observers push button
 * states, labels, toasts, roles and chosen districts into the views, while text edits, clicks and
 * the district picker feed the view model. Registration and code requests show a loading dialog
 * that the matching result observer dismisses, and a successful registration finishes the screen
 * with the phone as its result.
 */
package cn.syvotia.yc.register.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.ArrayAdapter;

import androidx.lifecycle.ViewModelProvider;

import cn.syvotia.yc.databinding.ActivityRegisterBinding;
import cn.syvotia.yc.register.data.model.Role;
import cn.syvotia.yc.ui.BaseActivity;
import cn.syvotia.yc.utils.TdtToastUtils;
import cn.zenbeno.citypicker.MultiDistrictPicker;
import cn.zenbeno.citypicker.bean.District;
import cn.zenbeno.citypicker.bean.DistrictLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * Register form (name, phone + SMS code, password, id number, role, districts); on success it
 * returns the phone as the extra "phone" to the login screen.
 */
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {
    private RegisterViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate; binding is available after that call.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, new RegisterViewModelFactory()).get(RegisterViewModel.class);

        viewModel.getRegisterFormState().observe(this, state -> binding.btnRegister.setEnabled(state.isDataValid()));
        viewModel.getBtnSendState().observe(this, enabled -> binding.btnSendCode.setEnabled(enabled));
        viewModel.getSendCodeText().observe(this, text -> binding.btnSendCode.setText(text));
        // The dialog closes whatever the outcome; the send button itself is re-enabled only
        // through getBtnSendState.
        viewModel.getSendCodeResult().observe(this, ok -> dismissLoading());
        viewModel.getToastMsg().observe(this, msg -> TdtToastUtils.show(msg));
        viewModel.getRegisterResult().observe(this, ok -> {
            dismissLoading();
            if (ok) {
                // The phone is read from the field when the result arrives, not when register was
                // tapped.
                setResult(RESULT_OK, new Intent().putExtra("phone", binding.etPhone.getText().toString()));
                finish();
            }
        });
        viewModel.getRolesData().observe(this, roles -> {
            List<String> names = new ArrayList<>();
            // Names keep the order of roles, so a spinner position is also the index of its Role
            // in this list.
            for (Role role : roles) {
                names.add(role.getRoleName());
            }
            binding.spRole.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        });
        viewModel.getDistrict().observe(this, districts -> {
            StringBuilder names = new StringBuilder();
            for (District district : districts) {
                // Names are comma-joined with no trailing separator: districts A and B show as
                // "A,B".
                names.append(names.length() > 0 ? "," : "").append(district.getDisplayName());
            }
            binding.tvDistrict.setText(names);
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves three fields, so any edit re-validates with all of their
                // current values. Password and id number are not watched and only reach the view
                // model on register.
                String name = binding.etName.getText().toString();
                String phone = binding.etPhone.getText().toString();
                viewModel.sendCodeDataChanged(name, phone);
                viewModel.registerDataChanged(name, phone, binding.etCode.getText().toString());
            }
        };
        binding.etName.addTextChangedListener(watcher);
        binding.etPhone.addTextChangedListener(watcher);
        binding.etCode.addTextChangedListener(watcher);

        binding.btnSendCode.setOnClickListener(v -> {
            // The button is disabled at once so repeated taps can't send several requests before
            // the view model answers.
            binding.btnSendCode.setEnabled(false);
            showLoading("获取验证码中...");
            viewModel.sendCode(binding.etPhone.getText().toString());
        });
        binding.tvDistrict.setOnClickListener(v -> new MultiDistrictPicker(this, DistrictLevel.VILLAGE, true, list -> {
            // The chosen list goes straight into the view model's district LiveData, whose
            // observer above refreshes the label.
            viewModel.getDistrict().setValue(list);
            return true;
        }).show());
        binding.btnRegister.setOnClickListener(v -> {
            // register() joins the chosen districts, so it needs at least one.
            if (viewModel.getDistrict().getValue() == null || viewModel.getDistrict().getValue().isEmpty()) {
                TdtToastUtils.show("请选择所属区域");
                return;
            }
            // Only the form-state observer turns this button back on; the register result does
            // not.
            binding.btnRegister.setEnabled(false);
            showLoading("注册中...");
            viewModel.register(binding.etName.getText().toString(), binding.etPhone.getText().toString(),
                    binding.etPassword.getText().toString(), binding.etCode.getText().toString(),
                    binding.etIdNo.getText().toString());
        });
        // Roles load on every onCreate, including after a configuration change, and fill the
        // spinner through getRolesData.
        viewModel.getRoles();
    }
}
