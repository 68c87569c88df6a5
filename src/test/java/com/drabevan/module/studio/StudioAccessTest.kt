package com.drabevan.module.studio

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.net.Uri
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.WebView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import camerax.CameraScene
import cloud.CloudServer
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.LumiCoreManager
import com.drabevan.module.login.ui.activity.LoginWrapperActivity
import com.drabevan.module.login.ui.fragment.LoginWithViewPagerFragment
import com.drabevan.module.studio.access.AccessQrScanHostActivity
import com.drabevan.module.web.ui.WebActivity
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.MainTabs
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.LaunchGuidePrefs
import com.evririo.aqaralife.main.SplashActivity
import com.evririo.aqaralife.scan.qrPicture
import com.evririo.aqaralife.service.PreService
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.math.BigInteger
import java.net.InetAddress

/**
 * The studio's device access page as a developer reaches it: the launcher opens the login screen of a debuggable
 * build, the studio entry laid over it opens the studio page (served at the H5 base address), and the page drives the access handlers through its
 * prompt calls (each answered with H5Invoke(callback, envelope)).
 */
@RunWith(RobolectricTestRunner::class)
class StudioAccessTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val scripts = mutableListOf<String>()
    private lateinit var web: WebView

    @Before
    fun start() {
        AppSession.routerOnThisApplication()
        PreService.resetLoginNavigationFlag()
        AppManager.getInstance().activityList.forEach { AppManager.getInstance().removeActivity(it) }
        // a debuggable build: the framework was started with the application's debuggable flag
        LumiCoreManager.getInstance().debuggable = true
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    @After
    fun cameraOff() {
        CameraScene.show(null)
        ProcessCameraProvider.getInstance(app).get().unbindAll()
    }

    /** Splash → login screen (terms accepted) → the studio entry → the studio page; returns its web view. */
    private fun openStudioPage(): WebView {
        runBlocking { LaunchGuidePrefs.markGuideCompleted(app) }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val login = MainTabs.follow(LoginWrapperActivity::class.java)
        val terms = shown(login) { it.javaClass.simpleName == "TermsPrivacyDialogFragment" }
        terms.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        val page = shown(login) { it is LoginWithViewPagerFragment }
        var entry: View? = null
        runUntil { entry = page.requireView().findViewWithTag("studio_launch_web_activity_button"); entry != null }
        entry!!.performClick()
        val studio = MainTabs.follow(WebActivity::class.java)
        var view: WebView? = null
        runUntil { view = firstWebView(studio.window.decorView); view?.let { shadowOf(it).lastLoadedUrl } != null }
        // The page is the studio page at the H5 base address (the app.h5.url setting: the stand-in).
        val loaded = Uri.parse(shadowOf(view!!).lastLoadedUrl)
        assertEquals(Uri.parse(System.getProperty("app.h5.url")).authority, loaded.authority)
        assertEquals("/aqara-life-studio/index.html", loaded.path)
        return view!!
    }

    private fun shown(activity: FragmentActivity, test: (Fragment) -> Boolean): Fragment {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        runUntil { all(activity.supportFragmentManager.fragments).any { test(it) && it.view != null } }
        return all(activity.supportFragmentManager.fragments).first { test(it) && it.view != null }
    }

    private fun firstWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { firstWebView(view.getChildAt(it)) }
        else -> null
    }

    /** The page's native call: prompt(type, args). */
    private fun call(type: String, args: JSONObject) {
        shadowOf(web).webChromeClient.onJsPrompt(web, "", type, args.toString(), JsPromptResult { })
    }

    /** Waits for the page's function [name] to be called back; returns the envelope it was given. */
    private fun answer(name: String): JSONObject {
        val prefix = "H5Invoke(${JSONObject.quote(name)},"
        runUntil {
            shadowOf(web).lastEvaluatedJavascript?.let { if (it !in scripts) scripts += it }
            scripts.any { it.startsWith(prefix) }
        }
        val script = scripts.lastOrNull { it.startsWith(prefix) } ?: throw AssertionError("$name not called: $scripts")
        scripts.remove(script)
        return JSONObject(JSONArray("[" + script.removePrefix("H5Invoke(").removeSuffix(")") + "]").getString(1))
    }

    /** A magic-pair device's advertisement: service data under 0xFCB9 (version, discriminator, vendor, product, matching, protocol). */
    private fun advert(mac: String, discriminator: Int, vendor: Int, product: Int): ScanResult {
        val data = byteArrayOf(20, discriminator.toByte(), (discriminator shr 8).toByte(), vendor.toByte(), (vendor shr 8).toByte(),
            product.toByte(), (product shr 8).toByte(), 0, 0, 1)
        val bytes = byteArrayOf(2, 1, 6, (data.size + 3).toByte(), 0x16, 0xB9.toByte(), 0xFC.toByte()) + data
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        return ScanResult(device, ScanRecord.parseFromBytes(bytes), -60, System.nanoTime())
    }

    /** A magic-pair device on the Wi-Fi at [port], announced over mDNS as the page's scan browses for it. */
    private fun announce(discriminator: Int, vendor: Int, product: Int, devicePort: Int = 10008) {
        val nsd = shadowOf(app.getSystemService(NsdManager::class.java))
        runUntil { nsd.getDiscoveryListeners("_aqara._tcp.")?.isNotEmpty() == true }
        val found = NsdServiceInfo().apply { serviceName = "mp-$discriminator"; serviceType = "_aqara._tcp." }
        nsd.getDiscoveryListeners("_aqara._tcp.")!!.first().apply { onDiscoveryStarted("_aqara._tcp.") }.onServiceFound(found)
        runUntil { nsd.getResolveListeners(found)?.isNotEmpty() == true }
        nsd.getResolveListeners(found)!!.first().onServiceResolved(NsdServiceInfo().apply {
            serviceName = "mp-$discriminator"
            host = InetAddress.getLoopbackAddress()
            port = devicePort
            setAttribute("D", discriminator.toString())
            setAttribute("VP", "$vendor+$product")
        })
    }

    @Test
    fun theStudioPageScansForDevicesAndChecksAFoundOneAgainstItsPairingCode() {
        web = openStudioPage()
        shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).addScanResult(advert("00:11:22:33:44:55", 0xC80, 4447, 17))
        call("startDeviceScan", JSONObject().put("onSuccess", "scanning"))
        assertEquals(0, answer("scanning").getInt("code"))
        announce(0x321, 4447, 18)

        // The page hears of both devices found (the Bluetooth one and the one on the Wi-Fi).
        var found = JSONArray()
        runUntil { found = answer("onDeviceFound").getJSONArray("data"); found.length() == 2 }
        val byProduct = (0 until found.length()).map { found.getJSONObject(it) }.associateBy { it.getInt("ProductId") }
        assertEquals(0xC80, byProduct.getValue(17).getInt("Discriminator"))
        assertEquals(0x321, byProduct.getValue(18).getInt("Discriminator"))
        call("stopDeviceScan", JSONObject().put("onSuccess", "stopped"))
        assertEquals(0, answer("stopped").getInt("code"))
        // The radio stops a second later (a scan started before then goes on with the one running).
        val radio = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        runUntil { radio.activeScans.isEmpty() }

        // A pairing code carries the discriminator's top 5 bits (0xC80 → 25) and the passcode: it names the first device.
        val code = ((25 shl 17) or 12345).toString().padStart(7, '0')
        call("checkDevice", JSONObject().put("onSuccess", "checked")
            .put("devices", JSONArray().put(byProduct.getValue(17)).put(byProduct.getValue(18)))
            .put("pairCodes", JSONArray().put(JSONObject().put("pairCode", code))))
        val checked = answer("checked").getJSONArray("data")
        assertEquals(1, checked.length())
        assertEquals(17, checked.getJSONObject(0).getJSONObject("device").getInt("ProductId"))
        assertEquals(code, checked.getJSONObject(0).getString("pairCode"))

        // A code that is no pairing code is refused with the handler's error.
        call("checkDevice", JSONObject().put("onSuccess", "refused")
            .put("devices", JSONArray().put(byProduct.getValue(17))).put("pairCodes", JSONArray().put(JSONObject().put("pairCode", "12"))))
        assertEquals(10003, answer("refused").getInt("code"))
        // An entry of the pairing codes that is no object is passed over: the code beside it still names the device.
        call("checkDevice", JSONObject().put("onSuccess", "checkedPastAString")
            .put("devices", JSONArray().put(byProduct.getValue(17))).put("pairCodes", JSONArray().put(code).put(JSONObject().put("pairCode", code))))
        assertEquals(17, answer("checkedPastAString").getJSONArray("data").getJSONObject(0).getJSONObject("device").getInt("ProductId"))

        // The page's Bluetooth scan by itself hears of the Bluetooth device (advertising still).
        call("startBleScan", JSONObject().put("onSuccess", "bleScanning"))
        assertEquals(0, answer("bleScanning").getInt("code"))
        assertEquals(17, answer("onBleDeviceFound").getJSONObject("data").getInt("ProductId"))
        call("stopBleScan", JSONObject())
    }

    /** A magic-pair QR code: "MP_" and, in base 36, the 144 bits version, vendor, product, flow, discovery, discriminator, passcode, .. */
    private fun magicPairCode(vendor: Int, product: Int, discriminator: Int, passcode: Int): String =
        "MP_" + BigInteger(listOf(1 to 3, vendor to 16, product to 16, 0 to 2, 2 to 8, discriminator to 12, passcode to 17, 0 to 2, 0x5EED to 64, 0 to 4)
            .joinToString("") { (value, bits) -> value.toString(2).padStart(bits, '0') }, 2).toString(36)

    /** The page's QR scan with [picture] in front of the camera: the scan page opens, reads it and closes; returns what the page hears. */
    private fun scanQr(picture: android.graphics.Bitmap): JSONObject {
        CameraScene.show(picture)
        call("startQrScan", JSONObject().put("onSuccess", "scanning"))
        assertEquals(0, answer("scanning").getInt("code"))
        val scanPage = MainTabs.follow(AccessQrScanHostActivity::class.java)
        val scanned = answer("onQrCodeScanned")
        runUntil { scanPage.isFinishing }
        assertTrue("the scan page stays open", scanPage.isFinishing)
        return scanned
    }

    @Test
    fun theQrCodeOfAFoundDeviceIsScannedAndAnotherCodeIsRefused() {
        web = openStudioPage()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        call("startMdnsScan", JSONObject())
        announce(0xA51, 4447, 21)
        answer("onMdnsDeviceFound")
        call("stopMdnsScan", JSONObject())

        val code = magicPairCode(4447, 21, 0xA51, 24680)
        val matched = scanQr(qrPicture(code))
        assertEquals(0, matched.getInt("code"))
        assertEquals(code, matched.getJSONObject("data").getString("rawData"))
        assertEquals(24680, matched.getJSONObject("data").getInt("passcode"))

        // The code of a device that was not found nearby: the handler's error, and the page's toast says so.
        val refused = scanQr(qrPicture(magicPairCode(4447, 22, 0x123, 1)))
        assertEquals(-4005, refused.getInt("code"))
        assertEquals(app.getString(R.string.smart_connect_access_qr_code_invalid), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theQrCodeOfADeviceWhoseIdHasItsTopBitSetIsRead() {
        web = openStudioPage()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        call("startMdnsScan", JSONObject())
        announce(0xB62, 4447, 23)
        answer("onMdnsDeviceFound")
        call("stopMdnsScan", JSONObject())

        // the device id's 64 bits, the first of them set
        val code = "MP_" + BigInteger(magicPairCode(4447, 23, 0xB62, 13579).removePrefix("MP_"), 36).toString(2).padStart(144, '0')
            .replaceRange(76, 140, "F00D00000000BEEF".toULong(16).toString(2)).let { BigInteger(it, 2).toString(36) }
        val matched = scanQr(qrPicture(code))
        assertEquals(0, matched.getInt("code"))
        assertEquals(13579, matched.getJSONObject("data").getInt("passcode"))
        assertEquals("f00d00000000beef", matched.getJSONObject("data").getString("deviceID"))
    }

    @Test
    fun aDeviceFoundOnTheWifiIsAskedToShowItself() {
        web = openStudioPage()
        MagicPairWifiDevice().use { device ->
            call("startMdnsScan", JSONObject().put("onSuccess", "scanning"))
            assertEquals(0, answer("scanning").getInt("code"))
            announce(0x456, 4447, 19, device.port)
            val found = answer("onMdnsDeviceFound").getJSONObject("data")
            assertEquals(19, found.getInt("ProductId"))
            call("stopMdnsScan", JSONObject())

            call("deviceIdentify", JSONObject().put("onSuccess", "identified").put("device", found))
            assertEquals(0, answer("identified").getInt("code"))
            // the device got the identify command (3, 0x20) over the Wi-Fi link
            assertEquals(listOf<Byte>(3, 0x20), device.commands.single())
        }
    }

    @Test
    fun magicPairAccessAuthenticatesTheDeviceBeforeTheSafetyCheck() {
        web = openStudioPage()
        MagicPairWifiDevice().use { device ->
            call("initMagicPairConfig", JSONObject().put("onSuccess", "configured").put("server", System.getProperty("app.cloud.url"))
                .put("coapServer", "coap.example").put("userId", "u1").put("userToken", "t1"))
            assertEquals(0, answer("configured").getInt("code"))
            call("startMdnsScan", JSONObject())
            announce(0x789, 4447, 20, device.port)
            val found = answer("onMdnsDeviceFound").getJSONObject("data")
            call("stopMdnsScan", JSONObject())

            call("startMagicPairAccess", JSONObject().put("onSuccess", "started").put("device", found))
            assertEquals(0, answer("started").getInt("code"))
            // connected and authenticated: the device was registered and logged in, and the page is told of the next step
            var step = JSONObject()
            runUntil { step = answer("onMagicPairStep").getJSONObject("data"); step.getString("step") == "SAFETY_VERIFYING" }
            assertEquals("SAFETY_VERIFYING", step.getString("step"))
            assertEquals(listOf(1 to 0x20, 1 to 0x10, 2 to 0x10, 4 to 0x10, 5 to 0x10, 6 to 0x10, 7 to 0x10),
                device.commands.take(7).map { it[0].toInt() to it[1].toInt() })
            call("stopMagicPairAccess", JSONObject().put("onSuccess", "stopped"))
            assertEquals(0, answer("stopped").getInt("code"))
        }
    }

    @Test
    fun magicPairAccessWithAPairingCodeGoesOnWhenTheDeviceAsksForIt() {
        web = openStudioPage()
        MagicPairWifiDevice(passcode = "24680").use { device ->
            call("initMagicPairConfig", JSONObject().put("onSuccess", "configured").put("server", System.getProperty("app.cloud.url"))
                .put("coapServer", "coap.example").put("userId", "u1").put("userToken", "t1"))
            assertEquals(0, answer("configured").getInt("code"))
            call("startMdnsScan", JSONObject())
            announce(0x789, 4447, 20, device.port)
            val found = answer("onMdnsDeviceFound").getJSONObject("data")
            call("stopMdnsScan", JSONObject())

            // the device's pairing code: the discriminator's top 5 bits, then the passcode
            val code = (((0x789 shr 7) shl 17) or 24680).toString().padStart(7, '0')
            call("startMagicPairAccess", JSONObject().put("onSuccess", "started").put("device", found).put("pairCode", code))
            assertEquals(0, answer("started").getInt("code"))
            // the device asked for the code (commission mode one): the app sent its key with the code given, as without one
            var step = JSONObject()
            runUntil { step = answer("onMagicPairStep").getJSONObject("data"); step.getString("step") == "SAFETY_VERIFYING" }
            assertEquals("SAFETY_VERIFYING", step.getString("step"))
            assertEquals(listOf(1 to 0x20, 1 to 0x10, 2 to 0x10, 4 to 0x10, 5 to 0x10, 6 to 0x10, 7 to 0x10),
                device.commands.take(7).map { it[0].toInt() to it[1].toInt() })
            call("stopMagicPairAccess", JSONObject().put("onSuccess", "stopped"))
            assertEquals(0, answer("stopped").getInt("code"))
        }
    }
}
