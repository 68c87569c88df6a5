/*
 * Keeps the home panel's settings in one shared instance: the applyTo value, an owner id and an
 * optional permission strategy. init starts ALink setup and broadcasts a panel refresh when it
 * calls back; release clears the strategy, the router, QLink and theme singletons, then this
 * instance.
 */
package com.drabevan.module.homeconfiguration

import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.module.alink.ALinkConfigManager
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle

class LMHomeManager private constructor() {
    /**
     * Set from isHD() at construction; setPanelInfo replaces it.
     */
    var applyTo = if (isHD()) HomePanelApplyTo.PAD.applyTo else HomePanelApplyTo.PHONE.applyTo
    var ownerId = ""
    var panelPermissionStrategy: IPanelPermissionStrategy? = null
        private set

    fun init() {
        ALinkConfigManager.getInstance().initALink {
            LiveEventBus.get<String>("push_refresh_panel").post(PositionHelper.getPositionId())
        }
    }

    fun release() {
        panelPermissionStrategy = null
        HomeLaunchRouter.cleanInstance()
        HomeQLinkConfigManager.cleanInstance()
        ThemeStyle.cleanInstance()
        cleanInstance() //释放单例对象
    }

    fun setHomeRouter(router: IHomeRouter) {
        HomeLaunchRouter.getInstance().init(router)
    }

    /**
     * ownerId defaults to empty, so calling without it clears an earlier owner.
     */
    fun setPanelInfo(applyTo: HomePanelApplyTo, ownerId: String = "") {
        this.applyTo = applyTo.applyTo
        this.ownerId = ownerId
    }

    fun setPanelPermissionStrategy(strategy: IPanelPermissionStrategy) {
        this.panelPermissionStrategy = strategy
    }

    companion object : SingletonHolder<LMHomeManager>(creator = { LMHomeManager() })
}
