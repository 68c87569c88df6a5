/*
 * A closed set of three singleton modes that a cell can take.
 */
package com.drabevan.commonui.cell

sealed class CellMode {
    object Switch : CellMode()
    object Button : CellMode()
    object ButtonArrow : CellMode()
}
