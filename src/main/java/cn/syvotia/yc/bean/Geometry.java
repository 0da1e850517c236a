package cn.syvotia.yc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.syvotia.yc.utils.JsonUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A geometry drawn on the map. T is double[] for a point and List<double[]> for a line or
 * polygon; state is "complete" once drawing has finished; center is [lng, lat].
 */
public class Geometry<T> implements Parcelable {
    private int geometryType;
    private T coordinates;
    private String state;
    private List<Double> center;

    public Geometry(int geometryType, T coordinates) {
        this.geometryType = geometryType;
        this.coordinates = coordinates;
    }

    public Geometry(String state) {
        this.state = state;
    }

    public int getGeometryType() {
        return geometryType;
    }

    public void setGeometryType(int geometryType) {
        this.geometryType = geometryType;
    }

    public T getCoordinates() {
        return coordinates;
    }

    public String getState() {
        return state;
    }

    public void setCenter(List<Double> center) {
        this.center = center;
    }

    /**
     * Codes the map page uses for geometryType.
     */
    public enum GeometryType {
        POINT(1), LINE(2), POLYGON(3);

        private final int value;

        GeometryType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Coordinates and center travel as JSON; the type decides how the coordinates are read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.geometryType);
        dest.writeString(JsonUtils.getInstance().toJson(this.coordinates));
        dest.writeString(this.state);
        dest.writeString(JsonUtils.getInstance().toJson(this.center));
    }

    protected Geometry(Parcel in) {
        this.geometryType = in.readInt();
        Type type = geometryType == GeometryType.POINT.value() ? double[].class
                : new TypeToken<List<double[]>>() {
        }.getType();
        this.coordinates = JsonUtils.getInstance().fromJson(in.readString(), type);
        this.state = in.readString();
        this.center = JsonUtils.getInstance().fromJson(in.readString(), new TypeToken<List<Double>>() {
        }.getType());
    }

    public static final Parcelable.Creator<Geometry> CREATOR = new Parcelable.Creator<Geometry>() {
        @Override
        public Geometry createFromParcel(Parcel source) {
            return new Geometry(source);
        }

        @Override
        public Geometry[] newArray(int size) {
            return new Geometry[size];
        }
    };
}
