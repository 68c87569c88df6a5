/*
 * Shows a full-screen, dark-mode preview of one camera, with its entity and title taken from the
 * fragment arguments and a SimpleControllerFragment for that camera hosted in the container.
 * onViewCreated reads the arguments, finds or creates the shared player for the camera, and
 * watches that player's seeking and rendering state to enable the toolbar's right button. Tapping
 * the button asks the shared ControllerViewModel for the current position, and a successful reply
 * closes the page. Player keys bound by the card view are kept in playerKeySet, so each retained
 * reference is released on unbind or in onDestroy.
 */
package com.drabevan.module.camera.setting

import com.drabevan.module.camera.R

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.CameraManualStartEventListener
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.player.PlayerContext

class PreviewCameraFragment : BaseFragment() {

    companion object {

        const val KEY_ENTITY = "camera_entity"

        const val KEY_TITLE = "camera_title"

        /**
         * Does nothing if fragment is null. The entity and title travel in the arguments bundle
         * and are read back in onViewCreated.
         */
        fun launch(fragment: BaseSupportFragment?, cameraEntity: CameraEntity, title: String) {
            fragment?.start(PreviewCameraFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_ENTITY, cameraEntity)
                    putString(KEY_TITLE, title)
                }
            })
        }
    }

    /**
     * The ViewModel is scoped to the root fragment that CommonUtils finds, not to this fragment,
     * so other fragments under that root reach the same ControllerViewModel instance.
     */
    private val controllerViewModel: ControllerViewModel by viewModels(
        ownerProducer = {
            CommonUtils.findRootFragment(this)
        }
    )

    private var cardView: AqaraCameraCardView? = null

    private var cameraEntity: CameraEntity? = null

    private var titleStr: String? = null

    private var container: FrameLayout? = null

    private var seeking = false

    private var rendering = false

    /**
     * The right toolbar button is enabled at full opacity while the player is seeking or
     * rendering. When neither flag is set, it is disabled and dimmed to 0.2 alpha.
     */
    private fun changeBtnEnableState() {
        if (seeking || rendering) {
            tvToolbarRight?.isEnabled = true
            tvToolbarRight?.alpha = 1F
        } else {
            tvToolbarRight?.isEnabled = false
            tvToolbarRight?.alpha = 0.2F
        }
    }

    /**
     * Reuses the existing player context for this camera's key. A new one is created only when
     * none exists and the entity has a protocol type. The result is null when there is no entity
     * or no protocol type.
     */
    private fun createPlayerIfNeed(): PlayerContext? {
        AppLog.i(
            PreviewCameraFragment::class.java,
            "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() "
        )
        return getPlayerKey()?.let {
            var playerContext = PlayerManager.getPlayerContext(it)
            if (playerContext == null) {
                val protocolType = cameraEntity?.protocolType ?: return@let null
                playerContext = PlayerManager.getOrCreatePlayer(requireContext(), protocolType, it)
            }
            playerContext
        }
    }

    private fun getPlayerKey(): PlayerKey? {
        return cameraEntity?.let {
            PlayerKey(it.did, it.id)
        }
    }

    /**
     * Holds the keys that the card view has bound and this fragment has retained. Each entry
     * stands for one retainPlayer call, which is balanced by releasePlayerRef on unbind or in
     * onDestroy.
     */
    val playerKeySet = mutableSetOf<PlayerKey>()

    private fun setRendering(rendering: Boolean) {
        this.rendering = rendering
        changeBtnEnableState()
    }

    private fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
        changeBtnEnableState()
    }

    override fun getResLayoutId(): Int {
        return R.layout.camera_activity_control_full_screen
    }

    override fun initViewModel() {
        super.initViewModel()
        // This is the reply to getCurrentPosition, which the toolbar button requests. Only a
        // successful reply leaves the page.
        controllerViewModel.getCurrentPositionRespondLiveData.observe(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                activity?.onBackPressed()
            }
        }
    }

    override fun isDarkMode(): Boolean = true

    /**
     * Releases every reference still held, so players retained through bind do not stay referenced
     * after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerKeySet.forEach {
            PlayerManager.releasePlayerRef(it)
        }
    }

    override fun onPause() {
        super.onPause()
        playerKeySet.forEach {
            val key = it
            PlayerManager.getPlayerContext(key)?.player?.resume()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before createPlayerIfNeed, which needs cameraEntity to build the player
        // key.
        cameraEntity = arguments?.getParcelable(KEY_ENTITY)
        titleStr = arguments?.getString(KEY_TITLE)
        titleStr?.let { setTitle(it) }

        val context = createPlayerIfNeed()
        // If no player context could be found or created, neither observer is attached, and the
        // button stays in its initial state.
        context?.playerState?.seekingLiveData()?.observe(viewLifecycleOwner) { isSeeking ->
            setSeeking(isSeeking)
        }
        context?.playerState?.renderingLiveData()?.observe(viewLifecycleOwner) { rendering ->
            setRendering(rendering)
        }

        cardView = view.findViewById(R.id.player_container)
        cardView?.setActionListener(object : AqaraCameraCardView.ActionListener {
            override fun onLongClick(pressView: View?) = false

            override fun onGoToCameraConfigPage() {

            }

            override fun onGoToOfflineHelpPage() {
                JumpToPageUtil.jumpToDeviceOfflinePage(cameraEntity?.did, cameraEntity?.model)
            }

            override fun onGoToDetailPage(cameraEntity: CameraEntity?): Boolean {
                return false
            }

        })
        cardView?.setPlaybackEnable(false)
        cardView?.setFullScreenEnable(false)
        cardView?.setStorageStateEnable(false)

        // bind retains a player only for a key not yet in playerKeySet. unbind releases only keys
        // that were retained here, so repeated calls for the same key do not change the reference
        // count twice.
        cardView?.startEventListener = object : CameraManualStartEventListener {
            override fun bind(playerKey: PlayerKey?) {
                if (!playerKeySet.contains(playerKey)) {
                    playerKey?.let(playerKeySet::add)
                    PlayerManager.retainPlayer(playerKey!!)
                }
            }

            override fun unbind(playerKey: PlayerKey?) {
                if (playerKeySet.contains(playerKey)) {
                    playerKeySet.remove(playerKey)
                    PlayerManager.releasePlayerRef(playerKey!!)
                }
            }
        }

        cardView?.setCameraEntity(cameraEntity)

        container = view.findViewById(R.id.container)

        // The controller fragment is loaded only when an entity was passed in the arguments.
        cameraEntity?.let {
            loadRootFragment(
                R.id.container,
                SimpleControllerFragment.newInstance(
                    cameraEntity = it
                )
            )
        }

        tvToolbarRight?.setOnClickListener {
            controllerViewModel.getCurrentPosition()
        }
    }
}
