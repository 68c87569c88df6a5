/*
 * Holds a log entry's data, id and proto, which defaults to one space.
 */
package com.drabevan.module.lanlink.beans

data class LANLog constructor(
    val data: String = "",
    val id: String = "",
    val proto: String = " "
)
