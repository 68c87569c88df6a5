/*
 * Implements the IRegion service at /region/RegionService by reading the current country, server
 * code, country-name LiveData and region flags from LocationHelper and BaseUrlManager. It also
 * opens the region list route and shows the region dialogs on request.
 */
package com.evririo.aqaralife.service

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.LiveData

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.common.service.region.IRegion
import com.evririo.aqara.location.repository.BaseUrlManager
import com.evririo.aqara.location.repository.LocationHelper
import com.evririo.aqaralife.location.RegionConfirmDialog
import com.evririo.aqaralife.location.RegionDialog

@Route(path = "/region/RegionService")
class RegionService : IRegion {

    override fun init(context: Context?) {
        //do nothing
    }

    override fun getCurCountryCode(): String? {
        return LocationHelper.getCurrentCountry().getServerCode()
    }

    override fun goChangeCountry() {
        // The two extras are bundled into the postcard, and navigation() starts without a caller
        // context.
        val postcard = ARouter.getInstance().build("/region/RegionListActivity")
        var parmas = Bundle()
        parmas.putString("router_pad_container_path", "/app/PadBaseDialogContainer")
        parmas.putInt("router_fragment_launch_mode", 1)
        postcard.with(parmas).navigation()

    }

    override fun getCurCountryName(): LiveData<String> {
        return LocationHelper.getCountryNameLiveData()
    }

    override fun isChinaServer(): Boolean {
        // Reads BaseUrlManager's flag, which is true for the China server or the debug
        // environment.
        return BaseUrlManager.getInstance().isChinaOrDebugEnv
    }

    override fun isRecommendedRegion(): Boolean {
        return BaseUrlManager.getInstance().isMajorRegion
    }

    override fun showRegionDialog(context: Context, confirm: () -> Unit) {
        // newInstance may return null; then no dialog is shown and confirm never runs.
        RegionDialog.newInstance(context, confirm)?.show()
    }

    override fun showRegionConfirmDialog(context: Context, countryCode: String, countryName: String) {
        // Unlike showRegionDialog, this result is not null-checked before show() is called.
        RegionConfirmDialog.newInstance(context, countryCode, countryName).show()
    }

    override fun getShortPhone(): String {
        return LocationHelper.getShortPhone2(getApp())
    }
}
