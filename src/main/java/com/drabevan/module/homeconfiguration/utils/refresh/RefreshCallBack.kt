package com.drabevan.module.homeconfiguration.utils.refresh

/** Told when a horizontal refresh layout is pulled past its left or right edge. */
interface RefreshCallBack {
    fun onLeftRefreshing()

    fun onRightRefreshing()
}
