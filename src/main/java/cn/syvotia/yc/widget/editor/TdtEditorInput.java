/*
 * Base row for editing one property field: a 42dp-high ConstraintLayout with an optional red
 * asterisk and a title. It holds the field's settings and current value for subclasses to show in
 * their own input view. The constructor copies the PropertyField into fields, then adds the
 * asterisk and title and records their constraints in the shared constraintSet without applying
 * them; each subclass adds its own view to the same set and calls applyTo. inputValid checks the
 * value through getValue, so a subclass override decides what is checked, and showTip builds a
 * prompt when the check fails.
 */
package cn.syvotia.yc.widget.editor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cn.syvotia.yc.R;
import cn.syvotia.yc.bean.Geometry;
import cn.syvotia.yc.bean.PropertyField;
import cn.syvotia.yc.bean.PropertyType;
import cn.syvotia.yc.utils.PropertyValueUtils;
import cn.syvotia.yc.utils.SizeUtils;
import cn.syvotia.yc.utils.TdtToastUtils;

import java.util.List;

public class TdtEditorInput extends ConstraintLayout {
    private static final String TAG = "TdtEditorInput";
    public PropertyType propertyType;
    protected OperatorListener listener;
    protected TextView tvTitle;
    protected TextView tvNullable;

    protected String key;
    protected String unit;
    protected String title;
    protected String hint;
    protected String value;
    protected String adCodes;

    protected int maxLen;
    protected boolean     editable;
    protected boolean     multiple;
    protected boolean     nullable;
    protected List<String> items;
    protected Geometry geometry;
    /**
     * Shared by the base and subclass views; constraints added to it take effect only when a
     * subclass calls applyTo(this).
     */
    protected ConstraintSet constraintSet = new ConstraintSet();

    protected int margin2 = SizeUtils.dp2px(2);
    protected int margin4 = SizeUtils.dp2px(4);
    protected int margin6 = SizeUtils.dp2px(6);
    protected int margin8 = SizeUtils.dp2px(8);
    protected int margin12 = SizeUtils.dp2px(12);

    /**
     * Runs before the subclass constructor body, so initProperty has filled key, value, editable
     * and the other fields by the time a subclass builds its own views.
     */
    public TdtEditorInput(Context context, PropertyField pf) {
        super(context);
        initProperty(pf);
        initView();
    }

    private void initView() {

        setId(R.id.clInputRoot);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(42));
        setLayoutParams(layoutParams);

        // A required field gets a red asterisk 8dp from the start edge, and the title is then
        // anchored after it instead of after the parent.
        if (!nullable){
            tvNullable = new TextView(getContext());
            tvNullable.setId(R.id.tvNullable);
            constraintSet.constrainWidth(R.id.tvNullable, ConstraintSet.WRAP_CONTENT);
            constraintSet.constrainHeight(R.id.tvNullable, ConstraintSet.WRAP_CONTENT);
            tvNullable.setText("*");
            tvNullable.setTextColor(getResources().getColor(R.color.cl_f0323b));
            tvNullable.setTextSize(16);
            constraintSet.connect(R.id.tvNullable, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, margin8);
            constraintSet.connect(R.id.tvNullable, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(R.id.tvNullable, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            addView(tvNullable);
        }

        tvTitle = new TextView(getContext());
        tvTitle.setId(R.id.tvTitle);
        constraintSet.constrainWidth(R.id.tvTitle, ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(R.id.tvTitle, ConstraintSet.WRAP_CONTENT);
        tvTitle.setText(title);
        tvTitle.setTextColor(getResources().getColor(R.color.cl_666666));
        tvTitle.setTextSize(14);

        if (tvNullable == null){
            constraintSet.connect(R.id.tvTitle, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, margin8);
        } else {
            constraintSet.connect(R.id.tvTitle, ConstraintSet.START, R.id.tvNullable, ConstraintSet.END, margin4);
        }
        constraintSet.connect(R.id.tvTitle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.tvTitle, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        addView(tvTitle);

    }

    public String getKey(){
        return key;
    }

    private void initProperty(PropertyField pf) {
        propertyType = pf.getType();
        key = pf.getKey();
        title = pf.getAlias();
        // A null alias becomes "" so setText and the TextUtils checks in showTip get a string.
        if (title == null){
            title = "";
        }

        hint = pf.getHint();

        multiple = pf.isMultiple();
        nullable = pf.isNullable();
        editable = pf.isEditable();
        maxLen = pf.getMaxLength();

        adCodes = pf.getAdCodes();

        items = pf.getItems();

        unit = pf.getUnit();

        // An empty stored value is replaced by a default that PropertyValueUtils derives from the
        // property type, and subclasses start from that.
        if (TextUtils.isEmpty(pf.getValue())){
            value = PropertyValueUtils.INSTANCE.initValue(propertyType,true);
        } else {
            value = pf.getValue();
        }

    }

    public String getValue() {
        return value;
    }

    /**
     * Some keys are checked as ID card numbers or phone numbers whatever their declared type; for
     * example, the key "usertel" is validated as PHONE. The value comes from getValue, so a
     * subclass override, such as the trimmed text in TextInput, is what gets validated. On failure
     * a prompt toast is shown and false is returned.
     */
    public boolean inputValid() {
        PropertyType type;
        if (TextUtils.equals("landcontractoridcardnumber", key) ||
        TextUtils.equals("userid", key)){
            type = PropertyType.ID_NO;
        } else if (TextUtils.equals("telephone", key) ||
                TextUtils.equals("usertel", key)){
            type = PropertyType.PHONE;
        } else {
            type = propertyType;
        }
        if (PropertyValueUtils.INSTANCE.validValue(nullable,type, getValue())) {
            return true;
        }
        showTip(null);
        return false;
    }

    /**
     * A non-empty tip is shown as it is. Otherwise the field's hint is used. If the hint is empty,
     * the title gets a prefix chosen by type: select for checkbox, selector and district; pick for
     * a point; draw for a line or polygon; enter for anything else. With no hint and no title,
     * nothing is shown.
     */
    protected void showTip(String tip) {
        if (!TextUtils.isEmpty(tip)){
            TdtToastUtils.show(tip);
        } else {
            String s = hint;
            if (TextUtils.isEmpty(s) && !TextUtils.isEmpty(title)){
                String prefix;
                if (propertyType == PropertyType.CHECKBOX
                        || propertyType == PropertyType.SELECTOR
                        || propertyType == PropertyType.DISTRICT){
                    prefix = "请选择";
                } else if (propertyType == PropertyType.GEOMETRY_POINT) {
                    prefix = "请选取";
                } else if (propertyType == PropertyType.GEOMETRY_LINE
                        || propertyType == PropertyType.GEOMETRY_POLYGON) {
                    prefix = "请绘制";
                } else {
                    prefix = "请输入";
                }
                s = prefix + title;
            }
            if (!TextUtils.isEmpty(s)){
                TdtToastUtils.show(s);
            }
        }
    }

    /**
     * Only stores the string; a subclass that shows the value in a view overrides this to update
     * the view as well.
     */
    public void updateValue(String valueStr) {
        value = valueStr;
    }

    public void setListener(OperatorListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from an input row to its owner; each one receives the row view, so the owner can
     * tell which field acted.
     */
    public interface OperatorListener {
        public void onCheckChange(View view, boolean isChecked);

        public void onOperator(View view, Geometry geometry);

        public void onSelectFarmer(View input);
    }

}
