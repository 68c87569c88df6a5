/*
 * Shows a live camera preview next to an installation diagram for a device mounted to the left or
 * right, and lets the user confirm the current position. onViewCreated reads the entity, title and
 * guide flag that launch packs into the arguments, then gets or reuses a player through
 * PlayerManager. It also wires up the video card, the controller sub-fragment and the direction
 * toggle. The card's bind and unbind callbacks fill playerKeySet, taking one PlayerManager
 * reference per key, and onDestroy gives every reference back. The toolbar's right button is
 * enabled only while the player reports seeking or rendering. Tapping it calls getCurrentPosition
 * on the shared ControllerViewModel, and a successful response leaves the page.
 */
package com.drabevan.module.camera.setting.fence

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.imageview.ShapeableImageView
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.camera.log.AppLog
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.module.camera.CameraManualStartEventListener
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.setting.SimpleControllerFragment
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.camera.widget.guide.GuideFinishFragment
import com.drabevan.module.player.PlayerContext

@Route(path = "/lm_camera/MouthInstallSuggestionFragment")
class MouthInstallSuggestionFragment : BaseCameraFragment() {
    // Shared with the root fragment so the controller sub-fragment uses the same instance
    private val controllerViewModel: ControllerViewModel by viewModels(ownerProducer = { CommonUtils.findRootFragment(this) })
    /**
     * Stays null until onViewCreated finds the view, so every later use goes through a safe call.
     */
    private var cardView: VideoCardView? = null
    private var cameraEntity: CameraEntity? = null
    private var container: FrameLayout? = null
    /**
     * Holds the latest value pushed by the player's LiveData, and so does seeking below; if either
     * one is true, the toolbar button is enabled.
     */
    private var rendering = false
    private var seeking = false
    private var titleStr: String? = null
    /**
     * Decides where both exit paths go: forward to GuideFinishFragment when true, otherwise back.
     */
    private var fromGuide = false

    // 播放器key集合，用于统一管理播放器
    val playerKeySet: MutableSet<PlayerKey> = LinkedHashSet()

    // 方向 true: 右方向 false: 左方向
    var ivDirectionRight = false

    companion object {
        const val KEY_TITLE = "camera_title"
        const val KEY_FROM_GUIDE = "from_guide"

        /**
         * The "camera_entity" key is written here and read in onViewCreated as the same literal,
         * so the two must change together. If baseSupportFragment is null, the fragment is built
         * but never started.
         */
        fun launch(
            baseSupportFragment: BaseSupportFragment?,
            cameraEntity: CameraEntity?,
            title: String,
            fromGuide: Boolean = false
        ) {
            val mouthInstallSuggestionFragment = MouthInstallSuggestionFragment()
            val bundle = Bundle()
            bundle.putParcelable("camera_entity", cameraEntity)
            bundle.putString(KEY_TITLE, title)
            bundle.putBoolean(KEY_FROM_GUIDE, fromGuide)
            mouthInstallSuggestionFragment.arguments = bundle
            baseSupportFragment?.start(mouthInstallSuggestionFragment)
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_mouth_install_suggestion
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun initViewModel() {
        super.initViewModel()
        // Only a successful response leaves the page; a failed one is ignored and the user stays
        // here.
        controllerViewModel.getCurrentPositionRespondLiveData.observe(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                if (fromGuide) {
                    start(GuideFinishFragment.newInstance(cameraEntity))
                } else {
                    activity?.onBackPressed()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases each reference taken in bind that unbind has not already released. After
        // clearing, the set holds no key whose reference is still owned.
        AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "onDestroy() - cleaning up ${playerKeySet.size} players")
        playerKeySet.forEach { playerKey ->
            PlayerManager.releasePlayerRef(playerKey)
        }
        playerKeySet.clear()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "onResume() called")
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "onSupportVisible() called, playerKeySet: $playerKeySet")
        // An empty set means no key is currently bound. The entity is then reassigned to the card
        // through post, so it runs after the card's pending view work.
        if (playerKeySet.isEmpty()) {
            AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "no players found, reinitializing...")
            cardView?.post { cardView?.cameraEntity = cameraEntity }
        } else {
            // Both steps run only when at least one key is held: first the card's entity is
            // synced, then each held player is checked.
            ensureVideoCardViewReady()
            restartPlayersIfNeeded()
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "onSupportInvisible() called")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read here rather than in onCreate, so every view recreation reads them
        // again.
        cameraEntity = arguments?.getParcelable("camera_entity")
        AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "onViewCreated() - cameraEntity: $cameraEntity")
        titleStr = arguments?.getString(KEY_TITLE)
        if (titleStr != null) {
            setTitle(titleStr as String)
        }
        // The elvis fallback covers missing arguments, where the safe call yields null.
        fromGuide = arguments?.getBoolean(KEY_FROM_GUIDE, false)?:false

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // If no context is returned (no entity), nothing is observed and the toolbar button never
        // gets an update.
        val playerContext: PlayerContext? = createPlayerIfNeed()
        playerContext?.playerState?.seekingLiveData()?.observe(viewLifecycleOwner) { seeking: Boolean -> setSeeking(seeking) }
        playerContext?.playerState?.renderingLiveData()?.observe(viewLifecycleOwner) { rendering: Boolean -> setRendering(rendering) }
        cardView = view.findViewById(R.id.video_card_view)
        cardView?.setFullScreenEnable(false)
        cardView?.setStorageStateEnable(false)
        // The contains checks keep retains and releases balanced per key. For example, bind(K),
        // bind(K), unbind(K) gives one retainPlayer and one releasePlayerRef.
        cardView?.setStartEventListener(object : CameraManualStartEventListener {
            override fun bind(playerKey: PlayerKey?) {
                AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "binding playerKey: $playerKey")
                playerKey?.let {
                    if (!playerKeySet.contains(it)) {
                        playerKeySet.add(it)
                        PlayerManager.retainPlayer(it)
                        AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "added playerKey: $it, total: ${playerKeySet.size}")
                    }
                }
            }

            override fun unbind(playerKey: PlayerKey?) {
                AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "unbinding playerKey: $playerKey")
                playerKey?.let {
                    if (playerKeySet.contains(it)) {
                        playerKeySet.remove(it)
                        PlayerManager.releasePlayerRef(it)
                        AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "removed playerKey: $it, remaining: ${playerKeySet.size}")
                    }
                }
            }
        })
        AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "setting cameraEntity: $cameraEntity")
        // This is set after the listener is installed, so any bind the card triggers already
        // reaches playerKeySet.
        cardView?.cameraEntity = cameraEntity

        container = view.findViewById(R.id.controller_container)
        cameraEntity?.let {
            // The controller sub-fragment is added only when an entity exists. It shares
            // controllerViewModel because both resolve it from the root fragment.
            loadRootFragment(R.id.controller_container, SimpleControllerFragment.newInstance(it))
        }

        tvToolbarRight?.setOnClickListener {
            // The button's enabled state is managed by changeBtnEnableState, so this runs only
            // while seeking or rendering is true.
            controllerViewModel.getCurrentPosition()
        }

        // 获取方向
        ivDirectionRight = GuideManager.getDirectionRight(context, cameraEntity?.did)
        // setDirectionRight also stores the value it was just given, so the saved direction is
        // written back on every view creation.
        setDirectionRight(view)

        val ivDirection = view.findViewById<ImageView>(R.id.iv_direction)
        ivDirection.setOnClickListener {
            // Each tap flips the flag, stores it again and swaps the diagram.
            ivDirectionRight = !ivDirectionRight
            setDirectionRight(view)
        }

        val btnNotify = view.findViewById<Button>(R.id.btn_notify)
        // Takes the same route as a successful position response in initViewModel, without calling
        // getCurrentPosition.
        btnNotify.setOnClickListener {
            if (fromGuide) {
                start(GuideFinishFragment.newInstance(cameraEntity))
            } else {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * For example, seeking=false and rendering=true enables the button at full alpha. Only when
     * both are false is it disabled and dimmed to 0.2.
     */
    private fun changeBtnEnableState() {
        if (seeking || rendering) {
            tvToolbarRight?.setEnabled(true)
            tvToolbarRight?.setAlpha(1f)
        } else {
            tvToolbarRight?.setEnabled(false)
            tvToolbarRight?.setAlpha(0.2f)
        }
    }

    private fun setRendering(rendering: Boolean) {
        this.rendering = rendering
        changeBtnEnableState()
    }

    private fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
        changeBtnEnableState()
    }

    /**
     * Returns null when there is no entity, because then there is no key. With a key, an existing
     * context is reused. Otherwise a new one is created only if the entity is present, using its
     * protocolType.
     */
    private fun createPlayerIfNeed(): PlayerContext? {
        AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ")
        val playerKey: PlayerKey? = getPlayerKey()
        playerKey?.let { playerKey ->
            var playerContext = PlayerManager.getPlayerContext(playerKey)
            AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "existing player: $playerContext")
            if (playerContext == null) {
                AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "creating new player")
                playerContext = cameraEntity?.let { entity ->
                    PlayerManager.getOrCreatePlayer(requireContext(), entity.protocolType, playerKey)
                }
            } else {
                AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "reusing existing player")
                // On the reuse path, prepare is called only when the existing player's isMuted
                // returns false.
                val player = playerContext.player
                if (player != null) {
                    val isPlaying = player.isMuted()
                    AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "player isPlaying: $isPlaying")
                    if (!player.isMuted()) {
                        AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "starting player...")
                        player.prepare()
                        val isPlayingAfter = player.isMuted()
                        AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "player started, isPlaying: $isPlayingAfter")
                    }
                }
            }
            AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "final player: $playerContext")

            return playerContext
        }
        return null
    }

    private fun getPlayerKey(): PlayerKey? {
        // The key is built from the entity's did and id; createPlayerIfNeed uses it to look up a
        // player or create a new one.
        return cameraEntity?.let { PlayerKey(it.did, it.id) }
    }

    private fun ensureVideoCardViewReady() {
        cardView?.let { card ->
            AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "ensuring VideoCardView ready, current entity: ${card.cameraEntity}")
            // Comparison uses equals, so the card is reassigned only when its entity differs from
            // this fragment's.
            if (card.cameraEntity != cameraEntity) {
                AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "updating VideoCardView entity to: $cameraEntity")
                card.cameraEntity = cameraEntity
            }
        }
    }

    /**
     * Iterates only the keys this fragment has bound. Keys whose context or player is missing are
     * skipped, and startPlayback is called when isMuted returns false.
     */
    private fun restartPlayersIfNeeded() {
        playerKeySet.forEach { playerKey ->
            PlayerManager.getPlayerContext(playerKey)?.let { playerContext ->
                playerContext.player?.let { player ->
                    val isPlaying = player.isMuted()
                    AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "checking player $playerKey, isPlaying: $isPlaying")
                    if (!player.isMuted()) {
                        AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "restarting player $playerKey...")
                        player.startPlayback()
                        val isPlayingAfter = player.isMuted()
                        AppLog.i(MouthInstallSuggestionFragment::class.java, "GROUP_CAMERA_PLAYER", "player $playerKey restarted, isPlaying: $isPlayingAfter")
                    }
                }
            }
        }
    }

    /**
     * Public, and it stores the direction for the entity's did on every call. It then shows the
     * right or left install drawable, returning early if the view has no iv_direction_desc.
     */
    fun setDirectionRight(view: View) {
        val ivDirectionDesc = view.findViewById<ShapeableImageView>(R.id.iv_direction_desc) ?: return

        // 设置方向
        GuideManager.setDirectionRight(context, cameraEntity?.did, ivDirectionRight)

        // 显示安装示意图
        if (ivDirectionRight) {
            ivDirectionDesc.setImageResource(R.drawable.lm_camera_device_install_right)
        } else {
            ivDirectionDesc.setImageResource(R.drawable.lm_camera_device_install_left)
        }
    }
}
