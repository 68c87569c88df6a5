/*
 * Asks the user whether to keep a previously chosen country or switch to the current one, in an
 * XPopup center dialog. onCreate requires an activity context and gets RegionViewModel from it. It
 * then fills the texts and loads the country list off the main thread, picking the entry whose
 * code matches lastCountryCode. Confirming stores and applies that country, repoints the
 * life_open_api domain, and then reuses the cancel action. Cancelling alone posts true on
 * event_login_again and dismisses the dialog.
 */
package com.evririo.aqaralife.location

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqara.location.bean.CountryEntity
import com.evririo.aqara.location.repository.LocationHelper
import com.evririo.aqaralife.R
import com.evririo.aqaralife.location.viewmodel.RegionViewModel
import com.evririo.aqaralife.utils.RouterHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.SingleSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

class RegionConfirmDialog private constructor(val mContext: Context, private val lastCountryCode:String,
                                              private val lastCountryName: String)
    : CenterPopupView(mContext) {
    private var regionVM: RegionViewModel? = null

    override fun getImplLayoutId() = R.layout.region_confirm_dialog

    private val tvContent by lazy { findViewById<View>(R.id.tv_content) as? TextView }
    private val tvConfirm by lazy { findViewById<View>(R.id.tv_confirm) as? TextView }
    private val tvCancel by lazy { findViewById<View>(R.id.tv_cancel) as? TextView }
    override fun getMaxWidth(): Int {
        val screenWidth = if (RouterHelper.isTablet()) {
            XPopupUtils.getAppWidth(context) * 0.3f
        } else {
            XPopupUtils.getAppWidth(context) * 0.8f
        }
        return screenWidth.toInt()
    }

    companion object {
        fun newInstance(context: Context, lastCountryCode:String, lastCountryName: String): RegionConfirmDialog {
            return XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoOpenSoftInput(false)
                .asCustom(RegionConfirmDialog(context, lastCountryCode, lastCountryName)) as RegionConfirmDialog
        }
    }


    /**
     * Set only by initSelectCountry. It stays null until the list loads, or when no entry matches,
     * and in those cases confirm does nothing.
     */
    private var lastCountry: CountryEntity? = null

    private fun initSelectCountry(it: MutableList<CountryEntity>) {
        // Scans the whole list without stopping, so if codes are duplicated the last matching
        // entry wins; an empty list leaves lastCountry unchanged.
        for ( value in it){
            if(value.countryCode == lastCountryCode){
                lastCountry = value
            }
        }

    }

    override fun onCreate() {
        super.onCreate()
        // ViewModelProvider below needs a ViewModelStoreOwner, so any other context fails here
        // with IllegalArgumentException.
        if (mContext !is FragmentActivity) {
            throw IllegalArgumentException("context is not activity")
        }
        // The ViewModel is scoped to the hosting activity, so the dialog gets the same
        // RegionViewModel instance as other users in that activity.
        regionVM = ViewModelProvider(mContext).get(RegionViewModel::class.java)
        initViews()
        // The subscription is disposed with this popup's lifecycle. On error the trace is
        // printed, lastCountry stays null and the confirm button is disabled.
        regionVM?.queryAllArea()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.`as`<SingleSubscribeProxy<List<CountryEntity>>>(
                AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            ?.subscribe({
                initSelectCountry(it.toMutableList())
            },
                {
                    it.printStackTrace()
                    tvConfirm?.isEnabled = false
                })
    }

    private fun initViews() {
        // Content and confirm both show the previous country name, while cancel names the country
        // that LocationHelper currently reports.
        tvContent?.text = mContext.getString(R.string.new_location, lastCountryName)
        tvConfirm?.text = mContext.getString(R.string.keep_action, lastCountryName)
        tvCancel?.text = mContext.getString(R.string.use_action, LocationHelper.getCurrentCountry().name)
        tvConfirm?.clickWithFilter{
            lastCountry?.let {it ->
                it.countryCode?.let { code ->
                    LocationHelper.saveSelectedCountry(code)
                    // The code is saved first and then resolved and applied. The life_open_api
                    // domain is then pointed at the LumiConfigWrapper base URL so that later
                    // requests on that domain use it.
                    LocationHelper.applyCountry(LocationHelper.resolveCountry(code))
                    RetrofitUrlManager.getInstance().putDomain("life_open_api", LumiConfigWrapper.getBaseUrl())
                }
                LocationHelper.getCountryNameLiveData()
                // Confirm finishes through the cancel handler, so it also posts event_login_again
                // and dismisses; this happens even when countryCode is null.
                tvCancel?.callOnClick()
            }
        }

        tvCancel?.clickWithFilter{
            // Posts true under the event_login_again key to its observers, then closes the dialog.
            LiveEventBus.get<Boolean>("event_login_again").post(true)
            dismiss()
        }
    }

}
