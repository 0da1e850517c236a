/*
 * Carries one message between the web page and the app: a JSMethod plus a payload of any type. It
 * can cross a Parcel, but only the method is written there and the payload is not, so a parceled
 * copy comes back with null data.
 */
package cn.syvotia.yc.web;

import android.os.Parcel;
import android.os.Parcelable;

public class JSInstruction<T> implements Parcelable {
    private JSMethod method;
    private T data;

    public JSInstruction(JSMethod method) {
        this.method = method;
    }

    public JSMethod getMethod() {
        return method;
    }

    public void setMethod(JSMethod method) {
        this.method = method;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "JSInstruction{" +
                "method=" + method +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ordinal encoding depends on JSMethod's declaration order; -1 stands for a null method.
        dest.writeInt(this.method == null ? -1 : this.method.ordinal());
    }

    public JSInstruction() {
    }

    protected JSInstruction(Parcel in) {
        int tmpMethod = in.readInt();
        // Reverses writeToParcel; an ordinal outside values() throws
        // ArrayIndexOutOfBoundsException.
        this.method = tmpMethod == -1 ? null : JSMethod.values()[tmpMethod];
    }

    public static final Parcelable.Creator<JSInstruction> CREATOR = new Parcelable.Creator<JSInstruction>() {
        @Override
        public JSInstruction createFromParcel(Parcel source) {
            return new JSInstruction(source);
        }

        @Override
        public JSInstruction[] newArray(int size) {
            return new JSInstruction[size];
        }
    };
}
