/*
 * Holds one zero-based page of results with an optional payload, and derives the next page index
 * and whether paging has ended.
 */
package com.drabevan.module.homeconfiguration.model.entity

data class HomePanelPagingEntity<T>(
    val pageNum: Int,
    val pageSize: Int,
    val total: Int,
    val dashboard: T? = null
){
    val nextPage: Int
        get() = pageNum + 1
    /**
     * With pageSize 10 and total 15, page 0 is not the end because 15 < 10 fails, but page 1 is,
     * because 15 < 20.
     */
    val isEnd: Boolean
        // 总数是是否返回完
        get() = total == 0 || total < nextPage * pageSize

    val isFirst: Boolean
        get() = pageNum == 0

}
