/*
 * Shows a single padded text view with the device name and id taken from the launching intent's
 * extras, using a dash for any extra that is missing, and closes the screen when the action bar's
 * up arrow is tapped.
 */
package com.evririo.aqaralife.main.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class DeviceDetailPlaceholderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView = TextView(this).apply {
            setPadding(48, 48, 48, 48)
            val name = intent.getStringExtra(EXTRA_DEVICE_NAME) ?: "—"
            val id = intent.getStringExtra(EXTRA_DEVICE_ID) ?: "—"
            text = "设备详情\nDevice: $name\nID: $id"
            textSize = 16f
        }
        setContentView(textView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Callers put both keys into the launching intent as strings; onCreate reads each one
     * independently.
     */
    companion object {
        const val EXTRA_DEVICE_ID = "device_id"
        const val EXTRA_DEVICE_NAME = "device_name"
    }
}
