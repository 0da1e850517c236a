package cn.syvotia.yc.data;

import java.io.Serializable;

/**
 * Base type of the attribute records of a feature query; Serializable, so a feature can carry
 * it through a Parcel.
 */
public class TableProperty implements Serializable {
}
