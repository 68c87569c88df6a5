/*
 * Checks that DateUtil.getYearStart returns midnight on January first of the current year while
 * the framework's config holds a user set to 12-hour time. The test swaps that config on
 * LumiCoreManager's private field by reflection. After each test the original is written back.
 */
package com.drabevan.external.utils

import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.manager.session.ILumiUserInfo
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DateUtilTest {
    /** The user's time setting as the start hands it to the framework. */
    private val configField = LumiCoreManager::class.java.getDeclaredField("lumiCoreSDKConfig").apply { isAccessible = true }
    /**
     * Read when the test instance is built, before any test replaces it, so restore can put the
     * original object back.
     */
    private val config = LumiCoreManager.getInstance().lumiCoreSDKConfig

    @After
    fun restore() {
        configField.set(LumiCoreManager.getInstance(), config)
    }

    @Test
    fun yearStartIsJanuaryFirstInTwelveHourTime() {
        AppManager.getInstance().init(RuntimeEnvironment.getApplication())
        // A fresh config whose only setting is the user below; restore undoes it after the test.
        configField.set(LumiCoreManager.getInstance(), LumiCoreManager.LumiCoreSDKConfig.builder().userInfo(TwelveHourUser).build())
        // Expected value: this year's January 1 at 00:00:00 in the default time zone. Milliseconds
        // are cleared separately because Calendar.getInstance keeps the current ones.
        val start = Calendar.getInstance().apply {
            set(get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }
        assertEquals(start.timeInMillis, DateUtil.getYearStart())
    }

    private object TwelveHourUser : ILumiUserInfo {
        override fun getUserId() = "u-1"
        override fun getUserToken() = "tok-1"
        override fun getCountry() = "US"
        override fun getLanguage() = "en"
        override fun getArea() = "USA"
        override fun getSupportDeviceArea() = "USA"
        /**
         * Returns true, the 12-hour case the test is named for.
         */
        override fun is12HourFormat() = true
    }
}
