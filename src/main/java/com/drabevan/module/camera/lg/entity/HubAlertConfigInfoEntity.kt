/*
 * Mutable container of hub alert options; every collection and string field starts empty.
 */
package com.drabevan.module.camera.lg.entity

import androidx.annotation.Keep
import java.util.ArrayList
import java.util.HashMap

@Keep
class HubAlertConfigInfoEntity {
    var alertSusTime: ArrayList<Int> = arrayListOf()
    var alertDelay: ArrayList<Int> = arrayListOf()
    var sound: String = ""
    var soundMap: HashMap<String, Int> = hashMapOf()
}
