/*
 * Forwards sign-up checks to the user-info repository and account creation to the sign-up
 * repository, returning their Flowable responses unchanged. Both repositories default to new
 * instances but can be passed in.
 */
package com.drabevan.module.login.auth

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.login.model.entity.body.CheckUserSignUpBody
import com.drabevan.module.login.model.entity.body.SignUpBody
import com.drabevan.module.login.model.entity.result.SignInResult
import com.drabevan.module.login.model.repository.SignUpRepository
import com.drabevan.module.login.model.repository.UserInfoRepository
import io.reactivex.Flowable

/**
 * 注册相关方法
 */
class SignUpCoordinator(
    private val userInfoRepository: UserInfoRepository = UserInfoRepository(),
    private val signUpRepository: SignUpRepository = SignUpRepository(),
) {

    /**
     * 检查用户是否已注册
     */
    fun isSignUp(body: CheckUserSignUpBody): Flowable<ApiResponseWithJava<SignInResult>> {
        // The same check as SignInCoordinator.checkUserSignUp, but taking a prebuilt body.
        return userInfoRepository.isSignUp(body)
    }

    /**
     * 注册新的用户账号
     */
    fun signUp(body: SignUpBody): Flowable<ApiResponseWithJava<SignInResult>> = signUpRepository.signUp(body)
}
