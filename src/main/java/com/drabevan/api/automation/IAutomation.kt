/*
 * Declares an ARouter provider that opens the automation flow from an activity and opens or builds
 * a description page for an id.
 */
package com.drabevan.api.automation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider

interface IAutomation : IProvider {
    fun goAutomation(activity: FragmentActivity?)
    fun goAutomationDescPage(id: String, desc: String, isEdit: Boolean = false)
    /**
     * Unlike goAutomationDescPage, this returns the page as a nullable Fragment, and resultKey
     * defaults to AUTOMATION_RESULT_KEY.
     */
    fun getAutomationDescPage(id: String, desc: String, isEdit: Boolean = false, resultKey: String = AUTOMATION_RESULT_KEY): Fragment?

    companion object {
        const val AUTOMATION_RESULT_KEY = "automation_result_key"
    }
}
