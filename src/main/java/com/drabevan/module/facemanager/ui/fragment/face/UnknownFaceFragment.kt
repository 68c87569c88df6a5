/*
 * Shows the device's unnamed faces in a four-column grid, where each face is wrapped in its own
 * single-face FaceInfoGroup inside an ItemEntity. Loads are triggered by the end of the enter
 * animation, pull-to-refresh, face-name and face-change events, and a finished delete. Each load
 * runs the face query and the limit query side by side. The showItems list is shared by reference
 * with EditModeHelper, so it is only ever refilled in place. Deleting goes from the selected items
 * to a confirmation dialog, then to FaceManagerViewModel, whose result observer leaves edit mode
 * and reloads.
 */
package com.drabevan.module.facemanager.ui.fragment.face

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.databinding.LmNoNameFaceFragmentBinding
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.drabevan.module.facemanager.ui.fragment.face.edit.EditModeHelper
import com.drabevan.module.facemanager.ui.fragment.face.viewmodel.FaceManagerViewModel
import com.drabevan.module.facemanager.viewmodel.FaceViewModel
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 无命名人脸列表Fragment
 */
class UnknownFaceFragment : BaseFragment() {

    @JvmField
    @Autowired(name = "homeId")
    var mHomeId: String? = null

    @JvmField
    @Autowired(name = "device_id")
    var mDid: String? = null

    @JvmField
    @Autowired(name = "model")
    var mModel: String? = null

    /**
     * Built from requireView(), so it must not be read before the view exists. The NONE mode
     * assumes access only from the main thread.
     */
    private val binding: LmNoNameFaceFragmentBinding by lazy(LazyThreadSafetyMode.NONE) {
        LmNoNameFaceFragmentBinding.bind(requireView())
    }

    override fun getResLayoutId(): Int = R.layout.lm_no_name_face_fragment

    override fun isDarkMode(): Boolean = true
    private val mFaceViewModel by activityViewModels<FaceViewModel>()
    private val faceManagerVM by viewModels<FaceManagerViewModel>()
    private val mFaceRepository: FaceRepository by lazy { FaceRepository() }

    // 未命名人脸列表数据
    private var showItems: MutableList<ItemEntity<*>> = ArrayList()
    /**
     * Holds the raw face list from the last load; the top bar counts faces from this list.
     */
    private var unknownFaces: MutableList<FaceInfo> = ArrayList()
    private var limitEntity: LimitEntity? = null

    // 编辑模式管理器
    private val editModeHelper: EditModeHelper by lazy(LazyThreadSafetyMode.NONE) {
        // The helper keeps the showItems reference given here, so replacing that list object would
        // leave the helper reading stale items.
        EditModeHelper(
            adapter = mAdapter,
            showItems = showItems,
            onModeChanged = { isEditMode ->
                binding.apply {
                    ivEdit.visibility = if (isEditMode) View.GONE else View.VISIBLE
                    tvEditCancel.visibility = if (isEditMode) View.VISIBLE else View.GONE
                    layoutDelete.visibility = if (isEditMode) View.VISIBLE else View.GONE
                }
            },
            onUpdateDelete = { allSelected, hasSelection ->
                isCheckedChanging = true
                binding.cbSelectAll.isChecked = allSelected
                binding.tvDelete.isEnabled = hasSelection
                isCheckedChanging = false
            }
        )
    }

    // 列表适配器
    private val mAdapter: FaceListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Outside edit mode, a tap opens the face album for the tapped group's face ids.
        FaceListAdapter(onItemClickListener = { item, position, isEditMode ->
            if (editModeHelper.isEditMode) {
                // In edit mode a tap only re-syncs the select-all box and the delete button with
                // the current selection.
                editModeHelper.updateDeleteLayout()
            } else {
                val faceGroup = item.userData as? FaceInfoGroup
                // Stays empty when userData is not a FaceInfoGroup, so the album is then opened
                // with no ids.
                var ids = LongArray(0)
                if (faceGroup != null) {
                    val firstFace = faceGroup.faceInfoList.firstOrNull()
                    ids = faceGroup.faceInfoList.map { it.faceId }.toLongArray()
                }
                val cameraEntity = CameraEntity(
                    mDid,
                    mModel,
                    "",
                    false
                )
                // The routed object is cast to ICamera; if navigation returns null, no fragment is
                // started.
                val fragment =
                    ARouter.getInstance().build("/lm_camera/module/camera").navigation()?.let {
                        (it as ICamera).getFaceAlbumFragment(ids, cameraEntity)
                    }
                fragment?.let { start(fragment) }
            }
        })
    }

    // 是否正在改变选中状态（防止循环回调）
    private var isCheckedChanging = false

    companion object {
        fun create(homeId: String?, did: String?, model: String?): UnknownFaceFragment {
            val fragment = UnknownFaceFragment()
            // Missing arguments fail here, before any Bundle is attached.
            if (homeId == null) throw IllegalArgumentException("homeId is null")
            if (did == null) throw IllegalArgumentException("did is null")
            if (model == null) throw IllegalArgumentException("model is null")
            // The keys match the @Autowired names, so ARouter.inject in onCreate copies these
            // values into mHomeId, mDid and mModel.
            fragment.arguments = Bundle().apply {
                putString("device_id", did)
                putString("model", model)
                putString("homeId", homeId)
            }
            return fragment
        }
    }

    /**
     * 设置监听器
     */
    private fun initListener() {
        binding.apply {
            refreshLayout.setOnRefreshListener { loadData() }

            // 进入编辑模式
            ivEdit.setOnClickListener {
                editModeHelper.toggleEditMode()
            }

            // 退出编辑模式
            tvEditCancel.setOnClickListener {
                editModeHelper.cancelEditMode()
            }

            // 删除选中的人脸
            tvDelete.setOnClickListener {
                val selectedList = mutableListOf<FaceInfo>()
                // Gathers every face from every selected group into one flat list for the dialog.
                for (item in showItems) {
                    if (item.isSelected) {
                        // 无名分组处理 - FaceInfoGroup
                        if (item.userData is FaceInfoGroup) {
                            selectedList.addAll((item.userData as FaceInfoGroup).faceInfoList)
                        }
                    }
                }
                showDeleteConfirmDialog(selectedList)
            }

            // 全选/取消全选
            layoutSelectAll.setOnClickListener {
                // Flipping the box fires the listener below, which forwards the new state to
                // selectAll.
                cbSelectAll.isChecked = !cbSelectAll.isChecked
            }

            cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
                if (isCheckedChanging) return@setOnCheckedChangeListener
                editModeHelper.selectAll(isChecked)
            }
        }
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the autowired fields are filled before any
        // base-class setup runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.lm_quiet_mode_single_voice_content_no_person))
        tvToolbarRight?.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUiState?.setLoading(R.layout.lm_sdk_loading_state)
        setupRV()
        initListener()
        updateTopBar()
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        //监听人脸名字变化通知
        LiveEventBus.get("CameraFaceNameUpdate", LongArray::class.java)
            .observe(viewLifecycleOwner) {
                // Waits 1000 ms before reloading. The call is skipped when the view is already
                // gone, because view is then null.
                view?.postDelayed({
                    loadData()
                }, 1000)
            }
        mFaceViewModel.mFaceChangeLiveData.observe(viewLifecycleOwner) {
            loadData()
        }
        // 监听删除人脸结果
        faceManagerVM.removeFaceFromDeviceResult.handleResultWithDialog({ data ->
            editModeHelper.cancelEditMode()
            loadData()
        })
    }

    /**
     * 加载无名人脸数据
     */
    private fun loadData() {
        // Only the face query turns this indicator off again; the limit query does not touch it.
        binding.refreshLayout.isRefreshing = true
        loadUnknownFacesFromDevice()
        updateLimit()
    }

    private fun loadUnknownFacesFromDevice() {
        mDid?.let {
            mFaceRepository.queryDeviceFaceInfo(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { response -> !response.isLoading }
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe({ response ->
                    binding.refreshLayout.isRefreshing = false
                    // An empty response also passes, so the grid is cleared and the empty state is
                    // shown instead of keeping stale items.
                    if (response.isSuccess || response.isEmpty) {
                        // Only entries whose type equals 0 are kept.
                        val filteredList = response.data.filter { it.type == 0 }
                        updateUnknownFaceList(filteredList)
                    }
                }, {
                    binding.refreshLayout.isRefreshing = false
                    it.printStackTrace()
                })
        }
    }

    /**
     * 在设备上删除人脸
     *
     * @param faceIds 人脸ID列表
     */
    private fun removeDeviceFace(vararg faceIds: Long) {
        // A null device id is passed on as an empty string rather than stopping the call.
        faceManagerVM.removeFaceFromDevice(mDid ?: "", *faceIds)
    }

    /**
     * 设置无名人脸数量限制
     *
     * @param limitEntity 人脸限制信息
     */
    private fun setLimitEntity(limitEntity: LimitEntity?) {
        this.limitEntity = limitEntity
        // The hint depends on both the limit and the current item count, so it is recomputed
        // whenever either one changes.
        updateTopLimitHint()
    }

    /**
     * 设置RecyclerView适配器
     */
    private fun setupRV() {
        binding.apply {
            mAdapter.setDiffCallback(object : DiffUtil.ItemCallback<ItemEntity<*>>() {
                override fun areItemsTheSame(
                    oldItem: ItemEntity<*>,
                    newItem: ItemEntity<*>
                ): Boolean {
                    // Groups are recreated on every load, so identity would never match; two group
                    // items count as the same when their face lists are equal.
                    return if (oldItem.userData is FaceInfoGroup && newItem.userData is FaceInfoGroup) (oldItem.userData as FaceInfoGroup).faceInfoList == (newItem.userData as FaceInfoGroup).faceInfoList
                    else oldItem.userData === newItem.userData
                }

                override fun areContentsTheSame(
                    oldItem: ItemEntity<*>,
                    newItem: ItemEntity<*>
                ): Boolean {
                    return oldItem == newItem
                }
            })
            // Four columns per row.
            rvFaces.layoutManager = GridLayoutManager(activity, 4)
            rvFaces.adapter = mAdapter
        }
    }

    /**
     * 显示删除确认对话框
     *
     * @param selectedList 待删除的人脸列表
     */
    private fun showDeleteConfirmDialog(
        selectedList: List<FaceInfo>
    ) {
        SecondaryConfirmationDialog()
            .setContentInfo(getString(R.string.lm_face_delete_tip))
            .setConfirmClickListener(
                getString(R.string.lm_sdk_delete), object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, secondContent: String?) {
                        // Any open swipe menu on the list is closed before the dialog is dismissed
                        // and the delete is sent.
                        binding.rvFaces.closeMenu()
                        dialog.dismissAllowingStateLoss()

                        // 删除选中人脸
                        removeDeviceFace(*selectedList.map { it.faceId }.toLongArray())
                    }
                })
            .also {
                DialogUtils.INSTANCE.compatPadDialog(
                    it, this,
                    DialogUtils.CompatDialogBuilder().outsideCancelTouchable(true).gravity(
                        Gravity.BOTTOM
                    )
                )
            }
            .show(childFragmentManager, "import_face")
    }

    /**
     * 更新空状态显示
     *
     * @param isEmpty 是否为空
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        binding.apply {
            llEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
            ivEdit.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
        // An empty list forces edit mode off, since there is nothing left to select.
        if (isEmpty) {
            editModeHelper.cancelEditMode()
            showEmpty()
        } else {
            showSuccess()
        }
    }

    /**
     * 更新人脸限制信息
     */
    private fun updateLimit() {
        mDid?.let {
            // Only successful responses update the limit, so a failed query keeps the previous
            // limit and hint.
            mFaceRepository.getFaceLimit(it)
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe { response ->
                    if (response.isSuccess) {
                        setLimitEntity(response.data)
                    }
                }
        }
    }

    /**
     * 更新顶部栏信息
     */
    private fun updateTopBar() {
        binding.apply {
            // Called from onViewCreated before any data has arrived, so the label starts hidden
            // because the list is empty.
            unknownFaces.let { unknownFaceList ->
                tvNoName.visibility = if (unknownFaceList.isNotEmpty()) View.VISIBLE
                else View.GONE
                tvNoName.text =
                    getString(R.string.lumi_sdk_unknow_face_list_title) + ": " + unknownFaceList.size

            }
        }
    }

    /**
     * 更新顶部限制提示信息
     */
    private fun updateTopLimitHint() {
        binding.apply {
            // With no limit or no items, the hint is hidden.
            if ((limitEntity == null || limitEntity?.noMarkLimitNumber == null)
                || showItems.isEmpty()
            ) {
                tvLimitHint.visibility = View.GONE
                return
            }
            // Warns at 90% of the limit. For example, a limit of 100 gives a mark of 90.0, so 90
            // items show the hint and 89 hide it.
            val mark: Double = limitEntity?.noMarkLimitNumber!! * 0.9
            if (mark <= showItems.size) {
                tvLimitHint.text = getString(R.string.lm_sdk_alert_higher_max_no_name_face)
                tvLimitHint.visibility = View.VISIBLE
            } else {
                tvLimitHint.visibility = View.GONE
            }
        }
    }

    /**
     * 更新未命名人脸列表
     *
     * @param list 人脸列表
     */
    private fun updateUnknownFaceList(list: List<FaceInfo>) {
        // Both lists are cleared and refilled in place so EditModeHelper keeps seeing the current
        // items.
        unknownFaces.clear()
        unknownFaces.addAll(list)

        showItems.clear()
        list.forEach { personFaceItem ->
            val faceInfoGroup = FaceInfoGroup()
            faceInfoGroup.faceInfoList.add(personFaceItem)
            // One group is made per face, so each grid cell holds exactly one face.
            showItems.add(ItemEntity(faceInfoGroup, 0))
        }
        // A copy is handed to the adapter so that later in-place clears of showItems do not change
        // the list the adapter is diffing.
        mAdapter.setDiffNewData(ArrayList(showItems))
        // Run after the data is set so the empty state, top bar count and limit hint all reflect
        // the new list.
        updateEmptyState(showItems.isEmpty())
        updateTopBar()
        updateTopLimitHint()
    }
}
