/*
 * Response to the plot search: BaseResponse fields plus data, which holds a list of hits, each
 * wrapping one TobaccoPlot. TdtDataSource.queryUserPlots walks data, then getSearchResults, then
 * each hit's content to build its plot list. The JSON converter fills the nested classes by field
 * name, and every level can also be written to a Parcel and rebuilt through its own CREATOR, with
 * reads in the same order as writes.
 */
package cn.syvotia.yc.data;

import android.os.Parcel;
import android.os.Parcelable;

import cn.zenbeno.search.model.TobaccoPlot;

import java.util.ArrayList;
import java.util.List;

public class TobaccoPlotRs extends BaseResponse {
    /**
     * Static nested classes with static CREATORs, so a Parcel can rebuild them on their own.
     */
    public static class TobaccoPlotRsData implements Parcelable {
        public static class TobaccoPlotRsContent implements Parcelable {
            /**
             * Written with writeParcelable, so TobaccoPlot's class name goes into the Parcel and a
             * null plot comes back as null.
             */
            private TobaccoPlot content;

            public TobaccoPlot getContent() {
                return content;
            }

            public void setContent(TobaccoPlot content) {
                this.content = content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(this.content, flags);
            }

            public void readFromParcel(Parcel source) {
                // That class name is resolved with TobaccoPlot's class loader.
                this.content = source.readParcelable(TobaccoPlot.class.getClassLoader());
            }

            public TobaccoPlotRsContent() {
            }

            protected TobaccoPlotRsContent(Parcel in) {
                this.content = in.readParcelable(TobaccoPlot.class.getClassLoader());
            }

            public static final Parcelable.Creator<TobaccoPlotRsContent> CREATOR = new Parcelable.Creator<TobaccoPlotRsContent>() {
                @Override
                public TobaccoPlotRsContent createFromParcel(Parcel source) {
                    return new TobaccoPlotRsContent(source);
                }

                @Override
                public TobaccoPlotRsContent[] newArray(int size) {
                    return new TobaccoPlotRsContent[size];
                }
            };
        }

        /**
         * Named searchHits to match the body's field, though its getter is getSearchResults; it
         * has no setter and is filled by the converter or by a Parcel read.
         */
        private List<TobaccoPlotRsContent> searchHits;

        public List<TobaccoPlotRsContent> getSearchResults() {
            return searchHits;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each hit is Parcelable, so writeList stores it with its class name and readList
            // rebuilds it through TobaccoPlotRsContent.CREATOR.
            dest.writeList(this.searchHits);
        }

        public void readFromParcel(Parcel source) {
            // A fresh ArrayList is created before reading, so no old hits remain.
            this.searchHits = new ArrayList<TobaccoPlotRsContent>();
            source.readList(this.searchHits, TobaccoPlotRsContent.class.getClassLoader());
        }

        public TobaccoPlotRsData() {
        }

        protected TobaccoPlotRsData(Parcel in) {
            this.searchHits = new ArrayList<TobaccoPlotRsContent>();
            in.readList(this.searchHits, TobaccoPlotRsContent.class.getClassLoader());
        }

        public static final Parcelable.Creator<TobaccoPlotRsData> CREATOR = new Parcelable.Creator<TobaccoPlotRsData>() {
            @Override
            public TobaccoPlotRsData createFromParcel(Parcel source) {
                return new TobaccoPlotRsData(source);
            }

            @Override
            public TobaccoPlotRsData[] newArray(int size) {
                return new TobaccoPlotRsData[size];
            }
        };
    }

    private TobaccoPlotRsData data;

    public TobaccoPlotRsData getData() {
        return data;
    }

    public void setData(TobaccoPlotRsData data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseResponse's fields come first and data after them; readFromParcel and the Parcel
        // constructor read in that same order.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // A null data block was written as a null Parcelable and reads back as null.
        this.data = source.readParcelable(TobaccoPlotRsData.class.getClassLoader());
    }

    public TobaccoPlotRs() {
    }

    protected TobaccoPlotRs(Parcel in) {
        super(in);
        this.data = in.readParcelable(TobaccoPlotRsData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The top-level entry point: it reads BaseResponse's part through super(in), then data.
     */
    public static final Creator<TobaccoPlotRs> CREATOR = new Creator<TobaccoPlotRs>() {
        @Override
        public TobaccoPlotRs createFromParcel(Parcel source) {
            return new TobaccoPlotRs(source);
        }

        @Override
        public TobaccoPlotRs[] newArray(int size) {
            return new TobaccoPlotRs[size];
        }
    };
}
