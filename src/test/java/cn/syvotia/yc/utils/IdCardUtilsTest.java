/*
 * Checks IdCardUtils.check on 18-character ID numbers: the check character must match, with X
 * accepted in either case, and the birth date must be a real day that is not in the future. Inputs
 * of 17 or 19 characters, or null, give false.
 */
package cn.syvotia.yc.utils;

import static org.junit.Assert.*;

import org.junit.Test;

public class IdCardUtilsTest {
    @Test
    public void checksLengthBirthDateAndCheckChar() {
        assertTrue(IdCardUtils.check("530115198506150023"));
        assertTrue(IdCardUtils.check("53011519900307123X"));
        assertTrue(IdCardUtils.check("53011519900307123x"));
        // 2000 is a leap year because it divides by 400.
        assertTrue(IdCardUtils.check("530115200002290014")); // leap day
        assertFalse(IdCardUtils.check("530115198506150024")); // check digit
        assertFalse(IdCardUtils.check("530115199003071235")); // X expected
        assertFalse(IdCardUtils.check("530115199902290014")); // no 29 Feb in 1999
        assertFalse(IdCardUtils.check("530115198513150021")); // month 13
        assertFalse(IdCardUtils.check("530115209901010013")); // future
        assertFalse(IdCardUtils.check("53011519850615002")); // 17 chars
        assertFalse(IdCardUtils.check("5301151985061500231"));
        assertFalse(IdCardUtils.check(null));
    }
}
