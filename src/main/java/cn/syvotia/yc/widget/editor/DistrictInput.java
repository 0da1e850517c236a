/*
 * Lets the user pick an administrative area down to village level and keeps it in value as
 * "name@code". The label shows only the name part. Tapping it, when editable, opens a
 * DistrictPicker limited by the inherited adCodes and given the stored code, and getValue returns
 * the combined string.
 */
package cn.syvotia.yc.widget.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import cn.zenbeno.citypicker.DistrictLevelUtils;
import cn.zenbeno.citypicker.DistrictPicker;
import cn.zenbeno.citypicker.bean.DistrictLevel;
import cn.syvotia.yc.R;
import cn.syvotia.yc.bean.PropertyField;
import cn.syvotia.yc.utils.TdtToastUtils;

public class DistrictInput extends TdtEditorInput {
    private static final String TAG = "DistrictInput";

    private TextView tvDistrict;

    public DistrictInput(Context context, PropertyField field) {
        super(context, field);
        initView();
    }

    private void initView() {
        tvDistrict = new TextView(getContext());
        tvDistrict.setId(R.id.tvInputDistrict);
        // An editable input gets the selector background and a down arrow; a read-only one gets a
        // plain white background with no arrow.
        if (editable) {
            tvDistrict.setBackgroundResource(R.drawable.item_selector);
            Drawable arrow = getResources().getDrawable(R.mipmap.ic_arrow_down_grey);
            tvDistrict.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null);
        } else {
            tvDistrict.setBackgroundResource(R.color.white);
            tvDistrict.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        constraintSet.constrainHeight(R.id.tvInputDistrict, 0);
        constraintSet.constrainWidth(R.id.tvInputDistrict, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        tvDistrict.setTextColor(getResources().getColor(R.color.cl_666666));
        tvDistrict.setTextSize(14);
        tvDistrict.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tvDistrict.setPadding(margin4, 0, margin4, 0);
        constraintSet.connect(R.id.tvInputDistrict, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.tvInputDistrict, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.tvInputDistrict, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin4);
        addView(tvDistrict);
        if (!TextUtils.isEmpty(value)) {
            // A value without "@" is shown whole, as a bare name.
            if (value.contains("@")) {
                tvDistrict.setText(value.split("@")[0]);
            } else {
                tvDistrict.setText(value);
            }
        } else {
            if (!TextUtils.isEmpty(hint)) {
                tvDistrict.setText(hint);
            } else {
                tvDistrict.setText("请选择村");
            }
        }
        TransitionManager.beginDelayedTransition(this);
        constraintSet.applyTo(this);
        initListener();
    }

    private void initListener() {
        tvDistrict.setOnClickListener(v -> {
            if (!editable) {
                return;
            }
            DistrictPicker picker;
            // value格式为“名称@行政区划代码”
            String currentCode = TextUtils.isEmpty(value) || !value.contains("@") ? "" : value.split("@")[1];
            // For "name@code" the code is segment 1 of the split. A missing value, or one without
            // "@", passes an empty code.
            picker = new DistrictPicker(getContext(), adCodes, currentCode, district -> {
                // Only village-level picks are accepted. Any other level shows a toast and returns
                // false without touching value; a village rewrites value and the label and returns
                // true.
                DistrictLevel level = DistrictLevelUtils.getLevelByCode(district.getPac());
                if (level != DistrictLevel.VILLAGE) {
                    TdtToastUtils.show("行政区划请选择到村级");
                    return false;
                }
                value = district.getDisplayName() + "@" + district.getPac();
                tvDistrict.setText(district.getDisplayName());
                return true;
            }, DistrictLevel.VILLAGE, true);
            picker.setCanceledOnTouchOutside(true);
            picker.show();
        });
    }

    @Override
    public String getValue() {
        return value;
    }
}
