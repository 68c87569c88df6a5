package com.drabevan.module.camera.setting.detection

/**
 * 根据检测事件注册表构建检测参数
 */
object DetectionSettingParamBuilder {

    /**
     * 构建全局开关参数
     *
     * 对已开启的事件，按给定值写入推送/录制属性；值为 null 时不写入。
     *
     * @param detectionEventStates 事件开关状态映射（eventId -> enabled）
     * @param pushEnabled 推送开关的目标值（为 null 时不写入）
     * @param recordEnabled 录制开关的目标值（为 null 时不写入）
     * @return 参数 HashMap
     */
    fun buildGlobalToggleParams(
        detectionEventStates: Map<String, Boolean>,
        pushEnabled: Boolean? = null,
        recordEnabled: Boolean? = null
    ): HashMap<String, String> {
        val params = HashMap<String, String>()

        // Closed events add no keys at all, so their push and record attributes are left
        // unchanged.
        detectionEventStates.forEach { (eventId, isOpen) ->
            if (!isOpen) return@forEach
            // Event ids missing from the registry are skipped.
            val def = DetectionEventRegistry.get(eventId) ?: return@forEach
            if (pushEnabled != null) {
                // For example, {"a" to true, "b" to false} with pushEnabled = true and
                // recordEnabled = null gives only a's pushAttr = "1".
                def.pushAttr?.let { params[it] = if (pushEnabled) "1" else "0" }
            }
            if (recordEnabled != null) {
                def.recordAttr?.let { params[it] = if (recordEnabled) "1" else "0" }
            }
        }

        return params
    }

    /**
     * 构建开启引导参数
     *
     * 语义规则：
     * - 开关属性：写入事件自身的开启状态
     * - 推送属性：事件开启且 enablePushAttr 为 true 时为 "1"，否则为 "0"
     * - 录制属性：事件开启且 enableRecordAttr 为 true 时为 "1"，否则为 "0"
     *
     * @param detectionEventStates 事件开关状态映射
     * @param enablePushAttr 是否为开启的事件打开推送属性
     * @param enableRecordAttr 是否为开启的事件打开录制属性
     * @return 参数 HashMap
     */
    fun buildGuideParams(
        detectionEventStates: Map<String, Boolean>,
        enablePushAttr: Boolean,
        enableRecordAttr: Boolean
    ): HashMap<String, String> {
        val params = HashMap<String, String>()

        detectionEventStates.forEach { (eventId, isOpen) ->
            val def = DetectionEventRegistry.get(eventId) ?: return@forEach
            // Unlike the global toggle, closed events are included here and get "0".
            val enableValue = if (isOpen) "1" else "0"

            // An empty enableAttr means the event has no switch attribute to write.
            if (def.enableAttr.isNotEmpty()) {
                params[def.enableAttr] = enableValue
            }
            def.pushAttr?.let { params[it] = if (isOpen && enablePushAttr) "1" else "0" }
            def.recordAttr?.let { params[it] = if (isOpen && enableRecordAttr) "1" else "0" }
        }

        return params
    }

    /**
     * 获取查询属性列表
     *
     * 返回所有检测事件相关的属性（开关、推送、录制），用于筛选相关属性进行查询。
     *
     * @param eventIds 事件ID列表
     * @return 去重后的查询属性列表
     */
    fun getQueryAttrs(eventIds: List<String>): List<String> {
        val attrs = mutableListOf<String>()
        eventIds.forEach { eventId ->
            val def = DetectionEventRegistry.get(eventId) ?: return@forEach
            if (def.enableAttr.isNotEmpty()) attrs.add(def.enableAttr)
            def.pushAttr?.let { attrs.add(it) }
            def.recordAttr?.let { attrs.add(it) }
        }
        // Events can share attributes; distinct drops repeats and keeps the order of first
        // appearance.
        return attrs.distinct()
    }
}
