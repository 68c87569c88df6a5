/*
 * Ties a DraggableLineView to a ScaleController and feeds fence points into the view. Construction
 * gives the controller its view, registers drag and crossing listeners whose bodies are empty, and
 * queues a first scale seek-bar update. Fence data holds points as normalized strings:
 * getDefaultData builds a six-point default, and notifyPointsData converts such data into pixel
 * positions on the view. resetAll returns the view and the controller to their reset states.
 */
package com.drabevan.module.camera.setting.fence

import android.content.Context
import android.graphics.PointF

import com.drabevan.module.camera.setting.fence.FenceData.PointsBean

class ViewManager(
    private val context: Context?,
    val draggableLineView: DraggableLineView,
    val scaleController: ScaleController
) {

    init {
        // The controller receives the view here, before the seek-bar update queued by
        // setupDraggableLineView can run.
        scaleController.setDraggableLineView(draggableLineView)
        setupDraggableLineView();
    }

    private fun setupDraggableLineView() {
        // 设置拖拽完成回调
        draggableLineView.setOnDragCompleteListener(object : DraggableLineView.OnDragCompleteListener {
            override fun onDragComplete(index: Int, newPosition: PointF) {
            }
        })

        // 设置交叉状态变化回调
        draggableLineView.setOnCrossingStateChangeListener(object : DraggableLineView.OnCrossingStateChangeListener {
            override fun onCrossingStateChanged(isCrossing: Boolean) {

            }
        })

        // 设置初始缩放范围
        draggableLineView.post {
            // Deferred with post, so this runs from the view's message queue after init has
            // returned, not during construction.
            scaleController.updateScaleSeekBarFromView()
        }
    }

    // 恢复默认数据，改变为新的默认数据
    fun getDefaultData(): FenceData {
        // Six normalized points, stored as strings, trace the rectangle from 0.25 to 0.75 on both
        // axes: left to right along the top, then right to left along the bottom, with a midpoint
        // on each long edge. The count "6" matches the list size, which notifyPointsData relies on
        // when it loops to points_num.
        val dataResult = FenceData()
        val pointsList = ArrayList<PointsBean>()
        dataResult.setPoints_num("6")
        val pointsBean = PointsBean()
        pointsBean.setX("0.25")
        pointsBean.setY("0.25")
        pointsList.add(pointsBean)

        val pointsBean1 = PointsBean()
        pointsBean1.setX("0.5")
        pointsBean1.setY("0.25")
        pointsList.add(pointsBean1)

        val pointsBean2 = PointsBean()
        pointsBean2.setX("0.75")
        pointsBean2.setY("0.25")
        pointsList.add(pointsBean2)

        val pointsBean3 = PointsBean()
        pointsBean3.setX("0.75")
        pointsBean3.setY("0.75")
        pointsList.add(pointsBean3)

        val pointsBean4 = PointsBean()
        pointsBean4.setX("0.5")
        pointsBean4.setY("0.75")
        pointsList.add(pointsBean4)

        val pointsBean5 = PointsBean()
        pointsBean5.setX("0.25")
        pointsBean5.setY("0.75")
        pointsList.add(pointsBean5)
        dataResult.setPoints(pointsList)
        return dataResult
    }

    /**
     * Each stored fraction is scaled by the view's current width and height. For example, x "0.5"
     * on an 800-pixel-wide view gives 400. The results go into the list getPoints returns, and the
     * view is then invalidated.
     */
    fun notifyPointsData(fenceData: FenceData?):Boolean {
        // Returns false for null data, a null list, a null count or data that cannot be read.
        // Every other path returns true.
        if (fenceData == null || fenceData.getPoints() == null) {
            return false
        }
        try {
            // A count that is not a number throws NumberFormatException here; one larger than the
            // list makes get throw in the first loop. Both are caught below and return false.
            val points_num = fenceData?.getPoints_num()?.toInt()
            if (points_num == null) {
                return false
            }
            val pointsList = fenceData.getPoints()
            // Read every entry first so that bad data throws before any point is changed.
            for (i in 0 until points_num) {
                pointsList?.get(i)?.let { it.getX()?.toFloat(); it.getY()?.toFloat() }
            }
            draggableLineView.getPoints().let { existingPoints ->
                for (i in 0 until points_num) {
                    // Entries were checked above; existing points beyond the count are kept.
                    val pointsBean = pointsList?.get(i)
                    if (pointsBean != null) {
                        val x = pointsBean?.getX()?.toFloat()
                        val y = pointsBean?.getY()?.toFloat()
                        if (x != null && y != null) {
                            // 如果索引在现有列表范围内，直接更新
                            if (i < existingPoints.size) {
                                // Reuses the existing PointF rather than replacing it; a zero
                                // width or height puts that coordinate at 0.
                                existingPoints[i].set(x * draggableLineView.width, y * draggableLineView.height)
                            } else {
                                // 否则追加新点
                                existingPoints.add(PointF(x * draggableLineView.width, y * draggableLineView.height))
                            }
                        }
                    }
                }
            }
        }catch (e:Exception){
            return false
        }
        draggableLineView.invalidate()
        return true
    }
    /**
     * Clears the points, then the saved data, then the scale.
     */
    fun resetAll() {
        draggableLineView.resetPoints()
        draggableLineView.clearSavedData()
        scaleController.resetScale()
    }
}
