/*
 * Registration role as returned by the account service, made Parcelable so it can travel in
 * intents and saved state.
 */
package cn.syvotia.yc.register.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A role a new account can register with.
 */
public class Role implements Parcelable {
    private long roleId;
    private String roleName;

    public long getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are read back by position, so this order, id then name, must stay the same as in
        // Role(Parcel).
        dest.writeLong(this.roleId);
        dest.writeString(this.roleName);
    }

    protected Role(Parcel in) {
        this.roleId = in.readLong();
        this.roleName = in.readString();
    }

    public static final Parcelable.Creator<Role> CREATOR = new Parcelable.Creator<Role>() {
        @Override
        public Role createFromParcel(Parcel source) {
            return new Role(source);
        }

        @Override
        public Role[] newArray(int size) {
            return new Role[size];
        }
    };
}
