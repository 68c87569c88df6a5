/*
 * Encrypts and decrypts strings with Tink AEAD, using an AES-256-GCM keyset that
 * AndroidKeysetManager keeps in shared preferences named from the app package. init registers
 * Tink's configuration. encrypt and decrypt each get the primitive through getAead, which builds
 * the keyset handle again on every call. Ciphertext travels as Base64 text. Non-empty associated
 * data is passed as UTF-8 bytes and must be the same for encryption and decryption.
 */
package com.drabevan.external.utils.sec

import android.content.Context
import android.text.TextUtils
import com.google.crypto.tink.Aead
import com.google.crypto.tink.CleartextKeysetHandle
import com.google.crypto.tink.JsonKeysetReader
import com.google.crypto.tink.JsonKeysetWriter
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.aead.AesGcmKeyManager
import com.google.crypto.tink.config.TinkConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.EncodeUtils
import java.io.File
import java.nio.charset.StandardCharsets

class TinkStrategy : SecStrategy {
    private var aead: Aead? = null
    /**
     * Names the shared preferences file that holds the keyset; TINK_KEYSET_NAME is the key inside
     * that file.
     */
    private val PREF_FILE_NAME = app.packageName + ".pref"
    private val TINK_KEYSET_NAME = app.packageName + ".set"
    private val MASTER_KEY_URI = "android-keystore://" + app.packageName + "_m_key"

    private fun getAead(): Aead? {
        // Returns null only when the manager yields no handle; a failure to build the handle
        // throws instead, and callers catch that.
        val keysetHandle = getOrGenerateNewKeysetHandle(app)

        return keysetHandle?.getPrimitive(Aead::class.java)
    }

    private fun getKeysetHandle(file: File): KeysetHandle {
        // Reads a JSON keyset from the file when the file exists; otherwise it generates an
        // AES-256-GCM keyset and writes it there before returning it.
        if (file.exists()) {
            return CleartextKeysetHandle.read(JsonKeysetReader.withFile(file))
        } else {
            val keysetHandle = KeysetHandle.generateNew(AesGcmKeyManager.aes256GcmTemplate())
            CleartextKeysetHandle.write(keysetHandle, JsonKeysetWriter.withFile(file))
            return keysetHandle
        }
    }

    private fun getOrGenerateNewKeysetHandle(context: Context): KeysetHandle? {
        // The builder loads the keyset stored under TINK_KEYSET_NAME in PREF_FILE_NAME, or
        // generates one from the AES256_GCM template and stores it when none exists, so later
        // calls reuse the same key.
        val keysetHandle =
            AndroidKeysetManager.Builder()
                .withSharedPref(context, TINK_KEYSET_NAME, PREF_FILE_NAME)
                .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                .build().keysetHandle

        return keysetHandle
    }

    override fun decrypt(ciphertext: String, associatedData: String): String? {
        var result: String? = ciphertext
        try {
            val ciphertextBytes = EncodeUtils.base64Decode(ciphertext)

            // Undecodable input or a missing primitive yields null; only exceptions keep the input
            var plaintext: String? = null
            if (null != ciphertextBytes) {
                var decrypt: ByteArray?
                decrypt = if (TextUtils.isEmpty(associatedData)) {
                    getAead()?.decrypt(ciphertextBytes, null)
                } else {
                    getAead()?.decrypt(ciphertextBytes,
                        associatedData.toByteArray(StandardCharsets.UTF_8))
                }
                if (null != decrypt) {
                    plaintext = String(decrypt, StandardCharsets.UTF_8)
                }
            }
            result = plaintext
        } catch (e: Exception) {
            // 异常情况，不处理
            e.printStackTrace()
        }
        return result
    }

    override fun encrypt(plaintext: String, associatedData: String): String? {
        // Empty plaintext returns an empty string and is never encrypted.
        if (TextUtils.isEmpty(plaintext)) {
            return ""
        }
        // Any exception returns null.
        var result: String? = null
        try {
            // The round trip through ByteString yields the same UTF-8 bytes that go into the
            // primitive.
            val protoBuf = ByteString.copyFrom(plaintext.toByteArray(StandardCharsets.UTF_8))
            val bytes = if (TextUtils.isEmpty(associatedData)) {
                getAead()?.encrypt(protoBuf.toByteArray(), null)

            } else {
                getAead()?.encrypt(protoBuf.toByteArray(),
                    associatedData.toByteArray(StandardCharsets.UTF_8))
            }
            // Each Tink AES-GCM ciphertext carries a fresh random nonce, so encrypting the same
            // text twice gives different Base64 strings that both decrypt to it.
            result = EncodeUtils.base64Encode2String(bytes)
        } catch (e: Exception) {
            // 异常情况，不处理
            e.printStackTrace()
        }
        return result
    }

    override fun init(context: Context) {
        //初始化
        runCatching {
            // A registration failure is only printed. It surfaces later as exceptions inside
            // encrypt or decrypt, which those methods catch.
            TinkConfig.register()
        }.onFailure {
            it.printStackTrace()
        }

    }
}
