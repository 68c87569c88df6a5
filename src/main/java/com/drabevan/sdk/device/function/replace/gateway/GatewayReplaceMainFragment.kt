/*
 * Shows the gateway replacement screen for a device: once the view exists it asks the view model
 * for the replacement status, then loads one of two child fragments into containerFragment. The
 * child is chosen by the status code in the response. The request is tied to this fragment's
 * lifecycle through AutoDispose. A failed response or a stream error closes the screen with pop().
 */
package com.drabevan.sdk.device.function.replace.gateway

import com.drabevan.sdk.device.function.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment
import com.drabevan.sdk.device.function.replace.gateway.beans.GatewayReplaceResult
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

@Route(path = "/lm_device_function/replace_gateway/fragment")
class GatewayReplaceMainFragment : DeviceFunctionBaseFragment() {

    private val gatewayReplaceViewModel by viewModels<GatewayReplaceViewModel>()
    companion object {
        // Stores the device id under the key "did"; the child fragments later receive this same
        // arguments bundle.
        fun getInstance(did: String): GatewayReplaceMainFragment {
            val argument = Bundle()
            argument.putString("did", did)
            return GatewayReplaceMainFragment().apply {
                arguments = argument
            }
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_device_function_replace_gateway_main
    }

    override fun getTitleBar(): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model delivers the result on the main thread, and autoDisposable drops the
        // subscription when the lifecycle ends. A response that is neither success nor error does
        // nothing and leaves the container empty.
        gatewayReplaceViewModel.queryGatewayReplaceResult(did)
            .`as`(AutoDispose.autoDisposable<ApiResponseWithJava<GatewayReplaceResult>>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe( { t ->
                if (t.isSuccess) {
                    // Assumes a successful response always carries data; a null data here throws.
                    onHandleGatewayReplaceResult(t.data!!)
                } else if (t.isError) {
                    pop() // 网络错误的时候退出
                }

            } ,{ t ->
                    t.printStackTrace()
                    pop() // 网络错误的时候退出
                }
            )


    }


    private fun onHandleGatewayReplaceResult(data: GatewayReplaceResult) {

        // Codes are compared as strings, so only "1" counts as replacing; "0", any other code or a
        // null code loads the guide instead.
        if (GatewayReplaceViewModel.REPLACE_RESULT_CODE_REPLACING != data.code) {
            var targetFragment = GatewayReplaceGuideFragment().apply {
                arguments = this@GatewayReplaceMainFragment.arguments
            }

            this.loadRootFragment(R.id.containerFragment, targetFragment)
        } else {
            // The result screen gets this fragment's arguments plus the old gateway id and both
            // gateway names taken from the response; if arguments is null, these puts are skipped.
            val targetFragment = GatewayReplaceResultFragment().apply {
                arguments = this@GatewayReplaceMainFragment.arguments
                arguments?.putString("oldGatewayDid", data.oldDid)
                arguments?.putString("oldGatewayName", data.oldDevName)
                arguments?.putString("newGatewayName", data.newDevName)
            }
            this.loadRootFragment(R.id.containerFragment, targetFragment)
        }

    }

}
