/*
 * Registers the lm_car group with ARouter by putting three fragment routes into the table passed
 * to loadInto. Two of them declare the same typed extras, and CreateCarGroupFragment adds
 * "group_name".
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.carmanager.ui.fragment.CarManagerFragment
import com.drabevan.module.carmanager.ui.fragment.CreateCarGroupFragment
import com.drabevan.module.carmanager.ui.fragment.ImageFragment

// ARouter loads this group class by its exact name.
class `ARouter$$Group$$lm_car` : IRouteGroup {
    /**
     * Load router map.
     */
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // The five extras use codes 8, 3 and 0. For example, "device_id" and "model" share 8,
        // "jump_source" and "tab_index" share 3, and "edit_mode" alone has 0.
        atlas["/lm_car/CarActivity/fragment"] = RouteMeta.build(RouteType.FRAGMENT, CarManagerFragment::class.java, "/lm_car/caractivity/fragment", "lm_car", object : HashMap<String, Int>() { init { put("device_id", 8)
                put("jump_source", 3)
                put("tab_index", 3)
                put("model", 8)
                put("edit_mode", 0) } }, -1, Integer.MIN_VALUE)
        atlas["/lm_car/CheckCarFragment"] = RouteMeta.build(RouteType.FRAGMENT, ImageFragment::class.java, "/lm_car/checkcarfragment", "lm_car", null, -1, Integer.MIN_VALUE)
        // This key reads "GreatCarGroupFragment" but builds CreateCarGroupFragment. It declares
        // the CarManagerFragment extras plus "group_name" with code 8.
        atlas["/lm_car/GreatCarGroupFragment"] = RouteMeta.build(RouteType.FRAGMENT, CreateCarGroupFragment::class.java, "/lm_car/greatcargroupfragment", "lm_car", object : HashMap<String, Int>() { init { put("device_id", 8)
                put("group_name", 8)
                put("jump_source", 3)
                put("tab_index", 3)
                put("model", 8)
                put("edit_mode", 0) } }, -1, Integer.MIN_VALUE)
    }
}
