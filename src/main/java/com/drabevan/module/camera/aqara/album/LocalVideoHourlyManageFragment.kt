/*
 * Shows one hour of a camera's local recordings in a three-column grid with full-width header
 * rows, and lets the user pick clips and queue them for download. Time slots arrive through a view
 * model shared with the root fragment: the observer sorts them into adapter items, and each
 * checkbox change is copied into the view model's selectedTimeSlots. The fields editMode and
 * selectAll hold the page's selection state, updateSelectUi draws it on screen, and
 * resetSelectState is the one path back to plain browsing. A download turns the selected slots
 * into DownloadTask records, passes them to the view model and shows a popup that links to the
 * download page. ARouter injection in onCreate has to run before initMediaPlayer, because the
 * player key is built from cameraEntity.
 */
package com.drabevan.module.camera.aqara.album

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DateUtil
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.db.entity.DownloadTask
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.entity.LocalDetailsVideoEntity
import com.drabevan.module.camera.event.DevicePropChangeEvent
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.ui.adapter.StickyHeadersGridLayoutManager
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.viewmodel.CameraLocalVideosViewModel
import com.drabevan.module.p2p.entity.TimeSlot
import com.drabevan.module.player.PlayerContext
import kotlin.jvm.JvmField
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 本地录像管理页面
 */
@Route(path = "/lm_camera/AQARA_LOCAL_VIDEOS_HOURLY_FRAGMENT")
class LocalVideoHourlyManageFragment : BaseFragment(){

    /**
     * Scoped to the fragment returned by CommonUtils.findRootFragment rather than to this page, so
     * every fragment that resolves the same root shares this instance, including its
     * selectedTimeSlots and LiveData.
     */
    internal val cameraLocalVideosViewModel by viewModels<CameraLocalVideosViewModel>(
        ownerProducer = {
            CommonUtils.findRootFragment(this)
        }
    )

    /**
     * Created once in initMediaPlayer. It is read only for its playerId when downloading and for
     * its record data in updateEmptyView.
     */
    private var mediaCodecPlayer: PlayerContext? = null

    private val localVideoAdapter by lazy {
        // Receives the toggled item and two further arguments that are ignored. The item's
        // userData is cast to TimeSlot, the same cast the select-all branch makes, so adapter rows
        // are expected to carry a TimeSlot there.
        LocalVideoListAdapter { item: ItemEntity<*>, _: Int, _: Boolean ->
            //单个条目勾选状态变化时同步已选列表
            val timeSlot = item.userData as TimeSlot
            if (item.isSelected) {
                cameraLocalVideosViewModel.selectedTimeSlots.add(timeSlot)
            } else {
                cameraLocalVideosViewModel.selectedTimeSlots.remove(timeSlot)
                // Unchecking any item drops selectAll so the header offers select all again.
                // Checking the last unchecked item does not set it back to true.
                selectAll = false
            }
            updateSelectUi()
        }
    }

    //是否处于编辑模式
    private var editMode = false

    //是否全选
    var selectAll = false

    @JvmField
    @Autowired(name = "key_camera_entity")
    var cameraEntity: CameraEntity? = null

    /**
     * Read as epoch milliseconds by the date formatter in initData. It stays 0 if the route
     * supplied no value.
     */
    @JvmField
    @Autowired(name = "key_hourly_timestamp")
    var hourlyTimestamp: Long = 0

    val albumUtils by lazy { AlbumUtils() }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_local_video_hourly_manage
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Runs first so the RecyclerView has its layout manager and adapter before any LiveData
        // emission fills the adapter.
        initAdapter()

        // SimpleDateFormat.format accepts a Long as epoch milliseconds, so the title shows the
        // month, day and time of that instant.
        val formattedDate = DateUtil.newSimpleDateFormat("MM/dd HH:mm:ss").format(hourlyTimestamp)

        view?.run {
            findViewById<TextView>(R.id.tv_title)?.text = formattedDate

            findViewById<FrameLayout>(R.id.iv_back)?.run {
                clickWithFilter {
                    onBackPressedSupport()
                }
            }

            //编辑 or 全选
            findViewById<FrameLayout>(R.id.fl_edit)?.run {
                clickWithFilter {
                    // The first tap only enters edit mode with an empty selection. Later taps
                    // toggle between selecting and clearing everything.
                    if (!editMode) {
                        //进入编辑模式
                        editMode = true
                        cameraLocalVideosViewModel.selectedTimeSlots.clear()
                    } else {
                        //在编辑模式点击全选
                        selectAll = !selectAll
                        localVideoAdapter.selectedAll(selectAll)

                        if (selectAll) {
                            // Only LocalDetailsVideoEntity rows are collected, so header rows are
                            // left out. The clear before addAll stops slots that were already
                            // chosen from appearing twice.
                            val list = localVideoAdapter.data
                                .filterIsInstance<LocalDetailsVideoEntity>()
                                .map { it.userData as TimeSlot }

                            cameraLocalVideosViewModel.selectedTimeSlots.clear()
                            cameraLocalVideosViewModel.selectedTimeSlots.addAll(list)
                        } else {
                            cameraLocalVideosViewModel.selectedTimeSlots.clear()
                        }
                    }
                    updateSelectUi()
                }
            }

            findViewById<ImageView>(R.id.iv_download)?.run {
                clickWithFilter {
                    downloadSelected()
                }
            }

            findViewById<TextView>(R.id.tv_collect_now)?.run {
                clickWithFilter {
                    downloadSelected()
                }
            }

            findViewById<TextView>(R.id.tv_download)?.run {
                clickWithFilter {
                    downloadSelected()
                }
            }

            //拦截底部栏点击
            findViewById<ConstraintLayout>(R.id.cl_edit_bottom_layout)?.run {
                clickWithFilter {
                }
            }

            //相机在线，设备正忙
            findViewById<TextView>(R.id.tv_refresh)?.run {
                clickWithFilter {
                    cameraLocalVideosViewModel.updateVideoState(true)
                }
            }
        }
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)

        cameraLocalVideosViewModel.hourlyTimeSlotLiveData.observe(this) { timeSlots ->
            if (!timeSlots.isNullOrEmpty()) {
                // Rows are ordered by ascending start second. A null or empty emission is ignored,
                // so the previous rows stay on screen.
                val sorted = timeSlots.sortedBy { it.startTimeSecond }
                val list = sorted.map { LocalDetailsVideoEntity(it) as ItemEntity<*> }
                localVideoAdapter.data.clear()
                localVideoAdapter.data.addAll(list)
                localVideoAdapter.notifyDataSetChanged()
            }
        }

        // A true value shows the list and resets any selection. A false value shows the empty or
        // busy view. The bottom edit bar is hidden in both cases.
        cameraLocalVideosViewModel.videoOnLiveData.observe(this) {
            if (it) {
                view?.findViewById<View>(R.id.rl_empty_view)?.visibility = View.GONE
                view?.findViewById<RecyclerView>(R.id.rv_view)?.visibility = View.VISIBLE
                view?.findViewById<ConstraintLayout>(R.id.cl_edit_bottom_layout)?.visibility = View.GONE

                // This also calls updateSelectUi, which hides the bottom bar again and turns off
                // the adapter's select mode.
                resetSelectState()
            } else {
                view?.findViewById<View>(R.id.rl_empty_view)?.visibility = View.VISIBLE
                view?.findViewById<RecyclerView>(R.id.rv_view)?.visibility = View.GONE
                view?.findViewById<ConstraintLayout>(R.id.cl_edit_bottom_layout)?.visibility = View.GONE

                updateEmptyView()
            }
        }

        cameraLocalVideosViewModel.videoDownloadFinishLivedata.observe(this) {
            // Compared with == true because the emitted value is a nullable Boolean, so null
            // counts as not finished.
            if (it == true) {
                //通知相册更新
                albumUtils.notifySystemAlbum(context)
            }
        }
    }

    /**
     * The back press is always consumed. In edit mode it only leaves edit mode, and a second press
     * pops the page.
     */
    override fun onBackPressedSupport(): Boolean {
        if (editMode) {
            resetSelectState()
        } else {
            pop()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        initMediaPlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the register call in onViewCreated, so the subscription follows the view's
        // lifecycle and a recreated view does not register twice.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    private fun getLayoutManager(): RecyclerView.LayoutManager {
        // Three columns per row. Sticky header positions span all 3, and clips take one cell each.
        val gridLayoutManager = StickyHeadersGridLayoutManager<LocalVideoListAdapter>(context, 3)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (localVideoAdapter.isStickyHeader(position)) 3 else 1
            }
        })
        return gridLayoutManager
    }

    private fun initAdapter() {
        view?.findViewById<RecyclerView>(R.id.rv_view)?.layoutManager = getLayoutManager()
        view?.findViewById<RecyclerView>(R.id.rv_view)?.adapter = localVideoAdapter
    }

    private fun initMediaPlayer() {
        AppLog.i(LocalVideoHourlyManageFragment::class.java, "GROUP_CAMERA_PLAYER", "initMediaPlayer() ")
        if (mediaCodecPlayer == null) {
            // The key joins the camera did with "playback_" plus the camera id. protocolType falls
            // back to 0 when no entity was injected.
            mediaCodecPlayer = PlayerManager.getOrCreatePlayer(
                requireContext(), cameraEntity?.protocolType ?: 0,
                PlayerKey(cameraEntity?.did, "playback_${cameraEntity?.id}")
            )
        }
    }

    private fun downloadSelected() {
        AppLog.i(LocalVideoHourlyManageFragment::class.java, "GROUP_CAMERA", "downloadSelected()|Start")

        // Runs before the empty check, so the view model receives the device did and player id
        // even when nothing is selected.
        cameraLocalVideosViewModel.updateInfo(cameraEntity?.did ?: "", mediaCodecPlayer?.player?.playerId)

        // An empty selection only shows a toast. No tasks are created and the edit state is kept.
        if (cameraLocalVideosViewModel.selectedTimeSlots.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.lm_select_local_video_ts_msg), Toast.LENGTH_SHORT).show()
        } else {
            // Each slot becomes one task with its times converted from seconds to milliseconds.
            // For example, a slot from 3600 to 3660 seconds gives timeStamp 3600000 and
            // videoLength 60000.
            val downloadTasks = cameraLocalVideosViewModel.selectedTimeSlots.map {
                DownloadTask(
                    cameraDid = cameraEntity?.did ?: "",
                    fileName = FormatUtils.formatYearMonthDayTime(it.startTimeSecond),
                    status = 2,
                    timeStamp = it.startTimeSecond * 1000,
                    videoLength = (it.endTimeSecond - it.startTimeSecond) * 1000
                )
            }

            AppLog.i(LocalVideoHourlyManageFragment::class.java, "GROUP_CAMERA", "downloadSelected()|tasks=${downloadTasks}")

            cameraLocalVideosViewModel.addTasks(downloadTasks)

            // Leaving edit mode clears the selection right after queueing, so another tap cannot
            // queue the same slots again.
            resetSelectState()

            // The message is the two strings joined by a full-width full stop, with "＞" appended
            // to suggest the popup can be tapped.
            showClickableToast("${getString(R.string.add_to_download_list)}。${getString(R.string.view_details) + "＞"}")
        }
    }

    private fun resetSelectState() {
        editMode = false
        selectAll = false
        cameraLocalVideosViewModel.selectedTimeSlots.clear()
        localVideoAdapter.selectedAll(false)
        updateSelectUi()
    }

    private fun updateEmptyView() {
        view?.findViewById<View>(R.id.rl_empty_view)?.visibility = View.VISIBLE

        // A false value means the camera is busy, so the page shows the busy image, the busy text
        // and the refresh button.
        if (cameraLocalVideosViewModel.videoOnLiveData.value == false) {
            view?.findViewById<ImageView>(R.id.iv_bg)?.setImageResource(R.drawable.lm_camera_video_empty_icon_2)
            view?.findViewById<TextView>(R.id.tv_refresh)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.lm_device_busy)
        } else {
            // When the player has no record data, the page shows the no-recording image and text
            // and hides refresh. When data is present, the views are left as they are.
            val itemEntities = mediaCodecPlayer?.playerState?.recordDataLiveData()?.value
            if (itemEntities.isNullOrEmpty()) {
                view?.findViewById<ImageView>(R.id.iv_bg)?.setImageResource(R.drawable.lm_camera_video_empty_icon)
                view?.findViewById<TextView>(R.id.tv_refresh)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.tv_empty)?.text = getString(R.string.camera_no_record_video)
            }
        }
    }

    internal fun updateSelectUi() {
        // Edit mode swaps the edit icon for the select-all or deselect-all label, shows the bottom
        // action bar and switches the adapter into checkbox mode.
        if (editMode) {
            view?.findViewById<ImageView>(R.id.tv_collect)?.setBackgroundResource(R.drawable.lm_camera_collect_email_selector_2)
            view?.findViewById<ImageView>(R.id.iv_edit)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tv_edit_status)?.visibility = View.VISIBLE

            if (selectAll) {
                view?.findViewById<TextView>(R.id.tv_edit_status)?.text = getString(R.string.lm_disselect_all)
            } else {
                view?.findViewById<TextView>(R.id.tv_edit_status)?.text = getString(R.string.lm_select_all)
            }

            localVideoAdapter.notifyChangeToSelectMode(true)
            view?.findViewById<ConstraintLayout>(R.id.cl_edit_bottom_layout)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<ImageView>(R.id.tv_collect)?.setBackgroundResource(R.drawable.camera_collection_ico)
            view?.findViewById<ImageView>(R.id.iv_edit)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_edit_status)?.visibility = View.GONE
            view?.findViewById<ConstraintLayout>(R.id.cl_edit_bottom_layout)?.visibility = View.GONE

            localVideoAdapter.notifyChangeToSelectMode(false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun showClickableToast(message: String) {
        val inflater = LayoutInflater.from(context)
        val popupView = inflater.inflate(R.layout.toast_clickable, null)

        val messageText: TextView = popupView.findViewById(R.id.tv_title)
        messageText.text = message

        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = false
        popupWindow.isFocusable = false

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0)

        // Tapping the popup closes it and pushes the download list page, passing the same camera
        // entity.
        popupWindow.contentView.setOnClickListener {
            popupWindow.dismiss()
            val fragment = ARouter.getInstance()
                .build("/lm_camera/AQARA_LOCAL_VIDEOS_DOWNLOAD_FRAGMENT")
                .withParcelable("key_camera_entity", cameraEntity)
                .navigation() as ISupportFragment
            start(fragment)
        }

        // Closes the popup after 2000 ms. If the fragment has no view at this point, the timed
        // close is never scheduled.
        view?.postDelayed({
            popupWindow.dismiss()
        }, 2000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        event.did?.let {
            if (it == cameraEntity?.did) {
                when (event.attr) {
                    "set_video" -> {
                        cameraLocalVideosViewModel.queryCameraState()
                    }
                }
            }
        }
    }
}
