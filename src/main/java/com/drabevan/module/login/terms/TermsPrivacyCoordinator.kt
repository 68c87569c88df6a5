/*
 * Wraps a terms-and-privacy repository for the login module. It picks the logged-in or anonymous
 * terms request from the account service found through ARouter. It turns a fetched list of
 * TermsPrivacyEntity into confirm bodies or into one AgreeState, and looks up a term's content by
 * type. Only checkTerms, confirmTerms, getTermsState and setTermsState issue requests. The other
 * methods work only on lists the caller already holds.
 */
package com.drabevan.module.login.terms

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.account.IAccount
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.login.model.entity.body.ConfirmTermsBody
import com.drabevan.module.login.model.entity.body.TermsPrivacyBody
import com.drabevan.module.login.model.entity.result.AgreeState
import com.drabevan.module.login.model.entity.result.TermsPrivacyEntity
import com.drabevan.module.login.model.entity.result.agreeState
import com.drabevan.module.login.model.repository.TermsPrivacyRepository
import io.reactivex.Flowable

class TermsPrivacyCoordinator(
    private val repository: TermsPrivacyRepository = TermsPrivacyRepository()
) {

    fun checkTerms(vararg termsType: String): Flowable<ApiResponseWithJava<List<TermsPrivacyEntity>>> {
        // The account service is looked up again on every call, and if the route yields no
        // IAccount the not-logged-in request is used.
        val accountService = ARouter.getInstance().build("/account/IAccount").navigation()
        return if (accountService is IAccount && accountService.isLogin()) {
            repository.getTermsLogged(*termsType)
        } else {
            repository.getTermsNotLogin(*termsType)
        }
    }

    fun clearTermsResponse(): ApiResponseWithJava<List<TermsPrivacyEntity>> {
        // Builds a success response holding an empty list, with no request made.
        return ApiResponseWithJava.success("", "", arrayListOf())
    }

    fun confirmTerms(isAgree: Boolean, termsList: List<TermsPrivacyEntity>): Flowable<ApiResponseWithJava<String>> {
        val confirmTermsList = buildConfirmTerms(isAgree, termsList)
        // buildConfirmTerms makes one body per term, so this throws synchronously, before any
        // Flowable exists, exactly when termsList is empty.
        if (confirmTermsList.isEmpty()) {
            throw IllegalArgumentException("confirm data is empty")
        }
        return repository.confirmTerms(confirmTermsList)
    }

    fun getTargetUrl(termsType: String, termsList: List<TermsPrivacyEntity>): String? {
        if (termsList.isEmpty() || termsType.isBlank()) {
            return null
        }
        // Terms whose type matches but whose content is empty are skipped, so a later entry of the
        // same type that has content is returned instead.
        return termsList.firstOrNull { termsItem ->
            TextUtils.equals(termsType, termsItem.termType) && !TextUtils.isEmpty(termsItem.content)
        }?.content
    }

    fun getTermsState(body: TermsPrivacyBody): Flowable<ApiResponseWithJava<Boolean>> {
        return repository.getTermsPrivacyStatue(body)
    }

    fun resolveAllTermsAgreeState(termsList: List<TermsPrivacyEntity>): AgreeState {
        if (termsList.isEmpty()) {
            return AgreeState.AGREE
        }
        // Returns the state of the first term not yet agreed, in list order; for [AGREE, DISAGREE,
        // UPDATE] that is DISAGREE.
        val termState = termsList.firstOrNull {
            it.agreeState != AgreeState.AGREE
        }?.agreeState ?: AgreeState.AGREE
        return termState
    }

    fun resolveTermsState(termsList: List<TermsPrivacyEntity>): AgreeState {
        if (termsList.isEmpty()) {
            return AgreeState.NONE
        }
        var termState: AgreeState
        // UPDATE wins over DISAGREE wherever it sits, so [DISAGREE, UPDATE] resolves to UPDATE,
        // while [AGREE, AGREE] still ends as AGREE below.
        termState = if (termsList.any { it.agreeState == AgreeState.UPDATE }) {
            AgreeState.UPDATE
        } else {
            AgreeState.DISAGREE
        }
        Logs.d("terms state $termState")
        // Keep the resolved state only if some term is not agreed yet
        termState = termsList.firstOrNull {
            it.agreeState != AgreeState.AGREE
        }?.let { termState } ?: AgreeState.AGREE
        Logs.d("terms state agree $termState")
        return termState
    }

    fun setTermsState(body: TermsPrivacyBody): Flowable<ApiResponseWithJava<String>> {
        return repository.setTermsPrivacy(body)
    }

    fun buildConfirmTerms(isAgree: Boolean, termsList: List<TermsPrivacyEntity>): List<ConfirmTermsBody> {
        val list = ArrayList<ConfirmTermsBody>(termsList.size)
        termsList.forEach { termsItem ->
            list.add(
                ConfirmTermsBody().apply {
                    // The same choice is applied to every term, encoded as 1 for agree and 0 for
                    // disagree.
                    agree = if (isAgree) 1 else 0
                    termId = termsItem.termId
                }
            )
        }
        return list
    }
}
