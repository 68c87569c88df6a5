/*
 * Acts as a thin layer over the shared ALinkConfigManager. Most methods forward one call to it;
 * getDeviceSpec and setCardStyle do the real work. getDeviceSpec rebuilds each EndPointEx in
 * place: it asks ALinkConfigManager.getAqaraSpec to fill EndPoint objects from lists of dotted
 * path strings, then copies the device id and model type onto every command and trait it gets
 * back. setCardStyle turns a PanelBoardEntity's loosely typed subjects into typed entities, then
 * fills in card style, clickability, name, position and background from the first subject and from
 * HomeCardCreator lookups. Both methods change the objects they are given and return nothing.
 */
package com.drabevan.module.homeconfiguration

import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.alink.ALinkConfigManager
import com.drabevan.module.alink.model.entitis.DeviceCategoryEntity
import com.drabevan.module.alink.model.entitis.EndPoint
import com.drabevan.module.alink.model.entitis.Function
import com.drabevan.module.alink.model.entitis.QlinkIconConfigEntity
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.HomeSceneEntity
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.UIStyle
import java.util.Locale

/**
 * ALinkConfigManager的智慧精简代理
 */
class HomeQLinkConfigManager private constructor() {
    /**
     * The constructor is private, so instances come only from this SingletonHolder companion;
     * release() calls its cleanInstance.
     */
    companion object : SingletonHolder<HomeQLinkConfigManager>({ HomeQLinkConfigManager() })

    /**
     * Forwards the function, null included, and returns ALinkConfigManager's array unchanged.
     */
    fun getCurrentDeviceModeEndpointArray(function: Function?): IntArray? {
        return ALinkConfigManager.getInstance().getCurrentDeviceModeEndpointArray(function)
    }

    /**
     * After this runs, each EndPointEx's endPoints holds the Root endpoint (id 0) and the Public
     * endpoint (id 1) when addRootPoints is true, then the device's own endpoint. Its traitList
     * holds every trait of those endpoints in that same order.
     */
    fun getDeviceSpec(endpoints: MutableList<EndPointEx>, addRootPoints: Boolean = true) {
        endpoints.forEach { endpointsEx ->
            val deviceId = endpointsEx.deviceId
            val subjectModel = endpointsEx.subjectModel
            // value is the EndPointEx's own paths collection, not a copy, so the paths added below
            // stay on the object and are still there on later calls.
            endpointsEx.paths.let { value ->
                val currentPaths = mutableListOf(
                    "0.128.32901",
                    "0.129.32906",
                    "0.129.32907",
                    "0.129.33013",
                    "0.129.32909",
                    "0.129.32912",
                    "0.130.32913",
                    "0.130.32914",
                    "0.130.33016",
                    "1.147.32969"
                )
                // endPoints and traitList are reset here. paths keeps what it held; it is a set, so
                // endpoint paths already in it are not added again.
                endpointsEx.endPoints.clear()
                // Clearing both lists makes a repeated call rebuild them rather than append a
                // second copy of every endpoint and trait.
                endpointsEx.traitList.clear()
                // Root and Public both receive the same fixed path list; which of those paths each
                // one ends up with is decided inside getAqaraSpec.
                if (addRootPoints) {
                    var newEndPoint = EndPoint()
                    newEndPoint.deviceTypes = "Root"
                    newEndPoint.endpointId = 0
                    newEndPoint.subjectModel = subjectModel
                    ALinkConfigManager.getInstance().getAqaraSpec(currentPaths, newEndPoint)
                    endpointsEx.endPoints.add(newEndPoint)

                    newEndPoint = EndPoint()
                    newEndPoint.deviceTypes = "Public"
                    newEndPoint.endpointId = 1
                    newEndPoint.subjectModel = subjectModel
                    ALinkConfigManager.getInstance().getAqaraSpec(currentPaths, newEndPoint)
                    endpointsEx.endPoints.add(newEndPoint)
                }
                // The first segment of each path is the endpoint's own id. For example, endpointId
                // 5 adds "5.130.32915", "5.130.32913" and so on.
                value.addAll(listOf("${endpointsEx.endpointId}.130.32915",
                    "${endpointsEx.endpointId}.130.32913",
                    "${endpointsEx.endpointId}.130.32919",
                    "${endpointsEx.endpointId}.130.32929",
                    "${endpointsEx.endpointId}.130.33012"))
                // 没有applianceId时去掉130.32929路径
                if (endpointsEx.applianceId.isNullOrBlank()) {
                    // This drops every stored path containing that substring, including any that
                    // were in paths before this call, not only the one just added. With endpointId
                    // 7 and no applianceId, "7.130.32929" is removed.
                    value.removeAll { path ->
                        path.contains("130.32929")
                    }
                }

                val newEndPoint = EndPoint()
                newEndPoint.deviceTypes = endpointsEx.deviceTypes
                newEndPoint.endpointId = endpointsEx.endpointId
                newEndPoint.subjectModel = subjectModel
                // The device endpoint takes deviceTypes and endpointId from the EndPointEx.
                // getAqaraSpec receives a fresh list copied from paths, not the paths collection
                // itself.
                ALinkConfigManager.getInstance()
                    .getAqaraSpec(value.toMutableList(), newEndPoint)
                // 缺少EndpointRoom属性时，补充房间相关属性到EndpointLabel功能下
                newEndPoint.getTrait("EndpointRoom").let {
                    // Both fallback traits use a path with first segment "0", and their traitId
                    // equals the path's last segment. They are attached only when an EndpointLabel
                    // function with a non-null traitConfigList exists; otherwise nothing is added.
                    if (null == it) {
                        val endpointRoomTrait = Trait()
                        endpointRoomTrait.path = "0.130.32914"
                        endpointRoomTrait.traitCode = "EndpointRoom"
                        endpointRoomTrait.traitId = 32914
                        val endpointRoomNameTrait = Trait()
                        endpointRoomNameTrait.path = "0.130.33016"
                        endpointRoomNameTrait.traitCode = "EndpointRoomName"
                        endpointRoomNameTrait.traitId = 33016
                        newEndPoint.getFunction("EndpointLabel")?.traitConfigList?.addAll(
                            listOf(
                                endpointRoomTrait,
                                endpointRoomNameTrait
                            )
                        )
                    }
                }


                // The device endpoint is added after the room fallback and before the loop below.
                // This ordering ensures the fallback traits also get deviceId and modelType
                // stamped and are collected into traitList.
                endpointsEx.endPoints.add(newEndPoint)

                val listTraits = endpointsEx.traitList
                // Covers every endpoint, Root and Public included. Functions, commands or trait
                // lists that are null are skipped.
                endpointsEx.endPoints.forEach { endPoint ->
                    endPoint.functions?.forEach { function ->
                        function.cmdList?.forEach { cmdEntity ->
                            cmdEntity.deviceId = deviceId
                            cmdEntity.modelType = endpointsEx.modelType
                        }

                        function.traitConfigList?.forEach { traitEntity ->
                            traitEntity.deviceId = deviceId
                            traitEntity.modelType = endpointsEx.modelType
                        }
                        // The same Trait objects are appended, so traitList and each function's
                        // traitConfigList refer to shared instances; a later change to one shows
                        // in the other.
                        listTraits.addAll(function.traitConfigList ?: arrayListOf())

                    }
                }
            }

        }
    }

    /**
     * May be null; the value comes straight from ALinkConfigManager.
     */
    fun getQlinkAllIcons(): QlinkIconConfigEntity? = ALinkConfigManager.getInstance().qlinkAllIcons

    /**
     * A cast does not copy, so changes made through the returned list act on the list
     * ALinkConfigManager holds.
     */
    fun getQlinkCategory(): MutableList<DeviceCategoryEntity> =
        ALinkConfigManager.getInstance().qlinkCategory as MutableList<DeviceCategoryEntity>

    /**
     * Hands the endpoint list and id to getVisibleEndpoint, using -1 when the id is null.
     */
    fun filterInvisibleEndpoint(endPointEx: EndPointEx) {
        ALinkConfigManager.getInstance()
            .getVisibleEndpoint(endPointEx.endPoints, endPointEx.endpointId ?: -1)
    }

    /**
     * Returns null when the EndPointEx has no currentEndpoint; otherwise returns whatever getTrait
     * finds for the code.
     */
    fun getTraitByEndpoint(endPointEx: EndPointEx, traitCode: String): Trait? {
        endPointEx.currentEndpoint?.let {
            return it.getTrait(traitCode)
        }
        return null
    }

    fun release() {
        cleanInstance()
    }

    /**
     * 给面版赋值背景
     * @param panelEntity PanelBoardEntity 数据
     */
    @Suppress("UNCHECKED_CAST")
    fun setCardStyle(panelEntity: PanelBoardEntity) {
        // uiStyle is created first because every later write goes through uiStyle?. and would be
        // silently dropped if it were null. uiState gets no such default, so isClickable is set
        // only when uiState already exists.
        panelEntity.uiStyle ?: let {
            panelEntity.uiStyle = UIStyle()
        }

        // The type is lowercased with the default locale before it is matched; a null type falls
        // through to the else branch.
        when (panelEntity.type?.lowercase(Locale.getDefault())) {
            Group.DEVICE_ENDPOINT_PANEL.typeName -> {
                // Map subjects are turned into JSON and parsed back as EndPointEx. If the first
                // one parses, panelEntity.subjects is replaced by the typed list, so a later call
                // takes the EndPointEx branch. That branch casts every element, so the list must
                // contain nothing else. An empty list or another element type yields an empty
                // list, leaving the fields below null.
                val subjects: List<EndPointEx?> = when (panelEntity.subjects.firstOrNull()) {
                    is Map<*, *> -> panelEntity.subjects.map {
                        it.toJsonStr().toBean<EndPointEx>()
                    }.toMutableList().apply {
                        if (firstOrNull() != null) {
                            panelEntity.subjects = toMutableList() as MutableList<Any>
                        }
                    }
                    is EndPointEx -> panelEntity.subjects.map { it as EndPointEx }.toMutableList()
                    else -> mutableListOf()
                }
                val deviceType = subjects.firstOrNull()?.deviceType
                // Only a blank style is filled in, so a style already stored on the panel is kept.
                if (panelEntity.uiStyle?.cardStyle.isNullOrBlank()) {
                    panelEntity.uiStyle?.cardStyle =
                        HomeCardCreator.getInstance()
                            .findCardStylePreview(deviceType)
                }
                val list = HomeCardCreator.getInstance()
                    .deviceCardSupport(subjects.firstOrNull())
                // Both conditions must hold: HomeCardCreator must report more cards for the type,
                // and deviceCardSupport must return at least two entries. A list of size 1 makes
                // the panel not clickable.
                panelEntity.uiState?.isClickable =
                    HomeCardCreator.getInstance()
                        .hasMoreCardByDeviceType(deviceType) && list.size > 1
                // Name, position and background are overwritten from the first subject on every
                // call, and become null when there are no subjects.
                panelEntity.name = subjects.firstOrNull()?.endpointName
                panelEntity.positionId = subjects.firstOrNull()?.positionId
                panelEntity.positionName = subjects.firstOrNull()?.endpointPositionName
                panelEntity.uiStyle?.background = subjects.firstOrNull()?.endpointIconId
            }

            Group.MONITOR_CAROUSEL_PANEL.typeName -> {
                // Same subject conversion as the device branch.
                val subjects: List<EndPointEx?> = when (panelEntity.subjects.firstOrNull()) {
                    is Map<*, *> -> panelEntity.subjects.map {
                        it.toJsonStr().toBean<EndPointEx>()
                    }.toMutableList().apply {
                        if (firstOrNull() != null) {
                            panelEntity.subjects = toMutableList() as MutableList<Any>
                        }
                    }
                    is EndPointEx -> panelEntity.subjects.map { it as EndPointEx }.toMutableList()
                    else -> mutableListOf()
                }
                // 多个设备时使用分组卡片样式
                if (panelEntity.uiStyle?.cardStyle.isNullOrBlank()) {
                    // The count is read after the conversion above. Exactly one subject with type
                    // "t" looks up "t"; zero subjects or two or more look up "group_t".
                    val deviceType = if (panelEntity.subjects.size == 1) {
                        panelEntity.type
                    } else {
                        "group_" + panelEntity.type
                    }
                    panelEntity.uiStyle?.cardStyle =
                        HomeCardCreator.getInstance().findCardStylePreview(deviceType)
                    // In both paths, clickability also requires isHD().
                    panelEntity.uiState?.isClickable =
                        HomeCardCreator.getInstance().hasMoreCardByDeviceType(deviceType) && isHD()
                } else {
                    // When a style is already stored, the group lookup is chosen only when that
                    // style is exactly "camera_group_panel".
                    val deviceType = if ("camera_group_panel" != panelEntity.uiStyle?.cardStyle) {
                        panelEntity.type
                    } else {
                        "group_" + panelEntity.type
                    }
                    panelEntity.uiState?.isClickable =
                        HomeCardCreator.getInstance().hasMoreCardByDeviceType(deviceType) && isHD()
                }
                // Unlike the device branch, the background is left unchanged here.
                panelEntity.name = subjects.firstOrNull()?.endpointName
                panelEntity.positionId = subjects.firstOrNull()?.positionId
                panelEntity.positionName = subjects.firstOrNull()?.endpointPositionName
            }
            Group.PLAYER_PANEL.typeName -> {
                // Same subject conversion, typed as EndPointEx.
                val subjects: List<EndPointEx?> = when (panelEntity.subjects.firstOrNull()) {
                    is Map<*, *> -> panelEntity.subjects.map {
                        it.toJsonStr().toBean<EndPointEx>()
                    }.toMutableList().apply {
                        if (firstOrNull() != null) {
                            panelEntity.subjects = toMutableList() as MutableList<Any>
                        }
                    }
                    is EndPointEx -> panelEntity.subjects.map { it as EndPointEx }.toMutableList()
                    else -> mutableListOf()
                }
                if (panelEntity.uiStyle?.cardStyle.isNullOrBlank())
                    panelEntity.uiStyle?.cardStyle =
                        HomeCardCreator.getInstance().findCardStylePreview(panelEntity.type)

                // For players, clickability depends only on the panel type, with no extra
                // condition.
                panelEntity.uiState?.isClickable =
                    HomeCardCreator.getInstance()
                        .hasMoreCardByDeviceType(panelEntity.type)

                panelEntity.name = subjects.firstOrNull()?.endpointName
                panelEntity.positionId = subjects.firstOrNull()?.positionId
                panelEntity.positionName = subjects.firstOrNull()?.endpointPositionName
            }
            // Style and clickability depend only on the type, so they are set before the subjects
            // are converted.
            Group.SCENE_PANEL.typeName -> {
                if (panelEntity.uiStyle?.cardStyle.isNullOrBlank())
                    panelEntity.uiStyle?.cardStyle =
                        HomeCardCreator.getInstance().findCardStylePreview(panelEntity.type)
                panelEntity.uiState?.isClickable =
                    HomeCardCreator.getInstance().hasMoreCardByDeviceType(panelEntity.type)

                // Same conversion pattern, producing HomeSceneEntity.
                val subjects: List<HomeSceneEntity?> = when (panelEntity.subjects.firstOrNull()) {
                    is Map<*, *> -> panelEntity.subjects.map {
                        it.toJsonStr().toBean<HomeSceneEntity>()
                    }.toMutableList().apply {
                        if (firstOrNull() != null) {
                            panelEntity.subjects = toMutableList() as MutableList<Any>
                        }
                    }
                    is HomeSceneEntity -> panelEntity.subjects.map { it as HomeSceneEntity }.toMutableList()
                    else -> mutableListOf()
                }
                panelEntity.name = subjects.firstOrNull()?.sceneName
                panelEntity.positionId = subjects.firstOrNull()?.positionId
                panelEntity.positionName = subjects.firstOrNull()?.positionName
                panelEntity.uiStyle?.background = subjects.firstOrNull()?.iconId
            }
            Group.LIGHT_CONTROL_PANEL.typeName,
            Group.TEMPERATURE_CONTROL_PANEL.typeName -> {
                // Same conversion pattern, producing HomeServiceEntity.
                val subjects: List<HomeServiceEntity?> = when (panelEntity.subjects.firstOrNull()) {
                    is Map<*, *> -> panelEntity.subjects.map {
                        it.toJsonStr().toBean<HomeServiceEntity>()
                    }.toMutableList().apply {
                        if (firstOrNull() != null) {
                            panelEntity.subjects = toMutableList() as MutableList<Any>
                        }
                    }
                    is HomeServiceEntity -> panelEntity.subjects.map { it as HomeServiceEntity }.toMutableList()
                    else -> mutableListOf()
                }
                // With no subject, the panel counts as whole-home. For example, type "t" gives
                // "house_t", while a first subject that is not home gives "room_t".
                val isHome = subjects.firstOrNull()?.isHome() ?: true
                val deviceType = if (isHome) {
                    "house_" + panelEntity.type
                } else {
                    "room_" + panelEntity.type
                }
                if (panelEntity.uiStyle?.cardStyle.isNullOrBlank()) {
                    panelEntity.uiStyle?.cardStyle =
                        HomeCardCreator.getInstance().findCardStylePreview(deviceType)
                }
                panelEntity.uiState?.isClickable = HomeCardCreator.getInstance()
                    .hasMoreCardByDeviceType(deviceType)

                // Position comes from the first subject, but the name is set below from text
                // fetched with app.getString rather than from the subject.
                panelEntity.positionId = subjects.firstOrNull()?.positionId
                panelEntity.positionName = subjects.firstOrNull()?.positionName

                // The room variant formats the first subject's positionName into the text, or null
                // when there are no subjects. The background is a fixed key chosen by isHome.
                if (panelEntity.type == Group.LIGHT_CONTROL_PANEL.typeName) {
                    panelEntity.name = if (isHome) {
                        app.getString(R.string.home_light)
                    } else {
                        app.getString(R.string.room_light, subjects.firstOrNull()?.positionName)
                    }
                    panelEntity.uiStyle?.background =
                        if (isHome) "house_light" else "room_light"
                } else if (panelEntity.type == Group.TEMPERATURE_CONTROL_PANEL.typeName) {
                    panelEntity.name = if (isHome) {
                        app.getString(R.string.home_temperature)
                    } else {
                        app.getString(R.string.room_temperature, subjects.firstOrNull()?.positionName)
                    }
                    panelEntity.uiStyle?.background =
                        if (isHome) "house_temperature" else "room_temperature"
                }
            }
            else -> {
                // Covers every other panel type, including a null type; the style lookup uses the
                // raw type.
                if (panelEntity.uiStyle?.cardStyle.isNullOrBlank())
                    panelEntity.uiStyle?.cardStyle =
                        HomeCardCreator.getInstance().findCardStylePreview(panelEntity.type)

                // Only these two types get a fixed background key; every other type keeps whatever
                // background it already had.
                if (panelEntity.type == Group.LIFE_REPORT_PANEL.typeName) {
                    panelEntity.uiStyle?.background =
                        "intelligent_life"
                } else if (panelEntity.type == Group.MONITOR_CONTROL_PANEL.typeName) {
                    panelEntity.uiStyle?.background =
                        "house_camera"
                }
                if (panelEntity.type == Group.SECURITY_GUARD_PANEL.typeName) {
                    // Only the security guard panel has its name replaced, using text fetched with
                    // app.getString.
                    panelEntity.name = app.getString(R.string.security_guard_title)
                }
                panelEntity.uiState?.isClickable =
                    HomeCardCreator.getInstance().hasMoreCardByDeviceType(panelEntity.type)

                // A positionId that is already stored is kept; getPositionId() is used only when
                // it is null or blank.
                if (panelEntity.positionId.isNullOrBlank())
                    panelEntity.positionId = getPositionId()
            }
        }


    }
}
