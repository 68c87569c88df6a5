/*
 * Exposes the results of share-relation network calls (query a relation, change a remark, remove a
 * share) as LiveData for a member management screen. Each call gets an observable from
 * HomeShareRepository and binds it to this ViewModel with autoDispose. The result, success or not,
 * is posted to its own LiveData. isDataValidate checks a ShareInfoEntity locally without any
 * network call.
 */
package com.drabevan.module.position.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.entity.result.ShareInfoEntity
import com.drabevan.module.position.model.repository.HomeShareRepository
import com.uber.autodispose.autoDispose

class MemberManagerViewModel : BaseViewModel() {

    private val homeShareRepository: HomeShareRepository by lazy {
        HomeShareRepository()
    }

    val memberRelation: MutableLiveData<ApiResponseWithJava<ShareInfoEntity>> by lazy {
        MutableLiveData()
    }

    val changeRemarkResult: MutableLiveData<ApiResponseWithJava<String>> by lazy {
        MutableLiveData()
    }

    val removeResult: MutableLiveData<ApiResponseWithJava<String>> by lazy {
        MutableLiveData()
    }

    val isDataValidate: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val pop: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * A null entity gives false. Otherwise the result is true only when shareId is neither null
     * nor empty. Uses setValue, so call on the main thread.
     */
    fun isDataValidate(entity: ShareInfoEntity?) {
        if (entity == null) {
            isDataValidate.value = false
        }
        entity?.apply {
            isDataValidate.value = !TextUtils.isEmpty(entity.shareId)
        }
    }

    fun changeRemark(account: String, remark: String) {
        // A blank account, empty or whitespace only, returns before any request, so
        // changeRemarkResult gets no new value.
        if (account.isBlank()) {
            Logs.e("account must not be null")
            return
        }
        homeShareRepository.remarkRelation(account, remark).autoDispose(this)
                .subscribe {
                    // On success the payload is replaced by the remark that was sent, so observers
                    // can show the new text directly.
                    if (it.isSuccess()) {
                        it.data = remark
                    }
                    // postValue is used because the subscribe callback may run off the main
                    // thread. Failed responses are posted too.
                    changeRemarkResult.postValue(it)
                }
    }

    fun queryRelation(account: String) {
        homeShareRepository.queryRelation(account).autoDispose(this)
                .subscribe {
                    memberRelation.postValue(it)
                }
    }

    /**
     * Removing a share and undoing an invitation both use the same removeShare call keyed by
     * shareId.
     */
    fun removeOrUndoInvitation(shareId: String) {
        homeShareRepository.removeShare(shareId)
                .autoDispose(this).subscribe {
                    removeResult.postValue(it)
                }
    }
}
