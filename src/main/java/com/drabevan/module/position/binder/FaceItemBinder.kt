/*
 * Binds a FaceInfo into a face row that can show a sync or import failure reason, a selection box
 * and a delete button. The display mode (seeded from the constructor's currentStep), the source
 * code and the slide listener apply to the whole binder. They are read in onBindViewHolder and
 * passed into ViewHolder.bind, so changes through setDisplayModel or setFromSource reach only rows
 * bound afterwards. The optional shared click listener is attached once per created row, and bind
 * stores the item in the row's tag.
 */
package com.drabevan.module.position.binder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.color
import com.drabevan.module.position.R
import com.drabevan.module.position.model.bean.FaceInfo

import me.drakeet.multitype.ItemViewBinder

import org.jetbrains.anko.dimen
import org.jetbrains.anko.textColor

class FaceItemBinder(
    var onClickListener: View.OnClickListener? = null,
    var slideListener: OnSlideItemClickListener? = null,
    currentStep: Int = -1
) : ItemViewBinder<FaceInfo, FaceItemBinder.ViewHolder>() {

    companion object {
        const val DISPLAY_FAIL_MSG = 2
    }

    private var mDislayCheckIcon: Boolean = false
    private var mCurrentStep: Int = -1
    private var mDisplayMode: Int = currentStep
    /**
     * Defaults to the sync-device source, so without setFromSource a failed row shows the sync
     * failure tips.
     */
    private var fromSource: Int = RemoveFaceBinder.FROM_SYNC_DEVICE


    override fun onBindViewHolder(holder: ViewHolder, info: FaceInfo) {
        holder.bind(info, slideListener, mDisplayMode, mDislayCheckIcon, fromSource)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_device_driver, parent, false)
        val holder = ViewHolder(root)
        onClickListener?.run {
            root.setOnClickListener(this)
        }
        return holder
    }

    fun setDisplayModel(currentStep: Int) {
        mDisplayMode = currentStep
    }

    fun setFromSource(fromSource: Int) {
        this.fromSource = fromSource
    }

    interface OnSlideItemClickListener {
        fun onDelete(position: Int, info: FaceInfo)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mRemoveFace: TextView = itemView.findViewById(R.id.remove_face)

        val tvFaceName: TextView = itemView.findViewById(R.id.tv_face_name)
        val tvFaceStatus: TextView = itemView.findViewById(R.id.tv_face_status)
        val ivSelect: ImageView = itemView.findViewById(R.id.iv_select)

        fun bind(
            info: FaceInfo,
            listener: OnSlideItemClickListener? = null,
            displayMode: Int,
            showCheckIcon: Boolean,
            fromSource: Int
        ) {
            listener?.let {
                mRemoveFace.setOnClickListener {
                    // adapterPosition is read when delete is clicked, not at bind time, so the
                    // reported position is the row's place at the moment of the click.
                    listener.onDelete(adapterPosition, info)
                }
            }

            // Failure text appears only when the mode is DISPLAY_FAIL_MSG (2) and the item reports
            // syncFailed(); for example, mode 2 with a face that did not fail takes the else
            // branch and hides the status line.
            if (displayMode == DISPLAY_FAIL_MSG && info.syncFailed()) {
                tvFaceStatus.visibility = View.VISIBLE
                // Source codes come from RemoveFaceBinder. Any source other than FROM_SYNC_DEVICE
                // (1) or FROM_IMPORT_FACE (3) leaves the visible status line empty.
                tvFaceStatus.text = when (fromSource) {
                    RemoveFaceBinder.FROM_SYNC_DEVICE -> getApp().getString(R.string.sync_device_fail_reason_tips)
                    RemoveFaceBinder.FROM_IMPORT_FACE -> getApp().getString(R.string.import_face_failed_reason_tips)
                    else -> ""
                }
                tvFaceStatus.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    getApp().dimen(R.dimen.sp_16px).toFloat()
                )
                tvFaceStatus.textColor = getApp().color(R.color.color_999999)

            } else {
                tvFaceStatus.visibility = View.GONE
                tvFaceStatus.text = ""
                ivSelect.visibility = if (showCheckIcon) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            tvFaceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApp().dimen(R.dimen.sp_32px).toFloat())
            tvFaceName.text = info.faceName

            // The background is refreshed only when the check icon is shown; otherwise the box
            // keeps whatever drawable it already had.
            if (showCheckIcon) {
                ivSelect.setBackgroundResource(
                    if (info.selectState) R.drawable.ic_checked else R.drawable.ic_checked_none
                )
            }
            itemView.tag = info
        }
    }
}
