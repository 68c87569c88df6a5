/*
 * Chooses the album empty-state guide text and button for a device type, reading every string from
 * resources through the given Context. getEmptyStateConfig shows a button only for G100 and
 * NEW_STORAGE when showButton is true. Every other case goes to the private default, which hides
 * the button and sets link style.
 */
package com.drabevan.module.camera.aqara.album.playback

import com.drabevan.module.camera.R

import android.content.Context

class EmptyStateGuideManager {
    companion object {
        /**
         * 根据设备类型和是否显示按钮获取空状态引导配置
         */
        fun getEmptyStateConfig(
            deviceType: DeviceType,
            showButton: Boolean,
            context: Context
        ): EmptyStateConfig {
            // This when is an expression with no else branch, so it must cover every DeviceType
            // value. Adding a value to DeviceType therefore requires a branch here.
            return when (deviceType) {
                DeviceType.G100 -> {
                    if (showButton) {
                        // The G100 button text gets a trailing > appended, and isLinkStyle keeps
                        // its default of false.
                        EmptyStateConfig(
                            tipsText = context.getString(R.string.album_empty_tips),
                            buttonText = "${context.getString(R.string.album_empty_button)}>",
                            showButton = true
                        )
                    } else {
                        getDefaultEmptyStateConfig(context)
                    }
                }
                DeviceType.OLD_STORAGE -> {
                    // OLD_STORAGE ignores showButton and always gets the default.
                    getDefaultEmptyStateConfig(context)
                }
                DeviceType.NEW_STORAGE -> {
                    if (showButton) {
                        EmptyStateConfig(
                            tipsText = context.getString(R.string.album_empty_new_tips_invite),
                            buttonText = context.getString(R.string.album_empty_invite_button),
                            showButton = true
                        )
                    } else {
                        getDefaultEmptyStateConfig(context)
                    }
                }
            }
        }

        /**
         * 获取默认的空状态配置（不显示引导）
         */
        private fun getDefaultEmptyStateConfig(context: Context): EmptyStateConfig {
            return EmptyStateConfig(
                tipsText = context.getString(R.string.album_empty_tips),
                buttonText = context.getString(R.string.camera_no_record_plugin_button_go_tour),
                showButton = false,
                isLinkStyle = true
            )
        }
    }
}
