// Stand-in for com.haibin.calendarview.CalendarView (library not served): wraps the platform
// CalendarView and keeps the day the user picked (month 1-12).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Built on the platform CalendarView here; the library's CalendarView is its own FrameLayout-based
 * view.
 */
public class CalendarView extends android.widget.CalendarView {
    private final Calendar selected = new Calendar();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar c = java.util.Calendar.getInstance();
        selected.set(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
        setOnDateChangeListener((view, year, month, day) -> selected.set(year, month + 1, day));
    }

    public void scrollToCalendar(int year, int month, int day) {
        selected.set(year, month, day);
        setDate(selected.getTimeInMillis());
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }
}
