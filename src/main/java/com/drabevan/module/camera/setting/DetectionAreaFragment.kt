/*
 * Lets the user pick which cells of a rows-by-cols grid drawn over a live camera view count as the
 * detection area, then saves that choice. onCreate reads the camera, title, data key and grid size
 * from the arguments. initViewModel sets the starting region, either from a hex "detect_region"
 * JSON argument or from a view-model read, and also loads an optional grid of blocked cells.
 * onViewCreated connects the selection view, the card view and the player's seeking and rendering
 * states; together these decide whether the grid shows and whether Save is enabled. A successful
 * save posts a refresh event and closes the page.
 */
package com.drabevan.module.camera.setting

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.camera.log.AppLog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.CameraManualStartEventListener
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootFragment
import com.drabevan.module.camera.config.LiveEventData
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.ui.LmCameraDetectionAreaSelectionView
import com.drabevan.module.camera.utils.BoolArrayMapConverter
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.viewmodel.CameraDetectViewModel
import com.drabevan.module.player.PlayerContext

import org.json.JSONObject

@Route(path = "/lm_camera/AQARA_CAMERA_DETECT_AREA_FRAGMENT")
class DetectionAreaFragment : BaseFragment(), RootFragment {

    private var cameraEntity: CameraEntity? = null
    private var titleStr: String? = null
    private var gestureMutiplyAreaChooseView: LmCameraDetectionAreaSelectionView? = null
    /**
     * Baseline that edits are compared against. It is set once and never handed to the view
     * directly, only as a copy.
     */
    private var originRegion: Array<BooleanArray>? = null
    private var blockRegion: Array<BooleanArray>? = null
    /**
     * The defaults of 9 and 16 last only while arguments is null; onCreate overwrites both.
     */
    private var rows = 9
    private var cols = 16
    /**
     * Mirrors the player's rendering and seeking states; the grid and the Save button depend on
     * them.
     */
    private var rendering = false
    private var seeking = false
    private var cardView: AqaraCameraCardView? = null
    private var llNote: LinearLayout? = null
    private var dataKey: String? = null
    private var mExitDialog: CustomAlertDialog? = null

    /**
     * Scoped to whatever CommonUtils.findRootFragment returns, so the view model outlives this
     * page and is shared with that owner.
     */
    private val cameraDetectViewModel: CameraDetectViewModel by viewModels(ownerProducer = {
        CommonUtils.findRootFragment(this) })

    /**
     * Clones each row so that edits in the selection view cannot change originRegion; with a
     * shared array the dirty check would always find the grids equal.
     */
    private fun copyDeepArray(array: Array<BooleanArray>): Array<BooleanArray> {
        return Array(array.size) { array[it].clone() }
    }

    /**
     * Keys this page has retained through the card view; each one is released exactly once, either
     * in unbind or in onDestroy.
     */
    val playerKeySet = mutableSetOf<PlayerKey>()

    override fun getResLayoutId(): Int {
        return R.layout.fragment_camera_detection_area_setting
    }

    /**
     * Observing with viewLifecycleOwner means this must run after the view exists.
     */
    override fun initViewModel() {
        super.initViewModel()
        cameraEntity?.let {
            cameraDetectViewModel.initViewModel(it.did, it.model, rows, cols)
        }
        cameraDetectViewModel.regionDataLiveData.observe(viewLifecycleOwner) { region ->
            if (originRegion == null) {
                originRegion = region
                gestureMutiplyAreaChooseView?.selectedGrids = copyDeepArray(region!!)
            }
        }
        cameraDetectViewModel.saveRespondLiveData.observe(viewLifecycleOwner) { rsp ->
            if (rsp.isSuccess) {
                Toast.makeText(context, R.string.camera_detect_area_save_ok, Toast.LENGTH_SHORT).show()
                notifyNetData()
                pop()
            }
        }

        val detectJson = arguments?.getString(KEY_REGION)
        // A region passed as an argument skips the remote read; in that case onViewCreated pushes
        // it into the view.
        if (detectJson == null) {
            dataKey?.let { cameraDetectViewModel.readDetectRegion(it) }
        } else {
            parseDetectJson(detectJson)
        }
        parseBlockJson(arguments?.getString(KEY_BLOCK_REGION))
    }

    private fun parseBlockJson(json: String?) {
        val jsonObject = json?.let { JSONObject(it) }
        // A null argument leaves blockRegion null, which keeps the note hidden and no cells
        // blocked.
        if (jsonObject != null) {
            val hexStr = jsonObject.optString("detect_region")
            val converter = BoolArrayMapConverter()
            blockRegion = converter.hexToBoolArray(hexStr, rows, cols)
        }
    }

    private fun parseDetectJson(json: String?) {
        try {
            val jsonObject = json?.let { JSONObject(it) }
            if (jsonObject != null) {
                val hexStr = jsonObject.optString("detect_region")
                val converter = BoolArrayMapConverter()
                // If parsing throws, originRegion stays null, and no read is started for this
                // path.
                originRegion = converter.hexToBoolArray(hexStr, rows, cols)
            }
        }
        catch (e: Exception) {
            Logs.i("parseDetectJson()  ="+e.message)
        }
    }

    /**
     * Example: seeking=false, rendering=true and an unchanged grid gives a visible grid with Save
     * disabled at alpha 0.2.
     */
    private fun changeBtnEnableState() {
        if (seeking || rendering) {
            gestureMutiplyAreaChooseView?.visibility = View.VISIBLE
        }
        else{
            gestureMutiplyAreaChooseView?.visibility = View.GONE
        }

        // Saving is only possible while the video is shown and the selection differs from the original
        if ((seeking || rendering) && !originRegion.contentDeepEquals(gestureMutiplyAreaChooseView?.selectedGrids)) {
            tvToolbarRight?.isEnabled = true
            tvToolbarRight?.alpha = 1f
        } else {
            tvToolbarRight?.isEnabled = false
            tvToolbarRight?.alpha = 0.2f
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * Compares flattened copies. When both grids are null, both flatten to empty arrays and the
     * back press proceeds normally; any difference opens the save dialog and consumes the press.
     */
    override fun onBackPressedSupport(): Boolean {
        return if (convert2DTo1D(gestureMutiplyAreaChooseView?.selectedGrids).contentEquals(convert2DTo1D(originRegion))) {
            super.onBackPressedSupport()
        } else {
            showExitDialog()
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraEntity = arguments?.getParcelable(KEY_ENTITY)
        titleStr = arguments?.getString(KEY_TITLE)
        dataKey = arguments?.getString(KEY_DATA)
        // Bundle.getInt returns 0 for a missing key, so a missing key sets that dimension to 0.
        arguments?.run { rows = getInt(KEY_ROWS) }
        arguments?.run { cols = getInt(KEY_COLS) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleStr?.let { setTitle(it) }

        // Returns null when there is no camera entity; both flags then stay false, so the grid
        // stays hidden and Save stays disabled.
        createPlayerIfNeed()?.let {
            it.getPlayerState()?.seekingLiveData()?.observe(viewLifecycleOwner) {
                seeking = it
                changeBtnEnableState()
            }
            it.getPlayerState()?.renderingLiveData()?.observe(viewLifecycleOwner) {
                rendering = it
                changeBtnEnableState()
            }
        }

        gestureMutiplyAreaChooseView = view.findViewById(R.id.da_select_view)
        gestureMutiplyAreaChooseView?.setRowsCols(rows, cols)
        gestureMutiplyAreaChooseView?.setOnSelectedGridsChangedListener(object : LmCameraDetectionAreaSelectionView.OnSelectedGridsChangedListener {
            override fun onSelectedGridsChanged(selectedGrids: Array<BooleanArray>) {
                changeBtnEnableState()
            }
        })
        // Covers the argument-region path; regions from the view model arrive through the observer
        // instead.
        originRegion?.let { gestureMutiplyAreaChooseView?.selectedGrids = copyDeepArray(it) }
        blockRegion?.let { gestureMutiplyAreaChooseView?.blockedGrids = copyDeepArray(it) }
        llNote = view.findViewById(R.id.ll_note)
        if (blockRegion != null && llNote != null) {
            llNote?.visibility = View.VISIBLE
        }

        cardView = view.findViewById(R.id.cv_detection_area_cardview)
        cardView?.setActionListener(object : AqaraCameraCardView.ActionListener {
            // Navigation from the card is switched off on this page; only the offline-help action
            // does anything.
            override fun onGoToDetailPage(entity: CameraEntity?): Boolean = false
            override fun onGoToCameraConfigPage() {}
            override fun onLongClick(view: View?): Boolean = false
            override fun onGoToOfflineHelpPage() {
                JumpToPageUtil.jumpToDeviceOfflinePage(
                    cameraEntity?.did,
                    cameraEntity?.model)
            }
        })
        cardView?.setPlaybackEnable(false)
        cardView?.setFullScreenEnable(false)
        cardView?.setStorageStateEnable(false)
        cardView?.setSupportAdaptiveDimensionRatio(true)
        cardView?.setStartEventListener(object : CameraManualStartEventListener {
            override fun bind(key: PlayerKey?) {
                // Retains at most once per distinct key, so each retain can be matched by a single
                // release.
                if (!playerKeySet.contains(key)) {
                    key?.let { playerKeySet.add(it) }
                    PlayerManager.retainPlayer(key!!)
                }
            }

            override fun unbind(key: PlayerKey?) {
                if (key != null && playerKeySet.contains(key)) {
                    playerKeySet.remove(key)
                    PlayerManager.releasePlayerRef(key)
                }
            }
        })
        cardView?.setCameraEntity(cameraEntity)

        // The result comes back through saveRespondLiveData, which shows the toast and pops the
        // page.
        tvToolbarRight?.let {
            it.setOnClickListener {
                val data = dataKey
                if (data != null) {
                    val regions = gestureMutiplyAreaChooseView?.selectedGrids
                    if (regions != null) {
                        cameraDetectViewModel.writeDetectRegion(data, regions)
                    }
                }
            }
        }
    }

    /**
     * Reuses an existing player context for the key and otherwise creates one. Returns null when
     * there is no entity or the entity's protocolType is null.
     */
    private fun createPlayerIfNeed(): PlayerContext? {
        AppLog.i(
            DetectionAreaFragment::class.java,
            "GROUP_CAMERA_PLAYER",
            "createPlayerIfNeed() "
        )
        val key = getPlayerKey()
        return if (key == null) {
            null
        } else {
            return PlayerManager.getPlayerContext(key) ?: PlayerManager.getOrCreatePlayer(
                requireContext(),
                cameraEntity?.protocolType ?: return null,
                key
            )
        }
    }

    private fun getPlayerKey(): PlayerKey? {
        return cameraEntity?.let { PlayerKey(it.did, it.id) }
    }

    // Flattens the grid row by row into a single array
    fun convert2DTo1D(array: Array<BooleanArray>?): BooleanArray {
        if (array == null) return BooleanArray(0)
        // Example: a 9x16 grid gives an array of 144, with row r at indices r*16 to r*16+15.
        val result = BooleanArray(array.sumOf { it.size })
        var index = 0
        for (row in array) {
            for (value in row) {
                result[index++] = value
            }
        }
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every key still in the set, including keys that unbind never removed.
        playerKeySet.forEach { PlayerManager.releasePlayerRef(it) }
    }

    override fun onPause() {
        super.onPause()
        // Calls resume on the player of each retained key; keys that have no player context are
        // skipped through the null-safe call.
        playerKeySet.map { PlayerManager.getPlayerContext(it)?.player }.forEach {
            it?.resume()
        }
    }

    companion object {
        const val KEY_ENTITY = "camera_entity"
        const val KEY_TITLE = "camera_title"
        const val KEY_DATA = "data_key"
        const val KEY_REGION = "detect_region"
        const val KEY_BLOCK_REGION = "block_region"
        const val KEY_ROWS = "rows"
        const val KEY_COLS = "cols"

        /**
         * Packs the arguments that onCreate and initViewModel read. If detectRegion is null, the
         * page loads the region through dataKey instead.
         */
        fun launch(
            fragment: BaseSupportFragment?,
            cameraEntity: CameraEntity,
            dataKey: String,
            detectRegion: String?,
            title: String,
            rows: Int,
            cols: Int,
            blockRegion: String? = null
        ) {
            fragment?.start(
                DetectionAreaFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(KEY_ENTITY, cameraEntity)
                        putString(KEY_TITLE, title)
                        putString(KEY_DATA, dataKey)
                        putString(KEY_REGION, detectRegion)
                        putString(KEY_BLOCK_REGION, blockRegion)
                        putInt(KEY_ROWS, rows)
                        putInt(KEY_COLS, cols)
                    }
                })
        }
    }

    fun notifyNetData() {
        // Tells other listeners on the shared event key to reload detection data; the payload
        // string is empty.
        LiveEventBus.get("CAMERA_COMMOM_EVENT_KEY", LiveEventData::class.java)
            .post(LiveEventData("CAMERA_COMMOM_EVENT_REFRESH_DETECTION_DATA", ""))
    }

    fun showExitDialog() {
        // Dismisses any dialog already showing, so only one exit dialog is ever visible.
        if (mExitDialog != null && mExitDialog?.isShowing == true) {
            mExitDialog?.dismiss()
        }
        mExitDialog = CustomAlertDialog.Builder(_mActivity)
            .title(getString(R.string.camera_detect_area_save))
            .titleGravity(Gravity.CENTER)
            .addLeftListener(getString(R.string.camera_cancel)) {
                mExitDialog?.dismiss()
            }
            .addRightListener(getString(R.string.camera_save)) {
                // Save starts a write and closes only the dialog; the page itself closes when the
                // save-success observer fires.
                dataKey?.let { data ->
                    gestureMutiplyAreaChooseView?.selectedGrids?.let { cameraDetectViewModel.writeDetectRegion(data, it) }
                }
                mExitDialog?.dismiss()
            }
            .build()
        mExitDialog?.show()
    }
}
