/*
 * Binds the view_loading layout: a ProgressBar and a text view under a ConstraintLayout root. The
 * root is exposed both as loadingView and through getRoot, and both refer to the same object.
 * Inflation always goes through bind, which builds the object only when both children are found
 * and otherwise throws a NullPointerException naming the first one missing.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;

public final class ViewLoadingBinding implements ViewBinding
{

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView; bind passes the cast root for both constructor arguments.
     */
    @NonNull
    public final ConstraintLayout loadingView;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView tvLoading;

    private ViewLoadingBinding(
            @NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout loadingView,
            @NonNull final ProgressBar pbLoading, @NonNull final TextView tvLoading
    )
    {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.pbLoading = pbLoading;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ViewLoadingBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // Passes a null parent and false, so the loading view comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLoadingBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // Passing parent while always giving false lets the inflater derive layout params without
        // attaching; attaching is done by the branch below.
        View root = inflater.inflate(R.layout.view_loading, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLoadingBinding bind(@NonNull final View rootView)
    {
        int id;
        missingId:
        {
            // Cast first, before any lookup, so a root of the wrong type fails with
            // ClassCastException instead of the missing-view exception.
            ConstraintLayout loadingView = (ConstraintLayout) rootView;

            // id is updated before each lookup; if pbLoading is missing, the break leaves id at
            // R.id.pbLoading and tvLoading is never searched for.
            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null)
            {
                break missingId;
            }

            id = R.id.tvLoading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null)
            {
                break missingId;
            }

            return new ViewLoadingBinding((ConstraintLayout) rootView, loadingView, pbLoading, tvLoading);
        }
        // Runs only after a break; the resource name of the failed id becomes the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
