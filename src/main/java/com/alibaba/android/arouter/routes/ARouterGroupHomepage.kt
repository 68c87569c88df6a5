/*
 * Fills the homepage group's routes into the map ARouter passes in: one provider, two activities
 * and seventeen fragments. Each key is the same string the RouteMeta stores as its path. Callers
 * reach a screen or service only through these keys, so after a key is renamed, a lookup by the
 * old string finds no entry. Many keys differ from their class names, so trace a route by its key
 * rather than by its class.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.drabevan.module.homeconfiguration.ui.HomeMainActivity
import com.drabevan.module.homeconfiguration.ui.HomeMainFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomeAllCardFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomeCameraSettingFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomeCardEditFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomeCardEditGuideFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomeCardEditListFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomeCardEditMainActivity
import com.drabevan.module.homeconfiguration.ui.fragment.HomeCardEditMainFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomeDeviceCardFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomeOverviewSettingFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomePageFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomePanelBoardManagerFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomePanelEditFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomeRecommendPanelFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomeWallpaperCropFragment
import com.drabevan.module.homeconfiguration.ui.fragment.homesevice.HomeServiceAirConditionerSettingFragment
import com.drabevan.module.homeconfiguration.ui.fragment.homesevice.HomeServiceLightHouseSettingFragment
import com.drabevan.module.homeconfiguration.ui.fragment.themepanel.HomeThemePanelGuideFragment
import com.drabevan.module.homeconfiguration.service.HomeConfigurationService

// ARouter loads this class by its generated name
open class `ARouter$$Group$$homepage` : IRouteGroup {
    /**
     * Every path starts with /homepage, matching the group string and class suffix, so ARouter
     * loads all twenty routes together the first time any one is requested.
     */
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        // The RouteMeta.build arguments are route type, destination class, path, group, parameter
        // type map, priority and extra. Every entry passes null for the map, -1 for priority and
        // Int.MIN_VALUE for extra, except the last, which supplies a map.
        atlas.put("/homepage/camera_setting_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeCameraSettingFragment::class.java, "/homepage/camera_setting_fragment", "homepage", null, -1, Int.MIN_VALUE))
        // An activity route; the next key appends /fragment to the same path for
        // HomeCardEditMainFragment. main_activity repeats this pairing further down.
        atlas.put("/homepage/card_edit_main", RouteMeta.build(RouteType.ACTIVITY, HomeCardEditMainActivity::class.java, "/homepage/card_edit_main", "homepage", null, -1, Int.MIN_VALUE))
        atlas.put("/homepage/card_edit_main/fragment", RouteMeta.build(RouteType.FRAGMENT, HomeCardEditMainFragment::class.java, "/homepage/card_edit_main/fragment", "homepage", null, -1, Int.MIN_VALUE))
        // The key says statistics but resolves to HomeAllCardFragment; callers use the key.
        atlas.put("/homepage/card_statistics_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeAllCardFragment::class.java, "/homepage/card_statistics_fragment", "homepage", null, -1, Int.MIN_VALUE))
        atlas.put("/homepage/device_card_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeDeviceCardFragment::class.java, "/homepage/device_card_fragment", "homepage", null, -1, Int.MIN_VALUE))
        // This key and the next two device_ keys resolve to HomeCardEditGuideFragment,
        // HomeCardEditFragment and HomeCardEditListFragment, in that order.
        atlas.put("/homepage/device_card_guide_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeCardEditGuideFragment::class.java, "/homepage/device_card_guide_fragment", "homepage", null, -1, Int.MIN_VALUE))
        atlas.put("/homepage/device_setting_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeCardEditFragment::class.java, "/homepage/device_setting_fragment", "homepage", null, -1, Int.MIN_VALUE))
        atlas.put("/homepage/device_setting_list_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeCardEditListFragment::class.java, "/homepage/device_setting_list_fragment", "homepage", null, -1, Int.MIN_VALUE))
        // Entries run in key order rather than by type, so the group's one provider sits among the
        // fragments.
        atlas.put("/homepage/home_configuration_service", RouteMeta.build(RouteType.PROVIDER, HomeConfigurationService::class.java, "/homepage/home_configuration_service", "homepage", null, -1, Int.MIN_VALUE))
        // ac_house resolves to HomeServiceAirConditionerSettingFragment, and the next key resolves
        // to the light-house counterpart from the same homesevice package.
        atlas.put("/homepage/home_service_ac_house_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeServiceAirConditionerSettingFragment::class.java, "/homepage/home_service_ac_house_fragment", "homepage", null, -1, Int.MIN_VALUE))
        atlas.put("/homepage/home_service_light_house_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeServiceLightHouseSettingFragment::class.java, "/homepage/home_service_light_house_fragment", "homepage", null, -1, Int.MIN_VALUE))
        // The second activity route; the entry below adds /fragment to its path for
        // HomeMainFragment.
        atlas.put("/homepage/main_activity", RouteMeta.build(RouteType.ACTIVITY, HomeMainActivity::class.java, "/homepage/main_activity", "homepage", null, -1, Int.MIN_VALUE))
        atlas.put("/homepage/main_activity/fragment", RouteMeta.build(RouteType.FRAGMENT, HomeMainFragment::class.java, "/homepage/main_activity/fragment", "homepage", null, -1, Int.MIN_VALUE))
        // main_fragment resolves to HomePageFragment, while main_activity/fragment above resolves
        // to HomeMainFragment, so the two keys are easy to confuse.
        atlas.put("/homepage/main_fragment", RouteMeta.build(RouteType.FRAGMENT, HomePageFragment::class.java, "/homepage/main_fragment", "homepage", null, -1, Int.MIN_VALUE))
        atlas.put("/homepage/overview_setting_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeOverviewSettingFragment::class.java, "/homepage/overview_setting_fragment", "homepage", null, -1, Int.MIN_VALUE))
        atlas.put("/homepage/panel_edit_fragment", RouteMeta.build(RouteType.FRAGMENT, HomePanelEditFragment::class.java, "/homepage/panel_edit_fragment", "homepage", null, -1, Int.MIN_VALUE))
        // panel_manager resolves to HomePanelBoardManagerFragment, not to a class named after the
        // key.
        atlas.put("/homepage/panel_manager_fragment", RouteMeta.build(RouteType.FRAGMENT, HomePanelBoardManagerFragment::class.java, "/homepage/panel_manager_fragment", "homepage", null, -1, Int.MIN_VALUE))
        atlas.put("/homepage/recommend_panel_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeRecommendPanelFragment::class.java, "/homepage/recommend_panel_fragment", "homepage", null, -1, Int.MIN_VALUE))
        atlas.put("/homepage/theme_panel_guide_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeThemePanelGuideFragment::class.java, "/homepage/theme_panel_guide_fragment", "homepage", null, -1, Int.MIN_VALUE))
        // The one route with a parameter type map. It is an anonymous HashMap subclass whose init
        // block fills it while the argument is evaluated, before RouteMeta.build receives it.
        atlas.put("/homepage/wallpaper_crop_fragment", RouteMeta.build(RouteType.FRAGMENT, HomeWallpaperCropFragment::class.java, "/homepage/wallpaper_crop_fragment", "homepage", object : HashMap<String, Int>() {
            init {
                // img_uri is the only declared parameter. 8 is the type value stored for that key
                // and is passed through as given.
                put("img_uri", 8)
            }
        }, -1, Int.MIN_VALUE))
    }
}
