/*
 * Splits a raw byte buffer received from the device into framed packets. getPacketList scans for
 * the start flag and asks checkStartAndBackEnd where a packet beginning there ends. When it finds
 * an end, it copies that range and jumps past it; otherwise it advances one byte. Each copied
 * range is then converted, and ranges that fail conversion are dropped.
 */
package com.drabevan.module.lock.utils

import com.drabevan.module.lock.entity.LockCameraDataPacket
import java.nio.ByteBuffer

object LockCameraDataUtils {

  fun isBytePosition(data: ByteArray, position: Int, flag: ByteArray): Boolean {
    if (position < 0 || position > data.size - flag.size) {
      return false
    }
    for (i in flag.indices) {
      if (data[position + i] != flag[i]) {
        return false
      }
    }
    return true
  }

  /**
   * Returns the index of the packet's last byte, or startIndex - 1 if no complete packet starts there.
   * The packet length is read from bytes 8..11 of the header.
   */
  fun checkStartAndBackEnd(byteArray: ByteArray, startIndex: Int): Int {
    // At least 15 bytes must remain from startIndex before the header is read.
    if (startIndex + 14 < byteArray.size) {
      val lengthBytes = byteArray.copyOfRange(startIndex + 8, startIndex + 12)
      // ByteBuffer reads big-endian by default, and the length counts the whole packet: with
      // startIndex 5 and length 20, the end flag is expected at 23 and 24 is returned, so the
      // packet spans bytes 5 to 24.
      val dataLength = ByteBuffer.wrap(lengthBytes).int
      if (dataLength < 2 || dataLength > byteArray.size - startIndex) {
        return startIndex - 1
      }
      if (isBytePosition(byteArray, startIndex + dataLength - 2, LockCameraDataPacket.FLAG_END)) {
        return startIndex + dataLength - 1
      }
    }

    return startIndex - 1
  }

  fun getPacketList(data: ByteArray): ArrayList<LockCameraDataPacket> {
    val subList = mutableListOf<ByteArray>()

    var i = 0
    while (i < data.size) {
      if (isBytePosition(data, i, LockCameraDataPacket.FLAG_START)) {
        val endIndex = checkStartAndBackEnd(data, i)
        if (endIndex > i) {
          subList.add(data.copyOfRange(i, endIndex + 1))
          i = endIndex + 1
        } else {
          i++
        }
      } else {
        i++
      }
    }


    return ArrayList<LockCameraDataPacket>(data.size).also { pList ->
      subList.forEach {
        LockCameraDataPacket.convert(it)?.also { packet ->
          pList.add(packet)
        }
      }
    }
  }

}
