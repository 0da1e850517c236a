/*
 * Checks, under Robolectric, the first value and the validation rule for each PropertyType in
 * PropertyValueUtils. initValue gives each type its start as text, with a flag that turns numeric
 * starts into empty text; times and dates come back as epoch milliseconds in a string. validValue
 * judges text by whether it may be empty, then by its type.
 */
package cn.syvotia.yc.utils;

import static org.junit.Assert.*;

import cn.syvotia.yc.bean.PropertyType;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PropertyValueUtilsTest {
    private static final PropertyValueUtils U = PropertyValueUtils.INSTANCE;

    @Test
    public void startValues() {
        assertEquals("", U.initValue(PropertyType.NUMBER, true));
        assertEquals("0", U.initValue(PropertyType.NUMBER, false));
        assertEquals("", U.initValue(PropertyType.DECIMAL, true));
        assertEquals("0.0", U.initValue(PropertyType.DECIMAL, false));
        assertEquals("", U.initValue(PropertyType.TEXT, false));
        assertEquals("", U.initValue(null, false));
        // Only the shape is checked: 32 lowercase hex digits.
        assertTrue(U.initValue(PropertyType.UNICODE, false).matches("[0-9a-f]{32}"));
        long now = System.currentTimeMillis();
        // TIME gives the current time in milliseconds; the 5000 ms window allows for a slow run.
        assertTrue(Math.abs(Long.parseLong(U.initValue(PropertyType.TIME, true)) - now) < 5000);
        // A date starts at noon today.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(Long.parseLong(U.initValue(PropertyType.CALENDAR, true)));
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.DAY_OF_YEAR), day.get(Calendar.DAY_OF_YEAR));
        // 12 * 3600 = 43200 seconds into the day, that is 12:00:00 exactly.
        assertEquals(12 * 3600, day.get(Calendar.HOUR_OF_DAY) * 3600 + day.get(Calendar.MINUTE) * 60 + day.get(Calendar.SECOND));
    }

    @Test
    public void validValues() {
        // Empty passes only where the field may stay empty, and then no type rule applies.
        assertTrue(U.validValue(true, PropertyType.PHONE, ""));
        // null counts as empty here, just like "".
        assertTrue(U.validValue(true, PropertyType.PHONE, null));
        assertFalse(U.validValue(false, PropertyType.TEXT, ""));
        assertFalse(U.validValue(false, PropertyType.SELECTOR, null));
        // A selector needs only some text.
        assertTrue(U.validValue(false, PropertyType.SELECTOR, "2025"));
        // A phone number passes with 11 digits such as 139...; 10 or 12 digits, 129... or a letter
        // all fail.
        assertTrue(U.validValue(true, PropertyType.PHONE, "13912345678"));
        assertFalse(U.validValue(true, PropertyType.PHONE, "1391234567"));
        assertFalse(U.validValue(false, PropertyType.PHONE, "139123456789"));
        assertFalse(U.validValue(false, PropertyType.PHONE, "12912345678"));
        assertFalse(U.validValue(false, PropertyType.PHONE, "1391234567a"));
        // NUMBER and DECIMAL must be above zero, while AREA allows zero but not negatives.
        assertTrue(U.validValue(false, PropertyType.NUMBER, "1"));
        assertFalse(U.validValue(false, PropertyType.NUMBER, "0"));
        assertTrue(U.validValue(false, PropertyType.DECIMAL, "0.01"));
        assertFalse(U.validValue(false, PropertyType.DECIMAL, "0.00"));
        assertTrue(U.validValue(false, PropertyType.AREA, "0"));
        assertFalse(U.validValue(false, PropertyType.AREA, "-1"));
        // Text that is no number of the type fails the check.
        assertFalse(U.validValue(false, PropertyType.NUMBER, "1.5"));
        // Malformed numbers must give false rather than an exception.
        assertFalse(U.validValue(false, PropertyType.DECIMAL, "."));
        assertFalse(U.validValue(false, PropertyType.AREA, "1.2.3"));
        // ID_NO follows the ID-number rules, lowercase x included: a wrong check digit, 17
        // characters, month 13 or a birth year of 2099 fail.
        assertTrue(U.validValue(false, PropertyType.ID_NO, "11010519491231002x"));
        assertFalse(U.validValue(false, PropertyType.ID_NO, "110105194912310021"));
        assertFalse(U.validValue(false, PropertyType.ID_NO, "11010519491231002"));
        assertFalse(U.validValue(false, PropertyType.ID_NO, "110105194913310021"));
        assertFalse(U.validValue(false, PropertyType.ID_NO, "110105209912310029"));
    }
}
