/*
 * Adds, deletes, lists and updates panels through PanelApi. Each method gives createRequest a
 * lambda that builds an anonymous NetworkResource from the argument createRequest supplies. In
 * that object, getRemoteData issues the PanelApi call as a Single of ApiResponseWithJava, and
 * processResponse returns its result unchanged, so both type parameters match. The repository
 * holds no state of its own.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.position.model.api.PanelApi
import com.drabevan.module.position.model.entity.request.AddPanelBody
import com.drabevan.module.position.model.entity.request.DeletePanelBody
import com.drabevan.module.position.model.entity.request.UpdatePanelBody
import com.evririo.aqara.service.bean.PanelEntity
import io.reactivex.Single

class PanelRepository : BaseModel() {

    /**
     * The it handed to NetworkResource comes from createRequest, and the body is captured by the
     * anonymous object for getRemoteData to read.
     */
    fun addPanel(body:AddPanelBody) = createRequest {
        object : NetworkResource<String, String>(it) {
            override fun processResponse(result: String): String {
                return result
            }

            override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                return api(PanelApi::class.java).addPanel(body)
            }
        }
    }

    fun delPanel(body:DeletePanelBody) = createRequest {
        object : NetworkResource<String, String>(it) {
            override fun processResponse(result: String): String {
                return result
            }

            override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                return api(PanelApi::class.java).deletePanel(body)
            }
        }
    }

    /**
     * type defaults to "love" when callers omit it, and the list is passed on as the same
     * reference, with no filtering.
     */
    fun queryAllPanel(type:String = "love") = createRequest {
        object : NetworkResource<List<PanelEntity>, List<PanelEntity>>(it) {
            override fun processResponse(result: List<PanelEntity>): List<PanelEntity> {
                return result
            }

            override fun getRemoteData(): Single<ApiResponseWithJava<List<PanelEntity>>> {
                return api(PanelApi::class.java).queryAllPanel(type)
            }
        }
    }

    fun updatePanel(body:UpdatePanelBody) = createRequest {
        object : NetworkResource<String, String>(it) {
            override fun processResponse(result: String): String {
                return result
            }

            /**
             * As in the other methods, PanelApi is looked up through api inside getRemoteData, so
             * the lookup runs on each call to getRemoteData.
             */
            override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                return api(PanelApi::class.java).updatePanel(body)
            }
        }
    }
}
