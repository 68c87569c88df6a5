/*
 * Produces Y-axis tick values for the charts and shifts timestamps against a fixed offset.
 * getAllAxisInYExLux turns a data range into numOfDegree evenly spaced ticks. It snaps the step to
 * a value of the form 0.1, 0.2 or 0.5 times a power of ten, then widens or shrinks it until the
 * ticks cover the data inside the leftMargin to rightMargin window. getLuxAxisInY instead returns
 * decade ticks taken from illuminationDegrees. numOfDegree is a shared mutable setting read by
 * every call.
 */
package com.drabevan.module.chart.utils

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.chart.utils.FormatUtils
import kotlin.math.floor
import kotlin.math.pow

/**
 * 统计图表辅助类
 */
class ChartUtils {
    companion object {

        /**
         * convertTime subtracts this constant and restoreTime adds it back, so the two are exact
         * inverses. The argument is used as is, in the constant's own unit.
         */
        const val STARTTIME_OF_SECONDS: Long = 1577808000
        /**
         * Decade tick values for getLuxAxisInY, and every result it returns is a prefix of this
         * list.
         */
        val illuminationDegrees = arrayListOf(0f, 10f, 1E2f, 1E3f, 1E4f, 1E5f)

        /**
         * [(毫秒/1000), 1577808000]
         */
        @JvmStatic
        fun convertTime(timeMillis: Long) = timeMillis - STARTTIME_OF_SECONDS

        /**
         * 还原时间
         */
        @JvmStatic
        fun restoreTime(time: Long) = time + STARTTIME_OF_SECONDS

        /** 实际度量 */
        private val degrees = arrayListOf(0.1f, 0.2f, 0.5f)

        /** 期望分段数 */
        var numOfDegree = 5

        /**
         * 按最小和最大范围重新计算刻度
         * @param minValue 最小值
         * @param maxValue 最大值
         * @param minSegment 度量单位的最小值
         * @param leftMargin 左窗值
         * @param rightMargin 右窗值
         */
        @JvmStatic
        fun getAllAxisInYExLux(
            minValue: Float,
            maxValue: Float,
            minSegment: Float,
            leftMargin: Float,
            rightMargin: Float
        ): ArrayList<Float> {

            val rtnMap = arrayListOf<Float>()
            Logs.e("range minValue: $minValue maxValue:$maxValue")
            val minDegreeValue = 0f
            // digreeDiff is the fallback step that spreads the ticks evenly over the whole window,
            // and a numOfDegree below 2 makes this divisor zero or negative.
            val digreeDiff = (rightMargin - leftMargin) / (numOfDegree - 1)
            if (minValue == 0f && maxValue == 0f) {
                for (index in 1..numOfDegree) {
                    rtnMap.add(leftMargin + (index - 1) * digreeDiff)
                }
                return rtnMap
            }

            // A rounded raw step larger than the even window step means the data span is wider
            // than the window, so the even window ticks are returned.
            var diffY = ((maxValue - minValue).toDouble() / (numOfDegree - 1)).toFloat()
            diffY = FormatUtils.roundFloat(diffY)
            if (diffY > digreeDiff) {
                for (index in 1..numOfDegree) {
                    rtnMap.add(leftMargin + (index - 1) * digreeDiff)
                }
                return rtnMap
            }
            //在degrees基础差上找度量是左窗值度量整数值
            var minDegreeValue2 = 0f

            // Picks the smallest candidate 0.1, 0.2 or 0.5 times 10^k (k from 0) that is at least
            // diffY, and an exact match keeps diffY. minDegreeValue2 equal to minDegreeValue (0)
            // marks that nothing is chosen yet. For example, diffY 3.2 gets 10, 20 and 5 from the
            // three bases, so the step becomes 5, and any diffY below 0.1 becomes 0.1.
            degrees.forEach {
                var jishu = 0
                while (true) {
                    val digree = 10f.pow(jishu)
                    if (FormatUtils.roundFloat(it * digree) == FormatUtils.roundFloat(diffY)) {
                        minDegreeValue2 = diffY
                        break
                    } else if (FormatUtils.roundFloat(it * digree) > FormatUtils.roundFloat(diffY)) {
                        if (minDegreeValue2 == minDegreeValue || FormatUtils.roundFloat(minDegreeValue2) > FormatUtils.roundFloat(
                                it * digree
                            )
                        ) {
                            minDegreeValue2 = FormatUtils.roundFloat(it * digree)
                        }
                    } else {
                        if (jishu != Int.MAX_VALUE) {
                            jishu++
                            continue
                        }
                    }
                    break
                }
            }

            diffY = minDegreeValue2
            if (diffY < minSegment) diffY = minSegment
            // Flooring minValue to a multiple of the step puts the lowest tick on the step grid at
            // or below the data, clamped to leftMargin.
            var minY = (floor((minValue / diffY).toDouble()) * diffY).toFloat()
            if (minY < leftMargin) minY = leftMargin
            var maxY = FormatUtils.roundFloat((numOfDegree - 1) * diffY + minY)
            //判断最大值是否超出y轴的顶端
            if (maxY < maxValue) {
                // The axis top falls short of the data, so the step moves to the next nice value
                // strictly above it, e.g. 5 becomes 10.
                minDegreeValue2 = 0f
                degrees.forEach {
                    var jishu = 0
                    while (true) {
                        val digree = 10f.pow(jishu)
                        if (FormatUtils.roundFloat(it * digree) > FormatUtils.roundFloat(diffY)) {
                            if (minDegreeValue2 == 0f || minDegreeValue2 > FormatUtils.roundFloat(it * digree)) {
                                minDegreeValue2 = FormatUtils.roundFloat(it * digree)
                            }
                            break
                        } else {
                            if (jishu == Int.MAX_VALUE) {
                                break
                            }
                            jishu++
                            continue
                        }
                    }
                }

                diffY = minDegreeValue2
            }

            Logs.e("range minY: $minY maxY:$maxY")
            //如果顶端最大刻度最大值距离最大值差值小于余数值的一半，y轴向下便宜一个度量值
            minY = (floor((minValue / diffY).toDouble()) * diffY).toFloat()
            if (minY < leftMargin) minY = leftMargin
            maxY = FormatUtils.roundFloat((numOfDegree - 1) * diffY + minY)
            // maxValidValue is the share of the axis height the data spans. Under half means the
            // data would sit low on the axis, so the bottom moves down one step, still clamped to
            // leftMargin.
            val maxValidValue = (maxValue - minValue) / (diffY * (numOfDegree - 1))
            if (maxValidValue < 0.5) {
                minY = minY - diffY
                if (minY < leftMargin) minY = leftMargin
                maxY = FormatUtils.roundFloat((numOfDegree - 1) * diffY + minY)
            }

            //如果顶端最大刻度最大值小于等于右窗值且大于左窗值
            if (minY >= leftMargin && maxValue <= maxY && maxY <= rightMargin) {
                // Worked case with numOfDegree 5: minValue 10, maxValue 30, minSegment 1 and a
                // window of 0 to 100 give a step of 5, minY 10 and maxY 30. The span ratio is 1,
                // so ticks 10, 15, 20, 25, 30 return here.
                for (index in 1..numOfDegree) {
                    rtnMap.add(FormatUtils.roundFloat((index - 1) * diffY + minY))
                }
                return rtnMap
            }

            //顶端刻度仍小于最大值时，取更大的度量值
            if (FormatUtils.roundFloat((numOfDegree - 1) * diffY + minY) < maxValue) {
                minDegreeValue2 = 0f
                degrees.forEach {
                    var jishu = 0
                    while (true) {
                        val digree = 10f.pow(jishu)
                        if (FormatUtils.roundFloat(it * digree) > FormatUtils.roundFloat(diffY)) {
                            if (minDegreeValue2 == 0f || minDegreeValue2 > FormatUtils.roundFloat(it * digree)) {
                                minDegreeValue2 = FormatUtils.roundFloat(it * digree)
                            }
                            break
                        } else {
                            if (jishu == Int.MAX_VALUE) {
                                break
                            }
                            jishu++
                            continue
                        }
                    }
                }

                diffY = minDegreeValue2
            }

            //顶端刻度不超过右窗值时按当前度量输出
            if (FormatUtils.roundFloat((numOfDegree - 1) * diffY + minY) <= rightMargin) {
                for (index in 1..numOfDegree) {
                    rtnMap.add(FormatUtils.roundFloat((index - 1) * diffY + minY))
                }
                return rtnMap
            }
            //逐步减小度量值直到顶端刻度不超过右窗值
            while ((numOfDegree - 1) * diffY + minY > rightMargin && diffY > 0f) {
                diffY -= minSegment
            }

            //diffY <= 0 则y轴最小刻度值等于左窗值
            if (diffY <= 0f) {
                for (index in 1..numOfDegree) {
                    rtnMap.add(FormatUtils.roundFloat(leftMargin + (index - 1) * digreeDiff))
                }
                return rtnMap
            }

            for (index in 1..numOfDegree) {
                rtnMap.add(FormatUtils.roundFloat((index - 1) * diffY + minY))
            }
            return rtnMap

        }

        /**
         * Returns decade ticks from 0 up to and including the first one at or above maxFloat, with
         * a floor of 1000, so 0, 10, 100 and 1000 always appear. For example, 5000 gives 0, 10,
         * 100, 1000, 10000, and anything above 1E5 returns all six.
         */
        @JvmStatic
        fun getLuxAxisInY(maxFloat: Float): ArrayList<Float> {
            var maxValue = if (maxFloat < 1E3f) {
                //处理最小值的问题
                1E3f
            } else {
                maxFloat
            }

            val rtnList = arrayListOf<Float>()
            for (value in illuminationDegrees) {
                rtnList.add(value)
                if (value >= maxValue) break
            }

            return rtnList
        }
    }
}
