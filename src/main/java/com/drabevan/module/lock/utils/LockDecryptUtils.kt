/*
 * Wraps libsodium for the lock camera: crypto_box key pairs, a precomputed shared key, random
 * nonces, and Salsa20 XOR streams that decrypt video and audio frames and encrypt outgoing AAC
 * audio. Nonces travel as hex strings, converted by the last two helpers. Each transform returns
 * its input data unchanged when the shared key is null or empty.
 */
package com.drabevan.module.lock.utils

import android.util.Log
import com.drabevan.module.lock.entity.LockCameraFrameEntity
import com.drabevan.module.lock.entity.LockCameraVideoFrameHeader
import org.libsodium.jni.NaCl
import org.libsodium.jni.Sodium
import org.libsodium.jni.encoders.Encoder

object LockDecryptUtils {

    const val TAG = "DQ1DecryptUtils"

    /**
     * Loads the native sodium library on first access to this object, before any Sodium call below
     * runs.
     */
    init {
        NaCl.sodium()
    }
    /******************************加密算法部分****************************** */

    // 获取密钥对
    fun getKeyPair(publicKey: ByteArray, privateKey: ByteArray) {
        try {
            // Fills the caller's arrays in place, so they must already be sized for crypto_box
            // keys.
            Sodium.crypto_box_keypair(publicKey, privateKey)
        } catch (e: UnsatisfiedLinkError) {
            System.exit(0)
        }
    }

    // 获取共享密钥
    fun getShareKey(remotePublicKey: ByteArray, myPrivateKey: ByteArray): ByteArray {
        val shared_key = ByteArray(32)
        try {
            // The 32-byte result, made from the peer's public key and our private key, is used
            // directly as the Salsa20 key below.
            Sodium.crypto_box_beforenm(shared_key, remotePublicKey, myPrivateKey)
        } catch (e: UnsatisfiedLinkError) {
            System.exit(0)
        }
        return shared_key
    }

    // 获取加密随机数
    fun getEncryptNonce(): ByteArray {
        val nonceLength = Sodium.crypto_box_noncebytes()
        val nonce = ByteArray(nonceLength)
        Sodium.randombytes_buf(nonce, nonceLength)
        return nonce
    }


    /*******************数据加解密算法部分************************** */

    fun decryptVideo(frameEntity: LockCameraFrameEntity, shared_key: ByteArray?): ByteArray? {
        if (shared_key == null || shared_key.size == 0) {
            return frameEntity.data
        }
        // The cast throws for a non-video header and a null nonce throws here; a missing nalu list
        // returns the data as-is.
        val header = frameEntity.header as LockCameraVideoFrameHeader
        val nonce = stringToByte(header.nonce!!)
        val byteArray = frameEntity.data
        val naluList = header.nalu ?: return frameEntity.data
        for (nalu in naluList) {
            if (nalu == null) {
                Log.e(TAG, "nalu 出错，解析失败")
                return null
            }

            val pos = nalu.pos ?: 0
            val size = nalu.size ?: 0
            // Only 16-byte slices are decrypted, from 32 bytes into each nalu and every 160 bytes
            // after, stopping before the last 16. For size 400 that is i = 32, 192, 352; a nalu
            // under 49 bytes has none.
            for (i in 32 until size - 16 step 160) {
                val decrypt = ByteArray(16)
                val origin = ByteArray(16)
                val offset = i.toLong() + pos
                // An out-of-range slice returns null, though slices before it were already
                // rewritten.
                if (offset < 0 || offset + origin.size > byteArray.size) {
                    Log.e(TAG, "nalu 出错，解析失败")
                    return null
                }
                System.arraycopy(byteArray, i + pos, origin, 0, origin.size)
                try {
                    // Each slice gets its own call, so every slice uses the keystream from its
                    // start.
                    Sodium.crypto_stream_salsa20_xor(decrypt, origin, decrypt.size, nonce, shared_key)
                } catch (e: UnsatisfiedLinkError) {
                    System.exit(0)
                }
                System.arraycopy(decrypt, 0, byteArray, i + pos, decrypt.size)
            }
        }

        return byteArray
    }

    fun decryptAudio(frameEntity: LockCameraFrameEntity, shared_key: ByteArray?): ByteArray? {
        if (shared_key == null || shared_key.size == 0) {
            return frameEntity.data
        }
        val byteArray = frameEntity.data
        val nonce = stringToByte(frameEntity.header.nonce!!)
        // The whole payload is XORed in one call into a new array.
        val decrypt = ByteArray(byteArray.size)

        try {
            Sodium.crypto_stream_salsa20_xor(decrypt, byteArray, decrypt.size, nonce, shared_key)
        } catch (e: UnsatisfiedLinkError) {
            System.exit(0)
        }

        return decrypt
    }


    // 加密AAC数据
    fun encryptAACData(sharedKey: ByteArray?, nonce: ByteArray, audioData: ByteArray): ByteArray {
        if (sharedKey == null || sharedKey.size == 0) {
            return audioData
        }

        val byteArray = ByteArray(audioData.size)
        // Salsa20 XOR is symmetric, so decryptAudio recovers this output with the same nonce and
        // key.
        Sodium.crypto_stream_salsa20_xor(byteArray, audioData, audioData.size, nonce, sharedKey)

        return byteArray
    }


    fun stringToByte(key: String): ByteArray {
        return Encoder.HEX.decode(key)
    }

    fun byteToString(key: ByteArray): String {
        return Encoder.HEX.encode(key)
    }
}
