/*
 * Plain record of lng, lag, name and ownerName that can be passed in a Parcel. Fields are written
 * and read by position, so writeToParcel, readFromParcel and the Parcel constructor must keep the
 * same order.
 */
package cn.syvotia.yc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WaterCellar implements Parcelable {
    /**
     * The doubles default to 0.0 and the strings to null until set.
     */
    private double lng;
    private double lag;
    private String name;
    private String ownerName;

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLag() {
        return lag;
    }

    public void setLag(double lag) {
        this.lag = lag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two doubles, then two strings; a null string is written as null and reads back as null,
        // so name and ownerName may stay unset.
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lag);
        dest.writeString(this.name);
        dest.writeString(this.ownerName);
    }

    /**
     * Overwrites all four fields of an existing object, for a Parcel positioned where
     * writeToParcel began.
     */
    public void readFromParcel(Parcel source) {
        this.lng = source.readDouble();
        this.lag = source.readDouble();
        this.name = source.readString();
        this.ownerName = source.readString();
    }

    public WaterCellar() {
    }

    protected WaterCellar(Parcel in) {
        this.lng = in.readDouble();
        this.lag = in.readDouble();
        this.name = in.readString();
        this.ownerName = in.readString();
    }

    public static final Parcelable.Creator<WaterCellar> CREATOR = new Parcelable.Creator<WaterCellar>() {
        @Override
        public WaterCellar createFromParcel(Parcel source) {
            return new WaterCellar(source);
        }

        @Override
        public WaterCellar[] newArray(int size) {
            return new WaterCellar[size];
        }
    };
}
