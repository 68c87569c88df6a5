package com.drabevan.external.http.code

/**
 * The code shown after an error message: type prefix and code joined, e.g. wrapCode(-1, "1010") is "1010-1".
 */
fun wrapCode(code: Int, type: String): String = "$type$code"

object ErrorCode : IErrorCode {
    /** Puts the wrapped code in brackets, to be appended to the message: "(1010-1)". */
    override fun formatCode(inputString: String): String = "($inputString)"
}
