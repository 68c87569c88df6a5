/*
 * Keep-annotated record of one linked event. Every field is nullable, including the TriggerParams
 * list, so consumers must handle missing values.
 */
package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep
import com.evririo.aqara.ifttt.automationeditpage.TriggerParams

@Keep
data class LinkEvent(
    var color: String?,
    var eventDefinitionId: String?,
    var linkEventType: Int?,
    var subjectId: String?,
    var subjectModel: String?,
    var params: List<TriggerParams>?,
    var position: String?,
    var eventName: String?
)
