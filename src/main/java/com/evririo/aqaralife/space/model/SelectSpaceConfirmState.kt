/*
 * Result of confirming a chosen space: idle, loading, success carrying the space, or error
 * carrying a message.
 */
package com.evririo.aqaralife.space.model

import com.evririo.aqaralife.space.bean.SpaceEntity

sealed class SelectSpaceConfirmState {
    data object Idle : SelectSpaceConfirmState()
    data object Loading : SelectSpaceConfirmState()
    data class Success(val space: SpaceEntity) : SelectSpaceConfirmState()
    data class Error(val message: String) : SelectSpaceConfirmState()
}
