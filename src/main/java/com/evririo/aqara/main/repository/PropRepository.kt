/*
 * Wraps two remote calls that each send a parameter map through CommonApi and return the raw
 * string payload. Each method builds a NetworkResource inside createRequest: getRemoteData makes
 * the call and processResponse passes the result through unchanged.
 */
package com.evririo.aqara.main.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.Serializable

class PropRepository : BaseModel() {

    fun changeProp(
            params: HashMap<String, Serializable>
    ): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                /**
                 * Returns the string body untouched, so callers get exactly what the server sent.
                 */
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // Passes the caller's map as is as the request parameters.
                    return api(this@PropRepository, CommonApi::class.java).changeProp(params)
                }
            }
        }
    }

    /**
     * Follows the same flow as changeProp and differs only in which CommonApi endpoint it calls.
     */
    fun writeDataKeys(
            params: HashMap<String, Serializable>
    ): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(this@PropRepository, CommonApi::class.java).writeDataKeys(params)
                }
            }
        }
    }
}
