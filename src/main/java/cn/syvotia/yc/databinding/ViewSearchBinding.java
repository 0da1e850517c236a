/*
 * Binds the view_search layout: a keyword edit text, a clear icon, a cancel text and a divider
 * view under a ConstraintLayout root. Both inflate overloads pass the new root to bind. bind looks
 * up the four children in order and returns a binding only when all are present; the first missing
 * one ends the search and is named in a NullPointerException. The class holds references only, and
 * sets no listeners or text.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;

public final class ViewSearchBinding implements ViewBinding
{

    @NonNull
    public final AppCompatEditText etKeyword;

    @NonNull
    public final AppCompatImageView ivClear;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final View vLine;

    private ViewSearchBinding(
            @NonNull final ConstraintLayout rootView, @NonNull final AppCompatEditText etKeyword,
            @NonNull final AppCompatImageView ivClear, @NonNull final TextView tvCancel,
            @NonNull final View vLine
    )
    {
        this.rootView = rootView;
        this.etKeyword = etKeyword;
        this.ivClear = ivClear;
        this.tvCancel = tvCancel;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ViewSearchBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // Inflates with no parent and without attaching, so the caller must add the root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // The inflater never attaches the view; the parent only shapes its layout params, and
        // attachToParent is handled by the branch below.
        View root = inflater.inflate(R.layout.view_search, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchBinding bind(@NonNull final View rootView)
    {
        int id;
        // Lookups run in the order etKeyword, ivClear, tvCancel, vLine; for example, with only
        // tvCancel missing, the first two lookups succeed, the break leaves id at R.id.tvCancel,
        // and vLine is never searched for.
        missingId:
        {
            id = R.id.etKeyword;
            // Typed as AppCompatEditText, so a view with this id but a different class fails here
            // with a ClassCastException rather than returning null.
            AppCompatEditText etKeyword = ViewBindings.findChildViewById(rootView, id);
            if (etKeyword == null)
            {
                break missingId;
            }

            id = R.id.ivClear;
            AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null)
            {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null)
            {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null)
            {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all four children were found.
            return new ViewSearchBinding((ConstraintLayout) rootView, etKeyword, ivClear, tvCancel,
                                         vLine
            );
        }
        // id still holds the failed lookup, and getResourceName turns it into a name of the form
        // package:id/tvCancel for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
