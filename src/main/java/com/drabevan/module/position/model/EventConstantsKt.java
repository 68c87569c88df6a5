/*
 * String constants used as event names and as path-like keys for position screens. The four
 * REFRESH values share the "/position/_refresh_" prefix and differ only in their final segment.
 */
package com.drabevan.module.position.model;

import org.jetbrains.annotations.NotNull;

public final class EventConstantsKt {
    @NotNull
    public final static String EVENT_SHOW_PANEL_SHARE_DIALOG = "event_show_panel_share_dialog";
    @NotNull
    public final static String EVENT_REFRESH_PANEL_SHARE_COUNT = "event_refresh_panel_share_count";
    @NotNull
    public final static String SHARE_PANEL = "share_panel";
    @NotNull
    public final static String REFRESH_HOME_SETTING_DATA = "/position/_refresh_home_setting_data";
    @NotNull
    public final static String REFRESH_MEMBERS = "/position/_refresh_members";
    @NotNull
    public final static String REFRESH_HOME_LIST_DATA = "/position/_refresh_home_list_data";
    @NotNull
    public final static String REFRESH_ROOM_LIST_DATA = "/position/_refresh_room_list_data";

}
