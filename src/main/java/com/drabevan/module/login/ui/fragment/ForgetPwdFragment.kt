/*
 * Runs a forgot-password screen where the user enters an account and taps the verify-code button.
 * The account is first validated locally, then sent to SignUpViewModel to check whether it is
 * registered. A registered account opens CheckCodeFragment with type "forget_pwd". An unregistered
 * one, or error code 801, opens a dialog offering sign-up. Text changes reported by EditExt feed
 * ForgetPwdViewModel.account, and its isBtnEnable value is observed back onto the button; the
 * account itself arrives by ARouter injection in onCreate, before onLazyInitView puts it in the
 * field.
 */
package com.drabevan.module.login.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.common.service.region.IRegion
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.CommonUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.login.R
import com.drabevan.module.login.model.entity.body.CheckUserSignUpBody
import com.drabevan.module.login.utils.EditExt
import com.drabevan.module.login.utils.isAccountValidate
import com.drabevan.module.login.utils.requestAccountType
import com.drabevan.module.login.viewmodel.ForgetPwdViewModel
import com.drabevan.module.login.viewmodel.SignUpViewModel
import kotlin.jvm.JvmField
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportHelper

@Route(path = "/login/ForgetPwdFragment")
class ForgetPwdFragment : BaseFragment(), TextView.OnEditorActionListener {

    companion object {
        const val EXTRA_ACCOUNT = "extra_account"
    }

    /**
     * Both views are looked up lazily from the fragment's view, so the first access must come
     * after the view exists; a null view makes the cast throw.
     */
    private val edAccount by lazy { view?.findViewById<View>(R.id.edAccount) as ClearableEditText }
    private val btnVerifyCode by lazy { view?.findViewById<View>(R.id.btnVerifyCode) as AppCompatButton }
    /**
     * Kept in a field so one dialog instance is reused for every showing.
     */
    private var unRegisterDialog: SecondaryConfirmationDialog? = null

    private var mEditExt: EditExt = EditExt()

    /**
     * Filled by ARouter.inject in onCreate; reading it before then throws because it is lateinit.
     */
    @Autowired(name = EXTRA_ACCOUNT)
    lateinit var account: String

    /**
     * Nullable; onResume treats a null service the same as a non-China server.
     */
    @Autowired(name = "/region/RegionService")
    @JvmField
    var regionService: IRegion? = null

    override fun getResLayoutId(): Int = R.layout.login_fragment_for_pwd

    private val signUpViewModel by viewModels<SignUpViewModel>()
    private val forgetPwdViewModel by viewModels<ForgetPwdViewModel>()

    /**
     * Links the two directions of the button state: field text goes into the view model, and the
     * view model's enable flag comes back to the button.
     */
    override fun initViewModel() {
        // touch the lazy delegate so the view model is created
        forgetPwdViewModel

        initEditObserver()
        initPwdBtnStatus()
    }

    override fun getNavigationBgColor(): Int = R.color.white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        hideTitleShadow()

    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        showSoftInput(edAccount)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        toolbar?.setBackgroundColor(Color.TRANSPARENT)
        // Assumes the view is non-null here, unlike the safe call on toolbar above.
        view!!.findViewById<View>(R.id.layoutTitleBar).setBackgroundColor(Color.TRANSPARENT)
        view!!.findViewById<View>(R.id.layoutContent).setBackgroundColor(Color.TRANSPARENT)

        initListener()
        initResult()
        // Runs after the listeners are set, so the injected account is shown in the field.
        initAccount(account)

    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume. A China server gives the phone-or-email hint; false or a
        // missing service gives the email-only hint.
        edAccount.hint =
                app.getString(if (regionService?.isChinaServer() == true) R.string.signin_phone_email else R.string.signin_email)
    }


    private fun initListener() {
        btnVerifyCode.clickWithFilter {
            // On a failed check the message is shown as a toast and the click ends before any
            // request is sent.
            if (!isAccountValidate(requestAccountType, edAccount.text.toString()) { CommonUtils.showInfoByToast(it) }) {
                return@clickWithFilter
            }
            getCaptcha()
        }
        edAccount.setOnEditorActionListener(this)
    }


    private fun getCaptcha() {
        hideSoftInput()
        // Only sends the check; the answer is handled by the observer set up in initResult.
        signUpViewModel.isSignUp(CheckUserSignUpBody(edAccount.text.toString()))
    }

    private fun initResult() {
        signUpViewModel.isSignUpResult.handleResultWithDialog({
            // Only isSignUp equal to 1 counts as registered; any other value, including a null
            // result, shows the sign-up dialog.
            if (1 == it?.isSignUp) goCheckVerifyCode(edAccount.text.toString(), "forget_pwd")
            else showUnRegisterDialog()
        }, { errorCode, _ ->
            // error code 801 is handled like an unregistered account
            if (errorCode == 801) {
                // Other error codes get no extra handling in this lambda.
                showUnRegisterDialog()
            }
        })
    }

    private fun goCheckVerifyCode(account: String, type: String) {
        start(ARouter.getInstance()
                .build("/login/CheckCodeFragment")
                .withString(CheckCodeFragment.EXTRA_ACCOUNT, account)
                .withString(CheckCodeFragment.EXTRA_TYPE, type)
                .navigation() as ISupportFragment, 1)
    }

    /**
     * Lets the keyboard's "next" action on the account field act like a button tap. The tap
     * happens only while the button is enabled, but the keyboard is hidden and the event consumed
     * either way.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT && v == edAccount) {
            if (btnVerifyCode.isEnabled)
                btnVerifyCode.callOnClick()
            SupportHelper.hideSoftInput(v)
            return true
        }
        // Other actions or views are not consumed, so default handling continues.
        return false
    }

    private fun showUnRegisterDialog() {
        if (unRegisterDialog == null) {
            unRegisterDialog = SecondaryConfirmationDialog()
        }
        // Text, listeners and layout are applied again on each call before showing under the
        // "unregister_dialog" tag.
        unRegisterDialog!!
                .setContentInfo(app.getString(R.string.signin_not_registered_tip))
                .setGravity(Gravity.CENTER)
                .setUIType(1001)
                .setConfirmClickListener(app.getString(R.string.common_sign_up), object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, value: String?) {
                        // Dismisses before navigating so the dialog does not stay over the sign-up
                        // screen.
                        unRegisterDialog?.dismiss()
                        goSignUp()
                    }
                }).setCancelClickListener(app.getString(R.string.common_cancel), object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, value: String?) {
                        unRegisterDialog?.dismiss()
                    }
                }).show(parentFragmentManager, "unregister_dialog")
    }

    private fun goSignUp() {
        // Passes the field's current text, which may differ from the injected account.
        start(ARouter.getInstance().build("/login/SignUpFragment")
                .withString(SignUpFragment.EXTRA_ACCOUNT, edAccount.text.toString())
                .navigation() as ISupportFragment)
    }


    private fun initAccount(account: String) {
        edAccount.setText(account)
    }

    private fun initEditObserver() {
        // The fragment is the lifecycle owner, so updates stop when it is destroyed.
        mEditExt.createTextChange(edAccount).observe(this, Observer {
            forgetPwdViewModel.account.value = it
        })
    }

    private fun initPwdBtnStatus() {
        forgetPwdViewModel.isBtnEnable.observe(this, Observer<Boolean> {
            this.updateBtnStatus(it)
        })
    }

    private fun updateBtnStatus(enable: Boolean) {
        btnVerifyCode.isEnabled = enable
    }

}
