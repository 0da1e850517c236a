/*
 * Parcelable holder of the newest-version fields, all kept as strings. It has getters but no
 * setters or public constructor, so values enter through the Parcel constructor or by setting the
 * private fields reflectively.
 */
package cn.zenbeno.update;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Newest version record: forceUpdate "1" forces the update, size is in MB as decimal text.
 */
public class AppUpdateResult implements Parcelable {
    private String version;
    private String content;
    private String forceUpdate;
    private String url;
    private String size;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        dest.writeString(this.content);
        dest.writeString(this.forceUpdate);
        dest.writeString(this.url);
        dest.writeString(this.size);
    }

    /**
     * Reads the five strings in the order writeToParcel writes them; changing only one side shifts
     * every later field.
     */
    protected AppUpdateResult(Parcel in) {
        this.version = in.readString();
        this.content = in.readString();
        this.forceUpdate = in.readString();
        this.url = in.readString();
        this.size = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<AppUpdateResult> CREATOR = new Parcelable.Creator<AppUpdateResult>() {
        @Override
        public AppUpdateResult createFromParcel(Parcel source) {
            return new AppUpdateResult(source);
        }

        @Override
        public AppUpdateResult[] newArray(int size) {
            return new AppUpdateResult[size];
        }
    };
}
