/*
 * Dialog that lists the permissions not yet granted and reports the user's choice. The list of
 * missing permissions is built once in the constructor, so grants made after construction are not
 * reflected. Both buttons dismiss the dialog first and then call the listener.
 */
package cn.syvotia.yc.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import cn.syvotia.yc.databinding.DialogPermissionAuthorizeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Explains the storage, location and camera permissions still missing; agree hands those to the
 * listener, decline tells it to quit.
 */
public class PermissionDialog extends Dialog {
    private final List<String> permissions = new ArrayList<>();

    public PermissionDialog(Context context, OnPermissionAuthListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogPermissionAuthorizeBinding binding = DialogPermissionAuthorizeBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // Back presses and outside taps can't close it, so the user must pick agree or decline.
        setCancelable(false);
        // The order of these checks fixes the list order: storage, location, camera. If all are
        // granted, agree passes an empty list.
        check(Manifest.permission.WRITE_EXTERNAL_STORAGE, binding.vStore);
        check(Manifest.permission.ACCESS_FINE_LOCATION, binding.vLocation);
        check(Manifest.permission.CAMERA, binding.vCamera);
        binding.btnAgree.setOnClickListener(v -> {
            dismiss();
            // The listener receives the dialog's own list object, not a copy.
            listener.onAgree(permissions);
        });
        binding.btnDegree.setOnClickListener(v -> {
            dismiss();
            listener.onDisagree();
        });
    }

    // A granted permission's row is hidden and left out of the list.
    private void check(String permission, View row) {
        if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            row.setVisibility(View.GONE);
        } else {
            permissions.add(permission);
        }
    }

    public interface OnPermissionAuthListener {
        void onAgree(List<String> permissions);

        void onDisagree();

        void onAgreement(String title, String url);
    }
}
