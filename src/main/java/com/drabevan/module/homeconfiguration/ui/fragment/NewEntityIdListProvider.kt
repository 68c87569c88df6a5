/*
 * Supplies a new, empty ArrayList of strings on every invoke call.
 */
package com.drabevan.module.homeconfiguration.ui.fragment

internal object NewEntityIdListProvider : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> = ArrayList()
}
