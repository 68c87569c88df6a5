/*
 * Converts a LifeLoginData login response into the legacy SignInResult and into a flat
 * SharedAccountSession. The session mapping builds the legacy result first and reads its values
 * from it, so the two forms share the same token, user id and user info.
 */
package com.drabevan.module.login.auth.life.session

import com.drabevan.external.utils.json.toJson
import com.drabevan.module.login.auth.life.model.LifeLoginData
import com.drabevan.module.login.model.entity.result.SignInResult
import com.drabevan.module.login.model.entity.result.UserInfo

internal class LifeSessionMapper {
    fun mapToLegacySignInResult(data: LifeLoginData, account: String?): SignInResult {
        return SignInResult(
            token = data.token,
            userId = data.user.userId,
            userInfo = UserInfo(
                avatarUrl = data.user.avatarUrl,
                category = data.user.category,
                countryCode = data.user.countryCode,
                email = data.user.email,
                nickName = data.user.nickName,
                phoneNum = data.user.phoneNum,
                registerDate = data.user.registerDate,
                userId = data.user.userId,
                userName = data.user.userName,
            ).apply {
                // The token is set on the user info after construction, so it is stored on both
                // the result and its user info.
                token = data.token
            },
            account = account,
        )
    }

    fun mapToSharedAccountSession(data: LifeLoginData, account: String?): SharedAccountSession {
        val signInResult = mapToLegacySignInResult(data, account)
        // Null token or user id become empty strings, and a missing user info becomes an empty
        // JSON string, so the session holds no nulls except account.
        return SharedAccountSession(
            token = signInResult.token.orEmpty(),
            userId = signInResult.userId.orEmpty(),
            account = account,
            userInfoJson = signInResult.mUserInfo?.toJson().orEmpty(),
        )
    }
}
