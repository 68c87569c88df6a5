/*
 * Runs a PIN-entry login step. When the code input reports a complete code, the code is sent to
 * SignInViewModel.loginAndCode together with the account and password. Those come from the
 * fragment arguments, or from the view model's values when the keys are absent. On success the
 * screen closes and a "go_main" login result is recorded. On failure the input is cleared, the
 * keyboard reopens and the message is shown. API error 858 instead opens a region confirmation
 * dialog, or posts "event_login_again", which this fragment observes in order to retry with
 * needDistrict set to false.
 */
package com.drabevan.module.login.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.common.service.region.IRegion
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.login.LoginStateManager
import com.drabevan.module.login.R
import com.drabevan.module.login.ui.widget.IVerificationListener
import com.drabevan.module.login.ui.widget.VerificationCodeEditText
import com.drabevan.module.login.viewmodel.SignInViewModel

@Route(path = "/login/DigitalTokenVerifyFragment")
class DigitalTokenVerifyFragment : BaseFragment() {

    private val signInViewModel: SignInViewModel by viewModels()
    /**
     * Resolved on first access from the inflated view, so it must not be read before
     * onViewCreated; a null view makes the cast throw.
     */
    private val pinEntry: VerificationCodeEditText by lazy { view?.findViewById<VerificationCodeEditText>(R.id.ver_code_input_num) as VerificationCodeEditText }
    private val tvErrorTips: TextView by lazy { view?.findViewById<TextView>(R.id.tv_err_tips) as TextView }
    private val tvAutocodeOther: TextView by lazy { view?.findViewById<TextView>(R.id.tv_common_verifycode_other) as TextView }

    @Autowired(name = "district")
    @JvmField
    var needDistrict: Boolean = true

    @Autowired(name = "/region/RegionService")
    @JvmField
    var regionService: IRegion? = null

    /**
     * Holds the last completed code; codeVerify resends this value, including on the
     * "event_login_again" retry.
     */
    private var code: String? = ""
    override fun getNavigationBgColor(): Int {
        return R.color.common_translation
    }

    override fun getResLayoutId(): Int {
        return R.layout.common_fragment_verify_code_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills needDistrict from the "district" argument and regionService from the router before
        // onViewCreated or codeVerify read them.
        ARouter.getInstance().inject(this)
        hideTitleShadow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar?.setBackgroundColor(Color.TRANSPARENT);
        (this.view?.findViewById<View>(R.id.nav_collapsing_toolbar) as View).setBackgroundColor(Color.TRANSPARENT);
        (this.view?.findViewById<View>(R.id.nav_fragment_container) as View).setBackgroundColor(Color.TRANSPARENT);

        // Opens the keyboard on the PIN field so typing can start at once.
        showSoftInput(pinEntry)
        pinEntry.setCursorVisible(true)
        pinEntry.setOnVerificationCodeChangedListener(object :
            IVerificationListener.OnVerificationCodeChangedListener {
            override fun onInputCompleted(s: CharSequence?) {
                code = s.toString()
                codeVerify()
            }

            override fun onVerCodeChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The first callback handles success and the second handles a failed result carrying a
        // message; both dismiss the loading dialog shown by codeVerify.
        signInViewModel.signInResult.handleResultWithDialog({
            dismissDialog()
            hideSoftInput()
            activity?.onBackPressed()
            LoginStateManager.getInstance().setLoginResult("go_main",0)
        }, { _, msg ->
            dismissDialog()
            updateCaptchaErrorUI(msg)
        })

        signInViewModel.signInErrorResult.observe(viewLifecycleOwner) { e ->
            dismissDialog()
            // Error 858 leaves the inline tip untouched; the error payload decides between the
            // region dialog and a retry.
            if (e is ApiException && e.errCode == 858) {
                var countryCode = ""
                var countryName = ""
                // A malformed error payload keeps whatever was read before the failure
                runCatching {
                    val errResult = e.errResult
                    if (errResult is JsonObject) {
                        if (errResult.has("countryCode")) {
                            countryCode = errResult.get("countryCode").asString
                        }
                        if (errResult.has("name")) {
                            countryName = errResult.get("name").asString
                        }
                    }
                }
                // Both values are needed for the dialog; otherwise the posted event reaches the
                // observer registered below, which retries the same code with needDistrict false.
                if (countryCode.isNotEmpty() && countryName.isNotEmpty()) {
                    regionService?.showRegionConfirmDialog(
                        _mActivity,
                        countryCode,
                        countryName
                    )
                } else {
                    LiveEventBus.get<Boolean>("event_login_again").post(true)
                }
            } else {
                updateCaptchaErrorUI(e.message)
            }
        }

        tvAutocodeOther.clickWithFilter {
            var account =
                arguments?.getString("account", signInViewModel.userName.value)
            goCheckVerifyCode(account ?: "", "login")
        }

        LiveEventBus.get<Boolean>("event_login_again")
            .observe(viewLifecycleOwner, Observer {
                // Cleared before retrying so codeVerify hands false to the view model; the flag
                // stays false for later attempts and is also forwarded by goCheckVerifyCode.
                needDistrict = false
                codeVerify()
            })
    }


    private fun codeVerify() {
        var account =
            arguments?.getString("account", signInViewModel.userName.value)
        var pwd =
            arguments?.getString("pwd", signInViewModel.password.value)
        // Copied on every call so the view model sees the current flag, which the retry path may
        // have changed.
        signInViewModel.needDistrict = this.needDistrict
        // The lambda only shows the loading dialog; the outcome arrives through signInResult or
        // signInErrorResult, observed above.
        signInViewModel.loginAndCode(code, account, pwd) { showLoadingDialog() }
    }


    /**
     * Opens CheckCodeFragment inside LoginActivity and forwards the account, the type and the
     * current needDistrict under "district".
     */
    private fun goCheckVerifyCode(account: String, type: String) {
        ARouter.getInstance()
            .build("/login/LoginActivity")
            .withString("router_fragment_target_path", "/login/CheckCodeFragment")
            .withString("extra_account", account)
            .withString("extra_type", type)
            .withBoolean("district",needDistrict)
            .navigation()
    }

    private fun updateCaptchaErrorUI(msg: String? = "") {
        // Clearing the field lets the user enter a fresh code, which triggers onInputCompleted and
        // another verification once the code is complete.
        pinEntry.setText("")
        pinEntry.showKeyBoard(_mActivity)
        updateErrorTipsVisible(true, msg)
    }

    private fun updateErrorTipsVisible(visible: Boolean, msg: String? = "") {
        tvErrorTips.text = msg
        tvErrorTips.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
