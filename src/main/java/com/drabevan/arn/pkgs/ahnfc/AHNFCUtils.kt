/*
 * Small conversion helpers for NFC data: Base64 in both directions, bytes to comma-separated hex
 * or UTF-8 text, and a tag's technology class names to short labels. Each helper returns an empty
 * result for null or empty input instead of failing.
 */
package com.drabevan.arn.pkgs.ahnfc

import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.util.Base64

import java.io.IOException

object AHNFCUtils {
  fun base64ToBytes(base64: String?): ByteArray {
    // Null, empty or whitespace-only input gives an empty array; NO_WRAP matches the encoder
    // below, which emits no line breaks.
    if (base64.isNullOrBlank()) return byteArrayOf()
    return Base64.decode(base64, Base64.NO_WRAP)
  }

  fun bytesToBase64(bytes: ByteArray?): String {
    if (bytes == null || bytes.isEmpty()) {
      return ""
    }
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
  }

  @Throws(IOException::class)
  fun bytesToHexString(bytes: ByteArray?): String {
    if (bytes == null || bytes.isEmpty()) {
      return ""
    }
    // Each byte becomes two uppercase hex digits, and negative bytes print as unsigned: [0x0A, -1]
    // gives "0A,FF".
    return bytes.joinToString(",") { String.format("%02X", it) }
  }

  fun bytesToString(bytes: ByteArray?): String {
    if (bytes == null || bytes.isEmpty()) {
      return ""
    }
    // The bytes are decoded as UTF-8 whatever their real encoding.
    return String(bytes, Charsets.UTF_8)
  }

  fun getNfcTechListByTag(tag: Tag?): Array<String> {
    // Each fully qualified tech class name maps to its short name, keeping the tag's order; names
    // outside these eight become "Unknown Tech Type", and a null tag or tech list gives an empty
    // array.
    return tag?.techList?.map {
      when (it) {
        NfcA::class.java.name -> "NfcA"
        NfcB::class.java.name -> "NfcB"
        NfcF::class.java.name -> "NfcF"
        NfcV::class.java.name -> "NfcV"
        Ndef::class.java.name -> "Ndef"
        IsoDep::class.java.name -> "IsoDep"
        MifareClassic::class.java.name -> "MifareClassic"
        MifareUltralight::class.java.name -> "MifareUltralight"
        else -> "Unknown Tech Type"
      }
    }?.toTypedArray() ?: arrayOf()
  }
}
