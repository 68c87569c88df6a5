/*
 * Takes over React Native's "AndroidTextInput" manager, since canOverrideExistingModule allows it
 * to replace the stock one. Each text input therefore gets a custom cursor drawable: the normal
 * ReactEditText is built first, then TextView's private cursor resource field is set through
 * reflection.
 */
package com.drabevan.arn.pkgs.ahtextinput

import com.drabevan.arn.R

import android.annotation.SuppressLint
import android.util.Log
import android.widget.TextView

import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.views.textinput.ReactEditText
import com.facebook.react.views.textinput.ReactTextInputManager

@ReactModule(name = "AndroidTextInput", canOverrideExistingModule = true)
class CursoredTextInputManager : ReactTextInputManager() {

    @SuppressLint("SoonBlockedPrivateApi")
    override fun createViewInstance(context: ThemedReactContext): ReactEditText {
        val res = super.createViewInstance(context)
        try {
            // Swap the cursor drawable through TextView's private field
            val method = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            // The field is private, so access must be turned on before set works.
            method.isAccessible = true
            method.set(res, R.drawable.android_text_cursor_drawable)
        } catch (e: Exception) {
            // If the field is missing or access is blocked, the error is logged and the input
            // keeps its default cursor.
            Log.e("ReactNative", "反射调用---fail")
            e.printStackTrace()
        }
        return res
    }
}
