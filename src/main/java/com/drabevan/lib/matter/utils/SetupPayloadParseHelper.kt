/*
 * Turns a scanned or typed Matter onboarding code into an OnboardingPayload. It routes the code by
 * its shape to the library's QR or manual-code parser, and returns null instead of throwing for
 * blank, malformed or unparseable input.
 */
package com.drabevan.lib.matter.utils

import android.text.TextUtils
import android.util.Log
import matter.onboardingpayload.OnboardingPayload
import matter.onboardingpayload.OnboardingPayloadParser

class SetupPayloadParseHelper {
    var TAG = "SetupPayloadParseHelper"

    companion object {
        const val MANUAL_CODE_LENGTH_SHORT = 11
        const val MANUAL_CODE_LENGTH_LONG = 21

        /**
         * One shared instance, created on first access under a lock.
         */
        val INSTANCE: SetupPayloadParseHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SetupPayloadParseHelper()
        }
    }

    /**
     * Strings starting with "MT:" go to the QR parser. Otherwise only all-digit strings of exactly
     * 11 or 21 characters reach the manual parser, so a 12-digit string returns null without being
     * parsed.
     */
    fun parseCode(code: String?): OnboardingPayload? {
        if (code.isNullOrBlank()) {
            return null
        }
        if (code.startsWith("MT:")) {
            return parseQrcode(code)
        } else {
            val codeLen = code.length
            if (TextUtils.isDigitsOnly(code) &&
                (codeLen == MANUAL_CODE_LENGTH_SHORT || codeLen == MANUAL_CODE_LENGTH_LONG)
            ) {
                return parseManualCode(code)
            } else {
                return null
            }
        }
    }

    /**
     * Any Throwable from the parser is logged and becomes null.
     */
    fun parseManualCode(code: String): OnboardingPayload? {
        return try {
            OnboardingPayloadParser().parseManualPairingCode(code)
        } catch (ex: Throwable) {
            Log.e(TAG, "The QR code dose not meet the specification of the Matter")
            null
        }
    }

    fun parseQrcode(code: String): OnboardingPayload? {
        return try {
            OnboardingPayloadParser().parseQrCode(code)
        } catch (ex: Throwable) {
            Log.e(TAG, "The QR code dose not meet the specification of the Matter")
            null
        }
    }
}
