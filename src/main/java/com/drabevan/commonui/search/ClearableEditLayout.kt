/*
 * Builds a search bar from an inflated layout holding a single-line ClearEditText, a cancel
 * TextView and a divider view. Each edit reaches the textChanged callback with isFinish false,
 * while the search or send action or Enter passes the text with isFinish true and hides the
 * keyboard. Focus decides whether the cancel button and divider show. The isCancel flag and the
 * cancel callback track dismissal: tapping cancel sets them true, and regaining focus sets them
 * false.
 */
package com.drabevan.commonui.search

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import com.drabevan.commonui.R
import com.drabevan.commonui.edittext.ClearEditText
import com.drabevan.commonui.layout.RxFrameLayout
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.withAlpha

class ClearableEditLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RxFrameLayout(context, attrs, defStyleAttr) {

    /**
     * The views are nullable because of the safe casts, and every use goes through ?. so a missing
     * view is simply skipped.
     */
    private var edit_search: ClearEditText? = null
    private var tv_cancel: TextView? = null
    private var v_line: View? = null
    /**
     * Both the text watcher and the editor action listener call this; isFinish tells live typing
     * (false) apart from a submitted search (true).
     */
    private var textChanged: ((text: CharSequence?, isFinish: Boolean) -> Unit)? = null
    private var focusChanged: ((focus: Boolean) -> Unit)? = null
    /**
     * Defaults to a no-op so it can be invoked without a null check.
     */
    private var isCancelBlock: ((isCancel: Boolean) -> Unit) = {}
    /**
     * Public and writable from outside; tapping cancel sets it true, and gaining focus sets it
     * false.
     */
    var isCancel = false

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing this as root attaches the inflated children directly to this layout.
        val contentView = View.inflate(context, R.layout.base_clearable_edit_layout, this)
        tv_cancel = contentView.findViewById<View>(R.id.tv_cancel) as? TextView
        v_line = contentView.findViewById(R.id.v_line)
        edit_search = contentView.findViewById<View>(R.id.edit_search) as? ClearEditText
        // Together with singleLine, this gives the keyboard a search key instead of a newline,
        // which feeds the editor action listener below.
        edit_search?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        edit_search?.singleLine = true
        edit_search?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
                // The finish callback fires only for the search or send action or an Enter key event.
                // Returning true consumes the event, so the default action does not run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    textChanged?.invoke(textView.text, true)
                    edit_search?.hideSoftInput()
                    return true
                }
                return false
            }
        })
        edit_search?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Also fires for the setText("") done by the cancel button, so listeners then get
                // empty text with isFinish false.
                textChanged?.invoke(s, false)
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

        })
        edit_search?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, focus: Boolean) {
                // Hidden only when focus is lost with blank text; losing focus with "abc" typed
                // keeps the button and divider visible.
                tv_cancel?.visibility = if (!focus && edit_search?.text.isNullOrBlank()) View.GONE else View.VISIBLE
                v_line?.visibility = if (!focus && edit_search?.text.isNullOrBlank()) View.GONE else View.VISIBLE
                if (focus && !edit_search?.text.isNullOrBlank()) {
                    // Puts the cursor after existing text; the condition above guarantees the text
                    // is non-blank here.
                    edit_search?.setSelection(edit_search!!.text!!.length)
                }
                if (focus) {
                    isCancel = false
                    isCancelBlock.invoke(false)
                }
                focusChanged?.invoke(focus)
            }
        }
        // The flag and callback are set before setText(""), so the text callback already sees
        // isCancel true; clearFocus then fires onFocusChange, and the explicit hides cover a field
        // that had no focus.
        tv_cancel?.onClick {
            isCancel = true
            isCancelBlock.invoke(true)
            edit_search?.setText("")
            edit_search?.clearFocus()
            edit_search?.hideSoftInput()
            v_line?.isVisible = false
            tv_cancel?.isVisible = false
        }
    }

    fun requestFocusAndShowInput() {
        edit_search?.apply {
            requestFocus()
            showSoftInput()
        }
    }

    fun setFocusListener(focusChanged: (focus: Boolean) -> Unit) {
        this.focusChanged = focusChanged
    }

    fun setCancelListener(cancelBlock: (isCancel: Boolean) -> Unit){
        this.isCancelBlock = cancelBlock
    }

    fun setTextColor(color: Int) {
        edit_search?.setTextColor(color)
        // The hint uses the same color with a lower alpha.
        edit_search?.setHintTextColor(color.withAlpha(204))
        tv_cancel?.setTextColor(color)
    }

    /**
     * Replaces the cancel color set by setTextColor; calling setTextColor again afterwards
     * overrides it.
     */
    fun setCancelHighlight() {
        v_line?.setBackgroundColor(Color.parseColor("#33000000"))
        tv_cancel?.setTextColor(Color.parseColor("#FF4660FF"))
    }

    fun getCancelBtn() = tv_cancel

    fun getEditText() = edit_search

    fun setEditFinishListener(textChanged: ((text: CharSequence?, isFinish: Boolean) -> Unit)) {
        this.textChanged = textChanged
    }

    fun outsideTouchHideInput(event: MotionEvent): Boolean {
        // Returns true when the edit field was not found.
        return edit_search?.outsideTouchHideInput(event) ?: true
    }
}
