/*
 * Shows a camera's live card above a controller child fragment so the user can aim the camera,
 * pick a preset position, confirm the current position, or delete the saved cruise point. State
 * comes through a ControllerViewModel shared at the root-fragment level; its LiveData results
 * close the page or show a toast. Player seeking/rendering LiveData drives changeBtnEnableState.
 * That method unlocks the controls and, once per instance, applies the saved pointer. Player
 * references are retained per PlayerKey in playerKeySet when the card binds and released on unbind
 * or in onDestroy.
 */
package com.drabevan.module.camera.setting

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.CameraManualStartEventListener
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.PresetPositionListDialogFragment
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.ui.dialog.OnClickListener
import com.drabevan.module.camera.ui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.player.PlayerContext

class PreviewCameraFragmentV2 : BaseFragment() {

    /**
     * Built lazily so the shared adapter is ready first. The refresh callback reloads the list and
     * passes !complete to updateRefreshing, so the spinner stays visible until the reload reports
     * completion.
     */
    private val presetPositionListDialog: PresetPositionListDialogFragment by lazy {
        PresetPositionListDialogFragment(controllerViewModel.adapter) {
            // 刷新预置点列表
            controllerViewModel.updatePresetPositionList { complete ->
                presetPositionListDialog.updateRefreshing(!complete)
            }
        }
    }

    /**
     * The owner is the root fragment from CommonUtils.findRootFragment, so any fragment using that
     * same owner gets this same ControllerViewModel instance.
     */
    private val controllerViewModel by viewModels<ControllerViewModel>({ CommonUtils.findRootFragment(this) })

    private var container: FrameLayout? = null

    private var cameraEntity: CameraEntity? = null

    private var cardView: AqaraCameraCardView? = null

    private var titleStr: String? = null
    private var desc: String? = null
    private var tvDesc: TextView? = null
    private var tvPresetPst: TextView? = null
    private var tvConfirm: TextView? = null
    /**
     * seeking and rendering mirror the player state; either being true unlocks the controls.
     */
    private var seeking = false
    private var rendering = false
    /**
     * Set after the first attempt to apply the saved pointer, so that attempt happens at most once
     * per fragment instance.
     */
    private var changed = false
    private var disableView: View? = null

    /**
     * Keys this fragment has retained through PlayerManager; membership keeps retain and release
     * paired one-to-one.
     */
    val playerKeySet = mutableSetOf<PlayerKey>()
    var mDeleteDialog: SecondaryConfirmationDialog? = null

    companion object {

        const val KEY_ENTITY = "camera_entity"
        const val KEY_TITLE = "camera_title"
        const val KEY_TEXT_DESC = "camera_desc"

        /**
         * Arguments are read back in onViewCreated under the same keys. A null fragment means
         * nothing is started.
         */
        fun launch(fragment: BaseSupportFragment?, cameraEntity: CameraEntity, title:String, desc:String) {
            val bundle = Bundle()
            val previewFragment = PreviewCameraFragmentV2()
            bundle.putParcelable(KEY_ENTITY, cameraEntity)
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_TEXT_DESC, desc)
            previewFragment.arguments = bundle
            fragment?.start(previewFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cameraEntity = arguments?.getParcelable(KEY_ENTITY)
        // Initialises the shared model only when did is still empty, so an already initialised
        // model is not reset.
        if (controllerViewModel.did.isEmpty()) {
            cameraEntity?.let {
                val did = it.did
                val model = it.model
                controllerViewModel.initViewModel(did, model)
            }
        }

        titleStr = arguments?.getString(KEY_TITLE)
        desc = arguments?.getString(KEY_TEXT_DESC)
        titleStr?.apply { setTitle(this) }
        tvDesc = view.findViewById(R.id.tvDesc)
        tvDesc?.text = desc
        tvPresetPst = view.findViewById(R.id.tvPresetPst)

        tvPresetPst?.setOnClickListener {
            showPresetPositionDialog()
        }

        tvConfirm = view.findViewById(R.id.tvConfirm)
        tvConfirm?.setOnClickListener {
            controllerViewModel.getCurrentPosition()
        }
        // Observing with viewLifecycleOwner ties these updates to the view. Without an entity
        // there is no key, no player context, and nothing is observed.
        createPlayerIfNeed()?.apply {
            playerState?.seekingLiveData()?.observe(viewLifecycleOwner) { isSeeking ->
                setSeeking(isSeeking)
            }

            playerState?.renderingLiveData()?.observe(viewLifecycleOwner) { isRendering ->
                setRendering(isRendering)
            }
        }
        ivTitleBarRight = view.findViewById(R.id.iv_title_bar_right)
        ivTitleBarRight?.apply {
            // The delete icon appears only when a current pointer value exists (non-null and
            // non-empty).
            visibility = if (controllerViewModel.singleCurrentPointerLiveEvent.value.isNullOrEmpty()) {
                View.GONE
            }else {
                View.VISIBLE
            }
        }
        ivTitleBarRight?.setOnClickListener {
            showDeleteDialog()
        }
        disableView = view.findViewById(R.id.disableView)
        // The empty listener makes the overlay clickable, so it consumes taps meant for the
        // controls beneath while it is visible.
        disableView?.setOnClickListener {

        }

        cardView = view.findViewById(R.id.card_view)
        cardView?.setActionListener(object: AqaraCameraCardView.ActionListener {
            // The card's navigation actions are no-ops here, and the boolean callbacks return
            // false, except for the offline-help jump.
            override fun onGoToCameraConfigPage() {

            }

            override fun onGoToDetailPage(entity: CameraEntity?): Boolean {
                return false
            }

            override fun onGoToOfflineHelpPage() {
                JumpToPageUtil.jumpToDeviceOfflinePage(cameraEntity?.did, cameraEntity?.model)
            }

            override fun onLongClick(view: View?): Boolean {
                return false
            }
        })

        // Playback, full-screen and storage-state features of the card are switched off on this
        // page.
        cardView?.setPlaybackEnable(false)
        cardView?.setFullScreenEnable(false)
        cardView?.setStorageStateEnable(false)


        //同步状态与视频一致
        cardView?.setStartEventListener(object : CameraManualStartEventListener {
            // Retains a player only for a key not already in the set, so repeated binds never
            // retain twice. Null keys are ignored.
            override fun bind(key: PlayerKey?) {
                if (!playerKeySet.contains(key)) {
                    key?.let { playerKeySet.add(it) }
                    key?.let { PlayerManager.retainPlayer(it) }
                }
            }

            // Releases only keys that an earlier bind retained, which avoids releasing a reference
            // this fragment never took.
            override fun unbind(key: PlayerKey?) {
                if (playerKeySet.contains(key)) {
                    playerKeySet.remove(key)
                    key?.let { PlayerManager.releasePlayerRef(it) }
                }
            }

        })

        cardView?.setCameraEntity(cameraEntity)

        container = view.findViewById(R.id.container)
        // The controller child fragment is loaded only when an entity arrived in the arguments.
        cameraEntity?.let {
            val fragment = SimpleControllerFragment.newInstance(it)
            loadRootFragment(R.id.container, fragment)
        }
    }

    /**
     * Reuses an existing player context for the key and creates one through getOrCreatePlayer only
     * if none exists. It returns null when the entity, and therefore the key, is missing.
     */
    private fun createPlayerIfNeed(): PlayerContext? {
        AppLog.i(PreviewCameraFragmentV2::class.java, "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ")
        var playerContext: PlayerContext? = null
        getPlayerKey()?.let {
            playerContext = PlayerManager.getPlayerContext(it)
            if (playerContext == null) {
                cameraEntity?.apply {
                    playerContext = PlayerManager.getOrCreatePlayer(requireContext(), protocolType, it)
                }
            }
        }
        return playerContext
    }

    private fun getPlayerKey(): PlayerKey? {
        cameraEntity?.let {
            // A key is built from the entity's did and id.
            return PlayerKey(it.did, it.id)
        }
        return null
    }

    private fun setRendering(rendering: Boolean) {
        this.rendering = rendering
        changeBtnEnableState()
    }

    private fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
        changeBtnEnableState()
    }

    // The controls are usable only while the player is seeking or rendering
    private fun changeBtnEnableState() {
        if (seeking || rendering) {
            ivTitleBarRight?.isEnabled = true
            ivTitleBarRight?.alpha = 1.0f
            disableView?.visibility = View.GONE
            // Unlocking is also the point where the saved pointer is applied, because the camera
            // is then producing video.
            changePositionIfNeed()
        } else {
            ivTitleBarRight?.isEnabled = false
            ivTitleBarRight?.alpha = 0.2f
            disableView?.visibility = View.VISIBLE
        }
    }

    /**
     * changed is set even when the value is null or empty. For example, if the first rendering
     * event arrives with a value of "", nothing is sent and later events never retry.
     */
    private fun changePositionIfNeed() {
        if (changed) {
            return
        }
        controllerViewModel.singleCurrentPointerLiveEvent.value?.apply {
            if (this.isNotEmpty()) {
                controllerViewModel.changeCurrentPosition(this)
            }
        }
        changed = true
    }

    override fun onPause() {
        super.onPause()
        playerKeySet.forEach {
            val playerContext = PlayerManager.getPlayerContext(it)
            playerContext?.player?.resume()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each key still in the set was retained once in bind, so one release per key balances the
        // count.
        playerKeySet.forEach {
            PlayerManager.releasePlayerRef(it)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // A successful current-position request ends this page by pressing back.
        controllerViewModel.getCurrentPositionRespondLiveData.observe(viewLifecycleOwner, Observer { data ->
            if (data.isSuccess) {
                activity?.onBackPressed()
            }
        })
        // A successful position change is reported with a short toast.
        controllerViewModel.changeCurrentPositionRespondLiveData.observe(viewLifecycleOwner, Observer { data ->
            if (data.isSuccess) {
                Toast.makeText(context, getString(R.string.set_position_success), Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_preview_camera_v2
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    private fun showPresetPositionDialog() {
        controllerViewModel.adapter.apply {
            // The style is set on the shared adapter before the isAdded check, so it is applied
            // even when the dialog is already showing.
            style = 1
        }
        // Returns early if the dialog is already added, which prevents showing the same instance
        // twice.
        if (presetPositionListDialog.isAdded) return
        // showNow runs the transaction immediately, so the button setters below act on an attached
        // dialog.
        presetPositionListDialog.showNow(childFragmentManager,"presetListDialog")
        presetPositionListDialog.setShowAddButton(false)
        presetPositionListDialog.setShowEditButton(false)
        controllerViewModel.updatePresetPositionList()
    }

    private var ivTitleBarRight: ImageView? = null

    private fun showDeleteDialog() {
        // Any dialog still added is dismissed before a new one is built, so only one is on screen.
        if (mDeleteDialog != null && mDeleteDialog!!.isAdded) {
            mDeleteDialog?.dismiss()
        }
        var title = resources.getString(R.string.delete_cruise_point)
        mDeleteDialog = SecondaryConfirmationDialog()
                .setTitle(title)
                .setCancelClickListener(getString(R.string.app_cancel)
                ) { dialog: DialogFragment, tag: String? -> mDeleteDialog?.dismiss() }
                .setConfirmClickListener(getString(R.string.com_delete), OnClickListener { dialog: DialogFragment, tag: String? ->
                    mDeleteDialog?.dismissAllowingStateLoss()
                    // Storing "" makes the pointer count as absent. The icon check and
                    // changePositionIfNeed both treat an empty value as nothing to apply.
                    controllerViewModel.singleCurrentPointerLiveEvent.value = ""
                    activity?.onBackPressed()
                })
        mDeleteDialog?.apply {
            // The dialog is passed to DialogUtils with bottom gravity before it is shown in the
            // child fragment manager.
            DialogUtils.INSTANCE.compatPadDialog(
                    this, this@PreviewCameraFragmentV2,
                    DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
            show(this@PreviewCameraFragmentV2.childFragmentManager, null)
        }
    }
}
