/*
 * Classifies 12-digit administrative codes into levels by checking which trailing digit groups are
 * all zeros, pads or truncates codes to a fixed length, and cuts a code down to the prefix that
 * belongs to a given level. Every public method first passes its input through getFullPac, so the
 * later fixed-offset checks and substrings always work on a 12-character string.
 */
package cn.zenbeno.citypicker;

import cn.zenbeno.citypicker.bean.DistrictLevel;

import static cn.zenbeno.citypicker.bean.DistrictLevel.CITY;
import static cn.zenbeno.citypicker.bean.DistrictLevel.COUNTY;
import static cn.zenbeno.citypicker.bean.DistrictLevel.PROVINCE;
import static cn.zenbeno.citypicker.bean.DistrictLevel.TOWN;
import static cn.zenbeno.citypicker.bean.DistrictLevel.VILLAGE;

public class DistrictLevelUtils {
    private static final String TAG = "DistrictLevelUtils";

    /**
     * Checks run from the deepest group up, so the first group that is not zero decides the level.
     * For example, "530102000000" has zeros at 9 and 6, but "02" at 4, so it is a COUNTY. An
     * all-zero tail below the first two digits stays PROVINCE.
     */
    public static DistrictLevel getLevelByCode(String adCode) {
        String code = getFullPac(adCode, 12);
        DistrictLevel level = PROVINCE;
        if (!code.startsWith("000", 9)) {
            level = VILLAGE;
        } else if (!code.startsWith("000", 6)) {
            level = TOWN;
        } else if (!code.startsWith("00", 4)) {
            level = COUNTY;
        } else if (!code.startsWith("00", 2)) {
            level = CITY;
        }
        return level;
    }

    // Truncates the code to the given length or pads it with trailing zeros.
    public static String getFullPac(String adCode, int length) {
        String code;
        if (length <= 0) {
            length = 12;
        }

        // A null code is replaced by a fixed default, so callers never get null back.
        if (adCode == null) {
            adCode = "530000000000";
        }

        // For example, "5301" with length 12 gets eight zeros and becomes "530100000000", while a
        // 15-character code is cut to its first 12.
        if (adCode.length() >= length) {
            code = adCode.substring(0, length);
        } else {
            code = adCode;
            length -= adCode.length();

            for (int i = 0; i < length; ++i) {
                code = code + "0";
            }
        }

        return code;
    }

    public static String getShortDistrictCode(String fullPac, DistrictLevel level) {
        String code = getFullPac(fullPac, 12);
        // A null level is derived from the padded code, so "5301" gives CITY and returns "5301".
        level = level != null ? level : getLevelByCode(code);
        switch (level) {
            case VILLAGE:
                return code.substring(0, 12);
            case TOWN:
                return code.substring(0, 9);
            case COUNTY:
                return code.substring(0, 6);
            case CITY:
                return code.substring(0, 4);
            case PROVINCE:
                return code.substring(0, 2);
            default:
                return code;
        }
    }

    public static String getDistrictCodeByLevel(DistrictLevel level, String code) {
        String pac = getFullPac(code, 12);
        if (level == PROVINCE) {
            return pac.substring(0, 2);
        } else if (level == CITY) {
            return pac.substring(0, 4);
        } else if (level == COUNTY) {
            return pac.substring(0, 6);
        } else if (level == TOWN) {
            return pac.substring(0, 9);
        } else {
            return code;
        }
    }

    /**
     * For example, CITY with "530102" and "530111" compares "5301" to "5301" and returns true.
     */
    public static boolean levelEqual(DistrictLevel level, String code1, String code2) {
        return getDistrictCodeByLevel(level, code1).equals(getDistrictCodeByLevel(level, code2));
    }

    public static DistrictLevel getParentLevel(String adCode) {
        DistrictLevel level = getLevelByCode(adCode);
        // Takes the entry of values() at position value() minus one, so the result depends on the
        // enum's declaration order lining up with value().
        return DistrictLevel.values()[level.value() - 1];
    }
}
