/*
 * Routes UI value change events per device id through one StateFlow per did. Posting drops events
 * whose dataKey is not in supportEventsMap. Posting and subscribing both get or create the same
 * flow, so the call order does not matter. A subscriber gets only the latest event.
 */
package com.drabevan.module.camera.event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import java.util.concurrent.ConcurrentHashMap

object CameraEventManager {

  private val supportEventsMap: HashSet<String> = hashSetOf(
    "4.190.700",
  )

  /**
   * Flows start at null, and subscribe filters null out until the first event arrives.
   */
  private val uiValueFlowMap = ConcurrentHashMap<String, MutableStateFlow<UIValueChangeEvent?>>()

  fun clearUiValueChangeEvents() {
    // Collectors keep the removed flows, so they miss events posted afterwards; a post then
    // creates a new flow.
    uiValueFlowMap.clear()
  }

  fun postUiValueChangeEvent(event: UIValueChangeEvent) {

    if (!supportEventsMap.contains(event.dataKey)) {
      return
    }

    val flow = uiValueFlowMap.getOrPut(event.did) { MutableStateFlow(null) }
    // tryEmit on a StateFlow always succeeds; an event equal to the current value is not delivered
    // again.
    flow.tryEmit(event)
  }


  fun subscribeUiValueChangeEvent(did: String): Flow<UIValueChangeEvent> {
    val flow = uiValueFlowMap.getOrPut(did) { MutableStateFlow(null) }
    return flow.filterNotNull()
  }

}
