/*
 * Checks a Matter device's attestation certificate chain and reports the outcome through a
 * listener callback. verifyAttestationInfo first checks that the DAC is signed by the PAI, then
 * requests PKI data for the PAI issuer from MatterRepository, parses the response into PkiEntity
 * and hands it to verifyCerts, which checks the PAI against the first approved certificate. The
 * listener and the pending request live in fields of the shared INSTANCE, so verifyCerts reports
 * to whichever listener the latest verifyAttestationInfo call stored. Code 0 means the chain
 * passed; failures report 3, or 9 when the PKI request itself failed with an HTTP or API error.
 */
package com.drabevan.module.matter.helper

import chip.devicecontroller.AttestationInfo
import com.alibaba.fastjson.JSON
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.matter.utils.CertificateUtils
import com.drabevan.module.matter.api.IDeviceAttestationInfoVerifyListener
import com.drabevan.module.matter.request.bean.PkiEntity
import com.drabevan.module.matter.request.repository.MatterRepository
import io.reactivex.disposables.Disposable
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import retrofit2.HttpException
import java.io.IOException
import java.nio.charset.Charset
import java.security.cert.X509Certificate

class DeviceAttestationVerifyHelper {
    companion object{
        val INSTANCE: DeviceAttestationVerifyHelper by lazy { DeviceAttestationVerifyHelper() }
    }

    private val repository: MatterRepository by lazy {
        MatterRepository()
    }
    /**
     * Subscription of the latest PKI request; it is disposed only when a call arrives with null
     * attestation info.
     */
    private var disposable: Disposable? = null
    private var iDeviceAttestationInfoVerifyListener:IDeviceAttestationInfoVerifyListener? = null

    /**
     * The annotation only informs Java callers; the body catches nothing outside the subscription,
     * so exceptions raised while reading or verifying the certificates propagate to the caller.
     */
    @Throws(IOException::class)
    fun verifyAttestationInfo(nodeId: Long, attestationInfo: AttestationInfo?, iDeviceAttestationInfoVerifyListener: IDeviceAttestationInfoVerifyListener) {
        // Stored before any check, so that verifyCerts, which runs later from the subscription
        // callback, reports to this listener.
        this.iDeviceAttestationInfoVerifyListener = iDeviceAttestationInfoVerifyListener
        if (attestationInfo == null) {
            // Cancels an earlier request that may still be pending, so its callback cannot report
            // after this failure.
            disposable?.dispose()
            iDeviceAttestationInfoVerifyListener.onDeviceAttestationVerified(nodeId, 3, "attestation info is empty")
            Logs.e("attestation info is empty")
            return
        }
        //use PAI cert verify DAC cert, if success obtain PKI of the PAI issuer
        val x509CertificateHolderOfDac = CertificateUtils.readDerCertInfo(attestationInfo.dac)
        val x509CertificateHolderOfPai = CertificateUtils.readDerCertInfo(attestationInfo.pai)

        // Issuer details of the PAI; first and second are passed to obtainPki as the two parts of
        // the PKI lookup.
        val x509CertificateHolderIssue = CertificateUtils.getIssueInfo(x509CertificateHolderOfPai)
        val verifyResultDacCertWithPaiCert = CertificateUtils.verifyCerts(x509CertificateHolderOfPai, x509CertificateHolderOfDac)
        if (verifyResultDacCertWithPaiCert) {
            disposable = repository.obtainPki(x509CertificateHolderIssue.first,x509CertificateHolderIssue.second)
                .subscribe({
                    // Parsing runs inside runCatching, so a malformed response is reported with
                    // code 3 instead of throwing out of the subscriber.
                    runCatching {
                        JSON.parseObject(it, PkiEntity::class.java)
                    }.onFailure { throwable ->
                        throwable.printStackTrace()
                        iDeviceAttestationInfoVerifyListener.onDeviceAttestationVerified(nodeId, 3, "Json parse PkiEntity failed")
                        Logs.e("parse certs:${throwable.message}")
                    }.onSuccess { pkiEntity ->
                        verifyCerts(nodeId, attestationInfo, pkiEntity)
                    }
                }, {
                    Logs.e("obtainPki exception:${it.message}")
                    // Transport and API failures get code 9, which lets callers tell a failed
                    // lookup from a failed verification; any other error gets 3.
                    if (it is HttpException || it is ApiException) {
                        iDeviceAttestationInfoVerifyListener.onDeviceAttestationVerified(nodeId, 9, "request PkiEntity failed")
                    } else {
                        iDeviceAttestationInfoVerifyListener.onDeviceAttestationVerified(nodeId, 3, "PkiEntity failed:${it.message}")
                    }
                })
        } else {
            iDeviceAttestationInfoVerifyListener.onDeviceAttestationVerified(nodeId, 3, "DAC is not signed by PAI")
            Logs.e("DAC is not signed by PAI")
        }
    }

    private fun verifyCerts(nodeId: Long, attestationInfo: AttestationInfo?, pkiEntity: PkiEntity?) {
        val certs = pkiEntity?.approvedCertificates?.certs
        // A missing entity, a missing list and an empty list all end here with code 3.
        if (certs.isNullOrEmpty()) {
            iDeviceAttestationInfoVerifyListener?.onDeviceAttestationVerified(nodeId, 3, "certs is null or empty")
            return
        }
        val converter = JcaX509CertificateConverter()
        // Only the first approved certificate serves as root; a null pemCert becomes an empty byte
        // array, which is then handed to readCertInfo.
        val x509CertificateRoot: X509Certificate = converter.getCertificate(CertificateUtils.readCertInfo((certs[0].pemCert?.toByteArray(Charset.defaultCharset()) ?: ByteArray(0))))
        // attestationInfo is not null on this path, because verifyAttestationInfo returns early
        // for null before the request starts; the empty-array fallback only satisfies the nullable
        // type.
        val x509CertificateHolderOfPai = CertificateUtils.readDerCertInfo(attestationInfo?.pai ?: ByteArray(0))
        val verifyResultPaiCertWithCert = CertificateUtils.verifyCerts(x509CertificateRoot, x509CertificateHolderOfPai)
        if (verifyResultPaiCertWithCert) {
            iDeviceAttestationInfoVerifyListener?.onDeviceAttestationVerified(nodeId, 0)
        } else {
            iDeviceAttestationInfoVerifyListener?.onDeviceAttestationVerified(nodeId, 3, "PAI is not signed by PAA")
        }
    }
}
