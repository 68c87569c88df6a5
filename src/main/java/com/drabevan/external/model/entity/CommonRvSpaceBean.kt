/*
 * Describes a spacer list row with flags, height, title, padding and background color, built
 * through three shortcut constructors.
 */
package com.drabevan.external.model.entity

data class CommonRvSpaceBean(
    var isShowLoading: Boolean = false,
    var isShowUp: Boolean = false,
    var isShowBottom: Boolean = false,
    var isShowCenter: Boolean = false,
    var height: Int = 0,
    var title: String = "",
    var titlePaddingTop: Int = 0,
    var bgColor: Int = 0
) : RecycleActionBean() {

    /**
     * Starts as 2, unlike CommonCellBean's 1.
     */
    override var itemType: Int = 2

    /**
     * Each sets isShowLoading and isShowCenter to false and leaves unpassed values zero or empty.
     */
    constructor(showUp: Boolean, showBottom: Boolean) : this(false, showUp, showBottom, false, 0, "", 0, 0)
    constructor(showUp: Boolean, showBottom: Boolean, title: String) : this(false, showUp, showBottom, false, 0, title, 0, 0)
    constructor(showUp: Boolean, showBottom: Boolean, height: Int, bgColor: Int) : this(false, showUp, showBottom, false, height, "", 0, bgColor)
}
