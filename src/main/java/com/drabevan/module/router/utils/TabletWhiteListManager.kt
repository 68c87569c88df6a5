/*
 * Holds the process-wide list of paths that TabletInterceptor passes through without the container
 * redirect. put skips paths already present, and has matches exact strings.
 */
package com.drabevan.module.router.utils

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 路由跳转中 是否无需Transform(路由→容器路由)
 * @see com.drabevan.module.router.interceptor.TabletInterceptor
 */
class TabletWhiteListManager private constructor() {
    /**
     * CopyOnWriteArrayList lets navigation threads read the list while paths are being added.
     */
    private val whiteList by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CopyOnWriteArrayList<String>()
    }

    companion object {
        @JvmStatic
        val instance: TabletWhiteListManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TabletWhiteListManager() }
    }

    fun has(path: String): Boolean {
        return whiteList.contains(path)
    }

    fun put(vararg path: String) {
        path.forEach {
            if (!has(it)) {
                whiteList.add(it)
            }
        }
    }
}
