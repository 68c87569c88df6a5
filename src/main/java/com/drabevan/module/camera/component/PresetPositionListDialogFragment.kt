/*
 * Shows the saved camera preset positions as a refreshable list dialog and handles adding a
 * preset, opening the preset editor and moving the camera to a tapped preset. The list comes from
 * the adapter held by ControllerViewModel. That view model and CameraViewModel are scoped to the
 * root fragment found by CommonUtils.findRootFragment, so they outlive this dialog. onViewCreated
 * attaches the add, close and edit handlers, the title and the item click before calling the base
 * class, and onDestroyView removes the item click again. A pull to refresh is forwarded to
 * refreshCallback, and updateRefreshing lets the owner turn the spinner on or off.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.ClearableEditText
import com.drabevan.external.utils.CommonUtils.Companion.showInfoByToast
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.FormatUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.ControllerViewModel

/**
 * The adapter goes to ListDialog. With the default refreshCallback, a pull to refresh does
 * nothing.
 */
class PresetPositionListDialogFragment(
    adapter: BaseQuickAdapter<PresetPositionEntity, BaseViewHolder>? = null,
    val refreshCallback: () -> Unit = {} // 回调
) : ListDialog<PresetPositionEntity>(adapter) {

    /** The list-style preset dialog's callbacks (the G5 page): save a new preset, rename, move to and delete one. */
    interface OnItemListener {
        fun onSaveNewPreset(toDate: String)
        fun onAlertName(id: Int, newName: String)
        fun onMoveToPreset(presetId: Int)
        fun onDelete(id: Int)
    }

    // This is set only by the secondary constructor. When it is null, item taps fall back to the
    // view model.
    private var itemListener: OnItemListener? = null

    constructor(adapter: BaseQuickAdapter<PresetPositionEntity, BaseViewHolder>?, itemListener: OnItemListener) : this(adapter) {
        this.itemListener = itemListener
    }

    companion object {
        const val SCALE_VALUE = "scale_value"
    }

    // Both view models come from the root fragment rather than this dialog, so this dialog reads
    // the same instances as other fragments under that root.
    private val cameraViewModel: CameraViewModel by viewModels(ownerProducer = {
        CommonUtils.findRootFragment(this)
    })

    private val controllerViewModel: ControllerViewModel by viewModels(ownerProducer = {
        CommonUtils.findRootFragment(this)
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismiss when recreated from saved state
        if (savedInstanceState != null) {
            // A recreated fragment is built without the constructor arguments, so the adapter,
            // itemListener and refreshCallback would be missing.
            dismissAllowingStateLoss()
        }
    }

    override fun onRefresh() {
        refreshCallback.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Falls back to 1F when the arguments or the key are absent. The value goes unchanged to
        // the add dialog and to addPresetPosition.
        val scaleValue = arguments?.getFloat(SCALE_VALUE, 1F) ?: 1F
        setAddClickListener(object : OnClickListener {
            override fun onClick(dialog: DialogFragment) {
                val size = controllerViewModel.adapter.data.size
                // Presets are capped at 50. With 50 already saved, only the limit toast appears
                // and no add dialog opens.
                if (size >= 50) {
                    showInfoByToast(getString(R.string.lumi_camera_preset_location_max))
                    return
                }

                // Camera movement is stopped before the last frame is taken for the new preset.
                controllerViewModel.changeCameraDirection("stop")

                val addPresetPositionDialogFragment = AddPresetPositionDialogFragment()
                addPresetPositionDialogFragment.arguments = bundleOf(SCALE_VALUE to scaleValue)

                // The frame is taken once, when the add dialog opens. If it is null, confirm does
                // nothing and the add dialog stays open.
                val bitmap = cameraViewModel.getLastFrame()
                addPresetPositionDialogFragment.apply {
                    this.bitmap = bitmap
                    // The default name uses the next index: with 3 presets it is built from "4".
                    name =
                        this@PresetPositionListDialogFragment.getString(
                            R.string.lumi_camera_preset_location_default,
                            (size + 1).toString()
                        )
                    cancelClickListener = object : AddPresetPositionDialogFragment.OnClickListener {
                        override fun onClick(dialog: DialogFragment, isBackupPhotos: Boolean) {
                            dialog.dismiss()
                        }
                    }
                    confirmClickListener = object : AddPresetPositionDialogFragment.OnClickListener {
                        override fun onClick(dialog: DialogFragment, isBackupPhotos: Boolean) {
                            // An empty name gets a toast. A name that fails the format check shows
                            // tv_tip and the failed background, which the clear listener below
                            // resets.
                            val etName = this@apply.getEtName()
                            if (TextUtils.isEmpty(etName)) {
                                showInfoByToast(this@PresetPositionListDialogFragment.getString(R.string.camera_server_invalid_length_less))
                                return
                            }
                            if (!FormatUtils.isPosDevServiceFormatValid(etName)) {
                                this@apply.requireView().findViewById<TextView>(R.id.tv_tip)!!.visibility = View.VISIBLE
                                this@apply.requireView().findViewById<ClearableEditText>(R.id.et_name)!!
                                    .setBackgroundResource(R.drawable.lumi_bg_edittext_failed)
                                return
                            }
                            if (bitmap != null) controllerViewModel.addPresetPosition(
                                bitmap,
                                etName,
                                isBackupPhotos,
                                scaleValue
                            ) {
                                // While loading, the spinner shows on this list dialog. Any other
                                // state, success or not, hides it and closes the add dialog.
                                if (it.isLoading()) {
                                    this@PresetPositionListDialogFragment.showLoading()
                                } else {
                                    this@PresetPositionListDialogFragment.dismissLoading()
                                    dialog.dismiss()
                                }
                            }
                        }
                    }
                    setClearClickListener(object : ClearableEditText.OnClearStatusListener {
                        override fun onClearStatus(isCleared: Boolean) {
                            this@apply.requireView().findViewById<TextView>(R.id.tv_tip)?.visibility = View.INVISIBLE
                            this@apply.requireView().findViewById<ClearableEditText>(R.id.et_name)
                                ?.setBackgroundResource(R.drawable.lumi_bg_edittext_selector)
                        }
                    })
                }

                // parentFragment must be non-null, so this dialog has to be shown as a child
                // fragment. The add dialog is then shown on this dialog's childFragmentManager.
                val compatCameraFragment = CommonUtils.findRootFragment(parentFragment!!)
                DialogUtils.INSTANCE.compatPadDialog(
                    addPresetPositionDialogFragment,
                    compatCameraFragment,
                    DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM)
                )
                addPresetPositionDialogFragment.show(childFragmentManager, null)
            }
        }).setCloseClickListener(object : OnClickListener {
            override fun onClick(dialog: DialogFragment) {
                dialog.dismiss()
            }
        }).setEditClickListener(object : OnClickListener {
            override fun onClick(dialog: DialogFragment) {
                // The editor pager opens and this dialog closes only inside the block handed to
                // isNeedBlockTheOperation.
                cameraViewModel.isNeedBlockTheOperation(activity) {
                    cameraViewModel.showPresetPositionListPager()
                    dialog.dismiss()
                }
            }
        }).enableRefresh(true)

        // A tap on a preset turns the camera to it.
        controllerViewModel.adapter.setOnItemClickListener { _, _, position ->
            val presetId = controllerViewModel.adapter.getItem(position).id
            // onMoveToPreset returns Unit, so the view model is used only when itemListener is
            // null.
            itemListener?.onMoveToPreset(presetId) ?: controllerViewModel.moveToPresetPositionInListStyle(presetId)
        }
        setTitle(getString(R.string.lumi_camera_preset_location))

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // The adapter lives in the view model and outlives this view, so the listener is cleared
        // to keep it from calling into a destroyed dialog.
        controllerViewModel.adapter.setOnItemClickListener(null)
        super.onDestroyView()
    }

    fun updateRefreshing(isFit: Boolean) {
        // requireView throws IllegalStateException when this is called before the view exists or
        // after it is destroyed.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_view)!!.isRefreshing = isFit
    }
}
