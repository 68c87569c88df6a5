/*
 * Binds a cruise node row for view type 111. It fills the duration and point name into two text
 * views each and loads the node image through Glide using its URL and secret key. It also shows or
 * hides the detail groups and slide menu from the wrapper's flags. Any item that is not a
 * CruiseNodeWrap is left unbound.
 */
package com.drabevan.module.camera.component.cruise.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.image.EncryptImageUrl

class CruisePositionEditItemProvider: BaseItemProvider<Any>() {
    override val itemViewType: Int
        get() = 111
    override val layoutId: Int
        get() = R.layout.device_camera_item_cruise_position_edit

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: Any) {
        if (item is CruiseNodeWrap) {
            val durationTv = helper.getView<TextView>(R.id.tv_name)
            durationTv.text = item.durationText
            // The second duration view copies what the first one shows, so both always display the
            // same text.
            helper.getView<TextView>(R.id.tv_name_1).text = durationTv.text
            helper.getView<TextView>(R.id.tv_point_name_1).text = item.node?.name
            helper.getView<TextView>(R.id.tv_point_name).text = item.node?.name
            // The image is requested only when a node exists, and the drawables set here are used
            // while it loads and if it fails.
            if (item.node != null) {
                Glide.with(context)
                    .load(EncryptImageUrl(item.node!!.imgUrl, item.node!!.secretKey))
                    .placeholder(R.drawable.dp)
                    .error(R.drawable.dp_error)
                    .into(helper.getView<ImageView>(R.id.iv_point_img))
            }
            // Each branch sets every view it touches, because recycled holders keep the previous
            // row's visibility and arrow rotation. Expanded shows the divider and both groups and
            // turns the arrow 180 degrees; collapsed hides them with GONE and sets the arrow back
            // to 0.
            if (item.isExpand) {
                helper.getView<View>(R.id.view_1).visibility = View.VISIBLE
                helper.getView<Group>(R.id.group_view_2).visibility = View.VISIBLE
                helper.getView<Group>(R.id.group_view_3).visibility = View.VISIBLE
                helper.getView<View>(R.id.iv_arrow_down).rotation = 180f
            } else {
                helper.getView<View>(R.id.view_1).visibility = View.GONE
                helper.getView<Group>(R.id.group_view_2).visibility = View.GONE
                helper.getView<Group>(R.id.group_view_3).visibility = View.GONE
                helper.getView<View>(R.id.iv_arrow_down).rotation = 0f
            }
            if (item.showSlideMenu){
                helper.getView<View>(R.id.ll_slide_menu).visibility = View.VISIBLE
            }else{
                helper.getView<View>(R.id.ll_slide_menu).visibility = View.GONE
            }
            // A recycled row may still be scrolled sideways from a previous swipe, so it is
            // scrolled back to 0 and false is stored under the slide menu tag key.
            if (helper.itemView.scrollX != 0) {
                helper.itemView.setTag(R.id.ll_slide_menu, false);
                helper.itemView.scrollX = 0;
            }
        }
    }
}
