/*
 * Holds the base URL, the Gson, OkHttp and Retrofit hooks, the Room hooks and the Application,
 * copied from a Builder when the single instance is made. Anything that calls
 * getInstance(builder()) with an empty builder before the configured one arrives fixes empty
 * options. After that, provideBaseUrl throws.
 */
package com.drabevan.arms.repository.di.module

import android.app.Application
import com.drabevan.arms.repository.http.listener.GlobalResponseErrorListener
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Repository options that the "ConfigRepository" configurations set; the first getInstance call fixes
 * them for the process (RepositoryInjector makes it with the configured builder).
 */
class RepositoryConfigModule private constructor(builder: Builder) {
    private val mBaseUrl: HttpUrl? = builder.baseUrl
    val gsonConfiguration: ClientModule.GsonConfiguration? = builder.gsonConfiguration
    val okhttpConfiguration: ClientModule.OkhttpConfiguration? = builder.okhttpConfiguration
    val retrofitConfiguration: ClientModule.RetrofitConfiguration? = builder.retrofitConfiguration
    /**
     * A copy, so Room hooks added to the builder afterwards do not reach this instance.
     */
    private val mRoomConfigurations: List<DatabaseModule.RoomConfiguration> = ArrayList(builder.roomConfigurations)
    val application: Application? = builder.application

    /**
     * Throws IllegalArgumentException with this message when no base URL was set.
     */
    fun provideBaseUrl(): HttpUrl = requireNotNull(mBaseUrl) { "BaseUrl can not be null" }

    fun provideRoomConfigurations(): List<DatabaseModule.RoomConfiguration> = mRoomConfigurations

    /**
     * Always the no-op listener, so errors handled through RxErrorHandler reach no app code.
     */
    fun provideResponseErrorListener(): GlobalResponseErrorListener = GlobalResponseErrorListener.EMPTY

    companion object {
        class Builder {
            internal var baseUrl: HttpUrl? = null
            internal var gsonConfiguration: ClientModule.GsonConfiguration? = null
            internal var okhttpConfiguration: ClientModule.OkhttpConfiguration? = null
            internal var retrofitConfiguration: ClientModule.RetrofitConfiguration? = null
            internal val roomConfigurations = ArrayList<DatabaseModule.RoomConfiguration>()
            internal var application: Application? = null

            /**
             * toHttpUrl throws IllegalArgumentException on text that is not an http or https URL.
             */
            fun baseUrl(baseUrl: String): Builder = apply { this.baseUrl = baseUrl.toHttpUrl() }

            fun gsonConfiguration(configuration: ClientModule.GsonConfiguration): Builder =
                apply { gsonConfiguration = configuration }

            fun okhttpConfiguration(configuration: ClientModule.OkhttpConfiguration): Builder =
                apply { okhttpConfiguration = configuration }

            fun retrofitConfiguration(configuration: ClientModule.RetrofitConfiguration): Builder =
                apply { retrofitConfiguration = configuration }

            /**
             * Adds one more Room configuration; each sees every database built.
             */
            fun roomConfiguration(configuration: DatabaseModule.RoomConfiguration): Builder =
                apply { roomConfigurations.add(configuration) }

            /**
             * The Application is stored here but is not used anywhere in this class.
             */
            fun application(application: Application?): Builder = apply { this.application = application }
        }

        @Volatile
        private var instance: RepositoryConfigModule? = null

        fun builder(): Builder = Builder()

        /**
         * Double-checked under the companion's lock. Once an instance exists, any builder passed
         * later is ignored.
         */
        fun getInstance(builder: Builder): RepositoryConfigModule =
            instance ?: synchronized(this) {
                instance ?: RepositoryConfigModule(builder).also { instance = it }
            }
    }
}
