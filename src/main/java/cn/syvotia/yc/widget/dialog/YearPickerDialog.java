/*
 * Shows a title-less dialog listing ten consecutive years as strings, oldest first, with the
 * current year selected. Sure closes the dialog and passes the selected string to the listener;
 * Cancel only closes it.
 */
package cn.syvotia.yc.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import cn.syvotia.yc.databinding.DialogYearPickerBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a year (the last ten up to the current one, current preselected) for the charts.
 */
public class YearPickerDialog extends Dialog {

    public YearPickerDialog(Context context, OnYearPickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogYearPickerBinding binding = DialogYearPickerBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        List<String> years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The loop runs from year - 9 through year inclusive, which gives ten entries; for
        // example, 2025 yields 2016..2025.
        for (int y = year - 9; y <= year; y++) {
            years.add(String.valueOf(y));
        }
        binding.yearPicker.setData(years);
        // Index 9, the last entry, is the current year.
        binding.yearPicker.setSelectedItemPosition(years.size() - 1);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvSure.setOnClickListener(v -> {
            dismiss();
            // The listener is called without a null check, so it must be non-null.
            listener.onYearPick(years.get(binding.yearPicker.getCurrentItemPosition()));
        });
    }

    public interface OnYearPickListener {
        void onYearPick(String year);
    }
}
