/*
 * Response whose data is a list of Role objects, held in CommonRs and written to or read from a
 * Parcel after the parent's own fields.
 */
package cn.syvotia.yc.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvotia.yc.data.CommonRs;
import cn.syvotia.yc.register.data.model.Role;

import java.util.List;

//角色集合
public class RoleRs extends CommonRs<List<Role>, Object> {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList stores each Role without its class name. Both read paths therefore
        // rebuild the items with Role.CREATOR rather than with a class loader.
        dest.writeTypedList(getData());
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        setData(source.createTypedArrayList(Role.CREATOR));
    }

    public RoleRs() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected RoleRs(Parcel in) {
        super(in);
        // Mirrors readFromParcel. A list written as null comes back as null from
        // createTypedArrayList, not as an empty list.
        setData(in.createTypedArrayList(Role.CREATOR));
    }

    public static final Parcelable.Creator<RoleRs> CREATOR = new Parcelable.Creator<RoleRs>() {
        @Override
        public RoleRs createFromParcel(Parcel source) {
            return new RoleRs(source);
        }

        @Override
        public RoleRs[] newArray(int size) {
            return new RoleRs[size];
        }
    };
}
