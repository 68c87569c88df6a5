/*
 * Binds one home panel row: its name, thumbnail, lock icon, owner markers, avatar and a
 * custom-style badge. The full convert sets everything from the entity. The payload convert reads
 * a PanelBoardEntity from the first payload to update only the lock icon, showing loading, locked
 * or unlocked, then refreshes the name and blur layer from the bound item. Whether the owner mark,
 * avatar, avatar border and close-icon image appear follows createdByOwner.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.drabevan.external.manager.loadCircle
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.utils.glide.HomeImageUrlManager
import com.drabevan.module.homeconfiguration.utils.glide.load
import com.drabevan.module.homeconfiguration.utils.glide.loadThumbnail
import com.drabevan.module.homeconfiguration.utils.widget.BlurringView

class HomePanelItemProvider(override val itemViewType: Int) : BaseItemProvider<PanelBoardEntity>() {

    override val layoutId = R.layout.item_home_panel

    /**
     * setGone with !isHidden shows the operation blur layer only for hidden panels, while the
     * second blur view is always visible.
     */
    override fun convert(helper: BaseViewHolder, item: PanelBoardEntity) {
        helper.setText(R.id.tv_home_panel_name, item.name)
            .setGone(R.id.bs_home_panel_operation, !item.isHidden)
            .setGone(R.id.bs_home_panel_operation_blur, false)

        val thumbnail = helper.itemView.findViewById<ImageView>(R.id.iv_home_panel_thumbnail)
        // The thumbnail URL is built from layoutEntityId with a default drawable as fallback, and
        // the ratio is 1 on HD screens and 0.8 otherwise.
        thumbnail?.loadThumbnail(
            HomeImageUrlManager.panelThumbnail(item.layoutEntityId),
            R.drawable.module_home_panel_default,
            ratio = if (isHD()) 1f else 0.8f
        )
        val scene = helper.itemView.findViewById<ImageView>(R.id.iv_dimmable_scene)
        if (item.isHidden) {
            scene?.load(R.drawable.ic_home_lock)
        } else {
            scene?.load(R.drawable.ic_home_unlock_no_tag)
        }

        helper.itemView.findViewById<ImageView>(R.id.iv_home_owner).visibility = if (item.createdByOwner) View.VISIBLE else View.GONE
        // Owners get an edit icon on the close button, and other users get a remove icon.
        helper.itemView.findViewById<ImageView>(R.id.iv_home_panel_closeable).setImageResource(if (item.createdByOwner) R.drawable.ic_device_edit_home else R.drawable.ic_device_remove_home)

        helper.itemView.findViewById<ImageView>(R.id.iv_user_avatar).apply {
            this.visibility = if (item.createdByOwner) View.GONE else View.VISIBLE
            // A null host user or avatar URL loads an empty string.
            loadCircle(item.hostUser?.avatarUrl ?: "")
        }
        helper.itemView.findViewById<ImageView>(R.id.iv_user_avatar_border).visibility = if (item.createdByOwner) View.GONE else View.VISIBLE
        // 渲染自定义样式标志
        helper.itemView.findViewById<ImageView>(R.id.iv_home_panel_customized_icon)?.apply {
            // The badge shows only when themeType holds non-blank text.
            visibility = if (item.themeType.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    override fun convert(helper: BaseViewHolder, item: PanelBoardEntity, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        // Only a PanelBoardEntity as the first payload triggers this partial update. An empty or
        // different payload returns after the parent's handling.
        val data = payloads.firstOrNull() as? PanelBoardEntity ?: return
        val imgLock = helper.getViewOrNull<ImageView>(R.id.iv_dimmable_scene)
        // 同步样式 属性
        when {
            data.uiState?.isLoading == true -> {
                imgLock?.load(R.drawable.ic_home_panel_loading)
                imgLock?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.home_lock_loading_anim))
            }
            !data.isHidden -> {
                imgLock?.clearAnimation()
                imgLock?.load(R.drawable.ic_home_unlock_no_tag)
            }
            data.isHidden -> {
                imgLock?.clearAnimation()
                imgLock?.load(R.drawable.ic_home_lock)
            }
        }

        // The name and blur visibility come from the bound item, not from the payload entity.
        helper.setText(R.id.tv_home_panel_name, item.name)
            .setGone(R.id.bs_home_panel_operation, !item.isHidden)

        if (!item.isHidden) {
            // 未隐藏时刷新模糊内容
            helper.itemView.findViewById<BlurringView>(R.id.bs_home_panel_operation)?.refreshBlurBitmap()
        }
    }
}
