// Stand-in for ble-livedata's connection states (no.nordicsemi.android.ble.livedata.state), not served
// by any registry; the LiveData classes of that package that use them are in src/main/java.
package no.nordicsemi.android.ble.livedata.state

import no.nordicsemi.android.ble.observer.ConnectionObserver

sealed class ConnectionState {
    object Connecting : ConnectionState()
    object Initializing : ConnectionState()
    object Ready : ConnectionState()
    object Disconnecting : ConnectionState()

    /** reason is one of ConnectionObserver.REASON_*. */
    class Disconnected(val reason: Int) : ConnectionState() {
        val isNotSupported: Boolean get() = reason == ConnectionObserver.REASON_NOT_SUPPORTED
        val isTimeout: Boolean get() = reason == ConnectionObserver.REASON_TIMEOUT
    }
}
