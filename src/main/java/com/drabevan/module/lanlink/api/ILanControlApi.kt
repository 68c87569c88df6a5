/*
 * Callback-based LAN contract whose three calls each deliver a LANEntity; callbacks default to
 * no-ops.
 */
package com.drabevan.module.lanlink.api

import com.drabevan.module.lanlink.beans.LANEntity

interface ILanControlApi {

    fun writer(entity: LANEntity, callback: (LANEntity) -> Unit = {})

    fun report(callback: (LANEntity) -> Unit = {})

    fun topology(callback: (LANEntity) -> Unit = {})
}
