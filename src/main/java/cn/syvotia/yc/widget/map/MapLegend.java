/*
 * Compound view that inflates the map legend layout into itself when it is built. Every
 * constructor chains down to the four-argument one, so the layout is inflated exactly once,
 * whichever constructor the code or the layout inflater uses.
 */
package cn.syvotia.yc.widget.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.syvotia.yc.databinding.MapLegendViewBinding;

public class MapLegend extends LinearLayout {
    private MapLegendViewBinding binding;

    public MapLegend(Context context) {
        this(context, null);
    }

    public MapLegend(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapLegend(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MapLegend(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Passing this view as parent with attach set to true adds the inflated layout as a child
        // of this LinearLayout.
        binding = MapLegendViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }


}
