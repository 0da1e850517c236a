package cn.syvotia.yc.bean;

/**
 * Base type of the geometries of an ArcGIS feature.
 */
public class ArcGisGeometry {
}
