/*
 * Shows a device's stored video list with a type filter, a day picker, a storage usage bar and a
 * multi-select mode for deleting or saving clips. The fragment feeds the base refresh and
 * load-more list through an activity-scoped UPlusBoxListViewModel. Filter chips and calendar picks
 * set videoType or specialEndTime on it and then call refresh. loadData first asks which storage
 * service the device uses and, for "UBOX", loads only after a terms check whose outcome can also
 * return through onActivityResult. LiveData observers wired in onViewCreated push list, delete and
 * storage results back into the adapter and views, and an EventBus subscription removes single
 * items deleted elsewhere.
 */
package com.drabevan.module.camera.lg.uplusbox.ui

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.common.service.login.ITerms
import com.drabevan.commonui.FlowLayout
import com.drabevan.commonui.dialog.CalendarDialogFragment
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.evririo.aqara.common.ui.loading.LoadingDialog
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.model.entity.VideoType
import com.drabevan.module.camera.lg.uplusbox.ui.adapter.UBoxVideoAdapter
import com.drabevan.module.camera.lg.uplusbox.ui.event.UBoxDeleteItemEvent
import com.drabevan.module.camera.lg.uplusbox.viewmodel.UPlusBoxListViewModel
import com.drabevan.module.camera.ui.adapter.StickyHeadersLinearLayoutManager
import com.drabevan.module.camera.ui.memoryspacecell.MemoryPercentView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.concurrent.TimeUnit

class UBoxListFragment : BaseFragmentRvWithRefresh() {

    /**
     * Argument key for the device id; newInstance writes under it and onCreate reads it back, so
     * both must use this same key.
     */
    val DID = "did"

    /**
     * Argument key for the model, stored under the literal "model".
     */
    val MODE = "model"

    /**
     * Created in onCreate; showLoading shows it and every other show* override hides it.
     */
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Replaced by a fresh dialog on each showCalendarDialog call.
     */
    private lateinit var dialogFragment: CalendarDialogFragment

    /**
     * Read from arguments in onCreate; when null, loadData does nothing and onActivityResult skips
     * reloading.
     */
    var did: String? = null

    /**
     * Compared in onViewCreated against one model string to decide whether the home and pet chips
     * are shown.
     */
    var model:String? = null

    /**
     * True while rows can be ticked; change it only through setSelectMode so the views follow.
     */
    private var selectMode = false

    /**
     * Tracks the chip last tapped and is copied to the view model's videoType before each filter
     * refresh.
     */
    private var currentType = VideoType.ALL

    /**
     * Scoped to the host activity, so specialEndTime, videoType and alreadyLoad outlive this
     * fragment's view and any fragment of the same activity gets the same instance.
     */
    internal val uPlusBoxListViewModel: UPlusBoxListViewModel by activityViewModels()

    /**
     * Injected by ARouter in onCreate; if it stays null, the "UBOX" branch of loadData loads
     * nothing and onActivityResult never reloads.
     */
    @Autowired(name = "/login/ITerms")
    @JvmField
    var termsService: ITerms? = null

    /**
     * Built on first access with a listener that holds this fragment.
     */
    internal val videoAdapter by lazy { UBoxVideoAdapter(UBoxVideoAdapterListener(this)) }

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> = videoAdapter

    override fun getLayoutManager(): RecyclerView.LayoutManager = StickyHeadersLinearLayoutManager<BaseQuickAdapter<Any,BaseViewHolder>>(context)

    override fun getResLayoutId(): Int = R.layout.ubox_fragment_video_list

    override fun getViewModel(): BaseRefreshViewModel? = uPlusBoxListViewModel

    override fun isEnableRefresh(): Boolean = true

    /**
     * Both flags are switched off at runtime by updateSelectedModeView while select mode is on.
     */
    override fun isEnableLoadMore(): Boolean = true

    override fun isDarkMode(): Boolean = true

    /**
     * Shared by all seven type chips: clears every flow-layout child's selected state, marks the
     * tapped chip, maps its id to a VideoType, refreshes, copies the chip label into tv_type and
     * collapses the panel. An id outside the when list keeps the previous type but still
     * refreshes.
     */
    private val typeClickListener = View.OnClickListener { view ->
        val flowLayout = requireView().findViewById<FlowLayout>(R.id.flow_layout)
        for (index in 0 until flowLayout.childCount) {
            flowLayout.getChildAt(index).isSelected = false
        }
        view.isSelected = true
        when (view.id) {
            R.id.tv_ubox_all -> currentType = VideoType.ALL
            R.id.tv_ubox_motion -> currentType = VideoType.MOTIONDETECTION
            R.id.tv_ubox_sound -> currentType = VideoType.SOUNDDETECTION
            R.id.tv_ubox_time_lapse -> currentType = VideoType.TIME_LAPSE
            R.id.tv_ubox_ifttt -> currentType = VideoType.IFTTT
            R.id.tv_ubox_home -> currentType = VideoType.HUAME
            R.id.tv_ubox_pet -> currentType = VideoType.PET

        }
        // Set before refresh so the reload already uses the new filter.
        uPlusBoxListViewModel.videoType = currentType
        uPlusBoxListViewModel.refresh()
        if (view is TextView) {
            requireView().findViewById<TextView>(R.id.tv_type).text = view.text
        }
        setFlowLayoutVisibility(false)
    }

    companion object {

        @JvmStatic
        fun newInstance(did: String,model:String) = UBoxListFragment().apply {
                arguments = Bundle().apply {
                    putString(DID, did)
                    putString(MODE, model)
                }
        }

        /**
         * Passed to checkUBoxTerms and matched in onActivityResult to recognise the terms screen's
         * answer.
         */
        const val UBOX_TERMS_REQUEST_CODE = 110
    }

    /**
     * Handles the terms screen result: RESULT_OK with extras holding "CLOSE" finishes the host
     * activity. Otherwise, when termsService accepts the bundle, storage and all videos up to now
     * are loaded, as loadData does after a passed check. Other codes, cancels, null data and null
     * extras are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UBOX_TERMS_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                val bundle = data.extras
                if (bundle != null) {
                    if ("CLOSE" == bundle.getString("RESULT")) {
                        _mActivity.finish()
                        return
                    }
                    if (this.termsService?.changeUBoxTermsStatus(bundle) == true) {
                        this.did?.let { did ->
                            this.uPlusBoxListViewModel.loadStorageData(
                                did,
                                "UBOX"
                            )
                            // Always loads VideoType.ALL up to now, whatever chip is currently
                            // selected.
                            uPlusBoxListViewModel.loadVideoListData(did, VideoType.ALL, null, System.currentTimeMillis())
                        }

                    }
                }
            }
        }

    }

    /**
     * In select mode back only leaves select mode and is consumed, so the screen stays open.
     */
    override fun onBackPressedSupport(): Boolean {
        if (selectMode) {
            setSelectMode(!selectMode)
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate so termsService is set before the rest of
        // creation runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog.newInstance(context)
        arguments?.let {
            did = it.getString(DID)
            model = it.getString(MODE)
        }
        // did and model are set before any view exists, so onViewCreated and loadData can rely on
        // them.
        setTitle(R.string.ubox_video_list)
    }

    /**
     * Observers use viewLifecycleOwner, so each view recreation subscribes again and old views are
     * dropped.
     */
    private fun initObserver() {
        uPlusBoxListViewModel.loadVideoListRespondLiveData.handleResult({})
        uPlusBoxListViewModel.uboxListLiveData.observe(viewLifecycleOwner, Observer {
            // A non-empty list reveals the select button and is diffed in with
            // UBoxVideoDiffCallback so unchanged rows keep their state; an empty list replaces the
            // data outright.
            if (!it.isEmpty()) {
                requireView().findViewById<ImageView>(R.id.iv_select).visibility = View.VISIBLE
                videoAdapter.setDiffNewData(it)
            } else {
                videoAdapter.setNewInstance(it);

            }
            // Every delivered list scrolls back to the top.
            mRecyclerView.scrollToPosition(0)
        })

        // After a successful delete, select mode ends and storage is reloaded; if no rows remain,
        // the list is refreshed too, but only while the activity exists and is not finishing.
        uPlusBoxListViewModel.deleteVideoRespond.handleResultWithDialog(
            success = {
                setSelectMode(false)
                if (videoAdapter.data.size == 0) {
                    if (activity != null && activity?.isFinishing != true) {
                        uPlusBoxListViewModel.refresh()
                        uPlusBoxListViewModel.loadStorageData(
                            did,
                            uPlusBoxListViewModel.storageService
                        )
                    }
                } else {
                    uPlusBoxListViewModel.loadStorageData(
                        did,
                        uPlusBoxListViewModel.storageService
                    )
                }

            }
        )

        uPlusBoxListViewModel.storageLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val percentView = requireView()?.findViewById<MemoryPercentView>(R.id.mpv)
                // The bar gets total as its maximum and total minus available as used space, with
                // zero for the third value.
                percentView?.let { percentView ->
                    percentView.setValues(
                        it.total!!.toFloat(),
                        it.total!!.toFloat() - it.available!!,
                        0f
                    )
                }
                // With available 5368709120 and total 10737418240 bytes, the text receives "5.00"
                // and "10.00".
                val percentStr =
                    getString(R.string.mine_setting_usage, getGb(it.available!!), getGb(it.total!!))
                requireView().findViewById<TextView>(R.id.tv_storage).text = percentStr
            }
        })
    }

    /**
     * Divides bytes by 1024 three times and keeps two decimals, e.g. 1610612736 gives "1.50";
     * without an explicit locale the separator follows the default locale.
     */
    fun getGb(size: Long): String {
        return String.format("%.2f", size / 1024.0 / 1024 / 1024)
    }

    /**
     * Asks the view model for the device's storage service, then in its callback loads storage
     * and, unless refreshing, the first page of all videos up to now. For "UBOX" this happens only
     * when checkUBoxTerms returns true; the request code it receives is the one onActivityResult
     * matches.
     */
    private fun loadData(did: String?, isRefresh: Boolean) {
        did?.let {
            uPlusBoxListViewModel.getStorageService(did) { service ->

                if (service == "UBOX") {
                    if (termsService?.checkUBoxTerms(
                            requireActivity(),
                            UBOX_TERMS_REQUEST_CODE
                        ) == true
                    ) {
                        uPlusBoxListViewModel.loadStorageData(
                            did,
                            uPlusBoxListViewModel.storageService
                        )
                        // On refresh only storage is reloaded here; the list reload is left to
                        // super.onRefresh, called just before in onRefresh.
                        if (isRefresh) {
                            return@getStorageService
                        }
                        uPlusBoxListViewModel.loadVideoListData(
                            did,
                            VideoType.ALL,
                            null,
                            System.currentTimeMillis()
                        )

                    }
                } else {

                    uPlusBoxListViewModel.loadStorageData(did, uPlusBoxListViewModel.storageService)
                    if (isRefresh) {
                        return@getStorageService
                    }
                    uPlusBoxListViewModel.loadVideoListData(
                        did,
                        VideoType.ALL,
                        null,
                        System.currentTimeMillis()
                    )
                }
            }
        }
    }

    /**
     * Pairs with the register call at the end of onViewCreated so each view lifetime is registered
     * exactly once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The first load starts after the enter animation rather than in onViewCreated.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        loadData(did, false)
    }

    /**
     * Delivered on the main thread because it mutates the adapter; failed deletes leave the list
     * untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: UBoxDeleteItemEvent) {
        if (event.isSuccess()) {
            videoAdapter.remove(event.video)
        }
    }

    override fun onRefresh() {
        // Clearing the calendar end time first makes a pull-to-refresh return to the newest
        // videos.
        uPlusBoxListViewModel.specialEndTime = 0;
        super.onRefresh()
        loadData(did, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        // Toggles the filter panel based on its current visibility.
        requireView().findViewById<LinearLayout>(R.id.ll_type).setOnClickListener {
            if (requireView().findViewById<FlowLayout>(R.id.flow_layout).visibility == View.VISIBLE) {
                setFlowLayoutVisibility(false)
            } else {
                setFlowLayoutVisibility(true)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_ubox_all).setOnClickListener(typeClickListener)
        requireView().findViewById<TextView>(R.id.tv_ubox_motion).setOnClickListener(typeClickListener)
        requireView().findViewById<TextView>(R.id.tv_ubox_time_lapse).setOnClickListener(typeClickListener)
        requireView().findViewById<TextView>(R.id.tv_ubox_sound).setOnClickListener(typeClickListener)
        requireView().findViewById<TextView>(R.id.tv_ubox_ifttt).setOnClickListener(typeClickListener)
        requireView().findViewById<TextView>(R.id.tv_ubox_home).setOnClickListener(typeClickListener)
        requireView().findViewById<TextView>(R.id.tv_ubox_pet).setOnClickListener(typeClickListener)
        // Home and pet chips appear only for this one model string; every other model hides them.
        if ("lumi.camera.akr001" == model){
            requireView().findViewById<TextView>(R.id.tv_ubox_home).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_ubox_pet).visibility = View.VISIBLE
        }else{
            requireView().findViewById<TextView>(R.id.tv_ubox_home).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_ubox_pet).visibility = View.GONE
        }
        // Starts with the All chip selected and its label shown, matching currentType ALL.
        requireView().findViewById<TextView>(R.id.tv_ubox_all).isSelected = true
        val textView = requireView().findViewById<TextView>(R.id.tv_type)
        textView.text = requireView().findViewById<TextView>(R.id.tv_ubox_all).text
        currentType = VideoType.ALL
        // The text and the icon both toggle select mode.
        requireView().findViewById<TextView>(R.id.tv_selected).setOnClickListener {
            setSelectMode(!selectMode)
        }
        requireView().findViewById<ImageView>(R.id.iv_select).setOnClickListener {
            setSelectMode(!selectMode)
        }
        requireView().findViewById<ImageView>(R.id.iv_calendar).setOnClickListener {
            showCalendarDialog()
        }
        // Delete needs at least one ticked row, else a toast and no dialog; the confirm button's
        // listener receives this fragment to run the delete.
        requireView().findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            context?.let {
                var selected = false
                for (video in videoAdapter.data) {
                    if (video.isSelected) {
                        selected = true
                        break
                    }
                }
                if (!selected) {
                    Toast.makeText(
                        getContext(),
                        getString(R.string.ubox_please_select_delete_item),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                CustomAlertDialog.Builder(it).apply {
                    gravity = Gravity.BOTTOM
                    resId = R.layout.dialog_confirm_layout
                    title(context.getString(R.string.ubox_confirm_remove))
                    addLeftListener(
                        context.getString(R.string.ubox_cancel),
                        UBoxListFragmentLeftListener()
                    )
                    addRightListener(
                        context.getString(R.string.ubox_delete),
                        UBoxListFragmentRightListener(this@UBoxListFragment)
                    )
                }.build().show()
            }
        }
        // Save opens the same bottom confirmation without first checking for a ticked row.
        requireView().findViewById<TextView>(R.id.tv_save).setOnClickListener {
            context?.let {
                CustomAlertDialog.Builder(it).apply {
                    gravity = Gravity.BOTTOM
                    resId = R.layout.dialog_confirm_layout
                    title(context.getString(R.string.ubox_confirm_save))
                    addLeftListener(
                        context.getString(R.string.ubox_cancel),
                        UBoxListFragmentLeftListener()
                    )
                    addRightListener(
                        context.getString(R.string.common_save),
                        UBoxListFragmentSaveListener(this@UBoxListFragment)
                    )
                }.build().show()
            }
        }
        // Set here so the list observer's setDiffNewData has a callback to compare rows with.
        videoAdapter.setDiffCallback(UBoxVideoDiffCallback())
        requireView()
            .findViewById<RecyclerView>(R.id.rv_ubox_video)
            .itemAnimator = DefaultItemAnimator()
        EventBus.getDefault().register(this)
    }

    /**
     * Open rotates the arrow 180 degrees and shows the panel; closed resets both.
     */
    private fun setFlowLayoutVisibility(isVisibility: Boolean) {

        if (isVisibility) {
            requireView().findViewById<ImageView>(R.id.iv_arrow).rotation = 180f
            requireView().findViewById<FlowLayout>(R.id.flow_layout).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_arrow).rotation = 0f
            requireView().findViewById<FlowLayout>(R.id.flow_layout).visibility = View.GONE
        }
    }


    /**
     * Views are updated only when the mode actually changes, so repeated calls with the same value
     * do nothing.
     */
    private fun setSelectMode(isSelectMode: Boolean) {
        val previous = selectMode
        selectMode = isSelectMode;
        if (previous != isSelectMode) {
            updateSelectedModeView()
        }
    }

    /**
     * Builds a new calendar dialog each time; picking a day sets specialEndTime to that day's last
     * millisecond and refreshes the list.
     */
    private fun showCalendarDialog() {
        dialogFragment =
            CalendarDialogFragment()
        dialogFragment.setOnDateSelectedListener(object : CalendarDialogFragment.OnDateSelectedListener {
            override fun onDateSelected(
                widget: MaterialCalendarView,
                date: CalendarDay,
                selected: Boolean
            ) {
                val calendarSelected: Calendar = Calendar.getInstance()
                // clear zeroes every field, so the date set next starts at midnight in the default
                // time zone.
                calendarSelected.clear()
                // The code treats CalendarDay.month as one-based while Calendar months are
                // zero-based, so month 3 becomes index 2.
                calendarSelected.set(date.year, date.month - 1, date.day)
                var time = calendarSelected.getTimeInMillis()
                calendarSelected.add(Calendar.DATE, 1)
                // last millisecond of the selected day
                time = calendarSelected.getTimeInMillis() - 1

                uPlusBoxListViewModel.specialEndTime = time

                uPlusBoxListViewModel.refresh()
            }

            override fun onDialogDateLive() {}

        })
        // Zero means no day has been picked; the dialog then opens on the current time.
        var specialEndTime = uPlusBoxListViewModel.specialEndTime
        if (specialEndTime == 0L) {
            specialEndTime = System.currentTimeMillis()
        }

        // Selectable range runs from 29 days before now (29 × 86400000 = 2505600000 ms) to now,
        // i.e. today plus the 29 days before it.
        dialogFragment.show(
            childFragmentManager,
            Pair<Long, Long>(
                System.currentTimeMillis() - TimeUnit.MILLISECONDS.convert(
                    29L,
                    TimeUnit.DAYS
                ),
                System.currentTimeMillis()
            ),specialEndTime
        )
    }

    /**
     * Entering select mode hides the calendar, type filter, storage bar, select icon and
     * indicator, shows tv_selected and the bottom bar, and disables refresh and load-more so the
     * list stays fixed while rows are ticked. Leaving restores all of these.
     */
    private fun updateSelectedModeView() {
        if (selectMode) {
            requireView().findViewById<TextView>(R.id.tv_selected).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_calendar).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_type_container).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_storage).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_select).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_indicator).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_calendar).isClickable = false
            updateRefreshEnable(false)
            updateLoadMoreEnable(false)
        } else {
            requireView().findViewById<TextView>(R.id.tv_selected).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_calendar).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_type_container).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_storage).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_select).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_indicator).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_calendar).isClickable = true
            // Clears every tick so the next select mode starts empty.
            for (video in videoAdapter.data) {
                video.isSelected = false
            }
            updateRefreshEnable(true)
            updateLoadMoreEnable(true)
        }
        // The adapter is told after the flags are cleared so rows redraw without checkboxes.
        videoAdapter.notifyChangeToSelectMode(selectMode)
        requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility =
            if (selectMode) View.VISIBLE else View.GONE
    }

    /**
     * Each state callback hides the blocking dialog before the base handling.
     */
    override fun showApiError(message: String?) {
        loadingDialog.hide()
        super.showApiError(message)
    }

    override fun showEmpty() {
        loadingDialog.hide()
        // alreadyLoad of zero or less means nothing has loaded yet, so the empty view shows and
        // the select button hides; otherwise the empty result is shown as success and the current
        // rows stay.
        if (uPlusBoxListViewModel.alreadyLoad <= 0) {
            requireView().findViewById<ImageView>(R.id.iv_select).visibility = View.GONE
            super.showEmpty()
        } else {
            showSuccess()
        }
    }

    override fun showLoading(message: String?) {
        // The blocking dialog appears only for initial or filter loads, not during load-more or a
        // manual pull-to-refresh.
        if (!mIsLoadingMore && !mIsManualRefreshing) {
            super.showLoading(message)
            loadingDialog.showLoading(message)
        }
    }

    override fun showNetError(message: String?) {
        loadingDialog.hide()
        super.showNetError(message)
    }

    override fun showSuccess(message: String?) {
        loadingDialog.hide()
        super.showSuccess(message)
    }
}
