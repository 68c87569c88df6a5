package com.drabevan.module.camera.lg.uplusbox.ui

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video
import com.drabevan.module.camera.lg.uplusbox.ui.entity.UBoxGalleryData

/**
 * A row of the cloud-box list tapped: in select mode the row's check already changed, so only the
 * bar's count is brought up to date; otherwise the video opens in the box's player.
 */
internal class UBoxVideoAdapterListener(private val fragment: UBoxListFragment) : (Video, Int, Boolean) -> Unit {
    override fun invoke(video: Video, position: Int, selectMode: Boolean) {
        if (selectMode || video.isTitle) return
        fragment.uPlusBoxListViewModel.setSelectItem(video)
        fragment.start(GalleryPlayerFragment.newInstance(fragment.uPlusBoxListViewModel))
    }
}

/** The confirm dialogs' cancel: only closes the dialog. */
internal class UBoxListFragmentLeftListener : CustomAlertDialog.OnDialogLeftClickListener {
    override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
        dialog?.dismiss()
    }
}

/** The delete confirmation: the selected videos (or whole selected days) are deleted from the box. */
internal class UBoxListFragmentRightListener(private val fragment: UBoxListFragment) : CustomAlertDialog.OnDialogRightClickListener {
    override fun onDialogRightClick(view: View?, dialog: Dialog?) {
        dialog?.dismiss()
        fragment.uPlusBoxListViewModel.deleteSelectedVideos(fragment.videoAdapter.data.toMutableList())
    }
}

/** The save confirmation: each selected video is downloaded from the box and saved to the phone. */
internal class UBoxListFragmentSaveListener(private val fragment: UBoxListFragment) : CustomAlertDialog.OnDialogRightClickListener {
    override fun onDialogRightClick(view: View?, dialog: Dialog?) {
        dialog?.dismiss()
        val did = fragment.did ?: return
        fragment.videoAdapter.data.filter { it.isSelected && !it.isTitle }.forEach { video ->
            UBoxGalleryData(video.auth, did, video).download().subscribe({}, {})
        }
    }
}

/** Rows are the same video when their file ids (or, for day titles, their days) match. */
internal class UBoxVideoDiffCallback : DiffUtil.ItemCallback<Video>() {
    override fun areItemsTheSame(oldItem: Video, newItem: Video): Boolean =
        oldItem.isTitle == newItem.isTitle && if (oldItem.isTitle) oldItem.time == newItem.time else oldItem.videoFileId == newItem.videoFileId

    override fun areContentsTheSame(oldItem: Video, newItem: Video): Boolean = oldItem == newItem
}
