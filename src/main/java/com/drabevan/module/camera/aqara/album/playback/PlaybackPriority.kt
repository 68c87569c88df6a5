package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.module.camera.aqara.album.entity.TabEntity

/**
 * Rank of an event colour (upper-case "#RRGGBB", as the cloud sends colorId) when several events
 * share one timeline mark: alarm red first, then orange, yellow, the default blue and green.
 * Colours not listed rank last.
 */
val COLOR_PRIORITY: Map<String?, Int> = mapOf(
    "#FF4036" to 0,
    "#FF8A00" to 1,
    "#FFC300" to 2,
    "#4660FF" to 3,
    "#00C261" to 4,
)

/**
 * Order of the filter tabs by the type ids they hold: people (7), cars (20), linked events (22),
 * packages (18/28), then motion (1), sound (4), pets (9) and the rest in their own order.
 */
val TAB_PRIORITY: List<Int> = listOf(7, 20, 22, 18, 28, 1, 4, 9)

/**
 * Tabs sorted by the first of [order] that each tab's type ids hold; tabs holding none keep their
 * own order after the others.
 */
fun List<TabEntity>.sortedWithOrder(order: List<Int>): List<TabEntity> = sortedBy { tab ->
    order.indexOfFirst { tab.typeIds.contains(it) }.let { if (it < 0) Int.MAX_VALUE else it }
}

/**
 * A tab made from the cloud's algorithm video types: it carries the type's name as its title
 * instead of a string resource (see AlbumViewModel's cloud tabs).
 */
fun isFromCloud(tab: TabEntity): Boolean = tab.titleResId == -1 && tab.titleStr.isNotEmpty()
