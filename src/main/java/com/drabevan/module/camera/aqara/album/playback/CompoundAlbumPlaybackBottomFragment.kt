/*
 * Hosts a bottom panel that shows album playback either as an event list or as a timeline, by
 * swapping two child fragments inside R.id.fl_fragment. On view creation it reads an
 * AlbumConfigEntity from arguments and loads the shared timeline view model with its tabs and type
 * ids. It then picks a style from a per-device preference, or from a model-based default. Later
 * style changes arrive through CameraPlaybackViewModel.styleLiveData, which switches the visible
 * child and saves the choice per did. A local event-detail view model drives a coordinator that
 * shows or dismisses a detail view, and confirmation dialogs handle deleting all or selected
 * files.
 */
package com.drabevan.module.camera.aqara.album.playback

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.animation.ObjectAnimator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.dialog.CalendarDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.FormatUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.AlbumTimelineViewModel
import com.drabevan.module.camera.aqara.album.AlbumViewModel
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.entity.TabEntity
import com.drabevan.module.camera.aqara.album.mutliple_tag.MultipleTagEventDetailCoordinator
import com.drabevan.module.camera.aqara.album.mutliple_tag.MultipleTagEventDetailViewModel
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.SharedPrefUtils
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel
import com.drabevan.module.facemanager.ui.fragment.face.FaceListAdapter
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import io.reactivex.disposables.Disposable
import java.util.Calendar
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * albumPlay record bottomsheet
 */
class CompoundAlbumPlaybackBottomFragment : BaseFragment() {
    /**
     * Scoped through CommonUtils.findRootFragment, so every fragment under the same root gets this
     * instance; its currentType feeds the list child and both delete dialogs.
     */
    internal val albumViewModel: AlbumViewModel by viewModels(
        ownerProducer = { CommonUtils.findRootFragment(this) }
    )
    /**
     * Same root scope; supplies did for the saved style key and currentType for the timeline
     * child.
     */
    val albumTimelineViewModel: AlbumTimelineViewModel by viewModels(
        ownerProducer = { CommonUtils.findRootFragment(this) }
    )
    private val cameraPlaybackViewModel: CameraPlaybackViewModel by viewModels(
        ownerProducer = { CommonUtils.findRootFragment(this) }
    )
    /**
     * Scoped to this fragment alone, unlike the three above, so its state ends with this fragment.
     */
    val eventDetailViewModel: MultipleTagEventDetailViewModel by viewModels()

    /**
     * Built on first use from handleEventDetailState; NONE mode is enough because that collection
     * runs on the main dispatcher of lifecycleScope.
     */
    private val multipleTagEventDetailCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        MultipleTagEventDetailCoordinator(
            parent = this,
            eventDetailViewModel = eventDetailViewModel,
            albumViewModel = albumTimelineViewModel
        )
    }

    private var faceListAdapter: FaceListAdapter? = null
    private lateinit var dialogFragment: CalendarDialogFragment
    /**
     * Local midnight of the current day, set at the end of onViewCreated.
     */
    private var todayInMs: Long = 0

    private var recordBeanresult: ArrayList<RecordBeanDateWrapper> = ArrayList()

    private val TAG = "javaClass"
    private val onlyOneTab = true

    private var showItems: List<ItemEntity<*>> = ArrayList()

    /**
     * Each child is created once on first access; switchFragment reaches it through a property
     * reference only when no fragment with its tag exists yet.
     */
    val listFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AlbumPlaybackListFragmentV2()
    }
    val timelineFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AlbumPlaybackTimelineFragment()
    }
    /**
     * Remembers the visible child so switchFragment can skip a repeated switch to it.
     */
    private var currentShowFragment: Fragment? = null

    override fun getResLayoutId(): Int = R.layout.module_camera_fragment_album_compound_bottom

    override fun getNavigationBgColor(): Int {
        return android.R.color.black
    }

    /**
     * Collects only non-null states, and only while the view lifecycle lives, because launchIn
     * uses the view lifecycle scope.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        eventDetailViewModel.state.filterNotNull()
            .onEach { handleEventDetailState(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * States carrying a seekItem are ignored. A shown state opens the coordinator only when
     * typeListInfo is non-empty; a shown state with null or empty events leaves the coordinator as
     * it is.
     */
    private fun handleEventDetailState(state: MultipleTagEventDetailViewModel.DetailState) {
        if (state.seekItem != null) {
            return
        }
        val events = state.events
        when {
            state.isShow
                    && events != null
                    && events.typeListInfo.isNotEmpty() -> {
                multipleTagEventDetailCoordinator.show(events)
            }

            !state.isShow -> multipleTagEventDetailCoordinator.dismiss()
        }
    }

    /**
     * Returns true, after a toast, when the name is rejected: null or empty first, then the format
     * check, then length over 40. For example, a 41-character name that passes the format check
     * fails only the last check.
     */
    private fun checkContent(deviceName: String?): Boolean {
        if (TextUtils.isEmpty(deviceName)) {
            CommonUtils.showToast(getString(R.string.modulecamera_empty_input))
            return true
        }
        if (!FormatUtils.isPosDevServiceFormatValid(deviceName)) {
            CommonUtils.showToast(getString(R.string.modulecamera_row_name_special_character_invalid))
            return true
        }
        if (deviceName != null && deviceName.length > 40) {
            CommonUtils.showToast(getString(R.string.modulecamera_name_length_invalid))
            return true
        }
        return false
    }

    private val albumListLiveDataObserver =
        Observer<List<ItemEntity<*>>> { }

    var mDeleteDialog: SecondaryConfirmationDialog? = null

    override fun onDestroy() {
        super.onDestroy()
    }

    var endValue = 0f

    /**
     * 取消动画
     */
    private fun disposeTipsAnim() {
        // Each step checks its target first, so a call with nothing started or already stopped
        // does nothing.
        if (mTipsAnimDisposable != null && !mTipsAnimDisposable!!.isDisposed) {
            mTipsAnimDisposable!!.dispose()
        }
        if (mTipsAnimator != null && mTipsAnimator!!.isRunning) {
            mTipsAnimator!!.cancel()
        }
    }

    var mTipsAnimator: ObjectAnimator? = null
    var mTipsAnimDisposable: Disposable? = null

    private fun initListStyle(config: AlbumConfigEntity) {
        // Reads the style saved under this did; the result is empty when nothing is stored or
        // there is no context.
        val timelineStyle = getTimelineStyleForDid(config.did.orEmpty())
        val isCameraG3orG5 =
            config.model == "lumi.camera.acn005" || config.model == "lumi.camera.agl002"

        // When getByName finds no style for the stored name, the default is EVENT for the two
        // model strings above and TIMELINE for any other model.
        var timelineStyleDefined = CameraPlaybackViewModel.TimelineStyle.getByName(name = timelineStyle)
            ?: if (isCameraG3orG5) {
                CameraPlaybackViewModel.TimelineStyle.EVENT
            } else {
                CameraPlaybackViewModel.TimelineStyle.TIMELINE
            }

        // The timeline child is shown first in every case; the observer below switches to the list
        // when the style is EVENT.
        showAlbumPlaybackTimelineFragment()
        cameraPlaybackViewModel.style = timelineStyleDefined

        // viewLifecycleOwner's getter throws when there is no view, so the check must come before
        // observing.
        if (!isViewValid()) return
        // Each emitted style both switches the child and is stored under the did, so the last
        // choice is restored the next time this device is opened.
        cameraPlaybackViewModel.styleLiveData.observe(viewLifecycleOwner) {
            when (it) {
                CameraPlaybackViewModel.TimelineStyle.EVENT -> {
                    showAlbumPlaybackListFragment()
                }
                CameraPlaybackViewModel.TimelineStyle.TIMELINE -> {
                    showAlbumPlaybackTimelineFragment()
                }
            }
            saveTimelineStyleForDid(albumTimelineViewModel.did, it!!)
        }
    }

    private fun isViewValid(): Boolean {
        return try {
            // Any throwable from these checks counts as not valid.
            isAdded && view != null && !isDetached
        } catch (_: Throwable) {
            false
        }
    }

    private fun getTimelineStyleKey(did: String): String {
        // For example, did "abc" gives "timeline_styleabc", so each device keeps its own style.
        return KEY_TIMELINE_STYLE + did
    }

    private fun saveTimelineStyleForDid(did: String, style: CameraPlaybackViewModel.TimelineStyle) {
        context?.let { ctx ->
            SharedPrefUtils.putStringPref(ctx, getTimelineStyleKey(did), style.name)
        }
    }
    private fun getTimelineStyleForDid(did: String): String {
        return context?.let { SharedPrefUtils.getStringPref(it, getTimelineStyleKey(did)) ?: "" } ?: ""
    }

    private fun removeObservers() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading dialog is dismissed on completion, whether the block finishes, returns early
        // for a missing config, or is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            showLoadingDialog()
            // Without a "config" parcelable the block returns, and no child fragment is shown.
            val config = arguments?.getParcelable<AlbumConfigEntity>("config") ?: return@launch
            albumTimelineViewModel.init(config)
            albumTimelineViewModel.prepareTabList()
            val tabsWithDateItems = albumTimelineViewModel.tabList
            // Casts each tab to TabEntity and merges all typeIds into one set; tabs with [1,2] and
            // [2,3] give {1,2,3}.
            val currentTypes = tabsWithDateItems.flatMap { (it as TabEntity).typeIds }.toSet()
            albumTimelineViewModel.updateCurrentType(activity, currentTypes)

            initListStyle(config)
        }.invokeOnCompletion { dismissDialog() }

        // Set on the root-scoped view model, so other fragments under the same root see these
        // flags too.
        albumTimelineViewModel.multiChoiceMode = true
        albumTimelineViewModel.isGroupType = false
        // Face lists posted on the bus update the timeline view model's face map for as long as
        // the view exists.
        LiveEventBus.get("SyncFaceInfo", List::class.java).observe(viewLifecycleOwner) { t ->
            albumTimelineViewModel.updateFaceInfoMapByFaceList(t as List<FaceInfo>)
        }
        LiveEventBus.get("CameraFaceNameUpdate", LongArray::class.java)
            .observe(viewLifecycleOwner) { arrayIds ->
                for (id in arrayIds) {
                    if (albumViewModel.faceIdArray != null
                        && albumViewModel.faceIdArray!!.contains(id)
                    ) {
                        break
                    }
                }
            }
        // Clears the time fields to get local midnight of today.
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        todayInMs = cal.timeInMillis
    }

    override fun onBackPressedSupport(): Boolean {
        return super.onBackPressedSupport()
    }

    private fun showAllFilesDeleteDialog() {
        mDeleteDialog?.dismiss()
        // The tip is shown only when currentType equals exactly {999}; any other set, even one
        // holding 999 with other ids, gets empty content.
        val homeOwnerTip =
            if (albumViewModel.currentType == setOf(999)) {
                getString(R.string.modulecamera_delete_eight_files_content)
            } else {
                ""
            }
        mDeleteDialog = SecondaryConfirmationDialog()
            .setTitle(getString(R.string.modulecamera_are_you_sure_delete_all_files))
            .setContentInfo(homeOwnerTip)
            .setCancelClickListener(getString(R.string.lumiui_cancel), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, name: String?) {
                    dialog.dismiss()
                }
            })
            .setConfirmClickListener(
                getString(R.string.modulecamera_delete),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, name: String?) {
                        // currentType is read when confirm is clicked, not when the dialog was
                        // built.
                        albumViewModel.deleteAllAlbums(this@CompoundAlbumPlaybackBottomFragment, albumViewModel.currentType)
                        dialog.dismiss()
                    }
                })
        mDeleteDialog?.show(childFragmentManager, null)

    }

    private fun showSelectedFilesDeleteDialog() {
        // Closes any earlier delete dialog, as in the delete-all dialog, so at most one is held in
        // mDeleteDialog.
        mDeleteDialog?.dismiss()
        val homeOwnerTip =
            if (albumViewModel.currentType == setOf(999)) {
                getString(R.string.modulecamera_delete_eight_files_content)
            } else {
                ""
            }
        mDeleteDialog = SecondaryConfirmationDialog()
            .setTitle(getString(R.string.modulecamera_are_you_sure_delete_selected_files))
            .setContentInfo(homeOwnerTip)
            .setCancelClickListener(getString(R.string.lumiui_cancel), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, name: String?) {
                    dialog.dismiss()
                }
            })
            .setConfirmClickListener(
                getString(R.string.modulecamera_delete),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, name: String?) {
                        albumViewModel.deleteSelectedVideos(
                            this@CompoundAlbumPlaybackBottomFragment,
                            albumViewModel.currentType,
                            false
                        )
                        dialog.dismiss()
                    }
                })
        mDeleteDialog?.show(childFragmentManager, null)
    }

    private fun showAlbumPlaybackListFragment() {
        // The list child takes albumViewModel's types while the timeline child takes
        // albumTimelineViewModel's; either set is read only when its child is first created.
        this.switchFragment(
            TAG_LIST,
            albumViewModel.currentType.toIntArray(),
            ::listFragment
        )
    }

    private fun showAlbumPlaybackTimelineFragment() {
        switchFragment(
            TAG_TIMELINE,
            albumTimelineViewModel.currentType.toIntArray(),
            ::timelineFragment
        )
    }

    /**
     * Finds the child by tag, or creates it with a types argument bundle. It returns early if that
     * child is already visible; otherwise it adds the child if needed, shows it and hides the
     * other tag's fragment in a single transaction.
     */
    private fun switchFragment(tag: String, types: IntArray, function: () -> BaseFragment) {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag(tag)?: kotlin.run {
            val targetFragment = function()
            targetFragment.arguments = Bundle()
            targetFragment.arguments?.putIntArray(KEY_ARGUMENTS_TYPE, types)
            targetFragment
        }

        // A reference comparison, so repeated calls with the same tag make no fragment changes.
        if (currentShowFragment == fragment) return
        currentShowFragment = fragment
        // The other tag is looked up so only one child stays visible; it may be null before that
        // child was ever created.
        fragmentManager.findFragmentByTag(
            if (tag == TAG_LIST) TAG_TIMELINE else TAG_LIST
        ).run {
            if (fragment.isAdded.not()) {
                transaction.add(R.id.fl_fragment, fragment, tag)
            }
            transaction.show(fragment)
            if (this != null) {
                transaction.hide(this)
            }

        }
        // Lets the switch go through even after state was saved, though such a change can be lost
        // on restore.
        transaction.commitAllowingStateLoss()
    }

    companion object {
        private const val TAG_LIST = "AlbumPlaybackListFragment"
        private const val TAG_TIMELINE = "AlbumPlaybackTimelineFragment"
        /**
         * Public key under which each child finds its type ids in its arguments.
         */
        const val KEY_ARGUMENTS_TYPE = "type"
        /**
         * Prefix joined with a did to form the per-device preference key.
         */
        private const val KEY_TIMELINE_STYLE = "timeline_style"
    }
}
