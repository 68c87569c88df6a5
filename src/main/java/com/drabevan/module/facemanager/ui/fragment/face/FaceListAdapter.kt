package com.drabevan.module.facemanager.ui.fragment.face

import android.util.Base64
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.facemanager.R
import com.drabevan.module.facemanager.image.EncryptImageUrl
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup

/**
 * The face groups of a home or a camera, one row a group: its first face's picture (decrypted with
 * its key), its name, the number of faces when more than one, a mark when a face waits for
 * deletion or failed to sync, and in select mode a check box that mirrors the item's isSelected.
 * A tap in select mode toggles the selection; every tap then goes to onItemClickListener with the
 * row's position and whether select mode is on.
 */
class FaceListAdapter(private val onItemClickListener: (ItemEntity<*>, Int, Boolean) -> Unit) :
    BaseQuickAdapter<ItemEntity<*>, BaseViewHolder>(R.layout.lm_face_item_face_content) {
    private var selectMode = false

    fun notifyChangeToSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        notifyItemRangeChanged(0, itemCount, "select")
    }

    override fun convert(holder: BaseViewHolder, item: ItemEntity<*>) {
        val faces = (item.userData as? FaceInfoGroup)?.faceInfoList.orEmpty()
        val first = faces.firstOrNull()
        holder.setText(R.id.tv_title, first?.faceName.orEmpty())
        holder.setText(R.id.tv_count, faces.size.toString())
        holder.setGone(R.id.tv_count, faces.size <= 1)
        holder.setGone(R.id.iv_status, faces.none { it.isWaitingDelete() || it.syncFailed() })
        val icon = holder.getView<ImageView>(R.id.iv_icon)
        if (first != null && first.faceUrl.isNotEmpty() && first.encryKey.isNotEmpty()) {
            try {
                val key = Base64.decode(first.encryKey, Base64.NO_WRAP)
                Glide.with(icon).load(EncryptImageUrl(first.faceUrl, key))
                    .apply(RequestOptions().circleCrop()).into(icon)
            } catch (e: IllegalArgumentException) {
                icon.setImageDrawable(null)
            }
        } else {
            Glide.with(icon).clear(icon)
            icon.setImageDrawable(null)
        }
        bindSelect(holder, item)
        holder.itemView.setOnClickListener {
            if (selectMode) {
                item.isSelected = !item.isSelected
                bindSelect(holder, item)
            }
            onItemClickListener(item, holder.bindingAdapterPosition, selectMode)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ItemEntity<*>, payloads: List<Any>) {
        bindSelect(holder, item)
    }

    private fun bindSelect(holder: BaseViewHolder, item: ItemEntity<*>) {
        holder.getView<CheckBox>(R.id.checkbox).apply {
            visibility = if (selectMode) View.VISIBLE else View.GONE
            isChecked = item.isSelected
        }
    }
}
