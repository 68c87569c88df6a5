/*
 * Starts the framework the way an app does, then checks what the start built. The test writes the
 * application's meta-data through the package manager shadow before calling AppDelegate.onCreate,
 * because onCreate is where the configurations named there are read. CloudRepositoryConfiguration
 * points the repository at the test cloud and adds a scalars converter. The test then obtains a
 * Retrofit service for EchoApi and calls it against the echo handler registered on the server.
 * Finally it drives an activity through its lifecycle and checks that AppManager tracked it.
 */
package com.drabevan.arms

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.drabevan.arms.base.AppDelegate
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.base.IRepositoryConfiguration
import com.drabevan.arms.repository.di.module.ClientModule
import com.drabevan.arms.repository.di.module.RepositoryConfigModule
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.evririo.aqaralife.CloudSetup
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The framework start: AppDelegate finds the configurations in the manifest meta-data, builds the
 * repository manager from them, and tracks the activities that start and finish.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox: the framework's singletons are fixed by the first start in a sandbox.
@Config(application = Application::class, instrumentedPackages = ["com.drabevan.arms.repository.http"])
class FrameworkStartTest {

    /**
     * The call returns a plain String. Retrofit can only convert the body to a String because
     * configRetrofit below adds ScalarsConverterFactory.
     */
    interface EchoApi {
        @GET("arms/echo")
        fun echo(@Query("text") text: String): Call<String>
    }

    /** A module's repository configuration, as the manifest names it (value "ConfigRepository"). */
    class CloudRepositoryConfiguration : IRepositoryConfiguration {
        override fun applyOptions(context: Context, builder: RepositoryConfigModule.Companion.Builder) {
            // The app.cloud.url property has to be set by the time AppDelegate applies this
            // configuration, or the !! throws NullPointerException.
            builder.baseUrl(System.getProperty("app.cloud.url")!!)
                .retrofitConfiguration(object : ClientModule.RetrofitConfiguration {
                    override fun configRetrofit(context: Context, builder: Retrofit.Builder, gson: Gson) {
                        builder.addConverterFactory(ScalarsConverterFactory.create())
                    }
                })
        }
    }

    @Test
    fun startBuildsRepositoryAndTracksActivities() {
        val server = CloudSetup.start()
        // The handler answers with the text query parameter, so the body proves the request
        // reached this route with its query intact.
        server.on("GET", "/arms/echo") { it.param("text") }
        val app = RuntimeEnvironment.getApplication()
        // The key is this configuration class's name and the value is "ConfigRepository". It is
        // written before onCreate runs because onCreate reads it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply { putString(CloudRepositoryConfiguration::class.java.name, "ConfigRepository") }

        AppDelegate(app).onCreate(app)

        val api = RepositoryUtils.repositoryManager(app).obtainRetrofitService(EchoApi::class.java)
        // A second request for the same interface returns the identical instance, so the
        // repository manager keeps its services.
        assertSame(api, RepositoryUtils.repositoryManager(app).obtainRetrofitService(EchoApi::class.java))
        // The check uses contains, so the echoed text passes whatever else the reply body carries.
        assertTrue(api.echo("ping-7").execute().body()!!.contains("ping-7"))

        // setup runs create, start and resume. Without onCreate having hooked AppManager into the
        // lifecycle, topActivity would not be this activity.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        assertSame(controller.get(), AppManager.getInstance().topActivity)
        // After destroy, the activity has to be gone from AppManager's list, not merely finished.
        controller.pause().stop().destroy()
        assertFalse(AppManager.getInstance().activityList.contains(controller.get()))
    }
}
