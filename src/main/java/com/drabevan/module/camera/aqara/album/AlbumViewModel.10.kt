package com.drabevan.module.camera.aqara.album

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.repository.CameraAlbumRepository
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestImagePermissionsKt
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.player.utils.HandlerUtils
import com.uber.autodispose.AutoDispose

class AlbumViewModel : BaseRefreshViewModel() {

  val albumRepository = CameraAlbumRepository()

  private var did: String = ""

  private var model: String = ""

  /**
   * 当前人物分组名称
   */
  var faceGroupName: String? = null

  /**
   * 当前人物分组成员id列表
   */
  var faceIdArray: LongArray? = null

  var carIdArray: LongArray? = null

  /**
   * 是否处于选择状态
   */
  private val inSelectMode = MutableLiveData<Boolean>()

  /**
   * 当前相册内人物信息映射表，key：faceId，value：FaceInfo
   */
  lateinit var faceInfoMap: MutableMap<Long, FaceInfo>

  /**
   * 人物分组名称映射表，key：name，value：分组内的faceInfo
   */
  private lateinit var hasNameFaceGroupMap: MutableMap<String, MutableList<FaceInfo>>

  /**
   * 没有名字分组的人物
   */
  private lateinit var noNameFaceGroup: MutableList<FaceInfo>

  /**
   * 已分组的人物列表
   */
  lateinit var hasNameFaceInfoListLiveData: MutableLiveData<List<FaceInfo>>

  /**
   * 已分组的车辆列表
   */
  lateinit var hasNameCarInfoListLiveData: MutableLiveData<List<CarInfo>>

  var isGroupType = false

  // 人物类型：未命名
  private var NoName = 0

  // 人物类型：已命名
  private val HasName = 1

  fun updateCurrentCarName(newCarName: String, carId: Long?) {
    // Without a chosen id and without an open group, the request still carries a single id of 0
    // rather than an empty array.
    val carIds = carIdArray ?: longArrayOf(0)
    val currentCarIdArray = if (carId == null) carIds else longArrayOf(carId)

    albumRepository.updateCarName(did, currentCarIdArray, newCarName)
      .`as`(AutoDispose.autoDisposable(this@AlbumViewModel))
      .subscribe {
        if (it.isSuccess()) {
          // With no open group there is no local group to patch, so the car list is fetched again
          // instead.
          if (carIdArray == null) {
            queryCarInfo()
            return@subscribe
          }
          carIdArray?.let { ids ->
            if (carGroupName != newCarName) {
              // 如果分组信息发生变化
              if (carId != null) {
                // 分组中只有一个元素时更新分组名称，否则将该元素移出当前分组
                if (carIdArray != null && carIdArray!!.size == 1) {
                  carGroupName = newCarName
                } else {
                  carIdArray = this.carIdArray?.filter { it != carId }?.toLongArray()
                }
              } else {
                // 全选的时候，直接更新当前分组的分组名称
                carGroupName = newCarName
              }
            }
            // 更新选中id的分组名称
            if (carId == null) {
              ids.forEach { id ->
                this.carInfoMap[id]?.carName = newCarName
                // Type 1 marks the car as named, matching the filter in updateHasNameCarInfoList.
                this.carInfoMap[id]?.type = 1
              }
            } else {
              // 单选更新单个名称
              this.carInfoMap[carId]?.carName = newCarName
              this.carInfoMap[carId]?.type = 1
            }
            // Re-runs the current album query so the list shows the new name.
            refresh(null, currentType)
          }
        }
      }
  }

  fun updateCurrentFaceName(newFaceName: String, faceId: Long?) {
    val faceIds = faceIdArray ?: longArrayOf(0)
    val currentFaceIdArray = if (faceId == null) faceIds else longArrayOf(faceId)

    albumRepository.updateFaceName(did, currentFaceIdArray, newFaceName)
      .`as`(AutoDispose.autoDisposable(this@AlbumViewModel))
      .subscribe {
        if (it.isSuccess()) {
          if (faceIdArray == null) {
            queryFaceInfo()
            return@subscribe
          }
          faceIdArray?.let { ids ->
            if (faceGroupName != newFaceName && isGroupType) {
              // 如果分组信息发生变化
              if (faceId != null) {
                // 分组中只有一个元素时更新分组名称，否则将该元素移出当前分组
                if (faceIdArray != null && faceIdArray!!.size == 1) {
                  faceGroupName = newFaceName
                } else {
                  faceIdArray = this.faceIdArray?.filter { it != faceId }?.toLongArray()
                }
              } else {
                // 全选的时候，直接更新当前分组的分组名称
                faceGroupName = newFaceName
              }
            }
            // 更新选中id的分组名称
            if (faceId == null) {
              ids.forEach { id ->
                this.faceInfoMap[id]?.faceName = newFaceName
                this.faceInfoMap[id]?.type = 1
              }
            } else {
              // 单选更新单个名称
              this.faceInfoMap[faceId]?.faceName = newFaceName
              this.faceInfoMap[faceId]?.type = 1
            }

            refresh(null, currentType)
          }
        }
      }
  }

  /**
   * The new type is stored first so the refresh after the permission grant uses it. With a null
   * activity or the permission already granted, nothing is refreshed here.
   */
  fun updateCurrentType(activity: Activity?, typeList: Set<Int>) {
    currentType = typeList
    updateSelectModeEnableState()
    if (isLocalDataType(typeList)) {
      val context = activity ?: return
      if (!isGranted(context, PermissionUtils.PERMISSIONS_IMAGE)) {
        context.requestImagePermissionsKt {
          refresh(context, typeList)
        }
        return
      }
    }
  }

  /**
   * Rebuilds all three lookups from scratch, so faces missing from faceInfoList drop out of every
   * group.
   */
  fun updateFaceInfoMapByFaceList(faceInfoList: List<FaceInfo>) {
    faceInfoMap.clear()
    noNameFaceGroup.clear()
    hasNameFaceGroupMap.clear()
    faceInfoList.forEach {
      faceInfoMap[it.faceId] = it
      // Any type other than 0 counts as named here. A named face with a null faceName stays in
      // faceInfoMap but joins no name group.
      if (it.type != NoName) {
        var list = hasNameFaceGroupMap[it.faceName]
        if (list == null) {
          list = mutableListOf()
          it.faceName?.let { faceName ->
            hasNameFaceGroupMap[faceName] = list
          }
        }
        list.add(it)
      } else {
        noNameFaceGroup.add(it)
      }
    }
    // 分组名称为空时，取分组中第一个人物的名称
    if (faceGroupName == null && isGroupType) {
      faceIdArray?.firstOrNull()?.let {
        if (faceInfoMap[it]?.type == HasName) {
          faceGroupName = faceInfoMap[it]?.faceName
        }
      }
    }
    // Membership follows the name: with faces 5 and 7 named "Ann" and 9 named "Bob", all type 1,
    // group "Ann" becomes [5, 7].
    if (faceGroupName != null && isGroupType) {
      faceIdArray = faceInfoList.filter { it.faceName == faceGroupName && it.type == 1 }
        .map { it.faceId }.toLongArray()
    }
  }

  fun updateHasNameFaceInfoList() {
    queryFaceInfo {
      // Runs after the query has refreshed faceInfoMap, so only current named faces are published.
      hasNameFaceInfoListLiveData.value = faceInfoMap
        .filter { it.value.type == 1 }
        .map { it.value }
        .toMutableList()
    }
  }

  fun updateHasNameCarInfoList() {
    queryCarInfo {
      hasNameCarInfoListLiveData.value = carInfoMap
        .filter { it.value.type == 1 }
        .map { it.value }
        .toMutableList()
    }
  }

  fun updateSelectMode(selectMode: Boolean) {
    // setValue throws off the main thread. postValue is applied later, so reading the value right
    // after may still return the old state.
    if (HandlerUtils.isMainThread()) {
      inSelectMode.value = selectMode
    } else {
      inSelectMode.postValue(selectMode)
    }
  }

  class AlbumListState {

    /**
     * 是否需要刷新
     */
    var needRefresh: Boolean = true

    /**
     * 已经加载过前多少页
     */
    var upperAlreadyLoad: Int = 0

    /**
     * 已经加载过后多少页
     */
    var alreadyLoad: Int = 0

    val loadAlbumListRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()

    val deleteVideoRespondLiveData = MutableLiveData<ApiResponseWithJava<*>>()

    /**
     * item列表
     */
    val albumListLiveData: MutableLiveData<List<ItemEntity<*>>> =
      MutableLiveData<List<ItemEntity<*>>>(mutableListOf())

    /**
     * Only assigning a new list notifies observers; mutating the list in place does not. The
     * setter uses setValue, so it must run on the main thread.
     */
    var albumList: MutableList<ItemEntity<*>> = mutableListOf()
      set(value) {
        field = value
        albumListLiveData.value = albumList
      }

    /**
     * 加载更多的状态
     */
    val loadMoreStateLiveData = MutableLiveData<LoadMoreStatus>()

    /**
     * 加载上一页数据的状态
     */
    val upperLoadMoreStateLiveData = MutableLiveData<LoadMoreStatus>()

    var lowerEndTime: Long = 0

    var firstEndTime: Long = 0

    var lowerStartTime: Long = 0

    var upperStartTime: Long = 0

    var upperEndTime: Long = 0
  }

  companion object
}
