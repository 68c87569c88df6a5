/*
 * Keep-annotated holder of a nullable id list and a required observerSubjectId.
 */
package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep

@Keep
data class DeleteEventEntity(
    var linkEventIds: ArrayList<String>?,
    var observerSubjectId: String
)
