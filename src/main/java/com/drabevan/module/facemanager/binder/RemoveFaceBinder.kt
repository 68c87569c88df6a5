/*
 * Shows each FaceDeviceInfo as a CommonCell row with the device name, its icon, a checked radio
 * image and a status text on the right. The status text depends on two binder-wide settings, the
 * display mode and the source, which every row reads at bind time. Set them before the list binds,
 * because rows already shown keep their text until they are rebound. With both settings left at
 * -1, a row shows the sync-failed text only when its state is 0.
 */
package com.drabevan.module.facemanager.binder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.manager.load
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo

import me.drakeet.multitype.ItemViewBinder

import org.jetbrains.anko.textColor

class RemoveFaceBinder : ItemViewBinder<FaceDeviceInfo, RemoveFaceBinder.ViewHolder>() {
    /**
     * Only DISPLAY_FAIL_MSG is compared with the display mode, while the other two constants are
     * compared with the source.
     */
    companion object {
        const val FROM_SYNC_DEVICE = 1 // 来自同步子设备
        const val DISPLAY_FAIL_MSG = 2 // 显示失败原因
        const val FROM_IMPORT_FACE = 3 // 来自import face
    }

    /**
     * A value of -1 matches no constant, so bind takes the state-based branch until
     * setDisplayModel is called.
     */
    private var mDisplayMode = -1
    private var mFromSource = -1

    fun setDisplayModel(mDisplayMode: Int) {
        this.mDisplayMode = mDisplayMode
    }

    fun setFromSource(mFromSource: Int) {
        this.mFromSource = mFromSource
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(
            R.layout.module_face_item_remove_face_layout,
            parent,
            false
        )
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, bean: FaceDeviceInfo) {
        // The holder gets both settings on each bind, so they are never copied into the holder.
        holder.bind(bean, mDisplayMode, mFromSource)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val mCommonCell: CommonCell = itemView.findViewById(R.id.common_cell)
        fun bind(
            bean: FaceDeviceInfo,
            displayMode: Int,
            fromSource: Int
        ) {
            // Every property is set again on each bind, because recycled holders would otherwise
            // keep the previous row's values.
            mCommonCell.setIvCellRight(R.mipmap.module_face_cb_radio_checked)
            mCommonCell.setTvCellLeft(bean.deviceName)
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being
            // scaled a second time.
            mCommonCell.tvCellLeft.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mCommonCell.context.resources.getDimension(com.drabevan.commonui.R.dimen.cell_title_text_size)
            )
            mCommonCell.tvCellRight.textColor =
                mCommonCell.context.resources.getColor(com.drabevan.commonui.R.color.text_second_color)

            mCommonCell.tvCellRight.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                mCommonCell.context.resources.getDimension(com.drabevan.commonui.R.dimen.cell_arrow_text_size)
            )

            mCommonCell.ivCellLeft.load(bean.iconUrl)
            mCommonCell.ivCellLeft.visibility = View.VISIBLE

            // For example, a successful bean with fromSource FROM_IMPORT_FACE shows the
            // create-success text, and a failed bean shows its failMsg.
            if (displayMode == DISPLAY_FAIL_MSG) {
                // 同步成功或者创建成功
                if (bean.isSuccess()) {
                    when (fromSource) {
                        FROM_SYNC_DEVICE -> mCommonCell.setTvCellRight(
                            app.getString(R.string.module_face_sync_success)
                        )
                        FROM_IMPORT_FACE -> mCommonCell.setTvCellRight(
                            app.getString(R.string.module_face_create_success)
                        )
                        else -> mCommonCell.setTvCellRight("")
                    }
                } else {
                    // 同步失败，显示失败原因
                    mCommonCell.setTvCellRight(bean.failMsg)
                }
            } else {
                // In any other mode, including the default -1, state 0 shows the sync-failed text
                // and any other state clears it.
                if (bean.state == 0) {
                    mCommonCell.setTvCellRight(app.getString(R.string.module_face_sync_fail))
                } else {
                    // 不显示文字信息
                    mCommonCell.setTvCellRight("")
                }
            }
            mCommonCell.setIconSecondVisible(true)

        }

    }
}
