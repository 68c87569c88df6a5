/*
 * Exposes a React Native module that keeps a small key-value store as "key:value" lines in one
 * file under the app's files directory, plus file and hex-string cipher helpers. Every store call
 * gets a content URI from getFileUri, reads all lines, then filters or appends and rewrites the
 * whole file. The four file cipher methods read the whole source file into memory and derive a key
 * from the given key and ArnBridge's currentDid through MD5Utils. They write the result to the
 * target path and resolve with that path. The AES methods take and return hex strings;
 * safeHexDecode normalises CCM input and sendData trims CCM decrypt output.
 */
package com.drabevan.arn.pkgs.ahcore

import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.core.content.FileProvider
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.utils.RnByteUtil
import com.drabevan.arn.utils.encryption.aqara.AqEdUtils
import com.drabevan.external.utils.MD5Utils
import com.drabevan.lumidevsdk.LumiDevSDK
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.Cipher
import kotlin.text.Charsets
import org.bouncycastle.util.encoders.Hex

@ReactModule(name = EncryptModule.MODULE_NAME)
class EncryptModule(var reactContext: ReactApplicationContext) :
    BaseJavaModule() {

    companion object {
        /**
         * The annotation and getName both use this one string, so JavaScript finds the module
         * under exactly this name.
         */
        const val MODULE_NAME = "EncryptModule"
    }

    /**
     * This method and removeListeners have empty bodies, so calls from JavaScript are accepted and
     * do nothing.
     */
    @ReactMethod
    fun addListener(moduleName: String?) {

    }

    @ReactMethod
    fun removeListeners(id: Int) {

    }

    override fun getName(): String {
        return MODULE_NAME
    }

    /**
     * Resolves the value part of the last line that starts with "key:", and resolves "" when no
     * line matches: data stays "", split returns one element, and that "" is resolved. The colon
     * in the prefix keeps key "a" from matching a line "ab:1".
     */
    @ReactMethod
    fun queryKeyChainKeyValue(key: String, promise: Promise) {
        try {
            val fileUri =  getFileUri()
            if (fileUri == null) {
                promise.resolve("")
            } else {
                val input = reactContext.contentResolver.openInputStream(fileUri)
                val bufferInput = BufferedInputStream(input)
                val inputStreamReader = InputStreamReader(bufferInput, Charset.defaultCharset())
                val bufferedReader = BufferedReader(inputStreamReader, DEFAULT_BUFFER_SIZE)
                var data = ""
                // the last line for the key wins
                bufferedReader.readLines().forEach {
                    if (it.startsWith("$key:")) {
                        data = it
                    }
                }

                // Only the text between the first and second colon is returned, so a line "a:x:y"
                // resolves "x".
                val components = data.split(':')
                if (components.size > 1) {
                    promise.resolve(components[1])
                } else {
                    promise.resolve(data)
                }

                bufferedReader.close()
                bufferInput.close()
                input?.close()
            }
        } catch (e: Throwable) {
            Log.d("EncrptModule", "error = ${e}")
            promise.reject(e)
        }
    }

    /**
     * Any existing lines for key are replaced by one "key:value" line. An empty value is swapped
     * for a generated UUID in insertKeyValue.
     */
    @ReactMethod
    fun addKeyChainKeyValue(key: String, value: String, promise: Promise) {
        insertKeyValue(key, value, promise)
    }

    /**
     * Stores a fresh 32-character uppercase hex UUID under key, replacing earlier lines for it.
     * The promise resolves "" and not the new value, so JavaScript reads the value back with
     * queryKeyChainKeyValue.
     */
    @ReactMethod
    fun addKeyChainUUID(key: String, promise: Promise) {
        insertKeyValue(key, promise = promise)
    }

    /**
     * Removes every line starting with "key:" and writes the remaining lines back, each followed
     * by "\r". readLines splits on "\r" as well as "\n", so those lines read back separately.
     * Resolves "" whether or not a line was removed.
     */
    @ReactMethod
    fun deleteKeyChainKeyValue(key: String, promise: Promise) {
        try {
            val fileUri = getFileUri()
            if (fileUri == null) {
                promise.resolve("")
            } else {
                val input = reactContext.contentResolver.openInputStream(fileUri)
                val bufferInput = BufferedInputStream(input)
                val inputStreamReader = InputStreamReader(bufferInput, Charset.defaultCharset())
                val bufferedReader = BufferedReader(inputStreamReader, DEFAULT_BUFFER_SIZE)
                val lists = bufferedReader.readLines().toMutableList()
                // The loop runs over a copy because removing from the list being iterated would
                // throw ConcurrentModificationException.
                val tempList = lists.toMutableList()
                tempList.forEach {
                    if (it.startsWith("$key:")) {
                        lists.remove(it)
                    }
                }
                var data = ""
                lists.forEach {
                    data += it + "\r"
                }

                val output = reactContext.contentResolver.openOutputStream(fileUri)
                output?.write(data.toByteArray())

                bufferedReader.close()
                bufferInput.close()
                input?.close()
                output?.close()

                promise.resolve("")
            }
        } catch (e: Throwable) {
            Log.d("EncrptModule", "error = ${e}")
            promise.reject(e)
        }
    }

    /**
     * Key derivation example: with key "k" and currentDid "D1", MD5Utils.getMD5 gets "k+D1", and
     * its uppercased result is turned into bytes by hexStringToBytes. Both are passed to
     * AqEdUtils.aqEncrypt with the full file contents.
     */
    @ReactMethod
    fun encryptAqEd(key: String, fromPath: String, toPath: String, promise: Promise) {
        var fromInputStream: FileInputStream? = null
        var toInputStream: FileOutputStream? = null
        try {

            val secretKeyOrigin = key + "+" + ArnBridge.instance.currentDid
            val secretKeyMd5 = MD5Utils.getMD5(secretKeyOrigin).uppercase()

            // Missing parent directories are created before the stream opens. FileOutputStream
            // creates the file itself but fails when its directory does not exist.
            val file = File(toPath)
            if (file.parentFile?.exists() == false) {
                file.parentFile?.mkdirs()
            }
            file.createNewFile()
            fromInputStream = FileInputStream(fromPath)
            toInputStream = FileOutputStream(toPath)
            // The whole file is gathered into a boxed byte list 1024 bytes at a time. subList(0,
            // length) keeps only the bytes from the current read, since the last read usually
            // fills the buffer only partly.
            val totalBytes = mutableListOf<Byte>()
            val bytes = ByteArray(1024)
            var length: Int
            while (fromInputStream.read(bytes).also { length = it } != -1) {
                totalBytes.addAll(bytes.asList().subList(0, length))
            }
            val reslut = AqEdUtils.aqEncrypt(totalBytes.toByteArray(), RnByteUtil.hexStringToBytes(secretKeyMd5))
            toInputStream.write(reslut)

            // The streams are closed here and again in finally. A second close on these file
            // streams has no effect.
            fromInputStream.close()
            toInputStream.close()

            promise.resolve(toPath)

        } catch (e: Throwable) {
            e.printStackTrace()
            promise.reject(e)
        } finally {
            fromInputStream?.close()
            toInputStream?.close()
        }
    }

    /**
     * Mirrors encryptAqEd with aqDecrypt. The same key string and the same currentDid must be in
     * effect as when the file was encrypted, or a different key is derived.
     */
    @ReactMethod
    fun decryptAqEd(key: String, fromPath: String, toPath: String, promise: Promise) {
        var fromInputStream: FileInputStream? = null
        var toInputStream: FileOutputStream? = null
        try {

            val secretKeyOrigin = key + "+" + ArnBridge.instance.currentDid
            val secretKeyMd5 = MD5Utils.getMD5(secretKeyOrigin).uppercase()

            val file = File(toPath)
            if (file.parentFile?.exists() == false) {
                file.parentFile?.mkdirs()
            }
            file.createNewFile()
            fromInputStream = FileInputStream(fromPath)
            toInputStream = FileOutputStream(toPath)
            val totalBytes = mutableListOf<Byte>()
            val bytes = ByteArray(1024)
            var length: Int
            while (fromInputStream.read(bytes).also { length = it } != -1) {
                totalBytes.addAll(bytes.asList().subList(0, length))
            }

            val reslut = AqEdUtils.aqDecrypt(totalBytes.toByteArray(), RnByteUtil.hexStringToBytes(secretKeyMd5))
            toInputStream.write(reslut)

            fromInputStream.close()
            toInputStream.close()

            promise.resolve(toPath)

        } catch (e: Throwable) {
            promise.reject(e)
        } finally {
            fromInputStream?.close()
            toInputStream?.close()
        }
    }

    /**
     * Unlike encryptAqEd, the file bytes are hex-encoded, and the MD5 string itself (not its
     * bytes) goes with that hex text to LumiDevSDK.aesEncryptedContent.
     */
    @ReactMethod
    fun encryptAqEd2(key: String, fromPath: String, toPath: String, promise: Promise) {
        var fromInputStream: FileInputStream? = null
        var toInputStream: FileOutputStream? = null
        try {

            val secretKeyOrigin = key + "+" + ArnBridge.instance.currentDid
            val secretKeyMd5 = MD5Utils.getMD5(secretKeyOrigin).uppercase()

            val file = File(toPath)
            if (file.parentFile?.exists() == false) {
                file.parentFile?.mkdirs()
            }
            file.createNewFile()
            fromInputStream = FileInputStream(fromPath)
            toInputStream = FileOutputStream(toPath)
            val totalBytes = mutableListOf<Byte>()
            val bytes = ByteArray(1024)
            var length: Int
            while (fromInputStream.read(bytes).also { length = it } != -1) {
                totalBytes.addAll(bytes.asList().subList(0, length))
            }

            val byteArr = totalBytes.toByteArray()
            val hexStr = AqEdUtils.byteArrayToHexString(byteArr)

            val res = LumiDevSDK.aesEncryptedContent(secretKeyMd5, hexStr)
            // toByteArray defaults to UTF-8, so the output file holds the returned text.
            // decryptAqEd2 reads it back with the same charset.
            val reslut = res.toByteArray()
            toInputStream.write(reslut)

            fromInputStream.close()
            toInputStream.close()

            promise.resolve(toPath)

        } catch (e: Throwable) {
            e.printStackTrace()
            promise.reject(e)
        } finally {
            fromInputStream?.close()
            toInputStream?.close()
        }
    }


    /**
     * Reverses encryptAqEd2: the file is read as UTF-8 text, LumiDevSDK.aesDecryptedContent turns
     * it back into hex, and AqEdUtils converts that hex to the bytes that are written.
     */
    @ReactMethod
    fun decryptAqEd2(key: String, fromPath: String, toPath: String, promise: Promise) {
        var fromInputStream: FileInputStream? = null
        var toInputStream: FileOutputStream? = null
        try {

            val secretKeyOrigin = key + "+" + ArnBridge.instance.currentDid
            val secretKeyMd5 = MD5Utils.getMD5(secretKeyOrigin).uppercase()

            val file = File(toPath)
            if (file.parentFile?.exists() == false) {
                file.parentFile?.mkdirs()
            }
            file.createNewFile()
            fromInputStream = FileInputStream(fromPath)
            toInputStream = FileOutputStream(toPath)
            val totalBytes = mutableListOf<Byte>()
            val bytes = ByteArray(1024)
            var length: Int
            while (fromInputStream.read(bytes).also { length = it } != -1) {
                totalBytes.addAll(bytes.asList().subList(0, length))
            }

            val byteArr = totalBytes.toByteArray()
            val hexStr = String(byteArr, Charsets.UTF_8)

            val res = LumiDevSDK.aesDecryptedContent(secretKeyMd5, hexStr)

            // A null result throws NullPointerException here, which rejects the promise. By then
            // the target file already exists and nothing has been written to it.
            val reslut = AqEdUtils.hexStringToByteArray(res!!)
            toInputStream.write(reslut)

            fromInputStream.close()
            toInputStream.close()

            promise.resolve(toPath)

        } catch (e: Throwable) {
            promise.reject(e)
        } finally {
            fromInputStream?.close()
            toInputStream?.close()
        }
    }

    /**
     * All arguments are hex strings; this method and encryptAESCCM differ only in the Cipher mode
     * they pass down.
     */
    @ReactMethod
    fun decryptAESCCM(
        hexKey: String?,
        hexIV: String?,
        hexAD: String?,
        hexInput: String?,
        promise: Promise
    ) {
        encryptOrDecrypt(hexKey, hexIV, hexAD, hexInput, promise, Cipher.DECRYPT_MODE)

    }

    @ReactMethod
    fun encryptAESCCM(
        hexKey: String?,
        hexIV: String?,
        hexAD: String?,
        hexInput: String?,
        promise: Promise
    ) {
        encryptOrDecrypt(hexKey, hexIV, hexAD, hexInput, promise, Cipher.ENCRYPT_MODE)
    }

    /**
     * Rejects with code "-1" when key or input is empty. An empty IV is passed down as null, and
     * an empty AD selects the AqEdUtils overload without associated data.
     */
    private fun encryptOrDecrypt(
        hexKey: String?,
        hexIV: String?,
        hexAD: String?,
        hexInput: String?,
        promise: Promise,
        mode: Int
    ) {
        if (TextUtils.isEmpty(hexKey) || TextUtils.isEmpty(hexInput)) {
            promise.reject("-1", "secretKey or  unEncryptData is empty!! ")
            return
        }
        // The IV goes through safeHexDecode like the other fields, so "0x0a0b" and "0a 0b" both
        // give the bytes 0A 0B.
        val iV: ByteArray? = if (TextUtils.isEmpty(hexIV)) null else safeHexDecode(hexIV)
        // The two public callers pass only ENCRYPT_MODE or DECRYPT_MODE.
        when (mode) {
            Cipher.ENCRYPT_MODE -> {
                if (TextUtils.isEmpty(hexAD)) {
                    promise.resolve(
                        Hex.toHexString(
                            AqEdUtils.encryptAESCCM(
                                safeHexDecode(hexKey),
                                iV,
                                safeHexDecode(hexInput)
                            )
                        )
                    )
                } else {
                    promise.resolve(
                        Hex.toHexString(
                            AqEdUtils.encryptAESCCM(
                                safeHexDecode(hexKey),
                                iV,
                                safeHexDecode(hexAD),
                                safeHexDecode(hexInput)
                            )
                        )
                    )
                }
            }

            // Decrypt output goes through sendData, which drops the final 4 bytes. Encrypt output
            // above is returned as full hex.
            Cipher.DECRYPT_MODE -> {
                if (TextUtils.isEmpty(hexAD)) {
                    sendData(
                        promise, AqEdUtils.decryptAESCCM(
                            safeHexDecode(hexKey),
                            iV,
                            safeHexDecode(hexInput)
                        )
                    )
                } else {
                    sendData(
                        promise,
                        AqEdUtils.decryptAESCCM(
                            safeHexDecode(hexKey), iV, safeHexDecode(hexAD),
                            safeHexDecode(hexInput)
                        )
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Key and data are both hex, converted with RnByteUtil.hexStringToBytes. The decrypted bytes
     * are returned as lowercase hex through Hex.toHexString.
     */
    @ReactMethod
    fun decryptAES256CBC(key: String, data: String, promise: Promise) {
        try {
            val dataBytes = RnByteUtil.hexStringToBytes(data)
            val keyBytes = RnByteUtil.hexStringToBytes(key)
            val result = Hex.toHexString(AqEdUtils.decryptCbcWithSha1(dataBytes, keyBytes))
            promise.resolve(result)
        } catch (e: Throwable) {
            promise.reject(e)
        }
    }

    /**
     * The data is right-padded with '0' digits to a multiple of 32 hex digits (16 bytes) before
     * encrypting. Example: 40 digits give padLength (32 - 8) % 32 = 24, so 64 digits are
     * encrypted. The outer % 32 makes padLength 0 for input that is already aligned, such as 32
     * digits.
     */
    @ReactMethod
    fun encryptAES256CBC(key: String, data: String, promise: Promise) {
        try {
            var buffer = data
            val padLength = (32 - (data.length % 32)) % 32
            for (i in 0 until padLength) {
                buffer += "0"
            }
            val dataBytes = RnByteUtil.hexStringToBytes(buffer)
            val keyBytes = RnByteUtil.hexStringToBytes(key)
            val result = Hex.toHexString(AqEdUtils.encryptCbcWithSha1(dataBytes, keyBytes))
            // The hex result is cut to the padded input length, 64 digits in the example above.
            // Any output the cipher returns beyond that length is dropped.
            val padEnd = data.length + padLength
            buffer = result.substring(0, padEnd)
            promise.resolve(buffer)
        } catch (e: Throwable) {
            promise.reject(e)
        }
    }

    /**
     * Resolves length*2 random hex characters. Each nextInt(Int.MAX_VALUE) is non-negative and
     * toHexString drops leading zeros, so every pass appends 1 to 8 digits. The range 0..length*2
     * runs length*2+1 times, so there are always enough characters for the substring. Example:
     * length 4 runs 9 passes, gives at least 9 digits, and keeps the first 8. Length 0 runs once
     * and resolves "".
     */
    @ReactMethod
    fun generateByteRandomString(length: Int, promise: Promise) {
        val rnd = SecureRandom()
        val hex = StringBuilder()

        // 每个循环直接追加整数的十六进制表示
        for (i in 0..length * 2) {
            hex.append(Integer.toHexString(rnd.nextInt(Int.MAX_VALUE)))
        }
        val randomString = hex.substring(0, length * 2).toString()
        promise.resolve(randomString)
    }

    /**
     * Creates an empty store file under filesDir if none exists, then asks FileProvider for a
     * content URI with authority packageName + ".fileprovider". That authority must be declared
     * with a path covering filesDir, or getUriForFile throws and the calling method rejects. Each
     * path here either returns a URI or throws.
     */
    private fun getFileUri(): Uri? {
        val appUtilsPath = reactContext.filesDir.absolutePath + File.separator
        val targetFilePath = "encypt.txt"
        val targetOriginFilePath = "${appUtilsPath}$targetFilePath"
        val file = File(targetOriginFilePath)
        if (!file.exists()) {
            file.createNewFile()
        }
        val fileUri: Uri = FileProvider.getUriForFile(
            reactContext,
            reactContext.packageName + ".fileprovider",
            File(targetOriginFilePath)
        )
        return fileUri
    }

    /**
     * The UUID has its dashes removed and is uppercased, giving 32 hex characters. It is used only
     * when value is empty. Example: key "id" with value "" appends "id:" followed by those 32
     * characters and "\r".
     */
    private fun insertKeyValue(key: String, value: String = "", promise: Promise) {
        try {
            val fileUri = getFileUri()
            if (fileUri == null) {
                val newValue: String = UUID.randomUUID().toString().replace("-", "").uppercase()
                insertSingleKeyValue(key, "$key:$newValue\r", promise)
            } else {
                val newValue: String = UUID.randomUUID().toString().replace("-", "").uppercase()
                insertSingleKeyValue(key, if (value.isEmpty()) "$key:$newValue\r" else "$key:$value\r", promise)
            }
        } catch (e: Throwable) {
            Log.d("EncrptModule", "error = ${e}")
            promise.reject(e)
        }
    }

    /**
     * Copies every line that does not start with "key:"; return@forEach skips only the current
     * line, like continue. keyValue is then appended last and the file rewritten, so the key ends
     * up with exactly one line, at the end. Example: "a:1", "b:2" with keyValue "a:9\r" becomes
     * "b:2\ra:9\r".
     */
    private fun insertSingleKeyValue(key: String, keyValue: String, promise: Promise) {
        try {
            val fileUri = getFileUri()
            if (fileUri == null) {
                promise.resolve("")
            } else {
                val input = reactContext.contentResolver.openInputStream(fileUri)
                val bufferInput = BufferedInputStream(input)
                val inputStreamReader = InputStreamReader(bufferInput, Charset.defaultCharset())
                val bufferedReader = BufferedReader(inputStreamReader, DEFAULT_BUFFER_SIZE)
                val lists = bufferedReader.readLines().toMutableList()
                val tempList = lists.toMutableList()
                var data = ""
                tempList.forEach {
                    if (it.startsWith("$key:")) {
                        return@forEach
                    } else {
                        data += it + "\r"
                    }
                }
                data += keyValue

                val output = reactContext.contentResolver.openOutputStream(fileUri)

                output?.write(data.toByteArray())

                bufferedReader.close()
                bufferInput.close()
                input?.close()
                output?.close()

                promise.resolve("")
            }

        } catch (e: Throwable) {
            promise.reject(e)
        }
    }

    /**
     * Null gives an empty array. Whitespace and an optional 0x prefix are removed, and odd-length
     * input gets a leading '0', so "abc" decodes as 0A BC. Non-hex characters make Hex.decode
     * throw; that is logged, and the cipher gets zero bytes in place of an exception.
     */
    private fun safeHexDecode(hex: String?): ByteArray {
        if (hex == null) return ByteArray(0)
        val cleanHex = hex.trim()
            .replace(Regex("\\s+"), "")
            .let { if (it.startsWith("0x", ignoreCase = true)) it.substring(2) else it }
        val fixedHex = if (cleanHex.length % 2 != 0) {
            Log.w("EncryptModule", "safeHexDecode: odd length hex, prepended '0'. newLength=${cleanHex.length + 1}")
            "0$cleanHex"
        } else {
            cleanHex
        }
        return try {
            Hex.decode(fixedHex)
        } catch (e: Exception) {
            e.printStackTrace()
            ByteArray(0)
        }
    }

    /**
     * Null resolves "". An array longer than 4 bytes loses its last 4 bytes before hex encoding,
     * so 20 bytes become 16 bytes and 32 hex digits. Arrays of 4 bytes or fewer are returned
     * whole.
     */
    private fun sendData(promise: Promise, data: ByteArray?) {
        if (data == null) {
            promise.resolve("")
            Log.e(EncryptModule::class.java.simpleName, "data is Empty!")
            return
        } else {
            if (data.size > 4) {
                val copyOf = data.copyOf(data.size - 4)
                promise.resolve(Hex.toHexString(copyOf))
            } else {
                promise.resolve(Hex.toHexString(data))
            }
            return
        }
    }

}
