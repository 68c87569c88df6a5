/*
 * Binds album content cells and keeps each group title's selected flag in step with its items.
 * Entries of type 0 reach this provider through AlbumListAdapter.getItemType, and entries of type
 * 1 are treated as group titles. When a checkbox changes, the handler finds the row from the
 * holder stored in the checkbox tag and locates the nearest title above it. It then updates that
 * title's flag and refreshes it with PAYLOAD_SELECT.
 */
package com.drabevan.module.camera.ui.adapter

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.ui.RoundProgressBar
import com.drabevan.module.camera.ui.adapter.AlbumListAdapter.Companion.PAYLOAD_SELECT
import java.text.SimpleDateFormat
import java.util.Locale

class ContentItemProvider(onClick: ((data: ItemEntity<*>, type: Int, isSelected: Boolean) -> Unit)?) : SelectableItemProvider(onClick) {

	override val itemViewType: Int get() {
		return mItemViewType
	}

	private var mItemViewType: Int = 0
	private var mLayoutId: Int = R.layout.ipc_item_album


	/**
	 * Images are center-cropped and show the camera icon both while loading and on failure.
	 */
	var defOptions: RequestOptions = RequestOptions().centerCrop()
		.placeholder(R.drawable.ipc_default_icon_camera)
		.error(R.drawable.ipc_default_icon_camera)


	private val sdformat12 = SimpleDateFormat("hh:mm:ss", Locale.US)

	private fun formatTimestamp(context: Context, timestamp: Long): String {
		return SimpleDateFormat("HH:mm", Locale.getDefault()).format(timestamp)
	}

	override val layoutId: Int get() {
		return mLayoutId
	}

	override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
		super.convert(helper, data)
		val iv = helper.getView<ImageView>(R.id.iv)
		val tvTitle = helper.getView<TextView>(R.id.tvTitle)

		val tvTag = helper.getView<RoundProgressBar>(R.id.tvTag)
		val vgTagParent = helper.getView<ImageView>(R.id.ivTag)
		// The tag image is hidden on every bind, so a recycled cell never keeps it visible.
		vgTagParent.visibility = View.GONE
	}

	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		super.onCheckedChanged(buttonView, isChecked)
		val dts = getAdapter()?.data
		if (buttonView.tag is BaseViewHolder) {
			val v = buttonView.tag as BaseViewHolder
			// Subtracting the header count turns the holder position into a data index. The count
			// is added back when the title row is notified.
			var position = v.adapterPosition - (getAdapter()?.headerLayoutCount ?: 0)
			if (isChecked) {//当前checked为true，说明是选中操作时触发
				if (dts == null) {
					return
				}
				if (position == -1){
					return
				}
				//往前寻找
				var groupTitlePos = 0
				var groupTitleEntity: ItemEntity<*>? = null
				var canSelect = true
				// 找到子item所属的父节点的位置，如果全部子item都选中则方可选中groupTitle
				for (i in position downTo 0) {
					val entity = dts[i]
					if (entity.type == 1) {
						groupTitlePos = i
						groupTitleEntity = entity
						break
					} else {
						if (!entity.isSelected) {
							canSelect = false
							break
						}
					}
				}
				val datas = dts ?: return
				for (i in position until datas.size) {
					val data = datas[i]
					if (data.type == 1) {
						break
					}
					if (!data.isSelected) {
						canSelect = false
						break
					}
				}
				if (canSelect) {
					groupTitleEntity?.isSelected = true
					getAdapter()?.notifyItemChanged(groupTitlePos + (getAdapter()?.headerLayoutCount ?: 0), PAYLOAD_SELECT)
				}

			} else {
				if (dts == null) {
					return
				}
				if (position == -1){
					return
				}
				var groupTitlePos = 0
				var groupTitleEntity: ItemEntity<*>? = null
				// Unchecking any item clears the nearest title above it without looking at the
				// sibling items.
				for (i in position downTo 0) {
					val data = dts[i]
					if (data.type == 1) {
						groupTitlePos = i
						groupTitleEntity = data
						break
					}
				}
				if (groupTitleEntity != null) {
					groupTitleEntity.isSelected = false
					getAdapter()?.notifyItemChanged(groupTitlePos + (getAdapter()?.headerLayoutCount ?: 0), PAYLOAD_SELECT)
				}
			}
		}

	}


}
