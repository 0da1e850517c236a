/*
 * Binds the popup_spinner_items layout, whose root is itself the RecyclerView. bind therefore
 * looks up no children and exposes the same object both as rvSpinnerItems and through getRoot.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.syvotia.yc.R;

public final class PopupSpinnerItemsBinding implements ViewBinding
{

    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvSpinnerItems;

    private PopupSpinnerItemsBinding(
            @NonNull final RecyclerView rootView, @NonNull final RecyclerView rvSpinnerItems
    )
    {
        this.rootView = rootView;
        this.rvSpinnerItems = rvSpinnerItems;
    }

    @Override
    @NonNull
    public RecyclerView getRoot()
    {
        return rootView;
    }

    @NonNull
    public static PopupSpinnerItemsBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // Inflates without a parent, so the list is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSpinnerItemsBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // Attaching is kept out of the inflater call and done below only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.popup_spinner_items, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSpinnerItemsBinding bind(@NonNull final View rootView)
    {
        // An explicit null check, since no lookup would fail first; a null root throws a
        // NullPointerException with the message rootView.
        if (rootView == null)
        {
            throw new NullPointerException("rootView");
        }

        // The root is the list itself; a root of another type throws ClassCastException here.
        RecyclerView rvSpinnerItems = (RecyclerView) rootView;

        return new PopupSpinnerItemsBinding((RecyclerView) rootView, rvSpinnerItems);
    }
}
