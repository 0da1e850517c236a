/*
 * Hosts the web map and wires it to native search, location, charts, district switching and plot
 * collection. HomeViewModel is built around the binding's WebView. Native actions reach the page
 * as `invokeWeb` calls with a method name and a JavaScript object-literal string. Page events come
 * back through `webJsClient.jsInstruction` and `loadingState` and are handled by
 * `initDataListener` and `initListener`. `changeViewState` is the single point that moves the root
 * layout between its named states, and most handlers call it before or after talking to the map.
 * `collectForm` is the shared state that decides whether a save from `plotPropertyWidget` submits
 * a new plot or updates the planting year of selected plots.
 */
package cn.syvotia.yc.ui

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.zenbeno.citypicker.DistrictLevelUtils
import cn.zenbeno.citypicker.DistrictPicker
import cn.zenbeno.citypicker.MultiDistrictPicker
import cn.zenbeno.citypicker.bean.DistrictLevel
import cn.zenbeno.search.SearchViewModel
import cn.syvotia.yc.BuildConfig
import cn.syvotia.yc.R
import cn.syvotia.yc.bean.CollectConfig
import cn.syvotia.yc.bean.Geometry
import cn.syvotia.yc.bean.LocatingParams
import cn.syvotia.yc.bean.PropertyField
import cn.syvotia.yc.bean.PropertyTable
import cn.syvotia.yc.bean.PropertyType
import cn.syvotia.yc.bean.ViewState
import cn.syvotia.yc.databinding.ActivityMainBinding
import cn.syvotia.yc.login.data.model.User
import cn.syvotia.yc.login.ui.LoginActivity
import cn.syvotia.yc.manager.LocationManager
import cn.syvotia.yc.manager.TdtLocationClientOption
import cn.syvotia.yc.ui.dc.CollectTableFragment
import cn.syvotia.yc.ui.dc.PropertyTableFragment
import cn.syvotia.yc.ui.main.HomeViewModel
import cn.syvotia.yc.ui.main.HomeViewModelFactory
import cn.syvotia.yc.utils.AppUtils
import cn.syvotia.yc.utils.JsonUtils
import cn.syvotia.yc.utils.StatusBarUtil
import cn.syvotia.yc.utils.TdtToastUtils
import cn.syvotia.yc.utils.UrlUtils
import cn.syvotia.yc.web.JSMethod
import cn.syvotia.yc.web.LoadingState
import cn.syvotia.yc.widget.dialog.UpdatePlotDialog
import cn.syvotia.yc.widget.dialog.YearPickerDialog
import cn.syvotia.yc.widget.map.PlotPropertyWidget
import cn.syvotia.yc.widget.pop.TdtSearchPopup
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.hjq.toast.ToastUtils
import com.tencent.mmkv.MMKV
import java.io.InputStreamReader
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Time in milliseconds of the last back press that only showed the exit hint. At 0, the first
     * press always gets the hint, because the difference is huge.
     */
    private var lastTime = 0L
    private lateinit var viewModel: HomeViewModel
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var picker: DistrictPicker
    /**
     * Stays null until `readCollectConfig` finishes on the IO coroutine, so the collect button
     * checks it before use.
     */
    private var config: CollectConfig? = null
    // The new plot's form while the panel holds it, else null.
    private var collectForm: CollectTableFragment? = null

    /**
     * District code put into every chart request. Only the chart district picker replaces it; the
     * local `adCode` in `readConfig` shadows it and does not touch it.
     */
    private var adCode = "530115000000"
    /**
     * `requestWindowFeature` must run before content is set, and `binding` is used right after
     * `super.onCreate`, so the window tweaks have to come first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main_theme))
        super.onCreate(savedInstanceState)
        val user = intent.getParcelableExtra<User?>("user")
        val factory = HomeViewModelFactory(binding!!.webView, user)
        // The ViewModel needs the WebView and user, and it must exist before `initView` and
        // `initListener`, because their callbacks call `viewModel`.
        viewModel = ViewModelProvider(this, factory)[HomeViewModel::class.java]
        searchViewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        initView()
        initListener()
        initDataListener()
        // Loading starts only after `initListener` has registered the `loadingState` observer, so
        // the first loading state is already shown.
        viewModel.webJsClient.reLoad()
        readConfig()
        binding?.tvName?.text = user?.userName

    }

    /**
     * Uses the first of the saved user's `adCodes`. If no URL maps to it, the collect button is
     * hidden and the activity closes. `getSavedUser()!!` throws when no user is saved.
     */
    private fun readConfig() {
        val adCode = getSavedUser()!!.adCodes[0]
        if (TextUtils.isEmpty(UrlUtils.getUrlByAdCode(adCode))) {
            ToastUtils.show("该地区暂未开放，程序将自动退出!")
            binding!!.ibCollect.visibility = View.GONE
            finish()
            return
        }
        //先检测更新
        lifecycleScope.launch(Dispatchers.IO) {
            //检测版本更新
            AppUtils.checkNewVersion(this@MainActivity)
            initDeviceUniCode()
            readCollectConfig()
        }
    }

    /**
     * Both the asset stream and the JsonReader are closed by `use`. Exceptions from opening or
     * parsing propagate out of the coroutine.
     */
    private fun readCollectConfig() {
        val inputStream = applicationContext.assets.open("collect_config.json")
        inputStream.use { stream ->
            JsonReader(InputStreamReader(stream, Charsets.UTF_8)).use {
                val type = object : TypeToken<CollectConfig?>() {}.type
                config = JsonUtils.getInstance().fromJson(it, type)
            }
        }

    }
    /**
     * Generates the code once and keeps it in default MMKV; later calls do nothing. A UUID is 36
     * characters, so removing its 4 hyphens leaves 32 hex characters.
     */
    private fun initDeviceUniCode() {
        if (!MMKV.defaultMMKV().containsKey("deviceUniCode")) {//没有则生成新的设备唯一码
            //获取一个设备唯一码
            val s = UUID.randomUUID().toString().replace("-","")
            MMKV.defaultMMKV().encode("deviceUniCode", s)
        }
    }
    private fun initView() {
        val role = getSavedUser()?.userRole
        // Only roles 1, 2 and 3 set a label; any other value leaves `tvRole` as inflated.
        when (role) {
            1L -> {
                binding?.tvRole?.text = "管理员"
            }
            2L -> {
                binding?.tvRole?.text = "烟农"
            }
            3L -> {
                binding?.tvRole?.text = "辅导员"
            }
        }
        binding!!.tvDistrict.text = getSavedUser()!!.adNames[0]
        //如果选择的是乡镇账号，那么就不能再选择区域了
        if (getSavedUser()?.isManagerOne == true) {
            // Clearing the compound drawables removes the picker hint icon. The tap handler for
            // this account type re-centers the map instead of opening the picker.
            binding!!.tvDistrict.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
        binding!!.errorView.tvEmpty.setText("加载失败,点击空白处重新加载")
        // The picker is scoped by the user's `adCode` and first `adCodes` entry down to village
        // level. Its callback updates both the label and the ViewModel district, which search
        // later reads through `viewModel.district`.
        picker =
            DistrictPicker(this,getSavedUser()!!.adCode,getSavedUser()!!.adCodes[0],{
                binding!!.tvDistrict.text = it.displayName
                viewModel.changeDistrict(it)
                false
            },DistrictLevel.VILLAGE,false)
        picker.setCanceledOnTouchOutside(true)

    }

    /**
     * Available only in debug builds. Role 1 picks down to town level, everyone else down to
     * village level. Only the first selection is validated; a rejected pick returns false and
     * changes nothing.
     */
    private fun openSetting() {
        val level = if (getSavedUser()?.userRole == 1L)DistrictLevel.TOWN else DistrictLevel.VILLAGE
        MultiDistrictPicker(this,level,true){
            if (it.isEmpty()) return@MultiDistrictPicker false
            val pac = it[0].pac
            if (isDistrictError(pac)) return@MultiDistrictPicker false //说明不合法
            val builder = StringBuffer()
            val name = StringBuffer()
            // Codes and names are joined with a trailing comma, which the `substring` calls cut
            // off. For example, codes A and B give "A,B," and then "A,B".
            it.forEach { district ->
                builder.append(district.pac).append(",")
                name.append(district.displayName).append(",")
            }
            // The new codes are stored under "adCode" and "adName" and the activity finishes, so
            // the switch applies on the next launch.
            MMKV.defaultMMKV().encode("adCode", builder.substring(0,builder.length-1))
            MMKV.defaultMMKV().encode("adName", name.substring(0,name.length-1))
            ToastUtils.show("行政区划切换成功,请重启APP")
            finish()
            true
        }.show()
    }

    /**
     * Compares level values, not names. For role 1, any level whose value is at least TOWN's is
     * rejected; for other roles, the limit is VILLAGE's value. A rejection shows a toast and
     * returns true.
     */
    private fun isDistrictError(adCode : String) : Boolean{
        val level = DistrictLevelUtils.getLevelByCode(adCode)
        if (getSavedUser()!!.userRole == 1L) {
            if (level.value() >= DistrictLevel.TOWN.value()) {
                TdtToastUtils.show("行政区划请选到乡镇级")
                return true
            }
        }else {
            if (level.value() >= DistrictLevel.VILLAGE.value()) {
                TdtToastUtils.show("行政区划请选择到村级")
                return true
            }
        }
        return false
    }

    private fun initListener() {
        // Charts lock the screen to landscape. Each chart request repeats `active`, `adCode` and
        // the year text, so the page always receives the full filter.
        binding?.btnChart?.setOnClickListener {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            changeViewState(ViewState.SHOW_CHART)
            viewModel.invokeWeb(JSMethod.METHOD_SHOW_CHARTS.value(),"{ active: true, adCode: '$adCode', year: '${binding?.tvChartYear?.text}' }")
        }
        binding!!.tvExitChart.setOnClickListener {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            changeViewState(ViewState.NORMAL)
            viewModel.invokeWeb(JSMethod.METHOD_SHOW_CHARTS.value(),"{ active: false, adCode: '$adCode', year: '${binding?.tvChartYear?.text}' }")
        }
        // Takes only the first chosen district, stores its code in `adCode` for later chart calls,
        // and refreshes the chart at once.
        binding!!.tvChartDistrict.setOnClickListener {
            MultiDistrictPicker(this,DistrictLevel.TOWN,false){
                val district = it[0]
                district?.let { d->
                    adCode = d.pac
                    binding!!.tvChartDistrict.text = d.displayName
                    viewModel.invokeWeb(JSMethod.METHOD_SHOW_CHARTS.value(),"{ active: true, adCode: '$adCode', year: '${binding?.tvChartYear?.text}' }")
                }
                return@MultiDistrictPicker true
            }.show()
        }
        binding!!.tvChartYear.setOnClickListener {
            // Sends the picked year directly instead of re-reading `tvChartYear`, although the
            // label is updated too.
            YearPickerDialog(this){year->
                binding?.tvChartYear?.text = year
                viewModel.invokeWeb(JSMethod.METHOD_SHOW_CHARTS.value(),"{ active: true, adCode: '$adCode', year: '$year' }")
            }.show()
        }
        // The settings button gets a listener only in debug builds; `changeViewState` also keeps
        // it hidden in other builds.
        if (BuildConfig.APPLICATION_ID == BuildConfig.DEBUG_APP_ID) {
            binding!!.ivSetting.setOnClickListener {
                openSetting()
            }
        }
        binding?.clUser?.setOnClickListener {
            // Logging out only removes the "token" key from MMKV before opening LoginActivity and
            // closing this screen.
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("退出后需要重新登录，您确定退出？")
                .setPositiveButton("确定") { di, _ ->
                    MMKV.defaultMMKV().removeValueForKey("token")
                    di?.dismiss()
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }
                .setNegativeButton("取消") { di, _ ->
                    di?.dismiss()
                }
                .create().show()
        }
        binding!!.etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Text is trimmed before the check, so input of only spaces keeps the clear icon
                // hidden.
                if (!TextUtils.isEmpty(s?.trim().toString())) {
                    binding!!.ivClear.visibility = View.VISIBLE
                } else {
                    binding!!.ivClear.visibility = View.GONE
                }
            }
        })
        // Only the IME search action is handled. Both paths return false, so the event is not
        // consumed. Searching requires `viewModel.district` to be set, because of the `!!`.
        binding!!.etKeyword.setOnEditorActionListener { _, actionId, _ ->
            //软键盘的搜索被点击
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = binding!!.etKeyword.text?.trim().toString()
                if (TextUtils.isEmpty(keyword)) {
                    val msg =
                        if (TextUtils.equals("户主姓名", searchViewModel.getSearchType())) "请输入户主姓名" else "请输入地名地址"
                    TdtToastUtils.show(msg)
                    return@setOnEditorActionListener false
                }
                searchViewModel.doSearch(viewModel.district?.pac!!, keyword)
            }
            false
        }
        // Clearing text first means the observers fired by the empty lists see an empty keyword
        // and show no "not found" toast. The results observer still sends "[]" to the map, which
        // clears the shown plots.
        binding!!.ivClear.setOnClickListener {
            binding!!.etKeyword.setText("")
            searchViewModel.results.value = emptyList()
            searchViewModel.pois.value = emptyList()
        }
        //更改搜索类型
        binding?.radioGroup?.setOnCheckedChangeListener { group, checkedId ->
            val type = group.findViewById<MaterialRadioButton>(checkedId)!!.text.toString()
            searchViewModel.setSearchType(type)
            binding!!.etKeyword.setText("")
            val msg = if (TextUtils.equals("户主姓名", searchViewModel.getSearchType())) "请输入户主姓名" else "请输入地名地址"
            binding!!.etKeyword.hint = msg
            searchViewModel.results.value = emptyList()
            searchViewModel.pois.value = emptyList()
        }
        binding!!.btnSearch.setOnClickListener {
            val keyword = binding!!.etKeyword.text?.trim().toString()
            if (TextUtils.isEmpty(keyword)) {
                val msg = if (TextUtils.equals("户主姓名", searchViewModel.getSearchType())) "请输入户主姓名" else "请输入地名地址"
                TdtToastUtils.show(msg)
                return@setOnClickListener
            }
            searchViewModel.doSearch(viewModel.district?.pac!!, keyword)
        }
        binding!!.levelBar.setListener {
            viewModel.invokeWeb("changeLevel", "{ offset: $it }")
        }
        binding!!.errorView.root.setOnClickListener {
            viewModel.webJsClient.reLoad()
        }
        // Only coarse location permission is checked. Without it the toggle returns early, so
        // `isLocating` is not flipped.
        binding!!.llLoc.setOnClickListener {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                TdtToastUtils.show("定位权限未开启,请开启!")
                return@setOnClickListener
            }
            // The flag is read before it is flipped at the end. When it is true, location stops;
            // when false, continuous location (`once` false) starts.
            if (viewModel.isLocating) {
                binding!!.ivLoc.setImageResource(R.mipmap.loc)
                TdtToastUtils.show(R.string.locating_close)
                LocationManager.getInstance(applicationContext).stop()
            } else {
                binding!!.ivLoc.setImageResource(R.mipmap.locating)
                //定位成功后会设置一次，并开启定位
                startLocating(false, false)
                TdtToastUtils.show(R.string.locating_opened)
            }
            viewModel.isLocating = !viewModel.isLocating
        }
        viewModel.webJsClient.loadingState.observe(this) {
            // Every state other than COMPLETE or ERROR is treated as still loading.
            when (it) {
                LoadingState.COMPLETE -> {
                    //完成
                    changeViewState(ViewState.NORMAL)
                }
                LoadingState.ERROR -> {
                    //出错
                    changeViewState(ViewState.FAILED)
                }
                else -> {
                    //加载中显示loading图层
                    changeViewState(ViewState.LOADING)
                }
            }
        }
        binding!!.levelBar.setListener {
            viewModel.invokeWeb("changeLevel", "{ offset: $it }")
        }
        binding!!.tvDistrict.setOnClickListener {
            //说明是管理员,并且是乡镇账号
            if (getSavedUser()?.isManagerOne == true) {
                val adName = getSavedUser()!!.adName
                viewModel.invokeWeb("changeDistrict", "{ name: '$adName',pac: '${getSavedUser()!!.adCode}'}")
                return@setOnClickListener
            }
            picker.show()
        }
        // Each checkbox sends only its own flag, so the page receives one base-map option per
        // call.
        binding!!.cbLabel.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.invokeWeb("showBaseMap", "{ openNotes: $isChecked }")
        }
        binding!!.cbPlot.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.invokeWeb("showBaseMap", "{ openPlot: $isChecked }")
        }
        binding!!.ibCollect.setOnClickListener {
            // Guards against tapping before the IO coroutine has loaded the config.
            if (config == null) {
                ToastUtils.show("未读取到配置文件")
                return@setOnClickListener
            }
            //配置文件里的表，只有单表
            val table = config!!.tables!![0]
            changeViewState(ViewState.COLLECT_EDITOR)
            // Puts the map into polygon collection mode and turns off plot selection before the
            // form is shown.
            viewModel.invokeWeb(
                JSMethod.METHOD_ACTIVE_LAYER.value(),
                "{ collect: { active:true, geometry: { geometryType: ${Geometry.GeometryType.POLYGON.value()} }, exit: false }, plot: { active: false, clearSelect: true } }"
            )
            showCollectionFragment(table)
        }

        viewModel.commonViewState.observe(this) { view ->
            val loading = view.loadingState
            if (loading != null && loading.isShow) {
                showLoading(loading.msg, false)
            } else {
                dismissLoading()
                view.tipState?.let {
                    showTipMsg(it.tipType, it.msg)
                }
            }
        }
        // The emitted value is ignored; any emission ends collection on the map and returns to the
        // normal layout.
        viewModel.submitDataState.observe(this) {
            //将数据提交给地图
            viewModel.invokeWeb(JSMethod.METHOD_ACTIVE_LAYER.value(),"{ collect: { active: false, exit: true },plot: { active: true, clearSelect: true } }")
            changeViewState(ViewState.NORMAL)
        }
        binding?.plotPropertyWidget?.saveListener = (object : PlotPropertyWidget.SaveListener {
            override fun onSave(properties: List<PropertyTable<*>>) {
                hideInput()
                // The new plot's form (opened by the collect button) is checked, given the
                // captured polygon and submitted; selected plots get the planting-year update.
                val form = collectForm
                // `collectForm` is assigned inside `createFragment`, so it is non-null only after
                // the pager has built the form page and no property view has replaced it since.
                if (form != null) {
                    binding!!.plotPropertyWidget.geometry?.let { form.updateGeometry(it) }
                    // The latest geometry from the map is pushed into the form first, so
                    // validation and submission see the drawn polygon.
                    if (form.validInput()) viewModel.addCollectData(form.bindInputData())
                    return
                }
                // Builds one field list per selected table, keeping only id, gid and district and
                // adding the chosen `plantyear`. For example, two tables with gids "7" and "9"
                // give `keyList` ["7","9"] and two lists.
                val listener = UpdatePlotDialog.OnYearSelectListener{year->
                    val field = PropertyField("plantyear",year,year).apply { type = PropertyType.SELECTOR }
                    val propertyLists = mutableListOf<List<PropertyField>>()
                    val keyList = mutableListOf<String>()
                    properties.forEach {
                        //只要id gid district 这三个字段
                        val list = it.getProperties().filter { (it.key == "id" || it.key == "gid" || it.key == "district") }
                            .onEach { f->
                                if (f.key == "gid")  keyList.add(f.value.toString())
                            }
                            .toMutableList()
                        list.add(field)
                        propertyLists.add(list)
                    }
                    viewModel.updateData(propertyLists,keyList, year)
                }
                val dialog = UpdatePlotDialog(this@MainActivity,listener)
                // The dialog cannot be dismissed by tapping outside or pressing back, so the user
                // must use the dialog's own controls.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.show()
            }

            // A null gid becomes the text 'null' in the string template.
            override fun onChange(gid: String?) {
                //直接告诉地图加载气泡弹窗即可
                viewModel.invokeWeb("updateCurrentPlot", "{ gid: '$gid'  }")
            }
        })
        //地块属性取消编辑按钮
        binding?.vCancel?.setOnClickListener {
            // Cancelling from the collect editor steps back to the collect layout; from any other
            // state it goes to normal. Either way, the map leaves collection mode.
            val currentId = binding?.rootLayout?.currentState
            changeViewState(if (currentId == R.id.collectEditorState) ViewState.COLLECT else ViewState.NORMAL)
            viewModel.invokeWeb(JSMethod.METHOD_ACTIVE_LAYER.value(),"{ collect: { active: false, exit: true }, plot: { active: true, clearSelect: true } }")
        }
    }

    private fun initDataListener() {
        // Branch order matters. Any instruction carrying LocatingParams starts locating whatever
        // its method is, because that check comes before the toast and geometry checks.
        viewModel.webJsClient.jsInstruction.observe(this) {
            if (it.method == JSMethod.METHOD_MAP_INIT_COMPLETE) {
                // Once the map is ready, a single fix (`once` true) is requested.
                startLocating(true, false)
            } else if (it.data is LocatingParams) {
                startLocating((it.data as LocatingParams).isOnce, false)
            } else if (it.method == JSMethod.METHOD_SHOW_TOAST) {
                TdtToastUtils.show(it.data.toString())
            } else if (it.method == JSMethod.METHOD_UPDATE_GEOMETRY_STATE) {
                //关闭键盘,清空搜索条件
                binding?.etKeyword?.setText("")
                if (it.data != null) {
                    val geometry = it.data as Geometry<*>
                    // A "complete" geometry shows the collect layout with the form; any other
                    // state keeps the editor. The widget keeps the geometry for the save handler.
                    changeViewState(if (geometry.state == "complete") ViewState.COLLECT else ViewState.COLLECT_EDITOR)
                    binding?.plotPropertyWidget?.geometry = geometry
                }
            } else if (it.data is List<*>) {
                //点击地图显示地块属性信息
                //关闭键盘,清空搜索条件
                binding?.etKeyword?.setText("")
                // A non-empty list opens the property view for the tapped plots; an empty one
                // returns to normal.
                val list = it.data as MutableList<PropertyTable<*>>
                if (list.isNotEmpty()) {
                    changeViewState(ViewState.COLLECT)
                    showPropertyFragment(list)
                } else {
                    changeViewState(ViewState.NORMAL)
                }
            }

        }
        //搜索提示
        searchViewModel.pois.observe(this) {
            if (it.isNullOrEmpty()) {
                //如果地名条目没有，那么搜索不到地块信息肯定也是没有的
                val keyWords = binding!!.etKeyword.text?.trim().toString()
                if (!TextUtils.isEmpty(keyWords)) {
                    TdtToastUtils.show("在【${viewModel.district?.displayName}】内，未搜索到【$keyWords】")
                }
                return@observe
            }
            val width = binding!!.etKeyword.measuredWidth
            val popup = TdtSearchPopup(this, width)
            val keyWords = binding!!.etKeyword.text?.trim().toString()
            popup.setItems(keyWords, it)
            // Choosing a place moves the map center to it, then drops focus and hides the
            // keyboard. Dismissing the popup by any route clears the keyword.
            popup.showAsDropDown(binding!!.etKeyword) { _, data ->
                popup.dismiss()
                //定位到地点，并加载地块
                viewModel.invokeWeb(
                    JSMethod.METHOD_MOVE_CENTER.value(),
                    "{ lng: ${data.lng}, lat: ${data.lat} }"
                )
                binding!!.etKeyword.clearFocus()
                hideInput()
            }
            popup.setOnDismissListener {
                binding!!.etKeyword.setText("")
            }
        }
        //地块提示
        searchViewModel.results.observe(this) {
            // The list is sent to the map even when empty, so earlier plot highlights are
            // replaced.
            viewModel.invokeWeb(JSMethod.METHOD_SHOW_PLOTS.value(), JsonUtils.getInstance().toJson(it))
            if (it.isNullOrEmpty()) {
                //在地块内没有搜索到
                val keyWords = binding!!.etKeyword.text?.trim().toString()
                if (!TextUtils.isEmpty(keyWords)) {
                    TdtToastUtils.show("在【${viewModel.district?.displayName}】内，未搜索到【$keyWords】的地块")
                }
            } else {
                //关闭键盘
                hideInput()
            }
        }
    }
    /**
     * With `onlySensor` true this does nothing. `onResume` passes `!isLocating`, so location
     * restarts only when the user has it switched on. Every fix is forwarded to the ViewModel.
     */
    private fun startLocating(once: Boolean, onlySensor: Boolean) {
        if (onlySensor) return
        val clientOption = TdtLocationClientOption(once)
        LocationManager.getInstance(applicationContext).start(clientOption) {
            viewModel.setLocation(it)
        }
    }

    override fun onResume() {
        super.onResume()
        startLocating(false, !viewModel.isLocating)
    }

    override fun onPause() {
        super.onPause()
        // Location stops on every pause; `onResume` decides whether to restart it.
        LocationManager.getInstance(applicationContext).stop()
    }

    /**
     * The district label is disabled only in the collect layout. The settings button is visible
     * only in the normal layout of debug builds.
     */
    private fun changeViewState(state: ViewState) {
        Log.i(TAG, "changeViewState: $state")
        binding?.tvDistrict?.isEnabled = (state != ViewState.COLLECT)
        val visibility = if (BuildConfig.APPLICATION_ID == BuildConfig.DEBUG_APP_ID) View.VISIBLE else View.GONE
        binding!!.ivSetting.visibility = if (state == ViewState.NORMAL) visibility else View.GONE
        when (state) {
            ViewState.LOADING -> {
                //显示加载布局
                binding?.rootLayout?.transitionToState(R.id.loadingState)
            }
            ViewState.FAILED -> {
                //显示错误布局
                binding?.rootLayout?.transitionToState(R.id.failedState)
            }
            ViewState.NORMAL -> {
                //显示基础布局
                binding?.rootLayout?.transitionToState(R.id.baseState)
            }
            ViewState.COLLECT -> {
                binding?.rootLayout?.transitionToState(R.id.collectState)
            }
            ViewState.COLLECT_EDITOR -> {
                binding?.rootLayout?.transitionToState(R.id.collectEditorState)
            }
            ViewState.SHOW_CHART -> {
                binding?.rootLayout?.transitionToState(R.id.chartState)
            }
        }
    }

    /**
     * 显示地块属性视图
     */
    private fun showPropertyFragment(tables: MutableList<PropertyTable<*>>) {
        collectForm = null
        tables.forEach {
            it.setDistrict(getSavedUser()?.adCode!!,getSavedUser()?.adName!!)
        }
        binding!!.plotPropertyWidget.setPropertyTables(this,tables)
        //添加适配器
        binding!!.plotPropertyWidget.setViewPagerAdapter(object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int = tables.size

            override fun createFragment(position: Int): Fragment = PropertyTableFragment.newInstance(tables[position])
        })
    }

    /**
     * Unlike the property view, the new table is stamped with the district currently chosen in the
     * ViewModel, and the pager has a single page.
     */
    private fun showCollectionFragment(table: PropertyTable<*>) {
        table.setDistrict(viewModel.district?.pac!!,viewModel.district?.displayName!!)
        binding!!.plotPropertyWidget.setPropertyTables(this, mutableListOf(table))
        binding!!.plotPropertyWidget.setViewPagerAdapter(object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int = 1
            override fun createFragment(position: Int): Fragment =
                CollectTableFragment.newInstance(table).also { collectForm = it }
        })
    }

    override fun onBackPressed() {
        //检测状态
        val currentState = binding?.rootLayout?.currentState
        // Only the collect and chart layouts are closed by back. Any other state, including the
        // collect editor, falls through to the double-press exit.
        if (currentState == R.id.collectState || currentState == R.id.chartState) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            changeViewState(ViewState.NORMAL)
            viewModel.invokeWeb(JSMethod.METHOD_ACTIVE_LAYER.value(),"{ collect: { active: false, exit: true }, plot: { active: true, clearSelect: true } }")
            return
        }
        exit()
    }

    /**
     * Two presses within 1000 ms finish the activity. For example, presses at 5000 and 5600 give
     * 600, so it finishes. Presses at 5000 and 6200 show the hint again and reset `lastTime` to
     * 6200.
     */
    private fun exit() {
        if (System.currentTimeMillis() - lastTime < 1000) {
            finish()
        } else {
            lastTime = System.currentTimeMillis()
            TdtToastUtils.show("再按一次退出程序")
        }
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}
