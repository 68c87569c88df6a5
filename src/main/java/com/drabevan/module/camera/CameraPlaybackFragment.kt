/*
 * Runs the camera's combined playback screen, where a top and a bottom child fragment show either
 * the cloud album or the SD card's records over P2P. The choice is
 * cameraPlaybackViewModel.dataSource, stored per device in shared preferences. onViewCreated wires
 * the view-model observers and the buttons. A change of source swaps the top tab, re-attaches the
 * timestamp observers that move the calendar, loads device info and then shows the matching bottom
 * tab. The filter buttons open chains of bottom dialogs for types, faces, cars, packages,
 * associated events and AI tags, staging picks in the tmp* fields until a confirm applies them
 * through changeCurrentType or changeLocalP2pCurrentType. Every dialog open and close ends in
 * updateDialogState, and the layout follows orientation and the portrait full-screen state through
 * constraint changes animated by transitions.
 */
package com.drabevan.module.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.camera.addevent.activity.ConnectEventRecordFragment
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.aqara.album.AlbumFragment
import com.drabevan.module.camera.aqara.album.AlbumTimelineViewModel
import com.drabevan.module.camera.aqara.album.AlbumViewModel
import com.drabevan.module.camera.aqara.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.entity.TabEntity
import com.drabevan.module.camera.aqara.album.playback.CompoundAlbumPlaybackBottomFragment
import com.drabevan.module.camera.aqara.album.playback.CompoundAlbumPlaybackTimelineTopFragment
import com.drabevan.module.camera.aqara.album.playback.CompoundP2pPlaybackBottomFragment
import com.drabevan.module.camera.aqara.album.playback.CompoundP2pPlaybackTopFragment
import com.drabevan.module.camera.aqara.album.playback.PackageType
import com.drabevan.module.camera.aqara.album.playback.TAB_PRIORITY
import com.drabevan.module.camera.aqara.album.playback.isFromCloud
import com.drabevan.module.camera.aqara.album.playback.sortedWithOrder
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.databinding.LmCameraFragmentCompoundPlaybackBinding
import com.drabevan.module.camera.model.entity.EventConditionEntity
import com.drabevan.module.camera.ui.CalendarDialogFragment
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter.FaceChoice
import com.drabevan.module.camera.ui.adapter.FilterChoice
import com.drabevan.module.camera.ui.adapter.entity.ColorLabelEntity
import com.drabevan.module.camera.ui.adapter.entity.FilterEntity
import com.drabevan.module.camera.ui.adapter.entity.TextLabelEntity
import com.drabevan.module.camera.ui.dialog.BottomMultiFaceCheckDialog
import com.drabevan.module.camera.ui.dialog.BottomMultipleCheckWithEnableItemDialog
import com.drabevan.module.camera.ui.dialog.FilterAIDialogFragment
import com.drabevan.module.camera.ui.dialog.FilterDialogFragment
import com.drabevan.module.camera.ui.dialog.TimelineTipDialog
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.module.position.model.manager.PositionHelper
import me.yokeyword.fragmentation.ISupportFragment
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.utils.image.EncryptImageUrl
import com.drabevan.module.camera.viewmodel.CameraOldAssociateEventViewModel
import com.drabevan.module.camera.viewmodel.CameraP2pPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.router.LumiRouterManager
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import com.drabevan.module.permission.utils.PermissionUtils
import org.threeten.bp.LocalDate
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.collections.emptyList
import kotlin.collections.emptySet
import kotlin.collections.toSet
import kotlinx.coroutines.launch

/**
 * The view is the lazily inflated binding that initView returns, so the same view tree is handed
 * back whenever the fragment's view is created again.
 */
class CameraPlaybackFragment : BaseCameraFragment() {
    /**
     * Every view model here is scoped to the root fragment found by CommonUtils.findRootFragment,
     * so sibling fragments under that root share these instances. cameraRootViewModel and
     * cameraViewModel ask the same owner for the same class, so they resolve to one object under
     * two names.
     */
    val cameraPlaybackViewModel: CameraPlaybackViewModel by viewModels({ CommonUtils.findRootFragment(this) })
    private val cameraRootViewModel: CameraViewModel by viewModels({ CommonUtils.findRootFragment(this) })
    private val cameraP2pPlaybackViewModel: CameraP2pPlaybackViewModel by viewModels({ CommonUtils.findRootFragment(this) })
    private val albumViewModel: AlbumViewModel by viewModels({ CommonUtils.findRootFragment(this) })
    val cameraViewModel: CameraViewModel by viewModels({ CommonUtils.findRootFragment(this) })
    private val albumTimelineViewModel: AlbumTimelineViewModel by viewModels({ CommonUtils.findRootFragment(this) })
    private val cameraOldAssociateEventViewModel: CameraOldAssociateEventViewModel by viewModels({ CommonUtils.findRootFragment(this) })

    /**
     * Inflated on first access with the fragment's layoutInflater and kept in the fragment
     * instance, not tied to the view lifecycle.
     */
    private val binding: LmCameraFragmentCompoundPlaybackBinding by lazy { LmCameraFragmentCompoundPlaybackBinding.inflate(layoutInflater) }
    /**
     * Local midnight of the current day in milliseconds, set in onViewCreated. It is the newest
     * day of the album calendar and the date used when no play position is known.
     */
    private var todayInMs = 0L
    /**
     * The fragments currently shown in the top and bottom containers. The switch*Tab methods hide
     * them when another tag takes their place.
     */
    private var currentTopFragment: Fragment? = null
    private var currentBottomFragment: Fragment? = null
    /**
     * showDialog reads currentBottomTag in landscape to find the fragment that parents a dialog.
     */
    private var currentTopTag = TAG_ALBUM_TOP
    private var currentBottomTag = TAG_ALBUM_BOTTOM
    /**
     * Holds the P2P calendar dialog. The album calendar is the separate calendarDialogFragment,
     * which is also the one updateCalendar moves.
     */
    private var dialogFragment: CalendarDialogFragment? = null
    /**
     * Taken when the fragment is created, at that moment rather than at midnight. updateCalendar
     * only moves the calendar for timestamps earlier than it.
     */
    private val todayCalendar = Calendar.getInstance()
    /**
     * Scratch calendar that updateCalendar writes each incoming timestamp into before reading
     * year, month and day. setCalendar can swap it for another instance.
     */
    private var calendar: Calendar = Calendar.getInstance()
    private var calendarDialogFragment: CalendarDialogFragment? = null
    /**
     * True whenever the portrait full-screen state is anything other than Normal. Both the
     * portrait layout and the status-bar visibility read it.
     */
    private var isPortraitFullScreen = false
    /**
     * True when the cloud storage service type is the text "FREE", updated by an observer in
     * onViewCreated.
     */
    private var isFreeUser = true
    /**
     * Created on the first call to showAssociateEventFilterDialogFragment and reused afterwards;
     * only its confirm listener is replaced on each call.
     */
    var filterDialogFragment: FilterDialogFragment? = null

    /**
     * Only TIMELINE style follows the first visible event item. switchDataSourceTab attaches this
     * for the album source, and the dataSourceLiveData observer detaches it before every source
     * switch.
     */
    val firstVisibleEventItemTsObserver = Observer<Long> { ts ->
        if (cameraPlaybackViewModel.style == CameraPlaybackViewModel.TimelineStyle.TIMELINE) {
            updateCalendar(ts)
        }
    }

    /**
     * Moves the open album calendar to the day of ts and clears its selected day. Negative
     * timestamps are ignored. The scratch calendar is updated for any timestamp that is not
     * negative, but the calendar view only changes when ts is earlier than todayCalendar.
     */
    fun updateCalendar(ts: Long) {
        if (ts < 0) {
            return
        }
        // Uses the default time zone, so the day shown is the local day of the timestamp.
        calendar.time = Date(ts)

        if (ts < todayCalendar.timeInMillis) {
            // Calendar.MONTH counts from 0 and LocalDate from 1, hence the +1; a Calendar month of
            // 2 becomes LocalDate month 3.
            calendarDialogFragment?.materialCalendarView?.setCurrentDate(
                LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
            )
            // The cast gives the null a CalendarDay type for the setter, leaving the month page
            // shown with no day highlighted.
            calendarDialogFragment?.materialCalendarView?.selectedDate = null as CalendarDay?
        }
    }

    /**
     * Follows the album play position. Like the item observer, it only acts in TIMELINE style, and
     * it is attached to currentPlayTsLiveData for the album source only.
     */
    val albumTsObserver = Observer<Long> { ts ->
        if (cameraPlaybackViewModel.style == CameraPlaybackViewModel.TimelineStyle.TIMELINE) {
            updateCalendar(ts)
        }
    }

    /**
     * Keyed on the data source rather than the timeline style, so the P2P play position moves the
     * calendar in either style.
     */
    val p2pTsObserver = Observer<Long> { ts ->
        if (cameraPlaybackViewModel.dataSource == CameraPlaybackViewModel.P2P_SOURCE) {
            updateCalendar(ts)
        }
    }

    /**
     * One AlbumDataExistEntity per stored day, shared by reference with the album view model. The
     * existDateLiveEvent observer rewrites its exist flags in place and then asks the calendar to
     * redraw.
     */
    private val albumTimeList = ArrayList<AlbumDataExistEntity>()
    /**
     * The dialog rows whose navigation subtitles the update*TypeChoice methods rewrite. They are
     * assigned while a type dialog is being built, and an update is skipped while its row is still
     * null.
     */
    private var associateTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    private var carTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    private var packageTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    private var localPackageTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    private var faceTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    /**
     * The first page of the timeline guide. onViewCreated checks it so a second page is not opened
     * while one is showing.
     */
    private var timelineTipDialog: TimelineTipDialog? = null
    /**
     * One slot shared by the face, car and package sub-dialogs, so it always holds the one opened
     * last.
     */
    private var faceCarCheckableDialog: BottomMultiFaceCheckDialog? = null
    /**
     * The type filter dialog for either source. Sub-dialogs hide it, rather than dismiss it, so it
     * can be shown again with the same rows.
     */
    private var filterTypeDialog: BottomMultipleCheckWithEnableItemDialog? = null
    /**
     * The guide step tooltip currently showing; dismissTooltipsOnClick dismisses it.
     */
    private var currentTooltip: SimpleTooltip? = null
    /**
     * Modal background behind the guide tooltips, built in onViewCreated. showGuideTip and
     * dismissTooltipsOnClick need it to be initialised first.
     */
    private lateinit var toolTipBg: SimpleTooltip
    /**
     * Number of AI tags offered the last time the AI dialog was confirmed; 0 until then.
     * updateAiChoiceLabel compares the picked count against it.
     */
    var totalAiTagCount = 0

    /**
     * Guide steps filled in onViewCreated; currentStep indexes into it.
     */
    private var tipList: List<GuideTipEntity> = emptyList()
    /**
     * The SD card's record days, replaced wholesale by updateTimeWidgetData. They feed the P2P
     * calendar and decide whether the filter button is enabled for that source.
     */
    var recordBeanDateWrappers: MutableList<RecordBeanDateWrapper> = ArrayList()
    /**
     * Day list built by showAlbumCalendarDialog(model), holding one entry per stored day and no
     * other data.
     */
    private var recordBeanResult = ArrayList<RecordBeanDateWrapper>()

    /**
     * Used only by timeFormatMM1DD, which resets the pattern and time zone on each call.
     */
    private val simpleDateFormat = SimpleDateFormat()

    /**
     * Type ids of the rows ticked in the album type dialog, rebuilt by updateTmpSelect and applied
     * on confirm.
     */
    private var tmpCurrentSelectType: MutableSet<Int> = linkedSetOf()
    /**
     * The package types 28 and 18 picked in the album dialog. Copied from the view model when that
     * dialog opens and rebuilt from the package choices by updateTmpSelect.
     */
    internal var tmpSelectedPackageTypeList: MutableSet<Int> = linkedSetOf()
    /**
     * The package types picked in the P2P dialog. It seeds that dialog's package choices and is
     * passed to changeLocalP2pCurrentType on confirm.
     */
    private var tmpLocalSelectedPackageTypeList: MutableSet<Int> = linkedSetOf()

    /**
     * AI tag ids staged for the album filter. updateTmpSelect clears them whenever the 9999 row is
     * absent or unticked.
     */
    var tmpSelectedAiTagIds: MutableSet<String> = linkedSetOf()

    /**
     * Index of the guide step to show next. Setting it to tipList.size makes showGuideTip finish
     * the guide.
     */
    private var currentStep = 0
    /**
     * Set while the panel padding animation runs, so a second open or close request is ignored
     * until it ends.
     */
    private var isAnimating = false
    private var tmpP2pCurrentSelectType: MutableSet<Int> = linkedSetOf()

    /**
     * Type ids of the rows ticked in the P2P type dialog, filled by updateLocalP2pTmpSelect.
     */
    private var localTmpP2pCurrentSelectType: MutableSet<Int> = linkedSetOf()

    /**
     * One guide step: title and desc are string resource ids, anchor is the view the tooltip
     * points at, and gravity is the side of the anchor it appears on.
     */
    data class GuideTipEntity(
        val title: Int,
        val desc: Int,
        val anchor: View,
        val gravity: Int
    )

    /**
     * Created on first use and then reused. updateDialogState reads its dialog, so the first call
     * there already creates the instance.
     */
    private val filterAIDialogFragment by lazy(mode = LazyThreadSafetyMode.NONE) {
        FilterAIDialogFragment().apply {
            // Cancelling the AI dialog also leaves full screen through the root view model's UI
            // event.
            onCancel {
                cameraViewModel.refreshUiEvent(CameraViewModel.UIEvent.OUT_FULL_SCREEN)
            }
        }
    }

    /**
     * Face and car ids staged by the album type dialog. They start as the view model's arrays and
     * are rebuilt by updateTmpSelect from the ticked groups.
     */
    internal var tmpFaceIdArray: LongArray? = null
    internal var tmpCarIdArray: LongArray? = null
    /**
     * Room, device-type and colour picks for associated events. They stay null until a type dialog
     * copies them from the view model, and while null, updateTmpEventSelect and
     * getFilterEntityList treat them as empty.
     */
    internal var tmpSelectedEventRoomList: MutableSet<String>? = null
    internal var tmpSelectedEventDeviceTypeList: MutableSet<String>? = null
    internal var tmpSelectedEventColorList: MutableSet<String>? = null

    /**
     * Applies a staged album filter to the view model. If every staged value already matches the
     * model, nothing happens and no reload is started. Otherwise the face and car ids, the event
     * sets and the AI tags are replaced, the package types are merged into the type set, and the
     * model is told to jump to and reload the resulting types.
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
        // contentEquals on nullable arrays counts two nulls as equal, but a null and an empty
        // array as different, so going from null to an empty array still triggers a reload.
        val same =
            set == model.currentType && ls.contentEquals(model.faceIdArray) && ls1.contentEquals(model.carIdArray) && set1 == model.eventSelectedPackageTypeList
                    && set2 == model.eventSelectedRoomList && set3 == model.eventSelectedDeviceTypeList && set4 == model.eventSelectedColorList && set5 == model.aiSelectedTagIds
        // Stops here when nothing changed, so confirming an unchanged dialog does not refresh the
        // album.
        if (same) {
            return
        }
        // The group names are cleared because the selection is now carried by the id arrays alone.
        model.faceIdArray = ls
        model.faceGroupName = ""
        model.carIdArray = ls1
        model.carGroupName = ""
        // The model's sets are cleared and refilled rather than replaced, so they keep their
        // identity. For this reason callers must pass copies: a set that is the model's own would
        // be emptied here before being read back.
        model.eventSelectedRoomList.clear()
        model.eventSelectedDeviceTypeList.clear()
        model.eventSelectedColorList.clear()
        model.eventSelectedPackageTypeList.clear()
        model.aiSelectedTagIds.clear()

        model.eventSelectedRoomList.addAll(set2 ?: emptySet())
        model.eventSelectedDeviceTypeList.addAll(set3 ?: emptySet())
        model.eventSelectedColorList.addAll(set4 ?: emptySet())
        model.eventSelectedPackageTypeList.addAll(set1 ?: emptySet())
        // The AI tags are copied from tmpSelectedAiTagIds; set5 only takes part in the equality
        // check above, and every caller passes the contents of that same field.
        model.aiSelectedTagIds.addAll(tmpSelectedAiTagIds)

        // Package types replace the generic types 18 and 28 when any are selected
        if (model.eventSelectedPackageTypeList.isNotEmpty() && (set.contains(18) || set.contains(28))) {
            set.remove(18)
            set.remove(28)
            set.addAll(model.eventSelectedPackageTypeList)
        }

        // The filter type keeps the set as picked, so an empty pick stays empty here and no dialog
        // row shows as ticked next time.
        model.currentFilterType = set
        // No type picked means no filter, so the jump uses the union of every tab's type ids.
        val jumpSet = if (set.isEmpty()) {
            albumTimelineViewModel.tabList.flatMap {
                it.typeIds
            }.toSet()
        } else set

        // The same jump set goes to jumpToType, to the current type and to the refresh, in that
        // order.
        model.jumpToType.value = jumpSet

        model.updateCurrentType(activity, jumpSet)
        model.refresh(activity, jumpSet)
    }

    /**
     * Fills recordBeanResult with storageDay + 1 entries, because the range is inclusive, from
     * today backwards one day at a time. A storage day count of 7 gives eight entries, today and
     * the seven days before it. startDateSecond is in seconds.
     */
    private fun showAlbumCalendarDialog(model: AlbumViewModel) {
        recordBeanResult.clear()
        // One entry per stored day, counting back from today
        var day = todayInMs
        for (i in 0..AlbumStartUtils.albumGetStorageDay()) {
            val result = RecordBeanDateWrapper()
            result.startDateSecond = day / 1000
            recordBeanResult.add(result)
            day -= TimeUnit.DAYS.toMillis(1)
        }
        // -1 stands for no known play position; the overload below replaces it with today.
        showAlbumCalendarDialog(cameraPlaybackViewModel.currentPlayTsLiveData.value ?: -1, recordBeanResult, model)
    }

    /**
     * Places a dialog fragment as a bottom dialog. In landscape its parent is the current bottom
     * child fragment, otherwise the root fragment. Without a parent nothing is set up. Callers
     * still show the dialog themselves afterwards.
     */
    private fun showDialog(fragment: DialogFragment) {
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

    /**
     * Same placement as the fragment overload, for a plain Dialog.
     */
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

    /**
     * Builds the album calendar dialog, with its lifecycle hooks and its date listener, and
     * converts the day list into calendar days. It then places the dialog and opens it at ts, or
     * at today when ts is -1.
     */
    private fun showAlbumCalendarDialog(ts: Long, recordBeanResult: List<RecordBeanDateWrapper>, model: AlbumViewModel) {
        calendarDialogFragment = CalendarDialogFragment()
        // Resume and destroy both refresh the dialog flag. The observer removes itself on destroy
        // so the old dialog's lifecycle stops calling back here.
        calendarDialogFragment?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // Both resume and destroy recompute whether a dialog is showing.
                updateDialogState()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                updateDialogState()
                calendarDialogFragment?.lifecycle?.removeObserver(this)
            }
        })
        // The picked day becomes the album's selected date (its list reloads from it) and the calendar's.
        calendarDialogFragment?.setOnDateSelectedListener(AlbumCalendarDateListener(model, this))
        // Rebuilt on every open; the same list object is handed to the model in the callback
        // below.
        albumTimeList.clear()
        // This local formatter uses the default locale and time zone, so each day is the local
        // date of its start second.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        recordBeanResult.forEach {
            // Entries whose type is 2 get no calendar day; every other entry is added with exist
            // set to false until a query marks it.
            if (it.type != 2) albumTimeList.add(
                AlbumDataExistEntity(
                    simpleDateFormat.format(
                        Date(it.startDateSecond * 1000)
                    ), false
                )
            )
        }
        // -1 is the sentinel passed when no play position is known.
        val tempTs = if (ts == -1L) todayInMs else ts
        calendarDialogFragment?.let { showDialog(it) }
        // The callback receives the calendar widget and a day. It moves the widget to that day,
        // posts the query for days holding clips, and records the year, month and day on the model
        // with isCalendarResult set.
        calendarDialogFragment?.showDataExist(childFragmentManager, { materialCalendarView, calendarDay ->
            materialCalendarView.setCurrentDate(calendarDay.date)
            // The month shown is asked for the days holding clips; existDateLiveEvent marks them.
            materialCalendarView.post(ExistDayQueryRunnable(calendarDay, model))
            // The model holds the same list instance, so exist flags set later by the
            // existDateLiveEvent observer show up there too.
            model.albumTimeList = albumTimeList
            model.year = calendarDay.year
            model.month = calendarDay.month
            model.day = calendarDay.day
            model.isCalendarResult = true
        }, albumTimeList, tempTs)
    }


    // 事件类型选中事件回调
    private fun changeLocalP2pCurrentType(currentTypeList: MutableSet<Int>, classifyPackageTypeList: Set<Int>?) {
        // The comparison uses the type set before the package merge below, while the stored filter
        // type is the merged one. Picking {3, 18, 28} with package {28} stores {3, 28}, so picking
        // {3, 18, 28} again does not match and the filter is applied again.
        if (currentTypeList == cameraOldAssociateEventViewModel.currentFilterType) {
            // 和之前筛选类型相同
            return
        }
        // 从事件类型中同步事件套餐筛选项
        cameraOldAssociateEventViewModel.eventSelectedPackageTypeList.clear()
        // A null package set counts as no package picks.
        cameraOldAssociateEventViewModel.eventSelectedPackageTypeList.addAll(classifyPackageTypeList ?: emptySet())

        // 同步到P2P模式
        if (cameraOldAssociateEventViewModel.eventSelectedPackageTypeList.isNotEmpty()) {
            // 当前有事件套餐类型存在
            if (currentTypeList.contains(18) || currentTypeList.contains(28)) {
                // 从当前类型选项中移除套餐相关类型
                currentTypeList.remove(18)
                currentTypeList.remove(28)
                // 将事件套餐类型保存到当前可用套餐类型中
                currentTypeList.addAll(cameraOldAssociateEventViewModel.eventSelectedPackageTypeList)
            }
        }

        // An empty pick means every type of every tab, while currentFilterType keeps the empty
        // set.
        if (currentTypeList.isEmpty()) {
            cameraOldAssociateEventViewModel.currentType = cameraOldAssociateEventViewModel.tabList.map { it.typeIds }.flatten().toSet()
        } else {
            cameraOldAssociateEventViewModel.currentType = currentTypeList
        }
        // 保存当前选中分类类型
        cameraOldAssociateEventViewModel.currentFilterType = currentTypeList
        // Queues a seek to the current P2P play position after the filter change.
        cameraPlaybackViewModel.pendingP2pSeekingTs = cameraPlaybackViewModel.currentP2pPlayTs
    }

    /**
     * Creates the child fragment for a tag. Tags other than the five literals give null, which
     * showFragment treats as nothing to add.
     */
    private fun createFragment(tag: String): Fragment? = when (tag) {
        "tab1_time_line", "tab1_list" -> CompoundAlbumPlaybackTimelineTopFragment()
        "tab2" -> {
            // 定位到回放时间戳对应的日期
            post {
                // Posted, so it runs after the transaction that adds the bottom fragment. Only a
                // positive playback timestamp changes the selected date.
                if ((cameraRootViewModel.cameraEntity?.playbackTimestamp ?: 0) > 0) {
                    albumTimelineViewModel.currentSelectDateInMs =
                        cameraRootViewModel.cameraEntity?.playbackTimestamp ?: 0
                }
            }
            // The bottom album page is configured from the same album config the rest of the
            // module uses, then its tab list is trimmed and reordered before being stored in the
            // arguments.
            CompoundAlbumPlaybackBottomFragment().apply {
                val albumEntity =
                    AlbumStartUtils.albumConfigEntity(cameraRootViewModel.model, cameraRootViewModel.did, cameraRootViewModel.isShared, this@CameraPlaybackFragment.albumViewModel.isLockOrientation, "", false, null, null, cameraRootViewModel.deviceInfo?.firmwareVersion)
                albumEntity.independent = false
                albumEntity.albumStyle = 2

                // A null tab list becomes an empty list stored back on the entity. The first tab
                // is always removed, so the list must hold at least one entry at this point.
                val tabList = albumEntity.tabList ?: mutableListOf<TabEntity>().also { albumEntity.tabList = it }
                tabList.removeAt(0)
                // 不支持家庭守卫时过滤掉该选项
                tabList.removeIf {
                    cameraRootViewModel.configEntity?.isSupportFamilyProtectPlan() == false && (it.typeIds.contains(22) || it.typeIds.contains(27))
                }

                // Only the first tab containing type 7 moves: [A, B(7), C, D(7)] becomes [B, A, C,
                // D].
                var globalIndex = -1
                // 把包含类型 7 的标签移到首位
                for (i in 0 until tabList.size) {
                    if (tabList[i].typeIds.contains(7)) {
                        globalIndex = i
                        break
                    }
                }
                if (globalIndex != -1) {
                    tabList.add(0, tabList.removeAt(globalIndex))
                }
                // Arguments are set after the list edits so the fragment launches with the trimmed
                // tabs.
                arguments = AlbumFragment.getLaunchBundle(albumEntity)
            }
        }
        "tab3" -> CompoundP2pPlaybackTopFragment.newInstance(cameraRootViewModel.cameraEntity)
        "tab4" -> CompoundP2pPlaybackBottomFragment()
        else -> null
    }

    /**
     * Both timeline styles give the same timeline view model.
     */
    private fun getAlbumViewModelByTimelineStyle(): AlbumTimelineViewModel = when (cameraPlaybackViewModel.style) {
        CameraPlaybackViewModel.TimelineStyle.EVENT -> albumTimelineViewModel
        CameraPlaybackViewModel.TimelineStyle.TIMELINE -> albumTimelineViewModel
    }

    /**
     * Starts a 300 ms transition on the root with deceleration. ChangeBounds is limited to the
     * three targeted views, while ChangeTransform covers all. It must run before the constraint
     * changes it should animate.
     */
    private fun defaultTransition() {
        val changeDuration = 300L
        val setForward = TransitionSet()
        val changeBounds = ChangeBounds()
        val changeTransform: Transition = ChangeTransform()
        changeBounds.addTarget(binding.cameraViewModel)
        changeBounds.addTarget(binding.cameraEntity)
        changeBounds.addTarget(binding.controllerViewModel)
        // The duration is set on the whole set, so it applies to both transitions.
        setForward.addTransition(changeBounds).addTransition(changeTransform).setInterpolator(DecelerateInterpolator()).duration = changeDuration
        TransitionManager.beginDelayedTransition(binding.root, setForward)
    }


    /**
     * Builds one choice per named car group plus one for the unnamed group. A named group takes
     * its name, image and key from its first entry, and it is dropped when that entry has no name.
     * A group is ticked only when every one of its car ids is in currentClassifyCarIdList.
     * currentClassifyIdList is not read.
     */
    private fun getCarChoices(
        albumViewModel: AlbumViewModel,
        currentClassifyIdList: Set<Int>,
        currentClassifyCarIdList: LongArray?,
    ): MutableList<FaceChoice<List<CarInfo>>> {
        val choices = mutableListOf<FaceChoice<List<CarInfo>>>()

        val hasNameCarGroupMap = albumViewModel.hasNameCarGroupMap
        for ((_, list) in hasNameCarGroupMap) {
            if (list.isNotEmpty()) {
                val faceInfo = list.first()
                val choice = faceInfo.carName?.let { FaceChoice<List<CarInfo>>(it, list) }
                // With current ids {1, 2, 3}, a group {2, 3} is ticked but a group {3, 4} is not;
                // a null or empty array leaves every group unticked.
                if (currentClassifyCarIdList != null && currentClassifyCarIdList.isNotEmpty()) {
                    val toSet = currentClassifyCarIdList.toSet()
                    val carIds = list.map { it.carId }.toSet()
                    if (toSet.containsAll(carIds) && null != choice) {
                        choice.isSelected = true
                    }
                } else {
                    choice?.isSelected = false
                }


                val encryKey = faceInfo.encryKey
                // The group's key is Base64-decoded without line wrapping and handed, together
                // with the image URL, to EncryptImageUrl for the choice's icon.
                val bytes = Base64.decode(encryKey.orEmpty().toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)
                choice?.iconUrl = faceInfo.carUrl?.let { EncryptImageUrl(it, bytes) }
                choice?.let {
                    choices.add(it)
                }
            }
        }

        // All unnamed cars form one choice with a fixed title and car drawable, added after the
        // named groups, and ticked by the same every-id rule.
        if (albumViewModel.noNameCarGroup.isNotEmpty()) {
            val choice = FaceChoice<List<CarInfo>>(getString(R.string.cs_vehicle_information), albumViewModel.noNameCarGroup, null, R.drawable.lm_camera_cloud_recording_car)
            if (currentClassifyCarIdList != null && currentClassifyCarIdList.isNotEmpty()) {
                val toSet = currentClassifyCarIdList.toSet()
                val unknownIds = albumViewModel.noNameCarGroup.map { it.carId }.toSet()
                if (toSet.containsAll(unknownIds)) {
                    choice.isSelected = true
                }
            } else {
                choice.isSelected = false
            }
            choices.add(choice)
        }

        return choices
    }

    /**
     * Reads the saved source for this device from the "share_data" store under a key prefixed with
     * the device id. The default is 0, and the result is cast to Int.
     */
    private fun getDataSourceType(): Int = SPUtils.get(
        context,
        cameraRootViewModel.did + "camera_playback_data_source_type",
        0, "share_data"
    ) as Int

    /**
     * Same construction as getCarChoices, over face groups and face ids. Named groups come first,
     * then one choice for all unnamed faces.
     */
    fun getFaceChoices(
        albumViewModel: AlbumViewModel,
        currentClassifyIdList: Set<Int>,
        currentClassifyFaceIdList: LongArray?,
    ): MutableList<FaceChoice<List<FaceInfo>>> {
        val choices = mutableListOf<FaceChoice<List<FaceInfo>>>()

        val hasNameFaceGroupMap = albumViewModel.hasNameFaceGroupMap
        for ((_, list) in hasNameFaceGroupMap) {
            if (list.isNotEmpty()) {
                val faceInfo = list.first()
                // A group whose first entry has no face name produces no choice and is skipped.
                val choice = faceInfo.faceName?.let { FaceChoice<List<FaceInfo>>(it, list) }
                if (currentClassifyFaceIdList != null && currentClassifyFaceIdList.isNotEmpty()) {
                    val toSet = currentClassifyFaceIdList.toSet()
                    val faceIds = list.map { it.faceId }.toSet()
                    if (toSet.containsAll(faceIds) && null != choice) {
                        choice.isSelected = true
                    }
                } else {
                    choice?.isSelected = false
                }

                val encryKey = faceInfo.encryKey
                val bytes = Base64.decode(encryKey.orEmpty().toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)
                choice?.iconUrl = faceInfo.faceUrl?.let { EncryptImageUrl(it, bytes) }
                choice?.let {
                    choices.add(it)
                }
            }
        }

        if (albumViewModel.noNameFaceGroup.isNotEmpty()) {
            // The unnamed-face choice takes its title and icon from fixed resource ids.
            val choice = FaceChoice<List<FaceInfo>>(getString(2132017664), albumViewModel.noNameFaceGroup, null, 2131231918)
            if (currentClassifyFaceIdList != null && currentClassifyFaceIdList.isNotEmpty()) {
                val toSet = currentClassifyFaceIdList.toSet()
                val unknownIds = albumViewModel.noNameFaceGroup.map { it.faceId }.toSet()
                if (toSet.containsAll(unknownIds)) {
                    choice.isSelected = true
                }
            } else {
                choice.isSelected = false
            }
            choices.add(choice)
        }

        return choices
    }


    /**
     * Turns event conditions into three label groups with ids 1 (rooms), 2 (device categories) and
     * 3 (colours); updateTmpEventSelect reads those same ids. Labels are gathered into sets, so
     * repeats collapse as far as the label classes compare equal. Each label is ticked if its id
     * or colour is in the matching staged set.
     */
    private fun getFilterEntityList(
        originalList: List<EventConditionEntity>,
    ): List<FilterEntity<*>> {
        // An empty input gives an empty list, which updateAssociateTypeChoice shows as the
        // select-all label.
        if (originalList.isEmpty()) return mutableListOf()
        val eventRoomSet: MutableSet<TextLabelEntity> = mutableSetOf()
        val eventDeviceTypeSet: MutableSet<TextLabelEntity> = mutableSetOf()
        val eventColorSet: MutableSet<ColorLabelEntity> = mutableSetOf()
        originalList.forEach {
            // A room is added only when both its id and its name are present.
            it.positionId?.let { positionId ->
                it.positionName?.let { positionName ->
                    eventRoomSet.add(
                        TextLabelEntity(
                            positionId,
                            positionName
                        )
                    )
                }
            }
            // A device category needs both a value and a name; either one missing drops it.
            it.appDeviceTypeConditionDTOList?.forEach { eventDeviceType ->
                eventDeviceType.categoryValue?.let { categoryValue ->
                    eventDeviceType.categoryName?.let { categoryName ->
                        eventDeviceTypeSet.add(
                            TextLabelEntity(
                                categoryValue,
                                categoryName
                            )
                        )
                    }
                }
            }
            it.color?.also { color ->
                eventColorSet.add(
                    ColorLabelEntity(color)
                )
            }
        }
        // A null staged set leaves every label in that group unticked.
        eventRoomSet.forEach {
            it.isSelected = tmpSelectedEventRoomList?.contains(it.id) ?: false
        }
        eventDeviceTypeSet.forEach {
            it.isSelected = tmpSelectedEventDeviceTypeList?.contains(it.id) ?: false
        }
        eventColorSet.forEach {
            it.isSelected = tmpSelectedEventColorList?.contains(it.colorStr) ?: false
        }
        // The colour group passes an extra argument of 1 that the other two groups do not.
        return mutableListOf(
            FilterEntity(1, getString(R.string.lm_lumi_camera_area), eventRoomSet.toList()),
            FilterEntity(
                2,
                getString(R.string.lm_lumi_ui_ai_equipment),
                eventDeviceTypeSet.toList()
            ),
            FilterEntity(
                3,
                getString(R.string.lm_lumi_aq_common_color),
                eventColorSet.toList(),
                1
            ),
        )
    }





    /**
     * The two package choices of the P2P dialog: 28 for detection and 18 for disappearance, each
     * ticked if tmpLocalSelectedPackageTypeList holds its id.
     */
    private fun getLocalPackageDetectionAndDisappearChoices(): List<FaceCheckableAdapter.FaceChoice<Int>> {
        val faceCheckableItems = mutableListOf<FaceCheckableAdapter.FaceChoice<Int>>()
        faceCheckableItems.add(
            FaceCheckableAdapter.FaceChoice(
                getString(R.string.lm_lumi_camera_detail_has_package_detection),
                28
            ).apply {
                isSelected =
                    tmpLocalSelectedPackageTypeList.contains(28)
            }
        )
        faceCheckableItems.add(
            FaceCheckableAdapter.FaceChoice(
                getString(R.string.lm_lumi_camera_detail_has_package_disappear),
                18
            ).apply {
                isSelected =
                    tmpLocalSelectedPackageTypeList.contains(18)
            }
        )
        return faceCheckableItems
    }

    /**
     * The same two choices for the album dialog, ticked from tmpSelectedPackageTypeList.
     */
    private fun getPackageDetectionAndDisappearChoices(): List<FaceCheckableAdapter.FaceChoice<Int>> {
        val faceCheckableItems = mutableListOf<FaceCheckableAdapter.FaceChoice<Int>>()
        faceCheckableItems.add(
            FaceCheckableAdapter.FaceChoice(
                getString(R.string.lm_lumi_camera_detail_has_package_detection),
                28
            ).apply {
                isSelected = tmpSelectedPackageTypeList.contains(28)
            }
        )
        faceCheckableItems.add(
            FaceCheckableAdapter.FaceChoice(
                getString(R.string.lm_lumi_camera_detail_has_package_disappear),
                18
            ).apply {
                isSelected = tmpSelectedPackageTypeList.contains(18)
            }
        )
        return faceCheckableItems
    }


    /**
     * Defaults to true, so the red dot shows until onSourceRedDotClick stores false.
     */
    private fun getSwitchSourceRedDotEnable(): Boolean =
        Prefer.getBoolean(
            "camera_switch_source_red_dot",
            true,
            "camera_device_sp"
        )

    private fun setSwitchSourceRedDotEnable(
        enable: Boolean,
    ) {
        Prefer.putBoolean(
            "camera_switch_source_red_dot",
            enable,
            "camera_device_sp"
        )
    }

    /**
     * Defaults to true. The first guide page's button stores false so the guide is not offered
     * again.
     */
    private fun getTimelineGuideEnable(): Boolean =
        Prefer.getBoolean(
            "camera_cloud_timeline_device_guide",
            true,
            "camera_device_sp"
        )

    private fun setTimelineGuideEnable(
        enable: Boolean,
    ) {
        Prefer.putBoolean(
            "camera_cloud_timeline_device_guide",
            enable,
            "camera_device_sp"
        )
    }

    /**
     * A titleResId of -1 means the tab carries its title as text.
     */
    private fun getTitle(entity: TabEntity): String {
        return if (entity.titleResId == -1) {
            entity.titleStr
        } else {
            getString(entity.titleResId)
        }
    }

    /**
     * 处理竖屏全屏状态下的UI布局
     */
    private fun handlePortraitFullScreenState() {
        // Applies only to portrait devices. The work is posted so the root has its measured
        // height, and nothing happens while that height is 0. The clear state collapses the
        // function zone and video container below the bottom and lets the player fill the root.
        // Otherwise the player shows at its ratio when the space left over is large enough; if
        // not, the video container takes a fixed height at the bottom and the player takes what
        // remains.
        if (cameraViewModel.configEntity?.isPortraitDevice() != true) return
        val rootView = binding.root

        rootView.post {
            val totalHeight = rootView.height
            if (totalHeight == 0) return@post
            
            // 启动过渡动画
            defaultTransition()
            
            // The set starts as a copy of the current constraints, so only the connections named
            // below change.
            val set = ConstraintSet()
            set.clone(rootView)
            // A null state is treated like any non-clear state.
            val state = cameraRootViewModel.portraitFullScreenStateLiveData.value
            val defaultRatio = "3:4"
            val ratioStr = cameraViewModel.configEntity?.dimensionRatio ?: defaultRatio
            if (state is CameraViewModel.PortraitFullScreenState.PortraitClear) {
                // 清屏状态：功能区和视频容器移到根布局底部之外且高度为 0，播放器铺满根布局
                set.connect(R.id.vFunctionZone, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.constrainHeight(R.id.vFunctionZone, 0)
                set.connect(R.id.vVideoContainer, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.constrainHeight(R.id.vVideoContainer, 0)
                set.constrainHeight(R.id.vPlayerView, 0)
                set.setDimensionRatio(R.id.vPlayerView, null)
                set.connect(R.id.vPlayerView, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(R.id.vPlayerView, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.connect(R.id.vPlayerView, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(R.id.vPlayerView, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            } else {
                set.constrainHeight(R.id.vFunctionZone, ConstraintSet.WRAP_CONTENT)
                // Worked example with a root of 1080 × 2000 px, ratio 3:4, a bottom operation area
                // of 200 and a collapse height of 600. In full screen the minimum container is 600
                // − 200 = 400. The player at its ratio would be 1080 × 4 / 3 = 1440, leaving 2000
                // − 200 − 1440 = 360, so the fixed-container branch is used with 400.
                val initCollapseHeight = resources.getDimensionPixelSize(R.dimen.lm_camera_portrait_fullscreen_collapse_height)
                
                // 底部操作区域的高度，尚未布局时先测量
                val bottomOperationHeight = binding.bottomOperationLayout.let { operationContainer ->
                    if (operationContainer.height == 0) {
                        // Not laid out yet, so the area is measured with the root's size as an
                        // upper bound to get a usable height.
                        operationContainer.measure(
                            View.MeasureSpec.makeMeasureSpec(rootView.width, View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(rootView.height, View.MeasureSpec.AT_MOST)
                        )
                        operationContainer.measuredHeight
                    } else {
                        operationContainer.height
                    }
                }
                // Outside full screen the budget is 55% of the height, so a 2000 px root gives
                // 1100 and a video container of 1100 minus the bottom operation height.
                val initExpandHeight = (totalHeight * 0.55f).toInt() // 总高度的 55%
                val maxPlayerHeight = if (isPortraitFullScreen) initCollapseHeight else initExpandHeight
                // Can be zero or negative if the bottom operation area is taller than the budget.
                val minVideoContainerHeight = maxPlayerHeight - bottomOperationHeight
                
                // "16:9" parses to 16 and 9; any part that is missing or not a number falls back
                // to 3 or 4.
                val ratioParts = ratioStr.split(":")
                val ratioWidth = ratioParts.getOrNull(0)?.toFloatOrNull() ?: 3f
                val ratioHeight = ratioParts.getOrNull(1)?.toFloatOrNull() ?: 4f
                // The player height the ratio needs at the root's full width.
                val calculatedPlayerHeight = (rootView.width * ratioHeight / ratioWidth).toInt()
                val videoContainerHeight = totalHeight - bottomOperationHeight - calculatedPlayerHeight
                
                // The ratio branch requires full screen, so outside full screen the container is
                // always fixed at minVideoContainerHeight.
                if (isPortraitFullScreen && videoContainerHeight >= minVideoContainerHeight) {
                    // 剩余空间足够：播放器按比例显示，功能区接在播放器下方，视频容器占满到底部
                    set.constrainHeight(R.id.vPlayerView, 0)
                    set.setDimensionRatio(R.id.vPlayerView, ratioStr)
                    set.clear(R.id.vPlayerView, ConstraintSet.BOTTOM)
                    set.clear(R.id.vFunctionZone, ConstraintSet.BOTTOM)
                    set.connect(R.id.vFunctionZone, ConstraintSet.TOP, R.id.vPlayerView, ConstraintSet.BOTTOM)
                    set.constrainHeight(R.id.vVideoContainer, 0)
                    set.connect(R.id.vVideoContainer, ConstraintSet.TOP, R.id.vFunctionZone, ConstraintSet.BOTTOM)
                    set.connect(R.id.vVideoContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                } else {
                    // 视频容器固定高度贴底，功能区在其上方，播放器填满剩余空间
                    set.constrainHeight(R.id.vPlayerView, 0)
                    // The ratio is removed so the player stretches between the top and the
                    // function zone.
                    set.setDimensionRatio(R.id.vPlayerView, null)
                    set.connect(R.id.vPlayerView, ConstraintSet.BOTTOM, R.id.vFunctionZone, ConstraintSet.TOP)
                    set.connect(R.id.vFunctionZone, ConstraintSet.TOP, R.id.vPlayerView, ConstraintSet.BOTTOM)
                    set.connect(R.id.vFunctionZone, ConstraintSet.BOTTOM, R.id.vVideoContainer, ConstraintSet.TOP)
                    // The height is set directly in pixels, so the container keeps it regardless
                    // of the player.
                    set.constrainHeight(R.id.vVideoContainer, minVideoContainerHeight)
                    set.connect(R.id.vVideoContainer, ConstraintSet.TOP, R.id.vFunctionZone, ConstraintSet.BOTTOM)
                    set.connect(R.id.vVideoContainer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }
            }
            // Applied after the transition has started, so these constraint changes animate.
            set.applyTo(rootView)
        }
    }

    /**
     * The panel counts as open whenever the player container has a non-zero end padding, the same
     * padding openClosePanelAnimation drives.
     */
    private fun isCurrentPanelIsOpen(): Boolean {
        return binding.playerContainer.paddingEnd != 0
    }

    /**
     * Ends the guide at once. With currentStep at tipList.size, any later showGuideTip call only
     * dismisses the background.
     */
    private fun dismissTooltipsOnClick(
        view: View,
    ) {
        // 用户点击后，强制结束引导
        currentStep = tipList.size
        currentTooltip?.dismiss()
        currentTooltip = null
        // toolTipBg is lateinit, so this needs onViewCreated to have run.
        toolTipBg.dismiss()
    }

    /**
     * Source 0 opens the album calendar. Any other source opens the P2P calendar at the current
     * P2P play position, marked with the known record days.
     */
    private fun onCalendarClick(
        view: View,
    ) {
        if (cameraPlaybackViewModel.dataSource == 0) {
            showAlbumCalendarDialog(getAlbumViewModelByTimelineStyle())
        } else {
            showP2pCalendarDialog(
                cameraPlaybackViewModel.currentP2pPlayTs,
                recordBeanDateWrappers
            )
        }
    }

    /**
     * Source 0 opens the album type dialog; any other source opens the P2P type dialog.
     */
    private fun onTypeClick(
        view: View,
    ) {
        if (cameraPlaybackViewModel.dataSource == 0) {
            showTypeDialog(getAlbumViewModelByTimelineStyle())
        } else {
            showTypeDialogForP2p()
        }
    }

    /**
     * Asks for the media permission group and opens the files page only once it is granted.
     */
    private fun onPermissionClick(
        view: View,
    ) {
        _mActivity.requestPermission(
            *PermissionUtils.PERMISSIONS_MEDIA_GROUP,
            onGranted = { openFiles() },
            autoCheck = true
        )
    }

    /** The source's whole video list: the cloud's all-videos page, or the SD card's local videos. */
    private fun openFiles() {
        // The router branch casts the root fragment to BaseSupportFragment, so the root must be
        // one for the local videos page to start.
        when (cameraPlaybackViewModel.dataSource) {
            // Passes the device id and the current position value to the album's all-videos page.
            0 -> JumpToPageUtil.jumpToCameraAllFragment(cameraRootViewModel.did, PositionHelper.getInstance().currentPosition.value)
            else -> (CommonUtils.findRootFragment(this) as BaseSupportFragment).start(
                ARouter.getInstance().build("/lm_camera/AQARA_LOCAL_VIDEOS_CONTAINER_FRAGMENT")
                    .withParcelable("key_camera_entity", cameraViewModel.cameraEntity)
                    .navigation() as ISupportFragment
            )
        }
    }

    /**
     * Shows the bottom page of the data source [tabIndex] (0: the cloud album, 1: the SD card's records), its
     * filter icon, and follows its play position; other values do nothing.
     */
    private fun switchDataSourceTab(tabIndex: Int?) {
        // Called once the device info is loaded after each source change. The dataSourceLiveData
        // observer has already removed every timestamp observer, so only those of the new source
        // are attached here.
        when (tabIndex) {
            0 -> {
                // The album source always enables filtering, unlike the SD card source.
                updateFilterEnable(true)
                binding.btnFilter.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_camera_album_filter, context?.theme))
                switchBottomTab("tab2")
                binding.btnStyle.isVisible = true
                // Observing an observer again with the same owner is accepted by LiveData, so
                // repeated switches to the album do not stack copies.
                cameraPlaybackViewModel.currentPlayTsLiveData.observe(viewLifecycleOwner, albumTsObserver)
                cameraPlaybackViewModel.firstVisibleEventItemTsLiveData.observe(viewLifecycleOwner, firstVisibleEventItemTsObserver)
            }

            // Example: records with types {0, 21} disable filtering, while {0, 5} enable it.
            1 -> {
                // Filtering is only offered when some record has a type other than 0, 1 or 21
                updateFilterEnable(recordBeanDateWrappers.any { wrapper ->
                    wrapper.recordBeans.any { it.type != 0 && it.type != 1 && it.type != 21 }
                })
                binding.btnFilter.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.icon_camera_xstream_filter, context?.theme))
                // The style toggle is hidden here because timeline style does not affect the P2P
                // observer.
                switchBottomTab("tab4")
                cameraPlaybackViewModel.currentP2pPlayTsLiveData.observe(viewLifecycleOwner, p2pTsObserver)
                binding.btnStyle.isVisible = false
            }
        }
    }

    /**
     * The view model flips the style; the styleLiveData observer then updates the icon.
     */
    private fun onStyleToggleClick(
        view: View,
    ) {
        cameraPlaybackViewModel.toggleStyle()
    }

    /**
     * Clears the stored flag before recomputing visibility, so the dot disappears now and stays
     * hidden later.
     */
    private fun onSourceRedDotClick(
        view: View,
    ) {
        setSwitchSourceRedDotEnable(false)
        updateIvRedDotVisible()
        cameraRootViewModel.isNeedBlockTheOperation(
            activity,
            Runnable { }
        )
    }

    /**
     * 面板开合动画：对播放器容器的 paddingEnd 做属性动画
     */
    private fun openClosePanelAnimation(
        start: Int,
        end: Int,
    ) {
        // Animates the player container's end padding from start to end over 300 ms. Requests that
        // arrive while an animation runs are dropped.
        if (isAnimating) {
            return
        }
        val anim = ValueAnimator.ofInt(start, end).apply {
            duration = 300
            // Only the end padding changes; start, top and bottom are read back from the view each
            // frame.
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                binding.playerContainer.setPaddingRelative(
                    binding.playerContainer.paddingStart,
                    binding.playerContainer.paddingTop,
                    value,
                    binding.playerContainer.paddingBottom
                )
            }
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The open state is published only when the animation ends, as open when the final
                // padding is not 0.
                cameraRootViewModel.currentPanelOpenStatusLiveData.value = end != 0
                isAnimating = false
            }
        })
        anim.start()
        isAnimating = true
    }

    private fun onP2pTsChanged(timestamp: Long) {
        updateCalendar(timestamp)
    }

    /** Shows the cloud album (ALBUM_SOURCE) or the SD card over P2P (P2P_SOURCE) and keeps the choice for this device. */
    private fun switchSources(source: Int) {
        // Does nothing when the source is already current. Otherwise it sets the view model's
        // source and saves it for this device.
        if (cameraPlaybackViewModel.dataSource == source) return
        cameraPlaybackViewModel.dataSource = source
        setDataSourceType(source)
    }

    /** The play button and the playing flag of the shown source follow [playing]. */
    private fun setPlayingUI(playing: Boolean) {
        // Only writes the shared playing flag; the views follow that value.
        cameraPlaybackViewModel.isPlaybackPlayingLiveData.value = playing
    }

    /**
     * The frame filter: the cloud album's AI-tag filter; confirming applies the picked tags (type
     * 9999) and keeps the other filters as they are.
     */
    private fun showFrameFilter() {
        // Opens the AI tag dialog for the album, switching to the album source first. On confirm
        // the picked tags replace the staged ones and type 9999 is added to or removed from a copy
        // of the filter types. Every other filter is passed as a copy of the model's current
        // value, because changeCurrentType clears the model's sets before it reads its arguments.
        val model = albumViewModel
        switchSources(CameraPlaybackViewModel.ALBUM_SOURCE)
        // A copy of the model's tags, so the dialog opens with the applied picks and edits do not
        // touch the model until confirm.
        tmpSelectedAiTagIds = model.aiSelectedTagIds.toMutableSet()
        showAdvancedEventFilterDialog(model) { filterChoices, total ->
            totalAiTagCount = total
            filterAIDialogFragment.dismiss()
            tmpSelectedAiTagIds.clear()
            tmpSelectedAiTagIds.addAll(filterChoices.filterIsInstance<FilterChoice.AiChoice>().map { it.tagId })
            // With no tag picked, 9999 is removed: {3, 9999} becomes {3}. Any pick puts 9999 in.
            val types = model.currentFilterType.toMutableSet()
            if (tmpSelectedAiTagIds.isEmpty()) types.remove(9999) else types.add(9999)
            changeCurrentType(
                model, types, model.faceIdArray, model.carIdArray,
                model.eventSelectedPackageTypeList.toSet(), model.eventSelectedRoomList.toSet(),
                model.eventSelectedDeviceTypeList.toSet(), model.eventSelectedColorList.toSet(), tmpSelectedAiTagIds.toSet()
            )
            updateDialogState()
        }
    }

    /**
     * Writes the key getDataSourceType reads: the device id followed by the same suffix, in the
     * "share_data" store.
     */
    internal fun setDataSourceType(
        type: Int,
    ) {
        SPUtils.put(
            context,
            "${cameraRootViewModel.did}camera_playback_data_source_type",
            type, "share_data",
        )
    }

    /**
     * 设置竖屏全屏状态
     */
    private fun setPortraitFullScreen(fullScreen: Boolean) {
        // The flag is set before the relayout because the posted layout block and updateSystemUI
        // both read it.
        isPortraitFullScreen = fullScreen
        
        // 如果是竖屏设备，需要处理全屏和非全屏之间的切换
        handlePortraitFullScreenState()
        updateSystemUI()
    }


    internal fun showAssociateEventFilterDialogFragment(
        vm: AlbumViewModel,
        listener: View.OnClickListener
    ) {
        // The listeners are wired only on creation. Closing returns to the type dialog, and the
        // configure action opens the event record setup.
        if (filterDialogFragment == null) {
            filterDialogFragment = FilterDialogFragment()
            filterDialogFragment?.onCloseDialogListener = View.OnClickListener {
                filterTypeDialog?.show()
                updateDialogState()
            }
            filterDialogFragment?.onGoToConfigClickListener = View.OnClickListener {
                val bundle = Bundle().apply {
                    putString(Constants.INTENT_KEY_DEVICE_ID, cameraViewModel.did)
                }
                // On a tablet in landscape, the setup opens as a pad dialog through the router;
                // everywhere else it is pushed onto the root fragment.
                if (cameraViewModel.isLandscape() && LumiRouterManager.instance.isTablet) {
                    ARouter.getInstance()
                        .build("/app/PadBaseDialogContainer")
                        .with(bundle)
                        .withString(
                            "router_fragment_target_path",
                            "/lm_camera/CAMERA_AQARA_CONNECT_EVENT_RECORD_FRAGMENT"
                        )
                        .navigation()
                } else {
                    // A phone in landscape without a locked orientation first presses back before
                    // the setup page is pushed.
                    if (!LumiRouterManager.instance
                            .isTablet && !albumViewModel.isLockOrientation && cameraViewModel.isLandscape()) {
                        activity?.onBackPressed()
                    }
                    val fragment = ConnectEventRecordFragment()
                    fragment.arguments = bundle
                    // The setup page is started for a result only when the root is a BaseFragment;
                    // any other root opens nothing.
                    val rootFragment: Fragment = CommonUtils.findRootFragment(this)
                    if (rootFragment is BaseFragment) {
                        rootFragment.startForResult(
                            fragment,
                            Constants.REQUEST_START_ACTIVITY
                        )
                    }
                }
                updateDialogState()
            }
        }

        // Replaced on every call, so the newest caller's confirm action runs.
        filterDialogFragment?.onConfirmListener = listener

        // Without condition data, the dialog keeps whatever list it had before.
        vm.eventConditionResponseWithJava?.data?.let {
            filterDialogFragment?.updateDataList(
                getFilterEntityList(it), it
            )
        }

        filterDialogFragment?.let { showDialog(it) }
        filterDialogFragment?.show(childFragmentManager, "FilterDialogFragment")
        // Hidden, not dismissed, so the close listener can show the same type dialog again.
        filterTypeDialog?.hide()
    }

    /**
     * Opens the car picker over the type dialog. The cancel button dismisses it and returns to the
     * type dialog, and a system cancel also returns there. Confirm is left to the caller's
     * listener. The type dialog is hidden while the picker shows.
     */
    private fun showCarSelectDialog(
        onCloseCheckedDialog: View.OnClickListener,
        carChoices: List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>
    ) {
        faceCarCheckableDialog =
            BottomMultiFaceCheckDialog.Builder(
                activity
            ).setTitle(getString(R.string.select_car))
                .setChoices(carChoices)
                .setCancelListener {
                    faceCarCheckableDialog?.dismiss()
                    filterTypeDialog?.show()
                    updateDialogState()
                }
                .setConfirmListener(onCloseCheckedDialog)
                .setEmptyMessage(getString(R.string.filter_dialog_car_empty_tips))
                .build()?.apply {
                    setHeaderTitle(getString(R.string.device_cvr_car))
                    // Posted, because isShowing is only reliable after the show has completed.
                    setOnShowListener { this@CameraPlaybackFragment.post { updateDialogState() } }
                    setOnCancelListener {
                        filterTypeDialog?.show()
                        updateDialogState()
                    }
                }
        faceCarCheckableDialog?.let { showDialog(it) }
        faceCarCheckableDialog?.show()
        // Hidden after the picker is shown, so the screen does not pass through a state with no
        // dialog.
        filterTypeDialog?.hide()
    }

    /**
     * 展示选择人脸的弹框实现
     */
    internal fun showFaceSelectDialog(
        onCloseCheckedDialog: View.OnClickListener,
        faceChoices: List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>
    ) {
        // Same flow as the car picker, without the header title. Confirm is left to the caller,
        // and cancel returns to the type dialog.
        faceCarCheckableDialog = BottomMultiFaceCheckDialog.Builder(
            activity
        ).setTitle(getString(R.string.select_face))
            .setChoices(faceChoices)
            .setCancelListener {
                faceCarCheckableDialog?.dismiss()
                filterTypeDialog?.show()
                updateDialogState()
            }
            .setConfirmListener(onCloseCheckedDialog)
            .setEmptyMessage(getString(R.string.no_any_face_notice))
            .build()?.apply {
                setOnShowListener { this@CameraPlaybackFragment.post { updateDialogState() } }
                setOnCancelListener {
                    filterTypeDialog?.show()
                    updateDialogState()
                }
            }
        faceCarCheckableDialog?.let { showDialog(it) }
        faceCarCheckableDialog?.show()
        filterTypeDialog?.hide()
    }

    /**
     * Shows the child fragment with this tag, creating and adding it into resId when it does not
     * exist yet. The caller commits the transaction. A tag that createFragment does not know
     * returns null and adds nothing.
     */
    private fun showFragment(transaction: FragmentTransaction, tag: String, resId: Int): Fragment? {
        var fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = createFragment(tag)
            fragment?.let { transaction.add(resId, it, tag) }
        } else {
            transaction.show(fragment)
        }
        return fragment
    }

    /**
     * Runs in the lifecycle scope. It loads the AI tag types and the value-added service status
     * behind a loading dialog, then works out the package type. Cloud algorithm choices are added
     * only for the Normal package, and the AI tag choices come after them, each ticked from the
     * staged tags and marked with whether the package is Plus. The listener receives the confirmed
     * choices and the number of tags offered.
     */
    private fun showAdvancedEventFilterDialog(
        vm: AlbumViewModel,
        onConfirmListener: (List<FilterChoice>, Int) -> Unit = { _, _ -> }
    ) {
        lifecycleScope.launch {
            showLoadingDialog()
            val choices = mutableListOf<FilterChoice>()
            // Both suspend calls finish before the dialog opens, so the list is complete on first
            // display.
            val aiTags = vm.getAiModelTypes()
            val vasOpenStatus = vm.queryVasHomeOpenStatus()
            val packageType =
                PackageType.from(
                    vasOpenStatus,
                    albumViewModel.cloudStorageServiceStatus
                )

            // Only the Normal package adds the cloud algorithm types, as plain choices by name.
            if (packageType is PackageType.Normal) {
                vm.getCloudAlgorithmVideoType(vm.model).forEach {
                    choices.add(FilterChoice.CloudChoice(it.name))
                }
            }
            dismissDialog()

            showDialog(filterAIDialogFragment)
            // showNow runs the show transaction at once, so the fragment exists before its confirm
            // hook and list are set.
            filterAIDialogFragment.showNow(childFragmentManager, "filter_ai_dialog")

            // aiTags.size is passed as the total, which updateAiChoiceLabel uses to tell "all
            // picked" from a partial count.
            filterAIDialogFragment.onConfirm { selectedChoices ->
                onConfirmListener(selectedChoices, aiTags.size)
            }

            val isPlusPackage = packageType is PackageType.Plus

            aiTags.forEach {
                choices.add(
                    FilterChoice.AiChoice(
                        it, tmpSelectedAiTagIds.contains(it.tagId), isPlusPackage
                    )
                )
            }

            // The list is set after the dialog is showing; the cloud choices come first, then the
            // AI tags.
            filterAIDialogFragment
                .setupList(choices)

            // The type dialog, if any, is hidden rather than dismissed, so confirming the AI
            // dialog can show it again.
            filterTypeDialog?.hide()

            updateDialogState()
        }
    }


    /**
     * Shows guide step currentStep as a modal tooltip on its anchor, with the background shown
     * behind it. The button moves to the next step by recursion, and once the index passes the
     * last step the background is dismissed.
     */
    @SuppressLint("SetTextI18n")
    private fun showGuideTip() {
        // Also the exit path after the last step, and after dismissTooltipsOnClick.
        if (currentStep >= tipList.size) {
            toolTipBg.dismiss()
            return
        }
        val tipEntity = tipList[currentStep]
        // The builder needs an activity; the outer margin is 40 dp.
        val builder = SimpleTooltip.Builder(activity)
            .anchorView(tipEntity.anchor)
            .gravity(tipEntity.gravity)
            .margin(
                resources.getDimension(R.dimen.dp_40)
            )
        // The arrow is drawn transparent but still sized, so it keeps the space between tooltip
        // and anchor.
        val tooltip = builder.arrowColor(
            ResourcesCompat.getColor(
                resources,
                R.color.transparent,
                context?.theme
            )
        )
            .arrowWidth(resources.getDimension(R.dimen.dp_30))
            .arrowHeight(resources.getDimension(R.dimen.dp_11))
            .dismissOnOutsideTouch(false)
            .dismissOnInsideTouch(false)
            .modal(true)
            .contentView(R.layout.item_bro_tip)
            .build()
        (tooltip.findViewById(R.id.bro_tip_title) as TextView).text = getString(tipEntity.title)
        (tooltip.findViewById(R.id.bro_tip_des) as TextView).text = getString(tipEntity.desc)
        (tooltip.findViewById(R.id.bro_tip_stepDes) as TextView).text = "${currentStep + 1}/${tipList.size}"

        // The counter reads one-based: currentStep 1 with five tips shows "2/5". The last step's
        // button says got it and the others say next.
        val gotIt = tooltip.findViewById(R.id.bro_tip_gotit) as TextView
        if (currentStep == tipList.size - 1) {
            gotIt.text = getString(R.string.player_tooltip_gotit)
        } else {
            gotIt.text = getString(R.string.player_tooltip_next)
        }
        // Dismisses this tooltip, advances the step and recurses; after the last step the
        // recursion only dismisses the background.
        gotIt.setOnClickListener {
            if (tooltip.isShowing()) {
                tooltip.dismiss()
            }
            currentStep++
            showGuideTip()
        }
        // The background stays up between steps and is shown only on the first one.
        if (toolTipBg.isShowing().not()) {
            toolTipBg.show()
        }
        currentTooltip = tooltip
        tooltip.show()
    }

    private fun showGuideTipFirstPage() {
        // A new dialog each call. Its button closes it, starts the tooltip steps and stores false
        // so the guide is not offered again.
        timelineTipDialog = TimelineTipDialog()
        timelineTipDialog?.setBtnClickListener(object : OnClickListener {
            override fun onClick(dialog: DialogFragment, data: String?) {
                dialog.dismiss()
                showGuideTip()
                setTimelineGuideEnable(false)
            }
        })
        timelineTipDialog?.let { dialog ->
            DialogUtils.INSTANCE.compatPadDialog(
                dialog,
                CommonUtils.findRootFragment(this),
                DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
            )
            // The tag is empty, so the dialog cannot be looked up by tag later.
            dialog.show(childFragmentManager, "")
        }
    }

    /**
     * Opens the P2P calendar at ts, marking the record days, excluding type 2, in milliseconds.
     * Picking a day queues a seek to that day's local midnight.
     */
    private fun showP2pCalendarDialog(
        ts: Long,
        eventDateList: List<RecordBeanDateWrapper>
    ) {
        val dialogFragment = CalendarDialogFragment()
        this.dialogFragment = dialogFragment
        dialogFragment
            .setOnDateSelectedListener(object : CalendarDialogFragment.OnDateSelectedListener {
                override fun onDateSelected(
                    widget: MaterialCalendarView,
                    date: CalendarDay,
                    selected: Boolean
                ) {
                    // clear() zeroes every field and set() gives date only, so the result is local
                    // midnight of the picked day. The minute, second and millisecond lines restate
                    // that.
                    val calendar = Calendar.getInstance()
                    calendar.clear()
                    // CalendarDay months start at 1 and Calendar months at 0, hence month - 1.
                    calendar.set(
                        date.year,
                        date.month - 1,
                        date.day
                    )
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 0
                    cameraPlaybackViewModel.pendingP2pSeekingTs = calendar.timeInMillis
                }

                override fun onDialogDateLive() {}
            })
        val eventDateListP2p = ArrayList<Long>()
        for (data in eventDateList) {
            // Same rule as the album calendar: type 2 entries mark no day.
            if (data.type == 2) continue
            eventDateListP2p.add(
                (data.startDateSecond * 1000))
        }

        // Placed first, then shown with the day list and the start timestamp.
        this.showDialog(dialogFragment)

        dialogFragment.show(childFragmentManager, eventDateListP2p, ts)
    }


    /**
     * Package picker over the type dialog, sharing the faceCarCheckableDialog slot. The cancel
     * button and a system cancel both go back to the type dialog, and confirm is the caller's
     * listener.
     */
    private fun showPackageSelectDialog(
        listener: View.OnClickListener,
        items: List<FaceCheckableAdapter.FaceChoice<Int>>
    ) {
        faceCarCheckableDialog = BottomMultiFaceCheckDialog.Builder(activity).setTitle(
            getString(
                R.string.package_select_title
            )
        ).setChoices(items).setCancelListener {
            faceCarCheckableDialog?.dismiss()
            filterTypeDialog?.show()
            updateDialogState()
        }.setConfirmListener(listener).setEmptyMessage(getString(R.string.ss2_no_event))
            .build()
        // Posted for the same reason as the other pickers: isShowing settles after show.
        faceCarCheckableDialog?.setOnShowListener(
            DialogInterface.OnShowListener {
                post {
                    updateDialogState()
                }
            }
        )
        faceCarCheckableDialog?.setOnCancelListener { dialog ->
            filterTypeDialog?.show()
            updateDialogState()
        }
        faceCarCheckableDialog?.let { dialog ->
            this.showDialog(dialog)
            dialog.show()
        }

        // Hidden after the picker is shown, so a dialog stays up throughout.
        filterTypeDialog?.hide()
    }

    /**
     * Builds and opens the album type dialog inside a coroutine. It loads the service status and
     * AI types, builds the face, car and package choices, and copies the model's event sets into
     * the tmp fields. Rows are built in TAB_PRIORITY order, with special rows for faces (7), cars
     * (20, not from cloud), associated events (22), packages (18 with 28) and, for Plus only, AI
     * tags (9999). The staged picks are then synced from those rows before the dialog is built.
     */
    private fun showTypeDialog(albumViewModel: AlbumViewModel) {
        lifecycleScope.launch {
            showLoadingDialog()
            // 查询增值服务开通状态
            val vasStatus = albumViewModel.queryVasHomeOpenStatus()
            // 拉取 AI 标签类型
            albumViewModel.getAiModelTypes()
            // Plus unlocks the 9999 row; any other package type gets the header entry instead.
            val packageType = PackageType.from(vasStatus, this@CameraPlaybackFragment.albumViewModel.cloudStorageServiceStatus)
            val hasPlus = packageType is PackageType.Plus
            // The loader is closed before any dialog building, so a failure after this point
            // leaves no spinner.
            dismissDialog()
            // var, because the face and car navigation handlers rebuild these lists and the
            // confirm and reset closures read the current value.
            var facChoices = getFaceChoices(albumViewModel, albumViewModel.currentType.toMutableSet(),albumViewModel.faceIdArray)
            var carChoices = getCarChoices(albumViewModel, albumViewModel.currentType.toMutableSet(),albumViewModel.carIdArray)

            val choices = ArrayList<BottomMultipleCheckWithEnableItemDialog.Choice>()

            // Copies, so edits in the dialog stay off the model until changeCurrentType runs.
            tmpSelectedPackageTypeList = albumViewModel.eventSelectedPackageTypeList.toMutableSet()
            tmpSelectedEventRoomList = albumViewModel.eventSelectedRoomList.toMutableSet()
            tmpSelectedEventDeviceTypeList = albumViewModel.eventSelectedDeviceTypeList.toMutableSet()
            tmpSelectedEventColorList = albumViewModel.eventSelectedColorList.toMutableSet()

            // Built from the copy just taken, so picks left in a cancelled dialog are not shown.
            var packageChoices = getPackageDetectionAndDisappearChoices()

            // 按类型靠前高级过滤 Choice
            val filterByTypeChoice = BottomMultipleCheckWithEnableItemDialog.Choice(
                getString(R.string.camera_filter_by_type_first_v2),
                setOf(9999),
                false
            )
            // A navigation row: its arrow opens the AI dialog rather than toggling a tick.
            filterByTypeChoice.setIconUrl(R.drawable.album_ai_tag_day)
            filterByTypeChoice.setNavMode(true)

            // 按类型靠前筛选（非 Plus 用户隐藏）
            if (hasPlus) {
                // 初始化 filterByTypeChoice 的选中状态
                filterByTypeChoice.setSelected(albumViewModel.currentFilterType.contains(9999))
                // Plus 用户：更新 AI 标签子项的已选数量文案
                updateAiChoiceLabel(filterByTypeChoice)
                // Added first, so on Plus the AI row sits above every tab row.
                choices.add(filterByTypeChoice)
            }

            // TAB_PRIORITY decides the order of the rows, not the order of the model's tabs.
            val sortedTabs = albumViewModel.tabList.sortedWithOrder(TAB_PRIORITY)
            for (item in sortedTabs) {
                // A row is ticked when every one of its ids is in the filter: a filter of {3, 5,
                // 7} ticks a row {3, 5} but not a row {3, 8}.
                val isSelected = albumViewModel.currentFilterType.containsAll(item.typeIds)
                // The tick given here, exact equality, is replaced by setSelected in every branch
                // below.
                var choice = BottomMultipleCheckWithEnableItemDialog.Choice(
                    getTitle(item),
                    item.typeIds,
                    albumViewModel.currentFilterType == item.typeIds
                )
                // Checked in this order, so a row holding both 7 and 20 is treated as the face
                // row.
                if (item.typeIds.contains(7)) {
                    //人脸分类的checkbox要增加小箭头
                    faceTypeChoice = choice
                    faceTypeChoice?.setNavMode(true)
                    faceTypeChoice?.setSelected(albumViewModel.currentFilterType.contains(7))
                    updateFaceTypeChoice(facChoices)
                } else if (item.typeIds.contains(20) && !isFromCloud(item)) {
                    // Remembered so updateCarTypeChoice can rewrite its subtitle.
                    carTypeChoice = choice
                    carTypeChoice?.setNavMode(true)
                    carTypeChoice?.setSelected(albumViewModel.currentFilterType.contains(20))
                    updateCarTypeChoice(carChoices)
                } else if (item.typeIds.contains(22)) {
                    // Its subtitle is computed from the conditions already loaded; the navigation
                    // handler reloads them.
                    associateTypeChoice = choice
                    associateTypeChoice?.setNavMode(true)
                    associateTypeChoice?.setSelected(albumViewModel.currentFilterType.contains(22))
                    // Missing condition data counts as empty, which shows the select-all label.
                    val data = albumViewModel.eventConditionResponseWithJava?.data ?: emptyList()
                    val filterListInfo = getFilterEntityList(data)
                    updateAssociateTypeChoice(filterListInfo)
                } else if (item.typeIds.containsAll(setOf(18, 28))) {
                    // Ticked if either package type is in the filter.
                    packageTypeChoice = choice
                    packageTypeChoice?.setNavMode(true)
                    // Because package picks replace 18 and 28 in the applied filter, either id
                    // alone keeps this row ticked.
                    packageTypeChoice?.setSelected(albumViewModel.currentFilterType.contains(28) || albumViewModel.currentFilterType.contains(18))
                    updatePackageTypeChoice(packageChoices)
                } else {
                    // Plain rows use the containsAll rule above.
                    choice.setSelected(isSelected)
                }
                // Every row is added, including the special ones.
                choices.add(choice)
            }
            // The arrays are shared with the model rather than copied, but updateTmpSelect below
            // assigns new arrays in their place.
            tmpFaceIdArray = albumViewModel.faceIdArray
            tmpCarIdArray = albumViewModel.carIdArray
            // Syncs the staged picks with the rows just built, so confirming without edits yields
            // the applied state.
            updateTmpSelect(choices,facChoices,carChoices,packageChoices)
            // The dialog is rebuilt on every open, so the row and choice lists captured by its
            // closures belong to this opening.
            filterTypeDialog = BottomMultipleCheckWithEnableItemDialog.Builder(requireActivity())
                .setTitle(getString(R.string.filter))
                .setResetListener(object : BottomMultipleCheckWithEnableItemDialog.ResetListener {
                    // Reset is enabled while any face, car, package or event pick is staged or any
                    // row is ticked.
                    override fun isResetBtnEnable(dialog: BottomMultipleCheckWithEnableItemDialog?): Boolean =
                        tmpFaceIdArray?.isNotEmpty() == true || tmpSelectedPackageTypeList.isNotEmpty() || tmpCarIdArray?.isNotEmpty() == true
                                || !tmpSelectedEventRoomList.isNullOrEmpty() || !tmpSelectedEventDeviceTypeList.isNullOrEmpty()
                                || !tmpSelectedEventColorList.isNullOrEmpty() || choices.any { it.isSelected }

                    // The package row shows the none label, and the staged event picks and the
                    // associated row label are cleared too.
                    override fun onResetClick(dialog: BottomMultipleCheckWithEnableItemDialog?) {
                    // Every row, face, plate and package choice is cleared, then the pending
                    // selection is rebuilt from them, so it matches what the dialog shows.
                    choices.forEach { it.setSelected(false) }
                    facChoices.forEach { it.isSelected = false }
                    updateFaceTypeChoice(facChoices)
                    carChoices.forEach { it.isSelected = false }
                    updateCarTypeChoice(carChoices)
                    packageChoices.forEach { it.isSelected = false }
                    updateTmpSelect(choices,facChoices,carChoices,packageChoices)
                    // An empty list leaves no choice ticked, so the row shows the none label.
                    updatePackageTypeChoice(ArrayList())
                    // Clears the staged room, device and colour picks in place.
                    updateTmpEventSelect(emptyList())
                    updateAssociateTypeChoice(emptyList())
                    filterTypeDialog?.refreshList()
                    }
                })
                .setChoices(choices)
                .setCancelListener {
                    // Cancel drops the staged picks; they are rebuilt from the model the next time
                    // the dialog opens.
                    filterTypeDialog?.dismiss()
                    updateDialogState()
                }
                .setConfirmListener {
                    // The rows are read once more so the applied filter matches exactly what is
                    // ticked at confirm time.
                    updateTmpSelect(choices,facChoices,carChoices,packageChoices)

                    //选择了筛选条件并点了确认，保存筛选数据
                    changeCurrentType(
                        albumViewModel,
                        tmpCurrentSelectType,
                        tmpFaceIdArray,
                        tmpCarIdArray,
                        tmpSelectedPackageTypeList,
                        tmpSelectedEventRoomList,
                        tmpSelectedEventDeviceTypeList,
                        tmpSelectedEventColorList,
                        tmpSelectedAiTagIds
                        )
                    // Dismissed only after changeCurrentType has read all the staged fields.
                    filterTypeDialog?.dismiss()
                    updateDialogState()
                }
                .setNavClickListener { _, choice ->
                    //请根据 选项的类型 弹出对应的 Dialog，允许再次多选，点击确认的时候选择新的select
                    val type = choice.value as Set<*>
                    // 按类型靠前高级过滤：打开高级事件筛选弹窗（非 Plus 已隐藏入口）
                    if (type == setOf(9999)) {
                        // The row tick follows whether any tag was picked. The subtitle and the
                        // staged types are refreshed, and then the type dialog is shown again.
                        showAdvancedEventFilterDialog(albumViewModel) { filterChoices, total ->
                            totalAiTagCount = total
                            filterAIDialogFragment.dismiss()
                            tmpSelectedAiTagIds.clear()
                            tmpSelectedAiTagIds.addAll(filterChoices.filterIsInstance<FilterChoice.AiChoice>().map { it.tagId })
                            // Ticking the row before updateTmpSelect keeps the new tags; an
                            // unticked 9999 row would clear them there.
                            filterByTypeChoice.setSelected(tmpSelectedAiTagIds.isNotEmpty())
                            updateAiChoiceLabel(filterByTypeChoice)
                            // Runs after the tags are stored, so the picks survive the clearing
                            // rule in updateTmpSelect.
                            updateTmpSelect(choices,facChoices,carChoices,packageChoices)
                            filterTypeDialog?.refreshList()
                            filterTypeDialog?.show()
                            updateDialogState()
                        }
                    } else if (type == setOf(18, 28)) {
                        // 包裹检测：刷新包裹选项并打开包裹筛选弹窗
                        packageChoices = getPackageDetectionAndDisappearChoices()
                        // The choices are rebuilt from the staged set, so picks left in a
                        // cancelled package dialog are dropped.
                        updatePackageTypeChoice(packageChoices)
                        // Confirm closes the picker, shows the type dialog again and folds the
                        // package picks into the staged state.
                        showPackageSelectDialog({
                                                    faceCarCheckableDialog?.dismiss()
                                                    // 返回上一级
                                                    filterTypeDialog?.show()
                                                    updateDialogState()

                                                    updatePackageTypeChoice(packageChoices)
                                                    updateTmpSelect(choices,facChoices,carChoices,packageChoices)
                                                    filterTypeDialog?.refreshList()
                        },packageChoices)
                    }  else if (type == setOf(7)) {
                        // Attached before the query starts, so its result is not missed. Loading
                        // states show the spinner and keep the observer. The first finished state
                        // removes every observer of that LiveData for this owner.
                        albumViewModel.faceIdQueryRespondLiveData.observe(viewLifecycleOwner) { data ->
                            if (data == null) {
                                return@observe
                            }
                            // The return keeps the observer attached until a finished state
                            // arrives.
                            if (data.isLoading) {
                                showLoadingDialog()
                                return@observe
                            } else {
                                albumViewModel.faceIdQueryRespondLiveData.removeObservers(
                                    viewLifecycleOwner
                                )
                            }
                            // Failures open nothing and only close the spinner.
                            if (data.isEmpty || data.isSuccess) {
                                // Rebuilt from the staged ids, so the picker opens with the picks
                                // not yet confirmed.
                                facChoices = getFaceChoices(
                                    albumViewModel,
                                    tmpCurrentSelectType,
                                    tmpFaceIdArray
                                )
                                // Confirm returns to the type dialog with an updated face subtitle
                                // and staged ids.
                                showFaceSelectDialog({
                                    faceCarCheckableDialog?.dismiss()
                                    // 返回上一级
                                    filterTypeDialog?.show()
                                    updateDialogState()
                                    updateFaceTypeChoice(facChoices)
                                    updateTmpSelect(choices,facChoices,carChoices,packageChoices)
                                    filterTypeDialog?.refreshList()
                                },facChoices)
                            }
                            // Runs for every finished state, successful or not.
                            dismissDialog()
                        }

                        // The observer is already attached before this query starts.
                        albumViewModel.queryFaceInfo()
                    } else if (type == setOf(20)) {
                        // Same pattern as the face branch, over the car query and the staged car
                        // ids.
                        albumViewModel.carIdQueryRespondLiveData.observe(viewLifecycleOwner) { data ->
                            if (data == null) {
                                return@observe
                            }
                            if (data.isLoading) {
                                showLoadingDialog()
                                return@observe
                            } else {
                                albumViewModel.carIdQueryRespondLiveData.removeObservers(
                                    viewLifecycleOwner
                                )
                            }
                            if (data.isEmpty || data.isSuccess) {
                                carChoices = getCarChoices(
                                    albumViewModel,
                                    tmpCurrentSelectType,
                                    tmpCarIdArray
                                )
                                showCarSelectDialog({
                                    faceCarCheckableDialog?.dismiss()
                                    // 返回上一级
                                    filterTypeDialog?.show()
                                    updateDialogState()
                                    updateCarTypeChoice(carChoices)
                                    updateTmpSelect(choices,facChoices,carChoices,packageChoices)
                                    filterTypeDialog?.refreshList()
                                },carChoices)
                            }
                            dismissDialog()
                        }
                        albumViewModel.queryCarInfo()
                    } else if (type == setOf(22)) {
                        // Same loading pattern. A finished result only refreshes the
                        // associated-event subtitle and the staged picks; no separate dialog opens
                        // here.
                        albumViewModel.eventConditionQueryRespondLiveData.observe(viewLifecycleOwner) { data ->
                            if (data == null) {
                                return@observe
                            }
                            if (data.isLoading) {
                                showLoadingDialog()
                                return@observe
                            } else {
                                albumViewModel.eventConditionQueryRespondLiveData.removeObservers(
                                    viewLifecycleOwner
                                )
                            }
                            // The subtitle is computed from the staged event picks against the
                            // freshly loaded conditions.
                            if (data.isEmpty || data.isSuccess) {
                                // Missing data counts as empty, which shows the select-all label.
                                val conditions = albumViewModel.eventConditionResponseWithJava?.data ?: emptyList()
                                updateAssociateTypeChoice(getFilterEntityList(conditions))
                                updateTmpSelect(choices,facChoices,carChoices,packageChoices)
                                filterTypeDialog?.refreshList()
                            }
                            dismissDialog()
                        }
                        albumViewModel.queryEventCondition()
                    }

                }.also {
                    // Non-Plus users get no 9999 row, so this header is their way into the AI
                    // dialog.
                    if (!hasPlus) {
                        // 非 Plus：插入 header 入口，点击打开高级事件筛选弹窗
                        val header = layoutInflater.inflate(
                            com.drabevan.module.camera.R.layout.camera_non_plus_dummy_header, null
                        )
                        // No listener is passed, so confirming from this header applies nothing.
                        header.setOnClickListener { showAdvancedEventFilterDialog(albumViewModel) }
                        it.setHeaderView(header)
                    }
                }
                .build()
            // Placed before show; the show listener then posts the flag update once isShowing
            // holds.
            filterTypeDialog?.let {
                showDialog(it)
            }
            filterTypeDialog?.setOnShowListener {
                post {
                    updateDialogState()
                }
            }
            // A system cancel only refreshes the flag; the staged picks are rebuilt on the next
            // open.
            filterTypeDialog?.setOnCancelListener{
                updateDialogState()
            }

            // Shown last, after placement and listeners are in place.
            filterTypeDialog?.show()
        }
    }

    /**
     * 按类型靠前 Choice 的副标题：
     *  - 未选 / 全选 → 查看全部
     *  - 其余 → 已选数量
     */
    private fun updateAiChoiceLabel(choice: BottomMultipleCheckWithEnableItemDialog.Choice) {
        // With 10 tags offered: 0 picked shows the local view-all text, 10 shows the advanced
        // view-all text, and 3 shows a count of 3. While the total is still 0, any pick shows a
        // count.
        val size = tmpSelectedAiTagIds.size
        val text = when {
            size == 0 -> getString(R.string.local_album_filter_view_all)
            totalAiTagCount != 0 && size == totalAiTagCount -> getString(R.string.advanced_event_filter_view_all)
            else -> getString(R.string.camera_filter_ai_option_selected_count, size.toString())
        }
        choice.setNavString(text)
    }


    /**
     * Builds the P2P type dialog from the old-associate-event view model's tabs in their list
     * order. Only the package row (18 with 28) opens a sub-dialog. Confirm syncs the ticked rows
     * and applies them with the staged local package picks.
     */
    private fun showTypeDialogForP2p() {
        // Built fresh on each open, so the rows reflect the current filter.
        val typeChoices = ArrayList<BottomMultipleCheckWithEnableItemDialog.Choice>()
        val tabList = cameraOldAssociateEventViewModel.tabList
        //包裹检测
        val localPkgDetectionAndDisappearTypeChoicesRef = Ref.ObjectRef<List<FaceCheckableAdapter.FaceChoice<Int>>>()
        // Held in a mutable holder so the package picker, the reset listener and the confirm path
        // all see the latest list after it is rebuilt.
        localPkgDetectionAndDisappearTypeChoicesRef.element = getLocalPackageDetectionAndDisappearChoices()
        for (tabEntity in tabList) {
            // A row is ticked when all its ids are in the filter.
            val selected = cameraOldAssociateEventViewModel.currentFilterType.containsAll(tabEntity.typeIds)
            val choice = BottomMultipleCheckWithEnableItemDialog.Choice(
                getTitle(tabEntity),
                tabEntity.typeIds,
                cameraOldAssociateEventViewModel.currentFilterType == tabEntity.typeIds
            )
            //本地包裹检测和消失
            if (tabEntity.typeIds.containsAll(setOf(18, 28))) {
                // Remembered so updateLocalPackageTypeChoice can rewrite its subtitle.
                localPackageTypeChoice = choice
                // A navigation row that opens the package picker rather than toggling.
                choice.isNavMode = true
                //设置selected
                choice.isSelected = cameraOldAssociateEventViewModel.currentFilterType.contains(28) ||
                        cameraOldAssociateEventViewModel.currentFilterType.contains(18)
                //更新结果
                updateLocalPackageTypeChoice(localPkgDetectionAndDisappearTypeChoicesRef.element)
            } else {
                // 先通过typeIds进行匹配，然后更新结果；
                choice.isSelected = selected
            }
            // Every row is added, the package row included.
            typeChoices.add(choice)
        }
        // Syncs the staged type ids before the dialog shows, so an immediate confirm reapplies the
        // current filter.
        updateLocalP2pTmpSelect(typeChoices)//同步
        // The reset listener receives the rows, the package holder and this fragment.
        filterTypeDialog = BottomMultipleCheckWithEnableItemDialog.Builder(requireActivity()).setTitle(getString(R.string.lm_camera_event)).setResetListener(
            P2pResetListener(
                typeChoices,
                localPkgDetectionAndDisappearTypeChoicesRef,
                this
            )
        ).setChoices(typeChoices).setCancelListener {
            filterTypeDialog?.dismiss()
            updateDialogState()
        }.setConfirmListener {
            // Reads the ticked rows again at confirm time, before applying them.
            updateLocalP2pTmpSelect(typeChoices)//同步
            changeLocalP2pCurrentType(localTmpP2pCurrentSelectType, tmpLocalSelectedPackageTypeList)
            filterTypeDialog?.dismiss()
            updateDialogState()
        }.setNavClickListener { _, choice ->
            val cur = choice.value as Set<*>
            // Only the package row has navigation in this dialog.
            if (cur == setOf(18, 28)) {
                // Rebuilt from the staged local picks, dropping edits from a cancelled picker.
                localPkgDetectionAndDisappearTypeChoicesRef.element = getLocalPackageDetectionAndDisappearChoices()
                updatePackageTypeChoice(localPkgDetectionAndDisappearTypeChoicesRef.element)
                // Confirm returns to the type dialog and stores the picks as the staged local
                // package set.
                showPackageSelectDialog({
                    faceCarCheckableDialog?.dismiss()
                    filterTypeDialog?.show()
                    updateDialogState()
                    //更新结果
                    updateLocalPackageTypeChoice(localPkgDetectionAndDisappearTypeChoicesRef.element)
                    updateLocalTmpSelect(localPkgDetectionAndDisappearTypeChoicesRef.element)
                    filterTypeDialog?.refreshList()
                }, localPkgDetectionAndDisappearTypeChoicesRef.element)
            }
        }.build()
        // Same placement and state tracking as the album dialog.
        filterTypeDialog?.let { showDialog(it) }
        filterTypeDialog?.setOnShowListener {
            post {
                updateDialogState()
            }
        }
        filterTypeDialog?.setOnCancelListener {
            updateDialogState()
        }
        // Shown after placement and listeners.
        filterTypeDialog?.show()
    }

    /**
     * The files button shows only when SD card download support is true and the UI is not
     * landscape.
     */
    private fun updateFilesVisibility() {
        val isFileAvailable = cameraViewModel.supportSdcardDownloadLiveData.value == true
        //全屏
        val isLandscape = cameraViewModel.isUiLandscape(context)
        // GONE, so the button takes no space when hidden.
        binding.btnFiles.visibility = if (isFileAvailable && !isLandscape) View.VISIBLE else View.GONE
    }

    /**
     * Disabled filtering dims the button to 30% opacity and blocks clicks.
     */
    internal fun updateFilterEnable(enable: Boolean) {
        if (enable) {
            binding.btnFilter.isEnabled = true
            binding.btnFilter.alpha = 1F
        } else {
            binding.btnFilter.isEnabled = false
            binding.btnFilter.alpha = 0.3F
        }
    }

    /**
     * Sets the car row's subtitle: nothing ticked shows the select-all-car text, everything ticked
     * the not-select-all text, and a partial pick the ticked count. With 5 groups and 2 ticked it
     * shows a count of 2. An empty list counts as nothing ticked.
     */
    internal fun updateCarTypeChoice(
        filterEntities: List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>
    ) {
        carTypeChoice?.let {
            it.setNavString(
                when {
                    // Checked first, so an empty list, which also satisfies all, shows the
                    // select-all text.
                    filterEntities.none { it1 -> it1.isSelected } -> {
                        getString(R.string.lm_camera_filiter_select_all_car)
                    }
                    filterEntities.all { it1 -> it1.isSelected } -> {
                        getString(R.string.lm_camera_filiter_not_select_all)
                    }
                    else -> {
                        getString(
                            R.string.lm_camera_filiter_select_a_example,
                            filterEntities.filter { it1 -> it1.isSelected }.size.toString()
                        )
                    }
                }
            )
        }
        // Refreshes the type dialog even when the car row is not set.
        filterTypeDialog?.refreshList()
    }

    /**
     * Same labelling as the car row, with the face-specific select-all text.
     */
    internal fun updateFaceTypeChoice(
        filterEntities: List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>
    ) {
        faceTypeChoice?.let {
            it.setNavString(
                when {
                    filterEntities.none { it1 -> it1.isSelected } -> {
                        getString(R.string.lm_camera_filiter_select_all_face)
                    }
                    filterEntities.all { it1 -> it1.isSelected } -> {
                        getString(R.string.lm_camera_filiter_not_select_all)
                    }
                    else -> {
                        getString(
                            R.string.lm_camera_filiter_select_a_example,
                            filterEntities.filter { it1 -> it1.isSelected }.size.toString()
                        )
                    }
                }
            )
        }
        filterTypeDialog?.refreshList()
    }

    /**
     * Labels the associated-event row from the filter groups. Empty input and no ticked label both
     * give the select-all text, everything ticked the not-select-all text, and any mix the partial
     * text. A label that is neither a text nor a colour label fails the none and all tests and
     * does not count toward the partial test.
     */
    internal fun updateAssociateTypeChoice(
            filterEntities: List<FilterEntity<*>>
    ) {
        associateTypeChoice?.let {
            it.setNavString(
                    when {
                        //空
                        filterEntities.isEmpty() -> {
                            // An empty group list is checked separately, because all() over it
                            // would also be true.
                            getString(R.string.lm_camera_filiter_select_all)
                        }
                        //未选择
                        filterEntities.all { entity ->
                            entity.labelsList.all nextAll@{ child ->
                                if (child is TextLabelEntity) {
                                    !child.isSelected
                                } else if (child is ColorLabelEntity) {
                                    !child.isSelected
                                } else {
                                    // Unknown label types fail the none test, so such a group
                                    // falls through to the later checks.
                                    return@nextAll false
                                }
                            }
                        } -> {
                            getString(R.string.lm_camera_filiter_select_all)
                        }
                        //全选
                        filterEntities.all { entity ->
                            entity.labelsList.all allSelected@{ child ->
                                if (child is TextLabelEntity) {
                                    child.isSelected
                                } else if (child is ColorLabelEntity) {
                                    child.isSelected
                                } else {
                                    return@allSelected false
                                }
                            }
                        } -> {
                            // A group with no labels passes both all() tests vacuously; one empty
                            // group beside a partly ticked group does not change the result.
                            getString(R.string.lm_camera_filiter_not_select_all)
                        }
                        //部分选择
                        filterEntities.any { entity ->
                            entity.labelsList.any any@{ child ->
                                if (child is TextLabelEntity) {
                                    child.isSelected
                                } else if (child is ColorLabelEntity) {
                                    child.isSelected
                                } else {
                                    return@any false
                                }
                            }
                        }  -> {
                            // Example: rooms A ticked and B not, no device or colour ticked, gives
                            // the partial text.
                            getString(R.string.lm_camera_filiter_select_part)
                        }
                        else -> ""
                    }
            )
        }
        // Refreshes even when the row is not set.
        filterTypeDialog?.refreshList()
    }


    /**
     * Publishes whether any of five dialogs is showing: the face or car picker, the album
     * calendar, the associated-event dialog, the AI dialog or the type dialog.
     */
    internal fun updateDialogState() {
        // Reading filterAIDialogFragment here creates it on the first call, without showing it.
        cameraPlaybackViewModel.isDialogShow = faceCarCheckableDialog?.isShowing == true
                || (calendarDialogFragment != null && calendarDialogFragment?.dialog?.isShowing == true)
                || filterDialogFragment != null && filterDialogFragment?.dialog?.isShowing == true
                || (filterAIDialogFragment.dialog?.isShowing == true)
                || (filterTypeDialog?.isShowing == true)

    }

    /**
     * 底部tab切换
     */
    internal fun switchBottomTab(tag: String) {
        // Shows or creates the bottom fragment for tag and hides the previous one when it differs.
        // The commit is synchronous and allows state loss, so the fields updated afterwards match
        // the committed state and a commit after state saving does not throw.
        val transaction = childFragmentManager.beginTransaction()
        // An unknown tag yields null, which then becomes the current fragment.
        val currentFragment = showFragment(transaction, tag, R.id.fcv_bottom)
        // Identity comparison, so showing the same tag again hides nothing.
        if (currentBottomFragment != null && currentBottomFragment !== currentFragment) {
            transaction.hide(currentBottomFragment!!)
        }
        // Committed now, so findFragmentByTag sees the result right away, for example in
        // showDialog.
        transaction.commitNowAllowingStateLoss()
        currentBottomFragment = currentFragment
        currentBottomTag = tag
    }

    /**
     * 顶部tab切换
     */
    private fun switchTopTab(tag: String) {
        // Same as switchBottomTab for the top container.
        val transaction = childFragmentManager.beginTransaction()
        val currentFragment = showFragment(transaction, tag, R.id.fcv_top)
        if (currentTopFragment != null && currentTopFragment !== currentFragment) {
            transaction.hide(currentTopFragment!!)
        }
        transaction.commitNowAllowingStateLoss()
        currentTopFragment = currentFragment
        currentTopTag = tag
    }

    private fun switchTopTab2() {
        // Source 0 shows the album timeline top and any other source the P2P top.
        switchTopTab(if (cameraPlaybackViewModel.dataSource == 0) {
            "tab1_time_line"
        } else {
            "tab3"
        })
    }


    /**
     * The dot shows only when the switch button is visible and the stored flag is still true.
     */
    private fun updateIvRedDotVisible() {
        binding.ivRedDot.visibility = if (binding.btnSwitchSource.visibility == View.VISIBLE && getSwitchSourceRedDotEnable()) View.VISIBLE else View.GONE
    }


    /**
     * Names the same layout the binding inflates; initView returns the binding's root.
     */
    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_compound_playback
    }

    /**
     * Rearranges the player and the two panels for the orientation. Landscape fills the height
     * with the player, reserves panel width as end padding and puts the left panel at the top.
     * Portrait sizes the player by its ratio, defaulting to 16:9, and stacks the left panel full
     * width below it.
     */
    private fun updateLayoutForOrientation(orientation: Int) {
        val playerViewParams = binding.playerView.layoutParams as ConstraintLayout.LayoutParams
        val leftPanelParams = binding.leftPanel.layoutParams as ConstraintLayout.LayoutParams
        val rightPanelParams = binding.rightPanel.layoutParams as ConstraintLayout.LayoutParams

        // Any orientation other than landscape takes the portrait layout.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // -----------------playerView--------------
            playerViewParams.dimensionRatio = null
            // The end padding equals the panel width, so the panel can cover the right side
            // without hiding video.
            binding.playerView.setPadding(
                binding.playerView.paddingStart, binding.playerView.paddingTop,
                resources.getDimension(R.dimen.camera_compound_right_panel_width).toInt(),
                binding.playerView.paddingBottom
            )

            // Published from the player container's padding, which openClosePanelAnimation drives,
            // not from the padding set just above.
            cameraRootViewModel.currentPanelOpenStatusLiveData.value = isCurrentPanelIsOpen()
            // Anchored to the parent's bottom, so the player fills the height with no ratio.
            playerViewParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            binding.playerView.layoutParams = playerViewParams

            // -----------------leftPanel--------------
            leftPanelParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            leftPanelParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            leftPanelParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // Both panels take the panel width dimension in landscape.
            leftPanelParams.width =
                resources.getDimension(R.dimen.camera_compound_right_panel_width).toInt()
            binding.leftPanel.layoutParams = leftPanelParams


            // -----------------rightPanel--------------
            rightPanelParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            rightPanelParams.width =
                resources.getDimension(R.dimen.camera_compound_right_panel_width).toInt()
            binding.rightPanel.layoutParams = rightPanelParams
        } else {
            // -----------------playerView--------------
            playerViewParams.dimensionRatio =
                cameraRootViewModel.configEntity?.dimensionRatio ?: "16:9"
            // The end margin and end padding are cleared so the player spans the full width in
            // portrait.
            playerViewParams.marginEnd = 0
            playerViewParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            binding.playerView.setPadding(
                binding.playerView.paddingStart, binding.playerView.paddingTop, 0,
                binding.playerView.paddingBottom
            )
            binding.playerView.layoutParams = playerViewParams

            // -----------------leftPanel--------------
            leftPanelParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            leftPanelParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            // The left panel hangs below the compound player view; its 0 width stretches between
            // its constraints.
            leftPanelParams.topToBottom = R.id.compound_player_view
            // 0 means match constraints, so the panel fills the width its start and end allow.
            leftPanelParams.width = 0
            binding.leftPanel.layoutParams = leftPanelParams

            // -----------------rightPanel--------------
            rightPanelParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            rightPanelParams.width = 0
            binding.rightPanel.layoutParams = rightPanelParams
        }
    }

    /**
     * Hides the status bars in landscape or in portrait full screen and shows them otherwise.
     * Without an activity nothing changes.
     */
    private fun updateSystemUI() {
        // A detached fragment has no window to change.
        val activity = activity ?: return
        val orientation = cameraViewModel.uiOrientation(requireContext())

        val window = activity.window
        val insetsController = ViewCompat.getWindowInsetsController(window.decorView)

        insetsController?.let {
            // Full screen in portrait hides the status bars like landscape does.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE || isPortraitFullScreen) {
                // Hide status bars in landscape mode or portrait full screen
                it.hide(WindowInsetsCompat.Type.statusBars())
            } else {
                // Show status bars in portrait mode
                it.show(WindowInsetsCompat.Type.statusBars())
            }
        }
    }

    /**
     * Replaces the SD card record days and enables filtering only if some record has a type other
     * than 0, 1 and 21. A null list disables it and leaves the days empty.
     */
    internal fun updateTimeWidgetData(list: List<RecordBeanDateWrapper>?) {
        // Cleared in both cases, so a null result also empties the P2P calendar marks.
        recordBeanDateWrappers.clear()
        if (list != null) {
            recordBeanDateWrappers.addAll(list)
            //如果都是 0 1 21 则分类不可用
            val filterEnable = list.any {
                it.recordBeans.any { rec ->
                    rec.type != 0 && rec.type != 1 && rec.type != 21
                }
            }
            // Example: records of types {0, 1} disable the button, while one record of type 5
            // enables it.
            updateFilterEnable(filterEnable)
        } else {
            // A null list counts as having no filterable records.
            updateFilterEnable(false)
        }
    }



    /* 更新临时事件过滤数据
     * @param list List<FilterEntity<*>>
     */
    internal fun updateTmpEventSelect(list: List<FilterEntity<*>>) {
        // Clears the staged room, device and colour picks, then adds every label of groups 1, 2
        // and 3. isSelected is not checked here. Sets that are still null stay null and receive
        // nothing.
        tmpSelectedEventRoomList?.clear()
        tmpSelectedEventDeviceTypeList?.clear()
        tmpSelectedEventColorList?.clear()

        // Groups with ids other than 1, 2 and 3 are ignored.
        list.forEach {
            when (it.id) {
                1 -> {
                    // Group 1 keeps only text labels, and their ids become rooms.
                    it.labelsList.forEach { t ->
                        if (t is TextLabelEntity) {
                            tmpSelectedEventRoomList?.add(t.id)
                        }
                    }
                }

                2 -> {
                    it.labelsList.forEach { t ->
                        if (t is TextLabelEntity) {
                            tmpSelectedEventDeviceTypeList?.add(t.id)
                        }
                    }
                }

                // Group 3 keeps only colour labels, by their colour string.
                3 -> {
                    it.labelsList.forEach { t ->
                        if (t is ColorLabelEntity) {
                            tmpSelectedEventColorList?.add(t.colorStr)
                        }
                    }
                }
            }
        }
    }


    /**
     * 更新临时的筛选数据（主要是 更新自定义数据项）
     */
    internal fun updateTmpSelect(
        list: ArrayList<BottomMultipleCheckWithEnableItemDialog.Choice>,
        faceList: List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>,
        carList: List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>,
        packageChoice: List<FaceCheckableAdapter.FaceChoice<Int>>
    ) {
        // Rebuilds the staged album filter from the dialog: the union of the ticked rows' ids, the
        // face and car ids of the ticked groups, and the ticked package types. Every row value
        // must be a set of Int, or the casts throw. Example: rows {3} and {7} ticked and {9} not
        // give {3, 7}.
        tmpCurrentSelectType = list
            .filter { it.isSelected }
            .flatMap { it.value as Set<*> }.map { it as Int }.toMutableSet()

        // All ids of a ticked group are added; with no face ticked the result is an empty array,
        // not null.
        tmpFaceIdArray = faceList.filter {
            it.isSelected
        }.flatMap { (it.data as List<FaceInfo>).map { ch -> ch.faceId } }.toLongArray()

        // Same rule over the car groups.
        tmpCarIdArray = carList.filter {
            it.isSelected
        }.flatMap { (it.data as List<CarInfo>).map { ch -> ch.carId } }.toLongArray()

        // Only ticked package choices are kept, so nothing ticked gives an empty set.
        tmpSelectedPackageTypeList = packageChoice.filter {
            it.isSelected
        }.map { it.data }.filterNotNull().toMutableSet()
        // The row whose id set holds 9999 exists only for Plus users.
        val specialSet = list.firstOrNull {
            val set = it.value as? Set<*>
            set?.contains(9999) == true
        }
        // No such row, or an unticked one, clears the staged AI tags. For non-Plus users every
        // call therefore clears them.
        if (specialSet?.isSelected != true) {
            tmpSelectedAiTagIds.clear()
        }
    }


    private fun updateP2pTmpSelect(
        list: ArrayList<BottomMultipleCheckWithEnableItemDialog.Choice>,
    ) {
        tmpP2pCurrentSelectType = list
            .filter { it.isSelected }
            .flatMap { it.value as Set<*> }.map { it as Int }.toMutableSet()
    }

    /**
     * Same union of ticked row ids as updateTmpSelect, for the P2P dialog.
     */
    internal fun updateLocalP2pTmpSelect(
        list: ArrayList<BottomMultipleCheckWithEnableItemDialog.Choice>,
    ) {
        localTmpP2pCurrentSelectType = list
            .filter { it.isSelected }
            .flatMap { it.value as Set<*> }.map { it as Int }.toMutableSet()
    }

    /**
     * Labels the album package row: no ticked choice shows the all-closed text, all ticked the
     * select-all text, and a mix the opening text. An empty list shows the all-closed text.
     */
    internal fun updatePackageTypeChoice(model: List<FaceCheckableAdapter.FaceChoice<Int>>) {
        packageTypeChoice?.let {
            // Order matters: an empty list satisfies both the first test and all(), and the first
            // test wins.
            val s = when {
                !model.any { f -> f.isSelected } -> {
                    getString(R.string.device_all_close)
                }

                // With two choices, both ticked reaches here and one ticked falls through to the
                // mixed text.
                model.all { f -> f.isSelected } -> {
                    getString(R.string.camera_select_all)
                }

                else -> {
                    getString(R.string.aq_choice_opening)
                }
            }
            it.setNavString(s)
        }
        filterTypeDialog?.refreshList()
    }

    /**
     * Same labels as updatePackageTypeChoice, for the P2P package row.
     */
    internal fun updateLocalPackageTypeChoice(model: List<FaceCheckableAdapter.FaceChoice<Int>>) {
        localPackageTypeChoice?.let {
            val s = when {
                !model.any { f -> f.isSelected } -> {
                    getString(R.string.device_all_close)
                }

                model.all { f -> f.isSelected } -> {
                    getString(R.string.camera_select_all)
                }

                else -> {
                    getString(R.string.aq_choice_opening)
                }
            }
            it.setNavString(s)
        }
        filterTypeDialog?.refreshList()
    }

    /**
     * Stores the ticked P2P package types as the staged local set, replacing the previous one.
     */
    internal fun updateLocalTmpSelect(
        packageChoice: List<FaceCheckableAdapter.FaceChoice<Int>>
    ) {
        tmpLocalSelectedPackageTypeList = packageChoice.filter {
            it.isSelected
        }.map { it.data }.filterNotNull().toMutableSet()
    }

    /**
     * Status-bar visibility is handled by updateSystemUI instead.
     */
    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    /**
     * Returns the lazily inflated binding root rather than inflating from the inflater passed in.
     */
    override fun initView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View {
        return binding.root
    }

    /**
     * On a configuration change the layout is redone for the new orientation, and the album
     * calendar, type dialog and face/car picker are dismissed. Then the dialog flag, files button
     * and status bars are brought up to date.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Uses the new configuration's orientation, while later calls ask the view model for it.
        updateLayoutForOrientation(newConfig.orientation)
        // Dismisses the album calendar only; the P2P calendar is left alone.
        calendarDialogFragment?.dismiss()

        filterTypeDialog?.dismiss()
        faceCarCheckableDialog?.dismiss()
        // Runs after the dismissals so the flag reflects them.
        updateDialogState()
        updateFilesVisibility()
        updateSystemUI()
    }

    override fun initData(bundle: Bundle?) {

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    /**
     * A null calendar is ignored and the current one kept.
     */
    fun setCalendar(calendar: Calendar?) {
        this.calendar = calendar ?: return
    }

    /**
     * Wires the whole screen once its view exists. Observers and click handlers are set up first,
     * then the starting source is read, today's midnight computed, the orientation layout applied,
     * and the guide steps and their background built. toolTipBg is initialised at the end, so
     * nothing before that line may touch it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each event toggles the panel: an open panel animates its padding to 0 and a closed one
        // to the close-panel padding. Events during an animation are ignored.
        cameraRootViewModel.openClosePanelLiveEvent.observe(viewLifecycleOwner) {
            if (!isAnimating) {
                // The current state is read from the player container's padding.
                if (isCurrentPanelIsOpen()) {
                    openClosePanelAnimation(
                        resources.getDimension(R.dimen.close_panel_padding).toInt(), 0)
                } else {
                    openClosePanelAnimation(
                        0, resources.getDimension(R.dimen.close_panel_padding).toInt())
                }
            }
        }

        // New SD card record days refresh the calendar data, the filter button and the files
        // button.
        cameraP2pPlaybackViewModel.timelineListLiveData.observe(viewLifecycleOwner) {
            updateTimeWidgetData(it)
            updateFilesVisibility()
        }

        // The saved per-device source is read before the source observer below is attached.
        cameraPlaybackViewModel.dataSource = getDataSourceType()
        // A camera entity marked to play records by default overrides the saved source with 1.
        if (cameraViewModel.cameraEntity?.isDefaultPlayRecord == true) {
            cameraPlaybackViewModel.dataSource = 1
        }
        // Each source change swaps the top tab and detaches all three timestamp observers. The
        // bottom tab and its observers follow only after the device info has loaded, whether that
        // load succeeds or not.
        cameraPlaybackViewModel.dataSourceLiveData.observe(viewLifecycleOwner) { source ->
            switchTopTab2()

            // All three are removed, so no observer of the previous source keeps moving the
            // calendar.
            cameraPlaybackViewModel.currentPlayTsLiveData.removeObserver(albumTsObserver)
            cameraPlaybackViewModel.currentP2pPlayTsLiveData.removeObserver(p2pTsObserver)
            cameraPlaybackViewModel.firstVisibleEventItemTsLiveData.removeObserver(firstVisibleEventItemTsObserver)
            // The camera's device info (its firmware decides the album's tabs) is loaded before the
            // source's bottom page is shown.
            lifecycleScope.safeLaunch(onComplete = { switchDataSourceTab(source) }) {
                // Loaded before switchDataSourceTab runs, since the album tabs are built from the
                // firmware version in the device info.
                cameraRootViewModel.getDeviceInfo()
                updateFilesVisibility()
            }
        }

        // Only the icon changes here; the timestamp observers read the style themselves.
        cameraPlaybackViewModel.styleLiveData.observe(viewLifecycleOwner) {
            val resId = when (it) {
                CameraPlaybackViewModel.TimelineStyle.TIMELINE -> R.drawable.icon_event_style_timeline
                CameraPlaybackViewModel.TimelineStyle.EVENT -> R.drawable.icon_event_style_event
            }
            binding.ivTimelineStyle.setImageDrawable(ResourcesCompat.getDrawable(resources, resId, context?.theme))
        }
        // The first guide page opens when the timeline has data and the guide has not been
        // finished. It is skipped while an earlier tip dialog is showing or has no dialog yet.
        cameraPlaybackViewModel.isEmptyLiveData.observe(viewLifecycleOwner) { isEmpty ->
            if (!isEmpty && getTimelineGuideEnable()) {
                // A tip dialog that exists but has no dialog attached also blocks a new one.
                if (timelineTipDialog != null) {
                    val dialog = timelineTipDialog?.dialog
                    // Prevents stacking a second guide page over one still open.
                    if (dialog == null || dialog.isShowing) {
                        return@observe
                    }
                }
                // Runs each time the data turns non-empty until the guide flag is stored as false.
                showGuideTipFirstPage()
            }
        }

        // The files button follows the support flag.
        cameraViewModel.supportSdcardDownloadLiveData.observe(viewLifecycleOwner) { updateFilesVisibility() }
        // The files button shows where the camera can hand its SD-card videos over (asked by nothing else).
        cameraViewModel.querySupportSdcardDownload()
        // Any state other than Normal, including PortraitClear, counts as full screen.
        cameraRootViewModel.portraitFullScreenStateLiveData.observe(viewLifecycleOwner) {
            setPortraitFullScreen(it != CameraViewModel.PortraitFullScreenState.Normal)
        }

        // A disabled calendar button drops to 20% opacity.
        cameraPlaybackViewModel.isCalendarEnableLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.btnCalendar.isEnabled = it
                binding.btnCalendar.alpha = 1f
            } else {
                binding.btnCalendar.isEnabled = it
                binding.btnCalendar.alpha = 0.2f
            }
        }
        binding.btnCalendar.setOnClickListener {
            onCalendarClick(it)
        }
        // The filter button pauses playing playback, hides its dot and switches to the album
        // source before onTypeClick reads dataSource.
        binding.btnFilter.setOnClickListener {
            // isPlaying is only cleared when playback is reported as playing.
            if (cameraPlaybackViewModel.isPlaybackPlayingLiveData.value == true) {
                cameraPlaybackViewModel.isPlaying = false
            }
            binding.iRedDot.isVisible = false
            // switchSources does nothing if the album is already the source.
            switchSources(CameraPlaybackViewModel.ALBUM_SOURCE)
            onTypeClick(it)
        }
        binding.btnFrameFilter.setOnClickListener { showFrameFilter() }
        binding.btnFiles.setOnClickListener { onPermissionClick(it) }
        // A null style or TIMELINE becomes EVENT, and EVENT becomes TIMELINE.
        binding.ivTimelineStyle.setOnClickListener {
            val style = when (cameraPlaybackViewModel.styleLiveData.value) {
                CameraPlaybackViewModel.TimelineStyle.EVENT -> CameraPlaybackViewModel.TimelineStyle.TIMELINE
                else -> CameraPlaybackViewModel.TimelineStyle.EVENT
            }
            // Set on the view model; styleLiveData then updates the icon.
            cameraPlaybackViewModel.style = style
        }
        // The switch is visible only when the config reports an SD card; a null config hides it.
        binding.btnSwitchSource.apply {
            visibility = if (cameraViewModel.configEntity?.hasSdcard == true) View.VISIBLE else View.GONE
        }
        // Stops playback and flips between the two sources. switchSources stores the new source
        // for this device, and the playing UI is reset.
        binding.btnSwitchSource.setOnClickListener {
            cameraPlaybackViewModel.isPlaying = false
            val nextSource = if (cameraPlaybackViewModel.dataSource == CameraPlaybackViewModel.ALBUM_SOURCE) {
                CameraPlaybackViewModel.P2P_SOURCE
            } else {
                CameraPlaybackViewModel.ALBUM_SOURCE
            }
            switchSources(nextSource)
            setPlayingUI(false)
        }

        // Must run after the switch button's visibility is set, because it reads that visibility.
        updateIvRedDotVisible()

        // Local midnight of the current day, used as the newest album calendar day.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        todayInMs = calendar.timeInMillis


        // A null status counts as not free.
        cameraRootViewModel.cloudStorageServiceStatusLiveData.observe(viewLifecycleOwner) {
            isFreeUser = "FREE" == it?.serviceType
        }

        // On success or empty, every stored day is reset to not existing and then marked from the
        // matching day in the result. Days missing from the result stay false. A failed result
        // leaves the flags unchanged.
        albumTimelineViewModel.existDateLiveEvent.observe(viewLifecycleOwner) { res ->
            if (res.isSuccess() || res.isEmpty()) {
                for (entity in albumTimeList) {
                    // The reset runs even when data is null, so an empty result clears every mark.
                    entity.exist = false
                    res.data?.let { list ->
                        for (dayEntity in list) {
                            // Matched by the entity's day field, so days absent from albumTimeList
                            // are ignored.
                            if (entity.day == dayEntity.day) {
                                entity.exist = dayEntity.exist
                            }
                        }
                    }
                }

                // One redraw after all days are updated.
                calendarDialogFragment?.notifyDataSetChange()
            }
        }

        // The initial layout matches the current orientation before any change event arrives.
        updateLayoutForOrientation(cameraViewModel.uiOrientation(context))
        handlePortraitFullScreenState()

        // Each landscape change redoes the layout, the files button and the status bars.
        cameraViewModel.isLandscapeLiveData.observe(viewLifecycleOwner) {
            updateLayoutForOrientation(cameraViewModel.uiOrientation(context))
            updateFilesVisibility()
            updateSystemUI()
        }

        // Five guide steps in display order: video area, timeline cursor, event style switch,
        // calendar and source switch. Each step names its strings, anchor and side.
        tipList = listOf(
            GuideTipEntity(
                R.string.lm_cam_guide_tip_back_title, R.string.lm_cam_guide_tip_back_desc,
                binding.anchorVideoContainer, Gravity.BOTTOM
            ),
            GuideTipEntity(
                R.string.lm_cam_guide_tip_timeline_title, R.string.lm_cam_guide_tip_timeline_desc,
                binding.anchorTimeLineCursor, Gravity.END
            ),
            GuideTipEntity(
                R.string.lm_cam_guide_tip_event_style_title, R.string.lm_cam_guide_tip_event_style_desc,
                binding.anchorSwitchEventBtn, Gravity.TOP
            ),
            GuideTipEntity(
                R.string.lm_cam_guide_tip_calendar_title, R.string.lm_cam_guide_tip_calendar_desc,
                binding.btnCalendar, Gravity.BOTTOM
            ),
            GuideTipEntity(
                R.string.lm_cam_guide_tip_sd_card_title, R.string.lm_cam_guide_tip_sd_card_desc,
                binding.btnSwitchSource, Gravity.BOTTOM
            )
        )

        // A modal, arrowless background tooltip anchored above the tip background anchor. It stays
        // up through touches and is dismissed only by the guide code.
        toolTipBg = SimpleTooltip.Builder(activity)
            .anchorView(binding.anchorTipBg)
            .gravity(Gravity.TOP)
            .showArrow(false)
            .dismissOnOutsideTouch(false)
            .dismissOnInsideTouch(false)
            .modal(true)
            .transparentOverlay(false)
            .overlayOffset(0f)
            .contentView(R.layout.lm_cam_layout_timeline_tip)
            .build()
        // The continue button closes the background and starts the step tooltips, which show it
        // again at the first step.
        toolTipBg.findViewById<ImageView>(R.id.iv_continuing)?.setOnClickListener {
            if (toolTipBg.isShowing) {
                toolTipBg.dismiss()
                showGuideTip()
            }
        }
    }

    /**
     * Formats a millisecond timestamp as month/day in the default time zone; the fifth day of the
     * third month gives "03/05". A timestamp of 0 gives an empty string.
     */
    fun timeFormatMM1DD(timestamp: Long): String {
        if (timestamp == 0L) return ""
        // The shared formatter's pattern and zone are set on every call because the field starts
        // with the default pattern.
        simpleDateFormat.applyPattern("MM/dd")
        simpleDateFormat.timeZone = TimeZone.getDefault()
        return simpleDateFormat.format(timestamp)
    }





    /**
     * These tags are the same literals that createFragment matches and that the tab switches pass.
     */
    companion object {
        private const val TAG_ALBUM_TOP = "tab1_time_line"
        private const val TAG_ALBUM_LIST_TOP = "tab1_list"
        private const val TAG_ALBUM_BOTTOM = "tab2"
        private const val TAG_P2P_TOP = "tab3"
        private const val TAG_P2P_BOTTOM = "tab4"
    }
}
