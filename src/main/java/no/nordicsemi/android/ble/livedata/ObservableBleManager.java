/*
 * Extends BleManager so that connection and bonding changes are published as LiveData: each
 * constructor registers the two LiveData fields as the manager's observers, and the getters hand
 * them out for observing.
 */
package no.nordicsemi.android.ble.livedata;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.LiveData;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.livedata.state.BondState;
import no.nordicsemi.android.ble.livedata.state.ConnectionState;
import no.nordicsemi.android.ble.observer.BondingObserver;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

import org.jetbrains.annotations.NotNull;

public abstract class ObservableBleManager extends BleManager {
    /**
     * Starts as Disconnected with REASON_UNKNOWN until the first connection callback arrives.
     */
    @NotNull
    private final LiveData<ConnectionState> state = new ConnectionStateLiveData();
    @NotNull
    private final LiveData<BondState> bondingState = new BondingStateLiveData();

    public ObservableBleManager(@NotNull Context context) {
        super(context);
        // The cast works because the object is a ConnectionStateLiveData; the field's declared
        // type is only LiveData.
        setConnectionObserver((ConnectionObserver) state);
        setBondingObserver((BondingObserver) bondingState);
    }

    public ObservableBleManager(@NotNull Context context, @NotNull Handler handler) {
        super(context, handler);
        setConnectionObserver((ConnectionObserver) state);
        setBondingObserver((BondingObserver) bondingState);
    }

    /**
     * Returned as LiveData, whose setValue is protected, so callers can observe the state but
     * cannot set it.
     */
    @NotNull
    public final LiveData<BondState> getBondingState() {
        return bondingState;
    }

    @NotNull
    public final LiveData<ConnectionState> getState() {
        return state;
    }
}
