/*
 * Parcelable plot record holding owner, contact, locality codes, year, area and coordinates, and
 * PlotComparator orders plots for display. writeToParcel and the Parcel constructor must keep the
 * same field order, because Parcel values are read back by position.
 */
package cn.zenbeno.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.zenbeno.search.widget.IndexItem;

import java.util.Comparator;

/**
 * A tobacco plot found by the owner-name search; localitycode is the 12-digit village code.
 */
public class TobaccoPlot implements Parcelable {
    private long gid;
    private String id;
    private String landcontractorname;
    private String telephone;
    private String localityname;
    private String localitycode;
    private String countycode;
    private String plantyear;
    private double area;
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * By owner name in pinyin order, then by gid.
     */
    public static class PlotComparator implements Comparator<TobaccoPlot> {
        @Override
        public int compare(TobaccoPlot o1, TobaccoPlot o2) {
            // A null or empty owner name gets the initial "#" and sorts after every lettered name.
            // Names in the same letter group compare by their full pinyin spelling.
            int c = IndexItem.PinYinComparator.compareLabels(o1.landcontractorname, o2.landcontractorname);
            // The gid tie-break means two plots of one owner compare equal only when their gids
            // match, so the sorted order is deterministic.
            return c != 0 ? c : Long.compare(o1.gid, o2.gid);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.gid);
        dest.writeString(this.id);
        dest.writeString(this.landcontractorname);
        dest.writeString(this.telephone);
        dest.writeString(this.localityname);
        dest.writeString(this.localitycode);
        dest.writeString(this.countycode);
        dest.writeString(this.plantyear);
        dest.writeDouble(this.area);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    /**
     * Reads in exactly the order writeToParcel writes: one long, seven strings, then three
     * doubles. Adding a field means changing both places.
     */
    protected TobaccoPlot(Parcel in) {
        this.gid = in.readLong();
        this.id = in.readString();
        this.landcontractorname = in.readString();
        this.telephone = in.readString();
        this.localityname = in.readString();
        this.localitycode = in.readString();
        this.countycode = in.readString();
        this.plantyear = in.readString();
        this.area = in.readDouble();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    public static final Parcelable.Creator<TobaccoPlot> CREATOR = new Parcelable.Creator<TobaccoPlot>() {
        @Override
        public TobaccoPlot createFromParcel(Parcel source) {
            return new TobaccoPlot(source);
        }

        @Override
        public TobaccoPlot[] newArray(int size) {
            return new TobaccoPlot[size];
        }
    };
}
