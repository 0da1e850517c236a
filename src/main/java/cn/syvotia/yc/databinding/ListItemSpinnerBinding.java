/*
 * Binds the list_item_spinner layout to fields for a tick image and a text view, with the
 * ConstraintLayout root returned by getRoot. The inflate overloads hand the new view to bind,
 * which requires both children to be present and throws a NullPointerException naming the first
 * one that is absent.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;

public final class ListItemSpinnerBinding implements ViewBinding
{

    @NonNull
    public final AppCompatImageView ivTick;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvText;

    private ListItemSpinnerBinding(
            @NonNull final ConstraintLayout rootView, @NonNull final AppCompatImageView ivTick,
            @NonNull final TextView tvText
    )
    {
        this.rootView = rootView;
        this.ivTick = ivTick;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ListItemSpinnerBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // Delegates with a null parent and false, so the result is detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemSpinnerBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // attachToParent is never passed to the inflater; when it is true, the branch below adds
        // the root with addView.
        View root = inflater.inflate(R.layout.list_item_spinner, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemSpinnerBinding bind(@NonNull final View rootView)
    {
        int id;
        // The labeled block acts as a single exit for every failed lookup, and id always names the
        // view that was being searched for at that moment.
        missingId:
        {
            id = R.id.ivTick;
            // findChildViewById searches the views beneath the root, and null means no child
            // carries this id.
            AppCompatImageView ivTick = ViewBindings.findChildViewById(rootView, id);
            if (ivTick == null)
            {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null)
            {
                break missingId;
            }

            // Casts the root only at this point, after both children were found.
            return new ListItemSpinnerBinding((ConstraintLayout) rootView, ivTick, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
