/*
 * A process-wide singleton that starts and stops the SDK core: it stores the configuration object,
 * builds an AppDelegate and calls its onCreate, and sends any client id to PushReport. There are
 * two ways to start. init does the setup at once, while initAuth first runs
 * LumiCoreSDKAuthManager.startAuth and does the same setup only on success, after swapping in user
 * info that carries the returned id and token. The hasInit flag is shared by init, initAuth and
 * release, and release calls AppDelegate.onTerminate. The setters change fields of the stored
 * config after start and log an error if none is stored yet.
 */
package com.drabevan.external

import android.app.Application
import android.util.Log

import androidx.annotation.Keep

import com.drabevan.api.push.PushReport
import com.drabevan.arms.base.AppDelegate
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.callback.ILumiErrorCallback
import com.drabevan.external.core.auth.ILumiAuthApi
import com.drabevan.external.core.auth.LumiCoreSDKAuthManager
import com.drabevan.external.core.auth.OnCoreSDKAuthCallback
import com.drabevan.external.http.HttpExtraConfigManager
import com.drabevan.external.http.IHttpExtraConfigManager
import com.drabevan.external.manager.session.ILumiPositionInfo
import com.drabevan.external.manager.session.ILumiUserInfo

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

/**
 * Only reachable through the companion SingletonHolder, since the constructor is private.
 */
@Keep
class LumiCoreManager private constructor() {

    /**
     * Volatile because initAuth and its auth callbacks write it outside the synchronized methods.
     * A true value makes every later init or initAuth return early until release or an auth
     * failure clears it.
     */
    @Volatile
    internal var hasInit = false

    /**
     * Null until init runs or auth succeeds, so a release while auth is still pending calls
     * onTerminate on nothing.
     */
    private var appDelegate: AppDelegate? = null

    /**
     * Holds the auth manager from the start of auth onward. A new one is created only while this
     * is null, and a failure clears it so a later initAuth builds a fresh one.
     */
    private var iLumiAuthApi: ILumiAuthApi? = null

    var debuggable: Boolean = false

    val TAG: String = "LumiCoreManager"

    val httpExtraConfigManager: IHttpExtraConfigManager = HttpExtraConfigManager()

    /**
     * The very object the caller built, so the setters below change the caller's instance too. A
     * null value means no start has happened, and every setter checks for that.
     */
    var lumiCoreSDKConfig: LumiCoreSDKConfig? = null
        private set
    /**
     * Public and nullable, so addWhiteUrl recreates the list if someone sets it to null.
     */
    var whiteUrlList: MutableList<String>? = arrayListOf()
    var iLumiErrorCallback: ILumiErrorCallback? = null
        private set

    /**
     * Synchronized, so two threads can't both pass the flag check. A second call returns even if
     * it passes a different config. The steps run in order: set the flag, store the config, create
     * the delegate and call its onCreate, run initParams, then push the client id.
     */
    @Synchronized
    fun init(application: Application, debuggable: Boolean, lumiCoreSDKConfig: LumiCoreSDKConfig) {
        if (hasInit) {
            return
        }
        Log.d(TAG, " start init")
        hasInit = true
        this.debuggable = debuggable
        this.lumiCoreSDKConfig = lumiCoreSDKConfig
        appDelegate = AppDelegate(application, debuggable)
        appDelegate!!.onCreate(application)
        initParams(lumiCoreSDKConfig.extensions)
        // Skips the push for a null or empty id, for example clientId = "".
        if (lumiCoreSDKConfig.clientId?.isNotEmpty() == true) {
            lumiCoreSDKConfig.clientId?.let { PushReport.getInstance().pushClientId(it) }
        }
    }

    /**
     * Same as the three-argument init with debuggable set to false.
     */
    fun init(application: Application, lumiCoreSDKConfig: LumiCoreSDKConfig) {
        init(application, false, lumiCoreSDKConfig)
    }

    fun initAuth(
        application: Application,
        lumiCoreSDKConfig: LumiCoreSDKConfig,
        onCoreSDKAuthCallback: OnCoreSDKAuthCallback
    ) {
        initAuth(application, false, lumiCoreSDKConfig, onCoreSDKAuthCallback)
    }

    /**
     * Not synchronized, and it returns before auth completes. All the setup except the flag and
     * the config happens later inside the callback, and the caller learns the result only through
     * onCoreSDKAuthCallback.
     */
    fun initAuth(
        application: Application,
        debuggable: Boolean,
        lumiCoreSDKConfig: LumiCoreSDKConfig,
        onCoreSDKAuthCallback: OnCoreSDKAuthCallback
    ) {
        if (hasInit) {
            return
        }
        Log.d(TAG, " start init auth")
        // Set before auth finishes, so calls made while auth is pending return early.
        hasInit = true
        this.debuggable = debuggable
        this.lumiCoreSDKConfig = lumiCoreSDKConfig
        if (iLumiAuthApi == null) {
            LumiCoreSDKAuthManager().also { iLumiAuthApi = it }.apply {
                startAuth(object : OnCoreSDKAuthCallback {
                    override fun onFail(code: Int, message: String?) {
                        Log.e(TAG, "lumi core sdk init failed")
                        this@LumiCoreManager.iLumiAuthApi = null
                        onCoreSDKAuthCallback.onFail(code, message)
                        // The flag is cleared only after the caller's onFail returns. A retry from
                        // inside onFail would still see true and do nothing.
                        hasInit = false
                    }

                    override fun onSuccess(authUserId: String?, authUserToken: String?) {
                        // 保留原有的用户配置，作为取值来源
                        val originUserInfo = lumiCoreSDKConfig.userInfo
                        // The id and token come from auth, and the other values come from the
                        // original user info or fixed defaults. With no original user info, area
                        // is "CN", country "CN", supportDeviceArea "CHN", language "zh",
                        // coapServer "" and 12-hour format false.
                        lumiCoreSDKConfig.userInfo = object : ILumiUserInfo {
                            override fun getUserId(): String? = authUserId
                            override fun getUserToken(): String? = authUserToken
                            override fun getArea(): String = originUserInfo?.area ?: "CN"
                            override fun getCountry(): String = originUserInfo?.country ?: "CN"
                            override fun getSupportDeviceArea(): String = originUserInfo?.supportDeviceArea ?: "CHN"
                            override fun getLanguage(): String = originUserInfo?.language ?: "zh"
                            override fun getCoapServer(): String = originUserInfo?.coapServer ?: ""
                            override fun is12HourFormat(): Boolean = originUserInfo?.is12HourFormat() ?: false
                        }
                        // This AppDelegate is built without debuggable.
                        this@LumiCoreManager.appDelegate = AppDelegate(application).also { it.onCreate(application) }
                        // Same setup as the plain init path, done only after the user info swap so
                        // later steps see the authenticated values.
                        initParams(lumiCoreSDKConfig.extensions)
                        if (lumiCoreSDKConfig.clientId?.isNotEmpty() == true) {
                            lumiCoreSDKConfig.clientId?.let { PushReport.getInstance().pushClientId(it) }
                        }
                        Log.e(TAG, "lumi core sdk init complete")
                        onCoreSDKAuthCallback.onSuccess(authUserId, authUserToken)
                        // Sets the flag again, so it reads true after success even if release
                        // cleared it while auth was pending.
                        hasInit = true
                    }
                })
            }
        }
    }

    /**
     * Does nothing unless started. Clearing the flag after onTerminate lets init or initAuth run
     * again later.
     */
    @Synchronized
    fun release(app: Application) {
        if (hasInit.not()) {
            return
        }
        Log.d(TAG, "start release")
        appDelegate?.onTerminate(app)
        hasInit = false
    }

    fun release() {
        val appManager: AppManager = AppManager.getInstance()
        // An unchecked cast. It throws if AppManager's app is null or not an Application.
        val app = appManager.app as Application
        release(app)
    }

    /**
     * app业务参数配置
     */
    internal fun initParams(extensions: Map<String, Any>?) {
    }

    /**
     * Appends, keeping duplicates and earlier entries.
     */
    fun addWhiteUrl(urls: List<String>) {
        this.whiteUrlList = whiteUrlList ?: arrayListOf()
        this.whiteUrlList!!.addAll(urls)
    }

    /**
     * Replaces any callback that was registered before.
     */
    fun registerErrorCallback(iLumiErrorCallback: ILumiErrorCallback) {
        this.iLumiErrorCallback = iLumiErrorCallback
    }

    /**
     * Needs a stored config and ignores an empty id. It only sends the id and does not write it
     * into the config.
     */
    fun rePushClientId(clientId: String) {
        if (lumiCoreSDKConfig == null) {
            Log.e(TAG, "push client id error,should call init method first")
            return
        }
        if (clientId.isNotEmpty()) {
            PushReport.getInstance().pushClientId(clientId)
        }
    }

    /**
     * Like the other plain setters, this writes into the stored config when one exists and
     * otherwise only logs, so the value is lost.
     */
    fun setAppId(appId: String) {
        lumiCoreSDKConfig?.appId = appId
        if (lumiCoreSDKConfig == null) {
            Log.e(TAG, "set appId error,should call init method first")
        }
    }

    fun setAppKey(appKey: String) {
        lumiCoreSDKConfig?.appKey = appKey
        if (lumiCoreSDKConfig == null) {
            Log.e(TAG, "set appKey error,should call init method first")
        }
    }

    fun setBaseDocsUrl(url: String) {
        lumiCoreSDKConfig?.baseDocsUrl = url
        if (lumiCoreSDKConfig == null) {
            Log.e(TAG, "set baseDocsUrl error,should call init method first")
        }
    }

    fun setBaseH5Url(url: String) {
        lumiCoreSDKConfig?.baseH5Url = url
        if (lumiCoreSDKConfig == null) {
            Log.e(TAG, "set baseH5Url error,should call init method first")
        }
    }

    fun setBaseImageUrl(url: String) {
        lumiCoreSDKConfig?.baseImageUrl = url
        if (lumiCoreSDKConfig == null) {
            Log.e(TAG, "set baseImageUrl error,should call init method first")
        }
    }

    /**
     * The only setter that returns early. An empty url is still stored, but the global domain is
     * updated only for a non-empty one, using LumiConfigWrapper.getBaseUrl() rather than the
     * argument.
     */
    fun setBaseUrl(url: String) {
        if (lumiCoreSDKConfig == null) {
            Log.e(TAG, "set baseUrl error,should call init method first")
            return
        }
        lumiCoreSDKConfig?.baseUrl = url
        if (url.isNotEmpty()) {
            RetrofitUrlManager.getInstance().setGlobalDomain(LumiConfigWrapper.getBaseUrl());
        }
    }

    /**
     * Only stores the id. Use rePushClientId to send it.
     */
    fun setClientId(clientId: String) {
        lumiCoreSDKConfig?.clientId = clientId
        if (lumiCoreSDKConfig == null) {
            Log.e(TAG, "set setClientId error,should call init method first")
        }
    }

    /**
     * Replaces the whole position info object, with no merging.
     */
    fun updatePositionInfo(positionInfo: ILumiPositionInfo) {
        lumiCoreSDKConfig?.positionInfo = positionInfo
        if (lumiCoreSDKConfig == null) {
            Log.e(TAG, "updatePositionInfo error,should call init method first")
        }
    }

    /**
     * Replaces the whole user info object, including one that initAuth put in place.
     */
    fun updateUserConfig(iLumiUserInfo: ILumiUserInfo) {
        lumiCoreSDKConfig?.userInfo = iLumiUserInfo
        if (lumiCoreSDKConfig == null) {
            Log.e(TAG, "update userInfo error,should call init method first")
        }
    }

    /**
     * Gives the shared instance and creates it with the private constructor.
     */
    companion object : SingletonHolder<LumiCoreManager>({ LumiCoreManager() })

    /**
     * lumi sdk配置类
     */
    class LumiCoreSDKConfig private constructor(builder: Builder) {
        // Internal setters mean only this module, through the manager's setters, can change a
        // built config.
        var baseUrl: String? = null
            internal set
        var baseH5Url: String? = null
            internal set
        var baseImageUrl: String? = null
            internal set
        var baseDocsUrl: String? = null
            internal set
        var appId: String? = null
            internal set
        var appKey: String? = null
            internal set
        var userInfo: ILumiUserInfo? = null
            internal set
        var extensions: Map<String, Any>? = null
            internal set
        var clientId: String? = null
            internal set
        // The starting value is always overwritten by the builder's channel in init.
        var sdkChannel: String = "Example Suite"
            internal set
        var positionInfo: ILumiPositionInfo? = null
            internal set

        // Copies the values once at build time, so later changes to the builder don't reach an
        // already built config.
        init {
            baseUrl = builder.baseUrl
            baseH5Url = builder.baseH5Url
            baseImageUrl = builder.baseImageUrl
            baseDocsUrl = builder.baseDocsUrl
            appId = builder.appId
            appKey = builder.appKey
            userInfo = builder.userInfo
            extensions = builder.extensions
            clientId = builder.clientId
            sdkChannel = builder.sdkChannel
            positionInfo = builder.positionInfo
        }

        companion object {

            /**
             * JvmStatic lets Java callers write LumiCoreSDKConfig.builder().
             */
            @JvmStatic
            fun builder(): Builder {
                return Builder()
            }

            class Builder {
                /**
                 * Internal so the config's init block can read these fields.
                 */
                internal var baseUrl: String? = null
                internal var baseH5Url: String? = null
                internal var baseImageUrl: String? = null
                internal var baseDocsUrl: String? = null
                internal var appId: String? = null
                internal var appKey: String? = null
                internal var userInfo: ILumiUserInfo? = null
                internal var extensions: Map<String, Any>? = null
                internal var clientId: String? = null
                internal var sdkChannel: String = "Example Suite"
                internal var positionInfo: ILumiPositionInfo? = null

                /**
                 * 不为空
                 */
                fun baseUrl(baseUrl: String): Builder {
                    this.baseUrl = baseUrl
                    return this
                }

                /**
                 * 不为空
                 */
                fun baseH5Url(baseH5Url: String): Builder {
                    this.baseH5Url = baseH5Url
                    return this
                }

                /**
                 * 不为空
                 */
                fun baseImageUrl(baseImageUrl: String): Builder {
                    this.baseImageUrl = baseImageUrl
                    return this
                }

                /**
                 * 不为空
                 */
                fun baseDocsUrl(baseDocsUrl: String): Builder {
                    this.baseDocsUrl = baseDocsUrl
                    return this
                }

                /**
                 * Neither appId nor appKey is checked by build, so any value left unset stays
                 * null.
                 */
                fun appId(appId: String) = apply { this.appId = appId }

                fun appKey(appKey: String) = apply { this.appKey = appKey }

                /**
                 * 可不填
                 */
                fun userInfo(userInfo: ILumiUserInfo) = apply { this.userInfo = userInfo }

                /**
                 * 可不填，扩展参数
                 */
                fun extensions(extensions: Map<String, Any>) = apply { this.extensions = extensions }

                /**
                 * 可选，初始化传递clientId
                 */
                fun clientId(clientId: String) = apply { this.clientId = clientId }

                /**
                 * 可选，项目渠道
                 */
                fun sdkChannel(channel: String) = apply { this.sdkChannel = channel }

                /**
                 * 可选，经纬度配置
                 */
                fun positionInfo(positionInfo: ILumiPositionInfo) =
                    apply { this.positionInfo = positionInfo }

                /**
                 * Each call makes a new config from the builder's current values and does no
                 * validation.
                 */
                fun build() = LumiCoreSDKConfig(this)
            }
        }
    }
}
