/*
 * An overlap test that takes a Rect, and an edge-touch test that is true when any edge equals the
 * opposite edge, e.g. right 100 and left 100.
 */
package com.drabevan.module.homeconfiguration.utils.extensions

import android.graphics.Rect

fun Rect.intersects(rect: Rect): Boolean {
    return this.intersects(
        rect.left,
        rect.top,
        rect.right,
        rect.bottom
    )
}

fun Rect.isAdjacentTo(rect: Rect): Boolean {
    return right == rect.left || // 右边与左边相邻
            top == rect.bottom ||   // 顶部与底部相邻
            left == rect.right ||   // 左边与右边相邻
            bottom == rect.top      // 底部与顶部相邻
}
