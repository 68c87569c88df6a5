/*
 * Exposes one Gson instance to ARouter as its SerializationService, found by the route path; every
 * conversion method delegates straight to that Gson.
 */
package com.drabevan.external.core

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson
import java.lang.reflect.Type

@Route(path = "/router/json/service")
class JsonServiceImpl : SerializationService {
    private lateinit var mGson: Gson
    /**
     * Must run before any conversion, since each one reads the lateinit mGson and throws until it
     * is set.
     */
    override fun init(context: Context?) {
        mGson = Gson()
    }

    override fun <T : Any?> json2Object(input: String?, clazz: Class<T>): T {
        return mGson.fromJson(input, clazz)
    }

    override fun object2Json(instance: Any?): String {
        return mGson.toJson(instance)
    }

    override fun <T : Any?> parseObject(input: String?, clazz: Type): T {
        return mGson.fromJson(input, clazz)
    }
}
