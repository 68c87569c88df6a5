package com.drabevan.arn

import com.drabevan.arn.common.constants.RNPage

/**
 * RN page starter delegate class.
 * User should use this class to start RN page!
 *
 * @see [ILumiReactNativePageRouter]
 */
interface IRNPageRouter : IRNRelease {


    /**
     * With the defaults, this opens the home page for a non-shared device with no extra params.
     */
    fun startRNPage(
        deviceModel:String,
        did:String,
        isSharingDevice:Boolean = false,
        extraRNParams:String = "",
        targetPage:String = RNPage.PAGE_HOME.pageName
    )


    /**
     * Same as the other overload, but also sends bundleId to the page.
     */
    fun startRNPage(
        bundleId:String,
        deviceModel:String,
        did:String,
        isSharingDevice:Boolean = false,
        extraRNParams:String = "",
        targetPage:String = RNPage.PAGE_HOME.pageName
    )

    /**
     * If not set sdkVersion, access could not success.
     */
    @Deprecated("if not set sdkVersion, access could not success.")
    fun startRNAccessPage(deviceModel: String, positionId: String)


    /**
     * @param sdkVersion the sdk version which device install.
     */
    fun startRNAccessPage(deviceModel: String, positionId: String, sdkVersion: String)

}
