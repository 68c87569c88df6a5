/*
 * Companion-level helpers for app code: debouncing repeated clicks, turning cron-like strings of
 * the form "minute hour * * days" into localized time and weekday hints, formatting second counts,
 * resolving image resources by name, showing toasts with centered text, checking location
 * providers, starting activities and ordering maps by numeric value. The only shared state is
 * clickTime and clickPageHashCode, which are read and written only by isDoubleClick, and that
 * method is @Synchronized. The cron helpers build on each other: getAutomationWorkTimeHintString
 * splits each string and passes the parts to getDayHintStr and getStartTimeHintStr.
 */
package com.drabevan.external.utils

import com.drabevan.external.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.log.Logs
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 所有跟业务相关
 */
class CommonUtils {

    companion object {


        /**
         * Time of the last click that began a new debounce window; it is not moved forward by a
         * click that counts as a double click.
         */
        @Volatile
        private var clickTime: Long = 0
        private const val TIME_DURING_CLICK = 500L
        @Volatile
        private var clickPageHashCode: Int? = null

        /**
         * @method 判断是否为同一对象的重复点击
         */
        @Synchronized
        fun isDoubleClick(any: Any?): Boolean {
            // The first call records the target and returns false. After that, a repeat on the
            // same hash within 500 ms returns true. Example: clicks at 0, 300 and 600 ms give
            // false, true and false, because 600 is measured against 0, not 300. A different
            // target resets the time and returns false.
            if (any == null) return false

            val current = System.currentTimeMillis()
            if (clickPageHashCode == null) {
                clickPageHashCode = any.hashCode()
                clickTime = current
                return false
            }
            val isDoubleClick = if (clickPageHashCode == any.hashCode()) {
                val isDouble = current - clickTime <= TIME_DURING_CLICK
                if (!isDouble) clickTime = current
                isDouble
            } else {
                clickTime = current
                false
            }

            clickPageHashCode = any.hashCode()
            return isDoubleClick
        }

        /**
         * @method 获取最后一个"."之后的id部分
         */
        fun getCommonTriggerOrActionId(triggerOrActionId: String): String? {
            // "a.b.c" gives "c" and "abc" comes back unchanged; an empty input is returned as it
            // is, so the result is never actually null.
            return if (!TextUtils.isEmpty(triggerOrActionId)) triggerOrActionId.let {
                val lastIndex = it.lastIndexOf(".")
                if (lastIndex >= 0) it.substring(lastIndex + 1) else it
            } else triggerOrActionId

        }

        /**
         * @method 通过positionId 判断是家庭/房间
         */
        fun getPositionTypeById(positionId: String): String? {
            // Classifies only by prefix; an empty id or any other prefix gives "".
            if (TextUtils.isEmpty(positionId))
                return ""
            if (positionId.startsWith("real1")) {
                return "home"
            } else if (positionId.startsWith("real2")) {
                return "room"
            } else if (positionId.startsWith("BP")) {
                return "BP"
            } else return ""
        }

        /**
         * @method 获取cron表达式最后一个空格之后的星期部分
         */
        fun getCronWeekString(cron: String): String {
            // Takes everything after the last space: "0 8 * * 1,2" gives "1,2". The input must
            // contain a space, or substring(-1) throws.
            return cron.substring(cron.lastIndexOf(" ")).trim()
        }

        /**
         * @method 获取cron表达式第一个"*"之前的时间部分
         */
        fun getCronTimeString(cron: String): String {
            // Takes everything before the first "*": "0 8 * * 1,2" gives "0 8". The input must
            // contain "*", or substring(0, -1) throws.
            return cron.substring(0, cron.indexOf("*")).trim()
        }

        fun getStartTimeHintStr(startTime: String): String {
            // " *" allows any trailing spaces, so the "30 8 " slice cut before "*" still matches;
            // the first number is the minute and the second is the hour, so "30 8" gives "08:30".
            if (!startTime.matches(Regex("\\d+ \\d+ *"))) {
                return ""
            }
            val timerArr = startTime.split(" ")
            return String.format(Locale.CHINESE, "%02d:%02d", timerArr[1].toInt(), timerArr[0].toInt())
        }

        fun getAutomationWorkTimeHintString(context: Context, startTime: String, endTime: String): String? {
            val resources = context.resources
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) return ""
            // Accepts strings such as "30 8 * * 1,2,3,4,5". Example: start "30 8 * * 1,2,3,4,5"
            // and end "0 18 * * 1,2,3,4,5" give "(<workday text> 08:30-18:00)". Only the start's
            // day part is shown. If a string does not match, its part is left out, so two
            // non-matching strings give "()".
            val regex = Regex("\\d+ \\d+ \\* \\* (\\d,*)+")
            val sb = StringBuilder()
            sb.append("(")
            if (startTime.matches(regex)) {
                val endStr = startTime.substring(startTime.lastIndexOf(" "))
                val end = endStr.trim()
                val startStr = startTime.substring(0, startTime.indexOf("*"))
                sb.append(getDayHintStr(context, end))
                sb.append(" ")
                sb.append(getStartTimeHintStr(startStr))
                sb.append("-")
            }
            if (endTime.matches(regex)) {
                val endStr = endTime.substring(0, endTime.indexOf("*"))
                sb.append(getStartTimeHintStr(endStr))
            }
            sb.append(")")
            return sb.toString()
        }

        /**
         * 获取星期几展示数据
         */
        fun getDayHintStr(context: Context, originDay: String): String {
            if (TextUtils.isEmpty(originDay) || "?" == originDay) return ""
            var day: String

            val resources = context.resources

            val resIds = intArrayOf(
                R.string.automation_start_time_week7,
                R.string.automation_start_time_week1,
                R.string.automation_start_time_week2,
                R.string.automation_start_time_week3,
                R.string.automation_start_time_week4,
                R.string.automation_start_time_week5,
                R.string.automation_start_time_week6
            )
            val split = originDay.trim().split(",")


            // The whole string is checked against the exact patterns first, so "0,6" becomes the
            // weekend text instead of two day names; "7" and "8" have their own strings.
            day = when (originDay) {
                "6,0", "0,6" -> resources.getString(R.string.common_time_weekend)
                "1,2,3,4,5" -> context.getString(R.string.automation_start_time_workday)
                "1,2,3,4,5,6,0", "0,1,2,3,4,5,6" -> context.getString(R.string.automation_start_time_everyday)
                "7" -> context.getString(R.string.automation_start_time_benyueyici)

                "8" -> context.getString(R.string.automation_start_time_benyueqici)

                else -> {
                    val buffer = StringBuilder()
                    for (i in split.indices) {
                        // One part that is not all digits makes the whole result "".
                        if (!TextUtils.isDigitsOnly(split[i])) return ""

                        // The parsed day modulo 7 picks the name: 0 takes the first entry (week7),
                        // 1 to 6 take week1 to week6, and 7 wraps back to the first entry.
                        buffer.append(context.resources.getString(resIds[FormatUtils.formatInt(split[i]) % 7]))
                        if (i < split.size - 1) buffer.append(" ")
                    }
                    buffer.toString()
                }
            }
            return day
        }

        /**
         * 例子: 72:		  1 分 12 秒
         * 例子: 12:		  12 秒
         * 例子: 180:		  3 分
         */
        fun getFormatMinSec(context: Context, time: Int): String {
            var minsec = ""
            // Values under 60, zero and negatives included, are shown as seconds only.
            if (time < 60) minsec = "$time${context.getString(R.string.automation_detail_sec)}"
            else if (time % 60 == 0) minsec = "${time / 60}${context.getString(R.string.automation_detail_min)}"
            else minsec =
                "${time / 60}${context.getString(R.string.automation_detail_min)}${time % 60}${context.getString(R.string.automation_detail_sec)}"
            return minsec
        }


        /**
         * @method 获取12小时制的时间展示
         */
        fun getTimeHour12Str(context: Context, timeValue: String): String {
            if (TextUtils.isEmpty(timeValue)) return context.getString(R.string.common_no_set)

            val split = timeValue.split(" ")

            // The first field is the minute and the second is the hour, as in the cron strings; a
            // missing or non-numeric field becomes 0, so "30" gives 00:30.
            val hour = split.getOrNull(1)?.toIntOrNull() ?: 0
            val minute = split.getOrNull(0)?.toIntOrNull() ?: 0

            val resources = context.resources
            return DateUtil.formatHour12(resources, hour, minute)
        }


        fun getResource(
            context: Context?,
            name: String?
        ): Int {
            return if (context == null || TextUtils.isEmpty(name)) {
                0
            } else {
                // Looks the name up among mipmap resources first and falls back to drawable; 0
                // means neither type has it, or the context or name was missing.
                val imageResId = context.resources.getIdentifier(
                    name, "mipmap",
                    context.packageName
                )
                if (imageResId == 0) {
                    return context.resources.getIdentifier(
                        name, "drawable",
                        context.packageName
                    )
                }
                imageResId
            }
        }


        @Deprecated(
            message = "use AppUtils.makeText",
            replaceWith = ReplaceWith("AppUtils.makeText(getApp(), info)")
        )
        fun showInfoByToast(info: String?) {
            showInfoByToast(info, time = Toast.LENGTH_SHORT)
        }

        @Deprecated(
            message = "use AppUtils.makeText",
            replaceWith = ReplaceWith("AppUtils.makeText(getApp(), info, time)")
        )
        fun showInfoByToast(info: String?, time: Int) {
            if (TextUtils.isEmpty(info)) {
                Logs.e("info is empty not show toast")
                return
            }

            val toast = Toast.makeText(app, info, time)
            // The centering below is applied only up to API level Q.
            if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.Q){
                val identify = Resources.getSystem().getIdentifier("message", "id", "android")

                // The text is centered only when the toast's view contains a TextView with the
                // system "message" id; otherwise the toast is shown unchanged.
                if (identify != 0 || toast.view != null) {
                    // find the old textview
                    val messageTextView = toast.view?.findViewById<View>(identify)
                    if (messageTextView is TextView) {
                        // modify the property
                        messageTextView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    }
                }
            }
            toast.show()
        }

        fun adjustToastTextToCenter(toast: Toast?) {
            // A null toast is ignored; unlike showInfoByToast, this applies whatever the API
            // level.
            toast ?: return
            val identify = Resources.getSystem().getIdentifier("message", "id", "android")
            if (identify != 0 || toast.view != null) {
                // find the old textview
                val messageTextView = toast.view?.findViewById<View>(identify)
                if (messageTextView is TextView) {
                    // modify the property
                    messageTextView.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                }
            }
        }


        /**
         * 判断手机定位是否开启
         *
         * @return true表示开启
         */
        fun isGPSOpen(): Boolean {
            val appContext = AppManager.getInstance().getApplicationContext()
            // 获取当前环境的LocationManager
            val mLocationManager = appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // GPS定位或网络定位任一开启即表示定位开启
            var gps = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            var nwk = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            return gps || nwk
        }

        /**
         * @param context
         * @param intent
         * @method 启动页面, 非Activity的context需添加NEW_TASK标记
         */
        fun launch(context: Context, intent: Intent) {
            var intent = intent

            if (context !is Activity) {
                // addFlags changes the given Intent itself and returns it, so the caller's intent
                // also keeps FLAG_ACTIVITY_NEW_TASK.
                intent = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        }

        /**
         * @method 获取wifi的跳转
         */
        fun showWifiPickPage(context: Context) {
            launch(context, Intent(Settings.ACTION_WIFI_SETTINGS))
        }

        /**
         * 按value的数值大小排序
         */
        fun sortedMap(valueMap: Map<String, String>): Map<String, String> {
            // If sorting throws, the exception is printed and an empty map is returned.
            var sortedMap: Map<String, String> = LinkedHashMap()
            try {
                // Keys are ordered by their numeric value, and non-numeric values count as 0. Keys
                // whose values compare equal are ordered by key. For example, a=2, b=1, c=1 gives
                // b=1, c=1, a=2.
                sortedMap = valueMap.toSortedMap(Comparator { props1, props2 ->
                    val realitySort1 = valueMap[props1].toString().toIntOrNull() ?: 0
                    val realitySort2 = valueMap[props2].toString().toIntOrNull() ?: 0
                    // Keys are compared by name when their values are equal, so keys sharing a
                    // value stay separate entries in the sorted map. A key whose value is missing
                    // reads as "null" and sorts as 0.
                    if (realitySort1 != realitySort2) realitySort1 - realitySort2 else props1.compareTo(props2)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return sortedMap
        }


    }
}
