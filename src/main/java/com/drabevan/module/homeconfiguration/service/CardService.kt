/*
 * ARouter-registered ICardService that lets other modules open this module's offline device page.
 * It copies the card's DeviceEntity into a new EndPointEx and hands that to HomeLaunchRouter with
 * the isOffline flag.
 */
package com.drabevan.module.homeconfiguration.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.card.service.ICardService
import com.drabevan.module.homeconfiguration.HomeLaunchRouter
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx

@Route(path = "/card_service/ICardService")
class CardService: ICardService {

    /**
     * Does nothing, so no setup is required before showDeviceOfflineDialog is called.
     */
    override fun init(context: Context?) {

    }

    override fun showDeviceOfflineDialog(context: Context, deviceEntity: ICardService.DeviceEntity, isOffline: Boolean) {
        HomeLaunchRouter.getInstance().gotoOfflinePage(context, EndPointEx().apply {
            this.deviceId = deviceEntity.deviceId
            this.deviceName = deviceEntity.deviceName
            // The card's deviceModel is stored as subjectModel.
            this.subjectModel = deviceEntity.deviceModel
            this.positionId = deviceEntity.positionId
            this.positionName = deviceEntity.positionName
        }, isOffline)
    }
}
