/*
 * Shows the outcome of syncing, removing or importing faces on one device, splitting the requested
 * faces into succeeded and failed lists, and lets the user retry the failed ones. ARouter fills
 * the arguments before creation, and the header and buttons are set from the jump source and
 * result. After the enter animation, a failed result triggers a device face-list query whose
 * response is rendered as headers followed by faces. A retry re-sends the failed face ids and then
 * polls the device until those faces succeed or time runs out. Cancel, the status button and back
 * all ask the activity-scoped view model to refresh face data before leaving.
 */
package com.drabevan.module.facemanager.ui.fragment.face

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
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.WaitingDialogFragment
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.binder.FaceItemBinder
import com.drabevan.module.facemanager.binder.RemoveFaceBinder
import com.drabevan.module.facemanager.binder.StatusItemBinder
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.viewmodel.FaceShareViewModel
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import com.uber.autodispose.AutoDispose

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

@Route(path = "/lm_face/FaceStatusFragment")
class FaceStatusFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Argument keys, jump-source codes and result codes shared with callers. MAX_TIME is in
     * milliseconds; polling divides it by 1000 to get a 30-tick limit.
     */
    companion object {
        const val EXTRA_DEVICEID = "deviceId"
        const val EXTRA_FACELIST = "face_list"
        const val EXTRA_JUMP_SOURCE = "jump_source"
        const val EXTRA_FACEID = "faceId"
        const val EXTRA_RESULT = "status_result"
        const val FROM_SYNC_DEVICE = 1
        const val FROM_REMOVE_FACE = 2
        const val FROM_IMPORT_FACE = 3

        const val STATUS_SUCCESS = 0
        const val STATUS_FAIL = -1

        const val MAX_TIME = 30000L
    }

    /**
     * Autowired fields are filled from the route arguments by the inject call in onCreate; the
     * initializers only apply when an argument is absent.
     */
    @Autowired(name = EXTRA_DEVICEID)
    @JvmField
    var mDeviceId: String? = null

    @Autowired(name = EXTRA_JUMP_SOURCE)
    @JvmField
    var mJumpSource: Int? = FROM_SYNC_DEVICE

    @Autowired(name = EXTRA_RESULT)
    @JvmField
    var mStatusResult: Int? = 0

    /**
     * The faces this screen reports on. showErrorView uses FaceInfo equality against it to pick
     * faces from the device response, and adds any requested face missing from that response to
     * the fail list.
     */
    @Autowired(name = EXTRA_FACELIST)
    @JvmField
    var mFaceList: ArrayList<FaceInfo>? = ArrayList()

    @Autowired(name = EXTRA_FACEID)
    @JvmField
    var mFaceId: Long? = null

    /**
     * Lazy lookups must first be read after the view exists: a null view makes the cast throw, and
     * lazy keeps the first result.
     */
    private val mCancel by lazy { view?.findViewById<View>(R.id.cancel) as TextView }
    private val mConfirm by lazy { view?.findViewById<View>(R.id.button_login) as TextView }

    private val mImportImage by lazy { view?.findViewById<View>(R.id.desc_icon) as ImageView }
    private val mImportDesc by lazy { view?.findViewById<View>(R.id.desc_text) as TextView }

    private val mStatusButton by lazy { view?.findViewById<View>(R.id.status_button) as TextView }

    private val mRecyclerView by lazy { view?.findViewById<View>(R.id.recycler_view) as RecyclerView }
    private var mAdapter: MultiTypeAdapter? = null

    private var mFaceItemBinder: FaceItemBinder? = null

    private val mStatusSucContainer by lazy { view?.findViewById<View>(R.id.status_suc_container) as RelativeLayout }
    private val mStatusFailContainer by lazy { view?.findViewById<View>(R.id.status_fail_container) as LinearLayout }
    /**
     * Backing list of the adapter; it mixes String headers with FaceInfo rows, matching the
     * binders registered in initView.
     */
    private val showItems: Items = Items()
    /**
     * Faces that failed in the latest rendered result; retrySync resends exactly these ids.
     */
    private val mFailList: ArrayList<FaceInfo> = ArrayList()

    private val mFaceViewModel by viewModels<FaceViewModel>()
    private val faceShareVM by activityViewModels<FaceShareViewModel>()

    private var retryDialog: WaitingDialogFragment? = null

    private val mFaceIdList: ArrayList<Long> = ArrayList()

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun getResLayoutId(): Int {
        return R.layout.lumi_fm_fragment_status
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super sets the autowired fields before the base class's onCreate runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initView()
        initListener()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The query waits until the enter animation ends, so any result view is filled only after
        // the transition.
        loadData()
    }

    private fun loadData() {
        // Only a failed result queries the device, and only for the sync and import sources; a
        // removal source or a success result shows the header alone.
        if (mStatusResult != null && mStatusResult == STATUS_FAIL) {
            if (mJumpSource == null || mJumpSource != FROM_SYNC_DEVICE) {
                if (mJumpSource == null || mJumpSource != FROM_REMOVE_FACE) {
                    if (mJumpSource != null && mJumpSource == FROM_IMPORT_FACE) {
                        loadSyncDevice(true)
                    }
                }
            } else {
                loadSyncDevice(true)
            }
        }
    }

    /**
     * Subscription of the running poll. A non-null value marks polling as active, which lets
     * loadSyncDevice render intermediate responses.
     */
    var disposable: Disposable? = null

    // Polls every second; re-queries the device every 6 ticks and gives up after MAX_TIME
    private fun checkState() {
        disposable = Flowable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // Ticks start at 0, so queries go out at ticks 0, 6, 12, 18, 24 and 30. Tick 30
                // also reaches the limit below, which stops polling and sends a final query that
                // always renders.
                if (it % 6 == 0L) {
                    Logs.d("load sync device $it")
                    loadSyncDevice(false)
                }
                Flowable.just(it)
            }
            .`as`(
                AutoDispose.autoDisposable<Long>(
                    mScopeProvider
                )
            )
            .subscribe({
                if (it >= MAX_TIME / 1000) {
                    unRegister()
                    loadSyncDevice(true)
                }
            },
                {
                    it.printStackTrace()
                })
    }

    private fun init() {
        if (mFaceList != null) {
            for (faceInfo in mFaceList!!) {
                mFaceIdList.add(faceInfo.faceId)
            }
        }
    }

    /**
     * Requires mJumpSource to be non-null, since both binders receive it through a non-null
     * assertion.
     */
    private fun initView() {
        mAdapter = MultiTypeAdapter(showItems)
        mFaceItemBinder = FaceItemBinder(null, null).also { it.setDisplayModel(2) }
        mFaceItemBinder?.setFromSource(mJumpSource!!)
        mAdapter?.register(FaceInfo::class.java, mFaceItemBinder!!)
        mAdapter?.register(String::class.java, StatusItemBinder())
        val removeBinder = RemoveFaceBinder()
        removeBinder.setDisplayModel(2)
        removeBinder.setFromSource(mJumpSource!!)
        mAdapter?.register(FaceDeviceInfo::class.java, removeBinder)
        mRecyclerView.layoutManager = LinearLayoutManager(_mActivity)
        mRecyclerView.adapter = mAdapter
        updateSyncResultView()
    }

    private fun initListener() {
        // Confirm retries the failed faces; when none are left, retrySync simply closes the
        // screen.
        mConfirm.clickWithFilter {
            retrySync()
        }
        mCancel.clickWithFilter {
            faceShareVM.notifyRefreshFaceData()
            pop()
        }
        mStatusButton.clickWithFilter {
            faceShareVM.notifyRefreshFaceData()
            pop()
        }
    }

    private fun updateSyncResultView() {
        // Sources other than sync-device, removal and import leave the title and texts untouched.
        // Removal sets the same text regardless of result.
        if (mJumpSource == null || mJumpSource != FROM_SYNC_DEVICE) {
            if (mJumpSource == null || mJumpSource != FROM_REMOVE_FACE) {
                if (mJumpSource != null && mJumpSource == FROM_IMPORT_FACE) {
                    if (mStatusResult == null || mStatusResult != STATUS_SUCCESS) {
                        setTitle(getString(R.string.lumi_fm_import_failed))
                        mImportDesc.text = getString(R.string.lumi_fm_import_face_fail)
                        mConfirm.text = getString(R.string.lumi_fm_bind_fail_action)
                    } else {
                        setTitle(R.string.lumi_fm_import_face_suc)
                        mImportDesc.text = getString(R.string.lumi_fm_import_face_suc)
                        mConfirm.text = getString(R.string.lumi_fm_ok_see_face)
                    }
                }
            } else {
                setTitle(R.string.lumi_fm_remove_face_detail)
                mImportDesc.setText(R.string.lumi_fm_remove_face_detail)
            }
        } else {
            if (mStatusResult == null || mStatusResult != STATUS_SUCCESS) {
                setTitle(R.string.lumi_fm_title_fail)
                mImportDesc.text = getString(R.string.lumi_fm_sync_face_fail)
                mConfirm.text = getString(R.string.lumi_fm_bind_fail_action)
            } else {
                setTitle(R.string.lumi_fm_title_success)
                mImportDesc.setText(R.string.lumi_fm_title_success)
                mConfirm.text = getString(R.string.lumi_fm_ok_see_face)
            }
        }
        // Only success switches containers here; on failure the layout's own visibility stands
        // until showErrorView shows the fail container.
        if (mStatusResult != null && mStatusResult == STATUS_SUCCESS) {
            mStatusFailContainer.visibility = View.GONE
            mStatusSucContainer.visibility = View.VISIBLE
        }
    }

    private fun retrySync() {
        val faceList: MutableList<Long> = ArrayList()
        for (faceInfo in mFailList) {
            faceList.add(faceInfo.faceId)
        }

        // With no failed faces there is nothing to resend, so the screen pops and no dialog or
        // polling starts.
        if (faceList.size == 0) {
            pop()
            return
        }

        initLoading()
        // Loading emissions are filtered out. Error code 7101 dismisses the dialog without
        // polling; any other failure leaves the dialog open.
        mFaceViewModel.addDeviceFace(mDeviceId!!, faceList.toTypedArray())
            .observeOn(AndroidSchedulers.mainThread()).filter {
                !it.isLoading
            }.`as`(
                AutoDispose.autoDisposable<ApiResponseWithJava<String>>(
                    mScopeProvider
                )
            ).subscribe({
                if (it.errorCode == 7101) {
                    retryDialog?.dismissAllowingStateLoss()
                } else if (it.isSuccess) {
                    // Polling starts only after the device accepted the retry request.
                    checkState()
                }
            }, {
                it.printStackTrace()
            })
    }

    private fun initLoading() {
        // The dialog cannot be cancelled by the user. Every source except sync-device shows the
        // importing text.
        retryDialog = WaitingDialogFragment.Builder()
            .content(
                getString(
                    if (mJumpSource == null || mJumpSource != FROM_SYNC_DEVICE)
                        R.string.lumi_fm_importing_face else R.string.lumi_fm_syncing
                )
            )
            .countDown(30000)
            .cancelable(false)
            .width(R.dimen.dp_280)
            .build()

        retryDialog?.show(childFragmentManager, "loading")
    }

    override fun onBackPressedSupport(): Boolean {
        // Back, cancel and the status button all request a refresh so the previous screen reloads
        // faces.
        faceShareVM.notifyRefreshFaceData()
        return super.onBackPressedSupport()
    }

    /**
     * When isShowResult is true the response is always rendered as final. Otherwise it is rendered
     * only while polling is active, so replies arriving after unRegister are ignored.
     */
    private fun loadSyncDevice(isShowResult: Boolean) {
        mFaceViewModel.queryFaceListByDid(mDeviceId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                !it.isLoading
            }.`as`(AutoDispose.autoDisposable<ApiResponseWithJava<List<FaceInfo>>>(mScopeProvider))
            .subscribe({
                // Both `or` and `&&` here are plain Boolean operators; an empty response also
                // passes, and showErrorView treats it as all requested faces failing.
                if ((it.isSuccess or it.isEmpty) && (isShowResult || disposable != null)) {
                    showErrorView(it, isShowResult)
                }
            }, {
                it.printStackTrace()
            })
    }


    private fun showErrorView(
        resHttp: ApiResponseWithJava<List<FaceInfo>>,
        isLastCheck: Boolean
    ) {
        val mFailFaces: MutableList<FaceInfo> = ArrayList()
        val mSucFaces: MutableList<FaceInfo> = ArrayList()
        // Maps the response index of each matched face to its faceId, so its size counts the
        // requested faces the device reported.
        val faceStatusIndex = SparseLongArray()
        val data = resHttp.data
        if (data != null && !data.isEmpty()) { //同步成功失败都添加到底部
            data.forEachIndexed { index, value ->
                if (mFaceList == null || mFaceList!!.contains(value)) {
                    if (value.isSuccess()) {
                        mSucFaces.add(value)
                    } else {
                        mFailFaces.add(value)
                    }
                    faceStatusIndex.put(index, value.faceId)
                }
            }

            //如果状态中的数量小于需要同步的数量，说明一些未同步成功的脸被过滤掉了
            if (faceStatusIndex.size() < (mFaceList?.size ?: 0)) {
                mFaceList?.forEach {
                    if (faceStatusIndex.indexOfValue(it.faceId) < 0)
                        mFailFaces.add(it)
                }
            }
        } else {
            // No data from the device means every requested face is counted as failed.
            mFaceList?.let {
                mFailFaces.addAll(it)
            }
        }

        // An intermediate poll ends early when every face of the previous fail list now reports
        // success. For example, 2 faces failed before the retry and both now report success, so
        // the success view shows and polling stops.
        if (!isLastCheck && mFailList.all { f -> mSucFaces.any { it.faceId == f.faceId } }) {
            // An empty mFailList would also pass the check above, but polling only starts from
            // retrySync with a non-empty list.
            mStatusResult = STATUS_SUCCESS
            mFailList.clear()
            updateSyncResultView()
            retryDialog?.dismissAllowingStateLoss()
            unRegister()
            return
        }

        mStatusFailContainer.visibility = View.VISIBLE
        mStatusSucContainer.visibility = View.GONE

        // Both lists are rebuilt from scratch, so mFailList becomes the new retry set. Example: 1
        // success and 2 failures give a success header, one face, a fail header and two faces.
        showItems.clear()
        mFailList.clear()
        mFailList.addAll(mFailFaces)
        if (!mSucFaces.isEmpty()) {
            if (mJumpSource == null || mJumpSource != FROM_SYNC_DEVICE) {
                showItems.add(getString(R.string.lumi_fm_import_face_suc))
            } else {
                showItems.add(getString(R.string.lumi_fm_title_success))
            }
            showItems.addAll(mSucFaces)
        }

        if (!mFailList.isEmpty()) {
            if (mJumpSource == null || mJumpSource != FROM_SYNC_DEVICE) {
                showItems.add(getString(R.string.lumi_fm_import_face_fail))
            } else {
                showItems.add(getString(R.string.lumi_fm_sync_face_fail))
            }
            showItems.addAll(mFailList)
        }

        // A full refresh is used because both the headers and the rows can change.
        mAdapter?.notifyDataSetChanged()
    }

    private fun unRegister() {
        // Nulling the field after disposing is what makes later intermediate query replies be
        // dropped in loadSyncDevice.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
            disposable = null
        }
    }
}
