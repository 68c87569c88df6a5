/*
 * Runs verification-code login: it sends codes with a resend countdown that survives leaving the
 * screen, checks codes, signs in and handles logout, unbinding and user changes.
 * initCurrentAccounts must run first; it loads or creates curCaptchaAccount from a JSON list in
 * Prefer, keyed "account#captchaType". getCaptcha and sendLoginOtp then either resume a running
 * countdown or request a new code and start one on success. Each countdown tick stores the
 * remaining seconds and an elapsedRealtime timestamp in curCaptchaAccount and rewrites the whole
 * list. Network calls are Rx streams bound to this ViewModel with autoDispose, and their results
 * are posted to the LiveData fields.
 */
package com.drabevan.module.login.viewmodel

import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drabevan.arms.base.SingleLiveEvent
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.login.LoginStateManager
import com.drabevan.module.login.auth.life.repository.LifeAuthRepository
import com.drabevan.module.login.auth.life.repository.LifeVerificationRepository
import com.drabevan.module.login.model.entity.CaptchaAccount
import com.drabevan.module.login.model.entity.body.AccountLogoutBody
import com.drabevan.module.login.model.entity.body.BindWithCodeBody
import com.drabevan.module.login.model.entity.body.ChangeUserBody
import com.drabevan.module.login.model.entity.body.CheckCaptchaBody
import com.drabevan.module.login.model.entity.body.GetCaptchaBody
import com.drabevan.module.login.model.entity.body.SignInWithCodeBody
import com.drabevan.module.login.model.entity.body.UnBindUserBody
import com.drabevan.module.login.model.entity.result.SignInResult
import com.drabevan.module.login.model.repository.CaptchaRepository
import com.drabevan.module.login.model.repository.LogoutRepository
import com.drabevan.module.login.model.repository.SignInRepository
import com.drabevan.module.login.model.repository.UserInfoRepository
import com.uber.autodispose.autoDispose
import io.reactivex.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CaptchaViewModel : BaseViewModel() {

    /***  Live data  */
    val sending: MutableLiveData<Int> by lazy { SingleLiveEvent<Int>() }
    /**
     * Posted true whenever the countdown flow completes, including when it is cancelled by a
     * restart or by onCleared.
     */
    val finished: MutableLiveData<Boolean> by lazy { SingleLiveEvent<Boolean>() }
    val queryCaptchaStateResult: MutableLiveData<ApiResponseWithJava<String>>
            by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val checkCaptchaResult: MutableLiveData<ApiResponseWithJava<String>>
            by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val signInWithCodeResult: MutableLiveData<ApiResponseWithJava<SignInResult>>
            by lazy { MutableLiveData<ApiResponseWithJava<SignInResult>>() }
    /**
     * Gets the throwables from the error callbacks of loginWithCode and loginWithVerifiedOtp.
     */
    val signInWithCodeErrorResult: MutableLiveData<Throwable> by lazy { MutableLiveData<Throwable>() }
    val sendLoginOtpErrorResult: MutableLiveData<Throwable> by lazy { MutableLiveData<Throwable>() }
    val accountLogoutResult: MutableLiveData<ApiResponseWithJava<String>>
            by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val unbindSuccessResult: MutableLiveData<ApiResponseWithJava<String>>
            by lazy { MutableLiveData<ApiResponseWithJava<String>>() }
    val changeUserResult: MutableLiveData<ApiResponseWithJava<String>>
            by lazy { MutableLiveData<ApiResponseWithJava<String>>() }

    /***  Repositories  */
    private val signInRepository: SignInRepository by lazy { SignInRepository() }
    private val userInfoRepository: UserInfoRepository by lazy { UserInfoRepository() }
    private val captchaRepository: CaptchaRepository by lazy { CaptchaRepository() }
    private val logoutRepository: LogoutRepository by lazy { LogoutRepository() }
    private val lifeAuthRepository by lazy { LifeAuthRepository() }
    private val lifeVerificationRepository by lazy { LifeVerificationRepository(lifeAuthRepository) }

    /***  countDown job  */
    private var timeJob: Job? = null

    /*** countDown default value [60] second */
    private var defaultCountTimes = 60

    /**
     * Holds every cached account entry, parsed from and written back to the "lastAccount" key;
     * updateLastCountData serialises this whole list.
     */
    private var captchaAccounts: MutableList<CaptchaAccount> = mutableListOf()

    /**
     * Countdown state for the account and type now on screen. Tick updates are persisted only
     * while this is the same object held in captchaAccounts.
     */
    private var curCaptchaAccount: CaptchaAccount = CaptchaAccount()

    /***  Get count times  */
    private val countTimes: Int
        get() = if (isValidCount(curCaptchaAccount)) {
            // Elapsed whole seconds, truncated. Example: lastCountNum 45 saved 10.7 s ago gives
            // diffTimes 10 and countNum 35.
            val diffTimes = (SystemClock.elapsedRealtime() - curCaptchaAccount.lastTimestamp) / 1000
            val countNum = curCaptchaAccount.lastCountNum - diffTimes.toInt()
            // Caps the resumed value at 60, so a larger stored count never lengthens the
            // countdown.
            if (countNum > 60) 60 else countNum
        } else defaultCountTimes

    /*** Loads cached accounts and returns the last one matching "account#captchaType" */
    private fun hasCurrentAccount(account: String, captchaType: String): CaptchaAccount? {
        // Returns null when nothing has been cached yet.
        val captchaAccountStr = Prefer.getString("lastAccount", "", "captcha")
        if (captchaAccountStr.isBlank()) return null

        // Parsed entries replace the contents of captchaAccounts. The `return null` inside
        // the inline onFailure leaves hasCurrentAccount, so unparsable cache data means no current
        // account.
        runCatching { toList(captchaAccountStr, CaptchaAccount::class.java) }
            .onSuccess { captchaAccounts.clear();captchaAccounts.addAll(it) }
            .onFailure { it.printStackTrace();return null }

        // If duplicate keys exist, lastOrNull returns the latest matching entry.
        return if (captchaAccounts.isNotEmpty()) {
            captchaAccounts.lastOrNull {
                TextUtils.equals(it.account, "$account#$captchaType")
            }
        } else null
    }

    /**
     * True while some of the saved countdown is left. lastCountNum 0 always gives false, because
     * elapsed time is never negative.
     */
    private fun isValidCount(accounts: CaptchaAccount): Boolean {
        val diffTimes = (SystemClock.elapsedRealtime() - accounts.lastTimestamp) / 1000
        val countNum = accounts.lastCountNum - diffTimes
        return countNum > 0
    }

    /**
     * Also stores the raw account under "lastPhone". Both writes use the "captcha" file.
     */
    private fun saveData(phone: String, accountsJson: String) {
        Prefer.putString("lastAccount", accountsJson, "captcha")
        Prefer.putString("lastPhone", phone, "captcha")
    }

    /**
     * 验证码倒计时
     */
    private fun startCountDown() {
        // Cancels any running countdown first, so only one job posts to sending at a time.
        timeJob?.cancel()
        timeJob = viewModelScope.launch {
            flow {
                // Emits countTimes+1 values. From 60 down to 0 that is 61 ticks, about 61 seconds.
                // countTimes is read again here and in onStart, but both reads see the same saved
                // state.
                for (i in countTimes downTo 0) {
                    emit(i)
                    // The delay runs on Dispatchers.Default because of flowOn; collect, onStart
                    // and onCompletion run in viewModelScope's context.
                    delay(1000L)
                }
            }
                .flowOn(Dispatchers.Default)
                .onCompletion { updateLastCountData();finished.postValue(true) }
                .onStart { updateLastCountData();sending.postValue(countTimes) }
                .collect {
                    // Saving a fresh timestamp with the value just shown lets countTimes later
                    // subtract only the time since this tick. The final tick saves 0, so a later
                    // isValidCount returns false.
                    curCaptchaAccount.lastTimestamp = SystemClock.elapsedRealtime()
                    curCaptchaAccount.lastCountNum = it
                    updateLastCountData()
                    sending.postValue(it)
                }
        }
    }

    /***  Cache captcha account info into local storage */
    private fun updateLastCountData() {
        // Serialises all entries, not just the current one, because the list is the single stored
        // record.
        Prefer.putString("lastAccount", toJson(captchaAccounts), "captcha")
    }

    /**
     * 账号登出
     */
    fun accountLogout(body: AccountLogoutBody) {
        // Every emission is forwarded, including loading states.
        logoutRepository.accountLogout(body).autoDispose(this).subscribe {
            accountLogoutResult.postValue(it)
            // LoginStateManager hears only the final, non-loading result.
            if (!it.isLoading) LoginStateManager.instance.setAccountLogoutResult(it.message, it.errorCode)
        }
    }

    fun changeUser(body: ChangeUserBody) {
        userInfoRepository.changeUser(body).autoDispose(this).subscribe {
            changeUserResult.postValue(it)
        }
    }

    /**
     * 校验验证码
     * @param body 参考 [CheckCaptchaBody]
     */
    fun checkCaptcha(body: CheckCaptchaBody) {
        // Posts every response unchanged; the observer must check success itself.
        captchaRepository.checkCaptcha(body).autoDispose(this).subscribe {
            checkCaptchaResult.postValue(it)
        }
    }

    /**
     * 获取验证码
     * @param captchaBody 参考 [GetCaptchaBody]
     */
    fun getCaptcha(captchaBody: GetCaptchaBody) {
        // Same check as isValidCount. Here lastTimestamp 0 marks an account that has never counted
        // down or was reset after an error.
        val diffTimes = (SystemClock.elapsedRealtime() - curCaptchaAccount.lastTimestamp) / 1000
        val countNum = curCaptchaAccount.lastCountNum - diffTimes

        if (countNum > 0 && curCaptchaAccount.lastTimestamp != 0L) {
            // A countdown is still running, so no new code is requested and the timer resumes from
            // the saved time.
            startCountDown()
        } else {
            captchaRepository.getCaptcha(captchaBody).autoDispose(this).subscribe {
                if (it.isError) {
                    // A failed request clears the state, so the next call requests a code again
                    // instead of resuming.
                    curCaptchaAccount.lastCountNum = 0
                    curCaptchaAccount.lastTimestamp = 0L
                } else if (it.isSuccess) startCountDown()
            }
        }
    }

    /*** Init accounts list  */
    fun initCurrentAccounts(account: String, captchaType: String) {
        // The same key format that hasCurrentAccount matches against.
        val key = "$account#$captchaType"
        val accounts = hasCurrentAccount(account, captchaType)

        if (accounts == null) {
            // A fresh entry with timestamp 0, so the first getCaptcha or sendLoginOtp sends a
            // code.
            curCaptchaAccount = CaptchaAccount().apply {
                this.account = key
                this.type = captchaType
                this.lastCountNum = 0
                this.lastTimestamp = 0L
            }
            // If an entry with this key is already in the list, its values are overwritten;
            // otherwise the new entry is appended. The list is then saved at once.
            captchaAccounts.firstOrNull { TextUtils.equals(it.account, key) }
                ?.apply {
                    lastTimestamp = curCaptchaAccount.lastTimestamp
                    lastCountNum = curCaptchaAccount.lastCountNum
                } ?: captchaAccounts.add(curCaptchaAccount)
            saveData(account, toJson(captchaAccounts))

        } else {
            curCaptchaAccount = accounts
            // An expired entry is set to count 0 with a current timestamp. countNum is then 0, so
            // the next send request goes to the network.
            if (!isValidCount(accounts)) {
                curCaptchaAccount.lastCountNum = 0
                curCaptchaAccount.lastTimestamp = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * 验证码登录
     * @param signInWithCodeBody 参考 [SignInWithCodeBody]
     */
    fun loginWithCode(signInWithCodeBody: SignInWithCodeBody) {
        // Only successful responses with data are posted. Other responses are dropped silently,
        // and thrown errors go to signInWithCodeErrorResult.
        signInRepository.signInWithCode(signInWithCodeBody).autoDispose(this)
            .subscribe({
                if (it.isSuccess && it.data != null) {
                    // Sets the submitted account on the result before it is cached.
                    it.data!!.account = signInWithCodeBody.account
                    userInfoRepository.cacheUserInfo(it.data)
                    captchaRepository.removeCaptchaCache()
                    signInWithCodeResult.postValue(it)
                }
            }) { signInWithCodeErrorResult.postValue(it) }
    }

    fun loginWithVerifiedOtp(account: String, code: String?, verificationCode: String) {
        lifeVerificationRepository.loginWithVerifiedOtp(account, code, verificationCode).autoDispose(this)
            .subscribe({
                // Unlike loginWithCode, this neither sets the account nor caches user info before
                // posting.
                if (it.isSuccess && it.data != null) {
                    captchaRepository.removeCaptchaCache()
                    signInWithCodeResult.postValue(it)
                }
            }) { signInWithCodeErrorResult.postValue(it) }
    }

    /***
     * Offline other device
     * @param account name
     * @param authcode Auth code
     * @param code Country code
     * @param loginId Login id
     * */
    fun offlineOtherDevice(
        account: String,
        authcode: String,
        code: String? = null,
        loginId: String
    ): Flowable<ApiResponseWithJava<String>> {
        // Builds the request map: countryCode is added only when code is non-null. The Flowable is
        // returned unsubscribed, so the caller starts and disposes the request.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["account"] = account
        params["authcode"] = authcode
        code?.let { params["countryCode"] = it }
        params["id"] = loginId
        return logoutRepository.offlineOtherDevice(params)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown coroutine. The Rx subscriptions are ended by autoDispose, not here.
        timeJob?.cancel()
    }

    /**
     * 查询验证码授权状态
     * @param account
     * */
    fun queryCaptchaState(account: String) {
        // Every response is posted as-is to queryCaptchaStateResult.
        captchaRepository.queryCaptchaState(account).autoDispose(this)
            .subscribe { queryCaptchaStateResult.postValue(it) }
    }

    /**
     * 发送登录验证码
     * @param account 用户名
     * @param code 手机区号
     */
    fun sendLoginOtp(account: String, code: String?) {
        // Same resume gate as getCaptcha, applied to the OTP endpoint.
        val diffTimes = (SystemClock.elapsedRealtime() - curCaptchaAccount.lastTimestamp) / 1000
        val countNum = curCaptchaAccount.lastCountNum - diffTimes

        if (countNum > 0 && curCaptchaAccount.lastTimestamp != 0L) {
            startCountDown()
        } else {
            lifeVerificationRepository.sendLoginOtp(account, code).autoDispose(this)
                .subscribe({
                    // A non-success response leaves the state unchanged and posts nothing.
                    if (it.isSuccess) {
                        startCountDown()
                    }
                }) {
                    // Only a thrown error resets the countdown state and is reported through
                    // sendLoginOtpErrorResult.
                    curCaptchaAccount.lastCountNum = 0
                    curCaptchaAccount.lastTimestamp = 0L
                    sendLoginOtpErrorResult.postValue(it)
                }
        }
    }

    /**
     * 第三方登录绑定账户
     * @param bindWithCodeBody 参考 [BindWithCodeBody]
     */
    fun thirdPartBindAndLogin(bindWithCodeBody: BindWithCodeBody) {
        // Posts every response, successful or not, to the same LiveData as the code logins.
        signInRepository.thirdPartBindAndLogin(bindWithCodeBody).autoDispose(this)
            .subscribe { signInWithCodeResult.postValue(it) }
    }

    /**
     * 第三方登录解绑手机号
     * @param body 参考 [UnBindUserBody]
     */
    fun unbindUser(body: UnBindUserBody) {
        // Posts every response unchanged to unbindSuccessResult, even if it is an error.
        userInfoRepository.unbindUser(body).autoDispose(this).subscribe {
            unbindSuccessResult.postValue(it)
        }
    }

}
