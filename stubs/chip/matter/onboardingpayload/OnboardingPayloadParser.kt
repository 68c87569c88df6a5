// Stand-in for the Matter controller's pairing-code parser (matter.onboardingpayload, not served):
// it parses real QR codes ("MT:" and base-38 packed bits) and 11- or 21-digit manual pairing codes
// (with their Verhoeff check digit). Called members only.
package matter.onboardingpayload

class OnboardingPayloadParser {

    /**
     * Decodes only the fixed 88 bits of the payload and ignores any optional TLV data after them,
     * which the library's own parser reads into the payload; this stub returns no such extension
     * data.
     */
    fun parseQrCode(qrCode: String): OnboardingPayload {
        require(qrCode.startsWith(PREFIX)) { "not a Matter QR code: $qrCode" }
        val bytes = base38Decode(qrCode.substring(PREFIX.length).substringBefore('*'))
        require(bytes.size >= 11) { "QR payload too short" }
        var offset = 0
        fun take(count: Int): Long {
            var v = 0L
            for (i in 0 until count) {
                val bit = offset + i
                if ((bytes[bit / 8].toInt() shr (bit % 8)) and 1 == 1) v = v or (1L shl i)
            }
            offset += count
            return v
        }
        return OnboardingPayload(
            version = take(3).toInt(),
            vendorId = take(16).toInt(),
            productId = take(16).toInt(),
            commissioningFlow = take(2).toInt(),
            discoveryCapabilities = take(8).toInt(),
            discriminator = take(12).toInt(),
            setupPinCode = take(27),
        )
    }

    fun parseManualPairingCode(code: String): OnboardingPayload {
        val digits = code.filter { it != '-' && it != ' ' }
        require(digits.all { it.isDigit() } && (digits.length == 11 || digits.length == 21)) { "bad manual code length" }
        require(verhoeffValid(digits)) { "bad manual code check digit" }
        val first = digits.substring(0, 1).toInt()
        val chunk2 = digits.substring(1, 6).toLong()
        val chunk3 = digits.substring(6, 10).toLong()
        val longForm = (first shr 2) and 1 == 1
        require(longForm == (digits.length == 21)) { "manual code length does not match its flag" }
        val shortDiscriminator = ((first and 0x3) shl 2) or ((chunk2 shr 14).toInt() and 0x3)
        val payload = OnboardingPayload(
            discriminator = shortDiscriminator,
            hasShortDiscriminator = true,
            setupPinCode = (chunk2 and 0x3FFF) or (chunk3 shl 14),
            commissioningFlow = if (longForm) 2 else 0,
        )
        if (longForm) {
            payload.vendorId = digits.substring(10, 15).toInt()
            payload.productId = digits.substring(15, 20).toInt()
        }
        return payload
    }

    private fun base38Decode(text: String): ByteArray {
        val out = ArrayList<Byte>()
        var i = 0
        while (i < text.length) {
            val n = minOf(5, text.length - i)
            var value = 0L
            for (j in n - 1 downTo 0) {
                val d = ALPHABET.indexOf(text[i + j])
                require(d >= 0) { "bad base-38 character ${text[i + j]}" }
                value = value * 38 + d
            }
            val byteCount = when (n) { 5 -> 3; 4 -> 2; 2 -> 1; else -> throw IllegalArgumentException("bad base-38 length") }
            for (b in 0 until byteCount) out.add(((value shr (8 * b)) and 0xFF).toByte())
            require(value shr (8 * byteCount) == 0L) { "base-38 chunk out of range" }
            i += n
        }
        return out.toByteArray()
    }

    private fun verhoeffValid(digits: String): Boolean {
        var c = 0
        digits.reversed().forEachIndexed { i, ch -> c = D[c][P[i % 8][ch - '0']] }
        return c == 0
    }

    private companion object {
        const val PREFIX = "MT:"
        const val ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-."
        val D = arrayOf(
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), intArrayOf(1, 2, 3, 4, 0, 6, 7, 8, 9, 5),
            intArrayOf(2, 3, 4, 0, 1, 7, 8, 9, 5, 6), intArrayOf(3, 4, 0, 1, 2, 8, 9, 5, 6, 7),
            intArrayOf(4, 0, 1, 2, 3, 9, 5, 6, 7, 8), intArrayOf(5, 9, 8, 7, 6, 0, 4, 3, 2, 1),
            intArrayOf(6, 5, 9, 8, 7, 1, 0, 4, 3, 2), intArrayOf(7, 6, 5, 9, 8, 2, 1, 0, 4, 3),
            intArrayOf(8, 7, 6, 5, 9, 3, 2, 1, 0, 4), intArrayOf(9, 8, 7, 6, 5, 4, 3, 2, 1, 0)
        )
        val P = arrayOf(
            intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9), intArrayOf(1, 5, 7, 6, 2, 8, 3, 0, 9, 4),
            intArrayOf(5, 8, 0, 3, 7, 9, 6, 1, 4, 2), intArrayOf(8, 9, 1, 6, 0, 4, 3, 5, 2, 7),
            intArrayOf(9, 4, 5, 3, 1, 2, 6, 8, 7, 0), intArrayOf(4, 2, 8, 6, 5, 7, 3, 9, 0, 1),
            intArrayOf(2, 7, 9, 3, 8, 0, 6, 4, 1, 5), intArrayOf(7, 0, 4, 6, 9, 1, 3, 2, 5, 8)
        )
    }
}
