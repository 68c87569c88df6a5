package com.drabevan.module.facemanager.ui.fragment.face

/**
 * FaceManagerFragment.showFaceManagerGuideDialog 中 faceGuideDialog 的回调
 * 当前为空操作
 */
internal object FaceManagerGuideDialogAction : Function0<Unit> {
    /**
     * Does nothing, so the guide dialog callback triggers no fragment action.
     */
    override fun invoke() {
    }
}
