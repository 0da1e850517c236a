/*
 * A single-line numeric text box for NUMBER and DECIMAL style fields. It is seeded from the
 * inherited value, a watcher cuts typed input to two decimals, and getValue reads the box back. It
 * turns empty input into "0" and, for DECIMAL, fixes the scale at two places.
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
import cn.syvotia.yc.bean.PropertyType;
import cn.syvotia.yc.utils.SizeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberInput extends TdtEditorInput {
    private static final String TAG = "NumberInput";

    private AppCompatEditText etNumber;

    public NumberInput(Context context, PropertyField field) {
        super(context, field);
        // The view must exist before initListener attaches the watcher to it.
        initView();
        initListener();
    }

    private void initView() {
        etNumber = new AppCompatEditText(getContext());
        etNumber.setId(R.id.etNumber);
        etNumber.setHint(hint);
        constraintSet.constrainHeight(R.id.etNumber, 0);
        constraintSet.constrainWidth(R.id.etNumber, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        etNumber.setBackgroundResource(R.drawable.shape_editor_number);
        etNumber.setTextColor(getResources().getColor(R.color.cl_666666));
        etNumber.setTextSize(14);
        // NUMBER gets an integer-only keyboard; every other property type may also type a decimal
        // point.
        if (PropertyType.NUMBER == propertyType) {
            etNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            etNumber.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }
        etNumber.setGravity(Gravity.CENTER);
        etNumber.setMaxLines(1);
        etNumber.setPadding(margin6, 0, margin6, 0);
        etNumber.setMinWidth(SizeUtils.dp2px(48));
        constraintSet.connect(R.id.etNumber, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin8);
        constraintSet.connect(R.id.etNumber, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, margin8);
        constraintSet.connect(R.id.etNumber, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin8);
        etNumber.setEnabled(editable);
        addView(etNumber);

        // The stored value is shown unchanged. The watcher is attached only afterwards in the
        // constructor, so an initial value with more than two decimals stays until it is edited.
        if (!TextUtils.isEmpty(value)) {
            etNumber.setText(value);
        } else {
            etNumber.setText("");
        }
        TransitionManager.beginDelayedTransition(this);
        constraintSet.applyTo(this);
    }

    private void initListener() {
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

                // Keeps at most two digits after the point. "7.125" has its point at index 1 and 5
                // - 1 = 4 > 3, so it becomes "7.12". The nested setText re-enters this method with
                // text that passes the check, which ends the recursion; setSelection puts the
                // cursor back at the end.
                int index = text.indexOf(".");
                if (index != -1 && text.length() - index > 3) {
                    String number = new BigDecimal(text).setScale(2, RoundingMode.DOWN).toPlainString();
                    etNumber.setText(number);
                    etNumber.setSelection(number.length());
                }
            }
        });
    }

    /**
     * An empty field, or one holding only ".", is reported as "0"; DECIMAL values are truncated to
     * two places with trailing zeros kept, so "0" gives "0.00".
     */
    @Override
    public String getValue() {
        // The field is overwritten with the raw text, so value never holds the truncated DECIMAL
        // form returned below.
        value = etNumber.getText().toString();
        if (TextUtils.isEmpty(value) || TextUtils.equals(".", value)) {
            value = "0";
        }

        if (propertyType == PropertyType.DECIMAL) {
            // ROUND_DOWN truncates rather than rounds: "2.999" gives "2.99", and an integer "5"
            // gives "5.00".
            return new BigDecimal(value).setScale(2, BigDecimal.ROUND_DOWN).toString();
        } else {
            return value;
        }
    }
}
