/*
 * Holds the search screen's state and runs its queries, publishing results through LiveData.
 * doSearch picks plot search by owner name or POI search by keyword according to searchType, and
 * queryFarmers looks up users. POI and user queries set a loading flag in commonViewState before
 * starting and clear it in doFinally; plot search sets no loading state. On failure each query
 * posts an empty list, so observers always receive a value. Every subscription is added to one
 * CompositeDisposable, which is cleared in onCleared.
 */
package cn.zenbeno.search

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.zenbeno.citypicker.DistrictLevelUtils
import cn.zenbeno.citypicker.bean.DistrictLevel
import cn.zenbeno.search.model.PoiResult
import cn.zenbeno.search.model.TobaccoPlot
import cn.syvotia.yc.data.TdtDataSource
import cn.syvotia.yc.data.TdtRepository
import cn.syvotia.yc.login.data.model.User
import cn.syvotia.yc.ui.view.CommonViewState
import cn.syvotia.yc.ui.view.LoadingViewState
import cn.syvotia.yc.utils.AppUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SearchViewModel : ViewModel() {

    val commonViewState = MutableLiveData<CommonViewState?>()
    val results = MutableLiveData<List<TobaccoPlot>?>()
    val pois = MutableLiveData<List<PoiResult>?>()
    val users = MutableLiveData<List<User>?>()

    /**
     * Default search type; doSearch routes to plot search only while it equals this exact string.
     */
    private var searchType = "户主姓名"

    /**
     * The running requests, disposed when the view model is cleared.
     */
    private val disposables = CompositeDisposable()

    fun setSearchType(searchType: String) {
        this.searchType = searchType
    }

    fun getSearchType(): String = searchType

    fun doSearch(adCode: String, keyword: String) {
        // Any other value, including one set by setSearchType, falls through to the POI search.
        if (TextUtils.equals("户主姓名", searchType)) {
            queryPlotsByUser(adCode, keyword)
        } else {
            queryPois(adCode, keyword)
        }
    }

    private fun queryPois(adCode: String, keyword: String) {
        commonViewState.value = CommonViewState(LoadingViewState(true, "数据加载中..."))
        val fullUrl = AppUtils.serverUrl("https://maps.mapservice.example/arcgis/rest/services/YCZT/KMPOI/MapServer/0/")
        // Stays null for an empty keyword, so the POI query is sent without a filter.
        var where: String? = null
        if (!TextUtils.isEmpty(keyword)) {
            // The county code is derived from adCode and inserted as returned. Doubling single
            // quotes keeps the keyword inside its quoted literal, e.g. O'Neil becomes O''Neil.
            var county = DistrictLevelUtils.getDistrictCodeByLevel(
                DistrictLevel.COUNTY,
                adCode
            )
            // 转义单引号
            where = "pac like '%${county}%' and (name like '%${keyword.replace("'", "''")}%')"

        }
        disposables.add(TdtRepository.getInstance()
            .queryPois(fullUrl, where, 0, 0)
            .doFinally {
                // doFinally runs after success, error or disposal, so the loading flag is cleared
                // in every case.
                commonViewState.value = CommonViewState(LoadingViewState(false, ""))
            }
            .subscribe({ list ->
                pois.value = list
            }, {
                Log.i(TAG, "queryPlots: ", it)
                // An error still posts an empty list, so observers see an empty result instead of
                // waiting.
                pois.value = mutableListOf()
            }))
    }

    fun queryFarmers(adCode: String?, keyword: String?) {
        commonViewState.value = CommonViewState(LoadingViewState(true, "数据加载中..."))
        disposables.add(TdtRepository.getInstance()
            .queryUsers(adCode, keyword)
            .doFinally {
                commonViewState.value = CommonViewState(LoadingViewState(false, ""))
            }
            .subscribe({ list ->
                users.value = list
            }, {
                Log.i(TAG, "queryPlots: ", it)
                users.value = mutableListOf()
            }))
    }

    private fun queryPlotsByUser(adCode: String, userName: String) {

        // Runs on the io scheduler and delivers on the main thread, where setting value is
        // allowed. A plot is kept only if both lat and lng are nonzero, e.g. (25.0, 0.0) is
        // dropped.
        disposables.add(TdtDataSource.getInstance()
            .queryUserPlots(adCode, userName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                //过滤掉坐标为0的地块
                results.value = list.filter { it.lat != 0.0 && it.lng != 0.0 }
            }, {
                // Errors yield an empty list and, unlike the other queries, are not logged.
                results.value = emptyList()
            }))
    }

    override fun onCleared() {
        // Disposes every running request, so no success or error callback runs for them
        // afterwards.
        disposables.clear()
    }

    companion object {
        private const val TAG = "SearchViewModel"
    }
}
