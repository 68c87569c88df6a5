/*
 * Builds each log line from the current thread name, a group label and the caller's simple class
 * name, then sends it to one of three outputs. i and e write straight to Logcat, d and w go
 * through LogFilesUtils, and the log-prefixed methods use the external Logs helper. Messages in
 * GROUP_TEMP_TEST are dropped by d, w, logW, logE and logD, but i, e and logI still print them.
 * With printTemp false, logTemp returns without logging.
 */
package com.drabevan.camera.log

import android.util.Log
import com.drabevan.external.utils.log.Logs

object AppLog {
    /**
     * Only i and e use this tag. LogFilesUtils logs under its own tag.
     */
    const val tag = "lib_camera_player"

//    常规使用Group，其他group不使用
    const val GROUP_CAMERA_NET="GROUP_CAMERA_NET"
    const val GROUP_CAMERA_PLAYER="GROUP_CAMERA_PLAYER"
    const val GROUP_CAMERA="GROUP_CAMERA"
    const val GROUP_CAMERA_LIFE="GROUP_CAMERA_LIFE"
    const val GROUP_TEMP_TEST="GROUP_TEMP_TEST"

    /**
     * Goes straight to Logcat with no group filtering, so temp-test messages still print.
     */
    fun i(clazz: Class<*>,group:String, msg: String) {
        Log.i(tag, "线程:${Thread.currentThread().name}|$group| ${clazz.simpleName} |$msg");
    }

    fun e(clazz: Class<*>,group:String, msg: String) {
        Log.e(tag, "线程:${Thread.currentThread().name}|$group| ${clazz.simpleName} |$msg");
    }

    /**
     * Routed to LogFilesUtils.logInfo, so despite the name it logs at INFO level, not DEBUG.
     */
    fun d(clazz: Class<*>,group:String, msg: String) {
        // The match ignores case, so "group_temp_test" is suppressed as well.
        if (GROUP_TEMP_TEST.equals(group,true)) return;
        LogFilesUtils.logInfo("线程:${Thread.currentThread().name}|$group| ${clazz.simpleName} |$msg");
    }

    fun w(clazz: Class<*>,group:String, msg: String) {
        if (GROUP_TEMP_TEST.equals(group,true)) return;
        LogFilesUtils.logWarn("线程:${Thread.currentThread().name}|$group| ${clazz.simpleName} |$msg");
    }

    fun logW(clazz: Class<*>,group:String, msg: String) {
        if (GROUP_TEMP_TEST.equals(group,true)) return;

        Logs.w("线程:${Thread.currentThread().name}|$group| ${clazz.simpleName} |$msg");
    }

    fun logE(clazz: Class<*>,group:String, msg: String) {
        if (GROUP_TEMP_TEST.equals(group,true)) return;
        Logs.e("线程:${Thread.currentThread().name}|$group| ${clazz.simpleName} |$msg");
    }
    /**
     * Unlike logW, logE and logD, this has no temp-test check.
     */
    fun logI(clazz: Class<*>,group:String, msg: String) {
        Logs.i("线程:${Thread.currentThread().name}|$group| ${clazz.simpleName} |$msg");
    }

    const val printTemp=false
    fun logTemp(clazz: Class<*>,group:String, msg: String) {
        if (!printTemp) return;
        i(clazz,group,msg)
    }

    fun logD(clazz: Class<*>,group:String, msg: String) {
        if (GROUP_TEMP_TEST.equals(group,true)) return;
        Logs.d("线程:${Thread.currentThread().name}|$group| ${clazz.simpleName} |$msg");
    }

}
