/*
 * Holds typed references to the root ConstraintLayout and the three MapToolbarItem children of the
 * widget_level_toolbar layout. Both inflate overloads end in bind, and a view that is already
 * inflated can also be passed straight to bind. bind looks up each child by id in a fixed order
 * and builds an instance only when all three exist. The private constructor sets every field once,
 * so a binding never changes which views it points at.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;
import cn.syvotia.yc.widget.toolbar.MapToolbarItem;

/** Viewbinding类 */
public final class WidgetLevelToolbarBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns it so callers can place
     * it in a hierarchy.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MapToolbarItem toolbarLevel;

    @NonNull
    public final MapToolbarItem toolbarZoomIn;

    @NonNull
    public final MapToolbarItem toolbarZoomOut;

    private WidgetLevelToolbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull MapToolbarItem toolbarLevel,
            @NonNull MapToolbarItem toolbarZoomIn,
            @NonNull MapToolbarItem toolbarZoomOut) {
        this.rootView = rootView;
        this.toolbarLevel = toolbarLevel;
        this.toolbarZoomIn = toolbarZoomIn;
        this.toolbarZoomOut = toolbarZoomOut;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetLevelToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetLevelToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params without adding the
        // view; adding happens below only on request, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.widget_level_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetLevelToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step stores its id before searching, so after a break, id names the first child
            // not found; for example, with only toolbarLevel present, the message names
            // toolbarZoomIn.
            id = R.id.toolbarLevel;
            MapToolbarItem toolbarLevel = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLevel == null) {
                break missingId;
            }

            id = R.id.toolbarZoomIn;
            MapToolbarItem toolbarZoomIn = ViewBindings.findChildViewById(rootView, id);
            if (toolbarZoomIn == null) {
                break missingId;
            }

            id = R.id.toolbarZoomOut;
            MapToolbarItem toolbarZoomOut = ViewBindings.findChildViewById(rootView, id);
            if (toolbarZoomOut == null) {
                break missingId;
            }

            return new WidgetLevelToolbarBinding((ConstraintLayout) rootView, toolbarLevel,
                    toolbarZoomIn, toolbarZoomOut);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
