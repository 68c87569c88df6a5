/*
 * Fronts an image encryption service that is looked up through ARouter on every call, and forwards
 * key management, encryption checks and decryption to it. When the lookup gives nothing, each
 * method returns a fixed fallback instead: false, null, an empty collection, an empty Observable
 * or a Single carrying an error, depending on the method. The batch methods build on
 * smartDecryptImage and fan a list out with flatMap under a concurrency limit. They turn each
 * failure into a result object so the stream keeps going, and they tag results with indices
 * because results arrive in completion order. Batch work is subscribed on the io scheduler and
 * delivered on the Android main thread.
 */
package com.drabevan.api.camera.encryption

import android.graphics.Bitmap
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 摄像头加密管理器
 * 提供统一的图片加密解密接口
 */
object CameraEncryptionManager {

    /**
     * Carries one batch outcome: index is the position the caller uses to match it back to its
     * input. On failure, bitmap is null and error holds the throwable; on success, error keeps its
     * null default.
     */
    data class ImageDecryptResult(
        val index: Int,
        val bitmap: Bitmap?,
        val error: Throwable? = null
    )

    private val keyRequestCache = mutableMapOf<String, Single<Boolean>>()

    /**
     * 获取加密服务实例
     */
    private fun getEncryptionService(): ICameraEncryptionService? {
        /**
         * The service is looked up through ARouter on every call. The cast gives null when the
         * route resolves to nothing or to another type, and every method below then falls back to
         * an empty or negative value, or to an error.
         */
        return ARouter.getInstance()
            .build("/lm_camera/encryption/service")
            .navigation() as? ICameraEncryptionService
    }


    /**
     * 清空所有设备密钥
     */
    fun clearAllDeviceKeys(): Single<Boolean> {
        // A missing service yields a Single that succeeds with false rather than failing, unlike
        // the decrypt methods below, which emit an error.
        return getEncryptionService()?.clearAllDeviceKeys() ?: Single.just(false)
    }

    /**
     * 根据位置ID清除相关密钥
     */
    fun clearDeviceKeysByPosition(positionId: String): Single<Boolean> {
        // Same fallback as clearAllDeviceKeys: without the service the caller gets a successful
        // false.
        return getEncryptionService()?.clearDeviceKeysByPosition(positionId) ?: Single.just(false)
    }

    /**
     * 解密图片
     * @param encryptedData 加密数据
     * @param positionId 位置ID
     * @param deviceId 设备ID
     * @return 解密后的Bitmap
     */
    fun decryptImage(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<Bitmap?> {
        // Without the service the Single fails with a plain Exception, so subscribers must handle
        // onError rather than expect a null bitmap.
        return getEncryptionService()?.decryptImage(encryptedData, positionId, deviceId)
            ?: Single.error<Bitmap?>(Exception("Encryption service not available"))
    }

    /**
     * 使用指定密钥解密图片
     */
    fun decryptImageWithKey(
        encryptedData: ByteArray,
        secretKey: String
    ): Single<Bitmap?> {
        // Takes the key directly instead of resolving it from positionId and deviceId. It shares
        // the same error fallback as decryptImage.
        return getEncryptionService()?.decryptImageWithKey(encryptedData, secretKey)
            ?: Single.error<Bitmap?>(Exception("Encryption service not available"))
    }


    /**
     * 获取指定位置的设备ID列表
     */
    fun getDeviceIdsByPosition(positionId: String): List<String> {
        // The empty list cannot tell a missing service apart from a position with no devices.
        return getEncryptionService()?.getDeviceIdsByPosition(positionId) ?: emptyList()
    }

    /**
     * 获取指定位置的设备密钥
     */
    fun getDeviceKeyByPosition(positionId: String, deviceId: String): String? {
        // Null here covers both a missing service and whatever null the service itself returns.
        return getEncryptionService()?.getDeviceKeyByPosition(positionId, deviceId)
    }

    /**
     * 获取指定位置的所有设备密钥
     * @param positionId 位置ID
     * @return Map<设备ID, 密钥>
     */
    fun getDeviceKeysByPosition(positionId: String): Map<String, String> {
        // Keys are grouped by device ID. A missing service gives an empty map.
        return getEncryptionService()?.getDeviceKeysByPosition(positionId) ?: emptyMap()
    }

    /**
     * 检查指定位置是否有该设备的密钥
     */
    fun hasDeviceKeyByPosition(positionId: String, deviceId: String): Boolean {
        // Without the service this reports false, the same as a missing key.
        return getEncryptionService()?.hasDeviceKeyByPosition(positionId, deviceId) ?: false
    }


    /**
     * 检查图片是否加密
     */
    fun isImageEncrypted(imageData: ByteArray): Boolean {
        // Without the service every input counts as not encrypted.
        return getEncryptionService()?.isImageEncrypted(imageData) ?: false
    }

    /**
     * 加载并保存指定位置ID的所有设备密钥
     */
    fun loadAndSaveDeviceKeysByPosition(positionId: String): Single<Boolean> {
        // Like the clear methods, a missing service gives a successful false, not an error.
        return getEncryptionService()?.loadAndSaveDeviceKeysByPosition(positionId) ?: Single.just(false)
    }

    /**
     * 预加载图片（批量解密）
     */
    fun preloadImages(
        encryptedImages: List<ByteArray>,
        positionId: String,
        deviceId: String
    ): Observable<ImageDecryptResult> {
        // The same pipeline as decryptImageList, but with at most two decryptions in flight
        // instead of the default three.
        return decryptImageList(encryptedImages, positionId, deviceId, concurrency = 2)
    }


    /**
     * 批量解密图片列表
     * @param encryptedImages 加密数据列表
     * @param positionId 位置ID
     * @param deviceId 设备ID
     * @param concurrency 并发解密数量
     * @return Observable<ImageDecryptResult>
     */
    fun decryptImageList(
        encryptedImages: List<ByteArray>,
        positionId: String,
        deviceId: String,
        concurrency: Int = 3
    ): Observable<ImageDecryptResult> {
        // flatMap runs up to concurrency decryptions at once and emits results as each finishes.
        // With inputs [a, b, c], b may arrive first as index 1, so callers place results by index,
        // not by arrival order. onErrorReturn keeps one bad image from ending the stream. Even a
        // missing service becomes one error result per image. An empty list completes with no
        // items.
        return Observable.fromIterable(encryptedImages.withIndex())
            .flatMap(
                { (index, encryptedData) ->
                    smartDecryptImage(encryptedData, positionId, deviceId)
                        .map { bitmap ->
                            ImageDecryptResult(index, bitmap)
                        }
                        .onErrorReturn { throwable ->
                            ImageDecryptResult(index, null, throwable)
                        }
                        .toObservable()
                },
                concurrency
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 智能解密图片
     */
    fun smartDecryptImage(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<Bitmap?> {
        // The batch methods decode through this call. Without the service, each batch element gets
        // its own error result instead of the batch failing.
        return getEncryptionService()?.smartDecryptImage(encryptedData, positionId, deviceId)
            ?: Single.error<Bitmap?>(Exception("Encryption service not available"))
    }

    /**
     * 智能解密图片为字节数组
     */
    fun smartDecryptImageToBytes(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<ByteArray?> {
        // The byte-array counterpart of smartDecryptImage, with the same error fallback.
        return getEncryptionService()?.smartDecryptImageToBytes(encryptedData, positionId, deviceId)
            ?: Single.error<ByteArray?>(Exception("Encryption service not available"))
    }

    /**
     * 解密图片为字节数组
     */
    fun decryptImageToBytes(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String
    ): Single<ByteArray?> {
        // The byte-array counterpart of decryptImage, with the same error fallback.
        return getEncryptionService()?.decryptImageToBytes(encryptedData, positionId, deviceId)
            ?: Single.error<ByteArray?>(Exception("Encryption service not available"))
    }

    /**
     * 使用指定密钥解密图片为字节数组
     */
    fun decryptImageToBytesWithKey(
        encryptedData: ByteArray,
        secretKey: String
    ): Single<ByteArray?> {
        // The byte-array counterpart of decryptImageWithKey. It also fails with an Exception when
        // the service is missing.
        return getEncryptionService()?.decryptImageToBytesWithKey(encryptedData, secretKey)
            ?: Single.error<ByteArray?>(Exception("Encryption service not available"))
    }

    /**
     * URL图片信息数据类
     */
    data class ImageUrlInfo(
        val url: String,
        val positionId: String,
        val deviceId: String,
        val index: Int = 0
    )

    /**
     * URL图片解密结果数据类
     */
    data class UrlImageDecryptResult(
        val url: String,
        val bitmap: Bitmap?,
        val index: Int?,
        val error: Throwable? = null
    )

    /**
     * 通过URL解密单张图片
     * @param imageUrlInfo 图片URL信息
     * @return 解密结果
     */
    fun decryptImageByUrl(imageUrlInfo: ImageUrlInfo): Single<UrlImageDecryptResult> {
        /**
         * Unlike the Bitmap methods, a missing service still produces a successful Single. Its
         * result carries the URL, a null bitmap, a null index and the error.
         */
        return getEncryptionService()?.decryptImageByUrl(imageUrlInfo)
            ?: Single.just(UrlImageDecryptResult(
                url = imageUrlInfo.url,
                bitmap = null,
                index = null,
                error = Exception("Encryption service not available")
            ))
    }

    /**
     * 批量通过URL解密图片列表
     * @param imageUrlInfos 图片URL信息列表
     * @param concurrency 并发解密数量
     * @return Observable<UrlImageDecryptResult>
     */
    fun decryptImageListByUrl(
        imageUrlInfos: List<ImageUrlInfo>,
        concurrency: Int = 3
    ): Observable<UrlImageDecryptResult> {
        // Both the list and the concurrency limit go straight to the service. Without the service
        // the Observable completes at once with no items, so no per-URL error is reported, unlike
        // decryptImageByUrl.
        return getEncryptionService()?.decryptImageListByUrl(imageUrlInfos, concurrency)
            ?: Observable.empty()
    }


    /**
     * 智能解密图片（cacheKey 当前未使用）
     */
    fun decryptImageWithCache(
        encryptedData: ByteArray,
        positionId: String,
        deviceId: String,
        cacheKey: String
    ): Single<Bitmap?> {
        // The result and errors are exactly those of smartDecryptImage for the same data, position
        // and device.
        return smartDecryptImage(encryptedData, positionId, deviceId)
            .doOnSuccess { }
    }

    /**
    * 解密单个设备的多张图片
    */
    fun decryptItemImages(
        itemImages: List<ByteArray>,
        positionId: String,
        deviceId: String,
        itemIndex: Int
    ): Observable<ImageDecryptResult> {
        // Each result index packs the item and the image position as itemIndex * 1000 +
        // imageIndex, so image 5 of item 2 gets 2005. Indices from different items stay distinct
        // only while each item has fewer than 1000 images. Concurrency is fixed at two, and
        // failures become error results just as in decryptImageList.
        return Observable.fromIterable(itemImages.withIndex())
            .flatMap({ (imageIndex, imageData) ->
                smartDecryptImage(imageData, positionId, deviceId)
                    .map { bitmap ->
                        ImageDecryptResult(
                            index = itemIndex * 1000 + imageIndex,
                            bitmap = bitmap
                        )
                    }
                    .onErrorReturn { throwable ->
                        ImageDecryptResult(
                            index = itemIndex * 1000 + imageIndex,
                            bitmap = null,
                            error = throwable
                        )
                    }
                    .toObservable()
            }, 2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
