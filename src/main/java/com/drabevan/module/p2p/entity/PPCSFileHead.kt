/*
 * Parses the fixed 20-byte header that precedes a video data frame, and checks whether its fields
 * fall in plausible ranges.
 */
package com.drabevan.module.p2p.entity

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.jvm.JvmStatic

/**
 * PPCSFileHead类，解析视频数据帧
 * PPCSFileHead（20byte） + 视频数据帧
 */
data class PPCSFileHead(
 val blockNo:Int, //对齐block块大小，质量
 val fileName:Int, //帧类型
 val fileSize:Int, //文件大小
 val blockSize:Int, //大小KB
 val fileType:Int //11:视频，21:音频，12:回放视频帧，22:回放音频帧，31~34:事件标签
) {
 companion object {
  const val HEADER_SIZE = 20 // PPCSFileHead 固定为20字节

  /**
   * 解析 PPCSFileHead
   */
  @JvmStatic
  fun parseHeader(data: ByteArray): PPCSFileHead? {
   if (data.size < HEADER_SIZE) return null

   // Five little-endian ints are read from offsets 0, 4, 8, 12 and 16, and any bytes after the
   // 20th are ignored.
   val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
   return PPCSFileHead(
    blockNo = buffer.int,
    fileName = buffer.int,
    fileSize = buffer.int,
    blockSize = buffer.int,
    fileType = buffer.int
   )
  }
 }

 fun isValid(): Boolean {
  // For example, blockSize 0x8000 with fileSize 0x8000 passes, while blockSize 0x8001 or a
  // fileSize smaller than blockSize fails.
  return blockSize <= 0x008000
    && fileType <= 0x00FFFF
    && blockNo <= 0x00FFFFFF
    && fileName != 0
    && fileSize != 0
    && blockSize != 0
    && fileSize >= blockSize
 }
}
