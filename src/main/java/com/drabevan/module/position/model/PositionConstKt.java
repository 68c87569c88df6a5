/*
 * Shared string and int constants for the position module: intent keys, address-level and
 * address-state type tags, two request codes, and the modes a location picker can be opened from.
 * None of them carries logic, so changing a value changes every place that compares against it.
 */
package com.drabevan.module.position.model;

import org.jetbrains.annotations.NotNull;

public final class PositionConstKt {
    @NotNull
    public final static String EVENT_TYPE = "event";
    @NotNull
    public final static String CREATE_NEW_ROOM = "create_new_room";
    @NotNull
    public final static String SELECT_ROOM = "select_room";
    @NotNull
    public final static String KEY_IS_OPEN_DST = "is_open_dst";

    /**
     * Address-level tags, listed from continent through region.
     */
    @NotNull
    public final static String TYPE_CONTINENT = "continent";
    @NotNull
    public final static String TYPE_COUNTRY = "country";
    @NotNull
    public final static String TYPE_PROVICE = "province";
    @NotNull
    public final static String TYPE_CITY = "city";
    @NotNull
    public final static String TYPE_REGION = "region";

    /**
     * Tags telling a home address apart from a current address, plus the key under which a
     * selected address is passed.
     */
    @NotNull
    public final static String TYPE_HOME_ADDRESS = "home_address";
    @NotNull
    public final static String TYPE_CURRENT_ADDRESS = "current_address";
    @NotNull
    public final static String KEY_SELECTED_ADDRESS = "selected_address";

    /**
     * State tags for getting an address: gotten, not gotten, a next list, network error, loading
     * and failed.
     */
    @NotNull
    public final static String TYPE_GOTTEN_ADDRESS = "gotten_address";
    @NotNull
    public final static String TYPE_NO_GET_ADDRESS = "no_get_address";
    @NotNull
    public final static String TYPE_NEXT_ADDRESS_LIST = "next_address_list";
    @NotNull
    public final static String TYPE_NET_ERROR = "net_error";
    @NotNull
    public final static String TYPE_GET_ADDRESS_LOADING = "get_address_loading";
    @NotNull
    public final static String TYPE_GET_ADDRESS_FAILED = "get_address_failed";


    /**
     * The two request codes differ (16 and 32), so a result handler can tell a GPS request from an
     * address selection by its code.
     */
    public final static int REQUEST_GPS_CODE = 16;
    public final static int REQUEST_SELECT_ADDRESS = 32;

    //选择位置模式
    @NotNull
    public final static String TYPE_FROM_HOME_SETTING = "from_home_setting";
    @NotNull
    public final static String TYPE_FROM_NEW_HOME = "from_new_home";
    @NotNull
    public final static String TYPE_FROM_ENERGY_AUTOMATION = "from_energy_automation";
    @NotNull
    public final static String TYPE_FROM_AUTOMATION_WEATHER = "from_automation_weather";

    //环境信息
    @NotNull
    public final static String TYPE_FRON_ENV_INFO = "from_environment_info";

    /**
     * Key under which a home id is passed.
     */
    @NotNull
    public final static String KEY_HOME_ID = "home_id";


}
