/*
 * Wraps the list_item_legend layout and exposes its two text views, tvColor and tvYears. Inflation
 * always goes through bind, which checks that both children exist before building the object and
 * otherwise throws with the missing view's name.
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

public final class ListItemLegendBinding implements ViewBinding
{

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvColor;

    @NonNull
    public final TextView tvYears;

    private ListItemLegendBinding(
            @NonNull final ConstraintLayout rootView, @NonNull final TextView tvColor,
            @NonNull final TextView tvYears
    )
    {
        this.rootView = rootView;
        this.tvColor = tvColor;
        this.tvYears = tvYears;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ListItemLegendBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemLegendBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // The parent is passed only so the inflater can work out layout params; the third argument
        // stays false and attaching is left to the following branch.
        View root = inflater.inflate(R.layout.list_item_legend, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemLegendBinding bind(@NonNull final View rootView)
    {
        int id;
        // Lookups run tvColor first and then tvYears, so if both are missing only tvColor's id is
        // reported.
        missingId:
        {
            id = R.id.tvColor;
            TextView tvColor = ViewBindings.findChildViewById(rootView, id);
            if (tvColor == null)
            {
                break missingId;
            }

            id = R.id.tvYears;
            TextView tvYears = ViewBindings.findChildViewById(rootView, id);
            if (tvYears == null)
            {
                break missingId;
            }

            // Here the root is cast after the lookups, so a root of the wrong type fails only when
            // both children were found.
            return new ListItemLegendBinding((ConstraintLayout) rootView, tvColor, tvYears);
        }
        // getResourceName converts the id kept from the failed lookup into a readable name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
