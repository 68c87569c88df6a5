package no.nordicsemi.android.ble.livedata;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.LiveData;

import no.nordicsemi.android.ble.livedata.state.ConnectionState;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

import org.jetbrains.annotations.NotNull;

/**
 * Maps connection callbacks to a state: Connecting, then Initializing on link-up, Ready once set
 * up, Disconnecting, and Disconnected carrying the reason.
 */
public final class ConnectionStateLiveData extends LiveData<ConnectionState>
        implements ConnectionObserver {

    public ConnectionStateLiveData() {
        super(new ConnectionState.Disconnected(ConnectionObserver.REASON_UNKNOWN));
        // setValue must run on the main thread, so this object, and any manager that creates it,
        // must be constructed there.
        setValue(new ConnectionState.Disconnected(ConnectionObserver.REASON_UNKNOWN));
    }

    /**
     * Called when the device got connected; the state becomes Initializing.
     *
     * @param device The device which got connected.
     */
    @Override
    public void onDeviceConnected(@NotNull BluetoothDevice device) {
        setValue(ConnectionState.Initializing.INSTANCE);
    }

    /**
     * Called when a connection to the device is being established.
     *
     * @param device The device that connects.
     */
    @Override
    public void onDeviceConnecting(@NotNull BluetoothDevice device) {
        setValue(ConnectionState.Connecting.INSTANCE);
    }

    /**
     * Called when the device got disconnected.
     *
     * @param device                 The device that has been disconnected.
     * @param reason The reason of disconnection.
     */
    @Override
    public void onDeviceDisconnected(@NotNull BluetoothDevice device, int reason) {
        setValue(new ConnectionState.Disconnected(reason));
    }

    /**
     * Called when the device is being disconnected.
     *
     * @param device The device which is being disconnected.
     */
    @Override
    public void onDeviceDisconnecting(@NotNull BluetoothDevice device) {
        setValue(ConnectionState.Disconnecting.INSTANCE);
    }

    /**
     * Called when a connection attempt could not complete.
     *
     * @param device                 The device that you tried to connect.
     * @param reason The reason of failure.
     */
    @Override
    public void onDeviceFailedToConnect(@NotNull BluetoothDevice device, int reason) {
        // A failed attempt also ends in Disconnected, so observers can tell it apart only by the
        // reason code.
        setValue(new ConnectionState.Disconnected(reason));
    }

    /**
     * Called when the device is ready to be used.
     *
     * @param device The device that is ready.
     */
    @Override
    public void onDeviceReady(@NotNull BluetoothDevice device) {
        setValue(ConnectionState.Ready.INSTANCE);
    }
}
