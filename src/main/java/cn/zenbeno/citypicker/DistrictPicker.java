/*
 * Runs a right-side dialog where the user drills down through district levels. It starts from the
 * configured codes, and each chosen district triggers a fetch of its children, shown as another
 * titled grid below. Two parallel lists carry the state: list holds the districts shown at each
 * depth, and data holds the pick at each depth. Both are indexed by level.value() minus
 * minLevel.value(), and updateView rebuilds every adapter from them after each change. When
 * confirm is off, the listener hears every pick. When it is on, the listener hears only from the
 * confirm button, whose true result closes the dialog.
 */
package cn.zenbeno.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.zenbeno.citypicker.adapter.DistrictAdapter;
import cn.zenbeno.citypicker.adapter.DistrictTitleAdapter;
import cn.zenbeno.citypicker.bean.District;
import cn.zenbeno.citypicker.bean.DistrictLevel;
import cn.zenbeno.citypicker.data.DistrictDataSource;
import cn.zenbeno.citypicker.data.Result;
import cn.syvotia.yc.R;
import cn.syvotia.yc.databinding.DialogDistrictPickerBinding;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import static cn.zenbeno.citypicker.bean.DistrictLevel.CITY;
import static cn.zenbeno.citypicker.bean.DistrictLevel.COUNTY;
import static cn.zenbeno.citypicker.bean.DistrictLevel.TOWN;
import static cn.zenbeno.citypicker.bean.DistrictLevel.VILLAGE;

public class DistrictPicker extends Dialog implements DistrictAdapter.DistrictCheckedListener {
    private static final String TAG = "DistrictPicker";
    private DialogDistrictPickerBinding binding;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
    /**
     * The district lists shown, one per depth starting at minLevel; a list sits at the same index
     * as its pick in data.
     */
    private List<List<District>> list = new ArrayList<>();
    /**
     * The chosen district at each depth. This list can be one shorter than list while the deepest
     * level has no pick.
     */
    private List<District> data = new ArrayList<>();
    /**
     * The deepest current pick, which is what the confirm button reports.
     */
    private District checkedDistrict;

    private boolean confirm;
    private DistrictChangedListener listener;
    private DistrictLevel maxLevel, minLevel;
    /**
     * Filled lazily by getAdCodes from ableAdCodes and kept for the dialog's lifetime.
     */
    private List<String> adCodes = new ArrayList<>();
    private String ableAdCodes, checkedAdCode;

    public DistrictPicker(Context context, String ableAdCodes, String checkedAdCode, DistrictChangedListener listener, DistrictLevel maxLevel, boolean confirm) {
        super(context, R.style.AnimRight);
        this.listener = listener;
        this.confirm = confirm;
        this.maxLevel = maxLevel;
        this.ableAdCodes = ableAdCodes;
        this.checkedAdCode = checkedAdCode;
        // getAdCodes falls back to a default code when ableAdCodes is empty. This branch is hit
        // only when splitting yields no entries, as with ",". minLevel then stays unset.
        if (getAdCodes().isEmpty()) {
            ToastUtils.show("行政区划为空！");
            dismiss();
            return;
        }
        // The first list shown holds the configured districts themselves.
        minLevel = DistrictLevelUtils.getLevelByCode(getAdCodes().get(0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.RIGHT);
            window.setBackgroundDrawable(null);
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            window.setWindowAnimations(R.style.AnimRight);
        }
        binding = DialogDistrictPickerBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Set after setContentView so the dialog spans the full height but only its content's
        // width.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        // Runs after initView because its callbacks call updateView, which needs delegateAdapter
        // to exist.
        requestRootDistrict();
    }

    private void initView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        binding.rvDistrict.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        binding.rvDistrict.setAdapter(delegateAdapter);
        if (confirm) {
            binding.vConfirm.setVisibility(View.VISIBLE);
        } else {
            binding.vConfirm.setVisibility(View.GONE);
        }
        binding.btnSure.setOnClickListener(v -> {
            if (listener != null) {
                // A true result from the listener closes the dialog; false keeps it open so the
                // user can change the pick.
                if (listener.onDistrictChanged(checkedDistrict)) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        });
        binding.btnCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    private List<String> getAdCodes() {
        if (adCodes.isEmpty()) {
            if (!TextUtils.isEmpty(ableAdCodes)) {
                // Codes are split on commas with no trimming, so "a,b" gives ["a","b"] and "a, b"
                // keeps the space in " b".
                if (ableAdCodes.contains(",")) {
                    String[] codes = ableAdCodes.split(",");
                    for (String code : codes) {
                        adCodes.add(code);
                    }
                } else {
                    adCodes.add(ableAdCodes);
                }
            } else {
                adCodes.add("530100000000");
            }
        }
        return adCodes;
    }

    private void requestRootDistrict() {
        DistrictLevel level = DistrictLevelUtils.getLevelByCode(getAdCodes().get(0));
        // When the roots are towns, one is picked straight away and its children are loaded too,
        // so the dialog opens with two lists.
        if (level == TOWN) {
            DistrictDataSource.getInstance().getDistrictsByCodes(adCodes)
                    .flatMap(districts -> {
                        if (!districts.isEmpty()) {
                            int index = 0;
                            for (int i = 0; i < districts.size(); i++) {
                                District district = districts.get(i);
                                // Prefers the root whose pac equals checkedAdCode. If none
                                // matches, the first root, index 0, is used.
                                if (TextUtils.equals(district.getPac(), checkedAdCode)) {
                                    index = i;
                                    break;
                                }
                            }
                            districts.get(index).setChecked(true);
                            list.add(districts);
                            data.add(districts.get(index));
                            checkedDistrict = districts.get(index);
                            return DistrictDataSource.getInstance().getDistricts(checkedDistrict.getId());
                        }
                        // An empty root list is turned into an Error so the subscriber below shows
                        // the failure and closes the dialog.
                        return Observable.just(new Result.Error(new IOException("获取行政区划失败")));
                    }).subscribe(result -> {
                        if (result instanceof Result.Success) {
                            List<District> districts = ((Result.Success<List<District>>) result).getData();
                            list.add(districts);
                            updateView();
                        } else {
                            ToastUtils.show("请求行政区划失败！");
                            dismiss();
                        }
                    }, t -> {
                        ToastUtils.show("请求行政区划失败！");
                        dismiss();
                    });
        } else {
            // For other levels, only the first root is marked and no children are fetched until
            // the user picks. An empty result shows nothing and leaves the dialog open.
            DistrictDataSource.getInstance().getDistrictsByCodes(adCodes).subscribe(districts -> {
                if (!districts.isEmpty()) {
                    District district = districts.get(0);
                    district.setChecked(true);
                    data.add(district);
                    checkedDistrict = district;
                    list.add(districts);
                    updateView();
                }
            }, t -> {
                ToastUtils.show("请求行政区划失败！");
                dismiss();
            });
        }
    }

    private void requestNextLevel(DistrictLevel currentLevel, District currentDistrict) {
        // The next level is the values() entry one past the current value().
        final DistrictLevel nextLevel = DistrictLevel.values()[currentLevel.value() + 1];
        DistrictDataSource.getInstance().getDistricts(currentDistrict.getId()).subscribe(result -> {
            // This drops any deeper lists left from an earlier selection, so the new children
            // land at the slot for nextLevel, and a failed request leaves none under the new choice.
            clearData(nextLevel.value() - minLevel.value());
            if (result instanceof Result.Success) {
                List<District> districts = ((Result.Success<List<District>>) result).getData();
                list.add(districts);
            }
            updateView();
        }, t -> {
            Log.e(TAG, "requestNextLevel: ", t);
            clearData(nextLevel.value() - minLevel.value());
            updateView();
        });
    }

    @Override
    public void districtChecked(District currentDistrict, boolean checked) {
        DistrictLevel level = DistrictLevelUtils.getLevelByCode(currentDistrict.getPac());
        // The pick's depth, e.g. with minLevel CITY a COUNTY pick lands at index 1.
        int dataIndex = level.value() - minLevel.value();

        // Drops the pick at this depth and every deeper one before the new state is recorded.
        clearSelectData(dataIndex);
        if (checked) {
            data.add(currentDistrict);
            checkedDistrict = currentDistrict;
            // No fetch at maxLevel, so the lists never go deeper than the configured limit.
            if (level != maxLevel) {
                requestNextLevel(level, currentDistrict);
            }
            Log.i(TAG, "district checked data: " + data);
        } else {
            // Unchecking removes the lists below this depth and falls back to the parent's pick.
            // At the first depth, the index is clamped to 0.
            int listIndex = dataIndex + 1;
            clearData(listIndex);
            if (--dataIndex < 0) {
                dataIndex = 0;
            }
            checkedDistrict = data.get(dataIndex);
            Log.i(TAG, "districtChecked: " + checkedDistrict);
            Log.i(TAG, "districtChecked: size--->" + data.size());
            updateView();
        }
        // With confirm on, the listener hears only from the confirm button, and here its result is
        // ignored.
        if (listener != null && !confirm) {
            listener.onDistrictChanged(checkedDistrict);
        }
    }

    private void clearData(int index) {
        // Removes the lists at index and after; an index at or past the end changes nothing.
        if (index < list.size()) {
            LinkedList<List<District>> del = new LinkedList<>();
            for (int i = index; i < list.size(); i++) {
                del.add(list.get(i));
            }
            list.removeAll(del);
        }
    }

    private void clearSelectData(int index) {
        // Same as clearData, but for the picks in data.
        if (index < data.size()) {
            LinkedList<District> del = new LinkedList<>();
            for (int i = index; i < data.size(); i++) {
                del.add(data.get(i));
            }
            data.removeAll(del);
        }
    }

    private String getLevelText(String code) {
        DistrictLevel level = DistrictLevelUtils.getLevelByCode(code);
        // The header text comes from the level of the list's first district; PROVINCE and any
        // unmatched level get the last label.
        return (level == CITY ? "州(市)" :
                level == COUNTY ? "区(县)" :
                        level == TOWN ? "乡(镇)" :
                                level == VILLAGE ? "村" : "省级");
    }

    private void createAdapter(List<District> list, District checkedDistrict, boolean clickable, boolean nullable, DistrictAdapter.DistrictCheckedListener listener) {
        // An empty list adds neither title nor grid, so a level with no children shows nothing.
        if (list.isEmpty()) {
            return;
        }
        District district = list.get(0);
        LinearLayoutHelper titleLayoutHelper = new LinearLayoutHelper();
        DistrictTitleAdapter titleAdapter = new DistrictTitleAdapter(titleLayoutHelper, getLevelText(district.getPac()));
        adapters.add(titleAdapter);
        // Each level shows as a title row followed by a three-column grid that keeps its items at
        // their natural size.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        layoutHelper.setAutoExpand(false);
        DistrictAdapter districtAdapter = new DistrictAdapter(layoutHelper, list, checkedDistrict, clickable, nullable, listener);
        adapters.add(districtAdapter);
    }

    /**
     * Adapters are rebuilt from scratch. The first list can't be clicked when it holds a single
     * district, and only in deeper lists a second click clears the choice.
     */
    private void updateView() {
        adapters.clear();
        for (int i = 0; i < list.size(); i++) {
            List<District> districts = list.get(i);
            District checkedDistrict = null;
            // The deepest list can have no pick yet, so its adapter gets null.
            if (i < data.size()) {
                checkedDistrict = data.get(i);
            }
            createAdapter(districts, checkedDistrict, !(i == 0 && districts.size() <= 1), i != 0, this::districtChecked);
        }
        // All adapters are replaced at once, then a full refresh follows, since lists may have
        // been removed as well as added.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the chosen district. The return value matters only for the confirm button, where
     * true closes the dialog.
     */
    public interface DistrictChangedListener {
        boolean onDistrictChanged(District district);
    }
}
