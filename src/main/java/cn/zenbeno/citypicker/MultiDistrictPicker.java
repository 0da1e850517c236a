/*
 * Shows a right-anchored, full-height dialog in which the user drills down from a fixed root
 * district through child levels and confirms a selection. State lives in two parallel stacks: list
 * holds one row of districts per displayed level, and data holds the selection made at each level.
 * Both stacks are seeded with the root in initData. A check in a grid row reaches districtChecked,
 * which truncates both stacks below that level and then either fetches the next level through
 * requestNextLevel or steps back to the parent's selection. Every change ends in updateView, which
 * rebuilds all section adapters from list, and the confirm button hands the current selection to
 * the caller's listener.
 */
package cn.zenbeno.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.zenbeno.citypicker.adapter.DistrictTitleAdapter;
import cn.zenbeno.citypicker.adapter.MultiDistrictAdapter;
import cn.zenbeno.citypicker.bean.District;
import cn.zenbeno.citypicker.bean.DistrictLevel;
import cn.zenbeno.citypicker.data.DistrictDataSource;
import cn.zenbeno.citypicker.data.DistrictRepository;
import cn.zenbeno.citypicker.data.Result;
import cn.zenbeno.citypicker.fragment.DistrictViewModel;
import cn.syvotia.yc.R;
import cn.syvotia.yc.databinding.DialogDistrictPickerBinding;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MultiDistrictPicker extends Dialog implements MultiDistrictAdapter.DistrictCheckedListener {

    private static final String TAG = "MultiDistrictPicker";

    private DialogDistrictPickerBinding binding;
    /**
     * Caller's callback; it may be null, in which case confirm just closes the dialog.
     */
    private DistrictChangedListener listener;
    private DelegateAdapter delegateAdapter;

    /**
     * Fixed top of the hierarchy, shown as row 0, which updateView makes non-clickable.
     */
    private District rootDistrict;
    private DistrictViewModel viewModel;
    /**
     * Deepest level to load: requestNextLevel stops fetching once the checked level equals it, and
     * updateView uses it to decide which row allows several checks.
     */
    private DistrictLevel maxLevel;

    //用于存储标题，标题也是一个adapter
    private List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

    //保存-选择器显示的结构数据
    private List<List<District>> list = new ArrayList<>();

    //保存-已选选择器字段
    private List<List<District>> data = new ArrayList<>();

    //记录当前选中的数据
    private List<District> checkedDistricts;

    /**
     * Asked for by the caller, but honoured only in the last row: index 3 when maxLevel is
     * VILLAGE, index 2 when it is TOWN.
     */
    private boolean multiple;

    public MultiDistrictPicker(Context context, DistrictLevel maxLevel, boolean multiple, DistrictChangedListener listener) {
        super(context, R.style.AnimRight);
        this.listener = listener;
        this.multiple = multiple;
        this.maxLevel = maxLevel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        if (window != null) {
            //调整弹窗的位置
            window.setGravity(Gravity.RIGHT);
            //去边框
            window.setBackgroundDrawable(null);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            //设置弹窗动画
            window.setWindowAnimations(R.style.AnimRight);
        }

        binding = DialogDistrictPickerBinding.inflate(LayoutInflater.from(getContext()));

        setContentView(binding.getRoot());
        // Width follows the content and height fills the screen, so the dialog acts as a side
        // panel.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // initData must run before the request below, because it seeds list with the root that the
        // request reads; initView must create delegateAdapter before any fetch result reaches
        // updateView.
        initData();
        initView();

        // Loads the root's children, passing CITY as the root's level so that nothing is fetched
        // when maxLevel is CITY.
        requestNextLevel(DistrictLevel.CITY, list.get(0).get(0));
    }

    private void initView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        binding.rvDistrict.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager);
        binding.rvDistrict.setAdapter(delegateAdapter);

        binding.vConfirm.setVisibility(View.VISIBLE);

        // Passes the current selection to the listener; the dialog closes only if the listener
        // returns true, so the caller can reject a selection and keep the picker open.
        binding.btnSure.setOnClickListener(view -> {
            if (listener != null) {
                if (listener.onDistrictChanged(checkedDistricts)) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        });

        binding.btnCancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * The same one-element list instance goes into list, data and checkedDistricts, so row 0 and
     * selection slot 0 both hold the root.
     */
    private void initData() {
        rootDistrict = new District("昆明市", "530100000000", "昆明市");
        rootDistrict.setId(2);
        rootDistrict.setChecked(true);
        rootDistrict.setIndex(0);
        rootDistrict.setUpName("云南省");
        rootDistrict.setFullName("昆明市");
        rootDistrict.setLongitude(102.83172);
        rootDistrict.setLatitude(24.88284);
        rootDistrict.setRect(102.38200378, 24.43320084, 103.28099823, 25.33250046);

        viewModel = new DistrictViewModel(DistrictRepository.getInstance(DistrictDataSource.getInstance()));

        final List<District> districts = new ArrayList<>();
        districts.add(rootDistrict);
        list.add(districts);
        data.add(districts);
        checkedDistricts = districts;
    }

    /**
     * On success, drops every row from index currentLevel.value() onward before appending the
     * children, so a new choice at one level replaces all rows under it. Failures are only logged,
     * and the view keeps its previous rows.
     */
    private void requestNextLevel(DistrictLevel currentLevel, District district) {
        if (currentLevel == maxLevel) {
            return;
        }
        viewModel.getChildDistricts(district.getId())
                .subscribe(result -> {
                    if (result instanceof Result.Success) {
                        List<District> districts = ((Result.Success<List<District>>) result).getData();
                        clearData(currentLevel.value());
                        list.add(districts);
                        updateView();
                    }
                }, e -> {
                    Log.e(TAG, "requestNextLevel: ", e);
                });
    }


    @Override
    public void districtChecked(List<District> districts, boolean check) {
        District district = districts.get(0);
        DistrictLevel level = DistrictLevelUtils.getLevelByCode(district.getPac());
        int position = level.value() - 1;
        clearSelectData(position);
        if (check) {
            data.add(districts);
            // The checked list becomes the current selection, and the next level is fetched; the
            // view redraws only when that fetch succeeds.
            checkedDistricts = districts;
            requestNextLevel(level, districts.get(0));
        } else {
            // Unchecking removes the rows below the clicked one and falls back to the previous
            // slot's selection, clamped at 0 so that the root slot is used when there is nothing
            // above.
            clearData(position + 1);
            position -= 1;
            if (position < 0) {
                position = 0;
            }
            checkedDistricts = data.get(position);
            updateView();
        }
    }

    /**
     * Header label for a row, chosen from the level of its first district's pac code; any level
     * not listed, such as the province, falls through to the last label.
     */
    private String getLevelText(String pac) {
        final DistrictLevel level = DistrictLevelUtils.getLevelByCode(pac);
        return level == DistrictLevel.CITY
                ? "州(市)"
                : level == DistrictLevel.COUNTY
                ? "区(县)"
                : level == DistrictLevel.TOWN
                ? "乡(镇)"
                : level == DistrictLevel.VILLAGE
                ? "村"
                : "省级";
    }

    /**
     * Each non-empty row adds two adapters in order: a one-item title and a three-column grid,
     * with auto-expand off so a short last line is not stretched. An empty row adds no section.
     */
    private void createAdapter(List<District> districts, boolean clickable, boolean multiple, MultiDistrictAdapter.DistrictCheckedListener listener) {
        if (districts.isEmpty()) {
            return;
        }
        final District district = districts.get(0);

        final LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        final DistrictTitleAdapter districtTitleAdapter = new DistrictTitleAdapter(linearLayoutHelper, getLevelText(district.getPac()));
        adapters.add(districtTitleAdapter);

        final GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setAutoExpand(false);
        final MultiDistrictAdapter districtAdapter = new MultiDistrictAdapter(gridLayoutHelper, districts, clickable, multiple, listener);
        adapters.add(districtAdapter);
    }

    /**
     * Rebuilds every section on each change; check marks survive because MultiDistrictAdapter
     * stores them on the District objects, not in the adapter.
     */
    private void updateView() {
        adapters.clear();
        for (int i = 0; i < list.size(); i++) {
            List<District> districts = list.get(i);
            // Row 0 is the fixed root and cannot be clicked.
            final boolean clickable = i != 0;
            final boolean multiple = this.multiple && (maxLevel == DistrictLevel.VILLAGE && i == 3 || maxLevel == DistrictLevel.TOWN && i == 2);
            createAdapter(districts, clickable, multiple, this::districtChecked);
        }
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the rows from index position to the end; for example, with 3 rows clearData(1)
     * removes rows 1 and 2. A position at or past the size does nothing.
     */
    private void clearData(int position) {
        if (position < list.size()) {
            List<List<District>> remove = new LinkedList<>();
            for (int i = position; i < list.size(); i++) {
                remove.add(list.get(i));
            }
            list.removeAll(remove);
        }
    }

    /**
     * Same truncation as clearData, applied to the per-level selections in data.
     */
    private void clearSelectData(int position) {
        if (position < data.size()) {
            List<List<District>> remove = new LinkedList<>();
            for (int i = position; i < data.size(); i++) {
                remove.add(data.get(i));
            }
            data.removeAll(remove);
        }
    }


    public interface DistrictChangedListener {

        /**
         * Return true to accept the selection and close the dialog, or false to keep it open.
         */
        boolean onDistrictChanged(List<District> districts);
    }
}
