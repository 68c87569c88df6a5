/*
 * Manages wallpaper settings for a home and its rooms, or for a single position. It builds a list
 * of (background URL, position id) bodies, loads the wallpaper catalog from WallpaperRepository,
 * and tracks which catalog item is selected. Single and batch changes are sent through the
 * repository, and results are published through LiveData. getSelectedIndex and resetSelectedStatus
 * act only after wallpaperList holds a loaded value.
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.entity.request.SetWallpaperBody
import com.drabevan.module.position.model.entity.result.WallpaperBean
import com.drabevan.module.position.model.repository.WallpaperRepository
import com.evririo.aqara.service.bean.HomeEntity
import com.uber.autodispose.AutoDispose

class WallpaperSettingViewModel : BaseViewModel() {
    val wallpaperList by lazy {
        MutableLiveData<ApiResponseWithJava<List<WallpaperBean>>>()
    }
    val _pageData by lazy {
        MutableLiveData<List<SetWallpaperBody>>()
    }

    /**
     * This one list is published to _pageData and is also the default argument of setWallpapers,
     * so each wrapPageData call replaces what both see.
     */
    private val pageData = arrayListOf<SetWallpaperBody>()
    private val wallpaperSettingRepository by lazy {
        WallpaperRepository()
    }
    val setWallpaper by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }
    val selectedWallpaperIndex by lazy {
        MutableLiveData<Pair<String, Int>>()
    }

    fun wrapPageData(entity: HomeEntity?) {
        // A null entity clears the list but publishes nothing. Otherwise, for example, home
        // background A with rooms r1 (empty background) and r2 (background B) gives [(A, home),
        // (A, r1), (B, r2)].
        pageData.clear()

        entity?.let { home ->
            pageData.add(SetWallpaperBody(home.background, home.homeId))
            home.rooms?.let {
                it.forEach { room ->
                    // 如果房间背景为空就用首页
                    val background = if (TextUtils.isEmpty(room.background)) entity.background else room.background
                    pageData.add(SetWallpaperBody(background, room.roomId))
                }
            }
            _pageData.value = pageData
        }
    }

    fun wrapPageData(backPicUrl: String, positionId: String) {
        pageData.clear()
        pageData.add(SetWallpaperBody(backPicUrl, positionId))
        _pageData.value = pageData
    }

    val savedWallpaper by lazy {
        MutableLiveData<String>()
    }

    /*
     * 获取选中item的位置
     * */
    fun getSelectedIndex(curUrl: String? = "") {
        // -1 means no catalog URL matched curUrl.
        var selectedIndex = -1
        var savedSelectedWallpaper = ""
        wallpaperList.value?.data?.apply {
            // The loop doesn't break, so if URLs are duplicated, every match is flagged and the
            // last matching index wins.
            this.forEachIndexed { index, wallpaperBean ->
                // 根据不同的position设置不同的wallpaper
                // 如果curUrl有值，表示当前请求有url作为背景参照，取这个url；没有url表示使用领控壁纸（默认取第一张）
                if (!TextUtils.isEmpty(curUrl) && TextUtils.equals(curUrl, wallpaperBean.picUrl)) {
                    wallpaperBean.mIsSelected = true
                    savedSelectedWallpaper = wallpaperBean.picUrl
                    selectedIndex = index
                }
            }
            // With no match, or with an empty curUrl, the first wallpaper is selected. An empty
            // list posts nothing.
            if (selectedIndex == -1) {
                val wallpaperBean = firstOrNull() ?: return
                wallpaperBean.mIsSelected = true
                savedSelectedWallpaper = wallpaperBean.picUrl
                selectedIndex = 0
            }

            // Nothing is posted until wallpaperList has a value with data.
            selectedWallpaperIndex.postValue(Pair(savedSelectedWallpaper, selectedIndex))
        }
    }

    fun queryWallpaperList() {
        // AutoDispose ties the subscription to this ViewModel, and each emitted response is posted
        // unchanged.
        wallpaperSettingRepository.queryWallpaperList().`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<WallpaperBean>>>(this)).subscribe {
            wallpaperList.postValue(it)
        }
    }

    /**
     * For an in-range targetIndex exactly one item ends up selected. An out-of-range index clears
     * them all.
     */
    fun resetSelectedStatus(targetIndex: Int) {
        wallpaperList.value?.data?.apply {
            forEachIndexed { index, wallpaperBean ->
                wallpaperBean.mIsSelected = targetIndex == index
            }
        }
    }

    // 设置单个壁纸
    fun setWallpaper(backPicUrl: String, specifyId: String? = "") {
        wallpaperSettingRepository.setWallpaper(specifyId, backPicUrl).`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this)).subscribe {
            setWallpaper.postValue(it)
        }
    }

    // 批量设置壁纸
    fun setWallpapers(data: List<SetWallpaperBody> = pageData) {
        // On success, data is replaced with the first body's URL, which is null for an empty list.
        // setWallpaper observers then get a URL, as they might from a single set.
        wallpaperSettingRepository.setWallpapers(data).`as`(AutoDispose.autoDisposable<ApiResponseWithJava<String>>(this)).subscribe {
            if (it.isSuccess) {
                it.data = data.firstOrNull()?.backPicUrl
            }
            setWallpaper.postValue(it)
        }
    }
}
