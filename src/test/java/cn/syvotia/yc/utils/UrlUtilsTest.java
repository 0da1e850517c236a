/*
 * Checks how getUrlByAdCode picks a YCZT FeatureServer service from an area code. service() cuts
 * the URL down to the service name with a regex; a non-matching URL would come back whole, so an
 * empty result means the method returned "".
 */
package cn.syvotia.yc.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlUtilsTest {
    private static String service(String adCode) {
        return UrlUtils.INSTANCE.getUrlByAdCode(adCode).replaceAll(".*/YCZT/(\\w+)/FeatureServer/$", "$1");
    }

    @Test
    public void countyAndTownPickTheServiceAndUnknownAreaGetsNone() {
        assertEquals("YQGHDK_JN", service("530115101001"));  // a village of a county served as a whole
        assertEquals("YQGHDK_JN", service("530115"));        // short codes are padded
        assertEquals("YQGHDK_AN", service("530181000000"));
        assertEquals("YQGHDK_DATA", service("530103001000"));
        // Within 530129 and 530128 the town digits matter, so towns 205, 201 and 106 or 208 and
        // 110 reach different services.
        assertEquals("YQGHDK_XD1", service("530129205000")); // counties split by town
        assertEquals("YQGHDK_XD", service("530129106001"));
        assertEquals("YQGHDK_XD2", service("530129201000"));
        assertEquals("YQGHDK_LQ4", service("530128208000"));
        assertEquals("YQGHDK_LQ", service("530128110000"));
        assertEquals("YQGHDK_SL", service("530126001000"));
        assertEquals("YQGHDK_SL2", service("530126106000"));
        assertEquals("", service("530112001000"));           // 西山区: not open
        assertEquals("", service("530000000000"));
    }
}
