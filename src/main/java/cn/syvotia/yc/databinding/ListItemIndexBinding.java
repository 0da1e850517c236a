/*
 * Holds typed references to the image view and two text views of the list_item_index layout, so
 * callers need no lookups of their own. Both inflate overloads end in bind, which looks up each
 * required child in a fixed order. It builds the object only when all are found, and otherwise
 * throws with the missing view's resource name. clRoot and getRoot both return the same root
 * object.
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

public final class ListItemIndexBinding implements ViewBinding
{

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBox;

    @NonNull
    public final TextView tvDistrict;

    @NonNull
    public final TextView tvLabel;

    private ListItemIndexBinding(
            @NonNull final ConstraintLayout rootView, @NonNull final ConstraintLayout clRoot,
            @NonNull final AppCompatImageView ivBox, @NonNull final TextView tvDistrict,
            @NonNull final TextView tvLabel
    )
    {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivBox = ivBox;
        this.tvDistrict = tvDistrict;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ListItemIndexBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // Inflates with no parent, so the root gets no layout params from a container and is never
        // attached here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemIndexBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // Always passes false to the inflater, even when a parent is given, so the parent only
        // supplies layout params; attaching, if asked for, is done by the next lines.
        View root = inflater.inflate(R.layout.list_item_index, parent, false);
        // With attachToParent true and a null parent, addView throws a NullPointerException, so
        // that combination needs a real parent.
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemIndexBinding bind(@NonNull final View rootView)
    {
        int id;
        // id is set just before each lookup, so after a break it still holds the id that failed;
        // with tvDistrict absent it holds R.id.tvDistrict.
        missingId:
        {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // rather than the missing-view exception.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.ivBox;
            AppCompatImageView ivBox = ViewBindings.findChildViewById(rootView, id);
            if (ivBox == null)
            {
                break missingId;
            }

            id = R.id.tvDistrict;
            TextView tvDistrict = ViewBindings.findChildViewById(rootView, id);
            if (tvDistrict == null)
            {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null)
            {
                break missingId;
            }

            return new ListItemIndexBinding((ConstraintLayout) rootView, clRoot, ivBox, tvDistrict,
                                            tvLabel
            );
        }
        // Reached only through a break; the message ends with a name of the form
        // package:id/tvDistrict.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
