/*
 * Gates door-lock commands behind a password prompt and keeps per-device password state in the
 * "share_data" preferences, keyed by name, device id and model. sendControlLockCommand is the
 * entry point: it either reports success at once, or sends the command through writeLockCommand
 * with an empty or cached password, and on the wrong-password code opens the input dialog through
 * showNativeDialog. While no lock is active, a dialog entry is hashed and resent, and each further
 * wrong-password reply reopens the flow with the count raised by one. setTryTimes turns a count of
 * five into a one-minute lock that isPwdLocked reads back. The dialogs, the cached password and
 * the attempt counter are single fields of this object, shared by all calls.
 */
package com.drabevan.arn.pkgs.ahdoorlock

import com.drabevan.arn.R

import android.content.Context
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.net.RNHttpApi
import com.drabevan.arn.utils.ActivityUtils
import com.drabevan.arn.widget.dialog.RNPasswordDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.MD5Utils
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.SPUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AHDoorLockHelper {
    /**
     * 用来存储密码操作逻辑
     * 1.存储并获取密码有效时间戳
     * 2.存储并获取上次密码写入时间
     * 3.存储密码尝试次数
     * 4.存密码锁定时间
     */

    // 密码有效时长
    const val SP_KEY_EFFECTIVE_TIMESTAMP = "pwd_effective_timestamp"
    // 上次密码写入时长
    const val SP_KEY_LAST_TIME = "pwd_last_time"
    // 密码尝试次数
    const val SP_KEY_TRY_TIMES = "pwd_try_times"
    // 锁定截止时间
    const val SP_KEY_PWD_LOCKED_TIME = "pwd_locked_time"
    // 最大密码尝试次数
    const val MAX_PWD_TRY_TIMES = 5
    // 密码锁定时长
    const val PWD_LOCKED_TIME = 1 * 60 * 1000 // 1分钟

    /**
     * Server error code that both entry paths treat as a wrong password: they respond by showing
     * the input dialog instead of calling onFail.
     */
    const val ERROR_PWD_CODE = 1703 // 密码错误

    /**
     * At most one lock notice and one password dialog exist at a time; each is set back to null by
     * its own dismiss listener.
     */
    private var mLockDialog: CustomAlertDialog? = null
    private var doorlockPasswordDialog: RNPasswordDialog? = null

    /**
     * Last password handed to writeLockCommand, whether or not the write succeeded; it is one
     * value for every did and model, and sendControlLockCommand reuses it inside the effective
     * window.
     */
    private var pwdCache: String = ""

    /**
     * Attempt count of the dialog currently shown; the input listener is built only once, so it
     * reads this field rather than its captured pwdTryTimes to compute the next count.
     */
    private var pwdTimes = 0

    /**
     * Dismisses any lock notice already shown; a new notice, with this title and onCancel, is
     * built only when no instance is held.
     */
    private fun showLockDialog(context: Context, title: String, onCancel: () -> Unit) {
        mLockDialog?.dismiss()
        if (mLockDialog == null) {
            mLockDialog = CustomAlertDialog.Builder(context)
                .title(title)
                .addOkListener(context.getString(R.string.ir_action_i_know)) {
                    mLockDialog?.dismiss()
                }
                .build()

            // Dismissal by any means, including the OK button, clears the field and reports
            // onCancel.
            mLockDialog?.setOnDismissListener {
                mLockDialog = null
                onCancel()
            }
        }
        mLockDialog?.show()
    }

    // 开启图形密码输入对话框
    private fun showNativeDialog(
        did: String,
        model: String,
        cmdId: String,
        value: String,
        pwdTryTimes: Int,
        onSuccess: () -> Unit,
        onFail: (code: Int, message: String) -> Unit,
        onCancel: () -> Unit
    ) {
        // Dialogs need the main thread and a live Activity; if the top Activity is missing or
        // finishing, nothing is shown and no callback fires.
        MainLooperHelper.getInstance().runOnMainThread {
            // 获取栈顶 Activity
            var activity = ActivityUtils.getInstance().getTopActivityRef()?.get()
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // Persisting the count here is what starts a lock: a pwdTryTimes of 5 makes
                // setTryTimes store a deadline and reset the stored count to 0.
                pwdTimes = pwdTryTimes
                setTryTimes(did, model, pwdTryTimes)
                // On a retry the dialog already exists, so the listener, the handled flag and the
                // callbacks from the first build stay in use; only the title, input and error text
                // are refreshed below.
                if (doorlockPasswordDialog == null) {
                    var handled = false
                    doorlockPasswordDialog = RNPasswordDialog(activity)
                    doorlockPasswordDialog?.setTitle(activity.getString(R.string.ir_pwd_dialog_label))

                    // 输入图形密码
                    doorlockPasswordDialog?.setListener(object : RNPasswordDialog.TCodeChangeListener {
                        override fun onLastAction(code: String?) {
                            // While the lock deadline is still ahead, an entered code is only
                            // cleared and never sent.
                            if (isPwdLocked(did, model)) {
                                doorlockPasswordDialog?.clearCode()
                                return
                            }
                            val pwd = if (code.isNullOrEmpty()) "" else MD5Utils.getMD5(code).lowercase()
                            writeLockCommand(
                                did,
                                model,
                                pwd,
                                cmdId,
                                value,
                                {
                                    // Marks success first so the dismiss listener below does not
                                    // also report onCancel.
                                    handled = true
                                    doorlockPasswordDialog?.dismiss()
                                    onSuccess()
                                },
                                { code, msg ->
                                    if (code == ERROR_PWD_CODE) {
                                        // Example: the first prompt uses 0; a wrong entry reopens
                                        // with 1, then 2, and so on until 5 triggers the lock
                                        // branch below.
                                        showNativeDialog(did, model, cmdId, value, pwdTimes + 1, onSuccess, onFail, onCancel)
                                    } else {
                                        onFail(code, msg)
                                    }
                                }
                            )
                        }
                    })

                    // 关闭图形密码
                    doorlockPasswordDialog?.setOnDismissListener {
                        doorlockPasswordDialog?.clearCode()
                        doorlockPasswordDialog = null
                        // Closing without a successful write, by the close button or otherwise, is
                        // reported as a cancel.
                        if (!handled) onCancel()
                    }

                    // The dismiss listener above reports the cancel.
                    doorlockPasswordDialog?.setCloseClickListener {
                        doorlockPasswordDialog?.dismiss()
                    }
                }

                // The literal 5 equals MAX_PWD_TRY_TIMES, so reaching the limit and an active lock
                // both replace the input dialog with the lock notice.
                if (isPwdLocked(did, model) || pwdTryTimes >= 5) {
                    doorlockPasswordDialog?.dismiss()

                    // 已锁定时弹出提示框
                    val text = activity.getString(R.string.ir_pwd_error_too_many)
                    showLockDialog(activity, text, onCancel)
                    return@runOnMainThread
                }
                // A count above 0 means the previous entry was rejected, so the input is cleared
                // and the wrong-password text is added.
                if (pwdTryTimes > 0) {
                    doorlockPasswordDialog?.setTitle(activity.getString(R.string.ir_pwd_dialog_label))
                    doorlockPasswordDialog?.clearCode()
                    doorlockPasswordDialog?.setWrongInfo(activity.getString(R.string.ir_pwd_error_3))
                } else {
                    doorlockPasswordDialog?.setTitle(activity.getString(R.string.ir_pwd_dialog_label))
                }
                doorlockPasswordDialog?.show()
            }
        }
    }

    /**
     * 写命令
     */
    private fun writeLockCommand(
        did: String,
        model: String,
        pwd: String,
        cmdId: String,
        value: String,
        onSuccess: () -> Unit,
        onFail: (code: Int, message: String) -> Unit
    ) {
        // Needs a live top Activity both to run and to bind the request's lifetime; without one no
        // request is made and neither callback fires.
        MainLooperHelper.getInstance().runOnMainThread {
            // 获取栈顶 Activity
            var activity = ActivityUtils.getInstance().getTopActivityRef()?.get()
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // 密码在输入时已进行MD5加密
                val writePwd = pwd
                pwdCache = writePwd

                val jsonBody = JSONObject()
                jsonBody["did"] = did
                jsonBody["pwd"] = pwdCache
                jsonBody["data"] = mutableMapOf(cmdId to value)
                // Request body has the form {"did", "pwd", "data": {cmdId: value}, "type": 0}.
                jsonBody["type"] = 0
                RepositoryUtils.repositoryManager(LumiReactNativeManager.getInstance().applicationContext)
                    .obtainRetrofitService(RNHttpApi::class.java)
                    .writeMatterCommand(jsonBody.toJSONString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(activity.window.decorView)))
                    .subscribe({ response: ApiResponseWithJava<*> ->
                        if (response.isSuccess()) {
                            // Recording the success time opens the window in which
                            // sendControlLockCommand reuses pwdCache.
                            setPwdLastTime(did, model, System.currentTimeMillis())
                            onSuccess()
                        } else if (response.isError()) {
                            // A response that is neither success nor error calls no callback.
                            onFail(response.errorCode, response.message)
                        }
                    }, { e: Throwable ->
                        e.printStackTrace()
                        when(e) {
                            is ApiException -> {
                                // Missing code or message fall back to -1 and an empty string, the
                                // same values used for other errors.
                                onFail(e.errCode ?: -1, e.errMsg ?: "")
                            }
                            else -> {
                                onFail(-1, e.message ?: "")
                            }
                        }
                    })
            }
        }
    }

    /**
     * Returns both values as strings in JSON, e.g. {"duration":"-1","lastTime":"-1"} when nothing
     * has been stored for the device.
     */
    fun getPwdEffectiveInfo(did: String, model: String): String {
        val duration = getPwdEffectiveTimestamp(did, model).toString()
        val lastTime = getPwdLastTime(did, model).toString()
        val jsonBody = JSONObject()
        jsonBody["duration"] = duration
        jsonBody["lastTime"] = lastTime
        return jsonBody.toJSONString()
    }

    /**
     * 获取当前密码有效时间戳，用于在手机管理当中 输入密码作为有效时间
     * @return Long
     */
    fun getPwdEffectiveTimestamp(did: String, model: String): Long {
        val effectiveTimestamp =
            SPUtils.get(getKey(SP_KEY_EFFECTIVE_TIMESTAMP, did, model), -1L, "share_data")
        // Going through toString() accepts the stored value whatever numeric type it was read back
        // as; anything unparsable becomes -1, the value meaning no caching.
        return effectiveTimestamp.toString().toLongOrNull() ?: -1
    }

    /**
     * 存储当前密码有效时间戳，用于在手机管理当中 输入密码作为有效时间
     */
    fun setPwdEffectiveTimestamp(did: String, model: String, timestamp: Long) {
        SPUtils.put(getKey(SP_KEY_EFFECTIVE_TIMESTAMP, did, model), timestamp, "share_data")
    }

    /**
     * 获取上次密码写入时间
     * @return Long
     */
    fun getPwdLastTime(did: String, model: String): Long {
        val lastTime = SPUtils.get(getKey(SP_KEY_LAST_TIME, did, model), -1L, "share_data")
        return lastTime.toString().toLongOrNull() ?: -1
    }

    /**
     * 存储上次密码写入时间，在密码写入成功的时候需要写入
     */
    fun setPwdLastTime(did: String, model: String, timestamp: Long) {
        SPUtils.put(getKey(SP_KEY_LAST_TIME, did, model), timestamp, "share_data")
    }

    /**
     * 获取密码错误次数
     * @return Int
     */
    fun getTryTimes(did: String, model: String): Int {
        val tryTimes = SPUtils.get(getKey(SP_KEY_TRY_TIMES, did, model), 0, "share_data")
        // An unparsable or missing count reads as 0.
        return tryTimes.toString().toIntOrNull() ?: 0
    }

    /**
     * 存储密码失败次数，在密码写入失败的时候更新次数
     * 如果多次那就是锁定，将锁定时间进行记录
     */
    fun setTryTimes(did: String, model: String, times: Int) {
        SPUtils.put(getKey(SP_KEY_TRY_TIMES, did, model), times, "share_data")
        // Example: a count of 5 at now = 1,000,000 stores a deadline of 1,060,000 and resets the
        // stored count to 0, so the next round starts fresh after the lock.
        if (times >= MAX_PWD_TRY_TIMES) {
            // 锁住一分钟
            val time = System.currentTimeMillis() + PWD_LOCKED_TIME
            Log.d("icm", "start lockedTime: $time")
            SPUtils.put(getKey(SP_KEY_PWD_LOCKED_TIME, did, model), time, "share_data")
            SPUtils.put(getKey(SP_KEY_TRY_TIMES, did, model), 0, "share_data")
        }
    }

    /**
     * 密码是否锁定
     * 获取锁定时间，比较现在时间是小于还是大于，如果大于，代表没解封，否则就是解封了
     */
    fun isPwdLocked(did: String, model: String): Boolean {
        // The default 0 means never locked; with a deadline of 1,060,000, a check at 1,030,000
        // returns true and one at 1,060,000 returns false.
        val lockedTime = SPUtils.get(getKey(SP_KEY_PWD_LOCKED_TIME, did, model), 0L, "share_data")
        val lockedTimeLong = lockedTime.toString().toLongOrNull() ?: 0
        Log.d("icm", "get lockedTime: $lockedTimeLong")
        Log.d("icm", "current time: ${System.currentTimeMillis()}")
        val isLock = lockedTimeLong > System.currentTimeMillis()
        Log.d("icm", "is lock : $isLock")
        return isLock
    }

    /**
     * 检查密码，成功的话执行回调操作，失败则提示
     * @param needPwd 是否需要密码验证
     */
    fun sendControlLockCommand(
        did: String,
        model: String,
        cmdId: String,
        value: String,
        needPwd: Boolean,
        onSuccess: () -> Unit,
        onFail: (code: Int, message: String) -> Unit,
        onCancel: () -> Unit
    ) {
        // 如果无需密码验证，直接回调
        if (!needPwd) {
            // Without a password check, the command is treated as sent: the time is recorded and
            // onSuccess is posted to the main thread, the same thread the network path reports on.
            setPwdLastTime(did, model, System.currentTimeMillis())
            MainLooperHelper.getInstance().runOnMainThread { onSuccess() }
        } else {
            // 如果需要密码验证，判断是弹出密码框，还是直接阻塞显示密码框，还是直接走发指令接口
            val effectiveTimestamp = getPwdEffectiveTimestamp(did, model)
            val lastTime = getPwdLastTime(did, model)

            val pwd: String
            // 当有效时间为 -1 的时候（默认），每次都需要输入密码验证，不缓存密码
            if (effectiveTimestamp == -1L) {
                pwdCache = ""
                pwd = pwdCache
            }
            // 当有效时间不为 -1 的时候，如果密码缓存时间小于设定的时间，则不需要输入密码
            else {
                // Example: duration 300,000 ms, last write at 1,000,000, now 1,200,000: 200,000 <
                // 300,000, so the cached password is sent; past the window an empty one is sent
                // instead.
                pwd = if (System.currentTimeMillis() - lastTime < effectiveTimestamp) {
                    pwdCache
                } else {
                    ""
                }
            }
            // 密码锁定
            if (isPwdLocked(did, model)) {
                // Passing 0 overwrites the stored count, and since the lock is active the dialog
                // shows the lock notice instead of asking for input.
                showNativeDialog(did, model, cmdId, value, 0, onSuccess, onFail, onCancel)
            } else {
                writeLockCommand(
                    did,
                    model,
                    pwd,
                    cmdId,
                    value,
                    onSuccess,
                    { code, msg ->
                        if (code == ERROR_PWD_CODE) {
                            // This is the first rejection in this call, so the dialog opens
                            // without the wrong-password text unless a lock is already active.
                            val tryTimes = getTryTimes(did, model)
                            val isLock = isPwdLocked(did, model)
                            // 在setTryTimes的时候如果锁定一分钟，则会将次数设为0，导致需要手动去判定一下，在锁定的时候为当前次数，否则为0
                            val times = if (isLock) tryTimes else 0
                            showNativeDialog(did, model, cmdId, value, times, onSuccess, onFail, onCancel)
                        } else {
                            onFail(code, msg)
                        }
                    }
                )
            }
        }
    }

    /**
     * Builds keys of the form "<key>_<did>_<model>", so every value is kept separately per device
     * and model.
     */
    private fun getKey(key: String, did: String, model: String): String {
        return "${key}_${did}_${model}"
    }
}
