package cn.syvotia.yc.bean;

import java.io.Serializable;

/**
 * Base type of the geometries of an ArcGIS feature; Serializable, so a feature can carry it
 * through a Parcel.
 */
public class ArcGisGeometry implements Serializable {
}
