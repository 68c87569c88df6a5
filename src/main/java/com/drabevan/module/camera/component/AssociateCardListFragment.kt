/*
 * Shows the cards associated with one device (`did`), lets the user switch each card's link on or
 * off, and reacts to results from a `DeviceCardViewModel` shared with the root fragment. Nothing
 * loads until the routed position service emits a non-empty home id. That id initialises the view
 * model, and the first emission for each view also attaches the observers. Switching a link off
 * calls `setDeviceCardRelate` directly. Switching it on first fetches the gateway's info and uses
 * a firmware comparison to choose between the direct call and `enableRelateWithCheck`, which may
 * lead to the guide dialog. A successful change state triggers a re-query, which refills the
 * adapter.
 */
package com.drabevan.module.camera.component

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.ISupportPosition
import com.drabevan.common.service.device.IDevice
import com.evririo.aqara.common.ui.loading.LoadingDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.AssociateCardItemEntity
import com.drabevan.module.camera.component.adapter.AssociateCardListAdapter
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.VersionComparator
import com.drabevan.module.camera.viewmodel.DeviceCardViewModel
import kotlinx.android.synthetic.main.fragment_associate_card_list.ll_empty
import kotlinx.android.synthetic.main.fragment_associate_card_list.recycler_view
import kotlinx.coroutines.launch

class AssociateCardListFragment : BaseFragment() {
    private val TAG = AssociateCardListFragment::class.java.simpleName

    private lateinit var loadingDialog: LoadingDialog
    private lateinit var associateCardListAdapter: AssociateCardListAdapter
    /**
     * Stays at its default unless the "Did" argument is present in `onCreate`.
     */
    var did = ""

    private var guideDialog: AssociateOpenRemoteUnlockGuideDialog? = null

    /**
     * This is reset in `onViewCreated` so that a recreated view attaches fresh observers to its
     * new `viewLifecycleOwner`; otherwise a view returning from the back stack would get none.
     */
    private var observersRegistered = false

    /**
     * Assigned as a side effect of the owner producer, so it is only set once
     * `deviceCardViewModel` is first accessed.
     */
    private var rootFragment: Fragment? = null

    // The view model is shared with the root fragment
    private val deviceCardViewModel: DeviceCardViewModel by viewModels(ownerProducer = {
        CommonUtils.findRootFragment(this).also { rootFragment = it }
    })

    /**
     * Only an emitted value of exactly true sets this; null or false leaves it false.
     */
    var isNewFirmwareVersion = false

    override fun getResLayoutId() = R.layout.fragment_associate_card_list

    companion object {
        /**
         * The "Did" key written here is the one `onCreate` reads back.
         */
        fun newInstance(did: String) =
            AssociateCardListFragment().apply {
                arguments = Bundle().apply {
                    putString("Did", did)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("Did")?.let { did = it }
        // Created once per fragment instance and reused by every view it creates.
        loadingDialog = LoadingDialog.newInstance(context)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observersRegistered = false

        recycler_view.layoutManager = LinearLayoutManager(context)

        associateCardListAdapter = AssociateCardListAdapter(null).apply {
            // Only the first subject of an `AssociateCardItemEntity` is used; with no subject or
            // another item type, the click does nothing. An `isRelated` of 1 means the link is on,
            // so the click turns it off.
            cardItemProvider.onSwitchClickListener = { item, _ ->
                if (item is AssociateCardItemEntity) {
                    item.userData?.subjects?.firstOrNull()?.let { subject ->
                        if (subject.isRelated == 1) {
                            // 开启了联动卡片后，再点击关闭，此处直接关闭
                            deviceCardViewModel.setDeviceCardRelate(did, subject.deviceId, subject.endpointId, false)
                        } else {
                            lifecycleScope.launch {
                                // `getDeviceInfo` is awaited inside the coroutine before the path
                                // is chosen.
                                val deviceInfo = deviceCardViewModel.getDeviceInfo(subject.gatewayId)
                                if (deviceInfo != null) {
                                    // A comparison result of zero or below selects the direct set
                                    // call. Any positive result, like a null device info, falls
                                    // back to `enableRelateWithCheck`.
                                    if (VersionComparator.compareVersion(deviceCardViewModel.compareToVersion, deviceInfo.firmwareVersion) <= 0){
                                        // 支持本地接口
                                        deviceCardViewModel.setDeviceCardRelate(did, subject.deviceId, subject.endpointId, true)
                                    } else {
                                        // 走网关远程开锁的逻辑
                                        deviceCardViewModel.enableRelateWithCheck(did, subject)
                                    }
                                } else deviceCardViewModel.enableRelateWithCheck(did, subject)
                            }
                        }
                    }
                }
            }
        }

        recycler_view.adapter = associateCardListAdapter

        tvToolbarTitle?.text = getString(R.string.thir_associated_cards)

        (ARouter.getInstance().build("/position/PositionSupportService").navigation() as ISupportPosition?)?.let { position ->
            position.getCurrentHomeId().observe(viewLifecycleOwner) { homeId ->
                if (!homeId.isNullOrEmpty()) {
                    // Runs on every non-empty home id, before either the query or the observer
                    // setup.
                    deviceCardViewModel.initViewModel(homeId)
                    // The observers are registered once per view; later emissions only query again.
                    if (observersRegistered) {
                        deviceCardViewModel.queryAllDeviceCard(did)
                    } else {
                        observersRegistered = true
                        queryDeviceCardData()
                    }
                }
            }
        }
    }

    private fun queryDeviceCardData() {
        // Every observer here is bound to `viewLifecycleOwner`, so it is removed with the view,
        // which matches the flag reset.
        deviceCardViewModel.newFirmwareVersionData.observe(viewLifecycleOwner) {
            isNewFirmwareVersion = it == true
        }

        deviceCardViewModel.deviceCardLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                val cardList = it.data.map { data ->
                    AssociateCardItemEntity(data)
                }
                // `setNewInstance` replaces the whole list. Non-success results leave both the
                // list and the empty view unchanged.
                associateCardListAdapter.setNewInstance(cardList.toMutableList())
                ll_empty.visibility =
                    if (cardList.isEmpty()) View.VISIBLE else View.GONE
            }
        }

        // 一些联动的场景，需要打开引导页
        deviceCardViewModel.needShowGuideDialog.observe(viewLifecycleOwner) { subject ->
            subject ?: return@observe
            // Any earlier guide dialog is dismissed first, so only one is shown at a time.
            guideDialog?.dismissAllowingStateLoss()
            guideDialog = AssociateOpenRemoteUnlockGuideDialog()
                .setCancelClickListener(object :
                    AssociateOpenRemoteUnlockGuideDialog.OnClickListener {

                    // Cancel takes no action of its own.
                    override fun onClick(dialog: DialogFragment) {
                    }
                })

                .setConfirmClickListener(object :
                    AssociateOpenRemoteUnlockGuideDialog.OnClickListener {

                    // Opens the lock page for this subject through the router; if no `IDevice`
                    // service is returned, only the dismiss happens.
                    override fun onClick(dialog: DialogFragment) {
                        (ARouter.getInstance().build("/device/IDevice").navigation() as IDevice?)
                            ?.jumpLockMainPage(
                                subject.subjectModel, subject.deviceId, subject.deviceName
                            )
                        dialog.dismissAllowingStateLoss()
                    }
                })

            guideDialog?.show(childFragmentManager, null)
        }

        // Every non-loading state hides the loading dialog, and only a success also re-queries the
        // list.
        deviceCardViewModel.changeStateLiveData.observe(viewLifecycleOwner) {
            if (it.isLoading()) {
                loadingDialog.show()
            } else {
                if (it.isSuccess()) {
                    // 重新请求列表
                    deviceCardViewModel.queryAllDeviceCard(did)
                }
                loadingDialog.dismiss()
            }
        }

        deviceCardViewModel.showAssociateSuccessToast.observe(viewLifecycleOwner) {
            if (it == true) {
                Toast.makeText(context, getString(R.string.thir_associated_success), Toast.LENGTH_SHORT).show()
            }
        }

        // The initial query is issued after all the observers above have been attached.
        deviceCardViewModel.queryAllDeviceCard(did)
    }
}
