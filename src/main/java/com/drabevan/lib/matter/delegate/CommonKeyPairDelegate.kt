package com.drabevan.lib.matter.delegate

import chip.devicecontroller.KeypairDelegate
import com.drabevan.lib.matter.constant.MatterConstants
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature

/**
 * The controller's operational key: the key pair its own operational certificate was made for.
 */
class CommonKeyPairDelegate(private val publicKey: PublicKey, private val privateKey: PrivateKey) : KeypairDelegate {

    override fun getPublicKey(): ByteArray = publicKey.encoded

    override fun ecdsaSignMessage(message: ByteArray): ByteArray =
        Signature.getInstance(MatterConstants.SIGNING_METHOD_ECDSA).run {
            initSign(privateKey)
            update(message)
            sign()
        }
}
