/*
 * Adds an element-wise XOR to byte arrays; a null receiver or unequal lengths give an empty array,
 * never null.
 */
package com.drabevan.module.smart_connect.model.ble.join

fun ByteArray?.xor(byteArray: ByteArray): ByteArray? {
   return  if (this ==null) {
       ByteArray(0)
    }else if(this.size == byteArray.size){
        ByteArray(this.size) {
            (this[it].toInt() xor byteArray[it].toInt()).toByte()
        }
    }else{
       ByteArray(0)
    }
}
