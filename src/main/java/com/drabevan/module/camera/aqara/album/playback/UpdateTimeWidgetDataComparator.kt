/*
 * Orders CardModel items by ascending endTime only, so cards that end together compare as equal.
 */
package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.module.camera.widget.scheduletimeruler.model.CardModel

class UpdateTimeWidgetDataComparator : Comparator<CardModel> {
    override fun compare(o1: CardModel, o2: CardModel): Int = compareValues(o1.endTime, o2.endTime)
}
