/*
 * Builds the app's Retrofit from the repository options, and makes the RxErrorHandler that reports
 * errors to a given listener. One instance per process carries the Application, which every
 * configuration hook receives as its context.
 */
package com.drabevan.arms.repository.di.module

import android.app.Application
import android.content.Context
import com.drabevan.arms.repository.http.handler.RxErrorHandler
import com.drabevan.arms.repository.http.listener.GlobalResponseErrorListener
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Builds Gson, OkHttp and Retrofit from the repository options.
 */
class ClientModule private constructor(private val mApplication: Application) {

    interface GsonConfiguration {
        fun configGson(context: Context, builder: GsonBuilder)
    }

    interface OkhttpConfiguration {
        fun configOkhttp(context: Context, builder: OkHttpClient.Builder)
    }

    interface RetrofitConfiguration {
        fun configRetrofit(context: Context, builder: Retrofit.Builder, gson: Gson)
    }

    /**
     * Each optional hook runs after the defaults it may change. The OkHttp client is built before
     * the Retrofit hook runs, so only the OkHttp hook can change the client. The Gson built here
     * reaches Retrofit only through configRetrofit.
     */
    fun provideRetrofit(config: RepositoryConfigModule): Retrofit {
        val gsonBuilder = GsonBuilder()
        config.gsonConfiguration?.configGson(mApplication, gsonBuilder)
        // Both timeouts are 10 seconds unless the OkHttp hook changes them.
        val okhttpBuilder = OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
        config.okhttpConfiguration?.configOkhttp(mApplication, okhttpBuilder)
        val builder = Retrofit.Builder().baseUrl(config.provideBaseUrl()).client(okhttpBuilder.build())
        config.retrofitConfiguration?.configRetrofit(mApplication, builder, gsonBuilder.create())
        return builder.build()
    }

    fun provideRxErrorHandler(listener: GlobalResponseErrorListener): RxErrorHandler =
        RxErrorHandler(mApplication, listener)

    companion object {
        private const val TIME_OUT = 10L

        @Volatile
        private var instance: ClientModule? = null

        // The first call fixes the instance; later calls return it whatever application they pass.
        fun getInstance(application: Application): ClientModule =
            instance ?: synchronized(this) {
                instance ?: ClientModule(application).also { instance = it }
            }
    }
}
