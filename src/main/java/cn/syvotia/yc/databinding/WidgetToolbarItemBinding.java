/*
 * Wraps the widget_toolbar_item layout, exposing its ConstraintLayout root plus an ImageView, a
 * TextView and a plain View found by id. inflate creates the tree and passes it to bind, and bind
 * can also be called alone on a view that already has these children. bind checks the children in
 * declaration order and throws on the first one absent, naming its resource id; otherwise the
 * private constructor stores all four references, which stay fixed for the life of the binding.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;

public final class WidgetToolbarItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivToolbarIcon;

    @NonNull
    public final TextView tvToolbarText;

    /**
     * Typed as plain View, so bind accepts any view class for this id.
     */
    @NonNull
    public final View vToolbarLine;

    private WidgetToolbarItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivToolbarIcon, @NonNull TextView tvToolbarText,
            @NonNull View vToolbarLine) {
        this.rootView = rootView;
        this.ivToolbarIcon = ivToolbarIcon;
        this.tvToolbarText = tvToolbarText;
        this.vToolbarLine = vToolbarLine;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetToolbarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetToolbarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView call below so that bind always receives the inflated
        // root itself, whether or not it joins parent.
        View root = inflater.inflate(R.layout.widget_toolbar_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetToolbarItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is overwritten before each search, so when the block is left by break it
            // identifies the view that was missing, e.g. vToolbarLine when the icon and text are
            // both present.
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

            return new WidgetToolbarItemBinding((ConstraintLayout) rootView, ivToolbarIcon,
                    tvToolbarText, vToolbarLine);
        }
        // Reached only through a break, which happens when a lookup returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
