/*
 * Sets the chart list to null, unlike the empty list used for unsuccessful responses, and then
 * prints the error.
 */
package com.drabevan.module.chart.viewmodel

internal class StayHumanCountErrorConsumer(private val viewModel: CurveChartViewModel) :
    (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        viewModel.curveChartEntityListLiveData.value = null
        t.printStackTrace()
    }

}
