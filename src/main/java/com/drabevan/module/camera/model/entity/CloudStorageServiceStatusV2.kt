/*
 * Maps a cloud storage service status from JSON and turns it into UI behaviour. The status code
 * drives everything: tipText picks a localized banner string from it, isNeedDisplayTip decides
 * whether that banner shows, and jumpToWebView chooses which payment page opens. expireType
 * matters only for the paid-expiring-soon status, and inDisplayPeriod only for the free-unclaimed
 * and expired statuses. Reading tipText needs the application context from getApp.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.JumpToPageUtil

@Keep
data class CloudStorageServiceStatusV2(

    @SerializedName("expireType") val expireType: Int = EXPIRE_UNKNOWN,//付费快过期时，服务在用户生命周期所处阶段的枚举
    @SerializedName("inDisplayPeriod") val inDisplayPeriod: Int = DISPLAY_IN_PERIOD,
    @SerializedName("status") val status: Int = STATUS_UNKNOWN,
    @SerializedName("vasType") val vasType: Int = VAS_TYPE_UNKNOWN,
    @SerializedName("remainingDays") val remainingDays: String = "",//免费时长过期还剩余的天数，以及提醒开通云服务时免费服务还剩余的天数
    @SerializedName("tips") val tips: String = ""//服务状态相关提示语

){
    companion object{
        const val STATUS_UNKNOWN= 0//未知状态,未注册用户、接口调用异常等保底场景
        const val STATUS_FREE_UNCLAIMED = 1//空闲用户，免费服务有效时间内，但未领取免费云服务时长
        const val STATUS_PAID_UPGRADE_AVAILABLE = 2//已付费用户，可升级服务
        const val STATUS_PAID_EXPIRING_SOON = 3//已付费用户，使用付费云服务，即将到期
        const val STATUS_EXPIRED = 4//付费云、免费云服务均已过期
        const val STATUS_NOT_OPEN = 5//云服务未开通
        const val STATUS_OPEN_NOT_EXPIRING_SOON = 6//用户已开通云服务（免费、付费云），未临近到期
        const val STATUS_USING_FREE_BENEFIT = 7//当前用户空闲用户，免费服务有效时间内，领取了免费服务权益,还有效
        
        const val VAS_TYPE_UNKNOWN= 0//未知类型
        const val VAS_TYPE_PLUS = 100//plus类型
        const val VAS_TYPE_BASIC = 101//basic类型
        const val VAS_TYPE_MINI = 102//mini类型
        
        const val EXPIRE_UNKNOWN= 0//未知类型
        const val EXPIRE_ONE_DAY = 1//最后1天
        const val EXPIRE_TWO_DAYS = 2//还剩2天
        const val EXPIRE_THREE_DAYS = 3//还剩3天

        //0:在展示期内，展示提示；1:不在展示期内
        const val DISPLAY_IN_PERIOD = 0
        const val DISPLAY_OUT_PERIOD = 1
    }

    /**
     * A status code that no branch matches leaves the tip empty, the same as STATUS_UNKNOWN.
     */
    val tipText:String
        get(){
            var tip = ""
            when(status){
                STATUS_UNKNOWN ->{}
                STATUS_FREE_UNCLAIMED ->{tip = getApp().getString(R.string.s_cloud_storage_usage_free_service)}
                STATUS_PAID_UPGRADE_AVAILABLE ->{tip = getApp().getString(R.string.s_cloud_storage_will_expire_soon)}
                STATUS_PAID_EXPIRING_SOON ->{
                    // Only 1 to 3 remaining days produce a tip, and the day count is the string's
                    // format argument; for example, expireType 2 fills in "2". Any other
                    // expireType gives an empty tip.
                    if(expireType == EXPIRE_ONE_DAY || expireType == EXPIRE_TWO_DAYS || expireType == EXPIRE_THREE_DAYS){
                        tip = getApp().getString(R.string.s_cloud_storage_paid_service_expired_title,expireType.toString())
                    }else{
                        tip = ""
                    }
                }
                STATUS_EXPIRED ->{tip = getApp().getString(R.string.s_cloud_storage_expired_title)}
                STATUS_NOT_OPEN, STATUS_OPEN_NOT_EXPIRING_SOON, STATUS_USING_FREE_BENEFIT ->{tip = ""}
            }
            return tip
        }
    /**
     * For the free-unclaimed and expired statuses, the display-period flag alone decides, even
     * though tipText is non-empty. Every other status shows the tip exactly when tipText is
     * non-empty, so paid-expiring-soon with expireType 0 shows nothing.
     */
    val isNeedDisplayTip:Boolean
        get() = if(status == STATUS_FREE_UNCLAIMED || status == STATUS_EXPIRED) inDisplayPeriod == DISPLAY_IN_PERIOD else tipText!=""
    val isFreeUser:Boolean
        get() = status == STATUS_FREE_UNCLAIMED

    /**
     * Only the free-unclaimed and upgradable statuses pass did, status and vasType to the V2 pay
     * page. Three statuses open the generic pay page. The unknown, not-open and open-not-expiring
     * statuses, and any unmatched code, do nothing.
     */
    fun jumpToWebView(did:String){
        when(status){
            STATUS_UNKNOWN ->{}
            STATUS_FREE_UNCLAIMED ->{
                JumpToPageUtil.jumpToStoragePayPageV2(status, vasType, did)
            }
            STATUS_PAID_UPGRADE_AVAILABLE->{
                JumpToPageUtil.jumpToStoragePayPageV2(status, vasType, did)
            }
            STATUS_PAID_EXPIRING_SOON, STATUS_EXPIRED, STATUS_USING_FREE_BENEFIT ->{
                JumpToPageUtil.jumpToStoragePayPage()
            }
            STATUS_NOT_OPEN, STATUS_OPEN_NOT_EXPIRING_SOON ->{}
        }
    }
}
