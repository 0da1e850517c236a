package cn.syvotia.yc.bean;

/**
 * GeoJSON geometry, e.g. type "MultiPolygon" with its nested coordinate lists.
 */
public class PolygonGeometry<T> {
    private String type;
    private T coordinates;

    public PolygonGeometry(String type, T coordinates) {
        this.type = type;
        this.coordinates = coordinates;
    }
}
