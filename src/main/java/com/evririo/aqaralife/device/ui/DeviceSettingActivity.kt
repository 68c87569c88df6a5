package com.evririo.aqaralife.device.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.aqara.common.ui.titlebar.TitleBar
import com.evririo.aqaralife.R
import com.evririo.aqaralife.utils.applyUnifiedBackIcon

/**
 * A device's settings (/device/device_setting_no_model, opened with the device's "did" and "model"): one row per
 * settings page of that kind of device (DeviceSettingRows), one under another; a tapped row opens its page.
 */
@Route(path = "/device/device_setting_no_model")
class DeviceSettingActivity : BaseActivity() {

    override fun initView(bundle: Bundle?): Int = R.layout.activity_device_setting

    override fun initData(bundle: Bundle?) {
        val title = findViewById<TitleBar>(R.id.device_setting_title)
        title.applyUnifiedBackIcon()
        title.setTextCenter(getString(R.string.device_setting_title))
        title.setOnLeftClickListener { finish() }
        val list = findViewById<LinearLayout>(R.id.device_setting_rows)
        val rows = DeviceSettingRows.of(intent.getStringExtra("did").orEmpty(), intent.getStringExtra("model").orEmpty())
        for (row in rows) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_device_setting, list, false) as TextView
            view.setText(row.label)
            view.setOnClickListener { row.open(this) }
            list.addView(view)
        }
    }
}
