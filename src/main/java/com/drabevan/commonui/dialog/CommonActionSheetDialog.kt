/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists selectable items as
 * inflated rows and marks the row whose value matches the current item. The Builder packs the
 * title, bottom text, current item, item list and one-listener flag into the fragment arguments,
 * and onCreate reads them back into fields. onViewCreated then calls initView, which builds the
 * rows from those fields. Item listeners are not part of the arguments: they live in a list on the
 * instance, filled by setItemListener, and onDestroyView empties it.
 */
package com.drabevan.commonui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.drabevan.commonui.R

import java.util.ArrayList

class CommonActionSheetDialog : BaseDialogFragment() {

    companion object {
        const val EXTRA_BOTTOM_CONTENT = "extra_bottom_title"
        const val EXTRA_CONTENT = "extra_content"
        const val EXTRA_CUR_SHEET = "extra_cur_sheet"
        const val EXTRA_IS_USE_SAME_LISTENER = "extra_is_use_same_listener"
        const val EXTRA_TITLE = "extra_title"
    }

    private var currentSheet: ActionSheetEntity? = null
    private var llTitle: FrameLayout? = null
    private var mBottomClickListener: View.OnClickListener? = null
    private var mListenerList: MutableList<OnItemClickListener>? = null
    /**
     * Resolved from the current view on each access. Reading it before the view exists casts null and
     * throws, so it is only used from onViewCreated onward.
     */
    private val llSheetsContainer: LinearLayout
        get() = view?.findViewById(R.id.llSheetsContainer) as LinearLayout
    var mSheetContentList : MutableList<ActionSheetEntity>? = ArrayList()
    var mIsUseOneListener : Boolean? = false
    var mTitle: String? = ""
    var mBottomStr : String = ""
    private var tvTitle: TextView? = null

    private fun initView(){
        tvTitle = view?.findViewById(R.id.tvTitle)
        llTitle = view?.findViewById(R.id.llTitle)
        llSheetsContainer.removeAllViews()
        val sheetSize = mSheetContentList?.size
        // With no listener list, counts is 0, so in per-item mode no row gets a click handler.
        val counts = mListenerList?.size ?: 0
        mSheetContentList?.let {
            it.forEachIndexed { index, _ ->
                val view = LayoutInflater.from(context).inflate(R.layout.layout_action_sheet_content, null)
                val tvTitle = view.findViewById<View>(R.id.tvContent) as TextView
                val tvHint = view.findViewById<View>(R.id.tvContentHint) as TextView
                val ivSelect = view.findViewById<View>(R.id.ivSelect) as ImageView
                // The row's tag holds its entity, so code that only has the clicked view can still
                // reach the item.
                view.tag = it[index]
                tvTitle.text = it[index].title
                // A null or empty hint leaves the hint view at its layout visibility; only a
                // non-empty hint is made visible and filled.
                val hintContent = it[index].hint.takeIf { s ->
                    !s.isNullOrEmpty()
                }
                hintContent?.let { hint ->
                    tvHint.visibility = View.VISIBLE
                    tvHint.text = hint
                }
                // With no current item, the mark keeps its layout visibility; otherwise a row
                // shows it only when its value equals the current one. For example, if the current
                // value equals row 1's value, only row 1 shows the mark.
                currentSheet?.let { curSheet -> 
                    ivSelect.visibility = if (curSheet.value == it[index].value) View.VISIBLE else View.INVISIBLE
                }
                // Either the first listener serves every item, or each item uses the listener at its own index
                if (mIsUseOneListener == true) {
                    view.setOnClickListener { item ->
                        mListenerList?.get(0)?.onItemClickListener(item, it[index])
                    }
                } else if (mIsUseOneListener == false) {
                    // Listeners pair with rows by index. For example, with three items and two
                    // listeners, rows 0 and 1 get handlers and row 2 gets none.
                    if (mListenerList != null && counts > index) {
                        view.setOnClickListener { item ->
                            mListenerList?.get(index)?.onItemClickListener(item, it[index])
                        }
                    }
                }
                llSheetsContainer.addView(view)
            }

        }
        tvTitle?.text = mTitle 
        // The title bar is hidden when the title is null or empty.
        llTitle?.visibility = if (mTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getResLayout(): Int {
        return R.layout.dialog_action_sheet
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString can return null, so the title stays nullable, while the bottom text is
            // turned into an empty string instead.
            mTitle = it.getString(EXTRA_TITLE)
            mBottomStr = it.getString(EXTRA_BOTTOM_CONTENT).orEmpty()
            currentSheet = it.getParcelable(EXTRA_CUR_SHEET)
            mSheetContentList = it.getParcelableArrayList(EXTRA_CONTENT)
            // getBoolean returns false when the key is absent, which selects per-item listeners.
            mIsUseOneListener = it.getBoolean(EXTRA_IS_USE_SAME_LISTENER)
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When there is no context, the base class builds the dialog and the window animation is
        // not applied.
        val dialog = context?.let {
            Dialog(it, R.style.commonDialog)
        }
        dialog?.window?.setWindowAnimations(R.style.BottomSheetDialogStyle)
        return dialog ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any rows built by a later onViewCreated find no listener list and get no click handlers
        // until setItemListener is called again.
        mListenerList?.clear()
        mListenerList = null
        mBottomClickListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun setBottomListener(listener: View.OnClickListener) {
        mBottomClickListener = listener
    }

    fun setItemListener(listener: OnItemClickListener) {
        // The list is created on first use, and each call appends to it. Call order therefore
        // decides which row each listener serves in per-item mode.
        mListenerList = mListenerList ?: ArrayList()
        mListenerList?.add(listener)
    }

    interface OnItemClickListener {
        fun onItemClickListener(view: View, item: ActionSheetEntity)
    }

    class Builder {
        private var title: String = ""
        private var bottomTitle: String = ""
        private var currentSheet: ActionSheetEntity? = null
        private var listener: OnItemClickListener? = null
        private var isUseOneListener : Boolean = false
        private var sheetContent = ArrayList<ActionSheetEntity>()

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setCurrentSheet(currentSheet: ActionSheetEntity?): Builder {
            this.currentSheet = currentSheet
            return this
        }

        fun setBottomTitle(bottomTitle: String): Builder {
            this.bottomTitle = bottomTitle
            return this
        }

        fun setItemListener(listener: OnItemClickListener): Builder {
            this.listener = listener
            return this
        }

        fun setIsUseOneListener(isUseOneListener : Boolean) : Builder {
            this.isUseOneListener = isUseOneListener
            return this
        }

        /**
         * This also replaces the single listener, but it returns nothing, so it cannot be chained.
         */
        fun setListener(listener: OnItemClickListener?) {
            this.listener = listener
        }
        
        fun setSheetContent(sheetContent: ArrayList<ActionSheetEntity>): Builder {
            this.sheetContent = sheetContent
            return this
        }

        fun build(): CommonActionSheetDialog {
            val confirmDialog = CommonActionSheetDialog()
            val bundle = Bundle().apply {
                putString(EXTRA_TITLE, title)
                putParcelable(EXTRA_CUR_SHEET, currentSheet)
                putString(EXTRA_BOTTOM_CONTENT, bottomTitle)
                putBoolean(EXTRA_IS_USE_SAME_LISTENER, isUseOneListener)
                putParcelableArrayList(EXTRA_CONTENT, sheetContent)
            }
            confirmDialog.arguments = bundle
            // Only one listener is handed over. In per-item mode that covers row 0 alone, and any
            // other rows need further setItemListener calls on the dialog.
            listener?.let { confirmDialog.setItemListener(it) }
            return confirmDialog
        }

        fun getTitle() = title

        fun getCurrentSheet() : ActionSheetEntity?{
            return currentSheet
        }

        fun getBottomTitle() : String{
            return bottomTitle
        }

        fun getListener() = listener
        fun getSheetContent()= sheetContent
        fun isUseOneListener() : Boolean{
            return isUseOneListener
        }

    }
}
