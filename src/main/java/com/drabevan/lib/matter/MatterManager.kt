/*
 * Drives Matter pairing and commissioning through the controller from DeviceControllerManager,
 * reporting each outcome to one registered IMatterCompleteListener. pairDevice parses a setup
 * code, installs the attestation delegate and a ConnectionCallback through initListeners, then
 * starts a BLE and NSD scan on the UI thread; a discovery hit opens a PASE session with the code's
 * PIN. The controller then calls ConnectionCallback, which on successful pairing queries device
 * details in a coroutine and forwards them, while commissionDevice and continueCommissionDevice
 * move commissioning forward. isOrgCommissionFailure is shared by pairDevice, commissionDevice and
 * the callback, so a failure already reported for a stage is not reported again at completion.
 * clear detaches every callback and stops the scan.
 */
package com.drabevan.lib.matter

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import chip.devicecontroller.AttestationInfo
import chip.devicecontroller.ChipDeviceController
import chip.devicecontroller.ICDDeviceInfo
import chip.devicecontroller.NetworkCredentials
import chip.devicecontroller.UnpairDeviceCallback
import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.matter.api.IDeviceDiscoveryCallback
import com.drabevan.lib.matter.api.IMatterCompleteListener
import com.drabevan.lib.matter.api.IMatterDeviceManager
import com.drabevan.lib.matter.constant.MatterConstants
import com.drabevan.lib.matter.discovery.DeviceDiscoveryManager
import com.drabevan.lib.matter.listener.GenericChipDeviceListener
import com.drabevan.lib.matter.utils.DeviceInfoUtils
import com.drabevan.lib.matter.utils.SetupPayloadParseHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import matter.onboardingpayload.OnboardingPayload
import org.jetbrains.anko.runOnUiThread

/**
 * Process-wide single instance reached through INSTANCE, so state from one pairing (nodeId,
 * context, callbacks) stays in place until the next pairDevice or clear call.
 */
class MatterManager : IMatterDeviceManager {

    private val TAG = "AqaraMatterManager"
    private var context: Context? = null
    /**
     * Holds 8 until pairDevice overwrites it with the node id of that call.
     */
    var nodeId: Long = 8
    /**
     * Passed as the timeout argument of setDeviceAttestationDelegate, both when the delegate is
     * installed and when it is removed in clear.
     */
    private val DEFAULT_TIMEOUT = 60
    private var chipDeviceController: ChipDeviceController? = null
    private var deviceDiscoveryCallback: IDeviceDiscoveryCallback? = null
    /**
     * Set true by ConnectionCallback when a commissioning stage reports an error, and reset by
     * pairDevice and commissionDevice. While it is true, a failing onCommissioningComplete is not
     * forwarded, so the listener sees that failure once, as -1.
     */
    private var isOrgCommissionFailure: Boolean = false

    companion object {
        /**
         * The lazy delegate builds the instance on first access and is synchronized by default.
         */
        val INSTANCE: MatterManager by lazy { MatterManager() }
    }

    /**
     * Stays null until pairDevice has run initListeners; most other methods fetch the controller
     * from DeviceControllerManager instead of reading this field.
     */
    fun getDeviceController(): ChipDeviceController? {
        return chipDeviceController
    }

    /**
     * Receives every pairing, commissioning, attestation and unpair result; each call goes through
     * ?., so with no listener set the events are dropped.
     */
    internal var iAqaraMatterCompleteListener: IMatterCompleteListener? = null

    fun setMatterCompleteListener(iAqaraMatterCompleteListener: IMatterCompleteListener?) {
        this.iAqaraMatterCompleteListener = iAqaraMatterCompleteListener
    }

    /**
     * 初始化
     * */
    private fun initListeners(context: Context, nodeId: Long) {
        // Cached here so that stopPairing and clear can reach the same controller later.
        chipDeviceController = DeviceControllerManager.getDeviceController(context)
        // Forwards each attestation result to the listener, with errorCode narrowed to Int.
        chipDeviceController?.setDeviceAttestationDelegate(DEFAULT_TIMEOUT) { devicePtr: Long, attestationInfo: AttestationInfo, errorCode: Long ->
            Logs.e("setDeviceAttestationDelegate errorCode:$errorCode")
            iAqaraMatterCompleteListener?.onDeviceAttestation(devicePtr, attestationInfo, errorCode.toInt())
        }
        // A new ConnectionCallback bound to this call's context and nodeId replaces any completion
        // listener set by an earlier pairing.
        connectionCallback = ConnectionCallback(context, nodeId)
        chipDeviceController?.setCompletionListener(connectionCallback)
    }

    /**
     * Kept so the completion listener stays referenced between initListeners and clear.
     */
    private var connectionCallback: ConnectionCallback? = null

    /**
     * Undoes what pairDevice installed: discovery callback, scan, completion listener and
     * attestation delegate. chipDeviceController and the complete listener are kept, and a later
     * pairDevice installs the rest again.
     */
    fun clear() {
        connectionCallback = null
        deviceDiscoveryCallback = null
        DeviceDiscoveryManager.getInstance()?.setDeviceDiscoveryCallback(null)
        DeviceDiscoveryManager.getInstance()?.stopScan()
        chipDeviceController?.setCompletionListener(null)
        chipDeviceController?.setDeviceAttestationDelegate(DEFAULT_TIMEOUT, null)
    }

    override fun commissionDevice(context: Context, nodeId: Long, networkCredentials: NetworkCredentials) {
        // Reset so this commissioning's final result is forwarded by onCommissioningComplete.
        isOrgCommissionFailure = false
        try {
            DeviceControllerManager.getDeviceController(context)
                .commissionDevice(nodeId, networkCredentials)
        } catch (throwable: Throwable) {
            // A throw from the controller becomes onError with nodeId, -1 and code 6; nothing is
            // rethrown.
            iAqaraMatterCompleteListener?.let {
                it.onError(nodeId, -1, 6,
                    "commission device failed error:" + throwable.message
                )
            }
            Logs.e("commission device failed error:" + throwable.message)
        }
    }

    /**
     * Resumes commissioning of nodeId with false as the second argument; unlike commissionDevice,
     * an exception here reaches the caller.
     */
    override fun continueCommissionDevice(context: Context, nodeId: Long) {
        DeviceControllerManager.getDeviceController(context)
            .continueCommissioning(nodeId,false)
    }

    override fun pairDevice(context: Context, nodeId: Long, deviceCode: String) {
        isOrgCommissionFailure = false
        this.nodeId = nodeId
        // The application context is stored so the manager does not hold the caller's Activity
        // through this field.
        this.context = context.applicationContext
        // When parseCode returns null, the run block returns from pairDevice before any callback
        // or scan is set up, and the listener is not told.
        val setupPayload: OnboardingPayload =
            SetupPayloadParseHelper.INSTANCE.parseCode(deviceCode) ?: run {
                Logs.e(TAG, "it's not a matter device")
                return
            }
        // A new discovery callback is built on every call, so it holds this call's PIN, node id
        // and context.
        deviceDiscoveryCallback = null
        if (deviceDiscoveryCallback == null) {
            deviceDiscoveryCallback = object : IDeviceDiscoveryCallback {
                // BLE hit: the listener gets onDeviceFound(true), then PASE runs over BLE with the
                // discriminator and the PIN from the parsed payload; a throw is reported as
                // onError(-1, -1, 5).
                override fun onBluetoothDiscovered(discriminator: Int) {
                    iAqaraMatterCompleteListener?.onDeviceFound(true)
                    try {
                        DeviceControllerManager.getDeviceController(context)
                            .establishPaseConnection(nodeId, discriminator, setupPayload.setupPinCode)
                    } catch (e: Throwable) {
                        iAqaraMatterCompleteListener?.onError(-1, -1, 5, "pair failed,error:" + e.message)
                        Logs.e( "bluetooth pair failed,error:" + e.message)
                    }
                }

                // Reported to the listener as code 4; the two discovery error codes only go to the
                // log.
                override fun onDiscoveryFailed(bluetoothError: Int, nsdError: Int) {
                    Logs.e(TAG, "device not found, bluetoothCode:$bluetoothError,nsdCode:$nsdError")
                    iAqaraMatterCompleteListener?.onError(-1, -1, 4,"device not found")
                }

                // NSD hit also passes the found address to establishPaseConnection, and uses the
                // same error code 5 as the BLE path.
                override fun onNsdDiscovered(address: String, discriminator: Int) {
                    iAqaraMatterCompleteListener?.onDeviceFound(false)
                    try {
                        DeviceControllerManager.getDeviceController(context)
                            .establishPaseConnection(nodeId, address, discriminator, setupPayload.setupPinCode)
                    } catch (e: Throwable) {
                        iAqaraMatterCompleteListener?.onError(-1, -1,5, "pair failed,error:" + e.message)
                        Logs.e("nsd pair failed,error:" + e.message)
                    }
                }
            }
        }
        // Runs before the scan starts, so the completion listener and attestation delegate are in
        // place before any discovery result can open a session.
        initListeners(context, nodeId)
        context.runOnUiThread {
            // The scan uses the payload's long discriminator and its short-discriminator flag.
            DeviceDiscoveryManager.getInstance()?.setDeviceDiscoveryCallback(deviceDiscoveryCallback)
                ?.startScan(context, setupPayload.longDiscriminatorValue,
                    setupPayload.hasShortDiscriminator)
        }

    }

    /**
     * The discovery callback is detached and pairing is stopped. The controller is shared through
     * DeviceControllerManager and stays open for the next pairing. Any exception is only printed.
     */
    override fun stopPairing(context: Context, nodeId: Long) {
        // Uses the cached controller, so before any pairDevice call only the discovery callback is
        // detached.
        try {
            DeviceDiscoveryManager.getInstance()?.setDeviceDiscoveryCallback(null)
            chipDeviceController?.apply {
                stopDevicePairing(nodeId)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun unpairDevice(context: Context, nodeId: Long) {
        // Success reports onUnpairComplete(nodeId, 0); failure reports -1, then onError with code
        // 8 and the status. Both report the nodeId argument, not remoteNodeId.
        DeviceControllerManager.getDeviceController(context).unpairDeviceCallback(nodeId, object : UnpairDeviceCallback {
            override fun onSuccess(remoteNodeId: Long) {
                iAqaraMatterCompleteListener?.onUnpairComplete(nodeId, 0)
            }

            override fun onError(status: Int, remoteNodeId: Long) {
                iAqaraMatterCompleteListener?.onUnpairComplete(nodeId, -1)
                iAqaraMatterCompleteListener?.onError(nodeId, -1, 8,"device $nodeId unpair failure:$status")
                Logs.e("device $nodeId unpair failure:$status")
            }

        })
    }

    /**
     * Completion listener for one pairDevice call; as an inner class it reads the outer listener
     * and isOrgCommissionFailure when each event arrives.
     */
    inner class ConnectionCallback constructor(
        var context: Context,
        var nodeId: Long
    ) : GenericChipDeviceListener() {
        override fun onCommissioningComplete(deviceId: Long, errorCode: Long) {
            val activity = context as? Activity
            // Nothing is reported once the context is an Activity that is finishing.
            if (activity != null && activity.isFinishing) {
                return
            }
            if (errorCode.toInt() == 0) {
                iAqaraMatterCompleteListener?.let {
                    it.onCommissioningComplete(deviceId, 0)
                }
            } else {
                // Example: a stage fails, so onCommissioningStatusUpdate sends -1 and sets the
                // flag; a later completion with error 50 is then dropped.
                if (!isOrgCommissionFailure)
                    iAqaraMatterCompleteListener?.onCommissioningComplete(deviceId, errorCode.toInt())
            }
        }

        /**
         * ICD and stage-start events are ignored.
         */
        override fun onICDRegistrationInfoRequired() {
        }

        override fun onICDRegistrationComplete(errorCode: Long, icdDeviceInfo: ICDDeviceInfo?) {
        }

        override fun onCommissioningStageStart(peerDeviceId: Long, stageName: String?) {
        }

        override fun onCommissioningStatusUpdate(
            peerNodeId: Long,
            stageName: String, errorCode: Long
        ) {
            super.onCommissioningStatusUpdate(peerNodeId, stageName, errorCode)
            // Any nonzero code sets the flag and reports completion with -1 for peerNodeId, ahead
            // of the final onCommissioningComplete.
            if (errorCode.toInt() != 0) {
                isOrgCommissionFailure = true
                iAqaraMatterCompleteListener?.onCommissioningComplete(peerNodeId, -1)
            }
        }

        override fun onPairingComplete(error: Long) {
            super.onPairingComplete(error)
            // A nonzero error reports onPairingComplete with that error and onError with code 5,
            // using this callback's nodeId; zero goes on to the device queries.
            if (error.toInt() != 0) {
                iAqaraMatterCompleteListener?.onPairingComplete(nodeId, error.toInt())
                iAqaraMatterCompleteListener?.onError(nodeId, -1, 5,
                    "device pair failed"
                )
                Logs.e("device pair failed:$error")
            } else {
                Logs.e(TAG, "Pairing status success: $error")
                // null marks a failed type query; the other values keep their defaults (0, false
                // or null) when their query fails.
                var deviceType: Long? = null
                var networkType: Long? = null
                var deviceName: String? = null
                var vid: Int = 0
                var pid: Int = 0
                var isNeworkConnected: Boolean = false

                ((context as? FragmentActivity)?.lifecycleScope ?: MainScope()).run {
                    // With an activity, the coroutine belongs to its lifecycle, so the queries and
                    // the callbacks after them stop if the activity is destroyed first. Any other
                    // context uses a main-thread scope.
                    launch {
                        // A failed query leaves the default value in place
                        try {
                            // Each query has its own try, so one failure does not skip the rest;
                            // they run one after another inside the coroutine.
                            deviceType = DeviceInfoUtils.getDeviceType(
                                DeviceControllerManager.getDeviceController(context),
                                nodeId
                            )
                        } catch (throwable: Throwable) {
                        }
                        try {
                            networkType = DeviceInfoUtils.getNetworkType(DeviceControllerManager.getDeviceController(context), nodeId)
                        } catch (throwable: Throwable) {
                        }
                        try {
                            deviceName = DeviceInfoUtils.getDeviceName(DeviceControllerManager.getDeviceController(context), nodeId)
                        } catch (throwable: Throwable) {
                        }
                        try {
                            vid = DeviceInfoUtils.getVid(DeviceControllerManager.getDeviceController(context), nodeId).toInt()
                        } catch (throwable: Throwable) {
                        }
                        try {
                            pid = DeviceInfoUtils.getPid(DeviceControllerManager.getDeviceController(context), nodeId).toInt()
                        } catch (throwable: Throwable) {
                        }
                        try {
                            isNeworkConnected = DeviceInfoUtils.isNetworkConnected(DeviceControllerManager.getDeviceController(context), nodeId)
                        } catch (throwable: Throwable) {
                        }

                        // Both branches report onPairingComplete with 0, since error is zero here;
                        // they differ in the device type sent, -1 when the query failed. A missing
                        // network type falls back to the Ethernet constant.
                        if (deviceType == null) {
                            //设备类型错误
                            iAqaraMatterCompleteListener?.onPairingComplete(nodeId, error.toInt())
                            iAqaraMatterCompleteListener?.onConnectNetworkResponse(nodeId, networkType ?: MatterConstants.NetworkCommissioningFeature.Ethernet.type, -1, deviceName, vid, pid, isNeworkConnected)
                            Logs.e("Query deviceType failed")
                        } else {
                            //设备响应成功,获取到属性后才返回完整设备数据
                            iAqaraMatterCompleteListener?.onPairingComplete(nodeId, error.toInt())
                            // deviceType is a var captured and changed in the lambda, so it cannot
                            // be smart-cast; the ?: 0 only satisfies the non-null type.
                            iAqaraMatterCompleteListener?.onConnectNetworkResponse(nodeId, networkType ?: MatterConstants.NetworkCommissioningFeature.Ethernet.type, deviceType ?: 0, deviceName, vid, pid, isNeworkConnected)
                        }
                    }
                }
            }
        }

        /**
         * Connection completion and status updates are only logged.
         */
        override fun onConnectDeviceComplete() {
            Logs.d(TAG, "onConnectDeviceComplete")
        }

        override fun onStatusUpdate(status: Int) {
            Logs.d(TAG, "Pairing status update: $status")
        }

        override fun onPairingDeleted(code: Long) {
            TODO("Not yet implemented")
        }


    }
}
