/*
 * Wraps a single District so it can be carried as a Parcelable. The district is written as one
 * nested parcelable. The CREATOR constructor and readFromParcel both read it back with District's
 * class loader, so any field added later must be written and read in the same order in all three
 * places.
 */
package cn.zenbeno.citypicker.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.zenbeno.citypicker.bean.District;

public class DistrictFeature implements Parcelable {

    private District attributes;

    public District getAttributes() {
        return attributes;
    }

    public void setAttributes(District attributes) {
        this.attributes = attributes;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.attributes, flags);
    }

    public void readFromParcel(Parcel parcel) {
        // Refills an existing instance in place instead of building a new one. It reads exactly
        // what writeToParcel wrote.
        this.attributes = parcel.readParcelable(District.class.getClassLoader());
    }

    public DistrictFeature() {
    }

    protected DistrictFeature(Parcel in) {
        this.attributes = in.readParcelable(District.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Parcelable.Creator<DistrictFeature> CREATOR = new Parcelable.Creator<DistrictFeature>() {
        @Override
        public DistrictFeature createFromParcel(Parcel source) {
            return new DistrictFeature(source);
        }

        @Override
        public DistrictFeature[] newArray(int size) {
            return new DistrictFeature[size];
        }
    };
}
