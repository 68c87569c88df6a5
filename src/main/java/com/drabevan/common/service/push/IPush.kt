/*
 * Declares the push provider contract. Vendor-specific init methods default to empty bodies, so an
 * implementation overrides only the channels it supports. The client id is exposed as LiveData for
 * observers.
 */
package com.drabevan.common.service.push

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider

interface IPush : IProvider {

    val notifyChannelId: String
    val clientId: LiveData<String>

    fun initGcm(context: Context, sendId: String, appId: String, apiKey: String) {

    }

    fun initViVO(context: Context) {

    }

    fun initMiPush(context: Context, appId: String, appKey: String) {

    }

    fun initOppo(context: Context, key: String, secret: String) {

    }

    fun initAliPush(context: Context) {

    }

    fun stopPrePushSystem()

    fun startPushSystem()

    /**
     * 跳转通知设置页
     * */
    fun goNotificationSetting(activity: Activity?, action: String?)

    fun setPushCallBack(callBack: IPushCallBack)

    /**
     * Topic subscribe and unsubscribe default to empty bodies and have no effect unless
     * overridden.
     */
    fun subscribeToTopic(topic: String) {}

    fun unSubscribeToTopic(topic: String) {}
}
