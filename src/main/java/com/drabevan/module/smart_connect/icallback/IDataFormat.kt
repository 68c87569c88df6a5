/*
 * Converts a magic-pair request entity into bytes and received bytes back into a response entity,
 * with either conversion allowed to return null.
 */
package com.drabevan.module.smart_connect.icallback

import com.drabevan.module.smart_connect.magicpair.entities.MagicPairRequestBabyEntity
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairResponseBabyEntity

interface IDataFormat {

    val cmd: ByteArray

    fun entityToByteArray(requestEntity: MagicPairRequestBabyEntity): ByteArray?

    fun byteArrayToEntity(bytesArray: ByteArray): MagicPairResponseBabyEntity?
}
