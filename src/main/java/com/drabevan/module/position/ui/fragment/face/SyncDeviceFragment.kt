/*
 * Drives a multi-step screen with two modes, chosen by the routed jump source. In sync mode it
 * pushes the user's selected faces to a chosen device. In import mode it imports the faces that
 * can be delivered to the routed device. Sync mode lists faces on step 1 and devices on step 2,
 * then submits the selection and moves to step 3. There a once-a-second countdown on the round
 * progress bar polls the device's face list until every selected face reports success or the count
 * reaches zero. Import mode skips the device step and polls the device's face info the same way.
 * Both flows end by replacing this page with the status page through the router, passing status 0
 * on full success and -1 otherwise.
 */
package com.drabevan.module.position.ui.fragment.face

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.progress.RoundProgressBar
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.R
import com.drabevan.module.position.binder.DeviceItemBinder
import com.drabevan.module.position.model.bean.FaceDeviceInfo
import com.drabevan.module.position.model.bean.FaceInfo
import com.drabevan.module.position.ui.binder.SyncFaceItemBinder
import com.drabevan.module.position.viewmodel.FaceViewModel
import com.drabevan.module.position.viewmodel.SyncDeviceViewModel
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.yokeyword.fragmentation.ISupportFragment
import java.util.concurrent.TimeUnit

/**
 * 人脸同步页
 *
 */
@Route(path = "/position/SyncDeviceFragment")
class SyncDeviceFragment : BaseFragment() {
    /**
     * Device id injected by the router. Import mode sends and polls against it, and init copies it
     * into mSelectDeviceId so the device step can open with a device already chosen.
     */
    @JvmField
    @Autowired(name = EXTRA_DEVICE_ID)
    var mDid: String? = null
    /**
     * Filled from the activity-scoped face view model's LiveData. loadSyncData queries supporting
     * devices only if this is already set when it runs.
     */
    var mHomeId: String? = null

    /**
     * Injected by the router. Null or any value other than FROM_IMPORT_FACE is treated as sync
     * mode throughout this class.
     */
    @JvmField
    @Autowired(name = EXTRA_JUMP_SOURCE)
    var mJumpSource: Int? = FROM_SYNC_DEVICE
    /**
     * These views are looked up lazily from the fragment view, so they must not be read before
     * onViewCreated. A missing view makes the cast throw.
     */
    private val mNextStep by lazy { view?.findViewById<View>(R.id.next_step) as TextView }
    private val mSyncTips by lazy { view?.findViewById<View>(R.id.sync_tip) as TextView }
    private val mCurStepView by lazy { view?.findViewById<View>(R.id.cur_step) as ImageView }

    private val mSyncContainer by lazy { view?.findViewById<View>(R.id.sync_container) as LinearLayout }
    private val mSyncWaiting by lazy { view?.findViewById<View>(R.id.sync_wait) as LinearLayout }
    private val mSyncProgress by lazy { view?.findViewById<View>(R.id.sync_progress) as RoundProgressBar }
    private val mRecyclerView by lazy { view?.findViewById<View>(R.id.paper_recycler_view) as RecyclerView }
    /**
     * Device chosen on step 2. While it is null or empty, the sync button on the device page stays
     * disabled.
     */
    private var mSelectDeviceId: String? = ""
    /**
     * Face list from the last load. showFacePage rebuilds the shown items from it, so selection
     * flags stored on these objects persist across steps.
     */
    private var mFaceLists = ArrayList<FaceInfo>()
    /**
     * Devices loaded for the home. They are only displayed when step 2 rebuilds the list.
     */
    private var mDeviceFaces = ArrayList<FaceDeviceInfo>()
    /**
     * Faces whose ids were sent. Polling compares the device's reply against this list to count
     * successes.
     */
    private var mSelectFaceList = ArrayList<FaceInfo>()
    /**
     * Adapter backing list. It holds either faces or devices depending on the step, and both item
     * types route clicks to onItemClickListener.
     */
    private var showItems = Items()
    private var mAdapter: MultiTypeAdapter? = null
    /**
     * Step counter. In sync mode 1 is the face list, 2 the device list and 3 waiting for sync. In
     * import mode 2 means an import is running.
     */
    private var mCurrentStep = 1
    /**
     * True while the network error page is shown, so back runs the default handling instead of
     * stepping back.
     */
    private var showNetError = false
    /**
     * Written from click, timer and request callbacks. While true, back presses are consumed.
     */
    @Volatile
    private var isSyncing : Boolean = false
    private val mFaceViewModel : FaceViewModel by activityViewModels()
    private val mFaceRepository by lazy(FaceManagerFragmentFaceRepository2)
    private val syncDeviceVM : SyncDeviceViewModel by viewModels()
    private var mFaceItemBinder :SyncFaceItemBinder?=null

    /**
     * Shared row click handler. The tapped view's tag carries the bound item, and the next
     * button's enabled state is recomputed after each handled click.
     */
    private val onItemClickListener = View.OnClickListener {
        var isEnable :Boolean = false
        when(it.tag){
            is FaceInfo ->{
                (it.tag as FaceInfo).let { info->
                    info.selectState = !info.selectState
                    // A face click toggles its selection and redraws the whole list. The button
                    // stays enabled while at least one face remains selected.
                    mAdapter?.notifyDataSetChanged()
                }
                isEnable = isExistSelectItem()
            }
            is FaceDeviceInfo ->{
                (it.tag as FaceDeviceInfo).let { device->
                    // offline devices cannot be selected
                    if(device.state==0){
                        // An offline device ignores the click entirely, so the button state is
                        // left as it was.
                        return@OnClickListener
                    }
                    // All device checks are cleared before toggling, so the tapped device always
                    // ends up checked, even when tapped twice. Only one device is ever checked.
                    mSelectDeviceId = device.did
                    resetDeviceListState()
                    device.isChecked = !device.isChecked
                    mAdapter?.notifyDataSetChanged()
                    isEnable = !TextUtils.isEmpty(mSelectDeviceId)
                }

            }


        }
        updateNextBtnUI(isEnable)
    }
    /**
     * Routing extra keys and the jump source values compared throughout this class.
     */
    companion object {
        const val EXTRA_JUMP_SOURCE = "jump_source"
        const val FROM_SYNC_DEVICE = 1
        const val FROM_IMPORT_FACE = 2
        const val EXTRA_DEVICE_ID = "device_id"

    }
    private fun init(){
        // Pre-selects the routed device so that step 2 can enable its button without a tap.
        mSelectDeviceId = mDid
    }
    /**
     * Back is handled in this order. The error page lets the default back run. A running poll
     * swallows the press. Step 2 returns to the face list. Step 3 stops the timer, refills the
     * countdown and returns to the device list.
     */
    override fun onBackPressedSupport(): Boolean {
        if (showNetError) {
            return super.onBackPressedSupport()
        }
        if(isSyncing){
            return true
        }
        if (mCurrentStep == 2) {
            showFacePage()
            return true
        }else if(mCurrentStep == 3){
            unRegister()
            // 30 is the countdown start. At one decrement per tick it gives 30 one-second ticks
            // before the forced final check.
            mSyncProgress.progress = 30
            mSyncWaiting.visibility = View.GONE
            mSyncContainer.visibility = View.VISIBLE
            showDevicePage()
            return true
        }
        return super.onBackPressedSupport()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The success state is shown before the views are initialised, so the page content is
        // visible rather than a loading or error state.
        showSuccess()
        init()
        initView()
        initListener()
    }

    /**
     * Only device rows currently in showItems are unchecked. Face rows are untouched.
     */
    private fun resetDeviceListState(){
        for (item in showItems) {
            if (item is FaceDeviceInfo) {
                item.isChecked = false
            }
        }
    }
    /**
     * Sync polling. Any earlier timer is disposed first. Then every second on the main thread the
     * progress is checked before it is decremented. Starting from 30, the device is queried at 30,
     * 24, 18, 12 and 6. When the count reaches 0, one final query runs with isJump true.
     */
    private fun checkState(){
        unRegister()
        isSyncing = true
        disposable = Flowable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // Querying only on multiples of 6 limits requests to one every six seconds instead
                // of every tick.
                if(mSyncProgress.progress%6==0){
                    checkSyncState()
                }
                Flowable.just(it)
            }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                if(mSyncProgress.progress>0){
                    mSyncProgress.progress -= 1
                }
                // At zero the timer is disposed before the last query, so no further ticks can
                // start more queries.
                if(mSyncProgress.progress<=0){
                    isSyncing = false
                    unRegister()
                    checkSyncState(true)
                }
            },{
                // A timer error only clears the flag, so back works again; the page stays on the
                // waiting view.
                isSyncing = false
                it.printStackTrace()
            })
    }

    /**
     * Import counterpart of checkState. It runs the same countdown and cadence but calls
     * checkImportData against the routed device.
     */
    private fun checkImportResult(){
        isSyncing = true
        disposable = Flowable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                if(mSyncProgress.progress%6==0){
                    checkImportData(false)
                }
                Flowable.just(it)
            }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                if(mSyncProgress.progress>0){
                    mSyncProgress.progress -= 1
                }
                if(mSyncProgress.progress<=0){
                    isSyncing = false
                    unRegister()
                    checkImportData(true)
                }
            },{
                isSyncing = false
                it.printStackTrace()
            })
    }
    /**
     * Counts the selected faces that the device reports as imported. If the count equals the
     * selection size, it jumps at once with status 0. Otherwise it jumps with -1 only on the final
     * call. Example: 3 selected and 2 imported gives no jump while polling, then -1 at zero. An
     * error result only clears isSyncing. Loading results are filtered out.
     */
    private fun checkImportData(isJump:Boolean){
        mFaceRepository.queryDeviceFaceInfo(mDid!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !it.isLoading }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                if(it.isSuccess || it.isEmpty){
                    val selectSize = mSelectFaceList.size
                    var successSize = 0
                    // contains relies on FaceInfo equality to match device entries with the
                    // selected faces.
                    it.data.forEach {face->
                        if(mSelectFaceList.contains(face) && face.isImport()) successSize++
                    }
                    if(successSize==selectSize) jumpStatusPage(3, 0) else {
                        if(isJump) {
                            jumpStatusPage(3,-1)
                        }
                    }
                }else if(it.isError){
                    isSyncing = false
                }
            },{
                isSyncing = false
                it.printStackTrace()
            })


    }
    /**
     * Sync counterpart of checkImportData. It queries the selected device's face list and counts
     * selected faces reported as successful. Null data counts as 0 successes.
     */
    private fun checkSyncState(isJump:Boolean = false){
        mFaceViewModel.queryFaceListByDid(mSelectDeviceId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !it.isLoading }
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                if(it.isSuccess || it.isEmpty){
                    val selectSize = mSelectFaceList.size
                    val successSize = it.data?.count { face->
                        mSelectFaceList.contains(face) && face.isSuccess()
                    } ?: 0
                    if(successSize==selectSize) jumpStatusPage(FROM_SYNC_DEVICE, 0) else {
                        if(isJump) {
                            jumpStatusPage(FROM_SYNC_DEVICE,-1)
                        }
                    }
                }else if(it.isError){
                    isSyncing = false
                }
            },{
                isSyncing = false
                it.printStackTrace()
            })
    }
    /**
     * Stops polling before navigating. The face list and device id are attached only for a
     * non-zero status, so the status page receives them only on partial failure. startWithPop
     * replaces this page rather than stacking on it.
     */
    private fun jumpStatusPage(jumpSource:Int = FROM_SYNC_DEVICE,status:Int = 0){
        unRegister()
        val path = "/position/FaceStatusFragment"
        val postcard = ARouter.getInstance().build(path)
        postcard.withInt("status_result",status)
        postcard.withInt("jump_source",jumpSource)

        Logs.d("jump status page $status ${toJson(mSelectFaceList)} $mSelectDeviceId")
        if(status!=0){
            postcard.withSerializable("face_list",mSelectFaceList)
            postcard.withString("deviceId",mSelectDeviceId!!)

        }
        val fragment = postcard.navigation()
        startWithPop(fragment as ISupportFragment)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before the title is chosen, because the title depends on mJumpSource.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitle(
            if(mJumpSource==null || mJumpSource!! != FROM_IMPORT_FACE)
                getString(R.string.position_face_sync_devices)
            else getString(R.string.position_face_import_data)
        )

    }
    private fun initListener(){
        // The next button dispatches to the flow selected by the jump source.
        mNextStep.clickWithFilter {
            if(mJumpSource==null || mJumpSource!! != FROM_IMPORT_FACE) {
                processSyncListener()
            }else{
                processImportListener()
            }

        }
    }
    /**
     * Step 1 needs at least one selected face, and step 2 needs a device. Steps 2 and 3 send the
     * selected ids and query the device's faces through the sync view model. The outcome comes
     * back only through the filterSyncedFace observer in initObserver.
     */
    private fun processSyncListener(){
        when(mCurrentStep){
            1->{
                // With no face selected, it shows a short toast and stays on step 1.
                if(judgeIsSelect()==0){
                    val toast = Toast.makeText(
                        requireActivity(),
                        "\u4f60\u5f53\u524d\u672a\u9009\u53d6\u5177\u4f53\u7684\u4eba\u8138",
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                    return
                }
                showDevicePage()
            }
            2->{
                // With no device chosen, it shows a short toast and stays on step 2.
                if(mSelectDeviceId.isNullOrEmpty()){
                    val toast = Toast.makeText(
                        requireActivity(),
                        "\u60a8\u5f53\u524d\u672a\u9009\u62e9\u5177\u4f53\u7684\u8bbe\u5907",
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                    return
                }
                syncDeviceVM.updateSyncedFace(getFaceIds())
                syncDeviceVM.queryDeviceFaceInfo(mSelectDeviceId)

            }
            3 ->{
                syncDeviceVM.updateSyncedFace(getFaceIds())
                syncDeviceVM.queryDeviceFaceInfo(mSelectDeviceId)
            }
        }
    }
    /**
     * Import mode reacts only on step 1. Setting step 2 before the request means further taps do
     * nothing while an import is in flight.
     */
    private fun processImportListener(){
        if(mCurrentStep == 1){
            mCurrentStep = 2
            startImport()
        }
    }
    /**
     * Returns the ids of selected faces in list order. As a side effect it appends those faces to
     * mSelectFaceList, so callers clear that list first when it must match only this selection.
     */
    private fun getFaceIds(): List<Long>{
        val ids = ArrayList<Long>()
        mFaceLists.forEachIndexed { index, faceInfo ->
            if(faceInfo.selectState) {
                mSelectFaceList.add(mFaceLists[index])
                ids.add(faceInfo.faceId)
            }
        }
        return ids
    }
    private fun initObserver(){
        mFaceViewModel.mHomeIdLiveData.observe(this){
            mHomeId = it
        }

        // Network changes matter only while an import (step 2) or a sync (step 3) is running. In
        // that case polling stops and the countdown refills. A false status shows the error page,
        // and any other value resets to step 1.
        LiveEventBus.get<Any>("network_status").observe(viewLifecycleOwner) {
            if(
                (mJumpSource!=null && mJumpSource!! == FROM_IMPORT_FACE && mCurrentStep==2) ||
                (mJumpSource!=null && mJumpSource!! == FROM_SYNC_DEVICE && mCurrentStep==3)){
                unRegister()
                mSyncProgress.progress = 30
                showNetError = if(it == false){
                    showNetError()
                    true
                }else{
                    resetUI()
                    false
                }
            }
        }
        // Only the result stream for the active mode is observed.
        if(mJumpSource==null || mJumpSource!! != FROM_IMPORT_FACE ){
            syncDeviceVM.filterSyncedFace.observe(viewLifecycleOwner){ faces->
                if(!faces.isNullOrEmpty()){
                    startSyncDevice(faces)
                }else{
                    showSyncedDialog()
                }
            }
        }else{
            // On success, the deliverable faces replace both the stored face list and the shown
            // items.
            syncDeviceVM.canBeDeliveredFace.handleResultWithDialog(
                success = {
                    showItems.clear()
                    mFaceLists.clear()
                    mFaceLists.addAll(it)
                    showItems.addAll(it)
                    mAdapter?.notifyDataSetChanged()
                }
            )
        }
    }

    /**
     * Shown when the filtered face list comes back empty. Its button only dismisses the dialog,
     * and the page stays on its current step.
     */
    private fun showSyncedDialog(){
        SecondaryConfirmationDialog().setUIType(1002)
            .setContentInfo(getString(R.string.camera_face_and_device_synced))
            .setConfirmClickListener(
                getString(R.string.common_confirm_ok),
                listener = { dialog, _ -> dialog.dismissAllowingStateLoss() }
            ).show(childFragmentManager,"synced_face")

    }

    /**
     * Sends the ids it receives, while mSelectFaceList is rebuilt from the current selection for
     * later comparison. On success it swaps to the waiting view, sets step 3 and starts polling. A
     * failure only logs and stays on the current step.
     */
    private fun startSyncDevice(selectFaceList: List<Long>){
        mSelectFaceList.clear()
        getFaceIds()
        mCurStepView.setImageResource(R.drawable.ic_face_sync_step3)
        mFaceViewModel.addDeviceFace(mSelectDeviceId!!,selectFaceList.toTypedArray())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                if(it.isSuccess){
                    mSyncWaiting.visibility = View.VISIBLE
                    mSyncContainer.visibility = View.GONE
                    mCurrentStep = 3
                    checkState()
                }

            },{
                it.printStackTrace()
            })
    }

    private fun startImport(){
        // The step image changes before the request returns.
        mCurStepView.setImageResource(R.drawable.ic_face_sync_step3_importing)
        mSelectFaceList.clear()
        // With no routed device nothing is sent, and the step stays at 2.
        if(mDid!=null){
            mFaceRepository.addDeviceFace(mDid!!,getFaceIds().toTypedArray())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { !it.isLoading }
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe({
                    if(it.isSuccess){
                        mSyncContainer.visibility = View.GONE
                        mSyncWaiting.visibility = View.VISIBLE
                        checkImportResult()
                    }else if(it.isError){
                        // Resetting to step 1 after an error lets the import button start another
                        // attempt.
                        mCurrentStep = 1
                    }
                },{
                    mCurrentStep = 1
                    it.printStackTrace()
                })
        }
    }

    /**
     * The base class hook delegates to the private overload that registers this page's observers.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        initObserver()
    }

    /**
     * Loading starts only after the enter animation ends.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        loadData()

    }

    private fun loadData(){
        if(mJumpSource==null || mJumpSource!! != FROM_IMPORT_FACE){
            loadSyncData()
        }else{
            // A missing device id is passed as an empty string.
            loadImportData(mDid?:"")
        }
    }

    private fun loadImportData(did:String){
        syncDeviceVM.queryCanBeDeliveredFace(did)
    }
    /**
     * Faces and devices load independently. Faces are shown right away, while devices are only
     * stored until step 2 displays them.
     */
    private fun loadSyncData(){
        mFaceViewModel.queryUserFaceList()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe({
                if(it.isSuccess || it.isEmpty){
                    mFaceLists.clear()
                    mFaceLists.addAll(it.data)
                    showItems.addAll(it.data)
                    mAdapter?.notifyDataSetChanged()
                }
            },{
                it.printStackTrace()
            })
        // If the home id has not arrived yet, no device query runs and the device list stays
        // empty.
        if(mHomeId!=null) {
            mFaceViewModel.querySupportDevices(mHomeId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe({
                    if(it.isSuccess || it.isEmpty){
                        mDeviceFaces.clear()
                        mDeviceFaces.addAll(it.data)
                    }
                },{
                    it.printStackTrace()
                })
        }
    }

    /**
     * Both item types share one click listener. The face binder is told whether import mode is
     * active, and labels and the step image are set per mode.
     */
    private fun initView() {
        mAdapter = MultiTypeAdapter(showItems)

        mFaceItemBinder = SyncFaceItemBinder(mJumpSource!=null && mJumpSource!! == FROM_IMPORT_FACE,onItemClickListener)
        mAdapter?.register(FaceDeviceInfo::class.java,
            DeviceItemBinder(onItemClickListener)
        )
        mAdapter?.register(FaceInfo::class.java,mFaceItemBinder!!)
        mRecyclerView.layoutManager = LinearLayoutManager(_mActivity)
        mRecyclerView.adapter = mAdapter
        if(mJumpSource==null || mJumpSource!! != FROM_IMPORT_FACE) {
            requireView().findViewById<TextView>(R.id.sync_select).setText(R.string.position_face_select_sync_data)
        }else{
            mNextStep.setText(R.string.position_import)
            mSyncTips.setText(R.string.position_face_sync_step3_import)
            mCurStepView.setImageResource(R.drawable.ic_face_sync_step3_import)
            requireView().findViewById<TextView>(R.id.sync_select).setText(R.string.position_face_select_import_data)

        }
    }

    /**
     * Stops at the first selected face.
     */
    private fun isExistSelectItem():Boolean{
        val faceInfo = mFaceLists.firstOrNull {
            it.selectState
        }
        return faceInfo!=null
    }

    /**
     * Counts selected faces. Callers only compare the count with zero.
     */
    private fun judgeIsSelect():Int{
        var selectSize = 0
        val size = mFaceLists.size
        for (index in 0 until size) {
            if (mFaceLists[index].selectState) {
                selectSize++
            }
        }
        return selectSize
    }

    override fun getResLayoutId(): Int {
        return R.layout.position_fragment_face_sync
    }

    /**
     * Retrying from the error page clears the error flag and restarts from step 1.
     */
    override fun onRetry() {
        showNetError = false
        resetUI()
    }
    /**
     * Returns to step 1: clears the syncing flag, refills the countdown, swaps the waiting view
     * back to the list and shows the face page.
     */
    private fun resetUI(){
        isSyncing = false
        mCurrentStep = 1
        mSyncProgress.progress = 30
        mSyncWaiting.visibility = View.GONE
        mSyncContainer.visibility = View.VISIBLE
        showFacePage()

    }
    /**
     * Rebuilds the list from mFaceLists, keeping earlier selections. It restores mode-specific
     * texts and enables the button only if a face is still selected.
     */
    private fun showFacePage(){
        showSuccess()
        mSyncWaiting.visibility = View.GONE
        mCurStepView.setImageResource(
            if(mJumpSource==null || mJumpSource!! != FROM_IMPORT_FACE) {
                R.drawable.ic_face_sync_step1
            }else{
                R.drawable.ic_face_sync_step3_import
            }
        )
        mCurrentStep = 1
        showItems.clear()
        showItems.addAll(mFaceLists)
        mAdapter?.notifyDataSetChanged()
        mNextStep.text = getString(if(mJumpSource==null || mJumpSource!! != FROM_IMPORT_FACE) R.string.position_next_step else R.string.position_import)
        mSyncTips.text = getString(if(mJumpSource==null || mJumpSource!! != FROM_IMPORT_FACE) R.string.position_face_sync_step1_tips else R.string.position_face_sync_step3_import)
        updateNextBtnUI(isExistSelectItem())
    }
    /**
     * Shows the stored devices with their existing check flags. The button is enabled whenever a
     * device id is held, including the routed one.
     */
    private fun showDevicePage(){
        showSuccess()
        mCurStepView.setImageResource(R.drawable.ic_face_sync_step2)
        mCurrentStep=2
        showItems.clear()
        showItems.addAll(mDeviceFaces)
        mAdapter?.notifyDataSetChanged()
        mNextStep.text = getString(R.string.position_sync)
        mSyncTips.text = getString(R.string.position_face_sync_step2_tips)
        updateNextBtnUI(!TextUtils.isEmpty(mSelectDeviceId))
    }
    private fun updateNextBtnUI(isEnable:Boolean){
        mNextStep.isEnabled = isEnable
        // A disabled button is drawn at 30% opacity.
        mNextStep.alpha = if(isEnable) 1f else 0.3f
    }
    /**
     * Disposes only a live subscription and clears the field. Calling it with nothing running does
     * nothing.
     */
    private fun unRegister(){
        if(disposable!=null && disposable?.isDisposed==false) {
            disposable?.dispose()
            disposable = null
        }
    }
    /**
     * Single timer subscription slot used by both polling flows and replaced each time polling
     * starts.
     */
    var disposable : Disposable?=null

    override fun isDarkMode(): Boolean {
        return true
    }
}
