/*
 * Turns a drag rectangle drawn over a video into a zoom target, made of a center offset in
 * normalized coordinates and a scale factor, which is handed to an optional callback.
 */
package com.drabevan.module.player.utils

import android.graphics.PointF
import android.graphics.RectF
import com.drabevan.external.utils.log.Logs
import kotlin.math.max
import kotlin.math.min

object SelectAreaUtils {
    private const val TAG = "SelectArea"

    fun endDrag(
        startPoint: PointF,
        endPoint: PointF,
        videoW: Int,
        videoH: Int,
        onConfirmSelection: ((posX: Float, posY: Float, scale: Float) -> Unit)?
    ) {
        val rect = RectF(
            min(startPoint.x, endPoint.x),
            min(startPoint.y, endPoint.y),
            max(startPoint.x, endPoint.x),
            max(startPoint.y, endPoint.y)
        )

        //转换到-0.5 - 0.5比例坐标
        val centerX = (startPoint.x / videoW + endPoint.x / videoW) / 2f
        val centerY = (startPoint.y / videoH + endPoint.y / videoH) / 2f
        // Example: on a 1000x500 video, a drag from (100,100) to (300,200) gives a center of
        // (0.2,0.3), so the offset is (-0.3,-0.2).
        val realCenterX = centerX - 0.5f
        val realCenterY = centerY - 0.5f

        val scale: Float
        // Drags under 20 units wide or tall count as a tap and keep scale 1, which also avoids
        // dividing by a near-zero size.
        if (rect.width() < 20 || rect.height() < 20) {
            scale = 1f
            Logs.dTag(
                TAG,
                "start= (${startPoint.x}, ${startPoint.y}), end=(${endPoint.x}, ${endPoint.y}), " +
                        "coord=($realCenterX, $realCenterY) videoH=${videoH} videoW=${videoW} scale=${1f}"
            )
        } else {
            val widthScale = videoW / rect.width()
            val heightScale = videoH / rect.height()
            // Taking the smaller ratio keeps the whole box visible; in the example the ratios are
            // 1000/200=5 and 500/100=5, so the scale is 5.
            scale = min(widthScale, heightScale)

            Logs.dTag(
                TAG,
                "start= (${startPoint.x}, ${startPoint.y}), end=(${endPoint.x}, ${endPoint.y}), " +
                        "coord=($realCenterX, $realCenterY) videoH=${videoH} videoW=${videoW} xScale=$widthScale yScale=$heightScale scale=$scale"
            )
        }

        onConfirmSelection?.invoke(realCenterX, realCenterY, scale)
    }
}
