/*
 * Holds a list row's left icon, texts, right text and selection flag.
 */
package com.drabevan.external.model.entity

data class CommonCellBean(
    var leftRes: Int = 0,
    var leftResName: String = "",
    var leftMainText: String = "",
    var leftSubText: String = "",
    var rightText: String = "",
    var isSelect: Boolean = false,
    var rightType: Int = 3
) : RecycleActionBean() {

    /**
     * Starts as 1, unlike CommonRvSpaceBean's 2.
     */
    override var itemType: Int = 1

}
