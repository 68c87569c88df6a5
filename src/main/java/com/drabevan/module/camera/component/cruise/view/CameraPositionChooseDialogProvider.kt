/*
 * Binds one preset-position row for view type 1200. It draws only PresetPositionEntityWrap items
 * whose data is a PresetPositionEntity and leaves every other item's row as it is. The entity's
 * name fills the title. Glide loads an EncryptImageUrl built from the entity's image URL and
 * secret key, showing a placeholder while loading and a fail icon on error. In multi-select mode a
 * check image shows the selected or unselected drawable. In single-select mode that image is
 * hidden and a marker view appears only on the selected row.
 */
package com.drabevan.module.camera.component.cruise.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.utils.image.EncryptImageUrl

class CameraPositionChooseDialogProvider:BaseItemProvider<Any>() {
    override val itemViewType: Int get() {
        return 1200
    }

    override val layoutId: Int get() {
        return R.layout.camera_item_position_choose
    }

    override fun convert(helper: BaseViewHolder, item: Any) {

        if(item is PresetPositionEntityWrap){
            if(item.data is PresetPositionEntity){
                helper.getView<TextView>(R.id.textView_title).text = (item.data as PresetPositionEntity).name
                Glide.with(context)
                    .load(
                                                    EncryptImageUrl((item.data as PresetPositionEntity).imgUrl, (item.data as PresetPositionEntity).secretKey)

                    ) //图片源
                    .placeholder(R.drawable.lm_ui_thermostat_default) //默认占位图
                    .error(R.drawable.camera_load_fail_icon) //加载失败占位图
                    .into(helper.getView<ImageView>(R.id.imageView_face))
                // Each mode branch sets the visibility of both the check image and the marker
                // view. A recycled row therefore never keeps the indicator from its previous item.
                if(item.isMultiType){
                    //多选
                    helper.getView<ImageView>(R.id.imageView_multi_type).visibility= View.VISIBLE
                    helper.getView<View>(R.id.view_single_type).visibility= View.GONE

                    if(item.isSeleced)
                        helper.setImageResource(R.id.imageView_multi_type,R.drawable.lm_ui_selected)
                    else
                        helper.setImageResource(R.id.imageView_multi_type,R.drawable.lm_ui_unselected)
                }else{
                    //单选
                    helper.getView<ImageView>(R.id.imageView_multi_type).visibility= View.GONE
                    if(item.isSeleced)
                        helper.getView<View>(R.id.view_single_type).visibility= View.VISIBLE
                    else
                        helper.getView<View>(R.id.view_single_type).visibility= View.GONE
                }

            }
        }
    }
}
