package com.drabevan.module.camera

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.addevent.activity.ConnectEventRecordFragment
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.aqara.album.AlbumViewModel
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.playback.PackageType
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter
import com.drabevan.module.camera.ui.adapter.FilterChoice
import com.drabevan.module.camera.ui.dialog.BottomMultiFaceCheckDialog
import com.drabevan.module.camera.ui.dialog.BottomMultipleCheckWithEnableItemDialog
import com.drabevan.module.camera.ui.dialog.FilterDialogFragment
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.router.LumiRouterManager
import kotlinx.coroutines.launch

class CameraPlaybackFragment : BaseCameraFragment() {

    companion object

    private var filterDialogFragment: FilterDialogFragment? = null
    var filterTypeDialog: BottomMultipleCheckWithEnableItemDialog? = null
    private var faceCarCheckableDialog: BottomMultiFaceCheckDialog? = null

    /**
     * 目前选择的 AI 标签的 Id 集合
     */
    private var tmpSelectedAiTagIds: Set<String> = emptySet()

    internal fun showAssociateEventFilterDialogFragment(
        vm: AlbumViewModel,
        listener: View.OnClickListener
    ) {
        // The dialog is built once and reused, so the close and go-to-config listeners are
        // attached only on first creation; later calls keep them.
        if (filterDialogFragment == null) {
            filterDialogFragment = FilterDialogFragment()
            filterDialogFragment?.setOnCloseDialogListener {
                filterTypeDialog?.show()
                updateDialogState()
            }
            filterDialogFragment?.setOnGoToConfigClickListener {
                val bundle = Bundle().apply {
                    putString(Constants.INTENT_KEY_DEVICE_ID, cameraViewModel.did)
                }
                // Landscape tablets open the record page inside the pad dialog container by route
                // path instead of pushing a fragment.
                if (cameraViewModel.isLandscape() && LumiRouterManager.getInstance().isTablet()) {
                    ARouter.getInstance()
                        .build("/app/PadBaseDialogContainer")
                        .with(bundle)
                        .withString(
                            "router_fragment_target_path",
                            "/lm_camera/CAMERA_AQARA_CONNECT_EVENT_RECORD_FRAGMENT"
                        )
                        .navigation()
                } else {
                    // On a phone in landscape without locked orientation, back is pressed first so
                    // the record page is pushed from the screen beneath.
                    if (!LumiRouterManager.getInstance()
                            .isTablet() && !albumViewModel.isLockOrientation() && cameraViewModel.isLandscape()) {
                        activity?.onBackPressed()
                    }
                    val fragment = ConnectEventRecordFragment()
                    fragment.arguments = bundle
                    val rootFragment: Fragment = CommonUtils.findRootFragment(this)
                    // When the root is not a BaseFragment, nothing is opened, though the dialog
                    // state is still updated below.
                    if (rootFragment is BaseFragment) {
                        rootFragment.startForResult(
                            fragment,
                            Constants.REQUEST_START_ACTIVITY
                        )
                    }
                }
                updateDialogState()
            }
        }

        // Set again on every call, because each call may pass a different confirm listener and the
        // reused dialog must fire the latest one.
        filterDialogFragment?.setOnConfirmListener(listener)

        // The list is refreshed only when the view model holds condition data; otherwise the
        // dialog keeps the list from its previous showing.
        vm.getEventConditionResponseWithJava()?.data?.let {
            filterDialogFragment?.updateDataList(
                getFilterEntityList(it), it
            )
        }

        filterDialogFragment?.let { showDialog(it) }
        filterDialogFragment?.show(childFragmentManager, "FilterDialogFragment")
        // The type dialog stays hidden while this one is open; each close or cancel path shows it
        // again, so the two never appear together.
        filterTypeDialog?.hide()
    }

    private fun showCarSelectDialog(
        onCloseCheckedDialog: View.OnClickListener,
        carChoices: List<FaceCheckableAdapter.FaceChoice<List<CarInfo>>>
    ) {
        faceCarCheckableDialog =
            BottomMultiFaceCheckDialog.Builder(
                activity
            ).setTitle(getString(R.string.select_car))
                .setChoices(carChoices)
                .setCancelListener {
                    faceCarCheckableDialog?.dismiss()
                    filterTypeDialog?.show()
                    updateDialogState()
                }
                .setConfirmListener(onCloseCheckedDialog)
                .setEmptyMessage(getString(R.string.filter_dialog_car_empty_tips))
                .build()?.apply {
                    setHeaderTitle(getString(R.string.device_cvr_car))
                    // Posted so the state update runs after the dialog has finished showing.
                    setOnShowListener { this@CameraPlaybackFragment.post { updateDialogState() } }
                    setOnCancelListener {
                        filterTypeDialog?.show()
                        updateDialogState()
                    }
                }
        faceCarCheckableDialog?.let { showDialog(it) }
        faceCarCheckableDialog?.show()
        filterTypeDialog?.hide()
    }

    /**
     * 展示选择人脸的弹框实现
     */
    internal fun showFaceSelectDialog(
        onCloseCheckedDialog: View.OnClickListener,
        faceChoices: List<FaceCheckableAdapter.FaceChoice<List<FaceInfo>>>
    ) {
        faceCarCheckableDialog = BottomMultiFaceCheckDialog.Builder(
            activity
        ).setTitle(getString(R.string.select_face))
            .setChoices(faceChoices)
            .setCancelListener {
                faceCarCheckableDialog?.dismiss()
                filterTypeDialog?.show()
                updateDialogState()
            }
            .setConfirmListener(onCloseCheckedDialog)
            .setEmptyMessage(getString(R.string.no_any_face_notice))
            .build()?.apply {
                setOnShowListener { this@CameraPlaybackFragment.post { updateDialogState() } }
                setOnCancelListener {
                    filterTypeDialog?.show()
                    updateDialogState()
                }
            }
        faceCarCheckableDialog?.let { showDialog(it) }
        faceCarCheckableDialog?.show()
        filterTypeDialog?.hide()
    }

    /**
     * Reuses the child fragment found by tag, creating and adding it only when absent; if creation
     * returns null, nothing is added. The caller commits the transaction.
     */
    private fun showFragment(transaction: FragmentTransaction, tag: String, resId: Int): Fragment? {
        var fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = createFragment(tag)
            fragment?.let { transaction.add(resId, it, tag) }
        } else {
            transaction.show(fragment)
        }
        return fragment
    }

    private fun showAdvancedEventFilterDialog(
        vm: AlbumViewModel,
        onConfirmListener: (List<FilterChoice>, Int) -> Unit = { _, _ -> }
    ) {
        lifecycleScope.launch {
            showLoadingDialog()
            val choices = mutableListOf<FilterChoice>()
            val aiTags = vm.getAiModelTypes()
            val vasOpenStatus = vm.queryVasHomeOpenStatus()
            val packageType =
                PackageType.from(
                    vasOpenStatus,
                    albumViewModel.getCloudStorageServiceStatus()
                )

            // Cloud algorithm choices exist only for the Normal package and go before the AI
            // choices in the list.
            if (packageType is PackageType.Normal) {
                vm.getCloudAlgorithmVideoType().forEach {
                    choices.add(FilterChoice.CloudChoice(it.name))
                }
            }
            dismissDialog()

            showDialog(filterAIDialogFragment)
            // showNow attaches the dialog at once, so the confirm hook and list set just below
            // reach a live dialog.
            filterAIDialogFragment.showNow(childFragmentManager, "filter_ai_dialog")

            // The second argument is the total number of AI tags, not the number selected.
            filterAIDialogFragment.onConfirm { selectedChoices ->
                onConfirmListener(selectedChoices, aiTags.size)
            }

            val isPlusPackage = packageType is PackageType.Plus

            // An AI tag starts checked when its id is in the current selection; every AI choice
            // carries whether the package is Plus.
            aiTags.forEach {
                choices.add(
                    FilterChoice.AiChoice(
                        it, tmpSelectedAiTagIds.contains(it.tagId), isPlusPackage
                    )
                )
            }

            filterAIDialogFragment
                .setupList(choices)

            filterTypeDialog?.hide()

            updateDialogState()
        }
    }

}
