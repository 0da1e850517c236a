/*
 * Edits an area as a number plus a unit chosen from a spinner, and converts between the units 亩, 分
 * and 平方米. The constructor builds both views, seeds them from the inherited unit and value, then
 * wires the listeners. Picking a new unit rewrites the typed number into that unit, while getValue
 * always reports the amount in 亩. The inherited unit field is the shared state: areaConversion
 * must see the old unit before the spinner callback overwrites it.
 */
package cn.syvotia.yc.widget.editor;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import cn.syvotia.yc.R;
import cn.syvotia.yc.bean.PropertyField;
import cn.syvotia.yc.utils.SizeUtils;
import cn.syvotia.yc.widget.spinner.TdtSpinner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedList;
import java.util.List;

public class AreaInput extends TdtEditorInput {
    private static final String TAG = "AreaInput";

    private AppCompatEditText etNumber;
    private TdtSpinner spinner;

    public AreaInput(Context context, PropertyField field) {
        super(context, field);
        initView();
    }

    /**
     * Puts the spinner against the parent's end and the number box against the spinner's start, so
     * the two sit side by side at the right edge. The constraints gather in the inherited
     * constraintSet and only take effect at applyTo at the end.
     */
    private void initView() {
        spinner = new TdtSpinner(getContext());
        spinner.setId(R.id.spinner);
        constraintSet.constrainWidth(R.id.spinner, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.constrainHeight(R.id.spinner, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.connect(R.id.spinner, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.spinner, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.spinner, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin12);
        spinner.setEnabled(editable);
        addView(spinner);
        List<String> itemList = new LinkedList<>();
        itemList.addAll(items);
        List<String> selectedList = new LinkedList<>();
        // With no stored unit, the first item becomes the default, so items must then be non-empty
        // or get(0) throws IndexOutOfBoundsException.
        if (TextUtils.isEmpty(unit)) {
            unit = itemList.get(0);
        }
        selectedList.add(unit);
        spinner.setText(unit);

        etNumber = new AppCompatEditText(getContext());
        etNumber.setId(R.id.etNumber);
        etNumber.setHint(hint);
        constraintSet.constrainHeight(R.id.etNumber, 0);
        constraintSet.constrainWidth(R.id.etNumber, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        etNumber.setBackgroundResource(R.drawable.shape_editor_number);
        etNumber.setTextColor(getResources().getColor(R.color.cl_666666));
        etNumber.setTextSize(14);
        etNumber.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        etNumber.setGravity(Gravity.CENTER);
        etNumber.setMaxLines(1);
        etNumber.setPadding(margin6, 0, margin6, 0);
        etNumber.setMinWidth(SizeUtils.dp2px(48));
        constraintSet.connect(R.id.etNumber, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin8);
        constraintSet.connect(R.id.etNumber, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, margin8);
        constraintSet.connect(R.id.etNumber, ConstraintSet.END, R.id.spinner, ConstraintSet.START, margin4);
        etNumber.setEnabled(editable);
        addView(etNumber);

        if (!TextUtils.isEmpty(value)) {
            // 截断为两位小数并去掉末尾多余的0
            BigDecimal number = new BigDecimal(value);
            number = number.setScale(2, RoundingMode.DOWN);
            // doubleValue drops the BigDecimal scale, so "12.345" shows as "12.34" and "5" shows
            // as "5.0".
            value = String.valueOf(number.doubleValue());
            etNumber.setText(value);
        } else {
            etNumber.setText("");
        }
        // The listeners are attached after the initial setText, so seeding the box does not pass
        // through the truncating watcher.
        initListener(itemList, selectedList);
        TransitionManager.beginDelayedTransition(this);
        constraintSet.applyTo(this);
    }

    private void initListener(List<String> itemList, List<String> selectedList) {
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }

                // Keeps at most two digits after the point. For "1.234" the point is at index 1
                // and 5 - 1 = 4 > 3, so the text becomes "1.23". The setText call re-enters this
                // method, but the new text passes the check, so it stops there; setSelection keeps
                // the cursor at the end.
                int index = text.indexOf(".");
                if (index != -1 && text.length() - index > 3) {
                    String number = new BigDecimal(text).setScale(2, RoundingMode.DOWN).toPlainString();
                    etNumber.setText(number);
                    etNumber.setSelection(number.length());
                }
            }
        });
        // The old unit goes to areaConversion before unit is replaced; in the other order both
        // units would match and no conversion would happen.
        spinner.setSpinnerItems(itemList, selectedList, multiple, editable, false, list -> {
            areaConversion(unit, list.get(0));
            unit = list.get(0);
            spinner.setText(unit);
        });
    }

    /**
     * Rewrites the box's number from oldUnit into newUnit using 1 亩 = 10 分 = 666.67 平方米, rounds
     * half up to two places, and stores the result in value as well. Equal units, an empty box or
     * zero leave the text untouched. Any oldUnit other than 亩 or 分 is treated as 平方米.
     */
    private void areaConversion(String oldUnit, String newUnit) {
        if (TextUtils.equals(oldUnit, newUnit)) {
            return;
        }
        String number = etNumber.getText().toString();
        if (TextUtils.isEmpty(number)) {
            number = "0";
        }
        BigDecimal numberDecimal = new BigDecimal(number);

        if (numberDecimal.doubleValue() == 0) {
            return;
        }

        // 亩 ：分 ：平方米（1:10:666.67）
        if (TextUtils.equals(oldUnit, "亩")) {
            if (TextUtils.equals(newUnit, "分")) {
                value = numberDecimal.multiply(BigDecimal.valueOf(10.0)).setScale(2, RoundingMode.HALF_UP).toString();
            } else {
                value = numberDecimal.multiply(BigDecimal.valueOf(666.67)).setScale(2, RoundingMode.HALF_UP).toString();
            }
        } else if (TextUtils.equals(oldUnit, "分")) {
            if (TextUtils.equals(newUnit, "亩")) {
                value = numberDecimal.multiply(BigDecimal.valueOf(0.1)).setScale(2, RoundingMode.HALF_UP).toString();
            } else {
                value = numberDecimal.multiply(BigDecimal.valueOf(66.67)).setScale(2, RoundingMode.HALF_UP).toString();
            }
        } else {
            if (TextUtils.equals(newUnit, "亩")) {
                // Example: 1000 平方米 to 亩 is 1000 / 666.67 ≈ 1.4999925, which rounds half up to
                // "1.50".
                value = numberDecimal.divide(BigDecimal.valueOf(666.67), 2, RoundingMode.HALF_UP).toString();
            } else {
                value = numberDecimal.divide(BigDecimal.valueOf(66.67), 2, RoundingMode.HALF_UP).toString();
            }
        }
        // The converted text has at most two decimals, so the watcher it triggers leaves it as it
        // is.
        etNumber.setText(value);
        if (!TextUtils.isEmpty(value)) {
            etNumber.setSelection(value.length());
        }
    }

    @Override
    public String getValue() {
        String number = etNumber.getText().toString();
        if (TextUtils.isEmpty(number)) {
            number = "0";
        }
        BigDecimal numberDecimal = new BigDecimal(number);
        if (numberDecimal.doubleValue() == 0) {
            value = "0";
        } else {
            if (TextUtils.equals(unit, "平方米")) {
                value = numberDecimal.divide(BigDecimal.valueOf(666.67), 2, RoundingMode.HALF_UP).toString();
            } else if (TextUtils.equals(unit, "分")) {
                value = numberDecimal.multiply(BigDecimal.valueOf(0.1)).setScale(2, RoundingMode.HALF_UP).toString();
            } else {
                value = numberDecimal.toString();
            }
        }
        return value;
    }

}
