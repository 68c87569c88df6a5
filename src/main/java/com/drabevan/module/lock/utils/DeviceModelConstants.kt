/*
 * Classifies lock model strings. isCameraLock accepts all four listed models, and isDQ1 and isDZ1
 * each accept their own pair of them. Null or empty input makes every check return false, through
 * TextUtils.isEmpty.
 */
package com.drabevan.module.lock.utils

import android.text.TextUtils

object DeviceModelConstants {

  private val LHLockAcnDQ1 = "aqara.lock.wbzac1"
  private val LHLockAcnDZ1 = "aqara.lock.dacn03"
  private val LHLockAcnDZ1L = "aqara.lock.dacn02"

  /**
   * 拥有镜头
   */
  private val LHLockP100 = "lumi.lock.dq1"

  fun isCameraLock(model: String?): Boolean {
    return if (!TextUtils.isEmpty(model)) {
      when (model) {
        LHLockAcnDQ1, LHLockAcnDZ1, LHLockAcnDZ1L, LHLockP100 -> true
        else -> false
      }
    } else false
  }

  fun isDQ1(model: String?): Boolean {
    return if (!TextUtils.isEmpty(model)) {
      when (model) {
        LHLockAcnDQ1, LHLockP100 -> true
        else -> false
      }
    } else false
  }

  /**
   * Every model matched here is also accepted by isCameraLock.
   */
  fun isDZ1(model: String?): Boolean {
    return if (!TextUtils.isEmpty(model)) {
      when (model) {
        LHLockAcnDZ1, LHLockAcnDZ1L -> true
        else -> false
      }
    } else false
  }

}
