/*
 * Displays the property tables of one or more selected plots as pages in a ViewPager2, with a
 * count header, a round save button and previous/next arrow buttons laid over the pager. Callers
 * should pass the tables through setPropertyTables before calling setViewPagerAdapter, because the
 * adapter step jumps to the last index of the tables already held. Page selection also looks up
 * that list by position. The save button hands the whole held list to saveListener, and each page
 * change reports the gid field of the newly shown table through the same listener.
 */
package cn.syvotia.yc.widget.map

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.syvotia.yc.R
import cn.syvotia.yc.bean.Geometry
import cn.syvotia.yc.bean.PropertyField
import cn.syvotia.yc.bean.PropertyTable
import cn.syvotia.yc.utils.SizeUtils

class PlotPropertyWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Receives the save and page-change events, and nothing is reported while it is null.
     */
    var saveListener: SaveListener? = null
    private var activity: FragmentActivity? = null
    /**
     * A single ConstraintSet collects the constraints for every child view and takes effect only
     * when applyTo runs at the end of initView.
     */
    private val set = ConstraintSet()

    private var tvCount: TextView? = null
    private var btnSave: AppCompatButton? = null
    private var viewPager: ViewPager2? = null
    private var ibPre: AppCompatImageButton? = null
    private var ibNext: AppCompatImageButton? = null

    /**
     * This is the widget's own copy of the caller's tables. setPropertyTables replaces its
     * contents, so saveListener always receives this same list object.
     */
    private var tables: MutableList<PropertyTable<*>> = mutableListOf()
    /**
     * Assigned only when exactly one table is given, and otherwise left as it was.
     */
    var geometry: Geometry<*>? = null

    init {
        initView()
        initListener()
    }

    private fun initView() {
        /* 选中的地块数量 */
        tvCount = TextView(context)
        tvCount?.id = R.id.propertyTvPlotCount
        tvCount?.textSize = 16f
        set.constrainHeight(R.id.propertyTvPlotCount, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        set.constrainWidth(R.id.propertyTvPlotCount, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
        tvCount?.setBackgroundResource(R.color.white)
        tvCount?.setPadding(SizeUtils.dp2px(12F), SizeUtils.dp2px(10F), 0, SizeUtils.dp2px(6F))
        // The 26dp top offset means the 56dp save button, pinned to the parent top and added
        // later, reaches down over the header's upper part.
        set.connect(R.id.propertyTvPlotCount, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, SizeUtils.dp2px(26F))
        set.connect(R.id.propertyTvPlotCount, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(R.id.propertyTvPlotCount, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        addView(tvCount)

        /* 保存按钮 */
        btnSave = AppCompatButton(context)
        btnSave?.id = R.id.propertyBtnSave
        btnSave?.text = "修改"
        btnSave?.gravity = Gravity.CENTER
        btnSave?.setTextColor(resources.getColor(R.color.white))
        btnSave?.textSize = 14f
        btnSave?.setBackgroundResource(R.drawable.btn_circle_save)
        set.constrainHeight(R.id.propertyBtnSave, SizeUtils.dp2px(56F))
        set.constrainWidth(R.id.propertyBtnSave, SizeUtils.dp2px(56F))
        set.connect(R.id.propertyBtnSave, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.propertyBtnSave, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, SizeUtils.dp2px(28F))
        addView(btnSave)

        /* 地块属性的ViewPager2 */
        viewPager = ViewPager2(context)
        viewPager?.id = R.id.propertyViewPager
        viewPager?.setBackgroundResource(R.color.white)
        set.constrainWidth(R.id.propertyUsers, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
        set.connect(R.id.propertyViewPager, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        set.connect(R.id.propertyViewPager, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        // The pager fills the space from the bottom of the header down to the parent bottom.
        set.connect(R.id.propertyViewPager, ConstraintSet.TOP, R.id.propertyTvPlotCount, ConstraintSet.BOTTOM)
        set.connect(R.id.propertyViewPager, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        addView(viewPager)

        /* ViewPager2的上一个按钮 */
        ibPre = AppCompatImageButton(context)
        ibPre?.id = R.id.ibPre
        set.constrainWidth(R.id.ibPre, SizeUtils.dp2px(32F))
        set.constrainHeight(R.id.ibPre, SizeUtils.dp2px(56F))
        ibPre?.setBackgroundColor(Color.parseColor("#7FFFFFFF"))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            ibPre?.foregroundGravity = Gravity.CENTER
        ibPre?.setImageResource(R.mipmap.ic_arrow_left)
        // Both arrow buttons are tied to the pager's top and bottom, so they sit vertically
        // centred on its edges.
        set.connect(R.id.ibPre, ConstraintSet.START, R.id.propertyViewPager, ConstraintSet.START, SizeUtils.dp2px(2F))
        set.connect(R.id.ibPre, ConstraintSet.TOP, R.id.propertyViewPager, ConstraintSet.TOP)
        set.connect(R.id.ibPre, ConstraintSet.BOTTOM, R.id.propertyViewPager, ConstraintSet.BOTTOM)
        addView(ibPre)

        /* ViewPager2的下一个按钮 */
        ibNext = AppCompatImageButton(context)
        ibNext?.id = R.id.ibNext
        set.constrainWidth(R.id.ibNext, SizeUtils.dp2px(32F))
        set.constrainHeight(R.id.ibNext, SizeUtils.dp2px(56F))
        ibNext?.setBackgroundColor(Color.parseColor("#7FFFFFFF"))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            ibNext?.foregroundGravity = Gravity.CENTER
        ibNext?.setImageResource(R.mipmap.ic_arrow_right)
        set.connect(R.id.ibNext, ConstraintSet.END, R.id.propertyViewPager, ConstraintSet.END, SizeUtils.dp2px(2F))
        set.connect(R.id.ibNext, ConstraintSet.TOP, R.id.propertyViewPager, ConstraintSet.TOP)
        set.connect(R.id.ibNext, ConstraintSet.BOTTOM, R.id.propertyViewPager, ConstraintSet.BOTTOM)
        addView(ibNext)

        // ViewPager2 keeps its RecyclerView in a private field, so it is read by reflection to
        // turn off the over-scroll glow. If the field is missing or the cast fails, the exception
        // is swallowed and the default glow stays.
        try {
            val field = viewPager?.javaClass?.getDeclaredField("mRecyclerView")
            field?.isAccessible = true
            val recyclerView = field?.get(viewPager) as RecyclerView
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER // 去除阴影
        } catch (ignore: Exception) {
        }

        TransitionManager.beginDelayedTransition(this)
        set.applyTo(this)
    }

    private fun initListener() {
        btnSave?.setOnClickListener {
            // Sends every held table, not only the page currently on screen.
            saveListener?.onSave(tables)
        }
        // The pager clamps the page to the ones it holds.
        ibPre?.setOnClickListener { viewPager?.let { it.currentItem = it.currentItem - 1 } }
        ibNext?.setOnClickListener { viewPager?.let { it.currentItem = it.currentItem + 1 } }

        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // position indexes tables directly, so the adapter should not have more pages than
                // tables holds.
                saveListener?.onChange(getGid(tables[position].properties))
            }
        })
    }

    private fun getGid(properties: MutableList<PropertyField>): String? {
        // Returns the inputValue of the first field keyed gid, or null when the table has no such
        // field.
        return properties.find { it.key == "gid" }?.inputValue
    }

    fun setViewPagerAdapter(adapter: FragmentStateAdapter) {
        viewPager?.adapter = adapter
        viewPager?.adapter?.notifyDataSetChanged()
        // 选中默认显示最后一个
        viewPager?.setCurrentItem(tables.size - 1, false)
    }

    fun setPropertyTables(parent: FragmentActivity, tables: MutableList<PropertyTable<*>>) {
        this.activity = parent
        this.tables.clear()
        this.tables.addAll(tables)

        // An empty list leaves the header text and geometry as they were.
        if (tables.isNotEmpty()) {
            if (this.tables.size > 1) {
                val ssb = SpannableString("选中 ".plus(this.tables.size).plus(" 块地"))
                // The count starts at index 3, right after the two-character prefix and its space.
                // With 12 tables the span covers [3, 5), which colours just the two digits.
                ssb.setSpan(ForegroundColorSpan(Color.parseColor("#03dac5")), 3, 3 + this.tables.size.toString().length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                tvCount?.text = ssb
            } else {
                // A single plot gets a blank header, and its geometry is exposed through the
                // geometry property.
                tvCount?.text = " "
                this.geometry = tables[0].geometry
            }
        }
    }

    /**
     * onSave receives every held table, and onChange receives the gid of the table on the newly
     * selected page, or null if that table has no gid field.
     */
    interface SaveListener {
        fun onSave(properties: List<PropertyTable<*>>)
        fun onChange(gid: String?)
    }
}
