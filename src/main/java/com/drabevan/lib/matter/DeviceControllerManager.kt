/*
 * Keeps one process-wide Matter ChipDeviceController built from the fabric credentials in a
 * MatterInitEntity. init must come first: it closes any existing controller and stores the entity.
 * The first getDeviceController call then loads the native library and Android platform, issues
 * the controller's own operational certificate from the intermediate key, and caches the
 * controller with an issuer for commissioning devices. clear undoes init, and
 * getConnectedDevicePointer turns the callback-based connection lookup into a suspend call.
 */
package com.drabevan.lib.matter

import android.content.Context
import android.util.Log
import chip.devicecontroller.ChipDeviceController
import chip.devicecontroller.ControllerParams
import chip.devicecontroller.GetConnectedDeviceCallbackJni
import chip.devicecontroller.ICDCheckInDelegate
import chip.devicecontroller.ICDClientInfo
import chip.platform.AndroidBleManager
import chip.platform.AndroidChipPlatform
import chip.platform.AndroidNfcCommissioningManager
import chip.platform.ChipMdnsCallbackImpl
import chip.platform.DiagnosticDataProviderImpl
import chip.platform.NsdManagerServiceBrowser
import chip.platform.NsdManagerServiceResolver
import chip.platform.PreferencesConfigurationManager
import chip.platform.PreferencesKeyValueStoreManager
import com.drabevan.lib.matter.constant.MatterConstants
import com.drabevan.lib.matter.delegate.CommonKeyPairDelegate
import com.drabevan.lib.matter.delegate.NocChainIssuerDelegate
import com.drabevan.lib.matter.entity.MatterInitEntity
import com.drabevan.lib.matter.utils.CertificateUtils
import java.nio.charset.Charset
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Security
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.util.Strings
import org.bouncycastle.util.encoders.Hex

object DeviceControllerManager {

    private val TAG = "DeviceControllerManager"

    /**
     * Null until the first getDeviceController after init; clear closes and resets it.
     */
    @Volatile
    private var chipDeviceController: ChipDeviceController? = null

    @Volatile
    private var matterInitEntity: MatterInitEntity? = null

    /**
     * Our own node id, written into the controller's certificate as 16 uppercase hex digits; for
     * example, 8 becomes 0000000000000008.
     */
    private var nodeId = 8L

    fun isInitialized() = matterInitEntity != null

    /**
     * clear runs first so that a controller built from earlier credentials is closed rather than
     * reused; because clear also nulls the entity, the assignment must follow it.
     */
    fun init(matterInitEntity: MatterInitEntity) {
        clear()
        this.matterInitEntity = matterInitEntity
    }

    /**
     * Synchronized so that concurrent first calls build a single controller. Throws
     * IllegalStateException before init or after clear, and otherwise returns the cached
     * controller.
     */
    @Synchronized
    fun getDeviceController(context: Context): ChipDeviceController {
        if (matterInitEntity == null) throw IllegalStateException("matterInitEntity is empty, should call init first")

        val existing = chipDeviceController
        if (null == existing) {
            val controller =
                getDeviceController(
                    context.applicationContext,
                    matterInitEntity?.rootCa ?: "",
                    matterInitEntity?.icaCa ?: "",
                    matterInitEntity?.icaPrivate ?: "",
                    matterInitEntity?.fabricId ?: 0L,
                    matterInitEntity?.ipk ?: "",
                )
            chipDeviceController = controller
            return controller
        } else {
            return existing
        }
    }

    private fun getDeviceController(
        context: Context,
        rootCa: String,
        icaCa: String,
        icaPrivate: String,
        fabricId: Long,
        ipk: String,
    ): ChipDeviceController {
        if (chipDeviceController == null) {

            //Do not remove， it will Initialize class
            getAndroidChipPlatform(context)
            val icaPrivateKey = CertificateUtils.readPrivateKey(icaPrivate.toByteArray(Charset.defaultCharset()))

            val rootCert = rootCa.toByteArray(Charset.defaultCharset())
            val rootCaPublicKey = CertificateUtils.readCertInfo(rootCert)

            val icaCert = icaCa.toByteArray(Charset.defaultCharset())
            val icaPublicKey = CertificateUtils.readCertInfo(icaCert)

            val fullAuthTag = getFullAuthTag()
            val hexNodeId = Strings.toUpperCase(nodeId.toString(16).padStart(16, '0'))
            // Uppercased, then padded to 16 digits: fabric 0xABC gives 0000000000000ABC. The node
            // id is padded first, which gives the same result for non-negative values.
            val hexFabricId = Strings.toUpperCase(fabricId.toString(16)).padStart(16, '0')
            // The result's first element is the public and private key pair used below, and its
            // second is the new operational certificate bytes. The tag passed here has every
            // fffffffd substring removed, while the unchanged tag becomes the admin subject.
            val pair = CertificateUtils.generateNOC(
                icaPublicKey,
                icaPrivateKey,
                hexNodeId,
                hexFabricId,
                fullAuthTag.replace("fffffffd", "")
            )

            // Security.addProvider returns -1 and adds nothing when a provider of that name is
            // already installed, so rebuilding after clear does not stack providers.
            Security.addProvider(BouncyCastleProvider())
            // The controller's keypair delegate wraps the key pair generated with its certificate,
            // and the IPK hex string is decoded into raw bytes.
            chipDeviceController = createChipDeviceController(rootCert,
                icaPublicKey.encoded,
                pair.second,
                Hex.decode(ipk),
                fullAuthTag,
                fabricId,
                pair.first.first,
                pair.first.second)

            // The issuer receives the same root, intermediate, fabric id, IPK and auth tag as this
            // controller, so it works from this controller's credentials.
            chipDeviceController?.setNOCChainIssuer(
                NocChainIssuerDelegate(
                    context.applicationContext,
                    rootCaPublicKey,
                    icaPublicKey,
                    fabricId,
                    ipk,
                    icaCa,
                    icaPrivate,
                    fullAuthTag
                )
            )

            chipDeviceController?.setICDCheckInDelegate(object : ICDCheckInDelegate {
                override fun onCheckInComplete(info: ICDClientInfo) {

                }

                override fun onKeyRefreshDone(result: Long) {

                }

                override fun onKeyRefreshNeeded(info: ICDClientInfo): ByteArray? {
                    return null
                }
            })
        }

        return chipDeviceController!!
    }

    /**
     * The auth tag is parsed as an unsigned 64-bit hex number and reinterpreted as a signed Long,
     * keeping the bit pattern: "8000000000000000" gives Long.MIN_VALUE. The root certificate bytes
     * are parsed by CertificateUtils.readCert before use.
     */
    private fun createChipDeviceController(
        rootCert: ByteArray = byteArrayOf(),
        intermediateCert: ByteArray? = null,
        operationalCert: ByteArray,
        iPk: ByteArray,
        fullAuthTag: String,
        fabricId: Long,
        publicKey: PublicKey,
        privateKey: PrivateKey,
    ): ChipDeviceController {
        return ChipDeviceController(
            ControllerParams.newBuilder()
                .setAdminSubject(fullAuthTag.toULong(16).toLong())
                .setControllerVendorId(4447)
                .setRootCertificate(CertificateUtils.readCert(rootCert))
                .setIntermediateCertificate(intermediateCert)
                .setOperationalCertificate(operationalCert)
                .setIpk(iPk)
                .setFabricId(fabricId)
                .setKeypairDelegate(CommonKeyPairDelegate(publicKey, privateKey))
                .build()
        )
    }

    private fun getFullAuthTag(): String {
        return MatterConstants.AUTH_TAG_DEFAULT
    }

    /**
     * Each call is a no-op when there is no controller. Afterwards getDeviceController throws
     * until init runs again, while the JNI library and androidPlatform stay loaded.
     */
    fun clear() {
        chipDeviceController?.setNOCChainIssuer(null)
        chipDeviceController?.setCompletionListener(null)
        chipDeviceController?.close()
        chipDeviceController = null
        matterInitEntity = null
    }

    private lateinit var androidPlatform: AndroidChipPlatform

    /**
     * loadJni must run before the platform is constructed. If the first call passes a null
     * context, nothing is built, and reading the uninitialized lateinit throws
     * UninitializedPropertyAccessException.
     */
    fun getAndroidChipPlatform(context: Context?): AndroidChipPlatform {
        if (!::androidPlatform.isInitialized) {
            if (null != context) {
                ChipDeviceController.loadJni()
                androidPlatform = AndroidChipPlatform(
                    AndroidBleManager(),
                    AndroidNfcCommissioningManager(),
                    PreferencesKeyValueStoreManager(context.applicationContext),
                    PreferencesConfigurationManager(context.applicationContext),
                    NsdManagerServiceResolver(
                        context.applicationContext,
                        NsdManagerServiceResolver.NsdManagerResolverAvailState()
                    ),
                    NsdManagerServiceBrowser(context.applicationContext),
                    ChipMdnsCallbackImpl(),
                    DiagnosticDataProviderImpl(context.applicationContext)
                )
            }
        }

        return androidPlatform
    }

    /**
     * Suspends until the native callback fires, then resumes with the Long it reports, or throws
     * the reported exception on failure.
     */
    suspend fun getConnectedDevicePointer(context: Context, deviceNodeId: Long): Long {
        return suspendCoroutine { continuation ->
            if (matterInitEntity == null) {
                continuation.resumeWithException(IllegalStateException("chipDeviceController is not initialized, should call init first"))
                return@suspendCoroutine
            }

            val controller: ChipDeviceController = getDeviceController(context)

            controller.getConnectedDevicePointer(
                deviceNodeId,
                object : GetConnectedDeviceCallbackJni.GetConnectedDeviceCallback {
                    override fun onDeviceConnected(nodeId: Long) {
                        Log.d(TAG, "Got connected device pointer")
                        continuation.resume(nodeId)
                    }

                    override fun onConnectionFailure(nodeId: Long, error: Exception) {
                        Log.e(TAG, "Unable to get connected device with nodeId " + nodeId, error)
                        continuation.resumeWithException(error)
                    }
                }
            )
        }
    }
}
