package com.drabevan.module.camera

import android.content.res.Configuration
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.drabevan.module.camera.aqara.album.entity.AlbumDataExistEntity
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.adapter.entity.ColorLabelEntity
import com.drabevan.module.camera.ui.adapter.entity.FilterEntity
import com.drabevan.module.camera.ui.adapter.entity.TextLabelEntity
import com.drabevan.module.camera.ui.dialog.BottomMultiFaceCheckDialog
import com.drabevan.module.camera.ui.dialog.BottomMultipleCheckWithEnableItemDialog
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.p2p.entity.RecordBeanDateWrapper
import java.util.Calendar

class CameraPlaybackFragment : BaseCameraFragment() {

    private var isPortraitFullScreen: Boolean = false

    // tmp storage
    private var tmpSelectedPackageTypeList: MutableSet<Int> = HashSet()
    private var tmpLocalSelectedPackageTypeList: MutableSet<Int> = HashSet()
    private var tmpCurrentSelectType: MutableSet<Int> = HashSet()
    private var tmpFaceIdArray: LongArray? = LongArray(0)
    var tmpCarIdArray: LongArray? = LongArray(0)
    internal var tmpSelectedAiTagIds: MutableSet<String> = HashSet()

    private var packageTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    private var localPackageTypeChoice: BottomMultipleCheckWithEnableItemDialog.Choice? = null
    var filterTypeDialog: BottomMultipleCheckWithEnableItemDialog? = null
    var faceCarCheckableDialog: BottomMultiFaceCheckDialog? = null

    var calendar: Calendar = Calendar.getInstance()

    val albumTimeList: MutableList<AlbumDataExistEntity> = arrayListOf()

    internal var recordBeanDateWrappers: MutableList<RecordBeanDateWrapper> = ArrayList()

    //引导提示元素
    var tipList: List<GuideTipEntity> = listOf()

    data class GuideTipEntity(
        val target: View,
        val text: String,
        val updateUi: () -> Unit,
        val skipTip: Boolean = false,
    )

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_compound_playback
    }

    private fun updateLayoutForOrientation(orientation: Int) {
        // Each params object is edited in place and then assigned back to its view so the change
        // is applied.
        val playerViewParams = binding.playerView.layoutParams as ConstraintLayout.LayoutParams
        val leftPanelParams = binding.leftPanel.layoutParams as ConstraintLayout.LayoutParams
        val rightPanelParams = binding.rightPanel.layoutParams as ConstraintLayout.LayoutParams

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // -----------------playerView--------------
            playerViewParams.dimensionRatio = null
            // In landscape the end padding equals the right panel width, so the video is not drawn
            // under the panel.
            binding.playerView.setPadding(
                binding.playerView.paddingStart, binding.playerView.paddingTop,
                resources.getDimension(R.dimen.camera_compound_right_panel_width).toInt(),
                binding.playerView.paddingBottom
            )

            // The panel-open state is published only on the landscape path.
            cameraRootViewModel.currentPanelOpenStatusLiveData.value = isCurrentPanelIsOpen()
            playerViewParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            binding.playerView.layoutParams = playerViewParams

            // -----------------leftPanel--------------
            leftPanelParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            leftPanelParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
            leftPanelParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // In landscape both panels take the fixed panel width; in portrait a width of 0 lets
            // the constraints size them.
            leftPanelParams.width =
                resources.getDimension(R.dimen.camera_compound_right_panel_width).toInt()
            binding.leftPanel.layoutParams = leftPanelParams


            // -----------------rightPanel--------------
            rightPanelParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            rightPanelParams.width =
                resources.getDimension(R.dimen.camera_compound_right_panel_width).toInt()
            binding.rightPanel.layoutParams = rightPanelParams
        } else {
            // -----------------playerView--------------
            playerViewParams.dimensionRatio =
                cameraRootViewModel.configEntity?.dimensionRatio ?: "16:9"
            playerViewParams.marginEnd = 0
            playerViewParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            binding.playerView.setPadding(
                binding.playerView.paddingStart, binding.playerView.paddingTop, 0,
                binding.playerView.paddingBottom
            )
            binding.playerView.layoutParams = playerViewParams

            // -----------------leftPanel--------------
            leftPanelParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            leftPanelParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            // In portrait the left panel sits below the player view instead of pinning to the
            // parent top.
            leftPanelParams.topToBottom = R.id.compound_player_view
            leftPanelParams.width = 0
            binding.leftPanel.layoutParams = leftPanelParams

            // -----------------rightPanel--------------
            rightPanelParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            rightPanelParams.width = 0
            binding.rightPanel.layoutParams = rightPanelParams
        }
    }

    private fun updateSystemUI() {
        // Returns without changes when the fragment has no activity.
        val activity = activity ?: return
        val orientation = cameraViewModel.uiOrientation(requireContext())

        val window = activity.window
        val insetsController = ViewCompat.getWindowInsetsController(window.decorView)

        // When no insets controller is returned, the status bar is left as it is.
        insetsController?.let {
            // The status bar is hidden in landscape or portrait full screen and shown otherwise.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE || isPortraitFullScreen) {
                // Hide status bars in landscape mode or portrait full screen
                it.hide(WindowInsetsCompat.Type.statusBars())
            } else {
                // Show status bars in portrait mode
                it.show(WindowInsetsCompat.Type.statusBars())
            }
        }
    }

    /**
     * Clears the stored wrappers first, so a null list leaves them empty. Filtering is enabled
     * only when some record has a type other than 0, 1 or 21; an empty list or a null one disables
     * it.
     */
    internal fun updateTimeWidgetData(list: List<RecordBeanDateWrapper>?) {
        recordBeanDateWrappers.clear()
        if (list != null) {
            recordBeanDateWrappers.addAll(list)
            //如果都是 0 1 21 则分类不可用
            val filterEnable = list.any {
                it.recordBeans.any { rec ->
                    rec.type != 0 && rec.type != 1 && rec.type != 21
                }
            }
            updateFilterEnable(filterEnable)
        } else {
            updateFilterEnable(false)
        }
    }

    var tmpSelectedEventRoomList: MutableSet<String>? = null
    var tmpSelectedEventDeviceTypeList: MutableSet<String>? = null
    var tmpSelectedEventColorList: MutableSet<String>? = null


    /* 更新临时事件过滤数据
     * @param list List<FilterEntity<*>>
     */
    internal fun updateTmpEventSelect(list: List<FilterEntity<*>>) {
        // These sets stay null until assigned, so the clear and add calls are no-ops until then.
        tmpSelectedEventRoomList?.clear()
        tmpSelectedEventDeviceTypeList?.clear()
        tmpSelectedEventColorList?.clear()

        list.forEach {
            // Filter id 1 fills rooms, 2 device types and 3 colours. Other ids are ignored, as are
            // labels of the wrong label type.
            when (it.id) {
                1 -> {
                    it.labelsList.forEach { t ->
                        if (t is TextLabelEntity) {
                            tmpSelectedEventRoomList?.add(t.id)
                        }
                    }
                }

                2 -> {
                    it.labelsList.forEach { t ->
                        if (t is TextLabelEntity) {
                            tmpSelectedEventDeviceTypeList?.add(t.id)
                        }
                    }
                }

                3 -> {
                    it.labelsList.forEach { t ->
                        if (t is ColorLabelEntity) {
                            tmpSelectedEventColorList?.add(t.colorStr)
                        }
                    }
                }
            }
        }
    }


    /**
     * 更新临时的筛选数据（主要是 更新自定义数据项）
     */
    internal fun updateTmpSelect(
        list: ArrayList<BottomMultipleCheckWithEnableItemDialog.Choice>,
        faceList: List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>,
        carList: List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>,
        packageChoice: List<FaceCheckableAdapter.FaceChoice<Int>>
    ) {
        // Each choice's value must be a Set whose elements are Int, or these casts throw
        // ClassCastException. Duplicate types across choices collapse in the set.
        tmpCurrentSelectType = list
            .filter { it.isSelected() }
            .flatMap { it.value as Set<*> }.map { it as Int }.toMutableSet()

        // Face and car ids from all selected choices are flattened into one array, and an id may
        // appear more than once.
        tmpFaceIdArray = faceList.filter {
            it.isSelected()
        }.flatMap { (it.data as List<FaceInfo>).map { ch -> ch.faceId } }.toLongArray()

        tmpCarIdArray = carList.filter {
            it.isSelected()
        }.flatMap { (it.data as List<CarInfo>).map { ch -> ch.carId } }.toLongArray()

        // Null data is dropped and duplicate package types collapse.
        tmpSelectedPackageTypeList = packageChoice.filter {
            it.isSelected()
        }.map { it.data }.filterNotNull().toMutableSet()
        // The choice whose set contains 9999 gates the AI tag filter. If no such choice exists or
        // it is unselected, the selected tag ids are cleared.
        val specialSet = list.firstOrNull {
            val set = it.value as? Set<*>
            set?.contains(9999) == true
        }
        if (specialSet?.isSelected() != true) {
            tmpSelectedAiTagIds.clear()
        }
    }

    private var tmpP2pCurrentSelectType: MutableSet<Int> = HashSet()
    var localTmpP2pCurrentSelectType: MutableSet<Int> = HashSet()

    private fun updateP2pTmpSelect(
        list: ArrayList<BottomMultipleCheckWithEnableItemDialog.Choice>,
    ) {
        tmpP2pCurrentSelectType = list
            .filter { it.isSelected() }
            .flatMap { it.value as Set<*> }.map { it as Int }.toMutableSet()
    }

    internal fun updateLocalP2pTmpSelect(
        list: ArrayList<BottomMultipleCheckWithEnableItemDialog.Choice>,
    ) {
        localTmpP2pCurrentSelectType = list
            .filter { it.isSelected() }
            .flatMap { it.value as Set<*> }.map { it as Int }.toMutableSet()
    }

    internal fun updatePackageTypeChoice(model: List<FaceCheckableAdapter.FaceChoice<Int>>) {
        packageTypeChoice?.let {
            // Order matters: an empty model gives false for any() and true for all(), so it reads
            // as all closed rather than select all.
            val s = when {
                !model.any { f -> f.isSelected() } -> {
                    getString(R.string.device_all_close)
                }

                model.all { f -> f.isSelected() } -> {
                    getString(R.string.camera_select_all)
                }

                else -> {
                    getString(R.string.aq_choice_opening)
                }
            }
            // The label changes only when the choice exists, but the dialog list is refreshed
            // either way.
            it.setNavString(s)
        }
        filterTypeDialog?.refreshList()
    }

    internal fun updateLocalPackageTypeChoice(model: List<FaceCheckableAdapter.FaceChoice<Int>>) {
        // Uses the same rules as updatePackageTypeChoice: empty or none selected reads as all
        // closed.
        localPackageTypeChoice?.let {
            val s = when {
                !model.any { f -> f.isSelected() } -> {
                    getString(R.string.device_all_close)
                }

                model.all { f -> f.isSelected() } -> {
                    getString(R.string.camera_select_all)
                }

                else -> {
                    getString(R.string.aq_choice_opening)
                }
            }
            it.setNavString(s)
        }
        filterTypeDialog?.refreshList()
    }

    internal fun updateLocalTmpSelect(
        packageChoice: List<FaceCheckableAdapter.FaceChoice<Int>>
    ) {
        tmpLocalSelectedPackageTypeList = packageChoice.filter {
            it.isSelected()
        }.map { it.data }.filterNotNull().toMutableSet()
    }
}
