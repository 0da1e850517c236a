/*
 * Dialog of year chips in a flex layout with single selection. The constructor builds the chips
 * and checks one, and each tap re-runs check to repaint every chip. The sure button reads the text
 * of the chip held in checked.
 */
package cn.syvotia.yc.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import cn.syvotia.yc.R;
import cn.syvotia.yc.databinding.DialogUpdatePlotYearBinding;
import cn.syvotia.yc.utils.SizeUtils;

import java.util.Calendar;

/**
 * Asks for the planting year of the selected plots: one chip per year around the current one,
 * the current year checked first; 确定 hands the checked year to the listener.
 */
public class UpdatePlotDialog extends Dialog {
    private final DialogUpdatePlotYearBinding binding;
    private TextView checked;

    public UpdatePlotDialog(Context context, OnYearSelectListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogUpdatePlotYearBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // This is 6 dp in pixels, used as the chip margin on every side and, doubled, as the
        // horizontal padding.
        int margin = SizeUtils.dp2px(6);
        // Five chips cover Y-3 through Y+1, where Y is the current year, so index 3 holds Y.
        for (int y = year - 3; y <= year + 1; y++) {
            TextView chip = new TextView(context);
            chip.setText(String.valueOf(y));
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(margin * 2, margin, margin * 2, margin);
            chip.setOnClickListener(v -> check((TextView) v));
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            binding.flexBox.addView(chip, lp);
        }
        // Checking index 3 up front makes checked non-null before sure can be tapped.
        check((TextView) binding.flexBox.getChildAt(3));
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvSure.setOnClickListener(v -> {
            dismiss();
            listener.onYearSelect(checked.getText().toString());
        });
    }

    private void check(TextView chip) {
        checked = chip;
        // Every chip is repainted, so exactly one carries the checked colour and red shape at a
        // time.
        for (int i = 0; i < binding.flexBox.getChildCount(); i++) {
            TextView tv = (TextView) binding.flexBox.getChildAt(i);
            tv.setTextColor(getContext().getResources().getColor(tv == chip ? R.color.cl_text_checked : R.color.cl_text_normal));
            tv.setBackgroundResource(tv == chip ? R.drawable.shape_red : R.drawable.shape_light_grey);
        }
    }

    public interface OnYearSelectListener {
        void onYearSelect(String year);
    }
}
