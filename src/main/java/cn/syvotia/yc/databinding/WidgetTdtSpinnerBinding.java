/*
 * Binds the widget_tdt_spinner layout, whose root is itself a TextView, so there are no child
 * lookups and a binding exposes that one view both as its root and as tvValue.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvotia.yc.R;

public final class WidgetTdtSpinnerBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as rootView, because bind passes the root for both constructor arguments.
     */
    @NonNull
    public final TextView tvValue;

    private WidgetTdtSpinnerBinding(@NonNull TextView rootView, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvValue = tvValue;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetTdtSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetTdtSpinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_tdt_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetTdtSpinnerBinding bind(@NonNull View rootView) {
        // A null argument throws NullPointerException with the message "rootView" before the casts
        // run; a root that is not a TextView fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new WidgetTdtSpinnerBinding((TextView) rootView, (TextView) rootView);
    }
}
