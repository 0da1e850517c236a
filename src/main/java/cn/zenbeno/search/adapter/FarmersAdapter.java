/*
 * RecyclerView adapter that shows each user's name and area name in a row and reports a tap to the
 * listener with the row's position and user. scrollToSection finds the first row whose label
 * initial matches a letter and scrolls that row to the top through the layout manager.
 * setLayoutManager must therefore be called before scrollToSection is used.
 */
package cn.zenbeno.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvotia.yc.databinding.ListItemIndexBinding;
import cn.syvotia.yc.login.data.model.User;
import cn.zenbeno.search.widget.IndexItem;

import java.util.List;

/**
 * Farmer rows (name and area) of a pinyin-sorted list; a tap hands the user to the listener.
 */
public class FarmersAdapter extends RecyclerView.Adapter<FarmersAdapter.ViewHolder> {
    private List<User> users;
    private UserSelectListener listener;
    private LinearLayoutManager layoutManager;

    public FarmersAdapter(List<User> users) {
        this.users = users;
    }

    public void setListener(UserSelectListener listener) {
        this.listener = listener;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Replaces the list reference and redraws every row; the list is not copied.
     */
    public void updateData(List<User> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    /**
     * Scrolls the first user whose name starts with the given pinyin initial to the top.
     */
    public void scrollToSection(String index) {
        // This is a linear scan. Because the list is expected in pinyin order, the first hit is
        // the group's first row. A letter with no match leaves the scroll position unchanged.
        for (int i = 0; i < users.size(); i++) {
            if (index.equals(IndexItem.PinYinComparator.initialOf(users.get(i).getLabel()))) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemIndexBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        User user = users.get(position);
        holder.binding.tvLabel.setText(user.getUserName());
        holder.binding.tvDistrict.setText(user.getAdName());
        // The listener is read at tap time, so a listener set after binding still receives taps.
        // getAdapterPosition can return -1 while the adapter is updating.
        holder.binding.clRoot.setOnClickListener(v -> {
            if (listener != null) {
                listener.dismiss(holder.getAdapterPosition(), user);
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ListItemIndexBinding binding;

        ViewHolder(ListItemIndexBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface UserSelectListener extends cn.zenbeno.search.UserSelectListener {
    }
}
