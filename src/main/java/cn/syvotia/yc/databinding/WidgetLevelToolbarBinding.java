package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;
import cn.syvotia.yc.widget.toolbar.MapToolbarItem;

/** Viewbinding类 */
public final class WidgetLevelToolbarBinding implements ViewBinding {
    /**
     * Binding for widget_level_toolbar; every child field is non-null once bind returns, because
     * bind throws instead of building a partial binding.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final cn.syvotia.yc.widget.toolbar.MapToolbarItem toolbarLevel;

    @androidx.annotation.NonNull
    public final cn.syvotia.yc.widget.toolbar.MapToolbarItem toolbarZoomIn;

    @androidx.annotation.NonNull
    public final cn.syvotia.yc.widget.toolbar.MapToolbarItem toolbarZoomOut;

    private WidgetLevelToolbarBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull cn.syvotia.yc.widget.toolbar.MapToolbarItem toolbarLevel,
            @androidx.annotation.NonNull cn.syvotia.yc.widget.toolbar.MapToolbarItem toolbarZoomIn,
            @androidx.annotation.NonNull cn.syvotia.yc.widget.toolbar.MapToolbarItem toolbarZoomOut) {
        this.rootView = rootView;
        this.toolbarLevel = toolbarLevel;
        this.toolbarZoomIn = toolbarZoomIn;
        this.toolbarZoomOut = toolbarZoomOut;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static WidgetLevelToolbarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent, so the inflated root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WidgetLevelToolbarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the root is what inflate returns and can be bound;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.widget_level_toolbar, parent, false);
        // Needs a non-null parent when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static WidgetLevelToolbarBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id naming the first missing view for
        // the message below.
        missingId: {
            id = R.id.toolbarLevel;
            cn.syvotia.yc.widget.toolbar.MapToolbarItem toolbarLevel = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLevel == null) {
                break missingId;
            }

            id = R.id.toolbarZoomIn;
            cn.syvotia.yc.widget.toolbar.MapToolbarItem toolbarZoomIn = ViewBindings.findChildViewById(rootView, id);
            if (toolbarZoomIn == null) {
                break missingId;
            }

            id = R.id.toolbarZoomOut;
            cn.syvotia.yc.widget.toolbar.MapToolbarItem toolbarZoomOut = ViewBindings.findChildViewById(rootView, id);
            if (toolbarZoomOut == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
            return new WidgetLevelToolbarBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, toolbarLevel,
                    toolbarZoomIn, toolbarZoomOut);
        }
        // Reached only through a break; a missing view becomes a NullPointerException naming the
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
