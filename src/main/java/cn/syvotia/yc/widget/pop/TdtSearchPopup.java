/*
 * Drop-down popup that lists search results under an anchor view while dimming the rest of the
 * screen with a separate translucent window. setItems copies results into a list owned by the
 * popup, and that list is shared with a PoiResultAdapter placed inside a vlayout DelegateAdapter.
 * showAsDropDown attaches the listener and adds the mask window before the popup is shown, and
 * dismiss removes the mask before closing the popup.
 */
package cn.syvotia.yc.widget.pop;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.zenbeno.search.model.PoiResult;
import cn.syvotia.yc.databinding.PopupSpinnerItemsBinding;
import cn.syvotia.yc.utils.SizeUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class TdtSearchPopup extends PopupWindow {
    private PopupSpinnerItemsBinding binding;
    private List<PoiResult> results = new ArrayList<>();
    private PoiResultAdapter dataAdapter;
    private WindowManager windowManager;
    private View maskView;
    /**
     * Default width of 480dp in pixels, kept when the constructor receives zero or a negative
     * width.
     */
    private int width = SizeUtils.dp2px(480.f);

    public TdtSearchPopup(Context context, int width) {
        super(context);
        if (width > 0) {
            this.width = width;
        }
        initView(context);
    }

    private void initView(Context context) {
        binding = PopupSpinnerItemsBinding.inflate(LayoutInflater.from(context), null, false);
        setContentView(binding.getRoot());
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        setWidth(width);
        setHeight(SizeUtils.dp2px(420.f));
        setFocusable(true);
        // Setting a background drawable lets the focusable popup dismiss when the user touches
        // outside it.
        setBackgroundDrawable(new ColorDrawable());

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        binding.rvSpinnerItems.setLayoutManager(virtualLayoutManager);
        binding.rvSpinnerItems.setHasFixedSize(true);

        // Single-column linear helper that the adapter hands back to the DelegateAdapter through
        // onCreateLayoutHelper.
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper(1);
        dataAdapter = new PoiResultAdapter(layoutHelper, results);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        binding.rvSpinnerItems.setAdapter(delegateAdapter);
        delegateAdapter.addAdapter(dataAdapter);
    }

    public void setItems(String keyword, List<PoiResult> data) {
        // Copies into the owned list rather than keeping the caller's list; passing this popup's
        // own list back in would clear it before the copy and leave it empty.
        results.clear();
        results.addAll(data);
        dataAdapter.updateData(keyword, results);
        dataAdapter.notifyDataSetChanged();
    }

    public void showAsDropDown(View parent, PoiResultAdapter.OnPoiSelectListener listener) {
        dataAdapter.setListener(listener);
        // The anchor's window token attaches the panel to the anchor's window, and the popup,
        // added after the mask, sits over the dimming layer.
        addMask(parent.getWindowToken());
        super.showAsDropDown(parent);
    }

    private void addMask(IBinder token) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        layoutParams.token = token;

        maskView = new View(this.getContentView().getContext());
        // Black at alpha 0x7F, that is 127 of 255, or roughly half opacity.
        maskView.setBackgroundColor(0x7F000000);
        maskView.setFitsSystemWindows(false);
        // Back on the mask removes only the mask, and the popup stays shown.
        maskView.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                removeMask();
                return true;
            }
            return false;
        });

        windowManager.addView(maskView, layoutParams);
    }

    private void removeMask() {
        // The null check means that calling dismiss after the back-key path has already removed
        // the mask does nothing extra.
        if (maskView != null) {
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    @Override
    public void dismiss() {
        removeMask();
        super.dismiss();
    }
}
