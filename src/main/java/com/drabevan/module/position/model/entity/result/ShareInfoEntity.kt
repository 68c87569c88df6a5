/*
 * Describes one sharing entry between a host and a guest, with contact details held in accounts.
 * The getters derive display values: getName and getAccount apply fallback orders, getUserId picks
 * hostId or guestId by owner, and isSelf matches getAccount against the logged-in account looked
 * up through ARouter.
 */
package com.drabevan.module.position.model.entity.result

import android.text.TextUtils
import androidx.annotation.Keep
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.account.IAccount
import java.io.Serializable

@Keep
data class ShareInfoEntity(
    var owner: Boolean = false,
    var guestId: String = "",
    var hostId: String = "",
    var shareId: String = "",
    var avatarUrl: String = "",
    var remark: String = "",
    var nickName: String = "",
    var accounts: MemberAccount = MemberAccount(),
    var permission: Int = -1,
    var state: Int = -1,
    var createTime: Long = 0,
    var dashboardCount: Int = 0,
    var sharedFromUserCount: Int = 0,
    var visiterName: String = "",
    var themeList: MutableList<String>? = null,
) : Serializable {

    /**
     * Declared outside the constructor, so the data-class equals, hashCode, copy and toString
     * ignore it.
     */
    var isAddButton: Boolean = false

    /**
     * Fallback order is remark, nickName, phone, e-mail; e.g. blank remark with nickName "Ann"
     * gives "Ann", and all empty gives "".
     */
    fun getName(): String {
        return if (!TextUtils.isEmpty(remark)) {
            remark
        } else if (!TextUtils.isEmpty(nickName)) {
            nickName
        } else if (!TextUtils.isEmpty(accounts.phoneNum)) {
            accounts.phoneNum
        } else if (!TextUtils.isEmpty(accounts.email)) {
            accounts.email
        } else {
            ""
        }
    }

    /**
     * Phone wins when non-empty; otherwise the e-mail is returned even if it is empty too.
     */
    fun getAccount(): String {
        return if (TextUtils.isEmpty(accounts.phoneNum)) {
            accounts.email
        } else {
            accounts.phoneNum
        }
    }

    fun getPhoneNum(): String {
        return accounts.phoneNum
    }

    fun getEmail(): String {
        return accounts.email
    }

    fun getUserId(): String {
        return if (owner) hostId else guestId
    }

    // True when this entry's account matches the phone number or e-mail of the logged-in account
    fun isSelf() : Boolean{
        // If the lookup yields null or an object that is not IAccount, both values stay empty and
        // isSelf returns false.
        val iAccount = ARouter.getInstance()
            .build("/account/IAccount")
            .navigation() as? IAccount
        val phoneNum = iAccount?.getPhoneNum() ?: ""
        val email = iAccount?.getEmail() ?: ""
        // The blank checks keep an empty getAccount from matching an empty logged-in value.
        return (phoneNum.isNotBlank() && TextUtils.equals(
            getAccount(),
            phoneNum
        )) || (email.isNotBlank() && TextUtils.equals(getAccount(), email))
    }

}
