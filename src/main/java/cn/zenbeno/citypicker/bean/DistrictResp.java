/*
 * Wraps the list of district features returned by the full-URL queryDistricts call and makes it
 * Parcelable so the list can be passed between Android components.
 */
package cn.zenbeno.citypicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.zenbeno.citypicker.data.model.DistrictFeature;

import java.util.List;

public class DistrictResp implements Parcelable {

    private List<DistrictFeature> features;

    public List<DistrictFeature> getFeatures() {
        return features;
    }

    public void setFeatures(List<DistrictFeature> features) {
        this.features = features;
    }

    public DistrictResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records the size, then each element through DistrictFeature's own
        // writeToParcel; both readers rebuild it with DistrictFeature.CREATOR, and a null list is
        // written as -1 and comes back as null.
        dest.writeTypedList(this.features);
    }

    public void readFromParcel(Parcel source) {
        this.features = source.createTypedArrayList(DistrictFeature.CREATOR);
    }

    protected DistrictResp(Parcel in) {
        this.features = in.createTypedArrayList(DistrictFeature.CREATOR);
    }

    public static final Creator<DistrictResp> CREATOR = new Creator<DistrictResp>() {
        @Override
        public DistrictResp createFromParcel(Parcel source) {
            return new DistrictResp(source);
        }

        @Override
        public DistrictResp[] newArray(int size) {
            return new DistrictResp[size];
        }
    };
}
