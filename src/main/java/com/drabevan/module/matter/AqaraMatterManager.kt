/*
 * Turns the Matter library's pairing and commissioning callbacks into calls on one registered
 * listener, adding numbered status updates along the way. A pairing request first sets up the
 * device controller for a home. It then pairs either with the caller's node id or with one fetched
 * from the repository. When the device's attestation arrives, its pointer and info are stored and
 * then handed to the listener or checked by the verify helper. On a successful check,
 * commissioning continues with the stored application context. context, nodeId, devicePtr and
 * attestationInfo are shared by the pairing methods, the attestation callback,
 * reVerifyAttestationInfo and clear, so the listener and init should be set before any pairing
 * starts.
 */
package com.drabevan.module.matter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import chip.devicecontroller.AttestationInfo
import chip.devicecontroller.NetworkCredentials
import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.matter.DeviceControllerManager
import com.drabevan.lib.matter.MatterManager
import com.drabevan.lib.matter.api.IMatterCompleteListener
import com.drabevan.lib.matter.entity.MatterInitEntity
import com.drabevan.module.matter.api.IAqaraMatterCompleteListener
import com.drabevan.module.matter.api.IAqaraMatterDeviceManager
import com.drabevan.module.matter.api.IDeviceAttestationInfoVerifyListener
import com.drabevan.module.matter.api.IDeviceControllerInitListener
import com.drabevan.module.matter.helper.DeviceAttestationVerifyHelper
import com.drabevan.module.matter.helper.DeviceControllerInitHelper
import com.drabevan.module.matter.request.bean.NodeIdEntity
import com.drabevan.module.matter.request.repository.MatterRepository
import io.reactivex.disposables.Disposable

/**
 * The constructor is private, so the only instance is the lazy one in the companion object.
 */
class AqaraMatterManager private constructor() : IAqaraMatterDeviceManager {

    private val TAG = "AqaraMatterManager"
    /**
     * Holds a single listener; each call to setMatterCompleteListener replaces the previous one,
     * and passing null silences every forwarded event.
     */
    private var iMatterCompleteListener: IAqaraMatterCompleteListener? = null


    private val repository by lazy { MatterRepository() }
    private var context: Context? = null
    /**
     * Overwritten by each pairDevice call that has a node id. The attestation callbacks read this
     * field, not a callback argument, so their status updates carry the node id of the latest
     * pairing request.
     */
    private var nodeId: Long = 8
    private var homeId: String? = null
    private var attestationInfo: AttestationInfo? = null
    /**
     * Pointer from the most recent onDeviceAttestation; reVerifyAttestationInfo passes it back to
     * the verifier, and clear sets it to 0.
     */
    private var devicePtr: Long = 0
    var disposable: Disposable? = null

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first accesses build one instance, so the init block
         * registers the forwarding listener with MatterManager only once.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AqaraMatterManager()
        }
    }


    /**
     * Each callback reads iMatterCompleteListener at the moment it fires, so a listener set after
     * construction still receives later events.
     */
    init {
        MatterManager.INSTANCE.setMatterCompleteListener(object : IMatterCompleteListener {
            override fun onConnectNetworkResponse(
                nodeId: Long,
                secondId: Long,
                deviceId: Long,
                eui64: String?,
                networkId: Int,
                clusterId: Int,
                flag: Boolean
            ) {
                iMatterCompleteListener?.onConnectNetworkResponse(
                    nodeId,
                    secondId,
                    deviceId,
                    eui64,
                    networkId,
                    clusterId,
                    flag
                )
            }

            // Besides forwarding, reports status 5 with secondId -1 and the library's error value.
            override fun onCommissioningComplete(nodeId: Long, error: Int) {
                iMatterCompleteListener?.onCommissioningComplete(nodeId, error)
                iMatterCompleteListener?.onCommissioningStatusUpdate(nodeId, -1, 5, error)
            }

            override fun onCommissioningStatusUpdate(
                nodeId: Long,
                secondId: Long,
                status: Int,
                error: Int
            ) {
                iMatterCompleteListener?.onCommissioningStatusUpdate(nodeId, secondId, status, error)
            }

            override fun onDeviceFound(found: Boolean) {
                iMatterCompleteListener?.onDeviceFound(found)
            }

            // Every error is also reported as status 5 with error -1, whatever errorCode was.
            override fun onError(nodeId: Long, secondId: Long, errorCode: Int, message: String?) {
                Logs.e("onError:$errorCode  $message")
                iMatterCompleteListener?.onError(nodeId, secondId, errorCode, message)
                iMatterCompleteListener?.onCommissioningStatusUpdate(nodeId, secondId, 5, -1)
            }

            override fun onDeviceAttestation(
                ptr: Long,
                attestationInfo: AttestationInfo?,
                errorCode: Int
            ) {
                // Stored before the branch so that reVerifyAttestationInfo can retry on both the
                // custom and the built-in path.
                this@AqaraMatterManager.attestationInfo = attestationInfo
                devicePtr = ptr
                // On the custom path the manager neither emits statuses 3 and 4 nor calls
                // continueCommissionDevice; the listener gets the raw pointer instead.
                if (iMatterCompleteListener?.useCustomDeviceAttestation() == true) {
                    iMatterCompleteListener?.onDeviceAttestation(ptr, attestationInfo, errorCode)
                    return
                }
                // The pointer is passed in the secondId slot, and nodeId is the stored field
                // because this callback has no node id of its own.
                iMatterCompleteListener?.onCommissioningStatusUpdate(nodeId, ptr, 3)
                DeviceAttestationVerifyHelper.INSTANCE.verifyAttestationInfo(
                    ptr,
                    attestationInfo,
                    object : IDeviceAttestationInfoVerifyListener {
                        override fun onDeviceAttestationVerified(
                            ptr: Long,
                            code: Int,
                            message: String?
                        ) {
                            var code = code
                            // ignoreDeviceAttestation overrides a failed check, e.g. code 7 with
                            // ignore true continues and reports status 4 with code 0. If context
                            // is still null, continuation is skipped but status 4 still reports 0.
                            if (code == 0 || (iMatterCompleteListener?.ignoreDeviceAttestation() == true)) {
                                context?.let {
                                    MatterManager.INSTANCE.continueCommissionDevice(it, ptr)
                                }
                                code = 0
                            } else {
                                iMatterCompleteListener?.onError(
                                    nodeId,
                                    ptr,
                                    code,
                                    "verify certs error"
                                )
                                Logs.e("verify certs error")
                            }
                            // Status 4 is sent on both branches, carrying 0 on success or the
                            // verifier's code on failure.
                            iMatterCompleteListener?.onCommissioningStatusUpdate(
                                nodeId,
                                ptr,
                                4,
                                code
                            )

                        }
                    }
                )
            }

            override fun onUnpairComplete(nodeId: Long, errorCode: Int) {
                iMatterCompleteListener?.onUnpairComplete(nodeId, errorCode)
            }

            // Pairing completion is reported as status 1.
            override fun onPairingComplete(nodeId: Long, error: Int) {
                iMatterCompleteListener?.onPairingComplete(nodeId, error)
                iMatterCompleteListener?.onCommissioningStatusUpdate(nodeId, -1, 1)
            }

        })
    }

    /**
     * Delegates to the interface's default implementation and, unlike the other overloads, stores
     * no context or home id.
     */
    override fun pairDevice(context: Context, nodeId: Long, deviceCode: String) {
        super.pairDevice(context, nodeId, deviceCode)
    }

    /**
     * Returns the instance so it can be chained with init.
     */
    fun setMatterCompleteListener(iMatterCompleteListener: IAqaraMatterCompleteListener?): AqaraMatterManager {
        this.iMatterCompleteListener = iMatterCompleteListener
        return this
    }

    fun init(matterInitEntity: MatterInitEntity): AqaraMatterManager {
        DeviceControllerManager.init(matterInitEntity)
        return this
    }

    override fun pairDevice(context: Context, homeId: String, nodeId: Long, deviceCode: String) {
        // The application context is kept so the later continuation does not hold an activity,
        // though pairing below uses the caller's context.
        this.context = context.applicationContext
        this.nodeId = nodeId
        this.homeId = homeId
        // Status 0 is sent before controller setup, so it appears even when setup later fails.
        iMatterCompleteListener?.onCommissioningStatusUpdate(nodeId, -1, 0)
        DeviceControllerInitHelper.INSTANCE.initDeviceController(context, homeId,
            object : IDeviceControllerInitListener {
                override fun initComplete(errCode: Int, message: String?) {
                    // A non-zero errCode ends this flow with error 2 and status 5.
                    if (errCode == 0) {
                        MatterManager.INSTANCE.pairDevice(context, nodeId, deviceCode)
                    } else {
                        iMatterCompleteListener?.onError(
                            nodeId,
                            -1,
                            2,
                            "generate cert error"
                        )
                        iMatterCompleteListener?.onCommissioningStatusUpdate(nodeId, -1, 5, -1)
                        Logs.e("generate cert error")
                    }
                }

            })
    }

    /**
     * Unlike the other overload, this one sends no status 0 and gets its node id from the
     * repository once the controller is ready.
     */
    override fun pairDevice(context: Context, homeId: String, deviceCode: String) {
        this.context = context.applicationContext
        this.homeId = homeId
        DeviceControllerInitHelper.INSTANCE.initDeviceController(context, homeId,
            object : IDeviceControllerInitListener {
                override fun initComplete(errCode: Int, message: String?) {

                    // If the activity is finishing or destroyed, the result is dropped silently
                    // and no error reaches the listener.
                    if (context is FragmentActivity) {
                        if (context.isFinishing || context.isDestroyed) {
                            return
                        }
                    }
                    if (errCode == 0) {
                        // Disposes any earlier subscription before replacing it.
                        disposable?.dispose()
                        // No scheduler is chosen here, so callbacks run wherever the repository's
                        // stream emits.
                        disposable = repository.generateNodeId(homeId)
                            .subscribe({ response ->
                                if (!response.isLoading) {
                                    try {
                                        // node ids come back as hex strings
                                        val nodeId =
                                            (response.data as NodeIdEntity).nodeIds.first()
                                                .toLong(16)
                                        // Stored before pairing so that the attestation callbacks
                                        // report this node id.
                                        this@AqaraMatterManager.nodeId = nodeId
                                        MatterManager.INSTANCE.pairDevice(context, nodeId, deviceCode)
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                        iMatterCompleteListener?.onError(
                                            -1,
                                            -1,
                                            1,
                                            "generate node id error"
                                        )
                                        Logs.e("generateNodeId error:" + e.message)
                                    }
                                }
                            }, { e ->
                                iMatterCompleteListener?.onError(
                                    -1,
                                    -1,
                                    1,
                                    "generate node id error"
                                )
                                // Stream failures are reported exactly like parse failures, with
                                // code 1 and -1 for both ids.
                                Logs.e("generate node id  error:" + e.message)
                                e.printStackTrace()
                            })
                    } else {
                        // Controller setup failure here gives error 2 with -1 ids and, unlike the
                        // node-id overload, no status 5.
                        iMatterCompleteListener?.onError(
                            -1,
                            -1,
                            2,
                            "generate cert error"
                        )
                        Logs.e("generate cert error")
                    }
                }

            })
    }

    /**
     * Retries the check with the pointer and info saved by the last onDeviceAttestation. It does
     * nothing if none was received or clear has run since, and otherwise repeats the callback's
     * success and failure handling.
     */
    fun reVerifyAttestationInfo() {
        if (attestationInfo == null) {
            return
        }
        DeviceAttestationVerifyHelper.INSTANCE.verifyAttestationInfo(
            devicePtr,
            attestationInfo,
            object : IDeviceAttestationInfoVerifyListener {
                override fun onDeviceAttestationVerified(ptr: Long, code: Int, message: String?) {
                    var code = code
                    if (code == 0 || (iMatterCompleteListener?.ignoreDeviceAttestation() == true)) {
                        context?.let {
                            MatterManager.INSTANCE.continueCommissionDevice(it, ptr)
                        }
                        code = 0
                    } else {
                        iMatterCompleteListener?.onError(
                            nodeId,
                            ptr,
                            code,
                            "verify certs error"
                        )
                        Logs.e("verify certs error:" + code)
                    }
                    iMatterCompleteListener?.onCommissioningStatusUpdate(
                        nodeId,
                        ptr,
                        4,
                        code
                    )
                }

            }
        )
    }

    /**
     * Clears the attestation state and the pending node-id request before clearing the libraries.
     * The listener, context, nodeId and homeId are kept.
     */
    fun clear() {
        devicePtr = 0
        attestationInfo = null
        disposable?.dispose()
        DeviceControllerManager.clear()
        MatterManager.INSTANCE.clear()
        DeviceControllerInitHelper.INSTANCE.clear()
    }

    override fun unpairDevice(context: Context, nodeId: Long) {
        MatterManager.INSTANCE.unpairDevice(context, nodeId)
    }

    override fun commissionDevice(
        context: Context,
        nodeId: Long,
        networkCredentials: NetworkCredentials
    ) {
        // Status 2 is reported before the library starts commissioning.
        iMatterCompleteListener?.onCommissioningStatusUpdate(nodeId, -1, 2)
        MatterManager.INSTANCE.commissionDevice(context, nodeId, networkCredentials)
    }

    override fun continueCommissionDevice(context: Context, nodeId: Long) {
        MatterManager.INSTANCE.continueCommissionDevice(context, nodeId)
    }

    override fun stopPairing(context: Context, nodeId: Long) {
        // Logged at error level, so each stop request shows up in the error log.
        Logs.e(TAG, "matter stop pairing:" + nodeId)
        MatterManager.INSTANCE.stopPairing(context, nodeId)
    }


}
