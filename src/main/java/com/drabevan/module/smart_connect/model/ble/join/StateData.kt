/*
 * Maps numeric BLE operation codes to display text and converts device status codes into those
 * same numeric codes. parseError reads codes 1 to 14 from app string resources and returns fixed
 * Chinese text for the other known codes. klvStatusToErrorCode turns a device status of 0 to 3
 * into 0, 4, 6 or 19, so its result can be passed straight to parseError.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.drabevan.module.smart_connect.R

object StateData {
    fun parseError(code:Int):String{
        return when(code){
            0 ->{"成功"}
            // Codes 1 to 14 are resolved through the app object from getApp on every call, so the
            // text follows the app's resource configuration.
            1->{com.drabevan.arms.lifecycle.delegate.getApp().getString(R.string.ble_error_1)}
            2->{ com.drabevan.arms.lifecycle.delegate.getApp().getString(R.string.ble_error_2)}
            3 ->{com.drabevan.arms.lifecycle.delegate.getApp().getString(R.string.ble_error_3)}
            4 ->{ com.drabevan.arms.lifecycle.delegate.getApp().getString(R.string.ble_error_4)}
            5 ->{ com.drabevan.arms.lifecycle.delegate.getApp().getString(R.string.ble_error_5)}
            6 ->{ com.drabevan.arms.lifecycle.delegate.getApp().getString(R.string.ble_error_6)}
            7 ->{ com.drabevan.arms.lifecycle.delegate.getApp().getString(R.string.ble_error_7)}
            8 ->{ com.drabevan.arms.lifecycle.delegate.getApp().getString(R.string.ble_error_8)}
            9 ->{com.drabevan.arms.lifecycle.delegate.getApp().getString(R.string.ble_error_9)}
            10 ->{com.drabevan.arms.lifecycle.delegate.getApp().getString(R.string.ble_error_10)}
            11 ->{ com.drabevan.arms.lifecycle.delegate.getApp().getString(R.string.ble_error_11)}
            12 ->{ com.drabevan.arms.lifecycle.delegate.getApp().getString(R.string.ble_error_12)}
            13 ->{ com.drabevan.arms.lifecycle.delegate.getApp().getString(R.string.ble_error_13)}
            14 ->{ com.drabevan.arms.lifecycle.delegate.getApp().getString(R.string.ble_error_14)}
            15 ->{ "要求通讯加密"}

            16 ->{"OTA碎片包序号错误"}
            17 ->{"OTA命令不支持"}
            18 ->{"OTA命令不匹配"}
            19 ->{"OTA参数错误"}
            20 ->{"OTA断点序号错误"}
            21 ->{"OTA碎片序号需要跳转"}
            22 ->{"OTA正忙"}
            23 ->{"指定切换的协议不支持"}
            24 ->{"OTA碎片序号错误"}
            25 ->{"未指定协议类型"}
            // Values 26 to 31 have no entry, so they reach the default text, which embeds the code
            // number.
            32 ->{"设备未烧录配置文件"}
            33 ->{"非期望指令"}
            34 ->{"数据处理出错"}

            -1 ->{"设备断开连接"}
            -2 ->{"设备不支持"}
            -3 ->{"无效属性"}
            -4 ->{"请求失败"}
            -5 ->{"发送数据超时"}
            -6 ->{"验证失败"}
            -100-> {"蓝牙未开启"}

            10007->{"断开连接"}
            10014 ->{"发送超时"}

            else ->{"未知蓝牙操作异常：($code)"}
        }
    }

    /**
     * Any status outside 0 to 3 becomes -1, which parseError shows as the disconnect text; for
     * example, status 2 gives 6.
     */
    fun klvStatusToErrorCode(code: Int):Int{
        return when(code){
            0 ->{
                return 0
            }
            1 ->{
                return 4
            }
            2 ->{
                return 6
            }

            3 ->{
                return 19
            }
            else ->{
                return -1
            }
        }
    }
}
