/*
 * Warns the user that declining the terms blocks use of the app, and offers two choices: quit, or
 * reopen the terms dialog. ARouter fills termList and isFirstLoad from the arguments in onCreate,
 * before onViewCreated wires the buttons. Confirming opens the terms dialog with those values and
 * dismisses this one. Cancelling ends every app task and kills the process.
 */
package com.drabevan.module.login.ui.widget

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.login.R
import com.drabevan.module.login.model.entity.result.TermsPrivacyEntity
import kotlin.jvm.JvmField
import kotlin.math.min

@Route(path = "/login/TermsPrivacyRejectTipsDialogFragment")
class TermsPrivacyRejectTipsDialog : BaseDialogFragment() {

    companion object {
        const val EXTRA_IS_FIRST_LOAD = "extra_is_first_load"
    }

    override fun getResLayout(): Int = R.layout.module_login_fragment_terms_privacy_reject_tips

    private val tvCancel: TextView by lazy { view?.findViewById<View>(R.id.tv_cancel) as TextView }
    private val tvConfirm: TextView by lazy { view?.findViewById<View>(R.id.tv_confirm) as TextView }

    /**
     * Caps the width at 82.7% of the screen: on a 1080 px screen the cap is 893 px, so the w_278
     * dimension is used only when it is smaller than that.
     */
    override fun getWidth(): Int {
        val maxWidth =
            (AppUtils.getScreenWidth(app) * 0.827).toInt()
        val realWidth = resources.getDimension(R.dimen.w_278).toInt()
        return min(realWidth, maxWidth)
    }

    override fun isCanceledOnTouchOutside(): Boolean = false

    @Autowired(name = "extra_terms")
    @JvmField
    var termList: List<TermsPrivacyEntity>? = null

    @Autowired(name = EXTRA_IS_FIRST_LOAD)
    @JvmField
    var isFirstLoad: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies route arguments into the @Autowired fields, and must run before the buttons can
        // read termList or isFirstLoad.
        ARouter.getInstance().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    /**
     * Needs an attached activity. It finishes and removes each of the app's tasks, then kills its
     * own process so nothing keeps running.
     */
    private fun exitApp() {
        //确保所有的activity都结束了
        val activityManager =
            activity!!.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val recentTasks = activityManager.appTasks
        recentTasks.forEach {
            it.finishAndRemoveTask()
        }
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    private fun initListener() {
        tvCancel.clickWithFilter {
            exitApp()
        }
        tvConfirm.clickWithFilter {
            showTermsPrivacyDialog()
        }
    }

    private fun showTermsPrivacyDialog() {
        (ARouter.getInstance().build("/login/TermsPrivacyDialogFragment")
            .withObject(TermsPrivacyDialogFragment.EXTRA_TERMS, termList)
            .withBoolean(TermsPrivacyDialogFragment.EXTRA_IS_UPDATE, false)
            .withString(
                TermsPrivacyDialogFragment.EXTRA_ACTION_CONFIRM,
                "action_confirm"
            )
            .withBoolean(
                EXTRA_IS_FIRST_LOAD,
                isFirstLoad == true
            )
            .navigation() as TermsPrivacyDialogFragment).show(parentFragmentManager, "termsPrivacyDialog_first")
        // The next dialog is shown first, through parentFragmentManager, while this one is still
        // attached to it; only then is this dialog dismissed.
        dismiss()
    }

}
