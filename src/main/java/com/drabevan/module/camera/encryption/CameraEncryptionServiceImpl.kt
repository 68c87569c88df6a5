/*
 * Decrypts AES-encrypted camera images, returning bytes or Bitmaps as RxJava Singles that run on
 * the io scheduler, or an Observable of results for lists of image URLs. Device keys are hex
 * strings held by DeviceKeyManager and looked up by position and device. When a key is missing,
 * the smart and URL paths first query a key map through DeviceKeyService and save it before
 * decrypting. The URL paths check keys through ensureDeviceKeys, which keeps a pending load per
 * position in keyRequestCache. They report failures as result objects carrying the URL, index and
 * error instead of failing the stream.
 */
package com.drabevan.module.camera.encryption

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.api.camera.encryption.CameraEncryptionManager
import com.drabevan.api.camera.encryption.ICameraEncryptionService
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.utils.AESCodec
import com.drabevan.module.camera.utils.image.EncryptImageUrl
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

/**
 * 摄像头加密服务实现类
 */
@Route(path = "/lm_camera/encryption/service")
class CameraEncryptionServiceImpl : ICameraEncryptionService {

    // 设备密钥相关管理器
    private val deviceKeyManager = DeviceKeyManager.getInstance()
    /**
     * Supplies the key map that loadAndSaveDeviceKeysByPosition passes to deviceKeyManager for
     * saving.
     */
    private val deviceKeyService = DeviceKeyService.getInstance(CameraRepository())

    // 并发控制：缓存正在进行的密钥请求
    private val keyRequestCache = ConcurrentHashMap<String, Single<Boolean>>()

    /**
     * Nothing to set up here, because both managers are obtained when the instance is constructed.
     */
    override fun init(context: Context?) {
    }

    /**
     * The key lookup runs inside fromCallable on the io thread at subscription. A key saved after
     * this Single is built but before it is subscribed is therefore still used.
     */
    override fun decryptImageToBytes(encryptedData: ByteArray, positionId: String, deviceId: String): Single<ByteArray?> {
        return Single.fromCallable {
            val deviceKey = getDeviceKeyByPosition(positionId, deviceId)
            // A Single cannot emit null: when no key is stored or decryption gives nothing, it
            // fails with that reason, and callers take the error as the missing result.
            deviceKey?.let { key ->
                decryptImageToBytesWithKeyInternal(encryptedData, key)
            } ?: throw IllegalStateException("Image not decrypted for deviceId: $deviceId")
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Uses a hex key supplied by the caller. The internal Bitmap path catches its own failures and
     * returns null, so every failure here surfaces as IllegalStateException.
     */
    override fun decryptImageWithKey(encryptedData: ByteArray, secretKey: String): Single<Bitmap?> {
        return Single.fromCallable {
            decryptImageWithKeyInternal(encryptedData, secretKey) ?: throw IllegalStateException("Image not decrypted")
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Unlike the Bitmap variant, an exception from AESCodec is rethrown and reaches the subscriber
     * unchanged. Only a null result becomes IllegalStateException.
     */
    override fun decryptImageToBytesWithKey(encryptedData: ByteArray, secretKey: String): Single<ByteArray?> {
        return Single.fromCallable {
            decryptImageToBytesWithKeyInternal(encryptedData, secretKey) ?: throw IllegalStateException("Image not decrypted")
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The key is read at subscription time. Any decryption or decoding failure, as well as a
     * missing key, ends as IllegalStateException.
     */
    override fun decryptImage(encryptedData: ByteArray, positionId: String, deviceId: String): Single<Bitmap?> {
        return Single.fromCallable {
            val deviceKey = getDeviceKeyByPosition(positionId, deviceId)
            deviceKey?.let { key ->
                decryptImageWithKeyInternal(encryptedData, key)
            } ?: throw IllegalStateException("Image not decrypted for deviceId: $deviceId")
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Queries the position's key map with the default attributes, then lets the manager save it.
     * The emitted Boolean is whatever the manager reports for that save.
     */
    override fun loadAndSaveDeviceKeysByPosition(positionId: String): Single<Boolean> {
        return deviceKeyService.queryDeviceKeyMap(positionId, EncryptionConstants.DEFAULT_QUERY_ATTRS)
            .flatMap { deviceKeyMap ->
                deviceKeyManager.loadAndSaveDeviceKeysByPosition(positionId, deviceKeyMap)
            }
            .subscribeOn(Schedulers.io())
    }

    override fun smartDecryptImage(encryptedData: ByteArray, positionId: String, deviceId: String): Single<Bitmap?> {
        // The local key check runs when this method is called, not on subscription. If the key is
        // absent, keys for the whole position are loaded and the decryption is tried once more.
        return if (hasDeviceKeyByPosition(positionId, deviceId)) {
            // 本地有密钥，直接解密
            decryptImage(encryptedData, positionId, deviceId)
        } else {
            // 本地没密钥，先加载并保存密钥
            loadAndSaveDeviceKeysByPosition(positionId).flatMap { success ->
                if (success) {
                    decryptImage(encryptedData, positionId, deviceId)
                } else {
                    // A load that reports false ends as an error rather than a null Bitmap.
                    Single.error<Bitmap?>(IllegalStateException("Device keys not available for positionId: $positionId"))
                }
            }
        }
    }

    override fun smartDecryptImageToBytes(encryptedData: ByteArray, positionId: String, deviceId: String): Single<ByteArray?> {
        // Same flow as smartDecryptImage, but it ends in raw decrypted bytes instead of a Bitmap.
        return if (hasDeviceKeyByPosition(positionId, deviceId)) {
            // 本地有密钥，直接解密
            decryptImageToBytes(encryptedData, positionId, deviceId)
        } else {
            // 本地没密钥，先加载并保存密钥
            loadAndSaveDeviceKeysByPosition(positionId).flatMap { success ->
                if (success) {
                    decryptImageToBytes(encryptedData, positionId, deviceId)
                } else {
                    Single.error<ByteArray?>(IllegalStateException("Device keys not available for positionId: $positionId"))
                }
            }
        }
    }

    /**
     * Reads only the header bounds, without allocating pixels. When BitmapFactory cannot recognise
     * the data it leaves outWidth and outHeight at -1, and the bytes count as encrypted. For
     * example, a plain 640x480 JPEG gives 640 and 480 and returns false.
     */
    override fun isImageEncrypted(imageData: ByteArray): Boolean {
        return try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeByteArray(imageData, 0, imageData.size, options)
            options.outWidth <= 0 || options.outHeight <= 0
        } catch (e: Exception) {
            true // 解码失败认为是加密图片
        }
    }

    override fun getDeviceKeyByPosition(positionId: String, deviceId: String): String? {
        return deviceKeyManager.getDeviceKeyByPosition(positionId, deviceId)
    }

    /**
     * Checks keys for the whole position, and ensureDeviceKeys relies on it. The two-argument
     * overload below checks a single device.
     */
    override fun hasDeviceKeyByPosition(positionId: String): Boolean {
        return deviceKeyManager.hasDeviceKeyByPosition(positionId)
    }

    override fun hasDeviceKeyByPosition(positionId: String, deviceId: String): Boolean {
        return deviceKeyManager.hasDeviceKeyByPosition(positionId, deviceId)
    }

    override fun clearDeviceKeysByPosition(positionId: String): Single<Boolean> {
        return deviceKeyManager.clearDeviceKeysByPosition(positionId)
    }

    override fun clearAllDeviceKeys(): Single<Boolean> {
        return deviceKeyManager.clearAllDeviceKeys()
    }

    override fun getDeviceKeysByPosition(positionId: String): Map<String, String> {
        return deviceKeyManager.getDeviceKeysByPosition(positionId)
    }

    override fun getDeviceIdsByPosition(positionId: String): List<String> {
        return deviceKeyManager.getDeviceIdsByPosition(positionId)
    }

    /**
     * On success every decryption reads the device's own key. When keys are unavailable, a failed
     * result carrying the URL and index is returned at once.
     */
    override fun decryptImageByUrl(imageUrlInfo: CameraEncryptionManager.ImageUrlInfo): Single<CameraEncryptionManager.UrlImageDecryptResult> {
        // 检查并获取设备密钥
        return ensureDeviceKeys(imageUrlInfo.positionId).flatMap { success ->
            if (success) {
                decryptImageWithExistingKey(imageUrlInfo)
            } else {
                // The reload is subscribed and its outcome dropped. It runs in the background and
                // only helps later calls, not this result.
                loadAndSaveDeviceKeysByPosition(imageUrlInfo.positionId).subscribe()
                Single.just(CameraEncryptionManager.UrlImageDecryptResult(
                    url = imageUrlInfo.url,
                    bitmap = null,
                    index = imageUrlInfo.index,
                    error = Exception("Device keys not available for positionId: ${imageUrlInfo.positionId}")
                ))
            }
        }
    }

    override fun decryptImageListByUrl(imageUrlInfos: List<CameraEncryptionManager.ImageUrlInfo>, maxConcurrency: Int): Observable<CameraEncryptionManager.UrlImageDecryptResult> {
        // 按positionId分组，统一处理密钥加载，避免重复请求
        val groupedByPosition = imageUrlInfos.groupBy { it.positionId }

        // Results come out in completion order within a position, not input order, and positions
        // are handled one after another. maxConcurrency bounds the decryptions running at once.
        return Observable.fromIterable(groupedByPosition.entries)
            .concatMap { entry ->
                val positionId = entry.key
                // Because of the grouping, ensureDeviceKeys runs once per distinct positionId. For
                // input with positions A, A, B, the key check and both decryptions for A complete
                // before B's key check starts.
                val urlInfos = entry.value

                // 确保设备密钥可用
                ensureDeviceKeys(positionId).flatMapObservable { success ->
                    if (success) {
                        // 密钥可用，解密同一positionId下的所有图片
                        Observable.fromIterable(urlInfos)
                            .flatMap({ urlInfo: CameraEncryptionManager.ImageUrlInfo ->
                                decryptImageWithExistingKey(urlInfo).toObservable()
                            }, maxConcurrency)
                    } else {
                        // 密钥不可用，返回失败结果
                        Observable.fromIterable(urlInfos)
                            .map { urlInfo ->
                                CameraEncryptionManager.UrlImageDecryptResult(
                                    url = urlInfo.url,
                                    bitmap = null,
                                    index = urlInfo.index,
                                    error = Exception("Device keys not available for positionId: $positionId")
                                )
                            }
                    }
                }
            }
            .flatMap({ result: CameraEncryptionManager.UrlImageDecryptResult ->
                Observable.just(result)
            }, maxConcurrency)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 解密图片的内部实现（返回bytes）
     */
    private fun decryptImageToBytesWithKeyInternal(encryptedData: ByteArray, key: String): ByteArray? {
        // Converts the hex key to raw bytes and lets AESCodec decrypt. Any exception is printed
        // and rethrown so each caller decides how to report it.
        return try {
            AESCodec.decrypt(encryptedData, hexStringToByteArray(key))
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    /**
     * 解密图片的内部实现（返回Bitmap）
     */
    private fun decryptImageWithKeyInternal(encryptedData: ByteArray, key: String): Bitmap? {
        // Catches every failure from decryption and returns null. decodeByteArray also gives null
        // for bytes that do not form an image.
        return try {
            val decryptedBytes = decryptImageToBytesWithKeyInternal(encryptedData, key)
            decryptedBytes?.let {
                BitmapFactory.decodeByteArray(it, 0, it.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 将十六进制字符串转换为字节数组
     */
    private fun hexStringToByteArray(hexString: String): ByteArray {
        val length = hexString.length
        val result = ByteArray(length / 2)
        for (i in 0 until length step 2) {
            // Each pair of hex digits becomes one byte, for example "1f" gives 1 * 16 + 15 = 31.
            // An odd-length string throws on the last index, and the caller rethrows that
            // exception.
            result[i / 2] = (Character.digit(hexString[i], 16) shl 4).plus(
                Character.digit(hexString[i + 1], 16)
            ).toByte()
        }
        return result
    }

    /**
     * 使用已存在的密钥解密图片（内部方法）
     */
    private fun decryptImageWithExistingKey(imageUrlInfo: CameraEncryptionManager.ImageUrlInfo): Single<CameraEncryptionManager.UrlImageDecryptResult> {
        // Runs entirely inside fromCallable on io, so the blockingGet below blocks that worker
        // thread and not the caller. Every Exception becomes a result object, so failures arrive
        // as data in the results.
        return Single.fromCallable {
            try {
                val deviceKey = getDeviceKeyByPosition(imageUrlInfo.positionId, imageUrlInfo.deviceId)

                if (deviceKey != null) {
                    // EncryptImageUrl receives the URL and the hex key. The buffer it yields is
                    // decoded straight into a Bitmap, with no further decryption in this class.
                    val encryptImageUrl = createEncryptImageUrl(imageUrlInfo.url, deviceKey)

                    // If the emitted value is not a ByteBuffer, the cast throws
                    // ClassCastException, and the catch below turns that into a failed result.
                    val encryptedBuffer = encryptImageUrl.getDeviceImageByteBuffer()
                        .blockingGet() as ByteBuffer

                    val bitmap = createBitmapFromByteBuffer(encryptedBuffer)

                    CameraEncryptionManager.UrlImageDecryptResult(
                        url = imageUrlInfo.url,
                        bitmap = bitmap,
                        index = imageUrlInfo.index
                    )
                } else {
                    // 设备密钥不存在，尝试重新加载
                    loadAndSaveDeviceKeysByPosition(imageUrlInfo.positionId).subscribe()

                    // Failures on this path and in the catch below keep the image's index, like
                    // the success result and decryptImageByUrl's failure.
                    CameraEncryptionManager.UrlImageDecryptResult(
                        url = imageUrlInfo.url,
                        bitmap = null,
                        index = imageUrlInfo.index,
                        error = Exception("Device key not found for deviceId: ${imageUrlInfo.deviceId}")
                    )
                }
            } catch (e: Exception) {
                // Covers fetch, cast and decode failures alike, keeping the exception as the
                // result's error.
                CameraEncryptionManager.UrlImageDecryptResult(
                    url = imageUrlInfo.url,
                    bitmap = null,
                    index = imageUrlInfo.index,
                    error = e
                )
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 确保设备密钥可用（带缓存机制）
     */
    private fun ensureDeviceKeys(positionId: String): Single<Boolean> {
        // 检查是否已有正在进行的请求
        val cachedRequest = keyRequestCache[positionId]
        // While a load for this position is pending, later callers receive the stored Single. That
        // stored Single is the one without doFinally attached.
        if (cachedRequest != null) {
            return cachedRequest
        }

        // 检查密钥是否已存在
        if (hasDeviceKeyByPosition(positionId)) {
            // Keys already stored, so this succeeds immediately and the cache is left untouched.
            return Single.just(true)
        }

        // 创建新的密钥加载请求并缓存，结束后移除
        val keys = loadAndSaveDeviceKeysByPosition(positionId)
        // The load is stored before it is subscribed, so a second call arriving in between finds
        // the entry.
        keyRequestCache[positionId] = keys
        // The entry is removed when a subscription to the returned Single succeeds, fails or is
        // disposed.
        val req = keys.doFinally { keyRequestCache.remove(positionId) }

        return req
    }

    /**
     * 从ByteBuffer创建Bitmap
     */
    private fun createBitmapFromByteBuffer(buffer: ByteBuffer): Bitmap? {
        return try {
            // remaining() counts the bytes between position and limit. Reading them below moves
            // the buffer's position up to its limit, so the buffer cannot be read twice.
            if (buffer.remaining() <= 0) return null

            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)

            if (bytes.size > 0) {
                // Returns null for bytes that are not a decodable image, and the caller passes
                // that null on as the result's bitmap.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 创建EncryptImageUrl对象
     */
    private fun createEncryptImageUrl(url: String, aesKey: String): EncryptImageUrl {
        return EncryptImageUrl(url, aesKey)
    }
}
