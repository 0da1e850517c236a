/*
 * Builds a form of editor widgets from a parcelled PropertyTable and writes the entered values
 * back into that table. newInstance stores the table in the arguments, onCreate reads it back, and
 * onViewCreated fills the layout with one input for each shown field of a supported type. Each
 * widget carries its field as its tag. validInput and bindInputData use that tag to map widget
 * values back onto table.properties by key, and they need the view to exist. The inputs list and
 * the layout's children hold the same widgets in the same order.
 */
package cn.syvotia.yc.ui.dc

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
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

class PropertyTableFragment : BaseFragment<FragmentCollectTableBinding>() {

    /**
     * Read from the "propertyTable" argument in onCreate; the !! there throws if the fragment was
     * not created through newInstance.
     */
    private lateinit var table: PropertyTable<*>
    /**
     * The same list as table.properties, so changes made here, such as adCodes, land on the fields
     * that bindInputData later updates.
     */
    private var properties: List<PropertyField>? = null
    private val inputs: MutableList<TdtEditorInput> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        table = requireArguments().getParcelable("propertyTable")!!
        properties = table.properties
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Clearing both the layout and inputs first keeps a repeated call, such as after the view
        // is recreated, from listing each field twice.
        if (binding == null) return
        binding!!.llTable.removeAllViews()
        inputs.clear()
        for (field in properties!!) {
            // Hidden fields get no widget, so bindInputData never changes their inputValue.
            if (!field.isShow) continue
            // The district field is given the table's adCode before its widget is built from it.
            if (TextUtils.equals("district", field.key)) {
                field.adCodes = table.adCode
            }
            addPropertyView(field)
        }
    }

    private fun addPropertyView(property: PropertyField) {
        Log.i(TAG, "addPropertyView: $property")
        // Types not listed here, for example TIME or CALENDAR, yield null, and the field is left
        // out of the form.
        val input = when (property.type) {
            PropertyType.TEXT, PropertyType.PHONE -> TextInput(requireContext(), property)
            PropertyType.NUMBER, PropertyType.DECIMAL -> NumberInput(requireContext(), property)
            PropertyType.DISTRICT -> DistrictInput(
                requireContext(), property
            )
            PropertyType.CHECKBOX -> CheckBoxInput(requireContext(), property)
            PropertyType.SELECTOR -> SelectorInput(requireContext(), property)
            PropertyType.AREA -> AreaInput(requireContext(), property)
            PropertyType.GEOMETRY_POINT,
            PropertyType.GEOMETRY_LINE,
            PropertyType.GEOMETRY_POLYGON
            -> GeometryInput(requireContext(), property)
            else -> null
        }
        // The field is stored as the tag so bindInputData can find which table entry a widget
        // belongs to.
        input?.tag = property
        input?.setListener(InputOperatorListener(this, table.adCode))
        if (input != null) {
            inputs.add(input)
            binding!!.llTable.addView(input)
        }
    }

    fun validInput(): Boolean {
        val count = binding!!.llTable.childCount
        var valid = true
        for (i in 0 until count) {
            // Every child was added by addPropertyView, so the cast holds only while nothing else
            // adds views to llTable.
            val input = binding!!.llTable.getChildAt(i) as TdtEditorInput
            // Only visible widgets are checked; the first failing one returns false before any
            // value is written back.
            if (input.visibility == View.VISIBLE) {
                valid = input.inputValid()
                if (!valid) return false
            }
        }

        // Values are bound only after every visible input has passed.
        bindInputData()
        return valid
    }

    // 绑定数据到表属性中
    fun bindInputData(): List<PropertyField> {
        val count = binding!!.llTable.childCount
        for (i in 0 until count) {
            val input = binding!!.llTable.getChildAt(i) as TdtEditorInput
            val property = input.tag as PropertyField
            // A linear search finds the first table field with the same key; a widget whose key is
            // not found stays unbound.
            var index = -1
            for ((j, p) in table.properties.withIndex()) {
                if (p.key == property.key) {
                    index = j
                    break
                }
            }
            if (index != -1) {
                // A hidden widget keeps the field's previous value, except the "geometry" field,
                // which is cleared to an empty string.
                if (input.visibility == View.VISIBLE) table.properties[index].inputValue =
                    input.value
                else if (TextUtils.equals(
                        "geometry",
                        property.key
                    )
                ) table.properties[index].inputValue = ""
            }
        }
        // The returned list is new but holds the same PropertyField objects as the table,
        // including fields that were never shown.
        val fields: MutableList<PropertyField> = ArrayList()
        fields.addAll(table.properties)
        return fields
    }

    companion object {
        const val TAG = "PropertyTableFragment"

        /**
         * Stores the table under the key that onCreate reads, so both places must use the same key
         * string.
         */
        fun newInstance(table: PropertyTable<*>): PropertyTableFragment {
            val fragment = PropertyTableFragment()
            val arguments = Bundle()
            arguments.putParcelable("propertyTable", table)
            fragment.arguments = arguments
            return fragment
        }
    }
}
