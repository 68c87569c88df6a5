/*
 * Shows the faces stored for one camera or home in a four-column grid, split into a named tab and
 * an unnamed tab, and drives adding, syncing, retrying and removing them. loadData runs the device
 * query when the screen was opened from device settings and the home query otherwise.
 * updateFaceInfoList splits the result by type, and updateAdapter turns the current tab into
 * showItems: one item per name on the named tab, and one item per face on the unnamed tab. The
 * count labels, the limit hint and the delete bar are all refreshed from showItems. Actions that
 * depend on how many devices support faces first set curAction, then call checkDeviceNumber, and
 * the view-model result is passed on to judgeJump. Removals and relation-device lookups go through
 * FaceManagerViewModel, and their results are observed in initObserver; retried uploads end in a
 * countdown dialog that polls the device until the faces report as imported.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.color
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.PrivacyUtils
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.databinding.LmFaceManagerFragmentBinding
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup
import com.drabevan.module.facemanager.model.bean.FaceRelationDevice
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.drabevan.module.facemanager.ui.binder.FaceManagerItemBinder
import com.drabevan.module.facemanager.ui.dialog.ConfirmDialog
import com.drabevan.module.facemanager.ui.dialog.FaceManagerGuideDialog
import com.drabevan.module.facemanager.ui.dialog.RetryDialog
import com.drabevan.module.facemanager.ui.dialog.UploadDialog
import com.drabevan.module.facemanager.ui.fragment.face.viewmodel.FaceManagerViewModel
import com.drabevan.module.facemanager.viewmodel.FaceShareViewModel
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import com.uber.autodispose.autoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/lm_face/FaceActivity/fragment")
class FaceManagerFragment : BaseFragment(), AndroidExtensions {
    /**
     * The default of 2 equals FROM_USER_CENTER. onCreate passes this value to
     * faceShareVM.updateFrom, and every isFromDeviceSetting branch in this class follows from that
     * call.
     */
    @JvmField
    @Autowired(name = "jump_source")
    var mJumpSource: Int? = 2
    @JvmField
    @Autowired(name = "device_id")
    var mDid: String? = null
    @JvmField
    @Autowired(name = "model")
    var mModel: String? = null
    /**
     * A value of 1 opens the unnamed tab first; any other value opens the named tab.
     */
    @JvmField
    @Autowired(name = "tab_index")
    var mTabIndex: Int = 0
    /**
     * Read once, on the first list load, to enter edit mode automatically. It is then cleared both
     * here and in the arguments.
     */
    @JvmField
    @Autowired(name = "edit_mode")
    var mFirstInEditMode: Boolean = false

    /**
     * Bound from requireView(), so it must not be read before onViewCreated. NONE means the lazy
     * has no locking and is meant for main-thread use only.
     */
    private val binding: LmFaceManagerFragmentBinding by lazy(LazyThreadSafetyMode.NONE) {
        LmFaceManagerFragmentBinding.bind(requireView())
    }

    /**
     * Reused by showCountDownQueryDialog. It is dismissed either when the polled faces report as
     * imported or when the countdown times out.
     */
    internal var mUploadDialog: UploadDialog? = null
    private var mAdapter: FaceListAdapter? = null

    /**
     * Set while updateDeleteLayout writes the select-all checkbox, so that the checkbox listener
     * ignores that programmatic change instead of reselecting every item.
     */
    private var isCheckedChanging: Boolean = false
    private var isEditMode: Boolean = false
    /**
     * Set by the slide-delete callback. It is read when the relation-device query result arrives.
     */
    private var deleteFace: FaceInfo? = null
    private var deletePosition: Int = 0
    private var limitEntity: LimitEntity? = null

    private val mFaceViewModel: FaceViewModel by activityViewModels()
    private val faceShareVM: FaceShareViewModel by activityViewModels()

    /**
     * onSupportVisible reopens the terms dialog only when both of these flags are true and privacy
     * has still not been agreed.
     */
    private var isClickTerms: Boolean = false
    private var hasCalledShowTermsDialog: Boolean = false

    /**
     * The adapter's rows for the current tab. Selection state lives on these entities, and the
     * select-all, delete and limit logic all read from this list.
     */
    private var showItems: MutableList<ItemEntity<*>> = mutableListOf()
    /**
     * Maps a face name to its group. It is rebuilt on every updateAdapter call, and its insertion
     * order sets the order of the named rows.
     */
    private var nameMap: MutableMap<String, FaceInfoGroup> = mutableMapOf()
    private var currentListType: ListType = ListType.HasName
    /**
     * The full fetched list, split by type: type 1 goes to hasNameItems and type 0 to noNameItems.
     * Faces of any other type are dropped.
     */
    private var hasNameItems: MutableList<FaceInfo> = mutableListOf()
    private var noNameItems: MutableList<FaceInfo> = mutableListOf()

    override fun getResLayoutId(): Int {
        return R.layout.lm_face_manager_fragment
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    private val faceManagerVM: FaceManagerViewModel by viewModels()
    private val mFaceRepository: FaceRepository by lazy { FaceRepository() }

    var mHomeId: String? = null

    private var termsDialog: FacePrivacyAgreementDialog? = null
    /**
     * Records which action started checkDeviceNumber, so that judgeJump knows what to do once the
     * device count arrives.
     */
    private var curAction: Int = ACTION_SYNC_FACE
    private var warningDialog: SecondaryConfirmationDialog? = null
    private var centerWarningDialog: ConfirmDialog? = null
    /**
     * Filled by the querySupportDevices result just before judgeJump reads it.
     */
    private var mDeviceNumber = 0

    private val androidExtensionsImpl = AndroidExtensionsImpl()

    /**
     * Delegates the cached view lookup to the shared implementation instance.
     */
    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, i: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, i, viewClass)
    }

    override fun onCreate(bundle: Bundle?) {
        // Injection runs before super.onCreate, so the route arguments are in place before
        // updateFrom reads mJumpSource below.
        ARouter.getInstance().inject(this)
        super.onCreate(bundle)
        tvToolbarRight?.visibility = View.VISIBLE
        setTitle(R.string.lm_face_manager_face_list)
        faceShareVM.updateFrom(mJumpSource ?: 2)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (hasCalledShowTermsDialog && isClickTerms && !hasAgreePrivacy()) {
            showTermsDialog()
        }
    }

    /**
     * Closes the terms dialog when the fragment leaves the screen; onSupportVisible can reopen it
     * later.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        termsDialog?.takeIf { it.isShow }?.dismiss()
    }

    /**
     * Without a model there is no key to read the agreement state from, so the answer is treated
     * as not agreed.
     */
    private fun hasAgreePrivacy(): Boolean {
        val model = mModel
        return if (model != null) {
            FacePrivacyAgreementDialog.getFacePrivacyAgreeState(model)
        } else {
            false
        }
    }

    /**
     * The first load waits until the enter animation has finished.
     */
    override fun onEnterAnimationEnd(bundle: Bundle?) {
        super.onEnterAnimationEnd(bundle)
        loadData()
    }

    override fun initObserver(bundle: Bundle?) {
        // A rename event reloads the list after a 1000 ms delay. If the view is already gone, view
        // is null and nothing is scheduled.
        LiveEventBus.get("CameraFaceNameUpdate", LongArray::class.java).observe(this) {
            view?.postDelayed({ loadData() }, 1000L)
        }

        mFaceViewModel.mHomeIdLiveData.observe(this) { mHomeId = it }
        faceShareVM
            .freshFaceData
            .observeInFragment(this) {
                binding.refreshLayout.isRefreshing = true
                loadData()
            }

        // Only one removal result is observed, depending on the source. From device settings a
        // success leaves edit mode, shows a toast and reloads after one second; otherwise a
        // success reloads at once.
        if (faceShareVM.isFromDeviceSetting()) {
            faceManagerVM.removeFaceFromDeviceResult.handleResultWithDialog({
                setEditMode(false)
                view?.postDelayed({ loadData() }, 1000L)
                Toast.makeText(requireActivity(), getApp().getText(R.string.lm_face_manager_remove_success), Toast.LENGTH_SHORT).apply { show() }
            })
        } else {
            faceManagerVM.removeFaceFromServerResult.handleResultWithDialog({ loadData() })
        }

        // Acts only when a face is waiting for deletion and at least one relation came back. It
        // opens the remove page with the device list of the first relation.
        faceManagerVM.queryFaceRelationDeviceResult.handleResultWithDialog({ items: List<FaceRelationDevice> ->
            deleteFace?.takeIf { items.isNotEmpty() }?.let { jumpRemovePage(items.first().deviceFaceInfos, it) }
        })

        // The device count is stored before judgeJump runs, because judgeJump reads mDeviceNumber
        // to choose between a warning and navigation.
        faceManagerVM.querySupportDevicesResult.handleResultWithDialog({ items: List<FaceDeviceInfo> ->
            mDeviceNumber = items.size
            judgeJump(curAction)
        })
    }

    /**
     * For a sync action, zero devices shows a warning and any other count opens the sync page. For
     * an add action, 20 or more rows block the add. With 20 rows on screen, for example, the limit
     * warning appears even if devices exist.
     */
    private fun judgeJump(i: Int) {
        if (i == ACTION_SYNC_FACE) {
            if (mDeviceNumber == 0) {
                showWarningDialog(getString(R.string.lm_face_manager_sync_face_no_device))
            } else {
                jumpSyncPage()
            }
            return
        }
        if (showItems.size >= 20) {
            showWarningDialog(getString(R.string.lm_face_manager_face_limit_exceeded))
            return
        }
        // Only the device-settings path uses startForResult, with request code 16.
        if (mDeviceNumber > 0) {
            if (faceShareVM.isFromDeviceSetting()) {
                ARouter.getInstance().build("/lm_face/AddFaceFragment").navigation().let { startForResult(it as ISupportFragment, 16) }
            } else {
                ARouter.getInstance().build("/lm_face/AddFaceFragment").navigation().let { start(it as ISupportFragment) }
            }
        } else {
            showWarningDialog(getString(R.string.lm_face_manager_sync_face_no_device))
        }
    }

    /**
     * The skeleton is set as the loading layout before initView wires the empty layouts and the
     * list. A null device id is stored as an empty string.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        mUiState?.setLoading(R.layout.lm_face_manager_skeleton)
        initView()
        initListener()
        faceShareVM.did = mDid ?: ""
    }

    private fun initView() {
        val binding = binding
        // In edit mode a tap only refreshes the select-all and delete state. Otherwise the faces
        // of the tapped group are sorted into sync-failed and waiting-delete lists, and the
        // group's ids are collected for the album.
        mAdapter = FaceListAdapter { itemEntity, _, _ ->
            if (isEditMode) {
                updateDeleteLayout()
            } else {
                val userData = itemEntity.userData
                val waitingDeleteList = ArrayList<FaceInfo>()
                val syncFailedList = ArrayList<FaceInfo>()
                var faceIds = LongArray(0)
                // A face that is waiting for deletion is never also counted as sync-failed. Its id
                // is still added to the id list either way.
                if (userData is FaceInfoGroup) {
                    val ids = ArrayList<Long>()
                    for (faceInfo in userData.faceInfoList) {
                        if (faceInfo.isWaitingDelete()) {
                            waitingDeleteList.add(faceInfo)
                        } else if (faceInfo.syncFailed()) {
                            syncFailedList.add(faceInfo)
                        }
                        ids.add(faceInfo.faceId)
                    }
                    faceIds = ids.toLongArray()
                }
                // Sync failures take priority over pending deletes. The album opens only when the
                // group has neither. If the row data is not a group, faceIds stays empty.
                if (syncFailedList.isNotEmpty()) {
                    val retrySyncFaceDialog = RetryDialog()
                    retrySyncFaceDialog.confirmClickListener = View.OnClickListener {
                        var hasShownQueryDialog = false
                        // Sends one retry per failed face. The first success opens the countdown
                        // dialog for the whole list, and the captured flag stops later successes
                        // from opening it again. With a null mDid nothing is sent, but the dialog
                        // still closes.
                        for (faceInfo in syncFailedList) {
                            val did = mDid
                            if (did != null) {
                                mFaceRepository.retrySend(did, faceInfo.faceId)
                                    .autoDispose(mScopeProvider)
                                    .subscribe { result ->
                                        if (result.isSuccess && !hasShownQueryDialog) {
                                            hasShownQueryDialog = true
                                            showCountDownQueryDialog(syncFailedList)
                                        }
                                    }
                            }
                        }
                        retrySyncFaceDialog.dismiss()
                    }
                    retrySyncFaceDialog.cancelClickListener = View.OnClickListener { retrySyncFaceDialog.dismiss() }
                    DialogUtils.INSTANCE.compatPadDialog(retrySyncFaceDialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
                    retrySyncFaceDialog.show(childFragmentManager, "retry_sync_dialog")
                } else if (waitingDeleteList.isNotEmpty()) {
                    val retryDeleteFaceDialog = RetryDialog.newInstance(getString(2132019115))
                    retryDeleteFaceDialog.confirmClickListener = View.OnClickListener {
                        val ids = waitingDeleteList.map { it.faceId }.toLongArray()
                        removeDeviceFace(*ids)
                        retryDeleteFaceDialog.dismiss()
                    }
                    retryDeleteFaceDialog.cancelClickListener = View.OnClickListener { retryDeleteFaceDialog.dismiss() }
                    DialogUtils.INSTANCE.compatPadDialog(retryDeleteFaceDialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
                    retryDeleteFaceDialog.show(childFragmentManager, "retry_delete_dialog")
                } else {
                    val cameraEntity = CameraEntity(mDid, mModel, "", false)
                    val camera = ARouter.getInstance().build("/lm_camera/module/camera").navigation() as ICamera?
                    camera?.getFaceAlbumFragment(faceIds, cameraEntity)?.let { start(it) }
                }
            }
        }.apply {
            // Rows are matched by their data, and their contents are compared on selection only. A
            // selection toggle therefore rebinds just the rows whose isSelected changed.
            setDiffCallback(object : DiffUtil.ItemCallback<ItemEntity<*>>() {
                override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean =
                    oldItem.userData == newItem.userData

                override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean =
                    oldItem.isSelected == newItem.isSelected
            })
        }

        val fromDeviceSetting = faceShareVM.isFromDeviceSetting()
        FaceManagerItemBinder(fromDeviceSetting, onItemClickListener, onSlideItemClickListener)

        // Four columns per row.
        binding.rvFace.layoutManager = GridLayoutManager(activity, 4)
        binding.rvFace.adapter = mAdapter

        binding.tvEdit.setOnClickListener { setEditMode(!isEditMode) }
        // Collects every face inside every selected group. A group with three faces, for example,
        // contributes three ids. The delete dialog is offered only in device-settings mode.
        binding.tvDelete.setOnClickListener {
            if (faceShareVM.isFromDeviceSetting()) {
                val list = mutableListOf<FaceInfo>()
                for (entity in showItems) {
                    val userData = entity.userData
                    if (entity.isSelected && userData is FaceInfoGroup) {
                        list.addAll(userData.faceInfoList)
                    }
                }
                showDeleteDialog(true, list)
            }
        }

        // Flipping the checkbox fires its change listener, which does the actual select or
        // deselect.
        binding.tvSelectAll.setOnClickListener {
            binding.cbSelectAll.isChecked = !binding.cbSelectAll.isChecked
        }

        // The "select" payload lets the adapter do a partial rebind. Because of the
        // isCheckedChanging guard, the update that updateDeleteLayout makes itself does not loop
        // back into this listener.
        binding.cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            if (isCheckedChanging) return@setOnCheckedChangeListener
            showItems.forEach { it.isSelected = isChecked }
            mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
            updateDeleteLayout()
        }

        // In device-settings mode the sync icon is hidden and the device-browse empty layout is
        // used. Otherwise the add-and-import text is hidden instead.
        if (fromDeviceSetting) {
            binding.ivSync.visibility = View.GONE
            mUiState?.setEmpty(R.layout.lm_face_manager_common_empty_layout_from_device_browse)
        } else {
            mUiState?.setEmpty(R.layout.lm_face_manager_common_empty_layout)
            binding.tvAddAndImport.visibility = View.GONE
        }

        // Switching tabs is ignored in edit mode, so the selection always belongs to a single tab.
        binding.tvHasName.setOnClickListener { if (!isEditMode) setCurrentListType(ListType.HasName) }
        binding.tvNoName.setOnClickListener { if (!isEditMode) setCurrentListType(ListType.NoName) }

        // On the named tab this call finds no change and does not rebuild the adapter; the lists
        // are still empty at this point anyway.
        setCurrentListType(if (mTabIndex == 1) ListType.NoName else ListType.HasName)
        updateCountTextView()
    }

    /**
     * Wires the buttons, pull-to-refresh, face-change reloads and the views inside the inflated
     * empty state.
     */
    private fun initListener() {
        val binding = binding
        binding.addFace.clickWithFilter {
            processTitleRightLogic()
        }

        binding.refreshLayout.setOnRefreshListener(onRefreshListener)

        // The action is recorded before the device query is sent, because the query result drives
        // judgeJump.
        binding.ivSync.clickWithFilter {
            curAction = ACTION_SYNC_FACE
            checkDeviceNumber()
        }

        mFaceViewModel.mFaceChangeLiveData.observe(viewLifecycleOwner) {
            Log.i("LOH", "face changed....{$it}")
            loadData()
        }

        // Each time the empty layout is inflated, its buttons are wired. The observer for
        // isHomeFaceEmpty is added only if none exists yet, so a re-inflation does not stack
        // observers. The import button shows only when the home has faces.
        mUiState?.setOnEmptyInflateListener(object : LoadingLayout.OnInflateListener {
            override fun onInflate(view: View?) {
                if (view != null) {
                    val tempTvAddAndImport = view.findViewById<TextView>(R.id.tv_goto_device)
                    tempTvAddAndImport?.clickWithFilter { goAddFace() }
                    val tempTvImportFromAccount = view.findViewById<TextView>(R.id.tv_import_account)
                    tempTvImportFromAccount?.clickWithFilter { showAddImportFaceDialog() }
                    if (!faceManagerVM.isHomeFaceEmpty.hasObservers()) {
                        faceManagerVM.isHomeFaceEmpty.observe(viewLifecycleOwner) { isEmpty ->
                            tempTvImportFromAccount?.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                            tempTvAddAndImport?.setBackgroundResource(if (isEmpty) 2131232100 else 2131232105)
                            tempTvAddAndImport?.setTextColor(getApp().color(if (isEmpty) android.R.color.white else 2131101258))
                        }
                    }
                }
            }
        })

        binding.ivGuide.clickWithFilter {
            showFaceManagerGuideDialog()
        }

        binding.tvAddAndImport.clickWithFilter {
            goAddFace()
        }

        binding.tvSync.clickWithFilter {
            goSyncPage()
        }
    }

    /**
     * Shown only on the unnamed tab, and only once the limit and its unmarked count are known and
     * at least one row exists. The threshold is 90 percent. With a limit of 50, for example, 45
     * rows show the hint (45.0 <= 45) and 44 rows hide it.
     */
    private fun updateTopLimitHint() {
        val textView = binding.tvTopLimitHint
        if (this.currentListType == ListType.NoName) {
            val limitEntity = this.limitEntity
            if (limitEntity != null && limitEntity.noMarkLimitNumber != null && this.showItems.isNotEmpty()) {
                val noMarkLimitNumber: Int = limitEntity.noMarkLimitNumber ?: 0
                if (noMarkLimitNumber * 0.9 <= this.showItems.size) {
                    textView.text = getString(R.string.lm_face_manager_warning_no_mark_face_limit)
                    textView.visibility = View.VISIBLE
                    return
                } else {
                    textView.visibility = View.GONE
                    return
                }
            }
        }
        textView.visibility = View.GONE
    }

    /**
     * The result arrives through querySupportDevicesResult, which then calls judgeJump.
     */
    private fun checkDeviceNumber() {
        faceManagerVM.querySupportDevices(mHomeId ?: "")
    }

    /** The sync page: faces picked and sent to a supported device (this camera chosen first), then their status. */
    private fun goSyncPage() {
        ARouter.getInstance().build("/lm_face/SyncDeviceFragment").withString(SyncDeviceFragment.EXTRA_DEVICE_ID, mDid)
            .navigation().let { start(it as ISupportFragment) }
    }

    /**
     * Sends the device id as a one-element JSON array and reads the "state" field of the first
     * entry. A state of "1" goes on to the privacy check and the add flow; any other state shows
     * the offline toast. Parse errors are printed and swallowed, and a failed result does nothing.
     */
    internal fun goAddFace() {
        mFaceViewModel.queryDeviceState("[\"${mDid}\"]", LumiConfigWrapper.getArea())
            .autoDispose(mScopeProvider)
            .subscribe {
                if (it.isSuccess) {
                    try {
                        val state = JSON.parseObject(JSON.parseArray(it.data).getString(0)).getString("state")
                        if (TextUtils.equals(state, "1")) {
                            if (!hasAgreePrivacy()) {
                                showTermsDialog()
                            } else {
                                curAction = ACTION_ADD_FACE
                                jumpAddLocalFace()
                            }
                        } else {
                            Toast.makeText(requireActivity(), getString(R.string.lm_face_manager_online_state_disable), Toast.LENGTH_SHORT)
                                .apply { show() }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
    }

    /**
     * The callback runs goAddFace again, so the device state is rechecked after the user agrees.
     * When mModel is null, no dialog is shown.
     */
    private fun showTermsDialog() {
        hasCalledShowTermsDialog = true
        val model = mModel
        if (model != null) {
            PrivacyUtils.showFacePrivacyDialog(_mActivity, model, this, { goAddFace() })
        }
    }

    /**
     * If the limit is not known yet, the list and the limit are reloaded and the user must tap
     * again. A null markLimitNumber counts as 0.
     */
    private fun jumpAddLocalFace() {
        val limitEntity = this.limitEntity
        if (limitEntity == null) {
            loadData()
            return
        }
        // With a limit of 10, for example, the three model checks compare the number of named
        // faces, while other models compare the total number of faces in the current rows. Ten or
        // more blocks the add and shows the center warning.
        val markLimitNumber = limitEntity.markLimitNumber ?: 0
        val isG4Camera = CameraConfig.isG4Camera(mModel)
        val isG4ProCamera = CameraConfig.isG4ProCamera(mModel)
        val isG400Camera = CameraConfig.isG400Camera(mModel)

        // G4 / G4 Pro / G400 only count named faces against the limit
        val exceeded = if (isG4Camera || isG4ProCamera || isG400Camera) {
            hasNameItems.size >= markLimitNumber
        } else {
            getItemsSize(showItems) >= markLimitNumber
        }
        if (exceeded) {
            showCenterWarningDialog(
                getString(R.string.lm_face_manager_device_marked_limit, markLimitNumber),
                R.drawable.lm_face_manager_ic_warning_icon
            )
            return
        }

        ARouter.getInstance().build("/lm_face/AddFaceFragment").withString("device_id", mDid).navigation().let {
            startForResult(it as ISupportFragment, 16)
        }
    }

    /**
     * Counts faces rather than rows: groups holding 3 faces and 1 face give 4.
     */
    private fun getItemsSize(list: List<ItemEntity<*>>): Int {
        var size = 0
        list.forEach { item ->
            val userData = item.userData
            if (userData is FaceInfoGroup) {
                size += userData.faceInfoList.size
            }
        }
        return size
    }

    private fun jumpSyncPage() {
        binding.rvFace.closeMenu()
        goSyncPage()
    }

    /**
     * Closes any open slide menu before leaving, then passes the related devices and the face to
     * the remove page.
     */
    private fun jumpRemovePage(list: List<FaceDeviceInfo>, faceInfo: FaceInfo) {
        binding.rvFace.closeMenu()
        ARouter.getInstance().build("/lm_face/RemoveFaceFragment")
            .withObject("extra_relation_devices", list)
            .withSerializable("face_info", faceInfo)
            .navigation().let { start(it as ISupportFragment) }
    }

    private fun showAddImportFaceDialog() {
        val build = SecondaryConfirmationDialog().setContentInfo(getString(R.string.lm_face_manager_import_account_confirm_info))
            .setUIType(1002)
            .setConfirmClickListener(getApp().getString(R.string.lm_face_manager_know), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, s: String?) {
                    dialog.dismiss()
                }
            })
        build.show(parentFragmentManager, "import_face")
    }

    private fun showFaceManagerGuideDialog() {
        val build = FaceManagerGuideDialog({
            goAddFace()
        }, {})
        DialogUtils.INSTANCE.showDialog(build, this, true, 5)
        build.show(parentFragmentManager, "face_guide")
    }

    /**
     * The limit is fetched only while limitEntity is still null. Once a successful response sets
     * it, later reloads skip the fetch.
     */
    internal fun loadData() {
        if (faceShareVM.isFromDeviceSetting()) {
            loadDataFromSetting()
        } else {
            loadDataFromHome()
        }
        if (limitEntity == null) {
            updateLimit()
        }
    }

    /**
     * Runs the query on the IO scheduler and handles it on the main thread. Responses with null
     * data are filtered out, so neither the list nor the empty state changes for them. The spinner
     * is cleared both by doFinally and by each handler.
     */
    private fun loadDataFromSetting() {
        val deviceId = mDid
        if (deviceId != null) {
            mFaceRepository.queryDeviceFaceInfo(deviceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it.data != null }
                .doFinally { binding.refreshLayout.isRefreshing = false }
                .autoDispose(mScopeProvider)
                .subscribe({
                    binding.refreshLayout.isRefreshing = false
                    if (it.isSuccess or it.isEmpty) {
                        updateFaceInfoList(it.data)
                        showEmptyUIFromDevice(it.isEmpty)
                    }
                }, {
                    binding.refreshLayout.isRefreshing = false
                    it.printStackTrace()
                })
        }
    }

    private fun loadDataFromHome() {
        // Throws IllegalArgumentException if mHomeIdLiveData has not delivered a home id yet.
        val homeId = requireNotNull(this.mHomeId) { "homeId is null" }
        mFaceRepository.queryUserFaceList(homeId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .filter { it.data != null }
            .doFinally { binding.refreshLayout.isRefreshing = false }
            .autoDispose(mScopeProvider)
            .subscribe({
                binding.refreshLayout.isRefreshing = false
                if (it.isSuccess or it.isEmpty) {
                    updateFaceInfoList(it.data)
                    showEmptyUIFromHome(it.isEmpty)
                }
            }, {
                binding.refreshLayout.isRefreshing = false
                it.printStackTrace()
            })
    }

    /**
     * Refreshes the counts before the rows. The automatic edit mode from the route arguments is
     * tried only once, and only if the current tab has faces.
     */
    private fun updateFaceInfoList(list: List<FaceInfo>) {
        this.noNameItems.clear()
        this.hasNameItems.clear()

        for (it in list) {
            when (it.type) {
                1 -> this.hasNameItems.add(it)
                0 -> this.noNameItems.add(it)
            }
        }

        updateCountTextView()
        updateAdapterByListType()

        if (this.mFirstInEditMode) {
            if (currentListType == ListType.NoName && noNameItems.isNotEmpty()) {
                setEditMode(true)
            } else if (currentListType == ListType.HasName && hasNameItems.isNotEmpty()) {
                setEditMode(true)
            }
            this.mFirstInEditMode = false
            // Written back to the arguments so that a later injection from the same bundle reads
            // false.
            arguments?.putBoolean(EXTRA_EDIT_MODE, false)
        }
    }

    private fun updateAdapterByListType() {
        when (currentListType) {
            ListType.HasName -> updateAdapter(this.hasNameItems)
            ListType.NoName -> updateAdapter(this.noNameItems)
        }
    }

    /**
     * Builds the rows for the given list. Unnamed faces each become a single-face group, added
     * first. Named faces are then appended as one group per name, in the order each name first
     * appears. For example, named faces Ann, Bo, Ann give two rows: Ann with two faces and Bo with
     * one.
     */
    private fun updateAdapter(list: List<FaceInfo>) {
        val binding = binding
        this.nameMap.clear()
        this.showItems.clear()

        // Named faces are grouped by name, unnamed faces each get their own item
        list.forEach { faceInfo ->
            if (faceInfo.type != 0) {
                val faceInfoGroup = this.nameMap[faceInfo.faceName] ?: FaceInfoGroup().also { group ->
                    this.nameMap[faceInfo.faceName] = group
                }
                faceInfoGroup.faceInfoList.add(faceInfo)
            } else {
                val singleGroup = FaceInfoGroup().apply {
                    this.faceInfoList.add(faceInfo)
                }
                this.showItems.add(ItemEntity(singleGroup, 0))
            }
        }

        this.nameMap.values.forEach { faceInfoGroup ->
            this.showItems.add(ItemEntity(faceInfoGroup, 0))
        }

        // The adapter receives a copy of showItems, because showItems itself is cleared and
        // rebuilt on the next call.
        this.mAdapter?.setDiffNewData(ArrayList(showItems))
        updateDeleteLayout()
        binding.llEmpty.visibility = if (showItems.isEmpty()) View.VISIBLE else View.GONE
        updateTopLimitHint()
        // An empty tab hides the edit button and forces edit mode off.
        if (showItems.isEmpty()) {
            binding.tvEdit.visibility = View.GONE
            setEditMode(false)
        } else {
            binding.tvEdit.visibility = View.VISIBLE
        }
    }

    /**
     * Restyles both tab labels and bolds the active one. The add-face tips show only on the named
     * tab. The adapter is rebuilt only when the tab actually changes.
     */
    private fun setCurrentListType(type: ListType) {
        val changed = this.currentListType != type
        this.currentListType = type

        binding.run {
            tvHasName.setTypeface(null, 0)
            tvHasName.setTextColor(resources.getColor(R.color.lm_face_manager_list_type_text_color))
            tvNoName.setTypeface(null, 0)
            tvNoName.setTextColor(resources.getColor(R.color.lm_face_manager_list_type_text_color))

            when (currentListType) {
                ListType.HasName -> {
                    tvHasName.setTypeface(null, Typeface.BOLD)
                    tvHasName.setTextColor(resources.getColor(android.R.color.black))
                }
                ListType.NoName -> {
                    tvNoName.setTypeface(null, Typeface.BOLD)
                    tvNoName.setTextColor(resources.getColor(android.R.color.black))
                }
            }

            tvAddFaceTips.visibility = if (currentListType == ListType.HasName) View.VISIBLE else View.GONE
        }

        updateTopLimitHint()
        if (changed) updateAdapterByListType()
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountTextView() {
        val binding = binding
        val fromDeviceSetting = faceShareVM.isFromDeviceSetting()

        // In device-settings mode the tabs exist only for the models checked below. For every
        // other model both tab labels are hidden and their counts are not written.
        if (fromDeviceSetting) {
            val supportsNameTabs = CameraConfig.isG4Camera(mModel) ||
                CameraConfig.isG5Camera(mModel) ||
                CameraConfig.isG350Camera(mModel) ||
                CameraConfig.isG4ProCamera(mModel) ||
                CameraConfig.isG400Camera(mModel)
            if (!supportsNameTabs) {
                binding.tvHasName.visibility = View.GONE
                binding.tvNoName.visibility = View.GONE
                return
            }
        }

        // The tabs are hidden only when both lists are empty. Each label reads as its string
        // resource, then ": ", then the count, for example with 3 at the end.
        val isEmpty = hasNameItems.isEmpty() && noNameItems.isEmpty()
        binding.tvHasName.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        binding.tvNoName.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        binding.tvHasName.text = getString(R.string.lm_face_manager_named_count_text) + ": " + hasNameItems.size
        binding.tvNoName.text = getString(R.string.lm_face_manager_unnamed_count_text) + ": " + noNameItems.size
    }

    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        binding.refreshLayout.isRefreshing = true
        loadData()
    }

    /**
     * Polls the device for a single face. A failed, non-empty result closes the upload dialog. If
     * the face is found and isImport is true, the list reloads, the dialog closes and the handler
     * stops. Otherwise, when isTimeout is set, a timeout toast is shown and the dialog closes.
     */
    private fun checkImportData(faceId: Long, isTimeout: Boolean) {
        mFaceRepository.queryDeviceFaceInfo(mDid!!)
            .filter { it.data != null }
            .autoDispose(mScopeProvider)
            .subscribe({ result ->
                if (!result.isSuccess && !result.isEmpty) {
                    mUploadDialog?.dismiss()
                } else {
                    for (faceInfo in result.data) {
                        if (faceInfo.faceId == faceId && faceInfo.isImport()) {
                            loadData()
                            mUploadDialog?.dismiss()
                            return@subscribe
                        }
                    }
                }

                if (isTimeout) {
                    Toast.makeText(requireActivity(), getString(R.string.lm_face_manager_time_out), Toast.LENGTH_SHORT)
                        .apply { show() }
                    mUploadDialog?.dismiss()
                }
            }, {
                it.printStackTrace()
                if (isTimeout) mUploadDialog?.dismiss()
            })
    }

    /**
     * Polls the device for a batch of faces. The check passes only when every face in the list is
     * among the imported ids; an empty list passes at once. For example, ids 1 and 2 with only 1
     * imported keep waiting until the timeout call.
     */
    internal fun checkImportDataByList(list: List<FaceInfo>, isTimeout: Boolean) {
        mFaceRepository.queryDeviceFaceInfo(mDid!!)
            .filter { it.data != null }
            .autoDispose(mScopeProvider)
            .subscribe({ result ->
                if (result.isSuccess or result.isEmpty) {
                    val importedIds = result.data.filter { it.isImport() }.map { it.faceId }
                    if (list.all { it.faceId in importedIds }) {
                        loadData()
                        mUploadDialog?.dismiss()
                        return@subscribe
                    }
                }

                if (isTimeout) {
                    mUploadDialog?.dismiss()
                    Toast.makeText(requireActivity(), getString(R.string.lm_face_manager_time_out), Toast.LENGTH_SHORT).apply { show() }
                }
            }, {
                it.printStackTrace()
                if (isTimeout) mUploadDialog?.dismiss()
            })
    }

    /**
     * A successful response is stored even when its data is null; in that case loadData will fetch
     * the limit again next time.
     */
    private fun updateLimit() {
        val deviceId = mDid
        if (deviceId != null) {
            mFaceRepository.getFaceLimit(deviceId).autoDispose(mScopeProvider).subscribe {
                if (it.isSuccess) setLimitEntity(it.data)
            }
        }
    }

    private fun setLimitEntity(limitEntity: LimitEntity?) {
        this.limitEntity = limitEntity
        updateTopLimitHint()
    }

    /**
     * Leaving edit mode clears every selection. Each change also toggles the add views, the delete
     * bar and the adapter's select mode, and the edit button reads "save" while editing.
     */
    private fun setEditMode(b: Boolean) {
        this.isEditMode = b
        if (b) {
            binding.tvEdit.setText(R.string.lm_face_manager_save)
        } else {
            binding.tvEdit.setText(R.string.lm_face_manager_edit)
            showItems.forEach { it.isSelected = false }
            mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
        }

        updateAddView()
        updateDeleteLayout()
        binding.layoutDelete.visibility = if (isEditMode) View.VISIBLE else View.GONE
        mAdapter?.notifyChangeToSelectMode(isEditMode)
    }

    private fun updateAddView() {
        val binding = binding
        if (faceShareVM.isFromDeviceSetting()) {
            binding.tvAddAndImport.visibility = if (isEditMode) View.GONE else View.VISIBLE
        } else {
            binding.addFace.visibility = if (isEditMode) View.GONE else View.VISIBLE
        }
    }

    /**
     * Confirming closes any open slide menu and dismisses the dialog while allowing state loss. It
     * removes the faces from the device only when isLocal is true.
     */
    private fun showDeleteDialog(isLocal: Boolean, faceInfos: List<FaceInfo>) {
        val dialog = SecondaryConfirmationDialog().setContentInfo(getString(R.string.lm_face_manager_delete_title_remove_local_desc))
            .setConfirmClickListener(getString(R.string.lm_face_manager_arm_confirm), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, s: String?) {
                    binding.rvFace.closeMenu()
                    dialog.dismissAllowingStateLoss()
                    if (isLocal) {
                        val faceIds = faceInfos.map { it.faceId }.toLongArray()
                        removeDeviceFace(*faceIds)
                    }
                }
            })
        DialogUtils.INSTANCE.showDialog(dialog, this, true, 5)
        dialog.show(childFragmentManager, "import_face")
    }

    private fun queryFaceRelationDevice(faceInfo: FaceInfo) {
        faceManagerVM.queryFaceRelationDevice(faceInfo.faceId)
    }

    /**
     * A null device id is sent as an empty string. The outcome comes back through
     * removeFaceFromDeviceResult.
     */
    private fun removeDeviceFace(vararg faceIds: Long) {
        faceManagerVM.removeFaceFromDevice(mDid ?: "", *faceIds)
    }

    private fun removeRemoteFace(vararg faceIds: Long) {
        faceManagerVM.removeFaceFromServer(*faceIds)
    }

    /**
     * One upload dialog instance is reused. The countdown starts in a post, after the show
     * transaction has been queued. When the countdown ends, checkImportDataByList runs with
     * isTimeout set to true.
     */
    internal fun showCountDownQueryDialog(list: List<FaceInfo>) {
        if (mUploadDialog == null) {
            mUploadDialog = UploadDialog.newInstance(getString(R.string.lm_face_manager_importing))
        }
        DialogUtils.INSTANCE.compatPadDialog(mUploadDialog!!, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        mUploadDialog?.show(childFragmentManager, "check_sync_state_dialog")
        post {
            mUploadDialog?.startCountdown(COUNT_DOWN_SEC) {
                checkImportDataByList(list, true)
            }
        }
    }

    /**
     * A single-button notice shown at the bottom. The last one shown is kept in warningDialog.
     */
    private fun showWarningDialog(msg: String) {
        val dialog = SecondaryConfirmationDialog().setContentInfo(msg)
            .setUIType(1002)
            .setConfirmClickListener(getApp().getString(R.string.lm_face_manager_know),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, s: String?) {
                        dialog.dismiss()
                    }
                })
        DialogUtils.INSTANCE.compatPadDialog(dialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        warningDialog = dialog
        dialog.show(parentFragmentManager, "second_confirm")
    }

    /**
     * Created once and reused. Its confirm button switches to the named tab and toggles edit mode
     * so that faces can be removed there.
     */
    private fun showCenterWarningDialog(msg: String, resId: Int) {
        if (centerWarningDialog == null) {
            centerWarningDialog = ConfirmDialog.newInstance(msg, resId)
                .setConfirmClickListener(getApp().getString(R.string.lm_face_manager_import_account_do_import)) {
                    setCurrentListType(ListType.HasName)
                    setEditMode(!isEditMode)
                    centerWarningDialog?.dismiss()
                }
                .setCancelClickListener(getApp().getString(R.string.lm_face_manager_save)) {
                    centerWarningDialog?.dismiss()
                }
        }
        centerWarningDialog?.show(parentFragmentManager, "confirm")
    }

    /**
     * In device-settings mode the add button is hidden in both cases. Only the empty state hides
     * the right toolbar button and shows the empty text.
     */
    private fun showEmptyUIFromDevice(z: Boolean) {
        if (z) {
            tvToolbarRight?.visibility = View.GONE
            binding.addFace.visibility = View.GONE
            showEmpty()
            mUiState?.setEmptyText(getString(R.string.lm_face_manager_empty_manger_device_tips))
            return
        }
        binding.addFace.visibility = View.GONE
        showSuccess()
        tvToolbarRight?.visibility = View.VISIBLE
    }

    /**
     * Returns either the setEmptyText result or Unit; the callers ignore the returned value.
     */
    private fun showEmptyUIFromHome(z: Boolean): Any? {
        val binding = binding
        if (z) {
            tvToolbarRight?.visibility = View.GONE
            binding.tvEdit.visibility = View.GONE
            showEmpty()
            binding.ivSync.visibility = View.GONE
            return mUiState?.setEmptyText(getString(R.string.lm_face_manager_empty_no_face_tips))
        }
        showSuccess()
        tvToolbarRight?.visibility = View.VISIBLE
        binding.addFace.visibility = View.VISIBLE
        binding.ivSync.visibility = View.VISIBLE
        return Unit
    }

    /**
     * Shared by the add button: from device settings it opens the sync page, otherwise it starts
     * the add flow.
     */
    internal fun processTitleRightLogic() {
        binding.rvFace.closeMenu()
        if (faceShareVM.isFromDeviceSetting()) goSyncPage() else goAddFace()
    }

    /**
     * Sets select-all when every row is selected and enables delete when any row is. With no rows,
     * select-all ends up checked and delete disabled. The guard flag is set around the checkbox
     * write.
     */
    private fun updateDeleteLayout() {
        val binding = binding
        this.isCheckedChanging = true
        var isAllSelected = true
        var hasSelected = false

        showItems.forEach {
            if (it.isSelected) hasSelected = true else isAllSelected = false
        }
        binding.cbSelectAll.isChecked = isAllSelected
        binding.tvDelete.isEnabled = hasSelected
        this.isCheckedChanging = false
    }

    private val onItemClickListener = View.OnClickListener {
        CommonUtils.isDoubleClick(this)
    }

    /**
     * Stores the face so that the relation-device result can find it later. The delete dialog is
     * offered only in device-settings mode.
     */
    private val onSlideItemClickListener = object : FaceManagerItemBinder.OnSlideItemClickListener {
        override fun onDelete(i: Int, faceInfo: FaceInfo) {
            deletePosition = i
            deleteFace = faceInfo
            if (faceShareVM.isFromDeviceSetting()) {
                val list = listOf(faceInfo)
                showDeleteDialog(true, list)
            }
        }
    }

    enum class ListType { HasName, NoName }

    companion object {
        const val ACTION_ADD_FACE = 0
        const val ACTION_SYNC_FACE = 1

        const val EXTRA_DEVICEID = "device_id"
        const val EXTRA_HOMEID = "homeId"
        const val EXTRA_MODEL = "model"
        const val EXTRA_TAB_INDEX = "tab_index"
        const val EXTRA_JUMP_SOURCE = "jump_source"

        const val FROM_DEVICE_SETTING = 1
        const val FROM_USER_CENTER = 2

        /**
         * The upload countdown length in seconds.
         */
        const val COUNT_DOWN_SEC = 30L
        const val EXTRA_EDIT_MODE = "edit_mode"
    }
}
