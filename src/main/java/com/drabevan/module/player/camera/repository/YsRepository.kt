/*
 * Exposes four remote device operations as Flowables: binding a device, fetching an access token,
 * querying bind state and granting privilege. Every method follows the same pattern. It passes
 * createRequest a NetworkResource whose getRemoteData obtains YsDeviceApi through
 * api(this@YsRepository, ...) and whose processResponse returns the payload unchanged. The
 * repository keeps no state of its own between calls.
 */
package com.drabevan.module.player.camera.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.player.camera.api.YsDeviceApi
import com.drabevan.module.player.camera.entity.YsAccessToken
import com.drabevan.module.player.camera.entity.YsBindDeviceRequestBody
import io.reactivex.Flowable
import io.reactivex.Single

class YsRepository : BaseModel() {

    fun bindYsDevice(serialNo: String,
                     veryCode: String,
                     positionId: String,
                     deviceType: String?): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            // The identity processResponse means the Flowable carries exactly the API's payload
            // type, here the String returned by the bind call.
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // Arguments map by position into YsBindDeviceRequestBody: serialNo to
                    // deviceSerial, veryCode to validateCode, positionId to positionId and
                    // deviceType to model. A null deviceType is sent as null, not as the body's
                    // empty-string default.
                    return api(this@YsRepository, YsDeviceApi::class.java).bindYsDevice(
                        YsBindDeviceRequestBody(serialNo, veryCode, positionId, deviceType)
                    )
                }
            }
        }
    }

    fun getYsAccessToken(): Flowable<ApiResponseWithJava<YsAccessToken>> {
        return createRequest {
            object : NetworkResource<YsAccessToken, YsAccessToken>(it) {
                override fun processResponse(result: YsAccessToken): YsAccessToken {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<YsAccessToken>> {
                    // The token request takes no arguments, so the token it returns is not tied to
                    // any device serial.
                    return api(this@YsRepository, YsDeviceApi::class.java).queryYsAccessToken()
                }
            }
        }
    }

    /**
     * 查询萤石设备绑定状态。
     */
    fun getYsBindState(serialNo: String): Flowable<ApiResponseWithJava<Boolean>> {

        return createRequest {
            object : NetworkResource<Boolean, Boolean>(it) {
                override fun processResponse(result: Boolean): Boolean {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<Boolean>> {
                    // The serial number is forwarded as-is to the bind-state query.
                    return api(this@YsRepository, YsDeviceApi::class.java).queryYsBindState(serialNo)
                }
            }
        }
    }


    fun grantPrivilege(did: String): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // The did value goes straight to the privilege call.
                    return api(this@YsRepository, YsDeviceApi::class.java).grantPrivilege(did)
                }
            }
        }
    }

}
