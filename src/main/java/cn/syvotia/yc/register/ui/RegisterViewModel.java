/*
 * Holds the registration screen's state as LiveData for the view to observe: field validation,
 * whether the send-code button is enabled, the countdown label, role and district lists, toast
 * text and the outcomes of sending a code and registering. Repository calls are subscribed here,
 * and their results are pushed into those holders. A successful sendCode sets time and starts a
 * Timer whose ticks pass through a Handler that counts down. While time is above zero, sendCode
 * and sendCodeDataChanged keep the send button off. register reads the district list, so that list
 * must be filled before register is called.
 */
package cn.syvotia.yc.register.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.zenbeno.citypicker.bean.District;
import cn.syvotia.yc.BuildConfig;
import cn.syvotia.yc.R;
import cn.syvotia.yc.bean.PropertyType;
import cn.syvotia.yc.data.Result;
import cn.syvotia.yc.data.user.RegisterBody;
import cn.syvotia.yc.register.data.RegisterRepository;
import cn.syvotia.yc.register.data.model.Role;
import cn.syvotia.yc.utils.PropertyValueUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterViewModel extends ViewModel {

    private static final String TAG = "RegisterViewModel";

    private MutableLiveData<RegisterFormState> registerFormState = new MutableLiveData<>();
    private MutableLiveData<Boolean> registerResult = new MutableLiveData<>();
    private MutableLiveData<String> sendCodeText = new MutableLiveData<>();
    private MutableLiveData<Boolean> sendCodeResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> btnSendState = new MutableLiveData<>();
    private MutableLiveData<String> codeUuid = new MutableLiveData<>();
    private MutableLiveData<List<Role>> roles = new MutableLiveData<>();
    private MutableLiveData<List<District>> district = new MutableLiveData<>();
    private MutableLiveData<String> toastMsg = new MutableLiveData<>();

    private RegisterRepository repository;

    RegisterViewModel(RegisterRepository repository) {
        this.repository = repository;
    }

    LiveData<RegisterFormState> getRegisterFormState() {
        return registerFormState;
    }

    public MutableLiveData<Boolean> getBtnSendState() {
        return btnSendState;
    }

    LiveData<Boolean> getRegisterResult() {
        return registerResult;
    }

    public MutableLiveData<String> getSendCodeText() {
        return sendCodeText;
    }

    public MutableLiveData<Boolean> getSendCodeResult() {
        return sendCodeResult;
    }

    public MutableLiveData<List<District>> getDistrict() {
        return district;
    }

    public MutableLiveData<String> getToastMsg() {
        return toastMsg;
    }

    public MutableLiveData<List<Role>> getRolesData() {
        return roles;
    }

    /**
     * Loads the role list into roles; on error only a toast is shown, and roles keeps its old
     * value.
     */
    public void getRoles() {
        repository.getRoles().subscribe(data -> {
            roles.setValue(data);
        }, (e) -> {
            Log.e(TAG, "getRoles: ", e);
            toastMsg.setValue("获取角色失败");
        });
    }

    public void sendCode(String phone) {
        repository.sendCode(phone).subscribe(rt -> {
            // While a countdown runs (time above zero) the button stays off whatever the result;
            // on success it is off because countDown is about to start.
            btnSendState.setValue(!(rt instanceof Result.Success) && time <= 0);
            if (rt instanceof Result.Success) {
                String data = ((Result.Success<String>) rt).getData();
                codeUuid.setValue(data);
                Log.i(TAG, "accept: " + data);
                toastMsg.setValue("验证码发送成功");
                // time is set before countDown, and the first tick fires at once, so a count of 60
                // shows 59s immediately.
                time = BuildConfig.COUNT_TIME;
                sendCodeResult.setValue(true);
                countDown();
            } else {
                Result.Error error = (Result.Error) rt;
                // The server's message is preferred; the fallback text is used when the error
                // carries no exception.
                String errorMsg = error.getError() != null ? error.getError().getMessage() : "验证码发送失败";
                // An empty uuid marks that no valid code is pending.
                codeUuid.setValue("");
                toastMsg.setValue(errorMsg);
                sendCodeResult.setValue(false);
            }
        }, e -> {
            Log.i(TAG, "accept: " + e);
            codeUuid.setValue("");
            toastMsg.setValue("验证码发送失败");
            sendCodeResult.setValue(false);
            btnSendState.setValue(time <= 0);
        });
    }

    /**
     * Seconds left in the resend countdown; it starts at 0, which counts as not counting down.
     */
    private int time;

    private Timer timer;

    /**
     * Ticks arrive on the timer's background thread and are forwarded here, so LiveData is set
     * with setValue on the handler's thread rather than the timer's.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message takes one second off; at zero the label goes back to its start text, the
            // timer stops and the send button is enabled again.
            time--;
            if (time <= 0) {
                sendCodeText.setValue("发送验证码");
                timer.cancel();
                btnSendState.setValue(true);
            } else {
                sendCodeText.setValue(time + "s");
            }
        }
    };

    private void countDown() {
        // A new Timer is made on each call and stored in timer, which the handler and onCleared
        // cancel.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage(1);
                mHandler.sendMessage(msg);
            }
        };
        // The first tick comes at once, then one every 1000 ms until the handler cancels the
        // timer.
        timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onCleared() {
        // The countdown ends with the screen, so the timer thread stops posting to the handler.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Joins the pac and display name of every entry in district into comma-separated strings, e.g.
     * two districts give "pacA,pacB"; the last comma is cut with substring, so the list must be
     * set and non-empty.
     */
    public void register(String username, String phone, String password, String code, String idNo) {
        StringBuffer pacBuffer = new StringBuffer();
        StringBuffer nameBuffer = new StringBuffer();
        for (District dt : district.getValue()) {
            pacBuffer.append(dt.getPac());
            pacBuffer.append(",");

            nameBuffer.append(dt.getDisplayName());
            nameBuffer.append(",");
        }
        RegisterBody body = new RegisterBody(username, phone, password, code, idNo,
                pacBuffer.substring(0, pacBuffer.length() - 1),
                nameBuffer.substring(0, nameBuffer.length() - 1));
        repository.register(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rt -> {
                    // The form state flag is true when the call failed and false when it
                    // succeeded.
                    registerFormState.setValue(new RegisterFormState(!(rt instanceof Result.Success)));
                    if (rt instanceof Result.Success) {
                        registerResult.setValue(true);
                        toastMsg.setValue("注册成功");
                    } else {
                        registerResult.setValue(false);
                        // On an error result the message comes from the error's exception, which
                        // must be non-null here.
                        toastMsg.setValue(((Result.Error) rt).getError().getMessage());
                    }
                }, e -> {
                    registerResult.setValue(false);
                    toastMsg.setValue("注册失败");
                    // Transport errors reset the form state the same way as a failed result.
                    registerFormState.setValue(new RegisterFormState(true));
                });
    }

    /**
     * Enables the send button only for a non-blank username, a phone the PHONE validator accepts
     * and no countdown in progress.
     */
    public void sendCodeDataChanged(String username, String phone) {
        btnSendState.setValue(isNotBlank(username) && PropertyValueUtils.INSTANCE.validValue(false, PropertyType.PHONE,
                phone) && time <= 0);
    }

    /**
     * Checks fields in order (username, then phone, then code) and reports only the first that
     * fails; each error id goes in its own constructor slot.
     */
    public void registerDataChanged(String username, String phone, String code) {
        if (!isNotBlank(username)) {
            registerFormState.setValue(new RegisterFormState(R.string.invalid_username, null, null,
                    null, null));
        } else if (!PropertyValueUtils.INSTANCE.validValue(false, PropertyType.PHONE, phone)){
            registerFormState.setValue(new RegisterFormState(null, R.string.invalid_phone, null,
                    null, null));
        } else if (!isCodeValid(code)) {
            registerFormState.setValue(new RegisterFormState(null, null, null, null, R.string.invalid_code));
        } else {
            registerFormState.setValue(new RegisterFormState(true));
        }
    }

    // Username must not be blank
    private boolean isNotBlank(String username) {
        if (TextUtils.isEmpty(username)) {
            return false;
        }
        return !username.trim().isEmpty();
    }

    private boolean isCodeValid(String code) {
        // Only the length is checked after trimming, so " 12345a " passes and "12345" fails.
        return code != null && code.trim().length() == 6;
    }
}
