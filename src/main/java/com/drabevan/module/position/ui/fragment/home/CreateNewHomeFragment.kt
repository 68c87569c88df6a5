/*
 * Drives a screen for creating a new home: the user names it through an edit dialog, picks an
 * address in a separately routed fragment, sets daylight saving time on a switch and may receive a
 * background picture URL as a fragment result. Address and location choices come back through an
 * activity-scoped shared view model, and the observers here copy them into fields and cells. Save
 * hands the collected fields to CreateNewHomeViewModel. On success it posts a delayed list-refresh
 * event and leaves the page. Back and cancel ask for confirmation when isDataFilled reports
 * entered data, and onDestroy resets the shared data.
 */
package com.drabevan.module.position.ui.fragment.home

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.color
import com.drabevan.common.service.region.IRegion
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.FormatUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toList
import com.drabevan.module.position.R
import com.drabevan.module.position.model.entity.request.AddressParams
import com.drabevan.module.position.model.entity.request.SetWallpaperBody
import com.drabevan.module.position.model.entity.result.LocationEntity
import com.drabevan.module.position.model.entity.result.formatTimeZone
import com.drabevan.module.position.utils.setCursorDrawableColor
import com.drabevan.module.position.utils.setRoundRadius
import com.drabevan.module.position.viewmodel.CreateNewHomeViewModel
import com.drabevan.module.position.viewmodel.PositionShareDataViewModel

import me.yokeyword.fragmentation.ISupportActivity
import me.yokeyword.fragmentation.ISupportFragment

import org.jetbrains.anko.dimen

@Route(path = "/position/AddNewHomeFragment")
class CreateNewHomeFragment : BaseFragment() {

    /**
     * Each view is looked up once on first access and then cached for this fragment instance, so
     * the first access must happen after the view exists; with a null view the cast throws.
     */
    private val tvCancel: TextView by lazy { view?.findViewById<View>(R.id.tv_cancel) as TextView }
    private val tvSave: TextView by lazy { view?.findViewById<View>(R.id.tv_save) as TextView }
    private val ccHomeName: CommonCell by lazy { view?.findViewById<View>(R.id.cc_home_name) as CommonCell }
    private val ccTimeZone: CommonCell by lazy { view?.findViewById<View>(R.id.cc_time_zone) as CommonCell }
    private val ccHomeAddress: CommonCell by lazy { view?.findViewById<View>(R.id.cc_home_address) as CommonCell }
    private val ccDST: CommonCell by lazy { view?.findViewById<View>(R.id.cc_dst) as CommonCell }

    companion object {
        /**
         * Only results carrying this request code are read in onFragmentResult.
         */
        const val REQUEST_WALLPAPER_CODE = 1
    }


    /**
     * Set only from the shared selectAddress observer; the two getters below derive what Save
     * sends, an empty id when nothing is selected and a time zone that falls back to the view
     * model's default and then to an empty string.
     */
    private var selectLocation: LocationEntity? = null
    private val selectLocationId: String get() = selectLocation?.locationId ?: ""
    private val selectTimeZone: String get() = selectLocation?.timeZone ?: addNewHomeViewModel.defaultTimeZone.value ?: ""

    /**
     * Holds only a trimmed, validated name from the name dialog; an invalid entry resets it to
     * empty.
     */
    private var newHomeName = ""
    var regionService: IRegion? = null

    /**
     * Starts on, drives the initial switch state, is updated by the switch and is passed both to
     * Save and to formatTimeZone.
     */
    private var isOpenDST = true
    private val addNewHomeViewModel: CreateNewHomeViewModel by viewModels()
    /**
     * Activity-scoped, so values that other fragments in the same activity put here reach this
     * fragment's observers.
     */
    private val positionShareData: PositionShareDataViewModel by activityViewModels()

    /**
     * Filled from the first entry of the wallpaper result; stays empty if none arrives or parsing
     * fails.
     */
    private var savedBgUrl = ""

    override fun getResLayoutId() = R.layout.pos_fragment_add_new_home

    override fun initObserver(savedInstanceState: Bundle?) {
        positionShareData.selectAddressContent.observe(viewLifecycleOwner) {
            // Blank content is ignored so the cell keeps its previous address text.
            if (!it.isNullOrBlank()) {
                if (positionShareData.isEnENV()) {
                    ccHomeAddress.setTvCellRight(it)
                } else {
                    ccHomeAddress.setTvCellRight(it)
                }
            }
        }
        positionShareData.selectAddress.observe(viewLifecycleOwner) {
            it?.let {
                selectLocation = it
                // Both this observer and the default time zone observer write the time zone cell,
                // so whichever emits last decides what is shown.
                setTimeZoneUI(it)
            }
        }

        addNewHomeViewModel.addNewHome.handleResultWithDialog({
            // The refresh event is posted 100 ms later, before this page is popped.
            LiveEventBus.get<Any>("/position/_refresh_home_list_data").postDelay(true, 100)
            popPage()
        })

        addNewHomeViewModel.defaultTimeZone.observe(viewLifecycleOwner) {
            ccTimeZone.setTvCellRight(it)
        }
    }

    override fun isDarkMode() = true

    override fun onBackPressedSupport(): Boolean {
        // Returning true consumes the back press in both branches; the page only closes through
        // popPage.
        if (addNewHomeViewModel.isDataFilled(newHomeName, savedBgUrl, isOpenDST, selectLocation)) showDataFilledDialog() else popPage()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate; the region service is then looked up by route and
        // may stay null.
        ARouter.getInstance().inject(this)
        hideTitleShadow()
        super.onCreate(savedInstanceState)
        regionService = ARouter.getInstance().build("/region/RegionService").navigation() as IRegion?
    }

    override fun onDestroy() {
        // Clears shared selections so the next screen that uses the activity-scoped model starts
        // without this page's address.
        positionShareData.reset()
        super.onDestroy()
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // The "urls" extra is a JSON list of SetWallpaperBody; only the first element's backPicUrl
        // is kept, and a parse failure is only printed, leaving savedBgUrl unchanged.
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_WALLPAPER_CODE) {
            try {
                data?.getString("urls", "")?.let { it ->
                    try {
                        it.toList(SetWallpaperBody::class.java).firstOrNull()?.let {
                            savedBgUrl = it.backPicUrl
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // Shows the starting switch state, which is on because isOpenDST defaults to true.
        updateDSTUi(isOpenDST)
    }

    private fun initListener() {
        tvCancel.clickWithFilter { onBackPressedSupport() }
        // selectTimeZone and selectLocationId are read at click time, so they reflect the latest
        // address selection or the default time zone.
        tvSave.clickWithFilter { addNewHomeViewModel.addNewHome(newHomeName,selectTimeZone, savedBgUrl, selectLocationId, isOpenDST) }

        ccHomeAddress.clickWithFilter {
            start(ARouter.getInstance()
                .build("/position/AddressListFragment")
                .withSerializable("extra_address_params"
                    , AddressParams().apply {
                        // The picker gets the current cell text as the last selection and the
                        // current location id; the header shows when either region check is true,
                        // and a null service counts as false for both.
                        title = getString(R.string.home_global_region)
                        targetClassName = this@CreateNewHomeFragment::class.java.name
                        from = "from_new_home"
                        mLastSelectedAddress = ccHomeAddress.tvCellRight.text.toString()
                        isShowHeader = regionService?.isRecommendedRegion() ?: false || regionService?.isChinaServer() ?: false
                        selectLocation?.let { this.locationId = it.locationId }
                    })
                .navigation() as ISupportFragment)
        }

        ccHomeName.setRoundRadius(requireActivity().dimen(R.dimen.aqi_svg_circle_14))

        ccHomeName.clickWithFilter { showSetHomeNameDialog() }

        (view?.findViewById<View>(R.id.v_div) as View).setRoundRadius(requireActivity().dimen(R.dimen.aqi_svg_circle_14))
        ccTimeZone.clickWithFilter { }
        ccDST.setOnSwitchClickListener(object : CommonCell.OnSwitchClickListener {
            override fun onSwitchClick(v: View?, isChecked: Boolean) {
                // Re-renders the time zone text with the new setting when a location is chosen;
                // without one the default time zone text stays as it is.
                isOpenDST = isChecked
                selectLocation?.let {
                    setTimeZoneUI(it)
                }
            }
        })
    }

    private fun updateDSTUi(enable: Boolean) {
        ccDST.setRightType(2, enable)
    }

    private fun popPage() {
        // When the host activity supports fragment back handling, leaving goes through it;
        // otherwise this fragment pops itself.
        val activity = _mActivity
        if (activity is ISupportActivity) {
            activity.onBackPressedSupport()
        } else {
            pop()
        }
    }


    private fun setTimeZoneUI(it: LocationEntity) {
        ccTimeZone.setTvCellRight(it.formatTimeZone(isOpenDST))
        // The DST switch is hidden for locations without a summer time start, so only locations
        // that have one can show it.
        ccDST.visibility = if (it.summerTimeStart.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun showDataFilledDialog() {
        // Cancel just closes the dialog; confirm closes it and leaves the page, discarding the
        // entered data.
        _mActivity?.let {
            CustomAlertDialog.Builder(it)
                .title(getString(R.string.home_quit_do_you_want))
                .addLeftListener(getString(R.string.cancel), object : CustomAlertDialog.OnDialogLeftClickListener {
                    override fun onDialogLeftClick(v: View?, dialog: Dialog?) {
                        dialog?.dismiss()
                    }
                })
                .addRightListener(getString(R.string.confirm), object : CustomAlertDialog.OnDialogRightClickListener {
                    override fun onDialogRightClick(v: View?, dialog: Dialog?) {
                        dialog?.dismiss()
                        popPage()
                    }
                })
                .build()
                .show()
        }
    }

    private fun showSetHomeNameDialog() {
        context?.let {
            val dialog = ClearableEditDialog.Builder(it)
                .setTitle(getString(R.string.home_enter_home_name))
                .setHint(getString(R.string.home_home_name_hint))
                .setInitialText(newHomeName)
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.confirm))
                .create()
            dialog.editText?.let {
                it.setCursorDrawableColor(R.drawable.common_dialog_edittext_cursor)
            }
            dialog.setOnRightClickListener(object : ClearableEditDialog.OnRightClickListener {
                override fun onRightClick(text: String?) {
                    // An empty name or one rejected by the format check shows a toast, clears the
                    // name and leaves the dialog open; a valid name is shown in the cell, enables
                    // Save with the blue color and closes the dialog.
                    newHomeName = text?.trim()?.toString() ?: ""
                    if (TextUtils.isEmpty(newHomeName) || !FormatUtils.isPosDevServiceFormatValid(newHomeName)) {
                        Toast.makeText(requireActivity(), getString(R.string.device_dialog_limit_character), Toast.LENGTH_SHORT).show()
                        newHomeName = ""
                    } else {
                        ccHomeName.setTvCellRight(newHomeName)
                        tvSave.isEnabled = true
                        tvSave.setTextColor(app.color(R.color.common_blue))
                        dialog.dismiss()
                    }
                }
            })
            dialog.show()
        }
    }

}
