/*
 * Holds the home module's route paths as string constants, each other one formed by appending a
 * segment to HOME, so for example HOME_SERVICE resolves to "/homepage/IHomeService". Two routes
 * nest under an activity route instead of HOME: HOME_CONFIG_MAIN_FRAGMENT extends
 * HOME_CONFIG_ACTIVITY, and HOME_CARD_EDIT_MAIN_ACTIVITY_FRAGMENT extends
 * HOME_CARD_EDIT_MAIN_ACTIVITY, each by adding "/fragment".
 */
package com.drabevan.module.homeconfiguration;

import org.jetbrains.annotations.NotNull;

/**
 * All fields are compile-time constants, so other classes get the literal strings inlined and must
 * be rebuilt if a value changes.
 */
public final class HomeRouterKt {
  /**
   * 首页相关路由常量
   */
  @NotNull
  public static final String HOME ="/homepage/";
  
  @NotNull
  public static final String HOME_SERVICE = HOME + "IHomeService";
  
  @NotNull
  public static final String HOME_CONFIG_PAGE_FRAGMENT = HOME + "main_fragment";
  
  @NotNull
  public static final String HOME_CONFIG_ACTIVITY = HOME + "main_activity";
  
  /**
   * Worked value: "/homepage/main_activity" plus "/fragment" gives
   * "/homepage/main_activity/fragment", so renaming the activity route also moves this fragment
   * route.
   */
  @NotNull
  public static final String HOME_CONFIG_MAIN_FRAGMENT = HOME_CONFIG_ACTIVITY + "/fragment";
  
  @NotNull
  public static final String HOME_CONFIG_PANEL_MANAGER_FRAGMENT = HOME + "panel_manager_fragment";
  
  @NotNull
  public static final String HOME_CONFIG_MAIN_PANEL_EDIT_FRAGMENT = HOME + "panel_edit_fragment";
  
  @NotNull
  public static final String HOME_CONFIG_OVERVIEW_SETTING_FRAGMENT = HOME + "overview_setting_fragment";
  
  @NotNull
  public static final String HOME_CONFIG_DEVICE_SETTING_FRAGMENT = HOME + "device_setting_fragment";
  
  @NotNull
  public static final String HOME_CONFIG_DEVICE_SETTING_LIST_FRAGMENT = HOME + "device_setting_list_fragment";
  
  @NotNull
  public static final String HOME_CONFIG_CAMERA_SETTING_FRAGMENT = HOME + "camera_setting_fragment";
  
  @NotNull
  public static final String HOME_CONFIG_DEVICE_CARD_FRAGMENT = HOME + "device_card_fragment";
  
  @NotNull
  public static final String HOME_CONFIG_DEVICE_CARD_GUIDE_FRAGMENT = HOME + "device_card_guide_fragment";
  
  @NotNull
  public static final String HOME_WALLPAPER_CROP_FRAGMENT = HOME + "wallpaper_crop_fragment";
  
  @NotNull
  public static final String HOME_THEME_PANEL_GUIDE_FRAGMENT = HOME + "theme_panel_guide_fragment";
  
  @NotNull
  public static final String HOME_SERVICE_LIGHT_HOUSE_FRAGMENT = HOME + "home_service_light_house_fragment";
  
  @NotNull
  public static final String HOME_SERVICE_AC_HOUSE_FRAGMENT = HOME + "home_service_ac_house_fragment";
  
  @NotNull
  public static final String HOME_RECOMMEND_PANEL_FRAGMENT = HOME + "recommend_panel_fragment";
  
  @NotNull
  public static final String HOME_CARD_EDIT_MAIN_ACTIVITY = HOME + "card_edit_main";
  
  /**
   * Resolves to "/homepage/card_edit_main/fragment"; like the main fragment route, it depends on
   * its activity constant rather than on HOME directly.
   */
  @NotNull
  public static final String HOME_CARD_EDIT_MAIN_ACTIVITY_FRAGMENT = HOME_CARD_EDIT_MAIN_ACTIVITY + "/fragment";
  
  @NotNull
  public static final String HOME_CARD_STATISTICS_FRAGMENT = HOME + "card_statistics_fragment";
}
