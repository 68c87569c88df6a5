/*
 * Tests the Matter pairing screen of a hub, opened from the hub's page, and the derivation of a
 * PAKE verifier from a passcode. The first test seeds the hub's resources on the cloud server with
 * two linked ecosystems, then opens the pairing activity from the intent that the router message
 * records. It then follows one flow through that activity: the binding count, opening a pairing
 * window and checking the shown code against the share record the server received, the validity
 * countdown, and removing one ecosystem. The second test compares verifiers computed by
 * `MatterParamsGenerateUtils` against fixed Base64 values.
 */
package com.drabevan.sdk.device.function.matter

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.CameraHandlers
import cloud.CloudServer
import com.alibaba.fastjson.JSON
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.matter.ecology.DeviceMatterPairMainActivity
import com.drabevan.sdk.device.function.matter.utils.MatterParamsGenerateUtils
import com.drabevan.arn.DevicePageFromMain
import com.drabevan.arn.pkgs.ahcore.ServiceModule
import com.evririo.aqaralife.AppSession.runUntil
import com.facebook.react.bridge.JavaOnlyMap
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.evririo.aqaralife.CloudSetup
import matter.onboardingpayload.OnboardingPayloadParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Sharing a hub into other Matter ecosystems from its RN page, opened from Main's Device tab
 * (DevicePageFromMain): the page's message opens the Matter pairing page, which shows its pairing
 * code and QR, and the linked ecosystems.
 */
@RunWith(RobolectricTestRunner::class)
class MatterShareTest {

    /**
     * The server is started once per class; both tests read from or write to its resources.
     */
    companion object {
        private lateinit var server: CloudServer

        @BeforeClass
        @JvmStatic
        fun startCloud() {
            server = CloudSetup.start()
        }
    }

    @Test
    fun pairingCodeShownAfterTheWindowOpensAndAnEcosystemRemoved() {
        val hub = DevicePageFromMain(server)
        hub.open()
        val did = hub.did
        val resources = CameraHandlers.resourcesOf(server, did)
        // Resources are written before the router call so that the pairing activity finds them
        // when it first loads.
        resources["13.202.85"] = "0"
        // Two linked ecosystems with fabrics 2 and 3; this gives the bind count of "2" and leaves
        // fabric 3 after the first row is removed.
        resources["13.201.700"] = JSON.toJSONString(mapOf("list" to listOf(
            mapOf("vendor_id" to 4937, "manufacturer" to "Home A", "fabric" to "2", "node_id" to "11"),
            mapOf("vendor_id" to 24582, "manufacturer" to "Home B", "fabric" to "3", "node_id" to "12"))))
        ServiceModule().router(JavaOnlyMap.of("pageName", "OpenDeviceMatterPairPage", "params", JavaOnlyMap.of("did", did)))
        val app = RuntimeEnvironment.getApplication()
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val pair = shadowOf(app).nextStartedActivity
        assertEquals(DeviceMatterPairMainActivity::class.java.name, pair.component!!.className)
        assertEquals(did, pair.getStringExtra("did"))
        // The router only records the intent, so the activity is built here from it; the `did`
        // extra ties it to the seeded resources.
        val activity = Robolectric.buildActivity(DeviceMatterPairMainActivity::class.java, pair).setup().get()
        runUntil { activity.findViewById<TextView>(R.id.bind_count)?.text == "2" }
        assertEquals("2", activity.findViewById<TextView>(R.id.bind_count).text)

        activity.findViewById<android.view.View>(R.id.new_bind_layout).performClick()
        // The pairing code text starts short, so the test waits until it is longer than one
        // character, which happens once the opened window's code is filled in.
        runUntil { activity.findViewById<TextView>(R.id.pairing_code_tv)?.text?.let { it.length > 1 } == true }
        // The activity writes its share record into resource 4.200.700 on the server; its manual
        // code is the shown text without dashes.
        val share = JSON.parseObject(resources["4.200.700"])
        val manual = share.getString("manual_pairing_code")
        val shown = activity.findViewById<TextView>(R.id.pairing_code_tv).text.toString()
        assertEquals(manual, shown.replace("-", ""))
        val fromManual = OnboardingPayloadParser().parseManualPairingCode(manual)
        val fromQr = OnboardingPayloadParser().parseQrCode(share.getString("onboarding_payload"))
        assertEquals(fromQr.setupPinCode, fromManual.setupPinCode)
        // The manual code carries only the discriminator's upper 4 of 12 bits, so the QR payload's
        // value is shifted right by 8 before the comparison.
        assertEquals(fromQr.discriminator shr 8, fromManual.discriminator)
        assertNotNull((activity.findViewById<ImageView>(R.id.qr_code_iv).drawable as BitmapDrawable).bitmap)
        // the 600 s validity counting down, shown in whole minutes
        val validity = activity.getString(R.string.matter_paring_code_time_valid) + ":9" + activity.getString(R.string.minute)
        runUntil { activity.findViewById<TextView>(R.id.tv_time_of_validity).text.toString() == validity }
        assertEquals(validity, activity.findViewById<TextView>(R.id.tv_time_of_validity).text.toString())

        activity.onBackPressed()
        runUntil { activity.findViewById<android.view.View>(R.id.bind_device_layout) != null }
        activity.findViewById<android.view.View>(R.id.bind_device_layout).performClick()
        val list = { activity.findViewById<RecyclerView>(R.id.rcv_association_list) }
        runUntil { (list()?.adapter?.itemCount ?: 0) == 2 }
        // Measuring and laying out the list makes it create row views; without this
        // `findViewHolderForAdapterPosition` finds no holder to click.
        list().measure(0, 0); list().layout(0, 0, 1080, 1920)
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvRemove).performClick()
        runUntil { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm).performClick()
        runUntil { list().adapter!!.itemCount == 1 }
        // Removing row 0 (fabric 2) and confirming leaves the server list holding only fabric 3.
        assertEquals(listOf("3"), JSON.parseObject(resources["13.201.700"]).getJSONArray("list").map { (it as com.alibaba.fastjson.JSONObject).getString("fabric") })
    }

    /**
     * The verifier a sub-device keeps for a new pairing code: PBKDF2 over the passcode's 4 bytes
     * (little-endian). The specification's example (passcode 20202021, whose bytes are all below
     * 0x80) and a passcode with a byte of 0x80 or more (12345670: 46 61 BC 00).
     */
    @Test
    fun pakeVerifierDerivedFromThePasscodeBytes() {
        val app = RuntimeEnvironment.getApplication()
        val salt = "SPAKE2P Key Salt".toByteArray()
        // The iteration count (1000) and the salt are fixed, so each passcode gives one fixed
        // result, which is compared as a Base64 string.
        val verifier = { pin: Long -> java.util.Base64.getEncoder().encodeToString(MatterParamsGenerateUtils.generatePakeVerifier(app, pin, 1000, salt)) }
        assertEquals("uWFwqugDNGiEck/po7KHwwMwwqZgN10XuyBajPGuyzUEV/iree4lOrao5GuwnlQ65CJzbeUB49s31EH+NEkg0JVI5MGCQGMMT/SRPFNRODm3wH/MBiehuFc6FJ/NH6Rmzw==", verifier(20202021L))
        assertEquals("8VhiHHXv+/PQTJ4vUtVPGXLubIbWmLIIlvd0N3Sw0P0E6fYePImLy8UiDye588ySKlc7AMEvXiCDU+L1viPpYoBbHjgYn3ts6DzmC6AADnSBWwcsioS0m00WcD4QYeflkQ==", verifier(12345670L))
    }
}
