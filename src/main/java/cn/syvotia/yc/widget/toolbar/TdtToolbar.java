/*
 * Reusable title bar that inflates a layout with a title, a left icon and text, and a right icon
 * and text, and forwards their clicks to one ToolbarListener. Setters change the icons, texts and
 * visibility of these parts. A listener set after construction still takes effect, since each
 * click handler reads the field when it runs.
 */
package cn.syvotia.yc.widget.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import cn.syvotia.yc.databinding.AppToolBarBinding;

/**
 * 通用Toolbar Title封装
 */
public class TdtToolbar extends LinearLayout {
    private AppToolBarBinding binding;
    private ToolbarListener listener;
    public TdtToolbar(Context context) {
        this(context,null);
    }

    public TdtToolbar(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public TdtToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding= AppToolBarBinding.inflate(LayoutInflater.from(context),this,true);
        initListener();
    }

    private void initListener() {
        // Every handler checks for a listener, so clicks before setListener do nothing.
        binding.tvTitle.setOnClickListener(view -> {
            if (listener!=null) {
                listener.onTitleClick(view);
            }
        });
        // The left text and the left icon both report onLeftClick; only the view argument tells
        // them apart.
        binding.tvLeft.setOnClickListener(view -> {
            if (listener!=null) {
                listener.onLeftClick(view);
            }
        });
        binding.ivLeft.setOnClickListener(view -> {
            if (listener!=null) {
                listener.onLeftClick(view);
            }
        });
        // On the right side, the icon and the text use different callbacks, onRightClick and
        // onRightTvClick.
        binding.ivRight.setOnClickListener(view -> {
            if (listener!=null) {
                listener.onRightClick(view);
            }
        });
        binding.tvRight.setOnClickListener(view -> {
            if (listener!=null) {
                listener.onRightTvClick(view);
            }
        });
    }

    public void setListener(ToolbarListener listener) {
        this.listener = listener;
    }

    public void setLeftIcon(int leftIcon){
        binding.ivLeft.setImageResource(leftIcon);
    }

    /**
     * Visibility arguments are View constants such as VISIBLE, INVISIBLE or GONE, passed straight
     * to the child view.
     */
    public void setLeftVisible(int visible){
        binding.ivLeft.setVisibility(visible);
    }

    public void setLeftTvVisible(int visible){
        binding.tvLeft.setVisibility(visible);
    }

    public void setRightIcon(int rightIcon){
        binding.ivRight.setImageResource(rightIcon);
    }

    public void setRightTitle(String rightTitle){
        // Setting a right title also shows the right text, so callers need not call
        // setRightTvVisible first.
        setRightTvVisible(VISIBLE);
        binding.tvRight.setText(rightTitle);
    }

    public void setRightVisible(int visible){
        binding.ivRight.setVisibility(visible);
    }

    public void setRightTvVisible(int visible){
        binding.tvRight.setVisibility(visible);
    }

    public void setTitle(String title){
        // Null or empty titles are ignored and the current title stays; the resource-id overload
        // has no such check.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
    }

    public void setTitle(@StringRes int resId){
        binding.tvTitle.setText(resId);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The resource goes to binding.getRoot() rather than through super.setBackgroundResource.
        binding.getRoot().setBackgroundResource(resid);
    }

    public interface ToolbarListener {
        void onTitleClick(View view);
        void onLeftClick(View view);
        void onRightTvClick(View view);
        void onRightClick(View view);
    }
}
