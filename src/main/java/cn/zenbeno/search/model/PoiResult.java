/*
 * Point-of-interest record that extends the table properties and exposes its name as the index
 * label, plus its coordinates; pac and address have no accessors here.
 */
package cn.zenbeno.search.model;

import cn.syvotia.yc.data.TableProperty;
import cn.zenbeno.search.widget.IndexItem;

/**
 * Attributes of a POI feature; listed by name.
 */
public class PoiResult extends TableProperty implements IndexItem {
    private String name;
    private String pac;
    private String address;
    private double lng;
    private double lat;

    @Override
    public String getLabel() {
        return name;
    }

    public double getLng() {
        return lng;
    }

    public double getLat() {
        return lat;
    }
}
