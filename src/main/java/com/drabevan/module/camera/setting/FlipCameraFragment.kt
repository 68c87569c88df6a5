/*
 * Shows a live preview of one camera and lets the user flip its image by toggling the device
 * attribute handstand_enable between "1" and "0". The fragment reads did and model from its
 * arguments, builds a preview CameraEntity, and uses a SettingViewModel owned by the root
 * fragment. Reads go through queryResKeyValue and arrive in resKeyValueMapLiveData, which sets the
 * switch icon's rotation and the cached state, while a tap writes the inverse through
 * changeAttrValue. Player references retained through the card view are tracked in playerKeySet
 * and released on destroy, and the switch is enabled only while the player reports seeking or
 * rendering.
 */
package com.drabevan.module.camera.setting

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.CameraManualStartEventListener
import com.drabevan.module.camera.R
import com.drabevan.module.camera.event.DevicePropChangeEvent
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.player.PlayerContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/lm_camera/AQARA_CAMERA_FLIP_CAMERA_FRAGMENT")
class FlipCameraFragment : BaseFragment() {
    companion object {
        /**
         * Packs title, did and model into the arguments that onViewCreated reads back; when from
         * is null the fragment is built but never started.
         */
        fun launch(from: BaseSupportFragment?, cameraEntity: CameraEntity, title: String) {
            val cameraSettingFragment = FlipCameraFragment()
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_DID, cameraEntity.did)
            bundle.putString(KEY_MODEL, cameraEntity.model)
            cameraSettingFragment.arguments = bundle
            from?.start(cameraSettingFragment)
        }

        const val KEY_DID = "did"
        const val KEY_MODEL = "model"
        const val KEY_TITLE = "title"
        /**
         * Device attribute holding the flip state; the code treats "1" as flipped and any other
         * value as not flipped.
         */
        const val INSTALL_ATTR_KEY = "handstand_enable"
    }

    private var container: FrameLayout? = null
    /**
     * The owner is the root fragment, so this view model instance is shared with other fragments
     * under the same root instead of being tied to this one.
     */
    private val settingViewModel: SettingViewModel by viewModels(ownerProducer = { CommonUtils.findRootFragment(this) })
    private var cameraRepository: CameraRepository = CameraRepository()
    private var cardView: AqaraCameraCardView? = null
    private var did: String? = null
    private var model: String? = null
    private var cameraEntity: CameraEntity? = null
    private var titleStr: String? = null
    private var ivSwitch: ImageView? = null
    /**
     * Keys retained in PlayerManager by the card view's bind callback; each key is added once and
     * released once, either in unbind or in onDestroy.
     */
    val playerKeySet: MutableSet<PlayerKey> = mutableSetOf()
    /**
     * Last flip state read from the device; it stays null until the first query result arrives,
     * and while it is null switchPosition queries instead of writing.
     */
    private var isHandstand: Boolean? = null

    override fun getResLayoutId(): Int {
        return R.layout.aqara_fragment_flip_screen
    }

    override fun initViewModel() {
        super.initViewModel()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases every reference still held, including keys the card view never unbound.
        for (playerKey in playerKeySet) {
            PlayerManager.releasePlayerRef(playerKey)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs each registration made in onViewCreated with one unregistration, so a recreated
        // view does not register while still registered.
        EventBus.getDefault().unregister(this)
        settingViewModel.unsubscribeDeviceProp(listOf(INSTALL_ATTR_KEY))
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        for (playerKey in playerKeySet) {
            playerKey.let {
                val playerContext = PlayerManager.getPlayerContext(playerKey)
                playerContext?.player?.resume()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        did = arguments?.getString(KEY_DID)
        model = arguments?.getString(KEY_MODEL)
        // Without both arguments cameraEntity stays null, so no player key, player or card entity
        // is set up and the view model is not initialised.
        if (did != null && model != null) {
            // The id "preview" is combined with did in getPlayerKey, so this fragment's player is
            // looked up under the pair (did, "preview").
            cameraEntity = CameraEntity(did!!, model!!, "").apply { id = "preview" }
            settingViewModel.initViewModel(did!!)
        }
        titleStr = arguments?.getString(KEY_TITLE)
        titleStr?.let {
            setTitle(it)
        }
        // The seeking and rendering observers drive changeBtnEnableState; if no player context is
        // found, nothing updates the switch's enabled state.
        var playerContext = createPlayerIfNeed()
        playerContext?.let {
            it.playerState?.seekingLiveData()?.observe(viewLifecycleOwner, {
                setSeeking(it)
            })

            it.playerState?.renderingLiveData()?.observe(viewLifecycleOwner, {
                setRendering(it)
            })
        }

        cardView = view.findViewById(R.id.camera_card_view)
        cardView?.setActionListener(object : AqaraCameraCardView.ActionListener {
            override fun onGoToCameraConfigPage() {}
            override fun onGoToOfflineHelpPage() {
                JumpToPageUtil.jumpToDeviceOfflinePage(cameraEntity?.did, cameraEntity?.model)
            }

            override fun onGoToDetailPage(item: CameraEntity?): Boolean {
                return false
            }

            override fun onLongClick(view: View?): Boolean {
                // 不产生事件
                return false
            }

        })

        cardView?.setPlaybackEnable(false)
        cardView?.setFullScreenEnable(false)
        cardView?.setStorageStateEnable(false)
        cardView?.setStartEventListener(object : CameraManualStartEventListener {
            override fun bind(playerKey: PlayerKey?) {
                // Skips keys already held, so each retain has exactly one matching release.
                if (!playerKeySet.contains(playerKey)) {
                    playerKey?.let { playerKeySet.add(it) }
                    PlayerManager.retainPlayer(playerKey!!)
                }
            }

            override fun unbind(playerKey: PlayerKey?) {
                if (playerKeySet.contains(playerKey)) {
                    playerKeySet.remove(playerKey)
                    PlayerManager.releasePlayerRef(playerKey!!)
                }
            }
        })
        cardView?.setCameraEntity(cameraEntity)

        ivSwitch = view.findViewById(R.id.iv_fc_switch)
        ivSwitch?.setOnClickListener {
            switchPosition()
        }

        tvToolbarRight?.setOnClickListener {
        }


        // Matched by unsubscribeDeviceProp in onDestroyView.
        settingViewModel.subscribeDeviceProp(listOf(INSTALL_ATTR_KEY))
        settingViewModel.writeResLiveEvent.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                Toast.makeText(context, R.string.op_success, Toast.LENGTH_SHORT).show()
            }
        }

        // Example: a map with handstand_enable = "1" turns the icon upside down (rotationX 180)
        // and caches true; "0" or any other value sets rotationX to 0 and caches false. Maps
        // without the key leave both unchanged.
        settingViewModel.resKeyValueMapLiveData.observe(viewLifecycleOwner) { maps ->
            maps[INSTALL_ATTR_KEY]?.let {
                val isHandStand = it == "1"
                if (isHandStand) {
                    ivSwitch?.rotationX = 180f
                } else {
                    ivSwitch?.rotationX = 0f
                }
                isHandstand = isHandStand
            }
        }

        settingViewModel.singleRefreshLiveEvent.observe(viewLifecycleOwner) {
            queryCurPosition()
        }


        queryCurPosition() // 默认请求一次当前屏幕翻转状态
    }

    private fun changeBtnEnableState() {
        // The switch is usable only while at least one flag is true: seeking false and rendering
        // true enables it at full opacity, while both false disables it at 20% alpha.
        if (!seeking && !rendering) {
            ivSwitch?.isEnabled = false
            ivSwitch?.alpha = 0.2f
        } else {
            ivSwitch?.isEnabled = true
            ivSwitch?.alpha = 1.0f
        }
    }

    /**
     * Reuses the player already registered for the key and creates one only when none exists and
     * the entity has a protocol type. Returns null when cameraEntity is null or no player could be
     * obtained.
     */
    private fun createPlayerIfNeed(): PlayerContext? {
        AppLog.i(FlipCameraFragment::class.java,"GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ")
        var playerKey = getPlayerKey()
        if (playerKey != null) {
            var playerContext = PlayerManager.getPlayerContext(playerKey!!)
            if (playerContext == null) {
                cameraEntity?.protocolType?.let {
                    playerContext = PlayerManager.getOrCreatePlayer(requireContext(), it, playerKey!!)
                }
            }
            return playerContext
        }
        return null
    }

    private fun getPlayerKey(): PlayerKey? {
        return cameraEntity?.let {
            PlayerKey(it.did, it.id)
        }
    }

    /**
     * Latest values from the player's LiveData; both stay false until the first emission.
     */
    private var seeking = false
    private var rendering = false
    private var newValue: Boolean? = null

    private fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
        changeBtnEnableState()
    }

    private fun setRendering(rendering: Boolean) {
        this.rendering = rendering
        changeBtnEnableState()
    }

    private fun switchPosition() {
        val handstand = isHandstand
        // With the state unknown, it asks the device rather than guessing which value to write,
        // and the user must tap again once the result arrives.
        if (handstand == null) {
            queryCurPosition()
        } else {
            val nextState = !handstand
            // Writes the inverse of the cached state; the icon changes only after a later read
            // reports the new value, for example one triggered by the prop-change event or a
            // refresh.
            settingViewModel.changeAttrValue(mapOf(INSTALL_ATTR_KEY to (if (nextState) "1" else "0")))
        }
    }

    private fun queryCurPosition() {
        settingViewModel.queryResKeyValue(listOf(INSTALL_ATTR_KEY))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Ignores changes for other devices or other attributes; a match re-reads the value from
        // the device instead of using the event's contents.
        if (event.did == did && event.attr == INSTALL_ATTR_KEY) {
            queryCurPosition()
        }
    }
}
