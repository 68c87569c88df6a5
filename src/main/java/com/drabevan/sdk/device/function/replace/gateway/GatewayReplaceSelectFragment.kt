/*
 * Lets the user pick an existing gateway for the current gateway (identified by the inherited did)
 * to replace. On view creation the fragment disables Next, wires up the list, then loads the
 * current gateway's detail. Only when that detail reports state 1 does it fetch the replaceable
 * gateways; otherwise it shows the offline error view. Taps on the list come back through
 * onItemClick, which keeps at most one row selected and enables Next. Next sends the model, name
 * and did of both gateways to GatewayReplaceConfirmFragment, while the replace request routes its
 * response code to GatewayReplaceResultFragment or an error dialog.
 */
package com.drabevan.sdk.device.function.replace.gateway

import com.drabevan.sdk.device.function.R
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.hjq.bar.TitleBar
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment
import com.drabevan.sdk.device.function.common.beans.DeviceFunctionDeviceDetailBean
import com.drabevan.sdk.device.function.common.widgets.DeviceFunctionRecyclerViewItemDecoration
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener
import com.drabevan.sdk.device.function.common.widgets.dialogs.BottomTextContentDialog
import com.drabevan.sdk.device.function.common.widgets.dialogs.CenterTextContentDialog
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * The fragment is its own adapter click listener, so row taps arrive in onItemClick with the
 * tapped row's bean as the position argument.
 */
class GatewayReplaceSelectFragment : DeviceFunctionBaseFragment(), OnItemClickListener {

    /**
     * Holds the first entry of the detail query for this fragment's did; it stays null until that
     * query succeeds with data, so every reader uses safe calls.
     */
    private var nowGatewayDetailBean: DeviceFunctionDeviceDetailBean? = null

    /**
     * Set to true on any item click and never reset here.
     */
    private var isSelectedOldGateway: Boolean = false

    private val gatewayReplaceViewModel: GatewayReplaceViewModel by viewModels()

    /**
     * Built at construction with this fragment as listener; it is attached to the RecyclerView
     * only in initView.
     */
    private val gatewayReplaceListAdapter = GatewayReplaceListAdapter(this)

    override fun getResLayoutId() = R.layout.device_function_fragment_gateway_replace_select

    override fun getTitleBar(): View = requireView().findViewById(R.id.title_bar)

    override fun isDarkMode() = true

    /**
     * Clears every row's flag before marking the tapped bean, so after each tap at most one row is
     * selected and getSelectedOldGateway finds it.
     */
    override fun onItemClick(view: View, position: Any?) {
        gatewayReplaceListAdapter.devices.forEach {
            it.isSelected = false
        }

        if(position is DeviceDetailSelectBean){
            position.isSelected = true
        }

        isSelectedOldGateway = true

        // A tap is what enables Next, which initView disabled, so Next normally runs with a
        // selected row.
        switchTitleBarRightTextEnable(true)

        // A full refresh is needed because the previously selected row and the new one may be
        // anywhere in the list.
        gatewayReplaceListAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners and the disabled Next state must be in place before the query can reveal the
        // list and Next.
        initView()

        queryDeviceOnlineState()
    }

    private fun dismissErrorView() {
        requireView().findViewById<LinearLayout>(R.id.error_view).visibility = View.GONE
    }

    private fun getNowGateway() = nowGatewayDetailBean

    /**
     * Returns the first selected row, or null when nothing has been tapped yet or the list is
     * empty.
     */
    private fun getSelectedOldGateway() = gatewayReplaceListAdapter.devices.find {
        it.isSelected
    }

    private fun initView() {
        requireView().findViewById<TitleBar>(R.id.title_bar).leftView.setOnClickListener {
            popOrFinish()
        }

        // Values are read at click time, so a missing current gateway or selection yields null
        // strings in the bundle rather than an exception.
        requireView().findViewById<TextView>(R.id.tv_next).setOnClickListener {
            val fragment = GatewayReplaceConfirmFragment()

            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString("model", model)

            bundle.putString("newGatewayModel", getNowGateway()?.model)
            bundle.putString("newGatewayName", getNowGateway()?.deviceName)
            bundle.putString("newGatewayDid", getNowGateway()?.did)

            val selectedOldGateway = getSelectedOldGateway()
            bundle.putString("oldGatewayModel", selectedOldGateway?.deviceDetail?.model)
            bundle.putString("oldGatewayName", selectedOldGateway?.deviceDetail?.deviceName)
            bundle.putString("oldGatewayDid", selectedOldGateway?.deviceDetail?.did)

            fragment.arguments = bundle

            start(fragment)
        }

        requireView().findViewById<LinearLayout>(R.id.layout_right).setOnClickListener {
            pop()
        }

        // Next starts dimmed and disabled until a row is tapped.
        switchTitleBarRightTextEnable(false)

        requireView().findViewById<RecyclerView>(R.id.recycler).apply {
            adapter = gatewayReplaceListAdapter
            layoutManager = LinearLayoutManager(requireActivity())
            addItemDecoration(DeviceFunctionRecyclerViewItemDecoration())
        }
    }

    /**
     * Each gateway is wrapped as unselected, so no row is preselected when the list first shows.
     */
    private fun onHandleOldGatewayListResult(input: List<DeviceFunctionDeviceDetailBean>) {

        val mapList = input.map {
            DeviceDetailSelectBean(it, false)
        }

        // An empty input shows the empty view and leaves the list, bottom bar and Next hidden.
        if (mapList.isEmpty()) {
            showErrorViewWhenEmpty()

            return
        }

        dismissErrorView()

        gatewayReplaceListAdapter.addData(mapList)

        // These three views are revealed only on a non-empty list and hidden again by either error
        // view.
        requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_next).visibility = View.VISIBLE
    }

    private fun queryDeviceOnlineState() {
        val did = this.did
        // AutoDispose ties the subscription to ON_DESTROY, so no callback touches requireView
        // after the fragment is destroyed.
        gatewayReplaceViewModel.queryDeviceDetail(did)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({

                // Only the first detail entry is used. For example, a success carrying two entries
                // keeps data[0] and ignores the second.
                if (it.isSuccess && it.data.isNotEmpty()) {
                    nowGatewayDetailBean = it.data[0]


                    //检测当前网关的状态
                    if (nowGatewayDetailBean!!.state == 1) {
                        //网关在线，拉取可替换网关列表
                        queryReplaceOldGatewayList()
                    } else {
                        //网关离线，展示设备离线样式
                        showErrorViewWhenOffline()
                    }

                    return@subscribe
                } else if (it.isError || it.isSuccess) {
                    showErrorViewWhenEmpty()
                }

            }, {
                it.printStackTrace()

                // A stream failure is shown the same way as an empty result, not as the offline
                // view.
                showErrorViewWhenEmpty()
            })
    }

    private fun queryReplaceOldGatewayList() {
        val did = this.did
        gatewayReplaceViewModel.queryReplaceOldGatewayList(did)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({

                if (it.isSuccess) {
                    // The null check guards data on a success before it is passed on as a non-null
                    // list.
                    if (it.data != null && it.data.isNotEmpty()) {
                        //请求成功
                        onHandleOldGatewayListResult(it.data)
                    } else {
                        //显示暂无可替换网关页面
                        showErrorViewWhenEmpty()
                    }
                } else if (it.isError) {
                    showErrorViewWhenEmpty()
                }


            }, {
                it.printStackTrace()

                showErrorViewWhenEmpty()
            })
    }

    /**
     * Missing names or models fall back to empty strings so the dialog builder always gets
     * non-null text.
     */
    private fun replaceOldGateway() {
        val builder = GatewayReplaceGuideDialog.Builder()
            .setNewGateway(getNowGateway()?.model ?: "", getNowGateway()?.deviceName ?: "")
            .setOldGateway(getSelectedOldGateway()?.deviceDetail?.model ?: "",
                getSelectedOldGateway()?.deviceDetail?.deviceName ?: "")
            .setOnCancelClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, position: Any?) {
                    // The dialog passes itself as the position argument, which is cast back so it
                    // can close itself.
                    val fragment = position as GatewayReplaceGuideDialog?
                    fragment?.dismiss()
                }
            })
            .setOnConfirmClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View, position: Any?) {
                    val fragment = position as GatewayReplaceGuideDialog?
                    fragment?.dismiss()

                    // The dialog is dismissed before the request is sent, so the result or error
                    // screen appears without it.
                    requestReplaceOldGateway()
                }
            })
            .build()
            .show(childFragmentManager, "Confirm-Replace-Dialog")
    }

    private fun requestReplaceOldGateway() {
        val did = this.did
        // Does nothing when no row is selected, so no request is sent.
        getSelectedOldGateway()?.also { replaceGateway ->
            gatewayReplaceViewModel.replaceOldGateway(did, replaceGateway.deviceDetail.did)
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({
                    //返回结果
                    val data = JSON.parseObject(it)
                    val code = data.get("code")
                    data.get("result")

                    // Code 666 opens the result screen with fresh arguments naming the old and new
                    // gateways.
                    if (code == 666) {
                        val fragment = GatewayReplaceResultFragment()

                        val bundle = Bundle()

                        bundle.putString("did", did)
                        bundle.putString("model", model)
                        bundle.putString("oldGatewayDid", replaceGateway.deviceDetail.did)
                        bundle.putString("oldGatewayName", replaceGateway.deviceDetail.deviceName)
                        bundle.putString("newGatewayName", getNowGateway()?.deviceName)

                        fragment.arguments = bundle

                        start(fragment)

                    } else if (code == 0) {
                        val fragment = GatewayReplaceResultFragment()
                        // Code 0 reuses this fragment's own arguments Bundle and adds state 3 to
                        // it before opening the result screen.
                        fragment.arguments = arguments
                        fragment.arguments?.putInt("state", 3)

                        start(fragment)

                    } else {
                        // Any other code, and any stream failure below, shows the same bottom
                        // error dialog.
                        showReplaceGatewayErrorDialog()
                    }

                }, {
                    it.printStackTrace()

                    showReplaceGatewayErrorDialog()
                })

        }
    }

    /**
     * Shares its layout with showErrorViewWhenOffline and differs only in the image and text it
     * sets.
     */
    private fun showErrorViewWhenEmpty() {
        requireView().findViewById<ImageView>(R.id.iv_error_hint).setImageResource(
            R.drawable.device_function_json_gateway_replace_empty
        )
        requireView().findViewById<TextView>(R.id.tv_error_hint).text =
            resources.getText(R.string.device_function_gateway_replace_mapping_empty)

        // The error view replaces the list, bottom bar and Next; onHandleOldGatewayListResult
        // reverses this through dismissErrorView.
        requireView().findViewById<LinearLayout>(R.id.error_view).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_next).visibility = View.GONE
    }

    /**
     * Shown only when the current gateway's state is not 1.
     */
    private fun showErrorViewWhenOffline() {
        requireView().findViewById<ImageView>(R.id.iv_error_hint).setImageResource(
            R.drawable.device_function_json_gateway_replace_offline
        )
        requireView().findViewById<TextView>(R.id.tv_error_hint).text =
            resources.getText(R.string.device_function_gateway_replace_mapping_offline)

        requireView().findViewById<LinearLayout>(R.id.error_view).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_next).visibility = View.GONE
    }

    private fun showExplainGatewayReplaceDialog() {
        // The confirm button dismisses the dialog, which is passed back as position, and does
        // nothing else.
        val dialog = CenterTextContentDialog.Builder(requireActivity())
            .setContent(getString(R.string.device_function_gateway_replace_explain))
            .setConfirmBtn(resources.getString(R.string.device_function_got_it), object : OnItemClickListener {
                override fun onItemClick(view: View, position: Any?) {
                    val dialog = position as CenterTextContentDialog?
                    dialog?.dismiss()
                }
            })
            .build()

        dialog.show()
    }

    private fun showReplaceGatewayErrorDialog() {
        val dialog = BottomTextContentDialog.Builder()
            .setTitle(getString(R.string.cloud_error_replace_title))
            .setContent(getString(R.string.cloud_error_replace_content))
            .setContentTextSize(resources.getDimension(R.dimen.x24))
            .setConfirmBtn(resources.getString(R.string.device_function_got_it), object : OnItemClickListener {
                override fun onItemClick(view: View, position: Any?) {
                    val dialog = position as BottomTextContentDialog?
                    dialog?.dismiss()
                }
            })
            .build()

        // Attached to childFragmentManager under a fixed tag, like the guide dialog.
        dialog.show(childFragmentManager, "Error-Replace-Dialog")
    }

    /**
     * Despite the title bar wording, this toggles the Next TextView: enabled at full opacity, or
     * disabled at 0.5 alpha.
     */
    private fun switchTitleBarRightTextEnable(enable: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_next).isEnabled = enable

        val alpha = if (enable) {
            1.0f
        } else {
            0.5f
        }

        requireView().findViewById<TextView>(R.id.tv_next).alpha = alpha
    }
}
