/*
 * An AccessException whose code defaults to the access-timeout constant.
 */
package com.drabevan.module.smart_connect.exception

class AccessTryException(override val errorCode: Int = ACCESS_ERROR_ACCESS_TIMEOUT /* 10010 */) :
    AccessException(errorCode, null)
