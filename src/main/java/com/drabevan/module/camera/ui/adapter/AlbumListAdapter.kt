/*
 * Album list adapter that routes each entry to the content or group-title provider by the entry's
 * own type value. It forwards the item-click callback to the content provider and switches both
 * providers into or out of selection mode together.
 */
package com.drabevan.module.camera.ui.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.drabevan.module.camera.aqara.album.entity.ItemEntity

class AlbumListAdapter : BaseProviderMultiAdapter<ItemEntity<*>>(), StickyHeaders, LoadMoreModule {
	companion object {
		const val PAYLOAD_MODE = "mode"
		const val PAYLOAD_SELECT = "select"
	}

	private var groupTitleItemProvider: GroupTitleItemProvider = GroupTitleItemProvider(null)


	// 内容item
	private var contentItemProvider: SelectableItemProvider

	override fun getItemType(data: List<ItemEntity<*>>, position: Int): Int {
		return data[position].type
	}

	/**
	 * Assigning this also replaces the content provider's callback. The default lambda reaches the
	 * provider only through init, because a property initializer does not run the setter.
	 */
	var onItemClick: (data: ItemEntity<*>, type: Int, isSelected: Boolean) -> Unit = { _: ItemEntity<*>, _: Int, _: Boolean -> }
		set(value) {
			field = value
			contentItemProvider.onItemClick = value
		}


	init {
		contentItemProvider = ContentItemProvider(onItemClick)
		addItemProvider(contentItemProvider)
		addItemProvider(groupTitleItemProvider)
	}


	override fun isStickyHeader(position: Int): Boolean {
		data.size
		return false
	}

	// 通知切换选择模式
	fun notifyChangeToSelectMode(selectMode: Boolean) {
		contentItemProvider.showSelectView(selectMode)
		groupTitleItemProvider.showSelectView(selectMode)
		// Every row is refreshed with the PAYLOAD_MODE payload, so the change is marked as a mode
		// switch.
		notifyItemRangeChanged(0, itemCount, PAYLOAD_MODE)
	}
}
