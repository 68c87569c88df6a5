/*
 * Supplies the repository module's network setup: an optional base URL, Gson rules, OkHttp
 * interceptors and Retrofit converters. Each callback adjusts a builder it is given. The Retrofit
 * callback receives a Gson, which it passes to the encrypted converter. The same configured base
 * URL also drives the runtime URL rewriting set up in the OkHttp callback.
 */
package com.drabevan.external.core.config

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.drabevan.arms.repository.base.IRepositoryConfiguration
import com.drabevan.arms.repository.di.module.ClientModule
import com.drabevan.arms.repository.di.module.RepositoryConfigModule
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.core.gson.ApiResponseDefaultAdapter
import com.drabevan.external.core.gson.DOUBLE
import com.drabevan.external.core.gson.FLOAT
import com.drabevan.external.core.gson.ListDefaultAdapter
import com.drabevan.external.core.gson.LONG
import com.drabevan.external.core.gson.STRING
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.converter.EncryptedConverterFactory
import com.drabevan.external.http.interceptor.LogInterceptor
import com.drabevan.external.http.interceptor.RequestInterceptor
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RepositoryConfiguration : IRepositoryConfiguration {
    override fun applyOptions(
        context: Context,
        builder: RepositoryConfigModule.Companion.Builder
    ) {
        // 自定义网络的baseUrl配置
        if (LumiConfigWrapper.getBaseUrl().isNotEmpty()) {
            // An empty configured URL skips this call and leaves the builder's base URL untouched.
            builder.baseUrl(LumiConfigWrapper.getBaseUrl())
        }

        builder.gsonConfiguration(object : ClientModule.GsonConfiguration {
            override fun configGson(context: Context, builder: GsonBuilder) {
                builder.apply {
                    // 序列化 null 值
                    serializeNulls()

                    // 设置输出格式（美化输出）
                    setPrettyPrinting()

                    // 允许复杂的 map key 序列化
                    enableComplexMapKeySerialization()


                    // javaPrimitiveType selects the primitive double, float and long types, so
                    // these adapters apply to primitive fields and not to boxed Double, Float or
                    // Long. The hierarchy adapters also cover every List implementation and every
                    // subclass of ApiResponseWithJava.
                    registerTypeAdapter(String::class.java, STRING)
                        .registerTypeAdapter(Double::class.javaPrimitiveType, DOUBLE)
                        .registerTypeAdapter(Float::class.javaPrimitiveType, FLOAT)
                        .registerTypeAdapter(Long::class.javaPrimitiveType, LONG)
                        .registerTypeHierarchyAdapter(MutableList::class.java, ListDefaultAdapter())
                        .registerTypeHierarchyAdapter(
                            ApiResponseWithJava::class.java,
                            ApiResponseDefaultAdapter()
                        )
                }
            }
        }).okhttpConfiguration(object : ClientModule.OkhttpConfiguration {
            override fun configOkhttp(context: Context, builder: OkHttpClient.Builder) {
                // 自定义网络的baseUrl配置
                if (LumiConfigWrapper.getBaseUrl().isNotEmpty()) {
                    // Sets the domain that RetrofitUrlManager puts into outgoing requests,
                    // matching the base URL given to the builder above.
                    RetrofitUrlManager.getInstance().setGlobalDomain(LumiConfigWrapper.getBaseUrl())
                }

                // Registers RetrofitUrlManager's interceptor before the ones below, so URLs are
                // rewritten before RequestInterceptor sees them, since application interceptors
                // run in the order they are added.
                RetrofitUrlManager.getInstance().with(builder)

                // 请求拦截器
                builder.addInterceptor(RequestInterceptor())

                // 添加网络请求日志拦截器
                builder.addNetworkInterceptor(LogInterceptor())

                builder.retryOnConnectionFailure(true)
            }
        }).retrofitConfiguration(object : ClientModule.RetrofitConfiguration {
            override fun configRetrofit(
                context: Context,
                builder: Retrofit.Builder,
                gson: Gson
            ) {
                // Retrofit tries converter factories in order. String and primitive bodies are
                // handled by the scalars converter, and every other type reaches the encrypted
                // converter, which uses the supplied Gson.
                builder.addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(EncryptedConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            }
        })
    }
}
