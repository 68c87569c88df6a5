/*
 * Base activity for camera video screens: it reads a CameraEntity from the launching intent, lets
 * the subclass build its layout and VideoCardView, then registers a start-event listener on that
 * view. The listener records each bound PlayerKey in playerKeySet and retains it in PlayerManager.
 * That set then drives the lifecycle: onPause pauses the recorded players, onResume either pushes
 * the entity to the view again or restarts players, and onDestroy releases one PlayerManager
 * reference per key. onCreate calls initBindingView before initVideoView, so the video view can
 * depend on the bound layout.
 */
package com.drabevan.module.camera.setting.fence

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.cytavel.kace.AndroidExtensions
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.module.camera.CameraManualStartEventListener
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.setting.SettingViewModel

abstract class BaseVideoActivity : AppCompatActivity(), AndroidExtensions {
    val settingViewModel: SettingViewModel by viewModels()

    var preview: VideoCardView? = null
    var cameraEntity: CameraEntity? = null

    companion object {
        const val AUTO_HIDE = true

        const val AUTO_HIDE_DELAY_MILLIS = 3000

        const val UI_ANIMATION_DELAY = 3000
    }

    /**
     * Subclasses override this to round the video view; it is read once, in setVideoListener
     * during onCreate.
     */
    open val cornerRadius: Float
        get() = 0F
    var isSupportFullscreen: Boolean = false
    var isFullscreen: Boolean = false

    /**
     * Keys this activity holds a PlayerManager reference for; only bind adds a key and only unbind
     * removes one, so a key is never held twice.
     */
    val playerKeySet = mutableSetOf<PlayerKey>()

    abstract fun initBindingView()
    abstract fun initVideoView(): VideoCardView

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is read before initBindingView runs, so a subclass must set it in an
        // initializer or before calling super.onCreate.
        if (isSupportFullscreen) {
            setFullScreenMode()
        }
        // If the "camera_entity" extra is absent, cameraEntity stays null and the view is later
        // given null.
        cameraEntity = intent.extras?.getParcelable<CameraEntity>("camera_entity")
        initBindingView()
        preview = initVideoView()
        isFullscreen = true
        setVideoListener(preview)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }


    /**
     * 移动端视频监控 全屏做特殊处理
     */
    fun setFullScreenMode() {
        // On API 30 and above the insets controller hides both bar types, and a swipe shows them
        // only briefly; older versions get similar immersive behaviour from the deprecated system
        // UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.let {
                it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }


    override fun onResume() {
        super.onResume()
        // Full screen is applied again on every resume, so the bars are hidden again after the
        // user returns to this screen.
        if (isSupportFullscreen) {
            setFullScreenMode()
        }
        onSupportVisible()
    }

    open fun onSupportVisible() {
        AppLog.i(
            BaseVideoActivity::class.java,
            "GROUP_CAMERA_PLAYER",
            "onSupportVisible() called, playerKeySet: $playerKeySet"
        )
        // An empty set means no bind callback has recorded a player. The entity assignment is
        // posted, so it runs on the main thread after the view's pending queued work.
        if (playerKeySet.isEmpty()) {
            AppLog.i(BaseVideoActivity::class.java, "GROUP_CAMERA_PLAYER", "no players found, reinitializing...")
            preview?.post {
                // ✅ 只有在找不到播放器时才重新初始化
                preview?.cameraEntity = cameraEntity
            }
        } else {
            ensureVideoCardViewReady()
            restartPlayersIfNeeded()
        }
    }

    /**
     * 确保VideoCardView正常
     */
    private fun ensureVideoCardViewReady() {
        preview?.let { videoView ->
            AppLog.i(
                BaseVideoActivity::class.java,
                "GROUP_CAMERA_PLAYER",
                "ensuring VideoCardView ready, current entity: ${videoView.cameraEntity}"
            )

            // ✅ 只有在entity不匹配时才重新设置
            if (videoView.cameraEntity != cameraEntity) {
                AppLog.i(
                    BaseVideoActivity::class.java,
                    "GROUP_CAMERA_PLAYER",
                    "updating VideoCardView entity to: $cameraEntity"
                )
                videoView.cameraEntity = cameraEntity
            }
        }
    }

    private fun getPlayerKey(): PlayerKey? {
        return cameraEntity?.let { PlayerKey(it.did, it.id) }
    }

    /**
     * ✅ 恢复播放器：检查状态并恢复被pause/stop的播放器
     */
    private fun restartPlayersIfNeeded() {
        // Keys with no player context in PlayerManager are skipped. startPlayback is called only
        // when isMuted is false; the log labels that same value isPlaying.
        playerKeySet.forEach { key ->
            PlayerManager.getPlayerContext(key)?.player?.let { player ->
                AppLog.i(
                    BaseVideoActivity::class.java,
                    "GROUP_CAMERA_PLAYER",
                    "checking player $key, isPlaying: ${player.isMuted}"
                )

                if (!player.isMuted) {
                    AppLog.i(
                        BaseVideoActivity::class.java,
                        "GROUP_CAMERA_PLAYER",
                        "restarting player $key..."
                    )
                    player.startPlayback()

                    // 验证播放状态
                    AppLog.i(
                        BaseVideoActivity::class.java,
                        "GROUP_CAMERA_PLAYER",
                        "player $key restarted, isPlaying: ${player.isMuted}"
                    )
                }
            }
        }
    }

    private fun setVideoListener(preview: VideoCardView?) {
        preview?.apply {
            // The full-screen control and the storage state are turned off, and the aspect ratio
            // adapts to the video.
            setFullScreenEnable(false)
            setStorageStateEnable(false)
            setCornerRadius(this@BaseVideoActivity.cornerRadius)
            setSupportAdaptiveDimensionRatio(true)
            setStartEventListener(object : CameraManualStartEventListener {

                override fun bind(id: PlayerKey?) {
                    AppLog.i(
                        BaseVideoActivity::class.java,
                        "GROUP_CAMERA_PLAYER",
                        "binding playerKey: $id"
                    )
                    // A null id is not in the set, so it skips the let block and then reaches
                    // id!!, which throws a NullPointerException.
                    if (!playerKeySet.contains(id)) {
                        id?.let {
                            // 记录当前Player
                            playerKeySet.add(id)
                        }
                        // ref + 1
                        PlayerManager.retainPlayer(id!!)
                    }
                }

                override fun unbind(id: PlayerKey?) {
                    AppLog.i(
                        BaseVideoActivity::class.java,
                        "GROUP_CAMERA_PLAYER",
                        "unbinding playerKey: $id"
                    )
                    // The set never holds null, so unbinding a null or unknown key does nothing;
                    // this keeps each release paired with an earlier retain.
                    if (playerKeySet.contains(id)) {
                        id?.let {
                            // 移除播放器记忆
                            playerKeySet.remove(id)
                        }
                        // ref - 1
                        PlayerManager.releasePlayerRef(id!!)
                    }
                }
            })
            // 重新设置VideoCardView自身的entity
            cameraEntity = cameraEntity
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()

        // Keys stay in the set while paused, so onResume can find the same players and restart
        // them.
        playerKeySet.forEach { key ->
            PlayerManager.getPlayerContext(key)?.player?.let { player ->
                player.pause()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 销毁
        playerKeySet.forEach {
            PlayerManager.releasePlayerRef(it)
        }
        AppLog.i(
            BaseVideoActivity::class.java,
            "GROUP_CAMERA_PLAYER",
            "unlockVideoView"
        )
    }
}
