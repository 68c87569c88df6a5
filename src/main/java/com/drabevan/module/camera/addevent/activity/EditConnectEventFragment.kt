/*
 * Lets the user create or edit a link between this device and an event from another subject,
 * tagged with a marker color picked from a bottom-sheet grid. The arguments set the mode. Edit
 * mode fills every field from a ConnectEventEntity, while add mode waits for the subject chooser
 * to return an event and subject through onFragmentResult. The view model's color query fills
 * mShowItems, whose selected flags are read and changed by both the dialog and getRandomColor.
 * Saving calls the view model's add or update, and deleting calls its delete. The LiveData
 * observers then close the fragment with a result and a "ConnectEvent" bus post on success.
 */
package com.drabevan.module.camera.addevent.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.NonNull
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.common.service.device.IDeviceIcon
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.manager.load
import com.drabevan.external.utils.CommonUtils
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
import com.drabevan.module.camera.statistic.CameraEvent
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.evririo.aqara.ifttt.automationeditpage.TriggerParams
import me.drakeet.multitype.MultiTypeAdapter
import java.util.Random

class EditConnectEventFragment : BaseFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * Color string sent on save and painted onto ivPicker; whenever non-empty it must be in a form
     * Color.parseColor accepts, such as "#ff8d00".
     */
    private var mSelectedColor: String? = ""
    private lateinit var mPickColorDialog: BottomSheetDialog
    private var mEventEntity: EventEntity? = null
    /**
     * Assigned in initData; toString() turns a missing argument into the text "null" rather than a
     * Kotlin null.
     */
    private lateinit var mDeviceId: String
    override fun getResLayoutId(): Int {
        return R.layout.fragment_connect_event
    }
    private lateinit var titleBar: TitleBar
    private lateinit var tvDelete: TextView
    private lateinit var cellEventInfo: CommonCell
    private lateinit var cellPickColor: CommonCell
    private lateinit var cellSelectEvent: CommonCell
    private var mSubjectEntity: SubjectEntity? = null
    private var mConnectEntity: ConnectEventEntity? = null
    private lateinit var mAdapter: MultiTypeAdapter
    /**
     * The same list instance backs mAdapter, so clearing and refilling it changes what the grid
     * shows.
     */
    private lateinit var mShowItems: ArrayList<ColorEntity>
    private var mIsEditMode = false
    private lateinit var mConfirmDialog: CustomAlertDialog
    /**
     * Copied from the edited or newly chosen event; the value 5 blocks the color picker and forces
     * the shown color in onFragmentResult.
     */
    private var mLinkEventType = 0
    /**
     * Params sent by updateConnectEvent; replaced only when the source entity has a non-null
     * params list, otherwise the previous contents stay.
     */
    private val currentEventParams: MutableList<TriggerParams> = arrayListOf()
    private var mEventDefinitionId: String? = ""
    private var mSubjectId: String? = ""
    private var mSubjectModel: String? = ""
    /**
     * Baselines for the unsaved-change check in onBackPressedSupport; set by showEditMode in edit
     * mode, while in add mode the color baseline comes from the first preselected item in the
     * color list.
     */
    private var mOriginalEventDefinitionId: String? = ""
    private var mOriginalColor: String? = ""
    /**
     * When true the color cell only shows a toast; set for link type 5 in edit mode and for
     * subject type 777 after a selection.
     */
    private var isSecurityGurad = false
    private lateinit var ivPicker: ImageView

    /**
     * Order matters: views are bound first because showEditMode writes to them, and the private
     * initData must create mShowItems and mAdapter before observe can deliver a color list into
     * them.
     */
    override fun initData(bundle: Bundle?) {
        titleBar = requireView().findViewById(R.id.title_bar)
        tvDelete = requireView().findViewById(R.id.tv_delete)
        cellEventInfo = requireView().findViewById(R.id.cell_event_info)
        cellPickColor = requireView().findViewById(R.id.cell_pick_color)
        cellSelectEvent = requireView().findViewById(R.id.cell_select_event)
        ivPicker = requireView().findViewById(R.id.iv_picker)
        // Missing arguments, as from the two-argument launch, give add mode and a null
        // mConnectEntity.
        mIsEditMode = arguments?.getBoolean(Constants.INTENT_KEY_IS_EDIT_MODE, false) ?: false
        mConnectEntity = arguments?.getParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_EVENT)
        if (mIsEditMode) {
            showEditMode()
        } else {
            // In add mode saving stays disabled until updateUI runs after a chooser result
            // arrives.
            titleBar.tvRight.isEnabled = false
            titleBar.tvRight.setTextColor(resources.getColor(R.color.color_light_gray))
        }
        initEvent()
        initData()
        observe()
    }

    private fun initData() {
        mDeviceId = arguments?.getString(Constants.INTENT_KEY_DEVICE_ID).toString()
        mShowItems = ArrayList()
        mAdapter = MultiTypeAdapter(mShowItems)
        // The answer arrives through mColorLiveData in observe; initPickColorDialog registers its
        // binder on mAdapter, so it must follow the adapter's creation.
        mViewModel.queryEventColor(mDeviceId, mIsEditMode)
        initPickColorDialog()
    }

    private val mViewModel: ConnectEventViewModel by viewModels()


    /**
     * Builds a one-item add request from the event and subject picked in onFragmentResult; the
     * save button is disabled in add mode until that has happened.
     */
    private fun addConnectEvent() {
        val linkEvent = LinkEvent(
            mSelectedColor, mEventEntity?.eventDefinitionId, mEventEntity?.linkEventType,
            mSubjectEntity?.subjectId, mSubjectEntity?.subjectModel, mEventEntity?.params, "", null
        )
        val entity = AddConnectEventEntity(arrayListOf(linkEvent), mDeviceId)
        mViewModel.addConnectEvent(entity)
    }


    /**
     * Returns RESULT_OK with the update flag to the caller, notifies "ConnectEvent" listeners on
     * LiveEventBus, then pops this fragment.
     */
    private fun finishActivity() {
        val bundle = Bundle()
        bundle.putBoolean(Constants.INTENT_KEY_EVENT_IS_UPDATE, true)
        setFragmentResult(Activity.RESULT_OK, bundle)
        LiveEventBus.get("ConnectEvent", Boolean::class.java).post(true)
        pop()
    }

    private fun initEvent() {
        titleBar.setOnLeftClickListener {
            activity?.onBackPressed()
        }
        titleBar.setOnRightClickListener {
            CameraEvent.trackSaveClick(mDeviceId, mEventEntity?.eventDefinitionId, mSelectedColor)
            // The mode is fixed once in initData, so the same button either updates the existing
            // link or adds a new one.
            if (mIsEditMode) {
                updateConnectEvent()
            } else {
                addConnectEvent()
            }
        }

        cellPickColor.setOnClickListener {
            // Link type 5 and security-guard subjects keep a fixed color, so the dialog never
            // opens for them; an empty color list shows the same toast.
            if (mLinkEventType == 5) {
                CommonUtils.showInfoByToast(getString(R.string.ifttt_update_device_need_status_distinguish))
                return@setOnClickListener
            }
            CameraEvent.trackColorClick()
            if (mShowItems.isNullOrEmpty() || isSecurityGurad) {
                CommonUtils.showInfoByToast(getString(R.string.ifttt_update_device_need_status_distinguish))
            } else {
                DialogUtils.INSTANCE.showDialog(mPickColorDialog, this, true, Gravity.END)
                mPickColorDialog.show()
            }

        }
        // Both cells open the same chooser; its choice is read in onFragmentResult when it arrives
        // with REQUEST_START_ACTIVITY and RESULT_OK.
        cellSelectEvent.setOnClickListener {
            CameraEvent.trackRelationClick()
            ConnectSubjectFragment.launch(this, mDeviceId)
        }

        cellEventInfo.setOnClickListener {
            CameraEvent.trackRelationClick()
            ConnectSubjectFragment.launch(this, mDeviceId)
        }
    }

    private fun initPickColorDialog() {
        val rootView =
            LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_pick_color_layout, null)
        mPickColorDialog = BottomSheetDialog(requireActivity(), R.style.Theme_design_Dialog)
        mPickColorDialog.setContentView(rootView)
        val rv = rootView.findViewById<RecyclerView>(R.id.rv_dialog)
        // Four colors per row.
        rv.layoutManager = GridLayoutManager(requireActivity(), 4)
        val itemAnimator = rv.itemAnimator
        // Zero durations and no change animations make the two notifyItemChanged calls in
        // onItemClick redraw the swapped cells at once; the cast relies on the RecyclerView's
        // default animator being a SimpleItemAnimator.
        itemAnimator?.addDuration = 0
        itemAnimator?.changeDuration = 0
        itemAnimator?.removeDuration = 0
        itemAnimator?.moveDuration = 0
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rv.itemAnimator = itemAnimator
        mAdapter.register(
            ColorEntity::class.java, PickColorItemViewBinder(
                requireActivity(),
                object : PickColorItemViewBinder.OnItemClickListener {
                    // pos is the tapped cell and oldPos the previously selected one, both indices
                    // into mShowItems; only those two cells are redrawn.
                    override fun onItemClick(colorEntity: ColorEntity, pos: Int, oldPos: Int) {
                        mShowItems[pos].setSelected(true)
                        mShowItems[oldPos].setSelected(false)
                        mAdapter.notifyItemChanged(pos)
                        mAdapter.notifyItemChanged(oldPos)
                        mSelectedColor = colorEntity.color
                        CameraEvent.trackColorSelect(colorEntity.color)
                        showSelectedColor()
                    }
                })
        )
        rv.adapter = mAdapter
        // After setContentView the inflated view sits inside the dialog's bottom-sheet container,
        // and the behavior is taken from that parent.
        val parent = rootView.parent as View
        val dialogBehavior = BottomSheetBehavior.from(parent)
        dialogBehavior.isHideable = false
        dialogBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(@NonNull bottomSheet: View, newState: Int) {
                // Even with hiding disabled, a hidden state dismisses the dialog and resets it to
                // collapsed, so the next show starts collapsed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mPickColorDialog.dismiss()
                    dialogBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }

            }

            override fun onSlide(@NonNull bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    /**
     * One builder serves both confirmations: isDelete sends a delete for the edited event's id,
     * and the other choice pops without saving; the lambdas read mConfirmDialog, which is assigned
     * before they can run.
     */
    private fun showConfirmDialog(content: String, right: String, isDelete: Boolean) {
        mConfirmDialog = CustomAlertDialog.Builder(requireActivity())
            .addLeftListener(
                getString(R.string.common_cancel)
            ) { mConfirmDialog.dismiss() }
            .addRightListener(right) {
                if (isDelete) {
                    val deleteEventEntity =
                        DeleteEventEntity(arrayListOf(mConnectEntity?.eventId.orEmpty()), mDeviceId)
                    mViewModel.deleteConnectEvent(deleteEventEntity)
                    mConfirmDialog.dismiss()
                } else {
                    pop()
                    mConfirmDialog.dismiss()
                }
            }.title(content).build()
        mConfirmDialog.show()
    }

    /**
     * Runs before the private initData, so it only touches views and argument fields; the delete
     * listener reads mDeviceId later, on click.
     */
    private fun showEditMode() {
        updateUI()
        tvDelete.visibility = View.VISIBLE
        titleBar.tvCenter.text = getString(R.string.ifttt_edit_trigger_event)
        titleBar.tvRight.text = getString(R.string.common_save)
        // The label is the event name alone when there are no params or the first has an empty
        // name, otherwise "name:param", e.g. "Motion" plus "Left" gives "Motion:Left".
        if (mConnectEntity?.params.isNullOrEmpty() || TextUtils.isEmpty(mConnectEntity?.params?.get(
                0
            )?.paramName)
        ) {
            cellEventInfo.setTvCellLeft(mConnectEntity?.eventName)
        } else {
            cellEventInfo.setTvCellLeft(mConnectEntity?.eventName + ":" + mConnectEntity?.params?.get(
                0
            )?.paramName)
        }
        cellEventInfo.setTvCellLeftBottom(mConnectEntity?.subjectName)
        // Copies every field that updateConnectEvent needs, so saving without picking a new event
        // resends the current one with only the color changed.
        mSelectedColor = mConnectEntity?.color
        mEventDefinitionId = mConnectEntity?.eventDefinitionId
        mSubjectId = mConnectEntity?.subjectId
        mSubjectModel = mConnectEntity?.subjectModel
        mLinkEventType = mConnectEntity?.linkEventType!!
        mConnectEntity?.params?.let {
            currentEventParams.clear()
            currentEventParams.addAll(it)
        }
        // Baselines taken after the copy, so an untouched edit pops without a prompt.
        mOriginalEventDefinitionId = mConnectEntity?.eventDefinitionId
        mOriginalColor = mSelectedColor
        // runCatching swallows a failed route lookup or cast, which leaves the icon unset and
        // isSecurityGurad at its prior value.
        runCatching {
            val iDeviceIcon =
                ARouter.getInstance().build("/device/IDeviceIcon").navigation() as IDeviceIcon
            if (mConnectEntity?.linkEventType == 5) {
                isSecurityGurad = true
                cellEventInfo.ivCellLeft.load(iDeviceIcon.getDeviceImgResByModel(mSubjectModel
                    ?: ""))
            } else {
                iDeviceIcon.loadDeviceImage(
                    cellEventInfo.ivCellLeft,
                    mSubjectModel,
                    iDeviceIcon.getDeviceImgResByModel(mSubjectModel ?: "")
                )
                isSecurityGurad = false
            }
        }
        showSelectedColor()
        tvDelete.setOnClickListener {
            showConfirmDialog(
                resources.getString(R.string.ifttt_edit_delete_warning),
                getString(R.string.ifttt_edit_delete), true
            )
        }
    }

    private fun showSelectedColor() {
        // A null or empty color leaves the picker as it was; a non-empty value that
        // Color.parseColor rejects throws.
        if (mSelectedColor?.isNotEmpty() == true) {
            ivPicker.setColorFilter(Color.parseColor(mSelectedColor))
            ivPicker.visibility = View.VISIBLE
        }
    }

    /**
     * Runs on the new list before it is copied into mShowItems. In add mode the first item already
     * flagged selected becomes the current and original color, e.g. [red unselected, blue
     * selected] gives blue. In edit mode the item matching the saved color gets flagged, and with
     * no match none is.
     */
    private fun updateColor(list: MutableList<ColorEntity>) {
        if (!mIsEditMode) {
            for (i in 0 until list.size) {
                if (list[i].isSelected()) {
                    mSelectedColor = list[i].color
                    showSelectedColor()
                    mOriginalColor = mSelectedColor
                    break
                }
            }
        } else {
            for (i in 0 until list.size) {
                if (mSelectedColor == list[i].color) {
                    list[i].setSelected(true)
                    break
                }
            }
        }
    }

    private fun updateConnectEvent() {
        // Sends the stored fields rather than mEventEntity, so it works whether or not a new event
        // was chosen.
        val updateEventEntity = UpdateEventEntity(
            mSelectedColor, mEventDefinitionId, mConnectEntity?.eventId, mConnectEntity?.linkState,
            mDeviceId, mSubjectId, mSubjectModel, mLinkEventType, currentEventParams, "", null
        )
        mViewModel.updateConnectEvent(updateEventEntity)
    }

    /**
     * Shared by edit mode and chooser results: shows the event cell and enables save.
     */
    private fun updateUI() {
        cellSelectEvent.setIconSecondVisible(true)
        cellSelectEvent.ivCellRight.visibility = View.GONE
        cellSelectEvent.tvCellRight.visibility = View.INVISIBLE
        cellEventInfo.visibility = View.VISIBLE
        cellEventInfo.ivCellLeft.visibility = View.VISIBLE
        titleBar.tvRight.isEnabled = true
        titleBar.tvRight.setTextColor(resources.getColor(R.color.color_main))
    }

    /**
     * Marks and returns the first color whose state is UN_SELECT. colorUnSelectNum counts the
     * items passed before it, so it equals the size only when no item is free, and then a random
     * one is marked. E.g. four items with index 2 free return item 2 (count 2); four taken give a
     * random index 0–3; an empty list returns "".
     */
    fun getRandomColor(): String {
        var colorUnSelectNum = 0
        var selectedStr="";
        for (i in mShowItems.indices) {
            if (mShowItems[i].selected == ColorState.UN_SELECT.state) {
                mShowItems[i].setSelected(true)
                selectedStr = mShowItems[i].color
                break
            }
            colorUnSelectNum++
        }
        // every color is already in use: pick one at random
        if (colorUnSelectNum > 0 && colorUnSelectNum==mShowItems.size) {
            val randomNum = Random().nextInt(colorUnSelectNum)
            mShowItems[randomNum].setSelected(true)
            selectedStr= mShowItems[randomNum].color
        }
        return selectedStr
    }

    override fun isDarkMode(): Boolean {
        return true
    }


    /**
     * Observers follow the fragment lifecycle; a null LiveData is simply not observed.
     */
    fun observe() {
        mViewModel.apply {
            mColorLiveData?.observe(this@EditConnectEventFragment) {
                updateColorList(it.toMutableList())
            }
            mAddLiveData?.observe(this@EditConnectEventFragment) {
                handleAddResult(it)
            }
            mDeleteLiveData?.observe(this@EditConnectEventFragment) { baseEntity ->
                if (baseEntity.isSuccess) {
                    finishActivity()
                } else {
                    // Network errors get no toast here.
                    if (!baseEntity.isNetworkError) {
                        Toast.makeText(requireActivity(), R.string.delete_failure, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
            mUpdateLiveData?.observe(this@EditConnectEventFragment) {
                handleUpdateResult(it)
            }
        }
    }

    private fun updateColorList(mutableList: MutableList<ColorEntity>) {
        mShowItems.clear()
        // updateColor must run on the incoming list before the copy so the selection flags are
        // already set.
        updateColor(mutableList)
        mShowItems.addAll(mutableList)
    }

    /**
     * An empty message is success. A message equal to Constants.EVENT_EXISTED is neither tracked
     * nor toasted, and any other message is tracked as a failure and toasted.
     */
    private fun handleAddResult(message: String?) {
        if (TextUtils.isEmpty(message)) {
            CameraEvent.trackSaveResult(
                mDeviceId,
                mEventEntity?.eventDefinitionId,
                mSelectedColor,
                "成功",
                ""
            )
            finishActivity()
        } else if (Constants.EVENT_EXISTED != message) {
            CameraEvent.trackSaveResult(
                mDeviceId,
                mEventEntity?.eventDefinitionId,
                mSelectedColor,
                "失败",
                message
            )
            Toast.makeText(requireActivity(), R.string.add_failure, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same three-way split as handleAddResult, applied to the update result.
     */
    private fun handleUpdateResult(message: String?) {
        if (TextUtils.isEmpty(message)) {
            CameraEvent.trackSaveResult(
                mDeviceId,
                mEventEntity?.eventDefinitionId,
                mSelectedColor,
                "成功",
                ""
            )
            finishActivity()
        } else if (Constants.EVENT_EXISTED != message) {
            CameraEvent.trackSaveResult(
                mDeviceId,
                mEventEntity?.eventDefinitionId,
                mSelectedColor,
                "失败",
                message
            )
            Toast.makeText(requireActivity(), R.string.delete_failure, Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Pops straight away when neither the event definition nor the color differs from the
        // baselines, otherwise asks before discarding; returning true consumes the back press.
        if (mOriginalEventDefinitionId == mEventDefinitionId && mOriginalColor == mSelectedColor) {
            pop()
        } else {
            val confirmDialogContent = resources.getString(R.string.give_up_modify)
            val confirmDialogRight = getString(R.string.ifttt_exit_edit)
            showConfirmDialog(confirmDialogContent, confirmDialogRight, false)
        }
        return true
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // Other request codes or a cancelled result only reach super.
        if (requestCode == Constants.REQUEST_START_ACTIVITY && resultCode == Activity.RESULT_OK) {
            updateUI()
            // Mirrors showEditMode: label, params, ids and link type now come from the chooser's
            // entities.
            mEventEntity = data?.getParcelable(Constants.INTENT_KEY_CONNECT_EVENT_ENTITY);
            mSubjectEntity = data?.getParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_ENTITY)
            CameraEvent.trackRelationDevice(mSubjectEntity?.subjectId)
            CameraEvent.trackRelationSelect(mEventEntity?.eventDefinitionId)
            if (mEventEntity?.params.isNullOrEmpty() || TextUtils.isEmpty(mEventEntity?.params?.get(
                    0
                )?.paramName)
            ) {
                cellEventInfo.setTvCellLeft(mEventEntity?.eventName)
            } else {
                cellEventInfo.setTvCellLeft(mEventEntity?.eventName + ":" + mEventEntity?.params?.get(
                    0
                )?.paramName)
            }
            cellEventInfo.setTvCellLeftBottom(mSubjectEntity?.subjectName)
            mEventEntity?.params?.let {
                currentEventParams.clear()
                currentEventParams.addAll(it)
            }
            mEventDefinitionId = mEventEntity?.eventDefinitionId
            mSubjectId = mSubjectEntity?.subjectId
            mSubjectModel = mSubjectEntity?.subjectModel
            mLinkEventType = mEventEntity?.linkEventType!!
            runCatching {
                val iDeviceIcon =
                    ARouter.getInstance().build("/device/IDeviceIcon").navigation() as IDeviceIcon
                if (mLinkEventType == 5) {
                    cellEventInfo.ivCellLeft.load(iDeviceIcon.getDeviceImgResByModel(mSubjectModel
                        ?: ""))
                } else {
                    iDeviceIcon.loadDeviceImage(
                        cellEventInfo.ivCellLeft, mSubjectModel
                        ?: "", iDeviceIcon.getDeviceImgResByModel(mSubjectModel ?: "")
                    )
                }
            }
            // Subject type 777 forces "#ff8d00" and locks the picker. Other subjects restore
            // mOriginalColor, but if that baseline is the forced color, a free one from
            // getRandomColor becomes the new baseline.
            mSubjectEntity?.run {
                if (this.subjectType == 777) {
                    //选中橙色主题色
                    mSelectedColor ="#ff8d00";
                    updateSecurityColor()
                    showSelectedColor();
                    isSecurityGurad = true;
                } else {
                    //非保安
                    if (mOriginalColor == "#ff8d00") {
                        mOriginalColor = getRandomColor()
                    }
                    mSelectedColor = mOriginalColor;
                    // Syncs the grid flags to the new color so the dialog shows it as selected.
                    updateSecurityColor()
                    showSelectedColor();
                    isSecurityGurad = false
                }
            }
            // Link type 5 overrides whatever color the subject branch chose and reloads the left
            // icon from the model's image resource.
            if (mLinkEventType == 5) {
                mSelectedColor = "#FF8D00";
                showSelectedColor();
                ((ARouter.getInstance()
                    .build("/device/IDeviceIcon").navigation() as? IDeviceIcon))?.let {
                    cellEventInfo.ivCellLeft.load(it.getDeviceImgResByModel(mSubjectModel?:""))
                }
            }
        }
        super.onFragmentResult(requestCode, resultCode, data)
    }

    /**
     * Flags every item whose color string equals mSelectedColor exactly and clears all the others.
     */
    fun updateSecurityColor() {
        mShowItems.forEach {
            it.setSelected(it.color == mSelectedColor);
        }
    }


    companion object {
        @JvmStatic
        fun launch(
            fragment: BaseSupportFragment,
            deviceId: String,
            isEdit: Boolean,
            connectEntity: ConnectEventEntity
        ) {
            // Edit-mode entry carrying the link entity; REQUEST_START_ACTIVITY is the request code
            // that finishActivity's setFragmentResult answers.
            val targetFragment = EditConnectEventFragment()
            val bundle = Bundle()
            bundle.putString(Constants.INTENT_KEY_DEVICE_ID, deviceId)
            bundle.putBoolean(Constants.INTENT_KEY_IS_EDIT_MODE, isEdit)
            bundle.putParcelable(Constants.INTENT_KEY_CONNECT_SUBJECT_EVENT, connectEntity)
            targetFragment.arguments = bundle
            fragment.startForResult(targetFragment, Constants.REQUEST_START_ACTIVITY)
        }

        @JvmStatic
        fun launch(
            fragment: BaseSupportFragment,
            deviceId: String
        ) {
            // Add-mode entry: with no edit flag or entity, initData starts in add mode.
            val targetFragment = EditConnectEventFragment()
            val bundle = Bundle()
            bundle.putString(Constants.INTENT_KEY_DEVICE_ID, deviceId)
            targetFragment.arguments = bundle
            fragment.startForResult(targetFragment, Constants.REQUEST_START_ACTIVITY)
        }

    }
}
