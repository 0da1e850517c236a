/*
 * Header section for a vlayout DelegateAdapter that always shows exactly one row with a fixed
 * title string. MultiDistrictPicker places one of these before each grid of districts to name that
 * grid's level.
 */
package cn.zenbeno.citypicker.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.syvotia.yc.databinding.ListDistrictTitleBinding;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

public class DistrictTitleAdapter extends DelegateAdapter.Adapter<DistrictTitleAdapter.DistrictTitleViewHolder> {


    /**
     * Supplied by the caller and returned to DelegateAdapter, which uses it to arrange this
     * section.
     */
    private LayoutHelper layoutHelper;
    private String title;

    public DistrictTitleAdapter(LayoutHelper layoutHelper, String title) {
        this.layoutHelper = layoutHelper;
        this.title = title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public DistrictTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DistrictTitleViewHolder(ListDistrictTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(DistrictTitleViewHolder holder, int position) {
        holder.binding.tvTitle.setText(title);
    }

    @Override
    public int getItemCount() {
        // Always one item, so the title takes a single row whatever the data.
        return 1;
    }


    public class DistrictTitleViewHolder extends RecyclerView.ViewHolder {

        private ListDistrictTitleBinding binding;

        public DistrictTitleViewHolder(ListDistrictTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
