/*
 * Builds an input form from a PropertyTable passed as a Parcelable argument, adding one editor
 * widget per shown field to a vertical container and picking the widget by field type. The
 * district field takes the table's area code; when that code is at village level, the field is
 * filled with "name@code" and hidden. The inputs list and the container's children are rebuilt
 * together in initView. updateGeometry feeds map geometry into geometry widgets, validInput checks
 * the visible widgets in order, and bindInputData writes their values back into the table's fields
 * by key.
 */
package cn.syvotia.yc.ui.dc

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import cn.zenbeno.citypicker.DistrictLevelUtils
import cn.zenbeno.citypicker.bean.DistrictLevel
import cn.syvotia.yc.bean.Geometry
import cn.syvotia.yc.bean.PropertyField
import cn.syvotia.yc.bean.PropertyTable
import cn.syvotia.yc.bean.PropertyType
import cn.syvotia.yc.databinding.FragmentCollectTableBinding
import cn.syvotia.yc.ui.BaseFragment
import cn.syvotia.yc.widget.editor.AreaInput
import cn.syvotia.yc.widget.editor.CheckBoxInput
import cn.syvotia.yc.widget.editor.DistrictInput
import cn.syvotia.yc.widget.editor.GeometryInput
import cn.syvotia.yc.widget.editor.NumberInput
import cn.syvotia.yc.widget.editor.SelectorInput
import cn.syvotia.yc.widget.editor.TdtEditorInput
import cn.syvotia.yc.widget.editor.TextInput

class CollectTableFragment : BaseFragment<FragmentCollectTableBinding>() {

    companion object {
        const val TAG = "CollectTableFragment"
        /**
         * The table is placed in the arguments so the framework keeps it when the fragment is
         * recreated; onCreate reads it back under the same key.
         */
        fun newInstance(table: PropertyTable<*>): CollectTableFragment {
            val fragment = CollectTableFragment()
            val args = Bundle()
            args.putParcelable("propertyTable", table)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 表单
     */
    private lateinit var table: PropertyTable<*>

    /**
     * 所有的输入组件，绑定到field的tag
     */
    private val inputs: MutableList<TdtEditorInput> = emptyList<TdtEditorInput>().toMutableList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion fails at once if the fragment was created without newInstance.
        table = requireArguments().getParcelable("propertyTable")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (binding == null) return
        // Both the views and the inputs list are cleared, so running initView again does not
        // duplicate widgets.
        binding!!.llTable.removeAllViews()
        inputs.clear()
        for (field in table.getProperties()) {
            // Hidden fields lose any earlier value and get no widget, so bindInputData never
            // writes to them later.
            if (!field.isShow) {
                field.value = ""
                field.inputValue = ""
            }
            // The district check runs after the hidden-field reset, so it can show a hidden
            // district field again; at village level it sets the value "adName@adCode" and hides
            // the field.
            if (TextUtils.equals("district", field.key)) {
                field.adCodes = table.adCode
                when (DistrictLevelUtils.getLevelByCode(table.adCode)) {
                    DistrictLevel.VILLAGE -> {
                        field.value = "${table.adName}@${table.adCode}"
                        field.inputValue = field.value
                        field.isShow = false
                    }
                    else -> {
                        field.isShow = true
                    }
                }
            }
            if (field.isShow) {
                addPropertyView(field)
            }
        }

        // The listeners are attached only when the SDK is above M; the scroll listener only logs
        // reaching the top, and the touch listener returns false so touches still reach the child
        // views.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            binding?.scrollView?.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY == 0) {
                    //滑动到顶部
                    Log.i("PropertyTableFragment", "initView: 滑动到顶部")
                }
            })

            binding?.scrollView?.setOnTouchListener { v, event ->
                //不拦截事件，可以传递到子View
                false
            }
        }
    }

    private fun addPropertyView(property: PropertyField) {
        // A field type with no matching case yields null, and that field gets no widget.
        val input: TdtEditorInput? = when (property.type) {
            PropertyType.TEXT, PropertyType.PHONE -> {
                TextInput(requireContext(), property)
            }
            PropertyType.DECIMAL, PropertyType.NUMBER -> {
                NumberInput(requireContext(), property)
            }

            PropertyType.DISTRICT -> {
                DistrictInput(requireContext(), property)
            }
            PropertyType.CHECKBOX -> {
                CheckBoxInput(requireContext(), property)
            }
            PropertyType.SELECTOR -> {
                SelectorInput(requireContext(), property)
            }
            PropertyType.AREA -> {
                AreaInput(requireContext(), property)
            }
            PropertyType.GEOMETRY_POINT, PropertyType.GEOMETRY_LINE, PropertyType.GEOMETRY_POLYGON -> {
                GeometryInput(requireContext(), property)
            }
            else -> {
                null
            }
        }
        // The tag carries the field, so bindInputData can find the matching table property by key.
        input?.tag = property
        input?.setListener(InputOperatorListener(this, table.adCode))
        if (input != null) {
            inputs.add(input)
            binding!!.llTable.addView(input)
        }
    }

    /**
     * Puts the geometry the map captured into the form's geometry inputs.
     */
    fun updateGeometry(geometry: Geometry<*>) {
        // Every geometry widget on the form receives the same geometry.
        inputs.filterIsInstance<GeometryInput>().forEach { it.updateGeometry(geometry) }
    }

    /**
     * 采集值是否合格
     */
    fun validInput(): Boolean {
        // Invisible children are skipped and the loop stops at the first invalid visible input;
        // with no children the result stays true.
        var result = true
        val childCount = binding!!.llTable.childCount
        for (i in 0 until childCount) {
            val child = binding!!.llTable.getChildAt(i)
            // The cast relies on every child being an editor input, since addPropertyView is the
            // place shown that adds children.
            val inputView = child as TdtEditorInput
            if (child.visibility == View.VISIBLE) {
                result = inputView.inputValid()
                if (!result) {
                    break
                }
            }
        }
        return result
    }

    /**
     *  同步数据到表格
     */
    fun bindInputData(): List<PropertyField> {
        val childCount = binding!!.llTable.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childView = binding!!.llTable.getChildAt(i) as TdtEditorInput
                val field = childView.tag as PropertyField
                if (childView.visibility == View.VISIBLE) {
                    // Only the first property with a matching key is updated, so a repeated key
                    // would leave the later duplicates untouched.
                    val index = table.getProperties().indexOfFirst {
                        it.key == field.key
                    }
                    if (index != -1) {
                        table.getProperties()[index].inputValue = childView.value
                    }
                }
            }
        }
        // The returned list is new, but its items are the same PropertyField objects held by the
        // table.
        val properties: MutableList<PropertyField> = mutableListOf()
        properties.addAll(table.getProperties())
        return properties
    }


}
