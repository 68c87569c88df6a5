/*
 * Handles the login module's user data: cacheUserInfo stores a sign-in result through the account
 * service, found by its ARouter path, and sends the same JSON to the app service. Each of the four
 * request methods wraps one UserApi call in a NetworkResource through createRequest and returns
 * the response as a Flowable. queryUserInfo also caches the fetched user locally, and isSignUp
 * drops failure handling for code 801. changeUser and unbindUser pass the server's string through
 * unchanged, and the repository keeps no state in fields.
 */
package com.drabevan.module.login.model.repository

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.app.IApp
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.login.model.api.UserApi
import com.drabevan.module.login.model.entity.body.ChangeUserBody
import com.drabevan.module.login.model.entity.body.CheckUserSignUpBody
import com.drabevan.module.login.model.entity.body.UnBindUserBody
import com.drabevan.module.login.model.entity.result.SignInResult
import com.drabevan.module.login.model.entity.result.UserInfo
import io.reactivex.Flowable
import io.reactivex.Single

class UserInfoRepository : BaseModel() {

    /**
     * 缓存用户信息
     *
     * @param result 登录返回的用户信息
     * @return 原样返回
     */
    fun cacheUserInfo(result: SignInResult?): SignInResult? {
        // The service is looked up before the null check, so this cast runs on every call, even
        // when result is null.
        val accountService = ARouter.getInstance()
            .build("/account/IAccount")
            .navigation() as IAccount

        // When result or its mUserInfo is null, nothing is saved or synced, and result is still
        // returned as given.
        result?.mUserInfo?.let { userInfo ->
            val userInfoJson = toJson(userInfo)
            Logs.d("user info json $userInfoJson")
            // Token, userId and account come from the top-level result, while only the user info
            // object is serialized into the JSON.
            accountService.saveData(result.token, result.userId, result.account, userInfoJson)

            // 同步用户信息到 App Module
            ARouter.getInstance().build("/app/IApp").navigation().let {
                // Because of the is-check, the sync is skipped silently when /app/IApp does not
                // resolve to an IApp, unlike the hard cast on the account service.
                if (it is IApp) {
                    it.syncAppUserInfoHelper(userInfoJson)
                }
            }
        }
        return result
    }

    fun queryUserInfo(): Flowable<ApiResponseWithJava<UserInfo>> {

        return this.createRequest {
            object : NetworkResource<UserInfo, UserInfo>(it) {

                override fun processResponse(request: UserInfo): UserInfo {
                    // Any exception from the lookup, serialization or caching is caught and
                    // printed, so the fetched UserInfo still reaches the caller.
                    try {
                        val accountService =
                            ARouter.getInstance().build("/account/IAccount")
                                .navigation() as IAccount
                        accountService.cacheToLocal(
                          toJson(request)
                        )
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }

                   return  request
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<UserInfo>> {
                    return api(UserApi::class.java).queryUserInfo()
                }

            }
        }
    }





    fun isSignUp(body: CheckUserSignUpBody): Flowable<ApiResponseWithJava<SignInResult>> {

        return this.createRequest {
            object : NetworkResource<SignInResult, SignInResult>(it) {

                override fun processResponse(request: SignInResult): SignInResult {

                    return request
                }

                /**
                 * Base failure handling is skipped only for code 801; a null code differs from
                 * 801, so it still goes to super.
                 */
                override fun onFetchFailed(errorMsg: String?, errorCode: Int?) {
                    //错误码 801 不需要显示
                   if(errorCode!=801){
                       super.onFetchFailed(errorMsg, errorCode)
                   }
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<SignInResult>> {
                    return api(UserApi::class.java).isSignUp(body)
                }

            }
        }
    }


    fun changeUser(changeUserBody: ChangeUserBody): Flowable<ApiResponseWithJava<String>> {

        return this.createRequest {
            object : NetworkResource<String, String>(it) {

                override fun processResponse(request: String): String {

                    return request
                }



                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // The API method is called by its name as declared, changeUsar.
                    return api(UserApi::class.java).changeUsar(changeUserBody)
                }

            }
        }
    }

    fun unbindUser(unBindUserBody: UnBindUserBody): Flowable<ApiResponseWithJava<String>> {

        return this.createRequest {
            object : NetworkResource<String, String>(it) {

                override fun processResponse(request: String): String {

                    return request
                }


                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(UserApi::class.java).unbindUser(unBindUserBody)
                }

            }
        }
    }


}
