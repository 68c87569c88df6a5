/*
 * Shows a bottom-anchored list dialog with one clickable row per ActionSheetEntity, an optional
 * title row and an optional bottom button. Builder packs the title, bottom text, entries and
 * shared-listener flag into the fragment arguments, and onCreate reads them back into the
 * m-fields. onViewCreated then runs initView, which inflates the rows and attaches the listeners
 * collected by setItemListener and setBottomListener. Listeners are read only when the view is
 * built, so they must be set before the dialog is shown. onDestroyView drops them, so a recreated
 * view gets rows without item handlers unless listeners are set again.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.drabevan.commonui.R

/**
 * @desc   : 底部列表弹窗
 */
class ActionSheetsDialog : BaseDialogFragment() {

    /**
     * Resolved from the current view on each access, so it must not be read before the view
     * exists; the cast throws if the layout lacks this id.
     */
    private val llSheetsContainer: LinearLayout get() = view?.findViewById<View>(R.id.ll_bottomsheet) as LinearLayout
    private val tvActionSheetsBottom: AppCompatButton get() = view?.findViewById<View>(R.id.tv_sheets_bottom) as AppCompatButton

    private var mBottomClickListener: View.OnClickListener? = null
    /**
     * Listeners in the order setItemListener added them. Row i uses index i, unless
     * mIsUseOneListener is true, in which case every row uses index 0.
     */
    internal var mListenerList: MutableList<OnItemClickListener>? = null

    private var tvTitle: TextView? = null
    private var llTitle: FrameLayout? = null

    /**
     * onCreate may replace this default with null from getString; initView hides the title row for
     * both null and empty.
     */
    var mTitle: String? = ""
    var mBottomStr: String = ""
    var mSheetContentList: List<ActionSheetEntity>? = arrayListOf()

    var mIsUseOneListener: Boolean? = false

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_BOTTOM_CONTENT = "extra_bottom_title"
        const val EXTRA_CONTENT = "extra_content"
        const val EXTRA_IS_USE_SAME_LISTENER = "extra_is_use_same_listener"
    }

    /**
     * Holds the settings only until build; the getters let callers read them back before building.
     */
    class Builder {
        private var titleText: String = ""
        private var bottomTitleText: String = ""
        private var sheetContentList = ArrayList<ActionSheetEntity>()
        private var useOneListener: Boolean = false

        fun setTitle(title: String): Builder {
            this.titleText = title
            return this
        }

        fun getTitle(): String  = this.titleText

        fun setBottomTitle(bottomTitle: String): Builder {
            this.bottomTitleText = bottomTitle
            return this
        }

        fun getBottomTitle(): String  = this.bottomTitleText

        /**
         * Keeps the caller's list reference, so later changes to that list before build are
         * included.
         */
        fun setSheetContent(sheetContentList: ArrayList<ActionSheetEntity>): Builder {
            this.sheetContentList = sheetContentList
            return this
        }

        fun getSheetContent(): ArrayList<ActionSheetEntity>  = this.sheetContentList

        fun setIsUseOneListener(useOneListener: Boolean) : Builder {
            this.useOneListener = useOneListener
            return this
        }

        fun isUseOneListener(): Boolean  = this.useOneListener

        /**
         * Only the fields in the Bundle reach the dialog, so entries must be Parcelable. Listeners
         * are not included and must be attached to the returned instance.
         */
        fun build(): ActionSheetsDialog {
            val dialog = ActionSheetsDialog()
            val args = Bundle().apply {
                putString(EXTRA_TITLE, this@Builder.titleText)
                putString(EXTRA_BOTTOM_CONTENT, this@Builder.bottomTitleText)
                putBoolean(EXTRA_IS_USE_SAME_LISTENER, this@Builder.useOneListener)
                putParcelableArrayList(EXTRA_CONTENT, this@Builder.sheetContentList)
            }
            dialog.arguments = args
            return dialog
        }
    }

    override fun getResLayout(): Int {
        return R.layout.dialog_sheets
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mTitle = it.getString(EXTRA_TITLE)
            // The "" default keeps mBottomStr non-null when the key is missing, which hides the
            // bottom button.
            mBottomStr = it.getString(EXTRA_BOTTOM_CONTENT, "")
            // Null when the key is missing; initView then adds no rows.
            mSheetContentList = it.getParcelableArrayList(EXTRA_CONTENT)
            mIsUseOneListener = it.getBoolean(EXTRA_IS_USE_SAME_LISTENER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the sheet style when a context exists; otherwise falls back to the default dialog.
        val dialog = context?.let { Dialog(it, R.style.ActionSheetDialogStyle) }
        return if (dialog != null) dialog else super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mListenerList?.clear()
        mListenerList = null
        mBottomClickListener = null
    }

    private fun initView() {
        tvTitle = view?.findViewById(R.id.tv_sheets_title)
        llTitle = view?.findViewById(R.id.ll_sheets_title)

        // Clears old rows so a rebuilt view does not show duplicates.
        llSheetsContainer.removeAllViews()
        mSheetContentList?.let { dataList ->
            val itemSize = dataList.size
            // Counted once per build; listeners added after this point are not wired to rows.
            val listenerSize = mListenerList?.size ?: 0
            for (i in dataList.indices) {
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_action_sheets, null)
                val viewSpace = itemView.findViewById<View>(R.id.view_space)
                // Hides the divider under the last row only; with 3 entries, rows 0 and 1 show it
                // and row 2 does not.
                viewSpace.visibility = if (i == itemSize - 1) View.GONE else View.VISIBLE
                val tvItem = itemView.findViewById<TextView>(R.id.tv_item_sheets)
                // The row carries its entity as its tag.
                itemView.tag = dataList[i]
                tvItem.text = dataList[i].title

                // 共用一个listener时都交给第一个，否则按下标取对应的listener
                mIsUseOneListener?.let { isUse ->
                    if (isUse) {
                        itemView.setOnClickListener {
                            mListenerList?.get(0)?.onItemClickListener(it, dataList[i])
                        }
                    } else {
                        // return@let only skips the listener wiring, and the row is still added.
                        // With 2 listeners and 3 entries, the third row gets no click handler.
                        mListenerList ?: return@let
                        if (listenerSize <= i) return@let
                        itemView.setOnClickListener {
                            mListenerList?.get(i)?.onItemClickListener(it, dataList[i])
                        }
                    }
                }
                llSheetsContainer.addView(itemView)
            }
        }
        tvTitle?.text = mTitle
        llTitle?.visibility = if (TextUtils.isEmpty(mTitle)) View.GONE else View.VISIBLE

        tvActionSheetsBottom.text = mBottomStr
        tvActionSheetsBottom.visibility = if (TextUtils.isEmpty(mBottomStr)) View.GONE else View.VISIBLE
        // Without a custom listener, tapping the bottom button just dismisses the dialog.
        tvActionSheetsBottom.setOnClickListener(mBottomClickListener
            ?: View.OnClickListener { dismissAllowingStateLoss() })
    }

    fun setBottomListener(listener: View.OnClickListener) {
        mBottomClickListener = listener
    }

    fun setItemListener(listener: OnItemClickListener) {
        // Appends rather than replaces, so each call claims the next row index.
        mListenerList = (mListenerList ?: arrayListOf()).apply { add(listener) }
    }

    interface OnItemClickListener {
        fun onItemClickListener(view: View, entity: ActionSheetEntity)
    }
}
