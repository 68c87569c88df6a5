/*
 * Countdown tick callback that re-checks, at fixed ticks, whether the given faces have finished
 * importing.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import com.drabevan.module.facemanager.model.bean.FaceInfo

/**
 * FaceManagerFragment.showCountDownQueryDialog 的倒计时回调
 * 每10秒查询导入状态，倒计时归零时按超时处理
 */
internal class FaceManagerCountDownCallback(
    private val fragment: FaceManagerFragment,
    private val faceInfoList: List<FaceInfo>
) : Function1<Long, Unit> {
    override fun invoke(countDown: Long) {
        // If ticks run from 30 down to 0, checks fire at 20, 10 and 0, and the starting tick 30 is
        // skipped. Only the check at 0 is flagged as the timeout check.
        if (countDown != 30L && countDown % 10 == 0L) {
            fragment.checkImportDataByList(faceInfoList, countDown == 0L)
        }
    }
}
