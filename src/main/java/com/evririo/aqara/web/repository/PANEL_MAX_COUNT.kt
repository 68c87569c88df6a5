/*
 * Gives every object a toJsonStr that serialises it with one lazily built Gson.
 */
package com.evririo.aqara.web.repository

import com.google.gson.Gson

private val mGson by lazy {
    Gson()
}

fun Any.toJsonStr() = mGson.toJson(this)
