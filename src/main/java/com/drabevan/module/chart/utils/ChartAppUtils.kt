/*
 * Groups Android helpers for the chart module: resource lookup by id or by name, dp/sp/px
 * conversion, centered toasts, MD5 hex digests, version comparison and a foreground check. Lookups
 * by name resolve the name with getIdentifier in the context's own package, then pass the id on to
 * the id-based overloads. The only shared state is mToast, which is held in this object and read
 * or written only through its getter and setter.
 */
package com.drabevan.module.chart.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest

object ChartAppUtils {

    /**
     * Held for the life of the process; makeText does not use it.
     */
    private var mToast: Toast? = null

    @JvmStatic
    fun compareVersion(oldVersion: String, newVersion: String): Int {
        val arr1 = oldVersion.split(".")
        val arr2 = newVersion.split(".")
        val maxLength = maxOf(arr1.size, arr2.size)

        return try {
            for (i in 0 until maxLength) {
                val v1 = if (i < arr1.size) arr1[i].toInt() else 0
                val v2 = if (i < arr2.size) arr2[i].toInt() else 0
                if (v1 < v2) return -1
                if (v1 > v2) return 1
            }
            0
        } catch (t: Throwable) {
            0
        }
    }

    /** Reads the current process name from /proc/<pid>/cmdline. */
    private fun getCurrentProcessNameByFile(): String {
        return try {
            val file = File("/proc/" + android.os.Process.myPid() + "/cmdline")
            val bytes = file.readBytes()
            // The arguments in cmdline are separated by zero bytes, so the bytes before the first
            // zero are the process name.
            var end = file.readBytes().indexOfFirst { it.toInt() == 0 }
            if (end < 0) {
                end = 0
            }
            String(bytes.copyOfRange(0, end), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * getIdentifier returns 0 when no id with that name exists in the package, so a misspelled
     * name never matches a real view.
     */
    fun <T : View> findViewByName(context: Context?, view: View?, viewName: String): T? {
        context ?: return null
        val rId = getResources(context).getIdentifier(viewName, "id", context.packageName)
        return view?.findViewById(rId)
    }

    fun getColor(context: Context?, color: Int): Int {
        // Because of the !!, a null context throws NullPointerException instead of returning a
        // value.
        return context?.resources?.getColor(color)!!
    }

    fun getString(context: Context?, string: Int): String {
        return context?.resources?.getString(string)!!
    }

    @JvmOverloads
    fun makeText(context: Context?, text: String?, duration: Int = 0) {
        context ?: return
        if (TextUtils.isEmpty(text)) return
        showToastTextCenter(context, text, duration)
    }

    private fun showToastTextCenter(context: Context, text: String?, duration: Int) {
        // Uses the application context so the toast does not hold on to a short-lived Activity.
        val toast = Toast.makeText(context.applicationContext, text, duration)
        // Only up to API 29 does this look up the framework's own "message" TextView in the
        // toast's default view and center it. On later versions the toast is shown as the system
        // builds it.
        if (Build.VERSION.SDK_INT <= 29) {
            val textView = toast.view?.findViewById<TextView>(
                Resources.getSystem().getIdentifier("message", "id", "android")
            )
            textView?.gravity = Gravity.CENTER
        }
        toast.show()
    }

    fun getScreenWidth(context: Context): Int {
        return getResources(context).getDisplayMetrics().widthPixels
    }

    fun getScreenHeidth(context: Context): Int {
        return getResources(context).getDisplayMetrics().heightPixels
    }

    fun getResources(context: Context): Resources {
        return context.resources
    }

    fun getStringArray(context: Context, id: Int): Array<String> {
        return context.resources.getStringArray(id)
    }

    fun getMD5(key: String?): String {
        var hString = ""
        if (key != null) {
            try {
                val md = MessageDigest.getInstance("MD5")
                // The UTF-8 encoding fixes the input bytes, so the same key gives the same digest
                // on any device default charset.
                val hash = md.digest(key.toByteArray(Charset.forName("UTF-8")))
                // 把字節轉化為字節序列HEX
                hString = bytesToHex(hash)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return hString
    }

    fun bytesToHex(bytes: ByteArray): String {
        val builder = StringBuffer()
        for (i in bytes.indices) {
            // Kotlin bytes are signed. Adding 256 maps -1 to 255, so it prints as "ff" and not
            // "-1".
            var num = bytes[i].toInt()
            if (num < 0) {
                num += 256
            }
            // Pads single hex digits so each byte takes exactly two characters, e.g. 10 gives
            // "0a". uppercase then turns that into "0A".
            if (num < 16) {
                builder.append("0")
            }
            builder.append(num.toString(16))
        }
        return builder.toString().uppercase()
    }

    fun inflate(context: Context, detailScreen: Int): View {
        return View.inflate(context, detailScreen, null)
    }

    fun removeChild(view: View) {
        val parentViewGroup = view.parent
        // A view can have only one parent, so detaching it here lets it be added to another
        // ViewGroup.
        if (parentViewGroup != null && parentViewGroup is ViewGroup) {
            parentViewGroup.removeView(view)
        }
    }

    fun <T : View> findViewByName(context: Context, activity: Activity, viewName: String): T? {
        return activity.findViewById(getResources(context).getIdentifier(viewName, "id", context.packageName))
    }

    /** 得到自定義的顏色  */
    fun getColor(context: Context, colorName: String): Int {
        return getColor(
            context,
            getResources(context).getIdentifier(colorName, "color", context.packageName)
        )
    }

    /** 得到自定義的尺寸  */
    fun getDimens(context: Context, dimenName: String): Float {
        return getResources(context).getDimension(
            getResources(context).getIdentifier(dimenName, "dimen", context.packageName)
        )
    }

    fun getString(context: Context, resId: Int, vararg string: String): String {
        return getResources(context).getString(resId, *string)
    }

    fun getString(context: Context, strName: String): String {
        // Resolves the name to an id and formats it with no arguments.
        return getString(
            context,
            getResources(context).getIdentifier(strName, "string", context.packageName),
            *arrayOf<String>()
        )
    }

    @JvmStatic
    fun isAppForeground(context: Context): Boolean {
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processInfoList = am.runningAppProcesses

            if (processInfoList.isNullOrEmpty()) return false
            for (info in processInfoList) {
                // True only when a running process has the app's own package name as its process
                // name and is at foreground importance. Any exception yields false.
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && TextUtils.equals(info.processName, context.packageName)) {
                    return true
                }
            }
            return false
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
    }

    fun encodeToMD5(string: String): String {
        // If the digest fails, the empty array makes the result an empty string.
        var hash = ByteArray(0)
        try {
            val md5 = MessageDigest.getInstance("MD5")
            hash = md5.digest(string.toByteArray(Charset.forName("UTF-8")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val hex = StringBuilder(hash.size * 2)
        for (b in hash) {
            // Masking with 0xFF gives the unsigned value 0..255. Unlike getMD5, the hex output
            // stays lowercase.
            val value = b.toInt() and 0xFF
            if (value < 0x10) hex.append("0")
            hex.append(Integer.toHexString(value))
        }
        return hex.toString()
    }

    fun sp2px(context: Context, spValue: Float): Int {
        val fontScale = getResources(context).getDisplayMetrics().scaledDensity
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 10sp at
        // scaledDensity 1.5 gives 15.5, which becomes 15.
        return (spValue * fontScale + 0.5f).toInt()
    }

    fun px2sp(context: Context, pxValue: Float): Int {
        val fontScale = getResources(context).getDisplayMetrics().scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = getResources(context).getDisplayMetrics().density
        // With density 1.5, 15dp gives 22.5 + 0.5 = 23.0, so 23 px.
        return (dipValue * scale + 0.5f).toInt()
    }

    fun pix2dip(context: Context, pxValue: Int): Int {
        val scale = getResources(context).getDisplayMetrics().density
        return (pxValue / scale + 0.5f).toInt()
    }

    fun getDimens(context: Context, resId: Int): Int {
        // The pixel size is truncated, not rounded, e.g. 10.9 becomes 10.
        return getResources(context).getDimension(resId).toInt()
    }

    fun isEmpty(obj: Any?): Boolean {
        // Only null counts as empty here. An empty string or collection returns false.
        return obj == null
    }

    fun getDrawablebyResource(context: Context, rID: Int): Drawable {
        return getResources(context).getDrawable(rID)
    }

    fun setViewHintSize(context: Context,  textSize: Int,  v: TextView,  stringId: Int ) {
        val ss = SpannableString(context.resources.getString(stringId))
        // The true flag reads textSize as dp. The span covers the whole hint, so the hint size is
        // set apart from the text size.
        val ass = AbsoluteSizeSpan(textSize, true)
        ss.setSpan(ass, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        v.hint = SpannedString(ss)
    }

    fun findLayout(context: Context, layoutName: String): Int {
        // Returns 0 when no layout with that name exists.
        return getResources(context).getIdentifier(layoutName, "layout", context.packageName)
    }

    fun getMToast(): Toast? {
        return mToast
    }

    fun setMToast(toast: Toast?) {
        this.mToast = toast
    }

}
