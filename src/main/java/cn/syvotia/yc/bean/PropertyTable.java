/*
 * Groups a list of PropertyField with a district code, a district name and a Geometry, and parcels
 * all four: the fields through PropertyField.CREATOR and the geometry as a nested Parcelable. The
 * write side and the read side keep the same order: properties, adCode, adName, geometry.
 */
package cn.syvotia.yc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A table of property fields (one plot, or the collect form) with the district it belongs to and
 * its geometry.
 */
public class PropertyTable<T> implements Parcelable {
    private List<PropertyField> properties;
    private String adCode;
    private String adName;
    private Geometry<T> geometry;

    public List<PropertyField> getProperties() {
        return properties;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAdName() {
        return adName;
    }

    /**
     * Code and name are set in one call so that both describe the same district.
     */
    public void setDistrict(String adCode, String adName) {
        this.adCode = adCode;
        this.adName = adName;
    }

    public Geometry<T> getGeometry() {
        return geometry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.properties);
        dest.writeString(this.adCode);
        dest.writeString(this.adName);
        dest.writeParcelable(this.geometry, flags);
    }

    /**
     * This is the only constructor, and it needs a Parcel.
     */
    protected PropertyTable(Parcel in) {
        this.properties = in.createTypedArrayList(PropertyField.CREATOR);
        this.adCode = in.readString();
        this.adName = in.readString();
        // The raw CREATOR drops T; Geometry's own reader picks double[] or List<double[]> from
        // geometryType.
        this.geometry = in.readParcelable(Geometry.class.getClassLoader());
    }

    public static final Parcelable.Creator<PropertyTable> CREATOR = new Parcelable.Creator<PropertyTable>() {
        @Override
        public PropertyTable createFromParcel(Parcel source) {
            return new PropertyTable(source);
        }

        @Override
        public PropertyTable[] newArray(int size) {
            return new PropertyTable[size];
        }
    };
}
