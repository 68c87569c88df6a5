/*
 * Base row model whose identity is its action string, so two beans with the default empty action
 * match each other. Any other IDiffUtil type never matches, contents never compare equal, and the
 * change payload is the other item.
 */
package com.drabevan.external.model.entity

import com.drabevan.external.base.ui.adapter.IDiffUtil

abstract class RecycleActionBean: IDiffUtil {

    var action: String = ""

    abstract var itemType: Int

    var data: Any? = null

    override fun areItemsTheSame(item: IDiffUtil): Boolean {
        return if(item is RecycleActionBean) {
            item.action == action
        } else {
            false
        }
    }

    override fun areContentsTheSame(item: IDiffUtil): Boolean {
        return false
    }

    override fun getChangePayload(item: IDiffUtil): Any = item

    fun checkAction(action: String): Boolean = this.action == action
}
