package com.evririo.aqaralife.home

import com.drabevan.module.homeconfiguration.IPanelPermissionStrategy

/**
 * The app's panel permissions (LMHomeManager.setPanelPermissionStrategy, set at the app's start):
 * the phone's home page offers everything the module offers, so every capability keeps its default.
 */
object AppPanelPermissionStrategy : IPanelPermissionStrategy
