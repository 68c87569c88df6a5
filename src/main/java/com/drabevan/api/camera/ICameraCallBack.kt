/*
 * Declares an ARouter IProvider contract for door-lock operation, with optional success and
 * failure-code lambdas, and for showing a card list as a dialog or as a nullable BaseFragment.
 */
package com.drabevan.api.camera

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.drabevan.external.base.ui.fragment.BaseFragment

interface ICameraCallBack : IProvider {

    //开关门
    fun doorLockOperation(did : String,doorIsOpen : Boolean, result: (() -> Unit)?, failed:((mcode:Int)->Unit)?)

    //列表dialog
    fun gotoCardListDialog(supportFragmentManager: FragmentActivity, title: String, userName: String, did: String = "",showExport: Boolean = true)

    //关联列表fragment
    fun getCardListFragment(did: String,title: String = "",showExport: Boolean = true): BaseFragment?

}
