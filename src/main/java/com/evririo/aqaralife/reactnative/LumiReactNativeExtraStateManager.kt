/*
 * Keeps one process-wide model string: set replaces it, clear resets it to null, and the check
 * needs an exact match.
 */
package com.evririo.aqaralife.reactnative

object LumiReactNativeExtraStateManager {

    private var needGoBackWhenAccessFinishModel: String? = null

    /**
     * After a clear this is false for every model.
     */
    fun isNeedGoBackWhenAccessFinishModel(model: String): Boolean {
        return needGoBackWhenAccessFinishModel == model
    }

    fun setNeedGoBackWhenAccessFinishModel(model: String) {
        needGoBackWhenAccessFinishModel = model
    }

    fun clearNeedGoBackWhenAccessFinishModel() {
        needGoBackWhenAccessFinishModel = null
    }

}
