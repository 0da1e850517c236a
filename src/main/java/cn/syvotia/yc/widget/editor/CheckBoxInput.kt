/*
 * Shows a field's options as a horizontal pair of radio buttons at the end of the inherited
 * constraint layout, and keeps the inherited value in step with whichever button is checked. The
 * view is built once in init, and the checked-change listener is attached after that. setEditable
 * and reset detach that listener before clearing checks, so changes made in code do not overwrite
 * value, and then attach a listener again. Buttons are created only when items has at least two
 * entries, and only the first two entries are shown.
 */
package cn.syvotia.yc.widget.editor

import android.content.Context
import android.text.TextUtils
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import cn.syvotia.yc.R
import cn.syvotia.yc.bean.PropertyField

class CheckBoxInput(context: Context, field: PropertyField) : TdtEditorInput(context, field) {

    private var radioGroup: RadioGroup? = null
    private var rbLeft: AppCompatRadioButton? = null
    private var rbRight: AppCompatRadioButton? = null

    init {
        initView()
        initListener()
    }

    private fun initView() {
        radioGroup = RadioGroup(context)
        radioGroup!!.id = R.id.radioGroup
        constraintSet.constrainWidth(R.id.radioGroup, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        constraintSet.constrainHeight(R.id.radioGroup, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        radioGroup!!.orientation = RadioGroup.HORIZONTAL
        radioGroup!!.setBackgroundResource(android.R.color.transparent)
        constraintSet.connect(R.id.radioGroup, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(R.id.radioGroup, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.radioGroup, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin8)

        // With fewer than two items no buttons are created, so rbLeft and rbRight stay null and
        // the group is added with no children.
        if (items.size >= 2) {
            rbLeft = AppCompatRadioButton(context)
            rbLeft?.id = R.id.rbLeft
            rbLeft?.setBackgroundResource(android.R.color.transparent)
            rbLeft?.setButtonDrawable(R.drawable.cb_selector)
            rbLeft?.setPadding(margin2, 0, 0, 0)
            rbLeft?.text = items[0]
            radioGroup!!.addView(rbLeft)
            (rbLeft?.layoutParams as RadioGroup.LayoutParams).rightMargin = margin8

            rbRight = AppCompatRadioButton(context)
            rbRight?.id = R.id.rbRight
            rbRight?.setBackgroundResource(android.R.color.transparent)
            rbRight?.setButtonDrawable(R.drawable.cb_selector)
            rbRight?.setPadding(margin2, 0, 0, 0)
            rbRight?.text = items[1]
            radioGroup!!.addView(rbRight)

            // A value that is not among the items is cleared, and any index other than 0 checks
            // rbRight. For example, with items [A, B], value B checks rbRight alone, while value C
            // becomes empty and falls into the default step below.
            val index = items.indexOf(value)
            if (index == -1) {
                value = ""
            } else {
                rbLeft?.isChecked = index == 0
                rbRight?.isChecked = index != 0
            }

            // 没有初始值就读取选项列表的第一个值
            if (TextUtils.isEmpty(value) && !TextUtils.equals("istobaccoblock", key)) {
                value = items[0]
                rbLeft?.isChecked = true
            }
        }

        addView(radioGroup)
        // The constraints collected in constraintSet take effect only here, after the group has
        // been added as a child.
        TransitionManager.beginDelayedTransition(this)
        constraintSet.applyTo(this)
    }

    private fun initListener() {
        radioGroup!!.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == rbLeft!!.id) {
                value = rbLeft!!.text.toString()
            } else if (checkedId == rbRight!!.id) {
                value = rbRight!!.text.toString()
            }
            // Only stacode and status fields notify listener, passing true when the left button is
            // the one now checked.
            if (TextUtils.equals("stacode", key) || TextUtils.equals("status", key)) {
                listener?.onCheckChange(this, checkedId == rbLeft!!.id)
            }
        }
    }

    fun getEditable(): Boolean {
        return editable
    }

    fun setEditable(editable: Boolean) {
        // The listener is detached before clearCheck so clearing does not fire it, then
        // reattached so later clicks update value again.
        radioGroup!!.setOnCheckedChangeListener(null)
        // With the listener detached, value keeps its previous text even though no button is
        // checked afterwards.
        radioGroup!!.clearCheck()
        initListener()

        this.editable = editable
        // Only clicks are switched off, so the buttons stay visible in their current state.
        rbLeft?.isClickable = editable
        rbRight?.isClickable = editable
    }

    fun reset() {
        // Only istobaccoblock fields are re-synced, and other keys are left untouched. The checks
        // are rebuilt from value, so a value that matches neither literal leaves both buttons
        // unchecked.
        if (TextUtils.equals(key, "istobaccoblock")) {
            radioGroup!!.setOnCheckedChangeListener(null)
            radioGroup!!.clearCheck()
            rbLeft?.isChecked = TextUtils.equals("是", value)
            rbRight?.isChecked = TextUtils.equals("否", value)

            // This replacement listener updates value but, unlike the one from initListener, never
            // notifies listener.
            radioGroup!!.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == rbLeft!!.id) {
                    value = rbLeft!!.text.toString()
                } else if (checkedId == rbRight!!.id) {
                    value = rbRight!!.text.toString()
                }
            }
        }
    }

    override fun getValue(): String {
        return value
    }

    companion object {
        private const val TAG = "CheckBoxInput"
    }
}
