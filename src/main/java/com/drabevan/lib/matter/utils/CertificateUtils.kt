/*
 * Creates and reads the X.509 certificates and keys for a Matter fabric with BouncyCastle.
 * generateNOC issues an operational certificate for a fresh P-256 key pair, signed by a CA whose
 * certificate holder and private key the caller supplies. The read methods turn PEM or DER bytes
 * into the holder, certificate and key objects that generateNOC and verifyCerts take. generateNOC
 * and each read method re-register BouncyCastle first, so no call order is needed. getIssueInfo
 * and verifyCerts work on certificates that are already parsed.
 */
package com.drabevan.lib.matter.utils

import android.util.Log
import com.google.crypto.tink.subtle.Base64
import com.drabevan.external.utils.log.Logs
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Security
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import java.util.Date
import javax.security.auth.x500.X500Principal
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Certificate
import org.bouncycastle.asn1.x509.ExtendedKeyUsage
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.KeyPurposeId
import org.bouncycastle.asn1.x509.KeyUsage
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cert.X509v3CertificateBuilder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.openssl.PEMKeyPair
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter
import org.bouncycastle.openssl.jcajce.JcaPEMWriter
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

object CertificateUtils {
    private const val TAG = "CertificateUtils"

    @JvmStatic
    fun generateNOC(
        holder: X509CertificateHolder, privateKey: PrivateKey,
        nodeId: String, fabricId: String, authTag: String
    ): Pair<Pair<PublicKey, PrivateKey>, ByteArray> {
        // Removing and then adding replaces any provider registered as "BC" with a new
        // BouncyCastleProvider, so the getInstance call below with "BC" resolves to it.
        Security.removeProvider("BC")
        Security.addProvider(BouncyCastleProvider())
        // The new node key pair is EC on secp256r1 (P-256). Its public half goes into the
        // certificate, and both halves are returned to the caller.
        val keyPairGenerator = KeyPairGenerator.getInstance("EC", "BC")
        keyPairGenerator.initialize(ECGenParameterSpec("secp256r1"))
        val noc = keyPairGenerator.genKeyPair()
        val javaHolder = JcaX509CertificateConverter().getCertificate(holder)
        val caPublicKey = javaHolder.publicKey
        val publicKeyInfo =
            SubjectPublicKeyInfo.getInstance(ASN1Sequence.getInstance(noc.public.encoded))

        Log.d(TAG, "nodeId:$nodeId fabricid:$fabricId")

        // The issuer name is the CA certificate's subject, re-encoded through X500Principal, so
        // the new certificate names the supplied holder as its issuer.
        val issuer = X500Name.getInstance(X500Principal(javaHolder.subjectDN.name).encoded)
        // Matter DN attributes: node ID, fabric ID and CASE authenticated tag
        val subject =
            X500Name("1.3.6.1.4.1.37244.1.1=$nodeId, 1.3.6.1.4.1.37244.1.5=$fabricId, 1.3.6.1.4.1.37244.1.6=$authTag")
        // Validity starts one day back (now minus 86,400,000 ms) and ends 365 days ahead (now plus
        // 31,536,000,000 ms).
        val notBegin = Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L)
        val notAfter = Date(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000)
        val extUtils = JcaX509ExtensionUtils()
        // Parsed as hex, "1" gives serial number 1 for every certificate issued here.
        val serialNumber = BigInteger("1", 16)
        val certificateBuilder = X509v3CertificateBuilder(
            issuer,
            serialNumber,
            notBegin,
            notAfter,
            subject,
            publicKeyInfo
        )
        // Marked critical with cA set to false, so the certificate is an end-entity certificate.
        certificateBuilder.addExtension(
            Extension.basicConstraints,
            true,
            BasicConstraints(false)
        )
        certificateBuilder.addExtension(Extension.keyUsage, true, KeyUsage(128))
        val extendedKeyUsage =
            arrayOf(
                KeyPurposeId.id_kp_clientAuth,
                KeyPurposeId.id_kp_serverAuth
            )
        certificateBuilder.addExtension(
            Extension.extendedKeyUsage,
            true,
            ExtendedKeyUsage(
                extendedKeyUsage
            )
        )
        certificateBuilder.addExtension(
            Extension.subjectKeyIdentifier,
            false, extUtils.createSubjectKeyIdentifier(noc.public)
        )
        // The authority key identifier comes from the CA public key in holder, while the subject
        // key identifier above comes from the new node key.
        certificateBuilder.addExtension(
            Extension.authorityKeyIdentifier,
            false, extUtils.createAuthorityKeyIdentifier(caPublicKey)
        )
        // Signed with the privateKey passed in, so that key must pair with the public key in
        // holder for the certificate to verify against it.
        val cert: X509CertificateHolder = certificateBuilder.build(
            JcaContentSignerBuilder("SHA256WITHECDSA").setProvider(BouncyCastleProvider())
                .build(privateKey)
        )
        val stringWriter = StringWriter()

        JcaPEMWriter(stringWriter).use { jcaPEMWriter ->
            jcaPEMWriter.writeObject(cert)
        }
        // Returns the node key pair together with the DER encoding of the signed certificate.
        return Pair(
                Pair(noc.public, noc.private),
                cert.encoded
                )
    }

    /**
     * Returns the issuer DN as unwrapped Base64 of its DER bytes and the authority key identifier
     * as colon-separated uppercase hex. A null certificate gives (null, null), and a certificate
     * without that extension gives a null second value.
     */
    fun getIssueInfo(javaCert: X509Certificate?): Pair<String?, String?> {
        val issueInfo = javaCert?.issuerX500Principal?.encoded
        var issueBase64 = issueInfo?.let { Base64.encodeToString(it, Base64.NO_WRAP) }


        val authorityKeyIdentifier = javaCert?.getExtensionValue("2.5.29.35")
        // the key identifier is the last 20 bytes of the extension value
        val keyIdentifier = authorityKeyIdentifier?.copyOfRange(
            authorityKeyIdentifier.size - 20,
            authorityKeyIdentifier.size
        )
        // %02X renders each byte unsigned, so the bytes 0x0A and -1 become "0A:FF".
        var authorityKeyIdentifierStr = keyIdentifier?.joinToString(":") { byte ->
            String.format("%02X", byte)
        }

        return Pair(issueBase64, authorityKeyIdentifierStr)
    }

    /**
     * Decodes the bytes as text in the platform default charset and parses the first PEM object. A
     * certificate comes back as DER bytes, and anything else as an empty array.
     */
    fun readCert(cert: ByteArray): ByteArray {
        Security.removeProvider("BC")
        Security.addProvider(BouncyCastleProvider())
        val pemObject = PEMParser(StringReader(String(cert))).readObject()
        if (pemObject is X509CertificateHolder) {
            return pemObject.encoded
        }
        return ByteArray(0)
    }

    /**
     * Parses the same way as readCert but returns the holder itself, and throws
     * IllegalArgumentException when the first object is not a certificate.
     */
    fun readCertInfo(byteArray: ByteArray): X509CertificateHolder {
        Security.removeProvider("BC")
        Security.addProvider(BouncyCastleProvider())
        val pemObject = PEMParser(StringReader(String(byteArray))).readObject()
        if (pemObject is X509CertificateHolder) {
            Log.d(
                TAG, " subject:" + JcaX509CertificateConverter().getCertificate(pemObject).subjectDN +
                        "\n issue:" + JcaX509CertificateConverter().getCertificate(pemObject).issuerDN)
            return pemObject
        }
        throw IllegalArgumentException("the input params dose not represent the instance of X509CertificateHolder")
    }

    /**
     * Expects DER bytes rather than PEM. Any parsing or conversion failure is printed and turned
     * into a null result.
     */
    fun readDerCertInfo(byteArray: ByteArray): X509Certificate? {
        Security.removeProvider("BC")
        Security.addProvider(BouncyCastleProvider())
        try {
            val c = Certificate.getInstance(byteArray)
            val x509CertificateHolder = X509CertificateHolder(c)
            val javaCert = JcaX509CertificateConverter().setProvider("BC").getCertificate(x509CertificateHolder)
            Log.e(
                TAG, " subject:" + javaCert.subjectDN +
                        "\n issue:" + javaCert.issuerDN)
            return javaCert
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: javax.security.cert.CertificateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Accepts a PEM private key either as a PrivateKeyInfo block or as a PEMKeyPair block, from
     * which only the private half is kept. Any other object, including null from empty input,
     * makes the cast throw.
     */
    fun readPrivateKey(privateKey: ByteArray): PrivateKey {
        Security.removeProvider("BC")
        Security.addProvider(BouncyCastleProvider())
        val parser = PEMParser(String(privateKey).reader())
        val key = JcaPEMKeyConverter().setProvider("BC")
        val keyObject = parser.readObject()
        var privateBytes: PrivateKey? = null
        if (keyObject is PrivateKeyInfo) {
            privateBytes = key.getPrivateKey(keyObject)

        } else {
            privateBytes = key.getKeyPair(keyObject as PEMKeyPair).private
        }
        return privateBytes!!
    }

    /**
     * Accepts a PEM public key block or a PEM certificate, in which case the certificate's key is
     * returned. Any other object goes through a direct cast that throws if it is not a PublicKey.
     */
    fun readPublicKey(publicKey: ByteArray): PublicKey {
        Security.removeProvider("BC")
        Security.addProvider(BouncyCastleProvider())
        val parser = PEMParser(String(publicKey).reader())
        val key = JcaPEMKeyConverter().setProvider("BC")
        val keyObject = parser.readObject()
        var publicByte1: PublicKey? = null
        if (keyObject is SubjectPublicKeyInfo) {
            publicByte1 = key.getPublicKey(keyObject)
        } else if (keyObject is X509CertificateHolder) {
            publicByte1 = JcaX509CertificateConverter().getCertificate(keyObject).publicKey
        } else {
            publicByte1 = keyObject as PublicKey
        }
        return publicByte1 as PublicKey
    }

    /**
     * Returns true only when certificate's signature checks out against issuerCertificate's public
     * key. A null certificate or a failed check ends in the catch and returns false.
     */
    fun verifyCerts(
        issuerCertificate: X509Certificate?,
        certificate: X509Certificate?
    ): Boolean {
        try {
            certificate!!.verify(issuerCertificate?.publicKey)
        } catch (ex: Exception) {
            Logs.e("verify certs:${ex.message}")
            return false
        }
        return true
    }
}
