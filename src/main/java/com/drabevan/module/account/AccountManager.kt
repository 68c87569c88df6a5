/*
 * Keeps the signed-in user in three places: an in-memory UserInfo in the companion, encrypted
 * entries in the "u_cache_f" preferences file, and a Room table in "account.db". saveData writes
 * all three. The getters read memory first and fall back to the preferences. init and
 * queryUserInfo restore the user from the Room table. init has to run before any database work,
 * because mManager is set only there and every Room call is skipped while it is null.
 */
package com.drabevan.module.account

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.base.IRepositoryManager
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.arms.utils.AppUtils
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.getFromSP
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.external.utils.sec.Sec
import com.drabevan.module.account.model.db.AccountRoomDB
import com.drabevan.module.account.model.entity.UserInfo

/**
 * All state lives in the companion, so every caller and thread shares the same user and repository
 * manager.
 */
class AccountManager private constructor() {
    
    /**
     * Empties the user table on the executor, so it returns before the work runs. Nothing happens
     * if the executor or mManager is null.
     */
    private fun clearDB() {
        AppUtils.executorService()?.submit {
                mManager?.obtainRoomDatabase(AccountRoomDB::class.java,"account.db")?.userDao()?.clearTable()
        }
    }

    fun cacheToDB(info: UserInfo?) {
        // The table is cleared first, so a null info leaves it empty.
        clearDB()
        if (info != null){
            // Store a deep copy that carries over the credential fields of the in-memory user
            runCatching {
                info.toJson().toBean(UserInfo::class.java)
            }.onSuccess {
                // The credential fields come from the in-memory user, not from info. saveData
                // assigns mUserInfo = info first, so there they match.
                // Stored encrypted: queryUserInfo reads these back through Sec.decrypt.
                it.token = mUserInfo?.token?.takeIf { t -> t.isNotEmpty() }?.let { t -> Sec.encrypt(t) }
                // userId, nickName and otherInfo come from info itself. A null or empty userId is
                // stored as "", while an empty nickName or otherInfo is stored as null.
                it.userId = it.userId?.takeIf { u -> u.isNotEmpty() }?.let { u -> Sec.encrypt(u) } ?: ""
                it.nickName = it.nickName?.takeIf { n -> n.isNotEmpty() }?.let { n -> Sec.encrypt(n) }
                it.otherInfo = it.otherInfo?.takeIf { o -> o.isNotEmpty() }?.let { o -> Sec.encrypt(o) }
                // These profile fields are copied from mUserInfo unencrypted, and queryUserInfo
                // hands them back exactly as stored.
                it.userName = mUserInfo?.userName
                it.email = mUserInfo?.email
                it.avatarUrl = mUserInfo?.avatarUrl
                it.phoneNum = mUserInfo?.phoneNum
                it.registerDate = mUserInfo?.registerDate
                AppManager.getInstance().applicationContext
                AppUtils.executorService()?.submit {
                    mManager?.obtainRoomDatabase(AccountRoomDB::class.java, "account.db")?.userDao()?.insert(it)
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * An empty or null token or userId overwrites its key with "". userAccount is written only
     * when non-empty, so an empty one keeps the account stored earlier.
     */
    fun cacheToSP(
        token: String? = "",
        userId: String? = "",
        userAccount: String? = "",
        info: UserInfo? = null
    ) {
        // Stored encrypted: the getters read them back through Sec.decrypt.
        Prefer.putString("tt", token?.takeIf { it.isNotEmpty() }?.let { Sec.encrypt(it) } ?: "", fileName = "u_cache_f")
        Prefer.putString("user_id", userId?.takeIf { it.isNotEmpty() }?.let { Sec.encrypt(it) } ?: "", fileName = "u_cache_f")
        if (!userAccount.isNullOrEmpty()){
            Prefer.putString("user_account", Sec.encrypt(userAccount) ?: "", fileName = "u_cache_f")
        }
        cacheUserInfoToSP(info)
        mUserInfo = info
    }
    
    /**
     * A null info stores "" under user_info, which getUserInfo treats as nothing cached.
     */
    fun cacheUserInfoToSP(info: UserInfo?) {
        // Stored encrypted: getUserInfo reads it back through Sec.decrypt.
        Prefer.putString("user_info", info?.toJson()?.let { Sec.encrypt(it) } ?: "", fileName = "u_cache_f")
    }

    fun cleanData(){
        mUserInfo?.let { it.isLogin = false }
        mUserInfo = null
        // Passes null as the token and leaves the rest at their defaults. This empties tt, user_id
        // and user_info, while user_account is kept.
        cacheToSP(mUserInfo as String?)
        clearDB()
    }


    fun getCategory(): Int{
        return getUserInfo()?.category ?: 0
    }

    fun getProjectToken(): String{
        var projectToken = getUserInfo()?.projectToken ?: ""
        if (projectToken.isEmpty()){
            // Falls back to an encrypted "project.token" entry in the share_data preferences. An
            // empty entry or a failed decrypt yields "".
            val json = getFromSP("project.token","","share_data")
            if (json.isEmpty()) {
                return ""
            }
            projectToken = Sec.decrypt(json) ?: return ""
        }
        return projectToken
    }

    fun getUserAccount(): String {
        // The account exists only in the preferences and is never part of UserInfo.
        val userAccount = Prefer.getString("user_account", "", fileName = "u_cache_f")
        if (!userAccount.isNullOrEmpty()) {
            return (Sec.decrypt(userAccount) ?: "")
        }
        return ""
    }

    fun getUserId(): String {
        var userId = getUserInfo()?.userId ?: ""
        if (userId.isEmpty()){
            // Used when the user object is missing or has an empty userId. It reads the separately
            // stored encrypted id.
            val json = Prefer.getString( "user_id", "", fileName = "u_cache_f")
             if (json.isNullOrEmpty()) {
                return ""
            }
            userId = Sec.decrypt(json) ?: return ""
        }
        return userId
    }
    
    fun getUserInfo(): UserInfo? {
        val info = mUserInfo
        // The in-memory user is returned only when both token and userId are non-empty. For
        // example, a user with token "abc" but an empty userId triggers a reload from user_info.
        if (!(info == null || TextUtils.isEmpty(info.token)) && !TextUtils.isEmpty(mUserInfo?.userId)) {
            return mUserInfo
        }
        val json = Prefer.getString("user_info", "", fileName = "u_cache_f")
        if (!json.isNullOrEmpty()) {
            val text = Sec.decrypt(json) ?: ""
            if (!text.isNullOrEmpty()) {
                runCatching {
                    text.toBean(UserInfo::class.java)
                }.onSuccess {
                    mUserInfo = it
                }.onFailure {
                    // Unparsable JSON is wiped from the preferences, so later calls stop retrying
                    // it.
                    it.printStackTrace()
                    mUserInfo = null
                    Prefer.putString("user_info","",fileName = "u_cache_f")
                }
            }
        }
        // When nothing is cached, this returns the current in-memory user, which may be an
        // incomplete one that failed the check above.
        return mUserInfo
    }
    
    fun getUserToken(): String {
        var token = getUserInfo()?.token ?: ""
        if (token.isEmpty()){
            // Reads the encrypted tt entry written by cacheToSP.
            val json = getFromSP("tt","","u_cache_f")
            if (json.isEmpty()) {
                return ""
            }
            token = Sec.decrypt(json) ?: return ""
        }
        return token
    }

    fun getUserType(): Int{
        return getUserInfo()?.userType ?: 0
    }

    fun init(context: Context, function: (String?) -> Unit) {
        // Only the first init sets the repository manager. Later contexts are ignored.
        if (mManager == null) {
            mManager = RepositoryUtils.repositoryManager(context)
        }

        val info = mUserInfo
        if (info == null) {
            // getUserId may already have loaded user_info into mUserInfo. The Room lookup still
            // runs afterwards, and a parsable result replaces that user.
            queryUserInfo(getUserId()) { it ->
                if (!it.isNullOrBlank()) {
                    runCatching {
                        it.toBean(UserInfo::class.java)
                    }.onSuccess {
                        mUserInfo = it
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
                // function receives the lookup result whether or not it parsed, so it may get ""
                // or unparsable text.
                function(it)
            }
        }else{
            info?.let {
                // An in-memory user is answered at once as JSON, without touching the database.
                function.invoke(it.toJson())
            }
        }
    }

    fun isFacilitator(): Boolean{
        return getCategory() == 1
    }

    fun isLogin(): Boolean {
        // Both values are trimmed, so a token of " " counts as logged out.
        if (getUserToken().trim().isNotEmpty() && getUserId().trim().isNotEmpty()) {
            return true
        }
        return false
    }

    fun isToB(): Boolean{
        return getUserType() == 1
    }

    fun queryUserInfo(userId: String, function: (String?) -> Unit) {
        // An empty userId is answered with "" synchronously on the calling thread.
        if (TextUtils.isEmpty(userId)) {
            function("")
            return
        }
        // LiveData requires observeForever on the main thread, so registration is posted there,
        // and function is later called there. With mManager unset, no observer is registered and
        // function is not called.
        MainLooperHelper.getInstance().runOnMainThread {
            val userInfoLiveData = mManager?.obtainRoomDatabase(AccountRoomDB::class.java, "account.db")?.userDao()?.queryAllUserInfo()
            userInfoLiveData?.apply {
                // One-shot observer: reports the matching decrypted user, then unregisters itself
                observeForever(object : Observer<List<UserInfo?>> {
                    override fun onChanged(resultList: List<UserInfo?>?) {
                        var resultData = ""
                        if (resultList.isNullOrEmpty()) {
                            function.invoke(resultData)
                        }else{
                            for(result in resultList){
                                result?.let { info ->
                                    info.userId = (if(!TextUtils.isEmpty(info.userId)) Sec.decrypt(info.userId) else "") ?: ""
                                    if (TextUtils.equals(userId, info.userId)) {
                                        info.otherInfo?.let {
                                            if (!TextUtils.isEmpty(it)) {
                                                info.otherInfo = Sec.decrypt(it)
                                            }
                                        }
                                        info.token?.let {
                                            if (!TextUtils.isEmpty(it)) {
                                                info.token = Sec.decrypt(it)

                                            }
                                        }
                                        info.nickName?.let {
                                            if(!TextUtils.isEmpty(it)){
                                                info.nickName = Sec.decrypt(it)
                                            }
                                        }
                                        // If several rows match, the last one's JSON is reported.
                                        // No match reports "".
                                        resultData = info.toJson()
                                    }
                                }
                            }
                            function.invoke(resultData)
                        }
                        // The observer is removed after the first emission, so later table changes
                        // never call function again.
                        removeObserver(this)
                    }
                })
            }
        }
    }

    fun saveData(
        token: String?,
        userId: String?,
        userAccount: String?,
        info: UserInfo? = null
    ) {
        // Set before the caches are written, because cacheToDB copies the token and profile fields
        // from mUserInfo rather than from info.
        mUserInfo = info
        cacheToSP(token, userId, userAccount, info)
        cacheToDB(info)
    }

    companion object : SingletonHolder<AccountManager>(::AccountManager) {
        /**
         * Volatile, so a value written on one thread, such as the main-thread Room callback in
         * init, is seen by readers on other threads.
         */
        @Volatile
        internal var mManager: IRepositoryManager? = null
        @Volatile
        private var mUserInfo: UserInfo? = null
    }

}
