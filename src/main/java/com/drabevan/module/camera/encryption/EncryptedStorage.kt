/*
 * Keeps strings in a preferences file, encrypted with AESCodec under one master key and
 * Base64-encoded, behind a double-checked singleton. getMasterKey finds that key on each encrypt
 * or decrypt call, in three steps. First it unwraps the key with a Tink Aead whose keyset is
 * protected by the Android Keystore. Failing that, it migrates a legacy hex key, and failing that
 * it generates a new key. Sets are joined into one comma-separated string. The ByUserAndPosition
 * methods use keys of the form userId_positionId_suffix, so all entries for one user and position
 * can be removed by prefix.
 */
package com.drabevan.module.camera.encryption

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.didiglobal.booster.instrument.ShadowMMKV
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.LumiCoreManager
import com.drabevan.module.camera.utils.AESCodec
import java.security.GeneralSecurityException

/**
 * 基于 Google Tink 的安全存储类
 * 提供线程安全的加密存储功能，支持动态密钥和用户隔离
 */
class EncryptedStorage private constructor() {

  companion object {
    private const val PREFS_NAME = "camera_encrypted_storage"
    /**
     * MASTER_KEY_ALIAS has three uses: the Android Keystore alias in the master key URI, the pref
     * key of the legacy hex master key, and the associated data bound into the wrapped key, so
     * unwrapping needs the same bytes.
     */
    private const val MASTER_KEY_ALIAS = "camera_master_key"
    /**
     * Pref key holding the Base64 of the master key after Tink wraps it.
     */
    private const val TINK_KEYSET_NAME = "camera_master_key_tink"
    /** The Tink keyset itself: a pref of its own, apart from the wrapped master key (TINK_KEYSET_NAME). */
    private const val TINK_KEYSET_PREF = "camera_tink_keyset"

    @Volatile
    private var instance: EncryptedStorage? = null

    /**
     * 获取单例实例，线程安全
     */
    fun getInstance(): EncryptedStorage {
      // The check repeated inside synchronized stops two threads that both saw null from each
      // building an instance.
      return instance ?: synchronized(this) {
        instance ?: EncryptedStorage().also { instance = it }
      }
    }

    /**
     * Registers Tink's AEAD key types before masterKeyAead can be built; if this fails the error
     * is only printed, and building the Aead later fails and yields null.
     */
    init {
      try {
        AeadConfig.register()
      } catch (e: GeneralSecurityException) {
        e.printStackTrace()
      }
    }
  }

  /**
   * 惰性初始化 Tink Aead 原语
   */
  private val masterKeyAead: Aead? by lazy {
    // Built once on first use; the manager reads the keyset from the PREFS_NAME file or creates it
    // there. On any exception this is null: getMasterKeyFromTink then returns null and
    // saveMasterKeyWithTink returns false, so keys stay in legacy hex form.
    try {
      AndroidKeysetManager.Builder()
        .withSharedPref(getContext(), TINK_KEYSET_PREF, PREFS_NAME)
        .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
        .withMasterKeyUri("android-keystore://$MASTER_KEY_ALIAS")
        .build().keysetHandle.getPrimitive(Aead::class.java)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  /**
   * 获取上下文
   */
  private fun getContext(): Context {
    return LumiConfigWrapper.getApp()
  }

  /**
   * 获取SharedPreferences实例
   */
  private fun getPrefs(): SharedPreferences {
    // Data entries, the wrapped master key and the legacy hex key all live in this one file.
    return ShadowMMKV.getSharedPreferences(getContext(), PREFS_NAME, Context.MODE_PRIVATE)
  }

  // 将十六进制字符串转换为字节数组
  private fun hexStringToByteArray(hex: String): ByteArray {
    return hex.toByteArrayFromHex()
  }

  // 每两个十六进制字符组成一个字节
  private fun String.toByteArrayFromHex(): ByteArray {
    val len = length
    val data = ByteArray(len / 2)
    for (i in 0 until len step 2) {
      // Two hex digits make one byte, high digit first: "a5" gives (10 shl 4) + 5 = 165, which
      // toByte stores as -91.
      data[i / 2] = ((Character.digit(this[i], 16) shl 4) + Character.digit(this[i + 1], 16)).toByte()
    }
    return data
  }

  // 保存主密钥到Tink存储
  private fun saveMasterKeyWithTink(masterKey: ByteArray): Boolean {
    return masterKeyAead?.let {
      try {
        val encryptedKey = it.encrypt(masterKey, MASTER_KEY_ALIAS.toByteArray(Charsets.UTF_8))
        // The wrapped key is written and the legacy key removed in one edit, so the plain hex copy
        // disappears as soon as a wrapped copy exists.
        getPrefs().edit()
          .putString(TINK_KEYSET_NAME, Base64.encodeToString(encryptedKey, Base64.DEFAULT))
          .remove(MASTER_KEY_ALIAS)  //删除原AES密钥
          .apply()
        true
      } catch (e: Exception) {
        e.printStackTrace()
        false
      }
    } ?: false
  }

  // 从Tink存储获取主密钥
  private fun getMasterKeyFromTink(): ByteArray? {
    // Null when there is no Aead, no stored wrapped key, or a failed unwrap; getMasterKey then
    // falls through to its legacy and generate steps.
    return masterKeyAead?.let {
      getPrefs().getString(TINK_KEYSET_NAME, null)?.let { base64Encrypted ->
        try {
          val encryptedKey = Base64.decode(base64Encrypted, Base64.DEFAULT)
          it.decrypt(encryptedKey, MASTER_KEY_ALIAS.toByteArray(Charsets.UTF_8))
        } catch (e: Exception) {
          e.printStackTrace()
          null
        }
      }
    }
  }

  /**
   *  获取或生成主密钥
   * 从安全存储中获取主密钥，如果不存在则生成新的主密钥并保存
   * 采用分层密钥管理：使用固定主密钥加密动态密钥
   */
  @Throws(Exception::class)
  private fun getMasterKey(): ByteArray {
    // 1. 尝试通过Tink获取主密钥
    getMasterKeyFromTink()?.let {
      //删除原AES密钥
      if (getPrefs().contains(MASTER_KEY_ALIAS)) {
        // A readable wrapped copy exists, so a leftover hex key is no longer needed.
        getPrefs().edit()
          .remove(MASTER_KEY_ALIAS)
          .apply()
      }
      return it
    }

    // 2. 从旧版本存储迁移
    getPrefs().getString(MASTER_KEY_ALIAS, null)?.let {
      // The result of wrapping is ignored: if it fails, the hex entry stays and this step runs
      // again on the next call.
      val oldMasterKey = hexStringToByteArray(it)
      saveMasterKeyWithTink(oldMasterKey)  // 自动删除原AES密钥
      return oldMasterKey
    }

    // 3. 生成新主密钥
    val newKeyHex = AESCodec.generateHexKey()
    val newMasterKey = hexStringToByteArray(newKeyHex)
    // Without Tink the new key is kept as a legacy hex key, which step 2 reads and wraps once Tink works.
    if (!saveMasterKeyWithTink(newMasterKey)) {  // 直接保存为新密钥
      getPrefs().edit().putString(MASTER_KEY_ALIAS, newKeyHex).apply()
    }
    return newMasterKey
  }

  /**
   * 安全加密数据
   */
  private fun encrypt(data: String): String {
    // Exceptions from key lookup or AESCodec propagate, and putEncryptedString turns them into a
    // skipped write.
    val masterKey = getMasterKey()
    val encrypted = AESCodec.encrypt(data.toByteArray(Charsets.UTF_8), masterKey)
    return Base64.encodeToString(encrypted, Base64.DEFAULT)
  }

  /**
   * 安全解密数据
   */
  private fun decrypt(encryptedData: String): String {
    return try {
      val masterKey = getMasterKey()
      val encrypted = Base64.decode(encryptedData, Base64.DEFAULT)
      val decrypted = AESCodec.decrypt(encrypted, masterKey)
      // The !! turns a null from AESCodec.decrypt into an exception, so it is handled by the same
      // catch.
      String(decrypted!!, Charsets.UTF_8)
    } catch (e: Exception) {
      e.printStackTrace()
      // The caller receives the stored Base64 text in place of the plain value.
      encryptedData // 解密失败时返回原始数据
    }
  }

  /**
   * 获取当前用户ID，如果未登录返回默认值
   */
  private fun getCurrentUserId(): String {
    return try {
      val userInfo = LumiCoreManager.getInstance().lumiCoreSDKConfig?.userInfo
      // Without user info, or on any exception, every key uses the one "default_user" namespace.
      userInfo?.getUserId() ?: "default_user"
    } catch (e: Exception) {
      "default_user"
    }
  }

  /**
   * 生成存储键名，包含用户ID和位置ID
   */
  private fun generateStorageKey(positionId: String, keySuffix: String): String {
    val userId = getCurrentUserId()
    // For example, user "42", position "p1" and suffix "token" give "42_p1_token".
    return "${userId}_${positionId}_$keySuffix"
  }

  /**
   * 安全存储字符串
   */
  fun putEncryptedString(key: String, value: String) {
    val encryptedValue = try {
      encrypt(value)
    } catch (e: Exception) {
      e.printStackTrace()
      // Returns from the whole function, so nothing is written and any earlier value under the key
      // stays.
      return // 加密失败时不写入
    }
    getPrefs().edit().putString(key, encryptedValue).apply()
  }

  /**
   * 安全获取字符串
   */
  fun getEncryptedString(key: String): String? {
    // A missing key returns null without resolving the master key.
    val encryptedValue = getPrefs().getString(key, null) ?: return null
    return decrypt(encryptedValue)
  }

  /**
   * 安全存储字符串Set
   */
  fun putEncryptedStringSet(key: String, value: Set<String>) {
    // {"a","b"} is stored as "a,b" and read back by splitting on commas; order is not guaranteed.
    val stringValue = value.joinToString(",")
    putEncryptedString(key, stringValue)
  }

  /**
   * 安全获取字符串Set
   */
  fun getEncryptedStringSet(key: String): Set<String>? {
    val stringValue = getEncryptedString(key) ?: return null
    return stringValue.split(",").toSet()
  }

  /**
   * 清除指定的加密数据
   */
  fun removeEncryptedString(key: String) {
    getPrefs().edit().remove(key).apply()
  }

  /**
   * 清除所有加密数据
   */
  fun clearAllEncryptedData() {
    // This also removes the wrapped and legacy master keys, so the next encrypt generates a new
    // master key.
    getPrefs().edit().clear().apply()
  }

  /**
   * 使用用户ID和positionId安全存储字符串
   */
  fun putEncryptedStringByUserAndPosition(positionId: String, keySuffix: String, value: String) {
    val storageKey = generateStorageKey(positionId, keySuffix)
    putEncryptedString(storageKey, value)
  }

  /**
   * 使用用户ID和positionId安全获取字符串
   */
  fun getEncryptedStringByUserAndPosition(positionId: String, keySuffix: String): String? {
    val storageKey = generateStorageKey(positionId, keySuffix)
    return getEncryptedString(storageKey)
  }

  /**
   * 使用用户ID和positionId安全存储字符串Set
   */
  fun putEncryptedStringSetByUserAndPosition(positionId: String, keySuffix: String, value: Set<String>) {
    val storageKey = generateStorageKey(positionId, keySuffix)
    putEncryptedStringSet(storageKey, value)
  }

  /**
   * 使用用户ID和positionId安全获取字符串Set
   */
  fun getEncryptedStringSetByUserAndPosition(positionId: String, keySuffix: String): Set<String>? {
    val storageKey = generateStorageKey(positionId, keySuffix)
    return getEncryptedStringSet(storageKey)
  }

  /**
   * 清除指定用户和positionId下的特定加密数据
   */
  fun removeEncryptedStringByUserAndPosition(positionId: String, keySuffix: String) {
    val storageKey = generateStorageKey(positionId, keySuffix)
    removeEncryptedString(storageKey)
  }

  /**
   * 清除指定用户和positionId的所有相关数据
   */
  fun clearEncryptedDataByUserAndPosition(positionId: String) {
    val userId = getCurrentUserId()
    // The trailing underscore keeps position "p1" from also matching keys under "p10".
    val userPositionPrefix = "${userId}_${positionId}_"

    // One editor collects every removal, and they are applied together at the end.
    val editor = getPrefs().edit()

    // 遍历所有键，删除匹配指定用户和positionId的键值对
    getPrefs().all.keys.forEach { key ->
      if (key.startsWith(userPositionPrefix)) {
        editor.remove(key)
      }
    }

    editor.apply()
  }
}
