/*
 * Shows an album screen filtered by event type, date, face group or car group. It hosts a record
 * list child fragment and a horizontal strip of faces or cars. Filter state lives in
 * AlbumViewModel. The fragment writes its filter fields (currentType, face and car id arrays,
 * group names, selected date) and then calls updateCurrentType and refresh. LiveData observers and
 * event-bus messages push changes back into the toolbar, edit button, strip and footer. Face and
 * car filters are picked in bottom selection dialogs that first wait for a query response, renames
 * and adds pass limit checks, and a tips overlay fades through an ObjectAnimator driving a
 * reflected alpha property.
 */
package com.drabevan.module.camera.aqara.album

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.position.ISupportPosition
import com.drabevan.commonui.dialog.CalendarDialogFragment
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.AqaraCarItemEntity
import com.drabevan.module.camera.aqara.album.entity.AqaraFaceItemEntity
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.entity.LimitEntity
import com.drabevan.module.camera.aqara.album.entity.TabEntity
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.ui.dialog.BottomSingleCheckWithEnableItemDialog
import com.drabevan.module.camera.ui.dialog.CarEditSelectorDialog
import com.drabevan.module.camera.ui.dialog.DoorbellWarningDialogFragment
import com.drabevan.module.camera.ui.dialog.EditConfirmationWithSubContentDialog
import com.drabevan.module.camera.ui.dialog.FaceEditSelectorDialog
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.utils.image.EncryptImageUrl
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import io.reactivex.disposables.Disposable
import me.yokeyword.fragmentation.ISupportFragment
import java.nio.charset.Charset
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Holds little state of its own: the view fields below mirror view-model LiveData so the button
 * and picker state can be recomputed from either observer.
 */
class AlbumGalleryFilterFragment : BaseFragment() {


    override fun getNavigationBgColor(): Int = android.R.color.black

    private val TAG = "javaClass"

    /**
     * The owner producer hands the view model to the fragment returned by
     * CommonUtils.findRootFragment, not to this fragment, so the filter state outlives this screen
     * and is shared with any fragment that uses the same owner.
     */
    internal val albumViewModel by viewModels<AlbumViewModel>({ CommonUtils.findRootFragment(this) })
    /**
     * Reused buffer of day entries for the calendar; showCalendarDialog(Long) clears and refills
     * it on every open.
     */
    private val recordBeanresult = arrayListOf<RecordBeanDateWrapper>()

    private val onlyOneTab = true
    private lateinit var dialogFragment: CalendarDialogFragment
    /**
     * Local copy of inSelectModeLiveData, written by its observer and read by
     * updateEditBtnVisibility.
     */
    private var inSelectMode = false
    /**
     * Local midnight of the day onViewCreated ran. It is the calendar's default date and the value
     * a picked day is compared with to mean "no date filter".
     */
    private var todayInMs =0L
    /**
     * Rows of the face or car strip. updateFaceList and updateCarList clear and rebuild it, and
     * its size decides what a tap on a row does.
     */
    private val showItems = mutableListOf < ItemEntity<*>>()
    private var faceCarListAdapter: FaceCarListAdapter? = null
    /**
     * Kept so that a delete dialog still open is dismissed before the next one is shown.
     */
    var mDeleteDialog: SecondaryConfirmationDialog? = null
    /**
     * The one bottom selector on screen at a time. The type, face and car selectors all store
     * themselves here, and their listeners dismiss whatever this field holds when they run.
     */
    var dialog: BottomSingleCheckWithEnableItemDialog? = null
    private var carListAdapter: FaceCarListAdapter? = null
    /**
     * The "add car" footer of the strip. It starts hidden and only updateFooterViewVisible shows
     * it.
     */
    private var footerView: View? =null
    /**
     * True only when the view model allows select mode and the album config does not turn editing
     * off.
     */
    private var selectModeEnable = false
    private val albumListLiveDataObserver = Observer<List<ItemEntity<*>>> { }
    /**
     * While select mode is on, back leaves select mode and consumes the event instead of closing
     * the screen. The !! needs inSelectModeLiveData to hold a value by now.
     */
    override fun onBackPressedSupport(): Boolean {
        if (albumViewModel.inSelectModeLiveData.value!!) {
            albumViewModel.updateSelectMode(
                !albumViewModel.inSelectModeLiveData.value!!
            )
            return true
        }
        return super.onBackPressedSupport()
    }
    override fun getResLayoutId(): Int = R.layout.layout_album_filter_list
    /**
     * Clears the date filter and switches back to the first tab's type set. changeCurrentType also
     * drops any face or car ids, so the shared view model does not keep this screen's filter.
     */
    override fun onDestroy() {
        super.onDestroy()
        albumViewModel.currentSelectDateInMs = -1
        changeCurrentType(albumViewModel.tabList[0].typeIds)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.i("filterdebug", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // Runs before updateCurrentType, so the child list is built with whatever currentType the
        // view model already holds.
        renderSubFragment()
        // A type requested through jumpToType wins, and the first tab is the fallback.
        val initialType = albumViewModel.jumpToType.value
                ?: albumViewModel.tabList[0].typeIds
        albumViewModel.updateCurrentType(activity, initialType)
        // When the album config carries face ids, the type and date pickers give way to the
        // user-info row and the right-hand date picker, and the type set is forced to {7}, the set
        // that changeCurrentType pairs with face ids.
        if(albumViewModel.albumConfigEntity?.faceIdArray!=null){
            requireView().findViewById<LinearLayout>(R.id.ll_user_info).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_video_select_type).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_video_select_date).visibility = View.GONE
            albumViewModel.updateCurrentType(activity, setOf(7))
            requireView().findViewById<TextView>(R.id.tv_video_select_date_right).visibility = View.VISIBLE
        }
        // Same switch for car ids with the type set {20}. If both id arrays are present, this
        // block runs last, so {20} is the type left in place.
        if(albumViewModel.albumConfigEntity?.carIdArray!=null){
            requireView().findViewById<LinearLayout>(R.id.ll_user_info).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_video_select_type).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_video_select_date).visibility = View.GONE
            albumViewModel.updateCurrentType(activity, setOf(20))
            requireView().findViewById<TextView>(R.id.tv_video_select_date_right).visibility = View.VISIBLE
        }
        // Tapping the name renames either one face or car, or the whole group. The face block and
        // the car block are separate ifs, so both run when both id arrays are non-empty.
        requireView().findViewById<TextView>(R.id.tv_name).setOnClickListener {
            if (albumViewModel.faceIdArray != null && albumViewModel.faceIdArray!!.isNotEmpty()) {
                // With no group name, the single item keyed by the first face id is renamed. An id
                // missing from faceInfoMap ends the click silently.
                if (albumViewModel.faceGroupName == null) {
                    val firstFaceId = albumViewModel.faceIdArray?.firstOrNull()
                    if (firstFaceId != null) {
                        val faceInfo: FaceInfo =
                            albumViewModel.faceInfoMap[firstFaceId] ?: return@setOnClickListener
                        val service = ARouter.getInstance()
                            .navigation(ISupportPosition::class.java)
                        // The limit query is keyed by the current position from the routed
                        // ISupportPosition service; an empty string is sent when it has no value.
                        albumViewModel.queryFaceLimit(
                            service.getCurrentPosition().value ?: "",
                            object : AlbumViewModel.FaceLimitListener {

                                override fun onSuccess(
                                    overLimit: Boolean,
                                    limit: LimitEntity
                                ) {
                                    // Over the limit, a warning shows the limit number and its
                                    // confirm button goes to FaceFamilyManageClickListener.
                                    // Otherwise the rename dialog opens for that face, which moves
                                    // it out of the group.
                                    if (overLimit) {
                                        val doorbellWarningDialogFragment =
                                            DoorbellWarningDialogFragment()
                                        doorbellWarningDialogFragment.setConfirmListener(FaceFamilyManageClickListener(service, this@AlbumGalleryFilterFragment))
                                        doorbellWarningDialogFragment.setContentText(
                                            getString(
                                                R.string.camera_face_num_add_limit,
                                                limit.markLimitNumber.toString()
                                            )
                                        )
                                        doorbellWarningDialogFragment.setCancelButtonText(
                                            getString(
                                                R.string.camera_cancel
                                            )
                                        )

                                        doorbellWarningDialogFragment.show(childFragmentManager, null)
                                    } else {
                                        showFaceRenameDialog(faceInfo)
                                    }
                                }
                            })
                    }

                } else {
                    showFaceRenameDialog()
                }
            }
            if (albumViewModel.carIdArray != null && albumViewModel.carIdArray!!.isNotEmpty()) {
                // Car path mirrors the face path, but the limit check goes through checkCarLimit
                // and a car missing from carInfoMap also ends the click.
                if (albumViewModel.carGroupName == null) {
                    val firstCarId = albumViewModel.carIdArray?.firstOrNull()
                    if (firstCarId != null) {
                        val carInfo: CarInfo = albumViewModel.carInfoMap[firstCarId] ?: return@setOnClickListener
                        checkCarLimit {
                            showCarRenameDialog(carInfo)
                        }
                    }

                } else {
                    showCarRenameDialog()
                }
            }
        }

        albumViewModel.inSelectModeLiveData.observe(viewLifecycleOwner) {
            inSelectMode = it
            updateEditBtnVisibility()
        }
        // Sets the type title from the tab whose type set equals the new value. A set with no
        // matching tab, such as {7} when no tab holds it, leaves the text unchanged.
        albumViewModel.currentTypeLiveData.observe(viewLifecycleOwner) { t ->
            val mutableList =  albumViewModel.tabList.filter { it.typeIds == t }
            val entity = mutableList.firstOrNull()
            if(entity!=null){
                requireView().findViewById<TextView>(R.id.tv_video_select_type).text = getTitle(
                    entity
                )
            }
        }
        // The footer depends on the car limit, so it is re-evaluated on every new limit value.
        albumViewModel.carLimitLiveData.observe(viewLifecycleOwner){
            updateFooterViewVisible()
        }

        LiveEventBus.get(
            "SyncFaceInfo",
            java.util.List::class.java
        ).observe(viewLifecycleOwner) {
            // Unchecked cast: the bus is only typed as List, so elements are assumed to be
            // FaceInfo.
            albumViewModel.updateFaceInfoMapByFaceList(it as List<FaceInfo>)

        }
        // Updated face ids are matched against the active face filter. The first match refreshes
        // the strip once, and return@observe leaves the whole lambda so later matches do not
        // refresh again.
        LiveEventBus.get(
            "CameraFaceNameUpdate",
            LongArray::class.java
        ).observe(viewLifecycleOwner) { it ->
            it.forEach{
                if(albumViewModel.faceIdArray?.contains(it)==true){
                    updateFaceList()
                    return@observe
                }
            }
        }

        LiveEventBus.get(
            "SyncCarInfo",
            java.util.List::class.java
        ).observe(viewLifecycleOwner) {
            albumViewModel.updateCarInfoMapByFaceList(it as List<CarInfo>)
        }
        // Same check for cars. Here break leaves the loop after the first match, with the same
        // single refresh.
        LiveEventBus.get(
            "CameraCarNameUpdate",
            LongArray::class.java
        ).observe(viewLifecycleOwner) {
            for (id in it) {
                if (albumViewModel.carIdArray?.contains(id) == true) {
                    updateCarList()
                    break
                }
            }
        }

        albumViewModel.selectModeEnableLiveData.observe(viewLifecycleOwner) {
            // With no album config, editing counts as allowed (the default is true).
            selectModeEnable = if (it) {
                albumViewModel.albumConfigEntity?.isShowEdit ?: true
            } else {
                false
            }
            updateEditBtnVisibility()
        }
        // Toggles select mode. The tips overlay is hidden first when entering it, so it does not
        // cover the selection controls.
        requireView().findViewById<TextView>(R.id.tv_edit).setOnClickListener {
            if (albumViewModel.inSelectModeLiveData.value!!) {
                albumViewModel.updateSelectMode(false)
            } else {
                hideTipsDialog()
                albumViewModel.updateSelectMode(true)
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_tips).setOnClickListener {
            changeTipsDialog()
        }
        // A touch anywhere on the overlay toggles it, which hides it since it is showing, and the
        // listener returns performClick's result as the handled flag.
        requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog_parent).setOnTouchListener { v, event ->
            changeTipsDialog()
            v.performClick()
        }
        // The tips show once and the stored flag is then cleared. Both helpers only act when
        // currentType is {2}, so for other types nothing shows and nothing is stored.
        if (shouldShowTipsDialog()) {
            showTipsDialog()
            setTipsDialogStrategy(false)
        }
        requireView().findViewById<TextView>(R.id.tv_clear_all).setOnClickListener {
            showAllFilesDeleteDialog()
        }
        requireView().findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // Deleting needs at least one selected item for the current type; otherwise only a
            // toast appears.
            if (albumViewModel.isSelectedVideos(albumViewModel.currentType)) {
                showSelectedFilesDeleteDialog()
            } else {
                showToast(getString(R.string.alert_select_one))
            }
        }
        requireView().findViewById<TextView>(R.id.tv_video_select_type).setOnClickListener {
            showTypeDialog()
        }
        requireView().findViewById<TextView>(R.id.tv_video_select_date).setOnClickListener {
            // The left and right date texts open the same calendar, starting from the stored date
            // or -1 for today.
            showCalendarDialog(
                albumViewModel.currentSelectDateInMsLiveData.value
                    ?: -1
            )
        }
        requireView().findViewById<TextView>(R.id.tv_video_select_date_right).setOnClickListener {
            showCalendarDialog(
                albumViewModel.currentSelectDateInMsLiveData.value
                    ?: -1
            )
        }
        // Sets the type title straight away for the initial type, before the currentTypeLiveData
        // observer has delivered anything.
        for (i in 0 until albumViewModel.tabList.size) {
            if (albumViewModel.tabList[i].typeIds == initialType) {
                requireView().findViewById<TextView>(R.id.tv_video_select_type).text = getTitle(
                    albumViewModel.tabList[i]
                )
                break
            }
        }
        // Midnight of the current local day. For example, at 15:42:10.123 all four fields are
        // zeroed, giving 00:00:00.000 of the same day in epoch milliseconds.
        todayInMs = Calendar.getInstance().let {
            it.set(Calendar.HOUR_OF_DAY, 0)
            it.set(Calendar.MINUTE, 0)
            it.set(Calendar.SECOND, 0)
            it.set(Calendar.MILLISECOND, 0)
            it.timeInMillis
        }
        // With more than one item, a tap opens the face or car editor. With a single item, only a
        // car opens its check screen; a single face does nothing.
        faceCarListAdapter = FaceCarListAdapter({ item: ItemEntity<*>, position: Int ->
            if (showItems.size > 1) {
                if (item.userData is FaceInfo) {
                    showFaceEditorDialog(item.userData as FaceInfo)
                } else if (item.userData is CarInfo) {
                    showCarEditorDialog(item.userData as CarInfo)
                }
            } else {
                if (item.userData is CarInfo) {
                    jumpToCheckCarFragment(item.userData as CarInfo)
                }
            }

        })
        // Inflated with no parent and hidden until updateFooterViewVisible finds group data that
        // allows adding.
        footerView = LayoutInflater.from(context).inflate(R.layout.car_footview_layout,null)
        footerView?.visibility = View.GONE
        // Adding a car first passes the limit check and then opens the car group selector.
        footerView?.setOnClickListener {
            checkCarLimit {
                showCarSelectDialog()
            }
        }
        footerView?.let {
            faceCarListAdapter?.addFooterView(it, orientation = LinearLayout.HORIZONTAL)
        }
        // Rows count as the same item when their userData are equal, and as unchanged content when
        // the entities are equal. A renamed face therefore keeps its row but is redrawn.
        faceCarListAdapter?.setDiffCallback(object : DiffUtil.ItemCallback<ItemEntity<*>>() {
            override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem.userData == newItem.userData
            }

            override fun areContentsTheSame(
                oldItem: ItemEntity<*>,
                newItem: ItemEntity<*>
            ): Boolean {
                return oldItem == newItem
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_face_car).adapter = faceCarListAdapter
        // The strip scrolls sideways and is laid out left to right (reverseLayout is false).
        requireView().findViewById<RecyclerView>(R.id.rv_face_car).layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL ,false)
    }

    private fun removeObservers() {

    }

    /**
     * The footer shows only when a car group is named, a car limit is known and its
     * noMarkCurrentNumber is not 0. For example, a named group with noMarkCurrentNumber 3 shows
     * it, and with 0 hides it. A null footer makes this a no-op.
     */
    private fun updateFooterViewVisible() {
        footerView?.let {view->
            val carGroupName = albumViewModel.carGroupName
            val carLimitEntity = albumViewModel.carLimitEntity
            val visible = if(carGroupName!=null&&carLimitEntity!=null){
                carLimitEntity.noMarkCurrentNumber != 0
            }else{
                false
            }
            view.visibility = if(visible) View.VISIBLE else View.GONE
        }
    }



    /**
     * The name row shows the name of the first filtered face. The strip gets one entity per face
     * id, each given a flag that is true when more than one id is filtered. Ids missing from
     * faceInfoMap still produce a row, built with null data.
     */
    private fun updateFaceList() {
        albumViewModel.faceIdArray?.let { it ->
            it.firstOrNull()?.let {
                val faceInfo = albumViewModel.faceInfoMap[it]
                requireView().findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_name).text = faceInfo?.faceName
            }
        }
        showItems.clear()
        albumViewModel.faceInfoMap.let { faceInfoMap ->
            albumViewModel.faceIdArray?.let {
                it.forEach {
                    val aqaraFaceItemEntity = AqaraFaceItemEntity(faceInfoMap[it],
                        albumViewModel.faceIdArray?.size != 1)
                    showItems.add(aqaraFaceItemEntity)
                }
            }
        }
        // A copy is handed over, so the next clear() of showItems cannot change the list the
        // adapter is diffing.
        faceCarListAdapter?.setDiffNewData(showItems.toMutableList())

    }

    /**
     * Car version of updateFaceList. It also re-evaluates the footer and scrolls back to the first
     * row after each rebuild.
     */
    private fun updateCarList() {
        albumViewModel.carIdArray?.let { it ->
            it.firstOrNull()?.let {
                val carInfo = albumViewModel.carInfoMap[it]
                requireView().findViewById<TextView>(R.id.tv_name).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_name).text = carInfo?.carName
            }
        }
        showItems.clear()
        albumViewModel.carInfoMap.let { faceInfoMap ->
            albumViewModel.carIdArray?.let {
                it.forEach {
                    val faceItemEntity = AqaraCarItemEntity(faceInfoMap[it],
                        albumViewModel.carIdArray?.size != 1)
                    showItems.add(faceItemEntity)
                }
            }
        }
        updateFooterViewVisible()
        faceCarListAdapter?.setDiffNewData(showItems.toMutableList())
        requireView().findViewById<RecyclerView>(R.id.rv_face_car).layoutManager?.scrollToPosition(0)
    }

    private fun updateEditBtnVisibility() {
        // In select mode the year row is dimmed to 30% and all three pickers are disabled, so the
        // filter cannot change while items are selected.
        if (inSelectMode) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_year).alpha = 0.3f
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_year).alpha = 1f
        }
        requireView().findViewById<TextView>(R.id.tv_video_select_date_right).isEnabled = !inSelectMode
        requireView().findViewById<TextView>(R.id.tv_video_select_date).isEnabled = !inSelectMode
        requireView().findViewById<TextView>(R.id.tv_video_select_type).isEnabled = !inSelectMode
        // The selection toolbar appears only when select mode is both allowed and on. Otherwise
        // the normal toolbar is restored, including when select mode is on but not allowed.
        if (selectModeEnable && inSelectMode) {
            tvToolbarTitle?.setText(R.string.camera_selects_d)
            requireView().findViewById<TextView>(R.id.tv_edit).setText(getString(R.string.camera_cancel))
            requireView().findViewById<LinearLayout>(R.id.ll_unselect).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_tips).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_right).visibility = View.GONE
        } else {
            // The toolbar title comes from the album config, falling back to the gallery string
            // when the config has no title. With no config at all the title is left as it is.
            albumViewModel.albumConfigEntity?.run {
                if(title==null){
                    tvToolbarTitle?.setText(R.string.camera_gallery)
                }else{
                    tvToolbarTitle?.setText(title)
                }

            }
            requireView().findViewById<TextView>(R.id.tv_edit).setText(getString(R.string.camera_select))
            requireView().findViewById<LinearLayout>(R.id.ll_unselect).visibility = View.GONE
            if (selectModeEnable) {
                // On a shared album the select button stays hidden even when select mode is
                // allowed.
                if (albumViewModel.isShared) {

                    requireView().findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_edit).visibility = View.VISIBLE
                }
            } else {
                requireView().findViewById<TextView>(R.id.tv_edit).visibility = View.GONE
            }

            requireView().findViewById<ImageView>(R.id.iv_right).visibility = View.VISIBLE
        }
    }

    /**
     * Confirms deleting the selected items of the current type. The recycle tip appears only when
     * the type set is {999}, and the view model's deleteSelectedVideos is called with false as its
     * third argument.
     */
    private fun showSelectedFilesDeleteDialog() {
        mDeleteDialog?.dismiss()
        mDeleteDialog = SecondaryConfirmationDialog()
            .setTitle(getString(R.string.camera_delete_file_title))
            .setContentInfo(
                if (albumViewModel.currentType == setOf(999)) getString(R.string.item_recycle_tip00) else ""
            )
            .setCancelClickListener(
                getString(R.string.camera_cancel),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, text: String?) {
                        dialog.dismiss()
                    }
                }
            )
            .setConfirmClickListener(
                getString(R.string.camera_delete),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, text: String?) {
                        albumViewModel.deleteSelectedVideos(
                            this@AlbumGalleryFilterFragment,
                            albumViewModel.currentType,
                            false
                        )
                        dialog.dismiss()
                    }
                }
            )

        // The dialog was just assigned above, so this check always passes here.
        if (mDeleteDialog != null) {
            mDeleteDialog!!.show(childFragmentManager, null)
        }
    }

    /**
     * Same confirmation flow as above, but the confirm button deletes every album item of the
     * current type through deleteAllAlbums.
     */
    private fun showAllFilesDeleteDialog() {
        mDeleteDialog?.dismiss()
        mDeleteDialog = SecondaryConfirmationDialog()
            .setTitle(getString(R.string.camera_clear_all_record))
            .setContentInfo(
                if (albumViewModel.currentType == setOf(999)) getString(R.string.item_recycle_tip00) else ""
            )
            .setCancelClickListener(
                getString(R.string.camera_cancel),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, text: String?) {
                        dialog.dismiss()
                    }
                }
            )
            .setConfirmClickListener(
                getString(R.string.camera_delete),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, text: String?) {
                        albumViewModel.deleteAllAlbums(
                            this@AlbumGalleryFilterFragment,
                            albumViewModel.currentType
                        )
                        dialog.dismiss()
                    }
                }
            )

        if (mDeleteDialog != null) {
            mDeleteDialog!!.show(childFragmentManager, null)
        }
    }


    private fun changeTipsDialog() {
        // Anything other than VISIBLE, including the INVISIBLE set at zero alpha, counts as
        // hidden, so the next toggle shows the overlay.
        if (requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog_parent).visibility != View.VISIBLE) {
            showTipsDialog()
        } else {
            hideTipsDialog()
        }
    }

    /**
     * Returns early only when the type set is unchanged and the passed face and car ids equal the
     * current ones element by element. Two nulls count as equal, so with no ids passed this also
     * requires no face or car filter to be active.
     */
    private fun changeCurrentType(typeset:Set<Int>,faceIdArray: List<Long>? = null,carIdArray:List<Long>?=null){
        if (typeset == albumViewModel.currentType
            && faceIdArray?.toLongArray().contentEquals(albumViewModel.faceIdArray)
            && carIdArray?.toLongArray().contentEquals(albumViewModel.carIdArray)) {
            return
        }
        // A type set without 7 drops the face filter. A set with 7 takes the passed ids, where
        // null means every face. The group name is reset in both cases, so the name row falls back
        // to single-item behaviour until something sets it again.
        if(!typeset.contains(7)){
            albumViewModel.faceIdArray = null
            albumViewModel.faceGroupName = null
        }else{
            albumViewModel.faceIdArray  = faceIdArray?.toLongArray()
            albumViewModel.faceGroupName = null

        }
        // Same rule for car ids and the type set element 20.
        if(!typeset.contains(20)){
            albumViewModel.carIdArray = null
            albumViewModel.carGroupName = null
        }else{
            albumViewModel.carIdArray  = carIdArray?.toLongArray()
            albumViewModel.carGroupName = null
        }
        // The fields are written before updateCurrentType and refresh, so that both calls see the
        // new type and ids.
        albumViewModel.currentFilterType =typeset
        albumViewModel.currentType = typeset
        albumViewModel.jumpToType.value = albumViewModel.currentType
        albumViewModel.updateCurrentType(activity, albumViewModel.currentType)
        albumViewModel.refresh(activity, albumViewModel.currentType)
    }

    /**查询车辆标记数量，未达上限时执行 onCheckPass，否则弹出上限提示*/
    private fun checkCarLimit(onCheckPass: (() -> Unit)?) {
        // A null limit entity counts as a pass. The comparison is inclusive: markCurrentNumber 10
        // with markLimitNumber 10 already shows the warning, whose button reads "know" and whose
        // confirm goes to CarLimitWarningClickListener.
        albumViewModel.queryCarLimit {
            val carLimitEntity = albumViewModel.carLimitEntity
            if (carLimitEntity != null && carLimitEntity.markCurrentNumber >= carLimitEntity.markLimitNumber) {
                val doorbellWarningDialogFragment = DoorbellWarningDialogFragment()
                doorbellWarningDialogFragment.setConfirmListener(CarLimitWarningClickListener(this))
                doorbellWarningDialogFragment.setContentText(
                    getString(
                        R.string.car_num_add_limit,
                        carLimitEntity.markLimitNumber.toString()
                    )
                )
                doorbellWarningDialogFragment.setCancelButtonText(getString(R.string.camera_know))
                doorbellWarningDialogFragment.show(childFragmentManager, null)
            } else {
                onCheckPass?.invoke()
            }
        }
    }

    /**校验名称：不能为空、格式合法、长度不超过40；不合法时提示并返回 true*/
    private fun checkContent(text: String?): Boolean {
        // A true result means the name was rejected, and callers then return without dismissing,
        // so the user can correct the text. The checks run in order, so an empty name gets the
        // empty toast rather than the format toast. A 41-character name that passes the format
        // check fails the length check.
        if (TextUtils.isEmpty(text)) {
            CommonUtils.showToast(getString(R.string.name_empty_tip))
            return true
        }
        if (!com.drabevan.external.utils.FormatUtils.isPosDevServiceFormatValid(text)) {
            CommonUtils.showToast(getString(R.string.name_format_error))
            return true
        }
        if (text != null && text.length > 40) {
            CommonUtils.showToast(getString(R.string.name_length_limit))
            return true
        }
        return false
    }


    private fun showTypeDialog() {
        // Each tab becomes a choice whose value is its type set. The choice is pre-selected when
        // that set equals currentType.
        val choices = arrayListOf<BottomSingleCheckWithEnableItemDialog.Choice>()
        for (tab in albumViewModel.tabList) {
            choices.add(
                BottomSingleCheckWithEnableItemDialog.Choice(
                    getTitle(tab),
                    tab.typeIds,
                    albumViewModel.currentType == tab.typeIds
                )
            )
        }
        dialog = BottomSingleCheckWithEnableItemDialog.Builder(activity)
            .setTitle(getString(R.string.camera_type))
            .setChoices(choices)
            .setListener { _, choice ->
                val checkTypemSet = choice.value as Set<*>
                // Choosing {7} does not change the filter yet. The face query's response is
                // observed first: a loading dialog shows while it loads, and once loading ends the
                // observer is removed and, when the response reports isEmpty() or isSuccess, the
                // face group selector opens. The type itself is applied from that selector.
                if (checkTypemSet == setOf(7)) {
                    albumViewModel.faceIdQueryRespondLiveData.observe(
                        viewLifecycleOwner
                    ) { res ->
                        res?.run {
                            if (isLoading) {
                                showLoadingDialog()
                            } else {
                                // Removing the observer at once keeps a later response from
                                // reopening the selector.
                                albumViewModel.faceIdQueryRespondLiveData.removeObservers(
                                    viewLifecycleOwner
                                )
                                if (isEmpty() || isSuccess)  {
                                    dialog?.dismiss()
                                    showFaceSelectDialog()
                                }
                                dismissDialog()
                            }

                        }
                    }
                    albumViewModel.queryFaceInfo()
                } else if (checkTypemSet == setOf(20)) {
                    albumViewModel.carIdQueryRespondLiveData.observe(
                        viewLifecycleOwner
                    ) { res ->
                        res?.run {
                            if (isLoading) {
                                showLoadingDialog()
                            } else {
                                albumViewModel.carIdQueryRespondLiveData.removeObservers(
                                    viewLifecycleOwner
                                )
                                if (isEmpty() || isSuccess)  {
                                    dialog?.dismiss()
                                    showCarSelectDialog();
                                }
                                dismissDialog()
                            }

                        }
                    }
                    albumViewModel.queryCarInfo()
                } else {
                    dialog?.dismiss()
                    // Any non-Int elements in the choice's set are dropped before the set is
                    // applied.
                    val response : Set<Int> = checkTypemSet.filterIsInstance<Int>().toSet()
                    changeCurrentType(response)
                }


            }
            .build()
        dialog?.show()
    }

    /**
     * Handle to the Rx-based animation, disposed together with the animator whenever a new fade
     * starts.
     */
    var mTipsAnimDisposable: Disposable? = null
    var mTipsAnimator: ObjectAnimator? = null
    /**
     * Target alpha of the latest fade: 1 for show and 0 for hide. It lets a repeated request in
     * the same direction be skipped while that fade is still running.
     */
    var endValue=0f
    val KEY_SHOULD_SHOW_TIPS_DIALOG = "key_should_show_tips_dialog"

    /**保存下次是否展示提示弹窗*/
    private fun setTipsDialogStrategy(refreshOrNot: Boolean) {
        if (albumViewModel.currentType == setOf(2)) {
            SPUtils.put(context, "new_devices", refreshOrNot, "share_data")
        }
    }

    /**
     * The stored flag defaults to true, so the tips show on the first visit to type {2}. Any other
     * type never shows them automatically.
     */
    private fun shouldShowTipsDialog(): Boolean{
        if (albumViewModel.currentType == setOf(2)) {
            return SPUtils.get(context, "new_devices", true, "share_data") as Boolean
        }
        return false
    }

    private fun disposeTipsAnim() {
        mTipsAnimDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        mTipsAnimator?.apply {
            if (isRunning) {
                cancel()
            }
        }
    }
    @Keep
    private fun getTipsDialogAlpha(): Float = requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog_parent).alpha
    @Keep
    private fun setTipsDialogAlpha(value:Float){
        // At zero or below the overlay becomes INVISIBLE, so it no longer shows as visible. Any
        // positive value makes it VISIBLE again before the alpha is applied.
        if (value <= 0) {
            requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog_parent).visibility = View.INVISIBLE
        } else {
            if (requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog_parent).visibility != View.VISIBLE) {
                requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog_parent).visibility = View.VISIBLE
            }
        }
        requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog_parent).alpha = value
    }

    /**
     * The fade starts from the overlay's current alpha, so reversing mid-way is smooth. For
     * example, a hide stopped at 0.6 turns into a show from 0.6 to 1.0, still taking the full 700
     * ms.
     */
    private fun showTipsDialog() {
        if (mTipsAnimator?.isRunning == true &&endValue==1f) {
            return
        }
        endValue = 1f
        disposeTipsAnim()
        mTipsAnimator =  ObjectAnimator.ofFloat(
            this,
            "tipsDialogAlpha",
            requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog_parent).alpha,
            1.0f
        )
        mTipsAnimator?.apply {
            duration = 700
            start()
        }
    }
    /**
     * Mirror of showTipsDialog toward alpha 0. A second hide while one is running is ignored, but
     * a running show is cancelled and reversed.
     */
    private fun hideTipsDialog() {
        if (mTipsAnimator?.isRunning == true) {
           if(endValue==0f){
               return
           }
        }
        endValue = 0f
        disposeTipsAnim()
        mTipsAnimator = ObjectAnimator.ofFloat(
            this,
            "tipsDialogAlpha",
            requireView().findViewById<FrameLayout>(R.id.fl_tips_dialog_parent).alpha,
            0.0f
        )
        mTipsAnimator?.apply {
            duration = 700
            start()
        }
    }
    private fun getTitle(entity:TabEntity):String{
       // A titleResId of -1 selects the literal titleStr; any other value is read as a string
       // resource.
       return  if(entity.titleResId==-1)entity.titleStr else getString(entity.titleResId)
    }
    /**渲染记录列表容器*/
    private fun renderSubFragment() {
        val type = albumViewModel.currentType
        val subFragment: Fragment = AlbumVisitorRecordListFragment(1)
        val arg_entry = Bundle()
        // The child gets the current type set as an int array under "type". replace leaves at most
        // one list in the container, and commit is applied asynchronously.
        arg_entry.putIntArray("type", type.toIntArray())
        subFragment.arguments = arg_entry
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fl_container, subFragment, null)
        fragmentTransaction.commit()
    }

    private fun jumpToCheckCarFragment(it: CarInfo){
        // Routes to the car check screen with the car's image URL and key as extras. If the routed
        // result is not an ISupportFragment, nothing is started.
        val checkCarFragment =
            ARouter.getInstance().build("/lm_car/CheckCarFragment").withString("imageUrl",it.carUrl).withString("decryptString",it.encryKey)
                .navigation() as? ISupportFragment
        checkCarFragment?.let { it1 ->
            start(it1)
        }
    }
    /**
     * Car editor actions: check opens the car screen, remove asks a second confirmation before
     * removeCarFromDevice, and remove-from-group opens the rename dialog for that car. Each action
     * dismisses the editor after opening its follow-up.
     */
    private fun showCarEditorDialog(it: CarInfo){
        val carEditSelectorDialog = CarEditSelectorDialog()
        carEditSelectorDialog.setCheckClickListener(object : OnClickListener {
            override fun onClick(dialog: DialogFragment, text: String?){
                jumpToCheckCarFragment(it)
                dialog.dismiss()
            }
        }).setRemoveClickListener(object : OnClickListener{
            override fun onClick(dialog: DialogFragment, text: String?){
                val secondaryConfirmationDialog = SecondaryConfirmationDialog()
                secondaryConfirmationDialog.setContentInfo(getString(R.string.privacy_face_delete_a))
                secondaryConfirmationDialog.setCancelClickListener(getString(R.string.camera_cancel), object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, text: String?) {
                        dialog.dismiss()
                    }
                }).
                setConfirmClickListener(getString(R.string.camera_delete), object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, text: String?) {
                        albumViewModel.removeCarFromDevice(it.carId)
                        dialog.dismiss()
                    }
                }).show(childFragmentManager,null)
                dialog.dismiss()
            }
        }).setRemoveFromGroupClickListener(object : OnClickListener{
            override fun onClick(dialog: DialogFragment, text: String?) {
                showCarRenameDialog(it)
                dialog.dismiss()
            }
        })
        // The cancel setter's return value is the dialog that is styled and shown, so this chain
        // depends on it returning the dialog.
        val fragment = carEditSelectorDialog.setCancelClickListener(getString(R.string.camera_cancel), object : OnClickListener {
            override fun onClick(dialog: DialogFragment, text: String?) {
                dialog.dismiss()
            }
        })
        // The editor is configured through DialogUtils.compatPadDialog with centre-vertical
        // gravity and outside-touch cancel before it is shown.
        DialogUtils.INSTANCE.compatPadDialog(
            fragment,
            this,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.CENTER_VERTICAL)
                .outsideCancelTouchable(true)
        )
        fragment
            .show(childFragmentManager, "editorDialog")
    }

    /**
     * Face editor with the same remove and remove-from-group actions as the car editor, but no
     * check action.
     */
    private fun showFaceEditorDialog(it: FaceInfo) {
        val faceEditSelectorDialog = FaceEditSelectorDialog()
        faceEditSelectorDialog.setRemoveFaceClickListener(object : OnClickListener {
            override fun onClick(dialog: DialogFragment, text: String?){
                val secondaryConfirmationDialog = SecondaryConfirmationDialog()
                secondaryConfirmationDialog.setContentInfo(getString(R.string.privacy_face_delete_a))
                secondaryConfirmationDialog.setCancelClickListener(getString(R.string.camera_cancel), object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, text: String?) {
                        dialog.dismiss()
                    }
                }).
                setConfirmClickListener(getString(R.string.camera_delete), object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, text: String?) {
                        albumViewModel.removeFaceFromDevice(it.faceId)
                        dialog.dismiss()
                    }
                }).show(childFragmentManager,null)
                dialog.dismiss()
            }
        }).setRemoveFaceFromGroupClickListener(object : OnClickListener {
            override fun onClick(dialog: DialogFragment, text: String?) {
                showFaceRenameDialog(it)
                dialog.dismiss()
            }
        })
        val fragment = faceEditSelectorDialog.setCancelClickListener(getString(R.string.camera_cancel), object : OnClickListener {
            override fun onClick(dialog: DialogFragment, text: String?) {
                dialog.dismiss()
            }
        })
        DialogUtils.INSTANCE.compatPadDialog(
            fragment,
            this,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.CENTER_VERTICAL)
                .outsideCancelTouchable(true)
        )
        fragment
            .show(childFragmentManager, "editorDialog")
    }

    /**
     * Builds one entry per stored day, counting back from today's midnight. With storageDay 3 the
     * start seconds are today, yesterday and the day before. A storageDay below 1 gives an empty
     * range and an empty list.
     */
    private fun showCalendarDialog(
        defaultDate: Long
    ) {
        recordBeanresult.clear()
        var cal = todayInMs
        val storageDay =  AlbumStartUtils.albumGetStorageDay()
        for(i in 1..storageDay){
            val item0 = RecordBeanDateWrapper().apply {
                startDateSecond = (cal)/1000
            }
            recordBeanresult.add(item0)
            cal = cal-TimeUnit.DAYS.toMillis(1)
        }
        showCalendarDialog(defaultDate, recordBeanresult)
    }

    /**
     * Only day entries whose type is not 2 are passed to the calendar, converted from seconds to
     * milliseconds.
     */
    private fun showCalendarDialog(
        defaultDate: Long,
        result: List<RecordBeanDateWrapper>
    ) {

        dialogFragment = CalendarDialogFragment()
        dialogFragment.setOnDateSelectedListener(object : CalendarDialogFragment.OnDateSelectedListener {

            override fun onDateSelected(
                widget: MaterialCalendarView,
                date: CalendarDay,
                selected: Boolean
            ) {
                val cal = Calendar.getInstance()
                cal.clear()
                // date.month is treated as one-based, since Calendar counts months from 0; clear()
                // beforehand zeroes the time of day.
                cal[date.year, date.month - 1] = date.day
                val timeInSeconds = cal.timeInMillis / 1000
                Log.i(TAG, "video date . timeInSeconds: $timeInSeconds")
                // Picking today removes the date filter (-1) and restores the placeholder text on
                // both date views.
                if(todayInMs ==cal.timeInMillis){
                    albumViewModel.currentSelectDateInMs =  -1L
                    requireView().findViewById<TextView>(R.id.tv_video_select_date).text = getString(R.string.camera_selectTime)
                    requireView().findViewById<TextView>(R.id.tv_video_select_date_right).text = getString(R.string.camera_selectTime)
                }else{
                    // Any other day is stored as its last millisecond. For a day starting at
                    // midnight T the value is T + 86,400,000 - 1 = T + 86,399,999, so items from
                    // that whole day are included.
                    albumViewModel.currentSelectDateInMs = (cal.timeInMillis + TimeUnit.DAYS.toMillis(1) -1)
                    requireView().findViewById<TextView>(R.id.tv_video_select_date).text = FormatUtils
                        .formatYearMonthDay(cal.timeInMillis)
                    requireView().findViewById<TextView>(R.id.tv_video_select_date_right).text = FormatUtils
                        .formatYearMonthDay(cal.timeInMillis)
                }


            }

            override fun onDialogDateLive() {

            }
        })
        val list: MutableList<Long> = ArrayList()
        for (date in result) {
            if (date.type == 2) {
                continue
            }
            list.add(date.startDateSecond * 1000)
        }
        // A default of -1 opens the calendar on today.
        dialogFragment.show(
            childFragmentManager,
            list,
            if (defaultDate == -1L) todayInMs else defaultDate
        )
    }

    /**
     * With a FaceInfo, the dialog renames that one face, with reset/move texts and the tag
     * "renameDialog". Without one, it names the current group, with the tag "renameGroupDialog".
     * Both start from the name row's text.
     */
    private fun showFaceRenameDialog(info: FaceInfo? = null) {
        val fragment: EditConfirmationWithSubContentDialog =if(info!=null){
            val fragment = EditConfirmationWithSubContentDialog()
            fragment.setContentInfo(getString(R.string.privacy_face_name_reset))
            fragment.setSubContent(getString(R.string.privacy_face_move))
            fragment.setEditContent(
                requireView().findViewById<TextView>(R.id.tv_name).text.toString()
            )
            fragment.setConfirmClickListener(
                getString(R.string.camera_confirm),
                object : OnClickListener {
                    override fun onClick(
                        dialog: DialogFragment,
                        text: String?
                    ) {
                        // The check runs before dismissing, so an invalid name keeps the dialog
                        // open and sends nothing to the view model.
                        if (checkContent(text)) return
                        dialog.dismiss()
                        // Passing the face id renames that single face; the group form below
                        // passes only the text.
                        text?.let { t -> albumViewModel.updateCurrentFaceName(t,info.faceId) }
                    }
                }
            )
            fragment
        }else{
            val fragment = EditConfirmationWithSubContentDialog()
            fragment.setContentInfo(getString(R.string.privacy_face_name_set))
            fragment.setSubContent(getString(R.string.privacy_face_name_tip))
            fragment.setEditContent(
                requireView().findViewById<TextView>(R.id.tv_name).text.toString()
            )
            fragment.setConfirmClickListener(
                getString(R.string.camera_confirm),
                object : OnClickListener {
                    override fun onClick(
                        dialog: DialogFragment,
                        text: String?
                    ) {
                        if (checkContent(text)) return
                        dialog.dismiss()
                        text?.let { t -> albumViewModel.updateCurrentFaceName(t) }
                    }
                }
            )
            fragment
        }
        DialogUtils.INSTANCE.compatPadDialog(
            fragment,
            this,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.CENTER_VERTICAL)
                .outsideCancelTouchable(true)
        )
        fragment.show(childFragmentManager, if(info!=null)"renameDialog" else "renameGroupDialog")
    }

    /**
     * Car counterpart of showFaceRenameDialog, with the car-specific sub-texts and
     * updateCurrentCarName.
     */
    private fun showCarRenameDialog(info: CarInfo? = null) {
        val fragment: EditConfirmationWithSubContentDialog =if(info!=null){
            val fragment = EditConfirmationWithSubContentDialog()
            fragment.setContentInfo(getString(R.string.privacy_face_name_reset))
            fragment.setSubContent(getString(R.string.car_move))
            fragment.setEditContent(
                requireView().findViewById<TextView>(R.id.tv_name).text.toString()
            )
            fragment.setConfirmClickListener(
                getString(R.string.camera_confirm),
                object : OnClickListener {
                    override fun onClick(
                        dialog: DialogFragment,
                        text: String?
                    ) {
                        if (checkContent(text)) return
                        dialog.dismiss()
                        text?.let { t -> albumViewModel.updateCurrentCarName(t,info.carId) }
                    }
                }
            )
            fragment
        }else{
            val fragment = EditConfirmationWithSubContentDialog()
            fragment.setContentInfo(getString(R.string.privacy_face_name_set))
            fragment.setSubContent(getString(R.string.car_name_tip))
            fragment.setEditContent(
                requireView().findViewById<TextView>(R.id.tv_name).text.toString()
            )
            fragment.setConfirmClickListener(
                getString(R.string.camera_confirm),
                object : OnClickListener {
                    override fun onClick(
                        dialog: DialogFragment,
                        text: String?
                    ) {
                        if (checkContent(text)) return
                        dialog.dismiss()
                        text?.let { t -> albumViewModel.updateCurrentCarName(t) }
                    }
                }
            )
            fragment
        }
        DialogUtils.INSTANCE.compatPadDialog(
            fragment,
            this,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.CENTER_VERTICAL)
                .outsideCancelTouchable(true)
        )
        fragment.show(childFragmentManager, if(info!=null)"renameDialog" else "renameGroupDialog")
    }


    /**
     * The first choice is "all members", with a null value. It is pre-selected when no face ids
     * are filtered and the type is {7}.
     */
    private fun showFaceSelectDialog() {
        val choices = java.util.ArrayList<BottomSingleCheckWithEnableItemDialog.Choice>()
        var selectItem: BottomSingleCheckWithEnableItemDialog.Choice =
            BottomSingleCheckWithEnableItemDialog.Choice(
                getString(R.string.camera_allMembers),
                null,
                false
            ).also {
                it.icon = R.drawable.group_icon
            }
        val currentIds2 = albumViewModel.faceIdArray
        if(currentIds2 == null){
            if(albumViewModel.currentType==setOf(7)){
                selectItem.isSelected = true
            }
        }
        choices.add(selectItem)
        // Each named group with at least one face becomes a choice whose value is its FaceInfo
        // list, titled with its first face's name. It is pre-selected only when its id set equals
        // the filtered id set and the type is {7}.
        for (entry in albumViewModel.hasNameFaceGroupMap.entries) {
            if (entry.value.isNotEmpty()) {
                val faceInfo = entry.value.first()
                val choice = BottomSingleCheckWithEnableItemDialog.Choice(
                    faceInfo.faceName,
                    entry.value,
                    false
                )
                currentIds2?.let {
                    val id = entry.value.map { it.faceId }.toSet()
                    val allIds = currentIds2?.toSet()
                    if (id == allIds && albumViewModel.currentType==setOf(7)) {
                        choice.isSelected = true
                    }
                }
                // The first face's key is turned into bytes with the default charset and
                // Base64-decoded with NO_WRAP. The result goes with faceUrl into EncryptImageUrl
                // for the icon, and a null faceUrl leaves the icon null.
                val byteKey=faceInfo.encryKey?.toByteArray(Charset.defaultCharset())
                val decryptString:ByteArray = Base64.decode(byteKey, Base64.NO_WRAP)
                choice.icon =
                    faceInfo.faceUrl?.let { EncryptImageUrl(it,decryptString) }
                choices.add(choice)
            }
        }
        dialog = BottomSingleCheckWithEnableItemDialog.Builder(activity)
            .setTitle(getString(R.string.camera_select_face_group_name))
            .setChoices(choices)
            .setListener { _, choice ->
                val ids = (choice.value as List<*>?)?.map {
                    if(it is FaceInfo){
                        it.faceId
                    }else{
                        null
                    }
                }?.filterNotNull()
                dialog?.dismiss()

                // Picking the already-selected row only closes the dialog, without a refresh.
                if (choice.isSelected) {
                    return@setListener
                }
                // Null ids apply type {7} with no face filter; otherwise the chosen group's ids
                // become the filter.
                if (ids == null) {
                    changeCurrentType(setOf(7))
                    return@setListener
                }
                changeCurrentType(setOf(7), faceIdArray = ids)

            }.build()
        dialog?.show()
    }
    /**
     * Car counterpart of showFaceSelectDialog. It uses hasNameCarGroupMap and type {20}, and
     * applies the chosen car ids through changeCurrentType.
     */
    private fun showCarSelectDialog() {
        val choices = java.util.ArrayList<BottomSingleCheckWithEnableItemDialog.Choice>()
        var selectItem: BottomSingleCheckWithEnableItemDialog.Choice =
            BottomSingleCheckWithEnableItemDialog.Choice(
                getString(R.string.car_allCars),
                null,
                false
            ).also {
                it.icon = R.drawable.group_icon
            }
        val currentIds2 = albumViewModel.carIdArray
        if(currentIds2 == null){
            if(albumViewModel.currentType==setOf(20)){
                selectItem.isSelected = true
            }
        }
        choices.add(selectItem)

        for (entry in albumViewModel.hasNameCarGroupMap.entries) {
            if (entry.value.isNotEmpty()) {
                val carInfo = entry.value.first()
                val choice = BottomSingleCheckWithEnableItemDialog.Choice(
                    carInfo.carName,
                    entry.value,
                    false
                )
                // Same selection rule as for faces: the group's car id set must equal the filtered
                // set and the type must be {20}.
                currentIds2?.let {
                    val id = entry.value.map { it.carId }.toSet()
                    val allIds = currentIds2?.toSet()
                    if (id == allIds && albumViewModel.currentType==setOf(20)) {
                        choice.isSelected = true
                    }
                }
                val byteKey=carInfo.encryKey?.toByteArray(Charset.defaultCharset())
                val decryptString:ByteArray = Base64.decode(byteKey, Base64.NO_WRAP)
                choice.icon =
                    carInfo.carUrl?.let { EncryptImageUrl(it,decryptString) }
                choices.add(choice)
            }
        }
        dialog = BottomSingleCheckWithEnableItemDialog.Builder(activity)
            .setTitle(getString(R.string.car_selectCarGroupName))
            .setChoices(choices)
            .setListener { _, choice ->
                val ids = (choice.value as List<*>?)?.map {
                    if(it is CarInfo){
                        it.carId
                    }else{
                        null
                    }
                }?.filterNotNull()
                dialog?.dismiss()
                if (choice.isSelected) {
                    return@setListener
                }
                // The "all cars" row gives null ids and applies {20} with no car filter.
                if (ids == null) {
                    changeCurrentType(setOf(20))
                    return@setListener
                }
                changeCurrentType(setOf(20), carIdArray = ids)

            }.build()
        dialog?.show()
    }
}
