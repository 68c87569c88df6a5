/*
 * Backs the home sharing screens. It loads share members and sends invitations through
 * HomeShareRepository, reshapes each Rx response in a map step, and posts the result to LiveData
 * that the view observes, with each subscription tied to this view model through autoDispose.
 * Account and account-type services are looked up through ARouter at construction and may be null;
 * when they are, owner insertion, self ordering and the format checks are skipped. It also checks
 * invite input against the account type and builds ShareEvent objects whose user name is masked
 * when it is a phone number or an email.
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.app.IAccountType
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.FormatUtils
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.ShareEvent
import com.drabevan.module.position.model.entity.request.InviteShareBody
import com.drabevan.module.position.model.entity.result.MemberAccount
import com.drabevan.module.position.model.entity.result.MessageState
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.repository.HomeShareRepository
import com.drabevan.module.router.LumiRouterManager
import com.uber.autodispose.autoDispose

class HomeShareViewModel : BaseViewModel() {

    private val homeShareRepository by lazy {
        HomeShareRepository()
    }

    val inviteShareIdResult: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Receives the invite outcome; its data is an entry built here from the request, not the
     * server's body (see inviteShare).
     */
    val inviteShareResult: MutableLiveData<ApiResponseWithJava<ShareInfoEntity>> by lazy {
        MutableLiveData<ApiResponseWithJava<ShareInfoEntity>>()
    }

    val queryShare: MutableLiveData<ApiResponseWithJava<MutableList<ShareInfoEntity>>> by lazy {
        MutableLiveData<ApiResponseWithJava<MutableList<ShareInfoEntity>>>()
    }

    val inviteInfo: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    private fun isValidateAccount(account: String?): Boolean {
        return !TextUtils.isEmpty(account)
    }

    fun inviteShare(inviteShareBody: InviteShareBody) {
        val account = inviteShareBody.account
        val shareId = inviteShareBody.shareId
        // The request is sent when either the account or the share id is non-empty; with both
        // empty nothing is sent and nothing is posted.
        if (isValidateAccount(account) || isValidateAccount(shareId)) {
            homeShareRepository.inviteShare(inviteShareBody)
                .map { response ->
                    val ret = ApiResponseWithJava.copyStatus<ShareInfoEntity>(response)
                    // Without data, ret keeps only the status copied from the response and is
                    // posted with no entry. With data, a pending entry is built from the request's
                    // own fields, taking only the share id from the server.
                    if (response.data != null) {
                        val shareInfoEntity = ShareInfoEntity()
                        val accountEntity = MemberAccount()
                        // The account goes into email or phoneNum depending on its format; an
                        // account matching neither leaves both unset but is still used as
                        // visiterName.
                        if (FormatUtils.isEmailEasy(account)) {
                            accountEntity.email = account
                        } else if (FormatUtils.isChiMobileNO(account)) {
                            accountEntity.phoneNum = account
                        }
                        shareInfoEntity.accounts = accountEntity
                        shareInfoEntity.shareId = response.data!!.shareId
                        shareInfoEntity.state = MessageState.PENDING.value
                        shareInfoEntity.permission = inviteShareBody.permission
                        shareInfoEntity.visiterName = account
                        shareInfoEntity.remark = inviteShareBody.remark

                        ret.data = shareInfoEntity
                    }
                    ret
                }
                .autoDispose(this)
                .subscribe { response -> inviteShareResult.postValue(response) }
        }
    }

    var accountService: IAccount? = null

    var accountTypeService: IAccountType? = null

    /**
     * Both lookups run once, when the view model is created; a null result leaves the field null,
     * and the methods below then skip the work that needs it.
     */
    init {
        accountService =
            ARouter.getInstance().build("/account/IAccount").navigation() as IAccount?

        accountTypeService =
            ARouter.getInstance().build("/app/IAccountType").navigation() as IAccountType?
    }

    fun getRemarks(): List<String> {
        return getApp().resources.getStringArray(R.array.position_remark_names).toList()
    }

    /**
     * Calls exactly one of the two callbacks. With the all-type setting the account must look like
     * a mobile number or an email, and with the email type it must look like an email. Any other
     * type, or a null service, passes.
     */
    fun isInviteDataValid(account: String, valid: () -> Unit, unValid: (String) -> Unit) {
        accountTypeService?.let {
            if (it.isAllType() &&
                !FormatUtils.isChiMobileNO(account) &&
                !FormatUtils.isEmailEasy(account)
            ) {
                unValid(getApp().getString(R.string.christ_wrong_phone_or_email_format))
                return
            }
        }

        accountTypeService?.let {
            if (it.isEmail() && !FormatUtils.isEmailEasy(account)) {
                unValid(getApp().getString(R.string.christ_wrong_email_format))
                return
            }
        }

        valid()
    }

    /**
     * clear the invite info when the view model is cleared
     */
    override fun onCleared() {
        super.onCleared()
        // Assigned with value rather than postValue, which needs the main thread, where onCleared
        // runs.
        inviteInfo.value = ""
    }

    /**
     * reset data state
     */
    fun reset() {
        // Replaces the list with a successful empty result, so observers see no members instead of
        // the previous ones.
        queryShare.value = ApiResponseWithJava.success("", "", ArrayList())
        inviteShareIdResult.value = ""
    }

    fun queryShare(
            positionId: String,
            isOwnHome: Boolean = false,
            meFirst: Boolean = true
    ) {
        // An empty position id returns without a request and leaves queryShare unchanged.
        if (positionId.isEmpty()) {
            return
        }
        // applyTo passes 4 on tablets and 2 otherwise. The returned list is edited in place and
        // the same response object is posted.
        homeShareRepository.queryShare(positionId, applyTo())
                .map {
                    val queryShares = it.data
                    //in own home, put the owner first, with the owner's name as remark
                    if (queryShares != null) {
                        if (isOwnHome) {
                            val ownerInfo = ShareInfoEntity()
                            // The owner entry is added only when the account service exists. Its
                            // remark falls back from nickname to user account to an empty string,
                            // and its permission is 0.
                            accountService?.let { accountService ->
                                val remark =
                                        (if (TextUtils.isEmpty(accountService.getNickName())) accountService.getUserAccount()
                                                else accountService.getNickName()) ?: ""
                                ownerInfo.remark = remark
                                ownerInfo.owner = true
                                ownerInfo.permission = 0
                                ownerInfo.avatarUrl = accountService.getAvatarUrl() ?: ""
                                MemberAccount().apply {
                                    email = accountService.getEmail() ?: ""
                                    phoneNum = accountService.getPhoneNum() ?: ""
                                    ownerInfo.accounts = this
                                }
                                queryShares.add(0, ownerInfo)
                            }
                        }
                        // In someone else's home the caller's own entry (isSelf) moves to index 0;
                        // with no match the order stays as returned.
                        if (!isOwnHome && meFirst && accountService != null ) {
                            val myselfInfo =  queryShares.find { it.isSelf() }
                            myselfInfo?.let {
                                queryShares.remove(myselfInfo)
                                queryShares.add(0, myselfInfo)
                            }
                        }
                    }
                    return@map it
                }.autoDispose(this)
                .subscribe { shareInfoEntityResponse ->
                    queryShare.postValue(shareInfoEntityResponse)
                }
    }

    private fun applyTo(): Int {
        return if (LumiRouterManager.instance.isTablet) 4 else 2
    }

    fun getInviteAccount(): String {
        // Same fallback as the owner remark: the nickname if non-empty, else the user account,
        // else an empty string when the service or the value is null.
        return (if (TextUtils.isEmpty(accountService?.getNickName())) accountService?.getUserAccount() else accountService?.getNickName())
                ?: ""
    }

    /**
     * The inviter name is masked by wrapShareData. The invitee's format picks which contact field
     * is filled and which flag is cleared; an account of neither format clears both flags.
     */
    fun remindReg(inviteAccount: String, beInvitedAccount: String): ShareEvent {
        var shareInfoEntity = wrapShareData(inviteAccount)
        when {
            FormatUtils.isChiMobileNO(beInvitedAccount) -> {
                shareInfoEntity.hasEmail = false
                shareInfoEntity.phoneNum = beInvitedAccount
            }
            FormatUtils.isEmailEasy(beInvitedAccount) -> {
                shareInfoEntity.hasPhoneNum = false
                shareInfoEntity.receiverEmail = beInvitedAccount
            }
            else -> {
                shareInfoEntity.hasEmail = false
                shareInfoEntity.hasPhoneNum = false
            }
        }
        return shareInfoEntity
    }

    fun remindAgreeInvite(
            userName: String,
            isPhoneNum: Boolean,
            isEmail: Boolean,
            phoneNum: String,
            email: String,
            isReg: Boolean
    ): ShareEvent {
        // Unlike remindReg, the flags and contact fields come straight from the arguments, with no
        // format check.
        var shareInfoEntity = wrapShareData(userName)
        shareInfoEntity.apply {
            hasPhoneNum = isPhoneNum
            hasEmail = isEmail
            this.receiverEmail = email
            this.phoneNum = phoneNum
            this.isReg = isReg
        }

        return shareInfoEntity
    }

    private fun wrapShareData(inviteAccountName: String): ShareEvent {
        var shareInfoEntity = ShareEvent()
        // An empty name leaves userName untouched. Otherwise phone numbers and emails are masked,
        // and any other name is kept as given.
        if (!TextUtils.isEmpty(inviteAccountName)) {
            when {
                FormatUtils.isChiMobileNO(inviteAccountName) -> {
                    shareInfoEntity.userName = getMobileWithHide(inviteAccountName)
                }
                FormatUtils.isEmailEasy(inviteAccountName) -> {
                    shareInfoEntity.userName = getEmailWithHide(inviteAccountName)
                }
                else -> {
                    shareInfoEntity.userName = inviteAccountName
                }
            }
        }
        return shareInfoEntity
    }

    private fun getEmailWithHide(email: String): String {
        val pattern = "(^[A-Za-z\\d]+)\\w{1,3}(@\\w+)"
        return email.replace(Regex(pattern), "$1***$2")
    }

    private fun getMobileWithHide(mobile: String): String {
        // Every run of 11 digits keeps its first three and last four: "13812345678" becomes
        // "138****5678".
        val pattern = "(\\d{3})\\d{4}(\\d{4})"
        return mobile.replace(Regex(pattern), "$1****$2")
    }

}
