/*
 * Packs a two-dimensional boolean grid into a compact hex string and back. Cells are read row by
 * row as bits, four bits per lowercase hex digit. The string does not store the grid's shape, so
 * the caller must pass the same rows and cols when decoding.
 */
package com.drabevan.module.camera.utils

class BoolArrayMapConverter {

    /**
     * Each hex digit expands to exactly four bits with leading zeros, so '3' becomes 0011 and 'a'
     * becomes 1010; the input is expected to hold only hex digits.
     */
    private fun hexToBinary(hex: String): String {
        val builder = StringBuilder()
        for (c in hex.toCharArray()) {
            val value = Character.digit(c, 16)
            val binary = Integer.toBinaryString(value)
            builder.append("0000", 0, 4 - binary.length)
            builder.append(binary)
        }
        return builder.toString()
    }

    /**
     * Bit i goes to row i / cols, column i % cols; with cols 3, bit 4 lands at row 1, column 1.
     * Bits past rows*cols are dropped, and cells with no bit stay false.
     */
    private fun binaryToBoolArray(
        binaryString: String,
        rows: Int,
        cols: Int
    ): Array<BooleanArray> {
        val boolArray = Array(rows) { BooleanArray(cols) }
        val length = binaryString.length

        for (i in 0 until length) {
            val row = i / cols
            val col = i % cols
            val bit = binaryString[i]

            if (row < rows && col < cols) {
                boolArray[row][col] = bit == '1'
            }
        }

        return boolArray
    }

    private fun printBoolArray(boolArray: Array<BooleanArray>) {
        for (row in boolArray) {
            for (value in row) {
                print(if (value) '1' else '0')
            }
            println()
        }
    }

    fun boolArrayToHex(binaryMapping: Array<BooleanArray>): String {
        // 创建一个二进制字符串
        val binaryString = StringBuilder()

        // 遍历二维数组，将每个布尔值转换为二进制位
        for (row in binaryMapping) {
            for (value in row) {
                binaryString.append(if (value) '1' else '0')
            }
        }

        // 在需要的情况下进行补零操作，使二进制字符串长度为4的倍数
        val remainder = binaryString.length % 4
        // Example: a 2 x 3 grid 101/110 gives 101110, which is padded to 10111000 and written as
        // b8; decoding b8 with 2 and 3 drops the two padding bits.
        if (remainder != 0) {
            val paddingLength = 4 - remainder
            binaryString.append("0000", 0, paddingLength)
        }

        // 将二进制字符串按每4位转换为16进制
        val hexadecimalString = StringBuilder()
        var i = 0
        while (i < binaryString.length) {
            val binaryChunk = binaryString.substring(i, i + 4) // 截取二进制的每4位
            val decimalValue = binaryChunk.toInt(2) // 转换为十进制
            hexadecimalString.append(Integer.toHexString(decimalValue)) // 转换为16进制并添加到结果中
            i += 4
        }

        // 输出16进制字符串
        return hexadecimalString.toString()
    }

    fun hexToBoolArray(hexString: String, rows: Int, cols: Int): Array<BooleanArray> {
        val binaryString = hexToBinary(hexString)
        return binaryToBoolArray(binaryString, rows, cols)
    }

}
