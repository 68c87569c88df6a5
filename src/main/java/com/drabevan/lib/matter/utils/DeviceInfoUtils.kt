/*
 * Turns the CHIP device controller's callback-based Matter cluster reads and commands into suspend
 * functions, each turning one callback pair into a single coroutine resume. The readers for
 * product name, device type, feature map, product and vendor IDs and network state take the
 * controller's pointer for a node that is being commissioned. The endpoint, cluster and
 * border-router helpers look up a connected node's pointer through DeviceControllerManager inside
 * runBlocking. writeBorderRouter chains these helpers: it lists endpoints with readEndPointList,
 * probes each one with getClusterList, then sends its commands in nested callback order. On
 * failure, some methods resume with IllegalStateException and others resume with an empty list or
 * false, as each method describes.
 */
package com.drabevan.lib.matter.utils

import android.content.Context
import android.util.Log
import chip.devicecontroller.ChipClusters
import chip.devicecontroller.ChipClusters.BasicInformationCluster
import chip.devicecontroller.ChipClusters.CharStringAttributeCallback
import chip.devicecontroller.ChipClusters.DefaultClusterCallback
import chip.devicecontroller.ChipClusters.DescriptorCluster
import chip.devicecontroller.ChipClusters.GeneralCommissioningCluster
import chip.devicecontroller.ChipClusters.IntegerAttributeCallback
import chip.devicecontroller.ChipClusters.NetworkCommissioningCluster
import chip.devicecontroller.ChipClusters.NetworkCommissioningCluster.NetworksAttributeCallback
import chip.devicecontroller.ChipClusters.ThreadBorderRouterManagementCluster
import chip.devicecontroller.ChipDeviceController
import chip.devicecontroller.ChipStructs
import com.google.crypto.tink.subtle.Hex
import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.matter.DeviceControllerManager
import java.util.Optional
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking

object DeviceInfoUtils {
    /**
     * The log tag used by the Log.e calls and by some Logs.e calls. The remaining Logs.e calls
     * pass only a message.
     */
    private const val TAG = "DeviceInfoUtils"
    /**
     * Passed as the final argument of the setActiveDatasetRequest and setPendingDatasetRequest
     * calls in writeBorderRouter. No other call here uses it.
     */
    private const val INVOKE_TIMEOUT = 3000

    /**
     * Returns the server cluster IDs on one endpoint, or an empty list when the reported list is
     * null or the read fails. It uses the pointer from DeviceControllerManager for an already connected node, not
     * the commissioning pointer used by the readers below. runBlocking blocks the caller until the
     * pointer lookup and read are issued.
     */
    @JvmStatic
    suspend fun getClusterList(context: Context, nodeId: Long, endpoint: Int) =
        suspendCoroutine<List<Long>> { con ->
            runBlocking {
                // Each call looks up the pointer again, so writeBorderRouter's scan does one extra
                // lookup for every endpoint it probes.
                val devicePointer = DeviceControllerManager.getConnectedDevicePointer(context, nodeId)
                val cluster = DescriptorCluster(devicePointer, endpoint)
                cluster.readServerListAttribute(object : DescriptorCluster.ServerListAttributeCallback {
                    override fun onSuccess(serverList: MutableList<Long>?) {
                        Logs.e("serverList:$serverList")
                        con.resume(serverList ?: mutableListOf())
                    }

                    override fun onError(ex: Exception?) {
                        Logs.e("serverList failed:${ex?.message}")
                        con.resume(mutableListOf())
                    }
                })
            }
        }

    /**
     * Reads the product-name attribute of the Basic Information cluster on endpoint 0 of a node
     * that is being commissioned. A read error reaches the caller as IllegalStateException
     * carrying the error message, so callers must catch it; there is no default value.
     */
    @JvmStatic
    suspend fun getDeviceName(controller: ChipDeviceController, nodeId: Long) =
        suspendCoroutine<String> { con ->
            val devicePointer = controller.getDeviceBeingCommissionedPointer(nodeId)
            BasicInformationCluster(devicePointer, 0)
                .readProductNameAttribute(object : CharStringAttributeCallback {
                    override fun onSuccess(value: String) {
                        con.resume(value)
                    }

                    override fun onError(ex: Exception?) {
                        Log.e(TAG, "obtainDeviceName:${ex?.message}")
                        // The resulting exception message holds the underlying error text, or the
                        // literal "null" when the callback passes no exception.
                        con.resumeWithException(IllegalStateException("device name is null:${ex?.message}"))
                    }
                })
        }

    /**
     * Reads the Descriptor cluster's device-type list on endpoint 1, unlike the endpoint-0 readers
     * here, and returns only the first entry's device type. For a list of two structs, the second
     * struct is ignored.
     */
    @JvmStatic
    suspend fun getDeviceType(controller: ChipDeviceController, nodeId: Long): Long =
        suspendCoroutine { con ->
            val devicePointer = controller.getDeviceBeingCommissionedPointer(nodeId)
            DescriptorCluster(devicePointer, 1)
                .readDeviceTypeListAttribute(object : DescriptorCluster.DeviceTypeListAttributeCallback {
                    override fun onSuccess(deviceTypeList: MutableList<ChipStructs.DescriptorClusterDeviceTypeStruct>?) {
                        // A null list and an empty list both give null here, so both resume with
                        // an exception rather than a fallback value.
                        val deviceType: ChipStructs.DescriptorClusterDeviceTypeStruct? = deviceTypeList?.firstOrNull()
                        if (deviceType != null) {
                            Logs.e(TAG, "deviceType:${deviceType.deviceType}")
                            con.resume(deviceType.deviceType)
                        } else {
                            con.resumeWithException(IllegalStateException("device type is null"))
                        }
                    }

                    override fun onError(ex: Exception?) {
                        Logs.e(TAG, "obtainDeviceType:${ex?.message}")
                        con.resumeWithException(IllegalStateException("device type is null:${ex?.message}"))
                    }
                })
        }

    /**
     * Returns the raw feature-map value of the Network Commissioning cluster on endpoint 0,
     * without interpreting its bits. The pointer lookup and read request are wrapped in
     * runCatching, so a synchronous throw from either one is replaced by an IllegalStateException
     * with a fixed message.
     */
    @JvmStatic
    suspend fun getNetworkType(controller: ChipDeviceController, nodeId: Long): Long =
        suspendCoroutine { con ->
            kotlin.runCatching {
                val devicePointer = controller.getDeviceBeingCommissionedPointer(nodeId)
                NetworkCommissioningCluster(devicePointer, 0)
                    .readFeatureMapAttribute(object : ChipClusters.LongAttributeCallback {
                        override fun onSuccess(data: Long) {
                            Log.e(TAG, "networkInfo:$data")
                            con.resume(data)
                        }

                        override fun onError(ex: Exception?) {
                            Log.e(TAG, "networkInfo:onError")
                            ex?.printStackTrace()
                            con.resumeWithException(IllegalStateException("network info is null:${ex?.message}"))
                        }
                    })
            }.onFailure {
                // This branch runs only when the lookup or the request call itself throws. Read
                // errors reported later arrive through onError above.
                con.resumeWithException(IllegalStateException("network info is null"))
            }
        }

    /**
     * Reads the product ID from Basic Information on endpoint 0 of the node being commissioned. A
     * read error is converted to IllegalStateException rather than a default.
     */
    @JvmStatic
    suspend fun getPid(controller: ChipDeviceController, nodeId: Long) =
        suspendCoroutine<Int> { con ->
            val devicePointer = controller.getDeviceBeingCommissionedPointer(nodeId)
            BasicInformationCluster(devicePointer, 0)
                .readProductIDAttribute(object : IntegerAttributeCallback {
                    override fun onSuccess(value: Int) {
                        con.resume(value)
                    }

                    override fun onError(ex: Exception?) {
                        Log.e(TAG, "obtain pid:${ex?.message}")
                        con.resumeWithException(IllegalStateException("device pid is null:${ex?.message}"))
                    }
                })
        }

    /**
     * Same pattern as getPid, for the vendor ID attribute: same endpoint, same pointer source and
     * the same conversion of errors to IllegalStateException.
     */
    @JvmStatic
    suspend fun getVid(controller: ChipDeviceController, nodeId: Long) =
        suspendCoroutine<Int> { con ->
            val devicePointer = controller.getDeviceBeingCommissionedPointer(nodeId)
            BasicInformationCluster(devicePointer, 0)
                .readVendorIDAttribute(object : IntegerAttributeCallback {
                    override fun onSuccess(value: Int) {
                        con.resume(value)
                    }

                    override fun onError(ex: Exception?) {
                        Log.e(TAG, "obtain vid:${ex?.message}")
                        con.resumeWithException(IllegalStateException("device vid is null:${ex?.message}"))
                    }
                })
        }

    /**
     * Reports whether any entry in the Network Commissioning networks list on endpoint 0 has its
     * connected flag set. Unlike the other commissioning readers, it never resumes with an
     * exception: a read error, a null list and an empty list all give false.
     */
    @JvmStatic
    suspend fun isNetworkConnected(controller: ChipDeviceController, nodeId: Long): Boolean =
        suspendCoroutine { con ->
            val devicePointer = controller.getDeviceBeingCommissionedPointer(nodeId)
            NetworkCommissioningCluster(devicePointer, 0)
                .readNetworksAttribute(object : NetworksAttributeCallback {
                    override fun onSuccess(networks: MutableList<ChipStructs.NetworkCommissioningClusterNetworkInfoStruct>?) {
                        // With connected flags [false, true], any gives true. With [false, false]
                        // or an empty list it gives false, and for a null list the elvis operator
                        // supplies false.
                        val connected = networks?.any { it.connected } ?: false
                        Log.e(TAG, "ifConnected:$connected")
                        con.resume(connected)
                    }

                    override fun onError(ex: Exception?) {
                        Log.e(TAG, "obtainNetworkConnected:${ex?.message}")
                        con.resume(false)
                    }
                })
        }

    /**
     * Writes datas through ThreadBorderRouterManagementCluster commands to a connected node, then
     * sends commissioningComplete. It resumes true on one path only: the fail-safe is armed, the
     * active-dataset query returns a null or empty dataset, setActiveDatasetRequest succeeds and
     * commissioningComplete succeeds. Every other outcome resumes false, including the
     * pending-dataset branch and the write that follows a failed query, and no error is rethrown
     * to the caller.
     */
    @JvmStatic
    suspend fun writeBorderRouter(context: Context, nodeId: Long, datas: ByteArray) =
        suspendCoroutine<Boolean> { con ->
            runBlocking {
                // The pointer is fetched before the endpoint scan and reused for every command in
                // the chain below. readEndPointList and getClusterList each fetch their own
                // pointer.
                val devicePointer = DeviceControllerManager.getConnectedDevicePointer(context, nodeId)
                val endpoints = try {
                    readEndPointList(context, nodeId)
                } catch (exception: Exception) {
                    // A failed endpoint read ends the whole method with false. The labelled return
                    // leaves runBlocking, so no second resume follows.
                    con.resume(false)
                    return@runBlocking
                }
                Logs.e("obtain endpoints:${endpoints}")

                // -1 means no endpoint was found. For endpoints [0, 1, 2] where only endpoint 1
                // lists 0x0452, the loop stops at 1 and never probes endpoint 2.
                var endpoint = -1
                for (item in endpoints) {
                    // getClusterList resumes an empty list on failure, so an unreadable endpoint
                    // is skipped rather than ending the scan.
                    val clusters = getClusterList(context, nodeId, item)
                    Logs.e("obtain deviceTypes:${clusters}")
                    //存在net thread
                    if (clusters.contains(0x0452L)) {
                        endpoint = item
                        break
                    }
                }
                Logs.e("obtain endpoint:${endpoint}")
                if (endpoint != -1) {
                    //开启failsafe
                    GeneralCommissioningCluster(devicePointer, 0)
                        .armFailSafe(object : GeneralCommissioningCluster.ArmFailSafeResponseCallback {
                            // Each later step is issued only from the previous step's success
                            // callback, so the device receives them strictly in order: arm the
                            // fail-safe, query the active dataset, write a dataset, complete
                            // commissioning. Any success callback continues the chain, whatever
                            // errorCode it carries.
                            override fun onSuccess(errorCode: Int?, debugText: String?) {
                                Logs.e("armfailsafe success")
                                //获取配置信息
                                ThreadBorderRouterManagementCluster(devicePointer, endpoint)
                                    .getActiveDatasetRequest(object : ThreadBorderRouterManagementCluster.DatasetResponseCallback {
                                        override fun onSuccess(activeDataset: ByteArray?) {
                                            // A null or zero-length active dataset selects the
                                            // active-dataset write. Any non-empty dataset, for
                                            // example one of 3 bytes, selects the pending-dataset
                                            // write instead.
                                            if (activeDataset == null || activeDataset.isEmpty()) {
                                                Logs.e("getActiveDatasetRequest success:null")
                                                //写入activeDataSet
                                                ThreadBorderRouterManagementCluster(devicePointer, endpoint)
                                                    .setActiveDatasetRequest(object : DefaultClusterCallback {
                                                        override fun onSuccess() {
                                                            Logs.e("setActiveDatasetRequest success")
                                                            //配网完成
                                                            GeneralCommissioningCluster(devicePointer, 0)
                                                                .commissioningComplete(object : GeneralCommissioningCluster.CommissioningCompleteResponseCallback {
                                                                    override fun onSuccess(errorCode: Int?, debugText: String?) {
                                                                        Logs.e("commissioningComplete success")
                                                                        // The only resume(true) in writeBorderRouter.
                                                                        con.resume(true)
                                                                    }

                                                                    override fun onError(ex: Exception?) {
                                                                        Logs.e("commissioningComplete failed:${ex?.message}")
                                                                        con.resume(false)
                                                                    }
                                                                })
                                                        }

                                                        override fun onError(ex: Exception?) {
                                                            Logs.e("setActiveDatasetRequest failed:${ex?.message}")
                                                            con.resume(false)
                                                        }
                                                    },
                                                        datas,
                                                        Optional.of(System.currentTimeMillis()),
                                                        INVOKE_TIMEOUT
                                                    )
                                            } else {
                                                // Hex.encode is used only to make the existing
                                                // dataset readable in the log.
                                                Logs.e("getActiveDatasetRequest success:${Hex.encode(activeDataset)}")
                                                //写入pendingDataSet
                                                ThreadBorderRouterManagementCluster(devicePointer, endpoint)
                                                    .setPendingDatasetRequest(object : DefaultClusterCallback {
                                                        // The log text here still says
                                                        // setActiveDatasetRequest, although this callback
                                                        // belongs to setPendingDatasetRequest.
                                                        override fun onSuccess() {
                                                            Logs.e("setActiveDatasetRequest success")
                                                            //配网完成
                                                            GeneralCommissioningCluster(devicePointer, 0)
                                                                .commissioningComplete(object : GeneralCommissioningCluster.CommissioningCompleteResponseCallback {
                                                                    override fun onSuccess(errorCode: Int?, debugText: String?) {
                                                                        Logs.e("commissioningComplete success")
                                                                        // This resumes false even when commissioning
                                                                        // completes, so the pending-dataset branch never
                                                                        // reports true.
                                                                        con.resume(false)
                                                                    }

                                                                    override fun onError(ex: Exception?) {
                                                                        Logs.e("commissioningComplete failed:${ex?.message}")
                                                                        con.resume(false)
                                                                    }
                                                                })
                                                        }

                                                        override fun onError(ex: Exception?) {
                                                            Logs.e("setActiveDatasetRequest failed:${ex?.message}")
                                                            con.resume(false)
                                                        }
                                                    },
                                                        datas,
                                                        INVOKE_TIMEOUT
                                                    )
                                            }
                                        }

                                        override fun onError(ex: Exception?) {
                                            // A failed query falls back to the same active-dataset
                                            // write used in the empty-dataset case.
                                            Logs.e("getActiveDatasetRequest failed:${ex?.message}")
                                            //写入activeDataSet
                                            ThreadBorderRouterManagementCluster(devicePointer, endpoint)
                                                .setActiveDatasetRequest(object : DefaultClusterCallback {
                                                    override fun onSuccess() {
                                                        Logs.e("setActiveDatasetRequest success")
                                                        //配网完成
                                                        GeneralCommissioningCluster(devicePointer, 0)
                                                            .commissioningComplete(object : GeneralCommissioningCluster.CommissioningCompleteResponseCallback {
                                                                override fun onSuccess(errorCode: Int?, debugText: String?) {
                                                                    Logs.e("commissioningComplete success")
                                                                    // In this fallback branch, unlike the empty-dataset
                                                                    // branch, a completed commissioning resumes false.
                                                                    con.resume(false)
                                                                }

                                                                override fun onError(ex: Exception?) {
                                                                    Logs.e("commissioningComplete failed:${ex?.message}")
                                                                    con.resume(false)
                                                                }
                                                            })
                                                    }

                                                    override fun onError(ex: Exception?) {
                                                        Logs.e("setActiveDatasetRequest failed:${ex?.message}")
                                                        con.resume(false)
                                                    }
                                                },
                                                    datas,
                                                    Optional.of(System.currentTimeMillis()),
                                                    INVOKE_TIMEOUT,
                                                )
                                        }
                                    }, 120)
                            }

                            override fun onError(ex: Exception?) {
                                Logs.e("armfailsafe failed:${ex?.message}")
                                // A failed arm stops the chain before any dataset command is sent.
                                con.resume(false)
                            }
                        }, 120, System.currentTimeMillis())

                } else {
                    // No probed endpoint listed 0x0452, so no command is sent and the result is
                    // false.
                    con.resume(false)
                }
            }
        }

    /**
     * Lists endpoint 0, followed by the Descriptor parts list read from endpoint 0 of a connected
     * node. A read error resumes with IllegalStateException, which writeBorderRouter turns into
     * false.
     */
    suspend fun readEndPointList(context: Context, nodeId: Long) = suspendCoroutine<List<Int>> { con ->
        runBlocking {
            val devicePointer = DeviceControllerManager.getConnectedDevicePointer(context, nodeId)
            DescriptorCluster(devicePointer, 0)
                .readPartsListAttribute(object : DescriptorCluster.PartsListAttributeCallback {
                    override fun onSuccess(partsList: MutableList<Int>?) {
                        val list = mutableListOf<Int>()
                        // Endpoint 0 is added first so that it is probed too. A parts list [1, 2]
                        // gives [0, 1, 2], and a null list gives [0].
                        list.add(0)
                        partsList?.apply {
                            list.addAll(this)
                        }
                        con.resume(list)
                    }

                    override fun onError(ex: Exception) {
                        con.resumeWithException(IllegalStateException("getEndpointListError:${ex.message}"))
                    }
                })
        }
    }
}
