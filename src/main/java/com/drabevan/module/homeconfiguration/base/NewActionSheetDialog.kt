/*
 * Shows a bottom-anchored dialog of selectable action-sheet rows, configured through the nested
 * Builder. Builder.build() packs the title, current selection, rows and listener mode into the
 * fragment arguments, onCreate reads them back, and onViewCreated inflates one row per entity.
 * Click listeners are held only in memory through setItemListener and are cleared in
 * onDestroyView, so they must be added again whenever the view is recreated, while the arguments
 * survive recreation.
 */
package com.drabevan.module.homeconfiguration.base

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.homeconfiguration.R

class NewActionSheetDialog : BaseDialogFragment() {

    /**
     * Resolved lazily on first use in initView, so it must not be touched before the fragment's
     * view exists.
     */
    private val llSheetsContainer by lazy {
        view?.findViewById<LinearLayout>(R.id.ll_sheets_container)
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.LinearLayout")
    }
    private val scrollView by lazy {
        view?.findViewById<NestedScrollView>(R.id.scrollView)
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.core.widget.NestedScrollView")
    }
    private var tvTitle: TextView? = null
    private var llTitle: FrameLayout? = null
    var mTitle: String? = ""
    var mBottomStr = ""
    private var currentSheet: ActionSheetEntity? = null
    /**
     * Replaced by the arguments list in onCreate; it becomes null if that key is absent, and then
     * no rows are built.
     */
    var mSheetContentList: MutableList<ActionSheetEntity>? = mutableListOf()
    var mIsUseOneListener: Boolean? = false

    private var mBottomClickListener: View.OnClickListener? = null
    /**
     * Listeners kept in the order they were added; in per-row mode the listener at position i
     * serves row i.
     */
    private var mListenerList: MutableList<OnItemClickListener>? = null

    override fun getResLayout(): Int = R.layout.action_sheet_dialog_new

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mTitle = it.getString(EXTRA_TITLE)
            mBottomStr = it.getString(EXTRA_BOTTOM_CONTENT) ?: ""
            currentSheet = it.getParcelable(EXTRA_CUR_SHEET)
            mSheetContentList = it.getParcelableArrayList(EXTRA_CONTENT)
            mIsUseOneListener = it.getBoolean(EXTRA_IS_USE_SAME_LISTENER)
        }
    }

    /**
     * Uses the action_sheet_dialog style when a context is available, otherwise the base dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.let { Dialog(it, R.style.action_sheet_dialog) }
                ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mListenerList?.clear()
        mListenerList = null
        mBottomClickListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    private fun initView() {
        tvTitle = view?.findViewById(R.id.tvTitle)
        llTitle = view?.findViewById(R.id.llTitle)

        // Removes any rows already in the container before one row is added per entity.
        llSheetsContainer.removeAllViews()
        mSheetContentList?.let {
            // Read once here, so per-row listeners added after the view is built are not bound;
            // for example, with two listeners and four rows, the third and fourth rows get no
            // click handler.
            val listenerSize = mListenerList?.size ?: 0
            for (index in it.indices) {
                val item = LayoutInflater.from(context).inflate(R.layout.actionsheet_item_new, null)
                val tvContent = item.findViewById<TextView>(R.id.tvItem)
                val ivIcon = item.findViewById<ImageView>(R.id.ivIcon)
                val ivSelect = item.findViewById<ImageView>(R.id.ivSelected)
                item.tag = it[index]
                tvContent.text = it[index].title
                // With no current sheet the check mark keeps its layout-defined visibility;
                // otherwise only rows whose value equals the current sheet's value show it.
                currentSheet?.run {
                    ivSelect.visibility = if (this.value == it[index].value) View.VISIBLE else View.INVISIBLE
                }
                // Any positive iconId shows the same radio-mark image; the id itself only switches
                // the icon on.
                if (it[index].iconId > 0) {
                    ivIcon.visibility = View.VISIBLE
                    ivIcon.setImageResource(R.mipmap.icon_radio_mrak_parts)
                } else {
                    ivIcon.visibility = View.GONE
                }
                // A null flag binds no click handler to any row.
                mIsUseOneListener?.let { listener ->
                    if (listener) {
                        // Shared mode: every row calls the first listener, looked up at click
                        // time, so that listener may be set after the view is built.
                        item.setOnClickListener { v ->
                            mListenerList?.run {
                                this[0]?.onItemClickListener(v, it[index])
                            }
                        }
                    } else if (mListenerList != null && listenerSize > index) {
                        item.setOnClickListener { v ->
                            mListenerList?.run {
                                this[index]?.onItemClickListener(v, it[index])
                            }
                        }
                    }
                }
                llSheetsContainer.addView(item)
            }

            // More than five rows, for example six, fix the scroll area at the dp_450 height; five
            // or fewer keep the layout's own height.
            if (it.size > 5) {
                scrollView.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.dp_450)
            }
        }
        tvTitle?.text = mTitle
        // TextUtils.isEmpty treats null like an empty string, so a missing title hides the whole
        // title bar.
        llTitle?.visibility = if (TextUtils.isEmpty(mTitle)) View.GONE else View.VISIBLE
    }

    fun setBottomListener(listener: View.OnClickListener) {
        mBottomClickListener = listener
    }

    fun setItemListener(listener: OnItemClickListener) {
        // Creates the list on the first call; each call appends, so the call order decides which
        // row each listener serves.
        mListenerList = mListenerList ?: mutableListOf()
        mListenerList?.add(listener)
    }

    /**
     * 底部菜单项监听
     */
    interface OnItemClickListener {

        /**
         * 子类实现：点击事件
         */
        fun onItemClickListener(view: View, sheet: ActionSheetEntity)
    }

    class Builder() {

        var title: String = ""
            private set

        var bottomTitle: String = ""
            private set

        var currentSheet: ActionSheetEntity? = null
            private set

        var sheetContent: ArrayList<ActionSheetEntity> = arrayListOf()
            private set

        var isUseOneListener: Boolean = false
            private set

        /**
         * Every field goes into the arguments Bundle, so a dialog recreated by the fragment
         * manager shows the same content.
         */
        fun build(): NewActionSheetDialog =
                NewActionSheetDialog().apply {
                    arguments = Bundle().apply {
                        putString(EXTRA_TITLE, title)
                        putParcelable(EXTRA_CUR_SHEET, this@Builder.currentSheet)
                        putString(EXTRA_BOTTOM_CONTENT, bottomTitle)
                        putBoolean(EXTRA_IS_USE_SAME_LISTENER, isUseOneListener)
                        putParcelableArrayList(EXTRA_CONTENT, sheetContent)
                    }
                }


        fun setTitle(title: String): Builder {
            return this.also {
                it.title = title
            }
        }

        fun setBottomTitle(bottomTitle: String): Builder {
            return this.also {
                it.bottomTitle = bottomTitle
            }
        }

        fun setCurrentSheet(currentSheet: ActionSheetEntity?): Builder =
                this.also { it.currentSheet = currentSheet }

        fun setSheetContent(sheetContent: ArrayList<ActionSheetEntity>): Builder =
                this.also { it.sheetContent = sheetContent }

        fun setIsUseOneListener(isUseOneListener: Boolean): Builder =
                this.also { it.isUseOneListener = isUseOneListener }

    }

    /**
     * Argument keys shared by Builder.build() and onCreate.
     */
    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_BOTTOM_CONTENT = "extra_bottom_title"
        const val EXTRA_CUR_SHEET = "extra_cur_sheet"
        const val EXTRA_CONTENT = "extra_content"
        const val EXTRA_IS_USE_SAME_LISTENER = "extra_is_use_same_listener"
    }
}
