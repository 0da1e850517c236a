package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;

/**
 * Binding for widget_toolbar_item; icon, text and line must all exist, or bind throws instead of
 * returning.
 */
public final class WidgetToolbarItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ivToolbarIcon;

    @androidx.annotation.NonNull
    public final TextView tvToolbarText;

    @androidx.annotation.NonNull
    public final View vToolbarLine;

    private WidgetToolbarItemBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView ivToolbarIcon, @androidx.annotation.NonNull TextView tvToolbarText,
            @androidx.annotation.NonNull View vToolbarLine) {
        this.rootView = rootView;
        this.ivToolbarIcon = ivToolbarIcon;
        this.tvToolbarText = tvToolbarText;
        this.vToolbarLine = vToolbarLine;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static WidgetToolbarItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WidgetToolbarItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Root inflated detached so it is returned directly; attaching happens only on request
        // below.
        View root = inflater.inflate(R.layout.widget_toolbar_item, parent, false);
        // With attachToParent true, parent must be non-null or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static WidgetToolbarItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Recording each id before its lookup lets the error after the block report the first
        // missing view.
        missingId: {
            id = R.id.ivToolbarIcon;
            ImageView ivToolbarIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarIcon == null) {
                break missingId;
            }

            id = R.id.tvToolbarText;
            TextView tvToolbarText = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarText == null) {
                break missingId;
            }

            id = R.id.vToolbarLine;
            View vToolbarLine = ViewBindings.findChildViewById(rootView, id);
            if (vToolbarLine == null) {
                break missingId;
            }

            // ClassCastException if the layout root is not a ConstraintLayout.
            return new WidgetToolbarItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivToolbarIcon,
                    tvToolbarText, vToolbarLine);
        }
        // Runs only after a break, turning the missing id into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
