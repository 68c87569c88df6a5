/*
 * Shows a centered popup that asks the user to confirm or change their country or region.
 * newInstance builds it at most once, and only after the privacy_data first-load flag is false.
 * onCreate gets RegionViewModel from the host activity and sets the texts from the login state and
 * the region cache. It then loads all areas on an IO thread and, back on the main thread, fills
 * the country cell and reloads the BaseUrlManager entities. The confirm button applies the
 * selected country and calls confirm. Logged-out users can instead tap the cell to open the region
 * list.
 */
package com.evririo.aqaralife.location

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.prefer.Prefer
import com.evririo.aqara.location.bean.CountryEntity
import com.evririo.aqara.location.repository.BaseUrlManager
import com.evririo.aqara.location.repository.LocationHelper
import com.evririo.aqaralife.R
import com.evririo.aqaralife.location.repository.RegionRepository
import com.evririo.aqaralife.location.viewmodel.RegionViewModel
import com.evririo.aqaralife.login.helper.LoginHelper
import com.evririo.aqaralife.utils.RouterHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import me.jessyan.retrofiturlmanager.RetrofitUrlManager

/**
 * mContext must be a FragmentActivity, which onCreate checks. confirm runs only when the confirm
 * button applies a selected country.
 */
class RegionDialog constructor(val mContext: Context, val confirm: () -> Unit) : CenterPopupView(mContext) {
    private var regionVM: RegionViewModel? = null
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var tvConfirm: TextView? = null
    private var tvTips: TextView? = null
    private var cellCountry: CommonCell? = null
    /**
     * Stays null until initSelectCountry runs after the area query succeeds, so a confirm tap
     * before then only dismisses the dialog.
     */
    private var selectCountry: CountryEntity? = null
    /**
     * Set in initViews. It chooses the tips string and is passed on to the region list screen.
     */
    private var hasRegionCache: Boolean = false

    companion object {
        fun newInstance(context: Context, confirm: () -> Unit): RegionDialog? {
            // Returns null if the dialog was already shown or the first-load flag is still true,
            // which is also its default when unset, so callers must handle null.
            if (!LocationHelper.hasShownRegionDialog() && !Prefer.getBoolean("is_first_load", true, "privacy_data")) {
                // Back presses and outside taps are disabled, so within this class the dialog
                // closes only through the confirm button or the country cell.
                return XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false).autoOpenSoftInput(false).asCustom(RegionDialog(context, confirm)) as RegionDialog
            }
            return null
        }
    }

    private fun initListener() {
        tvConfirm?.let { confirmButton ->
            confirmButton.clickWithFilter {
                selectCountry?.let { country ->
                    LocationHelper.applyCountry(LocationHelper.resolveCountry(country.getServerCode()))
                    RetrofitUrlManager.getInstance()
                        .putDomain("life_open_api", LumiConfigWrapper.getBaseUrl())
                    confirm()
                }
                // The dialog is dismissed even when no country is selected, and logged-out users
                // then get the change-country event with an empty payload.
                dismiss()
                if (!LoginHelper.haveLogin()) {
                    LiveEventBus.get<String>("event_show_change_country_pop").post("")
                }
            }
        }
    }

    private fun initSelectCountry() {
        var countryName: String = ""
        // countryName stays empty when there is no current country or it has no name.
        selectCountry = LocationHelper.getCurrentCountry()?.also { countryName = it.getName().orEmpty() }

        // Only for logged-out users with no saved selection: the default remote country overrides
        // the name and code, and its code is saved and applied before display.
        if (!LoginHelper.haveLogin() && TextUtils.isEmpty(LocationHelper.getSelectedCountry())) {
            LocationHelper.getDefaultRemoteCountry()?.let { resolvedCountry ->
                countryName = resolvedCountry.name ?: countryName
                selectCountry?.setName(countryName)
                resolvedCountry.countryCode?.let { countryCode ->
                    selectCountry?.setCountryCode(countryCode)
                    LocationHelper.saveSelectedCountry(countryCode)
                }
                selectCountry?.let {
                    LocationHelper.applyCountry(LocationHelper.resolveCountry(it.getServerCode()))
                }
                // postValue delivers the name to observers later, on the main thread.
                LocationHelper.getCountryNameLiveData().postValue(countryName)
            }
        }

        cellCountry?.let { commonCell ->
            commonCell.setTvCellLeft(app.getString(R.string.current_country_region_text))
            commonCell.setTvCellRight(countryName)
            commonCell.getTvCellLeft().setTextColor(ContextCompat.getColor(app, R.color.main_text_color))
            commonCell.getTvCellRight().setTextColor(ContextCompat.getColor(app, R.color.main_text_color))

            // Logged-in users see the country read-only, with no right icon set and no click
            // handler.
            if (LoginHelper.haveLogin()) {
                return
            }

            commonCell.setIvCellRight(3)
            commonCell.clickWithFilter {
                // Opens the region list with the cache flag, then dismisses this dialog.
                ARouter.getInstance().build("/region/RegionListActivity")
                    .with(Bundle().apply {
                        putString(
                            "router_pad_container_path",
                            "/app/PadBaseDialogContainer"
                        )
                        putInt(
                            "router_fragment_launch_mode",
                            1
                        )
                        putBoolean("should_logout", LoginHelper.haveLogin())
                        putBoolean(
                            "extra_has_all_region_cache",
                            hasRegionCache
                        )
                    }).navigation()
                dismiss()
            }
        }
    }

    private fun initViews() {
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvConfirm = findViewById(R.id.tv_confirm)
        tvTips = findViewById(R.id.tv_tips)
        cellCountry = findViewById(R.id.cell_country)
        tvTitle?.text = app.getString(if (LoginHelper.haveLogin()) R.string.default_renguest_landing_content else R.string.default_renguest_content)
        tvContent?.text = app.getString(if (LoginHelper.haveLogin()) R.string.default_renguest_landing_suggison else R.string.default_renguest_suggison)
        // This is read only once here, so a region cache created while the dialog is open does not
        // change the tips or the value passed to the region list.
        hasRegionCache = RegionRepository.instance.isExistCacheRegion()
        tvTips?.text = app.getString(if (hasRegionCache) R.string.region_manual_select_tips else R.string.region_first_entry_tips)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_region_dialog
    }

    override fun getMaxWidth(): Int {
        // Tablets get 30% of XPopupUtils.getAppWidth and other devices 70%. For example, 1080 gives 324 or
        // 756.
        return if (RouterHelper.isTablet())
            (XPopupUtils.getAppWidth(context) * .3f).toInt()
        else (XPopupUtils.getAppWidth(context) * .7f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        // Scoping the view model to the activity shares one RegionViewModel with the activity. Any
        // other kind of context fails fast.
        if (mContext !is FragmentActivity) {
            throw IllegalArgumentException("context is not activity")
        }
        regionVM = ViewModelProvider(mContext as ViewModelStoreOwner).get(RegionViewModel::class.java)
        initViews()
        initListener()
        // Views and the listener must be set up first because the success callback writes
        // cellCountry and selectCountry. AutoDispose ties the subscription to this popup's
        // lifecycle. On error the cell stays empty and selectCountry stays null.
        regionVM?.queryAllArea()?.subscribeOn(Schedulers.io())?.observeOn(
            AndroidSchedulers.mainThread()
        )?.`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))?.subscribe({
            initSelectCountry()
            BaseUrlManager.getInstance().reloadEntities()
        }, {
            it.printStackTrace()
        })
    }

    /**
     * Marking the dialog here rather than in newInstance means a dialog that is built but never
     * shown does not count as shown.
     */
    override fun show(): BasePopupView {
        LocationHelper.markRegionDialogShown()
        return super.show()
    }
}
