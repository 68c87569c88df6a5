package com.drabevan.module.camera.widget.scheduletimeruler

/**
 * One zoom level of the time ruler: a section of [sectionDuration] ms is [scaleX] px long and is
 * divided into [levelSubdivision] ticks.
 */
data class ScaleTimeRulerEntity(
    val sectionDuration: Long,
    val scaleX: Int,
    val levelSubdivision: Int = 1,
)
