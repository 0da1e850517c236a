package cn.zenbeno.search.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syvotia.yc.R;
import cn.syvotia.yc.widget.RecycleViewDivider;

/**
 * 1px divide_line line below each row of a vertical list.
 */
public class DividerItemDecoration extends RecycleViewDivider {
    public DividerItemDecoration(Context context) {
        super(context, LinearLayoutManager.HORIZONTAL, 1, context.getResources().getColor(R.color.divide_line));
    }
}
