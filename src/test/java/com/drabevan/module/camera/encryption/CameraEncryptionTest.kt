/*
 * Drives the camera encryption service and the device key manager end to end under Robolectric,
 * against a cloud server started once for the class. The await helper runs an RxJava Single to its
 * end by pumping the main looper, so tests read asynchronous results as plain values, or as null
 * on failure. Snapshots are real PNG bytes, encrypted here with AES and compared byte for byte
 * after decryption. Two tests clear EncryptedStorage's private static instance by reflection so
 * that storage is rebuilt from what it saved, and one removes a security provider and restores it
 * in finally.
 */
package com.drabevan.module.camera.encryption

import android.graphics.Bitmap
import android.os.Looper
import cloud.CameraHandlers
import cloud.CloudServer
import com.evririo.aqaralife.App
import com.evririo.aqaralife.CloudSetup
import io.reactivex.Single
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.security.Security
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * The camera media encryption service (the /lm_camera/encryption/service provider): a camera's snapshot,
 * encrypted by the camera with its image key, is decrypted after the service fetched the home's camera keys
 * from the cloud and kept them in its encrypted storage; a camera without a key in the cloud gets nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CameraEncryptionTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic
        @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
            // The provider is added only when none named AndroidKeyStore is registered, so the
            // name resolves on the JVM host; the last test removes and re-adds it.
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreStandIn())
        }
    }

    /** The value the Single gives, or null when it fails. */
    private fun <T> await(single: Single<T>): T? {
        val result = arrayOfNulls<Any>(1)
        var done = false
        // Both callbacks set done, but only success stores a value, so a failed Single ends the
        // wait with result[0] still null.
        single.subscribe({ result[0] = it; done = true }, { it.printStackTrace(); done = true })
        val end = System.currentTimeMillis() + 10_000
        // The wait is capped at 10 seconds; on timeout the method returns whatever was stored,
        // usually null, without failing the test itself.
        while (!done && System.currentTimeMillis() < end) {
            // Results delivered through the main looper arrive only when Robolectric's paused
            // looper is idled here; the sleep gives other threads time to progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        @Suppress("UNCHECKED_CAST")
        return result[0] as T?
    }

    private fun snapshot(): ByteArray {
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** What the camera stores: its snapshot under AES with its image key. */
    private fun encryptedByCamera(plain: ByteArray, keyHex: String): ByteArray {
        // Each pair of hex characters becomes one byte, so the 32-character keys in these tests
        // give 16-byte keys; "ab", for example, becomes 171 before the Byte conversion.
        val key = ByteArray(keyHex.length / 2) { keyHex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        // For assertArrayEquals below to pass, the service's decryption has to undo exactly this
        // mode and padding.
        return Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES")) }
            .doFinal(plain)
    }

    @Test
    fun aSnapshotIsDecryptedWithTheKeyTheCloudHolds() {
        val keyHex = "00112233445566778899aabbccddeeff"
        CameraHandlers.addCamera(server, "home-enc", "lumi.cam.enc", "lumi.camera.gwpgl1", "Door")
        CameraHandlers.addCamera(server, "home-enc", "lumi.cam.nokey", "lumi.camera.gwpgl1", "Yard")
        // Only lumi.cam.enc gets an image key, which is why getDeviceIdsByPosition later lists
        // that one id.
        CameraHandlers.resourcesOf(server, "lumi.cam.enc")[EncryptionConstants.IMAGE_SECRET_KEY_ATTR] = keyHex
        val service = CameraEncryptionServiceImpl()
        val plain = snapshot()
        val encrypted = encryptedByCamera(plain, keyHex)
        // No key is held before loading, so the key read afterwards must have come from the cloud
        // fetch.
        assertFalse(service.hasDeviceKeyByPosition("home-enc", "lumi.cam.enc"))

        assertEquals(true, await(service.loadAndSaveDeviceKeysByPosition("home-enc")))
        assertEquals(keyHex, service.getDeviceKeyByPosition("home-enc", "lumi.cam.enc"))
        assertEquals(listOf("lumi.cam.enc"), service.getDeviceIdsByPosition("home-enc"))
        // The timeout bounds the Single itself, so a decryption that never completes fails instead
        // of only ending await's loop.
        val decrypted = await(service.smartDecryptImageToBytes(encrypted, "home-enc", "lumi.cam.enc").timeout(10, TimeUnit.SECONDS))
        assertArrayEquals(plain, decrypted)

        // The keyless camera's decryption fails, and await turns that failure into null.
        assertNull(await(service.smartDecryptImageToBytes(encrypted, "home-enc", "lumi.cam.nokey")))
    }

    @Test
    fun aSnapshotOfACameraWithoutAKeyFailsWithThatReason() {
        val service = CameraEncryptionServiceImpl()
        // The position home-none was never loaded, so no key exists for this camera.
        val bitmap = service.decryptImage(snapshot(), "home-none", "lumi.cam.none").test()
        val bytes = service.decryptImageToBytes(snapshot(), "home-none", "lumi.cam.none").test()
        bitmap.awaitTerminalEvent(10, TimeUnit.SECONDS)
        bytes.awaitTerminalEvent(10, TimeUnit.SECONDS)
        // The failure says the key is missing; it is not the null check of the Single.
        bitmap.assertError(IllegalStateException::class.java)
        bytes.assertError(IllegalStateException::class.java)
    }

    @Test
    fun storedDeviceKeysSurviveAnAppRestart() {
        val keyHex = "ffeeddccbbaa99887766554433221100"
        // The keys are saved directly from a map, without the cloud; a distinct position keeps
        // them apart from other tests' keys.
        assertEquals(true, await(DeviceKeyManager.getInstance().loadAndSaveDeviceKeysByPosition("home-restart", mapOf("lumi.cam.r" to keyHex))))
        assertEquals(keyHex, DeviceKeyManager.getInstance().getDeviceKeyByPosition("home-restart", "lumi.cam.r"))

        // A new process builds the storage again from what it saved: the Tink keyset and the wrapped master key.
        EncryptedStorage::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The instance has just been dropped, so a matching key shows it came from saved data.
        assertEquals(keyHex, DeviceKeyManager.getInstance().getDeviceKeyByPosition("home-restart", "lumi.cam.r"))
    }

    @Test
    fun onAPhoneWithoutAKeyStoreStoredDeviceKeysStillReadBack() {
        val keyHex = "0f1e2d3c4b5a69788796a5b4c3d2e1f0"
        val instance = EncryptedStorage::class.java.getDeclaredField("instance").apply { isAccessible = true }
        // Removing the provider makes key-store lookups by that name fail while storage is built
        // inside the try.
        Security.removeProvider("AndroidKeyStore")
        try {
            // Clearing the instance first makes the storage be built without the provider instead
            // of reusing an earlier one.
            instance.set(null, null)
            assertEquals(true, await(DeviceKeyManager.getInstance().loadAndSaveDeviceKeysByPosition("home-nokeystore", mapOf("lumi.cam.n" to keyHex))))
            assertEquals(keyHex, DeviceKeyManager.getInstance().getDeviceKeyByPosition("home-nokeystore", "lumi.cam.n"))
            instance.set(null, null)
            assertEquals(keyHex, DeviceKeyManager.getInstance().getDeviceKeyByPosition("home-nokeystore", "lumi.cam.n"))
        } finally {
            // Restoring the provider and clearing the instance here lets later tests build storage
            // with the key store present, even after a failed assertion.
            Security.addProvider(AndroidKeyStoreStandIn())
            instance.set(null, null)
        }
    }
}
