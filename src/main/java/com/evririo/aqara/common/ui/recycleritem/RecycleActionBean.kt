/*
 * Base model for list items: an action key, display-state flags and two untyped payload slots.
 */
package com.evririo.aqara.common.ui.recycleritem

import androidx.annotation.Keep

@Keep
abstract class RecycleActionBean {
    var action: String = ""
    /** 功能是否禁用*/
    var isDisable: Boolean = false
    /** 功能是否隐藏*/
    var isHidden: Boolean = false

    /** 功能是否加载中*/
    var isConfiging: Boolean = false

    /** 数据*/
    var data: Any? = null
    var data2: Any? = null

    /**
     * Exact, case-sensitive comparison with this item's action.
     */
    fun checkAction(action: String): Boolean{
        return this.action == action
    }
}
