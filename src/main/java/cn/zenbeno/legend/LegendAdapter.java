/*
 * Shows a fixed array of legend entries in a RecyclerView, one row per entry, each with its years
 * text and a rounded colour swatch. Rows are inflated through view binding. The array is read
 * directly on every bind and its length is the item count, so if its contents change the caller
 * must notify the adapter.
 */
package cn.zenbeno.legend;

import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvotia.yc.databinding.ListItemLegendBinding;

public class LegendAdapter extends RecyclerView.Adapter<LegendAdapter.LegendViewHolder> {

    private Legend[] legends;

    public LegendAdapter(Legend[] legends) {
        this.legends = legends;
    }

    @NonNull
    @Override
    public LegendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ListItemLegendBinding binding = ListItemLegendBinding.inflate(layoutInflater, parent, false);
        return new LegendViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull LegendViewHolder holder, int position) {
        // Reads the nested entry's private fields directly, which the enclosing class is allowed
        // to do.
        holder.binding.tvYears.setText(legends[position].years);
        PaintDrawable paintDrawable = new PaintDrawable(legends[position].color);
        // The radius is in pixels, so the rounding looks smaller on denser screens.
        paintDrawable.setCornerRadius(15);
        holder.binding.tvColor.setBackground(paintDrawable);
    }

    @Override
    public int getItemCount() {
        return legends.length;
    }

    public static class LegendViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so that binding a row reaches its views without a lookup.
         */
        protected ListItemLegendBinding binding;

        public LegendViewHolder(@NonNull ListItemLegendBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * One legend entry: a colour int drawn as the swatch and the years label shown beside it.
     */
    public static class Legend {
        private int color;
        private String years;

        public void setColor(int color) {
            this.color = color;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public int getColor() {
            return color;
        }

        public String getYears() {
            return years;
        }
    }
}
