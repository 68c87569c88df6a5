/*
 * Shows checkable face choices, all bound by one content provider, with a select-all header that
 * is added only when headerChoice is given. Selection lives in the FaceChoice objects themselves.
 * The header pushes its state to every item and mirrors it into headerChoice. Clicking an item
 * flips that item's flag and reports the click through onItemClickListener. checkAllState then
 * recomputes the header from all items.
 */
package com.drabevan.module.camera.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.camera.R

class FaceCheckableAdapter(
	val headerChoice: FaceChoice<*>?,
	list: MutableList<FaceChoice<*>>?,
	private val mContext: Context,
	val onItemClickListener: View.OnClickListener?
) :
	BaseProviderMultiAdapter<FaceCheckableAdapter.FaceChoice<*>>(list) {
	class FaceChoice<T>(var title: String, var data: T? = null, var subTitle: String? = null,
	                    var iconUrl: Any? = null, var isSelected: Boolean = false)


	private val headerView: View by lazy {
		LayoutInflater.from(mContext).inflate(R.layout.ipc_item_video_cloud_tag, null, false)
	}


	companion object {
		const val CONTENT_TYPE = 0
		const val GROUP_TITLE_TYPE = 1
	}

	override fun getItemType(data: List<FaceChoice<*>>, position: Int): Int {
		return CONTENT_TYPE
	}

	var isSelectedAll = false

	init {
		addItemProvider(ContentItemProvider())
		// The header was inflated with no parent, so the layout's root params are dropped.
		// Full-width, wrap-height params with a bottom margin are supplied here instead.
		val headerParams = LinearLayout.LayoutParams(-1, -2)
		headerParams.bottomMargin = mContext.resources.getDimension(R.dimen.px30).toInt()
		headerView.findViewById<View>(R.id.ll_content).background = mContext.getDrawable(R.drawable.ipc_despatch_screening_condition_22)
		headerView.layoutParams = headerParams
		val headerCb = headerView.findViewById<CheckBox>(R.id.ck)
		// The checkbox starts from headerChoice's flag when there is one, otherwise from whether
		// every item is selected.
		headerCb.isChecked = headerChoice?.isSelected ?: data.all { it.isSelected }
		// A CheckBox flips itself before its click listener runs, so isChecked already holds the
		// new value that is copied to all items.
		headerCb.setOnClickListener {
			headerChoice?.isSelected = headerCb.isChecked
			data.forEach { f ->
				f.isSelected = headerCb.isChecked
			}
			notifyDataSetChanged()
		}
		headerView.findViewById<TextView>(R.id.tvTitle).text = mContext.getString(R.string.Face_Screening_All)
		// A click elsewhere on the header selects everything unless all items are already
		// selected. For example, with 2 of 3 selected, all 3 become selected, and a second click
		// clears them.
		headerView.setOnClickListener {
			if (data.isEmpty()) {
				headerCb.isChecked = !headerCb.isChecked
			} else {
				val isSelectedAll = !data.all { it.isSelected }
				headerCb.isChecked = isSelectedAll
				data.forEach {
					it.isSelected = isSelectedAll
				}
			}
			headerChoice?.isSelected = headerCb.isChecked
			this.notifyDataSetChanged()
		}
		if (headerChoice != null) {
			addHeaderView(headerView)
		}
	}

	private fun checkAllState() {
		// all() is true for an empty list, so with no items the header shows as checked.
		val all = data.all { it.isSelected }
		headerView.findViewById<CheckBox>(R.id.ck).isChecked = all
		headerChoice?.isSelected = all
	}

	fun setHeaderViewTitle(text: String) {
		headerView.findViewById<TextView>(R.id.tvTitle).text = text
	}


	inner class ContentItemProvider : BaseItemProvider<FaceChoice<*>>() {
		override val itemViewType: Int get() {
			return CONTENT_TYPE
		}

		override val layoutId: Int get() {
			return R.layout.ipc_item_video_cloud_tag
		}



		override fun convert(helper: BaseViewHolder, item: FaceChoice<*>) {
			helper.adapterPosition
			val container = helper.getView<View>(R.id.ll_content)
			val ck = helper.getView<CheckBox>(R.id.ck)
			ck.isChecked = item.isSelected
			// Listeners are set again on every bind, so they capture the item currently shown in
			// this recycled holder.
			ck.setOnClickListener {
				item.isSelected = ck.isChecked
				onItemClickListener?.onClick(it)
				checkAllState()
			}
			// A row click toggles the flag by hand and syncs the checkbox, because only a direct
			// click on the checkbox toggles it automatically.
			helper.itemView.setOnClickListener {
				item.isSelected = !item.isSelected
				ck.isChecked = item.isSelected
				onItemClickListener?.onClick(it)
				checkAllState()
			}

			val ivIcon = helper.getView<ImageView>(R.id.iv)
			if (item.iconUrl != null){
				ivIcon.visibility = View.VISIBLE
				Glide.with(ivIcon)
					.load(item.iconUrl)
					.circleCrop()
					.into(ivIcon)
			}else{
				ivIcon.visibility = View.GONE
			}

			// 标题
			val tvTitle = helper.getView<TextView>(R.id.tvTitle)
			tvTitle.text = item.title
			// 更多
			helper.getView<TextView>(R.id.tvMore).text = item.subTitle
		}
	}

}
