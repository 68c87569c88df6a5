/*
 * Fills the fields of a TermsPrivacyDialogFragment when ARouter.inject is called on it. The two
 * services come from ARouter lookups by path. The strings and booleans are read by key from the
 * fragment's arguments bundle. The term list is decoded from a string extra, but only when a
 * SerializationService is registered; otherwise termList keeps its current value and an error is
 * logged.
 */
package com.drabevan.module.login.ui.widget

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.account.IAccount
import com.drabevan.common.service.web.ICommonWeb
import com.drabevan.module.login.model.entity.result.TermsPrivacyEntity

// ARouter finds this injector by the target class name plus "$$ARouter$$Autowired".
class `TermsPrivacyDialogFragment$$ARouter$$Autowired` : ISyringe {
  /**
   * Looked up again on every inject call, so it reflects whatever serialization provider is
   * registered at that moment.
   */
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Throws ClassCastException if inject is handed any other type.
    val substitute = target as TermsPrivacyDialogFragment
    substitute.webService = ARouter.getInstance().build("/web/IWeb").navigation() as ICommonWeb?
    substitute.accountService = ARouter.getInstance().build("/account/IAccount").navigation() as IAccount?
    substitute.actionCancel = substitute.arguments!!.getString("extra_action_cancel")
    substitute.actionConfirm = substitute.arguments!!.getString("extra_action_confirm")
    substitute.account = substitute.arguments!!.getString("extra_account")
      if (null != serializationService) {
          // The TypeWrapper subclass keeps the generic List<TermsPrivacyEntity> type, so the
          // parser knows the element type despite erasure.
          substitute.termList = serializationService!!.parseObject(substitute.arguments!!.getString("extra_terms"), object : TypeWrapper<List<TermsPrivacyEntity>>() {}.getType())
      } else {
          Log.e("ARouter::", "You want automatic inject the field 'termList' in class 'TermsPrivacyDialogFragment' , then you should implement 'SerializationService' to support object auto inject!")
      }
    // getBoolean returns false when the key is absent.
    substitute.isUpdate = substitute.arguments!!.getBoolean("extra_is_update")
    substitute.isFirstLoad = substitute.arguments!!.getBoolean("extra_is_first_load")
  }
}
