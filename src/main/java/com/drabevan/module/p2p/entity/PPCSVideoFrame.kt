/*
 * A holder pairing a parsed header with a frame's raw bytes; null and -1 defaults mark unset
 * fields.
 */
package com.drabevan.module.p2p.entity

data class PPCSVideoFrame(
        var ppcsFileHead: PPCSFileHead ?= null,
        val fileData: ByteArray ?= null,
        val fileSize: Long = 0,
        val fileName: String ?= null,  //结合type解析类型: 1 视频关键帧 ;2 GPS数据  ;3 经纬度数据
        val blockNo: Int = -1, //分辨率1080p
        val fileType: Int = -1
)
