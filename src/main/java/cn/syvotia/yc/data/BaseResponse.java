package cn.syvotia.yc.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common head of every service response: code 200 means success, msg carries the server's message.
 */
public class BaseResponse implements Parcelable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public boolean isValid() {
        return isSuccess();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
    }

    public void readFromParcel(Parcel source) {
        this.code = source.readInt();
        this.msg = source.readString();
    }

    public BaseResponse() {
    }

    /**
     * Reads the fields itself: calling readFromParcel here would run a subclass override too early.
     */
    protected BaseResponse(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<BaseResponse> CREATOR = new Parcelable.Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel source) {
            return new BaseResponse(source);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };
}
