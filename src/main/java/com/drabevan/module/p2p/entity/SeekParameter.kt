/*
 * Carries a playback start timestamp and a list of integer file-type filters; @JvmOverloads lets
 * Java callers omit either argument.
 */
package com.drabevan.module.p2p.entity

class SeekParameter @JvmOverloads constructor(
        //视频开始时间
        var timestamp: Long = 0,
        //要播放的文件类型
        var typeFilterList: List<Int> = listOf()
)
