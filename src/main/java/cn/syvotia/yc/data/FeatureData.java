/*
 * One feature as an attribute object and a geometry, bounded to TableProperty and ArcGisGeometry.
 * QueryFeatureRs holds a list of these, and TdtRepository.queryPois takes each one's attributes as
 * a PoiResult, skipping features whose attributes are null.
 */
package cn.syvotia.yc.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvotia.yc.bean.ArcGisGeometry;

public class FeatureData<T extends TableProperty,R extends ArcGisGeometry> implements Parcelable {
    private T attributes;
    private R geometry;

    public T getAttributes() {
        return attributes;
    }

    public void setAttributes(T attributes) {
        this.attributes = attributes;
    }

    public R getGeometry() {
        return geometry;
    }

    public void setGeometry(R geometry) {
        this.geometry = geometry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Attributes and geometry are written as values (both types are Serializable), and the Parcel
     * constructor and readFromParcel read them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.attributes);
        dest.writeValue(this.geometry);
    }

    /**
     * Overwrites both fields from the Parcel's current position, so the Parcel must sit at the
     * start of what writeToParcel wrote.
     */
    public void readFromParcel(Parcel source) {
        // A value of another type passes these casts and is only caught where it is used.
        this.attributes = (T) source.readValue(getClass().getClassLoader());
        this.geometry = (R) source.readValue(getClass().getClassLoader());
    }

    public FeatureData() {
    }

    /**
     * Used by CREATOR; it reads what writeToParcel writes.
     */
    protected FeatureData(Parcel in) {
        this.attributes = (T) in.readValue(getClass().getClassLoader());
        this.geometry = (R) in.readValue(getClass().getClassLoader());
    }

    /**
     * CREATOR makes a raw FeatureData; the generic types exist only at compile time.
     */
    public static final Parcelable.Creator<FeatureData> CREATOR = new Parcelable.Creator<FeatureData>() {
        @Override
        public FeatureData createFromParcel(Parcel source) {
            return new FeatureData(source);
        }

        @Override
        public FeatureData[] newArray(int size) {
            return new FeatureData[size];
        }
    };
}
