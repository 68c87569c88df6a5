/*
 * Shows a full-size dialog with a vertical RecyclerView, filled by the adapter passed to the
 * constructor. Around the list it has a header with a title, an optional subtitle, add, edit,
 * close and album-tips icons, an optional bottom button, pull-to-refresh and a loading spinner.
 * Each chained setter stores its value in a field and returns the dialog. Fields with custom
 * setters also push the value into the view once it exists. onViewCreated applies every stored
 * value when the layout inflates. Window size and placement come from PadDialogFragment.
 */
package com.drabevan.module.camera.component

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evririo.aqara.common.ui.loading.LoadingDialog
import com.drabevan.module.camera.R

/**
 * The adapter may be null. Then the RecyclerView gets no adapter and setList does nothing;
 * getAdapter returns this same instance.
 */
open class ListDialog<T>(private val adapter: BaseQuickAdapter<T, BaseViewHolder>?) : PadDialogFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Each callback receives this dialog so the handler can dismiss it; an unset listener makes
     * the matching tap do nothing.
     */
    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

    /**
     * Until the view exists, view is null and the setter only stores the text; onViewCreated later
     * copies it into tv_title. After that, each assignment updates the text at once. The
     * visibility and bottom-button fields below follow the same pattern.
     */
    private var title: String = ""
        set(value) {
            field = value
            view?.findViewById<TextView>(R.id.tv_title)?.text = field
        }
    /**
     * Read only in onViewCreated, so it must be set before the view is created; an empty value
     * leaves tv_sub_title as the layout defines it.
     */
    private var subTitle: String = ""
    /**
     * Read only in onViewCreated, where it turns the swipe gesture of refresh_view on or off.
     */
    private var enableRefresh: Boolean = false
    private var showAddButton = true
        set(value) {
            field = value
            if (value) {
                view?.findViewById<ImageView>(R.id.iv_add)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<ImageView>(R.id.iv_add)?.visibility = View.GONE
            }
        }
    private var closeClickListener: OnClickListener? = null
    private var editClickListener: OnClickListener? = null
    private var addClickListener: OnClickListener? = null
    private var showEditButton = true
        set(value) {
            field = value
            if (value) {
                view?.findViewById<ImageView>(R.id.iv_edit)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<ImageView>(R.id.iv_edit)?.visibility = View.GONE
            }
        }
    private var showAlbumTips: Boolean = false
        set(value) {
            field = value
            view?.findViewById<ImageView>(R.id.iv_album_tips)?.visibility =
                if (value) View.VISIBLE else View.GONE
        }
    private var albumTipsClickListener: OnClickListener? = null
    private var showBottomButton: Boolean = false
        set(value) {
            field = value
            if (value) {
                view?.findViewById<Button>(R.id.btn_bottom_button)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<Button>(R.id.btn_bottom_button)?.visibility = View.GONE
            }
        }
    private var bottomButtonText: String = ""
        set(value) {
            field = value
            view?.findViewById<Button>(R.id.btn_bottom_button)?.text = value
        }
    private var bottomButtonClickListener: OnClickListener? = null
    /**
     * Created lazily by initLoadingDialog and then reused for every show and dismiss.
     */
    private var loading: LoadingDialog? = null
    private var enableBottomButton: Boolean = false
        set(value) {
            field = value
            view?.findViewById<Button>(R.id.btn_bottom_button)?.isEnabled = value
        }

    /**
     * getString needs the fragment to be attached to a context, so this overload works only after
     * attachment; the String overload works at any time.
     */
    fun setTitle(@StringRes titleId: Int): ListDialog<T> {
        title = getString(titleId)
        return this
    }

    fun setTitle(title: String): ListDialog<T> {
        this.title = title
        return this
    }

    fun setShowAddButton(isShow: Boolean): ListDialog<T> {
        showAddButton = isShow
        return this
    }

    fun setShowEditButton(isShow:Boolean): ListDialog<T> {
        showEditButton = isShow
        return this
    }

    fun setCloseClickListener(onClickListener: OnClickListener): ListDialog<T> {
        closeClickListener = onClickListener
        return this
    }

    fun setEditClickListener(onClickListener: OnClickListener): ListDialog<T> {
        editClickListener = onClickListener
        return this
    }

    /**
     * Replaces the adapter's whole item list; with no adapter the call is ignored.
     */
    fun setList(list: List<T>) {
        adapter?.setList(list)
    }

    override fun getResLayout(): Int {
        return R.layout.layout_dialog_vertical_list
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    /**
     * ADJUST_NOTHING keeps the window from resizing or panning when a soft keyboard opens, so the
     * position set in PadDialogFragment.onResume is not disturbed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return dialog
    }

    override fun getDimAmount(): Float {
        return 0.0f
    }

    fun setDialogSubTitle(subTitle: String): ListDialog<T> {
        this.subTitle = subTitle
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set even without an adapter; an adapter is attached only when one
        // was passed in.
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager =
            LinearLayoutManager(context)
        adapter?.let {
            requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = it
        }
        // Each click handler reads its listener field at tap time, so a listener set after the
        // view exists still takes effect.
        requireView().findViewById<ImageView>(R.id.iv_add).setOnClickListener {
            addClickListener?.onClick(this)
        }
        if (showAddButton) {
            requireView().findViewById<ImageView>(R.id.iv_add)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_add)?.visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            closeClickListener?.onClick(this)
        }
        requireView().findViewById<ImageView>(R.id.iv_edit).setOnClickListener {
            editClickListener?.onClick(this)
        }
        if (showEditButton) {
            requireView().findViewById<ImageView>(R.id.iv_edit)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_edit)?.visibility = View.GONE
        }

        requireView().findViewById<ImageView>(R.id.iv_album_tips).setOnClickListener {
            albumTipsClickListener?.onClick(this)
        }
        requireView().findViewById<ImageView>(R.id.iv_album_tips).visibility =
            if (showAlbumTips) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        requireView().findViewById<Button>(R.id.btn_bottom_button).text = bottomButtonText
        if (showBottomButton) {
            requireView().findViewById<Button>(R.id.btn_bottom_button)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.btn_bottom_button)?.visibility = View.GONE
        }
        requireView().findViewById<Button>(R.id.btn_bottom_button).setOnClickListener {
            bottomButtonClickListener?.onClick(this)
        }
        requireView().findViewById<Button>(R.id.btn_bottom_button)?.isEnabled = enableBottomButton
        // A non-empty subtitle makes tv_sub_title visible; otherwise the view is left untouched.
        if (subTitle.isNotEmpty()){
            val tvSubTitle = view.findViewById<TextView>(R.id.tv_sub_title)
            tvSubTitle.visibility = View.VISIBLE
            tvSubTitle.text = subTitle
        }
        // Each pull calls onRefresh, which is empty here, so a subclass must override it to reload
        // data.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_view).isEnabled = enableRefresh
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_view).setColorSchemeResources(R.color.color_primary)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_view).setOnRefreshListener(this)
    }

    fun setAddClickListener(onClickListener: OnClickListener): ListDialog<T> {
        addClickListener = onClickListener
        return this
    }

    fun setAlbumTipsClickListener(onClickListener: OnClickListener): ListDialog<T>{
        albumTipsClickListener = onClickListener
        return this
    }

    fun setShowAlbumTips(show: Boolean): ListDialog<T> {
        showAlbumTips = show
        return this
    }

    fun setShowBottomButton(show: Boolean): ListDialog<T> {
        showBottomButton = show
        return this
    }

    fun setBottomButtonText(text: String): ListDialog<T> {
        bottomButtonText = text
        return this
    }

    fun setBottomButtonListener(onClickListener: OnClickListener): ListDialog<T> {
        bottomButtonClickListener = onClickListener
        return this
    }

    /**
     * When the view exists the button state changes immediately; otherwise onViewCreated applies
     * the stored value.
     */
    fun setBottomButtonEnable(enable: Boolean): ListDialog<T> {
        enableBottomButton = enable
        view?.findViewById<Button>(R.id.btn_bottom_button)?.isEnabled = enable
        return this
    }

    fun getAdapter(): BaseQuickAdapter<T, BaseViewHolder>? {
        return adapter
    }

    fun enableRefresh(enable: Boolean): ListDialog<T> {
        enableRefresh = enable
        return this
    }

    override fun onRefresh() {
    }

    /**
     * If the fragment has no context and no spinner was created earlier, initLoadingDialog returns
     * null and nothing is shown.
     */
    fun showLoading(){
        val loadingDialog = initLoadingDialog()
        loadingDialog?.showLoading(null)
    }

    fun dismissLoading(){
        val loadingDialog = initLoadingDialog()
        loadingDialog?.dismiss()
    }

    /**
     * Only the first call made with a context creates the LoadingDialog. Outside-touch cancelling
     * is turned off on every call, so a tap beside the spinner cannot close it.
     */
    private fun initLoadingDialog(): LoadingDialog? {
        context?.let {
            loading = loading ?: LoadingDialog(it)
        }
        loading?.setCanceledOnTouchOutside(false)
        return loading
    }


}
