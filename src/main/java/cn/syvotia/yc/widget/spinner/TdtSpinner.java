/*
 * Compound view that shows a value text and opens a drop-down selection popup when the text is
 * tapped. setSpinnerItems must run first, because it stores the listener and the clickable flag
 * and builds the popup that the click handler uses. On a tap, the arrow flips up and the popup
 * opens. When the popup reports its selection, the arrow flips back down and the selection is
 * passed to the stored listener.
 */
package cn.syvotia.yc.widget.spinner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.syvotia.yc.R;
import cn.syvotia.yc.databinding.WidgetTdtSpinnerBinding;

import java.util.ArrayList;
import java.util.List;

public class TdtSpinner extends LinearLayout {
    private WidgetTdtSpinnerBinding binding;
    private TdtSpinnerPopup popup;
    private OnSelectListener listener;
    private boolean clickable = true;

    public TdtSpinner(Context context) {
        super(context);
        initView(context);
    }

    public TdtSpinner(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public TdtSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context,attrs,defStyleAttr,0);
    }

    public TdtSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        binding= WidgetTdtSpinnerBinding.inflate(LayoutInflater.from(context),this,true);

        // Both arrow drawables are loaded once and captured by the click lambda, which swaps them
        // as the popup opens and reports back.
        Drawable drawableRightDown=getResources().getDrawable(R.mipmap.ic_arrow_down_grey);
        Drawable drawableRightUp=getResources().getDrawable(R.mipmap.ic_arrow_up_grey);

        binding.tvValue.setOnClickListener(view -> {
            if (!clickable) {
                return;
            }
            binding.tvValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,drawableRightUp,null);
            // The callback given here runs from the popup's dismiss, so it fires once per closing
            // with the popup's current selection.
            popup.showAsDropDown(view, selectedItems -> {
                binding.tvValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,drawableRightDown,null);
                if (listener!=null) {
                    listener.checkedItems(selectedItems);
                }
            });
            popup.setOnDismissListener(() -> {

            });
        });
    }

    /**
     * 设置标题
     * @param text
     */
    public void setText(String text){
        binding.tvValue.setText(text);
    }

    /**
     * 初始化 spinner popup 数据
     * @param items items list
     * @param checkedItems checked item
     * @param clickable whether clickable
     * @param listener listener
     */
    public void setSpinnerItems(List<String> items,List<String> checkedItems,boolean multiple,boolean clickable,boolean isWater, OnSelectListener listener){
        this.listener=listener;
        this.clickable=clickable;
        binding.tvValue.setClickable(this.clickable);
        // A non-clickable spinner shows no arrow at all; a later call with clickable true does not
        // put the arrow back until the text is tapped.
        if (!clickable) {
            binding.tvValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,null,null);
        }
        // A null checked list becomes empty so the popup constructor can copy it.
        if (checkedItems==null) {
            checkedItems=new ArrayList<>();
        }
        // The popup is built only on the first call, so checkedItems and isWater from later calls
        // are ignored, while items and multiple are applied on every call.
        if (popup==null) {
            popup=new TdtSpinnerPopup(getContext(),checkedItems,isWater);
        }
        popup.setItems(items,multiple);
    }
}
