/*
 * Shows a property field as a row whose value is picked from a fixed list in a TdtSpinner, and
 * keeps the pick in the inherited value field as names joined by "|". The constructor first lets
 * the base class add the title row. initView then matches the starting value against the items,
 * sets the spinner text and hands the items and starting selection to the spinner. Each later pick
 * comes back through the callback in initListener and passes through updateValueAndView and
 * getValueByList, so value and the spinner text change together.
 */
package cn.syvotia.yc.widget.editor;

import android.content.Context;
import android.text.TextUtils;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import cn.syvotia.yc.R;
import cn.syvotia.yc.bean.PropertyField;
import cn.syvotia.yc.widget.spinner.TdtSpinner;

import java.util.LinkedList;
import java.util.List;

public class SelectorInput extends TdtEditorInput {
    private static final String TAG = "SelectorInput";
    private TdtSpinner spinner;

    public SelectorInput(Context context, PropertyField pf) {
        super(context,pf);
        initView();
    }

    private void initView() {
        spinner = new TdtSpinner(getContext());
        spinner.setId(R.id.spinner);
        // The spinner sits at the right edge, 12dp in and vertically centred; these constraints
        // only take effect when applyTo runs at the end of initView.
        constraintSet.constrainWidth(R.id.spinner, ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(R.id.spinner, ConstraintSet.WRAP_CONTENT);
        constraintSet.connect(R.id.spinner, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.spinner, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.spinner, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,margin12);

        spinner.setEnabled(editable);

        addView(spinner);

        // Works on a copy of the field's items, so the list handed to the spinner is a separate
        // list from the field list.
        List<String> items = new LinkedList<>();
        items.addAll(this.items);

        List<String> selectedItems = new LinkedList<>();

        // Only names found among the items are kept, in the order they appear in value. With items
        // A, B, C, the value "B|X|A" selects B then A, and value becomes "B|A". If nothing
        // matches, value becomes empty and the unit is shown.
        if (!TextUtils.isEmpty(value)){
            if (value.contains("|")){
                String[] split = value.split("\\|");
                for (String name : split) {
                    int index = items.indexOf(name);
                    if (index != -1){
                        selectedItems.add(name);
                    }
                }
            } else {
                int index = items.indexOf(value);
                if (index != -1){
                    selectedItems.add(value);
                }
            }
            updateValueAndView(selectedItems);
        } else {
            // An empty "plantyear", or a selector with no items, stays empty and shows the unit as a
            // placeholder. Every other key defaults to the first item.
            if (TextUtils.equals("plantyear",key) || items.isEmpty()){
                value = "";
                spinner.setText(unit);

            } else {
                value = items.get(0);
                selectedItems.add(value);
                spinner.setText(value);
            }
        }

        initListener(items,selectedItems);

        // applyTo also applies the title and asterisk constraints the base constructor collected,
        // so it has to come after every view has been added.
        TransitionManager.beginDelayedTransition(this);
        constraintSet.applyTo(this);
    }

    private void initListener(List<String> items, List<String> selectedItems) {
        // The fifth argument is true only for the key "watersupply". The callback rebuilds value
        // from the names the spinner returns; only for "plantyear" is the listener told whether
        // anything is now picked.
        spinner.setSpinnerItems(items, selectedItems, multiple, editable, TextUtils.equals("watersupply",key), names -> {
            updateValueAndView(names);
            if (TextUtils.equals("plantyear",key) && listener != null){
                listener.onCheckChange(this, !TextUtils.isEmpty(this.value));
            }
        });
    }

    private void updateValueAndView(List<String> names) {
        value = getValueByList(names);
        if (!TextUtils.isEmpty(value)){
            spinner.setText(value);
        } else {
            spinner.setText(unit);
        }
    }

    /**
     * Joins names with "|" and drops the trailing separator: [A, B] builds "A|B|" and returns
     * "A|B"; an empty list returns "".
     */
    private String getValueByList(List<String> names) {
        StringBuffer sb = new StringBuffer();
        for (String name : names) {
            sb.append(name).append("|");
        }
        if (sb.length() > 0){
            return sb.substring(0, sb.length() - 1);
        }
        return "";
    }

    @Override
    public String getValue() {
        return value;
    }

}
