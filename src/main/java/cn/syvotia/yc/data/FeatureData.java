package cn.syvotia.yc.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvotia.yc.bean.ArcGisGeometry;

/**
 * One feature from a query result: T is the attribute record and R its geometry.
 */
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
     * Nothing is written here, and the Parcel constructor and readFromParcel read nothing, so the
     * two sides stay matched.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public void readFromParcel(Parcel source) {
    }

    public FeatureData() {
    }

    /**
     * Used by CREATOR; it reads nothing, to match writeToParcel.
     */
    protected FeatureData(Parcel in) {
    }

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
