/*
 * Enum of overview setting categories, each carrying its category string, e.g. LIGHTING holds
 * "Lighting".
 */
package com.drabevan.module.homeconfiguration

enum class OverviewSettingCategory(var category: String) {
    LIGHTING("Lighting"),
    HEATERCOOLER("HeaterCooler"),
    SECURITY("Security"),
    ENVIRONMENT("Environment"),
    SHADING("Shading"),
    SWITCH("Switch"),
    REMOTE("Remote"),
    IRDEVICE("IRDevice"),
    OUTLET("Outlet");

}
