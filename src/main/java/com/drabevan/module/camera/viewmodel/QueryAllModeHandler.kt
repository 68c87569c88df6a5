/*
 * Result callback for a query of all modes that takes no action on any response.
 */
package com.drabevan.module.camera.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity

internal object QueryAllModeHandler : (ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>) -> Unit {
    override fun invoke(response: ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>) {
        // Both branches are empty, so success, error and every other outcome end the same way.
        if (response.isSuccess()) {
        } else if (response.isError()) {
        }
    }
}
