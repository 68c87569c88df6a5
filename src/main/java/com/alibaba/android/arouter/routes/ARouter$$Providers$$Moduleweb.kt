/*
 * An empty provider index: loadInto accepts any map, including null, and adds no entries.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup

public open class `ARouter$$Providers$$Moduleweb` : IProviderGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
  }
}
