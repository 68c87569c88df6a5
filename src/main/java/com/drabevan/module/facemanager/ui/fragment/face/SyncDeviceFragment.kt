/*
 * Drives a step-by-step screen that either syncs picked faces to a chosen device or imports faces
 * into the device given by mDid, with mJumpSource choosing the mode. In sync mode the user picks
 * faces (step 1), then a device (step 2). The view model's filterSyncedFace result then starts
 * startSyncDevice, which moves to step 3 and polls with checkState. In import mode the face list
 * comes from canBeDeliveredFace, and the button runs startImport, then checkImportResult. Both
 * polls count a progress bar down once a second and query the device every sixth tick, leaving for
 * the status page once every picked face is done or, as a failure, when the count reaches zero.
 * showItems is the single adapter list, swapped between faces and devices, while mCurrentStep,
 * isSyncing and showNetError steer the back key and network events.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.progress.RoundProgressBar
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.binder.DeviceItemBinder
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.drabevan.module.facemanager.ui.binder.SyncFaceItemBinder
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import com.drabevan.module.facemanager.viewmodel.SyncDeviceViewModel
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.yokeyword.fragmentation.ISupportFragment

/**
 * 同步/添加人脸
 **/
@Route(path = "/lm_face/SyncDeviceFragment")
class SyncDeviceFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Handle of the running one-second poll; unRegister disposes and clears it, and checkState
     * calls it first so a new countdown replaces an old one.
     */
    var disposable: Disposable? = null

    /**
     * Set while a poll counts down; onBackPressedSupport swallows back presses while it is true.
     */
    @Volatile
    private var isSyncing = false

    private var mAdapter: MultiTypeAdapter? = null

    /**
     * Filled by ARouter injection in onCreate from the "device_id" argument; it is the target
     * device in import mode and the preset selection in sync mode.
     */
    @Autowired(name = EXTRA_DEVICE_ID)
    @JvmField
    var mDid: String? = null

    private var mFaceItemBinder: SyncFaceItemBinder? = null

    var mHomeId: String? = null
    /**
     * True after a network-lost event has shown the error page; back presses then go straight to
     * the default handling.
     */
    private var showNetError = false

    /**
     * These lazy lookups must first be read after onViewCreated, because a null view makes the
     * cast throw.
     */
    private val mNextStep: TextView by lazy { view?.findViewById<View>(R.id.tv_next_step) as TextView }
    private val mSyncTips: TextView by lazy { view?.findViewById<View>(R.id.tv_sync_tips) as TextView }
    private val mCurStepView: ImageView by lazy { view?.findViewById<View>(R.id.cur_step) as ImageView }
    private val mSyncContainer: LinearLayout by lazy { view?.findViewById<View>(R.id.layout_sync_container) as LinearLayout }
    private val mSyncWaiting: LinearLayout by lazy { view?.findViewById<View>(R.id.layout_sync_waiting) as LinearLayout }
    private val mSyncProgress: RoundProgressBar by lazy { view?.findViewById<View>(R.id.sync_progress) as RoundProgressBar }
    private val mRecyclerView: RecyclerView by lazy { view?.findViewById<View>(R.id.recycler_view) as RecyclerView }

    /**
     * Device picked in step 2; init copies mDid here, so a preset device keeps the start button
     * enabled on the device page.
     */
    private var mSelectDeviceId: String? = ""
    /**
     * Full face list for step 1; each entry keeps its selectState while showItems swaps between
     * pages.
     */
    private var mFaceLists: ArrayList<FaceInfo> = ArrayList()
    /**
     * Supported devices shown in step 2, filled by querySupportDevices.
     */
    private var mDeviceFaces: ArrayList<FaceDeviceInfo> = ArrayList()
    /**
     * Faces picked for the current run, filled by getFaceIds and matched by id against the
     * device's replies.
     */
    private var mSelectFaceList: ArrayList<FaceInfo> = ArrayList()
    /**
     * Backing list of the adapter; showFacePage and showDevicePage replace its content, so one
     * RecyclerView shows both pages.
     */
    private var showItems: Items = Items()
    /**
     * 1 is picking faces, 2 is picking a device in sync mode or importing in import mode, and 3 is
     * syncing.
     */
    private var mCurrentStep = 1

    /**
     * Shared with the host activity, which also supplies mHomeId through mHomeIdLiveData.
     */
    private val mFaceViewModel: FaceViewModel by activityViewModels()
    private val mFaceRepository by lazy { FaceRepository() }
    private val syncDeviceVM by viewModels<SyncDeviceViewModel>()

    /**
     * Defaults to FROM_SYNC_DEVICE when the argument is absent; it chooses labels, data loading
     * and the button handler.
     */
    @Autowired(name = EXTRA_JUMP_SOURCE)
    @JvmField
    var mJumpSource: Int? = FROM_SYNC_DEVICE

    /** #region ======================== 设备项点击监听 ===================================== */
    private val onItemClickListener = View.OnClickListener { view ->
        val isEnable: Boolean
        // Rows carry their bean in the view tag: face rows toggle multi-select, and device rows
        // act as a single choice.
        when (val data = view.getTag()) {
            is FaceInfo -> {
                data.selectState = !data.selectState
                mAdapter?.notifyDataSetChanged()
                isEnable = isExistSelectItem()
            }
            is FaceDeviceInfo -> {
                // Devices with state 0 cannot be picked; the early return also leaves the button
                // state untouched.
                if (data.state == 0) return@OnClickListener
                mSelectDeviceId = data.did
                // Every device is unchecked first, so the toggle below always lands on true and
                // exactly one device shows as checked.
                resetDeviceListState()
                data.isChecked = !data.isChecked
                mAdapter?.notifyDataSetChanged()
                isEnable = !TextUtils.isEmpty(mSelectDeviceId)
            }
            else -> {
                isEnable = false
            }
        }
        // The button is enabled only while at least one face is selected or a device id is held.
        updateNextBtnUI(isEnable)
    }
    /** #endregion */

    override fun getResLayoutId(): Int {
        return R.layout.facemanager_fragment_sync_device
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSuccess()
        init()
        initView()
        initListener()
    }

    /** #region ======================== 初始化数据 ===================================== */
    /** 初始化数据 */
    private fun init() {
        mSelectDeviceId = mDid
    }
    /** #endregion */

    /** #region ======================== 初始化View ===================================== */
    /** 初始化View */
    private fun initView() {
        mAdapter = MultiTypeAdapter(showItems)
        // Import mode passes true to the face binder; both binders share onItemClickListener.
        mFaceItemBinder = SyncFaceItemBinder(mJumpSource == FROM_IMPORT_FACE, onItemClickListener)
        mAdapter?.register(FaceDeviceInfo::class.java, DeviceItemBinder(onItemClickListener))
        mAdapter?.register(FaceInfo::class.java, mFaceItemBinder!!)
        mRecyclerView.layoutManager = LinearLayoutManager(_mActivity)
        mRecyclerView.adapter = mAdapter

        if (mJumpSource != FROM_IMPORT_FACE) {
            findViewByIdCached(this, R.id.tv_sync_result_tips, TextView::class.java)!!.setText(R.string.face_manager_sync_result_tips)
        } else {
            mNextStep.setText(R.string.face_manager_next)
            mSyncTips.setText(R.string.face_manager_import_face_tips)
            mCurStepView.setImageResource(R.drawable.facemanager_sync_two)
            findViewByIdCached(this, R.id.tv_sync_result_tips, TextView::class.java)!!.setText(R.string.facemanager_import_result_tips)
        }

    }
    /** #endregion */

    /** #region ======================== View事件监听 ===================================== */
    /** View事件监听 */
    private fun initListener() {
        // One button serves every step; the mode picks the handler, which then branches on
        // mCurrentStep.
        mNextStep.clickWithFilter {
            if (mJumpSource == FROM_IMPORT_FACE) {
                processImportListener()
            } else {
                processSyncListener()
            }
        }

    }

    private fun processSyncListener() {
        when (mCurrentStep) {
            1 -> {
                // In step 1 a toast blocks the move to the device page when no face is selected.
                val selectItems = judgeIsSelect()
                if (selectItems == 0) {
                    val activity = requireActivity()
                    Toast.makeText(activity, "你当前未选取具体的人脸", Toast.LENGTH_SHORT).show()
                    return
                }
                showDevicePage()
            }
            2 -> {
                if (mSelectDeviceId.isNullOrEmpty()) {
                    val activity = requireActivity()
                    Toast.makeText(activity, "您当前未选择具体的设备", Toast.LENGTH_SHORT).show()
                    return
                }

                // getFaceIds also appends the picked faces to mSelectFaceList; the observer on
                // filterSyncedFace in initObserver then starts the sync or shows the
                // already-synced dialog.
                val selectFaceIds = getFaceIds()
                syncDeviceVM.updateSyncedFace(selectFaceIds)
                syncDeviceVM.queryDeviceFaceInfo(mSelectDeviceId)
            }

            // Step 3 repeats the step 2 request.
            3 -> {
                val selectFaceIds = getFaceIds()
                syncDeviceVM.updateSyncedFace(selectFaceIds)
                syncDeviceVM.queryDeviceFaceInfo(mSelectDeviceId)
            }
        }
    }

    private fun processImportListener() {
        // Only a press in step 1 starts an import; step 2 then holds until the result page is
        // shown or the step is reset to 1.
        if (mCurrentStep == 1) {
            mCurrentStep = 2
            startImport()
        }
    }
    /** #endregion */

    /** #region ======================== 加载数据 ===================================== */
    /** 加载数据 */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        // Data loads after the enter animation ends rather than in onViewCreated.
        super.onEnterAnimationEnd(savedInstanceState)
        loadData()
    }

    private fun loadData() {
        if (mJumpSource != FROM_IMPORT_FACE) {
            loadSyncData()
        } else {
            // A null mDid is passed as an empty string.
            loadImportData(mDid.orEmpty())
        }
    }

    /**
     * 加载导入数据
     */
    private fun loadImportData(lockId: String) {
        // The result arrives through canBeDeliveredFace, observed in initObserver.
        syncDeviceVM.queryCanBeDeliveredFace(lockId)
    }

    /** 加载数据 */
    private fun loadSyncData() {
        val faceInfosFlowable = mFaceViewModel.queryUserFaceList(mHomeId)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))

        faceInfosFlowable.subscribe({
            // Both success and empty replace the face list; `or` is a non-short-circuit boolean
            // or.
            if (it.isSuccess() or it.isEmpty()) {
                mFaceLists.clear()
                mFaceLists.addAll(it.data)
                // Appended without clearing, since showItems is still empty when the face page
                // first loads.
                showItems.addAll(it.data)
                mAdapter?.notifyDataSetChanged()
            }
        }, { it.printStackTrace() })

        // The device list loads only if mHomeId, set from mHomeIdLiveData, is already known here.
        mHomeId?.let {
            val supportFlowable = mFaceViewModel.querySupportDevices(it)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(mScopeProvider))

            supportFlowable.subscribe({
                if (it.isSuccess() or it.isEmpty()) {
                    mDeviceFaces.clear()
                    mDeviceFaces.addAll(it.data)
                }
            }, { it.printStackTrace() })
        }
    }
    /** #endregion */

    /** #region ======================== 页面跳转 ===================================== */
    /** 跳转到结果页面 */
    private fun jumpStatusPage(jumpSource: Int = FROM_SYNC_DEVICE, statusResult: Int = 0) {
        // Stops any running poll so no tick fires after leaving.
        unRegister()
        val postcard = ARouter.getInstance().build("/lm_face/FaceStatusFragment")
        postcard.withInt("status_result", statusResult)
        postcard.withInt(EXTRA_JUMP_SOURCE, jumpSource)
        Logs.d("jump status page $statusResult ${mSelectFaceList.toJson()} $mSelectDeviceId")
        // statusResult 0 means every picked face finished; on any other value the picked faces and
        // device id are sent along. startWithPop then replaces this fragment.
        if (statusResult != 0) {
            postcard.withSerializable("face_list", mSelectFaceList)
            postcard.withString("deviceId", mSelectDeviceId!!)
        }

        (postcard.navigation() as ISupportFragment).also {
            startWithPop(it)
        }
    }
    /** #endregion */

    private fun isExistSelectItem(): Boolean {
        return mFaceLists.firstOrNull { it.selectState } != null
    }

    private fun updateNextBtnUI(enable: Boolean) {
        mNextStep.isEnabled = enable
        // A disabled button is dimmed to 30% opacity.
        mNextStep.alpha = if (enable) 1f else 0.3f
    }

    /**
     * Returns the ids of selected faces in list order and also appends each face to
     * mSelectFaceList, so callers clear that list first when they want only this run; with A and C
     * selected out of A, B, C it returns [A.faceId, C.faceId].
     */
    private fun getFaceIds(): List<Long> {
        return mutableListOf<Long>().apply {
            for (index in 0 until mFaceLists.size) {
                if (mFaceLists[index].selectState) {
                    mSelectFaceList.add(mFaceLists[index])
                    add(mFaceLists[index].faceId)
                }

            }
        }
    }

    /**
     * Returns to step 1 with the bar refilled; runs on retry and when the network comes back.
     */
    private fun resetUI() {
        isSyncing = false
        mCurrentStep = 1
        // 30 is the countdown length in ticks; at one tick per second a poll starting here lasts
        // about 30 seconds.
        mSyncProgress.progress = 30
        mSyncWaiting.visibility = View.GONE
        mSyncContainer.visibility = View.VISIBLE
        showFacePage()
    }

    /**
     * Counts selected faces; a count of 0 keeps step 1 from advancing.
     */
    private fun judgeIsSelect(): Int {
        var count = 0
        for (index in 0 until mFaceLists.size) {
            if (mFaceLists[index].selectState) {
                count += 1
            }
        }
        return count
    }

    private fun showFacePage() {
        showSuccess()
        mSyncWaiting.visibility = View.GONE
        // Import mode keeps the step-two image on its face page.
        mCurStepView.setImageResource(if (mJumpSource != FROM_IMPORT_FACE) R.drawable.facemanager_sync_one  else R.drawable.facemanager_sync_two )
        mCurrentStep = 1
        showItems.clear()
        showItems.addAll(mFaceLists)

        mAdapter?.notifyDataSetChanged()
        mNextStep.text = getString(if (mJumpSource != FROM_IMPORT_FACE) R.string.next else R.string.face_manager_next)
        mSyncTips.text = getString(if (mJumpSource != FROM_IMPORT_FACE) R.string.face_manager_sync_step_one else R.string.face_manager_import_face_tips)
        // Button state follows the selections kept in mFaceLists.
        updateNextBtnUI(isExistSelectItem())
    }

    private fun showDevicePage() {
        showSuccess()
        mCurStepView.setImageResource(R.drawable.facemanager_sync_one_two)
        mCurrentStep = 2
        showItems.clear()
        // This is empty when mHomeId was null at load time, since the device query is then
        // skipped.
        showItems.addAll(mDeviceFaces)

        mAdapter?.notifyDataSetChanged()
        mNextStep.text = getString(R.string.face_manager_start)
        mSyncTips.text = getString(R.string.face_manager_sync_device)
        // Enabled at once when a device id is already held, for example one passed in as mDid.
        updateNextBtnUI(!TextUtils.isEmpty(mSelectDeviceId))
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    private fun showSyncedDialog() {
        // Shown when filterSyncedFace delivers an empty list; its confirm button only closes it.
        SecondaryConfirmationDialog()
                .setUIType(1002)
                .setContentInfo(getString(R.string.face_manager_sync_no_result_tips))
                .setConfirmClickListener(getString(R.string.face_manager_try_again), object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, source: String?) {
                        dialog.dismissAllowingStateLoss()
                    }
                }).show(childFragmentManager, "synced_face")
    }

    /**
     * 开始导入
     */
    private fun startImport() {
        // With a null mDid only the image changes and no request is sent.
        mCurStepView.setImageResource(R.drawable.facemanager_sync_imports)
        mDid?.let {
            // 重新收集本次选中的人脸，避免重试时重复累加
            mSelectFaceList.clear()
            val importFlowable = mFaceRepository.addDeviceFace(it, getFaceIds().toTypedArray())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { response -> !response.isLoading }
                .`as`(AutoDispose.autoDisposable(mScopeProvider))

            importFlowable.subscribe({ apiResponse ->
                if (apiResponse.isSuccess()) {
                    mSyncContainer.visibility = View.GONE
                    mSyncWaiting.visibility = View.VISIBLE
                    // On success the waiting view replaces the list and polling starts; on error
                    // the step goes back to 1 so the button works again.
                    checkImportResult()
                } else if (apiResponse.isError) {
                    mCurrentStep = 1
                }
            }, {
                mCurrentStep = 1
                it.printStackTrace()
            })
        }
    }

    /**
     * 检查导入数据
     */
    private fun checkImportData(isJump: Boolean) {
        // Counts device entries that match a picked face by id and report isImport. All matched
        // leads to the success page, otherwise only the final call (isJump) shows failure; with 3
        // picked and 2 imported, interim calls do nothing and the last one sends -1.
        val deviceFaceInfoFlowable = mFaceRepository.queryDeviceFaceInfo(mDid!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { response -> !response.isLoading }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
        deviceFaceInfoFlowable.subscribe({ apiResponse ->
            if (apiResponse.isSuccess or apiResponse.isEmpty) {
                val selectCount = mSelectFaceList.size
                val hasImportFaceCount = apiResponse.data.count {
                    mSelectFaceList.any { face -> face.faceId == it.faceId } && it.isImport()
                }
                if (hasImportFaceCount == selectCount) {
                    jumpStatusPage(3, 0)
                } else if (isJump) {
                    jumpStatusPage(3, -1)
                }
            } else if (apiResponse.isError) {
                // An error response clears isSyncing, so back presses work again.
                isSyncing = false
            }
        }, {
            isSyncing = false
            it.printStackTrace()
        })
    }

    /**
     * 校验导入结果
     */
    private fun checkImportResult() {
        // Each second an interim check runs when the bar is a multiple of 6, then the bar drops by
        // one; at zero the poll stops and a final check decides.
        isSyncing = true
        disposable = Flowable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // The check runs before the decrement in subscribe, so starting from 30 the
                // interim queries fire at 30, 24, 18, 12 and 6.
                if (mSyncProgress.getProgress() % 6 == 0) {
                    checkImportData(false)
                }
                Flowable.just(it)
            }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                if (mSyncProgress.getProgress() > 0) {
                    mSyncProgress.setProgress(mSyncProgress.getProgress() - 1)
                }
                // The final call passes isJump, so it always navigates, with success or failure.
                if (mSyncProgress.getProgress() <= 0) {
                    isSyncing = false
                    unRegister()
                    checkImportData(true)
                }
            }, {
                isSyncing = false
                it.printStackTrace()
            })
    }

    /**
     * 开始同步设备
     */
    private fun startSyncDevice(list: List<Long>) {
        // Rebuilds mSelectFaceList from the current selection for the result checks; the ids sent
        // are the filtered list passed in, not those returned here.
        mSelectFaceList.clear()
        getFaceIds()
        mCurStepView.setImageResource(R.drawable.facemanager_sync_three)
        // The !! needs a selected device, which step 2 checks before the request that leads here.
        val syncFlowable = mFaceViewModel.addDeviceFace(mSelectDeviceId!!, list.toTypedArray())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
        syncFlowable.subscribe({
            // Only success moves to step 3 and starts polling; other responses leave the screen on
            // step 2.
            if (it.isSuccess) {
                mSyncWaiting.visibility = View.VISIBLE
                mSyncContainer.visibility = View.GONE
                mCurrentStep = 3
                checkState()
            }
        }, {
            it.printStackTrace()
        })
    }

    /** #region ======================== 校验状态 ===================================== */
    /**
     * 校验状态
     */
    private fun checkState() {
        // Disposes any earlier poll, so only one countdown runs.
        unRegister()
        isSyncing = true
        disposable = Flowable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    if (mSyncProgress.getProgress() % 6 == 0) {
                        checkSyncState()
                    }
                    Flowable.just(it)
                }
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe({
                    if (mSyncProgress.getProgress() > 0) {
                        mSyncProgress.setProgress(mSyncProgress.getProgress() - 1)
                    }
                    if (mSyncProgress.getProgress() <= 0) {
                        isSyncing = false
                        unRegister()
                        checkSyncState(true)
                    }
                }, {
                    isSyncing = false
                    it.printStackTrace()
                })
    }
    /** #endregion */

    private fun checkSyncState(isJump: Boolean = false) {
        // Queries the faces stored on the selected device; an entry counts as synced when its id
        // is picked and isSuccess holds.
        mFaceViewModel.queryFaceListByDid(mSelectDeviceId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { response -> !response.isLoading }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                if (it.isSuccess or it.isEmpty) {
                    val selectCount = mSelectFaceList.size
                    // A null data list counts as 0 synced faces. Faces are matched by id: the
                    // device's copy differs from the picked one in its send state and tick.
                    val successQueryFaceCount = it.data?.count { info ->
                        mSelectFaceList.any { face -> face.faceId == info.faceId } && info.isSuccess()
                    } ?: 0

                    // A full match leads to the success page; a partial match navigates only on
                    // the final call, with -1.
                    if (successQueryFaceCount == selectCount) {
                        jumpStatusPage(FROM_SYNC_DEVICE, 0)
                    } else if (isJump) {
                        jumpStatusPage(FROM_SYNC_DEVICE, -1)
                    }
                } else if (it.isError) {
                    // An error response clears isSyncing, so back presses work again.
                    isSyncing = false
                }
            }, {
                isSyncing = false
                it.printStackTrace()
            })
    }

    /**
     * Disposes only a live handle; an already disposed one stays referenced.
     */
    private fun unRegister() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                disposable = null
            }
        }
    }

    /**
     * Back key order: the network error page gets default handling, a running poll swallows it,
     * step 2 returns to faces, step 3 (reachable only once isSyncing is false) drops the poll,
     * refills the bar and returns to the device page, and step 1 falls through.
     */
    override fun onBackPressedSupport(): Boolean {
        if (showNetError) {
            return super.onBackPressedSupport()
        }

        if (isSyncing) {
            return true
        }

        if (mCurrentStep == 2) {
            showFacePage()
            return true
        } else if (mCurrentStep == 3) {
            unRegister()
            mSyncProgress.progress = 30
            mSyncWaiting.visibility = View.GONE
            mSyncContainer.visibility = View.VISIBLE
            showDevicePage()
            return true
        }
        return super.onBackPressedSupport()
    }

    private fun resetDeviceListState() {
        // Only device entries currently in showItems are unchecked.
        showItems.forEach {
            if (it is FaceDeviceInfo) {
                it.isChecked = false
            }
        }
    }

    /**
     * Retrying from the network error page clears the flag and restarts at step 1.
     */
    override fun onRetry() {
        showNetError = false
        resetUI()
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        // loadSyncData reads mHomeId later, so its value must arrive before the enter animation
        // ends.
        mFaceViewModel.mHomeIdLiveData.observe(this, { mHomeId = it })
        LiveEventBus.get<Any>("network_status").observe(viewLifecycleOwner) {
            // Network events act only while a job is running, meaning import step 2 or sync step
            // 3; at other steps they are ignored.
            if (!(mJumpSource == FROM_IMPORT_FACE && mCurrentStep == 2) &&
                    !(mJumpSource == FROM_SYNC_DEVICE && mCurrentStep == 3)) {
                return@observe
            }
            unRegister()
            mSyncProgress.setProgress(30)
            // A false payload means the network was lost, so the error page is shown and the flag
            // is set; any other value resets to step 1.
            showNetError = if (it == false) {
                showNetError()
                true
            } else {
                resetUI()
                false
            }
        }

        if (mJumpSource != FROM_IMPORT_FACE) {
            // Sync mode starts the sync with the filtered face ids, or shows the dialog when none
            // remain.
            syncDeviceVM.filterSyncedFace.observe(viewLifecycleOwner) {
                if (it.isNullOrEmpty()) {
                    showSyncedDialog()
                } else {
                    startSyncDevice(it)
                }
            }
        } else {
            // Import mode replaces both the face list and the shown items with the faces that can
            // be delivered.
            syncDeviceVM.canBeDeliveredFace.handleResultWithDialog({
                showItems.clear()
                mFaceLists.clear()
                mFaceLists.addAll(it)
                showItems.addAll(it)
                mAdapter?.notifyDataSetChanged()
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection fills mJumpSource and mDid from the arguments before the title below is chosen
        // from mJumpSource.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        var title = getString(if (mJumpSource != FROM_IMPORT_FACE) R.string.facemanager_sync_face_title else R.string.facemanager_import_title)
        setTitle(title)
    }

    companion object {
        /**
         * These keys match the names read by the generated injector and passed to the status page.
         */
        const val EXTRA_DEVICE_ID = "device_id"
        const val EXTRA_JUMP_SOURCE = "jump_source"

        const val FROM_SYNC_DEVICE = 1
        const val FROM_IMPORT_FACE = 2
    }
}
