/*
 * Triggers a scene for a user and later asks for its outcome by trigger code. Both calls run on a
 * scheduler built from the inherited mExecutor rather than the IO pool.
 */
package com.drabevan.module.homeconfiguration.model.repository.cordrepository

import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.api.HomeCardApi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class HomeSceneCardRepository : BaseModel() {

    fun executeScene(sceneId: String, userId: String): Single<ApiResponseWithJava<String>> {
        // The scene and the user are sent together as one JSON body with the keys "sceneId" and
        // "userId".
        val params = JSONObject().apply {
            put("sceneId", sceneId)
            put("userId", userId)
        }
        return api(HomeCardApi::class.java).executeScene(params).subscribeOn(Schedulers.from(mExecutor))
    }

    /**
     * triggerCode is passed straight to the API as its only argument, with no JSON wrapping.
     */
    fun querySceneResult(triggerCode: String): Single<ApiResponseWithJava<String>> {
        return api(HomeCardApi::class.java)
            .querySceneResult(triggerCode).subscribeOn(Schedulers.from(mExecutor))
    }
}
