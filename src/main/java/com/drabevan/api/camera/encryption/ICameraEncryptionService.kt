package com.drabevan.api.camera.encryption

import android.graphics.Bitmap
import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.Observable
import io.reactivex.Single

/**
 * ARouter provider for camera image decryption and per-position device key storage. Every decrypt
 * call returns a Single, so nothing runs until it is subscribed. A Single cannot emit null, so a
 * failed decrypt (the "null" of the contract below) ends it with an error, which callers take as no
 * Bitmap or byte array.
 * There are two key forms: a device ID with a device key, or a single key string. The "smart"
 * variants detect the format themselves. Stored keys are grouped by position ID, then by device
 * ID. Loading and clearing keys return a Single, but the lookups are synchronous and read what was
 * already loaded.
 */
interface ICameraEncryptionService : IProvider {

    /**
     * 检查图片是否加密
     * @param fileAsBytes 图片文件的字节数组数据
     * @return true表示图片被加密，false表示未加密或格式不正确
     */
    fun isImageEncrypted(fileAsBytes: ByteArray): Boolean
    
    /**
     * 解密图片数据
     * @param encryptedData 加密的图片数据
     * @param deviceId 设备ID
     * @param deviceKey 设备密钥
     * @return 解密后的Bitmap，如果解密失败则返回null
     */
    fun decryptImage(encryptedData: ByteArray, deviceId: String, deviceKey: String): Single<Bitmap?>
    
    /**
     * 解密图片数据
     * @param encryptedData 加密的图片数据
     * @param deviceId 设备ID
     * @param deviceKey 设备密钥
     * @return 解密后的字节数组，如果解密失败则返回null
     */
    fun decryptImageToBytes(encryptedData: ByteArray, deviceId: String, deviceKey: String): Single<ByteArray?>
    
    /**
     * 使用密钥解密图片数据
     * @param fileAsBytes 图片文件的字节数组数据
     * @param key 解密密钥
     * @return 解密后的Bitmap，如果解密失败则返回null
     */
    fun decryptImageWithKey(fileAsBytes: ByteArray, key: String): Single<Bitmap?>
    
    /**
     * 使用密钥解密图片数据并返回字节数组
     * @param fileAsBytes 图片文件的字节数组数据
     * @param key 解密密钥
     * @return 解密后的字节数组，如果解密失败则返回null
     */
    fun decryptImageToBytesWithKey(fileAsBytes: ByteArray, key: String): Single<ByteArray?>

    /**
     * 智能解密图片数据（自动识别加密格式）
     * @param fileAsBytes 图片文件的字节数组数据
     * @param deviceId 设备ID
     * @param deviceKey 设备密钥
     * @return 解密后的Bitmap，如果解密失败则返回null
     */
    fun smartDecryptImage(fileAsBytes: ByteArray, deviceId: String, deviceKey: String): Single<Bitmap?>
    
    /**
     * 智能解密图片数据（自动识别加密格式）并返回字节数组
     * @param fileAsBytes 图片文件的字节数组数据
     * @param deviceId 设备ID
     * @param deviceKey 设备密钥
     * @return 解密后的字节数组，如果解密失败则返回null
     */
    fun smartDecryptImageToBytes(fileAsBytes: ByteArray, deviceId: String, deviceKey: String): Single<ByteArray?>
    
    /**
     * 通过URL下载并解密图片
     * @param imageUrlInfo 图片URL信息（包含did、key、url）
     * @return 解密结果，包含解密后的图片数据
     */
    fun decryptImageByUrl(imageUrlInfo: CameraEncryptionManager.ImageUrlInfo): Single<CameraEncryptionManager.UrlImageDecryptResult>
    
    /**
     * 批量下载并解密图片（Observable版本）
     * @param imageUrlList 图片URL信息列表
     * @param maxConcurrent 最大并发数，默认为3
     * @return Observable<UrlImageDecryptResult> 解密结果的Observable
     */
    fun decryptImageListByUrl(
        imageUrlList: List<CameraEncryptionManager.ImageUrlInfo>,
        maxConcurrent: Int = 3
    ): Observable<CameraEncryptionManager.UrlImageDecryptResult>
    
    /**
     * 根据位置获取并保存设备key列表
     * @param positionId 位置ID
     * @return Single<Boolean> 操作是否成功
     */
    fun loadAndSaveDeviceKeysByPosition(positionId: String): Single<Boolean>
    
    /**
     * 根据位置ID获取该位置下所有设备密钥
     * @param positionId 位置ID
     * @return 返回设备ID为键，配对密钥为值的映射
     */
    fun getDeviceKeysByPosition(positionId: String): Map<String, String>
    
    /**
     * 根据位置ID获取指定设备的密钥
     * @param positionId 位置ID
     * @param deviceId 设备ID
     * @return 返回配对密钥，如果不存在则返回null
     */
    fun getDeviceKeyByPosition(positionId: String, deviceId: String): String?
    
    /**
     * 检查位置下是否存在设备密钥
     * @param positionId 位置ID
     * @return 如果存在设备密钥返回true
     */
    fun hasDeviceKeyByPosition(positionId: String): Boolean
    
    /**
     * 检查位置下指定设备是否有密钥
     * @param positionId 位置ID
     * @param deviceId 设备ID
     * @return 如果有密钥返回true
     */
    fun hasDeviceKeyByPosition(positionId: String, deviceId: String): Boolean
    
    /**
     * 根据位置ID获取该位置下所有设备ID
     * @param positionId 位置ID
     * @return 返回该位置下所有设备ID列表
     */
    fun getDeviceIdsByPosition(positionId: String): List<String>
    
    /**
     * 根据位置ID清空该位置下所有设备密钥
     * @param positionId 位置ID
     * @return 操作是否成功
     */
    fun clearDeviceKeysByPosition(positionId: String): Single<Boolean>
    
    /**
     * 清空所有设备密钥
     * @return 操作是否成功
     */
    fun clearAllDeviceKeys(): Single<Boolean>
}
