package com.drabevan.module.camera

import android.view.View
import androidx.fragment.app.Fragment
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.ui.CalendarDialogFragment
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.adapter.entity.ColorLabelEntity
import com.drabevan.module.camera.ui.adapter.entity.FilterEntity
import com.drabevan.module.camera.ui.adapter.entity.TextLabelEntity
import com.drabevan.module.camera.ui.dialog.BottomMultiFaceCheckDialog
import com.drabevan.module.camera.ui.dialog.BottomMultipleCheckWithEnableItemDialog
import com.drabevan.module.camera.ui.dialog.FilterDialogFragment
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.widget.BaseCameraFragment
import java.util.ArrayList
import java.util.Calendar

class CameraPlaybackFragment : BaseCameraFragment() {

    private var currentBottomFragment: Fragment? = null
    private var currentTopFragment: Fragment? = null
    private lateinit var currentTopTag: String
    private lateinit var currentBottomTag: String

    internal var filterDialogFragment: FilterDialogFragment? = null
    private var calendarDialogFragment: CalendarDialogFragment? = null
    //候选播放日期
    private var calendar: Calendar = Calendar.getInstance()
    private val todayCalendar: Calendar = Calendar.getInstance()

    //多人脸选择
    private var faceTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null

    //多车选择
    private var carTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null

    //关联事件选择
    private var associateTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    private var filterTypeDialog: BottomMultipleCheckWithEnableItemDialog? = null
    private var faceCarCheckableDialog: BottomMultiFaceCheckDialog? = null

    private var localPackageTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    private var tmpLocalSelectedPackageTypeList: Set<Int> = emptySet()
    private var localTmpP2pCurrentSelectType: Set<Int> = emptySet()

    private fun showTypeDialogForP2p() {
        val typeChoices = ArrayList<BottomMultipleCheckWithEnableItemDialog.Choice>()
        val tabList = cameraOldAssociateEventViewModel.tabList
        //包裹检测
        var localPkgDetectionAndDisappearTypeChoices = localPackageDetectionAndDisappearChoices
        for (tabEntity in tabList) {
            val selected = cameraOldAssociateEventViewModel.currentFilterType.containsAll(tabEntity.typeIds)
            val choice = BottomMultipleCheckWithEnableItemDialog.Choice(
                getTitle(tabEntity),
                tabEntity.typeIds,
                cameraOldAssociateEventViewModel.currentFilterType == tabEntity.typeIds
            )
            //本地包裹检测和消失
            if (tabEntity.typeIds.containsAll(setOf(18, 28))) {
                // The package tab (types 18 and 28) opens a sub-dialog instead of toggling
                // directly. It is kept so its label and selection can be refreshed later.
                localPackageTypeChoice = choice
                choice.isNavMode = true
                //设置selected
                choice.isSelected = cameraOldAssociateEventViewModel.currentFilterType.contains(28) ||
                        cameraOldAssociateEventViewModel.currentFilterType.contains(18)
                //更新结果
                updateLocalPackageTypeChoice(localPkgDetectionAndDisappearTypeChoices)
            } else {
                // 先通过typeIds进行匹配，然后更新结果；
                choice.isSelected = selected
            }
            typeChoices.add(choice)
        }
        // Seeds the pending selection from the choices as built, so confirming without changes
        // reapplies the current filter.
        updateLocalP2pTmpSelect(typeChoices)//同步
        filterTypeDialog = BottomMultipleCheckWithEnableItemDialog.Builder(activity).setTitle(getString(R.string.lm_camera_event)).setResetListener(
            TypeResetListener(
                typeChoices,
                localPkgDetectionAndDisappearTypeChoices,
                this
            )
        ).setChoices(typeChoices).setCancelListener {
            // Cancel never calls changeLocalP2pCurrentType, so toggles made in the dialog are not
            // applied.
            filterTypeDialog?.dismiss()
            updateDialogState()
        }.setConfirmListener {
            // Re-syncs right before applying, because the user may have toggled choices after the
            // dialog opened.
            updateLocalP2pTmpSelect(typeChoices)//同步
            changeLocalP2pCurrentType(localTmpP2pCurrentSelectType, tmpLocalSelectedPackageTypeList)
            filterTypeDialog?.dismiss()
            updateDialogState()
        }.setNavClickListener { _, choice ->
            val cur = choice.value as Set<*>
            // Only a choice whose value equals exactly {18, 28} opens the package sub-dialog. A
            // larger set gets nav mode at build time but does nothing here.
            if (cur == setOf(18, 28)) {
                // Re-read on every open so the sub-dialog starts from the latest package
                // selection, not the one captured when the filter dialog was built.
                localPkgDetectionAndDisappearTypeChoices = localPackageDetectionAndDisappearChoices
                updatePackageTypeChoice(localPkgDetectionAndDisappearTypeChoices)
                showPackageSelectDialog({
                    // The sub-dialog replaces the filter dialog on screen. On close, the filter
                    // dialog is shown again, then its label, pending selection and list are
                    // refreshed from the package result.
                    faceCarCheckableDialog?.dismiss()
                    filterTypeDialog?.show()
                    updateDialogState()
                    //更新结果
                    updateLocalPackageTypeChoice(localPkgDetectionAndDisappearTypeChoices)
                    updateLocalTmpSelect(localPkgDetectionAndDisappearTypeChoices)
                    filterTypeDialog?.refreshList()
                }, localPkgDetectionAndDisappearTypeChoices)
            }
        }.build()
        filterTypeDialog?.let { showDialog(it) }
        filterTypeDialog?.setOnShowListener {
            // Posted so the check runs after the dialog is actually showing; inside the listener
            // isShowing may not yet report true.
            post {
                updateDialogState()
            }
        }
        filterTypeDialog?.setOnCancelListener {
            updateDialogState()
        }
        filterTypeDialog?.show()
    }

    private fun updateFilesVisibility() {
        val isFileAvailable = cameraViewModel.supportSdcardDownloadLiveData.value == true
        //全屏
        val isLandscape = cameraViewModel.isUiLandscape(context)
        binding.btnFiles.visibility = if (isFileAvailable && !isLandscape) View.VISIBLE else View.GONE
    }

    internal fun updateFilterEnable(enable: Boolean) {
        if (enable) {
            binding.btnFilter.isEnabled = true
            binding.btnFilter.alpha = 1F
        } else {
            binding.btnFilter.isEnabled = false
            binding.btnFilter.alpha = 0.3F
        }
    }

    internal fun updateCarTypeChoice(
        filterEntities: List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>
    ) {
        carTypeChoice?.let {
            it.setNavString(
                when {
                    // Order matters: an empty list satisfies both none and all, so checking none
                    // first makes empty show the select-all text.
                    filterEntities.none { it1 -> it1.isSelected } -> {
                        getString(R.string.lm_camera_filiter_select_all_car)
                    }
                    filterEntities.all { it1 -> it1.isSelected } -> {
                        getString(R.string.lm_camera_filiter_not_select_all)
                    }
                    else -> {
                        // For example, 2 of 5 entries selected passes "2" into the format string.
                        getString(
                            R.string.lm_camera_filiter_select_a_example,
                            filterEntities.filter { it1 -> it1.isSelected }.size.toString()
                        )
                    }
                }
            )
        }
        filterTypeDialog?.refreshList()
    }

    internal fun updateFaceTypeChoice(
        filterEntities: List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>
    ) {
        faceTypeChoice?.let {
            it.setNavString(
                when {
                    filterEntities.none { it1 -> it1.isSelected } -> {
                        getString(R.string.lm_camera_filiter_select_all_face)
                    }
                    filterEntities.all { it1 -> it1.isSelected } -> {
                        getString(R.string.lm_camera_filiter_not_select_all)
                    }
                    else -> {
                        getString(
                            R.string.lm_camera_filiter_select_a_example,
                            filterEntities.filter { it1 -> it1.isSelected }.size.toString()
                        )
                    }
                }
            )
        }
        filterTypeDialog?.refreshList()
    }

    internal fun updateAssociateTypeChoice(
            filterEntities: List<FilterEntity<*>>
    ) {
        associateTypeChoice?.let {
            it.setNavString(
                    when {
                        //空
                        filterEntities.isEmpty() -> {
                            getString(R.string.lm_camera_filiter_select_all)
                        }
                        //未选择
                        filterEntities.all { entity ->
                            entity.labelsList.all nextAll@{ child ->
                                if (child is TextLabelEntity) {
                                    !child.isSelected
                                } else if (child is ColorLabelEntity) {
                                    !child.isSelected
                                } else {
                                    return@nextAll false
                                }
                            }
                        } -> {
                            getString(R.string.lm_camera_filiter_select_all)
                        }
                        //全选
                        filterEntities.all { entity ->
                            entity.labelsList.all allSelected@{ child ->
                                if (child is TextLabelEntity) {
                                    child.isSelected
                                } else if (child is ColorLabelEntity) {
                                    child.isSelected
                                } else {
                                    return@allSelected false
                                }
                            }
                        } -> {
                            getString(R.string.lm_camera_filiter_not_select_all)
                        }
                        //部分选择
                        filterEntities.any { entity ->
                            entity.labelsList.any any@{ child ->
                                if (child is TextLabelEntity) {
                                    child.isSelected
                                } else if (child is ColorLabelEntity) {
                                    child.isSelected
                                } else {
                                    return@any false
                                }
                            }
                        }  -> {
                            getString(R.string.lm_camera_filiter_select_part)
                        }
                        else -> ""
                    }
            )
        }
        filterTypeDialog?.refreshList()
    }

    internal fun updateCalendar(time: Long) {
        // Overwrites the shared candidate date, so later reads of calendar see this time.
        calendar.timeInMillis = time

        val currYear = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based; +1 gives 1–12, though only equality is compared here.
        val currMonth = calendar[Calendar.MONTH] + 1
        val currDay = calendar[Calendar.DAY_OF_MONTH]

        // Refreshed on each call so the today label stays correct after midnight.
        todayCalendar.timeInMillis = System.currentTimeMillis()
        val todayYear = todayCalendar[Calendar.YEAR]
        val todayMonth = todayCalendar[Calendar.MONTH] + 1
        val todayDay = todayCalendar[Calendar.DAY_OF_MONTH]
        if (currYear == todayYear && currMonth == todayMonth && currDay == todayDay) {
            binding.tvDate.text = getString(R.string.lm_camera_today)
        } else {
            binding.tvDate.text = FormatUtils.formatMonthDay(time)
        }
    }

    internal fun updateDialogState() {
        // True while any filter, calendar, face/car or type dialog is visible. It must be
        // recomputed after every show, dismiss or cancel.
        cameraPlaybackViewModel.dialogShow = faceCarCheckableDialog?.isShowing == true
                || (calendarDialogFragment != null && calendarDialogFragment?.dialog?.isShowing == true)
                || filterDialogFragment != null && filterDialogFragment?.dialog?.isShowing == true
                || (filterAIDialogFragment.dialog?.isShowing == true)
                || (filterTypeDialog?.isShowing == true)

    }

    /**
     * 底部tab切换
     */
    internal fun switchBottomTab(tag: String) {
        val transaction = childFragmentManager.beginTransaction()
        val currentFragment = showFragment(transaction, tag, R.id.fcv_bottom)
        // Compared by identity, so re-selecting the same tab does not hide the fragment just
        // shown.
        if (currentBottomFragment != null && currentBottomFragment !== currentFragment) {
            transaction.hide(currentBottomFragment!!)
        }
        // Commits synchronously, so the fields below match what is on screen. State loss is
        // allowed, so the call does not throw after state is saved.
        transaction.commitNowAllowingStateLoss()
        currentBottomFragment = currentFragment
        currentBottomTag = tag
    }

    /**
     * 顶部tab切换
     */
    private fun switchTopTab(tag: String) {
        val transaction = childFragmentManager.beginTransaction()
        val currentFragment = showFragment(transaction, tag, R.id.fcv_top)
        if (currentTopFragment != null && currentTopFragment !== currentFragment) {
            transaction.hide(currentTopFragment!!)
        }
        transaction.commitNowAllowingStateLoss()
        currentTopFragment = currentFragment
        currentTopTag = tag
    }

    private fun switchTopTab2() {
        // Data source 0 uses the timeline tab; any other value uses tab3.
        switchTopTab(if (cameraPlaybackViewModel.dataSource == 0) {
            "tab1_time_line"
        } else {
            "tab3"
        })
    }


    private fun updateIvRedDotVisible() {
        // The red dot only shows alongside a visible switch-source button, so call this after that
        // button's visibility changes.
        binding.ivRedDot.visibility = if (binding.btnSwitchSource.visibility == View.VISIBLE && switchSourceRedDotEnable) View.VISIBLE else View.GONE
    }

}
