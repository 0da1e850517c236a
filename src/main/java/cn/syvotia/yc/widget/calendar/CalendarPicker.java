/*
 * Dialog around a calendar view. show scrolls the view to a given date before opening, and the
 * sure button passes the selected day back as a fresh Calendar.
 */
package cn.syvotia.yc.widget.calendar;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import cn.syvotia.yc.databinding.PickerCalendarBinding;

import java.util.Calendar;

/**
 * Date picker dialog; 确定 hands the picked day (00:00) to the listener.
 */
public class CalendarPicker extends Dialog {
    private final PickerCalendarBinding binding;

    public CalendarPicker(Context context, OnCalendarPickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = PickerCalendarBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.btnCancel.setOnClickListener(v -> dismiss());
        binding.btnSure.setOnClickListener(v -> {
            dismiss();
            // A new Calendar is built from the selection's millis, so the listener owns an object
            // independent of the widget.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(binding.calendarView.getSelectedCalendar().getTimeInMillis());
            listener.onPick(calendar);
        });
    }

    public void show(Calendar calendar) {
        // Calendar.MONTH counts from 0, so the +1 passes a month numbered from 1.
        binding.calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        show();
    }

    public interface OnCalendarPickListener {
        void onPick(Calendar calendar);
    }
}
