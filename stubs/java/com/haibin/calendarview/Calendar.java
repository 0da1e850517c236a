// Stand-in for com.haibin.calendarview.Calendar (library not served): a day (month 1-12).
package com.haibin.calendarview;

public class Calendar {
    /**
     * Only year, month and day; the library's Calendar carries many more fields.
     */
    private int year, month, day;

    void set(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }
}
