/*
 * Each call builds a new, empty MutableLiveData for an API response wrapping a fastjson
 * JSONObject.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.http.ApiResponseWithJava

internal val CreateBoardFromThemeResultFactory = { MutableLiveData<ApiResponseWithJava<JSONObject>>() }
