/*
 * Lets the user choose which cells of a camera's motion-detection grid are active while a camera
 * preview plays, then saves that choice as a device resource. The arguments give the device id,
 * the model, an optional resource key and the saved regions. initView sizes the grid and restores
 * the saved cells, and onViewCreated attaches a shared player whose seeking and rendering state
 * shows or hides the grid. The current selection is turned into a compact string, compared with
 * the original before the page is left, and written through the SettingViewModel when the title
 * bar's right button is pressed.
 */
package com.drabevan.module.camera.setting

import com.drabevan.module.camera.R

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.AqaraCameraCardView
import com.drabevan.module.camera.CameraManualStartEventListener
import com.drabevan.module.camera.config.LiveEventData
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.widget.SenceAreaView2
import com.drabevan.module.player.PlayerContext
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Arrays

/**
 * @Description: 区域移动侦测设置
 */
@Route(path = "/lm_camera/CAMERA_MOTION_DETECTION_AREA_FRAGMENT")
internal class MotionDetectionAreaFragment : BaseFragment(), TitleBar.OnLeftClickListener,
    TitleBar.OnRightClickListener {

    /**
     * Device id from the "did" argument, used for the camera entity, the offline help page and the
     * resource write.
     */
    private var mDid: String? = null

    private var mModel: String? = null
    private var mSenceAreaView: SenceAreaView2? = null
    private var cardView: AqaraCameraCardView? = null
    /**
     * Raw "regions" argument, kept unchanged as the baseline that checkRegionIsChanged compares
     * the grid against as text.
     */
    private var originRegions: String? = null

    /**
     * Scoped to the fragment returned by CommonUtils.findRootFragment, so other fragments under
     * that root share this instance.
     */
    private val settingViewModel by viewModels<SettingViewModel>({ CommonUtils.findRootFragment(this) })
    var cameraEntity: CameraEntity? = null
    /**
     * Latest values pushed by the player's LiveData; changeBtnEnableState reads both flags
     * together.
     */
    private var seeking = false
    private var rendering = false
    var customAlertDialog: CustomAlertDialog? = null
    /**
     * Keys this fragment has retained in PlayerManager. bind adds a key and retains it once, and
     * unbind or onDestroy releases it, so each retain is paired with one release.
     */
    val playerKeySet = mutableSetOf<PlayerKey>()
    /**
     * Resource key used when saving; null or empty falls back to "detection".
     */
    private var dataKey:String? = null
    companion object {
        /**
         * Overload without a data key, so a save from this instance writes under "detection".
         */
        fun newInstance(
            did: String?,
            model: String?,
            regions: String?
        ): MotionDetectionAreaFragment {
            val mFragment = MotionDetectionAreaFragment()
            val args = Bundle()
            args.putString("did", did)
            args.putString("model", model)
            args.putString("regions", regions)
            mFragment.arguments = args
            return mFragment
        }

        /**
         * Only this overload is exposed as a static method to Java callers.
         */
        @JvmStatic
        fun newInstance(
            did: String?,
            model: String?,
            dataKey: String?,
            regions: String?
        ): MotionDetectionAreaFragment {
            val mFragment = MotionDetectionAreaFragment()
            val args = Bundle()
            args.putString("did", did)
            args.putString("model", model)
            args.putString("regions", regions)
            args.putString("dataKey", dataKey)
            mFragment.arguments = args
            return mFragment
        }
    }

    override fun getResLayoutId(): Int{
        return R.layout.camera_fragment_motion_detection_area
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only did, model and dataKey are read here; "regions" is read later in initView.
        if (arguments != null) {
            mDid = requireArguments().getString("did")
            mModel = requireArguments().getString("model")
            dataKey = requireArguments().getString("dataKey")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.camera_fragment_motion_detection_area, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Must be set before createPlayerIfNeed, because getPlayerKey builds the key from this
        // entity and returns null without it.
        cameraEntity = CameraEntity(mDid, mModel, "")
        // Observers are bound to viewLifecycleOwner, so they stop delivering updates when the view
        // is destroyed.
        createPlayerIfNeed()?.run {
            playerState?.seekingLiveData()?.observe(viewLifecycleOwner) { setSeeking(it) }
            playerState?.renderingLiveData()?.observe(viewLifecycleOwner) { setRendering(it) }
        }
        cardView = view?.findViewById(R.id.camera_thumbnail_view)
        cardView?.setActionListener(object : AqaraCameraCardView.ActionListener {

            override fun onGoToDetailPage(cameraEntity: CameraEntity?): Boolean {
                return false
            }

            override fun onGoToOfflineHelpPage() {
                JumpToPageUtil.jumpToDeviceOfflinePage(
                    this@MotionDetectionAreaFragment.cameraEntity?.did,
                    this@MotionDetectionAreaFragment.cameraEntity?.model
                )
            }

            override fun onGoToCameraConfigPage() {
            }

            override fun onLongClick(view: View?): Boolean {
                return false
            }

        })
        // Playback, full screen and storage status are switched off, so the card serves only as a
        // preview behind the grid.
        cardView?.setPlaybackEnable(false)
        cardView?.setFullScreenEnable(false)
        cardView?.setStorageStateEnable(false)
        cardView?.setSupportAdaptiveDimensionRatio(true)
        cardView?.setStartEventListener(object : CameraManualStartEventListener {
            override fun bind(playerKey: PlayerKey?) {
                // The membership check stops a repeated bind for the same key from retaining the
                // player twice.
                if (!playerKeySet.contains(playerKey)) {
                    playerKey?.let { playerKeySet.add(it) }
                    PlayerManager.retainPlayer(playerKey!!)

                }
            }

            override fun unbind(playerKey: PlayerKey?) {
                // Only keys that this fragment retained are released, so an unbind for an unknown
                // key does nothing.
                if (playerKeySet.contains(playerKey)) {
                    playerKeySet.remove(playerKey)
                    PlayerManager.releasePlayerRef(playerKey!!)
                }
            }

        })
        cardView?.setCameraEntity(cameraEntity)
    }

    /**
     * Returning true consumes the back press and keeps the fragment open while the dialog asks for
     * confirmation.
     */
    override fun onBackPressedSupport(): Boolean {
        if (checkRegionIsChanged()) {
            noticeExit()
            return true
        }
        return super.onBackPressedSupport()
    }

    private fun checkRegionIsChanged(): Boolean {
        // Example: original "[1,0,0,1]" and grid cells 1,0,0,1 both give "[1,0,0,1]", so nothing
        // counts as changed.
        val currentRegion = getCurrentRegion()
        return !(TextUtils.equals(currentRegion,originRegions ))
    }

    private fun noticeExit() {
        // The dialog is built once and reused, and it is shown again only when it is not already
        // visible.
        if (customAlertDialog != null) {
            if (!customAlertDialog!!.isShowing) {
                customAlertDialog!!.show()
            }
            return
        }
        customAlertDialog = CustomAlertDialog.Builder(requireActivity())
            .title(getString(R.string.camera_exit_without_save))
            .contentGravity(Gravity.CENTER)
            .addLeftListener(
                getString(R.string.camera_cancel)
            ) { customAlertDialog?.dismiss() }
            .addRightListener(
                getString(R.string.camera_confirm)
            ) {
                // Confirming leaves without saving, so the grid edits are discarded.
                customAlertDialog?.dismiss()
                pop()
            }.build()
        customAlertDialog!!.show()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases every reference still recorded when the fragment is destroyed, covering keys
        // that never received an unbind.
        playerKeySet.forEach {
            PlayerManager.releasePlayerRef(it)
        }
    }

    /**
     * 获取当前的检测区域
     */
    private fun getCurrentRegion() :String{
        // Removing spaces turns a status like [1, 0, 1] into "[1,0,1]". The same string is used
        // for the change check and the saved payload.
        return Arrays.toString(mSenceAreaView!!.getAreaStatus()).replace(" ","")
    }

    private fun initView(view: View?) {
        view?.run {
            val mTitleBar = findViewById<TitleBar>(R.id.title_bar_title)
            mTitleBar.setTextViewRight(getString(R.string.camera_save))
            mTitleBar.setOnRightClickListener(this@MotionDetectionAreaFragment)
            mTitleBar.setOnLeftClickListener(this@MotionDetectionAreaFragment)
            mSenceAreaView = findViewById(R.id.sence_area_view)
            val isG400Camera = CameraConfig.isG400Camera(mModel)
            // Both layouts hold 24 cells: G400 models get 4 columns by 6 rows, and all other
            // models get 6 columns by 4 rows.
            val columnCount = if (isG400Camera) 4 else 6
            val rowCount = if (isG400Camera) 6 else 4
            (mSenceAreaView as SenceAreaView2).setSpanCount(
                columnCount, rowCount
            )
            if (arguments != null) {
                originRegions = requireArguments().getString("regions")
                var array: JSONArray? = null
                // Two formats are accepted: a bare array such as "[1,0,1]", or an object such as
                // {"detect_region":[1,0,1]}. If both parses fail, the error is logged and the grid
                // keeps its current state.
                try {
                    array = JSON.parseArray(originRegions)
                } catch (e: Exception) {
                    try {
                        array =
                            JSON.parseObject(originRegions).getJSONArray("detect_region")
                    } catch (ex: Exception) {
                        Logs.a(ex.message)
                    }
                }
                // An empty or missing array leaves the grid untouched. Otherwise each element is
                // read as an integer in index order.
                if (array != null && !array.isEmpty()) {
                    val status = IntArray(array.size)
                    for (i in status.indices) {
                        status[i] = array.getInteger(i)
                    }
                    (mSenceAreaView as SenceAreaView2).setAreaStatus(status)
                }
            }
        }

    }

    override fun onLeftClick() {
        // The same unsaved-change guard as the back press; without changes the fragment pops at
        // once.
        if (checkRegionIsChanged()) {
            noticeExit()
        } else {
            pop()
        }
    }

    override fun onPause() {
        super.onPause()
        playerKeySet.forEach {
            PlayerManager.getPlayerContext(it)?.player?.resume()
        }
    }


    private fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
        changeBtnEnableState()
    }

    private fun setRendering(rendering: Boolean) {
        this.rendering = rendering
        changeBtnEnableState()
    }

    private fun changeBtnEnableState() {
        // The grid is visible while either flag is true and is hidden only when the player is
        // neither seeking nor rendering.
        if (seeking || rendering) {
            mSenceAreaView?.visibility = View.VISIBLE
        } else {
            mSenceAreaView?.visibility = View.GONE
        }
    }

    /**
     * Reuses an existing player context for the key, or creates one when the entity has a protocol
     * type. It returns null when there is no key or no protocol type.
     */
    private fun createPlayerIfNeed(): PlayerContext? {
        AppLog.i(
            DetectionAreaFragment::class.java,
            "GROUP_CAMERA_PLAYER",
            "createPlayerIfNeed() "
        )
        val playerKey = getPlayerKey()
        if (playerKey != null) {
            var playerContext = PlayerManager.getPlayerContext(playerKey)
            if (playerContext == null) {
                playerContext =
                    cameraEntity?.protocolType?.let {
                        PlayerManager.getOrCreatePlayer(
                            requireContext(),
                            it,
                            playerKey
                        )
                    }
            }
            return playerContext
        }
        return null
    }

    private fun getPlayerKey(): PlayerKey? {
        // The key combines the entity's did and id.
        return cameraEntity?.run { PlayerKey(did, id) }
    }

    override fun onRightClick() {
        lifecycleScope.launch {
            // Gives a payload like {"detect_region":"[1,0,1]"}, where the region is stored as a
            // string value, not a nested array.
            val payload = JSONObject()
            payload.put("detect_region", getCurrentRegion())
            val map: MutableMap<String, String> = HashMap()
            val key = if (TextUtils.isEmpty(dataKey)) "detection" else dataKey
            map[key.toString()] = payload.toString()
            val privacyJavaResponse = settingViewModel.writeResourceKotlin(mDid.toString(), map)
            // The error toast appears only when the response is neither successful nor empty. An
            // empty response is treated as done, and the fragment pops.
            if (!privacyJavaResponse.isSuccess && !privacyJavaResponse.isEmpty) {
                Toast.makeText(
                    requireActivity(),
                    resources.getText(R.string.camera_have_an_error),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                pop()
            }
        }
        // Posted right after the coroutine is launched, so the refresh event goes out before the
        // write finishes and whatever its result.
        val eventData =
            LiveEventData("CAMERA_COMMOM_EVENT_REFRESH_DETECTION_DATA", "")
        LiveEventBus.get("CAMERA_COMMOM_EVENT_KEY", LiveEventData::class.java).post(eventData)
    }

}
