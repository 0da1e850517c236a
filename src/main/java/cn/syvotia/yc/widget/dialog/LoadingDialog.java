/*
 * Dialog that shows a loading message; showLoading sets the text and opens it.
 */
package cn.syvotia.yc.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import cn.syvotia.yc.databinding.ViewLoadingBinding;

/**
 * Modal progress dialog with a message (view_loading).
 */
public class LoadingDialog extends Dialog {
    private final ViewLoadingBinding binding;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ViewLoadingBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // A transparent window background lets only the layout's own shape show, instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showLoading(String msg) {
        // Calling this again while the dialog is showing just replaces the message.
        binding.tvLoading.setText(msg);
        show();
    }
}
