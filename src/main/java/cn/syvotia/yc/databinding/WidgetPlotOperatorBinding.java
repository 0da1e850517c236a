/*
 * Gives typed access to the four TextViews of the widget_plot_operator layout (tvBackSpace,
 * tvComplete, tvDelete, tvExit) and to its ConstraintLayout root. A caller gets an instance from
 * inflate, which creates the view tree and hands it to bind, or calls bind directly on an existing
 * view. bind either returns a binding whose fields are all found views or throws, so callers never
 * see a partly filled binding.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;

public final class WidgetPlotOperatorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvBackSpace;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvExit;

    private WidgetPlotOperatorBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvBackSpace, @NonNull TextView tvComplete,
            @NonNull TextView tvDelete, @NonNull TextView tvExit) {
        this.rootView = rootView;
        this.tvBackSpace = tvBackSpace;
        this.tvComplete = tvComplete;
        this.tvDelete = tvDelete;
        this.tvExit = tvExit;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPlotOperatorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPlotOperatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here only shapes the root's layout params; the view is added to parent by
        // the explicit addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_plot_operator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPlotOperatorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run in field order and stop at the first miss; id always holds the last
            // id tried, which is the one reported below.
            id = R.id.tvBackSpace;
            TextView tvBackSpace = ViewBindings.findChildViewById(rootView, id);
            if (tvBackSpace == null) {
                break missingId;
            }

            id = R.id.tvComplete;
            TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tvExit;
            TextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            return new WidgetPlotOperatorBinding((ConstraintLayout) rootView, tvBackSpace,
                    tvComplete, tvDelete, tvExit);
        }
        // The resource name of the missing id goes into the NullPointerException message, so a
        // layout lacking, say, tvDelete fails here naming that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
