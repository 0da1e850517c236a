/*
 * Binds the popup_table_menu layout, whose root is a LinearLayoutCompat. Because the root is the
 * menu, no child lookups happen, and llMenu and getRoot return the same object.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.syvotia.yc.R;

public final class PopupTableMenuBinding implements ViewBinding
{

    @NonNull
    public final LinearLayoutCompat llMenu;

    @NonNull
    private final LinearLayoutCompat rootView;

    private PopupTableMenuBinding(
            @NonNull final LinearLayoutCompat rootView,
            @NonNull final LinearLayoutCompat llMenu
    )
    {
        this.rootView = rootView;
        this.llMenu = llMenu;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot()
    {
        return rootView;
    }

    @NonNull
    public static PopupTableMenuBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // Delegates with a null parent and false, so the result has no parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupTableMenuBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // The parent only informs layout params; attaching is done by the branch below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.popup_table_menu, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupTableMenuBinding bind(@NonNull final View rootView)
    {
        // Rejects a null root with a NullPointerException whose message is rootView, because no
        // lookup runs that would catch it.
        if (rootView == null)
        {
            throw new NullPointerException("rootView");
        }

        // llMenu is the root cast to LinearLayoutCompat; any other root type throws
        // ClassCastException here.
        LinearLayoutCompat llMenu = (LinearLayoutCompat) rootView;

        return new PopupTableMenuBinding((LinearLayoutCompat) rootView, llMenu);
    }
}
