/*
 * Mutable holder for a linked event's fields, including trigger params, link state and colour;
 * @Keep stops code shrinking from removing or renaming it.
 */
package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep
import com.evririo.aqara.ifttt.automationeditpage.TriggerParams

@Keep
data class UpdateEventEntity(
    var color: String?,
    var eventDefinitionId: String?,
    var eventId: String?,
    var linkState: Int?,
    var observerSubjectId: String?,
    var subjectId: String?,
    var subjectModel: String?,
    var linkEventType: Int?,
    var params: List<TriggerParams>?,
    var position: String?,
    var eventName: String?
)
