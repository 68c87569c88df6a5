/*
 * Bottom-anchored dialog with a close button and two invite icons. Tapping an icon dismisses the
 * dialog first and then calls the matching method of the InviteListener, which is set through the
 * chainable setInviteListener. getInstance returns one lazily created instance, so a listener set
 * by one caller stays on it for the next.
 */
package com.drabevan.module.position.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R

class InviteMemberDialog : BaseDialogFragment() {

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getResLayout(): Int {
        return R.layout.position_dialog_invite_member
    }

    companion object {
        private val dialog: InviteMemberDialog by lazy {
            InviteMemberDialog()
        }
        fun getInstance() = dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applied to the dialog's window once the view exists. Touches outside the dialog do not
        // close it.
        dialog?.window?.setWindowAnimations(2132083954)
        dialog?.setCanceledOnTouchOutside(false)

        this.view!!.findViewById<RxTextView>(R.id.tv_close).clickWithFilter {
            dismissAllowingStateLoss()
        }
        this.view!!.findViewById<ImageView>(R.id.iv_aqara).clickWithFilter {
            dismissAllowingStateLoss()
            // With no listener set, the tap only dismisses the dialog.
            inviteListener?.inviteAqara()
        }
        this.view!!.findViewById<ImageView>(R.id.iv_wechat).clickWithFilter {
            dismissAllowingStateLoss()
            inviteListener?.inviteWechat()
        }
    }
    private var inviteListener: InviteListener? = null
    fun setInviteListener(inviteListener: InviteListener): InviteMemberDialog {
        this.inviteListener = inviteListener
        return this
    }
    interface InviteListener {
        fun inviteAqara()
        fun inviteWechat()
    }

}
