/*
 * Keeps one shared Bluetooth LE session to a device and turns its connection and login states into
 * toasts and "bleConnect" property events. A lazily created view model supplies the BLE manager,
 * which the KLV format and OTA helpers wrap. initBle, run from the constructor, registers
 * permanent observers on the connection state and the join state. When the link becomes Ready, the
 * device logs in with the current position value. A LoginSuccess then lets the optional data
 * center load its data before the join state becomes BleOptionComplete, and writeBle opens the
 * enable-Bluetooth dialog instead of writing while disconnected.
 */
package com.evririo.aqara.device.devicepage.subdevice.sleeping

import com.evririo.aqara.R
import android.app.Application
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.model.ble.AqaraBleManager
import com.drabevan.module.smart_connect.model.ble.callback.BleOTAManager
import com.drabevan.module.smart_connect.model.ble.callback.KLVFormatManager
import com.drabevan.module.smart_connect.model.ble.join.DeviceJoinState
import com.evririo.aqara.device.event.DevicePropChangeEvent
import com.evririo.aqara.position.PositionHelper2
import com.evririo.aqara.utils.RNToastUtil
import io.reactivex.Single
import no.nordicsemi.android.ble.livedata.state.ConnectionState
import org.greenrobot.eventbus.EventBus

class CommonBleManager {
    val bleViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(AppManager.getInstance().app as Application).create(BleAccessViewModel::class.java) }
    val bleManager: AqaraBleManager by lazy { bleViewModel.bleManager }
    val mKLVFormatManager by lazy { KLVFormatManager(bleManager) }
    val mBleOTAManager by lazy { BleOTAManager(bleManager) }
    var did = ""
    var dataCenter: BleDataCenter? = null
    var deviceJson: JSONObject? = null
    var priorityBluetooth = false
    /**
     * Reading bleManager here forces the lazy view model to be created during construction, and
     * because this initializer comes before the init block, the value is already set when initBle
     * observes it.
     */
    val bleConnectState: LiveData<ConnectionState> = bleManager.state

    val deviceJoinState: MutableLiveData<DeviceJoinState> by lazy {
        mKLVFormatManager.deviceJoinState
    }

    companion object : SingletonHolder<CommonBleManager>(::CommonBleManager) {
    }

    var macAddress = ""

    init {
        initBle()
    }


    /**
     * If the view model has no result yet, no login is started and the join state does not change.
     */
    private fun devLogin(locationId: String) {
        val mDevice = bleViewModel.result
        mDevice?.let {
            mKLVFormatManager.startBleAccess(it, locationId)
        }
    }


    /**
     * With a data center, BleOptionComplete is set only inside the initData callback, after the
     * toast and the "3" event; without one it is set at once and no "3" event is posted.
     */
    private fun loginSuccess() {
        dataCenter?.let {
            it.initData {
                RNToastUtil.showToast(AppManager.getInstance().app, AppManager.getInstance().app.getString(R.string.bluetooth_connected))
                updateBleConnect("3")
                deviceJoinState.value = DeviceJoinState.BleOptionComplete
            }
        } ?: run {
            deviceJoinState.value = DeviceJoinState.BleOptionComplete
        }
    }


    fun bindGateway(did: String, gatewayId: String) {
        mKLVFormatManager.bindGateway(did, gatewayId)
    }

    /**
     * Returns without action when already connected, when the MAC is malformed or when Bluetooth
     * is off; otherwise it posts "2" and starts the scan, and the callback shows the weak-signal
     * toast and posts "1".
     */
    fun connectBleDev(mac: String) {
        if (!bleManager.isConnected) {
            Logs.d("device ble mac :$mac")
            if (!BluetoothAdapter.checkBluetoothAddress(mac)) return
            if (!bleManager.isBleEnabled()) return
            updateBleConnect("2")
            bleViewModel.startScanAndConnect(mac) {
                RNToastUtil.showToast(AppManager.getInstance().app, AppManager.getInstance().app.getString(R.string.device_is_weak))
                updateBleConnect("1")
            }
        }
    }

    /**
     * macAddress starts empty, and an empty string fails checkBluetoothAddress, so this does
     * nothing until a caller sets it.
     */
    fun reconnect() {
        connectBleDev(macAddress)
    }

    fun connectBleDialog(mContext: Context? = AppManager.getInstance().currentActivity) {
        // The enable request is made even when there is no activity to show the dialog on.
        bleManager.enableBle()
        if (mContext != null) {
            CustomAlertDialog.Builder(mContext)
                .title(mContext.getString(R.string.please_open_ble))
                .addLeftListener(mContext.getString(R.string.cancel), object : CustomAlertDialog.OnDialogLeftClickListener { override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
                    dialog?.dismiss()
                } }).addRightListener(mContext.getString(R.string.to_open), object : CustomAlertDialog.OnDialogRightClickListener { override fun onDialogRightClick(view: View?, dialog: Dialog?) {
                    dialog?.dismiss()
                    reconnect()

                } }).build().show()
        }
    }

    fun deleteDevice() {
        mKLVFormatManager.deleteDevice()
    }

    fun disconnect() {
        bleViewModel.disconnect()
    }

    /** 蓝牙连接方式 */
    fun initBle() {
        // observeForever has no lifecycle owner, so these observers stay until they are removed,
        // and each call to initBle adds another pair.
        bleConnectState.observeForever {
            when (it) {
                ConnectionState.Ready -> {
                    devLogin(PositionHelper2.getInstance().currentPositionValue)
                }
                ConnectionState.Connecting -> {
                    RNToastUtil.showToast(AppManager.getInstance().app, AppManager.getInstance().app.getString(R.string.connecting_dev), 1)
                }
                ConnectionState.Initializing -> {
                    dataCenter?.startConnect()
                }
                is ConnectionState.Disconnected -> {
                    if (it.isTimeout) {
                        RNToastUtil.showToast(AppManager.getInstance().app, AppManager.getInstance().app.getString(R.string.bluetooth_time_out))
                    }
                    // Disconnect posts "1" while the adapter is on and "0" when it is off, so
                    // listeners can tell a dropped link from disabled Bluetooth.
                    if (bleManager.isBleEnabled()) {
                        updateBleConnect("1")
                    } else {
                        updateBleConnect("0")
                    }
                }
                else -> {}
            }
            Logs.d("蓝牙连接状态：$it")
        }

        deviceJoinState.observeForever {
            when (it) {
                is DeviceJoinState.LoginSuccess -> {
                    loginSuccess()
                }
                is DeviceJoinState.DataError -> {
                    // A data error ends the link, which then reaches the Disconnected branch
                    // above.
                    disconnect()
                }
                else -> {}
            }
            Logs.d("蓝牙登陆状态：$it")

        }
    }

    val isConnected: Boolean
        get() = bleManager.isConnected


    fun onDestroy() {
        // The view model is torn down before the shared instance is cleared.
        bleViewModel.onDestroy()
        cleanInstance()
    }


    /**
     * 当设备状态改变时，更新设备状态
     */
    fun updateBleConnect(state: String) {
        // The did field starts empty, so events posted before it is set carry no device id.
        val event =
            DevicePropChangeEvent("bleConnect", System.currentTimeMillis(), state, did, "")
        EventBus.getDefault().post(event)
    }

    /**
     * The default is evaluated at each call, so a disconnected manager shows the dialog and
     * returns Single.never, which emits neither a value nor an error; passing false writes
     * regardless of state.
     */
    fun writeBle(byteArray: ByteArray, needConnect: Boolean = !isConnected): Single<ByteArray> {
        return if (needConnect) {
            Logs.d("蓝牙未连接：$isConnected")
            connectBleDialog()
            Single.never()
        } else {
            mKLVFormatManager.writeData(byteArray)
        }
    }

    fun showToast(context: Context, content: String, mDuration: Int = Toast.LENGTH_SHORT) {
        val localToast = Toast.makeText(context, content, mDuration)
        localToast.show()
    }
}
