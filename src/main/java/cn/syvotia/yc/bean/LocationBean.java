/*
 * Copies one android.location.Location into final fields when it is built, so later changes to
 * that Location do not reach it; the getters hand the fields back as they are.
 */
package cn.syvotia.yc.bean;

import android.location.Location;

/**
 * One position fix as sent to the map (WGS84 from Android's location providers).
 */
public class LocationBean {
    /**
     * Fixed label: every instance reports WGS84, whatever fix it was built from.
     */
    private final String coordType = "WGS84";
    private final double lat;
    private final double lng;
    private final double alt;
    private final float accuracy;
    private final long time;

    public LocationBean(Location location) {
        this.lat = location.getLatitude();
        this.lng = location.getLongitude();
        this.alt = location.getAltitude();
        this.accuracy = location.getAccuracy();
        // Location.getTime() is milliseconds since the Unix epoch in UTC.
        this.time = location.getTime();
    }

    public String getCoordType() {
        return coordType;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getAlt() {
        return alt;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }
}
