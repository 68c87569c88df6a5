/*
 * Answers React Native requests for the account, avatar URL and nickname by reading the current
 * user from UserInfoHelper on each call, with nothing cached here.
 */
package com.evririo.aqaralife.reactnative

import com.drabevan.arn.IRNAqaraUserInfo
import com.evririo.aqara.application.helper.UserInfoHelper

class LumiReactNativeBridgeServiceUserInfo: IRNAqaraUserInfo {

    override fun getAccount(): String {
        return UserInfoHelper.getInstance().getUserInfo2().account
    }

    override fun getAvatarUrl(): String {
        return UserInfoHelper.getInstance().getUserInfo2().avatarUrl
    }

    override fun getNickName(): String {
        return UserInfoHelper.getInstance().getUserInfo2().nickName
    }
}
