/*
 * Operations a callback can invoke on the hosting web page, including access to its Activity,
 * which may be null.
 */
package com.drabevan.module.web.callback

import android.app.Activity

interface IWebFragmentBridge {

    fun updateTitle(title: String)

    fun getActivity(): Activity?

    fun execJs(js: String, callback: String? = null)

    fun closePage()

    fun setDarkMode(isDarkMode : Boolean)

    fun setTitleBarVisible(v : Boolean)
}
