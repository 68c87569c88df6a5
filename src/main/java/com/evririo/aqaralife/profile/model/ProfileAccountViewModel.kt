/*
 * Builds the profile screen's account state from the cached user info, with each field reduced to
 * its first non-blank value and the email masked. Nickname and avatar changes run through the
 * repository's flow of Response values on the IO dispatcher. Loading and error are posted along
 * the way. On success the change is written to UserInfoHelper's cached user info and to the
 * IAccount service found at the ARouter path. Only then is the current UI state copied with the
 * new value.
 */
package com.evririo.aqaralife.profile.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.account.IAccount
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.evririo.aqara.application.helper.UserInfoHelper
import com.evririo.aqaralife.profile.repository.ProfileRepository
import com.evririo.aqaralife.state.Response
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The repository is injected, and all three LiveData fields are exposed read-only through their
 * private mutable counterparts.
 */
class ProfileAccountViewModel(
    private val repository: ProfileRepository
) : BaseViewModel() {

    private val _uiState = MutableLiveData(ProfileAccountUiState())
    val uiState: LiveData<ProfileAccountUiState> = _uiState

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private fun buildUiState(): ProfileAccountUiState {
        // A failing user info lookup is treated like a missing one, so every field falls back to
        // an empty string rather than throwing.
        val userInfo = runCatching { UserInfoHelper.getInstance().getUserInfo2() }.getOrNull()
        val email = firstNonBlank(userInfo?.email)
        return ProfileAccountUiState(
            nickname = firstNonBlank(userInfo?.nickName, userInfo?.userName, userInfo?.account),
            phone = firstNonBlank(userInfo?.phoneNum),
            email = maskEmail(email),
            region = firstNonBlank(userInfo?.area),
            aqaraId = firstNonBlank(userInfo?.userId),
            avatarUrl = firstNonBlank(userInfo?.avatarUrl, userInfo?.userIcon)
        )
    }

    /**
     * Returns the first value that is neither null nor blank, trimmed, or an empty string when
     * there is none; for example, ("  ", " Bob ") gives "Bob".
     */
    private fun firstNonBlank(vararg values: String?): String {
        return values.firstOrNull { !it.isNullOrBlank() }?.trim().orEmpty()
    }

    // Keeps the first and last character of the local part and masks the rest.
    private fun maskEmail(email: String): String {
        // This is the first '@', so the domain kept below starts at that character and includes
        // any later '@'.
        val separatorIndex = email.indexOf('@')
        // This returns the input unchanged when there is no '@' (index -1), when the text starts
        // with '@', or when '@' is the last character, since there would be no local part or no
        // domain to keep.
        if (email.isBlank() || separatorIndex <= 0 || separatorIndex == email.lastIndex) {
            return email
        }

        val localPart = email.substring(0, separatorIndex)
        val domain = email.substring(separatorIndex)
        val maskedLocalPart = when (localPart.length) {
            1 -> "*"
            2 -> "${localPart.first()}*"
            else -> "${localPart.first()}${"*".repeat(localPart.length - 2)}${localPart.last()}"
        }
        return "$maskedLocalPart$domain"
    }

    fun loadProfile() {
        // This uses setValue, so it must be called on the main thread.
        _uiState.value = buildUiState()
    }

    fun updateNickname(nickname: String) {
        // This runs on the IO dispatcher, so LiveData is updated through postValue, except the UI
        // state, which is read and set on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // Because of collectLatest, a new emission cancels handling of the previous one if
            // that handling is still running.
            repository.changeNickName(nickname).collectLatest {
                if (it is Response.Loading) {
                    _loading.postValue(true)
                } else if (it is Response.Success) {
                    _loading.postValue(false)
                    val userInfo = UserInfoHelper.getInstance().getUserInfo2()
                    userInfo?.nickName = nickname
                    UserInfoHelper.getInstance().updateUserInfo(userInfo)
                    val iai = ARouter.getInstance().build("/account/IAccount").navigation() as? IAccount
                    iai?.setNickName(nickname)
                    withContext(Dispatchers.Main) {
                        // The rebuild is a fallback for a missing state value, and only the
                        // nickname is replaced, so other fields keep what the screen last showed.
                        val currentState = _uiState.value ?: buildUiState()
                        _uiState.value = currentState.copy(nickname = nickname)
                    }
                } else if (it is Response.Error) {
                    _loading.postValue(false)
                    _error.postValue(it.message)
                }
            }
        }
    }

    fun uploadAvatar(file: File) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.uploadAvatar(file).collectLatest {
                if (it is Response.Loading) {
                    _loading.postValue(true)
                } else if (it is Response.Success) {
                    _loading.postValue(false)
                    val userInfo = UserInfoHelper.getInstance().getUserInfo2()
                    // Both avatar fields are set because buildUiState prefers avatarUrl and falls
                    // back to userIcon.
                    userInfo?.avatarUrl = it.data
                    userInfo?.userIcon = it.data
                    UserInfoHelper.getInstance().updateUserInfo(userInfo)
                    val iai = ARouter.getInstance().build("/account/IAccount").navigation() as? IAccount
                    iai?.setAvatarUrl(it.data)
                    withContext(Dispatchers.Main) {
                        val currentState = _uiState.value ?: buildUiState()
                        _uiState.value = currentState.copy(avatarUrl = it.data)
                    }
                } else if (it is Response.Error) {
                    _loading.postValue(false)
                    _error.postValue(it.message)
                }
            }
        }
    }
}
