/*
 * Holds the route paths for the security module as string constants. Some are built by
 * concatenation, so related routes share a prefix.
 */
package com.drabevan.api.security;

import org.jetbrains.annotations.NotNull;

public final class SecurityRouterHubKt {

    @NotNull
    public static final String SECURITY = "/security/";
    @NotNull
    public static final String SECURITY_SERVICE = "/security/ISecurity";
    /**
     * Unlike its neighbours, this path sits under /app/ rather than /security/.
     */
    @NotNull
    public static final String SECURITY_CALL_BACK = "/app/ISecurityCallback";
    @NotNull
    public static final String SECURITY_HOME_ACTIVITY = "/security/SecurityHomeActivity";
    @NotNull
    public static final String FRAGMENT = "/fragment";
    /**
     * Appends FRAGMENT to the activity path, giving /security/SecurityHomeActivity/fragment.
     */
    @NotNull
    public static final String SECURITY_HOME_FRAGMENT = SECURITY_HOME_ACTIVITY + FRAGMENT;
    @NotNull
    public static final String SECURITY_SECURITY_DEVICE_ABNORMAL_LIST_FRAGMENT = "/security/SecurityDeviceAbnormalListFragment";
    @NotNull
    public static final String SECURITY_SETTINGS_FRAGMENT = "/security/SecuritySettingsFragment";
    @NotNull
    public static final String SECURITY_CAMERA_SETTINGS_FRAGMENT = "/security/SecurityCameraFragment";



    /**
     * Ends with a slash so the guide routes below can append a bare class name, while the fragment
     * routes above use literal paths.
     */
    @NotNull
    public static final String SECURITY_GUIDE = "/security/Guide/";
    @NotNull
    public static final String SECURITY_GUIDE_WELCOME_ACTIVITY = SECURITY_GUIDE + "SecurityGuideWelcomeActivity";
    @NotNull
    public static final String SECURITY_GUIDE_WELCOME_FRAGMENT = SECURITY_GUIDE_WELCOME_ACTIVITY + FRAGMENT;
    @NotNull
    public static final String SECURITY_GUIDE_GET_SERVICE_FRAGMENT = SECURITY_GUIDE + "SecurityGuideGetServiceFragment";


}
