/*
 * Works out the current process name and treats the process as the main one when that name equals
 * the package name. On Android P and later the platform API answers. Older versions try three
 * private lookups in turn: reflection on ActivityThread, then this process's cmdline file under
 * /proc, then the ActivityManager's running-process list. Each lookup returns an empty string on
 * failure, so the next one runs.
 */
package com.drabevan.external.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

object ProcessUtils {

    /**
     * A blank name counts as not main, so a failed lookup never reports the main process.
     */
    fun isMainProcess(context: Context): Boolean {
        val processName = getProcessName(context)
        return processName.isNotBlank() && context.packageName == processName
    }

    fun getProcessName(context: Context): String {
        // 1. 通过Application新的API获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        var processName: String
        // 2. 通过反射ActivityThread获取
        processName = getCurrentProcessNameByReflect(context)
        if (processName.isBlank()) {
            // 3. 通过读取/proc/pid/cmdline文件获取
            processName = getCurrentProcessNameByFile()
            if (processName.isBlank()) {
                // 4. 通过ActivityManager获取
                processName = getCurrentProcessNameByAms(context)
            }
        }
        return processName
    }

    private fun getCurrentProcessNameByReflect(context: Context): String {
        var processName = ""
        try {
            val clazz =
                Class.forName("android.app.ActivityThread", false, context.classLoader);
            val method = clazz.getDeclaredMethod("currentProcessName");
            method.isAccessible = true;
            // The static method is invoked with a null receiver. A null or non-String result
            // throws and is caught, leaving the empty string.
            processName = method.invoke(null) as String;
        } catch (e: Throwable) {
            Log.e("ProcessUtils", "getProcessNameByActivityThread error");
        }
        return processName;
    }

    private fun getCurrentProcessNameByAms(context: Context): String {
        var processName = ""
        try {
            val am = context.applicationContext
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (am != null) {
                val processes = am.runningAppProcesses;
                if (processes != null) {
                    val pid = android.os.Process.myPid();
                    for (process in processes) {
                        // Only the entry whose pid matches this process is used; if none matches,
                        // the name stays empty.
                        if (process.pid == pid) {
                            processName = process.processName;
                            break;
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace();
        }
        return processName;
    }

    private fun getCurrentProcessNameByFile(): String {
        var processName = "";
        try {
            val file = File("/proc/" + android.os.Process.myPid() + "/cmdline");
            val mBufferedReader = BufferedReader(FileReader(file));
            // The cmdline file ends in NUL bytes, which trim removes because they sort below the
            // space character. A null readLine throws here and is caught.
            val processName2 = mBufferedReader.readLine().trim { it <= ' ' };
            mBufferedReader.close();
            processName = processName2;
        } catch (throwable: Throwable) {
            throwable.printStackTrace();
        }
        return processName;
    }
}
