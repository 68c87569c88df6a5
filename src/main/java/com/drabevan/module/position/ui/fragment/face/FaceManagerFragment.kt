/*
 * Shows the faces stored on one device, or across the whole home, as a four-column grid split into
 * a named tab and an unnamed tab. faceShareVM.isFromDeviceSetting() picks the mode, and that
 * choice affects loading, deletion, empty pages and navigation. loadData fetches the list,
 * updateFaceInfoList sorts it by type, and updateAdapter groups the faces into showItems before
 * handing them to the adapter. Edit mode puts selection flags on those items for bulk deletion.
 * Results of deletions, retries and device queries come back through view-model results or
 * repository streams, and each of these triggers another loadData. ARouter fills the @Autowired
 * fields in onCreate, before anything reads them.
 */
package com.drabevan.module.position.ui.fragment.face

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.color
import com.drabevan.common.service.region.IRegion
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.bean.FaceDeviceInfo
import com.drabevan.module.position.model.bean.FaceInfo
import com.drabevan.module.position.model.bean.FaceInfoGroup
import com.drabevan.module.position.model.entity.result.LimitEntity
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.module.position.model.repository.FaceRepository
import com.drabevan.module.position.ui.binder.FaceManagerItemBinder
import com.drabevan.module.position.ui.dialog.ConfirmDialog
import com.drabevan.module.position.ui.dialog.FaceManagerGuideDialog
import com.drabevan.module.position.ui.dialog.RetryDialog
import com.drabevan.module.position.ui.dialog.UploadDialog
import com.drabevan.module.position.ui.fragment.face.viewmodel.FaceManagerViewModel
import com.drabevan.module.position.viewmodel.FaceShareViewModel
import com.drabevan.module.position.viewmodel.FaceViewModel
import com.uber.autodispose.autoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/position/FaceActivity/fragment")
class FaceManagerFragment : BaseFragment() {

    companion object {
        const val EXTRA_MODEL = "model"
        const val EXTRA_HOMEID = "homeId"
        const val EXTRA_DEVICEID = "device_id"
        const val EXTRA_JUMP_SOURCE = "jump_source"
        const val EXTRA_TAB_INDEX = "tab_index"
        const val EXTRA_EDIT_MODE = "edit_mode"

        /** 从设置页面跳转 */
        const val FROM_DEVICE_SETTING = 1

        /** 从个人中心跳转 */
        const val FROM_USER_CENTER = 2

        /**
         * Countdown length in seconds, passed to UploadDialog.startCountdown while the fragment
         * waits for retried faces to show up as imported on the device.
         */
        const val COUNT_DOWN_SEC: Long = 30

        /**
         * Values for curAction. judgeJump reads curAction after the supported-device query
         * returns, so the action must be stored before that query starts.
         */
        const val ACTION_ADD_FACE = 0
        const val ACTION_SYNC_FACE = 1

        // G3 型号
        val LHCameraGwagl01: String = "lumi.camera.gwpagl01"
        /**
         * Compared with equals in isG3Camera, so only these exact strings match. Together with the
         * line above, these are the two accepted models.
         */
        val LHCameraGwpgl1: String = "lumi.camera.gwpgl1"

        // G4 型号
        val LHCameraG4: String = "lumi.camera.acn005"
        /**
         * Compared exactly in isG4Camera. For these models the named and unnamed counts are shown,
         * and only named faces count against the add limit.
         */
        val LHCameraG4_FOREIGN: String = "lumi.camera.agl002"
    }

    /**
     * Device id from the arguments. It is copied into faceShareVM.did in onViewCreated. When it is
     * null, loadDataFromSetting and updateLimit do nothing, while both checkImportData methods
     * assert it non-null.
     */
    @JvmField
    @Autowired(name = EXTRA_DEVICEID)
    var mDid: String? = null

    /**
     * Model string. It drives the G3/G4 checks, and the privacy agreement state is stored and
     * looked up under this key.
     */
    @JvmField
    @Autowired(name = EXTRA_MODEL)
    var mModel: String? = null

    /**
     * Assigned only by the observer on mFaceViewModel.mHomeIdLiveData. checkDeviceNumber sends an
     * empty string while it is still null.
     */
    var mHomeId: String? = null

    /**
     * 判断当前显示的是带名称的人脸列表 还是无名称的人脸列表
     */
    enum class ListType {
        HasName,
        NoName,
    }

    /**
     * Created in initView. Every use goes through ?., so calls made before initView are skipped.
     */
    private var mAdapter: FaceListAdapter? = null
    /**
     * Backing list of the grid, with one ItemEntity per FaceInfoGroup. updateAdapter rebuilds it,
     * and the edit-mode selection flags live on its entries, so a rebuild clears any selection.
     */
    private val showItems = mutableListOf<ItemEntity<*>>()

    /**
     * Shared with the activity. It supplies the home id, face change events and the device state
     * query used by goAddFace.
     */
    private val mFaceViewModel: FaceViewModel by activityViewModels()

    /**
     * Shared with the activity. It holds the jump source and device id, and its
     * isFromDeviceSetting answer decides the device-vs-home branch everywhere in this class.
     */
    private val faceShareVM: FaceShareViewModel by activityViewModels()

    /**
     * Each of these lazy views finds itself in the current view on first access and keeps that
     * reference. None may be touched before the view exists, and the cast fails if the id is
     * missing from the layout.
     */
    private val mAddFace: ImageView by lazy { view?.findViewById<ImageView>(R.id.image_face) as ImageView }
    private val mEditFace: TextView by lazy { view?.findViewById<TextView>(R.id.tv_edit_face) as TextView }
    private val mSyncDevice: ImageView by lazy { view?.findViewById<ImageView>(R.id.image_device) as ImageView }
    private val mIvFaq: ImageView by lazy { view?.findViewById<ImageView>(R.id.iv_faq) as ImageView }
    private val mRefreshLayout: SwipeRefreshLayout by lazy { view?.findViewById<SwipeRefreshLayout>(R.id.srl_refresh) as SwipeRefreshLayout }
    private val mRecyclerView: SlideRecyclerView by lazy { view?.findViewById<SlideRecyclerView>(R.id.rv_list) as SlideRecyclerView }
    private val tvAddAndImport: TextView by lazy { view?.findViewById<TextView>(R.id.tv_add_and_import) as TextView }
    private val tvImportFromAccount:TextView by lazy { view?.findViewById<TextView>(R.id.tv_import_from_account) as TextView }
    private val cbSelectAll: CheckBox by lazy { view?.findViewById<CheckBox>(R.id.cb_select_all) as CheckBox }
    private val tvDelete: TextView by lazy { view?.findViewById<TextView>(R.id.tv_delete) as TextView }
    private val llDelete: View by lazy { view?.findViewById<View>(R.id.llDelete) as View }

    /**
     * True while the grid is in selection mode. In that mode tab switching is ignored and item
     * taps only refresh the delete bar.
     */
    private var isEditMode: Boolean = false

    /**
     * Set only while updateDeleteLayout changes the select-all box from code. It keeps the box's
     * listener from selecting or clearing every item as a side effect.
     */
    private var isCheckedChanging: Boolean = false

    /**
     * Scratch map from faceName to its group. updateAdapter rebuilds it so that named faces
     * sharing a name become one grid item.
     */
    private var nameMap = mutableMapOf<String, FaceInfoGroup>()

    private val tvHasName: TextView by lazy { view?.findViewById<TextView>(R.id.tv_has_name) as TextView }
    private val tvNoName: TextView by lazy { view?.findViewById<TextView>(R.id.tv_no_name) as TextView }

    /**
     * 带名称的人脸列表
     */
    private var hasNameItems = mutableListOf<FaceInfo>()

    /**
     * 无名称的人脸列表
     */
    private var noNameItems = mutableListOf<FaceInfo>()

    /**
     * 当前页面展示的是带名称的 还是无名称的人脸列表
     */
    private var currentListType: ListType = ListType.HasName

    /**
     * 进入页面时是否默认进入编辑模式
     */
    @JvmField
    @Autowired(name = EXTRA_EDIT_MODE)
    var mFirstInEditMode: Boolean = false

    /**
     * 人脸个数上限
     */
    private var limitEntity: LimitEntity? = null


    private val mFaceRepository: FaceRepository by lazy { FaceRepository() }

    /**
     * 初始显示的列表类型，1 为无名称列表
     */
    @JvmField
    @Autowired(name = EXTRA_TAB_INDEX)
    var mTabIndex: Int = 0

    /**
     * 跳转来源
     */
    @JvmField
    @Autowired(name = EXTRA_JUMP_SOURCE)
    var mJumpSource: Int? = FROM_USER_CENTER

    /**
     * Built on first use in showCenterWarningDialog and reused afterwards.
     */
    private var centerWarningDialog: ConfirmDialog? = null
    private var warningDialog: SecondaryConfirmationDialog? = null

    /**
     * Created lazily by showCountDownQueryDialog and reused for later countdowns. Both
     * checkImportData methods dismiss it once the import is confirmed or the wait times out.
     */
    internal var mUploadDialog: UploadDialog? = null

    /**
     * Set the first time showTermsDialog runs. Together with isClickTerms it decides whether
     * onSupportVisible reopens the agreement.
     */
    private var hasCalledShowTermsDialog: Boolean = false

    private val faceManagerVM: FaceManagerViewModel by viewModels()

    /**
     * Recorded by the slide-delete callback. The queryFaceRelationDeviceResult observer reads
     * deleteFace to know which face to pass on.
     */
    private var deleteFace: FaceInfo? = null
    private var deletePosition: Int = 0

    /**
     * Starts as the sync action. The sync button and the add path overwrite it before judgeJump
     * consumes it.
     */
    private var curAction = ACTION_SYNC_FACE

    private val regionService: IRegion by lazy { ARouter.getInstance().navigation(IRegion::class.java) }

    /**
     * Turns the spinner on and reloads. Both load methods turn it off on success and on error.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        mRefreshLayout.isRefreshing = true
        loadData()
    }

    /**
     * Always stores the swiped face and its position. Deletion is only offered when the page was
     * opened from device settings; from the home page the swipe does nothing further.
     */
    private val onSlideItemClickListener = object : FaceManagerItemBinder.OnSlideItemClickListener {
        override fun onDelete(position: Int, faceInfo: FaceInfo) {
            deletePosition = position
            deleteFace = faceInfo
            // 只有设置跳转过来的进行删除
            if (faceShareVM.isFromDeviceSetting()) {
                //本地删除
                showDeleteDialog(true, listOf(faceInfo))
            }
        }
    }

    /**
     * Only starts the query. The querySupportDevicesResult observer receives the answer, stores
     * the count and then calls judgeJump(curAction).
     */
    private fun checkDeviceNumber() {
        faceManagerVM.querySupportDevices(mHomeId.orEmpty())
    }

    private val onItemClickListener: View.OnClickListener = View.OnClickListener {
        if (CommonUtils.isDoubleClick(this)) {
            return@OnClickListener
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun getResLayoutId(): Int {
        return R.layout.lyt_fragment_face_manager
    }

    /**
     * inject must run before super and before updateFrom, so that mJumpSource already holds the
     * navigation value. A null source is treated as the user-center entry.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        tvToolbarRight?.visibility = View.VISIBLE
        setTitle(R.string.position_person_face)
        faceShareVM.updateFrom(mJumpSource ?: FROM_USER_CENTER)
    }

    /**
     * Registers every observer that reloads the list or reacts to view-model results. The removal
     * observer is chosen once, from the source, at registration time.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        // A face name change from the camera module triggers a reload one second later. If the
        // view is already gone, nothing is scheduled.
        LiveEventBus.get("CameraFaceNameUpdate", LongArray::class.java).observe(this) {
            view?.postDelayed({
                loadData()
            }, 1000)
        }
        mFaceViewModel.mHomeIdLiveData.observe(this) {
            mHomeId = it
        }

        // 监听刷新列表信号
        faceShareVM.freshFaceData.observeInFragment(this) { fresh ->
            mRefreshLayout.isRefreshing = true
            loadData()
        }

        // Only one removal result is observed. Device-setting pages watch device removal, and home
        // pages watch server removal.
        if (faceShareVM.isFromDeviceSetting()) {
            // On success the fragment leaves edit mode, reloads after 1000 ms and shows a success
            // toast.
            faceManagerVM.removeFaceFromDeviceResult.handleResultWithDialog({
                setEditMode(false)
                view?.postDelayed({
                    loadData()
                }, 1000)
                Toast.makeText(requireActivity(), getApp().getText(R.string.common_request_success), Toast.LENGTH_SHORT).show()
            })
        } else {
            faceManagerVM.removeFaceFromServerResult.handleResultWithDialog({
                loadData()
            })
        }

        // Uses the face recorded by the last slide delete and only the first result entry's device
        // list. An empty result or no recorded face does nothing.
        faceManagerVM.queryFaceRelationDeviceResult.handleResultWithDialog({
            val faceInfo = deleteFace
            if (faceInfo != null && it.isNotEmpty()) {
                jumpRemovePage(it[0].deviceFaceInfos, faceInfo)
            }
        })

        // The list size becomes the supported-device count, which is then checked against the
        // pending action.
        faceManagerVM.querySupportDevicesResult.handleResultWithDialog({
            mDeviceNumber = it.size
            judgeJump(curAction)
        })
    }

    /**
     * Supported-device count. It stays 0 until querySupportDevicesResult first delivers, so
     * judgeJump sees no devices before that.
     */
    private var mDeviceNumber = 0

    /**
     * The sync action needs at least one supported device. The add action needs fewer than 20 grid
     * items and at least one device. The cap counts groups, not faces: three faces named the same
     * form one item.
     */
    private fun judgeJump(action: Int) {

        if (action == ACTION_SYNC_FACE) {
            if (mDeviceNumber == 0) {
                showWarningDialog(getString(R.string.camera_no_device_support))
                return
            }
            jumpSyncPage()
        } else {
            if (showItems.size >= 20) {
                showWarningDialog(getString(R.string.camera_family_face_maxvalue))
                return
            }
            if (mDeviceNumber <= 0) {
                showWarningDialog(getString(R.string.camera_no_device_support))
                return
            }
            // Both branches open AddFaceFragment without a device id. From device settings the
            // fragment starts for a result with request code 16; from the home page it simply
            // starts.
            if (faceShareVM.isFromDeviceSetting()) {
                val ro = ARouter.getInstance()
                    .build("/position/AddFaceFragment")
                    .navigation()
                startForResult(ro as ISupportFragment, 16)
            } else {
                val ro = ARouter.getInstance()
                    .build("/position/AddFaceFragment")
                    .navigation()
                start(ro as ISupportFragment)
            }
        }
    }

    /**
     * The loading layout is registered before initView builds the grid. The device id is published
     * to the shared view model after the listeners are wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUiState?.setLoading(R.layout.position_fragment_loading_home_location)
        initView()
        initListener()

        faceShareVM.did = mDid.orEmpty()
    }

    /**
     * The first load waits until the enter animation ends. Later loads come from refreshes and
     * events.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        loadData()
    }

    private fun initView() {

        // Tapping an item in edit mode only re-evaluates the delete bar from the current selection
        // flags. Outside edit mode the tapped group's faces decide which dialog opens or whether
        // the album opens.
        mAdapter = FaceListAdapter { item, position, _ ->
            if (isEditMode) {
                updateDeleteLayout()
            } else {
                val entity = item.userData
                val unSynchedList = mutableListOf<FaceInfo>()
                val needRemoveList = mutableListOf<FaceInfo>()
                //相册用的id集合
                var idArray: LongArray = longArrayOf()
                if (entity is FaceInfoGroup) {
                    // idArray keeps every face id in the group. Each face lands in at most one
                    // problem list, and pending deletion is checked before failed sync.
                    idArray = entity.faceInfoList.map { info ->
                        if (info.isWaitingDelete()) {
                            needRemoveList.add(info)
                        } else if (info.syncFailed()) {
                            unSynchedList.add(info)
                        }
                        info.faceId
                    }.toLongArray()
                }
                // Failed syncs take priority over pending deletions. The album opens only when the
                // group has neither.
                if (unSynchedList.isNotEmpty()) {
                    val retrySyncDialog = RetryDialog()
                    retrySyncDialog.confirmClickListener = View.OnClickListener {
                        // 多个人脸重试时只弹一次倒计时弹窗
                        var hasShowCountDown = false
                        // Retries each failed face on the device. All subscriptions share
                        // hasShowCountDown, so only the first emission opens the countdown dialog,
                        // which then tracks the whole list. Nothing is retried if mDid is null.
                        unSynchedList.forEach { info ->
                            mDid?.let { did ->
                                mFaceRepository.retrySend(did, info.faceId)
                                    .autoDispose(mScopeProvider).subscribe {
                                        if (!hasShowCountDown) {
                                            hasShowCountDown = true
                                            showCountDownQueryDialog(unSynchedList)
                                        }
                                    }
                            }
                        }
                        // The dialog closes right away. The retries keep running under
                        // mScopeProvider.
                        retrySyncDialog.dismiss()
                    }
                    retrySyncDialog.cancelClickListener = View.OnClickListener {
                        retrySyncDialog.dismiss()
                    }
                    DialogUtils.INSTANCE.compatPadDialog(retrySyncDialog, this@FaceManagerFragment, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
                    retrySyncDialog.show(childFragmentManager, "retry_sync_dialog")
                } else if (needRemoveList.isNotEmpty()) {
                    val retryDeleteDialog = RetryDialog.newInstance(getString(R.string.position_state_text_face_manage_retry_desc))
                    retryDeleteDialog.confirmClickListener = View.OnClickListener {
                        // Only the group's pending-deletion faces are sent, in a single removal
                        // call.
                        val needDeletedIds = needRemoveList.map { it.faceId }.toLongArray()
                        removeDeviceFace(*needDeletedIds)
                        retryDeleteDialog.dismiss()
                    }
                    retryDeleteDialog.cancelClickListener = View.OnClickListener {
                        retryDeleteDialog.dismiss()
                    }
                    DialogUtils.INSTANCE.compatPadDialog(retryDeleteDialog, this@FaceManagerFragment, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
                    retryDeleteDialog.show(childFragmentManager, "retry_delete_dialog")
                } else {
                    //跳转到相册
                    val entity = CameraEntity(mDid, mModel, "",
                        !PositionHelper.getInstance().isCurrentHomeAdmin())
                    // The camera module is resolved through ARouter. If the module or its album
                    // fragment is missing, nothing opens. The entity's last argument is true when
                    // the current user is not the home admin.
                    val iCamera = ARouter.getInstance().build("/lm_camera/module/camera").navigation() as ICamera?
                    val faceGalleryFragment = iCamera?.getFaceAlbumFragment(idArray, entity)
                    if (faceGalleryFragment != null) {
                        start(faceGalleryFragment)
                    }
                }
            }
        }

        // Identity and content both compare userData with equals. Content also compares
        // isSelected, so a selection toggle shows up as a change.
        mAdapter?.setDiffCallback(object : DiffUtil.ItemCallback<ItemEntity<*>>() {
            override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem.userData == newItem.userData
            }

            override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem.userData == newItem.userData && oldItem.isSelected == newItem.isSelected
            }
        })


        FaceManagerItemBinder(faceShareVM.isFromDeviceSetting(), onItemClickListener, onSlideItemClickListener)
        // Four groups per row.
        mRecyclerView.layoutManager = GridLayoutManager(activity, 4)
        mRecyclerView.adapter = mAdapter
        mEditFace.setOnClickListener {
            setEditMode(!isEditMode)
        }
        // Collects every face of every selected group. A selected named group holding 3 faces
        // therefore sends 3 ids.
        tvDelete.setOnClickListener {
            // 只有设置页面才会变成删除选中的人脸
            if (faceShareVM.isFromDeviceSetting()) {
                val faces = mutableListOf<FaceInfo>()
                showItems.forEach {
                    if (it.isSelected && it.userData is FaceInfoGroup) {
                        faces.addAll((it.userData as FaceInfoGroup).faceInfoList)
                    }
                }
                showDeleteDialog(true, faces)
            }
        }
        // Tapping the label flips the box, which runs the checked-change listener below.
        val tvSelectAll = requireView().findViewById<TextView>(R.id.tv_select_all)
        tvSelectAll.setOnClickListener {
            cbSelectAll.isChecked = !cbSelectAll.isChecked
        }
        // Sets every item's flag to the new state and notifies the whole range with the "select"
        // payload. The delete bar is then updated to match.
        cbSelectAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isCheckedChanging) { //引起的状态变化暂不处理
                return@setOnCheckedChangeListener
            }
            if (isChecked) {
                showItems.forEach {
                    it.isSelected = true
                }
                mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
            } else {
                showItems.forEach {
                    it.isSelected = false
                }
                mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
            }
            updateDeleteLayout()
        }

        // The source decides which empty layout is used and which entry points are hidden: the
        // sync icon on device pages, the add-and-import text on home pages.
        val fromDeviceSetting = faceShareVM.isFromDeviceSetting()
        if (fromDeviceSetting) {
            // 只显示手动添加，不显示从其他设备那更新
            mSyncDevice.visibility = View.GONE
            mUiState?.setEmpty(R.layout.position_page_empty_from_device_face_manager)
        } else {
            mUiState?.setEmpty(R.layout.position_page_empty_home_face_manager)

            tvAddAndImport.visibility = View.GONE
        }
        // Tab switches are ignored in edit mode, so a selection never carries over to the other
        // list.
        tvHasName.setOnClickListener {
            if (!isEditMode) setCurrentListType(ListType.HasName)
        }
        tvNoName.setOnClickListener {
            if (!isEditMode) setCurrentListType(ListType.NoName)
        }
        // A tab index of 1 opens the unnamed list; any other value opens the named one. Since
        // currentListType starts as HasName, the named case does not rebuild the adapter here.
        setCurrentListType(if (mTabIndex == 1) ListType.NoName else ListType.HasName)
        updateCountTextView()
    }

    /**
     * Closes any open swipe menu and dismisses without state checks. Device removal runs only when
     * isLocal is true, which every caller passes.
     */
    private fun showDeleteDialog(isLocal: Boolean, faceInfos: List<FaceInfo>) {

        SecondaryConfirmationDialog()
            .setContentInfo(getString(R.string.position_delete_dialog_content_all))
            .setConfirmClickListener(getString(R.string.doorlock_delete), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, content: String?) {
                    mRecyclerView.closeMenu()
                    dialog.dismissAllowingStateLoss()

                    // 本地删除
                    if (isLocal) {
                        removeDeviceFace(*faceInfos.map { it.faceId }.toLongArray())
                    }
                }
            }).let {
                DialogUtils.INSTANCE.showDialog(it, this, true, 5)
                it.show(childFragmentManager, "import_face")
            }
    }

    private fun initListener() {

        // The add icon shares its logic with the title-bar action.
        mAddFace.clickWithFilter {
            processTitleRightLogic()
        }
        mRefreshLayout.setOnRefreshListener(onRefreshListener)
        // The action is stored before the query because the result observer reads it.
        mSyncDevice.clickWithFilter {
            curAction = ACTION_SYNC_FACE
            checkDeviceNumber()
        }
        // 观察人脸变化的事件
        mFaceViewModel.mFaceChangeLiveData.observe(viewLifecycleOwner) {
            Log.i("LOH", "face changed....{$it}")
            loadData()
        }

        // The empty page is inflated on demand, so its buttons are wired here, when it appears,
        // rather than in initView.
        mUiState?.setOnEmptyInflateListener(object : LoadingLayout.OnInflateListener {
            override fun onInflate(view: View?) {
                view?.let {
                    val tvAddAndImport =
                        it.findViewById<TextView>(R.id.tv_add_and_import)
                    tvAddAndImport?.let { textView ->
                        textView.clickWithFilter {
                            goAddFace()
                        }
                    }
                    val tvImportFromAccount=
                        it.findViewById<TextView>(R.id.tv_empty_import_from_account)
                    tvImportFromAccount?.let { textView->
                        textView.clickWithFilter {
                            goSyncPage()
                        }
                    }
                    // The hasObservers check keeps later inflations from registering a second
                    // observer. The single observer keeps the views captured at the first
                    // inflation.
                    if (!faceManagerVM.isHomeFaceEmpty.hasObservers()) {
                        faceManagerVM.isHomeFaceEmpty.observe(viewLifecycleOwner) { isEmpty ->
                            //家庭中已有人脸时，空页面也显示导入入口
                            tvImportFromAccount?.isVisible = !isEmpty
                            val errorStyle = R.drawable.bg_full_color_e1_corner
                            val normalStyle = R.drawable.bg_full_color_b9_corner
                            val textColor = getApp().color(if (isEmpty) android.R.color.white else R.color.color_999999)
                            tvAddAndImport.setBackgroundResource(if (isEmpty) errorStyle else normalStyle)
                            tvAddAndImport.setTextColor(textColor)
                        }
                    }
                }
            }
        })

        mIvFaq.clickWithFilter {
            showFaceManagerGuideDialog()
        }

        tvAddAndImport.clickWithFilter {
            goAddFace()
        }
        tvImportFromAccount.clickWithFilter {
            goSyncPage()
        }
    }

    /**
     * Closes the swipe menu first. Device-setting pages go to the sync page; home pages start the
     * add-face flow.
     */
    internal fun processTitleRightLogic() {
        mRecyclerView.closeMenu()
        if (faceShareVM.isFromDeviceSetting()) {
            goSyncPage()
        } else {
            // 添加面部
            goAddFace()
        }
    }

    /**
     * Confirming the guide starts the add-face flow; the other action does nothing.
     */
    private fun showFaceManagerGuideDialog() {
        val gotoAddFace = {
            goAddFace()
        }
        FaceManagerGuideDialog(gotoAddFace, {}).let {
            DialogUtils.INSTANCE.showDialog(it, this, true, 5)
            it.show(parentFragmentManager, "face_guide")
        }
    }

    /**
     * Sends a one-element JSON array of the device id and reads the state of the first returned
     * entry. Only state "1" continues to the privacy check and then jumpAddLocalFace; any other
     * state shows a toast. Unsuccessful responses are ignored, and parse errors are printed and
     * swallowed.
     */
    internal fun goAddFace() {
        val jsonArr = "[\"${mDid}\"]"
        val countryCode = regionService.getCurCountryCode() ?: ""
        mFaceViewModel.queryDeviceState(jsonArr, countryCode)
            .autoDispose(mScopeProvider).subscribe {
                if (it.isSuccess) {
                    try {
                        // For example, data [{"state":"1"}] gives the array, its first element is
                        // parsed as an object, and state reads "1".
                        val jbState = JSON.parseObject(JSON.parseArray(it.data).getString(0))
                        val stateValue = jbState.getString("state")
                        if (TextUtils.equals(stateValue, "1")) {
                            if (!hasAgreePrivacy()) {
                                showTermsDialog()
                            } else {
                                curAction = ACTION_ADD_FACE
                                jumpAddLocalFace()
                            }
                        } else {
                            Toast.makeText(requireActivity(), getString(R.string.other_cloud_error_602), Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
    }

    /**
     * Without a model the answer is false, so the agreement dialog would be requested.
     */
    private fun hasAgreePrivacy(): Boolean {
        return mModel?.let { FacePrivacyAgreementDialog.getFacePrivacyAgreeState(it) } ?: false
    }

    private var termsDialog: FacePrivacyAgreementDialog? = null
    private var isClickTerms: Boolean = false
    /**
     * Returns early without a model, and does nothing if the agreement was already accepted. The
     * help address depends on whether the model is a G3 or G4 camera, and other models get none.
     * Confirming stores agreement for this model and re-runs goAddFace, which queries the device
     * state again.
     */
    private fun showTermsDialog() {
        hasCalledShowTermsDialog = true
        val model = mModel ?: return
        val hasAgreePrivacy = FacePrivacyAgreementDialog.getFacePrivacyAgreeState(model)
        if (!hasAgreePrivacy) {
            val url = if (isG3Camera(model)) {
                "https://cdn.example/cdn/app/mainland/h5/index.html#/help/g3"
            } else if (isG4Camera(model)) {
                "https://cdn.example/cdn/app/mainland/h5/index.html#/help/g4"
            } else ""
            val faceProtocolContentDesc = if (isG4Camera(model)) getString(R.string.position_face_camera_auth_agreement_inner_content_for_g4) else getString(R.string.position_face_camera_auth_agreement_inner_content)
            val faceProtocolActionDesc = if (isG4Camera(model)) getString(R.string.position_face_camera_auth_agreement_private_policy_for_g4) else getString(R.string.position_face_camera_auth_agreement_private_policy)
            val dialog = FacePrivacyAgreementDialog.newInstance(_mActivity, url, faceProtocolContentDesc,
                faceProtocolActionDesc, false, this)
            dialog.confirmClickListener = View.OnClickListener {
                mModel?.let {
                    FacePrivacyAgreementDialog.setFacePrivacyAgreeState(it, true)
                    goAddFace()
                }
            }
            dialog.show()
        }
    }

    /**
     * Closes the agreement dialog while this page is hidden.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        if (termsDialog?.isShow == true) {
            termsDialog?.dismiss()
        }
    }

    /**
     * Reopens the agreement only if it was shown before, its terms were clicked, and it is still
     * not accepted.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (hasCalledShowTermsDialog && isClickTerms) {
            if (!hasAgreePrivacy()) {
                showTermsDialog()
            }
        }
    }

    /**
     * Single OK button. The instance is kept in warningDialog and shown on the parent manager.
     */
    private fun showWarningDialog(mess: String) {
        SecondaryConfirmationDialog().setContentInfo(mess).setUIType(1002)
            .setConfirmClickListener(
                getApp().getString(R.string.common_confirm_ok),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, content: String?) {
                        dialog.dismiss()
                    }
                }
            ).let {
                DialogUtils.INSTANCE.compatPadDialog(it, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
                warningDialog = it
                it.show(parentFragmentManager, "second_confirm")
            }

    }

    private fun goSyncPage() {
    }

    /**
     * Closes any open swipe menu before going to the sync page.
     */
    private fun jumpSyncPage() {
        mRecyclerView.closeMenu()
        goSyncPage()
    }

    /**
     * Passes the related devices as an object and the face as a serializable to the removal page.
     */
    private fun jumpRemovePage(list: List<FaceDeviceInfo>, faceInfo: FaceInfo) {
        mRecyclerView.closeMenu()
        val ro = ARouter.getInstance()
            .build("/position/RemoveFaceFragment")
            .withObject("extra_relation_devices", list)
            .withSerializable("face_info", faceInfo)
            .navigation()
        start(ro as ISupportFragment)
    }

    private fun jumpAddLocalFace() {
        // Without a limit yet, this reloads (which also requests the limit) and returns, so the
        // user has to tap again.
        val limit = limitEntity ?: let {
            loadData()
            return
        }
        //处理跳转逻辑
        val totalFaceNumber: Int = limit.markLimitNumber ?: 0
        val totalItemsNumber = if (isG4Camera(mModel)) {
            hasNameItems.size
        } else {
            getItemsSize(showItems)
        }

        // For example, a limit of 10 with 10 counted faces shows the dialog that offers to delete
        // named faces.
        if (totalItemsNumber >= totalFaceNumber) {
            val warningMsg = getString(R.string.position_face_num_called_perfect, totalFaceNumber)
            showCenterWarningDialog(warningMsg, R.drawable.bg_dialog_face_over)
            return
        }
        val ro = ARouter.getInstance()
            .build("/position/AddFaceFragment")
            .withString(EXTRA_DEVICEID, mDid)
            .navigation()
        // Unlike judgeJump, this path passes the device id. It uses the same request code.
        startForResult(ro as ISupportFragment, 16)
    }

    // region query,add,remove
    internal fun loadData() {
        // Chooses the device or home query from the source. The limit is requested again on each
        // load until one succeeds.
        if (faceShareVM.isFromDeviceSetting()) {
            loadDataFromSetting()
        } else {
            loadDataFromHome()
        }
        // 查询人脸个数上限
        if (limitEntity == null) {
            updateLimit()
        }
    }

    /**
     * 主页面加载
     */
    private fun loadDataFromHome() {
        // Queries on the io scheduler, handles on the main thread and skips loading emissions.
        // Both success and empty results refresh the lists and the empty-page state, and errors
        // are only printed.
        mFaceRepository.queryUserFaceList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !it.isLoading }
            .autoDispose(mScopeProvider).subscribe({
                mRefreshLayout.isRefreshing = false
                if (it.isSuccess or it.isEmpty) {
                    updateFaceInfoList(it.data)
                    showEmptyUIFromHome(it.isEmpty)
                }
            }, {
                mRefreshLayout.isRefreshing = false
                it.printStackTrace()
            })
    }

    /**
     * Same flow as the home load, but scoped to the device id, and it uses the device empty page.
     * It does nothing without a device id.
     */
    private fun loadDataFromSetting() {
        mDid?.run {
            mFaceRepository.queryDeviceFaceInfo(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { !it.isLoading }
                .autoDispose(mScopeProvider).subscribe({

                    mRefreshLayout.isRefreshing = false
                    if (it.isSuccess or it.isEmpty) {
                        updateFaceInfoList(it.data)
                        showEmptyUIFromDevice(it.isEmpty)
                    }
                }, {
                    mRefreshLayout.isRefreshing = false
                    it.printStackTrace()
                })
        }

    }

    /**
     * The answer arrives in the queryFaceRelationDeviceResult observer, which opens the removal
     * page.
     */
    private fun queryFaceRelationDevice(faceInfo: FaceInfo) {
        faceManagerVM.queryFaceRelationDevice(faceInfo.faceId)
    }

    /**
     * The ids are spread into the view-model call along with the device id, or an empty string
     * when there is none.
     */
    private fun removeDeviceFace(vararg idArray: Long) {
        faceManagerVM.removeFaceFromDevice(mDid.orEmpty(), *idArray)
    }

    private fun removeRemoteFace(vararg idArray: Long) {
        faceManagerVM.removeFaceFromServer(*idArray)
    }

    /**
     * The dialog is created once and reused. The countdown is posted so it starts after the show
     * transaction, and it receives a copy of the face list.
     */
    internal fun showCountDownQueryDialog(list: List<FaceInfo>) {
        if (mUploadDialog == null) {
            mUploadDialog = UploadDialog.newInstance(getString(R.string.position_state_text_face_manage_upload))
        }
        DialogUtils.INSTANCE.compatPadDialog(
            mUploadDialog!!,
            this,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
        mUploadDialog?.show(childFragmentManager, "check_sync_state_dialog")
        post {
            mUploadDialog?.startCountdown(COUNT_DOWN_SEC, FaceManagerFragmentCountDownLambda(this, list.toMutableList()))
        }

    }

    /**
     * Reads the device faces again without switching schedulers. If the face is now imported, it
     * reloads and closes the dialog. An unsuccessful response also closes it. On timeout a failure
     * toast appears, and a request error closes the dialog only when timed out.
     */
    private fun checkImportData(faceId: Long, isTimeOut: Boolean) {
        mFaceRepository.queryDeviceFaceInfo(mDid!!)
            .filter { !it.isLoading }
            .autoDispose(mScopeProvider)
            .subscribe({
                if (it.isSuccess or it.isEmpty) {
                    val list = it.data
                    if (list.any { data -> data.faceId == faceId && data.isImport() }) {
                        loadData()
                        mUploadDialog?.dismiss()
                        return@subscribe
                    }

                } else {
                    mUploadDialog?.dismiss()
                }
                if (isTimeOut) {
                    Toast.makeText(requireActivity(), getString(R.string.device_set_face_import_fail), Toast.LENGTH_SHORT).show()
                    mUploadDialog?.dismiss()
                }
            }, {
                if (isTimeOut) {
                    mUploadDialog?.dismiss()
                }
            })

    }

    /**
     * Every listed face must appear among the imported ids. For example, ids 5 and 7 against
     * imported [5] are not done, and only the timeout call shows the failure toast. An empty list
     * counts as done at once.
     */
    internal fun checkImportDataByList(list: List<FaceInfo>, isTimeOut: Boolean) {
        mFaceRepository.queryDeviceFaceInfo(mDid!!)
            .filter { !it.isLoading }
            .autoDispose(mScopeProvider)
            .subscribe({
                if (it.isSuccess or it.isEmpty) {
                    val importedIds = it.data.filter { data -> data.isImport() }.map { data -> data.faceId }
                    if (list.all { face -> face.faceId in importedIds }) {
                        loadData()
                        mUploadDialog?.dismiss()
                        return@subscribe
                    }
                }
                if (isTimeOut) {
                    Toast.makeText(requireActivity(), getString(R.string.device_set_face_import_fail), Toast.LENGTH_SHORT).show()
                    mUploadDialog?.dismiss()
                }
            }, {
                if (isTimeOut) {
                    mUploadDialog?.dismiss()
                }
            })

    }
    // endregion

    // region UI
    private fun setCurrentListType(listType: ListType) {
        // The adapter is rebuilt only when the tab actually changes. Restyling and the limit hint
        // are refreshed on every call.
        var shouldUpdate = false
        if (currentListType != listType) {
            shouldUpdate = true
        }
        currentListType = listType
        tvHasName.setTypeface(null, Typeface.NORMAL)
        tvHasName.setTextColor(resources.getColor(R.color.text_white_color))
        tvNoName.setTypeface(null, Typeface.NORMAL)
        tvNoName.setTextColor(resources.getColor(R.color.text_white_color))
        when (currentListType) {
            ListType.HasName -> {
                tvHasName.setTypeface(null, Typeface.BOLD)
                tvHasName.setTextColor(resources.getColor(R.color.bg_white_color))
            }
            ListType.NoName -> {
                tvNoName.setTypeface(null, Typeface.BOLD)
                tvNoName.setTextColor(resources.getColor(R.color.bg_white_color))
            }
        }
        // requireView means this may run only while the view exists.
        val tvAddFaceTips = requireView().findViewById<TextView>(R.id.tv_add_face_tips)
        tvAddFaceTips.isVisible = currentListType == ListType.HasName
        updateTopLimitHint()
        if (shouldUpdate) {
            updateAdapterByListType()
        }
    }

    /**
     * Counts are shown only for G4 models. Both tabs are hidden when neither list has faces.
     */
    @SuppressLint("SetTextI18n")
    private fun updateCountTextView() {
        val show = isG4Camera(mModel)
        if (show) {
            val hide = hasNameItems.size == 0 && noNameItems.size == 0
            tvHasName.isVisible = !hide
            tvNoName.isVisible = !hide
            tvHasName.text = "${getString(R.string.position_specify_name)}: ${hasNameItems.size}"
            tvNoName.text = "${getString(R.string.position_for_name)}: ${noNameItems.size}"
        } else {
            tvHasName.isVisible = false
            tvNoName.isVisible = false
        }
    }

    /**
     * Leaving edit mode clears every selection flag. The add entry, delete bar, bar visibility and
     * adapter mode are then synced to the new state.
     */
    private fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        if (isEditMode) {
            // 进入选择模式
            mEditFace.setText(R.string.common_cancel)
        } else {
            // 取消选择模式
            mEditFace.setText(R.string.position_select_off)
            showItems.forEach {
                it.isSelected = false
            }
            mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
        }
        updateAddView()
        updateDeleteLayout()
        llDelete.visibility = if (isEditMode) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mAdapter?.notifyChangeToSelectMode(isEditMode)
    }

    /**
     * Device pages toggle the add-and-import text; home pages toggle the add icon.
     */
    private fun updateAddView() {
        val fromDeviceSetting = faceShareVM.isFromDeviceSetting()
        if (fromDeviceSetting) {
            tvAddAndImport.isVisible = !isEditMode
        } else {
            mAddFace.isVisible = !isEditMode
        }
    }

    /**
     * One pass finds whether any item is selected and whether all are. With an empty list no item
     * is selected, yet the all-selected flag stays true, so the box ends up checked and delete
     * disabled.
     */
    private fun updateDeleteLayout() {
        //1. 为空，2.选中数量为0，3.已全选
        var hasSelect = false
        var hasAllSelect = true
        showItems.forEach {
            if (it.isSelected) {
                hasSelect = true
            } else {
                hasAllSelect = false
            }
        }
        // The guard keeps the box's listener from re-selecting items while it is set here.
        isCheckedChanging = true
        cbSelectAll.isChecked = hasAllSelect
        tvDelete.isEnabled = hasSelect
        isCheckedChanging = false
    }

    /**
     * The add icon stays hidden in both cases. The toolbar action appears only when the device has
     * faces.
     */
    private fun showEmptyUIFromDevice(isEmpty: Boolean) {
        if (isEmpty) {
            tvToolbarRight?.visibility = View.GONE
            mAddFace.visibility = View.GONE
            showEmpty()
            mUiState?.setEmptyText(getString(R.string.camera_device_set_facial_null_hint))
        } else {
            tvToolbarRight?.visibility = View.VISIBLE
            mAddFace.visibility = View.GONE
            showSuccess()
        }
    }

    /**
     * With faces, the toolbar action, add icon and sync icon all appear. An empty home hides them
     * and shows the home empty text.
     */
    private fun showEmptyUIFromHome(isEmpty: Boolean) {
        if (isEmpty) {
            tvToolbarRight?.visibility = View.GONE
            mAddFace.visibility = View.GONE
            showEmpty()
            mSyncDevice.visibility = View.GONE
            mUiState?.setEmptyText(getString(R.string.home_empty_face_from_home_setting))
        } else {
            showSuccess()
            tvToolbarRight?.visibility = View.VISIBLE
            mAddFace.visibility = View.VISIBLE
            mSyncDevice.visibility = View.VISIBLE
        }
    }

    /**
     * Type 0 goes to the unnamed list and type 1 to the named list; other types are dropped. Both
     * lists are cleared first, so each load replaces them.
     */
    private fun updateFaceInfoList(list: List<FaceInfo>) {
        noNameItems.clear()
        hasNameItems.clear()
        list.forEach { info ->
            when (info.type) {
                0 -> noNameItems.add(info)
                1 -> hasNameItems.add(info)
            }
        }
        updateCountTextView()
        updateAdapterByListType()
        // The edit-mode request is used once, and only if the current tab has faces. Clearing the
        // argument keeps a recreated fragment from entering edit mode again.
        if (mFirstInEditMode) {
            if (currentListType == ListType.NoName && noNameItems.isNotEmpty()) {
                setEditMode(true)
            } else if (currentListType == ListType.HasName && hasNameItems.isNotEmpty()) {
                setEditMode(true)
            }
            mFirstInEditMode = false
            arguments?.putBoolean(EXTRA_EDIT_MODE, false)
        }
    }

    private fun updateAdapterByListType() {
        when (currentListType) {
            ListType.HasName -> updateAdapter(hasNameItems)
            ListType.NoName -> updateAdapter(noNameItems)
        }
    }

    /**
     * Named faces are merged by faceName, while each unnamed face becomes its own group. Unnamed
     * groups come first, then named groups in first-seen order. For example, A(named x),
     * B(unnamed), C(named x) gives [B], then [A, C].
     */
    private fun updateAdapter(currList: List<FaceInfo>) {
        nameMap.clear()
        showItems.clear()
        //有名称的按名称分组，无名称的各自一组
        currList.forEach { info ->
            if (info.type != 0) {
                nameMap[info.faceName]?.faceInfoList?.add(info) ?: let {
                    nameMap[info.faceName] = FaceInfoGroup().apply {
                        faceInfoList.add(info)
                    }
                }
            } else {
                FaceInfoGroup().run {
                    faceInfoList.add(info)
                    showItems.add(ItemEntity(this, 0))
                }
            }
        }

        nameMap.forEach {
            val faceInfoGroup = it.value
            showItems.add(ItemEntity(faceInfoGroup, 0))
        }


        // The adapter receives a copy, so the next clear of showItems does not change the list it
        // diffs against.
        mAdapter?.setDiffNewData(showItems.toMutableList())
        updateDeleteLayout()

        // The in-page empty block appears when no groups remain. In that case edit mode is forced
        // off and its button hidden.
        val emptyView = requireView().findViewById<LinearLayout>(R.id.ll_empty)
        val empty = showItems.isEmpty()

        emptyView.isVisible = empty
        updateTopLimitHint()
        if (empty) {
            mEditFace.visibility = View.GONE
            setEditMode(false)
        } else {
            mEditFace.visibility = View.VISIBLE
        }

    }
    // endregion

    // region utils

    fun isG4Camera(model: String?): Boolean {
        // Empty or null models are never G4. Anything else must equal one of the two G4 constants
        // exactly.
        if (TextUtils.isEmpty(model))
            return false
        model?.run {
            if (equals(LHCameraG4) || equals(LHCameraG4_FOREIGN)) {
                return true
            }
        }
        return false
    }

    /**
     * Empty or null models are never G3; otherwise only the two G3 constants match.
     */
    fun isG3Camera(model: String?): Boolean {
        if (TextUtils.isEmpty(model))
            return false
        model?.run {
            if (equals(LHCameraGwagl01) || equals(LHCameraGwpgl1)) {
                return true
            }
        }
        return false
    }

    /**
     * A one-button notice shown on the parent fragment manager.
     */
    private fun showAddImportFaceDialog() {
        SecondaryConfirmationDialog().setContentInfo(getString(R.string.home_pls_home_setting_add_face))
            .setUIType(1002)
            .setConfirmClickListener(
                getApp().getString(R.string.common_confirm_ok),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, content: String?) {
                        dialog.dismiss()
                    }
                }
            )
            ?.show(parentFragmentManager, "import_face")
    }

    private fun showCenterWarningDialog(mess: String, drawableId: Int) {
        // Built on the first call only. Later calls show the same instance, so the message and
        // image stay those of the first call.
        centerWarningDialog ?: let {
            centerWarningDialog =
                ConfirmDialog.newInstance(mess, drawableId)
                    .setConfirmClickListener(
                        getApp().getString(R.string.position_delete_named),
                        View.OnClickListener {
                            // Switches to the named tab and toggles edit mode so the user can pick
                            // named faces to delete.
                            setCurrentListType(ListType.HasName)
                            setEditMode(!isEditMode)
                            centerWarningDialog?.dismiss()
                        })
                    .setCancelClickListener(
                        getApp().getString(R.string.common_cancel),
                        View.OnClickListener {
                            centerWarningDialog?.dismiss()
                        })
        }
        centerWarningDialog?.show(parentFragmentManager, "confirm")
    }

    /**
     * Counts faces rather than groups. For example, groups of sizes 3, 1 and 1 give 5.
     */
    private fun getItemsSize(items: List<ItemEntity<*>>): Int {
        var size = 0
        items.forEach {
            if (it.userData is FaceInfoGroup) {
                size += (it.userData as FaceInfoGroup).faceInfoList.size
            }
        }
        return size
    }


    /**
     * Stores the limit only on success, and does nothing without a device id.
     */
    private fun updateLimit() {
        mDid?.let {
            mFaceRepository.getFaceLimit(it).autoDispose(mScopeProvider).subscribe {
                if (it.isSuccess) {
                    setLimitEntity(it.data)
                }
            }
        }
    }

    private fun setLimitEntity(limitEntity: LimitEntity?) {
        this.limitEntity = limitEntity
        updateTopLimitHint()
    }

    /**
     * Shown only on the unnamed tab, once the group count reaches 90% of the unnamed limit. For
     * example, a limit of 50 gives a threshold of 45.0, so 45 groups show the hint. An empty list
     * never shows it.
     */
    private fun updateTopLimitHint() {
        val tv = requireView().findViewById<TextView>(R.id.tv_limit_top_hint)
        if (currentListType == ListType.NoName &&
            limitEntity != null &&
            limitEntity?.noMarkLimitNumber != null &&
            showItems.size > 0 &&
            kotlin.run {
                val limitThreshold = limitEntity!!.noMarkLimitNumber!! * 0.9
                limitThreshold <= showItems.size
            }
        ) {
            tv.text = getString(R.string.home_auto_add_no_name_face_maybe_tip)
            tv.visibility = View.VISIBLE
        } else {
            tv.visibility = View.GONE
        }
    }
    // endregion
}
