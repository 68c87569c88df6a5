/*
 * A singleton that gives one access point to the current home, room lookups and the home and room
 * screens. It gets two position services from ARouter by path, and each one is fetched and cast
 * only on its first use. State reads and writes go through the support service. Screen navigation
 * goes through IPosition.
 */
package com.drabevan.module.homeconfiguration

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.IPosition
import com.drabevan.api.position.ISupportPosition
import com.drabevan.module.router.LumiRouterManager
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqara.service.bean.RoomsEntity

@SuppressLint("CheckResult")
object PositionHelper {
    private val iSupportPosition: ISupportPosition by lazy {
        ARouter.getInstance().build("/position/PositionSupportService").navigation() as ISupportPosition
    }
    private val iPosition: IPosition by lazy {
        ARouter.getInstance().build("/position/IPosition").navigation() as IPosition
    }

    /**
     * The cast is unchecked, so the LiveData's element type is not verified at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    val homeEntity: LiveData<HomeEntity>
        get() = iSupportPosition.getCurrentHomeLiveData() as LiveData<HomeEntity>
    val homeEntityList: List<HomeEntity>
        get() = iSupportPosition.getHomeData()

    fun getRoomEntity(roomId: String?): RoomsEntity? {
        // A null roomId is still looked up, as an empty string.
        return iSupportPosition.getRoomInfoByRoomId(roomId ?: "")
    }
    fun getRoomNameByRoomId(roomId: String?): String? {
        return iSupportPosition.getRoomInfoByRoomId(roomId ?: "")?.roomName
    }
    fun getPositionId(): String {
        // Returns an empty string until the position LiveData holds a value.
        return iSupportPosition.getCurrentPosition().value ?: ""
    }
    val positionLiveData: LiveData<String>
        get() = iSupportPosition.getCurrentPosition()
    internal fun updateHome(homeId: String) {
        iSupportPosition.setCurrentPosition(homeId)
    }
    fun getSelectedPositionId(): String? {
        return iSupportPosition.getTempSelectedHome()?.homeId
    }
    fun isHomeManager(): Boolean {
        return iSupportPosition.isCurrentHomeAdmin()
    }
    /**
     * If no room in the current home has currentRoomId, homeId is passed as the roomId. For
     * example, the default "" usually matches nothing, so the picker opens with homeId.
     */
    fun goChangeRoom(homeId: String, currentRoomId: String? = "", result: ((RoomsEntity) -> Unit)) {
        // 当前home
        val currentRoomEntity =
            iSupportPosition.getCurrentHome()?.rooms?.firstOrNull { it.roomId == currentRoomId }
        // The first parameter keeps its default value
        iPosition.goChangeRoom(roomId = currentRoomEntity?.roomId ?: homeId) {
            // A null pick skips both the cache update and the callback.
            it?.let { role ->
                iSupportPosition.getCurrentHome()?.let { currentHome ->
                    currentHome.rooms?.let { rooms ->
                        if (rooms.contains(role).not()) {
                            // Adds the picked room to the cached room list of the current home, so
                            // later lookups find it. The contains check stops it from being added
                            // twice.
                            rooms.add(role)
                        }
                    }
                }
                result.invoke(it)
            }
        }
    }

    fun goHomeSetting(homeEntity: HomeEntity) {
        // Sets the shared router path before the call, just as goRoomManager does.
        LumiRouterManager.instance.path = "/app/PadBaseDialogContainer"
        iPosition.goHomeSetting(homeEntity)
    }
    fun goHomeManager() {
        HomeLaunchRouter.getInstance().gotoHomeManagerPage(getApp())
    }

    fun goRoomManager(homeEntity: HomeEntity) {
        LumiRouterManager.instance.path = "/app/PadBaseDialogContainer"
        // Sends the home as a JSON string, while goHomeSetting passes the entity itself.
        iPosition.goRoomManager(homeEntity.toJsonStr())
    }

}
