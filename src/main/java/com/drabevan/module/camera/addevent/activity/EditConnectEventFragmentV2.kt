/*
 * Lets the user link a trigger event to a camera device, assign the link a color from a picker
 * grid and, on PTZ devices, a preset position, either creating a new link or editing one passed
 * in. initData(savedInstanceState) binds views, reads arguments and picks edit or add mode, then
 * wires listeners, starts the color query on ConnectEventViewModel and registers LiveData
 * observers. An event choice arrives through onFragmentResult or the EventBus handler
 * onTriggerChangeEvent; both fill mEventEntity and mSubjectEntity and then call updateAction.
 * Saving sends an add or update request, and a successful reply leads to finishActivity.
 * mShowItems is the one list behind the grid adapter, and the preset position is kept in a
 * ControllerViewModel scoped to the root fragment.
 */
package com.drabevan.module.camera.addevent.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.common.service.device.IDeviceIcon
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.manager.load
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.addevent.bean.AddConnectEventEntity
import com.drabevan.module.camera.addevent.bean.ColorEntity
import com.drabevan.module.camera.addevent.bean.ColorState
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.DeleteEventEntity
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.LinkEvent
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.bean.UpdateEventEntity
import com.drabevan.module.camera.addevent.viewbinder.PickColorItemViewBinder
import com.drabevan.module.camera.addevent.viewmodel.ConnectEventViewModel
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.setting.PreviewCameraFragmentV2
import com.drabevan.module.camera.statistic.CameraEvent
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.evririo.aqara.ifttt.automationeditpage.TriggerParams
import com.evririo.aqara.ifttt.sceneeditpage.view.IFTTTCellContentBean
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Random

/**
 * Implements AndroidExtensions by delegating view lookup to an AndroidExtensionsImpl instance held
 * below.
 */
class EditConnectEventFragmentV2 : BaseFragment(), AndroidExtensions {

    /**
     * Color string sent with every save. When not null or empty it is passed to Color.parseColor
     * in showSelectedColor, so it must be in a form that parser accepts. It is compared with
     * mOriginalColor on back press.
     */
    private var mSelectedColor: String? = ""

    /**
     * When true, tapping the color cell shows a toast instead of opening the picker. showEditMode
     * and updateAction set it.
     */
    private var isSecurityGurad: Boolean = false

    /**
     * Mirrors singleCurrentPointerLiveEvent through the observer in observe(), and is compared
     * with mOriginalPst on back press.
     */
    private var mSelectedPst: String? = ""

    /**
     * The existing link being edited. The edit-mode launch supplies it and the add-mode launch
     * does not. showEditMode dereferences linkEventType with !!, so edit mode requires it.
     */
    private var mConnectEntity: ConnectEventEntity? = null
    /**
     * Taken from arguments with toString(), so a missing argument becomes the text "null" rather
     * than failing.
     */
    private lateinit var mDeviceId: String
    private lateinit var mModel: String
    /**
     * Backs mAdapter as the same instance. The color observer clears and refills it in place, and
     * it must not be reassigned after the adapter is built.
     */
    private lateinit var mShowItems: ArrayList<ColorEntity>
    private lateinit var mPickColorDialog: BottomSheetDialog
    private var mIsEditMode = false
    private lateinit var mAdapter: MultiTypeAdapter

    private var mEventEntity: EventEntity? = null
    private var mSubjectEntity: SubjectEntity? = null

    private lateinit var mConfirmDialog: CustomAlertDialog

    /**
     * Parameters of the current event. They are copied from mConnectEntity or mEventEntity, and
     * updateConnectEvent sends them.
     */
    private val currentEventParams = mutableListOf<TriggerParams>()
    /**
     * Current event selection used by updateConnectEvent. showEditMode fills it from the existing
     * link, and updateAction fills it from a new choice.
     */
    private var mEventDefinitionId: String? = ""
    private var mSubjectId: String? = ""
    private var mSubjectModel: String? = ""
    private var mLinkEventType: Int = 0

    /**
     * Snapshot of the state at the start. onBackPressedSupport compares it with the current values
     * to decide whether to ask before leaving. updateAction also uses mOriginalColor as the color
     * to restore for an ordinary subject.
     */
    private var mOriginalEventDefinitionId: String? = ""
    private var mOriginalColor: String? = ""
    private var mOriginalPst: String? = ""

    private val mViewModel: ConnectEventViewModel by viewModels()
    /**
     * Scoped to the root fragment found by CommonUtils.findRootFragment, so the preset value is
     * shared with any fragment that gets the same view model from that root.
     */
    private val controllerViewModel by viewModels<ControllerViewModel>(ownerProducer = { CommonUtils.findRootFragment(this) })

    /**
     * Sent as view_type_key when opening the automation edit route.
     */
    private val VIEW_TYPE_HOME_ALERT = 102

    private lateinit var titleBar: TitleBar
    private lateinit var tvDelete: TextView
    private lateinit var cellEventInfo: CommonCell
    private lateinit var cellPickColor: CommonCell
    private lateinit var cellSelectEvent: CommonCell
    private lateinit var cellSetPst: CommonCell
    private lateinit var ivPicker: ImageView

    /**
     * Runs after initEvent, so mIsEditMode is already set when the color query is issued.
     * initPickColorDialog must follow the creation of mAdapter because it registers the item
     * binder on it.
     */
    private fun initData() {
        mDeviceId = arguments?.getString(Constants.INTENT_KEY_DEVICE_ID).toString()
        mModel = arguments?.getString(Constants.INTENT_KEY_DEVICE_MODEL).toString()
        mShowItems = arrayListOf()
        mAdapter = MultiTypeAdapter(mShowItems)
        // The result is handled by the mColorLiveData observer registered in observe(), which
        // updateColor() uses to set the default or mark the current color.
        mViewModel?.queryEventColor(mDeviceId, mIsEditMode)
        initPickColorDialog()

        //球机才有preset
        val deviceConfigEntity = CameraPageConfigEntity(mDeviceId, mModel)
        // CameraPageConfigEntity decides from device id and model whether the preset cell is shown
        // at all.
        cellSetPst.visibility = if (deviceConfigEntity.isSupportPTZ) View.VISIBLE else View.GONE
    }

    override fun getResLayoutId(): Int {
        return R.layout.activity_event_pick_color_v2
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * The order matters. Views are bound before showEditMode writes to them. Mode and entity are
     * read before initEvent and initData, and observers are registered last.
     */
    override fun initData(savedInstanceState: Bundle?) {
        titleBar = requireView().findViewById(R.id.title_bar)
        tvDelete = requireView().findViewById(R.id.tv_delete)
        cellEventInfo = requireView().findViewById(R.id.cell_event_info)
        cellPickColor = requireView().findViewById(R.id.cell_pick_color)
        cellSelectEvent = requireView().findViewById(R.id.cell_select_event)
        cellSetPst = requireView().findViewById(R.id.cell_set_pst)
        ivPicker = requireView().findViewById(R.id.iv_picker)

        mIsEditMode = arguments?.getBoolean(Constants.INTENT_KEY_IS_EDIT_MODE, false) ?: false
        mConnectEntity = arguments?.getParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_EVENT)
        // Seeds the shared preset with the existing position, or "" in add mode. The preset
        // observer then shows the "not set" text, and mSelectedPst starts equal to mOriginalPst.
        controllerViewModel.singleCurrentPointerLiveEvent.value = mConnectEntity?.position ?: ""
        if (mIsEditMode) {
            showEditMode()
        } else {
            // Save stays disabled in add mode until updateUI enables it after an event is chosen.
            titleBar.tvRight.isEnabled = false
            titleBar.tvRight.setTextColor(resources.getColor(R.color.common_color_white_alpha20))
        }
        initEvent()
        initData()
        observe()
    }

    /**
     * Picks a color for a link whose previous color must be replaced. It scans mShowItems for the
     * first entry in UN_SELECT state, marks it and returns its color. The extra iteration at index
     * size acts as a check after the scan. Example: with states [selected, UN_SELECT, UN_SELECT],
     * index 1 is marked and returned. The adapter is not notified here; updateAction calls
     * updateSecurityColor afterwards, which re-marks and rebinds.
     */
    fun getRandomColor(): String {
        val size = mShowItems.size
        var totalSelect = 0
        var resultColor = ""
        for (i in 0..size) {
            if (i != size) {
                if (mShowItems[i].getSelected() == ColorState.UN_SELECT.state) {
                    mShowItems[i].setSelected(true)
                    resultColor = mShowItems[i].color
                    break
                }
                // Counts entries passed over because they are not UN_SELECT. It equals size only
                // if none was free.
                totalSelect++
            } else {
                // 所有颜色都已被占用时随机取一个
                if (totalSelect == mShowItems.size && totalSelect > 0) {
                    // This is reached only when all entries are taken. With 4 entries, one index
                    // from 0 to 3 is chosen at random and marked. On an empty list, nothing is
                    // marked and "" is returned.
                    val randomIndex = Random().nextInt(totalSelect)
                    mShowItems[randomIndex].setSelected(true)
                    resultColor = mShowItems[randomIndex].color
                    break
                }
            }
        }
        return resultColor
    }


    /**
     * Sets up the click handlers. They read mPickColorDialog and mShowItems only when clicked, so
     * they may be set before initData creates those.
     */
    private fun initEvent() {
        titleBar.setOnLeftClickListener {
            activity?.onBackPressed()
        }

        titleBar.setOnRightClickListener {
            // Tracks the tap before either request. It uses mEventEntity, which is null in edit
            // mode until a new event is chosen.
            CameraEvent.trackSaveClick(mDeviceId, mEventEntity?.eventDefinitionId, mSelectedColor)
            if (mIsEditMode) {
                updateConnectEvent()
            } else {
                addConnectEvent()
            }
        }

        cellPickColor.setOnClickListener {
            // When the link type is 5, the picker never opens and the same toast as the blocked
            // case below is shown.
            if (mLinkEventType == 5) {
                com.drabevan.external.utils.CommonUtils.showInfoByToast(getString(R.string.IDMBT_1683))
            } else {
                CameraEvent.trackColorClick()
                // Also blocked while no colors have loaded or while isSecurityGurad is set.
                if (mShowItems.isNotEmpty() && !isSecurityGurad) {
                    DialogUtils.INSTANCE.showDialog(mPickColorDialog, this, true, Gravity.END)
                    mPickColorDialog.show()
                } else {
                    com.drabevan.external.utils.CommonUtils.showInfoByToast(getString(R.string.IDMBT_1683))
                }
            }

        }

        cellSelectEvent.setOnClickListener {
            CameraEvent.trackRelationClick()
            jumpToTriggerListFragment()
        }
        // Both the event info cell and the select cell open the same automation route.
        cellEventInfo.setOnClickListener {
            //和选择事件同一个路由
            CameraEvent.trackRelationClick()
            jumpToTriggerListFragment()
        }
        // Opens the camera preview with a CameraEntity whose id is "preview", passing the replace
        // label and a second title string. This fragment reads the preset only from
        // singleCurrentPointerLiveEvent.
        cellSetPst.setOnClickListener {
            val entity = CameraEntity(mDeviceId, mModel, "")
            entity.id = "preview"
            PreviewCameraFragmentV2.launch(
                this,
                entity,
                getString(R.string.replace),
                getString(R.string.IDMBT_1585)
            )
        }
    }

    private val androidExtensionsImpl = AndroidExtensionsImpl()
    override fun <T : View> findViewByIdCached(
        owner: AndroidExtensionsBase,
        id: Int,
        viewClass: Class<T>
    ): T? {
        return this.androidExtensionsImpl.findViewByIdCached<T>(
            owner,
            id,
            viewClass
        )
    }


    /**
     * Builds the color bottom sheet once per view: a grid of 4 columns over mAdapter. Item
     * animations are zeroed and change animations turned off, so a selection swap redraws
     * instantly without a cross-fade.
     */
    private fun initPickColorDialog() {
        val modelLayoutInflater = LayoutInflater.from(requireActivity())
        val dialogContainer = modelLayoutInflater.inflate(R.layout.dialog_pick_color, null)

        mPickColorDialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialogNormal)
        mPickColorDialog.setContentView(dialogContainer)
        val pickColorRecy: RecyclerView = dialogContainer.findViewById(R.id.recycler_color)
        val gridLayoutManager = GridLayoutManager(requireActivity(), 4)
        pickColorRecy.layoutManager = gridLayoutManager
        val itemAnimator = pickColorRecy.itemAnimator
        itemAnimator?.addDuration = 0
        itemAnimator?.changeDuration = 0
        itemAnimator?.removeDuration = 0
        itemAnimator?.moveDuration = 0
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        pickColorRecy.itemAnimator = itemAnimator

        val itemBinder = PickColorItemViewBinder(
            requireActivity(),
            object : PickColorItemViewBinder.OnItemClickListener {
                // currentId and lastId are positions in mShowItems. Only those two rows are
                // flagged and rebound, and the choice becomes mSelectedColor and is shown next to
                // the cell.
                override fun onItemClick(item: ColorEntity, currentId: Int, lastId: Int) {
                    mShowItems[currentId].setSelected(true)
                    mShowItems[lastId].setSelected(false)
                    mAdapter.notifyItemChanged(currentId)
                    mAdapter.notifyItemChanged(lastId)
                    mSelectedColor = item.color
                    CameraEvent.trackColorSelect(item.color)
                    showSelectedColor()
                }
            })
        mAdapter.register(ColorEntity::class.java, itemBinder)
        pickColorRecy.adapter = mAdapter
        // The sheet's parent view exists only after setContentView above, and
        // BottomSheetBehavior.from needs that parent.
        val parent: View = dialogContainer.parent as View
        val dialogBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(parent)
        dialogBehavior.isHideable = false
        dialogBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // If the sheet still reaches STATE_HIDDEN, the dialog is dismissed and the
                // behavior reset to collapsed, so the next show starts collapsed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mPickColorDialog.dismiss()
                    dialogBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    /**
     * Opens the automation edit screen limited to this device's id, with no transition animation.
     * This fragment applies an event choice in onTriggerChangeEvent and in onFragmentResult.
     */
    private fun jumpToTriggerListFragment() {
        val bundle = Bundle()
        bundle.putBoolean("isNeedHide", true)
        bundle.putInt("view_type_key", VIEW_TYPE_HOME_ALERT)

        bundle.putStringArrayList("didList", arrayListOf(mDeviceId))

        ARouter.getInstance()
            .build("/lm_automation/AutomationEditActivity")
            .with(bundle)
            .withTransition(0, 0)
            .navigation()
    }

    // 显示已选颜色
    private fun showSelectedColor() {
        // Skips Color.parseColor for a null or empty color, so the swatch stays hidden until a
        // color exists.
        if (!mSelectedColor.isNullOrEmpty()) {
            ivPicker.setColorFilter(Color.parseColor(mSelectedColor))
            ivPicker.visibility = View.VISIBLE
        }
    }


    fun observe() {
        // The cell text depends only on whether a preset is set, not on its value.
        controllerViewModel.singleCurrentPointerLiveEvent.observe(this) {
            mSelectedPst = it
            if (mSelectedPst.isNullOrEmpty()) {
                cellSetPst.setTvCellRight(getString(R.string.connect_event_no_set))
            } else {
                cellSetPst.setTvCellRight(getString(R.string.IFTTT_automation_settings_camera_action_preset_points))
            }
        }

        // The loaded list must not be null, because of the !!. updateColor runs on the incoming
        // entries before they are copied into mShowItems, so its marks carry into the grid.
        mViewModel?.mColorLiveData?.observe(this) {
            mShowItems.clear()
            updateColor(it!!)
            mShowItems.addAll(it)
        }

        // A null or empty reply means success: the save is tracked and the page closes.
        // Constants.EVENT_EXISTED gets neither tracking nor a toast. Any other string is tracked
        // as the failure reason and a toast is shown.
        mViewModel?.mAddLiveData?.observe(this) {
            if (it.isNullOrEmpty()) {
                CameraEvent.trackSaveResult(
                    mDeviceId,
                    mEventEntity?.eventDefinitionId,
                    mSelectedColor,
                    "成功",
                    ""
                )
                finishActivity()
            } else {
                if (Constants.EVENT_EXISTED != it) {
                    CameraEvent.trackSaveResult(
                        mDeviceId,
                        mEventEntity?.eventDefinitionId,
                        mSelectedColor,
                        "失败",
                        it
                    )
                    //发送失败提示
                    Toast.makeText(requireActivity(), R.string.fail_add, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

        // A failed delete shows a toast only when it was not a network error. A network error does
        // nothing here.
        mViewModel?.mDeleteLiveData?.observe(this) {
            when {
                it.isSuccess -> finishActivity()
                !it.isNetworkError -> Toast.makeText(
                    requireActivity(),
                    R.string.option_failed,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }

        // Same handling as the add reply, but with the generic option_failed toast.
        mViewModel?.mUpdateLiveData?.observe(this) {
            if (it.isNullOrEmpty()) {
                CameraEvent.trackSaveResult(
                    mDeviceId,
                    mEventEntity?.eventDefinitionId,
                    mSelectedColor,
                    "成功",
                    ""
                )
                finishActivity()
            } else {
                if (Constants.EVENT_EXISTED != it) {
                    CameraEvent.trackSaveResult(
                        mDeviceId,
                        mEventEntity?.eventDefinitionId,
                        mSelectedColor,
                        "失败",
                        it
                    )
                    Toast.makeText(requireActivity(), R.string.option_failed, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

    }

    /**
     * Returns true in both branches, so back is always handled here. In add mode all three pairs
     * start equal ("" ids, the default color, "" preset), so leaving at once does not prompt.
     * Choosing an event changes mEventDefinitionId and leads to the discard dialog.
     */
    override fun onBackPressedSupport(): Boolean {
        return if (mOriginalEventDefinitionId == mEventDefinitionId
            && mOriginalColor == mSelectedColor
            && mOriginalPst == mSelectedPst
        ) {
            //未变化，不需要提示，直接返回
            this.pop()
            true
        } else {
            val title = resources.getString(R.string.tip_exit_connect_event)
            val leftBtn = getString(R.string.discard)
            showConfirmDialog(title, leftBtn, false)
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so onTriggerChangeEvent is active for the
        // fragment's whole life, not just while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only an OK result for REQUEST_START_ACTIVITY is applied. The superclass call runs in every
     * case.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        if (requestCode == Constants.REQUEST_START_ACTIVITY && resultCode == Activity.RESULT_OK) {
            mEventEntity = data?.getParcelable(Constants.INTENT_KEY_CONNECT_EVENT_ENTITY)
            mSubjectEntity = data?.getParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_ENTITY)
            updateAction()
        }
        super.onFragmentResult(requestCode, resultCode, data)
    }

    /**
     * Converts the automation trigger into an EventEntity and a SubjectEntity with selectedState
     * 0, then applies them the same way as a fragment result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriggerChangeEvent(iFTTTCellContentBean: IFTTTCellContentBean) {
        val commonTriggerEntity = iFTTTCellContentBean.triggerEntity
        val event = EventEntity()
        event.eventDefinitionId = commonTriggerEntity.triggerDefinitionId
        event.eventName = iFTTTCellContentBean.eventName
        event.linkEventType = commonTriggerEntity.eventType
        event.selectedState = 0
        event.params = commonTriggerEntity.params

        mEventEntity = event

        val subject = SubjectEntity()
        subject.subjectId = commonTriggerEntity.subjectId
        subject.subjectName = commonTriggerEntity.subjectName
        subject.subjectModel = commonTriggerEntity.subjectModel
        subject.subjectType = commonTriggerEntity.subjectType
        mSubjectEntity = subject
        updateAction()
    }

    /**
     * Fills the page from mConnectEntity and takes the original-state snapshot. It runs before
     * private initData, so the colors are not loaded yet and only the swatch is shown.
     */
    private fun showEditMode() {
        updateUI()
        tvDelete.visibility = View.VISIBLE
        titleBar.tvCenter.text = getString(R.string.ifttt_ctrl_description)
        titleBar.tvRight.text = getString(R.string.popup_menu_option_save)
        //==>格式化eventName和eventParamName
        if (mConnectEntity?.params.isNullOrEmpty() || mConnectEntity?.params?.get(0)?.paramName.isNullOrEmpty()) {
            cellEventInfo.setTvCellLeft(mConnectEntity?.eventName)
        } else {
            cellEventInfo.setTvCellLeft(
                mConnectEntity?.eventName + ":" + mConnectEntity?.params?.get(0)?.paramName
            )
        }
        cellEventInfo.setTvCellLeftBottom(mConnectEntity?.subjectName)
        mSelectedColor = mConnectEntity?.color
        mEventDefinitionId = mConnectEntity?.eventDefinitionId
        mSubjectId = mConnectEntity?.subjectId
        mSubjectModel = mConnectEntity?.subjectModel
        mLinkEventType = mConnectEntity!!.linkEventType
        mConnectEntity?.params?.let {
            currentEventParams.clear()
            currentEventParams.addAll(it)
        }
        mOriginalEventDefinitionId = mConnectEntity?.eventDefinitionId
        mOriginalColor = mSelectedColor
        mOriginalPst = mConnectEntity?.position ?: ""
        // The icon service is resolved through ARouter. Any failure, including a failed cast, is
        // swallowed and leaves the icon as laid out.
        try {
            val deviceService = ARouter.getInstance()
                .build("/device/IDeviceIcon")
                .navigation() as IDeviceIcon
            //也有可能是网关的安全卫士
            if (mConnectEntity?.linkEventType == 5) {
                isSecurityGurad = true
                cellEventInfo.ivCellLeft.load(
                    deviceService.getDeviceImgResByModel(
                        mSubjectModel ?: ""
                    )
                )
            } else {
                deviceService.loadDeviceImage(
                    cellEventInfo.ivCellLeft, mSubjectModel,
                    deviceService.getDeviceImgResByModel(mSubjectModel ?: "")
                )
                isSecurityGurad = false
            }
        } catch (ignore: Throwable) {
        }
        showSelectedColor()
        // The delete button gets a listener only in edit mode.
        tvDelete.setOnClickListener {
            val title = resources.getString(R.string.event_delete_link_event)
            val leftBtn = getString(R.string.delete)
            showConfirmDialog(title, leftBtn, true)
        }
    }

    /**
     * Shows the event info cell and enables save. It is called on entering edit mode and after
     * every event choice.
     */
    private fun updateUI() {
        cellSelectEvent.setIconSecondVisible(true)
        cellSelectEvent.ivCellRight.visibility = View.GONE
        cellSelectEvent.tvCellRight.visibility = View.INVISIBLE

        cellEventInfo.visibility = View.VISIBLE
        cellEventInfo.ivCellLeft.visibility = View.VISIBLE
        titleBar.tvRight.isEnabled = true
        titleBar.tvRight.setTextColor(resources.getColor(R.color.common_color_white))
    }

    /**
     * Applies a newly chosen event. It updates labels, ids, params and icon, then decides the
     * color: a forced value for subject type 777 or link type 5, otherwise the original color,
     * swapped for a random free color when the original is "#ff8d00".
     */
    private fun updateAction() {
        updateUI()
        CameraEvent.trackRelationDevice(mSubjectEntity?.subjectId)
        CameraEvent.trackRelationSelect(mEventEntity?.eventDefinitionId)

        //==>格式化eventName和eventParamName
        if (mEventEntity?.params.isNullOrEmpty() || mEventEntity?.params?.get(0)?.paramName.isNullOrEmpty()) {
            cellEventInfo.setTvCellLeft(mEventEntity?.eventName)
        } else {
            cellEventInfo.setTvCellLeft(
                mEventEntity?.eventName + ":" + mEventEntity?.params?.get(0)?.paramName
            )
        }
        cellEventInfo.setTvCellLeftBottom(mSubjectEntity?.subjectName)
        mEventEntity?.params?.let {
            currentEventParams.clear()
            currentEventParams.addAll(it)
        }

        mEventDefinitionId = mEventEntity?.eventDefinitionId
        mSubjectId = mSubjectEntity?.subjectId
        mSubjectModel = mSubjectEntity?.subjectModel
        // A chosen event must carry a linkEventType, because of the !!.
        mLinkEventType = mEventEntity?.linkEventType!!

        try {
            val deviceService = ARouter.getInstance()
                .build("/device/IDeviceIcon")
                .navigation() as IDeviceIcon
            if (mLinkEventType == 5) {
                //安全卫士 logo
                cellEventInfo.ivCellLeft.load(
                    deviceService.getDeviceImgResByModel(
                        mSubjectModel ?: ""
                    )
                )
            } else {
                deviceService.loadDeviceImage(
                    cellEventInfo.ivCellLeft, mSubjectModel ?: "",
                    deviceService.getDeviceImgResByModel(mSubjectModel ?: "")
                )
            }
        } catch (ignored: Throwable) {
        }
        // The color branch runs only when a subject was chosen. updateSecurityColor then re-marks
        // the grid to match mSelectedColor.
        mSubjectEntity?.let {
            if (it.subjectType == 777) {
                //安全卫士，不能选色
                mSelectedColor = "#ff8d00"
                updateSecurityColor()
                showSelectedColor()
                isSecurityGurad = true
            } else {
                // Example: editing a link saved as "#ff8d00" and switching to an ordinary subject
                // makes getRandomColor return the first free color. That color then also becomes
                // mOriginalColor.
                if (mOriginalColor == "#ff8d00") {
                    //原颜色是安全卫士的颜色时，换成随机颜色
                    mOriginalColor = getRandomColor()
                }
                mSelectedColor = mOriginalColor
                updateSecurityColor()
                showSelectedColor()
                isSecurityGurad = false
            }
        }

        // Runs after the subject branch and overrides its color. The grid is not re-marked here.
        if (mLinkEventType == 5) {
            mSelectedColor = "#FF8D00"
            showSelectedColor()
            val deviceService1 = ARouter.getInstance()
                .build("/device/IDeviceIcon")
                .navigation() as? IDeviceIcon
            deviceService1?.let {
                //安全卫士 logo
                cellEventInfo.ivCellLeft.load(
                    it.getDeviceImgResByModel(
                        mSubjectModel ?: ""
                    )
                )
            }
        }
    }

    /**
     * eventId and linkState always come from the link being edited. The name comes from a newly
     * chosen event if there is one. The position is read directly from the shared view model, not
     * from mSelectedPst.
     */
    private fun updateConnectEvent() {
        val updateEventEntity = UpdateEventEntity(
            mSelectedColor,
            mEventDefinitionId,
            mConnectEntity?.eventId,
            mConnectEntity?.linkState,
            mDeviceId,
            mSubjectId,
            mSubjectModel,
            mLinkEventType,
            params = currentEventParams,
            position = controllerViewModel.singleCurrentPointerLiveEvent.value,
            eventName = if (mEventEntity != null) mEventEntity?.eventName else mConnectEntity?.eventName
        )
        mViewModel?.updateConnectEvent(updateEventEntity)
    }

    /**
     * Sends a single LinkEvent built straight from mEventEntity and mSubjectEntity, together with
     * the observing device id. The reply arrives in mAddLiveData.
     */
    private fun addConnectEvent() {
        val list: ArrayList<LinkEvent> = arrayListOf(
            LinkEvent(
                mSelectedColor,
                mEventEntity?.eventDefinitionId,
                mEventEntity?.linkEventType,
                mSubjectEntity?.subjectId,
                mSubjectEntity?.subjectModel,
                mEventEntity?.params,
                position = controllerViewModel.singleCurrentPointerLiveEvent.value,
                eventName = mEventEntity?.eventName
            )
        )
        val addConnectEventEntity = AddConnectEventEntity(list, mDeviceId)
        mViewModel?.addConnectEvent(addConnectEventEntity)
    }

    /**
     * Marks exactly the entries whose color string equals mSelectedColor (case-sensitive) and
     * rebinds the whole grid.
     */
    fun updateSecurityColor() {
        for (colorInfo in mShowItems) {
            colorInfo.setSelected(colorInfo.color == mSelectedColor)
        }
        mAdapter.notifyDataSetChanged()
    }


    /**
     * The right button either deletes the link or discards changes and pops, depending on
     * isDeleteEvent. The cancel button only closes. mConfirmDialog is assigned before show, so the
     * lambdas can dismiss it.
     */
    private fun showConfirmDialog(title: String, leftBtn: String, isDeleteEvent: Boolean) {
        val dialog = CustomAlertDialog.Builder(requireActivity())
            .addLeftListener(getString(R.string.cancel)) {
                mConfirmDialog.dismiss()
            }
            .addRightListener(leftBtn) {
                if (isDeleteEvent) {
                    // A link without an eventId is sent as "". The delete reply is handled by the
                    // mDeleteLiveData observer.
                    val eventIdList: ArrayList<String> = arrayListOf(mConnectEntity?.eventId.orEmpty())
                    //从详情里面进来删除，删除操作交给服务器，立刻执行，然后关闭弹窗
                    val deleteConnectEventEntity =
                        DeleteEventEntity(eventIdList, observerSubjectId = mDeviceId)
                    mViewModel?.deleteConnectEvent(deleteConnectEventEntity)
                    mConfirmDialog.dismiss()
                } else {
                    this.pop()
                    mConfirmDialog.dismiss()
                }
            }
            .title(title)
            .build()

        mConfirmDialog = dialog
        mConfirmDialog.show()
    }

    /**
     * In add mode, the first entry already flagged as selected becomes both mSelectedColor and
     * mOriginalColor, so back does not prompt. In edit mode, the entry matching the current color
     * is marked instead.
     */
    private fun updateColor(colorList: List<ColorEntity>) {
        if (!mIsEditMode) {
            for (colorInfo in colorList) {
                if (colorInfo.isSelected) {
                    mSelectedColor = colorInfo.color
                    showSelectedColor()
                    mOriginalColor = mSelectedColor
                    break
                }
            }
        } else {
            //编辑模式，只需要把当前颜色置灰就好了
            for (colorInfo in colorList) {
                if (mSelectedColor == colorInfo.color) {
                    colorInfo.setSelected(true)
                    break
                }
            }
        }
    }

    /**
     * Reports RESULT_OK with the update flag, posts true on the "ConnectEvent" LiveEventBus
     * channel and pops this fragment.
     */
    private fun finishActivity() {
        val bundle = Bundle()
        bundle.putBoolean(Constants.INTENT_KEY_EVENT_IS_UPDATE, true)
        setFragmentResult(Activity.RESULT_OK, bundle)
        //告诉，刷新页面，从新查询一遍
        LiveEventBus.get("ConnectEvent", Boolean::class.java).post(true)
        this.pop()
    }

    companion object {
        @JvmStatic
        fun launch(fragment: BaseSupportFragment, deviceId: String, model: String) {
            val targetFragment = EditConnectEventFragmentV2()
            val bundle = Bundle()
            bundle.putString(Constants.INTENT_KEY_DEVICE_ID, deviceId)
            bundle.putString(Constants.INTENT_KEY_DEVICE_MODEL, model)
            targetFragment.arguments = bundle
            fragment.startForResult(targetFragment, Constants.REQUEST_START_ACTIVITY)
        }

        @JvmStatic
        fun launch(
            fragment: BaseSupportFragment,
            deviceId: String,
            model: String,
            isEdit: Boolean,
            connectEntity: ConnectEventEntity
        ) {
            val targetFragment = EditConnectEventFragmentV2()
            val bundle = Bundle()
            bundle.putString(Constants.INTENT_KEY_DEVICE_ID, deviceId)
            bundle.putBoolean(Constants.INTENT_KEY_IS_EDIT_MODE, isEdit)
            bundle.putString(Constants.INTENT_KEY_DEVICE_MODEL, model)
            bundle.putParcelable(
                Constants.INTENT_KEY_CONNECT_SUBJECT_EVENT, connectEntity
            )
            targetFragment.arguments = bundle
            fragment.startForResult(targetFragment, Constants.REQUEST_START_ACTIVITY)
        }
    }
}
