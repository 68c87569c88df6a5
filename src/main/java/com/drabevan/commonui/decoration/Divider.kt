/*
 * Holds the optional line settings for each of an item's four sides.
 */
package com.drabevan.commonui.decoration

data class Divider(
    var leftSideLine: SideLine?,
    var topSideLine: SideLine?,
    var rightSideLine: SideLine?,
    var bottomSideLine: SideLine?
)
