package com.drabevan.module.smart_connect.exception

/** A failed step of adding a device, with its error code. */
open class AccessException(open val errorCode: Int, val errorMessage: String?) : RuntimeException(errorMessage)
