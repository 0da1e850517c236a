/*
 * Checks how DistrictLevelUtils reads levels from 12-digit area codes split into 2, 2, 2, 3 and 3
 * digit segments. A code's level is set by its last non-zero segment, and shorter codes behave as
 * if padded with zeros.
 */
package cn.zenbeno.citypicker;

import static cn.zenbeno.citypicker.bean.DistrictLevel.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class DistrictLevelUtilsTest {
    @Test
    public void levelsFollowTheCodeSegments() {
        assertEquals(PROVINCE, DistrictLevelUtils.getLevelByCode("530000000000"));
        assertEquals(CITY, DistrictLevelUtils.getLevelByCode("530100000000"));
        assertEquals(COUNTY, DistrictLevelUtils.getLevelByCode("530115000000"));
        assertEquals(TOWN, DistrictLevelUtils.getLevelByCode("530115101000"));
        assertEquals(VILLAGE, DistrictLevelUtils.getLevelByCode("530115101001"));
        assertEquals(CITY, DistrictLevelUtils.getLevelByCode("5301"));
        assertEquals(TOWN, DistrictLevelUtils.getLevelByCode("530115001"));

        // The short code is the prefix up to the level: 6 digits for a county. With null, the
        // code's own level applies (town, so 9 digits).
        assertEquals("530115", DistrictLevelUtils.getShortDistrictCode("530115101001", COUNTY));
        assertEquals("530115101", DistrictLevelUtils.getShortDistrictCode("530115101000", null));
        assertEquals("530115", DistrictLevelUtils.getDistrictCodeByLevel(COUNTY, "530115101002"));
        assertEquals("530115101", DistrictLevelUtils.getDistrictCodeByLevel(TOWN, "530115101002"));
        // Same county 530115 but different towns 101 and 001.
        assertTrue(DistrictLevelUtils.levelEqual(COUNTY, "530115101001", "530115001001"));
        assertFalse(DistrictLevelUtils.levelEqual(TOWN, "530115101001", "530115001001"));

        // The parent is one level above the code's own: village 530115101001 gives TOWN.
        assertEquals(TOWN, DistrictLevelUtils.getParentLevel("530115101001"));
        assertEquals(COUNTY, DistrictLevelUtils.getParentLevel("530115101000"));
        assertEquals(PROVINCE, DistrictLevelUtils.getParentLevel("530100000000"));
    }
}
