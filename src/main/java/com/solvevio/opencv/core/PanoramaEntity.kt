package com.solvevio.opencv.core

/**
 * 全景参数设置
 */
data class PanoramaEntity(
    val rgistrationResol: Float = 0.6f,
    val seamEstimationResol: Float = 0.1f,
    val pompositingResol: Float = 1f,
    val panoConfidenceThresh: Float = 1f
)
