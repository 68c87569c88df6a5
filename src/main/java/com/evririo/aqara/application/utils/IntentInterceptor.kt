/*
 * Routes activity launches through a check that decides whether an Intent leaves this app, and
 * asks the user to confirm before such launches. startActivity calls needOpen3rdApp. When that
 * returns true, it shows a centered confirmation dialog on the current top activity and launches
 * only from the confirm button; otherwise it launches at once. Every launch goes through
 * _startActivity, which turns a failed start into a log line and a toast.
 */
package com.evririo.aqara.application.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.utils.log.Logs
import com.evririo.aqara.R

object IntentInterceptor {

    private fun _startActivity(context: Context, intent: Intent){
        // Any throwable from startActivity, such as no matching activity, is caught here, so the
        // caller never sees it; the user gets the R.string.xiaomi toast instead.
        kotlin.runCatching {
            context.startActivity(intent)
        }.onFailure { t ->
            Logs.e("start activity failed: ${t.message}")
            AppUtils.makeText(context, app.getString(R.string.xiaomi))
        }
    }

    /**
     * 判断Intent是否启动第三方应用
     */
    @JvmStatic
    fun startActivity(context: Context, intent: Intent){
        needOpen3rdApp(intent).also {
            //需要打开第三方应用，统一弹框提示一下
            if(it){
                showConfirmGo3rdAppDialog({
                    _startActivity(context, intent)
                })
            }else{
                _startActivity(context, intent)
            }
        }
    }

    @JvmStatic
    fun showConfirmGo3rdAppDialog(confirm: () -> Unit, cancel: () -> Unit = {}){
        // The dialog needs a FragmentManager. When the top activity is missing or is not a
        // FragmentActivity, the method returns without calling confirm or cancel, so a third-party
        // launch requested through startActivity is dropped.
        val activity = AppManager.getInstance().topActivity
        if(activity !is FragmentActivity){
            Logs.e("top activity is not FragmentActivity,can't show dialog")
            return
        }
        activity.let { t ->
            val fragmentManager = t.supportFragmentManager

            val dialog = SecondaryConfirmationDialog()
            dialog.setUiType(1001)
            dialog.setGravity(Gravity.CENTER)
            dialog.setConfirmClickListener(
                app.getString(R.string.go), OnClickListener { _, _ -> dialog.dismissAllowingStateLoss()
                    confirm.invoke()
                })
            dialog.setCancelClickListener(
                app.getString(R.string.action_cancel),
                OnClickListener { dialog, which ->
                    dialog.dismissAllowingStateLoss()
                    cancel.invoke()
                })
            dialog.setTitle(app.getString(R.string.third_app_confirmed))
            dialog.show(fragmentManager, "go3rdAppDialog")
        }
    }

    fun needOpen3rdApp(intent: Intent): Boolean{
        val curPkg = app.packageName
        val target3rdPkg = intent.component?.packageName ?: ""
        Logs.d("custom start activity---,current pkg:$curPkg:3rd pkg:${target3rdPkg}:${intent.`package`}:action:${intent.action}:data:${intent.dataString}:scheme:${intent.scheme}:category:${intent.categories}")
        val isPackageEmpty = TextUtils.isEmpty(target3rdPkg)
        // Traced cases: a component in this app's package gives false. No component and neither
        // scheme nor action gives false. No component but action "android.intent.action.VIEW"
        // gives true. A component in any other package gives true.
        return if(isPackageEmpty){
            val scheme = intent.scheme
            val action = intent.action

            if(TextUtils.isEmpty(scheme) && TextUtils.isEmpty(action)){
                false //组件和包名都没有，则当前app跳转
            }else{
                //隐式启动，也就是intent-filter，action，category和data属性的参数，api内部会去判断，无法具体判断包名
                //统一按照需要跳转第三方处理
                true
            }
        }else{
            if(TextUtils.equals(curPkg, target3rdPkg)){
                //本app内组件互相调用，优先判断
                false
            }else{
                true
            }
        }.also {
            val msg = "need open 3rd app: $it"
            Logs.d(msg)
        }
    }
}
