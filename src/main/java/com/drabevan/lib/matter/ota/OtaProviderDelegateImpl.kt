package com.drabevan.lib.matter.ota

import chip.devicecontroller.OTAProviderDelegate
import com.drabevan.external.utils.log.Logs

/**
 * OTA Provider Delegate implementation
 * Implements OTAProviderDelegate from Matter SDK to handle OTA commands
 */
class OtaProviderDelegateImpl : OTAProviderDelegate {
    private val TAG = "OtaProviderDelegateImpl"
    private val otaProviderServer: OtaProviderServer = OtaProviderServer.getInstance()

    /**
     * Client queries for an OTA image.
     * Maps to Matter JAVA SDK handleQueryImage()
     */
    override fun handleQueryImage(
        vendorId: Int,
        productId: Int,
        softwareVersion: Long,
        hardwareVersion: Int?,
        location: String?,
        requestorCanConsent: Boolean?,
        metadata: ByteArray?
    ): OTAProviderDelegate.QueryImageResponse {
        // A null requestorCanConsent is passed on as false.
        Logs.i(TAG, "handleQueryImage: vendorId=$vendorId, productId=$productId, currentVersion=$softwareVersion")

        // nodeId is not known at this point, 0L is passed
        val response = otaProviderServer.onQueryImage(
            nodeId = 0L,
            vendorId = vendorId,
            productId = productId,
            softwareVersion = softwareVersion,
            hardwareVersion = hardwareVersion,
            location = location,
            requestorCanConsent = requestorCanConsent ?: false,
            metadataForProvider = metadata
        )

        // No else branch, so every QueryImageStatus must be mapped here or this will not compile.
        return when (response.status) {
            // The file name in the URI is only a label. handleBDXQuery reads by offset and never
            // looks at the requested designator.
            OtaProviderHandler.QueryImageStatus.UPDATE_AVAILABLE -> {
                // Get the actual firmware file name from server
                val firmwareFile = otaProviderServer.firmwareFile
                val fileName = if (firmwareFile != null && firmwareFile.exists()) {
                    // Use just the file name, not the full path
                    firmwareFile.name
                } else {
                    // The status stays UPDATE_AVAILABLE; only the name placed in the URI falls
                    // back.
                    Logs.w(TAG, "Firmware file not available, using placeholder URI")
                    "firmware.ota"  // Fallback
                }

                // Truncate filename if needed to fit length limit
                val shortName = if (fileName.length > 50) {
                    // Keeps the last 50 characters, including any extension; a 60-character name
                    // loses its first 10.
                    fileName.takeLast(50)
                } else {
                    fileName
                }

                // Provide BDX URI with the firmware file name
                val imageUri = "bdx://localhost:0/$shortName"

                Logs.i(
                    TAG,
                    "QueryImageResponse: UPDATE_AVAILABLE, newVersion=${response.softwareVersion}, " +
                    "imageURI=$imageUri"
                )
                OTAProviderDelegate.QueryImageResponse(
                    response.softwareVersion,
                    response.softwareVersionString,
                    imageUri,
                    response.userConsentNeeded
                )
            }
            // Busy and NotAvailable carry only the consent flag, with no version or URI.
            OtaProviderHandler.QueryImageStatus.BUSY -> {
                // Server is busy
                return OTAProviderDelegate.QueryImageResponse(
                    OTAProviderDelegate.QueryImageResponseStatusEnum.Busy,
                    response.userConsentNeeded
                )
            }
            OtaProviderHandler.QueryImageStatus.NO_UPDATE_AVAILABLE -> {
                return OTAProviderDelegate.QueryImageResponse(
                    OTAProviderDelegate.QueryImageResponseStatusEnum.NotAvailable,
                    response.userConsentNeeded
                )
            }
        }
    }

    /**
     * Handle ApplyUpdateRequest command from client.
     * Maps to Matter JAVA SDK handleApplyUpdateRequest()
     */
    override fun handleApplyUpdateRequest(nodeId: Long, newVersion: Long): OTAProviderDelegate.ApplyUpdateResponse {
        // Ask the OTA provider server how to proceed
        val response = otaProviderServer.onApplyUpdateRequest(nodeId, newVersion)
        // This is a one-to-one mapping with no else branch, so a new ApplyUpdateAction must be
        // added here.
        val action: OTAProviderDelegate.ApplyUpdateActionEnum = when (response.action) {
            OtaProviderHandler.ApplyUpdateAction.PROCEED -> OTAProviderDelegate.ApplyUpdateActionEnum.Proceed
            OtaProviderHandler.ApplyUpdateAction.AWAITING_FOR_ACTION -> OTAProviderDelegate.ApplyUpdateActionEnum.AwaitNextAction
            OtaProviderHandler.ApplyUpdateAction.DISCONTINUE -> OTAProviderDelegate.ApplyUpdateActionEnum.Discontinue
        }

        Logs.i(TAG, "handleApplyUpdateRequest: nodeId=$nodeId, newVersion=$newVersion ,action${action}")

        // Create response with actionEnum and delayedActionTime
        return OTAProviderDelegate.ApplyUpdateResponse(
            action,  // ApplyUpdateActionEnum
            response.delayedActionTime
        )
    }

    /**
     * Handle block query from client via BDX protocol.
     * Maps to Matter JAVA SDK handleBDXQuery()
     */
    override fun handleBDXQuery(nodeId: Long, blockSize: Int, blockIndex: Long, bytesToSkip: Long): OTAProviderDelegate.BDXData {
        // Validate parameters
        if (blockSize <= 0 || blockIndex < 0 || bytesToSkip < 0) {
            // Bad arguments end the transfer the same way a failed or empty read does: null data
            // with EOF true.
            Logs.e(TAG, "Invalid BDXQuery args: blockSize=$blockSize, blockIndex=$blockIndex, bytesToSkip=$bytesToSkip")
            return OTAProviderDelegate.BDXData(null, true)
        }

        // Calculate absolute byte offset in firmware file
        val absoluteOffset = bytesToSkip + blockIndex * blockSize

        // Request block data from OtaProviderServer by offset
        val response = otaProviderServer.onBlockQueryByOffset(nodeId, absoluteOffset, blockSize)

        // Check response status
        if (response.status != OtaProviderHandler.BlockStatus.OK) {
            Logs.e(
                TAG,
                "BDX block query failed: status=${response.status}, offset=$absoluteOffset, blockIndex=$blockIndex"
            )
            return OTAProviderDelegate.BDXData(null, true)
        }

        // Validate response data
        val responseData = response.data
        // An OK status alone is not enough; null data also ends the transfer.
        if (responseData == null) {
            Logs.e(TAG, "BDX block query returned null data: offset=$absoluteOffset")
            return OTAProviderDelegate.BDXData(null, true)
        }

        // Determine if this is the last block
        val isServerEOF = responseData.size < blockSize ||
                          (response.imageSize > 0 && absoluteOffset + responseData.size >= response.imageSize)

        // EOF is set when the block comes back short or reaches imageSize. An imageSize of 0 or
        // less is treated as unknown, so then only a short block, including an empty one, ends the
        // transfer. Example: imageSize 2500, blockSize 1024, offset 2048 returns 452 bytes, so EOF
        // is set.
        return OTAProviderDelegate.BDXData(responseData, isServerEOF)
    }

    /**
     * Handle BDX transfer session begin event.
     * Called when a BDX file transfer starts.
     * Maps to Matter JAVA SDK handleBDXTransferSessionBegin()
     */
    override fun handleBDXTransferSessionBegin(
        nodeId: Long,
        fileDesignator: String,
        offset: Long
    ) {
        // At query time nodeId is unknown and 0L is passed, so this is where the real nodeId first
        // reaches the server.
        Logs.i(
            TAG,
            "handleBDXTransferSessionBegin: nodeId=$nodeId, fileDesignator=$fileDesignator, offset=$offset"
        )

        // Establish nodeId mapping if needed
        otaProviderServer.establishNodeIdMappingIfNeeded(nodeId)
    }

    /**
     * Handle BDX transfer session end event.
     * Called when a BDX file transfer ends.
     * Maps to Matter JAVA SDK handleBDXTransferSessionEnd()
     */
    override fun handleBDXTransferSessionEnd(errorCode: Long, nodeId: Long) {
        Logs.i(
            TAG,
            "handleBDXTransferSessionEnd: errorCode=$errorCode, nodeId=$nodeId"
        )

        // The server is not told the result; both outcomes are only logged.
        if (errorCode == 0L) {
            Logs.i(TAG, "BDX transfer completed successfully")
        } else {
            Logs.e(TAG, "BDX transfer failed with error: $errorCode")
        }
    }

    /**
     * Handle notification that update was applied successfully.
     * Maps to Matter JAVA SDK handleNotifyUpdateApplied()
     */
    override fun handleNotifyUpdateApplied(nodeId: Long) {
        Logs.i(TAG, "handleNotifyUpdateApplied: nodeId=$nodeId")
        otaProviderServer.onNotifyUpdateApplied(nodeId)
    }

    /**
     * Handle OTA query failure.
     */
    override fun handleOTAQueryFailure(error: Int) {
        // This only logs and changes no server state.
        Logs.e(TAG, "handleOTAQueryFailure: error=$error")
    }
}
