/*
 * Feeds TdtUpdateParser JSON built from a version, a force flag and a size, and checks which
 * versions count as updates and how force and size are read back.
 */
package cn.zenbeno.update;

import static org.junit.Assert.*;

import com.xuexiang.xupdate.entity.UpdateEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app is 1.0.15. */
@RunWith(RobolectricTestRunner.class)
public class TdtUpdateParserTest {
    private static UpdateEntity parse(String version, String force, String size) {
        return new TdtUpdateParser().parseJson("{\"version\":\"" + version + "\",\"forceUpdate\":\"" + force
                + "\",\"size\":\"" + size + "\",\"url\":\"http://h/a.apk\"}");
    }

    @Test
    public void onlyNewerVersionsAreUpdates() {
        for (String v : new String[]{"1.0.16", "1.1.0", "2.0.0", "1.0.100", "1.0.15.1"}) assertTrue(v, parse(v, "0", "1").isHasUpdate());
        for (String v : new String[]{"1.0.15", "1.0.9", "1.0.14", "0.9.20", "0.1.99"}) assertFalse(v, parse(v, "0", "1").isHasUpdate());
    }

    @Test
    public void forceFlagAndSizeInKb() {
        UpdateEntity e = parse("1.0.16", "1", "2.5");
        assertTrue(e.isForce());
        // The size is taken as megabytes times 1024: 2.5 gives 2560.
        assertEquals(2560, e.getSize());
        assertEquals("http://h/a.apk", e.getDownloadUrl());
        e = parse("1.0.16", "0", "0.01");
        assertFalse(e.isForce());
        // 0.01 times 1024 is 10.24, truncated to 10; a size that is not a number gives 0.
        assertEquals(10, e.getSize());
        assertEquals(0, parse("1.0.16", "0", "?").getSize());
    }
}
