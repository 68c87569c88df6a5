/*
 * Fetches and caches per-device peer-to-peer connection info and key material through one shared
 * instance. cacheP2pInfo loads the info on an IO thread, stores it by device id, then chains into
 * cacheP2pPwdInfo. That method sends a fresh public key and the device password for signing and
 * stores the resulting PwdKey. The get methods return a cached entry when present, or else make
 * the same request without storing its result.
 */
package com.drabevan.module.lock.service

import android.annotation.SuppressLint
import com.alibaba.fastjson.JSON
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.module.lock.utils.LockDecryptUtils
import com.drabevan.module.p2p.PwdKey
import com.drabevan.module.p2p.entity.P2pInfoEntity
import com.drabevan.module.p2p.model.api.P2pApi
import com.drabevan.module.p2p.model.entity.P2pSignRequestBody
import com.drabevan.module.p2p.util.AVDecryptUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.LazyThreadSafetyMode

class LockCameraAuthImpl private constructor() {

    companion object {
        /**
         * SYNCHRONIZED lazy creates exactly one instance even if several threads reach it first at
         * once.
         */
        val instance: LockCameraAuthImpl by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LockCameraAuthImpl()
        }
    }

    private val p2pApi: P2pApi = RepositoryUtils.repositoryManager(app).obtainRetrofitService(P2pApi::class.java)

    /**
     * Written from background subscriber threads, so reads and writes lock on the map itself.
     */
    private val p2pInfoCache = HashMap<String, P2pInfoEntity>()

    /**
     * Filled only after a successful sign request in cacheP2pPwdInfo.
     */
    private val p2pPwdInfoCache = HashMap<String, PwdKey>()

    private fun requestP2pInfo(did: String, did_token: String?): Single<P2pInfoEntity> = p2pApi.getLockP2pInfo(did).flatMap {
        Single.just(it.data)
    }

    private fun requestP2pPwd(did: String, token: String?, p2pEntity: P2pInfoEntity): Single<PwdKey> {
        // Each call starts from a new PwdKey, so the key pair sent and the private key used below
        // belong to this request alone.
        val pwdKey = PwdKey()
        AVDecryptUtil.computePublicKey(pwdKey.publicKey, pwdKey.privateKey)
        val p2pRequest = P2pSignRequestBody().apply {
            this.did = did
            this.p2pAppPublicKey = AVDecryptUtil.encodeToString(pwdKey.publicKey)
            this.devPwd = token
        }

        return p2pApi.getLockP2pSign(p2pRequest).flatMap {
            // The sign response data is a JSON string; a missing or non-numeric "time" makes
            // toLong throw, which fails the Single.
            val data = JSON.parseObject(it.data)
            pwdKey.apply {
                appSign = data.getString("sign")
                timestamp = data.getString("time").toLong()
                appId = data.getString("p2pDevPublicKey")
                accessToken = p2pEntity.p2pId
                // The shared secret combines the device public key from this response with this
                // call's private key.
                encryptedSign = AVDecryptUtil.computeSharedSecret(AVDecryptUtil.decodeFromString(appId), pwdKey.privateKey)
            }
            Single.just(pwdKey)
        }
    }

    @SuppressLint("AutoDispose")
    fun cacheP2pInfo(did: String, devPwd: String?) {
        requestP2pInfo(did, devPwd)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe({
                    // The info is stored before the key request begins, so getDQ1P2pInfo can hit
                    // while the key is still pending.
                    synchronized(p2pInfoCache) { p2pInfoCache[did] = it }
                    cacheP2pPwdInfo(did, devPwd, it)
                }, {
                    synchronized(p2pInfoCache) { p2pInfoCache.remove(did) }
                })
    }

    @SuppressLint("AutoDispose")
    fun cacheP2pPwdInfo(did: String, token: String?, p2pEntity: P2pInfoEntity) {
        requestP2pPwd(did, token, p2pEntity)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe({
                    p2pPwdInfoCache[did] = it
                }, {
                    // A failed key request also drops the info entry, so both are fetched again
                    // later.
                    synchronized(p2pInfoCache) { p2pInfoCache.remove(did) }
                })
    }

    /**
     * Uses LockDecryptUtils for the key pair, caches nothing and delivers the raw sign data on the
     * main thread.
     */
    fun checkDQ1P2pPwd(did: String, token: String?): Single<String> {
        val pwdKey = PwdKey()
        LockDecryptUtils.getKeyPair(pwdKey.publicKey, pwdKey.privateKey)
        val p2pRequest = P2pSignRequestBody().apply {
            this.did = did
            this.p2pAppPublicKey = LockDecryptUtils.byteToString(pwdKey.publicKey)
            this.devPwd = token
        }

        return p2pApi.getLockP2pSign(p2pRequest).flatMap {
            Single.just(it.data)
        }.observeOn(AndroidSchedulers.mainThread())
    }

    fun getDQ1P2pInfo(did: String, token: String?): Single<P2pInfoEntity> {
        val cached = synchronized(p2pInfoCache) { p2pInfoCache[did] }
        return if (cached != null) {
            Single.just(cached)
        } else {
            // A miss is not written back to the cache.
            requestP2pInfo(did, token)
        }
    }

    fun getDQ1P2pPwd(did: String, token: String?, p2pEntity: P2pInfoEntity): Single<PwdKey> {
        return if (p2pPwdInfoCache.containsKey(did)) {
            Single.just(p2pPwdInfoCache[did])
        } else {
            requestP2pPwd(did, token, p2pEntity)
        }
    }

}
