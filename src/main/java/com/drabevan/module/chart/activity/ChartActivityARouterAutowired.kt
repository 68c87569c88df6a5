/*
 * Copies the launching Intent's extras into ChartActivity's fields, using the key from each
 * field's @Autowired annotation. ChartActivity triggers this through ARouter's inject at the start
 * of onCreate, and its later JSON parsing can overwrite what is set here.
 */
package com.drabevan.module.chart.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChartActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws if the target is not a ChartActivity.
        val substitute = target as ChartActivity
        // A missing string or parcelable extra sets the field to null.
        substitute.title = substitute.intent.getStringExtra("TITLE")
        substitute.dimension = substitute.intent.getStringExtra("DIMENSION")
        substitute.did = substitute.intent.getStringExtra("DID")
        substitute.model = substitute.intent.getStringExtra("MODEL")
        substitute.serviceType = substitute.intent.getStringExtra("SERVICE_TYPE")
        substitute.onlineResId = substitute.intent.getStringExtra("ONLINE_RES_ID")
        substitute.offlineResId = substitute.intent.getStringExtra("OFFLINE_RES_ID")
        substitute.privateProtocol = substitute.intent.getStringExtra("PRIVATE_PROTOCOL")
        // Primitive extras default to the field's current value, so a missing key keeps -1, false
        // or true.
        substitute.chartType = substitute.intent.getIntExtra("CHART_TYPE", substitute.chartType)
        substitute.barChartStyle = substitute.intent.getParcelableExtra("BAR_CHART_STYLE")
        substitute.stateChartStyle = substitute.intent.getParcelableExtra("STATE_CHART_STYLE")
        substitute.params = substitute.intent.getStringExtra("params")
        substitute.isPadModel = substitute.intent.getBooleanExtra("router_is_tablet", substitute.isPadModel)
        substitute.enabledRightSetting =
            substitute.intent.getBooleanExtra("ENABLE_RIGHT_SETTING", substitute.enabledRightSetting)
    }
}
