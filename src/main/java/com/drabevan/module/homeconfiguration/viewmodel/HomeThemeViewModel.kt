/*
 * Fetches home-panel theme lists and cloud theme config through HomeThemeRep, caches theme titles
 * in the ThemeStyle singleton, and decides whether the current theme must be downloaded or can be
 * loaded from local files. Results reach the UI through four MutableLiveData fields, each posted
 * as an ApiResponseWithJava. getThemeAndApply passes the list to applyTheme, which calls either
 * downloadSkin or applySkin. A successful applySkin uploads the pack to the cloud config, then
 * posts the pack and its title. Every Rx subscription is bound to this view model with
 * AutoDispose, and the wallpaper helpers build Option lists from fixed keys, custom files and the
 * theme's wallpaper directory.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.liulishuo.okdownload.DownloadTask
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.isNetworkAvailable_2
import com.drabevan.module.homeconfiguration.ILMHomeThemeResourceManager
import com.drabevan.module.homeconfiguration.LMHomeThemeResourceLocalManager
import com.drabevan.module.homeconfiguration.LMHomeThemeResourceRemoteManager
import com.drabevan.module.homeconfiguration.exception.errorReturn
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.CloudConfigBean
import com.drabevan.module.homeconfiguration.model.entity.Option
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.repository.HomeThemeRep
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelThemeEntity
import com.drabevan.module.homeconfiguration.utils.DownloadListener
import com.drabevan.module.homeconfiguration.utils.FileDownloadHelper
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.skin.hepler.SkinHelper
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle
import com.uber.autodispose.AutoDispose

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.io.IOException

class HomeThemeViewModel : BaseViewModel() {
    private val repository: HomeThemeRep by lazy { HomeThemeRep() }
    val remoteThemeData by lazy { MutableLiveData<ApiResponseWithJava<List<HomePanelThemeEntity>>>() }
    val currentThemeTitle by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    /**
     * Receives a success carrying the pack after a skin loads, or an apiError(-1) with the pack
     * when loading fails. When the list request fails and no local file exists, it receives the
     * copied error status instead.
     */
    val applyThemeData by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val themeConfigLiveData by lazy { MutableLiveData<ApiResponseWithJava<List<CloudConfigBean>>>() }

    fun getThemeData() {
        // mask selects the tablet list "android_pad" when isHD() is true and "android" otherwise;
        // refresh is true on every call.
        repository.getThemeData(mask = if (isHD()) "android_pad" else "android", refresh = true)
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isSuccess()) {
                    it.data.forEach { entity ->
                        if (entity.pack != null && entity.title != null) {
                            // Titles are cached by pack so getThemeTitle can look them up later.
                            // Entries missing a pack or a title are skipped, and a later entry
                            // with the same pack overwrites the earlier title.
                            ThemeStyle.getInstance().themeTitle[entity.pack!!] = entity.title!!
                        }
                    }
                }
                // Posted whether or not the request succeeded, so observers must check the status
                // themselves.
                remoteThemeData.postValue(it)
            }, {
                it.printStackTrace()
            })
    }

    fun getThemeAndApply() {
        repository.getThemeData(mask = if (isHD()) "android_pad" else "android", refresh = true)
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                {
                    // A response that is neither success nor error matches no branch, so nothing
                    // is posted.
                    when {
                        it.isSuccess() -> {
                            // 刷新主题名字
                            it.data.forEach { item ->
                                if (item.pack != null && item.title != null) {
                                    ThemeStyle.getInstance().themeTitle[item.pack!!] = item.title!!
                                }
                            }
                            applyTheme(it.data)
                        }

                        it.isError() -> {
                            // On a request error, falls back to the stored current theme if its
                            // file is on disk; otherwise the error status is reported.
                            if (ThemeStyle.getInstance().hasLocalThemeFile(ThemeStyle.getInstance().getCurrentTheme())) {
                                applySkin(ThemeStyle.getInstance().getCurrentTheme())
                            } else {
                                applyThemeData.postValue(ApiResponseWithJava.copyStatus(it))
                            }
                        }
                    }
                },
                {
                    it.printStackTrace()
                }
            )
    }

    fun getThemeConfig() {
        repository
            .getThemeConfig(themeType = ThemeStyle.getInstance().cloudThemeConfigType())
            .errorReturn()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isSuccess()) {
                    // Items are merged into the stored config object instead of replacing it, so
                    // keys absent from this response keep their old values.
                    val oldJsonObj = ThemeStyle.getInstance().getCloudThemeConfig()
                    it.data.forEach { item ->
                        val key = item.key.split("_")
                        // Only the second underscore-separated segment is used as the key, and
                        // only when there are at least three segments. For example, "a_colors_b"
                        // writes under "colors", while "a_colors" is ignored.
                        if (key.size > 2 && key[1].isNotEmpty()) {
                            // A value that fails to parse as JSON is skipped silently, and the old
                            // value for that key stays.
                            try {
                                val value = JSON.parse(item.value)
                                oldJsonObj[key[1]] = value
                            } catch (ex: Exception) {
                            }
                        }
                    }
                    // Saved after every successful response, even when no item matched.
                    ThemeStyle.getInstance().setCloudThemeConfig(oldJsonObj.toString())
                }
                themeConfigLiveData.postValue(it)
            }, { it.printStackTrace() })

    }

    /**
     * Only the entity whose pack equals the current theme is acted on. If none matches, nothing is
     * posted to applyThemeData.
     */
    private fun applyTheme(items: List<HomePanelThemeEntity>) {
        // 表示本地不存在该主题文件，需要去下载
        items.forEach { entity ->
            val currentTheme = ThemeStyle.getInstance().getCurrentTheme()
            if (entity.pack == currentTheme) {
                // Downloads when the local file is missing or its stored tag differs from the
                // remote etag; for example, a local tag "v1" against a remote etag "v2" triggers a
                // download. A null etag is passed on as an empty string.
                if (!(ThemeStyle.getInstance().hasLocalThemeFile(currentTheme) && ThemeStyle.getInstance().getLocalThemeFileTag(currentTheme) == entity.etag)) {
                    downloadSkin(entity.content, entity.pack!!, entity.etag ?: "")
                } else {
                    applySkin(currentTheme)
                }
            }
        }
    }

    fun deleteOldThemeFile(pack: String, etag: String) {
        ThemeStyle.getInstance().deleteOldThemeFile(pack, etag)
    }


    /**
     * Without a listener, the view model handles completion itself by applying the skin. With a
     * listener, callbacks are forwarded and the caller decides what to do. Returns whatever task
     * starTask gives back, which may be null.
     */
    fun downloadSkin(url: String?, pack: String, etag: String, listener: DownloadListener? = null): DownloadTask? {
        return FileDownloadHelper.getInstance().starTask(url, pack, etag, ThemeStyle.getInstance().localThemeFilePath(),
            object : DownloadListener {
                override fun failed(e: Exception?) {
                    if (listener == null) {
                        // Without a listener, only a failure whose IOException message contains
                        // "Delete file failed!" is still followed by applySkin for the pack; every
                        // other failure is dropped.
                        if (e is IOException && e.message?.contains("Delete file failed!") == true) {
                            applySkin(pack)
                        }
                    } else {
                        listener.failed(e)
                    }
                }

                override fun start() {
                    listener?.start()
                }

                override fun end() {
                    if (listener == null) {
                        applySkin(pack)
                    } else {
                        listener.end()
                    }
                    // Runs on every end, after either branch, passing the pack and this download's
                    // etag to ThemeStyle's cleanup.
                    deleteOldThemeFile(pack, etag)
                }

                override fun progress(value: Float) {
                    listener?.progress(value)
                }
            })

    }

    /**
     * The caller's success and fail callbacks run before the view model's own handling.
     */
    fun applySkin(pack: String, success: ((pack: String) -> Unit)? = null, fail: (() -> Unit)? = null) {
        SkinHelper.getInstance().loadSDCardSkin(pack, object : SkinHelper.SkinApplyListener {
            override fun success() {
                success?.invoke(pack)
                // The pack is pushed to the cloud config before the live data fields are updated.
                uploadThemeConfig(pack)
                applyThemeData.postValue(ApiResponseWithJava.success("", "", pack))
                currentThemeTitle.postValue(ApiResponseWithJava.success("", "", getThemeTitle(pack)))
            }

            override fun failed() {
                fail?.invoke()
                // The local file for this pack is deleted before the error is posted.
                ThemeStyle.getInstance().deleteLocalThemeFile(pack)
                applyThemeData.postValue(ApiResponseWithJava.apiError(-1, "", pack))
            }

        })
    }

    fun uploadThemeConfig(pack: String?) {
        // A null or empty pack skips the upload.
        if (pack.isNullOrEmpty()) return
        // ThemeStyle hands back the JSON string to upload through this callback.
        ThemeStyle.getInstance().setThemeUploadCloud(pack) {
            uploadThemeConfigJson(it)
        }

    }

    fun uploadThemeConfig(type: String?, pack: String?) {
        // Wallpaper variant of the upload; both type and pack must be non-empty.
        if (type.isNullOrEmpty() || pack.isNullOrEmpty()) return
        ThemeStyle.getInstance().setWallpaperUploadCloud(type, pack) {
            uploadThemeConfigJson(it)
        }
    }

    fun updateWallpaperConfig(panelList: List<PanelBoardEntity>) {
        val ids = mutableListOf<String>()
        // Panels with a null layoutEntityId are left out of the id list.
        panelList.forEach {
            it.layoutEntityId?.let { layoutEntityId ->
                ids.add(layoutEntityId)
            }
        }
        ThemeStyle.getInstance().updateWallpaperConfig(ids) {
            uploadThemeConfigJson(it)
        }
    }

    /**
     * Uploaded under the key and type supplied by ThemeStyle. The response is ignored and errors
     * are only printed.
     */
    private fun uploadThemeConfigJson(result: String) {
        repository
            .uploadThemeConfig(ThemeStyle.getInstance().cloudHomeThemeConfigKey(), ThemeStyle.getInstance().cloudThemeConfigType(), result)
            .errorReturn()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ }, { it.printStackTrace() })
    }

    /**
     * The default resolves the current theme at call time. Returns null for a pack with no cached
     * title, for example before getThemeData has run.
     */
    fun getThemeTitle(pack: String? = ThemeStyle.getInstance().getCurrentTheme()): String? {
        return ThemeStyle.getInstance().themeTitle[pack]
    }

    fun getWallpaper(pack: String?): String {
        return ThemeStyle.getInstance().getPanelWallpaper(pack)
    }

    fun getHomeThemeResourceManager(context: Context?): ILMHomeThemeResourceManager {
        // A null context is treated like having no network, so the local manager is returned.
        return if (context == null || !isNetworkAvailable_2(context)) {
            LMHomeThemeResourceLocalManager()
        } else {
            LMHomeThemeResourceRemoteManager()
        }
    }

    fun getSystemWallpaper(current: String? = null): List<Option> {
        val systemWallpaper = mutableListOf<Option>()
        // The range 1 until 7 yields six keys, system_wallpaper1 to system_wallpaper6, each
        // selected only when it equals current.
        for (i in 1 until 7) {
            "system_wallpaper$i".let { key ->
                systemWallpaper.add(Option(key, isSelect = current == key))
            }
        }
        return systemWallpaper
    }

    fun getCustomWallpaper(current: String? = null, addImg: String): List<Option> {
        val customWallpaper = mutableListOf<Option>()
        ThemeStyle.getInstance().getCustomWallpaperFile().forEach {
            customWallpaper.add(Option(it, isSelect = current == it))
        }
        // Reversed so the last file returned by getCustomWallpaperFile appears first.
        customWallpaper.reverse()
        // The add-image entry is inserted at the front only while there are fewer than ten custom
        // wallpapers; with ten or more, it is omitted.
        if (customWallpaper.size < 10) {
            customWallpaper.add(0, Option(addImg, isSelect = false))
        }

        return customWallpaper
    }

    fun getThemeWallpaper(current: String? = null): List<Option> {
        val themeWallpaper = mutableListOf<Option>()
        val path = ThemeStyle.getInstance().localThemeFileFullPath().plus(HomeImageUrlManager.themeWallpaperPath())
        // Any Throwable while reading the directory is swallowed, and whatever was collected
        // before it is returned, possibly an empty list.
        try {
            File(path).takeIf { it.exists() }?.let {
                if (it.isDirectory) {
                    val listFiles = it.listFiles()
                    listFiles?.forEach { ele ->
                        val key = if (ele.name.contains(".")) {
                            // The key is the part of the name before the first dot, so
                            // "sea.blur.png" becomes "sea".
                            ele.name.split(".")[0]
                        } else {
                            ele.name
                        }
                        val boolean = current == key
                        themeWallpaper.add(Option(key, isSelect = boolean))
                    }
                }
            }


        } catch (e: Throwable) {

        }
        return themeWallpaper
    }


}
