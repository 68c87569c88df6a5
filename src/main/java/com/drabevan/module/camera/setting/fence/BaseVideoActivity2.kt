/*
 * Hosts one camera's video preview in an activity that can go immersive, and tracks which shared
 * players it holds. onCreate reads the camera entity from the intent extras, has the subclass
 * build its binding and VideoCardView, then configures that view. The view reports player bind and
 * unbind through a listener, which keeps playerKeySet in step with retain and release calls on
 * PlayerManager. Each onResume reapplies immersive mode and then re-syncs the preview and its
 * players. onDestroy releases every key still held.
 */
package com.drabevan.module.camera.setting.fence

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.activity.viewModels
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.camera.CameraManualStartEventListener
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.setting.SettingViewModel

// 可被子类覆写

abstract class BaseVideoActivity2 : BaseActivity() {
    companion object {
        const val AUTO_HIDE = true

        const val AUTO_HIDE_DELAY_MILLIS = 3000

        const val UI_ANIMATION_DELAY = 3000
    }
    /**
     * 外部传入的摄像机实体
     */
    var cameraEntity: CameraEntity? = null

    /**
     * 设置实体
     */
    val settingViewModel: SettingViewModel by viewModels()

    /**
     * 预览模块
     */
    var preview: VideoCardView? = null

    /**
     * 播放器
     */
    val playerKeySet = mutableSetOf<PlayerKey>()

    /**
     * 当前横竖屏状态
     */
    var isFullscreen = false

    /**
     * 是否支持全屏
     */
    var isSupportFullscreen = false

    /**
     * 获取当前的 VideoCardView 圆角
     */
    open fun getCornerRadius(): Float {
        return 0F
    }

    private fun getPlayerKey(): PlayerKey? {
        return cameraEntity?.let {
            PlayerKey(it.did, it.id)
        }
    }

    /**
     * 初始化视图绑定
     */
    abstract fun initBindingView()

    /**
     * 创建视频 View
     */
    abstract fun initVideoView(): VideoCardView

    /**
     * Order matters here: isSupportFullscreen must already be true before super.onCreate returns,
     * so a subclass sets it in a field initializer, not in initBindingView. The subclass's
     * initVideoView runs after initBindingView, so it can use views that the binding created.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isSupportFullscreen) {
            setFullScreenMode()
        }
        // The entity stays null when the extras or the "camera_entity" key are missing. Later code
        // handles that through nullable checks.
        cameraEntity = intent.extras?.getParcelable("camera_entity")
        initBindingView()
        preview = initVideoView()
        isFullscreen = true

        setVideoListener(preview)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }
    override fun onStop() {
        super.onStop()
    }

    /**
     * Releases one reference for each key that bind retained and unbind has not already released,
     * which keeps PlayerManager's counts balanced when the activity goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (playerKey in playerKeySet) {
            // 释放保留
            PlayerManager.releasePlayerRef(playerKey)
        }

        AppLog.i(
            BaseVideoActivity2::class.java,
            "GROUP_CAMERA_PLAYER",
            "unlockVideoView"
        )
    }

    override fun onPause() {
        super.onPause()
        // Looks up each held player by key. Keys whose context or player is gone are skipped
        // through the safe calls.
        for (playerKey in playerKeySet) {
            PlayerManager.getPlayerContext(playerKey)?.player?.resume()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isSupportFullscreen) {
            setFullScreenMode()
        }
        onSupportVisible()
    }

    /**
     * Runs on every onResume. With an empty set, no player has been bound yet, so it only assigns
     * the entity to the preview. Otherwise it re-syncs the entity and restarts players.
     */
    open fun onSupportVisible() {
        AppLog.i(
            BaseVideoActivity2::class.java,
            "GROUP_CAMERA_PLAYER",
            "onSupportVisible() called, playerKeySet: $playerKeySet"
        )

        // 检查是否需要重新初始化 VideoCardView
        if (playerKeySet.isEmpty()) {
            AppLog.i(
                BaseVideoActivity2::class.java,
                "GROUP_CAMERA_PLAYER",
                "no players found, reinitializing..."
            )
            // Posted to the view's message queue, so the assignment runs after the view's pending
            // work rather than during onResume.
            preview?.post {
                preview?.cameraEntity = cameraEntity
            }
        } else {
            // 确保 VideoCardView 的 cameraEntity 正确设置
            ensureVideoCardViewReady()
            // 重新启动播放器
            restartPlayersIfNeeded()
        }
    }

    // 确保视频卡片视图准备就绪
    private fun ensureVideoCardViewReady() {
        // Assigns the entity again only when it differs, so an unchanged entity does not reset the
        // view.
        val videoCardView = preview
        if (videoCardView != null) {

            AppLog.i(
                BaseVideoActivity2::class.java,
                "GROUP_CAMERA_PLAYER",
                "ensuring VideoCardView ready, current entity: ${videoCardView.cameraEntity}"
            )

            // 重新设置设备实体
            if (videoCardView.cameraEntity != cameraEntity) {

                AppLog.i(
                    BaseVideoActivity2::class.java,
                    "GROUP_CAMERA_PLAYER",
                    "updating VideoCardView entity to: $cameraEntity"
                )
                videoCardView.cameraEntity = cameraEntity
            }
        }
    }

    // 重新启动未在播放的播放器
    private fun restartPlayersIfNeeded() {
        // For each key, restarts playback only when a player is still registered and its isMuted
        // reads false. Keys with no context are left alone.
        playerKeySet.forEach { playerKey ->
            val playerContext = PlayerManager.getPlayerContext(playerKey)
            playerContext?.player?.let { player ->
                AppLog.i(
                    BaseVideoActivity2::class.java,
                    "GROUP_CAMERA_PLAYER",
                    "checking player $playerKey, isPlaying: ${player.isMuted}"
                )

                if (player.isMuted == false) {
                    AppLog.i(
                        BaseVideoActivity2::class.java,
                        "GROUP_CAMERA_PLAYER",
                        "restarting player $playerKey..."
                    )
                    // 重新启动播放
                    player.startPlayback()

                    AppLog.i(
                        BaseVideoActivity2::class.java,
                        "GROUP_CAMERA_PLAYER",
                        "player $playerKey restarted, isPlaying: ${player.isMuted}"
                    )
                }
            }
        }
    }

    /**
     * Disables the card's own full-screen and storage-state controls, applies the subclass corner
     * radius and turns on adaptive sizing before the start listener is attached.
     */
    private fun setVideoListener(videoCardView: VideoCardView?) {
        // 配置视频卡片并监听播放器的绑定与解绑
        videoCardView?.apply {
            setFullScreenEnable(false)
            setStorageStateEnable(false)
            setCornerRadius(this@BaseVideoActivity2.getCornerRadius())
            setSupportAdaptiveDimensionRatio(true)
            setStartEventListener(object : CameraManualStartEventListener {
                override fun bind(playerKey: PlayerKey?) {
                    AppLog.i(
                        BaseVideoActivity2::class.java,
                        "GROUP_CAMERA_PLAYER",
                        "binding playerKey: $playerKey"
                    )
                    // A repeated bind for a key already in the set is ignored, so each key is
                    // retained at most once while it is held.
                    if (!playerKeySet.contains(playerKey)) {
                        if (playerKey != null) {
                            playerKeySet.add(playerKey)
                        }
                        // 保留对应的播放器
                        PlayerManager.retainPlayer(playerKey!!)
                    }
                }

                override fun unbind(playerKey: PlayerKey?) {
                    AppLog.i(
                        BaseVideoActivity2::class.java,
                        "GROUP_CAMERA_PLAYER",
                        "unbinding playerKey: $playerKey"
                    )
                    // Removes and releases only keys that were in the set, so an unbind without a
                    // matching bind releases nothing. A null key returns early.
                    if (playerKeySet.contains(playerKey)) {
                        playerKeySet.remove(playerKey ?: return)
                        PlayerManager.releasePlayerRef(playerKey)
                    }
                }
            })
            cameraEntity = cameraEntity
        }
    }

    /**
     * Hides the status and navigation bars. A swipe shows them briefly.
     */
    fun setFullScreenMode() {
        // API 30+ uses WindowInsetsController and lets content draw behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.apply {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Pre-30 fallback: the immersive-sticky and layout flags give the same hidden-bars,
            // edge-to-edge layout.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }
}
