/*
 * Shows a dialog with a title, a list built from item providers, and optional cancel and confirm
 * buttons. The caller sets the title, UI type, data, providers and item click listener through
 * chained setters before the dialog is shown. onViewCreated then reads these values once in
 * fillView to bind the layout. The update methods refresh rows of the shared data list afterwards.
 */
package com.drabevan.module.camera.base.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.base.ui.adapter.LifeHelperAdapter
import com.drabevan.module.camera.R

class CameraPositionChooseDialog : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    companion object {
        const val UI_TYPE_MULTI_CHOOSE = 1
        const val UI_TYPE_SINGLE_CHOOSE = 2
    }

    var listView: RecyclerView? = null

    var titleOfDialog:String = ""
    /**
     * By default cancel only dismisses the dialog. The listener is attached only when both buttons
     * are shown.
     */
    var onCancelClickListener: View.OnClickListener = View.OnClickListener { v: View ->
        dismiss()
    }
    var onConfirmClickListener: View.OnClickListener? = null
    var tvConfirm: View? = null

    /**
     * setData refills this list in place, and fillView passes the same list to the adapter.
     */
    val data: MutableList<Any> = ArrayList()

    var type = UI_TYPE_MULTI_CHOOSE

    private val mAdapter: LifeHelperAdapter by lazy {
        object : LifeHelperAdapter() {

        }
    }

    override fun getResLayout() = R.layout.camera_dialog_payment_method_choose


    private fun fillView(root: View) {
        root.findViewById<TextView>(R.id.title_dialog_title).text = titleOfDialog
        tvConfirm = root.findViewById(R.id.dialog_tv_confirm)
        // Single-choice mode, or having no confirm listener, hides both buttons. The dialog then
        // relies on the item click listener alone.
        if (type == UI_TYPE_SINGLE_CHOOSE || onConfirmClickListener == null) {
            root.findViewById<View>(R.id.dialog_tv_cancel).visibility = View.GONE
            tvConfirm?.visibility = View.GONE
        } else {
            root.findViewById<View>(R.id.dialog_tv_cancel).setOnClickListener(onCancelClickListener)
            tvConfirm?.setOnClickListener(onConfirmClickListener)
        }
        listView = root.findViewById(R.id.list_view)
        listView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        listView?.adapter = mAdapter
        // With five or more items, the list height is fixed at five times view_44 and the rest
        // scrolls. With fewer items the layout's own height is kept.
        if (data.size >= 5) {
            val layoutParams = listView?.layoutParams
            if (layoutParams != null) {
                val maxHeight = resources.getDimension(R.dimen.view_44)
                layoutParams.height = (5 * maxHeight).toInt()
            }
        }
        mAdapter.setNewInstance(data)
    }

    /**
     * Takes effect only if called before the view is created, because fillView reads the type only
     * once.
     */
    fun setUIType(type: Int): CameraPositionChooseDialog {
        this.type = type
        return this
    }

    fun addItemClickListener(clickListener: OnItemClickListener): CameraPositionChooseDialog {
        mAdapter.setOnItemClickListener(clickListener)
        return this
    }

    /**
     * Needed after setData is called on a dialog that is already showing, because setData does not
     * notify the adapter.
     */
    fun updateAllItems() {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Finds the row with equals(). An item that is not in the list is ignored.
     */
    fun updateItemUI(item: Any) {
        val indexOf = data.indexOf(item)
        if (indexOf >= 0) {
            mAdapter.notifyItemChanged(indexOf)
        }
    }

    fun updateConfirmBtnEnable(enable: Boolean) {
        // tvConfirm stays null until fillView runs, so calling this earlier does nothing.
        tvConfirm?.isEnabled = enable

    }

    fun setProvider(provider: BaseItemProvider<Any>): CameraPositionChooseDialog {
        mAdapter.addItemProvider(provider)
        return this
    }

    fun setData(list: MutableList<Any>): CameraPositionChooseDialog {
        data.clear()
        data.addAll(list)
        return this
    }

    fun setTitle(title: String): CameraPositionChooseDialog {
        titleOfDialog = title
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fillView(view)
    }
}
