/*
 * Binds a FaceDeviceInfo into a CommonCell row that lists a device with its icon, its name and a
 * right-hand status text. The companion constants are shared codes, and FaceItemBinder also reads
 * FROM_SYNC_DEVICE and FROM_IMPORT_FACE as its source values. Display mode and source start at -1
 * and are set for the whole binder by setDisplayModel and setFromSource. Each bind passes them to
 * ViewHolder.bind, which picks the right-hand text from them and from the item's state.
 */
package com.drabevan.module.position.binder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.manager.load
import com.drabevan.module.position.R
import com.drabevan.module.position.model.bean.FaceDeviceInfo

import me.drakeet.multitype.ItemViewBinder

import org.jetbrains.anko.textColor

class RemoveFaceBinder : ItemViewBinder<FaceDeviceInfo, RemoveFaceBinder.ViewHolder>() {

    companion object {
        const val DISPLAY_FAIL_MSG = 2

        const val FROM_SYNC_DEVICE = 1
        const val FROM_IMPORT_FACE = 3
    }

    /**
     * -1 matches no mode, so until setDisplayModel(DISPLAY_FAIL_MSG) is called, rows show the
     * online/offline text.
     */
    private var mDisplayMode: Int = -1
    private var mFromSource: Int = -1

    override fun onBindViewHolder(holder: ViewHolder, bean: FaceDeviceInfo) {
        holder.bind(bean, mDisplayMode, mFromSource)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_remove_face, parent, false)
        return ViewHolder(root)
    }

    fun setDisplayModel(currentStep: Int) {
        mDisplayMode = currentStep
    }

    fun setFromSource(fromSource: Int) {
        mFromSource = fromSource
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var mCommonCell: CommonCell = itemView.findViewById(R.id.remove_item)

        fun bind(bean: FaceDeviceInfo, displayMode: Int, fromSource: Int) {
            mCommonCell.setIvCellRight(R.drawable.ic_more_icon)
            mCommonCell.setTvCellLeft(bean.deviceName)
            // Sizes are read as pixel dimensions and applied in COMPLEX_UNIT_PX, so the resource
            // values are used without further scaling.
            mCommonCell.tvCellLeft.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mCommonCell.context.resources.getDimension(R.dimen.sp_32px)
            )
            mCommonCell.tvCellRight.textColor = mCommonCell.context.resources.getColor(R.color.color_999999)
            mCommonCell.tvCellRight.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mCommonCell.context.resources.getDimension(R.dimen.sp_16px)
            )
            mCommonCell.ivCellLeft.load(bean.iconUrl)

            mCommonCell.ivCellLeft.visibility = View.VISIBLE

            if (displayMode == DISPLAY_FAIL_MSG) {  //导入人脸，或同步设备失败
                if (bean.isSuccess()) {
                    // Success text exists only for FROM_SYNC_DEVICE and FROM_IMPORT_FACE. Other
                    // sources clear the right text.
                    when (fromSource) {
                        FROM_SYNC_DEVICE -> mCommonCell.setTvCellRight(getApp().getString(R.string.component_sync_success))
                        FROM_IMPORT_FACE -> mCommonCell.setTvCellRight(getApp().getString(R.string.import_face_success))
                        else -> mCommonCell.setTvCellRight("")
                    }
                } else {
                    // On failure the item's own failMsg is shown as it is, whatever the source.
                    mCommonCell.setTvCellRight(bean.failMsg)
                }
            } else {
                // Outside failure mode only state 0 shows the offline text; every other state, not
                // just 1, clears the right-hand text.
                if (bean.state == 0) {
                    mCommonCell.setTvCellRight(getApp().getString(R.string.offline))
                } else {
                    mCommonCell.setTvCellRight("")
                }
            }
            mCommonCell.setIconSecondVisible(true)
        }
    }
}
