/*
 * Builds the web targets for the terms of service and privacy policy pages and holds a simple
 * screen state. Each build method picks a Chinese or English document URL from the app language.
 * It then appends the current home id and supported device area as query parameters, dropping
 * blank ones. Nothing is cached, so each build call reads the language, home and area afresh. The
 * state holder and the target builders share no data.
 */
package com.evririo.aqaralife.profile.model

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.language.MultiLanguages
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.module.position.model.manager.PositionHelper
import com.evririo.aqara.application.base.AppContext
import com.evririo.aqara.location.repository.LocationHelper
import java.util.Locale

internal class ProfileTermsPrivacyViewModel : BaseViewModel() {
    /**
     * Starts with a default state, so observers get a value before loadTermsMetadata runs.
     */
    private val _uiState = MutableLiveData(ProfileTermsPrivacyUiState())
    val uiState: LiveData<ProfileTermsPrivacyUiState> = _uiState

    fun loadTermsMetadata(
        termsFallbackTitle: String,
        privacyFallbackTitle: String
    ) {
        // Replaces the whole state, so isLoading, both availability flags and errorMessage return
        // to their defaults and only the titles are set.
        _uiState.value = ProfileTermsPrivacyUiState(
            termsTitle = termsFallbackTitle,
            privacyTitle = privacyFallbackTitle
        )
    }

    fun buildPrivacyTarget(fallbackTitle: String): ProfileTermsPrivacyWebTarget {
        val currentLanguage = MultiLanguages.getAppLanguage(AppContext.getContext()) ?: Locale.getDefault()
        // Only Chinese gets the zh document. Every other language, including a null
        // MultiLanguages.getAppLanguage result on a non-Chinese device, gets English.
        val url = when (currentLanguage.language.lowercase(Locale.US)) {
            // Only the language part is compared, so a variant such as zh_TW also gets the Chinese
            // document.
            Locale.CHINESE.language -> {
                "https://cdn.vendor.example/cdn/app/mainland/static/docs/Life-App-Privacy-Policy-Mainland_China-zh.html"
            }

            else -> {
                "https://cdn.vendor.example/cdn/app/mainland/static/docs/Life-App-Privacy-Policy-non_EU-en.html"
            }
        }
        // The title is always the caller's fallback.
        return ProfileTermsPrivacyWebTarget(
            url = appendQueryParams(url, buildAgreementQueryParams()),
            title = fallbackTitle
        )
    }

    fun buildTermsTarget(fallbackTitle: String): ProfileTermsPrivacyWebTarget {
        val params = buildAgreementQueryParams()
        val url = resolveFixedTermsUrl()
        return ProfileTermsPrivacyWebTarget(
            url = appendQueryParams(url, params),
            title = fallbackTitle
        )
    }

    private fun buildAgreementQueryParams(): Map<String, String> {
        // A missing home id becomes an empty string, which appendQueryParams then leaves out.
        val homeId = PositionHelper.getInstance().currentHomeId.value ?: ""
        val supportDeviceArea = LocationHelper.getSupportDeviceArea2().orEmpty()

        return mapOf(
            "homeId" to homeId,
            "supportDeviceArea" to supportDeviceArea
        )
    }


    /**
     * Skips blank values instead of sending empty parameters; with homeId "" and supportDeviceArea
     * "CN", the result ends in ".html?supportDeviceArea=CN". Values are URL-encoded by the
     * builder.
     */
    private fun appendQueryParams(url: String, params: Map<String, String>): String {
        val uriBuilder = Uri.parse(url).buildUpon()
        params.forEach { (key, value) ->
            if (value.isNotBlank()) {
                uriBuilder.appendQueryParameter(key, value)
            }
        }
        return uriBuilder.build().toString()
    }

    private fun resolveFixedTermsUrl(): String {
        val currentLanguage = MultiLanguages.getAppLanguage(AppContext.getContext()) ?: Locale.getDefault()
        // Uses the same language rule as buildPrivacyTarget.
        return when (currentLanguage.language.lowercase(Locale.US)) {
            Locale.CHINESE.language -> {
                "https://cdn.vendor.example/cdn/app/mainland/static/docs/Life-Terms-of-Service-Agreement-zh.html"
            }

            else -> {
                "https://cdn.vendor.example/cdn/app/mainland/static/docs/Life-Terms-of-Service-Agreement-en.html"
            }
        }
    }

}
