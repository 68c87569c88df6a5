package com.evririo.aqaralife

import android.os.Looper
import cloud.CloudServer
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.utils.AppUtils
import com.drabevan.common.service.account.IAccount
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.login.model.entity.body.GetCaptchaBody
import com.drabevan.module.login.model.entity.body.SignUpBody
import com.drabevan.module.login.model.repository.CaptchaRepository
import com.drabevan.module.login.model.repository.SignUpRepository
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app shell's tests: a user signed up (and so logged in) as the login screens do it, and the main looper run meanwhile. */
object AppSession {
    val account get() = ARouter.getInstance().build("/account/IAccount").navigation() as IAccount

    /** Signs a new user up with a code the cloud sent; returns the user id the cloud gave. */
    fun logIn(server: CloudServer): String {
        val user = "shell${System.nanoTime()}@example.com"
        await(CaptchaRepository().getCaptcha(GetCaptchaBody(user)))
        val code = server.stateOf<Map<String, String>>("login.codes") { mutableMapOf() }[user]!!
        val reply = await(SignUpRepository().signUp(SignUpBody(user, "", AppUtils.getMD5("secret").lowercase(), code)))
        assertEquals(ApiResponseWithJava.Status.SUCCESS, reply.status)
        return account.getUserId()!!
    }

    private fun <T> await(flow: Flowable<ApiResponseWithJava<T>>): ApiResponseWithJava<T> {
        val subscriber = flow.filter { !it.isLoading }.take(1).test()
        runUntil { subscriber.valueCount() > 0 || subscriber.errorCount() > 0 }
        subscriber.errors().firstOrNull()?.let { throw AssertionError("request failed", it) }
        return subscriber.values().first()
    }

    /**
     * The router keeps the application of its first start (once per process on a device); each test
     * has a new one, so a test that routes after another in its class hands it the current one.
     */
    fun routerOnThisApplication() {
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    /** Runs the main looper (its clock too) until the condition holds, at most 15 s. */
    fun runUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }
}
