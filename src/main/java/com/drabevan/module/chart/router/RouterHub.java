/*
 * Holds string constants shared by chart callers and the chart module: the four slash-prefixed
 * values form a path tree under /lm_msg_chart, and the rest are key names. Both sides must use the
 * same constant, because the stored strings mix cases and a key spelled by hand may not match.
 */
package com.drabevan.module.chart.router;

import org.jetbrains.annotations.NotNull;

public final class RouterHub {

  @NotNull
  public static final String PARAMS = "params";
  @NotNull
  public static final String CHART = "/lm_msg_chart";

  /**
   * The fragment path below extends this activity path with /fragment.
   */
  @NotNull
  public static final String CHART_ACTIVITY = "/lm_msg_chart/main";

  @NotNull
  public static final String CHART_SERVICE = "/lm_msg_chart/IChart";

  /**
   * The stored string is the constant name without _KEY (DID, MODEL, TITLE, TIME_ZONE, CHART_TYPE,
   * SERVICE_TYPE), except for MONTH_YEAR_KEY, whose value keeps the suffix.
   */
  @NotNull
  public static final String DID_KEY = "DID";

  @NotNull
  public static final String CHART_FRAGMENT = "/lm_msg_chart/main/fragment";

  @NotNull
  public static final String MODEL_KEY = "MODEL";

  @NotNull
  public static final String TITLE_KEY = "TITLE";

  @NotNull
  public static final String TIME_ZONE_KEY = "TIME_ZONE";

  @NotNull
  public static final String SUPPORT_SHOW_DETAIL = "support_show_detail";

  @NotNull
  public static final String MONTH_YEAR_KEY = "MONTH_YEAR_KEY";


  @NotNull
  public static final String BAR_CHART_STYLE = "BAR_CHART_STYLE";


  @NotNull
  public static final String STATE_CHART_STYLE = "STATE_CHART_STYLE";

  @NotNull
  public static final String ONLINE_RES_ID = "ONLINE_RES_ID";

  @NotNull
  public static final String OFFLINE_RES_ID = "OFFLINE_RES_ID";

  @NotNull
  public static final String CHART_TYPE_KEY = "CHART_TYPE";

  @NotNull
  public static final String ENABLE_RIGHT_SETTING = "ENABLE_RIGHT_SETTING";

  @NotNull
  public static final String SERVICE_TYPE_KEY = "SERVICE_TYPE";

  @NotNull
  public static final String DIMENSION = "DIMENSION";

  @NotNull
  public static final String PRIVATE_PROTOCOL = "PRIVATE_PROTOCOL";

  /**
   * Unlike most neighbouring keys, this value and ROUTER_IS_TABLET are lowercase.
   */
  @NotNull
  public static final String IS_PAD_MODEL = "is_pad_model";

  @NotNull
  public static final String ROUTER_IS_TABLET = "router_is_tablet";


}
