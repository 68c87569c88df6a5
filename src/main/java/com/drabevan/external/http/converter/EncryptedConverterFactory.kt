package com.drabevan.external.http.converter

import com.drabevan.external.LumiConfigWrapper
import com.drabevan.lumidevsdk.LumiDevSDK
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Gson converters for the cloud API. Request bodies go out as JSON (RequestInterceptor signs, and for the
 * listed URLs encrypts, them). A response body that is not JSON text is an encrypted one: it is decrypted
 * with the app key (LumiDevSDK) before Gson reads it.
 */
class EncryptedConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<ResponseBody, Any?> { body ->
            body.use {
                var text = it.string()
                val head = text.trimStart().firstOrNull()
                if (head != null && head != '{' && head != '[' && head != '"') {
                    text = LumiDevSDK.aesDecryptedContent(LumiConfigWrapper.getAppKey(), text)
                }
                adapter.fromJson(text)
            }
        }
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return Converter<Any?, RequestBody> { value ->
            @Suppress("UNCHECKED_CAST")
            (adapter as com.google.gson.TypeAdapter<Any?>).toJson(value)
                .toRequestBody("application/json; charset=UTF-8".toMediaType())
        }
    }

    companion object {
        @JvmStatic
        fun create(gson: Gson): EncryptedConverterFactory = EncryptedConverterFactory(gson)
    }
}
