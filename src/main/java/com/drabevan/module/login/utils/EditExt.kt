/*
 * Holds account and password input as LiveData and derives validity from each through
 * Transformations.map. The account check uses isAccountValidate with its default no-op tips, and
 * the password check uses isPasswordValidate. createTextChange turns an EditText's edits into a
 * new LiveData of its text and can keep spaces out. Each call attaches another watcher to the
 * view.
 */
package com.drabevan.module.login.utils

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

class EditExt {
    var accountLiveData = MutableLiveData<Pair<Int, String?>>()
    var passwordLiveData = MutableLiveData<String?>()

    var isAccountValidateLiveData =
        Transformations.map(accountLiveData) {
            isAccountValidate(it.first, it.second)
        }

    var isPasswordValidateLiveData =
        Transformations.map(passwordLiveData) {
            isPasswordValidate(it)
        }

    fun createTextChange(
        editText: EditText,
        noSpace: Boolean = true
    ): LiveData<String> {

        val returnData: MutableLiveData<String> = MutableLiveData()
        var tempStr = ""

        if (noSpace) {
            // Assigning filters replaces any filters already set. This filter only catches a
            // single typed space, so pasted spaces are removed in onTextChanged instead.
            editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                if (source == " ") "" else null
            })
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(content: CharSequence, i: Int, i1: Int, i2: Int) {
                if (noSpace) {
                    tempStr = content.toString().replace(" ", "")
                    if (content.toString() != tempStr) {
                        // i + i2 marks the end of the inserted text, and its space-free length
                        // keeps the cursor after it; for example, pasting " c" into "ab" gives "ab
                        // c", and cursor 4 becomes 3.
                        val cursor = content.subSequence(0, i + i2).toString().replace(" ", "").length
                        // setText re-enters this watcher, but the nested call finds no spaces and
                        // takes the else branch, so it stops there.
                        editText.setText(tempStr)
                        editText.setSelection(cursor)
                        returnData.value = tempStr
                    } else {
                        returnData.value = tempStr
                    }
                } else {
                    returnData.value = content.toString()
                }
            }

            override fun afterTextChanged(content: Editable) {

            }
        })
        return returnData
    }
}
