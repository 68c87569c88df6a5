/*
 * Builds a commissioned device's operational certificate chain on demand. Each request parses the
 * ICA private key from its text form and signs a new certificate for the requested node id.
 */
package com.drabevan.lib.matter.delegate

import android.content.Context
import chip.devicecontroller.NOCChainIssuer
import com.drabevan.lib.matter.utils.CertificateUtils
import java.nio.charset.Charset
import org.bouncycastle.cert.X509CertificateHolder

/**
 * Issues a commissioned device's operational certificate under the home's ICA, on the same
 * fabric and CASE authenticated tag as the controller's own.
 */
class NocChainIssuerDelegate(
    private val context: Context,
    private val rootCaPublicKey: X509CertificateHolder,
    private val icaPublicKey: X509CertificateHolder,
    private val fabricId: Long,
    private val ipk: String,
    private val icaCa: String,
    private val icaPrivate: String,
    private val fullAuthTag: String,
) : NOCChainIssuer {

    override fun onNOCChainGenerationNeeded(nodeId: Long): ByteArray {
        // The key is parsed again on every call, from bytes in the platform default charset.
        val icaPrivateKey = CertificateUtils.readPrivateKey(icaPrivate.toByteArray(Charset.defaultCharset()))
        // Ids go as 16 uppercase hex digits: node id -1 becomes FFFFFFFFFFFFFFFF via the unsigned
        // conversion, fabric id 1 becomes 0000000000000001. Each "fffffffd" is cut from the tag,
        // so "fffffffd00010001" becomes "00010001".
        return CertificateUtils.generateNOC(
            icaPublicKey,
            icaPrivateKey,
            nodeId.toULong().toString(16).padStart(16, '0').uppercase(),
            fabricId.toString(16).padStart(16, '0').uppercase(),
            fullAuthTag.replace("fffffffd", "")
        ).second
    }
}
