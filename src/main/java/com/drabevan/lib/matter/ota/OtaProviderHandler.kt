package com.drabevan.lib.matter.ota

import com.drabevan.external.utils.log.Logs
import java.io.File
import java.io.RandomAccessFile

/**
 * Matter OTA Provider Handler
 * Xử lý các Matter OTA protocol messages từ cluster
 */
class OtaProviderHandler private constructor() {

    internal var otaManager: OtaManager? = null

    companion object {
        private const val TAG = "OtaProviderHandler"
        private const val DEFAULT_BLOCK_SIZE = 1024  // 1KB blocks

        @Volatile
        private var instance: OtaProviderHandler? = null

        fun getInstance(): OtaProviderHandler {
            // The second null check inside the lock, together with @Volatile, keeps the handler to
            // one instance across threads.
            return instance ?: synchronized(this) {
                instance ?: OtaProviderHandler().also { instance = it }
            }
        }
    }

    fun isOtaManagerNull(): Boolean {
        return otaManager == null
    }

    /**
     * Set OTA Manager to get callbacks
     */
    fun setOtaManager(otaManager: OtaManager) {
        // The handler is shared, so the most recent manager replaces any earlier one for all
        // callers.
        this.otaManager = otaManager
        Logs.i(TAG, "OtaManager set: ${otaManager.hashCode()}")
    }

    /**
     * Handle Matter OTA QueryImage command
     * Xử lý khi Matter device hỏi "Có firmware mới không?"
     *
     * @param vendorId Device vendor ID
     * @param productId Device product ID
     * @param softwareVersion Current firmware version
     * @return QueryImageResponse with updateToken if available
     */
    fun handleQueryImage(
        vendorId: Int,
        productId: Int,
        softwareVersion: Long,
        currentSoftwareVersionString: String? = null,
        hardwareVersion: Int? = null,
        locationHint: String? = null,
        requestorCanConsent: Boolean = true,
        metadataForProvider: ByteArray? = null
    ): QueryImageResponse {
        Logs.i(TAG, "QueryImage: vendorId=$vendorId, productId=$productId, currentVersion=$softwareVersion")

        val manager = otaManager
        val newVersionString = manager?.firmwareVersion
        // Dots are stripped and the rest parsed as one number, so "1.2.3" becomes 123. A string
        // that fails to parse is answered with no update, as the apply step would refuse it.
        val newVersion = newVersionString?.replace(".", "")?.toLongOrNull()
        // With no OtaManager set, every query is answered with no update.
        if (manager == null || newVersion == null || !manager.hasUpdateAvailable(vendorId, productId, currentSoftwareVersionString)) {
            Logs.i(TAG, "No update available. Device version: $softwareVersion")
            return QueryImageResponse(
                status = QueryImageStatus.NO_UPDATE_AVAILABLE,
                delayedActionTime = 0,
                imageURI = null,
                softwareVersion = softwareVersion,
                softwareVersionString = currentSoftwareVersionString,
                updateToken = null,
                userConsentNeeded = false,
                metadataForRequestor = null
            )
        }

        // Create update token
        val updateToken = generateUpdateToken(vendorId, productId, newVersion)

        Logs.i(TAG, "Update available: newVersion=$newVersionString, currentVersion=$softwareVersion")

        return QueryImageResponse(
            status = QueryImageStatus.UPDATE_AVAILABLE,
            delayedActionTime = 0,
            imageURI = null,
            softwareVersion = newVersion,
            softwareVersionString = newVersionString,
            updateToken = updateToken,
            userConsentNeeded = false,
            metadataForRequestor = null
        )
    }

    /**
     * Handle Matter OTA BlockQuery command by offset
     * Xử lý BlockQuery theo offset
     *
     * @param fileReader Reader của file firmware
     * @param firmwareFile File firmware cần gửi
     * @param offset Offset trong file
     * @param blockSize Kích thước block request
     * @return BlockResponse với raw bytes data
     */
    fun handleBlockQueryByOffset(
        fileReader: RandomAccessFile,
        firmwareFile: File,
        offset: Long,
        blockSize: Int
    ): BlockResponse {
        if (!firmwareFile.exists()) {
            Logs.e(TAG, "Firmware file not found: ${firmwareFile.path}")
            return BlockResponse(
                status = BlockStatus.INVALID_IMAGE,
                blockIndex = 0,
                data = null,
                imageSize = 0
            )
        }

        return try {
            // The size comes from the File, not the reader, so both must refer to the same file.
            val fileSize = firmwareFile.length()

            // Kiểm tra nếu đã gửi hết file
            if (offset >= fileSize) {
                return BlockResponse(
                    status = BlockStatus.OK,
                    blockIndex = 0,
                    data = ByteArray(0),  // Empty data to signal EOF
                    imageSize = fileSize
                )
            }

            // Seek to offset
            fileReader.seek(offset)

            // Tính số bytes thực tế cần đọc
            val remainingBytes = fileSize - offset
            // The minimum is taken in Long before narrowing, so a large remaining size cannot
            // overflow Int. For example, fileSize 2500, offset 2048 and blockSize 1024 give 452
            // bytes.
            val bytesToRead = minOf(blockSize.toLong(), remainingBytes).toInt()

            // A zero or negative blockSize lands here and is answered like end of file.
            if (bytesToRead <= 0) {
                return BlockResponse(
                    status = BlockStatus.OK,
                    blockIndex = 0,
                    data = ByteArray(0),  // Empty data to signal EOF
                    imageSize = fileSize
                )
            }

            val buffer = ByteArray(bytesToRead)
            val bytesRead = fileReader.read(buffer)

            // read returns -1 at end of stream, and that is treated as end of file too.
            if (bytesRead <= 0) {
                return BlockResponse(
                    status = BlockStatus.OK,
                    blockIndex = 0,
                    data = ByteArray(0),  // Empty data to signal EOF
                    imageSize = fileSize
                )
            }

            // Resize buffer nếu đọc ít hơn requested
            val finalData = if (bytesRead != bytesToRead) {
                // After a short read the copy is trimmed, so data.size always equals the bytes
                // actually read.
                buffer.copyOf(bytesRead)
            } else {
                buffer
            }

            val newOffset = offset + bytesRead

            // Tính progress
            val progress = if (fileSize > 0) {
                ((newOffset * 100) / fileSize).toInt()
            } else 0

            // Gọi callback với progress
            otaManager?.otaCallback?.onProgressUpdate(progress, newOffset, fileSize)

            BlockResponse(
                status = BlockStatus.OK,
                blockIndex = 0,
                data = finalData,
                imageSize = fileSize
            )
        } catch (e: Exception) {
            // Any failure, such as seek on a negative offset, is reported as INVALID_IMAGE with
            // imageSize 0.
            Logs.e(TAG, "Error reading firmware block: ${e.message}")
            BlockResponse(
                status = BlockStatus.INVALID_IMAGE,
                blockIndex = 0,
                data = null,
                imageSize = 0
            )
        }
    }

    fun handleApplyUpdateRequest(
        updateToken: ByteArray,
        newVersion: Long
    ): ApplyUpdateResponse {
        Logs.i(TAG, "ApplyUpdateRequest: newVersion=$newVersion")

        // Get update info from OtaManager
        val expectedVersionString = otaManager?.firmwareVersion
        // This must stay the same conversion as in handleQueryImage, so the version sent there
        // compares equal here. A null or unparseable string gives 0.
        val expectedVersion = expectedVersionString?.replace(".", "")?.toLongOrNull() ?: 0L
        val firmwareFile = otaManager?.firmwareFile

        // Any version other than the one derived from firmwareVersion is refused and reported
        // as a failure.
        if (newVersion != expectedVersion) {
            Logs.e(TAG, "Version mismatch: requested=$newVersion, available=$expectedVersion (from string: $expectedVersionString)")
            otaManager?.otaCallback?.onUpdateFailed(-1, "Version mismatch")
            return ApplyUpdateResponse(
                action = ApplyUpdateAction.DISCONTINUE,
                delayedActionTime = 0
            )
        }

        // PROCEED is returned only when the firmware file exists, and onApply fires before the
        // response.
        if (firmwareFile != null && firmwareFile.exists()) {
            Logs.i(TAG, "ApplyUpdateRequest accepted. Ready to transfer firmware: ${firmwareFile.name}")
            otaManager?.otaCallback?.onApply()
            return ApplyUpdateResponse(
                action = ApplyUpdateAction.PROCEED,
                delayedActionTime = 0
            )
        }

        Logs.e(TAG, "Firmware file not found")
        otaManager?.otaCallback?.onUpdateFailed(-1, "Firmware file not found")
        return ApplyUpdateResponse(
            action = ApplyUpdateAction.DISCONTINUE,
            delayedActionTime = 0
        )
    }

    /**
     * Handle NotifyUpdateApplied command
     * Xử lý notification từ device rằng update đã được apply thành công
     *
     * @param updateToken Update token
     * @param softwareVersion New software version after update
     */
    fun handleNotifyUpdateApplied(
        updateToken: ByteArray,
        softwareVersion: Long
    ) {
        Logs.i(TAG, "NotifyUpdateApplied: softwareVersion=$softwareVersion")

        // Gọi callback để user biết update thành công
        otaManager?.otaCallback?.onUpdateComplete()
    }

    // Data classes và Enums

    data class QueryImageResponse(
        val status: QueryImageStatus,
        val delayedActionTime: Int,
        val imageURI: String?,
        val softwareVersion: Long,
        val softwareVersionString: String?,
        val updateToken: ByteArray?,
        val userConsentNeeded: Boolean,
        val metadataForRequestor: ByteArray?
    )

    /**
     * Null data means failure and empty data means end of file.
     */
    data class BlockResponse(
        val status: BlockStatus,
        val blockIndex: Int = 0,  // Mặc định 0
        val data: ByteArray?,
        val imageSize: Long
    )

    data class ApplyUpdateResponse(
        val action: ApplyUpdateAction,
        val delayedActionTime: Int
    )

    enum class QueryImageStatus(val value: Int) {
        UPDATE_AVAILABLE(0),
        BUSY(1),
        NO_UPDATE_AVAILABLE(2)
    }

    enum class BlockStatus(val value: Int) {
        OK(0),
        INVALID_IMAGE(1),
        WAIT_FOR_MORE_DATA(2)
    }

    enum class ApplyUpdateAction(val value: Int) {
        PROCEED(0),
        AWAITING_FOR_ACTION(1),
        DISCONTINUE(2)
    }

    // ============== Helper Methods ==============

    fun generateUpdateToken(
        vendorId: Int,
        productId: Int,
        newVersion: Long
    ): ByteArray {
        // Simple token generation: encode vendorId, productId, version
        val tokenData = ByteArray(16)

        // Vendor ID (2 bytes)
        tokenData[0] = (vendorId shr 8).toByte()
        // Only the low 16 bits of vendorId are kept. productId is cut the same way below.
        tokenData[1] = vendorId.toByte()

        // Product ID (2 bytes)
        tokenData[2] = (productId shr 8).toByte()
        tokenData[3] = productId.toByte()

        // New Version (8 bytes)
        val versionValue = newVersion
        // The version is written big-endian into bytes 4 to 11, which verifyUpdateToken reads back
        // in the same order.
        tokenData[4] = (versionValue shr 56).toByte()
        tokenData[5] = (versionValue shr 48).toByte()
        tokenData[6] = (versionValue shr 40).toByte()
        tokenData[7] = (versionValue shr 32).toByte()
        tokenData[8] = (versionValue shr 24).toByte()
        tokenData[9] = (versionValue shr 16).toByte()
        tokenData[10] = (versionValue shr 8).toByte()
        tokenData[11] = versionValue.toByte()

        // Timestamp (4 bytes)
        val timestamp = System.currentTimeMillis().toInt()
        tokenData[12] = (timestamp shr 24).toByte()
        tokenData[13] = (timestamp shr 16).toByte()
        tokenData[14] = (timestamp shr 8).toByte()
        tokenData[15] = timestamp.toByte()

        return tokenData
    }

    fun verifyUpdateToken(
        token: ByteArray,
        vendorId: Int,
        productId: Int,
        newVersion: Long
    ): Boolean {
        // Only the first 12 bytes are compared and the timestamp is ignored, so any token for the
        // same vendor, product and version matches.
        if (token.size < 12) return false

        // The masks undo sign extension, so the result is always 0 to 0xFFFF. A vendorId above
        // that never matches.
        val tokenVendorId = ((token[0].toInt() and 0xFF) shl 8) or (token[1].toInt() and 0xFF)
        val tokenProductId = ((token[2].toInt() and 0xFF) shl 8) or (token[3].toInt() and 0xFF)
        val tokenVersion = ((token[4].toLong() and 0xFF) shl 56) or
                ((token[5].toLong() and 0xFF) shl 48) or
                ((token[6].toLong() and 0xFF) shl 40) or
                ((token[7].toLong() and 0xFF) shl 32) or
                ((token[8].toLong() and 0xFF) shl 24) or
                ((token[9].toLong() and 0xFF) shl 16) or
                ((token[10].toLong() and 0xFF) shl 8) or
                (token[11].toLong() and 0xFF)

        return tokenVendorId == vendorId &&
                tokenProductId == productId &&
                tokenVersion == newVersion
    }
}
