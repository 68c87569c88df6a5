package com.drabevan.arn.ble

import android.content.Intent
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.base.LMActivityLifeCycle

/**
 * React Native module that forwards JS calls and host lifecycle events to AqaraBluetoothManager.
 */
class BluetoothModuleFixed : ReactContextBaseJavaModule , LifecycleEventListener, LMActivityLifeCycle {

    private var myContext: ReactApplicationContext
    private var bluetoothManager: AqaraBluetoothManager

    constructor(reactContext: ReactApplicationContext) : super(reactContext) {
        this.myContext = reactContext
        bluetoothManager = AqaraBluetoothManager(reactContext)
        // Registers for host pause, resume and destroy so the manager receives them. The
        // registration is removed in onHostDestroy.
        this.myContext.addLifecycleEventListener(this)
    }

    /**
     * Empty on purpose. Together with removeListeners it meets the JS event emitter contract,
     * while events themselves come from the manager.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
    }

    @ReactMethod
    fun checkBluetoothIsEnabled(promise: Promise) {
        // Resolves with whatever the manager reports. This method never rejects.
        promise.resolve(bluetoothManager.checkBluetoothIsEnabled())
    }

    @ReactMethod
    fun disconnect() {
        bluetoothManager.disconnect()
    }

    override fun getName(): String {
        // JS looks the module up by this name, so renaming it breaks every JS caller.
        return "BleClientManager"
    }

    override fun onActivityResult(
        currentFragment: BaseReactFragment,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        bluetoothManager?.onActivityResult(currentFragment, requestCode, resultCode, intent);
    }

    override fun onCreate(fragment: BaseReactFragment?, map: Map<String, Any>?) {
        bluetoothManager?.onCreate(fragment, map)
    }

    override fun onDestory() {
        bluetoothManager?.onDestory()
    }

    override fun onHostDestroy() {
        // Unregisters before forwarding, so the manager gets no further host callbacks after it is
        // destroyed.
        myContext.removeLifecycleEventListener(this)
        bluetoothManager?.onHostDestroy()
    }

    override fun onHostPause() {
        bluetoothManager?.onHostPause()
    }

    override fun onHostResume() {
        bluetoothManager?.onHostResume()
    }

    @ReactMethod
    fun openBluetooth(promise: Promise) {
        bluetoothManager.openBluetooth(promise)
    }

    @ReactMethod
    fun removeListeners(count: Int) {
    }

    @ReactMethod
    fun setNotifyCharacteristicsChange(
        characteristicUUID: String,
        serviceUUID: String,
        enable: Boolean,
        promise: Promise,
    ) {
        bluetoothManager.setNotifyCharacteristicsChange(
            characteristicUUID,
            serviceUUID,
            enable,
            promise
        )
    }

    @ReactMethod
    fun setPhy(promise: Promise) {
        // A false result is rejected here as unsupported. On true this method leaves the promise
        // unsettled, so only the manager can settle it.
        if (bluetoothManager.set2MPhy(promise).not()) {
            promise.reject("-1", "unsupported set phy")
        }
    }

    @ReactMethod
    fun startConnect(macAddress: String) {
        bluetoothManager.startConnect(macAddress)
    }

    @ReactMethod
    fun startDiscoverCharacteristics(characteristicUUIDs: ReadableArray, serviceUUID: String) {
        bluetoothManager.startDiscoverCharacteristics(characteristicUUIDs, serviceUUID)
    }

    @ReactMethod
    @Throws(InterruptedException::class)
    fun startDiscoverService(uuids: ReadableArray) {
        bluetoothManager.startDiscoverService(uuids)
    }

    @ReactMethod
    fun startScan(phyType: Int, serviceUuids: ReadableArray?) {

        bluetoothManager.startScan(phyType, serviceUuids)

    }

    @ReactMethod
    fun stopScan() {
        bluetoothManager.stopScan()
    }

    @ReactMethod
    fun writeCharacteristic(
        serviceUUID: String,
        characterUUID: String,
        value: String,
        promise: Promise,
    ) {
        bluetoothManager.writeCharacteristic(serviceUUID, characterUUID, value, promise)
    }
}
