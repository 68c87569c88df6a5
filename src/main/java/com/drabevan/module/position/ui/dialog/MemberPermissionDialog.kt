/*
 * Bottom-anchored picker between two member roles. It keeps the current choice in selectPermission
 * and passes it to confirm only when the confirm button is tapped, while cancel just dismisses.
 * The starting tick comes from permission, and tapping a row updates both the tick and
 * selectPermission.
 */
package com.drabevan.module.position.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.position.R
import org.jetbrains.anko.find

class MemberPermissionDialog (var permission: Int, private val confirm: (Int) -> Unit) : BaseDialogFragment() {
    private var selectPermission: Int = permission

    /**
     * Starts with permission 0, which shows the admin tick, and confirming calls nothing.
     */
    constructor() : this(0, {})

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getResLayout(): Int {
        return R.layout.position_dialog_member_permission
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            window?.setWindowAnimations(2132083954)
        }
        val tvCancel = view.find<TextView>(R.id.tv_cancel)
        tvCancel.clickWithFilter {
            dismissAllowingStateLoss()
        }

        val tvConfirm = view.find<TextView>(R.id.tv_confirm)
        tvConfirm.clickWithFilter {
            // Dismisses before calling confirm, so the callback runs while the dialog is already
            // closing.
            dismissAllowingStateLoss()
            confirm(selectPermission)
        }

        val ivUserSelect = view.find<ImageView>(R.id.iv_user_select)
        val ivAdminSelect = view.find<ImageView>(R.id.iv_admin_select)
        // Any value other than 3 shows the admin tick, but selectPermission keeps that original
        // value until a row is tapped. Confirming right away passes it back unchanged, so 5 stays
        // 5.
        if (permission == 3) {
            ivUserSelect.visibility = View.VISIBLE
            ivAdminSelect.visibility = View.INVISIBLE
        } else {
            ivUserSelect.visibility = View.INVISIBLE
            ivAdminSelect.visibility = View.VISIBLE
        }
        view.find<ConstraintLayout>(R.id.cl_user).clickWithFilter {
            //0为管理员，3为普通成员
            selectPermission = 3
            ivUserSelect.visibility = View.VISIBLE
            ivAdminSelect.visibility = View.INVISIBLE
        }
        view.find<ConstraintLayout>(R.id.cl_admin).clickWithFilter {
            //0为管理员，3为普通成员
            selectPermission = 0
            ivAdminSelect.visibility = View.VISIBLE
            ivUserSelect.visibility = View.INVISIBLE
        }
    }

}
