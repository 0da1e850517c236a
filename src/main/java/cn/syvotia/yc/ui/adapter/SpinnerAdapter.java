/*
 * Shows a list of strings as rows and tracks the chosen ones in selectedItems, marking them with
 * the theme color and a tick. A click changes selectedItems according to single, multiple or
 * isWater mode, then every row is rebound.
 */
package cn.syvotia.yc.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvotia.yc.R;
import cn.syvotia.yc.databinding.ListItemSpinnerBinding;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends RecyclerView.Adapter<SpinnerAdapter.SpinnerViewHolder> {

    private List<String> items;

    private List<String> selectedItems;

    private boolean multiple;

    private boolean isWater;

    public SpinnerAdapter(List<String> items, List<String> selectedItems, boolean multiple,
                          boolean isWater) {
        this.items = items;
        // A list passed in is used as is, so the caller sees the changes; null gets a fresh empty
        // list.
        this.selectedItems = selectedItems == null ? new ArrayList<>() : selectedItems;
        this.multiple = multiple;
        this.isWater = isWater;
    }

    public List<String> getSelectedItems() {
        return selectedItems;
    }

    @NonNull
    @Override
    public SpinnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemSpinnerBinding binding =
                ListItemSpinnerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SpinnerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SpinnerViewHolder holder, int position) {
        bindViewData(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void bindViewData(SpinnerViewHolder holder, int position) {
        String item = items.get(position);
        holder.binding.tvText.setText(item);
        // Selection is matched by string value, so equal items in two rows show and toggle
        // together.
        if (selectedItems.contains(item)) {
            holder.binding.tvText.setTextColor(holder.binding.getRoot().getContext().getResources().getColor(R.color.main_theme));
            holder.binding.ivTick.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvText.setTextColor(holder.binding.getRoot().getContext().getResources().getColor(R.color.cl_202020));
            holder.binding.ivTick.setVisibility(View.GONE);
        }
        holder.binding.getRoot().setOnClickListener(v -> {
            if (multiple) {
                // In isWater mode the last row is exclusive: choosing it clears every other
                // choice.
                if (isWater && position == (items.size() - 1)) {
                    selectedItems.clear();
                    selectedItems.add(item);
                } else {
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item);
                    } else {
                        selectedItems.add(item);
                    }
                    // After another row is added, the literal "无" is removed; this clears the last
                    // row only when that row's text is that literal.
                    if (isWater && selectedItems.size() > 1 && selectedItems.indexOf("无") != -1) {
                        // 选中其他项时取消“无”
                        selectedItems.remove("无");
                    }
                }
            } else {
                // Single mode always keeps exactly one item, and clicking the chosen one keeps it
                // selected.
                selectedItems.clear();
                selectedItems.add(item);
            }
            // Every row is rebound because a click can change other rows, e.g. by clearing them.
            notifyDataSetChanged();
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not tied to item content.
        return position;
    }

    public class SpinnerViewHolder extends RecyclerView.ViewHolder {
        private ListItemSpinnerBinding binding;

        public SpinnerViewHolder(ListItemSpinnerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
