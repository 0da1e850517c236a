package cn.zenbeno.citypicker.bean;

/**
 * District levels from the top down; value() is the ordinal, so callers can index with it.
 */
public enum DistrictLevel {
    PROVINCE, CITY, COUNTY, TOWN, VILLAGE;

    public int value() {
        return ordinal();
    }
}
