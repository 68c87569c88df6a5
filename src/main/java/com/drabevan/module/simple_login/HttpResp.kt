/*
 * Holds a response's code, result payload and message, with code defaulting to -1.
 */
package com.drabevan.module.simple_login

data class HttpResp(var code: Int = -1, var result: Any? = null, var message: String?=null)
