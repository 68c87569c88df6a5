/*
 * Drives the login flows under Robolectric against a cloud server started once for the class. Each
 * test starts an activity, reads the next started intent from the shadow application, and either
 * builds a fresh activity from it or, when the route leads back into the login screen, hands it to
 * the existing controller with newIntent. Pages are found by walking every fragment manager under
 * the screen and polling with runUntil until their view exists. Accounts are made beforehand
 * through the sign-up repositories, with the code read from the cloud's state, and the session is
 * then cleared so each flow starts logged out.
 */
package com.evririo.aqaralife.login

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.os.Bundle
import cloud.CloudServer
import cloud.LoginHandlers
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.login.model.entity.body.GetCaptchaBody
import com.drabevan.module.login.model.entity.body.SignUpBody
import com.drabevan.module.login.model.repository.CaptchaRepository
import com.drabevan.module.login.model.repository.SignUpRepository
import com.drabevan.module.login.ui.activity.LoginWrapperActivity
import com.drabevan.module.login.ui.fragment.CheckCodeFragment
import com.drabevan.module.login.ui.fragment.DigitalTokenVerifyFragment
import com.drabevan.module.login.ui.fragment.ForgetPwdFragment
import com.drabevan.module.login.ui.fragment.LoginWithViewPagerFragment
import com.drabevan.module.login.ui.fragment.LoginWithViewPagerSubpage
import com.drabevan.module.login.ui.fragment.SetPwdFragment
import com.drabevan.module.login.ui.fragment.SignUpFragment
import com.drabevan.module.login.ui.widget.TermsPrivacyDialogFragment
import com.drabevan.module.login.ui.widget.TermsPrivacyRejectTipsDialog
import com.drabevan.module.web.ui.WebActivity
import com.evririo.aqara.location.repository.LocationHelper
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.R
import com.evririo.aqaralife.location.RegionListActivity
import com.evririo.aqaralife.main.LaunchGuidePrefs
import com.evririo.aqaralife.main.MainActivity
import com.evririo.aqaralife.main.SplashActivity
import com.evririo.aqaralife.service.PreService
import com.evririo.aqaralife.space.ui.SelectSpaceActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Log-in, sign-up and password reset as a user does them from the app's start: the launcher opens the
 * login screen, the terms dialog of the first launch is answered, then the login page's form and links;
 * each ends in the app going on to choosing a home.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFromStartTest {
    /**
     * The server is shared by every test in the class and never reset between them, so tests keep
     * apart by building account names and phone numbers from System.nanoTime.
     */
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Assigned only in openLogin; screen, shown and followRoute all read it, so a test must go
     * through openLogin (directly or through loginPage) before using them, or the lateinit read
     * throws.
     */
    private lateinit var login: ActivityController<LoginWrapperActivity>
    /**
     * A getter, so each use returns the activity the controller holds now rather than one captured
     * earlier.
     */
    private val screen get() = login.get()

    /**
     * Runs before every test, including those that never open the login screen, so each one starts
     * from the same routing and activity state.
     */
    @Before
    fun start() {
        AppSession.routerOnThisApplication()
        // A new process starts with no login pending and no activities.
        PreService.resetLoginNavigationFlag()
        AppManager.getInstance().activityList.forEach { AppManager.getInstance().removeActivity(it) }
    }

    /**
     * Each read of nextStartedActivity removes the intent it returns, so successive calls yield
     * successive starts; runUntil keeps the loopers running until one is queued.
     */
    private fun nextIntent(): Intent {
        var intent: Intent? = null
        runUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!
    }

    /**
     * The intent is checked against cls before building; setup() takes the new activity through
     * create, start and resume. The result is a separate instance, not the one login holds.
     */
    private fun <T : Activity> next(cls: Class<T>): T {
        val intent = nextIntent()
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The launcher with the guide already seen: nobody is logged in, so it opens the login screen. */
    private fun openLogin(): TermsPrivacyDialogFragment {
        // Must run before the splash is built, so the splash's choice rests only on whether a
        // session exists.
        runBlocking { LaunchGuidePrefs.markGuideCompleted(app) }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val intent = nextIntent()
        assertEquals(LoginWrapperActivity::class.java.name, intent.component!!.className)
        // The controller is kept for later steps; the terms dialog of the first launch is returned
        // unanswered.
        login = Robolectric.buildActivity(LoginWrapperActivity::class.java, intent).setup()
        return shown()
    }

    /** The login screen after the first launch's terms were accepted: its page for [tab] shown. */
    private fun loginPage(tab: Int = R.string.common_login_password_login): View {
        openLogin().requireView().findViewById<View>(R.id.tvConfirm).performClick()
        val main = shown<LoginWithViewPagerFragment>()
        // The form group stays hidden until the terms are accepted, so the tab cannot be tapped
        // before this wait ends.
        runUntil { main.requireView().findViewById<View>(R.id.vg_login_group).visibility == View.VISIBLE }
        // The tab is chosen by its visible label through tap, as a user picks it.
        tap(main.requireView(), app.getString(tab))
        // The isResumed filter keeps, among subpages of this class that already have a view, only
        // one that has reached resumed; that page's form is what the caller fills.
        return shown<LoginWithViewPagerSubpage> { it.isResumed }.requireView()
    }

    /** A page the login screen opens in itself (the activity is on top: the route comes back to it). */
    private fun followRoute() {
        val intent = nextIntent()
        assertEquals(LoginWrapperActivity::class.java.name, intent.component!!.className)
        // Delivering the intent to the same controller keeps screen pointing at one activity, so
        // shown then searches the activity the route actually updated rather than a second copy.
        login.newIntent(intent)
    }

    /**
     * Depth-first, each fragment before its children, so pages and dialog fragments hosted in
     * child managers are found along with top-level ones.
     */
    private fun all(activity: FragmentActivity): List<Fragment> {
        fun walk(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + walk(it.childFragmentManager.fragments) }
        return walk(activity.supportFragmentManager.fragments)
    }

    /**
     * Polls until some fragment of class T has a view and passes test, then searches again and
     * returns the first such fragment in walk order. T is reified for the is check; test is
     * crossinline because it runs inside the runUntil lambda.
     */
    private inline fun <reified T : Fragment> shown(crossinline test: (T) -> Boolean = { true }): T {
        runUntil { all(screen).any { it is T && it.view != null && test(it) } }
        return all(screen).first { it is T && it.view != null && test(it) } as T
    }

    /** Taps the view that shows the text (or its nearest clickable parent), or the link span with it. */
    private fun tap(root: View, text: String) {
        // Depth-first over shown TextViews whose text contains the string, first match in child
        // order; a sentence holding the label as a link is matched as well as a view showing only
        // the label.
        fun find(v: View): View? = when {
            v is TextView && v.isShown && v.text.contains(text) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // find only ever returns TextViews, so the cast on the next line always holds.
        val view = find(root) ?: throw AssertionError("no '$text' shown")
        // When the text is Spanned, its ClickableSpans are checked for one that covers exactly the
        // label: in a consent sentence with a terms link, that link's own handler runs rather than
        // a click on the whole sentence.
        val spans = (view as TextView).text.let { t -> (t as? Spanned)?.getSpans(0, t.length, ClickableSpan::class.java) }
        val link = spans?.firstOrNull { (view.text as Spanned).run { subSequence(getSpanStart(it), getSpanEnd(it)).toString() == text } }
        // onClick returns Unit, which becomes this function's result, so no view click follows a
        // link tap.
        if (link != null) return link.onClick(view)
        var v: View? = view
        // Otherwise it climbs from the matched view to the nearest ancestor with a click listener;
        // if none has one, v ends null and the non-null assertion throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /**
     * setText replaces the field's whole content in one change, which the field's text listeners
     * receive like typed input.
     */
    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun sentCode(user: String): String {
        // Waits until the cloud has recorded a code for this user under "login.codes", then reads
        // the same map again for the value.
        runUntil { server.stateOf<Map<String, String>>("login.codes") { mutableMapOf() }[user] != null }
        return server.stateOf<Map<String, String>>("login.codes") { mutableMapOf() }[user]!!
    }

    @Test
    fun logInWithAccountAndPasswordGoesOnToChoosingAHomeAndAWrongPasswordIsRefused() {
        // A fresh address per run, since the shared server keeps accounts from earlier tests.
        val user = "pat${System.nanoTime()}@example.com"
        signUp(user, "secret-7")
        // The sign-up helper may leave a session behind; clearing it makes the launcher lead to
        // the login screen, as openLogin asserts.
        AppSession.account.cleanData()

        val form = loginPage()
        form.type(R.id.ed_login_account, user)
        form.type(R.id.ed_password, "secret-x")
        // Consent is ticked by setting the box directly, not by a click on it.
        form.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        form.findViewById<View>(R.id.btn_sign_in).performClick()
        runUntil { ShadowToast.getLatestToast() != null }
        // The refusal is read from the toast; the session stays empty.
        assertEquals("incorrect account or password", ShadowToast.getTextOfLatestToast())
        assertFalse(AppSession.account.isLogin())

        // A moment later (the button ignores a second tap within half a second) with the right one.
        Thread.sleep(600)
        form.type(R.id.ed_password, "secret-7")
        form.findViewById<View>(R.id.btn_sign_in).performClick()
        // Reaching the home choice is what proves the log-in succeeded.
        next(SelectSpaceActivity::class.java)
        assertTrue(AppSession.account.isLogin())
        assertEquals(user, AppSession.account.getUserAccount())
    }

    @Test
    fun aPhoneNumberIsRefusedWithTheEmailMessageInGermanyAndLogsInInChina() {
        val user = phoneNumber()
        signUp(user, "secret-2")
        AppSession.account.cleanData()
        val form = loginPage()
        form.type(R.id.ed_login_account, user)
        form.type(R.id.ed_password, "secret-2")
        form.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        // Saved so the finally block restores it and later steps run in the first region again.
        val region = LocationHelper.getCurrentCountry()
        // A region whose log-in takes e-mail addresses only: nothing reaches the cloud.
        LocationHelper.applyCountry(LocationHelper.getAllCountries().first { it.countryCode == "DEU" })
        try {
            // Counts password log-in requests the server has seen; an equal count before and after
            // the tap shows the form refused the number locally.
            val logIns = { server.seen.count { it.endsWith("/auth/login/password") } }
            val before = logIns()
            form.findViewById<View>(R.id.btn_sign_in).performClick()
            runUntil { ShadowToast.getLatestToast() != null }
            assertEquals(app.getString(R.string.christ_wrong_email_format), ShadowToast.getTextOfLatestToast())
            assertEquals(before, logIns())
        } finally {
            LocationHelper.applyCountry(region)
        }

        // Back in China (the app's first region), which takes phone numbers too.
        Thread.sleep(600) // the button's click filter
        // The same form, still holding the number and password, is submitted again once the first
        // region is back.
        form.findViewById<View>(R.id.btn_sign_in).performClick()
        next(SelectSpaceActivity::class.java)
        assertEquals(user, AppSession.account.getUserAccount())
    }

    @Test
    fun anAccountWithADigitalTokenIsAskedForTheTokensCodeAfterItsPassword() {
        val user = "tok${System.nanoTime()}@example.com"
        signUp(user, "secret-6")
        AppSession.account.cleanData()
        // Applied after the account exists, so only the log-in, not the sign-up, meets the token
        // check.
        LoginHandlers.protectWithDigitalToken(server, user)

        val form = loginPage()
        form.type(R.id.ed_login_account, user)
        form.type(R.id.ed_password, "secret-6")
        form.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        form.findViewById<View>(R.id.btn_sign_in).performClick()
        // The password step routes back into the login screen with the token page.
        followRoute()
        val verify = shown<DigitalTokenVerifyFragment>().requireView()
        val tokens = server.stateOf<Map<String, String>>("login.digitalTokens") { mutableMapOf() }
        // The cloud fills in the token's code once the page asks for it, so the wait is for a
        // non-empty entry.
        runUntil { !tokens[user].isNullOrEmpty() }
        val code = tokens[user]!!

        // A wrong code one above the right one, wrapped to six digits: "123456" gives "123457" and
        // "999999" gives "000000", so it always differs yet keeps the length.
        verify.type(R.id.ver_code_input_num, String.format("%06d", (code.toInt() + 1) % 1_000_000))
        runUntil { verify.findViewById<View>(R.id.tv_err_tips).visibility == View.VISIBLE }
        assertFalse(AppSession.account.isLogin())
        // No button is pressed; the full right code in the field is enough to go on to the home
        // choice.
        verify.type(R.id.ver_code_input_num, code)
        next(SelectSpaceActivity::class.java)
        assertTrue(AppSession.account.isLogin())
    }

    @Test
    fun aGooglePlayBuildOutsideChinaOffersGoogleSignInAfterAskingToLeaveTheApp() {
        // The build's channel (its meta-data) is Google Play's, the phone's region on a server outside China.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo
        // The meta-data bundle is created when the package has none, and only the channel key is
        // set.
        info.metaData = (info.metaData ?: Bundle()).apply { putString("UMENG_CHANNEL", "google_play") }
        val region = LocationHelper.getCurrentCountry()
        LocationHelper.applyCountry(LocationHelper.getAllCountries().first { it.countryCode == "DEU" })
        try {
            loginPage().findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
            // The Google button sits on the main login fragment, not on the subpage loginPage
            // returns.
            val google = shown<LoginWithViewPagerFragment>().requireView().findViewById<View>(R.id.iv_google_login)
            assertEquals(View.VISIBLE, google.visibility)

            // Asked first whether to leave for Google's sign-in (whose client id the code leaves blank); declined, the login stays.
            google.performClick()
            val leave = shown<SecondaryConfirmationDialog>()
            leave.requireView().findViewById<View>(R.id.tv_cancel).performClick()
            // The dialog fragment is gone from every manager once cancelled.
            runUntil { all(screen).none { it is SecondaryConfirmationDialog } }
            assertFalse(AppSession.account.isLogin())
            // No intent was queued, so declining started nothing.
            assertEquals(null, shadowOf(app).nextStartedActivity)
        } finally {
            LocationHelper.applyCountry(region)
        }
    }

    @Test
    fun logInWithAVerificationCode() {
        val user = "cod${System.nanoTime()}@example.com"
        signUp(user, "secret-8")
        AppSession.account.cleanData()

        // The verification-code tab has no password field; sign-in there sends a code.
        val form = loginPage(R.string.common_login_verification_code_login)
        form.type(R.id.ed_login_account, user)
        form.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        form.findViewById<View>(R.id.btn_sign_in).performClick()
        followRoute()
        val check = shown<CheckCodeFragment>().requireView()
        // As with the token, the full code in the pin field is enough; nothing is tapped after it.
        check.type(R.id.pinEntry, sentCode(user))

        next(SelectSpaceActivity::class.java)
        assertTrue(AppSession.account.isLogin())
    }

    @Test
    fun signUpFromTheLoginScreensLink() {
        // China's sign-up takes phone numbers only.
        val user = phoneNumber()
        val form = loginPage()
        // The sign-up link is found by its label text, as the tap helper matches a link span.
        tap(form, app.getString(R.string.reg))
        followRoute()
        val signUp = shown<SignUpFragment>().requireView()
        signUp.type(R.id.edAccount, user)
        signUp.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        // Both consent boxes are ticked; the code button is pressed only after them.
        signUp.findViewById<CheckBox>(R.id.cbAgreeMarketing).isChecked = true
        signUp.findViewById<View>(R.id.btnGetVerifyCode).performClick()
        // The code page follows the sign-up page in the same screen without a new route, so no
        // followRoute is needed here.
        shown<CheckCodeFragment>().requireView().type(R.id.pinEntry, sentCode(user))
        val password = shown<SetPwdFragment>().requireView()
        password.type(R.id.ed_new_pwd, "Secret-99")
        password.type(R.id.ed_new_pwd_again, "Secret-99")
        password.findViewById<View>(R.id.btn_confirm).performClick()

        next(SelectSpaceActivity::class.java)
        assertTrue(AppSession.account.isLogin())
        assertEquals(user, AppSession.account.getUserAccount())
    }

    @Test
    fun resetAForgottenPasswordFromTheLoginScreensLinkThenLogInWithIt() {
        val user = "ray${System.nanoTime()}@example.com"
        signUp(user, "secret-4")
        AppSession.account.cleanData()

        val form = loginPage()
        form.findViewById<View>(R.id.tv_reset_password).performClick()
        followRoute()
        val forget = shown<ForgetPwdFragment>().requireView()
        forget.type(R.id.edAccount, user)
        forget.findViewById<View>(R.id.btnVerifyCode).performClick()
        shown<CheckCodeFragment>().requireView().type(R.id.pinEntry, sentCode(user))
        val password = shown<SetPwdFragment>().requireView()
        password.type(R.id.ed_new_pwd, "Secret-55")
        password.type(R.id.ed_new_pwd_again, "Secret-55")
        password.findViewById<View>(R.id.btn_confirm).performClick()
        // Waiting until the password page is gone returns the screen to the login form obtained
        // earlier, whose fields are then reused.
        runUntil { all(screen).none { it is SetPwdFragment } }

        form.type(R.id.ed_login_account, user)
        form.type(R.id.ed_password, "Secret-55")
        form.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        form.findViewById<View>(R.id.btn_sign_in).performClick()
        next(SelectSpaceActivity::class.java)
        assertTrue(AppSession.account.isLogin())
    }

    @Test
    fun theTermsLinkOnTheLoginPageOpensTheTermsInTheAppsWebPage() {
        val form = loginPage()
        // The search is limited to the consent line, so the tap hits its terms link span rather
        // than another text with the same words.
        tap(form.findViewById(R.id.tv_privacy), app.getString(R.string.terms_of_use))

        val page = nextIntent()
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        // In the app's language (English here).
        assertEquals("https://docs.example/app/static/docs/terms-of-service-en.html", page.getStringExtra(WebActivity.KEY_URL))
    }

    @Test
    fun theSignUpPagesPrivacyAndTermsLinksEachOpenTheirOwnDocument() {
        tap(loginPage(), app.getString(R.string.reg))
        followRoute()
        val agree = shown<SignUpFragment>().requireView().findViewById<TextView>(R.id.tvAgree)
        // The consent sentence gets its link text later than the page's view, so the tap waits for
        // the terms label to appear.
        runUntil { agree.text.contains(app.getString(R.string.app_terms)) }
        // Each call taps one link and consumes exactly one started intent, so the two checks below
        // read their own page.
        fun opened(link: Int): String? {
            tap(agree, app.getString(link))
            val page = nextIntent()
            assertEquals(WebActivity::class.java.name, page.component!!.className)
            return page.getStringExtra(WebActivity.KEY_URL)
        }

        assertEquals("https://docs.example/app/static/docs/privacy-policy-en.html", opened(R.string.app_privacy))
        assertEquals("https://docs.example/app/static/docs/terms-of-service-en.html", opened(R.string.app_terms))
    }

    @Test
    fun theFirstLaunchTermsDialogsPrivacyAndTermsLinksEachOpenTheirOwnDocument() {
        // The dialog is neither accepted nor refused; its links are tapped while it stays open.
        val content = openLogin().requireView().findViewById<TextView>(R.id.tvContent)
        fun opened(link: Int): String? {
            tap(content, app.getString(link))
            return nextIntent().getStringExtra(WebActivity.KEY_URL)
        }

        assertEquals("https://docs.example/app/static/docs/privacy-policy-en.html", opened(R.string.privacy_user_agreement))
        assertEquals("https://docs.example/app/static/docs/terms-of-service-en.html", opened(R.string.terms_of_use))
    }

    @Test
    fun theLoginPagesBarReadsTheRegionAndATapOnItOpensTheRegionList() {
        loginPage()
        val region = shown<LoginWithViewPagerFragment>().requireView().findViewById<TextView>(R.id.public_toolbar_right)
        // The bar should read the current region's name; the wait allows it to be filled after the
        // page shows.
        val name = LocationHelper.getCurrentCountry().name
        runUntil { region.text.toString() == name }
        assertEquals(name, region.text.toString())

        region.performClick()
        assertEquals(RegionListActivity::class.java.name, nextIntent().component!!.className)
    }

    @Test
    fun rejectingTheTermsAsksAgainAndTheLoginFormWaitsForConsent() {
        val terms = openLogin()
        // Refusing the terms brings up the reject tips while the login form stays hidden.
        terms.requireView().findViewById<View>(R.id.tvCancel).performClick()
        val tips = shown<TermsPrivacyRejectTipsDialog>()
        val main = shown<LoginWithViewPagerFragment>()
        assertEquals(View.GONE, main.requireView().findViewById<View>(R.id.vg_login_group).visibility)

        // Confirming the tips shows the terms dialog again; only its acceptance reveals the form.
        tips.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        shown<TermsPrivacyDialogFragment>().requireView().findViewById<View>(R.id.tvConfirm).performClick()
        runUntil { main.requireView().findViewById<View>(R.id.vg_login_group).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, main.requireView().findViewById<View>(R.id.vg_login_group).visibility)
    }

    @Test
    fun leavingTheLoginScreenByBackThenLaunchingAgainOpensTheLoginScreenAgain() {
        openLogin().requireView().findViewById<View>(R.id.tvConfirm).performClick()
        shown<LoginWithViewPagerFragment>()
        // Back on the login screen finishes the activity rather than going to another page.
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
        // The app's activities are gone; the process lives on and the launcher starts it again.
        login.destroy()
        // Activities are cleared here as in start, since the launch below must see none left.
        AppManager.getInstance().activityList.forEach { AppManager.getInstance().removeActivity(it) }

        // The guide mark from openLogin is still set, so the splash again decides only on the
        // missing session.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(LoginWrapperActivity::class.java.name, nextIntent().component!!.className)
    }

    @Test
    fun logOutFromTheProfileTabReturnsToLogInAndTheCloudForgetsTheSession() {
        AppSession.logIn(server)
        val token = AppSession.account.getUserToken()
        // Main is built directly from a session made by the helper, without the splash.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_profile).performClick()
        runUntil { main.findViewById<View>(R.id.profile_logout_button)?.isShown == true }
        main.findViewById<View>(R.id.profile_logout_button).performClick()
        var confirm: View? = null
        // The popup shows in its own dialog window.
        runUntil { confirm = ShadowDialog.getLatestDialog()?.findViewById(R.id.tv_confirm); confirm?.isShown == true }
        confirm!!.performClick()

        assertEquals(LoginWrapperActivity::class.java.name, nextIntent().component!!.className)
        assertFalse(AppSession.account.isLogin())
        assertTrue(main.isFinishing)
        // The token read before log-out must no longer be among the cloud's session tokens.
        assertFalse(server.stateOf<Map<String, String>>("login.tokens") { mutableMapOf() }.containsKey(token))
    }

    /** A mainland mobile number no other test has used. */
    private fun phoneNumber() = "137" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')

    /** An account made as the sign-up screens make it (a code to the account, then the account with it). */
    private fun signUp(user: String, password: String) {
        // Subscribes to the code request, drops loading states and takes the first result; the
        // cloud records the code for sentCode to read.
        val sent = CaptchaRepository().getCaptcha(GetCaptchaBody(user)).filter { !it.isLoading }.take(1).test()
        runUntil { sent.valueCount() > 0 }
        // The password is sent as its lowercase MD5 digest with an empty second field, and the
        // code just sent.
        val body = SignUpBody(user, "", AppUtils.getMD5(password).lowercase(), sentCode(user))
        val done = SignUpRepository().signUp(body).filter { !it.isLoading }.take(1).test()
        // Returns once the sign-up has answered with a non-loading result.
        runUntil { done.valueCount() > 0 }
    }
}
