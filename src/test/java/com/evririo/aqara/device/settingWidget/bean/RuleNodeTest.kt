package com.evririo.aqara.device.settingWidget.bean

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A setting widget's rule, as a device's setting page evaluates it against the device's values: an ordering
 * comparison in the middle of the text, and a value not yet reported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RuleNodeTest {

    @Test
    fun anOrderingComparisonComparesTheReportedValue() {
        assertTrue(RuleNode("\${level} > 3").evaluateWithMap(mapOf("level" to "5")))
        assertFalse(RuleNode("\${level} > 3").evaluateWithMap(mapOf("level" to "2")))
        assertTrue(RuleNode("\${level} >= 3").evaluateWithMap(mapOf("level" to "3")))
    }

    @Test
    fun aValueNotYetReportedGivesTheDefault() {
        val values = HashMap<String, String?>().apply { put("level", null) }
        @Suppress("UNCHECKED_CAST")
        assertFalse(RuleNode("\${level} == 1").evaluateWithMap(values as Map<String, String>))
    }
}
