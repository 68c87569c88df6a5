/*
 * Pairs a processed output string with an optional Bundle.
 */
package com.evririo.aqaralife.reactnative

import android.os.Bundle

import androidx.annotation.Keep

@Keep
data class RNProcessedIFTTTResult(val outputString: String, val bundle: Bundle?)
