/*
 * A bottom dialog as wide as the screen, in which the user picks one User from the farmers of an
 * area code. The arguments carry the area codes. On the first start, a single village-level code
 * is queried at once; otherwise a district popup chooses the code and starts the query.
 * SearchViewModel's LiveData drives the screen: one observer switches between the loading and
 * content views, and the other copies each delivered list into users and builds the RecyclerView
 * on the first delivery. Typing filters users by label, the side index bar jumps to sections, and
 * a row tap or a cancel closes the dialog and tells the pick listener.
 */
package cn.zenbeno.search;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenbeno.citypicker.DistrictLevelUtils;
import cn.zenbeno.citypicker.DistrictPopup;
import cn.zenbeno.citypicker.bean.DistrictLevel;
import cn.zenbeno.search.adapter.FarmersAdapter;
import cn.zenbeno.search.utils.ScreenUtil;
import cn.zenbeno.search.widget.DividerItemDecoration;
import cn.zenbeno.search.widget.SectionItemDecoration;
import cn.zenbeno.search.widget.SideIndexBar;
import cn.syvotia.yc.R;
import cn.syvotia.yc.databinding.DialogFarmersPickerBinding;
import cn.syvotia.yc.login.data.model.User;
import cn.syvotia.yc.widget.toolbar.TdtToolbar;

import java.util.ArrayList;
import java.util.List;

public class FarmersFragment extends DialogFragment implements TextWatcher, View.OnClickListener,
        SideIndexBar.OnIndexTouchedChangedListener, FarmersAdapter.UserSelectListener {

    private DialogFarmersPickerBinding binding;

    private LinearLayoutManager mLayoutManager;
    /**
     * Caller's callback; it may be null, so each use is guarded.
     */
    private UserSelectListener mOnPickListener;

    private SearchViewModel viewModel;

    private FarmersAdapter mAdapter;

    /**
     * The code currently queried: the first argument code to begin with, then the code of the
     * district picked in the popup. The empty-view retry reuses it.
     */
    private String adCode;
    /**
     * The argument codes, which are also handed to the district popup.
     */
    private List<String> adCodes;

    /**
     * Cleared and refilled in place on each delivery and never reassigned; it is also the initial
     * data given to the adapter and the section decoration.
     */
    private List<User> users = new ArrayList<>();
    /**
     * The users whose name holds the search text, or users itself while the text is empty.
     */
    private List<User> mResults;

    //屏幕高宽
    private int width;
    /**
     * Filled by measure() in onStart just before the window is sized.
     */
    private int height;

    /**
     * Overwritten from the arguments in initData; when true, onStart applies mAnimStyle to the
     * window.
     */
    private boolean enableAnim = false;
    /**
     * Set once the first query or the district chooser has been started, so a return to the
     * foreground keeps the chosen district and its list.
     */
    private boolean started;
    private int mAnimStyle = R.style.DefaultCityPickerAnimation;

    /**
     * The two keys must match the ones initData reads. initData and onStart call methods on the
     * list, so it must be non-null.
     */
    public static FarmersFragment newInstance(ArrayList<String> adcodes, boolean enableAnim) {
        FarmersFragment farmersFragment = new FarmersFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("adCode", adcodes);
        bundle.putBoolean("cp_enable_anim", enableAnim);
        farmersFragment.setArguments(bundle);
        return farmersFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CityPickerStyle);
        // Scoped to this fragment, so the query state is kept across configuration changes of the
        // dialog.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
    }

    public void setAnimationStyle(int mAnimStyle) {
        // Resource ids that are not positive are ignored, e.g. 0 from a FarmerPicker whose style
        // was never set keeps DefaultCityPickerAnimation.
        this.mAnimStyle = mAnimStyle <= 0 ? this.mAnimStyle : mAnimStyle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFarmersPickerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only observers and listeners are set up here; the list views are built lazily by
        // initViews on the first users delivery.
        initData();
        initListener();
    }

    private void initViews() {
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        binding.rvList.setLayoutManager(mLayoutManager);
        binding.rvList.setHasFixedSize(true);
        // Insertion order matters: the section decoration must be at index 0, because later code
        // fetches it by that index and casts it.
        binding.rvList.addItemDecoration(new SectionItemDecoration(getActivity(), users), 0);
        binding.rvList.addItemDecoration(new DividerItemDecoration(getActivity()), 1);
        mAdapter = new FarmersAdapter(users);
        mAdapter.setListener(this);
        mAdapter.setLayoutManager(mLayoutManager);
        binding.rvList.setAdapter(mAdapter);

        binding.indexBar.setNavigationBarHeight(ScreenUtil.getNavigationBarHeight(getActivity()));
        binding.indexBar.setOverlayTextView(binding.tvOverlay)
                .setOnIndexChangedListener(this);
    }

    private void initListener() {
        binding.searchView.etKeyword.addTextChangedListener(this);
        binding.searchView.ivClear.setOnClickListener(this);
        binding.toolbar.setTitle("请选择户主");
        binding.toolbar.setRightVisible(View.GONE);
        binding.toolbar.setRightTvVisible(View.GONE);
        binding.toolbar.setListener(new TdtToolbar.ToolbarListener() {
            @Override
            public void onLeftClick(View view) {
                dismiss();
                if (mOnPickListener != null) {
                    mOnPickListener.onCancel();
                }
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onRightTvClick(View view) {

            }
        });
        // Tapping the empty view runs the query again for the current adCode.
        binding.emptyView.clEmptyView.setOnClickListener((view) -> viewModel.queryFarmers(adCode, null));
        binding.searchView.tvCancel.setOnClickListener(this);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to true if the key is missing, unlike the field's default of false.
            enableAnim = bundle.getBoolean("cp_enable_anim", true);
            adCodes = bundle.getStringArrayList("adCode");
            // Only a non-empty list sets adCode; with an empty list it stays null until a district
            // is picked.
            if (!adCodes.isEmpty()) {
                adCode = adCodes.get(0);
            }
        }

        // While loading, the content and empty views are hidden and the tip message is shown if
        // one is set, otherwise a default text. When loading ends, only the content comes back;
        // the empty view is left to the users observer.
        viewModel.getCommonViewState().observe(this, (commonViewState) -> {
            if (commonViewState.getLoadingState().isShow()) {
                if (commonViewState.getTipState() != null && !TextUtils.isEmpty(commonViewState.getTipState().getMsg())) {
                    binding.loading.tvLoading.setText(commonViewState.getTipState().getMsg());
                } else {
                    binding.loading.tvLoading.setText("数据加载中...");
                }
                binding.loading.loadingView.setVisibility(View.VISIBLE);
                binding.contentView.setVisibility(View.GONE);
                binding.emptyView.clEmptyView.setVisibility(View.GONE);
            } else {
                binding.contentView.setVisibility(View.VISIBLE);
                binding.loading.loadingView.setVisibility(View.GONE);
            }
        });

        viewModel.getUsers().observe(this, (list) -> {
            users.clear();
            users.addAll(list);
            // The first delivery builds the list views around users. Later deliveries push the
            // refilled list to the adapter and to the section decoration at index 0.
            if (mAdapter == null) {
                initViews();
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.updateData(users);
                ((SectionItemDecoration) binding.rvList.getItemDecorationAt(0)).setData(users);
            }
            // Visibility follows the whole delivered list, not any search text currently entered.
            if (!list.isEmpty()) {
                binding.rvList.setVisibility(View.VISIBLE);
                binding.emptyView.getRoot().setVisibility(View.GONE);
            } else {
                binding.rvList.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            }
        });
    }

    private void showDistricts() {
        // The callback stores the chosen district's code, queries its farmers and shows the
        // district name as the toolbar's right text.
        DistrictPopup districtPopup = new DistrictPopup(getContext(), adCodes, (district, changed) -> {
            adCode = district.getPac();
            viewModel.queryFarmers(adCode, null);
            binding.toolbar.setRightTvVisible(View.VISIBLE);
            binding.toolbar.setRightTitle(district.getDisplayName());
        });
        // The popup cannot be dismissed, so a district must be chosen before any list loads.
        districtPopup.setCancelable(false);
        districtPopup.setCanceledOnTouchOutside(false);
        districtPopup.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The back key only triggers onCancel; returning false leaves the key to the dialog's
        // normal handling.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (mOnPickListener != null) {
                    mOnPickListener.onCancel();
                }
            }
            return false;
        });

        measure();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            window.setGravity(Gravity.BOTTOM);
            // The window is full width and as tall as the screen minus the status bar, anchored at
            // the bottom, so it sits just below the status bar. E.g. a real height of 2400 px with
            // an 80 px status bar gives 2320 px.
            window.setLayout(width, height - ScreenUtil.getStatusBarHeight(getActivity()));
            //判断是否启动动画
            if (enableAnim) {
                window.setWindowAnimations(mAnimStyle);
            }
        }

        // A single village code is queried directly; anything else opens the district chooser.
        // onStart runs again after each return to the foreground, but this runs only once.
        if (started) {
            return;
        }
        started = true;
        // One code at village level is queried directly and the district label stays hidden; two
        // or more codes, or a single code of another level, go through the popup.
        if (adCodes.size() == 1 && DistrictLevelUtils.getLevelByCode(adCodes.get(0)) == DistrictLevel.VILLAGE) {
            viewModel.queryFarmers(adCodes.get(0), null);
            binding.toolbar.setRightTvVisible(View.GONE);
        } else {
            showDistricts();
        }
    }

    private void measure() {
        DisplayMetrics metrics;
        // From KITKAT onward the real metrics are used, which count areas such as the navigation
        // bar; earlier versions fall back to the app's display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //Android4.4及以上使用getRealMetrics方法
            metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            //Android4.4之前使用getDisplayMetrics方法
            metrics = getResources().getDisplayMetrics();
        }
        height = metrics.heightPixels;
        width = metrics.widthPixels;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mAdapter == null) {
            // No list has been received yet, so there is nothing to filter.
            return;
        }
        // Empty text brings back the full users list and hides the empty view.
        if (TextUtils.isEmpty(s.toString())) {
            binding.searchView.ivClear.setVisibility(View.GONE);
            binding.emptyView.getRoot().setVisibility(View.GONE);
            mResults = users;
            ((SectionItemDecoration) binding.rvList.getItemDecorationAt(0)).setData(mResults);
            mAdapter.updateData(mResults);
        } else {
            binding.searchView.ivClear.setVisibility(View.VISIBLE);
            mResults = new ArrayList<>();
            for (User user : users) {
                // A match is a case-sensitive substring test of the trimmed text against each
                // label, and users without a label never match. E.g. typing " Li " keeps every
                // label that contains "Li".
                if (user.getLabel() != null && user.getLabel().contains(s.toString().trim())) {
                    mResults.add(user);
                }
            }
            ((SectionItemDecoration) binding.rvList.getItemDecorationAt(0)).setData(mResults);
            // With no match the adapter is not updated; only the empty view is shown.
            if (mResults == null || mResults.isEmpty()) {
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            } else {
                binding.emptyView.getRoot().setVisibility(View.GONE);
                mAdapter.updateData(mResults);
            }
        }
        // Every text change scrolls the list back to its top.
        binding.rvList.scrollToPosition(0);
    }

    @Override
    public void onClick(View view) {
        // Cancel closes the dialog and reports onCancel. The clear icon empties the text, which
        // runs afterTextChanged again and restores the full list.
        if (view == binding.searchView.tvCancel) {
            dismiss();
            if (mOnPickListener != null) {
                mOnPickListener.onCancel();
            }
        } else if (view == binding.searchView.ivClear) {
            binding.searchView.etKeyword.setText("");
        }
    }

    @Override
    public void onIndexChanged(String index, int position) {
        // Scrolls to the section whose index entry was touched; the bar's position argument is not
        // used.
        mAdapter.scrollToSection(index);
    }

    @Override
    public void dismiss(int position, User user) {

        dismiss();
        if (mOnPickListener != null) {
            mOnPickListener.dismiss(position, user);
        }
    }

    @Override
    public void onCancel() {
    }

    public void setOnPickListener(UserSelectListener onPickListener) {
        this.mOnPickListener = onPickListener;
    }

}
