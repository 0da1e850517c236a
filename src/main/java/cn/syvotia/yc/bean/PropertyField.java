/*
 * Holds one form field's definition and its current values, and passes them between components as
 * a Parcelable. writeToParcel and the Parcel constructor walk the sixteen fields in the same
 * order, so adding, removing or reordering a field must change both together, or every later field
 * is read from the wrong slot. The type travels as its enum ordinal, so the writer and the reader
 * must share the same PropertyType constant order.
 */
package cn.syvotia.yc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One field of a property table (collect_config.json or the map's showTableProperties). value is
 * the stored value, inputValue what the form produced. A field whose JSON leaves out show,
 * nullable or editable is shown, optional and editable.
 */
public class PropertyField implements Parcelable {
    private String key;
    private String alias;
    private String hint;
    private PropertyType type;
    private boolean multiple;
    private boolean nullable = true;
    private boolean editable = true;
    private int maxLength;
    private String adCodes;
    private List<String> items;
    private String unit;
    private String value;
    private String inputValue;
    private boolean show = true;
    private String linkKey;
    private String defaultValue;

    public PropertyField() {
    }

    /**
     * Builds a field with only a key and its two values: type stays null, maxLength 0, items null
     * and multiple false, while nullable, editable and show keep their true initializers.
     */
    public PropertyField(String key, String value, String inputValue) {
        this.key = key;
        this.value = value;
        this.inputValue = inputValue;
    }

    public String getKey() {
        return key;
    }

    public String getAlias() {
        return alias;
    }

    public String getHint() {
        return hint;
    }

    public PropertyType getType() {
        return type;
    }

    public void setType(PropertyType type) {
        this.type = type;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public boolean isNullable() {
        return nullable;
    }

    public boolean isEditable() {
        return editable;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getAdCodes() {
        return adCodes;
    }

    public void setAdCodes(String adCodes) {
        this.adCodes = adCodes;
    }

    public List<String> getItems() {
        return items;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getInputValue() {
        return inputValue;
    }

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getLinkKey() {
        return linkKey;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        // Prints only key, type, value, inputValue and show, and leaves out the other eleven
        // fields.
        return "PropertyField{key=" + key + ", type=" + type + ", value=" + value
                + ", inputValue=" + inputValue + ", show=" + show + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.alias);
        dest.writeString(this.hint);
        // A null type is written as -1, which no ordinal can be, so the reader can restore null;
        // for example TEXT goes out as 0 and USER as 15.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        // Each boolean goes out as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.multiple ? (byte) 1 : (byte) 0);
        dest.writeByte(this.nullable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.editable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxLength);
        dest.writeString(this.adCodes);
        // writeStringList accepts a null list, and createStringArrayList on the reading side then
        // returns null rather than an empty list.
        dest.writeStringList(this.items);
        dest.writeString(this.unit);
        dest.writeString(this.value);
        dest.writeString(this.inputValue);
        dest.writeByte(this.show ? (byte) 1 : (byte) 0);
        dest.writeString(this.linkKey);
        dest.writeString(this.defaultValue);
    }

    protected PropertyField(Parcel in) {
        this.key = in.readString();
        this.alias = in.readString();
        this.hint = in.readString();
        int tmpType = in.readInt();
        // values()[tmpType] throws ArrayIndexOutOfBoundsException for any number outside 0..15
        // other than -1, so this read must line up with the int that writeToParcel wrote.
        this.type = tmpType == -1 ? null : PropertyType.values()[tmpType];
        this.multiple = in.readByte() != 0;
        this.nullable = in.readByte() != 0;
        this.editable = in.readByte() != 0;
        this.maxLength = in.readInt();
        this.adCodes = in.readString();
        this.items = in.createStringArrayList();
        this.unit = in.readString();
        this.value = in.readString();
        this.inputValue = in.readString();
        this.show = in.readByte() != 0;
        this.linkKey = in.readString();
        this.defaultValue = in.readString();
    }

    public static final Parcelable.Creator<PropertyField> CREATOR = new Parcelable.Creator<PropertyField>() {
        @Override
        public PropertyField createFromParcel(Parcel source) {
            return new PropertyField(source);
        }

        @Override
        public PropertyField[] newArray(int size) {
            return new PropertyField[size];
        }
    };
}
