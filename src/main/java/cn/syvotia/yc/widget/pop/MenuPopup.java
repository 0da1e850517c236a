/*
 * Popup menu that builds one white, centred text row per label and reports the index of the row
 * that was tapped. The constructor inflates the container, sizes the window to its content and
 * adds the rows in list order, so index 0 is the first label. A tap calls the listener, if one is
 * set, and then dismisses the popup either way.
 */
package cn.syvotia.yc.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syvotia.yc.R;
import cn.syvotia.yc.databinding.PopupTableMenuBinding;
import cn.syvotia.yc.utils.SizeUtils;

import java.util.List;

public class MenuPopup extends PopupWindow {
    private Context context;
    private PopupTableMenuBinding binding;
    private OnMenuSelectListener listener;

    public MenuPopup(Context context, List<String> labels) {
        super(context);
        this.context = context;
        initView(context, labels);
    }

    private void initView(Context context, List<String> labels) {
        binding = PopupTableMenuBinding.inflate(LayoutInflater.from(context), null, false);

        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable window takes key input, so the back key dismisses it, and the transparent
        // background leaves only the rows visible.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        for (int index = 0; index < labels.size(); index++) {
            addMenuItem(labels.get(index), index);
        }
    }

    private void addMenuItem(String label, int index) {
        TextView textView = new TextView(context);
        textView.setText(label);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        // Both the vertical and horizontal padding are 8dp converted to pixels.
        int v = SizeUtils.dp2px(8.f);
        int h = SizeUtils.dp2px(8.f);
        textView.setPadding(h, v, h, v);
        // Each row captures its own index, so tapping the third label reports 2.
        textView.setOnClickListener(v1 -> {
            if (listener != null) {
                listener.onSelected(index);
            }
            dismiss();
        });
        binding.llMenu.addView(textView);
    }

    public void setListener(OnMenuSelectListener listener) {
        this.listener = listener;
    }

    public interface OnMenuSelectListener {
        void onSelected(int position);
    }
}
