/*
 * Widens the caller's cloud type filter with a fixed extra type, using a copy of the set, before
 * passing the query to the base album view model.
 */
package com.drabevan.module.camera.aqara.album

class AlbumTimelineViewModel : AlbumViewModel() {
    override fun getDataFromCloud(
        typeSet: Set<Int>,
        startTime: Long,
        endTime: Long,
        limit: Int,
        isLoadMore: Boolean
    ) {
        val cloudTypeSet = mutableSetOf<Int>()
        cloudTypeSet.addAll(typeSet)
        // Timeline queries always include event type 21
        cloudTypeSet.add(21)
        super.getDataFromCloud(cloudTypeSet, startTime, endTime, limit, isLoadMore)
    }
}
