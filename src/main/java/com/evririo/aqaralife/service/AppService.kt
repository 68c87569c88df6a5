/*
 * Implements the IApp service that other modules look up through the ARouter path /app/IApp,
 * mostly by handing calls to app-wide singletons for user info, home time zone, network state,
 * unit settings and the install channel. Third-party sign-in is chained: WeChat authorisation runs
 * through ShareHelperManager, and its result is passed to the ILogin service fetched from the
 * /login/ILogin route. Facebook and Google requests first show a confirmation dialog and reach
 * ILogin only when the user confirms. Several overrides have empty bodies and do nothing when
 * called.
 */
package com.evririo.aqaralife.service

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.common.service.app.IApp
import com.drabevan.common.service.login.ILogin
import com.drabevan.external.utils.MetaDataUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.manager.PositionHelper
import com.evririo.aqara.application.base.AppContext
import com.evririo.aqara.application.helper.UserInfoHelper
import com.evririo.aqara.application.utils.IntentInterceptor
import com.evririo.aqara.application.utils.NetUtils
import com.evririo.aqara.login.bean.UserInfo
import com.evririo.aqara.share.ShareHelperManager
import com.evririo.aqara.share.ThirdPartAuthListener
import com.evririo.aqara.user.minepage.SettingPrefer
import com.evririo.aqaralife.R
import com.evririo.aqaralife.utils.ToastUtil

@Route(path = "/app/IApp")
class AppService: IApp {

    override fun init(context: Context?) {

    }

    override fun notifyLogout() {
    }

    override fun syncAppUserInfoHelper(userinfo: String?) {
        // A null string leaves the user already held by UserInfoHelper unchanged; otherwise the
        // JSON is parsed into a UserInfo and replaces it.
        userinfo ?: return
        UserInfoHelper.getInstance().userInfo = userinfo.toBean(UserInfo::class.java)
    }


    override fun startRequestWXCode(activity: Activity) {
        // isWeChatInstalled gives a nullable Boolean, so a null result also counts as not
        // installed, shows the install prompt and skips authorisation.
        if (ShareHelperManager.isWeChatInstalled(activity) != true) {
            ToastUtil.showToast(getApp().getString(R.string.bind_wechat_plz_install))
            return
        }
        ShareHelperManager.getWeChatInfo(activity, object : ThirdPartAuthListener {
            override fun onStart() {
                // do nothing
            }

            // The success toast shows even when map is null. With a map, ILogin is resolved again
            // on each callback, and a missing openid, name or unionid key is passed on as null.
            override fun onComplete(platform: Int, map: Map<String, String>?) {
                ToastUtil.showToast(activity.getString(R.string.bind_third_party_success))
                map?.let {
                    (ARouter.getInstance().build("/login/ILogin").navigation() as ILogin)
                        .autoWeChatLogin(map["openid"], map["name"], map["unionid"])
                }
            }

            override fun onError(platform: Int, throwable: Throwable?) {
                Logs.e("wechat login error:", throwable?.message)
                ToastUtil.showToast(activity.getString(R.string.bind_third_party_fail))
            }

            // Cancelling shows the same failure toast as an error, but nothing is logged.
            override fun onCancel(platform: Int) {
                ToastUtil.showToast(activity.getString(R.string.bind_third_party_fail))
            }
        })
    }

    override fun startRequestFBCode(fragment: Fragment) {
        // The first lambda runs only on confirmation; the second, for declining, is empty, so
        // declining simply closes the dialog.
        IntentInterceptor.showConfirmGo3rdAppDialog({
            (ARouter.getInstance().build("/login/ILogin").navigation() as ILogin).requestFBCode(fragment)
        }, { })
    }

    override fun startRequestGoogleCode(fragment: Fragment) {
        IntentInterceptor.showConfirmGo3rdAppDialog({
            (ARouter.getInstance().build("/login/ILogin").navigation() as ILogin).requestGoogleCode(fragment)
        }, { })
    }

    override fun agreedTerms(context: Context) {


    }

    override fun goToDeviceSettingPage(subjectId: String, subjectModel: String, did: String?) {
        // do nothing
    }

    override fun fetchCurrentTimeZone(): String {
        return PositionHelper.getInstance().getCurrentHomeTimeZone()
    }


    override fun isWeChatInstalled(activity: Activity): Boolean {
        val isInstalled = ShareHelperManager.isWeChatInstalled(activity)
        // Unlike startRequestWXCode, this reports a null result as false instead of showing a
        // toast.
        return isInstalled == true
    }

    override fun isNetworkAvailable(): Boolean {
        // Only a NetUtils type code of 0 is reported as unavailable; every other code counts as
        // connected.
        return NetUtils.getNetworkType(AppContext.getContext()) != 0
    }

    override fun isTempInCel(): Boolean {
        return SettingPrefer.getInstance().isTemperatureCelsius()
    }

    override fun cleanCache() {

    }

    override fun isGooglePlay(): Boolean {
        // True only when the UMENG_CHANNEL meta-data equals "google_play" exactly; any other
        // value, including null, gives false.
        return "google_play" == MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL")
    }

    override fun inviteSent(activity: Activity) {

    }

    /**
     * Returns SettingPrefer's stored Int code as is; the meaning of each code is defined by
     * SettingPrefer.
     */
    override fun getPressureUnit(): Int {
        return SettingPrefer.getInstance().getPressureUnit()
    }

    override fun getTvocUnit(): Int {
        return SettingPrefer.getInstance().getTvocUnit()
    }


}
