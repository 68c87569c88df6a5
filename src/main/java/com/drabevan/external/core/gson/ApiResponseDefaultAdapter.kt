/*
 * Turns a server envelope object into an ApiResponseWithJava. It reads code, message or msg,
 * requestId, and the payload from result or data. A non-zero code throws an ApiException.
 * Otherwise data is filled according to the response's first type argument. Object and array
 * payloads are parsed by mGson with the null-tolerant adapters from GsonTypeAdapter.kt, blank or
 * primitive payloads go to createDefaultSuccessData, and non-object input yields
 * defaultApiResponse.
 */
package com.drabevan.external.core.gson

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections

/**
 * 当接口为空白时 返回默认值
 */
internal class ApiResponseDefaultAdapter : JsonDeserializer<ApiResponseWithJava<Any>> {
    /**
     * A separate Gson is used so nested payload parsing goes through the STRING, DOUBLE, FLOAT and
     * LONG adapters, which turn JSON null into empty or zero values; serializeNulls only affects
     * writing.
     */
    private val mGson =
        Gson().newBuilder().serializeNulls().registerTypeAdapter(String::class.java, STRING)
            .registerTypeAdapter(Double::class.java, DOUBLE)
            .registerTypeAdapter(Float::class.java, FLOAT)
            .registerTypeAdapter(Long::class.java, LONG).create()

    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
    ): ApiResponseWithJava<Any> {
        return if (json?.isJsonObject == true) {
            val apiResponse = ApiResponseWithJava<Any>()
            val data = json.asJsonObject
            // A missing or non-integer code becomes 0, which later counts as success.
            apiResponse.errorCode = if (data.has("code")) {
                runCatching {
                    data["code"].asInt
                }.getOrDefault(0)
            } else 0
            var message = if (data.has("message")) {
                runCatching {
                    data["message"].asString
                }.getOrDefault("")
            } else ""
            // The literal text "null" is treated as no message.
            apiResponse.message = if ("null" == message) "" else message
            // A non-null msg overrides message; if msg is an object, asString fails and the
            // exception's text is used instead.
            if (data.has("msg") && !data["msg"].isJsonNull) {
                runCatching {
                    data["msg"].asString
                }.onFailure {
                    apiResponse.message = it.message
                }.onSuccess {
                    apiResponse.message = if ("null" == it) "" else it
                }
            }
            // Falls back to message when msg was absent or empty; for example,
            // {"message":"a","msg":""} ends with "a".
            if (apiResponse.message.isEmpty()) {
                apiResponse.message = message
            }
            // The message variable is reused here to hold requestId.
            message = if (data.has("requestId")) {
                runCatching {
                    data["requestId"].asString
                }.getOrDefault("")
            } else ""
            apiResponse.requestId = if ("null" == message) "" else message
            var apiData: JsonElement = JsonNull.INSTANCE

            // result wins over data when both keys exist; with neither key, the payload stays
            // JsonNull.
            if (data.has("result")) {
                runCatching {
                    data["result"]
                }.getOrNull()?.let { apiData = it }
            } else if (data.has("data")) {
                runCatching {
                    data["data"]
                }.getOrNull()?.let { apiData = it }
            }

            // A non-zero code notifies the global error callback, may trigger logout navigation,
            // then throws with the raw payload attached, so the built response is not returned.
            if (apiResponse.errorCode != 0) {
                apiResponse.status = ApiResponseWithJava.Status.API_ERROR
                LumiCoreManager.getInstance().iLumiErrorCallback?.onError(apiResponse.errorCode, apiResponse.message)
                convertErrorCode(apiResponse.errorCode)
                throw ApiException(apiResponse.errorCode, apiResponse.message).apply {
                    errResult = apiData
                }
            }

            apiResponse.status = ApiResponseWithJava.Status.SUCCESS
            // Only a parameterized target exposes the payload type; otherwise data is not
            // assigned.
            if (typeOfT is ParameterizedType) {
                val typeArguments = typeOfT.actualTypeArguments
                if (typeArguments.isNotEmpty()) {
                    val dataType = typeArguments.first()
                    if (apiData.isJsonArray || apiData.isJsonObject) {
                        // A String type argument receives the raw JSON text of the object or array
                        // instead of a parsed value.
                        if (dataType is Class<*> && dataType == String::class.java) {
                            apiResponse.data = apiData.toString()
                        } else {
                            apiResponse.data = mGson.fromJson(apiData.toString(), dataType)
                        }
                        apiResponse.status = ApiResponseWithJava.Status.SUCCESS
                    } else if (apiData.isJsonNull || "" == apiData.asString || apiData.isJsonPrimitive) {// 为空处理
                        if (dataType is ParameterizedType) {
                            val rawType = dataType.rawType
                            // A List-typed target whose payload is not an array or object becomes
                            // an empty list with status EMPTY; for example, "data":5 for List<Foo>
                            // gives an empty list.
                            if (rawType is Class<*> && MutableList::class.java.isAssignableFrom(rawType)) {
                                apiResponse.data = Collections.EMPTY_LIST
                                apiResponse.status = ApiResponseWithJava.Status.EMPTY
                            } else {
                                apiResponse.data = createDefaultSuccessData(dataType, apiData)
                            }
                        } else {
                            apiResponse.data = createDefaultSuccessData(dataType, apiData)
                        }
                    }
                }
            }

            apiResponse
        } else {
            defaultApiResponse()
        }

    }

    private fun convertErrorCode(errorCode: Int){
        // Only these four codes clear the stored user info and open the login route with
        // autoLogout set; other non-zero codes only throw.
        if (errorCode == 108 || errorCode == 109 || errorCode == 402 || errorCode == 412) {
            ARouter.getInstance().build("/api/cleanUserInfo").navigation()
            ARouter.getInstance().build("/api/goLogin")
                .withBoolean("autoLogout", true)
                .navigation()
        }
    }

    /**
     * 创建接口返回了空数据，success 情况下的返回值
     */
    private fun createDefaultSuccessData(
        dataType: Type, apiData: JsonElement
    ): Any? {
        var value: Any? = null
        if (dataType is Class<*>) {
            when (dataType) {
                // Boxed classes are matched because type arguments are never primitive. A null
                // payload gives false, 0 or "", and a primitive is converted; for example, "3" for
                // Int gives 3. A failed conversion throws out of deserialize.
                Boolean::class.javaObjectType -> {
                    value = if (apiData.isJsonNull) false else apiData.asBoolean
                }

                Float::class.javaObjectType -> {
                    value = if (apiData.isJsonNull) 0F else apiData.asFloat
                }

                Double::class.javaObjectType -> {
                    value = if (apiData.isJsonNull) 0.0 else apiData.asDouble
                }

                Int::class.javaObjectType -> {
                    value = if (apiData.isJsonNull) 0 else apiData.asInt
                }

                Long::class.javaObjectType -> {
                    value = if (apiData.isJsonNull) 0L else apiData.asLong
                }

                String::class.java -> {
                    value = if (apiData.isJsonNull) "" else apiData.asString
                }

                else -> {
                    // Arrays get an empty Object array whatever the component type, List types get
                    // an empty list, and other classes get a no-arg instance via reflection, or
                    // null when that fails.
                    if (dataType.isArray) {
                        value = arrayOf<Any>()
                    } else if (MutableList::class.java.isAssignableFrom(dataType)) {
                        value = emptyList<Any>()
                    } else {
                        value = runCatching {
                            dataType.newInstance()
                        }.getOrNull()
                    }
                }
            }
        } else if (dataType is ParameterizedType) {
            // Only List raw types get a value here; other generic types return null.
            val rawType = dataType.rawType
            if (rawType is Class<*> && MutableList::class.java.isAssignableFrom(rawType)) {
                value = emptyList<Any>()
            }
        }
        return value
    }


    private fun defaultApiResponse(): ApiResponseWithJava<Any> {
        val apiResponse = ApiResponseWithJava<Any>()
        // -1 marks that the body was not a JSON object; status is not set here.
        apiResponse.errorCode = -1
        apiResponse.requestId = ""
        apiResponse.message = ""
        apiResponse.data = ""
        return apiResponse
    }
}
