/*
 * Shows the download task list for a camera's local videos and keeps it in step with a view model
 * shared through the root fragment. initData gets or creates a player and passes the device did
 * and player id to the view model. It then wires the list adapter and the manage button, and asks
 * for all tasks. initObserver turns the view model's LiveData into UI changes: the full list,
 * per-task progress events, single task updates, the two counters, the video-on switch and an exit
 * signal. EventBus registration lives between onViewCreated and onDestroyView, and a matching
 * set_video property change makes the view model query the camera state again.
 */
package com.drabevan.module.camera.aqara.album

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.db.entity.DownloadTask
import com.drabevan.module.camera.event.DevicePropChangeEvent
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.popup.ActionPopupWindow
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.viewmodel.CameraLocalVideosViewModel
import com.drabevan.module.p2p.entity.LocalVideoDownloadEvent
import com.drabevan.module.player.PlayerContext
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 缓存任务列表
 */
@Route(path = "/lm_camera/AQARA_LOCAL_VIDEOS_DOWNLOAD_FRAGMENT")
class LocalVideoDownloadFragment : BaseFragment(), AndroidExtensions {

    /**
     * Filled by ARouter from the key_camera_entity route argument; when null, an empty did and
     * protocol type 0 are used below.
     */
    @JvmField
    @Autowired(name = "key_camera_entity")
    var cameraEntity: CameraEntity? = null
    /**
     * Created at most once by initMediaPlayer; only its player id is handed to the view model.
     */
    private var mediaCodecPlayer: PlayerContext? = null

    /**
     * Owned by the root fragment that CommonUtils.findRootFragment returns, so fragments under the
     * same root get the same view model instance and LiveData.
     */
    private val cameraLocalVideosViewModel: CameraLocalVideosViewModel by viewModels(ownerProducer = {
        CommonUtils.findRootFragment(this)
    })

    /**
     * Lazy, so the same adapter instance is attached in initAdapter and edited by the observers; a
     * delete click is passed straight to the view model.
     */
    private val adapter: LocalVideoDownloadAdapter by lazy {
        LocalVideoDownloadAdapter(
            onDeleteClick = { task ->
                cameraLocalVideosViewModel.deleteDownload(task)
            },
            onItemClick = { task ->
            }
        )
    }

    private var secondaryConfirmationDialog: SecondaryConfirmationDialog? = null

    /**
     * Cached from two separate LiveData streams so that updateDownloadTaskCount can redraw both
     * numbers when either one changes.
     */
    private var totalCount: Int = 0
    private var downloadingCount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before cameraEntity is read in initData and initMediaPlayer.
        ARouter.getInstance().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so onReceiveEvent only fires while the view
        // exists.
        EventBus.getDefault().register(this)
    }

    private fun initAdapter() {
        // The same cached RecyclerView gets its layout manager first and then the fragment's
        // adapter.
        findViewByIdCached(this, R.id.rv_download_list, RecyclerView::class.java)?.apply {
            layoutManager = LinearLayoutManager(this@LocalVideoDownloadFragment.context)
        }
        findViewByIdCached(this, R.id.rv_download_list, RecyclerView::class.java)?.apply {
            adapter = this@LocalVideoDownloadFragment.adapter
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_video_download_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initMediaPlayer()
        // The player is set up first so its id can be sent along with the did; the id may be null.
        cameraLocalVideosViewModel.updateInfo(
            cameraEntity?.did ?: "", mediaCodecPlayer?.player?.playerId
        )
        initAdapter()

        // 管理按钮
        findViewByIdCached(this, R.id.iv_more, ImageView::class.java)?.clickWithFilter {
            // The popup is anchored to the same iv_more view, and its cancel action goes through
            // the confirmation dialog.
            ActionPopupWindow(
                requireContext(),
                onStartClick = {
                },
                onCancelClick = {
                    showCancelConfirmDialog()
                }
            ).show(findViewByIdCached(this, R.id.iv_more, ImageView::class.java)!!)
        }
        // Results come back through downloadTasksLiveData, not as a return value.
        cameraLocalVideosViewModel.getAllTasks()
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        cameraLocalVideosViewModel.downloadTasksLiveData.observe(this) {
            // Only tasks with status 1 count as downloading. For five tasks with two at status 1,
            // the tip is formatted with "2" and "5".
            val downloadingCount = it.filter { task -> task.status == 1 }.size
            findViewByIdCached(this, R.id.tv_task_tips, TextView::class.java)!!.text =
                String.format(
                    getString(R.string.task_manager_tips),
                    downloadingCount.toString(),
                    it.size.toString()
                )
            // LiveData observers are called on the main thread, so runOnUiThread runs updateUi at
            // once.
            requireActivity().runOnUiThread(object : Runnable {
                override fun run() {
                    updateUi(it)
                }

            })
        }

        // Per-task progress and state events are applied row by row instead of replacing the whole
        // list.
        cameraLocalVideosViewModel.videoDownloadEventLivedata.observe(this) { event ->
            updateItem(event)
        }

        //更新缓存中和任务总数数据
        cameraLocalVideosViewModel.currentDownloadingCountLiveData.observe(this) {
            downloadingCount = it
            updateDownloadTaskCount()
        }
        cameraLocalVideosViewModel.totalTasksLiveData.observe(this) {
            totalCount = it
            updateDownloadTaskCount()
        }
        // True shows the task manager and starts downloading; false shows the empty view and stops
        // all tasks.
        cameraLocalVideosViewModel.videoOnLiveData.observe(this) { videoOn ->
            if (videoOn) {
                findViewByIdCached(this, R.id.ll_task_manager, LinearLayout::class.java)?.visibility = View.VISIBLE
                findViewByIdCached(this, R.id.layout_empty, View::class.java)?.visibility = View.GONE
                cameraLocalVideosViewModel.startDownload()
            } else {
                findViewByIdCached(this, R.id.ll_task_manager, LinearLayout::class.java)?.visibility = View.GONE
                findViewByIdCached(this, R.id.layout_empty, View::class.java)?.visibility = View.VISIBLE
                updateEmptyView()
                cameraLocalVideosViewModel.stopAll()
            }
        }

        //监听任务状态变化
        cameraLocalVideosViewModel.taskLiveData.observe(this) {
            if (it == null) return@observe
            // Rows are matched on an exact timeStamp match here, while updateItem uses
            // FormatUtils.isSameTime.
            val pos = adapter.tasks.indexOfFirst { item ->
                item.timeStamp == it.timeStamp
            }
            if (pos == -1) return@observe
            adapter.tasks.set(pos, it)
            adapter.notifyItemChanged(pos)
            // Resetting to null makes the null check skip this update if the value is delivered
            // again, for example when the observer is added again.
            cameraLocalVideosViewModel.taskLiveData.value = null
        }

        // An exit signal from the view model closes this fragment the same way as a back press.
        LiveEventBus.get<Any>(cameraLocalVideosViewModel.EVENT_EXIT_DOWNLOAD)
            .observe(this) {
                onBackPressedSupport()
            }
    }

    /**
     * Any showing instance is dismissed, and the dialog is built only once and then reused.
     */
    private fun showCancelConfirmDialog() {
        secondaryConfirmationDialog?.dismiss()
        if (secondaryConfirmationDialog == null) {
            val dataSource = SecondaryConfirmationDialog()
            dataSource.setUIType(1000)
            dataSource.setTitle(getString(R.string.VIDEOS_EXIT_CONFIRM_TITLE))
            dataSource.setContentInfo(getString(R.string.VIDEOS_EXIT_CONFIRM_TITLE))
            dataSource.setContentColor(requireContext().resources.getColor(R.color.color_FF8440))
            dataSource.setConfirmClickListener(
                getString(com.drabevan.external.R.string.UI_DELETE),
                object : OnClickListener {
                    override fun onClick(
                        dialog: DialogFragment, data: String?,
                    ) {
                        dialog.dismissAllowingStateLoss()
                        //清理数据
                        adapter.tasks.clear()
                        adapter.notifyDataSetChanged()
                        cameraLocalVideosViewModel.cancelAll()
                    }
                }
            )
            secondaryConfirmationDialog = dataSource
        }
        secondaryConfirmationDialog?.show(childFragmentManager, "cancelConfirmDialog")
    }

    // 事件处理
    override fun onBackPressedSupport(): Boolean {
        pop()
        return true
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * Finds the row whose timeStamp FormatUtils.isSameTime matches to the event's requestTimestamp
     * and returns when there is none. Event 6 removes the row; any other event replaces it with a
     * copy carrying the event's code as status and its progress, so event 2 with progress 40 gives
     * status 2, progress 40.
     */
    private fun updateItem(event: LocalVideoDownloadEvent) {
        val index =
            adapter.tasks.firstOrNull { FormatUtils.isSameTime(it.timeStamp, event.requestTimestamp) }
                ?: run {
                    return
                }
        val pos = adapter.tasks.indexOf(index)
        if (event.event == 6) {
            adapter.tasks.removeAt(pos)
            adapter.notifyItemRemoved(pos)
            return
        }
        adapter.tasks.set(
            pos, index.copy(
                status = event.event,
                progress = event.progress,
            )
        )
        adapter.notifyItemChanged(pos)
    }

    private fun updateUi(list: List<DownloadTask>) {
        // Passes a new mutable copy rather than the LiveData's own list.
        adapter.submitList(list.toMutableList())
    }

    /**
     * Uses the cached counters, so it can be called from either counter observer.
     */
    private fun updateDownloadTaskCount() {
        findViewByIdCached(this, R.id.tv_task_tips, TextView::class.java)!!.text =
            String.format(
                getString(R.string.task_manager_tips),
                downloadingCount.toString(),
                totalCount.toString()
            )
    }

    private fun updateEmptyView() {
        findViewByIdCached(this, R.id.layout_empty, View::class.java)?.visibility = View.VISIBLE
        // The empty-state text and image only change when videoOn is explicitly false; a null
        // value, meaning nothing has been posted yet, leaves them as they are.
        if (cameraLocalVideosViewModel.videoOnLiveData.value == false) {
            findViewByIdCached(this, R.id.tv_car_top_time, TextView::class.java)?.visibility = View.VISIBLE
            findViewByIdCached(this, R.id.tv_empty_text, TextView::class.java)?.text =
                getString(R.string.gw_P0000_0041_0003)
            findViewByIdCached(this, R.id.iv_empty, ImageView::class.java)?.setImageResource(R.drawable.bg_camera_hardware_2)
        }
    }

    private fun initMediaPlayer() {
        AppLog.i(
            LocalVideoDownloadFragment::class.java, "GROUP_CAMERA_PLAYER", "initMediaPlayer() "
        )
        // Reuses an existing player; the key pairs the did with "playback_" followed by the entity
        // id.
        if (mediaCodecPlayer == null) {
            mediaCodecPlayer = PlayerManager.getOrCreatePlayer(
                requireContext(),
                cameraEntity?.protocolType ?: 0,
                PlayerKey(cameraEntity?.did, "playback_${cameraEntity?.id}")
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Events with a null did, for another camera, or for another attr are ignored.
        if (event.did != null && event.did == cameraEntity?.did && event.attr == "set_video") {
            cameraLocalVideosViewModel.queryCameraState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register in onViewCreated.
        EventBus.getDefault().unregister(this)
    }
}
