/*
 * Sets the index of the row the binder highlights; rows pick it up when next bound.
 */
package com.drabevan.module.chart.view

fun ChartSelectBinder.setSelectedPosition(position: Int) {
    this.selectedPosition = position
}
