/*
 * Builds lists of colored, labeled value bands for the Y-axis color bar and clips a chosen list to
 * the visible data range. Each list is an ordered run of contiguous bands, where each band's upper
 * bound equals the next band's lower bound. calculateRangeByType walks such a list to find the
 * bands covering low to high and returns fresh copies whose outer edges are replaced by low and
 * high. retrieveActualRange picks the shared illumination list by tag, while
 * retrieveActualRangeByTVOC clips a list the caller got from getTvocResList. The fixed lists are
 * built once, when the companion object is first touched, and read their labels through
 * AppManager, so that application instance must exist by then.
 */
package com.drabevan.module.chart.utils

import android.content.Context

import com.github.mikephil.charting.utils.ColorTemplate
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.lib.chart.curvechart.YAxisRendererColoredBar
import com.drabevan.module.chart.R
import kotlin.math.log10

/**
 * 获取不同数据类型的色块参数，服务于[com.drabevan.lib.chart.curvechart.YAxisRendererColoredBar.ColorBarEntity]
 */
class ChartColorBarRangeUtils {
    /**
     * The band lists are companion properties, so they and their label strings are resolved a
     * single time and shared by every caller.
     */
    companion object {

        /**
         * 检索实际数据的范围所对应的色块数据
         */
        @JvmStatic
        fun retrieveActualRange(tag: String, low: Float, high: Float) =
            when (tag) {
                "S_SENSOR_AVG_ILLUMINATION", "S_SENSOR_ILLUMINATION" -> {
                    // Only the two illumination tags are mapped, and any other tag yields null.
                    // The illumination bands are bounded by base-10 logarithms (log10 of 5, 50,
                    // 100, 300 and 10000), so low and high are compared against those log values.
                    luxResList.calculateRangeByType(low, high)
                }
                else -> null
            }

        /**
         * 按给定的TVOC色块数据检索实际数据范围所对应的色块数据
         */
        fun retrieveActualRangeByTVOC(
            tvocResponseListener: ArrayList<YAxisRendererColoredBar.ColorBarEntity>,
            low: Float,
            high: Float
        ) = tvocResponseListener.calculateRangeByType(low, high)

        /**
         * 获取TVOC
         */
        @JvmStatic
        fun getTvocResList(tvoc_eu: Boolean, constant: Context) =
            if (tvoc_eu) {
                // A new list is built on every call, so clipping it never touches shared state,
                // and its labels come from the passed Context rather than from AppManager. With
                // tvoc_eu true, the five bands run 0, 131, 262, 436, 4363, 10000, with each upper
                // bound reused as the next lower bound.
                arrayListOf(
                    YAxisRendererColoredBar.ColorBarEntity(
                        floatArrayOf(
                            0f,
                            131f
                        ),
                        ColorTemplate.rgb("#32C1AD"),
                        constant.getString(R.string.chart_pm_level_good)
                    ),
                    YAxisRendererColoredBar.ColorBarEntity(
                        floatArrayOf(
                            131f,
                            262f
                        ),
                        ColorTemplate.rgb("#70B1FF"),
                        constant.getString(R.string.chart_pm_level_better)
                    ),
                    YAxisRendererColoredBar.ColorBarEntity(
                        floatArrayOf(
                            262f,
                            436f
                        ),
                        ColorTemplate.rgb("#7F71F6"),
                        constant.getString(R.string.chart_pm_level_avg)
                    ),
                    YAxisRendererColoredBar.ColorBarEntity(
                        floatArrayOf(
                            436f,
                            4363f
                        ),
                        ColorTemplate.rgb("#FFC777"),
                        constant.getString(R.string.chart_pm_level_low)
                    ),
                    YAxisRendererColoredBar.ColorBarEntity(
                        floatArrayOf(
                            4363f,
                            10000f
                        ),
                        ColorTemplate.rgb("#F46666"),
                        constant.getString(R.string.chart_pm_level_bad)
                    )
                )
            } else {
                // Otherwise the same five colors and labels are kept on the 0, 0.3, 0.6, 1, 10, 25
                // scale, so the low and high later passed for clipping must be on the scale of the
                // list chosen here.
                arrayListOf(
                    YAxisRendererColoredBar.ColorBarEntity(
                        floatArrayOf(0f, 0.3f),
                        ColorTemplate.rgb("#32C1AD"),
                        constant.getString(R.string.chart_pm_level_good)
                    ),
                    YAxisRendererColoredBar.ColorBarEntity(
                        floatArrayOf(0.3f, 0.6f),
                        ColorTemplate.rgb("#70B1FF"),
                        constant.getString(R.string.chart_pm_level_better)
                    ),
                    YAxisRendererColoredBar.ColorBarEntity(
                        floatArrayOf(0.6f, 1f),
                        ColorTemplate.rgb("#7F71F6"),
                        constant.getString(R.string.chart_pm_level_avg)
                    ),
                    YAxisRendererColoredBar.ColorBarEntity(
                        floatArrayOf(1f, 10f),
                        ColorTemplate.rgb("#FFC777"),
                        constant.getString(R.string.chart_pm_level_low)
                    ),
                    YAxisRendererColoredBar.ColorBarEntity(
                        floatArrayOf(10f, 25f),
                        ColorTemplate.rgb("#F46666"),
                        constant.getString(R.string.chart_pm_level_bad)
                    )
                )
            }

        /** 温度 */
        @JvmStatic
        private var tempResList = arrayListOf(
            YAxisRendererColoredBar.ColorBarEntity(
                floatArrayOf(-2000f, 0f),
                ColorTemplate.rgb("#ACE6FF"),
                AppManager.instance.app.getString(R.string.chart_temp_level_sub0)
            ),
            YAxisRendererColoredBar.ColorBarEntity(
                floatArrayOf(0f, 1100f), ColorTemplate.rgb("#7F71F6"),
                AppManager.instance.app.getString(R.string.chart_temp_level_lower)
            ),
            YAxisRendererColoredBar.ColorBarEntity(
                floatArrayOf(1100f, 1800f),
                ColorTemplate.rgb("#70B1FF"),
                AppManager.instance.app.getString(R.string.chart_level_low)
            ),
            YAxisRendererColoredBar.ColorBarEntity(
                floatArrayOf(1800f, 2500f),
                ColorTemplate.rgb("#32C1AD"),
                AppManager.instance.app.getString(R.string.chart_level_normal)
            ),
            YAxisRendererColoredBar.ColorBarEntity(
                floatArrayOf(2500f, 3200f),
                ColorTemplate.rgb("#FFC777"),
                AppManager.instance.app.getString(R.string.chart_level_high)
            ),
            YAxisRendererColoredBar.ColorBarEntity(
                floatArrayOf(3200f, 3700f),
                ColorTemplate.rgb("#FFA27D"),
                AppManager.instance.app.getString(R.string.chart_temp_level_very_high)
            ),
            YAxisRendererColoredBar.ColorBarEntity(
                floatArrayOf(3700f, 6000f),
                ColorTemplate.rgb("#F46666"),
                AppManager.instance.app.getString(R.string.chart_level_hot)
            )
        )

        /** 湿度 */
        private var humidityResList = arrayListOf(
            YAxisRendererColoredBar.ColorBarEntity(
                floatArrayOf(0f, 4000f),
                ColorTemplate.rgb("#FFC777"),
                AppManager.instance.app.getString(R.string.chart_humidity_level_dry)
            ),
            YAxisRendererColoredBar.ColorBarEntity(
                floatArrayOf(4000f, 6500f),
                ColorTemplate.rgb("#32C1AD"),
                AppManager.instance.app.getString(R.string.chart_level_normal)
            ),
            YAxisRendererColoredBar.ColorBarEntity(
                floatArrayOf(6500f, 10000f),
                ColorTemplate.rgb("#70B1FF"),
                AppManager.instance.app.getString(R.string.chart_humidity_level_wet)
            )
        )

        /** 光照 */
        private var luxResList = arrayListOf(
            YAxisRendererColoredBar.ColorBarEntity(
                floatArrayOf(0f, log10(5.0).toFloat()),
                ColorTemplate.rgb("#413D63"),
                AppManager.instance.app.getString(R.string.chart_lux_level_dark)
            ),
            YAxisRendererColoredBar.ColorBarEntity(
                floatArrayOf(log10(5.0).toFloat(), log10(50.0).toFloat()),
                ColorTemplate.rgb("#435FBF"),
                AppManager.instance.app.getString(R.string.chart_lux_level_dark1)
            ),
            YAxisRendererColoredBar.ColorBarEntity(
                floatArrayOf(log10(50f).toFloat(), log10(100.0).toFloat()),
                ColorTemplate.rgb("#7F71F6"),
                AppManager.instance.app.getString(R.string.chart_lux_level_deem)
            ),
            YAxisRendererColoredBar.ColorBarEntity(
                floatArrayOf(log10(100f).toFloat(), log10(300.0).toFloat()),
                ColorTemplate.rgb("#67D0C2"),
                AppManager.instance.app.getString(R.string.chart_lux_level_bright)
            ),
            YAxisRendererColoredBar.ColorBarEntity(
                floatArrayOf(log10(300f).toFloat(), log10(10000f).toFloat()),
                ColorTemplate.rgb("#AEEAD3"),
                AppManager.instance.app.getString(R.string.chart_lux_level_dazzling)
            )
        )

        /**
         * 根据类型计算范围
         *  @param low 最小值
         *  @param high 最大值
         */
        private fun ArrayList<YAxisRendererColoredBar.ColorBarEntity>.calculateRangeByType(
            low: Float,
            high: Float
        ): ArrayList<YAxisRendererColoredBar.ColorBarEntity> {
            // Works on a shallow copy of the receiver whose entries are only read. Each returned
            // band is a new ColorBarEntity with its own position array, so the stored lists are
            // not written to.
            val res = ArrayList(this)
            val rtnRes = arrayListOf<YAxisRendererColoredBar.ColorBarEntity>()
            // startPos becomes the first band whose upper bound exceeds low, and endPos the first
            // whose upper bound reaches high. The flags keep the earliest match, because
            // forEachIndexed keeps iterating after a hit.
            var startPos = 0
            var endPos = 0
            var isFindStart = false
            var isFindEnd = false
            res.forEachIndexed { index, storeBar ->
                val range = storeBar.position
                // The strict comparison means a low exactly on a boundary starts in the upper
                // band. For example, low 2.0 in the lux list equals log10(100), so the band [2,
                // 2.477] is chosen rather than [1.699, 2].
                if (low < range[1] && !isFindStart) {
                    startPos = index
                    isFindStart = true
                }
                // Here <= is used, so a high exactly on a boundary ends in the lower band and no
                // zero-width band is produced at the top.
                if (high <= range[1] && !isFindEnd) {
                    endPos = index
                    isFindEnd = true
                }
            }

            // A high above every band ends in the last band, whose upper edge is then stretched
            // out to high. On an empty list this sets endPos to -1.
            if (!isFindEnd) endPos = res.size - 1
            // A low beyond every band likewise starts in the last band.
            if (!isFindStart) startPos = (res.size - 1).coerceAtLeast(0)

            // An empty list leaves startPos 0 and endPos -1. A low above high can also put the
            // start band after the end band, e.g. low 3 and high 1 on the lux list give start 4
            // and end 1. Both cases return an empty list.
            if (startPos > endPos) return rtnRes
            for (i in startPos..endPos) {
                val data = res[i]
                // Copying the two bounds into a new array keeps the clipping below from writing
                // into the stored band.
                val range = floatArrayOf(0f, 0f)
                data.position.also {
                    range[0] = it[0]
                    range[1] = it[1]
                }
                // Only the outer bands are clipped, and inner bands keep their full bounds. With
                // low 1.0 and high 2.2 on the lux list, start is band 1 (upper 1.699) and end is
                // band 3 (upper 2.477), giving [1.0, 1.699], [1.699, 2.0], [2.0, 2.2]. When start
                // and end are the same band, that band becomes exactly [low, high].
                if (i == startPos) range[0] = low
                if (i == endPos) range[1] = high

                // Color and label carry over unchanged, and the bands stay in the list's ascending
                // order.
                rtnRes.add(YAxisRendererColoredBar.ColorBarEntity(range, data.color, data.label))
            }

            return rtnRes
        }
    }
}
