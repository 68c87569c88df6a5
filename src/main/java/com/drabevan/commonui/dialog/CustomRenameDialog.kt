/*
 * Shows a centered dialog for entering a new name, with a confirm button that works only while the
 * text is not blank. Confirm passes the dialog and the typed text to a callback, and cancel
 * dismisses. initView wires the text watcher, the Done key, both buttons, focus, the visible soft
 * keyboard and a 40-character limit.
 */
package com.drabevan.commonui.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.drabevan.commonui.R

import org.jetbrains.anko.sdk27.coroutines.onClick

class CustomRenameDialog(context: Context) : BaseDialog(context),TextView.OnEditorActionListener {

    private var listener:((BaseDialog,String)->Unit)? = null

    override fun dialogWidth(): Int = context.resources.getDimension(R.dimen.custom_rename_dialog_width).toInt()

    override fun getResLayout(): Int {
        return R.layout.dialog_rename
    }

    override fun gravity(): Int = Gravity.CENTER
    /**
     * Assigned in initView. Calling setMaxLength before initView runs throws, because the field is
     * still uninitialized.
     */
    lateinit var rename : EditText
    override fun initView(view: View) {
        rename = view.findViewById(R.id.ed_rename)
        rename.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val txt = s?.toString()
                // Whitespace-only text such as "  " counts as blank and disables confirm.
                setRightEnable(!txt.isNullOrBlank())
            }

        })
        rename.setOnEditorActionListener(this)
        tvRight.onClick {
            // Confirm does not dismiss the dialog itself. The callback receives the dialog so it
            // can close it.
            listener?.invoke(this@CustomRenameDialog,rename.text.toString())
        }
        tvLeft.onClick {
            dismiss()
        }
        rename.requestFocus()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        setMaxLength(40)
    }

    fun setMaxLength(len:Int){
        // This replaces every existing filter on the field with a single length filter.
        rename.filters = arrayOf(object : InputFilter.LengthFilter(len){}) 
    }


    fun setConfirmListener(block:(BaseDialog,String)->Unit){
        listener = block
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if(actionId == EditorInfo.IME_ACTION_DONE){
            // Done is consumed even when the text is blank, so the keyboard takes no default
            // action.
            if (!rename.text.isNullOrBlank()) tvRight.callOnClick()
            return true
        }
        return false
    }
}
