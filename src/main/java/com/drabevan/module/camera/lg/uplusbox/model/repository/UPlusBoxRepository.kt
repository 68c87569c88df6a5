package com.drabevan.module.camera.lg.uplusbox.model.repository

import android.net.Uri
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.lg.uplusbox.model.api.UPlusBoxApi
import com.drabevan.module.camera.lg.uplusbox.model.entity.DeleteVideoBody
import com.drabevan.module.camera.lg.uplusbox.model.entity.DeleteVideoByDateBody
import com.drabevan.module.camera.lg.uplusbox.model.entity.StorageService
import com.drabevan.module.camera.lg.uplusbox.model.entity.UPlusBoxNonceUrlEntity
import com.drabevan.module.camera.lg.uplusbox.model.entity.UPlusBoxStorageEntity
import com.drabevan.module.camera.lg.uplusbox.model.entity.UPlusBoxVideoListEntity
import com.drabevan.module.camera.utils.AESUtils
import com.drabevan.module.camera.utils.AWSManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.nio.ByteBuffer
import java.util.UUID

/**
 * The carrier cloud box's storage, video list, deletions and pictures, over UPlusBoxApi. Answers
 * come on the main thread (the view models post them to their live data).
 */
class UPlusBoxRepository : BaseModel() {

    private val service get() = api(UPlusBoxApi::class.java)

    private fun <T> Single<T>.onMain(): Single<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun getStorage(): Single<ApiResponseWithJava<UPlusBoxStorageEntity>> = service.getStorage().onMain()

    fun getHCStorage(deviceId: String?): Single<ApiResponseWithJava<UPlusBoxStorageEntity>> =
        service.getHCStorage(deviceId.orEmpty()).onMain()

    fun getStorageService(deviceId: String?): Single<ApiResponseWithJava<StorageService>> =
        service.getStorageService(deviceId).onMain()

    fun getVideoList(did: String, videoType: Int, startIndex: Int, size: Int, startTime: Long?, endTime: Long?):
            Single<ApiResponseWithJava<UPlusBoxVideoListEntity>> =
        service.getVideoListEntity(did, videoType, startIndex, size, startTime, endTime).onMain()

    fun deleteVideosByFileId(body: DeleteVideoBody): Single<ApiResponseWithJava<String>> =
        service.deleteVideoByFileId(body).onMain()

    fun deleteVideosByDate(body: DeleteVideoByDateBody): Single<ApiResponseWithJava<String>> =
        service.deleteVideoByDate(body).onMain()

    /** Every stored video of the device: the by-date deletion with no date given. */
    fun deleteAllVideos(did: String): Single<ApiResponseWithJava<String>> = deleteVideosByDate(DeleteVideoByDateBody(did = did))

    /** The Authorization value for the box's files ("<tokenType> <accessToken>"). */
    fun getUboxToken(did: String?, storageService: String?): Single<String> =
        service.getUboxToken(did).map { "${it.data?.tokenType.orEmpty()} ${it.data?.accessToken.orEmpty()}".trim() }.onMain()

    /**
     * A nonce for one of the box's files at [url], with the Authorization it was asked with ([auth],
     * or a new token of the device when there is none).
     */
    fun getUPlusFileOnceUrl(url: String, auth: String?, requestId: String?, did: String?,
                            storageService: String?): Single<Pair<UPlusBoxNonceUrlEntity, String>> =
        (if (auth.isNullOrEmpty()) getUboxToken(did, storageService) else Single.just(auth))
            .observeOn(Schedulers.io())
            .flatMap { token ->
                service.getUPlusImageOnceUrl(url, token, uuid = if (requestId.isNullOrEmpty()) UUID.randomUUID().toString() else requestId)
                    .map { Pair(it, token) }
            }.subscribeOn(Schedulers.io())

    /**
     * One picture of the box: its nonce first, then the file from the download server, decrypted
     * with its key when it has one (AES-CBC, as the box's videos).
     */
    fun getFileByteBuffer(url: String, fileId: String, auth: String?, key: String?, requestId: String?,
                          did: String?, storageService: String?): Single<ByteBuffer> =
        getUPlusFileOnceUrl(url, auth, requestId, did, storageService).map { (nonce, token) ->
            val address = Uri.parse(nonce.downloadServerUrl.orEmpty()).buildUpon().appendEncodedPath("scn/open/download").build().toString()
            val body = service.getUPlusImageEncryptFile(address, nonce.nonce, fileId, token).execute().body()
                ?: throw IllegalStateException("no file $fileId")
            val bytes = body.bytes()
            ByteBuffer.wrap(if (key.isNullOrEmpty()) bytes else AESUtils.decrypt(bytes, AESUtils.generateKey(key.toCharArray()), AWSManager.getInstance().iv))
        }.subscribeOn(Schedulers.io())
}
