/*
 * Wraps a single panelId string as a Gson-mapped request body.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeletePanelBody(@SerializedName("panelId")
                           var panelId: String)
