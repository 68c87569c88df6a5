/*
 * Java sees these top-level functions as class EditExtKt. They fetch the autofill system service
 * and check an account against its type, reporting a localized error text through a callback.
 */
@file:JvmName("EditExtKt")

package com.drabevan.module.login.utils

import android.content.Context
import android.view.autofill.AutofillManager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.login.R

fun Context.autoFillManager(action: (AutofillManager) -> Unit) {
    val autoFillManager = getSystemService(AutofillManager::class.java)
    // getSystemService gives null when the service is absent; in that case action is skipped and
    // only an error is logged.
    if (autoFillManager != null) {
        action(autoFillManager)
    } else {
        Logs.e("get autoFillManagerService failed")
    }
}

/**
 * 校验指定账号类型的账号合法性
 */
fun isAccountValidate(
    type: Int = requestAccountType,
    value: String?,
    tips: (errTip: String) -> Unit = {}
) = isAccountValidForType(type, value).also { isValid ->
    when (type) {
        // The default type is read from requestAccountType on each call. tips fires only when the
        // value is invalid, and type 16 or any unlisted type gets the email message.
        1 ->
            if (!isValid) {
                tips(getApp().getString(R.string.christ_wrong_phone_format))
            }

        17 ->
            if (!isValid) {
                tips(getApp().getString(R.string.christ_wrong_phone_or_email_format))
            }

        else -> if (!isValid) {
            tips(getApp().getString(R.string.christ_wrong_email_format))
        }
    }
}
