package com.drabevan.module.camera

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.camera.aqara.album.AlbumTimelineViewModel
import com.drabevan.module.camera.aqara.album.AlbumViewModel
import com.drabevan.module.camera.aqara.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.databinding.LmCameraFragmentCompoundPlaybackBinding
import com.drabevan.module.camera.ui.CalendarDialogFragment
import com.drabevan.module.camera.ui.dialog.BottomMultiFaceCheckDialog
import com.drabevan.module.camera.ui.dialog.BottomMultipleCheckWithEnableItemDialog
import com.drabevan.module.camera.ui.dialog.FilterAIDialogFragment
import com.drabevan.module.camera.ui.dialog.FilterDialogFragment
import com.drabevan.module.camera.ui.dialog.TimelineTipDialog
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraP2pPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraOldAssociateEventViewModel
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.collections.emptyList
import kotlin.collections.emptySet
import kotlin.collections.toSet
import kotlin.LazyThreadSafetyMode

class CameraPlaybackFragment : BaseCameraFragment() {

    companion object {
        private const val TAG_ALBUM_TOP = "tab1_time_line"
        private const val TAG_ALBUM_LIST_TOP = "tab1_list"
        private const val TAG_ALBUM_BOTTOM = "tab2"
        private const val TAG_P2P_TOP = "tab3"
        private const val TAG_P2P_BOTTOM = "tab4"
    }

    /**
     * All view models are scoped to the root fragment, so sibling fragments under the same root
     * share these instances. cameraRootViewModel and cameraViewModel have the same type and owner,
     * so they resolve to the same object.
     */
    val cameraPlaybackViewModel: CameraPlaybackViewModel by viewModels({ CommonUtils.findRootFragment(this) })
    private val cameraRootViewModel: CameraViewModel by viewModels({ CommonUtils.findRootFragment(this) })
    private val cameraP2pPlaybackViewModel: CameraP2pPlaybackViewModel by viewModels({ CommonUtils.findRootFragment(this) })
    private val albumViewModel: AlbumViewModel by viewModels({ CommonUtils.findRootFragment(this) })
    val cameraViewModel: CameraViewModel by viewModels({ CommonUtils.findRootFragment(this) })
    private val albumTimelineViewModel: AlbumTimelineViewModel by viewModels({ CommonUtils.findRootFragment(this) })
    private val cameraOldAssociateEventViewModel: CameraOldAssociateEventViewModel by viewModels({ CommonUtils.findRootFragment(this) })

    private val binding: LmCameraFragmentCompoundPlaybackBinding by lazy { LmCameraFragmentCompoundPlaybackBinding.inflate(layoutInflater) }
    private var todayInMs = 0L
    private var currentTopFragment: Fragment? = null
    private var currentBottomFragment: Fragment? = null
    private var currentTopTag = TAG_ALBUM_TOP
    private var currentBottomTag = TAG_ALBUM_BOTTOM
    private var dialogFragment: CalendarDialogFragment? = null
    private val todayCalendar = Calendar.getInstance()
    private var calendar: Calendar = Calendar.getInstance()
    private var calendarDialogFragment: CalendarDialogFragment? = null
    private var isPortraitFullScreen = false
    private var isFreeUser = true
    var filterDialogFragment: FilterDialogFragment? = null

    /**
     * Calendar updates are forwarded only while the timeline style matches their source, so album
     * and P2P timestamps do not both move the calendar.
     */
    val firstVisibleEventItemTsObserver = Observer<Long> { ts ->
        if (cameraPlaybackViewModel.style == CameraPlaybackViewModel.TimelineStyle.TIMELINE) {
            updateCalendar(ts)
        }
    }

    /**
     * Negative timestamps are ignored. The calendar dialog is moved only for instants earlier than
     * todayCalendar, which is fixed when this fragment is created.
     */
    fun updateCalendar(ts: Long) {
        if (ts < 0) {
            return
        }
        calendar.time = Date(ts)

        if (ts < todayCalendar.timeInMillis) {
            calendarDialogFragment?.binding?.materialCalendarView?.setCurrentDate(calendar)
            // Clearing the selection keeps an old highlighted date from disagreeing with the page
            // just shown.
            calendarDialogFragment?.binding?.materialCalendarView?.selectedDate = null
        }
    }

    val albumTsObserver = Observer<Long> { ts ->
        if (cameraPlaybackViewModel.style == CameraPlaybackViewModel.TimelineStyle.TIMELINE) {
            updateCalendar(ts)
        }
    }

    val p2pTsObserver = Observer<Long> { ts ->
        if (cameraPlaybackViewModel.style == CameraPlaybackViewModel.TimelineStyle.P2P) {
            updateCalendar(ts)
        }
    }

    private val albumTimeList = ArrayList<AlbumDataExistEntity>()
    private var associateTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    private var carTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    private var packageTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    private var localPackageTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    private var faceTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    private var timelineTipDialog: TimelineTipDialog? = null
    private var faceCarCheckableDialog: BottomMultiFaceCheckDialog? = null
    private var filterTypeDialog: BottomMultipleCheckWithEnableItemDialog? = null
    private var currentTooltip: SimpleTooltip? = null
    private lateinit var toolTipBg: SimpleTooltip
    var totalAiTagCount = 0

    private var tipList: List<GuideTipEntity> = emptyList()
    var recordBeanDateWrappers: List<RecordBeanDateWrapper> = ArrayList()
    private var recordBeanResult = ArrayList<RecordBeanDateWrapper>()

    private val simpleDateFormat = SimpleDateFormat()

    private var tmpCurrentSelectType: MutableSet<Int> = linkedSetOf()
    private var tmpSelectedPackageTypeList: MutableSet<Int> = linkedSetOf()
    private var tmpLocalSelectedPackageTypeList: MutableSet<Int> = linkedSetOf()

    var tmpSelectedAiTagIds: MutableSet<String> = linkedSetOf()

    private var currentStep = 0
    private var isAnimating = false
    private var tmpP2pCurrentSelectType: MutableSet<Int> = linkedSetOf()

    private var localTmpP2pCurrentSelectType: MutableSet<Int> = linkedSetOf()

    data class GuideTipEntity(val view: View, val text: String, val arrowDirection: Int)

    /**
     * Created once on first use without synchronisation, so it must be used from one thread only.
     * Cancelling it leaves full screen.
     */
    private val filterAIDialogFragment by lazy(mode = LazyThreadSafetyMode.NONE) {
        FilterAIDialogFragment().apply {
            onCancel(DialogInterface.OnCancelListener {
                cameraViewModel.refreshUiEvent(CameraViewModel.UIEvent.OUT_FULL_SCREEN)
            })
        }
    }

    private var tmpFaceIdArray: LongArray? = null
    private var tmpCarIdArray: LongArray? = null
    private var tmpSelectedEventRoomList: Set<String>? = null
    private var tmpSelectedEventDeviceTypeList: Set<String>? = null
    private var tmpSelectedEventColorList: Set<String>? = null

    /**
     * Returns early when every filter already matches the model, so an unchanged choice does not
     * trigger a refresh. Two null arrays count as equal.
     */
    private fun changeCurrentType(
        model: AlbumViewModel,
        set: MutableSet<Int>,
        ls: LongArray?,
        ls1: LongArray?,
        set1: Set<Int>?,
        set2: Set<String>?,
        set3: Set<String>?,
        set4: Set<String>?,
        set5: Set<String>?,
    ) {
        val same =
            set == model.currentType && ls.contentEquals(model.faceIdArray) && ls1.contentEquals(model.carIdArray) && set1 == model.eventSelectedPackageTypeList
                    && set2 == model.eventSelectedRoomList && set3 == model.eventSelectedDeviceTypeList && set4 == model.eventSelectedColorList && set5 == model.aiSelectedTagIds
        if (same) {
            return
        }
        // Group names are reset because they describe the previous id arrays.
        model.faceIdArray = ls
        model.faceGroupName = ""
        model.carIdArray = ls1
        model.carGroupName = ""
        // The model's collections are cleared and refilled in place rather than replaced, and a
        // null argument leaves them empty.
        model.eventSelectedRoomList.clear()
        model.eventSelectedDeviceTypeList.clear()
        model.eventSelectedColorList.clear()
        model.eventSelectedPackageTypeList.clear()
        model.aiSelectedTagIds.clear()

        model.eventSelectedRoomList.addAll(set2 ?: emptySet())
        model.eventSelectedDeviceTypeList.addAll(set3 ?: emptySet())
        model.eventSelectedColorList.addAll(set4 ?: emptySet())
        model.eventSelectedPackageTypeList.addAll(set1 ?: emptySet())
        model.aiSelectedTagIds.addAll(tmpSelectedAiTagIds)

        // Package types replace the generic types 18 and 28 when any are selected
        if (model.eventSelectedPackageTypeList.isNotEmpty() && (set.contains(18) || set.contains(28))) {
            // The caller's set is changed in place. For example, {18, 5} with package types {40,
            // 41} becomes {5, 40, 41}.
            set.remove(18)
            set.remove(28)
            set.addAll(model.eventSelectedPackageTypeList)
        }

        model.setCurrentFilterType(set)
        // An empty selection means every type. It jumps with the union of typeIds across all tabs,
        // for example tabs {1, 2} and {2, 3} give {1, 2, 3}.
        val jumpSet = if (set.isEmpty()) {
            albumTimelineViewModel.tabList.flatMap {
                it.typeIds
            }.toSet()
        } else set

        // jumpToType is published before updateCurrentType and refresh run with the same set.
        model.jumpToType.value = jumpSet

        model.updateCurrentType(activity, jumpSet)
        model.refresh(activity, jumpSet)
    }

    private fun showAlbumCalendarDialog(model: AlbumViewModel) {
        recordBeanResult.clear()
        // One entry per stored day, counting back from today
        var day = todayInMs
        // The range is inclusive, so a storage of 7 days gives 8 entries, from today back to 7
        // days ago. startDateSecond holds seconds, not milliseconds.
        for (i in 0..AlbumStartUtils.albumGetStorageDay()) {
            val result = RecordBeanDateWrapper()
            result.startDateSecond = day / 1000
            recordBeanResult.add(result)
            day -= TimeUnit.DAYS.toMillis(1)
        }
        // -1 stands for no current play position. The overload then falls back to todayInMs.
        showAlbumCalendarDialog(cameraPlaybackViewModel.currentPlayTsLiveData.value ?: -1, recordBeanResult, model)
    }

    private fun showDialog(fragment: DialogFragment) {
        // In landscape the dialog is hosted by the current bottom child fragment, and in portrait
        // by the root fragment. If no host is found, nothing is shown.
        val parentFragment: Fragment? = if (cameraViewModel.uiOrientation(requireContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            childFragmentManager.findFragmentByTag(currentBottomTag)
        } else {
            CommonUtils.findRootFragment(this)
        }
        if (parentFragment == null) return
        DialogUtils.INSTANCE.compatPadDialog(
            fragment,
            parentFragment,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
    }

    private fun showDialog(dialog: Dialog) {
        val fragment: Fragment? = if (cameraViewModel.uiOrientation(requireContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            childFragmentManager.findFragmentByTag(currentBottomTag)
        } else {
            CommonUtils.findRootFragment(this)
        }
        if (fragment == null) return
        DialogUtils.INSTANCE.compatPadDialog(
            dialog,
            fragment,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
    }

    private fun showAlbumCalendarDialog(ts: Long, recordBeanResult: List<RecordBeanDateWrapper>, model: AlbumViewModel) {
        calendarDialogFragment = CalendarDialogFragment()
        calendarDialogFragment?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // Both resume and destroy drop the stored dialog through updateDialogState. After
                // that, updateCalendar no longer reaches this dialog.
                updateDialogState()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                updateDialogState()
                calendarDialogFragment?.lifecycle?.removeObserver(this)
            }
        })
        calendarDialogFragment?.setOnDateSelectedListener { widget, date, selected ->
            if (selected) {
                model.year = date.year
                // The model stores a one-based month. The same calendarDay.month is passed
                // unchanged to Calendar.set below, which takes zero-based months.
                model.month = date.month + 1
                model.day = date.day
                model.isCalendarResult = true
            }
        }
        albumTimeList.clear()
        // This local format shadows the field. It formats in the default time zone, so each day
        // string follows the device zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        recordBeanResult.forEach {
            // Entries of type 2 are not marked as days with data.
            if (it.type != 2) albumTimeList.add(
                AlbumDataExistEntity(
                    simpleDateFormat.format(
                        Date(it.startDateSecond * 1000)
                    ), false
                )
            )
        }
        // -1 is mapped to today so the dialog always opens on a real date.
        val tempTs = if (ts == -1L) todayInMs else ts
        calendarDialogFragment?.let { showDialog(it) }
        calendarDialogFragment?.showDataExist(childFragmentManager, { materialCalendarView, calendarDay ->
            val calendarMillisecond = CommonUtils.getCalendarMillisecond()
            calendarMillisecond.set(calendarDay.year, calendarDay.month, calendarDay.day)
            materialCalendarView.setCurrentDate(calendarDay)
            // The model receives the same list that marks days in the dialog, and it is refilled
            // on every open.
            model.albumTimeList = albumTimeList
            model.year = calendarDay.year
            model.month = calendarDay.month + 1
            model.day = calendarDay.day
            model.isCalendarResult = true
        }, albumTimeList, tempTs)
    }

    fun updateDialogState() {
        // The date listener is cleared before the reference is dropped, so the discarded dialog
        // keeps no listener from this call.
        calendarDialogFragment?.selectedDateListener = null
        calendarDialogFragment = null
    }
}
