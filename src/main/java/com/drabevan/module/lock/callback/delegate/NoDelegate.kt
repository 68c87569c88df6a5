/*
 * getStartAndEndPos returns an empty array, so readBytes on this delegate always returns false and
 * never calls the callback.
 */
package com.drabevan.module.lock.callback.delegate

/**
 * 无需拆包和粘包，直接回调
 */
class NoDelegate : BaseCallbackDelegate<ByteArray>() {

    override fun getStartAndEndPos(byteArray: ByteArray): IntArray = IntArray(0)

    override fun getRspListByBytes(byteArray: ByteArray) = ArrayList<ByteArray>(0)

    override fun newDelegate() = NoDelegate()
}
