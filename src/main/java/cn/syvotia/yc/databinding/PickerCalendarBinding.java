/*
 * Binds the picker_calendar layout: cancel and confirm buttons, a CalendarView from the
 * com.haibin.calendarview library, a title text and a divider view, under a ConstraintLayout root.
 * The inflate overloads always finish in bind. bind checks the five children in order and builds
 * the object only when all exist, otherwise throwing a NullPointerException that names the first
 * missing id. The binding only hands out references; it adds no listeners and sets no state.
 */
package cn.syvotia.yc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.yc.R;

import com.haibin.calendarview.CalendarView;

public final class PickerCalendarBinding implements ViewBinding
{

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSure;

    /**
     * Typed as the library's CalendarView, so bind's lookup returns that class directly without a
     * separate cast.
     */
    @NonNull
    public final CalendarView calendarView;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vLine;

    private PickerCalendarBinding(
            @NonNull final ConstraintLayout rootView, @NonNull final Button btnCancel,
            @NonNull final Button btnSure, @NonNull final CalendarView calendarView,
            @NonNull final TextView tvTitle, @NonNull final View vLine
    )
    {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSure = btnSure;
        this.calendarView = calendarView;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static PickerCalendarBinding inflate(@NonNull final LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerCalendarBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // The third argument is always false; if attachToParent is true, the root is attached by
        // the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.picker_calendar, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerCalendarBinding bind(@NonNull final View rootView)
    {
        int id;
        // Five lookups run in the order btnCancel, btnSure, calendarView, tvTitle, vLine; id
        // always holds the one in progress, so a break reports exactly that view.
        missingId:
        {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null)
            {
                break missingId;
            }

            id = R.id.btnSure;
            Button btnSure = ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null)
            {
                break missingId;
            }

            id = R.id.calendarView;
            // If the view with this id has another type, the generic lookup fails with a
            // ClassCastException here rather than by returning null.
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null)
            {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null)
            {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null)
            {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every child lookup has passed.
            return new PickerCalendarBinding((ConstraintLayout) rootView, btnCancel, btnSure,
                                             calendarView, tvTitle, vLine
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
