package com.drabevan.module.login

import android.app.Application
import cloud.CloudServer
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.utils.AppUtils
import com.drabevan.common.service.account.IAccount
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.module.login.auth.life.repository.LifeAuthRepository
import com.drabevan.module.login.auth.life.repository.LifeVerificationRepository
import com.drabevan.module.login.model.entity.body.GetCaptchaBody
import com.drabevan.module.login.model.entity.body.NewPwdBody
import com.drabevan.module.login.model.entity.body.SignUpBody
import com.drabevan.module.login.model.repository.CaptchaRepository
import com.drabevan.module.login.model.repository.PwdRepository
import com.drabevan.module.login.model.repository.SignUpRepository
import com.drabevan.module.login.model.repository.UserInfoRepository
import io.reactivex.Flowable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rules under the login jobs (which LoginFromStartTest runs from the app's start), through the login
 * module's repositories on the framework started as the app starts it: the request after a log-in carries
 * its token, a wrong verification code is refused, and after a reset the old password is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginJobsTest {
    private lateinit var server: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val account get() = ARouter.getInstance().build("/account/IAccount").navigation() as IAccount

    @Before
    fun start() {
        server = FrameworkStart.start(app)
        account.cleanData()
    }

    @After
    fun stop() = LumiCoreManager.getInstance().release(app)

    @Test
    fun signUpThenLogInWithPasswordAndTheNextRequestCarriesTheToken() {
        val user = "ann${System.nanoTime()}@example.com"
        signUp(user, "secret-1")
        account.cleanData()

        val reply = await(LifeAuthRepository().loginWithPassword(user, "secret-1", false))

        assertEquals(ApiResponseWithJava.Status.SUCCESS, reply.status)
        assertTrue(account.isLogin())
        assertEquals(user, account.getUserAccount())
        // The stand-in answers the profile only to a request that carries the token it issued.
        val info = await(UserInfoRepository().queryUserInfo())
        assertEquals(user, info.data?.email)
    }

    @Test
    fun aWrongVerificationCodeIsRefused() {
        val user = "cid${System.nanoTime()}@example.com"
        signUp(user, "secret-3")
        account.cleanData()
        val otp = LifeVerificationRepository()
        await(otp.sendLoginOtp(user, null))

        assertEquals(811, failure(otp.loginWithVerifiedOtp(user, null, "not-the-code")).errCode)
        assertFalse(account.isLogin())
    }

    @Test
    fun afterAResetTheOldPasswordIsRefused() {
        val user = "dee${System.nanoTime()}@example.com"
        signUp(user, "secret-4")
        account.cleanData()
        await(CaptchaRepository().getCaptcha(GetCaptchaBody(user)))

        val reset = await(PwdRepository().setPwd(NewPwdBody(user, "", AppUtils.getMD5("secret-5").lowercase(), sentCode(user))))

        assertEquals(ApiResponseWithJava.Status.SUCCESS, reset.status)
        assertEquals(805, failure(LifeAuthRepository().loginWithPassword(user, "secret-4", false)).errCode)
        assertEquals(ApiResponseWithJava.Status.SUCCESS, await(LifeAuthRepository().loginWithPassword(user, "secret-5", false)).status)
    }

    /** Sign-up as the screens run it: a code to the account, then the account with that code and a password. */
    private fun signUp(user: String, password: String) {
        await(CaptchaRepository().getCaptcha(GetCaptchaBody(user)))
        val body = SignUpBody(user, "", AppUtils.getMD5(password).lowercase(), sentCode(user))
        val reply = await(SignUpRepository().signUp(body))
        assertEquals(ApiResponseWithJava.Status.SUCCESS, reply.status)
    }

    /** The code the stand-in sent (and printed to its log) for the account. */
    private fun sentCode(user: String): String = server.stateOf<Map<String, String>>("login.codes") { mutableMapOf() }[user]!!

    /** The first final (not loading) answer; the main looper runs meanwhile, as it would in the app. */
    private fun <T> await(single: Single<ApiResponseWithJava<T>>) = await(single.toFlowable())

    private fun <T> await(flow: Flowable<ApiResponseWithJava<T>>): ApiResponseWithJava<T> {
        val result = outcome(flow)
        if (result is Throwable) throw AssertionError("request failed", result)
        @Suppress("UNCHECKED_CAST")
        return result as ApiResponseWithJava<T>
    }

    private fun <T> failure(single: Single<ApiResponseWithJava<T>>) = failure(single.toFlowable())

    private fun <T> failure(flow: Flowable<ApiResponseWithJava<T>>): ApiException {
        val result = outcome(flow)
        if (result is ApiException) return result
        if (result is ApiResponseWithJava<*> && result.isApiError) return ApiException(result.errorCode, result.message)
        throw AssertionError("expected an API error, got $result")
    }

    private fun <T> outcome(flow: Flowable<ApiResponseWithJava<T>>): Any {
        val subscriber = flow.filter { !it.isLoading }.take(1).test()
        FrameworkStart.runUntil { subscriber.valueCount() > 0 || subscriber.errorCount() > 0 }
        return subscriber.errors().firstOrNull() ?: subscriber.values().first()
    }
}
