package com.drabevan.external.http.exception

/**
 * A cloud reply whose envelope code is not 0: the code, the message and the raw "result" payload.
 */
class ApiException(val errCode: Int? = null, var errMsg: String? = null) : RuntimeException(errMsg) {
    var errResult: Any? = null
}
