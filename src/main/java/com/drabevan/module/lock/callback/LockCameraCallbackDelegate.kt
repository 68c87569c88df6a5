/*
 * Splits a byte buffer into packet positions and packet objects for the shared delegate base.
 * getStartAndEndPos returns the span of the first run of valid packets, and parsing is left to
 * LockCameraDataUtils. newDelegate returns a fresh instance each time.
 */
package com.drabevan.module.lock.callback

import com.drabevan.module.lock.callback.delegate.BaseCallbackDelegate
import com.drabevan.module.lock.callback.delegate.ICallbackDelegate
import com.drabevan.module.lock.entity.LockCameraDataPacket
import com.drabevan.module.lock.utils.LockCameraDataUtils

class LockCameraCallbackDelegate : BaseCallbackDelegate<LockCameraDataPacket>() {

    override fun getRspListByBytes(byteArray: ByteArray): ArrayList<LockCameraDataPacket> {
        return LockCameraDataUtils.getPacketList(byteArray)
    }

    override fun getStartAndEndPos(byteArray: ByteArray): IntArray {
        val rspPosList = IntArray(0)

        // Tries each index holding the start flag in turn. It returns the first [start, end] pair
        // whose check succeeds, or an empty array if none does.
        byteArray.forEachIndexed { index, _ ->
            if (LockCameraDataUtils.isBytePosition(byteArray, index, LockCameraDataPacket.FLAG_START)) {
                // 包头检查通过, 检查包尾位置
                val detectEnd = checkStartAndGetEnd(byteArray, index)
                // An end before the index means the header check failed there, so the scan goes on
                // at the next index.
                if (detectEnd < index) return@forEachIndexed

                // 检查通过
                return intArrayOf(index, detectEnd)
            }
        }

        return rspPosList
    }

    override fun newDelegate(): ICallbackDelegate {
        return LockCameraCallbackDelegate()
    }

    /**
     * Follows packets placed back to back and returns the end of the last valid one. If packets
     * span 0..9 and 10..19 and the check at 20 fails, it recurses to 10 and 20 and returns 19. A
     * failure at startPos itself returns startPos - 1.
     */
    private fun checkStartAndGetEnd(byteArray: ByteArray, startPos: Int): Int {
        // 检查包头
        var detectEnd = LockCameraDataUtils.checkStartAndBackEnd(byteArray, startPos)

        // 包头检查通过, 开始寻找包尾
        detectEnd = if (detectEnd > startPos) {
            checkStartAndGetEnd(byteArray, detectEnd + 1)
        } else {
            startPos - 1
        }

        return detectEnd
    }

}
