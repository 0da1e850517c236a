/*
 * Shows a stored timestamp in a tappable label and lets the user pick a new date with a
 * CalendarPicker. value holds epoch milliseconds as a decimal string. The label only formats that
 * string, and getValue returns it unchanged.
 */
package cn.syvotia.yc.widget.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import cn.syvotia.yc.R;
import cn.syvotia.yc.bean.PropertyField;
import cn.syvotia.yc.bean.PropertyType;
import cn.syvotia.yc.utils.TimeUtils;
import cn.syvotia.yc.widget.calendar.CalendarPicker;

public class CalendarInput extends TdtEditorInput {
    private static final String TAG = "CalendarInput";

    private TextView tvCalendar;

    public CalendarInput(Context context, PropertyField field) {
        super(context, field);
        initView();
    }

    /**
     * The text is right-aligned with a trailing down arrow. A height of 0, with top and bottom
     * tied to the parent, stretches the label to the full height of the row.
     */
    private void initView() {
        tvCalendar = new TextView(getContext());
        tvCalendar.setId(R.id.tvInputDistrict);

        tvCalendar.setBackgroundResource(R.drawable.item_selector);
        Drawable arrow = getResources().getDrawable(R.mipmap.ic_arrow_down_grey);
        tvCalendar.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null);
        constraintSet.constrainHeight(R.id.tvInputDistrict, 0);
        constraintSet.constrainWidth(R.id.tvInputDistrict, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        tvCalendar.setTextColor(getResources().getColor(R.color.cl_666666));
        tvCalendar.setTextSize(14);
        tvCalendar.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tvCalendar.setPadding(margin4, 0, margin4, 0);
        constraintSet.connect(R.id.tvInputDistrict, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.tvInputDistrict, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.tvInputDistrict, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin4);
        addView(tvCalendar);
        // A stored value must parse as a long. TIME shows the date and time, CALENDAR shows the
        // date only, and any other type leaves the label without text.
        if (!TextUtils.isEmpty(value)) {
            if (propertyType == PropertyType.TIME) {
                tvCalendar.setText(TimeUtils.millis2String(Long.parseLong(value), "yyyy年MM月dd日 HH:mm:ss"));
            } else if (propertyType == PropertyType.CALENDAR) {
                tvCalendar.setText(TimeUtils.millis2String(Long.parseLong(value), "yyyy年MM月dd日"));
            }
        } else {
            if (!TextUtils.isEmpty(hint)) {
                tvCalendar.setText(hint);
            } else {
                tvCalendar.setText("请选择时间");
            }
        }
        TransitionManager.beginDelayedTransition(this);
        constraintSet.applyTo(this);
        initListener();
    }

    private void initListener() {
        tvCalendar.setOnClickListener(v -> {
            // A non-editable input still receives taps but ignores them here.
            if (!editable) {
                return;
            }
            CalendarPicker picker = new CalendarPicker(getContext(), calendar -> {
                if (calendar != null) {
                    // The picked moment replaces value and is shown with the date-only pattern. A
                    // null result changes nothing.
                    value = String.valueOf(calendar.getTimeInMillis());
                    tvCalendar.setText(TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy年MM月dd日"));
                }
            });
            picker.setCanceledOnTouchOutside(false);
            java.util.Calendar c = java.util.Calendar.getInstance();
            // 尚未选择时默认显示当前日期
            if (!TextUtils.isEmpty(getValue())) {
                c.setTimeInMillis(Long.parseLong(getValue()));
            }
            picker.show(c);
        });
    }

    @Override
    public String getValue() {
        return value;
    }
}
