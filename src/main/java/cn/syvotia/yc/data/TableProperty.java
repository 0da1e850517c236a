package cn.syvotia.yc.data;

/**
 * Base type of the attribute records of a feature query.
 */
public class TableProperty {
}
