/*
 * Starts the framework for each test with FrameworkStart and releases it afterwards. It calls
 * TermsPrivacyCoordinator directly. The first test sends the consent answer and reads back what
 * the server stored under "login.agreements". The other tests check the argument rule and how term
 * states resolve into the dialog's AgreeState.
 */
package com.drabevan.module.login

import android.app.Application
import cloud.CloudServer
import com.drabevan.external.LumiCoreManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.login.model.entity.result.AgreeState
import com.drabevan.module.login.model.entity.result.TermsPrivacyEntity
import com.drabevan.module.login.terms.TermsPrivacyCoordinator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Terms of use and privacy: the answer the consent dialog sends reaches the cloud, and the rules that turn
 * the terms' states into the dialog's state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TermsPrivacyTest {
    private lateinit var server: CloudServer
    /**
     * JUnit makes a new test instance per method, so each test gets its own coordinator.
     */
    private val terms = TermsPrivacyCoordinator()

    @Before
    fun start() {
        server = FrameworkStart.start(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() = LumiCoreManager.getInstance().release(RuntimeEnvironment.getApplication())

    @Test
    fun acceptingAndRejectingTheTermsReachesTheCloud() {
        val list = listOf(term("term-terms_use", 0), term("term-user_privacy_agreement", 2))

        // Accepting sets both terms to 1, whatever their earlier isAgree of 0 or 2.
        assertEquals(ApiResponseWithJava.Status.SUCCESS, final(terms.confirmTerms(true, list)).status)
        assertEquals(mapOf("term-terms_use" to 1, "term-user_privacy_agreement" to 1), answers())

        // Only the first term is sent, so only terms_use changes to 0.
        final(terms.confirmTerms(false, list.take(1)))
        assertEquals(0, answers()["term-terms_use"])
    }

    @Test
    fun nothingToConfirmIsRefusedBeforeAnyRequest() {
        // The exception comes from the call itself, before any flow is subscribed.
        assertThrows(IllegalArgumentException::class.java) { terms.confirmTerms(true, emptyList()) }
    }

    @Test
    fun theTermsStatesResolveAsTheDialogReadsThem() {
        val agree = term("a", 1)
        val disagree = term("d", 0)
        val update = term("u", 2)
        // Any term in state 2 gives UPDATE. Otherwise any 0 gives DISAGREE, all 1s give AGREE, and
        // an empty list gives NONE.
        assertEquals(AgreeState.UPDATE, terms.resolveTermsState(listOf(agree, update)))
        assertEquals(AgreeState.UPDATE, terms.resolveTermsState(listOf(disagree, update)))
        assertEquals(AgreeState.DISAGREE, terms.resolveTermsState(listOf(agree, disagree)))
        assertEquals(AgreeState.AGREE, terms.resolveTermsState(listOf(agree, agree)))
        assertEquals(AgreeState.NONE, terms.resolveTermsState(emptyList()))
        // The all-terms rule differs: empty gives AGREE, any 0 gives DISAGREE even beside a 2, and
        // an unknown value such as 7 gives NONE.
        assertEquals(AgreeState.AGREE, terms.resolveAllTermsAgreeState(emptyList()))
        assertEquals(AgreeState.DISAGREE, terms.resolveAllTermsAgreeState(listOf(agree, disagree, update)))
        assertEquals(AgreeState.NONE, terms.resolveAllTermsAgreeState(listOf(term("x", 7))))
    }

    /**
     * termType drops a leading "term-", so "term-terms_use" becomes "terms_use", while "a" stays
     * "a".
     */
    private fun term(id: String, isAgree: Int) =
        TermsPrivacyEntity(isAgree = isAgree, termId = id, termType = id.removePrefix("term-"), title = id, updateMessage = "", version = "1")

    @Suppress("UNCHECKED_CAST")
    private fun answers(): Map<String, Int> =
        server.stateOf<Map<String, Map<String, Int>>>("login.agreements") { mutableMapOf() }.values.first { "term-terms_use" in it }

    private fun <T> final(flow: io.reactivex.Flowable<ApiResponseWithJava<T>>): ApiResponseWithJava<T> {
        val subscriber = flow.filter { !it.isLoading }.take(1).test()
        FrameworkStart.runUntil { subscriber.valueCount() > 0 || subscriber.errorCount() > 0 }
        // If the flow ends in an error instead of a value, values() is empty and first() throws,
        // failing the test.
        return subscriber.values().first()
    }
}
