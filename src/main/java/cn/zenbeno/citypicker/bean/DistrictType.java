/*
 * Holds a district category as a prefix, a name and an integer index, and makes it Parcelable so
 * it can be passed between Android components.
 */
package cn.zenbeno.citypicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行政区类型分类
 */
public class DistrictType implements Parcelable {

    /**
     * All three fields start as null or 0 from the no-argument constructor and are filled by the
     * setters.
     */
    private String preFix;
    private String name;
    private int index;

    public String getPreFix() {
        return preFix;
    }

    public void setPreFix(String preFix) {
        this.preFix = preFix;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public DistrictType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.preFix);
        dest.writeString(this.name);
        dest.writeInt(this.index);
    }

    protected DistrictType(Parcel in) {
        this.preFix = in.readString();
        this.name = in.readString();
        this.index = in.readInt();
    }

    public static final Creator<DistrictType> CREATOR = new Creator<DistrictType>() {
        @Override
        public DistrictType createFromParcel(Parcel source) {
            return new DistrictType(source);
        }

        @Override
        public DistrictType[] newArray(int size) {
            return new DistrictType[size];
        }
    };
}
