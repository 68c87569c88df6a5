/*
 * Base holder for list items: hidden, configuring and disabled flags, a string action tag, and two
 * untyped payloads.
 */
package com.drabevan.commonui.cell

abstract class RecycleActionBean {
    var isHidden: Boolean = false
    var isConfiging: Boolean = false
    var isDisable: Boolean = false
    var action: String = ""
    var data: Any? = null
    var data2: Any? = null

    /**
     * Case-sensitive exact comparison with the stored action tag.
     */
    fun checkAction(action: String): Boolean {
        return this.action == action
    }
}
