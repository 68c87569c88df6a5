/*
 * Thins a chart curve of SingleCurveEntity points. filterChartData scores every interior point by
 * its distance to the line through its two neighbours. filterChartDataWithDP runs a recursive
 * Douglas-Peucker pass instead: compressData keeps the point farthest from the chord between two
 * indices and splits there. It measures that distance with distanceToLine, which derives a
 * triangle height from three side lengths given by calculationDistance. Results are sorted by
 * orgData, except when filterChartDataWithDP gets three points or fewer and returns its input list
 * itself.
 */
package com.drabevan.module.chart.utils

import android.util.Log
import com.drabevan.lib.chart.curvechart.SingleCurveEntity
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class DouglasPeukerUtils {

    companion object {

        val TAG = javaClass.simpleName
        /**
         * Distance cutoff: compressData keeps a point only when its distance is strictly greater,
         * and filterChartData drops a point only when its distance is strictly smaller.
         */
        val THRESHOLD = 0

        /**
         * filter the chart data by each point's distance to the line through its neighbours
         */
        @JvmStatic
        fun filterChartData(singleCurveEntityList: List<SingleCurveEntity<Long>>): List<SingleCurveEntity<Long>> {
            Log.d(TAG, "curve before compress " + singleCurveEntityList.size)
            val results = ArrayList<SingleCurveEntity<Long>>()
            // Only interior indices are visited, so the first and last entries never appear in the
            // result, and a list of fewer than three entries gives an empty list.
            for (index in 1 until singleCurveEntityList.size - 1) {
                val real_srcData = singleCurveEntityList[index]
                val start = singleCurveEntityList[index - 1]
                val end = singleCurveEntityList[index + 1]
                val distance = point2LineDistance(real_srcData, start, end)
                Log.d(TAG, "curve distance $distance")
                if (distance < THRESHOLD) {
                    continue
                }
                results.add(real_srcData)
            }
            Log.d(TAG, "curve after compress " + results.size)
            if (results.size > 1) {
                results.sortBy { it.orgData }
            }
            return results
        }

        /**
         * calculate the distance between point p to line(s,e)
         */
        private fun point2LineDistance(p: SingleCurveEntity<Long>, s: SingleCurveEntity<Long>, e: SingleCurveEntity<Long>): Double {
            // Equal y values would make the slope below a division by zero; returning the maximum
            // value lets such a point pass the threshold.
            if (s.y == e.y) {
                return Integer.MAX_VALUE.toDouble()
            }
            // The line is written as x = slope*y + intercept, and the distance is |slope*y - x +
            // intercept| / sqrt(1 + slope²); s=(0,0), e=(2,2), p=(1,0) give slope 1, intercept 0
            // and distance about 0.707.
            val slope: Float = ((s.x - e.x) / (s.y - e.y)).toFloat()
            val intercept: Float = (s.x - s.y * slope).toFloat()
            return Math.abs(p.y * slope - p.x + intercept).toDouble() / Math.sqrt((1 + Math.pow(slope.toDouble(), 2.0)).toDouble())
        }

        /**
         * filter the chart data with douglas-peuker algorithm
         */
        @JvmStatic
        fun filterChartDataWithDP(singleCurveEntityList: List<SingleCurveEntity<Long>>): List<SingleCurveEntity<Long>> {
            if (singleCurveEntityList.isEmpty()) {
                return ArrayList()
            }
            // Three points or fewer are returned uncompressed, as the same list instance.
            if (singleCurveEntityList.size <= 3) {
                return singleCurveEntityList
            }
            // compressData only collects interior points, so both endpoints are added afterwards,
            // and the sort restores the original order by orgData.
            val results = compressData(singleCurveEntityList, ArrayList(), 0, singleCurveEntityList.size - 1)
            singleCurveEntityList[0].also { results.add(it) }
            singleCurveEntityList[singleCurveEntityList.size - 1].also { results.add(it) }
            if (results.size > 1) {
                results.sortBy { it.orgData }
            }
            return results
        }

        // start compress
        private fun compressData(data: List<SingleCurveEntity<Long>>, result: ArrayList<SingleCurveEntity<Long>>, start: Int, end: Int): ArrayList<SingleCurveEntity<Long>> {
            if (start >= end) {
                return result
            }
            val startDataSC = data[start]
            val endDataSC = data[end]
            var maxDistance: Double = 0.0
            var maxIndex = 0
            for (index in start + 1 until end) {
                val srcData = data[index]
                val distance = distanceToLine(startDataSC, endDataSC, srcData)
                Log.d(TAG, "curve compress distance:" + distance + "   index:" + index)
                if (distance > maxDistance) {
                    maxDistance = distance
                    maxIndex = index
                }
            }
            // For (0,0),(1,5),(2,0),(3,0) the chord 0–3 lies on y=0, so index 1 (distance 5) is
            // kept. The span 1–3 then keeps index 2, and 0–1 has no interior point. Each kept
            // index lies strictly inside its span, so no point is added twice, and recursion stops
            // once a span has no interior point.
            if (maxDistance > THRESHOLD) {
                val centerData = data[maxIndex]
                result.add(centerData)
                // continue compress left and right
                compressData(data, result, start, maxIndex)
                compressData(data, result, maxIndex, end)
            }

            return result
        }

        // height of the triangle over the line (Heron's formula)
        private fun distanceToLine(linePoint1: SingleCurveEntity<Long>, linePoint2: SingleCurveEntity<Long>, pointEntity: SingleCurveEntity<Long>): Double {
            val line1ToPointDistance = abs(calculationDistance(linePoint2, pointEntity))
            val lineDistance = abs(calculationDistance(linePoint2, linePoint1))
            val line2ToPointDistance = abs(calculationDistance(pointEntity, linePoint1))
            val halfTimes = (line1ToPointDistance.toDouble() + lineDistance + line2ToPointDistance) / 2.0;
            // Height is 2·area / base, with the area from Heron's formula; base (0,0)-(4,0) and
            // point (2,3) give sides √13, 4 and √13, half-perimeter about 5.606, area 6 and height
            // 3. The abs keeps small negative products from rounding out of sqrt.
            return 2.0 * sqrt(abs(halfTimes * (halfTimes - line1ToPointDistance) * (halfTimes - lineDistance) * (halfTimes - line2ToPointDistance)).toDouble()) / lineDistance
        }

        private fun calculationDistance(linePoint2: SingleCurveEntity<Long>, pointEntity: SingleCurveEntity<Long>): Double {
            // Each squared difference is narrowed to Float before the sum, so lengths carry
            // single-precision rounding.
            return sqrt((linePoint2.x - pointEntity.x).toDouble().pow(2.0).toFloat() + (linePoint2.y - pointEntity.y).toDouble().pow(2.0).toFloat())
                    .toDouble()
        }
    }
}
