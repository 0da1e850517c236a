/*
 * Login response that adds a user and a token to the fields of CommonRs, and can be passed between
 * Android components as a Parcelable. When Gson parses the response, it fills user from the JSON
 * key userData.
 */
package cn.syvotia.yc.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvotia.yc.data.CommonRs;
import cn.syvotia.yc.login.data.model.User;

import com.google.gson.annotations.SerializedName;

public class LoginRs extends CommonRs implements Parcelable {
    @SerializedName("userData")
    private User user;
    private String token;
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, then user, then token. readFromParcel and the Parcel
        // constructor read in this same order, and any mismatch would shift every later value.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.token);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // User's class loader is passed so the Parcel can rebuild a User instance rather than
        // failing to find the class.
        this.user = source.readParcelable(User.class.getClassLoader());
        this.token = source.readString();
    }

    public LoginRs() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected LoginRs(Parcel in) {
        super(in);
        this.user = in.readParcelable(User.class.getClassLoader());
        this.token = in.readString();
    }

    /**
     * Android rebuilds instances through this object, which calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<LoginRs> CREATOR = new Parcelable.Creator<LoginRs>() {
        @Override
        public LoginRs createFromParcel(Parcel source) {
            return new LoginRs(source);
        }

        @Override
        public LoginRs[] newArray(int size) {
            return new LoginRs[size];
        }
    };
}
