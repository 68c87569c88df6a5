/*
 * Drives a space-picker screen. loadSpaces and refreshSpaces fetch spaces through the shared
 * SpaceManager, flatten them with SpaceRepository, and publish them in uiState with one entry
 * preselected. selectSpace records the user's pick, and confirmSelection asks the manager to make
 * that pick current, reporting progress through confirmState. selectedSpace holds the entity while
 * uiState carries only its id, and every path that sets one also sets the other.
 */
package com.evririo.aqaralife.space.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.evririo.aqaralife.space.bean.SpaceEntity
import com.evririo.aqaralife.space.repository.SpaceManager
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import com.evririo.aqaralife.space.repository.SpaceRepository
import com.evririo.aqaralife.state.Response
import kotlinx.coroutines.launch

class SelectSpaceViewModel : BaseViewModel() {

    private val spaceManager: SpaceManager = SpaceManagerProvider.getManager()
    private val repository = SpaceRepository()
    /**
     * When true, a load preselects the space the manager restores instead of the first flattened
     * entry. It must be set before loadSpaces to affect that load.
     */
    var shouldRestorePreviousSelection: Boolean = true

    private val _uiState = MutableLiveData(SelectSpaceUiState())
    val uiState: LiveData<SelectSpaceUiState> = _uiState

    private val _confirmState = MutableLiveData<SelectSpaceConfirmState>(SelectSpaceConfirmState.Idle)
    val confirmState: LiveData<SelectSpaceConfirmState> = _confirmState

    private var selectedSpace: SpaceEntity? = null

    fun loadSpaces() {
        loadSpaces(isRefresh = false)
    }

    fun refreshSpaces() {
        loadSpaces(isRefresh = true)
    }

    fun selectSpace(space: SpaceEntity) {
        selectedSpace = space
        _uiState.value = _uiState.value?.copy(selectedSpaceId = space.spaceId)
    }

    fun confirmSelection() {
        // Does nothing until a load or selectSpace has set a selection.
        val currentSelected = selectedSpace ?: return
        viewModelScope.launch {
            _confirmState.value = SelectSpaceConfirmState.Loading
            when (val response = spaceManager.switchCurrentSpace(currentSelected)) {
                is Response.Success -> {
                    _confirmState.value = SelectSpaceConfirmState.Success(response.data)
                }

                is Response.Error -> {
                    _confirmState.value = SelectSpaceConfirmState.Error(response.message)
                }

                else -> Unit
            }
        }
    }

    private fun loadSpaces(isRefresh: Boolean) {
        viewModelScope.launch {
            // This snapshot is taken before the request, so the error branch can keep the previous
            // list and selection.
            val currentState = _uiState.value ?: SelectSpaceUiState()
            // isLoading marks a first load and isRefreshing a refresh, so the two can show
            // different indicators; any earlier error is cleared.
            _uiState.value = currentState.copy(
                isLoading = !isRefresh,
                isRefreshing = isRefresh,
                errorMessage = null
            )

            when (val response = spaceManager.querySpaces()) {
                is Response.Success -> {
                    val flattenedSpaces = repository.flattenSpaces(response.data)
                    // Passing response.data lets the manager restore without querying again, and
                    // this call also saves the restored space in the store. Any non-Success result
                    // yields null.
                    val restoredSpace = if (shouldRestorePreviousSelection) {
                        (spaceManager.restoreCurrentSpace(response.data) as? Response.Success<SpaceEntity?>)?.data
                    } else {
                        null
                    }
                    // For example, if nothing is restored and the list is empty, the selection and
                    // selectedSpaceId both become null.
                    selectedSpace = restoredSpace ?: flattenedSpaces.firstOrNull()
                    // The state is built fresh rather than copied, so only these fields carry over
                    // from the result.
                    _uiState.value = SelectSpaceUiState(
                        isLoading = false,
                        isRefreshing = false,
                        spaces = flattenedSpaces,
                        selectedSpaceId = selectedSpace?.spaceId
                    )
                }

                is Response.Error -> {
                    _uiState.value = currentState.copy(
                        isLoading = false,
                        isRefreshing = false,
                        errorMessage = response.message
                    )
                }

                else -> Unit
            }
        }
    }
}
