/*
 * Holds route path strings for this module's dialog screens as compile-time constants. Each of the
 * three dialog paths begins with the COMMON_UI prefix string.
 */
package com.drabevan.commonui;

import org.jetbrains.annotations.NotNull;

public final class RouterHubKt {
    
    @NotNull
    public static final String COMMON_UI = "/common_ui2/";
    
    @NotNull
    public static final String THREE_DIALOG_FRAGMENT = "/common_ui2/three_dialog_fragment";
    
    @NotNull
    public static final String ACTION_SHEETS_DIALOG = "/common_ui2/ActionSheetsDialog";
    
    @NotNull
    public static final String LOADING_DIALOG = "/common_ui2/LoadingDialogFragment";
}
