/*
 * Exception holding an error code, a sub-code and an extra attribute. The single-code constructor
 * reuses the code as the sub-code and sets attr to an empty string.
 */
package com.drabevan.module.lock

class LockP2pException : Exception {
    val errCode: Int
    val subErrCode: Int
    val attr: Any?

    constructor(errCode: Int) : super("error code : $errCode") {
        this.errCode = errCode
        this.subErrCode = errCode
        this.attr = ""
    }

    constructor(errCode: Int, subErrCode: Int, attr: Any) : super("error code : $errCode , error attr : $attr") {
        this.errCode = errCode
        this.subErrCode = subErrCode
        this.attr = attr
    }

}
