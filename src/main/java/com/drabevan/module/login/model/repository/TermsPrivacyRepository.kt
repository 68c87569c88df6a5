/*
 * Wraps the terms and privacy-consent network calls into Flowable streams through BaseModel's
 * createRequest. Each call builds a NetworkResource whose getRemoteData supplies the API Single
 * and whose processResponse turns the payload into the emitted value. The two privacy-status
 * methods also write the consent to the "agree_terms_privacy" preference in the "share_data"
 * store. The terms-list methods send the requested types as a JSON array string, with an Area
 * header taken from the region service, and throw before any request when either is missing.
 * confirmTerms clears account data through the account service when the confirmation fails.
 */
package com.drabevan.module.login.model.repository

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.region.IRegion
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.utils.Preferences
import com.drabevan.module.login.model.api.TermsApi
import com.drabevan.module.login.model.api.UserApi
import com.drabevan.module.login.model.entity.body.ConfirmTermsBody
import com.drabevan.module.login.model.entity.body.TermsPrivacyBody
import com.drabevan.module.login.model.entity.result.TermsPrivacyEntity
import com.drabevan.module.login.model.entity.result.TermsPrivacyResult
import io.reactivex.Flowable
import io.reactivex.Single

class TermsPrivacyRepository : BaseModel() {

    /**
     * 获取推送与用户协议状态
     */
    fun getTermsPrivacyStatue(body: TermsPrivacyBody): Flowable<ApiResponseWithJava<Boolean>> {
        val termKey = body.key
        val termsPrivacyType = body.type
        // The non-short-circuit `or` evaluates both checks. A missing key or type returns
        // Flowable.empty(), which completes without emitting, so subscribers get neither a value
        // nor an error.
        return if (termKey.isNullOrEmpty() or (termsPrivacyType.isNullOrEmpty())) {
            Flowable.empty()
        } else {
            // This is a delegated local property, so each assignment to spArgee inside the
            // resource below goes through the Preferences delegate's setter.
            var spArgee by Preferences("agree_terms_privacy", false, "share_data")
            createRequest { emitter ->
                object : NetworkResource<Boolean, List<TermsPrivacyResult>>(emitter) {
                    override fun processResponse(result: List<TermsPrivacyResult>): Boolean {
                        // Only the first element's value is read. "1" stores and returns true,
                        // while "0", any other value or an empty list stores and returns false.
                        // For example, [{value:"1"},{value:"0"}] gives true.
                        return when {
                            //获取到隐私政策更新状态
                            result.isNotEmpty() && TextUtils.equals("1", result.first().value) -> {
                                spArgee = true
                                true
                            }
                            //获取到隐私政策更新状态
                            result.isNotEmpty() && TextUtils.equals("0", result.first().value) -> {
                                spArgee = false
                                false
                            }
                            else -> {
                                spArgee = false
                                false
                            }
                        }
                    }

                    override fun getRemoteData(): Single<ApiResponseWithJava<List<TermsPrivacyResult>>> {
                        // The `!!` assertions rely on the guard above, which already returned
                        // Flowable.empty() when either value was null.
                        return api<UserApi>().getTermsPrivacyStatus(
                            termKey!!, termsPrivacyType!!
                        )
                    }
                }
            }

        }
    }

    /**
     * 修改推送与用户协议状态
     * param termsPrivacyBody，隐私协议信息
     */
    fun setTermsPrivacy(termsPrivacyBody: TermsPrivacyBody): Flowable<ApiResponseWithJava<String>> {
        var spArgee by Preferences("agree_terms_privacy", false, "share_data")
        return createRequest { emitter ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    // The flag comes from the request body, not from the server result. A value of
                    // 1 stores true, and anything else, such as 0 or 2, stores false.
                    val isAgree = termsPrivacyBody.value ==1
                    spArgee = isAgree
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api<UserApi>().setTermsPrivacyStatus(
                        termsPrivacyBody
                    )
                }
                // This override does not call super.onFetchFailed. The preference therefore ends
                // up matching the requested value whether or not the server accepted it.
                override fun onFetchFailed(message: String?, code: Int?) {
                    //在出现错误的情况下也要更新值
                    val isAgree = termsPrivacyBody.value ==1
                    spArgee = isAgree
                }
            }
        }

    }
    /**
     * 获取登录协议
     */
    fun getTermsNotLogin(
        vararg types: String
    ): Flowable<ApiResponseWithJava<List<TermsPrivacyEntity>>> {
        // An empty vararg throws here, synchronously at call time, rather than arriving as an
        // error in the returned stream.
        if (types.isEmpty()) {
            throw IllegalArgumentException("term types must not be empty")
        }
        // For example, types ("a", "b") become the string ["a","b"] passed to the API.
        val specifiedJsonArray = JsonArray()
        types.forEach {
            specifiedJsonArray.add(it)
        }
        // If the routed service is not an IRegion, or it returns a null code, this falls back to
        // an empty string, which the blank check below then rejects.
        val currentCountryCode = ARouter.getInstance().build("/region/RegionService").navigation()
            .let {
                if (it is IRegion) {
                    it.getCurCountryCode() ?: ""
                } else {
                    ""
                }
            }

        if (currentCountryCode.isBlank()) {
            throw IllegalArgumentException("area must not be empty")
        }

        val headerMap = HashMap<String, String>()
        // The Area header carries the current country code for the server to choose
        // region-specific terms.
        headerMap["Area"] = currentCountryCode
        return createRequest { emitter ->
            object : NetworkResource<List<TermsPrivacyEntity>,
                    List<TermsPrivacyEntity>>(emitter) {
                override fun processResponse(result: List<TermsPrivacyEntity>): List<TermsPrivacyEntity> {
                    // The list is passed through unchanged, so an empty server list is emitted as
                    // an empty list.
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<List<TermsPrivacyEntity>>> {
                    return api<TermsApi>().getTermsNotLogin(specifiedJsonArray.toString(), headerMap)
                }
            }
        }
    }

    /**
     * 获取已注册账号登录后条款
     */
   fun getTermsLogged(
       vararg types: String
   ): Flowable<ApiResponseWithJava<List<TermsPrivacyEntity>>> {
       // Validation and request building repeat getTermsNotLogin step for step, and only the
       // TermsApi endpoint differs, so a change to one usually needs the same change in the other.
       if (types.isEmpty()) {
           throw IllegalArgumentException("term types must not be empty")
       }
       val specifiedJsonArray = JsonArray()
       types.forEach {
           specifiedJsonArray.add(it)
       }
       val currentCountryCode = ARouter.getInstance().build("/region/RegionService").navigation()
           .let {
               if (it is IRegion) {
                   it.getCurCountryCode() ?: ""
               } else {
                   ""
               }
           }

       if (currentCountryCode.isBlank()) {
           throw IllegalArgumentException("area must not be empty")
       }

       val headerMap = HashMap<String, String>()
       headerMap["Area"] = currentCountryCode
       return createRequest { emitter ->
       object : NetworkResource<List<TermsPrivacyEntity>,
               List<TermsPrivacyEntity>>(emitter) {
           override fun processResponse(result: List<TermsPrivacyEntity>): List<TermsPrivacyEntity> {
               return result
           }
           override fun getRemoteData(): Single<ApiResponseWithJava<List<TermsPrivacyEntity>>> {
               return api<TermsApi>().getTermsLogged(
                   specifiedJsonArray.toString(),
                   headerMap
               )
           }
       }
           }
   }

    /**
     * 用户同意条款
     */
   fun confirmTerms(
       body: List<ConfirmTermsBody>
   ): Flowable<ApiResponseWithJava<String>> {
       // An empty confirmation list throws before any request is built.
       if (body.isEmpty()) throw IllegalArgumentException("confirm terms must not be empty")
       return createRequest { emitter ->
       object : NetworkResource<String, String>(emitter) {
           override fun processResponse(result: String): String {
               return result
           }

           override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
               return api<TermsApi>().confirmTerms(
                   body
               )
           }
           // After the base failure handling runs, the account service is resolved by route. If
           // the route yields no IAccount, the cast gives null and nothing is cleared; otherwise
           // cleanData runs on every failed confirmation.
           override fun onFetchFailed(message: String?, code: Int?) {
               super.onFetchFailed(message, code)
               ( ARouter.getInstance().build("/account/IAccount").navigation() as? IAccount)?.cleanData()
           }
       }
           }
   }
}
