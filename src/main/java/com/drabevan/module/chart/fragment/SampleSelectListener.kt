/*
 * Applies a sample picked in the dialog to the fragment, showing the title in both the portrait
 * and landscape labels.
 */
package com.drabevan.module.chart.fragment

import com.drabevan.module.chart.view.ChartSampleSelectDialog

class SampleSelectListener(private val fragment: AnalogCurveChartFragment) :
    ChartSampleSelectDialog.ChartSampleSelectListener {
    override fun onChartSelected(index: Int, title: String) {
        fragment.showMarkerInTop(false)
        fragment.viewModel.sampleIndex = index
        fragment.tvSampleContent.text = title
        fragment.tvSampleContentLand.text = title
        // Reload runs after the index is stored so the new sample is used; the time unit defaults
        // to 0 if unset.
        fragment.viewModel.loadDataByCurrentRange(fragment.viewModel.currentChartTimeUnitLiveData.value ?: 0)
    }
}
