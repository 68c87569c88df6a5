/*
 * Handles the account flows of the login screen as RxJava streams of ApiResponseWithJava. The
 * auto-login check queries the user profile and then, only on success, fetches the terms-of-use
 * and privacy documents. It compares their versions with the termType#version list stored in
 * shared preferences to decide whether updated terms must be shown. Password sign-in re-serializes
 * its result data to a JSON string. Logout reports every finished result to LoginStateManager.
 */
package com.drabevan.module.login.service

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.getFromSP
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.login.LoginStateManager
import com.drabevan.module.login.model.entity.body.LogoutBody
import com.drabevan.module.login.model.entity.body.SignInWithPwdBody
import com.drabevan.module.login.model.entity.result.TermsPrivacyEntity
import com.drabevan.module.login.model.repository.LogoutRepository
import com.drabevan.module.login.model.repository.SignInRepository
import com.drabevan.module.login.model.repository.TermsPrivacyRepository
import com.drabevan.module.login.model.repository.UserInfoRepository
import io.reactivex.Flowable

class LoginCoordinator constructor(
    private val userInfoRepository: UserInfoRepository = UserInfoRepository(),
    private val termsPrivacyRepository: TermsPrivacyRepository = TermsPrivacyRepository(),
    private val logoutRepository: LogoutRepository = LogoutRepository()
) {

    /**
     * Reads the accepted terms from shared preferences, for example
     * "terms_use#2,user_privacy_agreement#1" gives [(terms_use, 2), (user_privacy_agreement, 1)].
     * A missing value or an empty string gives an empty list.
     */
    private fun getTermsPrivacyListFromSP(): List<Pair<String, String>> {
        // String in SP format termType#version,termType#version
        var termPrivacyListStr =
            getFromSP("terms_privacy", "", "privacy_data") as String
        val result = ArrayList<Pair<String, String>>()
        if (termPrivacyListStr.isNotEmpty()) {
            val termPrivacyList =
                termPrivacyListStr.split(",").toTypedArray()

            for (termPrivacyStr in termPrivacyList) {
                val entryParts =
                    termPrivacyStr.split("#").toTypedArray()
                // An entry is kept only if it splits into exactly two parts, so "terms_use" or
                // "a#1#2" is dropped.
                if (entryParts.isNotEmpty() && entryParts.size == 2) {
                    result.add(Pair(entryParts[0], entryParts[1]))
                }
            }
        }
        return result
    }

    /**
     * Returns true when either list is null or empty, or when some stored termType appears in the
     * server list with a different version. A server type with no stored entry does not count as
     * an update. For example, stored (terms_use, 2) against server terms_use version 3 gives true.
     */
    private fun isUpdateTermPrivacy(
        termPrivacyList: List<Pair<String, String>>?,
        newTermPrivacyList: List<TermsPrivacyEntity>?
    ): Boolean {
        if (termPrivacyList.isNullOrEmpty()
            || newTermPrivacyList.isNullOrEmpty()
        ) {
            return true
        }
        for (itemSp in termPrivacyList) {
            for (itm in newTermPrivacyList) {
                if (itm.termType == itemSp.first && itm.version != itemSp.second) {
                    return true
                }
            }
        }
        return false
    }

    private fun shouldShowTermsUpdate(termsPrivacyList: List<TermsPrivacyEntity>?): Boolean {
        return isUpdateTermPrivacy(getTermsPrivacyListFromSP(), termsPrivacyList)
    }

    /**
     * Emits one AutoLoginCheckResult per upstream response. Its first flag is set only for a
     * finished, successful response, and its terms flag only when that response succeeded and the
     * versions differ. A failed profile query skips the terms request and carries the failure
     * status through with an empty terms list.
     */
    fun autoLoginCheck(): Flowable<ApiResponseWithJava<AutoLoginCheckResult>> {
        val termsAndUserInfo =
            userInfoRepository.queryUserInfo()
                .flatMap {
                    if (it.isSuccess()) {
                        termsPrivacyRepository.getTermsLogged(
                            "terms_use", "user_privacy_agreement"
                        )
                    } else {
                        Flowable.just(ApiResponseWithJava.copyStatus(it))
                    }
                }.map {
                    val termsList = it.data ?: emptyList<TermsPrivacyEntity>()
                    ApiResponseWithJava(
                        it.errorCode,
                        it.message,
                        "",
                        AutoLoginCheckResult(
                            it.isLoading().not() && it.isSuccess(),
                            it.isSuccess() && shouldShowTermsUpdate(termsList),
                            termsList
                        ),
                        it.status
                    )
                }
        return termsAndUserInfo
    }

    /**
     * A new SignInRepository is created on each call rather than being injected. The error code,
     * message and status are kept, and only the data is turned into JSON.
     */
    fun login(account: String, pwd: String): Flowable<ApiResponseWithJava<String>> {
        return SignInRepository().signInWithPwd(SignInWithPwdBody(account, pwd))
            .toFlowable()
            .map {
                ApiResponseWithJava(it.errorCode, it.message, "", toJson(it.data), it.status)
            }
    }

    fun logout(userId: String, clientId: String): Flowable<ApiResponseWithJava<String>> {
        return logoutRepository.logout(LogoutBody(userId, clientId))
            .map {
                // Loading emissions are not reported, so the state manager sees only the final
                // message and error code. Each emission is still passed on unchanged.
                if (!it.isLoading()) {
                    LoginStateManager.getInstance().setLogoutResult(it.message, it.errorCode)
                }
                it
            }
    }
}
