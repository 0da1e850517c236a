/*
 * Single-choice grid section for a vlayout DelegateAdapter that draws each district as a chip and
 * highlights the one whose pac code matches checkedDistrict. Clicks update checkedDistrict, redraw
 * the section and report the district, together with whether it is now selected, through
 * DistrictCheckedListener. Callers can also set the checked district with setCheckedDistrict or
 * replace the items with updateData; both redraw everything.
 */
package cn.zenbeno.citypicker.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenbeno.citypicker.bean.District;
import cn.syvotia.yc.R;
import cn.syvotia.yc.databinding.ListItemCitypickerDistrictBinding;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class DistrictAdapter extends DelegateAdapter.Adapter<DistrictAdapter.DistrictViewHolder> {

    private static final String TAG = "DistrictAdapter";
    private List<District> districts;
    private District checkedDistrict;
    private LayoutHelper layoutHelper;
    private DistrictCheckedListener listener;
    private boolean clickable;
    /**
     * When true, clicking the district that is already checked clears the selection; when false,
     * every click selects.
     */
    private boolean nullable;

    public DistrictAdapter(LayoutHelper layoutHelper, List<District> districts, District checkedDistrict, boolean clickable, boolean nullable, DistrictCheckedListener listener) {
        this.layoutHelper = layoutHelper;
        this.districts = districts;
        this.checkedDistrict = checkedDistrict;
        this.clickable = clickable;
        this.nullable = nullable;
        this.listener = listener;
    }

    public void setCheckedDistrict(District checkedDistrict) {
        this.checkedDistrict = checkedDistrict;
        notifyDataSetChanged();
    }

    /**
     * Copies the new items into the list passed to the constructor instead of replacing the
     * reference, so that caller's list changes too.
     */
    public void updateData(List<District> districts) {
        this.districts.clear();
        this.districts.addAll(districts);
        notifyDataSetChanged();
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public DistrictViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DistrictViewHolder(ListItemCitypickerDistrictBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(DistrictViewHolder holder, int position) {

        final District district = districts.get(position);

        holder.binding.tvText.setText(district.getDisplayName());

        // The highlight compares pac codes, while the click handler below compares the objects
        // with equals.
        if (checkedDistrict != null && TextUtils.equals(checkedDistrict.getPac(), district.getPac())) {
            holder.binding.tvText.setTextColor(holder.itemView.getResources().getColor(R.color.cl_text_checked));
            holder.binding.tvText.setBackgroundResource(R.drawable.shape_red);
        } else {
            holder.binding.tvText.setTextColor(holder.itemView.getResources().getColor(R.color.cl_text_normal));
            holder.binding.tvText.setBackgroundResource(R.drawable.shape_light_grey);
        }

        // A non-clickable section shows its state, but no click listener is set.
        if (clickable) {
            holder.itemView.setOnClickListener(view -> {
                final boolean select;
                // Example with nullable true and A checked: clicking A sends select false and
                // leaves nothing checked; clicking B checks B and sends select true.
                if (checkedDistrict == null || !checkedDistrict.equals(district) || !nullable) {
                    select = true;
                    checkedDistrict = district;
                } else {
                    select = false;
                    checkedDistrict = null;
                }
                // Redraws the whole section so the previous highlight clears before the listener
                // runs.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.districtChecked(district, select);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return districts.size();
    }

    public class DistrictViewHolder extends RecyclerView.ViewHolder {

        protected ListItemCitypickerDistrictBinding binding;

        public DistrictViewHolder(ListItemCitypickerDistrictBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface DistrictCheckedListener {

        void districtChecked(District district, boolean check);
    }
}
