/*
 * Shows a centred privacy-statement popup for a car model and records per-user, per-model consent
 * in shared preferences. Callers build it through newInstance, which attaches it to a fragment's
 * lifecycle and blocks dismissal by outside taps. They then set the cancel and confirm listeners
 * before the popup is shown. initPopupContent binds the views and builds the tip line with a
 * tappable link that opens privacyUrl in the web activity. Each button runs the matching caller
 * listener and then dismisses. Consent is not saved by the popup itself; callers persist it with
 * setCarPrivacyAgreeState.
 */
package com.drabevan.module.carmanager.ui.fragment

import android.annotation.SuppressLint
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
import com.drabevan.api.camera.AppConfigManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.isTablet
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.carmanager.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

import java.util.Locale

@SuppressLint("ViewConstructor")
class CarPrivacyAgreementDialog private constructor(
    context: Context,
    val privacyUrl:String,
    val privacyContent:String,
    val link:String,
    val forceUrl:Boolean = false
) : CenterPopupView(context){
    companion object {
        const val REQ_OPEN_BLE = 1000
        private const val SP_KEY_PRIVACY_AGREE_END = "_agree_face_privacy"

        /**
         * The key joins the current user id and the model, so consent given by one user or for one
         * model never applies to another.
         */
        private fun getCarPrivacyKey(model :String):String =
            LumiConfigWrapper.getUserId()+"_"+model+"_agree_car_privacy"

        /**
         * Reads from the "share_data" preferences file and returns false when nothing was stored
         * for this user and model.
         */
        fun getCarPrivacyAgreeState(model :String): Boolean {
            return SPUtils.get(getCarPrivacyKey(model), false, "share_data") as Boolean
        }

        fun setCarPrivacyAgreeState(model :String,
            state: Boolean) {
            SPUtils.put(getCarPrivacyKey(model), state, "share_data")
        }

        fun newInstance(
            context: Context,
            privacyUrl:String,
            privacyContent:String,
            link:String,
            forceUrl:Boolean = false,
            targetFragment: Fragment
        ): CarPrivacyAgreementDialog {
            // Outside taps are disabled so the popup closes only through one of its buttons.
            // Binding to the fragment's lifecycle ties the popup to that host. The cast holds
            // because asCustom is handed an instance of this class.
            return XPopup.Builder(context).customHostLifecycle(targetFragment.lifecycle)
                .dismissOnTouchOutside(false)
                .asCustom(CarPrivacyAgreementDialog(context,privacyUrl,privacyContent,link,forceUrl)) as CarPrivacyAgreementDialog
        }
    }

    /**
     * Read again on every access, so the link carries the language in effect at the moment of the
     * tap.
     */
    val language: String?
        get() =  LumiConfigWrapper.getLanguage()
    private lateinit var privacyTitle: TextView
    private lateinit var privacyLink: TextView
    private lateinit var privacyContentTv: TextView
    private lateinit var privacyBtnCancel: TextView
    private lateinit var privacyBtnConfirm: TextView
    private lateinit var privacyTips: TextView

    /**
     * Optional hooks run by dialogListener just before the popup dismisses itself.
     */
    var cancelClickListener: OnClickListener? = null
    var confirmClickListener: OnClickListener? = null
    var termsClickListener: OnClickListener? = null

    override fun getImplLayoutId(): Int = R.layout.lm_carmgr_dialog_privacy

    /**
     * The width is a fraction of the screen width. For example, on a 1080 px wide phone it is 972
     * px (90%), and on a 2000 px tablet it is 600 px (30%).
     */
    override fun getPopupWidth(): Int =
        if (isTablet()){
            (AppUtils.getScreenWidth(app) * 0.3).toInt()
        }else{
            (AppUtils.getScreenWidth(app) * 0.9).toInt()
        }

    override fun initPopupContent() {
        // The superclass call comes first so the layout exists before the findViewById lookups
        // below.
        super.initPopupContent()
        privacyTitle = findViewById(R.id.privacy_title)
        privacyContentTv = findViewById(R.id.privacy_content)
        privacyBtnConfirm = findViewById(R.id.privacy_btn_submit)
        privacyBtnCancel = findViewById(R.id.privacy_btn_cancel)
        privacyTips = findViewById(R.id.privacy_link)

        privacyTitle.text = app.getString(R.string.smart_camera_speaker_privacy_statement)
        privacyContentTv.text = privacyContent

        // Korean puts the link text before the tip text
        val isKorea = Locale.getDefault().language.endsWith("ko")
        val privacyTipsStr = app.getString(R.string.personal_privacy_rights)
        // The link line is built only when both the tip string and the link text are non-empty;
        // otherwise the line is left blank.
        if(!TextUtils.isEmpty(privacyTipsStr) && !TextUtils.isEmpty(link)) {
            // A transparent highlight stops the tapped link span from showing a coloured
            // background.
            privacyTips.highlightColor = resources.getColor(android.R.color.transparent)
            val linkStr = if (isKorea) {
                String.format("%s %s", link, privacyTipsStr)
            } else {
                String.format("%s %s", privacyTipsStr, link)
            }
            val ss = SpannableString(linkStr)
            val uSpan = UnderlineSpan()
            // The start and end cover only the link text. The +1 skips the separating space. For
            // example, with the tip "Read" and the link "Policy", "Read Policy" gives 5..11, and
            // the Korean order "Policy Read" gives 0..6.
            val start = if (isKorea) 0 else privacyTipsStr.length + 1
            val end = if (isKorea) link.length else ss.length
            ss.setSpan(uSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens the web activity with privacyUrl plus a language query parameter and
                    // an empty title.
                    ARouter.getInstance().build(AppConfigManager.webActivityPath)
                        .withString("url", "$privacyUrl?language=$language")
                        .withString("title", "")
                        .navigation()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.lm_carmgr_color_link)
                    // The shadow is cleared so only the link colour and the underline from the
                    // superclass remain.
                    ds.clearShadowLayer()
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            val colorSpan = ForegroundColorSpan(resources.getColor(R.color.lm_carmgr_color_link))
            ss.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // A link movement method is required for the ClickableSpan to receive taps at all.
            privacyTips.movementMethod = LinkMovementMethod.getInstance()
            privacyTips.text = ss
        }else{
            privacyTips.text = ""
        }

        privacyBtnConfirm.setOnClickListener(dialogListener)
        privacyBtnCancel.setOnClickListener(dialogListener)

    }

    /**
     * Handles both buttons: the caller's listener runs first, then the popup dismisses. Clicks
     * from any other view id are ignored.
     */
    var dialogListener: OnClickListener = object : OnClickListener {
        override fun onClick(v: View) {
            when(v.id) {
                R.id.privacy_btn_cancel ->{
                    cancelClickListener?.onClick(v)
                    dismiss()
                }
                R.id.privacy_btn_submit -> {
                    confirmClickListener?.onClick(v)
                    dismiss()
                }
            }
        }
    }

}
