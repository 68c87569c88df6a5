/*
 * Shows the cars linked to a camera device as two tabs: cars with type 1 ("HasName") and cars with
 * type 0 ("NoName"). loadData asks CarManagerViewModel for the list. carInfoListRespondLiveData
 * then feeds updateCarInfoList, which splits the cars by type. updateAdapter groups the current
 * tab's cars into showItems and hands a copy to CarListAdapter. Edit mode keeps selection in each
 * ItemEntity.isSelected, with the select-all box kept in step by updateDeleteLayout. Deleting goes
 * through removeCarFromDevice, and a successful delete reloads the list after a delay. Adding a
 * car first needs the model's privacy agreement and a loaded LimitEntity, then opens the group
 * page through ARouter.
 */
package com.drabevan.module.carmanager.ui.fragment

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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.color
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.PrivacyUtils
import com.drabevan.module.carmanager.R
import com.drabevan.module.carmanager.bean.CarInfo
import com.drabevan.module.carmanager.bean.CarInfoGroup
import com.drabevan.module.carmanager.viewmodel.CarManagerViewModel
import com.drabevan.module.carmanager.viewmodel.CarShareViewModel
import com.drabevan.module.carmanager.viewmodel.CarViewModel
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import com.drabevan.module.facemanager.ui.dialog.ConfirmDialog
import com.drabevan.module.facemanager.ui.dialog.RetryDialog
import com.drabevan.module.facemanager.ui.dialog.UploadDialog
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/lm_car/CarActivity/fragment")
class CarManagerFragment : BaseFragment() {
    /**
     * The EXTRA_* keys are the argument names used here and when this fragment opens other routes.
     * The ACTION_* values pick the branch in judgeJump, and the FROM_* values are passed to
     * carShareVM.updateFrom.
     */
    companion object {
        const val EXTRA_MODEL = "model"
        const val EXTRA_DEVICEID = "device_id"
        const val EXTRA_HOMEID = "homeId"
        const val EXTRA_JUMP_SOURCE = "jump_source"
        const val EXTRA_EDIT_MODE = "edit_mode"
        const val EXTRA_TAB_INDEX = "tab_index"
        const val ACTION_ADD_FACE = 0
        const val ACTION_SYNC_FACE = 1
        const val FROM_DEVICE_SETTING = 1
        const val FROM_USER_CENTER = 2

        const val COUNT_DOWN_SEC: Long = 30

        /**
         * isG3Camera compares against this model id and the next one.
         */
        val LHCameraGwagl01 = "lumi.camera.gwpagl01"

        val LHCameraGwpgl1 = "lumi.camera.gwpgl1"

        // G4
        val LHCameraG4 = "lumi.camera.acn005"

        // G4 foreign version
        val LHCameraG4_FOREIGN = "lumi.camera.agl002"

        // G100
        val LHCameraG100 = "lumi.camera.acn016"

        // G100 foreign version
        val LHCameraG100_FOREIGN = "lumi.camera.agl005"
    }

    /**
     * Picks which list the grid shows: HasName shows hasNameItems (type 1) and NoName shows
     * noNameItems (type 0).
     */
    enum class ListType {
        HasName, NoName
    }

    /**
     * Like the other lazy view fields, this is looked up on first access from the fragment's
     * current view; if it is first read while view is null, the cast throws.
     */
    private val mRecyclerView: SlideRecyclerView by lazy { view?.findViewById<View>(R.id.car_recyclerView) as SlideRecyclerView }

    // Shared with the plate screens it opens (the group page tells it to reload through it).
    private val carShareVM: CarShareViewModel by activityViewModels()
    /**
     * Fragment-scoped; its mCarChangeLiveData triggers reloads and its mHomeIdLiveData fills
     * mHomeId.
     */
    private val mCarViewModel: CarViewModel by viewModels()
    /**
     * Fragment-scoped; it runs the list load, limit query and removals, and initObserver listens
     * to their results.
     */
    private val carManagerVM: CarManagerViewModel by viewModels()

    private val mEditCar: TextView by lazy { view?.findViewById<View>(R.id.tv_manager) as TextView }
    private val mIvFaq: ImageView by lazy { view?.findViewById<View>(R.id.iv_faq) as ImageView }
    private val mTvTips: TextView by lazy { view?.findViewById<View>(R.id.tv_tips) as TextView }
    private val mRefreshLayout: SwipeRefreshLayout by lazy { view?.findViewById<View>(R.id.swipe_refresh_layout) as SwipeRefreshLayout }
    private var mUploadDialog: UploadDialog? = null
    private var mAdapter: CarListAdapter? = null

    /**
     * Used as the key for the car privacy-agreement state and for the per-model checks in
     * updateCountTextView.
     */
    @Autowired(name = EXTRA_MODEL)
    @JvmField
    var mModel: String? = null
    /**
     * Not injected; the observer on mCarViewModel.mHomeIdLiveData sets it.
     */
    var mHomeId: String? = null

    /**
     * The device id; loadDataFromSetting and updateLimit do nothing while it is null, and
     * removeDeviceCar sends "" instead.
     */
    @Autowired(name = EXTRA_DEVICEID)
    @JvmField
    var mDid: String? = null

    /**
     * Read once, by the first updateCarInfoList; it is then cleared both here and in the
     * arguments, so a later injection from the same arguments reads false.
     */
    @Autowired(name = EXTRA_EDIT_MODE)
    @JvmField
    var mFirstInEditMode = false

    @Autowired(name = EXTRA_TAB_INDEX)
    @JvmField
    var mTabIndex: Int = 0


    private val tvAddAndImport: TextView by lazy { view?.findViewById<View>(R.id.tvAddAndImport) as TextView }
    private val tvImportFromAccount: TextView by lazy { view?.findViewById<View>(R.id.tvImportFromAccount) as TextView }
    private val cbSelectAll: CheckBox by lazy { view?.findViewById<View>(R.id.cbSelectAll) as CheckBox }
    private val tvDelete: TextView by lazy { view?.findViewById<View>(R.id.tvDelete) as TextView }
    private val llDelete: View by lazy { view?.findViewById<View>(R.id.llDelete) as View }
    private val tvHasName: TextView by lazy { view?.findViewById<View>(R.id.tvHasName) as TextView }
    private val tvNoName: TextView by lazy { view?.findViewById<View>(R.id.tvNoName) as TextView }

    /**
     * Holds the size of the last querySupportDevicesResult; judgeJump refuses to continue while it
     * is 0.
     */
    private var mDeviceNumber: Int = 0

    /**
     * Passed to carShareVM.updateFrom in onCreate, and a null value falls back to
     * FROM_USER_CENTER; after that the fragment branches on carShareVM.isFromDeviceSetting().
     */
    @Autowired(name = EXTRA_JUMP_SOURCE)
    @JvmField
    var mJumpSource: Int? = FROM_USER_CENTER

    /**
     * While this is true, the tab switches are ignored and item clicks only refresh the delete
     * bar.
     */
    private var isEditMode = false
    /**
     * Stays true until the first list response, which uses it once to pick the starting tab.
     */
    var mAutoSwitch = true
    /**
     * goAddCar sets this to ACTION_ADD_FACE; judgeJump reads it when querySupportDevicesResult
     * arrives.
     */
    private var curAction = ACTION_SYNC_FACE


    /**
     * Returns false for a null or empty model; otherwise true only for either of the two G4 model
     * ids.
     */
    fun isG4Camera(model: String?): Boolean {
        if (TextUtils.isEmpty(model)) return false
        return model == LHCameraG4 || model == LHCameraG4_FOREIGN
    }

    /**
     * No empty check is needed here: a null or empty model equals neither id, so the result is
     * false.
     */
    fun isG100Camera(model: String?): Boolean {
        return model == LHCameraG100 || model == LHCameraG100_FOREIGN
    }

    fun isG3Camera(model: String?): Boolean {
        if (TextUtils.isEmpty(model)) return false
        return model == LHCameraGwagl01 || model == LHCameraGwpgl1
    }

    /**
     * Counts cars, not rows: for example, groups of 3 and 1 cars give 4. Entries whose userData is
     * not a CarInfoGroup add nothing.
     */
    private fun getItemsSize(itemEntities: List<ItemEntity<*>>): Int {
        var size = 0
        itemEntities.forEach {
            (it.userData as? CarInfoGroup)?.let {
                size += it.carInfoList.size
            }
        }
        return size
    }

    /**
     * The privacy callback in showTermsDialog calls this method again, so after the user agrees
     * the flow resumes here. With a null mModel, hasAgreePrivacy is false and showTermsDialog
     * shows nothing, so the call stops at the flag.
     */
    internal fun goAddCar() {
        if (!hasAgreePrivacy()) {
            showTermsDialog()
            return
        }

        curAction = ACTION_ADD_FACE
        jumpAddLocalCar()
    }

    private fun goSyncPage() {

    }


    private var deleteCar: CarInfo? = null
    /**
     * The answer arrives through carManagerVM.queryCarRelationDeviceResult, which initObserver
     * observes.
     */
    private fun queryCarRelationDevice(item: CarInfo) {
        carManagerVM.queryCarRelationDevice(item.carId)
    }

    private var deletePosition: Int = 0
    /**
     * Takes any number of ids, for example a whole selected group or only its cars still waiting
     * for deletion; the result comes back on removeCarFromDeviceResult.
     */
    private fun removeDeviceCar(vararg carIds: Long) {
        carManagerVM.removeCarFromDevice(mDid ?: "", *carIds)
    }

    private var isCheckedChanging = false //当前是否是代码设置的归属变化 （代码设置不触发点击全选回调）
    private var limitEntity:LimitEntity? = null
    private var centerWarningDialog: ConfirmDialog? = null
    private var warningDialog: SecondaryConfirmationDialog? = null
    private var hasCalledShowTermsDialog = false//是否已调用过隐私协议弹窗
    private var isClickTerms: Boolean = false // 判断是否点击过隐私协议,如果点击了就等下次onvisible的监听

    /**
     * The rows now in the grid, one ItemEntity per CarInfoGroup, each carrying its own edit-mode
     * selection; updateAdapter rebuilds it from new ItemEntity objects.
     */
    private val showItems: MutableList<ItemEntity<*>> = mutableListOf()
    /**
     * Leaving edit mode clears every row's selection and sends the "select" payload, so the
     * adapter rebinds only that part. Both directions then refresh the add button, the delete bar
     * and the adapter's select mode.
     */
    private fun setEditMode(isEdit: Boolean) {
        isEditMode = isEdit
        if (isEdit) {
            mIvFaq.visibility = View.GONE
            mEditCar.text = getString(R.string.common_ui_done)
            mEditCar.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            mIvFaq.visibility = View.VISIBLE
            mEditCar.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_car_manage_l), null, null, null)
            mEditCar.text = ""
            showItems.forEach {
                it.isSelected = false
            }
            mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
        }
        updateAddView()
        updateDeleteLayout()
        llDelete.visibility = if (isEdit) View.VISIBLE else View.GONE
        mAdapter?.notifyChangeToSelectMode(isEdit)
    }

    /**
     * isCheckedChanging is raised around the isChecked write so the select-all listener ignores it
     * instead of overwriting every row. With 3 rows and 1 selected, the box is unchecked and
     * Delete is enabled. With no rows, the box is checked and Delete is disabled.
     */
    private fun updateDeleteLayout() {
        isCheckedChanging = true
        var isAllSelect = true
        var isSelect = false
        showItems.forEach {
            if (it.isSelected) {
                isSelect = true
            } else {
                isAllSelect = false
            }
        }
        cbSelectAll.isChecked = isAllSelect
        tvDelete.isEnabled = isSelect
        isCheckedChanging = false
    }

    /**
     * Acts only when the screen was opened from device settings: it hides the add button in edit
     * mode and shows it otherwise. From other sources its visibility is left alone.
     */
    private fun updateAddView() {
        if (carShareVM.isFromDeviceSetting()) {
            if (isEditMode) {
                tvAddAndImport.visibility = View.GONE
            } else {
                tvAddAndImport.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null mModel counts as not agreed.
     */
    private fun hasAgreePrivacy(): Boolean {
        return mModel?.let {
            CarPrivacyAgreementDialog.getCarPrivacyAgreeState(it)
        } ?: false
    }

    /**
     * Sets the flag that onSupportVisible checks. The dialog's callback opens the reference page
     * and then re-enters goAddCar.
     */
    private fun showTermsDialog() {
        hasCalledShowTermsDialog = true
        mModel?.let {
            PrivacyUtils.showCarPrivacyDialog(_mActivity, it, this) {
                jumpReferencePage()
                goAddCar()
            }
        }
    }

    private var currentListType = ListType.HasName
    /**
     * Tab styling, the reference tip and the limit hint are always reapplied, but the adapter is
     * rebuilt only when the type actually changes. A repeat call with the current tab therefore
     * keeps the shown rows as they are.
     */
    private fun setCurrentListType(listType: ListType) {
        var refresh = true
        if (currentListType == listType) {
            refresh = false
        }
        currentListType = listType
        tvHasName.setTypeface(null, Typeface.NORMAL)
        tvHasName.setTextColor(resources.getColor(R.color.text_third))
        tvNoName.setTypeface(null, Typeface.NORMAL)
        tvNoName.setTextColor(resources.getColor(R.color.text_third))
        when (currentListType) {
            ListType.HasName -> {
                tvHasName.setTypeface(null, Typeface.BOLD)
                tvHasName.setTextColor(resources.getColor(android.R.color.black))
            }
            else -> {
                tvNoName.setTypeface(null, Typeface.BOLD)
                tvNoName.setTextColor(resources.getColor(android.R.color.black))
            }
        }
        // The reference-diagram tip belongs to the named tab only.
        val refDiagramTip = requireView().findViewById<TextView>(R.id.tv_add_face_tips)
        refDiagramTip.visibility = if (currentListType == ListType.HasName) View.VISIBLE else View.GONE
        updateTopLimitHint()
        if (refresh) {
            updateAdapterByListType()
        }
    }

    /**
     * Rebuilds the grid from whichever list matches currentListType.
     */
    private fun updateAdapterByListType() {
        when (currentListType) {
            ListType.HasName -> {
                updateAdapter(hasNameItems)
            }
            else -> {
                updateAdapter(noNameItems)
            }
        }
    }

    /**
     * Refilled by updateCarInfoList on each response: this list holds type 1 cars and the next one
     * holds type 0 cars.
     */
    private val hasNameItems: MutableList<CarInfo> = mutableListOf()
    private val noNameItems: MutableList<CarInfo> = mutableListOf()
    /**
     * Scratch map for updateAdapter, keyed by car name; it is cleared at the start of each
     * rebuild.
     */
    private val nameMap: MutableMap<String, CarInfoGroup> = mutableMapOf()

    /**
     * 未命名车辆各自成组，同名车辆合并为一组
     */
    private fun updateAdapter(list: List<CarInfo>) {
        nameMap.clear()
        showItems.clear()
        list.forEach {
            if (it.type != 0) {
                var group = nameMap[it.carName]
                if (group == null) {
                    group = CarInfoGroup()
                    nameMap[it.carName] = group
                }
                group.carInfoList.add(it)
            } else {
                val group = CarInfoGroup()
                group.carInfoList.add(it)
                showItems.add(ItemEntity(group, 0))
            }
        }
        nameMap.values.forEach {
            showItems.add(ItemEntity(it, 0))
        }
        // A copy is passed so that clearing and refilling showItems later does not change the list
        // the diff is running on.
        mAdapter?.setDiffNewData(ArrayList(showItems))
        updateDeleteLayout()
        requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility =
            if (showItems.isEmpty()) View.VISIBLE else View.GONE
        updateTopLimitHint()
        // An empty list disables and dims the edit button and forces edit mode off, so no delete
        // bar is left over with nothing to select.
        if (showItems.isEmpty()) {
            mEditCar.isEnabled = false
            mEditCar.alpha = 0.4f
            setEditMode(false)
        } else {
            mEditCar.isEnabled = true
            mEditCar.alpha = 1.0f
        }
    }

    /**
     * 數據分發到UI
     */
    private fun updateCarInfoList(response: List<CarInfo>) {
        // Cars whose type is neither 0 nor 1 fall into the empty branch and appear in neither tab.
        noNameItems.clear()
        hasNameItems.clear()
        response.forEach {
            when (it.type) {
                0 -> {
                    noNameItems.add(it)
                }
                1 -> {
                    hasNameItems.add(it)
                }
                else -> {

                }
            }
        }
        updateCountTextView()
        updateAdapterByListType()
        // This runs only on the first response. It opens NoName only when there are no named cars
        // but some unnamed ones, for example 0 named and 2 unnamed; any other mix stays on
        // HasName.
        if (mAutoSwitch) {
            setCurrentListType(
                when {
                    hasNameItems.isEmpty() && noNameItems.isNotEmpty() -> {
                        ListType.NoName
                    }
                    else -> {
                        ListType.HasName
                    }
                })
            mAutoSwitch = false
        }

        // Edit mode is entered only if the chosen tab has cars; either way the request is
        // consumed.
        if (mFirstInEditMode) {
            when {
                currentListType == ListType.NoName && noNameItems.isNotEmpty() -> {
                    setEditMode(true)
                }
                currentListType == ListType.HasName && hasNameItems.isNotEmpty() -> {
                    setEditMode(true)
                }
            }
            mFirstInEditMode = false
            arguments?.putBoolean(EXTRA_EDIT_MODE, false)
        }
        // The add button is enabled only while at least one unnamed car exists.
        tvAddAndImport.isEnabled = noNameItems.isNotEmpty()

    }

    @SuppressLint("SetTextI18n")
    private fun updateCountTextView() {
        if (isG4Camera(mModel) || CameraConfig.isG5Camera(mModel) || isG100Camera(mModel) || CameraConfig.isG350Camera(mModel)) {
            val hideCountTextView = (hasNameItems.size == 0 && noNameItems.size == 0)
            tvHasName.visibility = if (hideCountTextView) View.GONE else View.VISIBLE
            tvNoName.visibility = if (hideCountTextView) View.GONE else View.VISIBLE
            tvHasName.text = getString(R.string.access_setting) + ": " + hasNameItems.size
            tvNoName.text = getString(R.string.history_record) + ": " + noNameItems.size
        } else {
            tvHasName.visibility = View.GONE
            tvNoName.visibility = View.GONE
        }
    }


    override fun getResLayoutId(): Int {
        return R.layout.activity_car
    }

    /**
     * Injection runs first so that mJumpSource already holds the argument value when
     * carShareVM.updateFrom reads it below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        tvToolbarRight?.visibility = View.VISIBLE
        toolbar?.title = getString(R.string.vehicle_management)
        carShareVM.updateFrom(mJumpSource ?: FROM_USER_CENTER)
    }

    /**
     * Views and listeners are set up before the device id is shared, and carShareVM.did receives
     * "" when no id was passed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUiState?.setLoading(R.layout.state_loading_car)
        initView()
        initListener()
        carShareVM.did = mDid ?: ""
    }


    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * Stored per device in the "share_data" preferences. The getter below defaults to true, and
     * jumpReferencePage writes false.
     */
    fun setReferenceDiagramTipEnable(did: String, enable: Boolean) {
        SPUtils.put("reference_diagram_tip_enable_$did", enable, "share_data")
    }

    fun getReferenceDiagramTipEnable(did: String): Boolean {
        return SPUtils.get("reference_diagram_tip_enable_$did", true, "share_data") as Boolean
    }

    /**
     * The first data load waits until the enter animation has finished.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        loadData()
    }

    /**
     * On returning to this screen, the terms dialog is shown again only if it was shown before,
     * the terms were clicked and the agreement is still missing.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (hasCalledShowTermsDialog && isClickTerms && !hasAgreePrivacy()) {
            showTermsDialog()
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }


    /**
     * The add and import buttons inside the empty layout are separate views from the fragment's
     * own buttons, so they are wired when that layout inflates. The hasObservers check registers
     * the isHomeCarEmpty observer at most once, and that observer updates the views captured from
     * the inflation that registered it.
     */
    private fun initListener() {
        mRefreshLayout.setOnRefreshListener(onRefreshListener)
        mCarViewModel.mCarChangeLiveData.observe(viewLifecycleOwner) {
            Log.i("LOH", "face changed....{$it}")
            loadData()
        }
        mUiState?.setOnEmptyInflateListener(object : LoadingLayout.OnInflateListener {
            override fun onInflate(emptyView: View?) {
                emptyView?.let {
                    val tempTvAddAndImport = it.findViewById<TextView>(R.id.tvAddAndImport)
                    tempTvAddAndImport?.clickWithFilter { goAddCar() }
                    val tempTvImportFromAccount = it.findViewById<TextView>(R.id.tvImportCar)
                    tempTvImportFromAccount?.clickWithFilter { goSyncPage() }
                    if (!carManagerVM.isHomeCarEmpty.hasObservers()) {
                        carManagerVM.isHomeCarEmpty.observe(viewLifecycleOwner) {
                            // When isHomeCarEmpty is true, the import button is hidden and the add
                            // button uses the bg_car_folk background with white text; otherwise it
                            // gets the grey background with brand_17 text.
                            tempTvImportFromAccount?.visibility = if (it) View.GONE else View.VISIBLE
                            tempTvAddAndImport.setBackgroundResource(if (it) R.drawable.bg_car_folk else R.drawable.bg_car_folk_grey)
                            tempTvAddAndImport.setTextColor(getApp().color(if (it) android.R.color.white else R.color.brand_17))
                        }
                    }
                }
            }
        })
        mTvTips.setOnClickListener {
            jumpReferencePage()
        }
        mIvFaq.clickWithFilter { jumpReferencePage() }
        tvAddAndImport.clickWithFilter { goAddCar() }
        tvImportFromAccount.clickWithFilter { goSyncPage() }
    }

    /**
     * The spinner is turned off again when carInfoListRespondLiveData delivers the next response.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        mRefreshLayout.isRefreshing = true
        loadData()
    }

    /**
     * The source set in onCreate picks the load path. Limits are requested only while limitEntity
     * is still null, so once a LimitEntity arrives, later refreshes skip that query.
     */
    internal fun loadData() {
        if (carShareVM.isFromDeviceSetting()) {
            loadDataFromSetting()
        } else {
            loadDataFromHome()
        }
        if (limitEntity == null) {
            updateLimit()
        }
    }

    /**
     * The result arrives on limitEntityLiveData and is stored by setLimitEntity.
     */
    private fun updateLimit() {
        mDid?.let {
            carManagerVM.updateLimit(it)
        }
    }

    /**
     * The empty text here differs from showEmptyUIFromDevice; in both methods an empty list also
     * hides the toolbar's right action.
     */
    private fun showEmptyUIFromHome(isEmpty: Boolean) {
        if (isEmpty) {
            tvToolbarRight?.visibility = View.GONE
            showEmpty()
            mUiState?.setEmptyText(getString(R.string.car_tips_no_car_to_add))
        } else {
            showSuccess()
        }
    }

    private fun showEmptyUIFromDevice(isEmpty: Boolean) {
        if (isEmpty) {
            tvToolbarRight?.visibility = View.GONE
            showEmpty()
            mUiState?.setEmptyText(getString(R.string.car_tips_no_car_associated))
        } else {
            showSuccess()
        }
    }

    /**
     * The dialog is shown bottom-aligned through compatPadDialog, its OK button only dismisses it,
     * and the last instance is kept in warningDialog.
     */
    private fun showWarningDialog(msg: String) {
        val dialog = SecondaryConfirmationDialog()
            .setContentInfo(msg)
            .setUIType(1002)
            .setConfirmClickListener(
                getApp().getString(R.string.ul_ok),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, tag: String?) {
                        dialog.dismissAllowingStateLoss()
                    }
                }
            )
        DialogUtils.INSTANCE.compatPadDialog(
            dialog,
            this,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
        warningDialog = dialog
        warningDialog?.show(parentFragmentManager, "second_confirm")
    }

    /**
     * The dialog is built only on the first call, so later calls reuse it with the message and
     * icon from that first call. Its confirm button switches to the named tab and toggles edit
     * mode; its cancel button only dismisses.
     */
    private fun showCenterWarningDialog(msg: String, types: Int) {
        if (centerWarningDialog == null) {
            centerWarningDialog = ConfirmDialog.newInstance(msg,types)
                .setConfirmClickListener(getApp().getString(R.string.delete_temp)) {
                    setCurrentListType(ListType.HasName)
                    setEditMode(!isEditMode)
                    centerWarningDialog?.dismiss()
                }.setCancelClickListener(getApp().getString(R.string.common_ui_done)) {
                    centerWarningDialog?.dismiss()
                }
        }
        centerWarningDialog?.show(parentFragmentManager, "confirm")
    }

    /**
     * 跳转参考图说明
     */
    private fun jumpReferencePage() {
        // The tip is turned off for this device before navigating, so getReferenceDiagramTipEnable
        // returns false afterwards. A null navigation result is ignored.
        mDid?.let {
            setReferenceDiagramTipEnable(it, false)
        }
        mTvTips.visibility = View.GONE
        val fragment = ARouter.getInstance().build("/lm_camera/CarManagerGuideFragment").withString("did",mDid).withString("model",mModel).navigation() as ISupportFragment?
        fragment?.let {
            start(fragment)
        }
    }

    /**
     * If the limits are not loaded yet, this only starts loadData and returns, so the user has to
     * tap add again.
     */
    private fun jumpAddLocalCar() {
        if (limitEntity == null) {
            loadData()
            return
        }
        (limitEntity?.markLimitNumber ?: 0).let {
            if(hasNameItems.size >= it) {
                val tip = getString(R.string.car_tips_limit_of_car, it.toString())
                showCenterWarningDialog(tip,R.drawable.ic_car_warning)
            } else {
                val fragment = ARouter.getInstance().build("/lm_car/GreatCarGroupFragment")
                    .withString(CarManagerFragment.EXTRA_DEVICEID, mDid)
                    .withString(CarManagerFragment.EXTRA_MODEL, mModel)
                    .withInt(CarManagerFragment.EXTRA_JUMP_SOURCE, CarManagerFragment.FROM_DEVICE_SETTING)
                    .navigation() as ISupportFragment
                start(fragment)
            }
        }
    }

    /**
     * @param type 1：同步人脸 0：添加人脸
     */
    private fun judgeJump(type: Int) {
        // Sync needs only at least one supported device, and add goes through the checks below.
        // Both device-setting branches open the same route without arguments.
        if (type == ACTION_SYNC_FACE) {
            if (mDeviceNumber == 0) {
                val str = getString(R.string.no_device)
                showWarningDialog(str)
                return
            }
            jumpSyncPage()
            return
        }
        // showItems counts rows, so 20 groups hit the cap however many cars they hold.
        if(showItems.size >= 20) {
            val msg = getString(R.string.car_tips_add_max_car)
            showWarningDialog(msg)
            return
        }
        if (mDeviceNumber <= 0) {
            val str = getString(R.string.no_device)
            showWarningDialog(str)
            return
        }

        if (carShareVM.isFromDeviceSetting() ) {
            val fragment = ARouter.getInstance().build("/lm_car/GreatCarGroupFragment")
                .navigation() as ISupportFragment
            start(fragment)

        } else {
            val fragment = ARouter.getInstance().build("/lm_car/GreatCarGroupFragment")
                .navigation() as ISupportFragment
            start(fragment)

        }
    }

    /**
     * 跳转同步页
     */
    private fun jumpSyncPage() {
        // Any open slide menu on a row is closed before leaving the list.
        mRecyclerView.closeMenu()
        goSyncPage()
    }

    private fun loadDataFromSetting() {
        // The response comes back on carInfoListRespondLiveData.
        mDid?.let {
            carManagerVM.loadDataFromSetting(it)
        }
    }

    private fun loadDataFromHome() {
    }

    private val onItemClickListener = View.OnClickListener {
        CommonUtils.isDoubleClick(this)
    }

    /**
     * In edit mode, a click only refreshes the delete bar from the rows' selection. Otherwise the
     * clicked group's cars are sorted into those waiting for deletion and the rest, and every car
     * id is collected for the album.
     */
    private fun initView() {
        mAdapter = CarListAdapter { clickView, itemEntity, position, isEditState ->
            if (isEditMode) {
                updateDeleteLayout()
            } else {
                val waitingDeleteList = mutableListOf<CarInfo>()
                val syncFailedList = mutableListOf<CarInfo>()
                val carIdList = mutableListOf<Long>()
                if (itemEntity.userData is CarInfoGroup) {
                    val carInfoGroup = itemEntity.userData as CarInfoGroup
                    val firstCarInfo = carInfoGroup.carInfoList.firstOrNull()
                    carInfoGroup.carInfoList.forEach {
                        if (it.isWaitingDelete()) {
                            waitingDeleteList.add(it)
                        } else if (it.syncFailed()) {
                            syncFailedList.add(it)
                        }
                        carIdList.add(it.carId)
                    }
                }
                // If any car in the group is still waiting for deletion, a retry dialog is offered
                // that removes only those cars; the album is not opened in that case.
                if (waitingDeleteList.isNotEmpty()) {
                    val retryDeleteCarDialog = RetryDialog.newInstance(getString(R.string.same_car_has_not_sync_face))
                    retryDeleteCarDialog.confirmClickListener = View.OnClickListener {
                        removeDeviceCar(*waitingDeleteList.map { it.carId }.toLongArray())
                        retryDeleteCarDialog.dismiss()
                    }
                    retryDeleteCarDialog.cancelClickListener = View.OnClickListener {
                        retryDeleteCarDialog.dismiss()
                    }
                    DialogUtils.INSTANCE.compatPadDialog(retryDeleteCarDialog, this@CarManagerFragment, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
                    retryDeleteCarDialog.show(childFragmentManager, "retry_delete_dialog")
                } else {
                    val cameraEntity = CameraEntity(mDid, mModel, "", false)
                    // The camera module is found through ARouter, and the album fragment gets
                    // every car id in the group; if the module or the fragment is null, nothing
                    // opens.
                    val carAlbum = (ARouter.getInstance().build("/lm_camera/module/camera").navigation() as ICamera?)?.getCarAlbumFragment(carIdList.toLongArray(), cameraEntity)
                    carAlbum?.let { start(carAlbum) }
                }
            }
        }
        mAdapter?.setDiffCallback(object : DiffUtil.ItemCallback<ItemEntity<*>>() {
            // Two rows count as the same item when their userData objects are equal; their
            // contents match when the ItemEntity objects themselves are equal.
            override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem.userData == newItem.userData
            }

            override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                return oldItem == newItem
            }
        })
        val isFromDevice = carShareVM.isFromDeviceSetting()
        // A three-column grid.
        mRecyclerView.layoutManager = GridLayoutManager(this.activity, 3)
        mRecyclerView.adapter = mAdapter
        mEditCar.setOnClickListener { setEditMode(!isEditMode) }
        tvDelete.setOnClickListener {
            // Deleting acts only when the screen came from device settings. It gathers every car
            // of each selected group, so a merged name group is removed as a whole.
            if (carShareVM.isFromDeviceSetting()) {
                val list = mutableListOf<CarInfo>()
                for (itemEntity in showItems) {
                    if (itemEntity.isSelected) {
                        itemEntity.userData?.let { cig ->
                            (cig as? CarInfoGroup)?.let {
                                list.addAll(it.carInfoList)
                            }
                        }
                    }
                }
                showDeleteDialog(true, list)
            }
        }
        requireView().findViewById<TextView>(R.id.tvSelectAll).setOnClickListener {
            // Tapping the label flips the checkbox, which runs the select-all listener below.
            cbSelectAll.isChecked = !cbSelectAll.isChecked
        }
        cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            if (isCheckedChanging) return@setOnCheckedChangeListener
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
        // The empty layout is chosen once from the source; initListener wires its buttons when it
        // inflates.
        if (isFromDevice) {
            mUiState?.setEmpty(R.layout.state_empty_car_from_device)
        } else {
            mUiState?.setEmpty(R.layout.state_empty_car_from_home)
        }
        //通过tab按钮切换有名/无名车辆列表
        tvHasName.setOnClickListener {
            if (isEditMode) return@setOnClickListener
            setCurrentListType(ListType.HasName)
        }
        tvNoName.setOnClickListener {
            if (isEditMode) return@setOnClickListener
            setCurrentListType(ListType.NoName)
        }
        // currentListType already starts as HasName, so this call only applies styling and hints
        // without rebuilding the adapter. The buttons stay disabled until data arrives.
        setCurrentListType(ListType.HasName)
        updateCountTextView()
        tvAddAndImport.isEnabled = false
        mEditCar.isEnabled = false
        mEditCar.alpha = 0.4f
    }

    /**
     * When confirmed, any open row menu is closed and the dialog dismissed. Only when isLocal is
     * true are the given cars then removed from the device.
     */
    private fun showDeleteDialog(isLocal: Boolean, carInfos: List<CarInfo>) {
        val deleteDialog = SecondaryConfirmationDialog()
            .setContentInfo(getString(R.string.car_tip_delete_recommended_car))
            .setConfirmClickListener(getString(R.string.all_ok),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, tag: String?) {
                        mRecyclerView.closeMenu()
                        dialog.dismissAllowingStateLoss()
                        if (isLocal) {
                            removeDeviceCar(*carInfos.map { it.carId }.toLongArray())
                        }
                    }
                })
        DialogUtils.INSTANCE.showDialog(
            deleteDialog,
            this,
            true,
            5
        )
        deleteDialog.show(childFragmentManager, "import_face")
    }

    private fun removeRemoteCar(vararg carIds: Long) {
        // The result goes to the view model's server-removal path, which nothing in initObserver
        // observes.
        carManagerVM.removeCarFromServer(*carIds)
    }


    /**
     * Handles the toolbar's right action: device-setting screens go to the sync page, and others
     * go through the add flow with its privacy and limit checks.
     */
    internal fun processTitleRightLogic(){
        mRecyclerView.closeMenu()
        if (carShareVM.isFromDeviceSetting()){
            goSyncPage()
        } else {
            goAddCar()
        }
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // A car-name update reloads only the list, one second later and without the limit query;
        // if the view is gone by then, nothing is posted.
        LiveEventBus.get("CameraCarNameUpdate", LongArray::class.java)
            .observe(this@CarManagerFragment, Observer {
                view?.postDelayed(Runnable {
                    if (carShareVM.isFromDeviceSetting()) {
                        loadDataFromSetting()
                    } else {
                        loadDataFromHome()
                    }
                }, 1000)
            })

        // A true "RefreshCar" event reloads with the spinner showing; false is ignored.
        LiveEventBus
            .get("RefreshCar", Boolean::class.java)
            .observe(this@CarManagerFragment, Observer {
                if (it) {
                    mRefreshLayout.isRefreshing = true
                    loadData()
                }
            })

        mCarViewModel.mHomeIdLiveData.observe(this@CarManagerFragment,
        {
            mHomeId = it
        })
        // The group page triggers this shared event to make the list reload.
        carShareVM.freshCarData.observeInFragment(this@CarManagerFragment, Observer {
            mRefreshLayout.isRefreshing = true
            loadData()
        })
        // The removal result is observed only for the device-setting source, the same condition
        // under which Delete acts. On success the fragment leaves edit mode, shows a toast and
        // reloads one second later.
        if (carShareVM.isFromDeviceSetting()){
            carManagerVM.removeCarFromDeviceResult.handleResultWithDialog(
                success = {
                    setEditMode(false)
                    view?.postDelayed(LoadDataRunnable(this@CarManagerFragment), 1000L)
                    Toast.makeText(requireActivity(), getApp().getText(R.string.delete_success), Toast.LENGTH_SHORT).show()
                }
            )
        }

        carManagerVM.queryCarRelationDeviceResult.handleResultWithDialog(
            success = {
                if (deleteCar != null) {
                    it.isEmpty()
                }
            }
        )

        // The device count is stored before judgeJump runs, because judgeJump reads mDeviceNumber
        // for whichever action curAction holds.
        carManagerVM.querySupportDevicesResult.handleResultWithDialog(
            success = {
                // judge jump
                mDeviceNumber = it.size
                judgeJump(curAction )
            }
        )

        carManagerVM.limitEntityLiveData.observe(viewLifecycleOwner) {
            setLimitEntity(it)
        }

        // The spinner stops on every response, but the lists and state change only on success or
        // empty. Any other outcome leaves the previous list on screen.
        carManagerVM.carInfoListRespondLiveData.observe(viewLifecycleOwner, {
            mRefreshLayout.isRefreshing = false
            if (it.isSuccess() || it.isEmpty()) {
                updateCarInfoList(it.data as List<CarInfo>)
                if (carShareVM.isFromDeviceSetting()) {
                    showEmptyUIFromDevice(it.isEmpty())
                } else {
                    //家庭界面的state处理
                    showEmptyUIFromHome(it.isEmpty())
                }
            }
        })

    }

    /**
     * 設置最大限制
     */
    private fun setLimitEntity(limitInfo: LimitEntity?) {
        // Storing a non-null value also stops loadData from querying limits again.
        limitEntity = limitInfo
        updateTopLimitHint()
    }

    /**
     * 未标识车辆数量接近上限时显示提示
     */
    private fun updateTopLimitHint() {
        // The hint appears only on the NoName tab, with a known noMarkLimitNumber and at least one
        // row. On that tab each type 0 car is its own row, so the row count equals the car count.
        if(currentListType != ListType.NoName) {
            requireView().findViewById<TextView>(R.id.tv_limit_top_hint).visibility = View.GONE
            return
        }
        if(limitEntity == null || limitEntity!!.noMarkLimitNumber == null) {
            requireView().findViewById<TextView>(R.id.tv_limit_top_hint).visibility = View.GONE
            return
        }
        if(showItems.size <= 0) {
            requireView().findViewById<TextView>(R.id.tv_limit_top_hint).visibility = View.GONE
            return
        }
        limitEntity!!.noMarkLimitNumber?.let {
            // The hint shows at 90 percent of the limit: with a limit of 50, 45 rows show it and
            // 44 rows hide it.
            if(it * 0.9 <= showItems.size) {
                requireView().findViewById<TextView>(R.id.tv_limit_top_hint).text = getString(R.string.car_center_tip_car_number)
                requireView().findViewById<TextView>(R.id.tv_limit_top_hint).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_limit_top_hint).visibility = View.GONE
            }
        }
    }
}
