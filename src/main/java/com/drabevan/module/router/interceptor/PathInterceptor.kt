/*
 * Carries an externally supplied URL's query parameters into the next navigation. setOrgUrl stores
 * the URL in static state shared by every instance. The next postcard processed is interrupted,
 * and its extras receive each query parameter as a string. The stored URL is then cleared and the
 * same path is navigated again, so that second pass continues normally.
 */
package com.drabevan.module.router.interceptor

import android.content.Context
import android.util.Log

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.router.utils.RouteUtils

/**
 * 路由跳转所有页面的拦截，相当于回调，触发调用 ARouter.getInstance().build(path).navigation()
 */
@Interceptor(priority = 2)
class PathInterceptor : IInterceptor {

    companion object {
        private var orgUrl: String? = null

        /**
         * @param url 完整的路由地址，可带查询参数，如 route://host/path?key=value
         */
        @JvmStatic
        fun setOrgUrl(url: String?) {
            orgUrl = url
        }
    }

    private val TAG: String = "PathInterceptor"
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        /**
         * 拦截所有页面跳转
         * orgUrl：主要用于存储外部传过来的网址，页面全路径+要传递的参数；
         * callback：回调其他拦截器和执行导航页面路由；
         */
        postcard?.let {
            Log.i(TAG, "orgPath:" + it.path)
            // With no stored URL, the postcard continues unchanged.
            if (!orgUrl.isNullOrEmpty()) {
                // 拦截ARouter的路由
                callback?.onInterrupt(null)

                val params = RouteUtils.parseParams(orgUrl)
                val data = it.extras
                // 赋予初始参数
                params?.let { it1 ->
                    it1.entries.iterator().iterator().forEach { entry ->
                        data.putString(entry.key, entry.value)

                    }
                }
                // 重置跳转标识
                orgUrl = null
                // The URL was cleared just before this call, so this navigation's pass through the
                // interceptors takes the continue branch instead of being interrupted again.
                ARouter.getInstance()
                    .build(it.path)
                    .with(data)
                    .navigation()
            } else {
                callback?.onContinue(it)
            }
        }
    }

    override fun init(context: Context?) {
    }
}
