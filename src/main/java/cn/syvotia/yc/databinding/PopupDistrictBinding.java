/*
 * Binds the popup_district layout, exposing a RecyclerView list and a title text under a
 * ConstraintLayout root. Both inflate overloads pass the new view to bind. bind requires both
 * children and throws with the resource name of the first one missing.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;

public final class PopupDistrictBinding implements ViewBinding
{

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    private PopupDistrictBinding(
            @NonNull final ConstraintLayout rootView, @NonNull final RecyclerView rvList,
            @NonNull final TextView tvTitle
    )
    {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static PopupDistrictBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // Convenience form that inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupDistrictBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // Passing parent lets the inflater create suitable layout params, while false keeps it
        // from attaching the view itself.
        View root = inflater.inflate(R.layout.popup_district, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupDistrictBinding bind(@NonNull final View rootView)
    {
        int id;
        // rvList is checked before tvTitle, so if both are missing the message names rvList.
        missingId:
        {
            id = R.id.rvList;
            // findChildViewById returns null when nothing under the root has this id, which
            // triggers the break below.
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null)
            {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null)
            {
                break missingId;
            }

            // The root is cast only after both lookups succeed.
            return new PopupDistrictBinding((ConstraintLayout) rootView, rvList, tvTitle);
        }
        // id still holds the value of the failed lookup, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
