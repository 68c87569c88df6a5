/*
 * Space-picker screen state; isLoading starts true, so a fresh state shows loading until data
 * arrives.
 */
package com.evririo.aqaralife.space.model

import com.evririo.aqaralife.space.bean.SpaceEntity

data class SelectSpaceUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val spaces: List<SpaceEntity> = emptyList(),
    val selectedSpaceId: String? = null,
    val errorMessage: String? = null
)
