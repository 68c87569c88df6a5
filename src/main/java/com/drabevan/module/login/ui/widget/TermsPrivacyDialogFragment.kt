/*
 * Shows a terms-and-privacy consent dialog whose title, link handling and button behaviour depend
 * on arguments that ARouter injects in onCreate. onViewCreated sets the title, observes the
 * activity-scoped TermsPrivacyViewModel, builds the clickable body text and wires the buttons.
 * Tapping a link asks the view model for a URL drawn from termList and opens it through
 * webService. The buttons store the agreement flag in preferences, post LiveEventBus events and
 * dismiss the dialog. On first load, cancel instead hands over to a rejection tips dialog.
 */
package com.drabevan.module.login.ui.widget

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.web.ICommonWeb
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.external.utils.putToSP
import com.drabevan.module.login.LoginStateManager
import com.drabevan.module.login.R
import com.drabevan.module.login.model.entity.body.ConfirmTermsBody
import com.drabevan.module.login.model.entity.result.TermsPrivacyEntity
import com.drabevan.module.login.model.repository.TermsPrivacyRepository
import com.drabevan.module.login.viewmodel.TermsPrivacyViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy
import kotlin.jvm.JvmField

@Route(path = "/login/TermsPrivacyDialogFragment")
class TermsPrivacyDialogFragment : BaseDialogFragment() {

    /**
     * The lazy lookup runs on first access and caches the result; view is null before
     * onCreateView, so touching this earlier fails the cast.
     */
    private val tvContent: TextView by lazy {
        view?.findViewById<View>(R.id.tvContent) as TextView
    }

    private val tvTitle: TextView by lazy {
        view?.findViewById<View>(R.id.tvTitle) as TextView
    }

    private val tvCancel: TextView by lazy {
        view?.findViewById<View>(R.id.tvCancel) as TextView
    }

    private val tvConfirm: TextView by lazy {
        view?.findViewById<View>(R.id.tvConfirm) as TextView
    }

    //取消按钮的action
    @JvmField
    @Autowired(name = EXTRA_ACTION_CANCEL)
    var actionCancel: String? = ""

    //确定按钮的action
    @JvmField
    @Autowired(name = EXTRA_ACTION_CONFIRM)
    var actionConfirm: String? = ""

    //你的account
    @JvmField
    @Autowired(name = EXTRA_ACCOUNT)
    var account: String? = ""

    //是否是更新
    @JvmField
    @Autowired(name = EXTRA_IS_UPDATE)
    var isUpdate: Boolean? = false

    //是否是首次加载
    @JvmField
    @Autowired(name = EXTRA_IS_FIRST_LOAD)
    var isFirstLoad: Boolean? = false

    @JvmField
    @Autowired(name = "/web/IWeb")
    var webService: ICommonWeb? = null

    @JvmField
    @Autowired(name = "/account/IAccount")
    var accountService: IAccount? = null

    private var isClick: Boolean = false

    //协议列表
    @JvmField
    @Autowired(name = EXTRA_TERMS)
    var termList: List<TermsPrivacyEntity>? = null

    /**
     * Obtained from the activity's ViewModel store, so the dialog shares state with its host
     * activity; it stays null if no activity is attached in onCreate.
     */
    private var termsPrivacyViewModel: TermsPrivacyViewModel? = null

    override fun getResLayout() = R.layout.dialog_terms_privacy

    /**
     * Returns the smaller of 82.7% of the screen width and dp_300. For example, a 1080px screen
     * gives maxSize 893; if dp_300 resolves to 900px, the width is 893.
     */
    override fun getWidth(): Int {
        val maxSize = (AppUtils.getScreenWidth(getApp()) * 0.827).toInt()
        val customSize = resources.getDimension(R.dimen.dp_300).toInt()
        //优先取小的
        return if (customSize <= maxSize) {
            customSize
        } else {
            maxSize
        }
    }

    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isCanceledOnTouchOutside() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view is set up, because the title, the links and the listeners all
        // read injected fields.
        ARouter.getInstance().inject(this@TermsPrivacyDialogFragment)
        activity?.apply {
            termsPrivacyViewModel =
                ViewModelProviders.of(this).get(TermsPrivacyViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getTitle reads isUpdate, which is only set once inject has run.
        tvTitle.text = getTitle()
        initObserver()
        initContent()
        initListener()
    }

    private fun initObserver() {
        // Bound to viewLifecycleOwner, so the observer stops when the dialog's view is destroyed.
        // On success, agreement is stored and the login state is moved on before dismissing. On
        // error, agreement is cleared and the server message and code are passed on.
        termsPrivacyViewModel?.confirmResult?.observe(this@TermsPrivacyDialogFragment.viewLifecycleOwner) {
            if (it.isSuccess()) {
                Prefer.putBoolean("agree_terms_privacy", true, "share_data")
                LoginStateManager.getInstance().setLoginResult("result_go_to_c", 0)
                dismissAllowingStateLoss()
            } else if (it.isError()) {
                Prefer.putBoolean("agree_terms_privacy", false, "share_data")
                LoginStateManager.getInstance().setLoginResult(it.message, it.errorCode)
            }
        }

        // A null or empty list is ignored, so the list injected from the arguments stays in use.
        termsPrivacyViewModel?.termsList?.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                termList = it
            }
        }
    }

    private fun confirm(isAgree: Boolean, termsPrivacyList: List<TermsPrivacyEntity>) {
        var confirmTermsList: MutableList<ConfirmTermsBody> = mutableListOf()
        termsPrivacyList.forEach {
            val confirmTermsBody = ConfirmTermsBody()
            //是否同意，0：不同意，1：同意
            confirmTermsBody.agree = if (isAgree) 1 else 0
            //协议id
            confirmTermsBody.termId = it.termId
            confirmTermsList.add(confirmTermsBody)
        }
        TermsPrivacyRepository().confirmTerms(confirmTermsList)
            .`as`<FlowableSubscribeProxy<ApiResponseWithJava<String>>>(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe {
                if (it.isSuccess()) {
                    Prefer.putBoolean("agree_terms_privacy", true, "share_data")
                    LoginStateManager.getInstance().setLoginResult("result_go_to_c", 0)
                    dismissAllowingStateLoss()
                } else if (it.isError()) {
                    Prefer.putBoolean("agree_terms_privacy", false, "share_data")
                    LoginStateManager.getInstance().setLoginResult(it.message, it.errorCode)
                }
            }
    }


    /**
     * A null or false isUpdate gives just tc_title; true gives tc_title, a space, then tc_update.
     */
    private fun getTitle(): String {
        val sb = StringBuilder()
        sb.append(getApp().getString(R.string.tc_title))
        if (isUpdate == true) {
            sb.append(" ")
            sb.append(getApp().getString(R.string.tc_update))
        }
        return sb.toString()
    }

    /**
     * Formats tc_tips with the two link texts, then finds each link text with indexOf. indexOf
     * returns the first match only, so each span covers the first place its text appears in the
     * formatted string.
     */
    private fun initContent() {
        val format = String.format(
            getApp().getString(R.string.tc_tips),
            getApp().getString(R.string.privacy_user_agreement),
            getApp().getString(R.string.terms_of_use)
        )
        val spm = SpannableString(format)
        val privacyUserAgreement =
            getApp().getString(R.string.privacy_user_agreement)
        val privacyUserAgreementIndex = format.indexOf(privacyUserAgreement)
        val termsOfUse = getApp().getString(R.string.terms_of_use)
        val termsOfUseIndex = format.indexOf(termsOfUse)
        val span1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (!isActivityFinishing()) {
                    // Falls back to an empty list when termList is null. The URL callback does
                    // nothing if the fragment is no longer attached to an activity.
                    termsPrivacyViewModel?.getTargetUrl("user_privacy_agreement", termList ?: arrayListOf()) {
                        activity?.apply {
                            webService?.goTermsOrPrivacy(this, it)
                        }
                    }
                }
            }

            // Overrides the default link styling so the span is drawn in the link colour without
            // an underline.
            override fun updateDrawState(ds: TextPaint) {
                initTextPaint(ds, 0, R.color.c_2384FF)
            }
        }
        val span2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (!isActivityFinishing()) {
                    termsPrivacyViewModel?.getTargetUrl(
                        "terms_use",
                        termList ?: arrayListOf()
                    ) {
                        activity?.apply {
                            webService?.goTermsOrPrivacy(this, it)
                        }
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                initTextPaint(ds, 0, R.color.c_2384FF)
            }
        }
        // Both texts must be found. If either is missing, neither span is set and the whole text
        // stays plain.
        if (privacyUserAgreementIndex != -1 && termsOfUseIndex != -1) {
            spm.setSpan(
                span1,
                privacyUserAgreementIndex,
                privacyUserAgreementIndex + privacyUserAgreement.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spm.setSpan(
                span2,
                termsOfUseIndex,
                termsOfUseIndex + termsOfUse.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod is what routes taps to the ClickableSpans. The transparent highlight
        // hides the pressed-state background.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor = Color.TRANSPARENT
        tvContent.setText(spm, TextView.BufferType.SPANNABLE)
    }

    private fun initTextPaint(ds: TextPaint, @ColorRes bgColor: Int, @ColorRes fgColorRes: Int) {
        ds.color = AppUtils.getColor(requireContext(), fgColorRes)
        ds.bgColor = bgColor//设置背景的颜色
        ds.isUnderlineText = false//默认设置有下划线，这里设置取消设置的下划线
    }

    /**
     * A detached fragment counts as finishing, so link taps are ignored once the dialog has no
     * activity.
     */
    private fun isActivityFinishing(): Boolean = activity?.isFinishing ?: true

    private fun initListener() {
        // Outside first load, cancel dismisses the dialog, clears account data, stores
        // disagreement and posts false on "agree_privacy". It opens the login route only when
        // actionCancel is "action_cancel_go_login".
        tvCancel.clickWithFilter {
            if (isFirstLoad == true) {
                showConfirmExitTipsDialog()
            } else {
                dismissAllowingStateLoss()
                accountService?.cleanData()
                Prefer.putBoolean("agree_terms_privacy", false, "share_data")
                LiveEventBus.get("agree_privacy", Boolean::class.java).post(false)
                if (actionCancel == "action_cancel_go_login") {
                    ARouter.getInstance().build("/api/goLogin").navigation()
                }
            }
        }
        // On first load, confirm only clears the is_first_load flag and posts on a separate event
        // key. Otherwise it stores agreement, posts true and saves the term versions.
        tvConfirm.clickWithFilter {
            if (isFirstLoad == true) {
                putToSP("is_first_load", false, "privacy_data")
                dismissAllowingStateLoss()
                LiveEventBus.get("agree_privacy_first_load", Boolean::class.java).post(true)
            } else {
                isClick = true
                dismissAllowingStateLoss()
                Prefer.putBoolean("agree_terms_privacy", true, "share_data")
                LiveEventBus.get("agree_privacy", Boolean::class.java).post(true)
                putTermsPrivacyListToSP()
            }
        }
    }

    /**
     * Joins each term as termType#version, separated by commas. For example, terms (a, 1) and (b,
     * 2) give "a#1,b#2". A null or empty list writes nothing, so any earlier value stays.
     */
    private fun putTermsPrivacyListToSP() {
        if (termList != null && termList!!.isNotEmpty()) {
            val sb = StringBuilder()
            termList!!.forEachIndexed { index, t ->
                if (index != termList!!.size - 1) {
                    sb.append(t.termType)
                    sb.append("#")
                    sb.append(t.version)
                    sb.append(",")
                } else {
                    sb.append(t.termType)
                    sb.append("#")
                    sb.append(t.version)
                }
            }
            putToSP("terms_privacy", sb.toString(), "privacy_data")
        }
    }

    private fun showConfirmExitTipsDialog() {
        // Passes along termList and the first-load flag. The cast throws if the route resolves to
        // anything other than TermsPrivacyRejectTipsDialog.
        val dialog = ARouter.getInstance().build("/login/TermsPrivacyRejectTipsDialogFragment")
            .withObject(
                EXTRA_TERMS,
                termList
            )
            .withBoolean(EXTRA_IS_FIRST_LOAD, isFirstLoad == true)
            .navigation() as TermsPrivacyRejectTipsDialog
        // The tips dialog is shown on the parent manager before this dialog is dismissed.
        dialog.show(parentFragmentManager, "confirmExitTipsDialog")
        dismiss()
    }


    /**
     * The argument keys used both by callers building the route and by the injector that reads the
     * bundle.
     */
    companion object {
        const val EXTRA_ACCOUNT = "extra_account"
        const val EXTRA_ACTION_CANCEL = "extra_action_cancel"
        const val EXTRA_ACTION_CONFIRM = "extra_action_confirm"
        const val EXTRA_IS_UPDATE = "extra_is_update"
        const val EXTRA_TERMS = "extra_terms"
        const val EXTRA_IS_FIRST_LOAD = "extra_is_first_load"
    }

}
