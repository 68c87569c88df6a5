/*
 * Empty class that can only be built through its companion SingletonHolder.
 */
package com.drabevan.card.utils.camera

import com.drabevan.arms.utils.SingletonHolder

class CameraInstantsManager private constructor() {
    companion object : SingletonHolder<CameraInstantsManager>(::CameraInstantsManager)


}
