/*
 * Wraps the Matter HTTP API for callers, turning each remote operation into an RxJava stream. Most
 * methods fetch the MatterApi through api, forward their arguments, and return the resulting
 * Single with subscribeOn(Schedulers.io()), so the request starts on RxJava's IO scheduler once
 * subscribed. The three Flowable methods instead hand createRequest a NetworkResource: its
 * getRemoteData supplies the Single and its processResponse returns the result unchanged. Because
 * Single and Flowable here are lazy, no request is sent until a caller subscribes, and each
 * subscription sends its own request.
 */
package com.drabevan.module.matter.request.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.matter.bean.AqaraLinkForMatterEntityList
import com.drabevan.module.matter.bean.MatterSignupBody
import com.drabevan.module.matter.bean.WriteMatterBody
import com.drabevan.module.matter.request.api.MatterApi
import com.drabevan.module.matter.request.bean.CommonDeviceWifiEntity
import com.drabevan.module.matter.request.bean.DeviceInfo
import com.drabevan.module.matter.request.bean.FirmwareInfoEntity
import com.drabevan.module.matter.request.bean.MatterCertEntity
import com.drabevan.module.matter.request.bean.MatterDeviceSupportEntity
import com.drabevan.module.matter.request.bean.MatterLeaderEntity
import com.drabevan.module.matter.request.bean.NodeIdEntity
import com.drabevan.module.matter.request.bean.ThreadInfoEntity

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

/**
 * Declares no fields of its own; every method builds its request from its arguments alone, so
 * calls do not depend on each other or on their order.
 */
class MatterRepository : BaseModel() {
    fun bindMatterToUser(aqaraLinkForMatterEntityList: AqaraLinkForMatterEntityList): Single<ApiResponseWithJava<String>> {
        // subscribeOn only moves where the subscription and the call start; callers still need
        // their own observeOn to handle results on another thread.
        return api<MatterApi, Any>(MatterApi::class.java).bindMatterToUser(aqaraLinkForMatterEntityList).subscribeOn(
            Schedulers.io()
        )
    }

    fun generateCac(positionId: String): Single<ApiResponseWithJava<MutableList<MatterCertEntity>>> {
        // A new map is built on each call, so concurrent calls never share one; positionId is its
        // only key.
        val map: MutableMap<String, String> = HashMap()
        map["positionId"] = positionId
        return api<MatterApi, Any>(MatterApi::class.java).generateCac(map).subscribeOn(Schedulers.io())
    }

    fun generateNoc(
        positionId: String,
        csr: String
    ): Single<ApiResponseWithJava<MutableList<MatterCertEntity>>> {
        val map: MutableMap<String, String> = HashMap()
        map["positionId"] = positionId;
        // The request body carries exactly two entries, positionId and csr, taken as given with no
        // check for blank values.
        map["csr"] = csr
        return api<MatterApi, Any>(MatterApi::class.java).generateNoc(map).subscribeOn(Schedulers.io())
    }

    fun generateNodeId(positionId: String): Single<ApiResponseWithJava<NodeIdEntity>> {
        // The second argument is always 1, and callers cannot change it.
        return api<MatterApi, Any>(MatterApi::class.java).generateNodeId(positionId, 1).subscribeOn(Schedulers.io())
    }

    fun getControllerInfoList(
        positionId: String,
        traitId: String
    ): Single<ApiResponseWithJava<MutableList<DeviceInfo>>> {
        return api<MatterApi, Any>(MatterApi::class.java).getControllerInfoList(positionId, traitId).subscribeOn(
            Schedulers.io()
        )
    }

    /**
     * The response is a bare String, not wrapped in ApiResponseWithJava, so callers must parse it
     * and check for errors themselves.
     */
    fun getDclModel(vid: Int, pid: Int): Single<String> {
        return api<MatterApi, Any>(MatterApi::class.java).getDclModel(vid, pid).subscribeOn(Schedulers.io())
    }

    fun getFamilyCac(positionId: String): Single<ApiResponseWithJava<MutableList<MatterCertEntity>>> {
        return api<MatterApi, Any>(MatterApi::class.java).getFamilyCac(positionId).subscribeOn(Schedulers.io())
    }

    fun getThreadInfoList(positionId: String): Single<ApiResponseWithJava<MutableList<ThreadInfoEntity>>> {
        return api<MatterApi, Any>(MatterApi::class.java).getThreadInfoList(positionId).subscribeOn(Schedulers.io())
    }

    fun matterDeviceSignup(matterSignupBody: MatterSignupBody): Flowable<ApiResponseWithJava<String>> {
        // Unlike the Single methods, no subscribeOn is applied here; threading is left to
        // createRequest and NetworkResource.
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api<MatterApi, Any>(MatterApi::class.java).matterDeviceSignup(matterSignupBody)
                }

                /**
                 * Identity mapping: the String payload passes through unchanged as the resource's
                 * result.
                 */
                override fun processResponse(result: String): String {
                    return result
                }
            }
        }
    }

    /**
     * Both parameters are nullable and reach obtainPki unchanged, so it gets null whenever a
     * caller passes null.
     */
    fun obtainPki(kind: String?, id: String?): Single<String> {
        return api<MatterApi, Any>(MatterApi::class.java).obtainPki(kind, id).subscribeOn(Schedulers.io())
    }

    fun queryFirmwareInfo(did: String): Single<ApiResponseWithJava<MutableList<FirmwareInfoEntity>>> {
        return api<MatterApi, Any>(MatterApi::class.java).queryFirmwareInfo(did).subscribeOn(Schedulers.io())
    }

    fun queryMatterControllerLeader(positionId: String): Single<ApiResponseWithJava<MatterLeaderEntity>> {
        return api<MatterApi, Any>(MatterApi::class.java).queryMatterControllerLeader(positionId).subscribeOn(
            Schedulers.io()
        )
    }

    fun queryMatterDeviceIfSupport(
        vid: Int,
        pid: Int,
        deviceType: Int
    ): Flowable<ApiResponseWithJava<MatterDeviceSupportEntity>> {
        return createRequest {
            // Input and output types are the same, so the support entity reaches subscribers
            // unchanged.
            object : NetworkResource<MatterDeviceSupportEntity, MatterDeviceSupportEntity>(it) {
                override fun processResponse(result: MatterDeviceSupportEntity): MatterDeviceSupportEntity {
                    return result;
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<MatterDeviceSupportEntity>> {
                    // vid, pid and deviceType are captured by the closure, so each subscription
                    // sends them again in a new request.
                    return api<MatterApi, Any>(MatterApi::class.java).queryMatterDeviceIfSupport(vid, pid, deviceType)
                }
            }
        }
    }

    /**
     * did identifies the device whose network details are fetched; an empty string is forwarded as
     * is.
     */
    fun queryNetworkInfo(did: String): Single<ApiResponseWithJava<CommonDeviceWifiEntity>> {
        return api<MatterApi, Any>(MatterApi::class.java).queryNetworkInfo(did).subscribeOn(Schedulers.io())
    }

    fun writeAttrForMatter(writeMatterBody: WriteMatterBody): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // The write body is captured by reference, so a caller who changes it before
                    // subscribing changes what gets sent.
                    return api<MatterApi, Any>(MatterApi::class.java).writeAttrForMatter(writeMatterBody)
                }
            }
        }
    }

}
