/*
 * Registers the "wallpaper" group's one provider, WallpaperService, at key "/wallpaper/IWallpaper"
 * with stored path "/wallpaper/iwallpaper". A Java caller must pass a non-null map.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.position.WallpaperService

public open class `ARouter$$Group$$wallpaper` : IRouteGroup {
  override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
    atlas["/wallpaper/IWallpaper"] = RouteMeta.build(RouteType.PROVIDER, WallpaperService::class.java, "/wallpaper/iwallpaper", "wallpaper", null, -1, Int.MIN_VALUE)
  }
}
