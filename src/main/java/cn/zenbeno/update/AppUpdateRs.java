/*
 * Holds an update-check response, the base response fields plus an AppUpdateResult payload, and
 * makes the whole object Parcelable. The parent writes and reads its own fields first and this
 * class then appends data, so writeToParcel, readFromParcel and the Parcel constructor must all
 * keep that same order.
 */
package cn.zenbeno.update;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvotia.yc.data.BaseResponse;

public class AppUpdateRs extends BaseResponse {
    private AppUpdateResult data;

    public AppUpdateResult getData() {
        return data;
    }

    public void setData(AppUpdateResult data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AppUpdateRs{" +
                "data=" + data +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // The AppUpdateResult class loader lets the nested Parcelable be found when unparcelling.
        this.data = source.readParcelable(AppUpdateResult.class.getClassLoader());
    }

    public AppUpdateRs() {
    }

    protected AppUpdateRs(Parcel in) {
        super(in);
        this.data = in.readParcelable(AppUpdateResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<AppUpdateRs> CREATOR = new Parcelable.Creator<AppUpdateRs>() {
        @Override
        public AppUpdateRs createFromParcel(Parcel source) {
            return new AppUpdateRs(source);
        }

        @Override
        public AppUpdateRs[] newArray(int size) {
            return new AppUpdateRs[size];
        }
    };
}
