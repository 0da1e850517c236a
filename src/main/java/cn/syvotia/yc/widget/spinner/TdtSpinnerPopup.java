/*
 * Popup window that lists string items in a vertical RecyclerView and adds a translucent
 * full-screen mask window while it is shown. showAsDropDown stores the selection callback, adds
 * the mask using the anchor's window token and then shows the popup. dismiss reports the adapter's
 * selected items to that callback, removes the mask and closes the popup. The item and checked
 * lists are owned copies: the constructor copies the initial checked items, and setItems copies
 * each new item list.
 */
package cn.syvotia.yc.widget.spinner;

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

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.syvotia.yc.R;
import cn.syvotia.yc.databinding.PopupSpinnerItemsBinding;
import cn.syvotia.yc.ui.adapter.SpinnerAdapter;
import cn.syvotia.yc.utils.SizeUtils;
import cn.syvotia.yc.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class TdtSpinnerPopup extends PopupWindow {
    private PopupSpinnerItemsBinding binding;
    private WindowManager windowManager;
    private SpinnerAdapter adapter;
    private View maskView;
    private List<String> items=new ArrayList<>();
    private List<String> checkedItems=new ArrayList<>();
    private OnSelectListener listener;
    private boolean isWater;

    public TdtSpinnerPopup(Context context, List<String> checkedItems,boolean isWater) {
        super(context);
        // The caller's list is copied, so later changes to it do not reach the adapter.
        this.checkedItems.addAll(checkedItems);
        this.isWater=isWater;
        initView(context);
    }

    private void initView(Context context){
        binding= PopupSpinnerItemsBinding.inflate(LayoutInflater.from(context),null,false);
        setContentView(binding.getRoot());
        windowManager= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        setWidth(SizeUtils.dp2px(100));
        setHeight(SizeUtils.dp2px(240));
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());

        LinearLayoutManager manager=new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        binding.rvSpinnerItems.setLayoutManager(manager);
        binding.rvSpinnerItems.setHasFixedSize(true);
        binding.rvSpinnerItems.addItemDecoration(new RecycleViewDivider(context,LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(1),context.getResources().getColor(R.color.divide_line)));

        // isWater is assigned before initView runs, so this adapter receives it; this first
        // adapter always gets multiple=true, and setItems replaces it with one built from its own
        // flag.
        adapter=new SpinnerAdapter(items,checkedItems,true,isWater);
        binding.rvSpinnerItems.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setItems(List<String> items,boolean multiple){
        this.items.clear();
        this.items.addAll(items);
        // A new adapter is created each time but shares the same checkedItems list, so checked
        // state carries over between item lists.
        adapter=new SpinnerAdapter(this.items,checkedItems,multiple,isWater);
        binding.rvSpinnerItems.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void showAsDropDown(View view, OnSelectListener listener) {
        this.listener=listener;
        // The mask is added before super.showAsDropDown, using the anchor's window token, which
        // the window manager needs for a panel-type window.
        addMask(view.getWindowToken());
        super.showAsDropDown(view);
    }

    private void addMask(IBinder token) {
        WindowManager.LayoutParams lp=new WindowManager.LayoutParams();
        lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height=ViewGroup.LayoutParams.MATCH_PARENT;
        lp.format= PixelFormat.TRANSLUCENT;
        lp.type= WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        lp.token=token;

        maskView=new View(getContentView().getContext());
        // ARGB 0x7f000000 is black at about half opacity (alpha 127 of 255).
        maskView.setBackgroundColor(0x7f000000);
        maskView.setFitsSystemWindows(false);

        // Back on the mask removes only the mask window; the popup itself is not dismissed here.
        maskView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode== KeyEvent.KEYCODE_BACK) {
                removeMask();
                return true;
            }
            return false;
        });

        windowManager.addView(maskView,lp);
    }

    private void removeMask(){
        // The null check makes repeated removal harmless; for example, dismiss after a Back press
        // on the mask, which has already removed it.
        if (maskView!=null) {
            windowManager.removeViewImmediate(maskView);
            maskView=null;
        }
    }

    @Override
    public void dismiss() {
        // The callback fires on every dismissal, including outside touches, with whatever the
        // adapter currently returns as selected.
        if (listener != null) {
            listener.checkedItems(adapter.getSelectedItems());
        }
        removeMask();
        super.dismiss();
    }
}
