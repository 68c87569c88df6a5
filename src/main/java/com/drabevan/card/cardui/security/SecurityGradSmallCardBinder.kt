/*
 * Binds the small security-alarm card: it loads a fixed background, shows a fault marker when the
 * device is abnormal, then picks one icon and one title from the model's state. The state is
 * checked in a fixed priority order: closed, offline, isWarned() false, isAlarmConfirmed() false,
 * and otherwise activated. Every image key passes through securityImageUrl, so blank keys never
 * reach CardImageUrlManager.
 */
package com.drabevan.card.cardui.security

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drabevan.card.R
import com.drabevan.card.cardui.base.BaseCardBinder
import com.drabevan.card.databinding.CardCommonSmallBinding
import com.drabevan.card.extensions.loadBg
import com.drabevan.card.uiModel.securtiy.SecurityGuardUiModel
import com.drabevan.card.uiModel.securtiy.getSecurityName
import com.drabevan.card.utils.CardImageUrlManager
import com.drabevan.external.manager.load

/**
 * 安防报警伪小卡
 */
class SecurityGradSmallCardBinder : BaseCardBinder<SecurityGuardUiModel, CardCommonSmallBinding>() {
    /**
     * Sent through securityImageUrl like the state icons, so the background uses the same URL
     * scheme.
     */
    private val SECURITY_BACKGROUND = "alert_system_bg"

    override fun getChildBinding(inflater: LayoutInflater, rootView: ViewGroup): CardCommonSmallBinding {
        // Inflates with attachToParent true, so the child layout is added straight into rootView.
        return CardCommonSmallBinding.inflate(inflater, rootView, true)
    }

    override fun onBindChild(
        holder: ViewHolder<CardCommonSmallBinding>,
        childBinding: CardCommonSmallBinding,
        item: SecurityGuardUiModel
    ) {
        //背景
        childBinding.ivBg.loadBg(securityImageUrl(SECURITY_BACKGROUND), isHD = item.cardUi.isHD)

        //设备异常故障标志
        holder.rootBinding.ivMarker.apply {
            // GONE also drops the marker's space, and the icon load still runs when the marker is
            // hidden.
            visibility = if (item.isDeviceAbnormal()) View.VISIBLE else View.GONE
        }.load(url = CardImageUrlManager.abnormalIconUrl("default"))

        val secondImage = childBinding.ivCardIcon
        val titleTv = childBinding.tvName
        // Only the first matching branch runs, so a closed device shows "off" even if it is also
        // offline or warned.
        when {
            item.isClosed() -> {
                secondImage.load(
                    securityImageUrl("alert_error")
                )
                titleTv.text = context.getString(R.string.off)
                titleTv.setTextColor(context.getColor(R.color.color_4d4b4b))
            }

            item.isOffline() -> {
                secondImage.load(
                    securityImageUrl("alert_error")
                )
                titleTv.text = context.getString(R.string.offline)
                titleTv.setTextColor(context.getColor(R.color.color_4d4b4b))
            }

            !item.isWarned() -> {
                // With no newestWarning the whole bind returns here, leaving the icon and title as
                // they were before this call.
                val warningSecurity = item.newestWarning ?: return
                secondImage.load(
                    securityImageUrl(
                        "${warningSecurity.iconId}_abnor"
                    )
                )
                titleTv.text = context.getString(R.string.security_warning)
                titleTv.setTextColor(context.getColor(R.color.color_ffffff))
            }

            !item.isAlarmConfirmed() -> {
                // Same early return when there is no unconfirmed entry.
                val unconfirmedSecurity = item.newestUnconfirmed ?: return
                secondImage.load(
                    securityImageUrl(
                        "${unconfirmedSecurity.iconId}_abnor"
                    )
                )
                titleTv.text = context.getString(R.string.security_arm)
                titleTv.setTextColor(context.getColor(R.color.color_ffffff))
            }

            else -> {
                val activatedSecurity = item.activatedSecurity ?: return
                secondImage.load(
                    securityImageUrl(
                        "${activatedSecurity.iconId}_on"
                    )
                )
                titleTv.text = activatedSecurity.getSecurityName()
                titleTv.setTextColor(context.getColor(R.color.color_ffffff))
            }
        }
    }

    /**
     * A null or blank id gives an empty string without calling CardImageUrlManager.
     */
    private fun securityImageUrl(iconId: String?): String =
        if (!iconId.isNullOrBlank()) CardImageUrlManager.securityImageUrl(iconId) else ""
}
