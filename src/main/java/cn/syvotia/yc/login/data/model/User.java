/*
 * Account record of the logged-in user, passed between screens as a Parcelable and shown in index
 * lists through its label. The comma-joined district fields are split on demand into lists.
 * isManagerOne combines the role with the district level of a single code to decide whether the
 * account is tied to one town.
 */
package cn.syvotia.yc.login.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.zenbeno.citypicker.DistrictLevelUtils;
import cn.zenbeno.citypicker.bean.DistrictLevel;
import cn.zenbeno.search.widget.IndexItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Logged-in user. adCode and adName hold comma-joined district codes and names, e.g.
 * "530115101000,530115001000". userRole: 1 admin, 2 farmer, 3 counselor.
 */
public class User implements Parcelable, IndexItem {
    private String userName;
    private String phone;
    private String idNo;
    private long userRole;
    private String adCode;
    private String adName;

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdNo() {
        return idNo;
    }

    public long getUserRole() {
        return userRole;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public List<String> getAdCodes() {
        return split(adCode);
    }

    public List<String> getAdNames() {
        return split(adName);
    }

    /**
     * Null or empty input gives a new empty list; otherwise the result is a fixed-size view of the
     * split array, so callers can't add to it. Java's split drops trailing empty parts: "a,b,"
     * gives [a, b].
     */
    private static List<String> split(String joined) {
        return TextUtils.isEmpty(joined) ? new ArrayList<>() : Arrays.asList(joined.split(","));
    }

    /**
     * An admin whose account covers exactly one town: such an account can't switch district.
     */
    public boolean isManagerOne() {
        // Two codes such as "a,b" fail the size check even if both are towns; because the role
        // test comes first, non-admins never reach the level lookup.
        List<String> codes = getAdCodes();
        return userRole == 1 && codes.size() == 1
                && DistrictLevelUtils.getLevelByCode(codes.get(0)) == DistrictLevel.TOWN;
    }

    @Override
    public String getLabel() {
        return userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in User(Parcel), because the strings and the
        // long are read back by position. Reordering or adding a field needs both sides changed
        // together.
        dest.writeString(this.userName);
        dest.writeString(this.phone);
        dest.writeString(this.idNo);
        dest.writeLong(this.userRole);
        dest.writeString(this.adCode);
        dest.writeString(this.adName);
    }

    public User() {
    }

    protected User(Parcel in) {
        this.userName = in.readString();
        this.phone = in.readString();
        this.idNo = in.readString();
        this.userRole = in.readLong();
        this.adCode = in.readString();
        this.adName = in.readString();
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
