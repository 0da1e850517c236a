/*
 * Binds the view_empty layout: an image and a text view inside a ConstraintLayout root. The root
 * is exposed both as clEmptyView and through getRoot, and both refer to the same object. The
 * inflate overloads end in bind, which requires both children and otherwise throws with the
 * missing view's resource name.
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

public final class ViewEmptyBinding implements ViewBinding
{

    @NonNull
    public final ConstraintLayout clEmptyView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvEmpty;

    private ViewEmptyBinding(
            @NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout clEmptyView,
            @NonNull final ImageView ivEmpty, @NonNull final TextView tvEmpty
    )
    {
        this.rootView = rootView;
        this.clEmptyView = clEmptyView;
        this.ivEmpty = ivEmpty;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ViewEmptyBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // Inflates with no parent, so the returned root is detached and has no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEmptyBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // The third argument is always false; when attachToParent is true the root is added below,
        // and a null parent then throws.
        View root = inflater.inflate(R.layout.view_empty, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEmptyBinding bind(@NonNull final View rootView)
    {
        int id;
        missingId:
        {
            // The cast comes before the lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException before any missing child is reported.
            ConstraintLayout clEmptyView = (ConstraintLayout) rootView;

            // ivEmpty is checked before tvEmpty, so if both are missing the exception names
            // ivEmpty.
            id = R.id.ivEmpty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null)
            {
                break missingId;
            }

            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null)
            {
                break missingId;
            }

            return new ViewEmptyBinding((ConstraintLayout) rootView, clEmptyView, ivEmpty, tvEmpty);
        }
        // id still holds the value from the failed lookup; getResourceName turns it into the name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
