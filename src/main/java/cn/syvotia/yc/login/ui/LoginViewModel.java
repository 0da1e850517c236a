/*
 * Holds the login screen's state as LiveData that the activity observes, and turns phone edits,
 * code requests and login attempts into repository calls and posted results. time is shared
 * between a one-second countdown and the send-code button checks: any value above zero means a
 * countdown is running and keeps the button disabled. codeUuid becomes non-empty only after a code
 * is sent successfully, and loginDataChanged treats the form as invalid until then. A timer thread
 * drives the countdown through a main-looper handler, so its LiveData updates run on the main
 * thread as setValue requires.
 */
package cn.syvotia.yc.login.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.syvotia.yc.BuildConfig;
import cn.syvotia.yc.R;
import cn.syvotia.yc.data.Result;
import cn.syvotia.yc.login.data.LoginRepository;
import cn.syvotia.yc.login.data.model.User;

import java.util.Timer;
import java.util.TimerTask;

public class LoginViewModel extends ViewModel {
    private static final String TAG = "LoginViewModel";

    private MutableLiveData<LoginFormState> loginFormState = new MutableLiveData<>();
    private MutableLiveData<LoginBtnState> sendCodeBtnState = new MutableLiveData<>();
    private MutableLiveData<String> sendCodeText = new MutableLiveData<>();
    private MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> sendCodeResult = new MutableLiveData<>();
    /**
     * Non-empty after a successful send and empty after a failed one.
     */
    private MutableLiveData<String> codeUuid = new MutableLiveData<>();
    // 消息提示
    private MutableLiveData<String> toastMsg = new MutableLiveData<>();

    /**
     * Seconds left in the send-code countdown. Zero or below means no countdown is running.
     */
    private int time;
    private Timer timer;

    /**
     * Each message is one tick. With time set to 3, the first tick runs at once and shows "2s",
     * the next shows "1s", and the third restores the label, stops the timer and re-enables the
     * button.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            time--;
            if (time <= 0) {
                sendCodeText.setValue("发送验证码");
                timer.cancel();
                sendCodeBtnState.setValue(new LoginBtnState(true));
            } else {
                sendCodeText.setValue(time + "s");
            }
        }
    };

    private LoginRepository loginRepository;

    LoginViewModel(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }

    public MutableLiveData<LoginBtnState> getSendCodeBtnState() {
        return sendCodeBtnState;
    }

    public MutableLiveData<String> getSendCodeText() {
        return sendCodeText;
    }

    LiveData<LoginFormState> getLoginFormState() {
        return loginFormState;
    }

    public MutableLiveData<Boolean> getSendCodeResult() {
        return sendCodeResult;
    }

    LiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    public void sendCode(String phone) {
        loginRepository.sendCode(phone).subscribe(result -> {
            boolean sendCode = result instanceof Result.Success;
            // On success the button stays disabled for the countdown. On failure it is enabled
            // only if no earlier countdown is still running.
            sendCodeBtnState.setValue(new LoginBtnState(!sendCode && time <= 0));
            // True reports a failed send, which makes the activity clear the code field.
            sendCodeResult.setValue(!sendCode);
            if (sendCode) {
                String uid = ((Result.Success<String>) result).getData();
                codeUuid.setValue("uuid");
                Log.i(TAG, "accept: " + uid);
                toastMsg.setValue("验证码发送成功");
                // Set before countDown because its first tick fires immediately and counts down
                // from this value.
                time = BuildConfig.COUNT_TIME;
                countDown();
            } else {
                Result.Error error = (Result.Error) result;
                // Falls back to a generic message when the error carries no exception.
                String msg = error.getError() != null ? error.getError().getMessage() : "验证码发送失败";
                codeUuid.setValue("");
                toastMsg.setValue(msg);
            }
        }, throwable -> {
            // A failed stream is handled like a failed send: codeUuid is cleared, and the button
            // is re-enabled unless a countdown is running.
            Log.i(TAG, "accept: " + throwable);
            codeUuid.setValue("");
            toastMsg.setValue("验证码发送失败");
            sendCodeResult.setValue(true);
            sendCodeBtnState.setValue(new LoginBtnState(time <= 0));
        });
    }

    /**
     * Each call creates a new Timer that posts a message every second with no initial delay. The
     * handler cancels it when time reaches zero.
     */
    private void countDown() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = mHandler.obtainMessage(1);
                mHandler.sendMessage(message);
            }
        };
        this.timer.schedule(task, 0, 1000);
    }

    @Override
    protected void onCleared() {
        // The countdown ends with the screen, so the timer thread stops posting to the handler.
        if (timer != null) {
            timer.cancel();
        }
    }

    public void login(String phone, String code) {
        loginRepository.login(phone, code).subscribe(result -> {
            final boolean login = result instanceof Result.Success;
            // After a success the form is marked invalid, which keeps the login button disabled.
            // After a failure it is marked valid so the user can retry.
            loginFormState.setValue(new LoginFormState(!login));
            final String msg = "登录失败";
            if (login) {
                User user = ((Result.Success<User>) result).getData();
                // A success without a user still posts a LoginResult, whose null user the activity
                // ignores, so only the toast reports it.
                if (user == null) {
                    toastMsg.setValue(msg);
                }
                loginResult.setValue(new LoginResult(user));
            } else {
                // Posting null lets the activity close its loading dialog without navigating.
                loginResult.setValue(null);
                String message = ((Result.Error) result).getError().getMessage();
                toastMsg.setValue(!TextUtils.isEmpty(message) ? message : msg);
            }
            Log.i(TAG, "accept: " + result);
        }, throwable -> {
            Log.e(TAG, "accept: ", throwable);
            loginResult.setValue(null);
            // Re-enables the login button after an error so the attempt can be repeated.
            loginFormState.setValue(new LoginFormState(true));

            toastMsg.setValue("登录失败");
        });
    }

    public void loginDataChanged(String phone, String code) {
        // Until a code has been sent, the form is invalid whatever the fields hold. The
        // missing-code error goes in the first error slot.
        if (TextUtils.isEmpty(codeUuid.getValue())) {
            loginFormState.setValue(new LoginFormState(R.string.invalid_get_code, null, null));
        } else {
            // The checks run in order, so only the first failing field's error is reported.
            if (!isPhoneValid(phone)) {
                loginFormState.setValue(new LoginFormState(null, R.string.invalid_phone, null));
            } else if (!isCodeValid(code)) {
                loginFormState.setValue(new LoginFormState(null, null, R.string.invalid_code));
            } else {
                loginFormState.setValue(new LoginFormState(true));
            }
        }
    }

    public MutableLiveData<String> getToastMsg() {
        return toastMsg;
    }


    /**
     * Kept separate from loginDataChanged because the send-code button depends only on the phone
     * and the countdown.
     */
    public void phoneChanged(String phone) {
        if (!isPhoneValid(phone)) {
            sendCodeBtnState.setValue(new LoginBtnState(R.string.invalid_phone));
        } else {
            sendCodeBtnState.setValue(new LoginBtnState(time <= 0));
        }
    }

    // Phone number must be 11 characters and match the phone pattern
    private boolean isPhoneValid(String phone) {
        if (phone == null) {
            return false;
        }
        if (phone.length() != 11) {
            return false;
        }
        return Patterns.PHONE.matcher(phone).matches();
    }

    private boolean isCodeValid(String code) {
        // Surrounding spaces are ignored: " 123456 " passes, while "12345" fails.
        return code != null && code.trim().length() == 6;
    }
}
