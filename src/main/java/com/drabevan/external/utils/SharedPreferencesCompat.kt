/*
 * Finishes SharedPreferences edits by invoking Editor.apply, which is found once by reflection. It
 * falls back to a blocking commit when the method was not found or invoking it threw one of the
 * caught reflection exceptions.
 */
package com.drabevan.external.utils

import android.content.SharedPreferences
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * SharedPreferences 提交兼容：优先反射调用 apply，失败时使用 commit
 *
 *
 */
internal object SharedPreferencesCompat {
    /**
     * Resolved once when the object initialises; it is null if getMethod threw
     * NoSuchMethodException.
     */
    private val sApplyMethod = findApplyMethod()

    /**
     * 反射查找apply的方法
     *
     * @return
     */
    private fun findApplyMethod(): Method? {
        try {
            val cls: Class<*> = SharedPreferences.Editor::class.java
            return cls.getMethod("apply")
        } catch (ignored: NoSuchMethodException) {
        }
        return null
    }

    /**
     * 如果找到则使用apply执行，否则使用commit
     *
     * @param editor
     */
    fun apply(editor: SharedPreferences.Editor) {
        try {
            if (sApplyMethod != null) {
                sApplyMethod.invoke(editor)
                return
            }
        } catch (ignored: IllegalArgumentException) {
        } catch (ignored: IllegalAccessException) {
        } catch (ignored: InvocationTargetException) {
        }
        editor.commit()
    }
}
