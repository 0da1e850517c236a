/*
 * Query response holding a list of FeatureData with the same type bounds. TdtAPIService.queryPoi
 * returns it for points, and TdtRepository.queryPois checks the list for null before reading it.
 * Through a Parcel the list is written with writeList and read back into a new ArrayList.
 */
package cn.syvotia.yc.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvotia.yc.bean.ArcGisGeometry;

import java.util.ArrayList;
import java.util.List;

public class QueryFeatureRs<T extends TableProperty,R extends ArcGisGeometry> implements Parcelable {
    private List<FeatureData<T,R>> features;

    public List<FeatureData<T,R>> getFeatures() {
        return features;
    }

    public void setFeatures(List<FeatureData<T,R>> features) {
        this.features = features;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each FeatureData element is Parcelable, so it is written with its class name and rebuilt
        // through FeatureData.CREATOR.
        dest.writeList(this.features);
    }

    public void readFromParcel(Parcel source) {
        this.features = new ArrayList<FeatureData<T,R>>();
        // Class names in the Parcel are resolved with FeatureData's class loader.
        source.readList(this.features, FeatureData.class.getClassLoader());
    }

    public QueryFeatureRs() {
    }

    /**
     * Used by CREATOR; it reads the feature list back as readFromParcel does.
     */
    protected QueryFeatureRs(Parcel in) {
        this.features = new ArrayList<FeatureData<T,R>>();
        in.readList(this.features, FeatureData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QueryFeatureRs> CREATOR = new Parcelable.Creator<QueryFeatureRs>() {
        @Override
        public QueryFeatureRs createFromParcel(Parcel source) {
            return new QueryFeatureRs(source);
        }

        @Override
        public QueryFeatureRs[] newArray(int size) {
            return new QueryFeatureRs[size];
        }
    };
}
