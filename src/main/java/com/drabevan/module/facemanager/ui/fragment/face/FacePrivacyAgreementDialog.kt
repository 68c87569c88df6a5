/*
 * Shows a centered privacy-policy popup with a title, body text and a tips line whose link part
 * opens a web page. The confirm and cancel buttons pass the click to optional listeners and then
 * close the popup. XPopup inflates the layout from getImplLayoutId and then calls
 * initPopupContent, which binds the views. Any listener must be set before the user taps a button.
 * The companion object stores one agreement flag per user and model in the "share_data"
 * preferences.
 */
package com.drabevan.module.facemanager.ui.fragment.face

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
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.isTablet
import com.drabevan.module.facemanager.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import java.util.Locale

/**
 * The constructor is private, so callers get instances from newInstance, which attaches the XPopup
 * settings.
 */
class FacePrivacyAgreementDialog private constructor(
    context: Context,
    val privacyUrl: String,
    val privacyContent: String,
    val link: String,
    val forceUrl: Boolean = false
) : CenterPopupView(context) {

    private lateinit var privacyTitle: TextView
    private lateinit var privacyContentTv: TextView
    private lateinit var privacyBtnConfirm: TextView
    private lateinit var privacyBtnCancel: TextView
    private lateinit var privacyTips: TextView
    private lateinit var privacyLink: TextView

    /**
     * Each callback is optional; when null, the matching button only dismisses the popup.
     */
    var confirmClickListener: View.OnClickListener? = null
    var cancelClickListener: View.OnClickListener? = null
    var termsClickListener: View.OnClickListener? = null

    override fun getImplLayoutId() = R.layout.dialog_face_privacy_agreement

    /**
     * The width is 30% of the screen on tablets and 90% elsewhere, so a 1080 px phone gives 972.
     */
    override fun getPopupWidth(): Int {
        val itemWidth = if (isTablet()) {
            AppUtils.getScreenWidth(getApp()) * 0.3
        } else {
            AppUtils.getScreenWidth(getApp()) * 0.9
        }
        return itemWidth.toInt()
    }

    override fun initPopupContent() {
        super.initPopupContent()

        privacyTitle = findViewById(R.id.privacy_title)
        privacyContentTv = findViewById(R.id.privacy_content)
        privacyBtnConfirm = findViewById(R.id.privacy_button_confirm)
        privacyBtnCancel = findViewById(R.id.privacy_button_cancel)
        privacyTips = findViewById(R.id.privacy_tips)


        privacyTitle.text = getApp().getString(R.string.str_privacy_policy)
        privacyContentTv.text = privacyContent


        // In Korean the link text comes before the tip text
        val lang = Locale.getDefault().language.endsWith("ko")
        val privacy = getApp().getString(R.string.str_fc_privacy_1)
        val privacyTitle = privacy
        // With an empty tip string or link, the tips line stays blank and no clickable span is
        // made.
        if (TextUtils.isEmpty(privacyTitle) || TextUtils.isEmpty(link)) {
            privacyTips.text = ""
        } else {
            // A transparent highlight stops a tap on the link from painting a colored background.
            privacyTips.setHighlightColor(resources.getColor(android.R.color.transparent))

            // For a 7-character tip and a 6-character link, the default order gives a 14-character
            // string with the link at 8..14, while the Korean order puts the link at 0..6.
            val builder = if (lang) {
                SpannableString(
                    String.format("%s %s", link, privacyTitle)
                )
            } else {
                SpannableString(
                    String.format("%s %s", privacyTitle, link)
                )
            }
            val us = UnderlineSpan()
            val start = if (lang) 0 else privacyTitle.length + 1
            val end = if (lang) link.length else builder.length
            // The underline, click and color spans all share this start and end, so only the link
            // part is styled and tappable.
            builder.setSpan(us, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // A tap opens the web screen at privacyUrl with the current language as a query
            // parameter and an empty title.
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ARouter.getInstance().build(AppConfigManager.webActivityPath)
                        .withString("url", "${privacyUrl}?language=${getLanguage()}")
                        .withString("title", "")
                        .navigation()
                }

                // After the default link style, this forces the theme text color and removes any
                // shadow.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(com.drabevan.module.facemanager.R.color.themeTextColor)
                    ds.clearShadowLayer()
                }
            }
            builder.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val colorSpan = ForegroundColorSpan(resources.getColor(com.drabevan.module.facemanager.R.color.themeTextColor))
            builder.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
            privacyTips.movementMethod = LinkMovementMethod.getInstance()

            privacyTips.text = builder
        }

        // Both buttons share one listener, which tells them apart by view id.
        privacyBtnConfirm.setOnClickListener(dialogListener)
        privacyBtnCancel.setOnClickListener(dialogListener)
    }

    fun getLanguage(): String? = LumiConfigWrapper.getLanguage()

    companion object {

        const val REQ_OPEN_BLE = 1000
        private const val SP_KEY_PRIVACY_AGREE_END = "_agree_face_privacy"


        // For user "42" and model "m1", the key is "42_m1_agree_face_privacy", so each account
        // keeps its own flag.
        private fun getFacePrivacyKey(model: String): String {
            return LumiConfigWrapper.getUserId() + "_" + model + SP_KEY_PRIVACY_AGREE_END
        }


        fun getFacePrivacyAgreeState(model: String): Boolean {
            // Returns false when nothing has been stored yet for this user and model.
            return SPUtils.get(getFacePrivacyKey(model), false, "share_data") as Boolean
        }

        fun setFacePrivacyAgreeState(model: String, agree: Boolean) {
            SPUtils.put(getFacePrivacyKey(model), agree, "share_data")
        }

        // Binds the popup to the fragment's lifecycle and disables closing it by touching outside.
        // The cast is needed because asCustom returns the base popup type.
        fun newInstance(
            context: Context,
            privacyUrl: String,
            privacyContent: String,
            link: String,
            forceUrl: Boolean = false,
            targetFragment: Fragment
        ): FacePrivacyAgreementDialog {
            return XPopup.Builder(context)
                .customHostLifecycle(targetFragment.lifecycle)
                .dismissOnTouchOutside(false)
                .asCustom(
                    FacePrivacyAgreementDialog(
                        context,
                        privacyUrl,
                        privacyContent,
                        link,
                        forceUrl
                    )
                ) as FacePrivacyAgreementDialog
        }
    }


    /**
     * The external listener runs before dismiss, so the callback sees the popup still showing.
     * Clicks from other ids are ignored.
     */
    var dialogListener: View.OnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.privacy_button_confirm -> {
                confirmClickListener?.onClick(v)
                dismiss()
            }
            R.id.privacy_button_cancel -> {
                cancelClickListener?.onClick(v)
                dismiss()
            }
        }
    }

}
