/*
 * Turns a numeric service status into flags: codes 1 to 4 each set one flag, and any other code
 * sets none.
 */
package com.drabevan.module.homeconfiguration.model.entity

data class HomeOpenStatus(val status: Int, val expireType: Int){
    val isFreeServiceNotReceived: Boolean
        get() = status == 1

    val isPaidFreeUpgrade: Boolean
        get() = status == 2

    val isPaidSoonToExpire: Boolean
        get() = status == 3

    val isExpired: Boolean
        get() = status == 4

}
