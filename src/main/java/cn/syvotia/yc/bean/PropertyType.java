package cn.syvotia.yc.bean;

/**
 * Kind of a form field; spelled by name in collect_config.json.
 */
public enum PropertyType {
    TEXT, PHONE, NUMBER, DECIMAL, AREA, ID_NO, TIME, CALENDAR, UNICODE, DISTRICT, CHECKBOX, SELECTOR,
    GEOMETRY_POINT, GEOMETRY_LINE, GEOMETRY_POLYGON, USER
}
