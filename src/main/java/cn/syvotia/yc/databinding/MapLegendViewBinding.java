/*
 * Gives typed access to the four legend rows of the map_legend_view layout; each row pairs a View
 * with an AppCompatTextView for one of the core, focus, new and ordinary entries. Inflation goes
 * through bind, which looks up all eight children in a fixed order: the four text views first,
 * then the four plain views. It builds the object only when every lookup succeeds; the first miss
 * stops the search and becomes the exception message.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;

public final class MapLegendViewBinding implements ViewBinding
{

    /**
     * The text views are grouped first, matching the order in which bind looks them up.
     */
    @NonNull
    public final AppCompatTextView tvLegendCore;

    @NonNull
    public final AppCompatTextView tvLegendFocus;

    @NonNull
    public final AppCompatTextView tvLegendNew;

    @NonNull
    public final AppCompatTextView tvLegendOrdinary;

    /**
     * Plain View fields give no typed text or image access; the shown code only finds them by id
     * and stores them.
     */
    @NonNull
    public final View vLegendCore;

    @NonNull
    public final View vLegendFocus;

    @NonNull
    public final View vLegendNew;

    @NonNull
    public final View vLegendOrdinary;

    @NonNull
    private final ConstraintLayout rootView;

    private MapLegendViewBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final AppCompatTextView tvLegendCore,
            @NonNull final AppCompatTextView tvLegendFocus,
            @NonNull final AppCompatTextView tvLegendNew,
            @NonNull final AppCompatTextView tvLegendOrdinary,
            @NonNull final View vLegendCore, @NonNull final View vLegendFocus,
            @NonNull final View vLegendNew, @NonNull final View vLegendOrdinary
    )
    {
        this.rootView = rootView;
        this.tvLegendCore = tvLegendCore;
        this.tvLegendFocus = tvLegendFocus;
        this.tvLegendNew = tvLegendNew;
        this.tvLegendOrdinary = tvLegendOrdinary;
        this.vLegendCore = vLegendCore;
        this.vLegendFocus = vLegendFocus;
        this.vLegendNew = vLegendNew;
        this.vLegendOrdinary = vLegendOrdinary;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static MapLegendViewBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapLegendViewBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // The parent supplies layout params, but attaching is decided separately by attachToParent
        // below.
        View root = inflater.inflate(R.layout.map_legend_view, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapLegendViewBinding bind(@NonNull final View rootView)
    {
        int id;
        // id tracks the current lookup; for example, if vLegendNew is missing, the six lookups
        // before it have already succeeded, the break leaves id at R.id.vLegendNew, and the two
        // views after it are never searched for.
        missingId:
        {
            // The text views are looked up before the plain views, so a layout missing both
            // tvLegendCore and vLegendCore reports tvLegendCore.
            id = R.id.tvLegendCore;
            AppCompatTextView tvLegendCore = ViewBindings.findChildViewById(rootView, id);
            if (tvLegendCore == null)
            {
                break missingId;
            }

            id = R.id.tvLegendFocus;
            AppCompatTextView tvLegendFocus = ViewBindings.findChildViewById(rootView, id);
            if (tvLegendFocus == null)
            {
                break missingId;
            }

            id = R.id.tvLegendNew;
            AppCompatTextView tvLegendNew = ViewBindings.findChildViewById(rootView, id);
            if (tvLegendNew == null)
            {
                break missingId;
            }

            id = R.id.tvLegendOrdinary;
            AppCompatTextView tvLegendOrdinary = ViewBindings.findChildViewById(rootView, id);
            if (tvLegendOrdinary == null)
            {
                break missingId;
            }

            id = R.id.vLegendCore;
            View vLegendCore = ViewBindings.findChildViewById(rootView, id);
            if (vLegendCore == null)
            {
                break missingId;
            }

            id = R.id.vLegendFocus;
            View vLegendFocus = ViewBindings.findChildViewById(rootView, id);
            if (vLegendFocus == null)
            {
                break missingId;
            }

            id = R.id.vLegendNew;
            View vLegendNew = ViewBindings.findChildViewById(rootView, id);
            if (vLegendNew == null)
            {
                break missingId;
            }

            id = R.id.vLegendOrdinary;
            View vLegendOrdinary = ViewBindings.findChildViewById(rootView, id);
            if (vLegendOrdinary == null)
            {
                break missingId;
            }

            // The root is cast only after all eight lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException at this point and not earlier.
            return new MapLegendViewBinding(
            (ConstraintLayout) rootView,
            tvLegendCore,
            tvLegendFocus,
            tvLegendNew,
            tvLegendOrdinary,
            vLegendCore,
            vLegendFocus,
            vLegendNew,
            vLegendOrdinary
            );
        }
        // Reached only by a break out of the block; getResourceName turns the saved numeric id
        // into a name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
