/*
 * Pairs a chosen district with a longitude and latitude and makes the three Parcelable. The
 * district is nested with writeParcelable, which stores its class name ahead of its fields, and
 * both readers load it with District's class loader. The two coordinates follow as doubles in the
 * same order on write and read.
 */
package cn.zenbeno.citypicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DistrictResult implements Parcelable {

    private District district;
    private double lng;
    private double lat;

    public DistrictResult(District district, double lng, double lat) {
        this.district = district;
        this.lng = lng;
        this.lat = lat;
    }

    public District getDistrict() {
        return district;
    }

    public void setDistrict(District district) {
        this.district = district;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    @Override
    public String toString() {
        // Only the coordinates are printed, so lng 120.1 and lat 30.2 give {lng:120.1, lat:30.2};
        // the district is left out.
        return "{" +
                "lng:" + lng +
                ", lat:" + lat +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null district is allowed: writeParcelable writes a null marker and readParcelable
        // returns null for it.
        dest.writeParcelable(this.district, flags);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
    }

    public void readFromParcel(Parcel source) {
        this.district = source.readParcelable(District.class.getClassLoader());
        this.lng = source.readDouble();
        this.lat = source.readDouble();
    }

    protected DistrictResult(Parcel in) {
        this.district = in.readParcelable(District.class.getClassLoader());
        this.lng = in.readDouble();
        this.lat = in.readDouble();
    }

    public static final Creator<DistrictResult> CREATOR = new Creator<DistrictResult>() {
        @Override
        public DistrictResult createFromParcel(Parcel source) {
            return new DistrictResult(source);
        }

        @Override
        public DistrictResult[] newArray(int size) {
            return new DistrictResult[size];
        }
    };
}
