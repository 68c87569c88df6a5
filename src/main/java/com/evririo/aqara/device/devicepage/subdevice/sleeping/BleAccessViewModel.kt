/*
 * ViewModel that finds a BLE device by MAC address, connects to it and exposes the connection
 * state as LiveData. startScanAndConnect asks the current activity for BLE and location
 * permissions. It then scans for a result whose address matches, stops the scan and passes that
 * result to connect. Errors, timeouts and denied permissions all go to the caller's callback.
 * reconnect drops the current link and restarts that scan with the last connected address, and
 * clearing the ViewModel disconnects.
 */
package com.evririo.aqara.device.devicepage.subdevice.sleeping

import android.bluetooth.le.ScanResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.base.viewmodel.BaseLifeHelperViewModel
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.smart_connect.model.ble.AqaraBleManager
import com.drabevan.module.smart_connect.model.ble.BleScanner
import com.drabevan.module.smart_connect.model.ble.repository.BleAccessDepository
import com.drabevan.module.smart_connect.utils.UiState
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import no.nordicsemi.android.ble.livedata.state.ConnectionState

open class BleAccessViewModel : BaseLifeHelperViewModel() {

    val bleManager: AqaraBleManager by lazy {
        AqaraBleManager(applicationContext)
    }
    val bleScanResultLiveData: MutableLiveData<UiState<ScanResult>> by lazy {
        MutableLiveData<UiState<ScanResult>>()
    }
    val mDepository: BleAccessDepository by lazy {
        BleAccessDepository()
    }

    /**
     * Read during construction, so the lazy bleManager is created together with the ViewModel.
     */
    var bleConnectState: LiveData<ConnectionState> = bleManager.state
    /**
     * Last result passed to connect; reconnect uses its address as the default target.
     */
    var result: ScanResult? = null

    val bleScanner by lazy {
        BleScanner(applicationContext)
    }


    var positionId: String = ""

    /**
     * A null result does nothing; otherwise the device is connected directly without auto-connect,
     * retrying up to 3 times 100 ms apart.
     */
    fun connect(result: ScanResult? = null) {
        if (result != null) {
            this.result = result
            bleManager.connect(result.device)
                .retry(3, 100)
                .useAutoConnect(false)
                .enqueue()
        }

    }

    fun disconnect() {
        bleManager.disconnect().enqueue()
    }

    override fun onCleared() {
        super.onCleared()
        disconnect()
    }

    /**
     * Runs the same teardown as onCleared and also forgets the last result, so a later reconnect
     * that uses the default address does nothing beyond disconnecting.
     */
    fun onDestroy() {
        onCleared()
        result = null
    }

    fun reconnect(
        macAddress: String? = result?.device?.address,
        timeoutBlock: (Throwable) -> Unit
    ) {
        // The disconnect is enqueued even when no address is known.
        disconnect()
        if (macAddress != null) {
            startScanAndConnect(macAddress, timeoutBlock = timeoutBlock)
        }
    }

    fun startScanAndConnect(
        macAddress: String,
        timeout: Long = 15,
        timeoutBlock: (Throwable) -> Unit
    ) {
        val currentActivity = AppManager.getInstance().currentActivity
        // With no current activity, no permission request or scan happens and timeoutBlock is
        // never called.
        if (currentActivity != null) {
            currentActivity.requestPermission(
                *(PermissionUtils.getPERMISSIONS_BLE_GROUP() + PermissionUtils.getPERMISSIONS_GPS_GROUP()),
                onGranted = {
                    //重新连接
                    bleScanner.findDeviceByBle()
                        .filter { scan ->
                            scan.device.address.equals(macAddress, true)
                        }
                        .doOnNext {
                            // Each matching result stops the scan and starts the connection here,
                            // which is why the success handler of subscribe is empty.
                            bleScanner.stopScan()
                            connect(it)
                        }
                        .timeout(timeout, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe(
                            {
                                //如果成功，在connect里面控制啦
                            },
                            {
                                // Reached when no matching result arrives within timeout seconds
                                // (15 by default) or the scan stream fails.
                                it.printStackTrace()
                                timeoutBlock.invoke(it)
                            }
                        )
                },
                onDenied = {
                    timeoutBlock.invoke(IllegalStateException("CheckPermission Error"))
                }
            )
        }

    }

}
