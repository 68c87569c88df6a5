/*
 * Binds plugin data to Android views. Plugin icons and grid covers are loaded into ImageViews
 * through Glide, and an install button is styled from the installed-id set and per-plugin install
 * states. A blank image URL cancels the view's Glide request and leaves the image empty.
 * bindInstallAction picks one visual state per call and relies on formatInstallStateText for
 * progress and phase text. formatMetricValue is a separate string helper for metric values.
 */
package com.evririo.aqaralife.plugin.ui

import android.content.res.Configuration
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evririo.aqaralife.plugin.manager.PluginInstallState

/**
 * 功能描述：插件 UI 统一绑定入口
 */
object PluginUiBinder {
    /** 绑定插件图标，统一默认占位与裁剪样式。 */
    fun bindIcon(imageView: ImageView, iconUrl: String) {
        // Clearing the Glide request for this view stops a pending or earlier load from later
        // filling it. No placeholder is shown for a blank URL.
        if (iconUrl.isBlank()) {
            Glide.with(imageView).clear(imageView)
            imageView.setImageDrawable(null)
            return
        }
        // The image is center-cropped first, and the corners are rounded on the cropped bitmap.
        // The radius comes from a dimension resource in pixels. The same placeholder is shown
        // while loading and after a failed load.
        Glide.with(imageView)
            .load(iconUrl)
            .transform(
                CenterCrop(),
                RoundedCorners(
                    imageView.context.resources.getDimensionPixelSize(com.evririo.aqaralife.R.dimen.plugin_icon_corner_radius)
                )
            )
            .placeholder(com.evririo.aqaralife.R.drawable.plugin_icon_placeholder)
            .error(com.evririo.aqaralife.R.drawable.plugin_icon_placeholder)
            .into(imageView)
    }

    /**
     * 绑定网格封面图，统一处理空白占位和裁切，占位图随暗色模式切换。
     */
    fun bindOfficialGridCover(imageView: ImageView, iconUrl: String) {
        if (iconUrl.isBlank()) {
            Glide.with(imageView).clear(imageView)
            imageView.setImageDrawable(null)
            return
        }
        // The light or dark placeholder is chosen when bind is called. A later night-mode change
        // only takes effect after the view is bound again.
        Glide.with(imageView)
            .load(iconUrl)
            .transform(CenterCrop())
            .placeholder(if (isDarkMode(imageView)) {
                com.evririo.aqaralife.R.drawable.plugin_ic_official_grid_cover_placeholder_dark
            } else {
                com.evririo.aqaralife.R.drawable.plugin_ic_official_grid_cover_placeholder
            })
            .error(if (isDarkMode(imageView)) {
                com.evririo.aqaralife.R.drawable.plugin_ic_official_grid_cover_placeholder_dark
            } else {
                com.evririo.aqaralife.R.drawable.plugin_ic_official_grid_cover_placeholder
            })
            .into(imageView)
    }

    /**
     * 绑定安装按钮，统一已安装、下载态、安装态和默认安装样式。
     */
    fun bindInstallAction(
        actionView: TextView,
        pluginId: String,
        installedIds: Set<String>,
        installStates: Map<String, PluginInstallState>,
        onInstallClick: (() -> Unit)?
    ) {
        // The state is null when the map has no entry for this plugin id, and null falls through
        // to the default install branch.
        val currentState = installStates[pluginId]
        when {
            // Membership in installedIds wins over any state. For example, an id that is in the
            // set but whose state is Failed still shows as installed and disabled.
            pluginId in installedIds || currentState is PluginInstallState.Installed -> {
                actionView.text = actionView.context.getString(com.evririo.aqaralife.R.string.plugin_market_installed_status)
                actionView.setBackgroundResource(com.evririo.aqaralife.R.drawable.plugin_shape_market_install_cta)
                actionView.setTextColor(actionView.context.getColor(com.evririo.aqaralife.R.color.plugin_text_tertiary))
                actionView.isEnabled = false
            }

            // This branch, like the Verifying/Extracting branch, sets only the text and the
            // enabled flag. The background and text colour stay as the view's earlier binding left
            // them.
            currentState is PluginInstallState.Downloading -> {
                actionView.text = formatInstallStateText(actionView, currentState)
                actionView.isEnabled = false
            }

            // A paused button stays enabled, so a click reaches onInstallClick.
            currentState is PluginInstallState.Paused -> {
                actionView.text = formatInstallStateText(actionView, currentState)
                actionView.setBackgroundResource(com.evririo.aqaralife.R.drawable.plugin_shape_market_install_cta)
                actionView.setTextColor(actionView.context.getColor(com.evririo.aqaralife.R.color.plugin_white))
                actionView.isEnabled = true
            }

            currentState is PluginInstallState.Verifying || currentState is PluginInstallState.Extracting -> {
                actionView.text = formatInstallStateText(actionView, currentState)
                actionView.isEnabled = false
            }

            // A failed install reuses the default branch's style with retry text.
            currentState is PluginInstallState.Failed -> {
                actionView.text = actionView.context.getString(com.evririo.aqaralife.R.string.plugin_market_retry_install)
                actionView.setBackgroundResource(com.evririo.aqaralife.R.drawable.plugin_shape_market_install_pending)
                actionView.setTextColor(actionView.context.getColor(com.evririo.aqaralife.R.color.plugin_accent))
                actionView.isEnabled = true
            }

            else -> {
                actionView.text = actionView.context.getString(com.evririo.aqaralife.R.string.plugin_market_install)
                actionView.setBackgroundResource(com.evririo.aqaralife.R.drawable.plugin_shape_market_install_pending)
                actionView.setTextColor(actionView.context.getColor(com.evririo.aqaralife.R.color.plugin_accent))
                actionView.isEnabled = true
            }
        }
        // The listener is replaced on every bind. Its isEnabled check runs at click time, and a
        // null callback makes the click do nothing.
        actionView.setOnClickListener {
            if (actionView.isEnabled) {
                onInstallClick?.invoke()
            }
        }
    }

    /**
     * 格式化安装态摘要文案。
     */
    fun formatInstallStateText(actionView: TextView, state: PluginInstallState?): String {
        // When totalBytes is 0 or less, "0" is shown instead of progressPercent. Any other or null
        // state gives an empty string, which bindInstallAction never requests.
        return when (state) {
            is PluginInstallState.Downloading -> if (state.totalBytes > 0L) {
                actionView.context.getString(com.evririo.aqaralife.R.string.plugin_market_install_progress, state.progressPercent.toString())
            } else {
                actionView.context.getString(com.evririo.aqaralife.R.string.plugin_market_install_progress, "0")
            }
            is PluginInstallState.Paused -> if (state.totalBytes > 0L) {
                actionView.context.getString(com.evririo.aqaralife.R.string.plugin_market_install_paused, state.progressPercent)
            } else {
                actionView.context.getString(com.evririo.aqaralife.R.string.plugin_market_install_paused, "0")
            }
            is PluginInstallState.Verifying -> actionView.context.getString(com.evririo.aqaralife.R.string.plugin_market_install_verifying)
            is PluginInstallState.Extracting -> actionView.context.getString(com.evririo.aqaralife.R.string.plugin_market_install_extracting)
            else -> ""
        }
    }

    /** 去掉数值中的星号并裁剪首尾空白。 */
    fun formatMetricValue(value: String): String {
        // For example, " 4.8* " becomes "4.8". Every asterisk is removed, not only one at the end.
        return value.replace("*", "").trim()
    }

    /**
     * 判断当前界面是否处于暗色模式。
     */
    private fun isDarkMode(imageView: ImageView): Boolean {
        // Only the night bits of uiMode are compared, so both UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED count as light mode.
        val currentNightMode = imageView.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }
}
