/*
 * Gives React Native the user's homes and rooms, read from PositionHelper and converted into React
 * Native WritableArray and WritableMap structures. The current home ID links the getters:
 * getCurrentRooms looks up rooms by that ID and falls back to an empty ID when none is set. Admin
 * status decides whether the user counts as a shared-home normal user.
 */
package com.evririo.aqaralife.reactnative

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.drabevan.arn.IRNHomeInfo
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.position.model.manager.PositionHelper

internal class HomeInfoBridge : IRNHomeInfo {
    /**
     * Builds one map per home with homeId, homeName and a nested rooms array of roomId and
     * roomName maps. An empty home list gives an empty array.
     */
    override fun getAllPositions(): WritableArray {
        val homeEntities = PositionHelper.getInstance().getHomeEntityList()
        val writableArray = Arguments.createArray()
        homeEntities.forEach{ homeEntity->
            writableArray.pushMap(Arguments.createMap().also {
                it.putString("homeId",homeEntity.homeId)
                it.putString("homeName",homeEntity.homeName)
                val roomsArray =Arguments.createArray()
                homeEntity.getRooms().forEach { rooms->
                   roomsArray.pushMap(Arguments.createMap().also { map->
                       map.putString("roomId",rooms.getRoomId())
                       map.putString("roomName",rooms.getRoomName())
                   })

                }
                it.putArray("rooms",roomsArray)
            })
        }
        return writableArray
    }

    override fun getCurrentHomeId(): String {
        return PositionHelper.getInstance().getCurrentHomeId().value?:""
    }

    override fun getCurrentRoomId(): String {
        return PositionHelper.getInstance().getCurrentRoomId()
    }

    override fun getCurrentRooms(): WritableArray {
        val roomList = PositionHelper.getInstance().getRoomList(PositionHelper.getInstance().getCurrentHomeId().value?:"")
        val writableArray = Arguments.createArray()
        roomList.forEach {
            writableArray.pushMap(Arguments.createMap().also {map->
                map.putString("positionID",it.roomId)
                map.putString("positionName",it.roomName)
            })
        }
        return writableArray
    }

    override fun getDeviceCardIconLocalPath(iconId: String, isCard: Boolean): String {
        return  HomeImageUrlManager.serviceImgUrl(iconId, isCard)
    }

    override fun isCurrentHomeAdmin(): Boolean {
        return PositionHelper.getInstance().isCurrentHomeAdmin()
    }

    override fun isSharedHomeNormalUser(): Boolean {
        // This is simply the negation of admin status, so every non-admin is reported as a
        // shared-home normal user.
        return !isCurrentHomeAdmin()
    }
}
