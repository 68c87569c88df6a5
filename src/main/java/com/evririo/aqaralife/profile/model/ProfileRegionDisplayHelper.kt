/*
 * Picks a display name for the user's current region, preferring the stored two-letter country
 * code rendered in the app's language, then the stored country name, the caller's fallback and a
 * resource label.
 */
package com.evririo.aqaralife.profile.model

import android.content.Context
import com.hjq.language.MultiLanguages
import com.evririo.aqara.location.repository.LocationHelper
import com.evririo.aqaralife.R
import java.util.Locale

internal object ProfileRegionDisplayHelper {

    fun getCurrentRegionName(
        context: Context,
        fallbackRegionName: String? = null
    ): String {
        val country = LocationHelper.getCurrentCountry()
        // The locale only sets the language of the display name.
        val locale = MultiLanguages.getAppLanguage(context) ?: Locale.getDefault()
        // After trimming, only exactly two letters pass: " us " becomes "US", while "USA" or "U1"
        // becomes null and the chain falls through to the stored country name.
        val countryCode = country?.countryCode?.trim().orEmpty()
            .takeIf { it.length == 2 && it.all(Char::isLetter) }

        // Localized country name, then the stored country name, then the caller's fallback, then a generic label
        return countryCode
            ?.uppercase(Locale.US)
            ?.let { Locale("", it).getDisplayCountry(locale) }
            ?.takeIf { it.isNotBlank() }
            ?: country?.name?.takeIf { it.isNotBlank() }
            ?: fallbackRegionName?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.other)
    }
}
