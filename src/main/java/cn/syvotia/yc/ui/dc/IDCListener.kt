/*
 * Callbacks for the collection flow: geometry widget visibility changes, and finished input
 * reporting its type and parameters.
 */
package cn.syvotia.yc.ui.dc

import cn.syvotia.yc.bean.PropertyType

interface IDCListener {
    /**
     * 当前采集组件的状态变化
     */
    fun geometryStateChange(visible: Boolean)

    /**
     * 当前表单采集的输入完成，返回采集的结果
     */
    fun collectGeometry(propertyType: PropertyType, params: String)
}
