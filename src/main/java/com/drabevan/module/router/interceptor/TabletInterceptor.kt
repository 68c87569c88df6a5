/*
 * On tablets, redirects routes that are not whitelisted to a pad container route. The original
 * path travels in the extras, so the container can show that page as a fragment. Settings come
 * from LumiRouterManager.instance and the whitelist from TabletWhiteListManager. Every branch ends
 * in onContinue, so this interceptor never stops navigation. The branches differ only in which
 * extras they add and whether the postcard's path and destination are rewritten. The
 * router_is_tablet extra is written only when the caller has not set it.
 */
package com.drabevan.module.router.interceptor

import android.content.Context
import android.util.Log

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.router.LumiRouterManager
import com.drabevan.module.router.utils.TabletWhiteListManager

/**
 * 路由跳转所有页面的拦截，相当于回调，触发调用 ARouter.getInstance().build(path).navigation()
 * callback 可以作用，拦截或者重路由
 */
@Interceptor(priority = 10)
class TabletInterceptor : IInterceptor {

    private val TAG: String = "TabletPathInterceptor"

    override fun init(context: Context?) {
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        postcard?.let { post ->
            val targetPostcard = post
            val orgPath = targetPostcard.path
            Log.i(
                TAG,
                "orgPath:$orgPath  isTablet:${LumiRouterManager.instance.isTablet}"
            )

            // Phones pass straight through with no extras added.
            if (!LumiRouterManager.instance.isTablet) {
                /**
                 * 非平板不处理
                 */
                callback?.onContinue(post)
                return@let
            }
            // Whitelisted paths are matched by exact string. They keep their own destination and
            // only get router_is_tablet set to true.
            val hasFind = TabletWhiteListManager.instance.has(targetPostcard.path)
            if (hasFind) {
                // 白名单，全局配置，不处理
                if (targetPostcard.extras != null && !targetPostcard.extras.containsKey("router_is_tablet")) {
                    targetPostcard.extras?.putBoolean("router_is_tablet", true)
                }
                callback?.onContinue(post)
            } else {
                // A non-blank router_pad_container_path extra overrides the container path given
                // to init, for this navigation only.
                var realPadUri = LumiRouterManager.instance.path
                if (targetPostcard.extras != null) {
                    targetPostcard.extras.getString("router_pad_container_path")
                        ?.let { path ->
                            if (path.isNotBlank()) {
                                realPadUri =
                                    targetPostcard.extras
                                        .getString("router_pad_container_path")
                            }
                        }
                }
                // With no container from either source, the route keeps its own destination.
                if (realPadUri.isNullOrBlank()) {
                    // 不配置容器，不处理
                    if (targetPostcard.extras != null && !targetPostcard.extras.containsKey("router_is_tablet")) {
                        targetPostcard.extras?.putBoolean(
                            "router_is_tablet",
                            LumiRouterManager.instance.isTablet
                        )
                    }
                    callback?.onContinue(post)
                } else {
                    // 目标已是fragment路由时，直接向下中转，不做处理
                    if (targetPostcard.extras != null
                        && targetPostcard.extras.getString("router_fragment_target_path")
                            ?.lowercase()
                            ?.endsWith("/fragment") == true
                    ) {
                        // When the caller has already supplied a target path ending in "/fragment"
                        // (checked case-insensitively), the postcard keeps its own path and gets
                        // only the flag.
                        if (targetPostcard.extras != null && !targetPostcard.extras.containsKey("router_is_tablet")) {
                            targetPostcard.extras?.putBoolean(
                                "router_is_tablet",
                                LumiRouterManager.instance.isTablet
                            )
                        }
                        callback?.onContinue(post)
                    } else {
                        if (targetPostcard.extras != null && !targetPostcard.extras.containsKey(
                                "router_is_tablet"
                            )
                        ) {
                            targetPostcard.withBoolean(
                                "router_is_tablet",
                                LumiRouterManager.instance.isTablet
                            )
                        }
                        if (targetPostcard.extras != null && !targetPostcard.extras.containsKey(
                                "router_fragment_target_path"
                            )
                        ) {
                            // Example: "/user/detail" with container "/pad/container" gets the
                            // extra "/user/detail/fragment", and the lines below switch its path
                            // and destination to the container's.
                            targetPostcard.withString(
                                "router_fragment_target_path",
                                "${targetPostcard.path}/fragment"
                            )
                        }
                        targetPostcard.path = realPadUri
                        val completionPostCard =
                            ARouter.getInstance().build(realPadUri)
                        // completion fills in the route metadata of a fresh postcard for the
                        // container path. Only its destination is copied, so the original extras
                        // stay on the postcard that continues.
                        LogisticsCenter.completion(completionPostCard)
                        targetPostcard.destination = completionPostCard.destination
                        callback?.onContinue(post)
                    }
                }
            }
        }
    }
}
