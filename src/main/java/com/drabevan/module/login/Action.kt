/*
 * Sealed results carrying a message and code, for logout, login and account logout.
 */
package com.drabevan.module.login

sealed class Action(val msg: String, val code: Int) {
    class Logout(msg: String, code: Int) : Action(msg, code)
    class Login(msg: String, code: Int) : Action(msg, code)
    class AccountLogout(msg: String, code: Int) : Action(msg, code)
}
