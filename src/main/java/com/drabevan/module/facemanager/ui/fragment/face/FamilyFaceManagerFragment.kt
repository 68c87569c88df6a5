/*
 * Shows the faces registered for one home as a four-column grid, one cell per face name. From here
 * the user can select and delete groups, add faces, or open other face screens. `loadData` asks
 * `FaceManagerViewModel` for the face list and the family limit. Observers registered in
 * `initObserver` pass the replies to `updateFaceData` and `updateLimit`, which rebuild `nameMap`
 * and `showItems`, refresh the adapter and set the capacity labels. `EditModeHelper` holds the
 * same `showItems` list and calls back to swap toolbar controls and sync the select-all checkbox.
 * `isCheckedChanging` keeps those updates from looping back. Adding a face first needs the privacy
 * agreement for `mModel` and then a capacity check against the loaded limit.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.PrivacyUtils
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.databinding.LmFamilyFaceManagerFragmentBinding
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import com.drabevan.module.facemanager.ui.dialog.ConfirmDialog
import com.drabevan.module.facemanager.ui.fragment.face.edit.EditModeHelper
import com.drabevan.module.facemanager.ui.fragment.face.viewmodel.FaceManagerViewModel
import com.drabevan.module.facemanager.viewmodel.FaceViewModel

import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/lm_face/FaceActivity/fragment/fragment")
@SuppressLint(
    "SetTextI18n"
)
internal class FamilyFaceManagerFragment : BaseFragment() {

    /**
     * Set by `ARouter.inject` in `onCreate`; `loadData` throws if it is still null.
     */
    @JvmField
    @Autowired(name = "homeId")
    var mHomeId: String? = null

    /**
     * Passed on to the album, add-face and support-list routes and to `UnknownFaceFragment`.
     */
    @JvmField
    @Autowired(name = "device_id")
    var mDid: String? = null

    /**
     * Keys the privacy agreement and picks the camera-specific branches. When it is null,
     * `hasAgreePrivacy` returns false and `showTermsDialog` shows nothing.
     */
    @JvmField
    @Autowired(name = "model")
    var mModel: String? = null

    /**
     * When true, `onViewCreated` enters edit mode once and writes false back into the arguments,
     * so the stored argument reads false afterwards.
     */
    @JvmField
    @Autowired(name = "edit_mode")
    var mFirstInEditMode = false

    /**
     * Binds the fragment's current view on first use, so it must not be touched before
     * `onViewCreated`.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { LmFamilyFaceManagerFragmentBinding.bind(requireView()) }
    private val mFaceViewModel: FaceViewModel by activityViewModels()
    private val faceManagerVM: FaceManagerViewModel by viewModels()
    /**
     * Built on the first call and reused, so later calls show the message and image given the
     * first time.
     */
    private var centerWarningDialog: ConfirmDialog? = null
    /**
     * Groups faces by name; a null name is also a key. `mutableMapOf` keeps insertion order, so
     * names [A, B, A] give group A with 2 faces, then group B with 1.
     */
    private var nameMap = mutableMapOf<String?, FaceInfoGroup>()
    /**
     * The same list object is handed to `EditModeHelper`, so it is only cleared and refilled in
     * place, never reassigned.
     */
    private var showItems = mutableListOf<ItemEntity<*>>()
    /**
     * Flat copy of the last face list, used for the capacity check on G4, G4 Pro and G400 models.
     */
    private var hasNameItems = mutableListOf<FaceInfo>()
    private var isClickTerms = false
    /**
     * Set once the terms dialog has been requested; `onSupportVisible` reads it when deciding
     * whether to show the dialog again.
     */
    private var hasCalledShowTermsDialog = false

    /**
     * `onModeChanged` swaps the edit icon and cancel text, hides add/import and shows the delete
     * bar in edit mode. The unnamed-face tip stays hidden in edit mode and always for G3 and G100
     * models. `onUpdateDelete` sets the checkbox inside `isCheckedChanging` so the checkbox
     * listener does not call `selectAll` back.
     */
    private val editModeHelper: EditModeHelper by lazy(LazyThreadSafetyMode.NONE) {
        EditModeHelper(
            mAdapter,
            showItems,
            onModeChanged = { isEdit ->
                binding.ivEdit.isVisible = !isEdit
                binding.tvEditCancel.isVisible = isEdit
                binding.tvAddAndImport.isVisible = !isEdit
                binding.layoutDelete.isVisible = isEdit
                binding.tvHasNoNameTip.isVisible = !isEdit && !PrivacyUtils.isG3Camera(mModel) && !PrivacyUtils.isG100Camera(mModel)
            },
            onUpdateDelete = { all, hasSelected ->
                isCheckedChanging = true
                binding.cbSelectAll.isChecked = all
                binding.tvDelete.isEnabled = hasSelected
                isCheckedChanging = false
            }
        )
    }

    /**
     * Outside edit mode, a tap collects every face id in the tapped group and opens the album
     * screen from the camera module. If that route returns no `ICamera`, nothing opens.
     */
    private val mAdapter: FaceListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FaceListAdapter { entity, position, holder ->
            if (editModeHelper.isEditMode) {
                editModeHelper.updateDeleteLayout()
            } else {
                val faceInfoGroup = entity.userData
                val faceIds: LongArray
                if (faceInfoGroup is FaceInfoGroup) {
                    val faceIdList = mutableListOf<Long>()
                    faceInfoGroup.faceInfoList.firstOrNull()
                    for (it in faceInfoGroup.faceInfoList) {
                        faceIdList.add(it.faceId)
                    }
                    faceIds = faceIdList.toLongArray()
                } else faceIds = longArrayOf()
                val cameraEntity = CameraEntity(
                    mDid,
                    mModel,
                    "",
                    false
                )
                (ARouter.getInstance().build("/lm_camera/module/camera").navigation() as ICamera?)?.getFaceAlbumFragment(
                    faceIds,
                    cameraEntity
                )?.also {
                    start(it)
                }
            }
        }
    }

    /**
     * Counts individual faces across groups rather than groups; groups of 2 and 3 faces give 5.
     */
    private fun getItemsSize(items: List<ItemEntity<*>>): Int {
        var size = 0
        for (item in items) {
            val userData = item.userData
            if (userData is FaceInfoGroup) {
                size += userData.faceInfoList.size
            }
        }
        return size
    }

    /**
     * The terms dialog's callback calls this method again, so once the user agrees the flow
     * continues to `jumpAddLocalFace`.
     */
    private fun goAddFace() {
        if (!hasAgreePrivacy()) {
            showTermsDialog()
            return
        } else {
            jumpAddLocalFace()
        }
    }


    private fun hasAgreePrivacy(): Boolean {
        if (mModel != null && FacePrivacyAgreementDialog.getFacePrivacyAgreeState(mModel!!)) {
            return true
        }
        return false
    }

    /**
     * Registers every click and check listener. It runs after `setupRV`, so the adapter already
     * exists when edit mode is toggled.
     */
    private fun initListener() {
        binding.run {
            refreshLayout.setOnRefreshListener { loadData() }
            ivEdit.setOnClickListener {
                editModeHelper.toggleEditMode()
            }
            tvEditCancel.setOnClickListener {
                editModeHelper.cancelEditMode()
            }
            btnSupportList.setOnClickListener {
                start(
                    ARouter.getInstance()
                        .build("/lm_face/supportListFaceFragment")
                        .withString("homeId", mHomeId)
                        .withString("device_id", mDid)
                        .navigation() as ISupportFragment
                )
            }
            // A selected group deletes all faces under that name, not only the one shown.
            tvDelete.setOnClickListener {
                val faceInfoList = mutableListOf<FaceInfo>()
                for (item in showItems) {
                    if (item.isSelected) {
                        (item.userData as? FaceInfoGroup)?.apply {
                            faceInfoList.addAll(this.faceInfoList)
                        }
                    }
                }
                showDeleteDialog(faceInfoList)
            }
            // Flipping the checkbox fires the listener below, which selects or clears all items
            // unless a helper update is in progress.
            tvSelectAll.setOnClickListener {
                binding.cbSelectAll.isChecked = !binding.cbSelectAll.isChecked
            }
            tvAddAndImport.setOnClickListener {
                goAddFace()
            }
            tvHasNoNameTip.setOnClickListener {
                start(UnknownFaceFragment.create(mHomeId, mDid, mModel))
            }
            cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
                if (isCheckedChanging) return@setOnCheckedChangeListener
                editModeHelper.selectAll(isChecked)
            }
        }
    }


    /**
     * Sends two independent requests; their results arrive through the observers set in
     * `initObserver`, in no guaranteed order.
     */
    private fun loadData() {
        if (mHomeId == null) {
            throw IllegalArgumentException("homeId is null")
        }
        faceManagerVM.queryHomeFaceInfo(mHomeId!!)
        faceManagerVM.queryFamilyFaceLimit(mHomeId!!)
    }

    private fun removeRemoteFace(vararg faceIds: Long) {
        faceManagerVM.removeFaceFromServer(*faceIds)
    }

    private fun setupRV() {
        binding.run {
            // Two group items count as the same when their face lists are equal, and any other
            // payloads only when they are the same object. Contents compare the whole
            // `ItemEntity`.
            mAdapter.setDiffCallback(object : DiffUtil.ItemCallback<ItemEntity<*>>() {
                override fun areItemsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                    return if (oldItem.userData is FaceInfoGroup && newItem.userData is FaceInfoGroup) {
                        (oldItem.userData as FaceInfoGroup).faceInfoList == (newItem.userData as FaceInfoGroup).faceInfoList
                    } else {
                        oldItem.userData === newItem.userData
                    }
                }

                override fun areContentsTheSame(oldItem: ItemEntity<*>, newItem: ItemEntity<*>): Boolean {
                    return oldItem == newItem
                }
            })
            rvFace.layoutManager = GridLayoutManager(activity, 4)
            rvFace.adapter = mAdapter
        }
    }

    /**
     * Confirming toggles edit mode before dismissing; cancelling only dismisses.
     */
    private fun showCenterWarningDialog(message: String, resId: Int) {
        if (centerWarningDialog == null) {
            centerWarningDialog = ConfirmDialog.newInstance(message, resId).setConfirmClickListener(
                getApp().getString(R.string.lm_family_remove_confirm_danger),
                View.OnClickListener {
                    editModeHelper.toggleEditMode()
                    centerWarningDialog?.dismiss()
                }).setCancelClickListener(getApp().getString(com.drabevan.commonui.R.string.cancel),
                View.OnClickListener {
                    centerWarningDialog?.dismiss()
                })
        }
       centerWarningDialog?.show(parentFragmentManager, "confirm")
    }

    /**
     * On confirm, any open swipe menu closes and the dialog is dismissed even after state is
     * saved. Then all collected ids go to the server in one call. The result observer cancels edit
     * mode and reloads.
     */
    private fun showDeleteDialog(faceInfos: List<FaceInfo>) {
        val dialog = SecondaryConfirmationDialog()
            .setContentInfo(getString(R.string.fm_delete_dialog_content))
            .setConfirmClickListener(
                getString(R.string.fm_delete_dialog_confirm),
                object : OnClickListener {
                    override fun onClick(fragment: DialogFragment, content: String?) {
                        binding.rvFace.closeMenu()
                        fragment.dismissAllowingStateLoss()
                        removeRemoteFace(*faceInfos.map { it.faceId }.toLongArray())
                    }
                }
            )
        DialogUtils.INSTANCE.compatPadDialog(
            dialog,
            this@FamilyFaceManagerFragment,
            DialogUtils.CompatDialogBuilder().outsideCancelTouchable(true).gravity(Gravity.BOTTOM)
        )
        dialog.show(childFragmentManager, "import_face")
    }

    /**
     * Toggles the toolbar right action together with the base class's empty/success state and sets
     * the empty-state text.
     */
    private fun showEmptyUI(isEmpty: Boolean) {
        if (isEmpty) {
            tvToolbarRight?.isVisible = false
            showEmpty()
            mUiState?.setEmptyText(getString(R.string.lm_access_control_empty))
        } else {
            tvToolbarRight?.isVisible = true
            showSuccess()
        }
    }

    /**
     * The flag is set even when `mModel` is null and no dialog appears.
     */
    private fun showTermsDialog() {
        hasCalledShowTermsDialog = true
        mModel?.apply {
            PrivacyUtils.showFacePrivacyDialog(_mActivity,
                this,
                lifecycle = this@FamilyFaceManagerFragment,
                onClickTerms = {
                    goAddFace()
                })
        }
    }

    /**
     * The refresh spinner stops on every reply, but the list and empty state change only on
     * success or an empty result. A failed reply keeps the previous list on screen.
     */
    private fun updateFaceData(response: ApiResponseWithJava<List<FaceInfo>>) {
        binding.refreshLayout.isRefreshing = false
        if (response.isSuccess or response.isEmpty) {
            updateFaceInfoList(response.data)
            showEmptyUI(response.isEmpty)
        }
    }

    /**
     * Regroups the whole list from scratch on each reply. The adapter gets a copy, so later
     * in-place edits to `showItems` do not change the list the differ compares against.
     */
    private fun updateFaceInfoList(newList: List<FaceInfo>) {
        binding.run {
            hasNameItems.clear()
            nameMap.clear()
            showItems.clear()
            hasNameItems.addAll(newList)
            for (info in hasNameItems) {
                var item = nameMap[info.faceName]
                if (item == null) {
                    item = FaceInfoGroup()
                    nameMap[info.faceName] = item
                }
                item.faceInfoList.add(info)
            }
            for (faceInfoGroup in nameMap.values) {
                showItems.add(ItemEntity(faceInfoGroup, 0))
            }
            mAdapter.setDiffNewData(showItems.toMutableList())
            llEmpty.visibility = if (showItems.isEmpty()) View.VISIBLE else View.GONE
            // An empty list hides the edit bar and leaves edit mode, so the delete bar is never
            // left showing with nothing to select.
            if (showItems.isEmpty()) {
                layoutEdit.visibility = View.GONE
                editModeHelper.cancelEditMode()
            } else {
                layoutEdit.visibility = View.VISIBLE
            }
            editModeHelper.updateDeleteLayout()
        }
    }

    /**
     * Failed replies are ignored and leave the labels as they were.
     */
    private fun updateLimit(response: ApiResponseWithJava<FamilyLimitEntity>) {
        val data = response.takeIf { it.isSuccess }?.data ?: return
        binding.run {
            tvHasName.isVisible = data.currentNumber > 0
            tvHasName.text = "${getString(R.string.fm_capacity_format)}: ${data.currentNumber}"
            // Shown once the family is at or over its limit; `currentNumber` 10 with `limitNumber`
            // 10 shows it.
            tvLimitTopHint.isVisible = data.currentNumber >= data.limitNumber
        }
    }

    /**
     * Returns silently if the limit has not loaded yet. Other models compare the face count from
     * `showItems` with the limit. G4, G4 Pro and G400 models compare `hasNameItems` instead. With
     * limit 10 and 10 faces, the warning shows 10 and the add screen is not opened.
     */
    private fun jumpAddLocalFace() {
        val familyFaceLimitEntity = faceManagerVM.familyFaceLimitResult.value?.data ?: return
        val limitNum = familyFaceLimitEntity.limitNumber
        if (!PrivacyUtils.isG4Camera(mModel) && (!PrivacyUtils.isG4ProCamera(mModel) && !PrivacyUtils.isG400Camera(
                mModel
            )) && getItemsSize(
                this.showItems
            ) >= limitNum)
        {
            showCenterWarningDialog(
                getString(
                    R.string.fm_capacity_add_alert,
                    limitNum
                ),
                R.mipmap.fm_over_limit
            )
            return
        }
        if (PrivacyUtils.isG4Camera(mModel) || PrivacyUtils.isG4ProCamera(mModel) || PrivacyUtils.isG400Camera(
                mModel
            )
        ){
            if (this.hasNameItems.size >= limitNum){
                showCenterWarningDialog(
                    getString(
                        R.string.fm_capacity_add_alert,
                        limitNum
                    ),
                    R.mipmap.fm_over_limit
                )
                return
            }
        }

        // Opens the add-face screen for a result, passing the home and device ids.
        startForResult(
            ARouter.getInstance()
                .build("/lm_face/AddFaceFragment")
                .withString("homeId", mHomeId)
                .withString("device_id", mDid)
                .navigation() as ISupportFragment,
            16
        )
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_family_face_manager_fragment
    }

    /**
     * A face-name update from the camera module reloads after one second. If the view is already
     * gone by then, nothing reloads. This observer follows the fragment's lifecycle, while the
     * others follow the view's.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        LiveEventBus.get("CameraFaceNameUpdate", LongArray::class.java).observe(this@FamilyFaceManagerFragment) { _ ->
            view?.postDelayed(Runnable { loadData() }, 1000)
        }
        mFaceViewModel.mFaceChangeLiveData.observe(viewLifecycleOwner, Observer {
            Log.i("LOH", "face changed....{$it}")
            loadData()
        })
        // A successful delete leaves edit mode and reloads the list and limit.
        faceManagerVM.removeFaceFromServerResult.handleResultWithDialog(success = { msg ->
                editModeHelper.cancelEditMode()
                loadData()
            }
        )
        faceManagerVM.homeFaceInfo.observe(viewLifecycleOwner, Observer { response ->
            updateFaceData(response)
        })
        faceManagerVM.familyFaceLimitResult.observe(viewLifecycleOwner, Observer { response ->
            updateLimit(response)
        })
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /**
     * Injection runs before `super.onCreate`, so the autowired fields are filled before anything
     * later reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance()
            .inject(this)
        super.onCreate(savedInstanceState)
        tvToolbarRight?.isVisible = true
        setTitle(getString(R.string.fm_manager_title))
    }

    /**
     * The first load waits for the enter animation to end.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        loadData()
    }

    /**
     * Shows the terms dialog again on return only if it was shown before, terms were clicked, and
     * agreement is still missing.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (hasCalledShowTermsDialog && isClickTerms && !hasAgreePrivacy()) {
            showTermsDialog()
        }
    }

    /**
     * True only while `onUpdateDelete` sets the checkbox from code; the checkbox listener ignores
     * changes made then.
     */
    internal var isCheckedChanging = false

    /**
     * Sets the loading layout, then the grid, then the listeners, and only then applies the
     * initial edit mode, because toggling needs the adapter and binding in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUiState?.setLoading(R.layout.loading_lift_face)
        setupRV()
        initListener()
        binding.run {
            tvHasNoNameTip.isVisible = !PrivacyUtils.isG3Camera(mModel) && !PrivacyUtils.isG100Camera(mModel)
        }
        if (mFirstInEditMode) {
            editModeHelper.toggleEditMode()
            arguments?.putBoolean("edit_mode", false)
        }
    }


}
