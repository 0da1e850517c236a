/*
 * Shows a property field as a single-line text box to the right of the title. When the field is
 * editable and its key is "landcontractorname" or "username", a select button is added as well.
 * initView builds the optional button first, because the text box's end constraint depends on
 * whether the button exists. It then fills the box from the inherited value and applies all
 * collected constraints. getValue returns the live text rather than the stored field, while
 * updateValue writes into both, so an owner can fill the box from outside.
 */
package cn.syvotia.yc.widget.editor;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import cn.syvotia.yc.R;
import cn.syvotia.yc.bean.PropertyField;
import cn.syvotia.yc.bean.PropertyType;
import cn.syvotia.yc.utils.SizeUtils;

public class TextInput extends TdtEditorInput {
    private static final String TAG = "TextInput";
    private AppCompatEditText etInput;
    private AppCompatButton btnSelect;

    public TextInput(Context context, PropertyField pf) {
        super(context,pf);
        initView();
    }

    private void initView() {
        if ((TextUtils.equals("landcontractorname", key) || TextUtils.equals("username", key))
                && editable){
            // The button is 52 by 28 dp at the right edge. A click only forwards this row to
            // listener.onSelectFarmer, and nothing happens if no listener is set.
            btnSelect = new AppCompatButton(getContext());
            btnSelect.setId(R.id.btnSelect);
            btnSelect.setMinWidth(0);
            btnSelect.setMinHeight(0);
            constraintSet.constrainHeight(R.id.btnSelect, SizeUtils.dp2px(28));
            constraintSet.constrainWidth(R.id.btnSelect, SizeUtils.dp2px(52));
            btnSelect.setGravity(Gravity.CENTER);
            btnSelect.setText("选择");
            btnSelect.setTextSize(12);
            btnSelect.setTextColor(getResources().getColor(R.color.main_theme));
            btnSelect.setBackgroundResource(R.drawable.btn_operator_selector);
            constraintSet.connect(R.id.btnSelect, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin8);
            constraintSet.connect(R.id.btnSelect, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(R.id.btnSelect, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            btnSelect.setPadding(margin6,0,margin6,0);
            addView(btnSelect);
            btnSelect.setOnClickListener(view -> {
                if (listener != null){
                    listener.onSelectFarmer(this);
                }
            });
        }
        etInput = new AppCompatEditText(getContext());
        etInput.setId(R.id.etInput);
        etInput.setHint(hint);

        // constrainedWidth keeps the box within its start and end anchors, so long text cannot
        // push past the title or the button.
        constraintSet.constrainedHeight(R.id.etInput,true);
        constraintSet.constrainedWidth(R.id.etInput,true);
        etInput.setBackgroundResource(R.color.transparent);
        etInput.setTextColor(getResources().getColor(R.color.cl_666666));
        etInput.setHintTextColor(getResources().getColor(R.color.cl_999999));
        etInput.setTextSize(14);
        etInput.setSingleLine(true);
        etInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        etInput.setGravity(Gravity.CENTER_VERTICAL);

        constraintSet.connect(R.id.etInput, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.etInput, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        // The box starts 4dp after the title added by the base class and ends 4dp before the
        // button, or before the parent edge when there is no button.
        constraintSet.connect(R.id.etInput, ConstraintSet.START, R.id.tvTitle, ConstraintSet.END, margin4);
        if (btnSelect == null){
            constraintSet.connect(R.id.etInput, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin4);
        } else {
            constraintSet.connect(R.id.etInput, ConstraintSet.END, R.id.btnSelect, ConstraintSet.START, margin4);
        }
        addView(etInput);

        if (!TextUtils.isEmpty(value)){
            etInput.setText(value);
        } else {
            etInput.setText("");
        }

        // A non-editable field still shows its value, but the box cannot be changed.
        etInput.setEnabled(editable);

        // Phone fields accept digits only, up to 11 characters. Other fields are limited to maxLen
        // characters, or to 255 when maxLen is zero or negative; for example, maxLen 0 gives a
        // limit of 255.
        if (propertyType == PropertyType.PHONE){
            etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters = { new InputFilter.LengthFilter(11) };
            etInput.setFilters(filters);
        } else {
            InputFilter[] filters = { new InputFilter.LengthFilter(maxLen <= 0 ? 255 : maxLen) };
            etInput.setFilters(filters);
        }


        TransitionManager.beginDelayedTransition(this);
        constraintSet.applyTo(this);
    }

    @Override
    public String getValue() {
        // Reads the current text with surrounding spaces removed, so inputValid checks what the
        // user typed rather than the value read at construction.
        return etInput.getText().toString().trim();
    }

    @Override
    public void updateValue(String valueStr) {
        value = valueStr;
        etInput.setText(value);
        if (!TextUtils.isEmpty(value)){
            // Moves the cursor to the end of the new text, so further typing appends to it.
            etInput.setSelection(value.length());
        }
    }

}
