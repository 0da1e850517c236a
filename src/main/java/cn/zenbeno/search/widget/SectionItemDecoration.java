/*
 * RecyclerView decoration that reserves a band above each row that starts a new initial group,
 * then fills the band with a gray rectangle and the initial letter. The group test reads the user
 * list handed in here, not the adapter's. setData must therefore be called whenever the adapter's
 * list changes, or headers land on the wrong rows.
 */
package cn.zenbeno.search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvotia.yc.R;
import cn.syvotia.yc.login.data.model.User;

import java.util.List;

/**
 * Draws a header with the pinyin initial above the first row of each letter group of a sorted
 * list.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private List<User> data;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final int padding;

    public SectionItemDecoration(Context context, List<User> data) {
        this.data = data;
        float density = context.getResources().getDisplayMetrics().density;
        // Converts the 28dp band and the 16dp text inset to pixels; for example, density 3 gives
        // 84 and 48.
        height = (int) (28 * density);
        padding = (int) (16 * density);
        bgPaint.setColor(0xFFF2F2F2);
        textPaint.setColor(context.getResources().getColor(R.color.cl_666666));
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<User> data) {
        this.data = data;
    }

    // The initial of the row's group when the row starts it, else null.
    private String section(int position) {
        // getChildAdapterPosition returns -1 for a view without an adapter position, and such a
        // view gets no header.
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        String initial = IndexItem.PinYinComparator.initialOf(data.get(position).getLabel());
        // For example, initials A, A, B in rows 0 to 2 give headers at rows 0 and 2 only.
        return position == 0 || !initial.equals(IndexItem.PinYinComparator.initialOf(data.get(position - 1).getLabel())) ? initial : null;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The space reserved here is the gap above the child's top that onDraw paints into.
        outRect.set(0, section(parent.getChildAdapterPosition(view)) != null ? height : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String initial = section(parent.getChildAdapterPosition(child));
            if (initial != null) {
                int bottom = child.getTop();
                c.drawRect(parent.getPaddingLeft(), bottom - height, parent.getWidth() - parent.getPaddingRight(), bottom, bgPaint);
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Centers the text vertically. Ascent is negative, so with ascent -30 and descent
                // 8 the baseline sits 11px below the band's middle.
                c.drawText(initial, parent.getPaddingLeft() + padding, bottom - height / 2f - (fm.ascent + fm.descent) / 2, textPaint);
            }
        }
    }
}
