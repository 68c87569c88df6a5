/*
 * Runs the captcha network calls. Each request method wraps a NetworkResource subclass in
 * createRequest and passes it the emitter plus this repository, so the resource can reach UserApi
 * through api(). Callers get a Flowable of ApiResponseWithJava<String>. removeCaptchaCache only
 * touches local Prefer storage.
 */
package com.drabevan.module.login.model.repository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.login.model.entity.body.CheckCaptchaBody
import com.drabevan.module.login.model.entity.body.GetCaptchaBody
import io.reactivex.Flowable

class CaptchaRepository : BaseModel() {


    fun getCaptcha(body: GetCaptchaBody): Flowable<ApiResponseWithJava<String>> =
        createRequest<String> {
            // The lambda's argument is the FlowableEmitter the resource reports into.
            GetCaptchaResource(it, body, this)
        }

    fun checkCaptcha(checkCaptchaBody: CheckCaptchaBody): Flowable<ApiResponseWithJava<String>> =
        createRequest<String> {
            CheckCaptchaResource(it, checkCaptchaBody, this)
        }

    /**
     * Deletes the lastAccount and lastPhone entries, each removed with "captcha" as the second
     * argument.
     */
    fun removeCaptchaCache() {
        Prefer.remove("lastAccount", "captcha")
        Prefer.remove("lastPhone", "captcha")
    }


    fun queryCaptchaState(account: String): Flowable<ApiResponseWithJava<String>> {
        val queryStateMap = HashMap<String, Any>()
        // The account is sent under the key "message", so the map holds that single entry.
        queryStateMap["message"] = account
        return createRequest<String> {
            QueryCaptchaStateResource(it, this, queryStateMap)
        }
    }

}
