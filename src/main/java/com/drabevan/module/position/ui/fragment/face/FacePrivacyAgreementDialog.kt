/*
 * Shows a centered popup asking the user to accept a face privacy agreement. It displays the given
 * content and builds a tip line whose link part is underlined, colored and tappable. Tapping the
 * link opens the privacy URL with the current language appended. Confirm and cancel taps go to
 * optional listeners, and the popup then dismisses itself. The companion stores each user's
 * agreement per model in "share_data" preferences. newInstance builds the popup through XPopup,
 * bound to a fragment's lifecycle, and the caller still has to show it.
 */
package com.drabevan.module.position.ui.fragment.face

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.web.ICommonWeb
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.isTablet
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.position.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import java.util.Locale

class FacePrivacyAgreementDialog private constructor(context: Context, val privacyUrl: String, val privacyContent: String, val link: String, val forceUrl: Boolean = false) :
    CenterPopupView(context) {

    private lateinit var privacyLink: TextView
    /**
     * These are bound in initPopupContent, and reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var privacyContentTv: TextView
    private lateinit var privacyBtnConfirm: TextView
    private lateinit var privacyBtnCancel: TextView
    private lateinit var privacyTips: TextView


    /**
     * These hooks are read only when a click happens, so they can be set on the returned popup at
     * any time before the user taps.
     */
    var cancelClickListener: View.OnClickListener? = null
    var confirmClickListener: View.OnClickListener? = null
    var termsClickListener: View.OnClickListener? = null

    override fun getImplLayoutId(): Int = R.layout.module_position_layout_face_privacy

    /**
     * Tablets get 30% of the screen width and phones get 90%; for example, a 1080 px wide phone
     * gives (1080 * 0.9).toInt() = 972 px.
     */
    override fun getPopupWidth(): Int {
        return if (isTablet()) (AppUtils.getScreenWidth(app) * 0.3).toInt()
        else (AppUtils.getScreenWidth(app) * 0.9).toInt()
    }

    override fun initPopupContent() {
        super.initPopupContent()
        privacyContentTv = findViewById(R.id.privacy_content)
        privacyBtnConfirm = findViewById(R.id.btn_privacy_confirm)
        privacyBtnCancel = findViewById(R.id.btn_privacy_cancel)
        privacyTips = findViewById(R.id.privacy_tips)

        privacyContentTv.text = privacyContent
        val language = Locale.getDefault().language
        // Korean puts the link before the tip text
        val isKo = language.endsWith("ko")
        val tips_content = app.getString(R.string.other_user_have_read)
        // Without both a tip string and link text there is nothing to make clickable, so the else
        // branch clears the tip view instead.
        if (!TextUtils.isEmpty(tips_content) && !TextUtils.isEmpty(link)) {
            // A transparent highlight stops the default press highlight from painting a block over
            // the link while it is touched.
            privacyTips.highlightColor = resources.getColor(android.R.color.transparent)
            val spannableString = if (isKo) {
                SpannableString(String.format("%s %s", link, tips_content))
            } else {
                SpannableString(String.format("%s %s", tips_content, link))
            }
            val webLinkStyle = UnderlineSpan() //创建一个下划线

            val start = if (isKo) 0 else tips_content.length + 1
            val end = if (isKo) link.length else spannableString.length
            spannableString.setSpan(webLinkStyle, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // termsClickListener runs before the web service is looked up through ARouter. If no
            // service is registered, the nullable cast yields null and no page opens.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(v: View) {
                    termsClickListener?.onClick(v)
                    val iCommonWeb = ARouter.getInstance().build("/webCommon/ICommonWeb")
                        .navigation() as ICommonWeb?
                    iCommonWeb?.goTargetUrlWithActivity("${privacyUrl}?language=${this@FacePrivacyAgreementDialog.language}","")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // This replaces the default link color applied by super with the module color
                    // and removes any shadow layer.
                    ds.color = resources.getColor(R.color.position_color_389df6)
                    ds.clearShadowLayer()
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val foreGroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.position_color_389df6))
            spannableString.setSpan(foreGroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the ClickableSpan is drawn but never receives taps.
            privacyTips.movementMethod = LinkMovementMethod.getInstance()
            privacyTips.text = spannableString
        } else {
            privacyTips.text = ""
        }


        // Both buttons share one listener that dispatches by view id.
        privacyBtnConfirm.setOnClickListener(dialogListener)
        privacyBtnCancel.setOnClickListener(dialogListener)
    }

    /**
     * The value is read from LumiConfigWrapper on each access, so link taps pick up the language
     * current at click time.
     */
    val language: String?
        get() = LumiConfigWrapper.getLanguage()

    /**
     * Each branch calls the caller's listener before dismissing, and any other view id is ignored.
     */
    var dialogListener: View.OnClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.btn_privacy_cancel -> {
                cancelClickListener?.onClick(view)
                dismiss()
            }
            R.id.btn_privacy_confirm -> {
                confirmClickListener?.onClick(view)
                dismiss()
            }
        }
    }

    companion object {

        fun setFacePrivacyAgreeState(model: String, state: Boolean) {
            // The flag is kept per user and per model, under the key built by getFacePrivacyKey.
            SPUtils.put(getFacePrivacyKey(model), state, "share_data")
        }

        fun getFacePrivacyAgreeState(model: String): Boolean {
            // This returns false when nothing has been stored, and the cast expects the stored
            // value to be a Boolean.
            return SPUtils.get(getFacePrivacyKey(model), false, "share_data") as Boolean
        }

        const val REQ_OPEN_BLE = 1000

        private const val SP_KEY_PRIVACY_AGREE_END = "_agree_face_privacy"


        private fun getFacePrivacyKey(model: String): String {
            // For user "42" and model "X1" the key is "42_X1_agree_face_privacy"; when the account
            // service or user id is null, the prefix is empty, giving "_X1_agree_face_privacy".
            return ((ARouter.getInstance().build("/account/IAccount").navigation() as IAccount?)?.getUserId()
                ?: "") + "_" + model + SP_KEY_PRIVACY_AGREE_END
        }


        /**
         * force is passed on as forceUrl. The popup follows targetFragment's lifecycle and ignores
         * outside touches, and asCustom returns it without showing it, so the caller calls show().
         */
        fun newInstance(context: Context, privacyUrl: String, privacyContent: String, link: String, force: Boolean = false, targetFragment: Fragment): FacePrivacyAgreementDialog {
            return XPopup.Builder(context)
                .customHostLifecycle(targetFragment.lifecycle)
                .dismissOnTouchOutside(false)
                .asCustom(FacePrivacyAgreementDialog(context, privacyUrl, privacyContent, link, force)) as FacePrivacyAgreementDialog
        }
    }
}
