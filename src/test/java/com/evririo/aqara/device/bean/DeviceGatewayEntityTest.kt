/*
 * Feeds a gateway entity one pushed property report and checks the volume it keeps when the report
 * has no radio volume.
 */
package com.evririo.aqara.device.bean

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A gateway's property report, as the device pushes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceGatewayEntityTest {

    @Test
    fun aReportWithTheRadioStatusButNoRadioVolumeUpdatesTheRingVolume() {
        val gateway = DeviceGatewayEntity()
        gateway.updatePropFromJSONStr("{\"${DeviceGatewayEntity.PROP_FM_STATUS}\":\"1\",\"${DeviceGatewayEntity.PROP_TONE_VOLUME}\":\"40\"}")
        // The tone volume arrives as the string "40" and is read back as the integer 40.
        assertEquals(40, gateway.systemVolume)
    }
}
