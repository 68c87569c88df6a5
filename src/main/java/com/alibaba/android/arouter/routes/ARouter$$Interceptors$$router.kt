/*
 * Registers two interceptors keyed by priority: PathInterceptor at 2 and TabletInterceptor at 10.
 * Because the map holds one class per key, giving both the same number would keep only the one put
 * last.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.facade.template.IInterceptorGroup
import com.drabevan.module.router.interceptor.PathInterceptor
import com.drabevan.module.router.interceptor.TabletInterceptor

public open class `ARouter$$Interceptors$$router` : IInterceptorGroup {
  override fun loadInto(map: MutableMap<Int, Class<out IInterceptor>>) {
    map.put(2, PathInterceptor::class.java)
    map.put(10, TabletInterceptor::class.java)
  }
}
