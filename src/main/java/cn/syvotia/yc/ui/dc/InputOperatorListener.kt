package cn.syvotia.yc.ui.dc

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import cn.syvotia.yc.bean.Geometry
import cn.syvotia.yc.login.data.model.User
import cn.syvotia.yc.ui.main.HomeViewModel
import cn.syvotia.yc.web.JSMethod
import cn.syvotia.yc.widget.editor.TdtEditorInput
import cn.zenbeno.search.FarmerPicker
import cn.zenbeno.search.adapter.FarmersAdapter

/**
 * Carries out what a form's inputs ask for: the farmer button picks a farmer of the table's area
 * into its text input, and a geometry button asks the map to capture that geometry.
 */
class InputOperatorListener(private val fragment: Fragment, private val adCode: String) :
    TdtEditorInput.OperatorListener {

    override fun onCheckChange(view: View, isChecked: Boolean) = Unit

    override fun onOperator(view: View, geometry: Geometry<*>) {
        ViewModelProvider(fragment.requireActivity())[HomeViewModel::class.java].invokeWeb(
            JSMethod.METHOD_ACTIVE_LAYER.value(),
            "{ collect: { active:true, geometry: { geometryType: ${geometry.geometryType} }, exit: false }, plot: { active: false, clearSelect: true } }"
        )
    }

    override fun onSelectFarmer(input: View) {
        FarmerPicker.from(fragment).setAdCode(ArrayList(adCode.split(",")))
            .setUserListener(object : FarmersAdapter.UserSelectListener {
                override fun dismiss(position: Int, user: User) =
                    (input as TdtEditorInput).updateValue(user.userName)

                override fun onCancel() = Unit
            }).show()
    }
}
