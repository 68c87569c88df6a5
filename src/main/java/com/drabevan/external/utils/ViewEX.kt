/*
 * Adds click helpers to views and a typing filter to EditText, and the JvmName makes Java see them
 * as ViewEX methods. clickWithFilter keeps its delay and the last click time as view tags and runs
 * the block only when the gap since the previous click reaches the delay. clicks attaches a plain
 * listener.
 */
@file:JvmName("ViewEX")

package com.drabevan.external.utils

import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.EditText
import com.drabevan.external.R
import java.util.regex.Pattern

/*************此单击只能设置一个点击事件使用*************/

const val TIME = 500L
/**
 * 快速点击过滤器
 *
 * @param T
 * @param delay
 * @param block
 * @receiver
 */
fun <T : View> T.clickWithFilter(delay: Long = TIME, block: (T) -> Unit) {
    // The delay is stored on the view, so it replaces any earlier delay, and the new listener
    // replaces any earlier one.
    setTriggerDelay(this, delay)

    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            //v as T  这里可以直接强转
            if (isClickEnable(this@clickWithFilter)) {
                block(v as T)
            }
        }

    })
}

/**
 *
 * @param T
 * @param block:(T)->Unit  清晰结构
 * @receiver
 */
fun <T : View> T.clicks(block: (T) -> Unit) {
    setOnClickListener {
        block(it as T)
    }
}

private fun <T : View> getTriggerDelay(view: T): Long {
    return if (view.getTag(R.id.tag_2) != null) view.getTag(R.id.tag_2) as Long else TIME
}

private fun <T : View> getTriggerLastTime(view: T): Long {
    // When the tag is unset there was no earlier click, so the first click passes.
    return if (view.getTag(R.id.tag_3) != null) view.getTag(R.id.tag_3) as Long else -TIME
}

private fun <T : View> setTriggerDelay(view: T, delay: Long) {
    view.setTag(R.id.tag_2, delay)
}

private fun <T : View> setTriggerLastTime(view: T, time: Long) {
    view.setTag(R.id.tag_3, time)
}

private fun <T : View> isClickEnable(view: T): Boolean {
    var flag = false
    val currentClickTime = System.currentTimeMillis()
    if ((currentClickTime - getTriggerLastTime(view)) >= getTriggerDelay(view)) {
        flag = true
    }
    // The time is saved even for rejected clicks. With a 500 ms delay, taps at 0, 300 and 600 ms
    // run only the first, since each later gap is 300.
    setTriggerLastTime(view, currentClickTime)

    return flag
}

/**
 * Edit文本区字符过滤处理：输入内容与 pattern 不匹配时丢弃该输入
 *
 * @param pattern 过滤规则
 */
fun EditText.setEditTextInputFilter(pattern: Pattern = RegexUtil.mNamePattern) {
    val filters = arrayOfNulls<InputFilter>(1)
    filters[0] = object : InputFilter {
        override fun filter(source: CharSequence,
                            start: Int,
                            end: Int,
                            dest: Spanned,
                            dstart: Int,
                            dend: Int): CharSequence? {
            val matcher = pattern.matcher(source.toString())
            // find() accepts a match anywhere in the typed text. No match returns "" to drop the
            // text, while null keeps it. Only the new text is checked, not dest.
            return if (!matcher.find()) "" else null
        }
    }
    // Replaces every existing filter, such as a length limit, with this single one.
    this.filters = filters as Array<InputFilter>
}
