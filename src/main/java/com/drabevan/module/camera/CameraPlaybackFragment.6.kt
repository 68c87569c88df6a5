package com.drabevan.module.camera

import androidx.lifecycle.lifecycleScope
import com.drabevan.module.camera.aqara.album.AlbumViewModel
import com.drabevan.module.camera.aqara.album.playback.PackageType
import com.drabevan.module.camera.aqara.album.playback.TAB_PRIORITY
import com.drabevan.module.camera.aqara.album.playback.isFromCloud
import com.drabevan.module.camera.aqara.album.playback.sortedWithOrder
import com.drabevan.module.camera.ui.dialog.BottomMultiFaceCheckDialog
import com.drabevan.module.camera.ui.dialog.BottomMultipleCheckWithEnableItemDialog
import com.drabevan.module.camera.widget.BaseCameraFragment
import kotlinx.coroutines.launch

class CameraPlaybackFragment : BaseCameraFragment() {

    companion object

    var filterTypeDialog: BottomMultipleCheckWithEnableItemDialog? = null

    private var carTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    private var faceTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    var faceCarCheckableDialog: BottomMultiFaceCheckDialog? = null
    private var associateTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    private var packageTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null

    internal var totalAiTagCount: Int = 0
    internal lateinit var tmpSelectedAiTagIds: Set<String>

    /**
     * Builds and shows the filter dialog. Every edit goes into the tmp* working copies, and only
     * the confirm listener writes them back through changeCurrentType, so cancelling leaves the
     * view model unchanged.
     */
    private fun showTypeDialog(albumViewModel: AlbumViewModel) {
        lifecycleScope.launch {
            showLoadingDialog()
            // 查询增值服务开通状态
            val vasStatus = albumViewModel.queryVasHomeOpenStatus()
            // 拉取 AI 标签类型
            albumViewModel.getAiModelTypes()
            val packageType = PackageType.from(vasStatus, this@CameraPlaybackFragment.albumViewModel.cloudStorageServiceStatus)
            val hasPlus = packageType is PackageType.Plus
            // The loading dialog closes only after both suspend calls return, because the package
            // type and the Plus check depend on the service status.
            dismissDialog()
            var facChoices = getFaceChoices(albumViewModel, albumViewModel.currentType.toMutableSet(),albumViewModel.faceIdArray)
            var carChoices = getCarChoices(albumViewModel, albumViewModel.currentType.toMutableSet(),albumViewModel.carIdArray)

            var packageChoices = packageDetectionAndDisappearChoices

            val choices = mutableListOf<BottomMultipleCheckWithEnableItemDialog.Choice>()

            // These are copies, so ticking items in the dialog does not touch the view model's
            // lists before confirm.
            tmpSelectedPackageTypeList = albumViewModel.eventSelectedPackageTypeList.toMutableSet()
            tmpSelectedEventRoomList = albumViewModel.eventSelectedRoomList.toMutableSet()
            tmpSelectedEventDeviceTypeList = albumViewModel.eventSelectedDeviceTypeList.toMutableSet()
            tmpSelectedEventColorList = albumViewModel.eventSelectedColorList.toMutableSet()

            // 按类型靠前高级过滤 Choice
            val filterByTypeChoice = BottomMultipleCheckWithEnableItemDialog.Choice(
                getString(R.string.camera_filter_by_type_first_v2),
                setOf(9999),
                false
            )
            // 9999 is not a tab id. It only marks this choice, and the nav listener and
            // currentFilterType.contains(9999) both match on it.
            filterByTypeChoice.setIconUrl(R.drawable.album_ai_tag_day)
            filterByTypeChoice.setNavMode(true)

            // 按类型靠前筛选（非 Plus 用户隐藏）
            if (hasPlus) {
                // 初始化 filterByTypeChoice 的选中状态
                filterByTypeChoice.setSelected(albumViewModel.currentFilterType.contains(9999))
                // Plus 用户：更新 AI 标签子项的已选数量文案
                updateAiChoiceLabel(filterByTypeChoice)
                choices.add(filterByTypeChoice)
            }

            val sortedTabs = albumViewModel.tabList.sortedWithOrder(TAB_PRIORITY)
            for (item in sortedTabs) {
                // The constructor flag uses exact equality, but every branch below calls
                // setSelected afterwards. Those calls decide the initial checked state.
                val isSelected = albumViewModel.currentFilterType.containsAll(item.typeIds)
                var choice = BottomMultipleCheckWithEnableItemDialog.Choice(
                    getTitle(item),
                    item.typeIds,
                    albumViewModel.currentFilterType == item.typeIds
                )
                // Branch order matters. A tab holding 7 is treated as face even if it also holds
                // 20 or 22. The package branch needs both 18 and 28. A cloud tab with 20 is
                // handled by the later branches instead of the car branch.
                if (item.typeIds.contains(7)) {
                    //人脸分类的checkbox要增加小箭头
                    faceTypeChoice = choice
                    faceTypeChoice?.setNavMode(true)
                    faceTypeChoice?.setSelected(albumViewModel.currentFilterType.contains(7))
                    updateFaceTypeChoice(facChoices)
                } else if (item.typeIds.contains(20) && !isFromCloud(item)) {
                    carTypeChoice = choice
                    carTypeChoice?.setNavMode(true)
                    carTypeChoice?.setSelected(albumViewModel.currentFilterType.contains(20))
                    updateCarTypeChoice(carChoices)
                } else if (item.typeIds.contains(22)) {
                    associateTypeChoice = choice
                    associateTypeChoice?.setNavMode(true)
                    associateTypeChoice?.setSelected(albumViewModel.currentFilterType.contains(22))
                    // A missing response is treated as an empty condition list.
                    val data = albumViewModel.eventConditionResponseWithJava?.data ?: emptyList<Any>()
                    val filterListInfo = getFilterEntityList(data)
                    updateAssociateTypeChoice(filterListInfo)
                } else if (item.typeIds.containsAll(setOf(18, 28))) {
                    packageTypeChoice = choice
                    packageTypeChoice?.setNavMode(true)
                    packageTypeChoice?.setSelected(albumViewModel.currentFilterType.contains(28) || albumViewModel.currentFilterType.contains(18))
                    updatePackageTypeChoice(packageChoices)
                } else {
                    choice.setSelected(isSelected)
                }
                choices.add(choice)
            }
            tmpFaceIdArray = albumViewModel.faceIdArray
            tmpCarIdArray = albumViewModel.carIdArray
            // Syncs the tmp selection with the initial checked states before the dialog opens.
            updateTmpSelect(choices,facChoices,carChoices,packageChoices)
            filterTypeDialog = BottomMultipleCheckWithEnableItemDialog.Builder(activity)
                .setTitle(getString(R.string.filter))
                .setResetListener {
                    // Reset clears only the top-level rows. updateTmpSelect then rebuilds the tmp
                    // selection from them.
                    choices.forEach { it.setSelected(false) }
                    updateTmpSelect(choices,facChoices,carChoices,packageChoices)
                    filterTypeDialog?.refreshList()
                }
                .setChoices(choices)
                .setCancelListener {
                    filterTypeDialog?.dismiss()
                    updateDialogState()
                }
                .setConfirmListener {
                    // Recomputed here so the committed values match the latest checkbox state.
                    updateTmpSelect(choices,facChoices,carChoices,packageChoices)

                    //选择了筛选条件并点了确认，保存筛选数据
                    changeCurrentType(
                        albumViewModel,
                        tmpCurrentSelectType,
                        tmpFaceIdArray,
                        tmpCarIdArray,
                        tmpSelectedPackageTypeList,
                        tmpSelectedEventRoomList,
                        tmpSelectedEventDeviceTypeList,
                        tmpSelectedEventColorList,
                        tmpSelectedAiTagIds
                        )
                    filterTypeDialog?.dismiss()
                    updateDialogState()
                }
                .setNavClickListener { _, choice ->
                    //请根据 选项的类型 弹出对应的 Dialog，允许再次多选，点击确认的时候选择新的select
                    val type = choice.value as Set<*>
                    // 按类型靠前高级过滤：打开高级事件筛选弹窗（非 Plus 已隐藏入口）
                    if (type == setOf(9999)) {
                        showAdvancedEventFilterDialog(albumViewModel) {
                            updateAiChoiceLabel(filterByTypeChoice)
                            updateTmpSelect(choices,facChoices,carChoices,packageChoices)
                            filterTypeDialog?.refreshList()
                        }
                    } else if (type == setOf(18, 28)) {
                        // 包裹检测：刷新包裹选项并打开包裹筛选弹窗
                        packageChoices = packageDetectionAndDisappearChoices
                        updatePackageTypeChoice(packageChoices)
                        showPackageSelectDialog({
                                                    faceCarCheckableDialog?.dismiss()
                                                    // 返回上一级
                                                    filterTypeDialog?.show()
                                                    updateDialogState()

                                                    updatePackageTypeChoice(packageChoices)
                                                    updateTmpSelect(choices,facChoices,carChoices,packageChoices)
                                                    filterTypeDialog?.refreshList()
                        },packageChoices)
                    }  else if (type == setOf(7)) {
                        // The observer is registered before queryFaceInfo so the response cannot
                        // be missed. Loading emissions keep it attached. The first non-loading
                        // result removes it, so a later emission cannot reopen the dialog. An
                        // error result only closes the loading dialog.
                        albumViewModel.faceIdQueryRespondLiveData.observe(viewLifecycleOwner) { data ->
                            if (data == null) {
                                return@observe
                            }
                            if (data.isLoading) {
                                showLoadingDialog()
                                return@observe
                            } else {
                                albumViewModel.faceIdQueryRespondLiveData.removeObservers(
                                    viewLifecycleOwner
                                )
                            }
                            // An empty result still opens the picker, just with no entries.
                            if (data.isEmpty || data.isSuccess) {
                                // Built from the tmp selection, not the view model, so picks that
                                // are not yet confirmed survive reopening.
                                facChoices = getFaceChoices(
                                    albumViewModel,
                                    tmpCurrentSelectType,
                                    tmpFaceIdArray
                                )
                                // On return, the parent dialog is reshown and the sub-selection is
                                // merged into the parent's tmp state.
                                showFaceSelectDialog({
                                    faceCarCheckableDialog?.dismiss()
                                    // 返回上一级
                                    filterTypeDialog?.show()
                                    updateDialogState()
                                    updateFaceTypeChoice(facChoices)
                                    updateTmpSelect(choices,facChoices,carChoices,packageChoices)
                                    filterTypeDialog?.refreshList()
                                },facChoices)
                            }
                            dismissDialog()
                        }

                        albumViewModel.queryFaceInfo()
                    } else if (type == setOf(20)) {
                        albumViewModel.carIdQueryRespondLiveData.observe(viewLifecycleOwner) { data ->
                            if (data == null) {
                                return@observe
                            }
                            if (data.isLoading) {
                                showLoadingDialog()
                                return@observe
                            } else {
                                albumViewModel.carIdQueryRespondLiveData.removeObservers(
                                    viewLifecycleOwner
                                )
                            }
                            if (data.isEmpty || data.isSuccess) {
                                carChoices = getCarChoices(
                                    albumViewModel,
                                    tmpCurrentSelectType,
                                    tmpCarIdArray
                                )
                                showCarSelectDialog({
                                    faceCarCheckableDialog?.dismiss()
                                    // 返回上一级
                                    filterTypeDialog?.show()
                                    updateDialogState()
                                    updateCarTypeChoice(carChoices)
                                    updateTmpSelect(choices,facChoices,carChoices,packageChoices)
                                    filterTypeDialog?.refreshList()
                                },carChoices)
                            }
                            dismissDialog()
                        }
                        albumViewModel.queryCarInfo()
                    } else if (type == setOf(22)) {
                        // Unlike face and car, this branch opens no sub-dialog. It only refreshes
                        // the parent list with the fetched conditions.
                        albumViewModel.eventConditionQueryRespondLiveData.observe(viewLifecycleOwner) { data ->
                            if (data == null) {
                                return@observe
                            }
                            if (data.isLoading) {
                                showLoadingDialog()
                                return@observe
                            } else {
                                albumViewModel.eventConditionQueryRespondLiveData.removeObservers(
                                    viewLifecycleOwner
                                )
                            }
                            if (data.isEmpty || data.isSuccess) {
                                val conditions = albumViewModel.eventConditionResponseWithJava?.data ?: emptyList<Any>()
                                updateAssociateTypeChoice(getFilterEntityList(conditions))
                                updateTmpSelect(choices,facChoices,carChoices,packageChoices)
                                filterTypeDialog?.refreshList()
                            }
                            dismissDialog()
                        }
                        albumViewModel.queryEventCondition()
                    }

                }.also {
                    if (!hasPlus) {
                        // 非 Plus：插入 header 入口，点击打开高级事件筛选弹窗
                        val header = layoutInflater.inflate(
                            com.drabevan.module.camera.R.layout.camera_non_plus_dummy_header, null
                        )
                        // No refresh callback is passed here because the 9999 row does not exist
                        // for non-Plus users.
                        header.setOnClickListener { showAdvancedEventFilterDialog(albumViewModel) }
                        it.setHeaderView(header)
                    }
                }
                .build()
            filterTypeDialog?.let {
                showDialog(it)
            }
            filterTypeDialog?.setOnShowListener {
                // Posted so the state update runs after the show has finished.
                post {
                    updateDialogState()
                }
            }
            filterTypeDialog?.setOnCancelListener{
                updateDialogState()
            }

            filterTypeDialog?.show()
        }
    }

    /**
     * 按类型靠前 Choice 的副标题：
     *  - 未选 / 全选 → 查看全部
     *  - 其余 → 已选数量
     */
    private fun updateAiChoiceLabel(choice: BottomMultipleCheckWithEnableItemDialog.Choice) {
        // tmpSelectedAiTagIds is lateinit and must be assigned before this runs, or the read
        // throws. With 5 tags in total: 0 selected shows "view all", 5 shows the advanced "view
        // all", and 3 shows the count "3".
        val size = tmpSelectedAiTagIds.size
        val text = when {
            size == 0 -> getString(R.string.local_album_filter_view_all)
            // When totalAiTagCount is 0 the total is unknown, so any non-empty selection falls
            // through to the count text.
            totalAiTagCount != 0 && size == totalAiTagCount -> getString(R.string.advanced_event_filter_view_all)
            else -> getString(R.string.camera_filter_ai_option_selected_count, size.toString())
        }
        choice.setNavString(text)
    }

}
