/*
 * Grid section for a vlayout DelegateAdapter that allows one or several districts to be checked,
 * keeping the checked flag on each District object rather than in the adapter. A click updates
 * those flags, redraws, gathers the checked districts into a reused list and passes that list to
 * DistrictCheckedListener with a flag saying whether anything is still checked. Because the state
 * sits on the District objects, a new adapter built on the same list shows the same selection,
 * which lets MultiDistrictPicker rebuild its sections freely.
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

import java.util.ArrayList;
import java.util.List;

public class MultiDistrictAdapter extends DelegateAdapter.Adapter<MultiDistrictAdapter.DistrictViewHolder> {

    private static final String TAG = "MultiDistrictAdapter";
    private List<District> districts;
    private LayoutHelper layoutHelper;
    private DistrictCheckedListener listener;
    private boolean clickable;
    private boolean multiple;

    /**
     * This list is reused for every click and handed to the listener as it is, so a receiver that
     * keeps it will see it cleared and refilled on the next click in this section.
     */
    private List<District> checkedDistricts = new ArrayList<>();


    public MultiDistrictAdapter(LayoutHelper layoutHelper, List<District> districts, boolean clickable, boolean multiple, DistrictCheckedListener listener) {
        this.layoutHelper = layoutHelper;
        this.districts = districts;
        this.clickable = clickable;
        this.multiple = multiple;
        this.listener = listener;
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

        // Colours come only from the District's own flag, so marks set earlier, such as the
        // picker's root, appear without any click.
        if (district.isChecked()) {
            holder.binding.tvText.setTextColor(holder.itemView.getResources().getColor(R.color.cl_text_checked));
            holder.binding.tvText.setBackgroundResource(R.drawable.shape_red);
        } else {
            holder.binding.tvText.setTextColor(holder.itemView.getResources().getColor(R.color.cl_text_normal));
            holder.binding.tvText.setBackgroundResource(R.drawable.shape_light_grey);
        }

        // Without clickable, items show their state but get no click listener.
        if (clickable) {
            holder.itemView.setOnClickListener(view -> {
                // Items are matched by pac code. In single mode the clicked item is toggled and
                // all others are unchecked, so at most one stays checked; in multiple mode only
                // the clicked item is toggled.
                for (District item : districts) {
                    if (!multiple) {
                        if (TextUtils.equals(district.getPac(), item.getPac())) {
                            item.setChecked(!item.isChecked());
                        } else {
                            item.setChecked(false);
                        }
                    } else {
                        if (TextUtils.equals(district.getPac(), item.getPac())) {
                            item.setChecked(!item.isChecked());
                        }
                    }
                }
                notifyDataSetChanged();
                if (listener != null) {
                    checkedDistricts.clear();
                    for (District item : districts) {
                        if (item.isChecked()) {
                            checkedDistricts.add(item);
                        }
                    }
                    // If nothing is left checked, the clicked district is still sent, with select
                    // false, so the receiver always has an element 0 to read the level from. For
                    // example, in single mode with B checked, clicking B again unchecks it, and
                    // the listener gets [B] and false.
                    boolean select = !checkedDistricts.isEmpty();
                    if (checkedDistricts.isEmpty()) {
                        checkedDistricts.add(district);
                    }
                    listener.districtChecked(checkedDistricts, select);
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

        /**
         * The list always holds at least one district, and check is false only when none remain
         * checked.
         */
        void districtChecked(List<District> districts, boolean check);
    }

}
