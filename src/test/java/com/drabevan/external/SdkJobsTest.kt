/*
 * Each test starts a new CloudServer and registers an app id and key on it. The test adds a name
 * endpoint, names four configurations in the manifest meta-data, and calls LumiCoreManager.init,
 * which release undoes after the test. The network tests obtain NameApi from the repository
 * manager and check the headers the endpoint saw. The session tests save an account through
 * AccountService and clear AccountManager's static user with restartStore, so that what they read
 * afterwards comes from the store.
 */
package com.drabevan.external

import android.app.Application
import android.os.Bundle
import cloud.BaseHandlers
import cloud.CloudServer
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.external.core.config.AppConfiguration
import com.drabevan.external.core.config.LifecycleConfiguration
import com.drabevan.external.core.config.RepositoryConfiguration
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.manager.session.ILumiUserInfo
import com.drabevan.external.manager.session.SessionManager
import com.drabevan.module.account.AccountManager
import com.drabevan.module.account.AccountService
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The shared SDK layer's jobs, started as the app starts it (LumiCoreManager.init with the configurations the
 * manifest names): a module's signed cloud call and its parsed envelope; the account store keeping the
 * signed-in session across a restart of the store.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the framework's singletons are fixed by the first start in a sandbox.
@Config(application = Application::class, instrumentedPackages = ["com.drabevan.external.http.exception"])
class SdkJobsTest {
    /** A module API as the modules write them. */
    interface NameApi {
        @POST("app/v1.0/lumi/test/name")
        fun rename(@Body body: Map<String, String>): Observable<ApiResponseWithJava<Map<String, String>>>
    }

    private lateinit var server: CloudServer
    /**
     * Collects every request the endpoint receives. The tests read the last one.
     */
    private val seen = mutableListOf<CloudServer.Request>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = CloudServer.start()
        // The server needs the app id and key to check the signature of each request.
        BaseHandlers.registerApp(server, "app-7", "key-7")
        // A module endpoint: answers with what it was sent; refuses a bad signature and an empty name.
        server.on("POST", "/app/v1.0/lumi/test/name") { r ->
            seen += r
            // The signature is checked first, so a badly signed request is refused with SIGN_ERROR
            // even when its name is empty.
            when {
                !BaseHandlers.signOk(server, r) -> CloudServer.Reply.error(BaseHandlers.SIGN_ERROR, "sign error")
                r.param("name").isNullOrEmpty() -> CloudServer.Reply.error(811, "name empty")
                else -> mapOf("name" to r.param("name"), "by" to r.header("UserId"))
            }
        }
        // Two different LifecycleConfiguration classes, from different packages, are both named.
        // The meta-data has to be written before init reads it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData = Bundle().apply {
            putString(RepositoryConfiguration::class.java.name, "ConfigRepository")
            putString(AppConfiguration::class.java.name, "ConfigApp")
            putString(LifecycleConfiguration::class.java.name, "ConfigLifecycle")
            putString(com.drabevan.module.account.config.LifecycleConfiguration::class.java.name, "ConfigLifecycle")
        }
        // User supplies the user id and token that appear later as the UserId and Token headers.
        LumiCoreManager.getInstance().init(app, false, LumiCoreManager.LumiCoreSDKConfig.builder()
            .baseUrl(server.baseUrl()).appId("app-7").appKey("key-7").userInfo(User).build())
    }

    @After
    fun stop() = LumiCoreManager.getInstance().release(app)

    @Test
    fun signedRequestReachesTheCloudAndItsEnvelopeComesBackParsed() {
        val api = RepositoryUtils.repositoryManager(app).obtainRetrofitService(NameApi::class.java)

        val reply = api.rename(mapOf("name" to "Lamp")).blockingFirst()

        assertEquals(ApiResponseWithJava.Status.SUCCESS, reply.status)
        // The "by" value comes from the UserId header, which is "u-7" from User.
        assertEquals(mapOf("name" to "Lamp", "by" to "u-7"), reply.data)
        val sent = seen.last()
        assertEquals("app-7", sent.header("Appid"))
        assertEquals("tok-7", sent.header("Token"))
        // The app key is used for signing but is never sent as a header.
        assertNull("the app key never leaves the phone", sent.header("Appkey"))
    }

    @Test
    fun anErrorCodeInTheEnvelopeBecomesApiException() {
        val api = RepositoryUtils.repositoryManager(app).obtainRetrofitService(NameApi::class.java)
        try {
            // An empty name makes the endpoint reply with error 811. If no ApiException is thrown,
            // fail ends the test.
            api.rename(mapOf("name" to "")).blockingFirst()
            fail("expected ApiException")
        } catch (e: ApiException) {
            // errCode and errMsg carry the envelope's code and message unchanged.
            assertEquals(811, e.errCode)
            assertEquals("name empty", e.errMsg)
        }
    }

    @Test
    fun signedInUserSurvivesARestartOfTheStore() {
        val account = AccountService()
        // As the login module saves a session: token, user id, account, profile JSON.
        account.saveData("tok-9", "u-9", "ann@example.com", """{"userId":"u-9","nickName":"Ann","token":"tok-9"}""")

        // After this call, every value checked below has to be read back from what saveData
        // stored.
        restartStore()

        val session = SessionManager.getInstance()
        assertEquals("u-9", session.user?.userId)
        assertEquals("tok-9", session.userToken?.userToken)
        assertTrue(account.isLogin())
        assertEquals("ann@example.com", account.getUserAccount())
        assertEquals("Ann", AccountManager.getInstance().getUserInfo()?.nickName)
    }

    @Test
    fun loggingOutClearsTheStoredSession() {
        val account = AccountService()
        account.saveData("tok-9", "u-9", "ann@example.com", """{"userId":"u-9","nickName":"Ann","token":"tok-9"}""")

        AccountManager.getInstance().cleanData()
        restartStore()

        assertFalse(account.isLogin())
        // After logout the session still has a user, but its id is an empty string rather than
        // null.
        assertEquals("", SessionManager.getInstance().user?.userId)
    }

    /** What a new process starts with: nothing in memory, only what the store wrote. */
    private fun restartStore() {
        // The field is static, so set is called with a null receiver. Clearing it drops the
        // in-memory user.
        AccountManager::class.java.getDeclaredField("mUserInfo").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Fixed identity for init. Only the id and token are checked by the tests.
     */
    private object User : ILumiUserInfo {
        override fun getUserId() = "u-7"
        override fun getUserToken() = "tok-7"
        override fun getCountry() = "US"
        override fun getLanguage() = "en"
        override fun getArea() = "USA"
        override fun getSupportDeviceArea() = "USA"
    }
}
