/*
 * Shows the outcome of syncing, removing or importing faces on one device, and lets the user retry
 * the faces that did not go through. Router-injected arguments pick the source and the starting
 * result. After the enter animation, a failed start queries the device's face list once, and
 * showErrorView splits it into a success group and a retry group held in mFailList; both are drawn
 * through a shared Items list. Retrying sends mFailList to addDeviceFace, then checkState polls
 * every six seconds until each retried face reports success or thirty ticks pass, when a final
 * query rebuilds the result.
 */
package com.drabevan.module.position.ui.fragment.face

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.SparseLongArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.commonui.dialog.WaitingDialogFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.binder.FaceItemBinder
import com.drabevan.module.position.binder.RemoveFaceBinder
import com.drabevan.module.position.binder.StatusItemBinder
import com.drabevan.module.position.model.bean.FaceDeviceInfo
import com.drabevan.module.position.model.bean.FaceInfo
import com.drabevan.module.position.viewmodel.FaceShareViewModel
import com.drabevan.module.position.viewmodel.FaceViewModel
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmField
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

@Route(path = "/position/FaceStatusFragment")
class FaceStatusFragment : BaseFragment() {

    /**
     * Device whose face list is queried and to which retries are sent; loadSyncDevice and
     * retrySync dereference it with !!, so it must be supplied by the time they run.
     */
    @JvmField
    @Autowired(name = EXTRA_DEVICEID)
    var mDeviceId: String? = null

    @JvmField
    @Autowired(name = EXTRA_FACEID)
    var mFaceId: Long? = null

    /**
     * Each view is looked up on first access and then cached, so the first use must come after the
     * view exists; onViewCreated is the earliest caller.
     */
    private val mConfirm by lazy { view?.findViewById<View>(R.id.continue_tv) as TextView }
    private val mCancel by lazy { view?.findViewById<View>(R.id.cancel) as TextView }
    private val mImportImage by lazy { view?.findViewById<View>(R.id.import_image) as ImageView }
    private val mImportDesc by lazy { view?.findViewById<View>(R.id.import_desc) as TextView }

    private val mRecyclerView by lazy { view?.findViewById<View>(R.id.recyclerView) as RecyclerView }
    private val mStatusSucContainer by lazy { view?.findViewById<View>(R.id.statusSucContainer) as RelativeLayout }
    private val mStatusFailContainer by lazy { view?.findViewById<View>(R.id.statusFailContainer) as LinearLayout }
    private val mStatusButton by lazy { view?.findViewById<View>(R.id.status_button) as TextView }

    private var mAdapter: MultiTypeAdapter? = null
    /**
     * The adapter is built on this same Items instance, so showErrorView edits it in place and
     * then calls notifyDataSetChanged instead of handing over a new list.
     */
    private var showItems = Items()
    private var mFaceItemBinder: FaceItemBinder? = null

    private var retryDialog: WaitingDialogFragment? = null

    /**
     * Faces offered for retry. showErrorView rebuilds it from faces not reported as successful,
     * retrySync sends its ids, and each silent poll is compared against it to decide when the
     * retry has finished.
     */
    private val mFailList: ArrayList<FaceInfo> = ArrayList<FaceInfo>()
    
    private val mFaceViewModel by viewModels<FaceViewModel>()
    private val faceShareVM: FaceShareViewModel by activityViewModels()


    private var mFaceIdList = ArrayList<Long>()

    /**
     * Chooses texts, binder setup and whether loadData queries; initView requires it to be
     * non-null. When the argument is absent it defaults to FROM_SYNC_DEVICE.
     */
    @JvmField
    @Autowired(name = EXTRA_JUMP_SOURCE)
    var mJumpSource: Int? = 1

    /**
     * Only STATUS_FAIL makes loadData query the device, and a completed silent poll switches it to
     * STATUS_SUCCESS.
     */
    @JvmField
    @Autowired(name = EXTRA_RESULT)
    var mStatusResult: Int? = 0

    /**
     * Faces this result concerns. Responses are trimmed to these, and any of them missing from a
     * response lands in the retry group; when null, every returned face is kept.
     */
    @JvmField
    @Autowired(name = EXTRA_FACELIST)
    var mFaceList: ArrayList<FaceInfo>? = arrayListOf()

    /**
     * Set when checkState starts a poll and cleared by unRegister; once it is null, loadSyncDevice
     * drops silent results.
     */
    var disposable: Disposable? = null

    companion object {
        // argument keys
        const val EXTRA_JUMP_SOURCE: String = "jump_source"
        const val EXTRA_FACELIST = "face_list"
        const val EXTRA_DEVICEID = "deviceId"
        const val EXTRA_FACEID = "faceId"
        const val EXTRA_RESULT = "status_result"

        // jump_source
        const val FROM_SYNC_DEVICE = 1
        const val FROM_REMOVE_FACE = 2
        const val FROM_IMPORT_FACE = 3

        // status result
        const val STATUS_SUCCESS = 0
        const val STATUS_FAIL = -1
        /**
         * Countdown of the retry dialog, in milliseconds.
         */
        const val MAX_TIME = 30000L
    }

    @SuppressLint("CheckResult")
    private fun checkState() {
        // Emits ticks 0, 1, 2, … at one-second spacing on the main thread. Ticks divisible by six
        // (0, 6, 12, 18, 24, 30) run a silent query, and its result can end the wait early through
        // showErrorView.
        disposable =
            Flowable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    if (it % 6 == 0L) {
                        Logs.d("load sync device $it")
                        loadSyncDevice(false)
                    }
                    Flowable.just(it)
                }
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe({
                    // At tick 30, about 31 s after the start, the poll is stopped first and a
                    // final query is shown. The silent query issued on that same tick is then
                    // discarded by loadSyncDevice, because disposable is already null.
                    if (it >= 30) {
                        unRegister()
                        loadSyncDevice(true)
                    }
                }, {
                    it.printStackTrace()
                })
    }

    private fun init() {
        mFaceList?.forEach {
            mFaceIdList.add(it.faceId)
        }
    }

    private fun initListener() {
        // Confirm retries the faces in mFailList, or closes the page when none remain.
        mConfirm.clickWithFilter {
            retrySync()
        }

        mCancel.clickWithFilter {
            // Both exits ask the activity-scoped view model to refresh face data before popping.
            faceShareVM.notifyRefreshFaceData()
            pop()
        }

        mStatusButton.clickWithFilter {
            faceShareVM.notifyRefreshFaceData()
            pop()
        }
    }

    private fun initLoading() {
        // A fresh non-cancelable dialog is built for each retry. It is dismissed when the poll
        // succeeds or on error code 7101; otherwise it counts down MAX_TIME.
        retryDialog = WaitingDialogFragment.Builder()
            .content(
                getString(
                    if (mJumpSource == FROM_SYNC_DEVICE) {
                        R.string.position_loading_sync_retry_sync
                    } else {
                        R.string.position_remove_face_retry_sync_loading
                    }
                )
            )
            .countDown(MAX_TIME)
            .cancelable(false)
            .width(R.dimen.dialog_width)
            .build()

        retryDialog?.show(childFragmentManager, "loading")
    }

    private fun initView() {
        mAdapter = MultiTypeAdapter(showItems)

        // Both binders get display model 2 and the jump source. String items, which showErrorView
        // uses as group headers, go to StatusItemBinder.
        mFaceItemBinder = FaceItemBinder(null, null).apply { setDisplayModel(2) }
        mFaceItemBinder?.setFromSource(mJumpSource!!)
        mAdapter?.register(FaceInfo::class.java, mFaceItemBinder!!)
        mAdapter?.register(String::class.java, StatusItemBinder())

        val deviceItemBinder = RemoveFaceBinder()
        deviceItemBinder.setDisplayModel(2)
        deviceItemBinder.setFromSource(mJumpSource!!)
        mAdapter?.register(FaceDeviceInfo::class.java, deviceItemBinder)

        mRecyclerView.layoutManager = LinearLayoutManager(_mActivity)
        mRecyclerView.adapter = mAdapter

        // Applies the argument-supplied result before any query returns.
        updateSyncResultView()
    }

    private fun loadData() {
        // Only a failing start loads device data; FROM_REMOVE_FACE shows just the texts set by
        // updateSyncResultView.
        if (mStatusResult == STATUS_FAIL) {
            when (mJumpSource) {
                FROM_SYNC_DEVICE -> {
                    loadSyncDevice(true)
                }
                FROM_REMOVE_FACE -> {
                }
                FROM_IMPORT_FACE -> {
                    loadSyncDevice(true)
                }
            }
        }
    }

    private fun loadSyncDevice(isShowResult: Boolean) {
        mFaceViewModel.queryFaceListByDid(mDeviceId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !it.isLoading }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({ faceDeviceInfos ->
                if ((faceDeviceInfos.isSuccess or faceDeviceInfos.isEmpty) && (isShowResult || disposable != null)) {
                    showErrorView(faceDeviceInfos, isShowResult)
                }
            }, {
                it.printStackTrace()
            })
    }


    private fun retrySync() {
        // An empty fail list means nothing to retry, so the page closes without a request.
        val newFaceList = mFailList.map { it.faceId }
        if (newFaceList.isNullOrEmpty()) {
            pop()
            return
        }
        initLoading()
        mFaceViewModel.addDeviceFace(mDeviceId!!, newFaceList.toTypedArray())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !it.isLoading }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                // Error code 7101 closes the dialog without polling, and a successful request
                // starts checkState. Any other response leaves the dialog to its countdown.
                if (it.errorCode == 7101) {
                    retryDialog?.dismissAllowingStateLoss()
                } else if (it.isSuccess) {
                    checkState()
                }
            }, {
                it.printStackTrace()
            })
    }

    private fun showErrorView(
        faceDeviceInfos: ApiResponseWithJava<List<FaceInfo>>,
        isShowResult: Boolean
    ) {
        // failList gathers entries whose isSuccess() is true and is shown under the success
        // header. filteredList gathers the rest, plus expected faces missing from the response,
        // and becomes the new mFailList.
        val failList = ArrayList<FaceInfo>()
        val filteredList = ArrayList<FaceInfo>()
        // Keys are positions in the response and values are face ids; it is later searched by
        // value.
        val mDataHistoryKeySparseArray2 = SparseLongArray()

        val filterfaceDeviceInfos = faceDeviceInfos.data
        // With no data, every expected face goes to the retry group and the success group stays
        // empty.
        if (filterfaceDeviceInfos.isNullOrEmpty()) {
            mFaceList?.let {
                filteredList.addAll(it)
            }
        } else {
            // 只保留初始列表中的人脸
            filterfaceDeviceInfos.forEachIndexed { index, item ->
                if (mFaceList == null || mFaceList!!.contains(item)) {
                    if (item.isSuccess()) {
                        failList.add(item)
                    } else {
                        filteredList.add(item)
                    }
                    mDataHistoryKeySparseArray2.put(index, item.faceId)//记录已返回的人脸 id
                }
            }

            // Example: mFaceList holds A, B, C, and the response holds A successful and B not. Two
            // ids are recorded, 2 < 3, and C is not among them, so filteredList ends as B, C and
            // failList as A. With a null mFaceList the bound is 0 and this never runs.
            if (mDataHistoryKeySparseArray2.size() < mFaceList?.size ?: 0) {
                mFaceList?.let {
                    it.forEach {
                        if (mDataHistoryKeySparseArray2.indexOfValue(it.faceId) < 0) {
                            filteredList.add(it)
                        }
                    }
                }
            }
        }

        // During a silent poll, the wait ends as success once every face of the retried set is
        // reported successful. Otherwise, or when the final result is requested, the fail view is
        // rebuilt.
        if (!isShowResult && mFailList.all { f -> failList.any { it.faceId == f.faceId } }) {
            // all() is true for an empty mFailList, so a silent result with nothing pending also
            // ends the wait as success.
            mStatusResult = STATUS_SUCCESS
            mFailList.clear()
            updateSyncResultView()
            retryDialog?.dismissAllowingStateLoss()
            unRegister()
        } else {
            // Reached on every final query and on each silent poll that still has pending faces,
            // so the list can be redrawn every six seconds during the wait.
            mStatusFailContainer.visibility = View.VISIBLE
            mStatusSucContainer.visibility = View.GONE

            showItems.clear()
            // mFailList is replaced, not merged, so the next retry sends only the faces still
            // pending in this response.
            mFailList.clear()

            mFailList.addAll(filteredList)

            //添加成功列表的提示
            if (failList.isNotEmpty()) {
                if (mJumpSource == FROM_SYNC_DEVICE) {
                    showItems.add(getString(R.string.position_sync_success))
                } else {
                    showItems.add(getString(R.string.position_remove_face_delete_success))
                }
                showItems.addAll(failList)
            }

            //添加失败列表的提示
            if (mFailList.isNotEmpty()) {
                if (mJumpSource == FROM_SYNC_DEVICE) {
                    showItems.add(getString(R.string.position_position_face_relation_failed))
                } else {
                    showItems.add(getString(R.string.position_remove_face_delete_failed))
                }
                showItems.addAll(mFailList)
            }

            mAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Nulling disposable after disposing both stops the poll and marks it finished for
     * loadSyncDevice. Nothing happens once it is already null or disposed.
     */
    private fun unRegister() {
        if (null != disposable && !disposable!!.isDisposed) {
            disposable!!.dispose()
            disposable = null
        }
    }

    /**
     * The title and description come from the source and the result; the confirm label changes
     * only for sync and import. The containers are switched only on success, which leaves the
     * failure layout to showErrorView.
     */
    private fun updateSyncResultView() {
        when (mJumpSource) {
            FROM_SYNC_DEVICE -> {
                if (mStatusResult == STATUS_SUCCESS) {
                    setTitle(R.string.position_sync_success)
                    mImportDesc.text = getString(R.string.position_sync_success)
                } else {
                    setTitle(R.string.position_sync_fail)
                    mImportDesc.text = getString(R.string.position_position_face_relation_failed)
                }

            }
            FROM_REMOVE_FACE -> {
                setTitle(R.string.position_remove_face_title)
                mImportDesc.text = getString(R.string.position_remove_face_title)
            }
            FROM_IMPORT_FACE -> {
                if (mStatusResult == STATUS_SUCCESS) {
                    setTitle(R.string.position_remove_face_delete_success)
                    mImportDesc.text = getString(R.string.position_remove_face_delete_success)
                } else {
                    setTitle(getString(R.string.home_position_import_result))
                    mImportDesc.text =
                        getString(R.string.position_remove_face_delete_failed)
                }
            }
        }

        when (mJumpSource) {
            FROM_SYNC_DEVICE -> {
                if (mStatusResult == STATUS_SUCCESS) {
                    mConfirm.text = getString(R.string.got_it)
                } else {
                    mConfirm.text = getString(R.string.position_sync_retry)
                }
            }
            FROM_IMPORT_FACE -> {
                if (mStatusResult == STATUS_SUCCESS) {
                    mConfirm.text = getString(R.string.got_it)
                } else {
                    mConfirm.text = getString(R.string.position_sync_retry)
                }
            }
        }
        if (mStatusResult == STATUS_SUCCESS) {
            mStatusFailContainer.visibility = View.GONE
            mStatusSucContainer.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the @Autowired fields hold the argument values
        // before the base class starts.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getResLayoutId(): Int {
        return R.layout.position_face_status_config_fragment
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds views and listeners only; querying waits for onEnterAnimationEnd.
        init()
        initView()
        initListener()
    }

    override fun onBackPressedSupport(): Boolean {
        // Going back also triggers the refresh, as the two buttons do.
        faceShareVM.notifyRefreshFaceData()
        return super.onBackPressedSupport()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        loadData()
    }
}
