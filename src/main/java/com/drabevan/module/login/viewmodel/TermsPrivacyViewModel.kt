/*
 * Fetches terms and privacy entries through a coordinator and exposes them, with the states
 * derived from them, as LiveData. checkTerms and clearTerms both post into termsListData.
 * termsList maps each post to a non-null list, and getTermsState and isAllTermsAgree then map that
 * list through the coordinator's resolvers, so all three recompute on every post. confirmTerms
 * sends the user's choice and publishes the reply in confirmResult. getTargetUrl picks a
 * language-specific document for two fixed term types and leaves every other type to the
 * coordinator.
 */
package com.drabevan.module.login.viewmodel

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.login.model.entity.body.TermsPrivacyBody
import com.drabevan.module.login.model.entity.result.AgreeState
import com.drabevan.module.login.model.entity.result.TermsPrivacyEntity
import com.drabevan.module.login.terms.TermsPrivacyCoordinator
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable

class TermsPrivacyViewModel : BaseViewModel() {


    ///////////////////////////////////////////////////////////////////////////
    // lazy load
    ///////////////////////////////////////////////////////////////////////////
    private val termsPrivacyCoordinator by lazy { TermsPrivacyCoordinator() }
    private val getTermsPrivacyState = MutableLiveData<ApiResponseWithJava<Boolean>>()
    private val termsListData: MutableLiveData<ApiResponseWithJava<List<TermsPrivacyEntity>>> by lazy {
        MutableLiveData<ApiResponseWithJava<List<TermsPrivacyEntity>>>()
    }

    val confirmResult: MutableLiveData<ApiResponseWithJava<String>> by lazy {
        MutableLiveData<ApiResponseWithJava<String>>()
    }

    /**
     * If response.data is not a list, for example when it is null, the result is an empty list.
     * Downstream maps therefore receive a list rather than null.
     */
    val termsList: LiveData<List<TermsPrivacyEntity>> = Transformations.map(termsListData) { response ->
        when (val data = response.data) {
            is List<*> -> data as? List<TermsPrivacyEntity> ?: ArrayList()
            else -> ArrayList<TermsPrivacyEntity>()
        }
    }

    /**
     * Transformations.map only runs while the result has an active observer, so this state is
     * computed lazily. The null guard covers the case where termsList has not yet produced a
     * value.
     */
    val getTermsState: LiveData<AgreeState> = Transformations.map(termsList) {
        termsPrivacyCoordinator.resolveTermsState(it ?: emptyList())
    }

    val isAllTermsAgree: LiveData<AgreeState> = Transformations.map(termsList) {
        termsPrivacyCoordinator.resolveAllTermsAgreeState(it ?: emptyList())
    }

    val cancel: SingleLiveEvent<String> by lazy {
        SingleLiveEvent<String>()
    }
    val confirm: SingleLiveEvent<String> by lazy {
        SingleLiveEvent<String>()
    }

    companion object {
        const val GO_MAIN = "go_main"
        private const val PRIVACY_POLICY_URL_EN = "https://docs.example/app/static/docs/privacy-policy-en.html"
        private const val PRIVACY_POLICY_URL_ZH = "https://docs.example/app/static/docs/privacy-policy-zh.html"
        private const val TERMS_USE_URL_EN = "https://docs.example/app/static/docs/terms-of-service-en.html"
        private const val TERMS_USE_URL_ZH = "https://docs.example/app/static/docs/terms-of-service-zh.html"
    }

    private fun resolvePrivacyPolicyUrl(): String {
        // This is a case-insensitive substring match, so a language such as "zh-CN" or "ZH_tw"
        // selects the Chinese document. Every other language falls back to English.
        return if (LumiConfigWrapper.getLanguage().contains("zh", ignoreCase = true)) {
            PRIVACY_POLICY_URL_ZH
        } else {
            PRIVACY_POLICY_URL_EN
        }
    }

    private fun resolveTermsUseUrl(): String {
        return if (LumiConfigWrapper.getLanguage().contains("zh", ignoreCase = true)) {
            TERMS_USE_URL_ZH
        } else {
            TERMS_USE_URL_EN
        }
    }

    fun initTermsPrivacyStatus(owner: LifecycleOwner, childFragmentManager: FragmentManager, status: String? = "") {}


    ///////////////////////////////////////////////////////////////////////////
    // public member
    ///////////////////////////////////////////////////////////////////////////
    fun checkTerms(vararg termsType: String) {
        // The spread operator forwards the varargs unchanged. Each response goes into
        // termsListData, which then drives termsList and both derived states.
        termsPrivacyCoordinator.checkTerms(*termsType)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                termsListData.postValue(response)
            }
    }

    fun clearTerms() {
        Logs.d("clear terms")
        // The cleared response goes down the same path, so observers of termsList and the derived
        // states update instead of keeping the old list.
        termsListData.postValue(termsPrivacyCoordinator.clearTermsResponse())
    }

    fun confirmTerms(agreed: Boolean, termsList: List<TermsPrivacyEntity>) {
        // An empty list only logs and returns, so nothing is posted to confirmResult and observers
        // get no reply for this call.
        if (termsList.isEmpty()) {
            Logs.e("confirm data is empty")
            return
        }
        termsPrivacyCoordinator.confirmTerms(agreed, termsList)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                confirmResult.postValue(response)
            }
    }

    /**
     * The callback is called synchronously for "terms_use" and "user_privacy_agreement". For any
     * other type it is called only when the coordinator returns a non-null address; otherwise it
     * is never called.
     */
    fun getTargetUrl(termsType: String, termsList: List<TermsPrivacyEntity>, result: (String) -> Unit) {
        if (termsType == "terms_use") {
            result(resolveTermsUseUrl())
            return
        }
        if (termsType == "user_privacy_agreement") {
            result(resolvePrivacyPolicyUrl())
            return
        }
        termsPrivacyCoordinator.getTargetUrl(termsType, termsList)?.let(result)
    }

    fun setTermsState(
        body: TermsPrivacyBody
    ): Flowable<ApiResponseWithJava<String>> {
        // The Flowable is returned without a subscription, so the caller owns subscribing and
        // disposal, unlike the other requests here, which are bound to this view model.
        return termsPrivacyCoordinator.setTermsState(body)
    }

    fun getTermsState(body: TermsPrivacyBody) {
        // This is separate from the getTermsState LiveData property: the fetched response goes to
        // the private getTermsPrivacyState, not to the state derived from termsList.
        termsPrivacyCoordinator.getTermsState(body)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { response ->
                getTermsPrivacyState.postValue(response)
            }
    }

}
