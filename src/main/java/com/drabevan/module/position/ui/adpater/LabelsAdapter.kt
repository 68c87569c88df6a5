/*
 * Shows a list of labels that the user can select. The tag type "101.2" shows multi-select check
 * icons. Any other tag type shows a radio mark only on chosen labels, and nothing on the rest. The
 * row's position decides its background and its bottom margin.
 */
package com.drabevan.module.position.ui.adpater

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.result.LabelResult
import org.jetbrains.anko.dimen

class LabelsAdapter(private val tagType: String, private val onSelected: (LabelResult, Boolean) -> Unit) :
    BaseQuickAdapter<LabelResult, BaseViewHolder>(R.layout.item_labels) {
    init {
        addChildClickViewIds(R.id.ll_camera_bg,R.id.iv_camera_icon)
    }
    override fun convert(holder: BaseViewHolder, item: LabelResult) {
        val position = holder.adapterPosition
        val llCameraBg = holder.getView<View>(R.id.ll_camera_bg)

        // The divider is hidden only on the last row.
        holder.setVisible(R.id.divider, position != itemCount - 1)
        holder.setText(R.id.tv_label_name, item.defName)
        holder.setImageResource(R.id.iv_camera_icon, if (tagType == "101.2") {
            //多选
            if (item.choice) R.drawable.icon_multi_chcked else R.drawable.icon_multi_unchck
        } else {
            //单选
            if (item.choice) R.drawable.icon_radio else android.R.color.transparent
        })

        //点击事件
        llCameraBg.clickWithFilter {
            // The item is changed in place before the callback, so onSelected receives the new
            // state.
            item.choice = !item.choice
            if (tagType == "101.1"){
                val newData = ArrayList<LabelResult>()

                // Under "101.1", every label whose tagId differs from the tapped one is cleared.
                // This leaves at most the tapped label chosen.
                data.forEach {
                    if(it.tagId != item.tagId)
                    newData.add(it)
                }
                newData.forEach{ it.choice = false }
            }
            onSelected(item, item.choice)
            // Rebinds the whole list, because the icons on other rows may have changed too.
            notifyDataSetChanged()
        }

        llCameraBg.setBackgroundResource(
                when (position) {
                    0 -> android.R.color.transparent
                    1 -> R.drawable.location_conner_click_up_bg
                    itemCount - 1 -> R.drawable.location_conner_click_down_bg
                    else -> android.R.color.white
                }
        )
        val marginBottom = if (position == itemCount -1){
            app.dimen(R.dimen.dp24)
        }else{
            0
        }
        // The margin is set to 0 on every row except the last, which resets margins left on
        // recycled views. The cast expects the row root to carry RecyclerView layout params.
        val layoutParams = llCameraBg.layoutParams as RecyclerView.LayoutParams

        layoutParams.bottomMargin = marginBottom
        llCameraBg.layoutParams = layoutParams

    }

}
