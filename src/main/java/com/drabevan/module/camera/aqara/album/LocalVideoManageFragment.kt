/*
 * Shows a camera's locally stored recordings as a three-column grid, with one full-width title row
 * per day followed by one tile per hour of recording, newest first. Recording data comes from a
 * player obtained through PlayerManager, and the record LiveData observer turns it into adapter
 * rows in updateUi. Whether local video is on, plus the download counts, come from a view model
 * scoped to the root fragment, so it is shared with any sibling that scopes it the same way. A
 * calendar dialog and list scrolling keep latestTimeStamp and the header text in step, and back
 * presses are intercepted while downloads run.
 */
package com.drabevan.module.camera.aqara.album

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.camera.log.AppLog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.AqaraTitleItemEntity
import com.drabevan.module.camera.aqara.album.entity.HourlyRecordEntity
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.entity.LocalHourlyVideoEntity
import com.drabevan.module.camera.event.DevicePropChangeEvent
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.ui.CalendarDialogFragment
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.viewmodel.CameraLocalVideosViewModel
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.player.PlayerContext
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import kotlinx.coroutines.launch

@Route(path = "/lm_camera/AQARA_LOCAL_VIDEOS_FRAGMENT")
class LocalVideoManageFragment : BaseFragment() {

    //设备信息
    @JvmField
    @Autowired(name = "key_camera_entity")
    var cameraEntity: CameraEntity? = null
    /**
     * Created once in initMediaPlayer and never replaced, so every read of record data goes
     * through this same player; it stays null until initObserver runs.
     */
    private var mediaCodecPlayer: PlayerContext? = null

    private var secondaryConfirmationDialog: SecondaryConfirmationDialog? = null

    /**
     * Scoped to the root fragment rather than this one, so its state outlives this fragment and is
     * shared with other fragments that use the same root.
     */
    private val cameraLocalVideosViewModel: CameraLocalVideosViewModel by viewModels(ownerProducer = { CommonUtils.findRootFragment(this) })

    /**
     * Lazy so the callback can take this fragment; the layoutManager getter also reads it to find
     * header rows.
     */
    private val localVideoAdapter: LocalVideoListAdapter by lazy {
        LocalVideoListAdapter(LocalVideoAdapterCallback(this))
    }
    var calendarDialogFragment: CalendarDialogFragment? = null

    /**
     * Shared and mutated by every updateUi grouping pass, so it holds no meaningful value between
     * calls.
     */
    private val calendar = Calendar.getInstance()
    private var currentBottomTag = "bottom_calendar"
    /**
     * Date used to preselect the calendar; set to the newest day in updateUi and then moved by
     * scrolling to the first visible row.
     */
    private var latestTimeStamp = System.currentTimeMillis()

    //下载中总数
    private var downloadingCount = 0
    /**
     * Total download tasks from the view model; zero hides the download bar in updateDownloadInfo.
     */
    private var totalCount = 0
    /**
     * Anchors a dialog at the bottom: in landscape on the child fragment tagged currentBottomTag,
     * in portrait on the root fragment; if no parent is found, nothing is set up.
     */
    private fun showDialog(dialog: DialogFragment) {
        val parent = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            childFragmentManager.findFragmentByTag(currentBottomTag)
        } else {
            CommonUtils.findRootFragment(this)
        }
        parent?.let { root ->
            DialogUtils.INSTANCE.compatPadDialog(
                dialog,
                root,
                DialogUtils.CompatDialogBuilder()
                    .gravity(Gravity.BOTTOM)
            )
        }
    }

    /**
     * 显示确认框，停止所有下载
     */
    private fun showDialog() {
        // Any visible confirmation is closed first, but the instance is kept and reused, so it is
        // built only on the first call.
        secondaryConfirmationDialog?.dismiss()
        if (secondaryConfirmationDialog == null) {
            val confirmDialog = SecondaryConfirmationDialog()
            confirmDialog.setUIType(1000)
            confirmDialog.setGravity(Gravity.CENTER)
            confirmDialog.setTitle(getString(R.string.cancel_download_all))
            confirmDialog.setTitleGravity(Gravity.CENTER)
            // The confirm button, labelled with the cancel string, stops every download, tells
            // other listeners through STOP_DOWNLOAD_EVENT, then closes the loading dialog and pops
            // this fragment.
            confirmDialog.setConfirmClickListener(
                getString(R.string.cancel),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, tag: String?) {
                        cameraLocalVideosViewModel.stopAll()
                        LiveEventBus.get("STOP_DOWNLOAD_EVENT", Boolean::class.java)
                            .post(true)
                        showLoadingDialog()
                        // The dismiss and pop run in a coroutine tied to this fragment's
                        // lifecycle, so they are skipped if the fragment is already destroyed.
                        lifecycleScope.launch {
                            dismissDialog()
                            pop()
                        }
                    }
                }
            )
            secondaryConfirmationDialog = confirmDialog
        }
        secondaryConfirmationDialog?.show(childFragmentManager, "")
    }

    // 日期标题占满整行
    private val layoutManager: RecyclerView.LayoutManager
        get() {
            // Three columns per row; the span lookup below gives date header rows all three spans
            // so each day title fills a line.
            val manager = GridLayoutManager(context, 3)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (localVideoAdapter.isStickyHeader(position)) 3 else 1
            }
            return manager
        }

    /**
     * The key joins "playback_" with the entity id; with no entity, string concatenation turns the
     * null into the text "null".
     */
    private fun getPlayerKey() = PlayerKey(cameraEntity?.did, "playback_" + cameraEntity?.id)
    private fun initMediaPlayer() {
        AppLog.i(
            LocalVideoManageFragment::class.java,
            "GROUP_CAMERA_PLAYER",
            "initMediaPlayer() "
        )
        // Guarded so repeated initObserver calls reuse one player instead of asking PlayerManager
        // again.
        if (mediaCodecPlayer == null) {
            mediaCodecPlayer = PlayerManager.getOrCreatePlayer(
                requireContext(),
                cameraEntity?.protocolType ?: 0,
                getPlayerKey()
            )
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.module_camera_fragment_local_videos_manage
    }


    /**
     * Compares year and day of year in the default time zone, so two timestamps one minute either
     * side of local midnight count as different days.
     */
    private fun isSameDay(daySt: Long, daySc: Long): Boolean {
        val dateS = Calendar.getInstance()
        dateS.timeInMillis = daySt

        val dateC = Calendar.getInstance()
        dateC.timeInMillis = daySc

        return dateS.get(Calendar.YEAR) == dateC.get(Calendar.YEAR) &&
                dateS.get(Calendar.DAY_OF_YEAR) == dateC.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Scans the rows in order for the first date header on the given day and scrolls it to the
     * top; if no day matches, the list stays where it is.
     */
    private fun scrollToDate(daySc: Long) {
        var position = -1
        val dataList = localVideoAdapter.data
        for (i in dataList.indices) {
            val entity = dataList[i]
            if (entity is AqaraTitleItemEntity) {
                // A header without a timestamp is treated as today.
                if (isSameDay(
                        entity.userData ?: System.currentTimeMillis(),
                        daySc
                    )
                ) {
                    position = i
                    break
                }
            }
        }
        if (position == -1) return

        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_some)
        val gridManager = recyclerView?.layoutManager as GridLayoutManager
        gridManager.scrollToPositionWithOffset(position, 0)
    }

    /**
     * 日历控件
     * @param selectedTime : 默认选中时间戳
     * @param [timeSlots] : 按日期分组的录像记录
     */
    private fun showAlbumCalendarDialog(
        selectedTime: Long,
        timeSlots: List<RecordBeanDateWrapper>
    ) {
        // Any previous calendar is dismissed and a fresh one built, so only one listener is live
        // at a time.
        calendarDialogFragment?.dismiss()
        calendarDialogFragment = CalendarDialogFragment()
        calendarDialogFragment?.setOnDateSelectedListener(object : CalendarDialogFragment.OnDateSelectedListener {
            override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
                val calendar = Calendar.getInstance()
                // clear() zeroes every field, hour included, so the result is local midnight of
                // the picked day; only the day matters to scrollToDate.
                calendar.clear()
                // The month is reduced by one to map the CalendarDay month onto Calendar's
                // zero-based months, so a value of 3 selects index 2.
                calendar.set(date.year, date.month - 1, date.day)
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                scrollToDate(calendar.timeInMillis)
            }

            override fun onDialogDateLive() {

            }
        })
        // Marks a day only when it has at least one bean of type 0 longer than 1 and the day's own
        // type is not 2, which matches the filter updateUi uses for rows; seconds become
        // milliseconds, so 86400 becomes 86400000.
        val recordDays = timeSlots.mapNotNull {
            if (it.recordBeans.filter { timeSlot -> timeSlot.type == 0 && timeSlot.len > 1 }
                    .isNotEmpty() && it.type != 2) it.startDateSecond * 1000 else null
        }
        // The bottom anchoring is set up before show, which also receives the marked days and the
        // preselected time.
        showDialog(calendarDialogFragment!!)
        calendarDialogFragment?.show(childFragmentManager, recordDays, selectedTime)
    }


    /**
     * 更新下载数量
     */
    private fun updateDownloadInfo() {
        // With no tasks the bar is hidden; otherwise counts 2 and 5 are passed as the strings "2"
        // and "5" into the downloading format.
        if (totalCount == 0) {
            view?.findViewById<ConstraintLayout>(R.id.cl_download)?.visibility = View.GONE
        } else {
            view?.findViewById<ConstraintLayout>(R.id.cl_download)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_downloading)?.text = String.format(
                getString(R.string.downloading_n_k_st),
                downloadingCount.toString(),
                totalCount.toString()
            )
        }
    }

    private fun updateEmptyView() {
        // The empty panel is always shown here; the branches only choose its image and text.
        view?.findViewById<View>(R.id.cl_local_video_empty)?.visibility = View.VISIBLE
        // Only an explicit false counts as off; a null value falls through to the no-recordings
        // branch.
        if (cameraLocalVideosViewModel.videoOnLiveData.value == false) {
            view?.findViewById<ImageView>(R.id.iv_empty)?.setImageResource(R.drawable.ic_local_video_off_empty)
            view?.findViewById<View>(R.id.tv_open)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_empty)?.text =
                getString(R.string.home_camera_local_video_off)
        } else {
            val data = mediaCodecPlayer?.playerState?.recordDataLiveData()?.value
            // The no-recordings content is set only when the player has no record data; with data
            // present, the panel keeps whatever content it last had.
            if (data.isNullOrEmpty()) {
                view?.findViewById<ImageView>(R.id.iv_empty)?.setImageResource(R.drawable.new_pic_album_none_photo)
                view?.findViewById<View>(R.id.tv_open)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.tv_empty)?.text =
                    getString(R.string.ys_album_none_recorded_video)
            }
        }
    }

    /**
     * Expects days sorted newest first, as the record observer supplies them, so first() is the
     * newest day and latestTimeStamp starts there.
     */
    private fun updateUi(timeSlots: List<RecordBeanDateWrapper>?) {
        if (!timeSlots.isNullOrEmpty()) {


            view?.findViewById<LinearLayout>(R.id.ll_title)?.visibility = View.VISIBLE

            view?.findViewById<View>(R.id.cl_local_video_empty)?.visibility = View.GONE

            latestTimeStamp = timeSlots.first().startDateSecond * 1000

            val listData = mutableListOf<ItemEntity<*>>()
            timeSlots.forEach { timeSlot ->
                val realTimeSlots = timeSlot.recordBeans.filter { it.type == 0 && it.len > 1 }
                if (realTimeSlots.isEmpty()) return@forEach

                val aqaraTitleItemEntity = AqaraTitleItemEntity(
                    timeSlot.startDateSecond * 1000
                )
                listData.add(aqaraTitleItemEntity)


                // Groups beans by the start of their local hour: a start of 3725 seconds becomes
                // 3725000 ms and, in a zone with a whole-hour offset, truncates to 3600000, so all
                // beans in that hour share one tile.
                realTimeSlots.groupBy {
                    calendar.apply { timeInMillis = it.startTimeSecond * 1000 }
                        .apply { set(Calendar.MINUTE, 0) }
                        .apply { set(Calendar.SECOND, 0) }
                        .apply { set(Calendar.MILLISECOND, 0) }.timeInMillis
                }.map {
                    LocalHourlyVideoEntity(
                        HourlyRecordEntity(
                            it.key,
                            it.value.toMutableList()
                        )
                    )
                }.also { hourListItem ->
                    listData.addAll(hourListItem.sortedWith { p0, p1 ->
                        when {
                            (p0.userData?.timeStamp
                                ?: System.currentTimeMillis()) < (p1.userData?.timeStamp
                                ?: System.currentTimeMillis()) -> {
                                1
                            }

                            (p0.userData?.timeStamp
                                ?: System.currentTimeMillis()) > (p1.userData?.timeStamp
                                ?: System.currentTimeMillis()) -> {
                                -1
                            }

                            else -> {
                                0
                            }
                        }
                    })
                }
            }

            // The whole list is replaced and redrawn on every update; no row-level diff is done.
            localVideoAdapter.data.clear()
            localVideoAdapter.data.addAll(listData)
            localVideoAdapter.notifyDataSetChanged()


        } else {
            // Null or empty data hides the date header and falls back to the empty panel.
            view?.findViewById<LinearLayout>(R.id.ll_title)?.visibility = View.GONE
            updateEmptyView()
        }
    }


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        view?.findViewById<TextView>(R.id.tv_time)?.text = getString(R.string.ys_album_title)
        // The calendar opens on latestTimeStamp and marks days from the player's current record
        // data, or none if the player has not loaded any yet.
        view?.findViewById<TextView>(R.id.tv_time)?.clickWithFilter {
            showAlbumCalendarDialog(
                latestTimeStamp,
                mediaCodecPlayer?.playerState?.recordDataLiveData()?.value ?: mutableListOf()
            )
        }
        val cameraEntity = this.cameraEntity
        // The view model needs the device id before queryCameraState is called at the end of this
        // method.
        cameraLocalVideosViewModel.did = cameraEntity?.did

        view?.findViewById<ConstraintLayout>(R.id.cl_download)?.clickWithFilter {
            // Opens the download list for the same camera entity.
            start(
                ARouter.getInstance()
                    .build("/lm_camera/AQARA_LOCAL_VIDEOS_DOWNLOAD_FRAGMENT")
                    .withParcelable("key_camera_entity", this.cameraEntity).navigation() as ISupportFragment)
        }
        view?.findViewById<TextView>(R.id.tv_open)?.clickWithFilter {
            // Turning video on is left to the view model; the result comes back through
            // videoOnLiveData.
            cameraLocalVideosViewModel.updateVideoState(true)
        }

        // Keeps the header text and latestTimeStamp on the first visible row, using the day for a
        // date title and the hour for a tile.
        view?.findViewById<RecyclerView>(R.id.rv_some)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstPosition =
                    (recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                val entity = localVideoAdapter.getItem(firstPosition)
                if (entity is AqaraTitleItemEntity) {
                    latestTimeStamp = entity.userData ?: System.currentTimeMillis()
                    val dateString = FormatUtils.formatRelativeDateShort(app, latestTimeStamp)
                    view?.findViewById<TextView>(R.id.tv_time)?.text = dateString
                }else if (entity is LocalHourlyVideoEntity){
                    latestTimeStamp =entity.userData?.timeStamp?:System.currentTimeMillis()
                    val dateString = FormatUtils.formatRelativeDateShort(app, latestTimeStamp)
                    view?.findViewById<TextView>(R.id.tv_time)?.text = dateString
                }
            }
        })
        // The loading dialog stays until videoOnLiveData or the record data observer dismisses it.
        showLoadingDialog()
        // Its answer arrives through videoOnLiveData; downloads already queued are paused at the
        // same time.
        cameraLocalVideosViewModel.queryCameraState()
        cameraLocalVideosViewModel.pauseAllExistingTasks()
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)

        // The player must exist before its record LiveData is observed below; otherwise the
        // observer is never attached.
        initMediaPlayer()
        // The layout manager is set before the adapter so the header span lookup is in place for
        // the first layout.
        requireView().findViewById<RecyclerView>(R.id.rv_some).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_some).adapter = localVideoAdapter
        mediaCodecPlayer?.playerState?.recordDataLiveData()?.observe(this){
            dismissDialog()
            // Days are sorted by start second descending, so 200, 100, 300 becomes 300, 200, 100,
            // which is the order updateUi relies on.
            updateUi(it.sortedWith { p0, p1 ->
                when {
                    p0.startDateSecond < p1.startDateSecond -> {
                        1
                    }

                    p0.startDateSecond > p1.startDateSecond -> {
                        -1
                    }

                    else -> {
                        0
                    }
                }
            })
        }

        //监听下载任务变化
        cameraLocalVideosViewModel.totalTasksLiveData.observe(this) { total ->
            totalCount = total
            updateDownloadInfo()
        }
        cameraLocalVideosViewModel.currentDownloadingCountLiveData.observe(this) { current ->
            downloadingCount = current
            updateDownloadInfo()
        }
        // Drives both the empty panel and the first request for recordings.
        cameraLocalVideosViewModel.videoOnLiveData.observe(this) {
            dismissDialog()
            if (it) {
                // With video on but no data yet, the panel stays visible behind a loading dialog
                // while time slots are requested; the reply comes through the record observer,
                // which dismisses the dialog and fills the list.
                if (mediaCodecPlayer?.playerState?.recordDataLiveData()?.value == null) {
                    showLoadingDialog()
                    view?.findViewById<View>(R.id.cl_local_video_empty)?.visibility =
                        View.VISIBLE
                    view?.findViewById<LinearLayout>(R.id.ll_title)?.visibility = View.GONE
                    mediaCodecPlayer?.player?.requestTimeSlots()
                } else {
                    view?.findViewById<View>(R.id.cl_local_video_empty)?.visibility =
                        View.GONE
                    view?.findViewById<LinearLayout>(R.id.ll_title)?.visibility =
                        View.VISIBLE
                }
            } else {
                view?.findViewById<LinearLayout>(R.id.ll_title)?.visibility = View.GONE
                updateEmptyView()
            }
        }

    }

    override fun isDarkMode(): Boolean = true
    /**
     * Returning true consumes the back press. While downloads run, the first press shows the
     * stop-all confirmation, and a press while it is visible closes it and lets back proceed; with
     * nothing downloading, back is never intercepted.
     */
    override fun onBackPressedSupport(): Boolean {
        if (downloadingCount > 0) {
            if (secondaryConfirmationDialog?.isVisible == true) {
                secondaryConfirmationDialog?.dismiss()
                return false
            } else {
                showDialog()
                return true
            }
        } else {
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super so the routed cameraEntity is set before any lifecycle
        // callback reads it.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onViewCreated, so events are only delivered while the view
        // exists.
        EventBus.getDefault().unregister(this)
    }

    //监听摄像头状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Ignores events without a device id or for other devices; a set_video change re-queries
        // the state, which then flows through videoOnLiveData.
        if (event.did != null && event.did == cameraEntity?.did){
            when(event.attr){
                "set_video" -> {
                    cameraLocalVideosViewModel.queryCameraState()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered only after the view exists, because the handler's effects end in view
        // updates.
        EventBus.getDefault().register(this)
    }
}
