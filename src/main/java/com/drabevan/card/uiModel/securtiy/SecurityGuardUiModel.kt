package com.drabevan.card.uiModel.securtiy

import com.drabevan.card.uiModel.base.BaseCardUiModel
import com.drabevan.card.viewModel.CardSecurityViewModel

/**
 * The security-guard card: the home's security zones (from CardSecurityViewModel) seen as one
 * guard. The guard is closed when no zone is armed, offline or abnormal when an armed zone is, and
 * warned or unconfirmed when any zone is.
 */
class SecurityGuardUiModel(
    val viewModel: CardSecurityViewModel,
    val securityData: MutableList<SecurityEntity> = viewModel.data?.toMutableList() ?: mutableListOf(),
    val baseCardUiModel: BaseCardUiModel,
) : BaseCardUiModel(baseCardUiModel.panelCard, baseCardUiModel.cardUi), ISecurityGrad {

    /** The basic zone (options 0). */
    val basicSecurity: SecurityEntity?
        get() = securityData.firstOrNull { it.isBasicSecurity() }

    /** The zone that is armed now. */
    val activatedSecurity: SecurityEntity?
        get() = securityData.firstOrNull { it.isActivated() && !it.isBasicSecurity() }
            ?: securityData.firstOrNull { it.isActivated() }

    /** The zone that "disarm" turns off: the armed one. */
    val closeableSecurity: SecurityEntity?
        get() = activatedSecurity

    /** The zone whose arming is still counting down. */
    val delayDeploySecurity: SecurityEntity?
        get() = securityData.firstOrNull { it.getCurrentDelayDeployTime() > 0 }

    /** The zone that raised the latest alarm. */
    val newestWarning: SecurityEntity?
        get() = securityData.filter { !it.isWarned() }.maxByOrNull { it.alarmStartTime }

    /** The latest alarm not confirmed yet. */
    val newestUnconfirmed: SecurityEntity?
        get() = securityData.filter { !it.isAlarmConfirmed() }.maxByOrNull { it.alarmStartTime }

    override fun isConfigured(): Boolean = securityData.any { it.isConfigured() }

    override fun isOffline(): Boolean = securityData.any { it.isActivated() && it.isOffline() }

    override fun isDeviceAbnormal(): Boolean = securityData.any { it.isDeviceAbnormal() }

    override fun isActivated(): Boolean = !isClosed()

    override fun isClosed(): Boolean = securityData.none { it.isActivated() }

    override fun isWarned(): Boolean = securityData.all { it.isWarned() }

    override fun isAlarmConfirmed(): Boolean = securityData.all { it.isAlarmConfirmed() }

    override fun getCurrentDelayDeployTime(): Long =
        securityData.maxOfOrNull { it.getCurrentDelayDeployTime() } ?: 0L

    override fun getCurrentDelayAlarmTime(): Long =
        securityData.maxOfOrNull { it.getCurrentDelayAlarmTime() } ?: 0L

    override fun isBasicSecurity(): Boolean = activatedSecurity?.isBasicSecurity() == true

    override fun consumeData(data: Any): Boolean {
        if (data !is List<*>) return false
        securityData.clear()
        securityData.addAll(data.filterIsInstance<SecurityEntity>())
        return true
    }
}
