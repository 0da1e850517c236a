/*
 * Models one administrative district as Gson fills it from the service's JSON, and carries it
 * between Android components as a Parcelable. The serialized-name annotations map server keys onto
 * the fields, while level is not read from JSON but derived lazily from the code in pac by
 * getLevel. Writing to a parcel and both parcel readers share one fixed field order, and the level
 * enum travels as its ordinal.
 */
package cn.zenbeno.citypicker.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.zenbeno.citypicker.DistrictLevelUtils;

import com.google.gson.annotations.SerializedName;

public class District implements Parcelable, Cloneable {

    /**
     * Gson fills each annotated field from the JSON key named in its annotation rather than from
     * the field name.
     */
    @SerializedName("regionCode")
    private String pac;

    @SerializedName("regionName")
    private String name;

    @SerializedName("regionAlias")
    private String displayName;

    @SerializedName("id")
    private int id;

    @SerializedName("parentId")
    private int parentId;

    @SerializedName("parentName")
    private String upName;

    @SerializedName("FULLNAME")
    private String fullName;

    @SerializedName("UPPAC")
    private String upPac;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("latitude")
    private double latitude;

    /**
     * Filled from the sort key; getDistrictsByCodes orders its result by this value, ascending.
     */
    @SerializedName("sort")
    private int index;

    @SerializedName("XMIN")
    private double xMin;

    @SerializedName("XMAX")
    private double xMax;

    @SerializedName("YMIN")
    private double yMin;

    @SerializedName("YMAX")
    private double yMax;

    /**
     * Cached by getLevel; null until then unless restored from a parcel.
     */
    private DistrictLevel level;

    private boolean checked;

    public District(String name, String pac, String displayName) {
        this.name = name;
        this.pac = pac;
        this.displayName = displayName;
    }

    /**
     * Leaves name null; only the code and display name are set.
     */
    public District(String pac, String displayName) {
        this.pac = pac;
        this.displayName = displayName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getPac() {
        return pac;
    }

    public void setPac(String pac) {
        this.pac = pac;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Boxes longitude then latitude into a two-element array.
     */
    public Double[] getRect() {
        return new Double[]{longitude, latitude};
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Derives the level from pac on the first call and keeps it, so a later setPac does not change
     * the returned level.
     */
    public DistrictLevel getLevel() {
        if (level == null) {
            level = DistrictLevelUtils.getLevelByCode(pac);
        }
        return level;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUpPac() {
        return upPac;
    }

    public void setUpPac(String upPac) {
        this.upPac = upPac;
    }

    public String getUpName() {
        return upName;
    }

    public void setUpName(String upName) {
        this.upName = upName;
    }

    /**
     * True when pac is null or has length zero, per TextUtils.isEmpty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(pac);
    }

    /**
     * Takes the bounds as min x, min y, max x, max y, which differs from the order they are
     * parceled in.
     */
    public void setRect(double xMin, double yMin, double xMax, double yMax) {
        this.xMin = xMin;
        this.yMin = yMin;
        this.xMax = xMax;
        this.yMax = yMax;
    }

    @Override
    public String toString() {
        // Prints the cached level field directly, so it shows null until getLevel has run.
        return "District{" +
                "pac='" + pac + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", level=" + level +
                ", index='" + index + '\'' +
                '}';
    }

    /**
     * The class implements Cloneable, so super.clone makes a shallow field-by-field copy sharing
     * the string references and level, and the catch branch is not reached.
     */
    @Override
    public Object clone() {
        District o = null;
        try {
            o = (District) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public District() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pac);
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeString(this.fullName);
        dest.writeString(this.upPac);
        dest.writeString(this.upName);
        // A null level is written as -1, otherwise as its enum ordinal, so reordering the
        // DistrictLevel constants changes what stored parcels decode to.
        dest.writeInt(this.level == null ? -1 : this.level.ordinal());
        dest.writeInt(this.index);
        dest.writeDouble(this.xMin);
        dest.writeDouble(this.xMax);
        dest.writeDouble(this.yMin);
        dest.writeDouble(this.yMax);
        // checked travels as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance from a parcel written by writeToParcel, mirroring the
     * constructor below step for step.
     */
    public void readFromParcel(Parcel source) {
        this.pac = source.readString();
        this.name = source.readString();
        this.displayName = source.readString();
        this.fullName = source.readString();
        this.upPac = source.readString();
        this.upName = source.readString();
        int tmpLevel = source.readInt();
        // -1 maps back to null; any other value indexes DistrictLevel.values(), so 0 gives the
        // first constant.
        this.level = tmpLevel == -1 ? null : DistrictLevel.values()[tmpLevel];
        this.index = source.readInt();
        this.xMin = source.readDouble();
        this.xMax = source.readDouble();
        this.yMin = source.readDouble();
        this.yMax = source.readDouble();
        this.checked = source.readByte() != 0;
    }

    protected District(Parcel in) {
        this.pac = in.readString();
        this.name = in.readString();
        this.displayName = in.readString();
        this.fullName = in.readString();
        this.upPac = in.readString();
        this.upName = in.readString();
        int tmpLevel = in.readInt();
        this.level = tmpLevel == -1 ? null : DistrictLevel.values()[tmpLevel];
        this.index = in.readInt();
        this.xMin = in.readDouble();
        this.xMax = in.readDouble();
        this.yMin = in.readDouble();
        this.yMax = in.readDouble();
        this.checked = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild District objects and arrays when unparceling.
     */
    public static final Creator<District> CREATOR = new Creator<District>() {
        @Override
        public District createFromParcel(Parcel source) {
            return new District(source);
        }

        @Override
        public District[] newArray(int size) {
            return new District[size];
        }
    };

}
