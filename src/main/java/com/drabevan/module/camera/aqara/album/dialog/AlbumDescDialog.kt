/*
 * Shows the details of one gallery item in a bottom sheet whose height wraps its content. The item
 * arrives in the fragment arguments under "data". Once the view exists, onViewCreated fills in the
 * title, a joined time/room/device line, the AI description, the tags and a feedback link. If no
 * item was passed, every view stays as inflated.
 */
package com.drabevan.module.camera.aqara.album.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.databinding.LmCameraAlbumDescDialogBinding
import com.drabevan.module.camera.ui.dialog.BaseBottomSheetDialog
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.utils.JumpToPageUtil

class AlbumDescDialog : BaseBottomSheetDialog() {

    /**
     * Read from the arguments on first access and kept after that; it is null when the "data" key
     * is missing.
     */
    private val curData: GalleryData? by lazy {
        arguments?.getParcelable("data")
    }

    /**
     * requireView() throws until the view is created, so nothing may touch this before
     * onViewCreated.
     */
    private val viewBinding: LmCameraAlbumDescDialogBinding by lazy {
        LmCameraAlbumDescDialogBinding.bind(requireView())
    }

    override val resLayoutId: Int
        get() = R.layout.lm_camera_album_desc_dialog

    override fun getHeight(context: Context): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            updateVideoInfo(this)
        }
    }

    private fun updateVideoInfo(viewBinding: LmCameraAlbumDescDialogBinding) {
        curData?.let { data ->
            viewBinding.videoNameText.text = data.videoEventName
            val timeText = FormatUtils.formatDateTime(data.triggerTime)
            val cameraText = data.roomName
            val locationText = data.deviceName
            // Blank or null parts are dropped before joining. For example, time "10:05", a null
            // room and device "Cam" give "10:05 | Cam".
            val contentText = listOf(timeText, cameraText, locationText).filter { !it.isNullOrBlank() }.joinToString(" | ")
            viewBinding.videoContentText.text = contentText

            viewBinding.videoDescText.text = data.videoAIDesc
            // A null or blank description hides the text view rather than leaving an empty gap.
            viewBinding.videoDescText.visibility = if (!data.videoAIDesc.isNullOrBlank()) View.VISIBLE else View.GONE
            val tags = data.videoAITags
            // Each tag gets a "#" prefix and tags are separated by two tabs, so ["a","b"] becomes
            // "#a\t\t#b".
            viewBinding.videoTagsText?.text = tags?.joinToString("\t\t") { "#$it" }
            viewBinding.videoTagsText.visibility = if (!tags.isNullOrEmpty()) View.VISIBLE else View.GONE

            // Tapping the feedback text passes the whole item to the FAQ page jump.
            viewBinding.feedbackText.clickWithFilter {
                data.let {
                    JumpToPageUtil.jumpToFAQWebPage(data)
                }
            }
        }
    }

}
