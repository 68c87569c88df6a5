package no.nordicsemi.android.ble.livedata;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.LiveData;

import no.nordicsemi.android.ble.livedata.state.BondState;
import no.nordicsemi.android.ble.observer.BondingObserver;

import org.jetbrains.annotations.NotNull;

/**
 * Mirrors bonding callbacks into a LiveData value, starting at NotBonded. setValue must run on the
 * main thread, so these callbacks must arrive there.
 */
public final class BondingStateLiveData extends LiveData<BondState> implements BondingObserver {

    public BondingStateLiveData() {
        super(BondState.NotBonded.INSTANCE);
    }

    /**
     * The method is called when the device has been bonded successfully.
     *
     * @param device The device which got bond.
     */
    @Override
    public void onBonded(@NotNull BluetoothDevice device) {
        setValue(BondState.Bonded.INSTANCE);
    }

    /**
     * The method is called when the bonding process failed.
     *
     * @param device The device that failed bonding.
     */
    @Override
    public void onBondingFailed(@NotNull BluetoothDevice device) {
        // A failed bond goes back to NotBonded; there is no separate failure state.
        setValue(BondState.NotBonded.INSTANCE);
    }

    /**
     * Method called when the bonding process begin.
     *
     * @param device The device which begin the bonding process.
     */
    @Override
    public void onBondingRequired(@NotNull BluetoothDevice device) {
        setValue(BondState.Bonding.INSTANCE);
    }
}
