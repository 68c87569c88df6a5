/*
 * Shows how many devices are bound to or associated with one device, and opens the pairing-code
 * and association-list screens. The count comes from an initial property query in initData, then
 * from EventBus property-change events for the resource subscribed to in
 * subscribeMatterAttrChanged. Devices whose did starts with "matt" store a bare JSON array; the
 * others store an object whose "list" array is counted. Every path writes the size into the
 * bind_count text view.
 */
package com.drabevan.sdk.device.function.matter.ecology

import com.drabevan.sdk.device.function.R
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.hjq.bar.TitleBar
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment
import com.drabevan.sdk.device.function.common.event.DeviceFunctionPropChangeEvent
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/lm_device_function/matter/pair/main/fragment")
class DeviceMatterPairMainFragment : DeviceFunctionBaseFragment(){

    companion object {
        // Resource holding the bound device list of a native Matter device
        private const val MATTER_RES_ID = "1.173.33059.1"
        // Resource holding the association list of other devices
        private const val ASSOC_LIST_RES_ID = "13.201.700"

        /**
         * initData reads only the "did" entry back from these arguments.
         */
        fun getInstance(did: String, model: String): DeviceMatterPairMainFragment {
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString("model", model)
            return DeviceMatterPairMainFragment().apply {
                arguments = bundle
            }
        }
    }
    /**
     * Scoped to the hosting activity, so other fragments in the same activity get this same
     * ViewModel instance.
     */
    private val deviceMatterViewModel by lazy { ViewModelProvider(_mActivity).get(DeviceMatterPairViewModel::class.java )}
    private fun requestBoundListCount() {
        // subscribeMatterAttrChanged uses the same prefix test, so the query and the subscription
        // always target the same resource.
        if(did.startsWith("matt")){
            deviceMatterViewModel.queryMatterProp(did, listOf(MATTER_RES_ID)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
                .subscribe({
                    if(it.isSuccess){
                        // Data is a JSON array of objects with resourceId and value; the matching
                        // value is itself an array string, so "[{..},{..}]" shows 2.
                        val jsonArray = JSON.parseArray(it.data)
                        for(item in jsonArray){
                            item as JSONObject
                            if(item.getString("resourceId") == MATTER_RES_ID){
                                // Parse errors, or requireView throwing when the view is gone, are
                                // swallowed and leave the count unchanged; break stops after the
                                // first match.
                                kotlin.runCatching {
                                    val deviceList = JSON.parseArray(item.getString("value"))
                                    requireView().findViewById<TextView>(R.id.bind_count).text = "${deviceList.size}"
                                }
                                break
                            }
                        }
                        // On a successful response the dialog is dismissed even if no matching
                        // resource was found.
                        dismissDialog()
                    }
                }, {
                    // The dialog is dismissed on errors as well, so it does not stay open after a
                    // network failure.
                    it.printStackTrace()
                    dismissDialog()
                    showToast(getString(R.string.lm_global_net_err))
                })
        } else {
            deviceMatterViewModel.queryProp(did = did, dataKeyList = listOf(ASSOC_LIST_RES_ID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
                .subscribe({
                    if (it.isSuccess) {
                        // Only the first entry with the matching resourceId is counted; a null or
                        // blank value leaves the text as it is.
                        val bean = it.data.firstOrNull { bean -> bean.resourceId == ASSOC_LIST_RES_ID }
                        bean?.value?.let { value ->
                            if (value.isNotBlank()) {
                                // Here the value is an object, so {"list":[a,b,c]} shows 3.
                                val jsonObject = JSON.parseObject(value)
                                val jsonArray = jsonObject.getJSONArray("list")
                                requireView().findViewById<TextView>(R.id.bind_count).text = "${jsonArray.size}"
                            }
                        }
                    }
                }, {
                    it.printStackTrace()
                    // Failures are reported to the user, as in the Matter branch.
                    showToast(getString(R.string.lm_global_net_err))
                })
        }
    }
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * MAIN delivery runs this on the main thread, so the text view can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePropChange(event: DeviceFunctionPropChangeEvent){
        // Events for any other device are ignored.
        if(TextUtils.equals(event.subjectId, did)){
            // Same object-with-"list" format as the non-Matter query.
            if(TextUtils.equals(event.attr, ASSOC_LIST_RES_ID)){
                val jsonObject = JSON.parseObject(event.value)
                val jsonArray = jsonObject.getJSONArray("list")
                requireView().findViewById<TextView>(R.id.bind_count).text = "${jsonArray.size}"
            } else if(TextUtils.equals(event.attr, MATTER_RES_ID)){
                // Same bare-array format as the Matter query, and failures are swallowed in the
                // same way.
                kotlin.runCatching {
                    val deviceList = JSON.parseArray(event.value)
                    requireView().findViewById<TextView>(R.id.bind_count).text = "${deviceList.size}"
                }
            }
        }
    }
    private fun subscribeMatterAttrChanged() {
        val resIds = if(did.startsWith("matt")){
           arrayListOf(MATTER_RES_ID)
        } else {
            arrayListOf(ASSOC_LIST_RES_ID)
        }
       // The success callback does nothing with the result; the displayed count changes only
       // through handlePropChange.
       deviceMatterViewModel.subscribeAttrs(did, resIds).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe({

            }, {
                it.printStackTrace()
            })
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_matter_pair_main
    }

    override fun getTitleBar(): View? {
        return requireView().findViewById<TitleBar>(R.id.title_bar)
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing argument yields an empty string, which does not start with "matt" and so takes
        // the association-list branch.
        did = arguments?.getString("did") ?: ""
        requestBoundListCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both target screens receive the same did that this screen queried.
        requireView().findViewById<LinearLayout>(R.id.new_bind_layout).setOnClickListener {
            start(DeviceMatterShowPairingCodeFragment.getInstance(did))
        }
        requireView().findViewById<LinearLayout>(R.id.bind_device_layout).setOnClickListener {
            start(DeviceMatterAssociationListFragment.getInstance(did))
        }
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.setOnClickListener {
            popOrFinish()
        }
        subscribeMatterAttrChanged()
    }
}
