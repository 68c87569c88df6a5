/*
 * Two top-level names for the same uncached lookup in KaceViewUtils, callable without naming the
 * class.
 */
package com.cytavel.kace

import android.view.View

fun <T : View> findViewByIdCached(view: View, id: Int, viewClass: Class<T>): T =
    KaceViewUtils.findViewByIdCached(view, id, viewClass)

fun <T : View> cachedFindViewById(view: View, id: Int, viewClass: Class<T>): T =
    KaceViewUtils.findViewByIdCached(view, id, viewClass)
