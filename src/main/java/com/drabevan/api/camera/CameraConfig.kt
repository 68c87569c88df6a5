/*
 * Maps device model strings to product families and to feature eligibility. The constants hold raw
 * model identifiers, the is* predicates compare an incoming model against one or more of them, and
 * the two isSupport* methods combine a model list with LumiConfigWrapper channel and area checks.
 * Every predicate accepts a nullable model and answers false for null. Where a family has a
 * _FOREIGN constant, its predicate accepts both strings.
 */
package com.drabevan.api.camera

import android.text.TextUtils
import com.drabevan.external.LumiConfigWrapper

class CameraConfig {

    companion object {

        /**
         * Matching below is always exact, case-sensitive String equality, so a model with
         * different case or surrounding whitespace matches no family.
         */
        const val LGCameraG2 = "lumi.camera.gwakr1"
        const val LGCameraG3 = "lumi.camera.akr001"

        //G2
        const val LHCameraG2 = "lumi.camera.gwagl01"

        //G2H
        const val LHCameraG2H = "lumi.camera.gwagl02"
        /**
         * Foreign variants are separate model strings rather than suffixes, so a new regional
         * model has to be added to each predicate and when list that should accept it.
         */
        const val LHCameraG2H_FOREIGN = "lumi.camera.gwag03"

        //G2H Pro
        const val LHCameraG2H_PRO = "lumi.camera.acn003"
        const val LHCameraG2H_PRO_FOREIGN = "lumi.camera.agl001"

        //G4
        const val LHCameraG4 = "lumi.camera.acn005"
        const val LHCameraG4_FOREIGN = "lumi.camera.agl002"

        //G410 Pro
        const val LHCameraG410Pro = "lumi.camera.acn017"
        const val LHCameraG410Pro_FOREIGN = "lumi.camera.agl006"

        //G3
        const val LHCameraG3 = "lumi.camera.gwpagl01"
        const val LHCameraG3_FOREIGN = "lumi.camera.gwpgl1"

        //E1
        const val LHCameraE1 = "lumi.camera.acn007"
        const val LHCameraE1_FOREIGN = "lumi.camera.acn006"

        //G5
        const val LHCameraG5_BATTERY = "lumi.camera.acn008"
        const val LHCameraG5_BATTERY_FOREIGN = "lumi.camera.acn011"

        /**
         * G5 comes as battery, PoE and Wi-Fi variants, each with a foreign string; isG5Camera and
         * isSupportFamilyProtectPlan list all six.
         */
        const val LHCameraG5_POE = "lumi.camera.acn009"
        const val LHCameraG5_POE_FOREIGN = "lumi.camera.acn010"

        const val LHCameraG5_WIFI = "lumi.camera.agl003"
        const val LHCameraG5_WIFI_FOREIGN = "lumi.camera.agl004"


        //G400 Portrait
        const val LHCameraG400 = "lumi.camera.agl013"

        //G350
        const val LHCameraG350 = "lumi.camera.agl010"

        // G510
        const val LHCameraG510 = "lumi.camera.agl017"

        //G100外销
        const val LHCameraG100_FOREIGN = "lumi.camera.agl005"
        const val LHCameraG100 = "lumi.camera.acn016"

        /**
         * 云景相机
         */
        const val YSCameraBOX = "aqara.camera.acn002"
        const val YSCameraDOME = "aqara.camera.acn003"

        /**
         * 玄关指纹锁
         */
        const val LHLockDZ1 = "aqara.lock.dacn03"

        /**
         * 玄关密码锁
         */
        const val LHLockH100 = "aqara.lock.dacn03"

        /**
         * Lock
         */
        const val LHLockP100 = "aqara.lock.wbzac1"


        /**
         * Requires the Aqara Home channel, one of ten listed models and an area other than "RU";
         * G410 Pro, G5, G100, G350, G400 and G510 are not eligible here.
         */
        fun isSupportPayStorage(model: String?): Boolean {
            // The channel check runs first, so outside that channel the area is never read and
            // every model returns false.
            if (!LumiConfigWrapper.isAqaraHomeChannel()) return false
            // A null model matches no branch and falls to else. Example: "lumi.camera.acn005" (G4)
            // gives true in area "US" and false in area "RU".
            return when (model) {
                LHCameraG3,
                LHCameraG2H_PRO,
                LHCameraG4,
                LHCameraE1_FOREIGN,
                LHCameraG2H_PRO_FOREIGN,
                LHCameraG4_FOREIGN,
                LHCameraG3_FOREIGN,
                LHCameraG2H_FOREIGN,
                LHCameraG2H,
                LHCameraE1 -> LumiConfigWrapper.getArea() != "RU"

                else -> false
            }
        }

        /**
         * 是否支持全屋守护套餐相机
         */
        fun isSupportFamilyProtectPlan(model: String?): Boolean {
            // Same channel gate as isSupportPayStorage, checked before the model list.
            if (!LumiConfigWrapper.isAqaraHomeChannel()) return false
            return when (model) {
                // A superset of the pay-storage list: it adds G410 Pro, G350, G400, G100 and all
                // G5 variants, and still returns false in area "RU".
                LHCameraG2H_PRO,
                LHCameraG4,
                LHCameraG2H,
                LHCameraE1_FOREIGN,
                LHCameraG2H_PRO_FOREIGN,
                LHCameraG4_FOREIGN,
                LHCameraG3_FOREIGN,
                LHCameraG2H_FOREIGN,
                LHCameraG410Pro,
                LHCameraG410Pro_FOREIGN,
                LHCameraG3,
                LHCameraG350, LHCameraE1,
                LHCameraG400,
                LHCameraG100_FOREIGN, LHCameraG100,
                LHCameraG5_WIFI, LHCameraG5_WIFI_FOREIGN,
                LHCameraG5_POE, LHCameraG5_POE_FOREIGN,
                LHCameraG5_BATTERY, LHCameraG5_BATTERY_FOREIGN -> (LumiConfigWrapper.getArea() != "RU")
                else -> false
            }
        }

        /**
         * Only the single G400 string matches; the empty check just returns false earlier for null
         * or "".
         */
        fun isG400Camera(model: String?): Boolean {
            if (TextUtils.isEmpty(model)) {
                return false
            }
            if (LHCameraG400 == model) {
                return true
            }
            return false
        }

        /**
         * Null or "" equals neither constant, so the result is false without an explicit empty
         * check.
         */
        fun isG100(model: String?) : Boolean {
            if (LHCameraG100_FOREIGN == model || LHCameraG100 == model) {
                return true
            }
            return false
        }

        fun isG510Camera(model: String?): Boolean {
            return LHCameraG510 == model
        }

        /**
         * 竖屏摄像头
         */
        fun isPortraitCamera(model: String?): Boolean {
            // Uses the same single-model test as isG400Camera, so the two always answer alike.
            return LHCameraG400 == model
        }

        fun isG410Camera(model: String?): Boolean {
            // G410 is recognised through the G410 Pro constants, so isG410Camera and isG4ProCamera
            // always agree.
            return isG4ProCamera(model)
        }

        fun isG350Camera(model: String?): Boolean {
            return LHCameraG350 == model
        }

        fun isG2HCamera(model: String?): Boolean {
            if (TextUtils.isEmpty(model)) {
                return false
            }
            if (LHCameraG2H == model || LHCameraG2H_FOREIGN == model) {
                return true
            }
            return false
        }

        fun isG2HProCamera(model: String?): Boolean {
            if (LHCameraG2H_PRO == model || LHCameraG2H_PRO_FOREIGN == model) {
                return true
            }
            return false
        }


        /**
         * Matches only the G410 Pro strings, not LHCameraG4.
         */
        fun isG4ProCamera(model: String?): Boolean {
            if (TextUtils.isEmpty(model)) {
                return false
            }
            return LHCameraG410Pro == model || LHCameraG410Pro_FOREIGN == model
        }

        fun isG4Camera(model: String?): Boolean {
            if (TextUtils.isEmpty(model)) {
                return false
            }
            return LHCameraG4 == model || LHCameraG4_FOREIGN == model
        }

        /**
         * Accepts LHCameraG3 and its foreign variant only; LGCameraG3 holds a different model
         * string and returns false.
         */
        fun isG3Camera(model: String?): Boolean {
            if (TextUtils.isEmpty(model)) {
                return false
            }
            if (LHCameraG3 == model) {
                return true
            }
            if (LHCameraG3_FOREIGN == model) {
                return true
            }
            return false
        }

        fun isE1Camera(model: String?): Boolean {
            if (TextUtils.isEmpty(model)) {
                return false
            }
            if (LHCameraE1 == model) {
                return true
            }
            if (LHCameraE1_FOREIGN == model) {
                return true
            }
            return false
        }

        /**
         * A when on the nullable String compares by equality; null and unknown models fall to else
         * and return false.
         */
        fun isG5Camera(model: String?): Boolean {
            return when (model) {
                LHCameraG5_BATTERY,
                LHCameraG5_BATTERY_FOREIGN,
                LHCameraG5_POE,
                LHCameraG5_POE_FOREIGN,
                LHCameraG5_WIFI,
                LHCameraG5_WIFI_FOREIGN -> true
                else -> false
            }
        }
    }
}
