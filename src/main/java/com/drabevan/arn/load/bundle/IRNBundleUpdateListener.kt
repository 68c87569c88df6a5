package com.drabevan.arn.load.bundle

import com.drabevan.arn.common.bean.RNBundleUpdateEntity

/**
 * Bundle下载更新接口
 *
 * @Description 定义了bundle rn 配置下载的过程中需要实时状态回调
 */
interface IRNBundleUpdateListener {

    /**
     * 更新进度，状态发生变更时的回调
     *
     * @param status 状态
     * @param currentBundleInfo 当前更新的Bundle的具体信息
     * @param updateTotalNumber bundle更新的对象数量
     * @param localBundleInfo 本地 Bundle 信息
     */
    fun onUpdateStatusChanged(status: RNBundleUpdateStatus, currentBundleInfo: RNBundleUpdateEntity?=null,
                              updateTotalNumber: Int=0,localBundleInfo: RNLocalBundleInfo?=null)

    /**
     * 更新失败时的回调
     *
     * @param errorCode 错误状态码
     * @param message 更新失败的原因
     */
    fun onUpdateError(errorCode:Int,message:String)
}
