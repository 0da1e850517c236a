/*
 * Adapter for one section of a vlayout DelegateAdapter that shows search results as text rows and
 * colours the search keyword inside each label. The layout helper given to the constructor is
 * handed back to the DelegateAdapter. updateData swaps both the keyword and the list but leaves
 * the change notification to the caller. Each bound row passes taps on the row or on its text to
 * the listener, together with the position and the result.
 */
package cn.syvotia.yc.widget.pop;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenbeno.search.model.PoiResult;
import cn.syvotia.yc.databinding.ListItemSpinnerBinding;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class PoiResultAdapter extends DelegateAdapter.Adapter<PoiResultAdapter.PoiResultViewHolder> {
    private LayoutHelper layoutHelper;
    private List<PoiResult> data;
    private OnPoiSelectListener listener;
    private String keyword;

    public PoiResultAdapter(LayoutHelper layoutHelper, List<PoiResult> data) {
        this.layoutHelper = layoutHelper;
        this.data = data;
    }

    /**
     * Replaces the list reference instead of copying it, so callers must call notifyDataSetChanged
     * afterwards for the rows to refresh.
     */
    public void updateData(String keyword, List<PoiResult> data) {
        this.keyword = keyword;
        this.data = data;
    }

    public void setListener(OnPoiSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return this.layoutHelper;
    }

    @NonNull
    @Override
    public PoiResultAdapter.PoiResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PoiResultViewHolder(ListItemSpinnerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PoiResultViewHolder holder, int position) {
        PoiResult item = data.get(position);

        SpannableString label = new SpannableString(item.getLabel());
        if (!TextUtils.isEmpty(this.keyword)) {
            // Only the first occurrence is coloured; for the label "West Lake Park" and the
            // keyword "Lake", start is 5 and the span covers 5 to 9.
            int start = item.getLabel().indexOf(this.keyword);
            if (start != -1) {
                label.setSpan(new ForegroundColorSpan(Color.parseColor("#03dac5")), start, this.keyword.length() + start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.binding.tvText.setText(label);

        // The tick from the shared spinner row layout is always hidden for result rows.
        holder.binding.ivTick.setVisibility(View.GONE);

        // Position and item are captured at bind time, so the one listener set on both the row and
        // its text gives the same result whichever of them is tapped.
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onPoiSelect(position, item);
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.binding.tvText.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public class PoiResultViewHolder extends RecyclerView.ViewHolder {
        private ListItemSpinnerBinding binding;

        public PoiResultViewHolder(@NonNull ListItemSpinnerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnPoiSelectListener {
        public void onPoiSelect(int position, PoiResult item);
    }
}
