/*
 * Declares the user-center router contract that other code uses to open user-center pages instead
 * of depending on that module directly. Most navigation methods return nothing, two return
 * fragments, and several have default bodies so implementations may omit them.
 */
package com.drabevan.common.service.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import me.yokeyword.fragmentation.ISupportFragment

/**
 * @description:用户中心的Router
 * 注意：所有指向用户中心的页面从这里获取，不要自己手动编写模块以来进行指向，否则会出现
 * 用户中心强耦合
 */
interface IUserCenter : IProvider {

    companion object {
        const val REQUEST_SETTING_NOTIFICATION = 500
        const val REQUEST_CODE_MODIFY_PWD = 10086
    }

    /**
     * Both URL properties resolve to empty strings when an implementation does not override them.
     */
    val h5BaseUrl: String get() = ""

    val firmwareUpdateUrl: String get() = ""


    /**
     * 跳转到用户入口页面
     * */
    fun goUserRoot(): Fragment {
        // The default returns a new blank Fragment, so callers get a non-null page even without an
        // override.
        return Fragment()
    }

    /**
     * 跳转Faq
     * */
    fun goFAQ()

    /**
     * 跳转通知列表
     * */
    fun goNotifySetting(activity: Activity?, deviceId: String?)

    /**
     * 跳转到声音设置页
     * */
    fun goReceptionSetting()


    fun goFirmwareUpdate()

    fun goUserInfo(context: Context, introduceItem: (Intent?) -> Unit = {})

    fun goAlertHistoryView()

    fun goMyGuardHistoryPage(deviceId: String?): ISupportFragment? {
        // Returns null by default, so callers must handle a missing history page.
        return null
    }

    fun goDeviceHistory(context: Context, did: String, model: String, name: String, attr: String = "", latestTs: Long, earliestTs: Long = 0) {
    }



    /**
     * 跳转至公告列表页
     * */
    fun goAnnouncement()

    /**
     * 反馈
     * */
    fun goFeedback()

    /**
     * 跳转到APP的关于页面
     * */
    fun goAppInfo()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * 弹窗获取条款同意
     * */
    fun showConfirmConsentDialog(termsId: String, fragmentManager: FragmentManager, onConfirm: (isNever: Boolean) -> Unit, onCancel: () -> Unit) {

    }

    /**
     * 查询固件版本
     * @param did
     * */
    fun queryFirmwareVersion(did: String?) {}

}
