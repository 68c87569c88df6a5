/*
 * Declares an empty class whose companion extends SingletonHolder with the private constructor.
 */
package com.drabevan.module.homeconfiguration.utils

import com.drabevan.arms.utils.SingletonHolder

class CameraInstantsManager private constructor() {

    companion object : SingletonHolder<CameraInstantsManager>(::CameraInstantsManager)

}
