/*
 * Declares an ARouter provider for home, room and face-management screens: the go* methods return
 * nothing, while the get*Fragment methods hand back an ISupportFragment for the caller to place.
 * Room picking reports its choice through a (RoomsEntity) -> Unit callback instead of a return
 * value.
 */
package com.drabevan.api.position

import com.alibaba.android.arouter.facade.template.IProvider
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqara.service.bean.RoomsEntity
import me.yokeyword.fragmentation.ISupportFragment

interface IPosition : IProvider {
    fun getHomeSettingFragment(home: HomeEntity?): ISupportFragment
    fun goHomeSetting(home: HomeEntity?);
    fun goRoomSetting(home: HomeEntity?, room: RoomsEntity?)
    fun goHomeManager()
    fun goRoomManager(positionId: String)
    /**
     * Both IDs default to empty strings; overriding implementations inherit these defaults and
     * cannot redeclare them.
     */
    fun goChangeRoom(homeId: String = "", roomId: String = "", callback: (RoomsEntity) -> Unit)
    fun goChangeRoomWithHome(homeId: String = "", callback: (RoomsEntity) -> Unit)
    fun goCreateNewRoom(home: HomeEntity, callback: (RoomsEntity) -> Unit)
    fun getChangeRoomFragment(homeId: String = "", roomId: String = "", callback: (RoomsEntity) -> Unit): ISupportFragment
    fun goFaceManagementByDeviceId(deviceId: String?, positionId: String?)
    fun goFaceManagementByPositionId(positionId: String?)
    fun getFaceManagementFragmentByDeviceId(deviceId: String?, positionId: String?, type: Int = 0, flag: Boolean = false): ISupportFragment
}
