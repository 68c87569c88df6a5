/*
 * Builds Flowable requests for resetting and for setting a password against UserApi. Both methods
 * pass createRequest a NetworkResource whose getRemoteData names the call and whose
 * processResponse returns the server string unchanged. Only setPwd encrypts the password first,
 * with RSA.
 */
package com.drabevan.module.login.model.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.utils.RSA
import com.drabevan.module.login.model.api.UserApi
import com.drabevan.module.login.model.entity.body.NewPwdBody
import com.drabevan.module.login.model.entity.body.ResetPwdBody
import io.reactivex.Flowable
import io.reactivex.Single

class PwdRepository : BaseModel() {
    fun resetPwd(resetPwdBody: ResetPwdBody): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // The reset body goes out unaltered; nothing in it is encrypted here.
                    return api(UserApi::class.java).resetPassword(resetPwdBody)
                }
            }
        }
    }

    fun setPwd(newPwdBody: NewPwdBody): Flowable<ApiResponseWithJava<String>> {
        return createRequest { emitter ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // Encryption happens only when getRemoteData runs, not when setPwd is called,
                    // and it overwrites the password field of the caller's own body object; a null
                    // password is left null and sent as such.
                    newPwdBody.password?.let {
                        newPwdBody.password = RSA.encrypt(it)
                    }

                    return api(UserApi::class.java).newPassword(newPwdBody)
                }
            }
        }
    }
}
