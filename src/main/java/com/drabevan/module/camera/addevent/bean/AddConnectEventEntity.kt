/*
 * Keep-annotated holder of LinkEvent entries plus an optional observer subject id.
 */
package com.drabevan.module.camera.addevent.bean

import androidx.annotation.Keep

@Keep
data class AddConnectEventEntity(
    var linkEvent: List<LinkEvent>,
    var observerSubjectId: String?
)
