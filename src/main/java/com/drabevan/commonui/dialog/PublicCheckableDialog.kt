/*
 * Shows a list of titled rows, each with a selected or unselected icon, and lets the user tick
 * them one at a time (radio mode) or freely. initView must run first, because it fills the
 * lateinit listView and adapter that the setters and rightBtnState use. Taps change isSelected in
 * place and are reported to indexListener, the right button hands the whole list to listener, and
 * the left button dismisses.
 */
package com.drabevan.commonui.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.drabevan.commonui.R

    class PublicCheckableDialog(context: Context) : BaseDialog(context) {

    lateinit var listView: RecyclerView
    private lateinit var adapter: BaseQuickAdapter<CheckableItem, BaseViewHolder>
    /**
     * Only setSingleItemData sets this and nothing here clears it, so any later setSelectItem list
     * is also handled one item at a time.
     */
    private var isRadio = false

    var listener: OnDialogBtnClickListener? = null
    var indexListener: OnIndexPickListener? = null

    override fun initView(view: View) {
        listView = view.findViewById(R.id.rv_items)
        initRv()
    }

    override fun getResLayout(): Int = R.layout.layout_public_checkable


    private fun initRv() {
        listView.layoutManager = LinearLayoutManager(context)
        listView.itemAnimator = DefaultItemAnimator()
        adapter = object : BaseQuickAdapter<CheckableItem, BaseViewHolder>(R.layout.rv_normal_dialog_item) {
            override fun convert(helper: BaseViewHolder, item: CheckableItem) {
                helper.setImageResource(R.id.img_right,  if (item.isSelected) R.mipmap.icon_selected else R.mipmap.icon_unselected)
                        .setText(R.id.tv_title, item.title)
            }
        }
        listView.adapter = adapter

        // In radio mode every item's flag becomes position == index, so tapping row 2 of
        // [true,false,false] gives [false,false,true] and the whole list redraws; otherwise only
        // the tapped item flips and only its row redraws.
        adapter.setOnItemClickListener { adapter, _, position ->
            if (isRadio) adapter.data.forEachIndexed { index, any ->
                if (any is CheckableItem) any.isSelected = (position == index)
            }.also { this@PublicCheckableDialog.adapter.notifyDataSetChanged() } else (adapter.getItem(position) as CheckableItem).also {
                it.isSelected = !it.isSelected
                this@PublicCheckableDialog.adapter.notifyItemChanged(position)
            }
            // This runs after the change, so the item passed already carries its new isSelected.
            indexListener?.onTimeIndexPicker(position, (adapter.getItem(position) as CheckableItem))
        }

        tvRight.onClick {
            // Passes the adapter's full data list, selected and unselected items alike, so the
            // receiver has to pick items by isSelected.
            listener?.onDialogBtnClick(adapter.data)
        }
        tvLeft.onClick { dismiss() }
    }


    /**
     * right button active
     */
    fun rightBtnState() {
        // Enables the button at the first selected item and returns at once; reaching the end
        // means none is selected, which includes an empty list.
        for (item in adapter.data) if (item.isSelected) this.setRightEnable(true).also { return }
        this.setRightEnable(false)
    }

    /**
     * set checkable item dataSource
     */
    fun setSelectItem(mutableList: MutableList<CheckableItem>) {
        adapter.setNewData(mutableList)
    }

    /**
     * expect only one item selected;
     */
    @Throws(Throwable::class)
    fun setSingleItemData(mutableList: MutableList<CheckableItem>) {
        val selectedList = mutableListOf<CheckableItem>();
        mutableList.forEach {
            if (it.isSelected) selectedList.add(it)
        }
        // Zero or one preselected item is accepted; with two or more the call throws before radio
        // mode or the data is set.
        if (selectedList.size > 1) {
            throw Throwable("radio mode :selected data size > 1")
        } else {
            isRadio = true
            adapter.setNewData(mutableList)
        }
    }


    data class CheckableItem(var title: String, var isSelected: Boolean = false)

    interface OnIndexPickListener {
        fun onTimeIndexPicker(position: Int, item: CheckableItem)
    }

    interface OnDialogBtnClickListener {
        fun onDialogBtnClick(item: MutableList<CheckableItem>)
    }

    companion object

}
