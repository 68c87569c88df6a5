/*
 * Exposes LabelApi's query and set calls for a parent tag id; each method passes its API call to
 * remoteSource as a lambda and returns what remoteSource builds.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.remoteSource
import com.drabevan.module.position.model.api.LabelApi
import com.drabevan.module.position.model.entity.request.SetLabelBody
import javax.inject.Singleton

@Singleton
class LabelRepository : BaseModel() {
    /**
     * subjectId defaults to null and is forwarded to queryTag unchanged.
     */
    fun queryLabel(pTagId: String, subjectId: String? = null) =
        remoteSource { api(LabelApi::class.java).queryTag(pTagId, subjectId) }

    fun setLabel(pTagId: String, body: SetLabelBody) =
        remoteSource { api(LabelApi::class.java).setLabel(pTagId, body = body) }
}
