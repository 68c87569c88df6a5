package com.drabevan.module.homeconfiguration.utils.glide

import android.graphics.Rect
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The padding read from a bitmap's serialized nine-patch chunk (as Bitmap.getNinePatchChunk gives it). */
class NinePatchChunk(val mPaddings: Rect) {
    companion object {
        /** Null when [data] is no nine-patch chunk. */
        @JvmStatic
        fun deserialize(data: ByteArray?): NinePatchChunk? {
            if (data == null || data.size < 32 || data[0].toInt() == 0) return null
            val buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder())
            // wasDeserialized, numXDivs, numYDivs, numColors, then the x/y divs offsets
            buffer.position(12)
            val left = buffer.int
            val right = buffer.int
            val top = buffer.int
            val bottom = buffer.int
            return NinePatchChunk(Rect(left, top, right, bottom))
        }
    }
}
