package com.drabevan.common.service.account

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Extends ARouter's IProvider so other modules can get the account service through ARouter instead
 * of depending on its implementation.
 */
interface IAccount : IProvider {
    /**
     * 当前是否已经登录
     * @return true 是已登录
     */
    fun isLogin(): Boolean

    /**
     * 获取登录用户的id
     * @return 登录用户的id
     */
    fun getUserId(): String?

    /**
     * 获取登录使用token
     * @return 登录token
     */
    fun getUserToken(): String?

    /**
     * 获取项目token
     * @return 项目token
     */
    fun getProjectToken(): String?

    /**
     * 保存到本地
     *
     * @param userId         用户id
     * @param userToken       用户token
     * @param projectToken    项目token
     * @param userInfoJson    用户信息，json格式
     */
    fun saveData(userId: String? = "", userToken: String? = "", projectToken: String? = "", userInfoJson: String? = "")

    /**
     * 清除用户信息
     */
    fun cleanData()

    /**
     * 初始化数据库
     */
    fun initDB(context: Context, successCallback: (msg: String) -> Unit)

    /**
     * 更缓存信息到本地数据库
     * @param data 要缓存的信息，json格式
     */
    fun cacheToLocal(data: String?)

    /**
     * @param userId 用户id
     * 从本地数据库中查询用户登录信息
     * @param successCallback 回调
     */
    fun queryUserInfo(userId: String, successCallback: (msg: String) -> Unit)

    /**
     * 获取本地缓存的用户信息json
     */
    fun getUserInfoJson(): String?

    fun getUserType(): Int

    /**
     * 用户登录的账号信息
     */
    fun getUserAccount(): String?


    fun setUserType(userType: Int?)

    /**
     * Accepts null, unlike setAvatarUrl, setNickName, setEmail and setPhoneNum below, which take
     * only non-null strings.
     */
    fun setUserAccount(userAccount: String?)

    fun getAvatarUrl(): String?

    fun setAvatarUrl(avatarUrl: String)

    /**
     * Read-only here: no setName exists, unlike the nickname, email and phone fields.
     */
    fun getName(): String?

    fun getNickName(): String?

    fun setNickName(nickName: String)

    fun getEmail(): String?

    fun setEmail(email: String)

    fun getPhoneNum(): String?

    fun setPhoneNum(phoneNum: String)

    fun getCategory(): Int

    fun isToB(): Boolean

    fun isFacilitator(): Boolean
}
