/*
 * Shows a device's cars as a three-column grid of selectable groups and saves the picked cars
 * under a typed group name. Routed arguments are injected in onCreate. loadData then asks
 * CarManagerViewModel for the list, and the reply is split by type in updateCarInfoList, grouped
 * in updateAdapter into showItems and diffed into CarListAdapter. Selection is capped by the free
 * slots in LimitEntity, counted in cars rather than groups. Save goes through processSave and
 * doSave to updateCarName, and a successful reply refreshes the shared car data and leaves the
 * page.
 */
package com.drabevan.module.carmanager.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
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
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.DialogUtils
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

/**
 * The route path is the one ARouter resolves in judgeJump, which starts a fresh instance of this
 * same page.
 */
@Route(path = "/lm_car/GreatCarGroupFragment")
class CreateCarGroupFragment : BaseFragment() {

    companion object {
        const val EXTRA_TAB_INDEX = "tab_index"
        const val EXTRA_DEVICEID = "device_id"
        const val EXTRA_MODEL = "model"
        const val EXTRA_EDIT_MODE = "edit_mode"
        const val EXTRA_HOMEID = "homeId"
        const val EXTRA_GROUP_NAME = "group_name"

        val LHCameraGwagl01 = "lumi.camera.gwpagl01" //G3
        val LHCameraGwpgl1 = "lumi.camera.gwpgl1" //G3
        val LHCameraG4 = "lumi.camera.acn005" //G4
        val LHCameraG4_FOREIGN = "lumi.camera.agl002" //G4_FOREIGN
        val LHCameraG100 = "lumi.camera.acn016" // G100
        val LHCameraG100_FOREIGN = "lumi.camera.agl005" // G100国际

        const val FROM_DEVICE_SETTING = 1
        const val FROM_USER_CENTER = 2

        const val EXTRA_JUMP_SOURCE = "jump_source"

        const val COUNT_DOWN_SEC = 30L

        const val ACTION_ADD_FACE = 0
        const val ACTION_SYNC_FACE = 1
    }

    /**
     * Picks whether hasNameItems (type 1) or noNameItems (type 0) feeds the grid; see
     * setCurrentListType.
     */
    enum class ListType {
        HasName,
        NoName
    }

    @JvmField
    @Autowired(name = EXTRA_TAB_INDEX)
    var mTabIndex: Int = 0

    @JvmField
    @Autowired(name = EXTRA_DEVICEID)
    var mDid: String? = null

    @JvmField
    @Autowired(name = EXTRA_GROUP_NAME)
    var mGroupName: String? = null

    @JvmField
    @Autowired(name = EXTRA_MODEL)
    var mModel: String? = null

    @JvmField
    @Autowired(name = EXTRA_EDIT_MODE)
    var mFirstInEditMode = false

    /**
     * Count of supported devices from the last querySupportDevices reply; judgeJump blocks both
     * syncing and adding while it is zero.
     */
    private var mDeviceNumber: Int = 0

    /**
     * Rows currently in the grid, one per CarInfoGroup, rebuilt by updateAdapter. The adapter
     * receives a new list holding the same ItemEntity objects, so isSelected changes made here are
     * seen by both.
     */
    private var showItems: MutableList<ItemEntity<*>> = ArrayList()

    //主页相关
    var mHomeId: String? = null

    /**
     * Falls back to FROM_USER_CENTER when the route omits it. onCreate forwards it to
     * CarShareViewModel, which then decides between home and device-setting loading.
     */
    @JvmField
    @Autowired(name = EXTRA_JUMP_SOURCE)
    var mJumpSource: Int? = FROM_USER_CENTER


    //    下面是UI相关
    private val mllEmpty by lazy { view?.findViewById<View>(R.id.llEmpty) as View }
    /**
     * These lazily found views must first be read after the view exists, since the cast throws on
     * a null view. The first lookup is then kept for the fragment's lifetime.
     */
    private val mSave by lazy { view?.findViewById<TextView>(R.id.tv_save) as TextView }
    private val mRefreshLayout by lazy { view?.findViewById<SwipeRefreshLayout>(R.id.srl_layout) as SwipeRefreshLayout }
    private val mRecyclerView by lazy { view?.findViewById<SlideRecyclerView>(R.id.rv_face) as SlideRecyclerView }

    private var mAdapter: CarListAdapter? = null

    private val mEtName by lazy { view?.findViewById<ClearableEditText>(R.id.et_name) as ClearableEditText }
    private val mTvInputTitle by lazy { view?.findViewById<TextView>(R.id.tv_input_title) as TextView }
    private var isCheckedChanging = false
    private var centerWarningDialog: ConfirmDialog? = null
    private var warningDialog: SecondaryConfirmationDialog? = null
    private var mUploadDialog: UploadDialog? = null
    /**
     * Starts as HasName so that initView's switch to NoName counts as a change and builds the
     * first grid.
     */
    private var currentListType = ListType.HasName

    private val mTvTips by lazy { view?.findViewById<TextView>(R.id.tv_tips) as TextView }

    /**
     * Activity-scoped, so the home id, car-change events and jump source are shared with other
     * fragments of the same activity; carManagerVM below belongs to this fragment alone.
     */
    private val mCarViewModel by activityViewModels<CarViewModel>()
    private val carShareVM by activityViewModels<CarShareViewModel>()

    private val carManagerVM by viewModels<CarManagerViewModel>()

    /**
     * Decides which branch judgeJump takes once the supported-device count arrives.
     */
    private var curAction: Int = ACTION_SYNC_FACE

    /**
     * Wires each view-model and event-bus reply to the screen; most of the page's state changes
     * arrive through these callbacks rather than direct calls.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        LiveEventBus.get("CameraFaceNameUpdate", LongArray::class.java).observe(this) {
            // Waits one second before reloading; if the view is gone, nothing is posted.
            view?.postDelayed({ loadData() }, 1000)
        }

        // Caches the home id that checkDeviceNumber sends with its device query.
        mCarViewModel.mHomeIdLiveData.observe(this) {
            mHomeId = it
        }

        // Shows the spinner before reloading; the list reply in carInfoListRespondLiveData hides
        // it again.
        carShareVM.freshCarData.observeInFragment(this) {
            mRefreshLayout.isRefreshing = true
            loadData()
        }

        carManagerVM.queryCarRelationDeviceResult.handleResultWithDialog({
            if (deleteFace != null) {
                it.isEmpty()
            }
        })

        // The count is stored first because judgeJump reads mDeviceNumber.
        carManagerVM.querySupportDevicesResult.handleResultWithDialog({
            mDeviceNumber = it.size
            judgeJump(curAction)
        })

        // Each new limit redraws the header hint through setLimitEntity.
        carManagerVM.limitEntityLiveData.observe(viewLifecycleOwner) {
            setLimitEntity(it)
        }
        // An empty reply still goes through updateCarInfoList, so old rows are cleared. On failure
        // the previous rows stay and only the spinner stops.
        carManagerVM.carInfoListRespondLiveData.observe(viewLifecycleOwner) {
            mRefreshLayout.isRefreshing = false
            if (it.isSuccess || it.isEmpty) {
                updateCarInfoList(it.data)
                showEmptyUIFromHome(it.isEmpty)
            }
        }

        // The page closes only after a successful rename, the plate list told to reload; on
        // failure it stays open.
        carManagerVM.carNameUpdateRespondLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                carShareVM.notifyRefreshFaceData()
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Same reload as the event-bus path, started by the pull gesture.
     */
    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        mRefreshLayout.isRefreshing = true
        loadData()
    }

    private val onItemClickListener = View.OnClickListener {
        CommonUtils.isDoubleClick(this)
    }

    /**
     * The result arrives asynchronously in querySupportDevicesResult, which then runs judgeJump.
     */
    private fun checkDeviceNumber() {
        carManagerVM.querySupportDevices(mHomeId.orEmpty())
    }

    override fun getResLayoutId(): Int = R.layout.fragment_create_car_group
    override fun isDarkMode(): Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before mJumpSource is read below, so routed
        // values replace the field defaults first.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        tvToolbarRight?.visibility = View.VISIBLE
        toolbar?.setTitle(getString(R.string.device_cra_group))
        carShareVM.updateFrom(mJumpSource ?: FROM_USER_CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the loading layout before the views are set up.
        mUiState?.setLoading(R.layout.face_mg_list_activity_loading)
        initView()
        initListener()
        carShareVM.did = mDid.orEmpty()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // The first fetch waits until the enter animation has ended.
        loadData()
    }

    private fun initListener() {
        mRefreshLayout.setOnRefreshListener(onRefreshListener)
        // Observed with the view's lifecycle, so each car change triggers one reload while the
        // view lives.
        mCarViewModel.mCarChangeLiveData.observe(viewLifecycleOwner) {
            Log.i("LOH", "face changed....{$it}")
            loadData()
        }
    }

    /**
     * Sums the cars across CarInfoGroup rows; rows holding other data add nothing. Two rows with 2
     * and 3 cars give 5.
     */
    private fun getItemsSize(list: List<ItemEntity<*>>): Int {
        var size = 0
        list.forEach { item ->
            if (item.userData is CarInfoGroup) {
                val data = item.userData as CarInfoGroup
                size += data.carInfoList.size
            }
        }
        return size
    }

    /**
     * Does nothing until a limit has arrived. After that it shows the selected car count against
     * getAvailableMarkSize, for example 2 selected of 3 free.
     */
    private fun updateTopLimitHint() {
        limitEntity ?: return
        val selectedItems = getSelectedList()
        mTvTips.text = getString(
            R.string.tip_can_add, selectedItems.size.toString(), getAvailableMarkSize().toString()
        )
    }

    /**
     * Chooses the source from the jump origin. It fetches the limit only while none is cached, so
     * repeated refreshes don't query it again.
     */
    fun loadData() {
        if (!carShareVM.isFromDeviceSetting()) {
            loadDataFromHome()
        } else {
            loadDataFromSetting()
        }

        if (limitEntity == null) updateLimit()
    }

    /**
     * Syncing needs at least one supported device. Adding is refused at 20 or more rows, and that
     * check runs before the device check, so a full list shows the row-limit warning even when no
     * devices are found.
     */
    private fun judgeJump(action: Int) {
        if (action == ACTION_SYNC_FACE) {
            if (mDeviceNumber == 0) {
                showWarningDialog(getString(R.string.carmanager_device_offline_and_cannnot))
            } else {
                jumpSyncPage()
            }
        } else {
            if (showItems.size >= 20) {
                showWarningDialog(getString(R.string.new_construction_tips_2))
                return
            }

            if (mDeviceNumber <= 0) {
                showWarningDialog(getString(R.string.carmanager_device_offline_and_cannnot))
                return
            }

            if (carShareVM.isFromDeviceSetting()) {
                val path = ARouter.getInstance().build("/lm_car/GreatCarGroupFragment").navigation()
                start(path as ISupportFragment)
            } else {
                val path = ARouter.getInstance().build("/lm_car/GreatCarGroupFragment").navigation()
                start(path as ISupportFragment)
            }
        }
    }

    private fun jumpSyncPage() {
        mRecyclerView.closeMenu()
    }


    /**
     * Skipped when no device id was routed; the reply lands in limitEntityLiveData.
     */
    private fun updateLimit() {
        mDid?.let {
            carManagerVM.updateLimit(it)
        }
    }


    /**
     * Flattens the selected groups into cars, so picking a group of three counts as three. Outside
     * the device-setting entry it returns an empty list, which keeps Save from sending anything.
     */
    private fun getSelectedList(): MutableList<CarInfo> {
        val filterItem = mutableListOf<CarInfo>()
        if (carShareVM.isFromDeviceSetting()) {
            showItems.forEach { item ->
                if (item.isSelected) {
                    if (item.userData is CarInfoGroup) {
                        val items = item.userData as CarInfoGroup
                        filterItem.addAll(items.carInfoList)
                    }
                }
            }
        }
        return filterItem
    }

    /**
     * A single car needs confirmation first. doSave then rebuilds the selection itself instead of
     * using list.
     */
    private fun processSave(list: List<CarInfo>) {
        if (list.isEmpty()) return

        if (list.size == 1) {
            val dialog = SecondaryConfirmationDialog()
                .setUIType(1001)
                .setGravity(Gravity.CENTER)
                .setContentInfo(getString(R.string.car_manager_only_one_car_cannot_sync))
                .setCancelClickListener(getString(R.string.cancel), object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, text: String?) {
                        dialog.dismissAllowingStateLoss()
                    }
                })
                .setConfirmClickListener(getString(R.string.common_i_know), object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, text: String?) {
                        dialog!!.dismissAllowingStateLoss()
                        doSave()
                    }
                })
            DialogUtils.INSTANCE.compatPadDialog(
                dialog,
                this,
                DialogUtils.CompatDialogBuilder().gravity(Gravity.CENTER)
            )
            // Shown on the child manager, so the dialog belongs to this fragment.
            dialog.show(childFragmentManager, "create_car_group")
        } else {
            doSave()
        }

    }

    /**
     * Sends the name from the input together with the selected car ids; with no device id nothing
     * is sent. The reply is handled in carNameUpdateRespondLiveData.
     */
    private fun doSave() {
        val list = getSelectedList()
        val ids = list.map { item -> item.carId }.toLongArray()
        mDid?.let {
            carManagerVM.updateCarName(it, mEtName.text.toString(), ids)
        }
    }

    private fun showEmptyUIFromDevice(emptyFaceList: Boolean) {
        if (emptyFaceList) { //为空的的时候
            tvToolbarRight?.visibility = View.GONE
        } else {
            showSuccess()
        }
    }

    /**
     * When the list is empty, hides the toolbar action and sets the empty text; otherwise switches
     * to the content state.
     */
    private fun showEmptyUIFromHome(emptyFaceList: Boolean) {
        if (emptyFaceList) { //为空的的时候
            tvToolbarRight?.visibility = View.GONE
            mUiState?.emptyText = getString(R.string.common_empty_tips)
        } else {
            showSuccess()
        }
    }

    private fun loadDataFromHome() {
    }

    private var deleteFace: CarInfo? = null
    private var deletePosition = 0
    /**
     * The reply arrives in carInfoListRespondLiveData; no request is made without a device id.
     */
    private fun loadDataFromSetting() {
        mDid?.let {
            carManagerVM.loadDataFromSetting(it)
        }
    }

    private fun showAddImportFaceDialog() {
        val warningDialog = SecondaryConfirmationDialog()
            .setContentInfo(getString(R.string.add_import_dialog_content))
            .setUIType(1002)
            .setConfirmClickListener(
                getApp().getString(R.string.common_i_know),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, text: String?) {
                        dialog!!.dismissAllowingStateLoss()
                    }
                }
            )

        warningDialog?.show(parentFragmentManager, "import_face")
    }

    /**
     * Bottom-aligned on the pad-compat path; the dialog is also kept in warningDialog.
     */
    private fun showWarningDialog(content: String) {
        val dialog = SecondaryConfirmationDialog()
            .setContentInfo(content)
            .setUIType(1002)
            .setConfirmClickListener(
                getApp().getString(R.string.common_i_know),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, text: String?) {
                        dialog!!.dismissAllowingStateLoss()
                    }
                }
            )
        DialogUtils.INSTANCE.compatPadDialog(
            dialog,
            this,
            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
        )
        this.warningDialog = dialog
        this.warningDialog?.show(parentFragmentManager, "second_confirm")
    }

    /**
     * Removes the given ids from the routed device; reached from the retry dialog for cars waiting
     * to be deleted.
     */
    private fun removeDeviceFace(vararg faceId: Long) {
        carManagerVM.removeCarFromDevice(mDid.orEmpty(), *faceId)
    }

    private fun removeRemoteFace(vararg faceId: Long) {
        carManagerVM.removeCarFromServer(*faceId)
    }

    /*********************************************UI*************************************************/


    @Suppress("UNCHECKED_CAST")
    private fun initView() {
        // The click handler gets the clicked view and row. In edit mode it checks the selection
        // against the free slots. Otherwise it opens the group's album or offers to retry pending
        // deletes.
        mAdapter = CarListAdapter { view, item, position, data ->
            if (isEditMode) {
                // The checkbox path does not toggle the row here. It only rechecks the total and
                // unticks the row when the total is over the limit.
                if (view is CheckBox) {
                    val availableMarkSize = getAvailableMarkSize()
                    val targetItems = getSelectedList()
                    if (targetItems.size > availableMarkSize) {
                        item.isSelected = false
                        mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
                        //提示可用数量不满足下一次新增
                        Toast.makeText(context, getString(R.string.manager_tips_of_protect), Toast.LENGTH_SHORT)
                            .show()
                    }
                    updateTopLimitHint()
                    updateSaveLayout()
                } else {
                    // Toggles first, then rolls back if over the limit. With 3 free slots and 2
                    // cars already picked, a group of 2 makes 4 > 3 and is unticked again.
                    item.isSelected = !item.isSelected
                    if (getSelectedList().size > getAvailableMarkSize()) {
                        item.isSelected = false
                        Toast.makeText(context, getString(R.string.manager_tips_of_protect), Toast.LENGTH_SHORT)
                            .show()
                    }
                    // All rows are rebound with the select payload so the checkmarks match the
                    // flags.
                    mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
                    updateTopLimitHint()
                    updateSaveLayout()
                    val carInfoGroup = item.userData as CarInfoGroup
                    // The row also opens the detail page of its first car, whether or not the
                    // toggle was kept; an empty group opens nothing.
                    val carInfo = carInfoGroup.carInfoList.firstOrNull()
                    carInfo?.also {
                        jumpToCheckCarFragment(carInfo)
                    }
                }
            } else {
                val list = item.userData

                var carIds = longArrayOf()
                val wattingDeleteList = mutableListOf<CarInfo>()
                val uploadFailedList = mutableListOf<CarInfo>()
                if (list is CarInfoGroup) {
                    val idList = mutableListOf<Long>()
                    val firstCar = list.carInfoList.firstOrNull()

                    // Waiting-delete is checked before sync failure, so a car marked both counts
                    // only as waiting-delete. Every car id is collected either way.
                    list.carInfoList.forEach {
                        if (it.isWaitingDelete()) {
                            wattingDeleteList.add(it)
                        } else if (it.syncFailed()) {
                            uploadFailedList.add(it)
                        }
                        idList.add(it.carId)
                    }
                    carIds = idList.toLongArray()
                }


                // If any car failed to sync, the click does nothing. Otherwise pending deletes
                // take priority over opening the album.
                if (uploadFailedList.isNullOrEmpty()) {//没有上传失败的
                    if (wattingDeleteList.isNotEmpty()) {//是否有waitingDelete
                        val dialog = RetryDialog.newInstance(getString(R.string.carmanager_camera_tips1))
                            .apply {
                                confirmClickListener = View.OnClickListener { _ ->
                                    val ids = wattingDeleteList.map { item ->
                                        item.carId
                                    }.toLongArray()
                                    // Only the waiting-delete ids are removed from the device, not
                                    // the whole group.
                                    removeDeviceFace(*ids)
                                    this.dismiss()
                                }
                                cancelClickListener = View.OnClickListener {
                                    this.dismiss()
                                }
                            }
                        DialogUtils.INSTANCE.compatPadDialog(
                            dialog,
                            this,
                            DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
                        )
                        dialog.show(childFragmentManager, "retry_delete_dialog")
                    } else {
                        // The album gets every id in the group; if navigation resolves to null, no
                        // page is started.
                        val carAlbumFragment =
                            (ARouter.getInstance().build("/lm_camera/module/camera")
                                .navigation() as ICamera?)?.getCarAlbumFragment(
                                carIds, CameraEntity(mDid, mModel, "", false)
                            )
                        carAlbumFragment?.let { start(it) }
                    }
                }
            }
        }

        // Two group rows count as the same item when their car lists are equal; other rows count
        // as the same only when they hold the same object.
        mAdapter?.setDiffCallback(object : DiffUtil.ItemCallback<ItemEntity<*>>() {
            override fun areItemsTheSame(
                oldItem: ItemEntity<*>,
                newItem: ItemEntity<*>
            ): Boolean = if (oldItem.userData !is CarInfoGroup || newItem.userData !is CarInfoGroup) {
                oldItem.userData === newItem.userData
            } else {
                val oldVal = (oldItem.userData as CarInfoGroup).carInfoList
                val newVal = (newItem.userData as CarInfoGroup).carInfoList
                oldVal == newVal
            }

            override fun areContentsTheSame(
                oldItem: ItemEntity<*>,
                newItem: ItemEntity<*>
            ): Boolean = oldItem == newItem
        })

        carShareVM.isFromDeviceSetting()

        // Three cells per row.
        mRecyclerView.layoutManager = GridLayoutManager(activity, 3)
        mRecyclerView.adapter = mAdapter
        // Save does nothing while the selection is empty.
        mSave.setOnClickListener {
            getSelectedList().apply {
                if (size > 0) {
                    processSave(this)
                }
            }
        }

        // A routed group name hides the input but still fills it below, so Save then depends only
        // on the selection.
        if (!mGroupName.isNullOrEmpty()) {
            mTvInputTitle.visibility = View.GONE
            mEtName.visibility = View.GONE
        } else {
            mTvInputTitle.visibility = View.VISIBLE
            mEtName.visibility = View.VISIBLE
        }
        mEtName.hint = getString(R.string.group_name)
        mEtName.setText(mGroupName)
        // Each edit re-evaluates Save, since an empty name disables it.
        mEtName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                updateSaveLayout()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
        // Because currentListType starts as HasName, this counts as a change, so the grid is built
        // from noNameItems, which are empty at this point. The empty view shows and edit mode
        // stays off until data arrives.
        setCurrentListType(ListType.NoName)
        mTvTips.text = ""
        updateCountTextView()
    }

    private fun setCurrentListType(listType: ListType) {
        // The adapter is rebuilt only on a real switch; the hint is refreshed either way.
        val notifyAdapter = currentListType != listType
        currentListType = listType
        when (listType) {
            ListType.HasName -> {
            }

            ListType.NoName -> {
            }
        }

        updateTopLimitHint()
        if (notifyAdapter) {
            updateAdapterByListType()
        }
    }

    //更新当前列表
    private fun updateAdapterByListType() {
        when (currentListType) {
            ListType.HasName -> {
                updateAdapter(hasNameItems)
            }
            ListType.NoName -> {
                updateAdapter(noNameItems)
            }

        }
    }

    // Items with a name are grouped by car name; unnamed items get a group each
    private fun updateAdapter(list: List<CarInfo>) {
        // Worked case: [A type 1 "X", B type 0, C type 1 "X"] gives rows [group{B}, group{A, C}].
        // Unnamed rows come first in list order, then named groups in first-seen order, since
        // mutableMapOf keeps insertion order.
        nameMap.clear()
        showItems.clear()
        list.forEach { item ->
            if (item.type != 0) {
                var group = nameMap[item.carName]
                if (group == null) {
                    group = CarInfoGroup()
                    nameMap[item.carName] = group
                }
                group.carInfoList.add(item)
            } else {
                val group = CarInfoGroup()
                group.carInfoList.add(item)
                showItems.add(ItemEntity(group, 0))
            }
        }
        nameMap.values.forEach { group ->
            showItems.add(ItemEntity(group, 0))
        }
        // The adapter receives its own copy of the list; the row objects inside are shared.
        mAdapter?.setDiffNewData(ArrayList(showItems))
        updateSaveLayout()
        mllEmpty.visibility = if (showItems.isEmpty()) View.VISIBLE else View.GONE
        updateTopLimitHint()
        // Edit mode follows the row count: any rows turn selection on, and no rows turn it off and
        // clear all flags.
        if (showItems.isEmpty()) {
            mSave.visibility = View.GONE
            setEditMode(false)
        } else {
            mSave.visibility = View.VISIBLE
            setEditMode(true)
        }
    }

    private var isClickTerms = false
    /**
     * Passes the image url and the key as string arguments; nothing starts if navigation returns
     * null.
     */
    private fun jumpToCheckCarFragment(info: CarInfo) {
        val checkCarFragStr = ARouter.getInstance().build("/lm_car/CheckCarFragment")
            .withString("imageUrl", info.carUrl)
            .withString("decryptString", info.encryKey)
            .navigation() as ISupportFragment?
        checkCarFragStr?.let { start(it) }
    }

    /**
     * False when no model was routed.
     */
    private fun hasAgreePrivacy() =
        mModel?.let { CarPrivacyAgreementDialog.getCarPrivacyAgreeState(it) } ?: false


    private var isEditMode = false
    /**
     * Leaving edit mode unticks and rebinds every row; entering it keeps the existing flags.
     */
    private fun setEditMode(edit: Boolean) {
        isEditMode = edit
        if (!edit) {
            showItems.forEach { item ->
                item.isSelected = false
            }
            mAdapter?.notifyItemRangeChanged(0, showItems.size, "select")
        }
        updateAddView()
        updateSaveLayout()
        mAdapter?.notifyChangeToSelectMode(isEditMode)
    }

    private var hasNameItems = mutableListOf<CarInfo>()
    private var noNameItems = mutableListOf<CarInfo>()
    private var nameMap = mutableMapOf<String, CarInfoGroup>()
    /**
     * Type 0 goes to noNameItems, type 1 to hasNameItems, and any other type is dropped. Both
     * lists are rebuilt from scratch on each reply.
     */
    private fun updateCarInfoList(data: List<CarInfo>) {
        noNameItems.clear()
        hasNameItems.clear()

        data.forEach { item ->
            when (item.type) {
                0 -> {
                    noNameItems.add(item)
                }
                1 -> {
                    hasNameItems.add(item)
                }
                else -> {

                }
            }
        }

        updateCountTextView()
        updateAdapterByListType()

    }

    @SuppressLint("SetTextI18n")
    private fun updateCountTextView() {
        if (isG4Camera(mModel) || CameraConfig.isG5Camera(mModel) || isG100Camera(mModel) || CameraConfig.isG350Camera(mModel)) {
            if (hasNameItems.size == 0) {
                noNameItems.size
            }
        }

    }

    /**
     * Compares against both G100 model strings; a null model matches neither.
     */
    fun isG100Camera(model: String?): Boolean {
        return model == LHCameraG100 || model == LHCameraG100_FOREIGN
    }

    /**
     * A null or empty model returns false before any comparison.
     */
    fun isG3Camera(model: String?): Boolean {
        if (TextUtils.isEmpty(model)) {
            return false
        }
        return model == LHCameraGwagl01 || model == LHCameraGwpgl1
    }

    fun isG4Camera(model: String?): Boolean {
        if (TextUtils.isEmpty(model)) {
            return false
        }
        return model == LHCameraG4 || model == LHCameraG4_FOREIGN
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    private var hasCalledShowTermsDialog = false

    private var limitEntity: LimitEntity? = null
    /**
     * Stores the limit that loadData and the selection checks read, then redraws the hint.
     */
    private fun setLimitEntity(limit: LimitEntity?) {
        limitEntity = limit
        updateTopLimitHint()
    }

    /**
     * Save is enabled only when at least one row is ticked and the name is non-empty.
     */
    private fun updateSaveLayout() {
        isCheckedChanging = true
        var shouldSave = false
        showItems.forEach { item ->
            if (item.isSelected) {
                shouldSave = true
            }
        }
        //如果输入框没有内容则不进行保存
        mSave.isEnabled = shouldSave && mEtName.text.toString().isNotEmpty()
        isCheckedChanging = false
    }

    private fun updateAddView() {
        carShareVM.isFromDeviceSetting()
    }

    /**
     * Free slots are markLimitNumber minus markCurrentNumber, with a missing current count taken
     * as 0: 10 and 7 give 3. With no limit, or no limit number, the result is 0, so no selection
     * fits. A negative result is passed through unchanged.
     */
    private fun getAvailableMarkSize(): Int =
        limitEntity?.let { entity ->
            entity.markLimitNumber?.let { limit -> limit - (entity.markCurrentNumber ?: 0) }
        } ?: 0

    /******************************************Dialog************************************************/

    private fun showCenterWarningDialog(content: String, limitNumber: Int) {
        // The dialog is built once and reused, so its content and limit come from the first call.
        // Confirm switches the grid to named cars and toggles edit mode.
        if (centerWarningDialog == null) {
            centerWarningDialog = ConfirmDialog
                .newInstance(content, limitNumber)
                .setConfirmClickListener(getApp().getString(R.string.facemg_manual_sync),
                    View.OnClickListener {
                        setCurrentListType(ListType.HasName)
                        setEditMode(!isEditMode)
                        centerWarningDialog?.dismiss()
                    })
                .setCancelClickListener(
                    getApp().getString(R.string.cancel),
                    View.OnClickListener {
                        centerWarningDialog?.dismiss()
                    })
        }

        centerWarningDialog?.show(parentFragmentManager, "confirm")
    }


}
