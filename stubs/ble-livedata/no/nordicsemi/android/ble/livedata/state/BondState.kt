// Stand-in for ble-livedata's bond states (no.nordicsemi.android.ble.livedata.state), not served by any
// registry; BondingStateLiveData in src/main/java sets them.
package no.nordicsemi.android.ble.livedata.state

sealed class BondState {
    object NotBonded : BondState()
    object Bonding : BondState()
    object Bonded : BondState()
}
