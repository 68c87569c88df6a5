/*
 * Orders CardModel items by ascending startTime, and cards that share a startTime compare as
 * equal.
 */
package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.module.camera.widget.scheduletimeruler.model.CardModel

class ShowVideoInfoComparator : Comparator<CardModel> {
    override fun compare(o1: CardModel, o2: CardModel): Int = compareValues(o1.startTime, o2.startTime)
}
