// Stand-in for com.aigestudio.wheelpicker.WheelPicker (library not served): a single-choice list
// with the members YearPickerDialog uses.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A single-choice ListView here, where the library's WheelPicker is a custom-drawn scrolling
 * wheel.
 */
public class WheelPicker extends ListView {
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public void setData(List data) {
        setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_single_choice, data));
    }

    public void setSelectedItemPosition(int position) {
        setItemChecked(position, true);
        setSelection(position);
    }

    public int getCurrentItemPosition() {
        return getCheckedItemPosition();
    }
}
