package com.drabevan.lib.matter.ota

import com.drabevan.external.utils.log.Logs
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * OTA Provider Server
 * Handles all OTA operations by coordinating between OtaProviderHandler (transport layer)
 * and OtaManager (business logic layer).
 *
 * Firmware file lookups are delegated to OtaManager.
 * Supports multiple concurrent OTA update sessions.
 */
class OtaProviderServer private constructor() {

    /**
     * Update session information
     * 
     * Structure:
     * - Key: updateToken (hex string) to differentiate sessions
     * - fileReader: Each session can have its own file reader
     * - All session information is stored in updateTokenMap
     * - nodeId is stored in nodeIdToTokenMap for nodeId → updateToken lookup
     */
    data class UpdateSession(
        /** Token bytes returned to devices (used for tracking) */
        val updateToken: ByteArray,
        /** Firmware version */
        val firmwareVersion: Long,
        /** Firmware file */
        val firmwareFile: File?,
        /** Vendor ID */
        val vendorId: Int,
        /** Product ID */
        val productId: Int,
        /** Current device version */
        val deviceSoftwareVersion: Long,
        /** Random access file reader for block transfer (reused across requests) */
        var fileReader: java.io.RandomAccessFile? = null
    ) {
        // Compares token contents; the file reader is not part of equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as UpdateSession
            if (!updateToken.contentEquals(other.updateToken)) return false
            if (firmwareVersion != other.firmwareVersion) return false
            if (firmwareFile != other.firmwareFile) return false
            if (vendorId != other.vendorId) return false
            if (productId != other.productId) return false
            if (deviceSoftwareVersion != other.deviceSoftwareVersion) return false
            return true
        }

        override fun hashCode(): Int {
            // Uses contentHashCode to match the contentEquals check in equals, so sessions with
            // equal token bytes hash alike.
            var result = updateToken.contentHashCode()
            result = 31 * result + firmwareVersion.hashCode()
            result = 31 * result + (firmwareFile?.hashCode() ?: 0)
            result = 31 * result + vendorId
            result = 31 * result + productId
            result = 31 * result + deviceSoftwareVersion.hashCode()
            return result
        }
    }
    
    /** Map: updateToken (hex string) -> updateSession (stores all session information) */
    private val updateTokenMap = ConcurrentHashMap<String, UpdateSession>()
    
    /** Map: nodeId -> updateToken (hex string) for quick lookup */
    private val nodeIdToTokenMap = ConcurrentHashMap<Long, String>()
    
    /** Convert updateToken to String for use as map key */
    private fun updateTokenToString(updateToken: ByteArray): String {
        // Keys are lowercase hex with two digits per byte, so equal token contents always give the
        // same key; for example the bytes 0x0A, 0xFF give "0aff". A raw ByteArray would hash by
        // identity and never match a token sent back by a device.
        return updateToken.joinToString("") { "%02x".format(it) }
    }
    
    /**
     * Clear all OTA sessions and close file readers.
     */
    fun clearAllSessions() {
        // Close all file readers before clearing
        updateTokenMap.values.forEach { session ->
            session.fileReader?.use { reader ->
                try {
                    // A failure closing one reader is logged, so the loop still reaches the
                    // remaining sessions and both maps are still cleared.
                    reader.close()
                } catch (e: Exception) {
                    Logs.w(TAG, "Error closing file reader: ${e.message}")
                }
            }
        }
        
        // Readers are closed before clearing because once the maps are empty the sessions can no
        // longer be reached to close them.
        updateTokenMap.clear()
        nodeIdToTokenMap.clear()
        Logs.i(TAG, "Cleared all update sessions")
    }
    
    /**
     * Establish nodeId mapping if the nodeId has none yet.
     * 
     * Maps the nodeId to the first session whose updateToken is not yet mapped to any nodeId.
     * 
     * @param fabricIndex The nodeId to map
     */
    fun establishNodeIdMappingIfNeeded(fabricIndex: Long) {
        // The value is used as a nodeIdToTokenMap key, the same key space as nodeId in the other
        // handlers.
        Logs.i(TAG, "establishNodeIdMappingIfNeeded: nodeId=$fabricIndex")
        
        // Check if already established
        if (nodeIdToTokenMap.containsKey(fabricIndex)) {
            Logs.i(TAG, "NodeId $fabricIndex already has mapping: ${nodeIdToTokenMap[fabricIndex]}")
            return
        }
        
        // Try to find session that can be mapped to this nodeId
        // Strategy: Find the first session that doesn't have a nodeId mapping yet
        val sessionToMap = updateTokenMap.entries.firstOrNull { entry ->
            val token = entry.key
            // This scans every existing mapping for each session. ConcurrentHashMap iteration
            // order is unspecified, so with several unmapped sessions, which one this node gets is
            // arbitrary.
            !nodeIdToTokenMap.values.contains(token)
        }
        
        if (sessionToMap != null) {
            nodeIdToTokenMap[fabricIndex] = sessionToMap.key
            Logs.i(TAG, "Established nodeId mapping in BDX session: nodeId=$fabricIndex, " +
                    "token=${sessionToMap.key}, version=${sessionToMap.value.firmwareVersion}")
        } else {
            Logs.w(TAG, "No unmapped session found for nodeId: $fabricIndex")
            Logs.w(TAG, "Available sessions: ${updateTokenMap.keys}")
            Logs.w(TAG, "Existing mappings: $nodeIdToTokenMap")
        }
    }

    /**
     * Both fields stay null until initialize is called; each request handler then returns a
     * failure or no-update response instead of throwing.
     */
    private var otaManager: OtaManager? = null
    private var otaProviderHandler: OtaProviderHandler? = null

    /**
     * Get firmware file from coordination layer (delegates to OtaManager).
     * Returns null if OtaManager is not initialized.
     */
    val firmwareFile: File?
        get() = otaManager?.firmwareFile

    /**
     * Get firmware file path from coordination layer (delegates to OtaManager).
     * Returns null if OtaManager is not initialized.
     */
    fun getFirmwareFilePath(): String? {
        return otaManager?.firmwareFile?.absolutePath
    }

    companion object {
        private const val TAG = "OtaProviderServer"

        /**
         * Volatile makes threads that read instance outside the lock see a fully constructed
         * object.
         */
        @Volatile
        private var instance: OtaProviderServer? = null

        fun getInstance(): OtaProviderServer {
            // The unlocked read is the fast path; the second null check inside the lock ensures
            // only one instance is ever created.
            return instance ?: synchronized(this) {
                instance ?: OtaProviderServer().also { instance = it }
            }
        }
    }

    /**
     * Initialize the OTA provider server with required dependencies.
     *
     * @param otaManager OTA manager for getting firmware information (can be null).
     * @param otaProviderHandler OTA provider handler for pure OTA operations
     */
    fun initialize(
        otaManager: OtaManager?,
        otaProviderHandler: OtaProviderHandler
    ) {
        this.otaManager = otaManager
        this.otaProviderHandler = otaProviderHandler
        // Set OtaManager in handler if available
        otaManager?.let {
            // A null manager leaves whatever manager the handler already had unchanged.
            otaProviderHandler.otaManager = it
        }
        Logs.i(TAG, "OTA Provider Server initialized")
    }

    /**
     * Check if handler is initialized.
     */
    fun isHandlerNull(): Boolean {
        return otaProviderHandler == null
    }

    /**
     * Handle Device ApplyUpdateRequest command.
     * This notifies that the device has downloaded the firmware image and requests permission to install.
     *
     * @param nodeId Node ID of the Matter server
     * @param newVersion Firmware version the device wants to apply
     * @return ApplyUpdateResponse from the handler, or DISCONTINUE on failure
     */
    fun onApplyUpdateRequest(nodeId: Long, newVersion: Long): OtaProviderHandler.ApplyUpdateResponse {
        Logs.i(TAG, "Device ApplyUpdateRequest: nodeId=$nodeId, newVersion=$newVersion")

        // Get updateToken from nodeId mapping or find by newVersion
        var updateTokenStr = nodeIdToTokenMap[nodeId]
        if (updateTokenStr == null) {
            // Try to find updateToken by matching newVersion
            val sessionEntry = updateTokenMap.entries.firstOrNull {
                it.value.firmwareVersion == newVersion && !nodeIdToTokenMap.values.contains(it.key)
            }
            if (sessionEntry != null) {
                updateTokenStr = sessionEntry.key
                // Establish nodeId mapping for future use
                nodeIdToTokenMap[nodeId] = updateTokenStr
                Logs.i(TAG, "Established nodeId mapping from version: nodeId=$nodeId, version=$newVersion")
            }
        }
        
        // Every failure path answers DISCONTINUE with zero delay.
        if (updateTokenStr == null) {
            Logs.e(TAG, "No updateToken found for nodeId: $nodeId, newVersion=$newVersion")
            return OtaProviderHandler.ApplyUpdateResponse(
                action = OtaProviderHandler.ApplyUpdateAction.DISCONTINUE,
                delayedActionTime = 0
            )
        }
        
        // Get session information
        val session = updateTokenMap[updateTokenStr]
        if (session == null) {
            Logs.e(TAG, "No session found for token: $updateTokenStr")
            return OtaProviderHandler.ApplyUpdateResponse(
                action = OtaProviderHandler.ApplyUpdateAction.DISCONTINUE,
                delayedActionTime = 0
            )
        }
        
        // Verify newVersion matches
        if (session.firmwareVersion != newVersion) {
            Logs.e(TAG, "Version mismatch: session=${session.firmwareVersion}, requested=$newVersion")
            return OtaProviderHandler.ApplyUpdateResponse(
                action = OtaProviderHandler.ApplyUpdateAction.DISCONTINUE,
                delayedActionTime = 0
            )
        }
        
        // Verify firmware file exists
        val firmwareFile = session.firmwareFile
        if (firmwareFile == null || !firmwareFile.exists()) {
            Logs.e(TAG, "Firmware file not found for token: $updateTokenStr")
            return OtaProviderHandler.ApplyUpdateResponse(
                action = OtaProviderHandler.ApplyUpdateAction.DISCONTINUE,
                delayedActionTime = 0
            )
        }
        
        Logs.i(TAG, "UpdateToken verified successfully. Firmware: ${firmwareFile.name}, Version: $newVersion")
        
        // Ensure nodeId mapping is saved
        if (!nodeIdToTokenMap.containsKey(nodeId)) {
            // This reproduces the map key from the session's token bytes, so the stored value
            // equals the key used in updateTokenMap.
            val updateToken = updateTokenToString(session.updateToken)
            nodeIdToTokenMap[nodeId] = updateToken
        }
        
        // Reinitialize fileReader if it was released
        if (session.fileReader == null && session.firmwareFile != null) {
            firmwareFile?.let { file ->
                if (file.exists()) {
                    try {
                        session.fileReader = java.io.RandomAccessFile(file, "r")
                    } catch (e: Exception) {
                        Logs.e(TAG, "Failed to create file reader: ${e.message}")
                        return OtaProviderHandler.ApplyUpdateResponse(
                            action = OtaProviderHandler.ApplyUpdateAction.DISCONTINUE,
                            delayedActionTime = 0
                        )
                    }
                }
            }
        }
        
        // Call handler to process ApplyUpdateRequest
        return otaProviderHandler?.handleApplyUpdateRequest(session.updateToken, newVersion)
            ?: OtaProviderHandler.ApplyUpdateResponse(
                action = OtaProviderHandler.ApplyUpdateAction.DISCONTINUE,
                delayedActionTime = 0
            )
    }

    /**
     * Handle BDX block query by offset request.
     *
     * @param nodeId Node ID of the Matter server
     * @param offset Block offset in firmware file (unsigned long, using Long)
     * @param maxLength Maximum block length requested (unsigned int, using Int)
     * @return BlockResponse from the handler, or INVALID_IMAGE on failure
     */
    fun onBlockQueryByOffset(nodeId: Long, offset: Long, maxLength: Int): OtaProviderHandler.BlockResponse {
        // Negative offsets and non-positive lengths are rejected before any session lookup or file
        // access.
        if (offset < 0 || maxLength <= 0) {
            Logs.e(TAG, "Invalid offset/maxLen: offset=$offset, maxLen=$maxLength")
            return OtaProviderHandler.BlockResponse(
                status = OtaProviderHandler.BlockStatus.INVALID_IMAGE,
                data = null,
                imageSize = 0L
            )
        }
        
        // Get updateToken from nodeId mapping
        val updateTokenStr = nodeIdToTokenMap[nodeId] ?: if (updateTokenMap.size == 1) {
            // Single-session fallback: bind first token if node mapping missing
            val onlyToken = updateTokenMap.keys.first()
            nodeIdToTokenMap[nodeId] = onlyToken
            Logs.w(TAG, "No mapping for nodeId=$nodeId, updateTokenMap has 1 session, auto-bind token=$onlyToken")
            onlyToken
        } else {
            Logs.e(TAG, "No updateToken mapping for nodeId=$nodeId, sessions=${updateTokenMap.size}. Refuse to serve.")
            return OtaProviderHandler.BlockResponse(
                status = OtaProviderHandler.BlockStatus.INVALID_IMAGE,
                data = null,
                imageSize = 0L
            )
        }
        
        // Get session information
        val session = updateTokenMap[updateTokenStr]
        val firmwareFile = session?.firmwareFile
        if (session == null || firmwareFile == null || !firmwareFile.exists()) {
            Logs.e(TAG, "Session/firmware not found for token=$updateTokenStr")
            return OtaProviderHandler.BlockResponse(
                status = OtaProviderHandler.BlockStatus.INVALID_IMAGE,
                data = null,
                imageSize = 0L
            )
        }
        
        // Get or create file reader for this session
        if (session.fileReader == null) {
            try {
                // Use RandomAccessFile for efficient random access
                session.fileReader = java.io.RandomAccessFile(firmwareFile, "r")
            } catch (e: Exception) {
                Logs.e(TAG, "Failed to create file reader: ${e.message}")
                return OtaProviderHandler.BlockResponse(
                    status = OtaProviderHandler.BlockStatus.INVALID_IMAGE,
                    data = null,
                    imageSize = 0L
                )
            }
        }
        
        // Synchronize on the session to serialize access to its file reader
        synchronized(session) {
            return otaProviderHandler?.handleBlockQueryByOffset(
                session.fileReader!!, firmwareFile, offset, maxLength
            ) ?: OtaProviderHandler.BlockResponse(
                status = OtaProviderHandler.BlockStatus.INVALID_IMAGE,
                data = null,
                imageSize = 0L
            )
        }
    }

    /**
     * Handle Device NotifyUpdateApplied command.
     * Called when SDK finishes applying the firmware image to the device.
     * Removes the nodeId mapping and the session, and closes the session's file reader.
     */
    fun onNotifyUpdateApplied(nodeId: Long) {
        Logs.i(TAG, "Device NotifyUpdateApplied: nodeId=$nodeId")
        
        // Get updateToken from nodeId mapping
        val updateToken = nodeIdToTokenMap.remove(nodeId)
        if (updateToken == null) {
            Logs.w(TAG, "No updateToken found for nodeId: $nodeId")
            return
        }
        
        val session = updateTokenMap.remove(updateToken)
        if (session != null) {
            // Close and release the file reader
            session.fileReader?.use { reader ->
                try {
                    reader.close()
                } catch (e: Exception) {
                    Logs.w(TAG, "Error closing file reader: ${e.message}")
                }
            }
            // The reference is cleared so nothing can reuse a closed reader through this session
            // object.
            session.fileReader = null
        
            // Notify handler that the update was applied
            otaProviderHandler?.handleNotifyUpdateApplied(session.updateToken, session.firmwareVersion)
        } else {
            Logs.w(TAG, "No session found for token: $updateToken")
        }
    }

    /**
     * Handle Device QueryImage command.
     * The handler produces the response; an available update is saved as a session.
     *
     * @param nodeId Node ID of the Matter server (may be 0 on first QueryImage)
     * @param vendorId Vendor ID from QueryImage command
     * @param productId Product ID from QueryImage command
     * @param softwareVersion Current device software version from QueryImage command
     * @param protocolsSupported Supported protocols from QueryImage command (optional, not forwarded)
     * @param hardwareVersion Hardware version from QueryImage command (optional)
     * @param location Location from QueryImage command (optional)
     * @param requestorCanConsent Whether requestor can consent (optional)
     * @param metadataForProvider Metadata for provider (optional)
     * @return QueryImageResponse with status, updateToken, and softwareVersion
     */
    fun onQueryImage(
        nodeId: Long,
        vendorId: Int,
        productId: Int,
        softwareVersion: Long,
        protocolsSupported: String? = null,
        hardwareVersion: Int? = null,
        location: String? = null,
        requestorCanConsent: Boolean = true,
        metadataForProvider: ByteArray? = null
    ): OtaProviderHandler.QueryImageResponse {
        Logs.i(TAG, "Device QueryImage: nodeId=$nodeId, vendorId=$vendorId, productId=$productId, currentVersion=$softwareVersion")

        // Check if handler is initialized
        if (otaProviderHandler == null) {
            Logs.e(TAG, "OtaProviderHandler is null! OtaProviderServer must be initialized before use. Call OtaProviderServer.initialize() first.")
            return OtaProviderHandler.QueryImageResponse(
                status = OtaProviderHandler.QueryImageStatus.NO_UPDATE_AVAILABLE,
                delayedActionTime = 0,
                updateToken = null,
                softwareVersion = softwareVersion,
                imageURI = null,
                softwareVersionString = null,
                userConsentNeeded = false,
                metadataForRequestor = null
            )
        }
        
        // Call handler to process QueryImage
        val response = otaProviderHandler!!.handleQueryImage(
            vendorId = vendorId,
            productId = productId,
            softwareVersion = softwareVersion,
            hardwareVersion = hardwareVersion,
            locationHint = location,
            requestorCanConsent = requestorCanConsent,
            metadataForProvider = metadataForProvider
        )
        
        // Save update session for later use
        val updateToken = response.updateToken
        // Only an UPDATE_AVAILABLE response with a token creates a session. A response reusing a
        // token replaces the earlier session under the same key.
        if (response.status == OtaProviderHandler.QueryImageStatus.UPDATE_AVAILABLE && updateToken != null) {
            val updateTokenStr = updateTokenToString(updateToken)
            // The session keeps the File returned now, so a later firmware change in OtaManager
            // does not affect sessions already saved.
            val firmwareFile = otaManager?.firmwareFile  // Get firmware file from OtaManager
            
            // Save session (even if nodeId is 0; the nodeId mapping is made later)
            val previous = updateTokenMap.put(updateTokenStr, UpdateSession(
                updateToken = updateToken,
                firmwareVersion = response.softwareVersion,
                firmwareFile = firmwareFile,
                vendorId = vendorId,
                productId = productId,
                deviceSoftwareVersion = softwareVersion
            ))
            runCatching { previous?.fileReader?.close() }
            
            // If nodeId is valid, also save the mapping
            if (nodeId != 0L) {
                val oldToken = nodeIdToTokenMap.put(nodeId, updateTokenStr)
                if (oldToken != null && oldToken != updateTokenStr) {
                    runCatching { updateTokenMap.remove(oldToken)?.fileReader?.close() }
                }
                Logs.i(TAG, "Saved update session: nodeId=$nodeId, version=${response.softwareVersion}")
            } else {
                Logs.i(TAG, "Saved update session: nodeId=0, version=${response.softwareVersion} (will be mapped later)")
            }
        }
        
        return response
    }
}
