package com.evririo.aqaralife.service

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.common.service.share.IAppShare
import com.drabevan.external.utils.json.toBean
import com.evririo.aqara.application.repository.aiot.BaseWebApi
import com.evririo.aqara.share.ShareDialog
import com.evririo.aqara.share.ShareEvent
import com.evririo.aqara.share.ShareType
import com.evririo.aqaralife.R

/**
 * Registered under "/share/IShare": a home's invitation shared from the homes' pages through the older
 * sibling's share dialog, whose items go to the phone's own share targets (ShareHelperService).
 */
@Route(path = "/share/IShare")
class ShareService : IAppShare {

    override fun init(context: Context?) {
    }

    /**
     * [url] is the ShareEvent as JSON: the dialog offers an SMS to the invitee's phone and an e-mail to the
     * invitee's address where the event names them, and the invitation's link to copy.
     */
    override fun showShare(mFragment: Fragment, context: Context, url: String) {
        val event = toBean(url, ShareEvent::class.java)
        val types = mutableListOf<ShareType>()
        if (event.hasPhoneNum()) types.add(ShareType.SMS)
        if (event.hasEmail()) types.add(ShareType.EMAIL)
        types.add(ShareType.COPY_LINK)
        val dialog = ShareDialog.ShareBuilder().setShareTypes(types).build()
        dialog.setUsername(event.userName)
        dialog.setRegistered(event.isReg)
        dialog.setNickName(event.phoneNum)
        dialog.setReceiverEmail(event.receiverEmail)
        dialog.show(mFragment.childFragmentManager, "ShareDialog")
    }

    /**
     * An invitation made for the chat app's mini program ([url] is its share id), whose SDK is not in the
     * tree: its invite page's link goes to the phone's share sheet.
     */
    override fun shareInviteByMini(activity: Activity, url: String) {
        val link = BaseWebApi.buildAiotUrl(BaseWebApi.AIOT_URLType.FAMILY_INVITE_SHARE) + "shareId=" + url
        shareSheet(activity, activity.getString(R.string.share_invite_title), link)
    }
}
