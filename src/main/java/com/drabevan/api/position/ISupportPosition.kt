/*
 * Declares an ARouter provider that exposes the app's current position: home, room, service
 * position, panels and favorites. Synchronous getters return values directly, observers get
 * LiveData, and queries or edits return Flowable streams, most of them wrapped in
 * ApiResponseWithJava. Separate methods save, remove and restore position data against SP, and
 * others drop homes, rooms or favorites from memory.
 */
package com.drabevan.api.position

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.external.core.livedata.ProtectedUnPeekLiveData
import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.aqara.position.architecture.vo.PositionDbEntity
import com.evririo.aqara.position.architecture.vo.PositionEntity
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqara.service.bean.PanelEntity
import com.evririo.aqara.service.bean.RoomsEntity
import io.reactivex.Flowable
import kotlin.Pair

interface ISupportPosition : IProvider {
    /**
     * 开启或关闭.Position表格数据观测
     *
     */
    fun startWatchPositionTable(on: Boolean = true): Flowable<ApiResponseWithJava<List<HomeEntity>>>


    /**
     * 开启或关闭. Room表格数据观测
     *
     * @param open
     * @param homeId
     */
    fun startWatchRoomTable(open: Boolean, homeId: String, page: Int, size: Int): Flowable<ApiResponseWithJava<String>>

    /**
     * Returns a plain List synchronously, with no stream for later changes, unlike watchRooms.
     */
    fun getRoomList(home: String): List<RoomsEntity>
    /**
     * 从SP初始化位置信息
     */
    fun initPositionFromSP()

    /**
     * Two overloads: this one takes the entities and a room that may be null, and delivers a
     * Bundle through its callback, while the next takes only an ID and returns nothing.
     */
    fun setCurrentPosition(home: HomeEntity, room: RoomsEntity?, callback: (Bundle) -> Unit)

    fun setCurrentPosition(id: String)

    fun saveCurrentPosition2SP(refresh: () -> Unit)


    fun removeCurrentPositionFromSp()

    fun removeCurrentHomeFromSp()

    fun removeCurrentPositionNameFromSp()

    fun signOutWithSave2SP()

    fun cleanInstance()

    fun resetData()

    fun getCurrentRoom(): RoomsEntity?

    fun getCurrentHomeId(): LiveData<String>

    fun getCurrentPosition(): LiveData<String>


    /**
     * Takes a nullable ID and returns an Int, whereas getPositionTypeById below needs a non-null
     * ID and returns a String.
     */
    fun getTypeByPositionID(id: String?): Int


    fun deletePositionCallback(): LiveData<String>


    fun getPositionTypeById(id: String): String


    /**
     * Unlike the neighbouring getters, this exposes ProtectedUnPeekLiveData<Int>, not
     * LiveData<String>.
     */
    fun homeIdChanged(): ProtectedUnPeekLiveData<Int>

    fun getCurrentHomeLiveData(): LiveData<HomeEntity?>

    fun getCurrentHomeTimeZone(): String

    fun getCurrentHome(): HomeEntity?

    fun setCurrentHome(home: HomeEntity?)

    fun getCurrentPositionType(): Int

    fun getCurrentPositionName(): String

    fun setCurrentPositionName(name: String)

    fun getCurrentServicePosition(): String

    fun getCurrentServicePositionName(): String

    fun setCurrentServicePositionName(name: String)

    fun getCurrentServicePositionType(): Int

    /**
     * types and ids are passed as two separate lists, and the answer arrives as an
     * ApiResponseWithJava<String>.
     */
    fun checkPosExist(types: List<String>, ids: List<String>): Flowable<com.drabevan.external.http.ApiResponseWithJava<String>>

    fun getHomeByID(id: String): HomeEntity?

    fun getHomeId(name: String): String

    fun getCurrentRoomId(): String

    fun getPanelEntityList(): List<PanelEntity>

    fun queryAllPanel(): Flowable<com.drabevan.external.http.ApiResponseWithJava<String>>

    fun setPanelEntityList(list: List<PanelEntity>?)


    fun updatePanel(id: String, name: String, icon: String): Flowable<com.drabevan.external.http.ApiResponseWithJava<String>>

    fun addPanel(icon: String, name: String): Flowable<com.drabevan.external.http.ApiResponseWithJava<String>>

    fun deletePanel(type: String): Flowable<com.drabevan.external.http.ApiResponseWithJava<String>>

    fun getHomeData(): List<HomeEntity>

    /**
     * The second parameter, strings, is an Int; each emission pairs an Int with a list of
     * PositionEntity.
     */
    fun watchHomes(type: Int, strings: Int): Flowable<ApiResponseWithJava<Pair<Int, List<PositionEntity>>>>

    /**
     * Unlike most queries here, this emits a bare HomeEntity without an ApiResponseWithJava
     * wrapper; addNewRoom likewise emits a bare String.
     */
    fun addNewHome(homeName: PositionDbEntity): Flowable<HomeEntity>

    fun getHomeInfoByRoomId(roomId: String): HomeEntity?

    fun getRoomInfoByRoomId(roomId: String): RoomsEntity?

    fun getRoomIdListInThisHome(homeId: String): List<String>

    /**
     * 监听某户下所有房间信息
     *
     * @param homeId
     * @return
     */
    fun watchRooms(homeId: String, index: Int, size: Int): Flowable<ApiResponseWithJava<Pair<Int, List<PositionDbEntity>>>>

    fun getTempSelectedHome(): HomeEntity?

    fun isCurrentHomeAdmin(): Boolean

    fun isCurrentTempHomeAdmin(): Boolean


    fun queryRoomCount(homeId: String): Flowable<com.drabevan.external.http.ApiResponseWithJava<Int>>

    /**
     * Two overloads; the second adds an exclude string, and both share positionId, type and
     * position.
     */
    fun queryRoomsInfo(positionId: String, type: Int, position: Int): Flowable<com.drabevan.external.http.ApiResponseWithJava<String>>

    fun queryRoomsInfo(positionId: String, type: Int, position: Int, exclude: String): Flowable<com.drabevan.external.http.ApiResponseWithJava<String>>

    fun removeHomeFromMemory(homeId: String)

    fun removeRoomFromMemory(roomId: String)

    fun removeFavoriteFromMemory(positionId: String)

    fun addNewRoom(homeId: String, name: String, isDefault: Boolean, homeType: Int, extra: String): Flowable<String>

    fun saveFavoritePositionWithSP(saveId: String)

    fun getHomeCount(): Int

    fun getRecommendRooms(): Flowable<com.drabevan.external.http.ApiResponseWithJava<String>>

    fun convert2HomeEntity(pts: List<PositionEntity>): MutableList<HomeEntity>

    fun saveFavoritePosition(positionId: String)

    fun setCurrentHomeId(id: String)

    fun setHomeCount(count: Int)
    /**
     * Arguments run index, size, homeId, whereas watchRooms takes homeId first; index and size are
     * both Int, so the compiler cannot catch them being swapped.
     */
    fun loadHomeRoomsInfo(index: Int, size: Int, homeId: String): Flowable<ApiResponseWithJava<String>>

    fun hasMoreHome(): Boolean
    fun showInviteDialog(fragment: Fragment?, mDetailEntity: HomeEntity?, statusBarHeight: Int)
    /**
     * Takes a nullable list of homes and reports an Int through its callback rather than a return
     * value.
     */
    fun adjustCurrentPosition(homeBeans: List<HomeEntity>?, callback: (Int) -> Unit)
}
