/*
 * Declares a provider index with no entries; loadInto ignores its map, which may be null.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup

public open class `ARouter$$Providers$$devicefunction` : IProviderGroup {
  override fun loadInto(map: MutableMap<String, RouteMeta>?) {
  }
}
