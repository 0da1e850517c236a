/*
 * Carries a list of AddFeatureData across a Parcel and holds nothing else; the list is written
 * element by element and rebuilt into a fresh ArrayList on the way back in.
 */
package cn.syvotia.yc.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AddFeatureRq implements Parcelable {

    private List<AddFeatureData> features;

    public AddFeatureRq(List<AddFeatureData> features) {
        this.features = features;
    }

    /**
     * Rebuilds the request through the protected Parcel constructor; newArray only allocates an
     * empty array.
     */
    public static final Creator<AddFeatureRq> CREATOR = new Creator<AddFeatureRq>() {
        @Override
        public AddFeatureRq createFromParcel(Parcel in) {
            return new AddFeatureRq(in);
        }

        @Override
        public AddFeatureRq[] newArray(int size) {
            return new AddFeatureRq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.features);
    }

    public void readFromParcel(Parcel source) {
        this.features = new ArrayList<AddFeatureData>();
        // Replaces any current list; elements are resolved with AddFeatureData's class loader,
        // which must see every class that was written.
        source.readList(this.features, AddFeatureData.class.getClassLoader());
    }

    protected AddFeatureRq(Parcel in) {
        this.features = new ArrayList<AddFeatureData>();
        in.readList(this.features, AddFeatureData.class.getClassLoader());
    }
}
