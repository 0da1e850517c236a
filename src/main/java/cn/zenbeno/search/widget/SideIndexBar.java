/*
 * Custom view that draws 27 labels spaced evenly down its height and turns touch positions into
 * label indexes. A down or move touch landing on a new label highlights it, shows it in the
 * optional overlay TextView and calls the listener. Lifting or cancelling clears the highlight and
 * hides the overlay. The navigation bar height set by the host shrinks the area the labels share.
 */
package cn.zenbeno.search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.syvotia.yc.R;

/**
 * Vertical A-Z/# strip; touching a letter shows it in the overlay and reports it to the listener.
 */
public class SideIndexBar extends View {
    private static final String[] INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no label is highlighted.
     */
    private int current = -1;
    private int navigationBarHeight;
    private TextView overlay;
    private OnIndexTouchedChangedListener listener;

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
        invalidate();
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlay = overlay;
        return this;
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.listener = listener;
    }

    // The strip leaves the navigation bar's height free at the bottom.
    private float itemHeight() {
        // For example, a 1400px view with a 50px navigation bar gives 1350 / 27 = 50px per label.
        return (float) (getHeight() - navigationBarHeight) / INDEX.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < INDEX.length; i++) {
            paint.setColor(getResources().getColor(i == current ? R.color.main_theme : R.color.cl_666666));
            // Each label is centered in its slot; the baseline offset cancels out the font's
            // ascent and descent.
            canvas.drawText(INDEX[i], getWidth() / 2f, h * i + h / 2 - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The index is clamped to 0..26, so a touch above the strip maps to A and a touch below
        // it, including over the navigation bar gap, maps to #. With 50px slots, y=120 gives index
        // 2, which is C.
        int index = Math.max(0, Math.min(INDEX.length - 1, (int) (event.getY() / itemHeight())));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the index changes, not on every move event.
                if (index != current) {
                    current = index;
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(INDEX[index]);
                    }
                    if (listener != null) {
                        listener.onIndexChanged(INDEX[index], index);
                    }
                    invalidate();
                }
                // Returning true for the down event keeps the following move and up events coming
                // to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }
}
