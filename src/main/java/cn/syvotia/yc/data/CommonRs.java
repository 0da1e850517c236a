/*
 * Generic response body that adds a total count, a single data value and a rows value to the
 * BaseResponse fields. TdtAPIService.queryUsers uses it with rows as a List<User>, and
 * TdtRepository reads those rows only after checking the code. It can also go through a Parcel in
 * one fixed order shared by its three Parcel methods.
 */
package cn.syvotia.yc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonRs<T,R> extends BaseResponse {

    /**
     * Starts at -1, so a body that carries no total leaves -1 rather than 0.
     */
    private int total = -1;
    private T data;
    private R rows;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public R getRows() {
        return rows;
    }

    public void setRows(R rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "CommonRs{" +
                "total=" + total +
                ", data=" + data +
                ", rows=" + rows +
                '}';
    }

    /**
     * The fields of BaseResponse come first, then total, data and rows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.total);
        dest.writeValue(this.data);
        dest.writeValue(this.rows);
    }

    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.total = source.readInt();
        // The casts are unchecked: because of erasure, a wrongly typed value only fails where it
        // is later used.
        this.data = (T) source.readValue(getClass().getClassLoader());
        this.rows = (R) source.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CommonRs() {
    }

    protected CommonRs(Parcel in) {
        super(in);
        this.total = in.readInt();
        this.data = (T) in.readValue(getClass().getClassLoader());
        this.rows = (R) in.readValue(getClass().getClassLoader());
    }

    /**
     * Builds a raw CommonRs, so the type arguments are not kept across a Parcel.
     */
    public static final Parcelable.Creator<CommonRs> CREATOR = new Parcelable.Creator<CommonRs>() {
        @Override
        public CommonRs createFromParcel(Parcel source) {
            return new CommonRs(source);
        }

        @Override
        public CommonRs[] newArray(int size) {
            return new CommonRs[size];
        }
    };
}
