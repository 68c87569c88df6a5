package com.drabevan.module.facemanager.ui.fragment.face

import com.drabevan.module.facemanager.model.repository.FaceRepository

/**
 * FaceManagerFragment.mFaceRepository 的初始化
 * <p>
 * by lazy lambda，创建 FaceRepository 实例
 */
internal object FaceManagerRepositoryProvider : Function0<FaceRepository> {
    /**
     * Creates a new FaceRepository on every call; no instance is cached here.
     */
    override fun invoke(): FaceRepository {
        return FaceRepository()
    }
}
