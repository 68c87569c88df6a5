/*
 * Shows a camera's live video above two checkboxes for the fence entry and exit switches, plus a
 * toolbar button that asks the shared controller view model for the current position and goes back
 * once that succeeds. onViewCreated reads the camera entity from the arguments, reuses or creates
 * its player, sets up the VideoCardView and the switch listeners, and then queries the device for
 * both switch values. Player keys that the card view binds are gathered in playerKeySet, retained
 * once each through PlayerManager and released on unbind or in onDestroy. The player's seeking and
 * rendering flags enable or disable the toolbar button, and the camera model picks the frame's
 * aspect ratio and corner radius.
 */
package com.drabevan.module.camera.setting.fence

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.camera.log.AppLog
import com.drabevan.module.camera.CameraManualStartEventListener
import com.drabevan.module.camera.R
import com.drabevan.module.camera.VideoCardView
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.setting.SettingViewModel
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import com.drabevan.module.player.PlayerContext

import kotlinx.coroutines.launch

@Route(path = "/lm_camera/FenceAreaFragment")
class FenceAreaFragment() : BaseCameraFragment() {

    private var titleStr: String? = null
    private var cameraEntity: CameraEntity? = null
    private var framelayout: FrameLayout? = null
    private var cardView: VideoCardView? = null

    /**
     * Scoped to the root fragment returned by CommonUtils.findRootFragment rather than to this
     * fragment, so the position request and its response LiveData are shared with anything else
     * that uses that owner.
     */
    private val controllerViewModel: ControllerViewModel by viewModels<ControllerViewModel>(
        ownerProducer = { CommonUtils.findRootFragment(this@FenceAreaFragment) }
    )
    var switchExit:CheckBox ?= null
    val settingViewModel: SettingViewModel by viewModels()
    var switchEntry:CheckBox ?= null
    /**
     * Cached device values for the two switches. Both start true, so notifySwitchUI shows both
     * boxes checked until querySwitchStatus replaces them. The click handlers build the written
     * values from these flags, not from the checkbox state.
     */
    var fenceEntry = true
    var fenceExit = true
    /**
     * Enables the toolbar's right button at full opacity while the player is seeking or rendering.
     * When neither flag is set, it disables the button at 0.2 alpha. It runs after every change to
     * either flag.
     */
    private fun changeBtnEnableState() {
        if (seeking || rendering) {
            tvToolbarRight?.isEnabled = true
            tvToolbarRight?.alpha = 1.0f
        } else {
            tvToolbarRight?.isEnabled = false
            tvToolbarRight?.alpha = 0.2f
        }
    }
    /**
     * Keys bound by the VideoCardView. Each key is retained once when added and released once when
     * removed or in onDestroy, and the contains checks in bind and unbind keep those retain and
     * release calls paired.
     */
    val playerKeySet = mutableSetOf<PlayerKey>()

    /**
     * Returns null when no camera entity is loaded. A player PlayerManager already holds for this
     * key is reused and prepared only if it is not playing; otherwise one is fetched or created
     * for the entity's protocol type. The key is not added to playerKeySet here, because only the
     * card view's bind callback does that.
     */
    private fun createPlayerIfNeed(): PlayerContext? {
        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ")
        val playerKey = getPlayerKey()
        return playerKey?.let {
            var playerContext = PlayerManager.getPlayerContext(it)
            AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "existing player: ${playerContext.toString()}")
            if (playerContext == null) {
                AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "creating new player")
                playerContext = cameraEntity?.let { entity ->
                    PlayerManager.getOrCreatePlayer(requireContext(), entity.protocolType, it)
                }
            } else {
                AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "reusing existing player")
                playerContext.player?.let { player ->
                    AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "player isPlaying: ${player.isPlaying}")
                    // 检查玩家是否已经在运行，避免重复prepare
                    if (!player.isPlaying) {
                        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "starting player...")
                        player.prepare()
                        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "player started, isPlaying: ${player.isPlaying}")
                    }
                }
            }
            AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "final player: ${playerContext.toString()}")
            playerContext
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.cm_frag_fence_area_layout
    }
    override fun isDarkMode():Boolean {
        return true
    }
    /**
     * Once the position request started from the toolbar button returns success, the fragment goes
     * back. A failed response leaves the screen open.
     */
    override fun initViewModel() {
        super.initViewModel()
        controllerViewModel.getCurrentPositionRespondLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                activity?.onBackPressed()
            }
        }
    }

    companion object {

        /**
         * Stores the entity under "camera_entity", the key onViewCreated reads back. If the host
         * fragment is null, nothing is started.
         */
        fun launch(fragment: BaseSupportFragment?, entity: CameraEntity?) {
            val videoFragment = FenceAreaFragment()
            val args = Bundle()
            args.putParcelable("camera_entity", entity)
            videoFragment.arguments = args
            fragment?.start(videoFragment)
        }


    }

    /**
     * Releases every reference still held in playerKeySet and then clears the set, so a later
     * unbind cannot release the same key a second time.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 释放所有玩家引用
        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "onDestroy() - cleaning up ${playerKeySet.size} players")
        playerKeySet.forEach {
            PlayerManager.releasePlayerRef(it)
        }
        playerKeySet.clear()
    }

    /**
     * Built from the entity's did and id. It is null until onViewCreated has read the entity from
     * the arguments.
     */
    private fun getPlayerKey(): PlayerKey? {
        return cameraEntity?.let {
            PlayerKey(
                it.did, it.id
            )
        }
    }
        /**
         * On becoming visible again, an empty playerKeySet means nothing is bound, so the entity
         * is handed to the card view again in a post. Otherwise the card view's entity is checked
         * and any bound player that has stopped is restarted.
         */
        override fun onSupportVisible() {

        super.onSupportVisible()
        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "onSupportVisible() called, playerKeySet: $playerKeySet")
        // 检查是否需要重新初始化
        if (playerKeySet.isEmpty()) {
            AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "no players found, reinitializing...")
            cardView?.post{
                cardView?.cameraEntity=cameraEntity
            }

        } else {
            // 确保VideoCardView处于正确状态
            ensureVideoCardViewReady()
            // 恢复播放
            restartPlayersIfNeeded()
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()

        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "onSupportInvisible() called")
    }
    override fun onPause() {
        super.onPause()
        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "onPause() called")
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Reassigns the fragment's entity only when the card view holds a different one, so an
     * unchanged entity is not set again.
     */
    private fun ensureVideoCardViewReady() {
        cardView?.let { videoView ->
            AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "ensuring VideoCardView ready, current entity: ${videoView.cameraEntity}")
            // 确保VideoCardView有正确的实体对象
            if (videoView.cameraEntity != cameraEntity) {
                AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "updating VideoCardView entity to: $cameraEntity")
                videoView.cameraEntity = cameraEntity
            }
        }
    }

    /**
     * Calls startPlayback on each bound key's player that is not playing. Keys for which
     * PlayerManager no longer returns a context or player are skipped.
     */
    private fun restartPlayersIfNeeded() {
        playerKeySet.forEach { playerKey ->
            PlayerManager.getPlayerContext(playerKey)?.player?.let { player ->
                AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "checking player $playerKey, isPlaying: ${player.isPlaying}")
                // 如果播放器没有在运行，重新开始
                if (!player.isPlaying) {
                    AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "restarting player $playerKey...")
                    player.startPlayback()
                    AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "player $playerKey restarted, isPlaying: ${player.isPlaying}")
                }
            }
        }
    }

    /**
     * Order matters here. The entity must be read from the arguments before createPlayerIfNeed
     * builds the key from it, and framelayout must be found before resolution posts to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        switchExit = view.findViewById<CheckBox>(R.id.switch_exit)
        switchEntry = view.findViewById<CheckBox>(R.id.switch_entry)
        notifySwitchUI()
        cameraEntity = arguments?.getParcelable<CameraEntity>("camera_entity")
        titleStr=""
        setTitle("")
        // The player's seeking and rendering LiveData feed setSeeking and setRendering, which gate
        // the toolbar button. With no player context, neither one is observed.
        val playerContext = createPlayerIfNeed()
        playerContext?.playerState?.seekingLiveData()?.observe(viewLifecycleOwner) {
            setSeeking(it!!)
        }

        playerContext?.playerState?.renderingLiveData()?.observe(viewLifecycleOwner) {
            setRendering(it!!)
        }
         framelayout = view.findViewById(R.id.cm_framelayout)
         cardView = view.findViewById(R.id.video_card_view)

        resolution()
        // G400 models get square corners (0), and all other models get a radius of 16.
        val radius = if (CameraConfig.isG400Camera(cameraEntity?.model)) 0F else 16F
        val videoCardView = cardView

        // 基础配置
        videoCardView?.apply {
            fullScreenEnable = false
            storageStateEnable = false
            supportAdaptiveDimensionRatio = true
            cornerRadius = radius
        }


        // 设置播放器事件监听器
        videoCardView?.apply {
            startEventListener = object : CameraManualStartEventListener {
                override fun bind(key: PlayerKey?) {
                    AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "binding playerKey: $key")
                    // Ignores null keys and keys already held, so a repeated bind does not retain
                    // the same player twice.
                    if (key != null && !playerKeySet.contains(key)) {
                        playerKeySet.add(key)
                        PlayerManager.retainPlayer(key)
                        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "added playerKey: $key, total: ${playerKeySet.size}")
                    }
                }

                override fun unbind(key: PlayerKey?) {
                    AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "unbinding playerKey: $key")
                    // Releases only keys this fragment retained, so an unknown key never reaches
                    // releasePlayerRef.
                    if (key != null && playerKeySet.contains(key)) {
                        playerKeySet.remove(key)
                        PlayerManager.releasePlayerRef(key)
                        AppLog.i(FenceAreaFragment::class.java, "GROUP_CAMERA_PLAYER", "removed playerKey: $key, remaining: ${playerKeySet.size}")
                    }
                }
            }
            cameraEntity = this@FenceAreaFragment.cameraEntity
        }

        tvToolbarRight?.setOnClickListener {
            controllerViewModel.getCurrentPosition()
        }
        view.findViewById<TextView>(R.id.cm_tv_add_edit).setOnClickListener {
            FenceManager.INSTANCE.jumpFenceEdit(cameraEntity)
        }

        // Keeps at least one switch on. The click has already flipped the box, so if both boxes
        // are now unchecked, the clicked box is rechecked, a toast is shown and nothing is
        // written. Otherwise both keys are written together: entry as the inverse of the cached
        // fenceEntry, and exit as the cached fenceExit. For example, with both flags true, "0" and
        // "1" are sent and fenceEntry becomes false.
        switchEntry?.setOnClickListener {
            val hashMap = HashMap<String, String>()
            val lastFenceEntry = fenceEntry
            if (switchEntry?.isChecked != true && switchExit?.isChecked != true){
                switchEntry?.isChecked=true
                val string = resources.getString(R.string.cm_FenceAtLeastOneError)
                Toast.makeText(requireActivity(),string, Toast.LENGTH_SHORT).show()

                return@setOnClickListener
            }
            val entryValue = if (lastFenceEntry) "0" else "1"
            val exitValue = if (fenceExit) "1" else "0"
            hashMap.put("4.34.85",entryValue)
            hashMap.put("4.38.85",exitValue)
            cameraEntity?.did?.apply {
                lifecycleScope.launch {
                    settingViewModel.writeResourceKotlin(this@apply,hashMap)
                        .apply {
                            // A result that is neither success nor empty counts as a failure and
                            // restores the box to its previous value. A success or an empty result
                            // flips the cached flag to match the box.
                            if (!isSuccess()&&!isEmpty()){
                                switchEntry?.isChecked=lastFenceEntry
                            }else{
                                fenceEntry=!fenceEntry
                            }
                        }
                }
            }
        }
        // Mirrors the entry handler. Entry is sent from the cached fenceEntry, and exit as the
        // inverse of the previous fenceExit. For example, with both flags true, "1" and "0" are
        // sent and, on success, fenceExit becomes false.
        switchExit?.setOnClickListener {
            val hashMap = HashMap<String, String>()
            val lastFenceExit = fenceExit

            if (switchEntry?.isChecked != true && switchExit?.isChecked != true){
                switchExit?.isChecked=true
                val string = resources.getString(R.string.cm_FenceAtLeastOneError)
                Toast.makeText(requireActivity(),string, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val entryValue = if (fenceEntry) "1" else "0"
            val exitValue = if (!lastFenceExit) "1" else "0"
            hashMap.put("4.34.85",entryValue)
            hashMap.put("4.38.85",exitValue)
            cameraEntity?.did?.apply {
                lifecycleScope.launch {
                    settingViewModel.writeResourceKotlin(this@apply,hashMap)
                        .apply {
                            if (!isSuccess()&&!isEmpty()){
                                // On failure fenceExit has not been flipped yet, so it still holds
                                // the old value the box returns to.
                                switchExit?.isChecked=fenceExit
                            }else{
                                fenceExit=!fenceExit
                            }
                        }
                }
            }

        }
        // Runs last, once the listeners are in place, so the device values replace the default
        // checked state.
        querySwitchStatus()
    }

    /**
     * Reads both switch keys from the device inside the lifecycle scope. A success or empty result
     * with a non-empty list updates fenceEntry and fenceExit, where only the value "1" means on,
     * and then refreshes the checkboxes. A missing or empty list ends the coroutine and keeps the
     * current flags. Items with any other key are ignored.
     */
    fun querySwitchStatus(
    ) {
        lifecycleScope.launch {
            val fmtArr = arrayListOf("4.34.85","4.38.85")
            cameraEntity?.did?.apply {
                settingViewModel.queryResourceKotlin(this,fmtArr)
                    .apply {
                        if (isSuccess()||isEmpty()) {
                            (data as? ReadPointValueRespondEntity)?.data?.apply {
                                if (isNullOrEmpty())return@launch
                                forEach {
                                    if ("4.34.85"==it?.dataKey){
                                        fenceEntry = "1"==it?.value
                                    }else if ("4.38.85"==it?.dataKey){
                                        fenceExit = "1"==it?.value
                                    }
                                }
                                notifySwitchUI()
                            }
                        }
                    }
            }
        }

    }
    /**
     * Pushes the cached flags into the checkboxes. A checkbox that has not been found yet is
     * skipped.
     */
    private fun notifySwitchUI() {
        switchExit?.isChecked = fenceExit
        switchEntry?.isChecked = fenceEntry
    }

    /**
     * Picks the frame ratio from the model. G400 is checked first and passes "4:4", G4Pro passes
     * "4:3", and any other model passes "16:9". The choice runs in a post on framelayout, so it
     * waits for the view's message queue.
     */
    fun resolution() {
        val model = cameraEntity?.model
        val isG400 = CameraConfig.isG400Camera(model)
        val isG4Pro = CameraConfig.isG4ProCamera(model)
        
        // 添加调试日志
        android.util.Log.d("FenceAreaFragment", "Camera model: $model")
        android.util.Log.d("FenceAreaFragment", "isG400: $isG400, isG4Pro: $isG4Pro")
        
        framelayout?.post {
            when {
                isG400 -> {
                    android.util.Log.d("FenceAreaFragment", "Setting aspect ratio to 4:3")
                    setFrameLayoutAspectRatio("4:4")
                }
                isG4Pro -> {
                    setFrameLayoutAspectRatio("4:3")
                }
                else -> {
                    android.util.Log.d("FenceAreaFragment", "Setting aspect ratio to 16:9")
                    setFrameLayoutAspectRatio("16:9") // 其他设置为16:9比例
                }
            }
        }
    }
    
    /**
     * Applies the ratio only when the frame sits in a ConstraintLayout. The params are reassigned
     * and a layout is requested so the new dimensionRatio takes effect. Any other params type is
     * logged and left unchanged, and nothing happens if framelayout was never found.
     */
    private fun setFrameLayoutAspectRatio(aspectRatio: String) {

        android.util.Log.d("FenceAreaFragment", "setFrameLayoutAspectRatio called with: $aspectRatio")
        framelayout?.let { frameLayout ->
            frameLayout.post {
                val layoutParams = frameLayout.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    android.util.Log.d("FenceAreaFragment", "Before setting - dimensionRatio: ${layoutParams.dimensionRatio}")
                    
                    // 设置宽高比属性
                    layoutParams.dimensionRatio = aspectRatio
                    
                    android.util.Log.d("FenceAreaFragment", "After setting - dimensionRatio: ${layoutParams.dimensionRatio}")
                    
                    // 重新应用布局参数
                    frameLayout.layoutParams = layoutParams
                    
                    // 强制重新布局
                    frameLayout.requestLayout()
                    android.util.Log.d("FenceAreaFragment", "LayoutParams applied successfully")
                } else {
                    android.util.Log.e("FenceAreaFragment", "Failed to get LayoutParams - layoutParams is null")
                }
            }
        }
    }


    /**
     * Latest rendering and seeking values from the player state. Either one being true enables the
     * toolbar button.
     */
    private var rendering: Boolean = false
    private fun setRendering(rendering: Boolean) {
        this.rendering = rendering
        changeBtnEnableState()
    }

    private var seeking: Boolean = false
    private fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
        changeBtnEnableState()
    }

}
