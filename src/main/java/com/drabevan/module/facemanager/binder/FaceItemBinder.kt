/*
 * Binds FaceInfo rows that show a name, an optional select radio, a delete action and, in
 * fail-message mode, a sync-failure note. The binder keeps the display mode, check-icon flag and
 * source as state and passes them to ViewHolder.bind on every bind. So setDisplayModel and
 * setFromSource only affect rows bound after the call. A row click reaches the shared listener,
 * which finds the FaceInfo in the view tag, and the delete view calls slideListener with the
 * adapter position.
 */
package com.drabevan.module.facemanager.binder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.color
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceInfo

import me.drakeet.multitype.ItemViewBinder

import org.jetbrains.anko.dimen

class FaceItemBinder(
    var onClickListener: View.OnClickListener? = null,
    var slideListener: OnSlideItemClickListener? = null,
    currentStep: Int = -1
) :
    ItemViewBinder<FaceInfo, FaceItemBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, info: FaceInfo) {
        // mDisplayMode is passed as bind's mCurrentStep. Failure text shows only in
        // DISPLAY_FAIL_MSG mode, set through the constructor or setDisplayModel.
        holder.bind(info, slideListener, mDisplayMode, mDislayCheckIcon,fromSource)
    }

    companion object {
        const val DISPLAY_FAIL_MSG = 2
    }

    private var mCurrentStep: Int = -1
    /**
     * Starts from the constructor's currentStep; -1 keeps failure messages off until setDisplayModel is called.
     */
    private var mDisplayMode = currentStep
    private var mDislayCheckIcon = false
    /**
     * Picks the failure text: 1 gives the timeout message, 3 the generic failure message, and any
     * other value shows empty text.
     */
    private var fromSource = 1

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_manage_people, parent, false)
        val holder = ViewHolder(view)
        onClickListener?.let {
            view.setOnClickListener(it)
        }
        return holder
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mRemoveFace: TextView = itemView.findViewById(R.id.tv_delete)
        val tvFaceName: TextView = itemView.findViewById(R.id.tvFaceName)
        val tvFaceStatus: TextView = itemView.findViewById(R.id.tvFaceStatus)
        val ivSelect: ImageView = itemView.findViewById(R.id.ivSelect)

        fun bind(
            info: FaceInfo, listener: OnSlideItemClickListener? = null,
            mCurrentStep: Int,
            mDisLay: Boolean,
            fromSource:Int,
        ) {
            if (listener != null) {
                mRemoveFace.setOnClickListener {
                    // adapterPosition is read when the click happens, not at bind time, so it
                    // reflects moves made since binding.
                    listener.onDelete(adapterPosition, info)
                }
            }

            // For example, mode 2 with a failed sync and source 1 shows the timeout text in
            // warning color, and any other case hides the status.
            if (mCurrentStep == DISPLAY_FAIL_MSG && info.syncFailed()) {
                tvFaceStatus.visibility = View.VISIBLE
                tvFaceStatus.text = when(fromSource){
                    1->app.getString(R.string.face_sync_failed_time_out)
                    3->app.getString(R.string.face_sync_failed)
                    else->""
                }
                tvFaceStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.dimen(R.dimen.design_tablayout_sub_tab_text_size).toFloat())
                tvFaceStatus.setTextColor(app.color(R.color.warning))
            } else {
                tvFaceStatus.visibility = View.GONE
                tvFaceStatus.text = ""
                // The select radio's visibility follows the check-icon flag only when no failure
                // text is shown.
                ivSelect.visibility = if (mDisLay) View.VISIBLE else View.GONE
            }
            tvFaceName.setTextSize(TypedValue.COMPLEX_UNIT_PX, app.dimen(R.dimen.design_margin_small).toFloat())
            tvFaceName.text = info.faceName

            // The radio state is held in the background, not the image source: the selected or
            // unselected drawable per selectState.
            if (mDisLay) {
                ivSelect.setBackgroundResource(
                    if (info.selectState) R.drawable.ic_select_radio_face_v2 else R.drawable.ic_unselect_radio_face_v2
                )
            }
            itemView.tag = info
        }
    }

    /**
     * Only DISPLAY_FAIL_MSG (2) turns on failure text, and rows already on screen change only
     * after they are rebound.
     */
    fun setDisplayModel(mode: Int) {
        mDisplayMode = mode
    }

   fun setFromSource(source:Int){
        fromSource = source
    }

    interface OnSlideItemClickListener {
        fun onDelete(position: Int, faceBean: FaceInfo)
    }
}
