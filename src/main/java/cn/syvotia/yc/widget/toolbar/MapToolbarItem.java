/*
 * Toolbar cell with an icon, an optional label and a divider line, whose colour and icon switch
 * between a normal look and a checked look. The constructor reads the ToolbarItem XML attributes
 * into fields, and initViewData then renders them. setChecked changes the state and renders
 * everything again, while setText replaces only the label.
 */
package cn.syvotia.yc.widget.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.syvotia.yc.R;
import cn.syvotia.yc.databinding.WidgetToolbarItemBinding;
import cn.syvotia.yc.utils.ScreenUtils;

public class MapToolbarItem extends LinearLayout {
    private static final String TAG = "MapToolbarItem";
    private WidgetToolbarItemBinding binding;

    private String text;
    private int textColor;
    private int textCheckedColor;
    private int icon;
    private int checkedIcon;
    private boolean lineVisible;
    private boolean checked;

    public MapToolbarItem(Context context) {
        this(context, null);
    }

    public MapToolbarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapToolbarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = WidgetToolbarItemBinding.inflate(LayoutInflater.from(context), this, true);
        initViewAttrs(attrs);
        initViewData();
    }

    private void initViewAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ToolbarItem);
        text = typedArray.getString(R.styleable.ToolbarItem_tiText);
        textColor = typedArray.getColor(R.styleable.ToolbarItem_tiTextColor, getResources().getColor(R.color.cl_393939));
        // Text size is applied directly rather than stored; the default of 10 goes through
        // TextView.setTextSize(float), which treats it as sp.
        binding.tvToolbarText.setTextSize(typedArray.getFloat(R.styleable.ToolbarItem_tiTextSize, 10));
        textCheckedColor = typedArray.getColor(R.styleable.ToolbarItem_tiTextCheckedColor, getResources().getColor(R.color.cl_3385ff));

        icon = typedArray.getResourceId(R.styleable.ToolbarItem_tiIcon, 0);
        // The checked icon falls back to the normal icon, so an item without tiCheckedIcon keeps
        // the same image when checked.
        checkedIcon = typedArray.getResourceId(R.styleable.ToolbarItem_tiCheckedIcon, icon);

        checked = typedArray.getBoolean(R.styleable.ToolbarItem_tiChecked, false);
        lineVisible = typedArray.getBoolean(R.styleable.ToolbarItem_tiLineVisible, true);

        // recycle comes after the last read, since a recycled TypedArray must not be read again.
        typedArray.recycle();
    }

    private void initViewData() {
        ConstraintLayout.LayoutParams tvLp = (ConstraintLayout.LayoutParams) binding.tvToolbarText.getLayoutParams();
        // The 8 dp bottom margin is kept only when there is a label; an empty or null label sets
        // the text to empty and the margin to 0.
        if (!TextUtils.isEmpty(text)){
            binding.tvToolbarText.setText(text);
            tvLp.bottomMargin = ScreenUtils.dip2px(getContext(), 8);
        } else {
            binding.tvToolbarText.setText("");
            tvLp.bottomMargin = 0;
        }
        binding.tvToolbarText.setLayoutParams(tvLp);

        if (checked) {
            // A colour or icon of 0 is skipped, which leaves whatever the view already shows; with
            // no tiIcon set, icon is 0 and the image is never changed.
            if (textCheckedColor != 0) {
                binding.tvToolbarText.setTextColor(textCheckedColor);
            }
            if (checkedIcon != 0) {
                binding.ivToolbarIcon.setImageResource(checkedIcon);
            }
        } else {
            if (textColor != 0) {
                binding.tvToolbarText.setTextColor(textColor);
            }
            if (icon != 0) {
                binding.ivToolbarIcon.setImageResource(icon);
            }
        }

        // A hidden divider uses GONE, so it takes no space in the layout.
        if (lineVisible) {
            binding.vToolbarLine.setVisibility(View.VISIBLE);
        } else {
            binding.vToolbarLine.setVisibility(View.GONE);
        }
    }

    private void initListener(){
        binding.getRoot().setOnClickListener(view -> {
            checked=!checked;
            initViewData();
        });
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        initViewData();
    }

    /**
     * Null or empty input becomes an empty label; unlike initViewData, this leaves the bottom
     * margin as it was.
     */
    public void setText(String text) {
        this.text=TextUtils.isEmpty(text)?"":text;
        binding.tvToolbarText.setText(this.text);
    }
}
