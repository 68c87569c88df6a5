/*
 * Copies the route arguments of TermsPrivacyRejectTipsDialog into its two autowired fields when
 * ARouter injects it. termList is parsed from a serialized string by the app's
 * SerializationService, and isFirstLoad is read as a plain boolean.
 */
package com.drabevan.module.login.ui.widget

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.login.model.entity.result.TermsPrivacyEntity

public class `TermsPrivacyRejectTipsDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // Looked up again on each inject; if no service is registered, termList stays unchanged
        // and only an error is logged.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as TermsPrivacyRejectTipsDialog

        val service = serializationService
        if (service != null) {
            // The anonymous TypeWrapper keeps the List<TermsPrivacyEntity> element type for the
            // parser; a missing arguments bundle makes !! throw.
            substitute.termList = service.parseObject(
                substitute.arguments!!.getString("extra_terms"),
                object : TypeWrapper<List<TermsPrivacyEntity>>() {

                }.getType()
            ) as List<TermsPrivacyEntity>?
        } else {
            Log.e(
                "ARouter::",
                "You want automatic inject the field 'termList' in class 'TermsPrivacyRejectTipsDialog' , then you should implement 'SerializationService' to support object auto inject!"
            )
        }
        // getBoolean yields false when the key is absent, so this never sets isFirstLoad to null.
        substitute.isFirstLoad = substitute.arguments!!.getBoolean(
            "extra_is_first_load"
        )
    }
}
