/*
 * Shows a bottom sheet that lists quick reply entries from the camera view model it shares with
 * the root fragment. The list is queried on the IO dispatcher, then the adapter is filled and the
 * empty hint toggled on the main thread. A tap first notifies the listener from
 * setOnQuickReplySelectedListener, then sends a command chosen by fileConfigType, then dismisses.
 * The listener must be set before a tap for it to be called.
 */
package com.drabevan.module.camera.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraQuickReplyBottomDialogBinding
import com.drabevan.module.camera.model.entity.QuickReplyFileInfoItem
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickReplyBottomDialog : BaseBottomSheetDialog() {

    private lateinit var binding: LmCameraQuickReplyBottomDialogBinding
    private var onSelected: ((QuickReplyFileInfoItem) -> Unit)? = null

    /**
     * The view model is scoped to the root fragment found by CommonUtils, so the dialog shares
     * that instance rather than creating its own.
     */
    private val cameraViewModel by viewModels<CameraViewModel>(
        ownerProducer = {
            CommonUtils.findRootFragment(this)
        }
    )

    override fun getHeight(context: Context): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override val resLayoutId: Int
        get() = R.layout.lm_camera_quick_reply_bottom_dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LmCameraQuickReplyBottomDialogBinding.bind(view)
        binding.tvTitle.text = getString(R.string.camera_settings_for_quick_reply_audio)

        val adapter = QuickReplyAdapter { position, item ->
            onSelected?.invoke(item)
            if (item.fileConfigType == 1) {
                // When index is null, the row position is used; for example, the third row with no
                // index writes preset 2.
                cameraViewModel.writeQuickReplyPresetVoice(item.index ?: position)
            } else {
                cameraViewModel.sendRingtoneCmd2Device(
                    "1", item.sendId.toString()
                )
            }
            dismiss()
        }
        binding.rvQuickReply.layoutManager = LinearLayoutManager(requireContext())
        binding.rvQuickReply.adapter = adapter

        lifecycleScope.launch(Dispatchers.IO) {
            val list = cameraViewModel.queryQuickReplyList()
            withContext(Dispatchers.Main){
                adapter.submit(list)
                // 列表中没有非预设项时显示空提示
                val hasNonPreset = list.any { it.fileConfigType != 1 }
                binding.tvEmpty.visibility = if (hasNonPreset) View.GONE else View.VISIBLE
            }
        }
    }

    fun setOnQuickReplySelectedListener(listener: (QuickReplyFileInfoItem) -> Unit): QuickReplyBottomDialog {
        this.onSelected = listener
        return this
    }
}
