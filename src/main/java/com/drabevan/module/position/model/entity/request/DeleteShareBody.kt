/*
 * Holds a startTime and endTime pair of Long values plus an Int type.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

@Keep
data class DeleteShareBody(var startTime: Long,
                           var endTime: Long,
                           var type: Int)
