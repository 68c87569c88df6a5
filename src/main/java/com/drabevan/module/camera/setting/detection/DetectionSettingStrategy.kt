/*
 * Declares how detection settings page data is built and picks a singleton implementation for each
 * camera model. forModel tests the model against the model predicates in order and returns the
 * first match. A null or unmatched model gets DefaultStrategy.
 */
package com.drabevan.module.camera.setting.detection

import com.drabevan.api.camera.CameraConfig
import com.drabevan.module.camera.config.CameraPageConfigEntity

/**
 * 检测设置页策略接口
 *
 * 以 model 为判据，构建对应的 [DetectionSettingData] 模型。
 */
interface DetectionSettingStrategy {

    /**
     * 构建检测设置页数据
     *
     * @param rawValue 原始值（可选）
     * @return 构建后的 [DetectionSettingData]
     */
    fun build(rawValue: Int? = null): DetectionSettingData

    companion object {
        /**
         * 根据 model 选择对应的策略实现
         *
         * 未匹配任何型号时使用 [DefaultStrategy]。
         */
        fun forModel(model: String?): DetectionSettingStrategy {
            // The when stops at the first true branch. For example, a model for which both
            // isG4Camera and isG4ProCamera return true would get G4Strategy.
            return when {
                model == null -> DefaultStrategy.INSTANCE
                CameraPageConfigEntity.isE1(model) -> E1Strategy.INSTANCE
                CameraConfig.isG4Camera(model) -> G4Strategy.INSTANCE
                CameraConfig.isG4ProCamera(model) -> G4ProStrategy.INSTANCE
                CameraConfig.isG400Camera(model) -> G400Strategy.INSTANCE
                CameraConfig.isG5Camera(model) -> G5Strategy.INSTANCE
                CameraConfig.isG350Camera(model) -> G350Strategy.INSTANCE
                CameraConfig.isG100(model) -> G100Strategy.INSTANCE
                CameraPageConfigEntity.isG3(model) -> G3Strategy.INSTANCE
                CameraPageConfigEntity.isG2H(model) -> G2HStrategy.INSTANCE
                CameraConfig.isG2HProCamera(model) -> G2HProStrategy.INSTANCE
                else -> DefaultStrategy.INSTANCE
            }
        }
    }
}
