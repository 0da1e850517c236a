package cn.syvotia.yc.utils;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.hjq.toast.ToastUtils;

/**
 * Toasts through ToastUtils; null or empty text shows nothing.
 */
public class TdtToastUtils {
    public static void show(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.show(text);
        }
    }

    public static void show(@StringRes int id) {
        show(Utils.getApp().getText(id));
    }
}
