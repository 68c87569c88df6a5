/*
 * Creates a new FaceRepository on every call, with no arguments and no shared state.
 */
package com.drabevan.module.position.ui.fragment.face

import com.drabevan.module.position.model.repository.FaceRepository
import kotlin.jvm.internal.Lambda

internal object FaceManagerFragmentFaceRepository2 : Lambda<FaceRepository>(0), Function0<FaceRepository> {
    override fun invoke(): FaceRepository {
        return FaceRepository()
    }
}
