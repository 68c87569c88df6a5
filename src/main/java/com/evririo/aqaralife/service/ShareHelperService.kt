package com.evririo.aqaralife.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.alibaba.android.arouter.facade.annotation.Route
import com.evririo.aqara.share.IShareHelper
import com.evririo.aqara.share.ShareType
import com.evririo.aqara.share.ThirdPartAuthListener
import com.evririo.aqaralife.R

/**
 * Registered under "/share_helper/IShareHelper": what the share dialog shares, sent to the phone's own
 * share targets: an SMS to the phone number, an e-mail to the address, anything else through the system
 * share sheet. The chat apps' SDKs (their sign-in, installed check and mini programs) are not in the tree
 * and are not rebuilt: WeChat counts as not installed and its sign-in fails.
 */
@Route(path = "/share_helper/IShareHelper")
class ShareHelperService : IShareHelper {
    private var title: String? = null
    private var url: String? = null
    private var image: String? = null
    private var content: String? = null
    private var shareSuccess: Boolean? = null
    private var shareResultListener: IShareHelper.ShareResultListener? = null

    override fun init(context: Context?) {
    }

    override fun initializeShare(context: Context) {
    }

    override fun preInit(context: Context) {
    }

    override fun release(context: Context) {
    }

    override fun setTitle(title: String) {
        this.title = title
    }

    override fun setUrl(url: String) {
        this.url = url
    }

    override fun setImage(image: String) {
        this.image = image
    }

    override fun setContent(content: String) {
        this.content = content
    }

    override fun setShareResultListener(shareResultListener: IShareHelper.ShareResultListener?) {
        this.shareResultListener = shareResultListener
    }

    override fun getTitle(): String? = title

    override fun getUrl(): String? = url

    override fun getImage(): String? = image

    override fun getContent(): String? = content

    override fun isShareSuccess(): Boolean? = shareSuccess

    override fun setShareSuccess(shareSuccess: Boolean) {
        this.shareSuccess = shareSuccess
    }

    override fun isInstalled(context: Activity, shareType: ShareType): Boolean =
        shareType == ShareType.SMS || shareType == ShareType.EMAIL || shareType == ShareType.COPY_LINK

    override fun isWeChatInstalled(context: Activity): Boolean = false

    /** [nick] is the phone number the SMS goes to (the dialog hands the event's phone number on as it). */
    override fun share(context: Activity, shareType: ShareType, userName: String, nick: String, emailAddress: String) {
        val text = content?.let { "$it $url" } ?: context.getString(R.string.share_invite_text, userName, url)
        val subject = title ?: context.getString(R.string.share_invite_title)
        when (shareType) {
            ShareType.SMS -> context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$nick")).putExtra("sms_body", text))
            ShareType.EMAIL -> context.startActivity(
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$emailAddress"))
                    .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text)
            )
            else -> shareSheet(context, subject, text)
        }
    }

    /** The chat app's mini program is not in the tree: its card's title and id go to the share sheet. */
    override fun shareMini(context: Activity, id: String, title: String, emailAddress: String, nick: String) {
        shareSheet(context, title, id)
    }

    override fun getWeChatInfo(activity: Activity, listener: ThirdPartAuthListener) {
        listener.onError(0, UnsupportedOperationException("WeChat sign-in is not in the tree"))
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    }
}

/** [text] under [subject] to the phone's system share sheet (the share dialog's other targets, the mini-program share). */
internal fun shareSheet(context: Activity, subject: String, text: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text)
    context.startActivity(Intent.createChooser(send, null))
}
