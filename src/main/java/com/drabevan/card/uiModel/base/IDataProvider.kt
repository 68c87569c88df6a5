/*
 * Reloads data only when needed: produceData runs when forced, when the key changes, or while data
 * is null.
 */
package com.drabevan.card.uiModel.base

import com.drabevan.external.utils.log.Logs

interface IDataProvider {

    val data: Any?

    fun produceData()

    var dataKey: String

    fun updateData(refresh: Boolean = false, dataKey: String = this.dataKey) {
        if (refresh || dataKey != this.dataKey || data == null) {
            // The key is set first so produceData can read it.
            this.dataKey = dataKey
            produceData()
        } else {
            Logs.i("不需要刷新数据 $dataKey")
        }
    }
}
