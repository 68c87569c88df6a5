/*
 * Implements the routed login service: it opens the login screen, relays login and logout results
 * to one caller callback, runs auto-login and password login through repositories, and hands
 * third-party sign-in to a coordinator. Results from LoginStateManager reach the caller through
 * loginCallbackListener, which reads whichever callback was stored last in loginCallbackFun.
 * triggerTime throttles repeated jumps to the login screen, and a foreground/background bus event
 * resets it. init should run before the other calls, because it injects accountService and
 * registers that bus observer.
 */
package com.drabevan.module.login.service

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.repository.base.IRepositoryManager
import com.drabevan.arms.repository.http.handler.RxErrorHandler
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arms.utils.AppUtils
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.login.ILogin
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.model.event.FragmentSelectedEvent
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.login.Action
import com.drabevan.module.login.LoginCallbackListener
import com.drabevan.module.login.LoginStateManager
import com.drabevan.module.login.R
import com.drabevan.module.login.auth.life.repository.LifeAuthRepository
import com.drabevan.module.login.model.entity.result.SignInResult
import com.drabevan.module.login.model.entity.result.TermsPrivacyEntity
import com.drabevan.module.login.ui.activity.LoginWrapperActivity
import com.drabevan.module.login.ui.widget.TermsPrivacyDialogFragment
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/login/ILogin")
class LoginService : ILogin {
    /**
     * Filled by ARouter.inject in init and null before then, so clearInfo does nothing until init
     * has run.
     */
    @JvmField
    @Autowired(name = "/account/IAccount")
    var accountService: IAccount? = null

    private var mManager: IRepositoryManager? = null
    private var mErrorHandler: RxErrorHandler? = null
    /**
     * SystemClock.elapsedRealtime value, in milliseconds, of the last login jump that was allowed;
     * 0 means no recent jump, and the next one is allowed.
     */
    private var triggerTime: Long = 0

    /**
     * Starts as a no-op so a result that arrives before any caller registers is dropped
     * harmlessly.
     */
    private var loginCallbackFun: (errorInfo: String?, errorCode: Int) -> Unit = { _, _ -> }

    private val lifeAuthRepository by lazy { LifeAuthRepository() }
    private val loginCoordinator by lazy { LoginCoordinator() }
    private val thirdPartyLoginCoordinator by lazy { ThirdPartyLoginCoordinator() }

    /**
     * Forwards only Action.Login and ignores other actions; it reads loginCallbackFun when
     * invoked, so results go to the callback stored most recently.
     */
    private val loginCallbackListener = object : LoginCallbackListener {
        override fun loginResult(action: Action) {
            if (action is Action.Login) {
                loginCallbackFun.invoke(action.msg, action.code)
            }
        }
    }

    /**
     * Replaces any earlier callback, so only one caller receives results at a time.
     */
    override fun observerLoginState(result: (errorInfo: String?, errorCode: Int) -> Unit) {
        Logs.d("observer login state")
        loginCallbackFun = result
        LoginStateManager.getInstance().setLoginCallback(loginCallbackListener)
    }

    override fun updateFirstStartCache(isFirst: Boolean) {
    }

    override fun goLogin(
        context: Context?,
        flags: Int?,
        autoLogout: Boolean,
        district: Boolean,
        result: (errorInfo: String?, errorCode: Int) -> Unit
    ) {
        Logs.d( "go login")
        // The callback below is stored even when the jump is filtered, so a caller whose request
        // was throttled still gets the result of the login already in progress.
        if (isEnableJump()) {
            goLoginInline(flags, autoLogout, district)
        } else {
            Logs.d("filter same login action")
        }

        loginCallbackFun = result
        observerLoginState(result)
    }

    override fun accountLogout(result: (errorInfo: String?, errorCode: Int) -> Unit) {
        loginCallbackFun = result
        Logs.d( "account logout")
        LoginStateManager.getInstance().setLoginCallback(loginCallbackListener)
    }

    /**
     * Reports canContinue to the caller, which is false when the response has no data; ext is
     * always an empty string. AutoDispose ends the subscription when scopeProvider's scope ends.
     */
    override fun autoLogin(scopeProvider: ScopeProvider, result: (result: Boolean, ext: Any) -> Unit, context: Context?) {
        loginCoordinator.autoLoginCheck()
            .observeOn(AndroidSchedulers.mainThread())
            .map { apiResponse ->
                if (apiResponse.isSuccess()) {
                    val data = apiResponse.data
                    // The terms dialog is shown only for a successful response that asks for it,
                    // and the dialog itself only appears when context is a FragmentActivity.
                    if (data?.shouldShowTermsUpdate == true) {
                        showTermsPrivacyDialog(context, false, data.terms)
                    }
                }
                apiResponse
            }
            .`as`<FlowableSubscribeProxy<ApiResponseWithJava<AutoLoginCheckResult>>>(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { result(it.data?.canContinue ?: false, "") }
    }

    override fun requestFBCode(fragment: Fragment?) {
    }

    override fun requestGoogleCode(fragment: Fragment?) {
        // A user cancel and an error each end in a toast built from the application context, so no
        // Activity has to outlive the request.
        thirdPartyLoginCoordinator.requestGoogleCode(
            fragment,
            "",
            {
                Logs.d("Canceled by user")
                AppUtils.makeText(app, app.getString(R.string.login_sign_in_canceled))
            }, // onCanceled
            { error -> AppUtils.makeText(app, app.getString(R.string.service_not_available)) } // onError
        )
    }

    override fun onActivityResult(
        fragment: Fragment,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only the failure path is handled here, with a service-not-available toast; any other
        // outcome is left to the coordinator.
        thirdPartyLoginCoordinator.onActivityResult(
            fragment, requestCode, data,
            onFailed = {
                AppUtils.makeText(app, app.getString(R.string.service_not_available))
            }
        )
    }

    override fun login(
        account: String,
        pwd: String,
        scopeProvider: ScopeProvider
    ): LiveData<ApiResponseWithJava<String>> {
        // postValue is used because the subscribe callback can run off the main thread, where
        // setValue is not allowed.
        val liveData = MutableLiveData<ApiResponseWithJava<String>>()
        // The SignInResult payload is converted to JSON text, so callers get a String-typed
        // response while errorCode, message and status are carried over unchanged.
        lifeAuthRepository.loginWithPassword(account, pwd, true)
            .`as`<SingleSubscribeProxy<ApiResponseWithJava<SignInResult>>>(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { entity ->
                liveData.postValue(
                    ApiResponseWithJava<String>(
                        entity.errorCode,
                        entity.message,
                        "",
                        toJson(entity.data),
                        entity.status
                    )
                )
            }

        return liveData
    }

    override fun goSignUp(activity: FragmentActivity?) {
        val fragment = ARouter.getInstance()
            .build("/login/SignUpFragment")
            .navigation() as ISupportFragment
        // The built fragment is posted on the "fragment_select" channel, and whichever observer
        // listens there decides how to show it.
        LiveEventBus.get<FragmentSelectedEvent>("fragment_select").post(FragmentSelectedEvent(fragment))
    }

    override fun logout(
        userId: String,
        clientId: String
    ): Flowable<ApiResponseWithJava<String>> {
        // LoginStateManager is told the outcome only for non-loading emissions, so a callback
        // registered through accountLogout gets the final result and not the intermediate loading
        // state.
        return lifeAuthRepository.logout()
            .map { t: ApiResponseWithJava<String> ->
                if (!t.isLoading) {
                    LoginStateManager.getInstance().setLogoutResult(t.message, t.errorCode)
                }
                t
            }
    }

    override fun clearInfo() {
        accountService?.cleanData()
    }

    override fun init(context: Context?) {
        // Injects the @Autowired accountService field.
        ARouter.getInstance().inject(this)
        if (context != null) {
            mManager = RepositoryUtils.repositoryManager(context)
            mErrorHandler = RepositoryUtils.rxErrorHandler(context)
        }

        // A true value resets triggerTime, so the first goLogin call after that event is never
        // throttled.
        LiveEventBus.get("event_foreground_or_background", Boolean::class.java)
            .observeForever {
                if (it) {
                    Logs.d("background true reset triggerTime to 0")
                    triggerTime = 0
                } else {
                    Logs.d( "background false")
                }
            }
    }

    private fun goLoginInline(
        flags: Int? = -1,
        autoLogout: Boolean,
        isDistrictSet: Boolean
    ) {
        // withTransition(0, 0) opens the login screen without an animation.
        val transfer = ARouter.getInstance().build("/login/LoginActivity")
            .withTransition(0, 0)
        transfer.withBoolean("autoLogout",autoLogout)
        transfer.withBoolean("district",isDistrictSet)
        // With null flags no flags are set. A negative value, such as the default -1, starts a
        // fresh task (NEW_TASK plus CLEAR_TASK), and any other value is passed through unchanged.
        if (flags != null) {
            if (flags < 0) {
                transfer.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            } else {
                transfer.withFlags(flags)
            }
        }
        transfer.navigation()

        // destroy the active LoginWrapperActivity
        AppManager.getInstance().killAll(LoginWrapperActivity::class.java)
    }

    /**
     * Allows a login jump unless another one was triggered less than 5 seconds ago.
     */
    private fun isEnableJump(): Boolean {
        // elapsedRealtime is monotonic and keeps counting through deep sleep, so wall-clock
        // changes do not affect the interval.
        val currentTime = SystemClock.elapsedRealtime()
        var diffTime = currentTime - triggerTime
        // A negative difference is clamped to 0, and 0 counts as allowed in the check below.
        if (diffTime <= 0) diffTime = 0L
        // With one activity or none left, the throttle is cleared, so the jump is always allowed.
        if (AppManager.getInstance().activityList.size <= 1) {
            triggerTime = 0
        }

        Logs.d(
            "filter current time $currentTime $triggerTime $diffTime"
        )
        Logs.d("activity size --- " + AppManager.getInstance().activityList.size)
        // For example, with triggerTime 10000: at 13000 the difference is 3000, so the jump is
        // refused; at 16000 it is 6000, so the jump is allowed and triggerTime becomes 16000.
        return if (diffTime > 5000 || diffTime == 0L || triggerTime == 0L) {
            triggerTime = currentTime
            true
        } else {
            false
        }
    }

    private fun showTermsPrivacyDialog(
        context: Context?,
        isUpdate: Boolean = false,
        termsList: List<TermsPrivacyEntity> = ArrayList()
    ) {
        // Any other context type shows nothing, since a FragmentManager is needed to show the
        // dialog.
        if (context is FragmentActivity) {
            val dialog = ARouter.getInstance()
                .build("/login/TermsPrivacyDialogFragment")
                .withObject(TermsPrivacyDialogFragment.EXTRA_TERMS, termsList)
                .withBoolean(TermsPrivacyDialogFragment.EXTRA_IS_UPDATE, isUpdate)
                .withString(
                    TermsPrivacyDialogFragment.EXTRA_ACTION_CANCEL,
                    "action_cancel_go_login"
                )
                .withString(
                    TermsPrivacyDialogFragment.EXTRA_ACTION_CONFIRM,
                    "action_confirm"
                )
                .navigation() as TermsPrivacyDialogFragment
            // The tag "termsPrivacyDialog" names this dialog inside the activity's
            // FragmentManager.
            dialog.show(context.supportFragmentManager, "termsPrivacyDialog")
        }
    }

    /**
     * Delegates to the coordinator with the user argument; the overload below omits it.
     */
    override fun autoWeChatLogin(code: String?, from: String?, user: String?) {
        thirdPartyLoginCoordinator.autoWeChatLogin(code, from, user)
    }

    override fun autoWeChatLogin(code: String?, from: String?) {
        thirdPartyLoginCoordinator.autoWeChatLogin(code, from)
    }
}
