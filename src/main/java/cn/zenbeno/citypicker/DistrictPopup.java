/*
 * Shows the districts for a given set of codes as a four-column grid in a bottom dialog, then
 * hands the user's pick to the caller's listener and closes. The districts list is shared with the
 * grid's adapter: initData fills that same list in place and then notifies the adapter, so
 * initView must run before initData. Loading goes through a view model over the shared repository
 * and data source.
 */
package cn.zenbeno.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import cn.zenbeno.citypicker.adapter.DistrictAdapter;
import cn.zenbeno.citypicker.bean.District;
import cn.zenbeno.citypicker.data.DistrictDataSource;
import cn.zenbeno.citypicker.data.DistrictRepository;
import cn.zenbeno.citypicker.fragment.DistrictViewModel;
import cn.syvotia.yc.R;
import cn.syvotia.yc.databinding.PopupDistrictBinding;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.LinkedList;
import java.util.List;

public class DistrictPopup extends Dialog implements DistrictAdapter.DistrictCheckedListener {
    private static final String TAG = "DistrictPopup";

    private PopupDistrictBinding binding;
    private DistrictViewModel viewModel;
    private DistrictAdapter dataAdapter;
    private DistrictAdapter.DistrictCheckedListener listener;
    /**
     * The same instance is handed to the adapter, so it must be filled in place rather than
     * replaced.
     */
    private List<District> districts = new LinkedList<>();
    private List<String> adCodes;

    public DistrictPopup(Context context, List<String> adCodes, DistrictAdapter.DistrictCheckedListener listener) {
        super(context, R.style.DialogStyle);
        this.adCodes = adCodes;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(null);
            window.getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.main_bg));
        }
        binding = PopupDistrictBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        initData();
    }

    private void initView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        binding.rvList.setLayoutManager(layoutManager);
        GridLayoutHelper layoutHelper = new GridLayoutHelper(4);
        layoutHelper.setAutoExpand(false);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        binding.rvList.setAdapter(delegateAdapter);
        // No district starts checked, the grid is clickable, and a repeat click does not clear the
        // pick.
        dataAdapter = new DistrictAdapter(layoutHelper, districts, null, true, false, this);
        delegateAdapter.addAdapter(dataAdapter);
    }

    private void initData() {
        // A new view model is built for each popup, over the shared repository instance.
        viewModel = new DistrictViewModel(DistrictRepository.getInstance(DistrictDataSource.getInstance()));
        viewModel.getDistrictsByCodes(adCodes).subscribe(result -> {
            districts.addAll(result);
            dataAdapter.notifyDataSetChanged();
        }, t -> {
            Log.e(TAG, "requestNextLevel: ", t);
        });
    }

    @Override
    public void districtChecked(District district, boolean checked) {
        // The dialog closes before the caller is told, so the first pick always ends the popup.
        dismiss();
        if (listener != null) {
            listener.districtChecked(district, checked);
        }
    }
}
