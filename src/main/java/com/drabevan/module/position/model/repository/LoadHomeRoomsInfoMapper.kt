/*
 * Mapper for a rooms reply: it parses the JSON data into rooms, merges them into the matching home
 * held by PositionHelper, and returns the response itself untouched. With startIndex 0 the home's
 * rooms are replaced by the reply. With a later page the cached rooms are kept and only rooms with
 * new ids are appended.
 */
package com.drabevan.module.position.model.repository

import android.text.TextUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toList
import com.drabevan.module.position.model.manager.PositionHelper
import com.evririo.aqara.service.bean.RoomsEntity
import java.util.ArrayList

internal class LoadHomeRoomsInfoMapper(private val homeId: String,
                              private val startIndex: Int) : (ApiResponseWithJava<String>) -> ApiResponseWithJava<String> {
    override fun invoke(response: ApiResponseWithJava<String>): ApiResponseWithJava<String> {
        val data = response.data
        // Empty or null data, a reply that parses to no rooms, or a null home list leaves every
        // home unchanged.
        if (!TextUtils.isEmpty(data)) {
            val rooms = data.toList(RoomsEntity::class.java)
            val targetRoomList = ArrayList<RoomsEntity>()
            if (rooms != null && rooms.isNotEmpty()) {
                PositionHelper.getInstance().homeEntityList?.apply {
                    for (homeEntity in this) {
                        if (TextUtils.equals(homeId, homeEntity.homeId)) {
                            if (startIndex > 0) {
                                // A later page for a home with no cached rooms is skipped, and the
                                // search moves on to the next home, so those rooms are not stored.
                                if (homeEntity.rooms.isNullOrEmpty()) {
                                    continue
                                }
                                targetRoomList.addAll(homeEntity.rooms)
                                // Example: cached rooms A,B and page rooms B,C give A,B,C. Rooms
                                // within the page are checked only against the cached list, so a
                                // duplicate inside the page is added twice.
                                rooms.forEach { room ->
                                    if (!homeEntity.rooms.any {
                                                TextUtils.equals(it.roomId, room.roomId)
                                            }) {
                                        targetRoomList.add(room)
                                    }
                                }
                            } else {
                                rooms.forEach {
                                    targetRoomList.add(it)
                                }
                            }
                            // targetRoomList was filled before clearing, so the cached rooms it
                            // copied survive. The break stops at the first home whose id matches.
                            homeEntity.rooms.clear()
                            homeEntity.rooms.addAll(targetRoomList)
                            break
                        }
                    }
                }
            }
        }
        return response
    }

}
