/*
 * Loads the home-panel theme list from HomeThemeRep and applies one theme, either from its local
 * copy or after downloading it. checkResourceUpdate stores the listener and starts the request.
 * handlePanelResourceConfig fills the base and current-theme fields from the list. downloadSkin
 * and applySkin then report progress, success and failure through that listener. release disposes
 * the request and drops the listener.
 */
package com.drabevan.module.homeconfiguration

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.model.repository.HomeThemeRep
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelThemeEntity
import com.drabevan.module.homeconfiguration.utils.DownloadListener
import com.drabevan.module.homeconfiguration.utils.FileDownloadHelper
import com.drabevan.module.homeconfiguration.utils.ZipHelper
import com.drabevan.module.homeconfiguration.utils.skin.hepler.SkinHelper
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.IOException

class LMHomeThemeResourceRemoteManager : ILMHomeThemeResourceManager {

    /**
     * Every callback reads this field with ?., so nothing is reported after release sets it to
     * null.
     */
    private var updateListener: OnThemeResourceUpdateListener? = null
    private var cloudThemeConfigPack = ""
    private var cloudThemeConfigUrl = ""
    private var cloudThemeConfigTitle = ""
    private var cloudThemeConfigEtag = ""
    /**
     * The base-theme fields are read again when any download ends, so they hold the values from
     * the latest handlePanelResourceConfig call.
     */
    private var baseThemePack = ""
    private var baseThemeUrl = ""
    private var baseThemeTitle = ""
    private var baseThemeEtag = ""
    private val homePanelRepository = HomeThemeRep()
    private val dispose = CompositeDisposable()

    companion object {
        private const val TAG = "LMHomeThemeResourceMana"
    }

    /**
     * Validates the zip at localThemeFilePath()/getSkinName(pack) before loading; both invalid
     * zips and load failures delete the local theme file and report onLoadThemeResourceFail.
     */
    private fun applySkin(pack: String) {
        val path = ThemeStyle.getInstance().localThemeFilePath() + "/" + ThemeStyle.getInstance().getSkinName(pack)
        // 检查下载包是否有效
        if (!ZipHelper.isZipFileValid(path)) {
            Logs.d(TAG, "【$pack】主题应用失败 unzip failed")
            ThemeStyle.getInstance().deleteLocalThemeFile(pack)
            updateListener?.onLoadThemeResourceFail()
            return
        }
        SkinHelper.getInstance().loadSDCardSkin(pack, object : SkinHelper.SkinApplyListener {
            override fun failed() {
                Logs.d(TAG, "【$pack】主题应用失败")
                ThemeStyle.getInstance().deleteLocalThemeFile(pack)
                updateListener?.onLoadThemeResourceFail()
            }

            override fun success() {
                Logs.d(TAG, "【$pack】主题应用成功")
                ThemeStyle.getInstance().setThemeUploadCloud(pack) {}
                // The tab bar is signalled on the event_change_tab_color channel before
                // onLoadThemeResourceFinish fires.
                LiveEventBus.get<String>("event_change_tab_color").post("通知tab栏更换颜色")
                updateListener?.onLoadThemeResourceFinish(pack)
            }

        }
        )
    }

    /**
     * When applySkin is null, the pack is only downloaded and not applied, as in the base-theme
     * backfill below.
     */
    private fun downloadSkin(
        url: String,
        pack: String,
        etag: String,
        applySkin: ((pack: String) -> Unit)? = null
    ) {
        FileDownloadHelper.getInstance().starTask(url, pack, etag,
            ThemeStyle.getInstance().localThemeFilePath(),
            object : DownloadListener {
                override fun start() {
                }

                override fun end() {
                    Logs.d(TAG, "【$pack】主题下载成功")
                    ThemeStyle.getInstance().deleteOldThemeFile(pack, etag)
                    // Success is reported before applying, so the listener sees this and then
                    // either finish or load failure.
                    updateListener?.onUpdateThemeResourceSuccess(pack)
                    applySkin?.invoke(pack)

                    //检查下载基础主题
                    if (!ThemeStyle.getInstance().hasLocalThemeFile(baseThemePack)) {
                        downloadSkin(baseThemeUrl, baseThemePack, baseThemeEtag)
                    }
                }

                override fun failed(e: Exception?) {
                    // An IOException whose message contains "Delete file failed!" is not reported;
                    // the pack is still applied when a callback was given.
                    if (e is IOException && e.message?.contains("Delete file failed!") == true) {
                        return applySkin?.invoke(pack) ?: return
                    }
                    Logs.d(TAG, "【$pack】主题下载失败，原因：$e")
                    updateListener?.onUpdateThemeResourceException(e)
                }

                override fun progress(progress: Float) {
                    Logs.d(TAG, "【$pack】主题下载中，进度: $progress%")
                    updateListener?.onDownloadThemeResourcePorgress(progress)
                }

            }
        )
    }

    private fun handlePanelResourceConfig(list: List<HomePanelThemeEntity>) {
        // Defaults to the first entry, so the list must be non-empty. An entry whose pack equals
        // getBaseThemePack() overrides it, and the last match wins.
        baseThemeUrl = list[0].content ?: ""
        baseThemePack = list[0].pack ?: ""
        baseThemeTitle = list[0].title ?: ""
        baseThemeEtag = list[0].etag ?: ""
        list.forEach {
            if (it.pack == ThemeStyle.getInstance().getBaseThemePack()) {
                baseThemeUrl = it.content ?: ""
                baseThemePack = it.pack ?: ""
                baseThemeTitle = it.title ?: ""
                baseThemeEtag = it.etag ?: ""
            }
        }
        // Cleared so that a previous call's values cannot remain. Example: entries [A, B], base
        // pack B, current theme C gives base B and empty cloud fields, so the base branch runs.
        cloudThemeConfigUrl = ""
        cloudThemeConfigPack = ""
        cloudThemeConfigTitle = ""
        cloudThemeConfigEtag = ""
        list.forEach {
            if (it.pack == ThemeStyle.getInstance().getCurrentTheme()) {
                cloudThemeConfigUrl = it.content ?: ""
                cloudThemeConfigPack = it.pack ?: ""
                cloudThemeConfigTitle = it.title ?: ""
                cloudThemeConfigEtag = it.etag ?: ""
            }
        }
        // 云端配置了当前主题则使用该主题，否则使用基础主题；
        // 本地已有且 etag 一致则直接应用，否则下载后应用
        if (cloudThemeConfigUrl.isNotEmpty()) {
            if (ThemeStyle.getInstance().hasLocalThemeFile(cloudThemeConfigPack)
                && ThemeStyle.getInstance().getLocalThemeFileTag(cloudThemeConfigPack) == cloudThemeConfigEtag
            ) {
                Logs.d(TAG, "4，本地有主题，并且与云端配置相同同，直接应用")
                updateListener?.onUpdateThemeResourceSuccess(cloudThemeConfigPack)
                applySkin(cloudThemeConfigPack)
            } else {
                Logs.d(TAG, "4，本地无主题，云端有配置，去下载配置的主题【$cloudThemeConfigPack】")
                downloadSkin(cloudThemeConfigUrl, cloudThemeConfigPack, cloudThemeConfigEtag) {
                    applySkin(cloudThemeConfigPack)
                }
            }
        } else {
            if (ThemeStyle.getInstance().hasLocalThemeFile(baseThemePack)
                && ThemeStyle.getInstance().getLocalThemeFileTag(baseThemePack) == baseThemeEtag
            ) {
                Logs.d(TAG, "4，本地有基础主题，云端没配置，直接应用")
                updateListener?.onUpdateThemeResourceSuccess(baseThemePack)
                applySkin(baseThemePack)
            } else {
                Logs.d(TAG, "4，本地没主题，云端没配置，去下砸基础主题")
                downloadSkin(baseThemeUrl, baseThemePack, baseThemeEtag) {
                    applySkin(baseThemePack)
                }
            }
        }
    }

    override fun checkResourceUpdate(listener: OnThemeResourceUpdateListener) {
        updateListener = listener
        // The getThemeData mask is android_pad when isHD() is true, otherwise android.
        val os = if (isHD()) "android_pad" else "android"
        // Results are observed on the Android main thread, so handlePanelResourceConfig and the
        // callbacks below start there. A result that is neither error nor success triggers no
        // callback.
        val disposable: Disposable =
            homePanelRepository.getThemeData(
                mask = os,
                refresh = true,
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        if (data.isError) {
                            listener.onUpdateThemeResourceFail(
                                data.errorCode,
                                data.message
                            )
                        } else if (data.isSuccess) {
                            // An empty list becomes onUpdateThemeResourceFail(-1, "data is
                            // empty"), which keeps list[0] in range.
                            if ((data.data as List<*>).isEmpty()) {
                                listener.onUpdateThemeResourceFail(
                                    -1,
                                    "data is empty"
                                )
                            } else {
                                handlePanelResourceConfig(data.data as List<HomePanelThemeEntity>)
                            }
                        }
                    }, { err ->
                        err.printStackTrace()
                        // Stream errors reach the listener as an exception with null; the
                        // throwable is only printed.
                        listener.onUpdateThemeResourceException(null)
                    }
                )
        dispose.add(disposable)
    }

    override fun release() {
        // A disposed CompositeDisposable disposes anything added later, so a checkResourceUpdate
        // after release never delivers a result.
        dispose.dispose()
        updateListener = null
    }
}
