package cn.syvotia.yc.bean;

/**
 * ArcGIS point: {"x": lng, "y": lat}.
 */
public class PointGeometry extends ArcGisGeometry {
    private double x;
    private double y;

    public PointGeometry(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
