/*
 * Shows which Matter brands (fabrics) a device is associated with and lets the user remove one or
 * all of them. A `did` starting with "matt" switches the fragment to sub-device mode, which reads
 * a different attribute in a different JSON layout and removes brands differently. Lists arrive
 * from an explicit query (on init, on retry and each time the fragment becomes visible) and from
 * EventBus property events. Sub-device removals start a 20-second timer held in dismissDisposal,
 * which closes the loading dialog if no result arrives. Arriving results dispose that timer.
 */
package com.drabevan.sdk.device.function.matter.ecology

import com.drabevan.sdk.device.function.R
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.hjq.bar.TitleBar
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.module.matter.request.model.MatterViewModel
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment
import com.drabevan.sdk.device.function.common.event.DeviceFunctionPropChangeEvent
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener
import com.drabevan.sdk.device.function.common.widgets.dialogs.BottomTextContentDialog
import com.drabevan.sdk.device.function.common.widgets.views.DeviceFunctionErrorStateView
import com.drabevan.sdk.reactnative.api.LumiReactNativeBridgeServiceApi
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import me.yokeyword.fragmentation.ISupportActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class DeviceMatterAssociationListFragment : DeviceFunctionBaseFragment(), OnItemRemoveListener {
    /**
     * Set once in initData from the `did` prefix. It picks the queried attribute, the JSON layout
     * parsed and the removal path.
     */
    private var isMatterSubDevice: Boolean = false
    /**
     * The adapter gets this fragment as its OnItemRemoveListener, so a remove tap on a row lands
     * in onBrandItemRemoved.
     */
    private var adapter = MatterBrandListAdapter(this)
    /**
     * The pending 20-second timeout from timeoutInOperation. It is disposed when a write result, a
     * sub-device list event or a removal error arrives first, so the timer cannot close a later
     * dialog.
     */
    private var dismissDisposal: Disposable? = null

    /**
     * Scoped to the activity, not the fragment, so other fragments of the same activity get this
     * same instance. Lazy because `_mActivity` is only usable once the fragment is attached.
     */
    private val matterViewModel: MatterViewModel by lazy {
        ViewModelProvider(_mActivity).get(MatterViewModel::class.java)
    }

    private val deviceMatterViewModel: DeviceMatterPairViewModel by lazy {
        ViewModelProvider(_mActivity).get(DeviceMatterPairViewModel::class.java)
    }

    /**
     * Set only on the sub-device removal path, before the request is sent. aqaraMatterRemoved
     * reads it later, possibly from the write-result observer.
     */
    private var removeBrandInfo: MatterBrandInfo? = null
    private var TAG = "AssociationList"
    private val RN_EVENT_NAME = "matterFabricRemoveEvent"

    companion object {
        val AQARA_VENDOR_ID = 4447
        val AOK = 5274

        /**
         * Maps vendor ids to display names. Ids not listed are shown as hex by getVendorName.
         */
        val BRAND_MAIN_LIST: HashMap<Int, String> = hashMapOf(
            4937 to "Apple Home",
            4996 to "Apple Keychain",
            24582 to "Google Home",
            4631 to "Amazon Lab126",
            4987 to "Amazon Basics",
            4993 to "Amazon Prime Video",
            4362 to "SmartThings",
            AQARA_VENDOR_ID to "Aqara Home",
            65521 to "TestVendor",
            65522 to "TestVendor",
            65523 to "TestVendor",
            65524 to "TestVendor",
            4142 to "LG Electronics",
            AOK to "AOK",
        )

        /**
         * Stores the device id under "did", which initData reads back.
         */
        fun getInstance(did: String): DeviceMatterAssociationListFragment {
            val args = Bundle()
            args.putString("did", did)
            val fragment = DeviceMatterAssociationListFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Unknown ids fall back to lowercase hex without a prefix, e.g. 255 gives "ff".
         */
        fun getVendorName(vendorId: Int): String {
            return BRAND_MAIN_LIST[vendorId] ?: String.format("%x", vendorId)
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_matter_association_list_info
    }

    override fun getTitleBar(): View? {
        return requireView().findViewById<TitleBar>(R.id.titleBar)
    }

    /**
     * Handles only events whose subject is this device. The "13.201.700" attribute is handled in
     * either mode, while the sub-device attribute is handled only in sub-device mode. A sub-device
     * list arriving here also cancels the pending removal timeout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePropChange(event: DeviceFunctionPropChangeEvent) {
        if (TextUtils.equals(event.subjectId, did)) {
            if (TextUtils.equals(event.attr, "13.201.700")) {
                showMatterAssociationBrandList(event.value)
            } else if (event.attr == "1.173.33059.1" && isMatterSubDevice) {
                // sub device
                dismissDisposal?.dispose()
                showSubMatterAssociationBrandList(event.value)
            }
        }
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * All views are looked up again through requireView on each use, so these listeners must only
     * run while the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rcv_association_list).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rcv_association_list).adapter = adapter
        // This tip is visible only for non-sub-device lists with two or more entries, so
        // remove-all is reachable only then.
        requireView().findViewById<TextView>(R.id.tv_association_remove_tips).setOnClickListener {
            removeAllMatterAssociationBrand()
        }

        // Delegates back navigation to the parent fragment when nested, otherwise to the host
        // activity. These casts assume a BaseFragment parent or an ISupportActivity host.
        requireView().findViewById<TitleBar>(R.id.titleBar).leftView.setOnClickListener {
            parentFragment?.run {
                (this as BaseFragment).onBackPressedSupport()
            } ?: run {
                (activity as ISupportActivity).onBackPressedSupport()
            }
        }

        requireView().findViewById<TitleBar>(R.id.titleBar).rightView.setOnClickListener {
            start(DeviceMatterShowPairingCodeFragment.getInstance(did))
        }

        // Retry from the empty or error state re-queries the list and shows the state view's
        // loading indicator until one of the show methods dismisses it.
        requireView().findViewById<DeviceFunctionErrorStateView>(R.id.state_layout)
            .addStateActionOnClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, data: Any?) {
                    requestAssociationListInfo()
                    requireView().findViewById<DeviceFunctionErrorStateView>(R.id.state_layout)
                        .showLoading()
                }
            })
        subscribeMatterAttrChanged()
    }

    /**
     * `did` must be set before the mode flag, the query and the subscription, since all three read
     * it. A missing argument leaves `did` empty, which makes the mode non-sub-device and skips its
     * query.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        did = arguments?.getString("did").orEmpty()
        isMatterSubDevice = did.startsWith("matt")
        requestAssociationListInfo()
        // Needs `did` and isMatterSubDevice set above to choose the attribute to subscribe.
        subscribeMatterAttrChanged()
    }

    /**
     * In this file only the sub-device write path in onBrandItemRemoved feeds this result. False
     * shows the error view. True calls aqaraMatterRemoved, which does nothing unless the removed
     * vendor is AQARA_VENDOR_ID, so other vendors only get the dialog closed here.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        super.initObserver(savedInstanceState)
        matterViewModel.matterWriteResultLiveData.observe(
            this,
            {
                dismissDisposal?.dispose()
                dismissDialog()
                if (!it) {
                    showErrorView()
                } else {
                    aqaraMatterRemoved()
                }
            }
        )
    }

    /**
     * Acts only when removeBrandInfo is set and its vendor is AQARA_VENDOR_ID. It sends the fabric
     * under "0" and the vendor id under "1" to React Native, then closes the screen. If the bridge
     * service cannot be resolved, the event is skipped but the screen still closes.
     */
    fun aqaraMatterRemoved() {
        removeBrandInfo?.run {
            if (vendor_id == AQARA_VENDOR_ID) {
                val bridgeApi =
                    ARouter.getInstance().build("/lm_rn/service/bridge").navigation() as? LumiReactNativeBridgeServiceApi
                bridgeApi?.sendEventToReactNative(
                    RN_EVENT_NAME, hashMapOf<String, Any?>(
                        "0" to (removeBrandInfo?.fabric ?: ""),
                        "1" to (removeBrandInfo?.vendor_id ?: 0)
                    )
                )
                finishActivityOrParentFragment()
            }
        }
    }

    // Falls back to the pad main activity when the phone one cannot be started.
    private fun jumpToMain() {
        // Cancels the timeout before closing the dialog so the timer cannot fire after navigation.
        dismissDisposal?.dispose()
        dismissDialog()
        // Any exception from the first start, such as the class not being found, routes to the
        // second activity in the block below. The fallback itself is not guarded.
        runCatching {
            val intent = Intent()
            intent.setClassName(requireContext(), "com.evririo.aqara.main.MainActivity")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            requireContext().startActivity(intent)
        }.exceptionOrNull()?.run {
            val intent = Intent()
            intent.setClassName(requireContext(), "com.evririo.pad.main.PadMainActivity")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            requireContext().startActivity(intent)
        }
    }

    /**
     * Both branches subscribe on a single background thread, deliver on the main thread and
     * auto-dispose on ON_DESTROY.
     */
    fun requestAssociationListInfo() {
        if (isMatterSubDevice) {
            val attr = "1.173.33059.1"
            deviceMatterViewModel.queryMatterProp(did, listOf(attr))
                .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    // The sub-device result data is a JSON array of resourceId/value objects. Only
                    // the entry matching the queried attribute is shown. A failure, or a missing
                    // entry, only closes the dialog and leaves the current list and state views
                    // unchanged.
                    if (it.isSuccess) {
                        for (element in JSON.parseArray(it.data)) {
                            val item = element as JSONObject
                            if (item.getString("resourceId") == attr) {
                                showSubMatterAssociationBrandList(item.getString("value"))
                                break
                            }
                        }
                    }
                    dismissDialog()
                }, {
                    it.printStackTrace()
                    dismissDialog()
                })
        } else {
            // An empty `did` sends no query at all, so any loading indicator is left as it is.
            if (!TextUtils.isEmpty(did)) {
                deviceMatterViewModel.queryProp(did, listOf("13.201.700"))
                    .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({
                        if (it.isSuccess) {
                            // A successful response without the attribute is treated as having no
                            // associations and shows the empty view.
                            it.data.find {
                                it.resourceId == "13.201.700"
                            }?.let {
                                showMatterAssociationBrandList(it.value)
                            } ?: run {
                                showEmptyView()
                            }
                            dismissDialog()
                        } else {
                            dismissDialog()
                            showErrorView()
                        }
                    }, {
                        it.printStackTrace()
                        dismissDialog()
                        showErrorView()
                    })
            }
        }
    }

    /**
     * The empty and error views are mutually exclusive with the list: each one hides the
     * RecyclerView and stops the loading indicator.
     */
    private fun showEmptyView() {
        requireView().findViewById<DeviceFunctionErrorStateView>(R.id.state_layout)
            .setState(DeviceFunctionErrorStateView.Companion.DefaultState.EMPTY)
        requireView().findViewById<DeviceFunctionErrorStateView>(R.id.state_layout).visibility = View.VISIBLE
        requireView().findViewById<DeviceFunctionErrorStateView>(R.id.state_layout)
            .dismissLoading()
        requireView().findViewById<RecyclerView>(R.id.rcv_association_list).visibility = View.GONE
    }

    private fun showErrorView() {
        requireView().findViewById<DeviceFunctionErrorStateView>(R.id.state_layout)
            .setState(DeviceFunctionErrorStateView.Companion.DefaultState.ERROR)
        requireView().findViewById<DeviceFunctionErrorStateView>(R.id.state_layout).visibility = View.VISIBLE
        requireView().findViewById<DeviceFunctionErrorStateView>(R.id.state_layout)
            .dismissLoading()
        requireView().findViewById<RecyclerView>(R.id.rcv_association_list).visibility = View.GONE
    }

    /**
     * Expects a JSON object whose "list" array holds objects with vendor_id, manufacturer, fabric
     * and node_id. A missing vendor_id reads as 0 through getIntValue.
     */
    private fun showMatterAssociationBrandList(attrValue: String) {
        dismissDialog()
        val associationList = JSON.parseObject(attrValue).getJSONArray("list")
        val mList = mutableListOf<MatterBrandInfo>()
        var i = 0
        val size = associationList.size
        while (i < size) {
            val brandObj = associationList.getJSONObject(i)
            val vendorId = brandObj.getIntValue("vendor_id")
            val manufacturer = brandObj.getString("manufacturer")
            val fabric = brandObj.getString("fabric")
            val nodeId = brandObj.getString("node_id")
            mList.add(MatterBrandInfo(vendorId, manufacturer, fabric, nodeId))
            i++
        }
        // One entry hides the remove-all tip and shows the list. Two or more show both. Zero hides
        // the tip and shows the empty view.
        if (mList.size <= 1) {
            requireView().findViewById<TextView>(R.id.tv_association_remove_tips).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_association_remove_tips).visibility = View.VISIBLE
        }
        if (mList.isEmpty()) {
            showEmptyView()
        } else {
            hideEmptyOrErrorView()
        }
        // The adapter is updated even when empty, so stale rows are cleared behind the empty view.
        adapter.updateBrandList(mList)
    }

    /**
     * Sub-device entries use positional keys: "0" is the vendor id, "1" the fabric, "2" the
     * manufacturer and "3" the node id. The constructor order differs, so the keys are read out of
     * order here.
     */
    private fun showSubMatterAssociationBrandList(attrValue: String) {
        dismissDialog()
        // Remove-all is never offered in sub-device mode.
        requireView().findViewById<TextView>(R.id.tv_association_remove_tips).visibility = View.GONE
        val associationList = JSON.parseArray(attrValue)
        val brandList = mutableListOf<MatterBrandInfo>()
        var i = 0
        val size = associationList.size
        while (i < size) {
            val brandObj = associationList.getJSONObject(i)
            val vendorId = brandObj.getIntValue("0")
            val manufacturer = brandObj.getString("2")
            val fabric = brandObj.getString("1")
            val nodeId = brandObj.getString("3")
            brandList.add(MatterBrandInfo(vendorId, manufacturer, fabric, nodeId))
            i++
        }
        // An empty sub-device list leaves the screen instead of showing the empty view.
        if (brandList.size < 1) {
            popOrFinish()
        } else {
            adapter.updateBrandList(brandList)
        }
    }

    private fun hideEmptyOrErrorView() {
        requireView().findViewById<DeviceFunctionErrorStateView>(R.id.state_layout).visibility = View.GONE
        requireView().findViewById<DeviceFunctionErrorStateView>(R.id.state_layout)
            .dismissLoading()
        requireView().findViewById<RecyclerView>(R.id.rcv_association_list).visibility = View.VISIBLE
    }

    /**
     * All observer callbacks are empty, so list changes reach this fragment only through the
     * explicit query and handlePropChange.
     */
    private fun subscribeMatterAttrChanged() {
        val attrs = if (isMatterSubDevice) {
            arrayListOf("1.173.33059.1")
        } else {
            arrayListOf("13.201.700")
        }
        deviceMatterViewModel.subscribeAttrs(did, attrs)
            .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : SingleObserver<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: String) {
                }

                override fun onError(e: Throwable) {
                }

            })
    }

    /**
     * Re-queries every time the fragment becomes visible, so returning from the pairing-code
     * screen refreshes the list.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        requestAssociationListInfo()
    }

    /**
     * The confirm callback receives the dialog and must dismiss it itself. The three paths are: a
     * sub-device with AQARA_VENDOR_ID removes the whole device; any other sub-device brand writes
     * a fabric removal; a non-sub-device sends the serialized brand as a property change.
     */
    override fun onBrandItemRemoved(brandInfo: MatterBrandInfo) {
        showRemoveBrandDialog(String.format(getString(R.string.matter_remove_association_brand), getVendorName(brandInfo.vendor_id))) {
            it.dismiss()
            showLoadingDialog()
            if (isMatterSubDevice) {
                removeBrandInfo = brandInfo
                if (brandInfo.vendor_id == AQARA_VENDOR_ID) {
                    // removeMatterDevice
                    deviceMatterViewModel.removeMatterDevice(did)
                        .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe({
                            aqaraMatterRemoved()
                        }, {
                            it.printStackTrace()
                            dismissDisposal?.dispose()
                            dismissDialog()
                            showErrorView()
                        })
                } else {
                    // Same "0" fabric / "1" vendor layout as the React Native event in
                    // aqaraMatterRemoved. The result comes back through matterWriteResultLiveData
                    // rather than a subscription here.
                    val writeValue = JSONObject().apply {
                        put("0", brandInfo.fabric)
                        put("1", brandInfo.vendor_id)
                    }
                    val urlAndJsonMap = HashMap<String, String>()
                    val json = writeValue.toString()
                    urlAndJsonMap["1.173.35004.0"] = json
                    matterViewModel.writeAttrForMatter(this@DeviceMatterAssociationListFragment.did, urlAndJsonMap, 2)
                }
                // Runs for both sub-device paths, so the loading dialog closes after 20 seconds
                // even if no result or event ever arrives.
                timeoutInOperation()
            } else {
                // The whole MatterBrandInfo is serialized with its field names as keys. On success
                // the list is re-queried, which also closes the loading dialog. On failure the
                // dialog is closed with no error view.
                deviceMatterViewModel.changeProp(
                    did,
                    "13.300.85",
                    JSON.toJSONString(brandInfo)
                )
                    .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({
                        requestAssociationListInfo()
                    }, {
                        it.printStackTrace()
                        dismissDialog()
                    })
            }
        }
    }

    /**
     * Replaces dismissDisposal with a new 20-second timer delivered on the main thread. Without an
     * explicit event, AutoDispose ends it at the lifecycle stage matching where it was subscribed.
     * Exceptions from dismissDialog are swallowed because the fragment may no longer be in a
     * usable state when the timer fires.
     */
    private fun timeoutInOperation() {
        // 超时
        dismissDisposal = Observable.timer(20, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                try {
                    dismissDialog()
                } catch (e: Throwable) {
                }
            }
    }

    /**
     * Writes "1" to "4.201.85". Success does nothing here, so the loading dialog stays open until
     * another path, such as a list refresh through showMatterAssociationBrandList, calls
     * dismissDialog. Only failure closes it directly.
     */
    private fun removeAllMatterAssociationBrand() {
        val content = getString(R.string.matter_remove_all_association_brand)
        showRemoveBrandDialog(content) {
            it.dismiss()
            showLoadingDialog()
            deviceMatterViewModel.changeProp(did, "4.201.85", "1")
                .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({

                }, {
                    it.printStackTrace()
                    dismissDialog()
                })
        }
    }

    /**
     * The dialog passes itself as `data` to both buttons. Cancel dismisses it. Confirm hands it to
     * `result`, and nothing happens if `data` is null.
     */
    private fun showRemoveBrandDialog(
        content: String,
        result: (BottomTextContentDialog) -> Unit
    ) {
        BottomTextContentDialog.Builder()
            .setContent(
                content
            )
            .setCancelBtn(getString(R.string.device_cancel),
                object : OnItemClickListener {
                    override fun onItemClick(view: View, data: Any?) {
                        (data as BottomTextContentDialog?)?.dismiss()
                    }
                }
            )
            .setContentBold(true)
            .setContentGravity(Gravity.CENTER)
            .setConfirmBtn(getString(R.string.matter_sub_device_remove),
                object : OnItemClickListener {
                    override fun onItemClick(view: View, data: Any?) {
                        data?.run {
                            result(this as BottomTextContentDialog)
                        }
                    }
                }
            )
            .setContentTextSize(resources.getDimension(R.dimen.mhs_h6))
            .setContentTextColor("#000000")
            .setConfirmBtnTextColor("#FF5147")
            .setConfirmBtnBgColor("#FFECE8")
            .build()
            .run {
                // Adjusts the dialog for larger layouts with bottom gravity before showing it in
                // the child fragment manager under a fixed tag.
                DialogUtils.INSTANCE.compatPadDialog(
                    this, this@DeviceMatterAssociationListFragment, DialogUtils.CompatDialogBuilder()
                        .gravity(Gravity.BOTTOM)
                )
                show(this@DeviceMatterAssociationListFragment.childFragmentManager, "Matter-Remove-Dialog")
            }

    }
}
