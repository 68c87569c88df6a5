/*
 * Parses a BLE advertisement payload at fixed offsets: bytes 5 to 6 give a manufacturer id, and
 * bytes 7 to 8 give a frame-control field. Bytes 9 to 12 give a model id, and bytes 13 to 18 give
 * a MAC address, with multi-byte fields byte-reversed before use. The constructor decodes the
 * control bits once into the FrameControls instance held by frameControl. A payload shorter than
 * 13 bytes leaves every field at its default.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.drabevan.module.smart_connect.utils.BitUtils
import org.bouncycastle.util.encoders.Hex

class LumiFrameData(val bytes: ByteArray) {

    var frameId = 0
        private set

    // 厂商编码
    var lumiManufactureID = ""

    var frameControls: ByteArray = byteArrayOf()

    val frameControl = FrameControls()
    var modelId = ""


    init {
        if (bytes.size >= 13) {
            // Reversed so bytes 01 02 03 04 give the model id "04030201".
            modelId = Hex.toHexString(bytes.copyOfRange(9, 13).reversed().toByteArray())
            lumiManufactureID = Hex.toHexString(bytes.copyOfRange(5, 7))
            frameControls = bytes.copyOfRange(7, 9)
            // Reversed in place, so the bit positions read below refer to the reversed byte order.
            frameControls.reverse()
            // Must run after modelId is set, because the model id decides which bit layout is
            // used.
            getFrameControlData()
        }
    }


    override fun toString(): String {
        return "LumiFrameData(bytes=${bytes.contentToString()}, frameId=$frameId, lumiManufactureID='$lumiManufactureID', frameControls=${frameControls.contentToString()}, modelId='$modelId')"
    }


    //判断厂商编码是否为 4c4d
    fun isLumiDevice(): Boolean {
        return lumiManufactureID.equals("4c4d", ignoreCase = true)
    }

    fun getBleMacAddr(): String {
        return getMacByScanResult(bytes ?: byteArrayOf())
    }

    /**
     * Writes into frameControl in place and returns that same object. It returns it unchanged
     * unless exactly two control bytes are present.
     */
    private fun getFrameControlData(): FrameControls {
        val mFrameControl = this.frameControl
        if (frameControls.size != 2) return mFrameControl
        val binaryControls = BitUtils.toBitString(frameControls)!!
        mFrameControl.bleVersion = binaryControls.substring(0, 4)
        mFrameControl.frameType = binaryControls.substring(4, 6)

        val models = arrayOf("00011EC6", "00000E6E", "00010E57")

        // For the listed models, bit 10 set means registration is needed and bit 6 means binding.
        // Otherwise, bit 6 clear means registration is needed and bit 13 means binding.
        if(models.contains(modelId.uppercase())){
            mFrameControl.needRegister = (binaryControls.substring(10,11) == "1")
            mFrameControl.deviceBind = (binaryControls.substring(6,7) == "1")
        }else{
            mFrameControl.needRegister = (binaryControls.substring(6,7) == "0")
            mFrameControl.deviceBind = (binaryControls.substring(13,14) == "1")
        }

        mFrameControl.frameEncrypted = (binaryControls.substring(7, 8) == "1")
        mFrameControl.hasMacAddress = (binaryControls.substring(8, 9) == "1")
        mFrameControl.requireConnect = (binaryControls.substring(9, 10) == "1")
        mFrameControl.identify = (binaryControls.substring(10, 11) == "1")
        // The two bits are parsed as binary, so "10" gives 2 and "11" gives 3.
        mFrameControl.priority = binaryControls.substring(11, 13).toInt(2)

        return mFrameControl
    }

    companion object {
        fun getMacByScanResult(bytes: ByteArray): String {
            // The MAC needs bytes 13 to 18, so input under 19 bytes gives an empty string.
            if (bytes.isEmpty() || bytes.size < 19) {
                return ""
            }
            // Each byte becomes two lowercase hex digits, so bytes 01 to 06 give
            // "06:05:04:03:02:01".
            return bytes.copyOfRange(13, 19).reversed().map {
                Hex.toHexString(byteArrayOf(it))
            }.joinToString(":")

        }
    }


}
