/*
 * Opens the system notification settings for the app, picking the app-wide page or one channel's
 * page depending on whether notifications are enabled. The screen is started for a result with a
 * fixed request code, so the calling activity can tell when the user returns.
 */
package com.drabevan.external.utils

import android.app.Activity
import android.content.Intent
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

import com.drabevan.external.utils.log.Logs

object NotificationSettingUtil {

    /**
     * Compare against this code in onActivityResult to recognise the return from either settings
     * screen, including the fallback.
     */
    const val REQUEST_SETTING_NOTIFICATION: Int = 500

    fun gotoNotificationSetting(activity: Activity, defaultChannelId: String) {
        val applicationInfo = activity.getApplicationInfo()
        Logs.d("pkg:" + activity.packageName + " " + " defaultChannelId:" + defaultChannelId)
        val areNotificationsEnabled =
            NotificationManagerCompat.from(activity).areNotificationsEnabled()

        val appUid = applicationInfo.uid

        try {
            val intent = Intent()

            // With notifications off, the channel page would be of little use, so the app-level
            // page is opened. Otherwise the given channel's page is opened.
            if (!areNotificationsEnabled) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            } else {
                intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                intent.putExtra(
                    Settings.EXTRA_CHANNEL_ID,
                    defaultChannelId
                )
            }
            // Added in both cases, because both settings screens need the package to know which
            // app to show.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            activity.startActivityForResult(intent, REQUEST_SETTING_NOTIFICATION)
        } catch (e: Exception) {
            // Fall back to the general settings screen
            val intent = Intent(Settings.ACTION_SETTINGS)
            activity.startActivityForResult(intent, REQUEST_SETTING_NOTIFICATION)

        }

    }
}
