package cn.syvotia.yc.data;

import cn.syvotia.yc.bean.ArcGisGeometry;

import java.io.Serializable;
import java.util.Map;

/**
 * Attributes and geometry of one feature to be added, as a pair; the attributes are a free-form
 * map of field name to value. Serializable, so AddFeatureRq can write it to a Parcel.
 */
public class AddFeatureData<T extends Map<String, Object>, R extends ArcGisGeometry> implements Serializable {
    private T attributes;
    private R geometry;

    /**
     * Either argument may be null; the constructor does not check them.
     */
    public AddFeatureData(T attributes, R geometry) {
        this.attributes = attributes;
        this.geometry = geometry;
    }

    public T getAttributes() {
        return attributes;
    }

    public void setAttributes(T attributes) {
        this.attributes = attributes;
    }

    public R getGeometry() {
        return geometry;
    }

    public void setGeometry(R geometry) {
        this.geometry = geometry;
    }

    @Override
    public String toString() {
        return "AddFeatureData{" +
                "attributes:" + attributes +
                ", geometry:" + geometry +
                '}';
    }
}
