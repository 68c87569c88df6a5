/*
 * Declares an ARouter provider through which automation code asks the host app for server and
 * store flags, user data, web and device navigation, scene icons, associations and shortcuts, and
 * list refreshes.
 */
package com.drabevan.api.automation

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider

interface IAutomationCallback : IProvider {
    fun getAppImgPrefix(): String?
    fun isChinaServer(): Boolean
    fun isGooglePlay(): Boolean
    fun getUserName(): String?
    fun goWebActivity(url: String, title: String? = "", showTitle: Boolean = false)
    fun gotoDevicePage(did: String, model: String?, extra: String?, fromAutomation: Boolean = false)
    fun getSceneIcon(sceneId: String): String?
    fun goSceneAssociation(sceneId: String)
    fun addSceneShortcut(sceneId: String, name: String, icon: String)
    fun gotoCustomDeviceRingPage(fragment: Fragment, enabled: Boolean, name: String)

    fun refreshAutomationList()
}
