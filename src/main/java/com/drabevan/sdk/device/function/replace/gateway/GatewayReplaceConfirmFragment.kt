/*
 * Shows a confirmation screen for moving data from an old gateway to a new one, using names,
 * models and dids passed in the fragment arguments. onViewCreated loads those strings into fields
 * first and then fills the text and icons from them. Confirming sends both dids through the view
 * model's replaceOldGateway request. The code in the JSON reply then either opens
 * GatewayReplaceResultFragment or shows a failure dialog. Cancel and the title bar's left button
 * both leave through popOrFinish.
 */
package com.drabevan.sdk.device.function.replace.gateway

import com.drabevan.sdk.device.function.R
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle

import com.alibaba.fastjson.JSON
import com.hjq.bar.TitleBar
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment
import com.drabevan.sdk.device.function.common.utils.DeviceFunctionImageUtils
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener
import com.drabevan.sdk.device.function.common.widgets.dialogs.BottomTextContentDialog
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class GatewayReplaceConfirmFragment : DeviceFunctionBaseFragment() {

    /**
     * Scoped to this fragment through viewModels().
     */
    private val gatewayReplaceViewModel: GatewayReplaceViewModel by viewModels()

    override fun getResLayoutId() = R.layout.fragment_gateway_replace_confirm

    override fun getTitleBar(): View? = view?.findViewById<TitleBar>(R.id.tb_gateway_replace_confirm)

    override fun isDarkMode() = true

    /**
     * Each field stays an empty string when its key is missing or when there are no arguments.
     */
    private var newGatewayModel = ""
    private var newGatewayName = ""
    private var newGatewayDid = ""
    private var oldGatewayModel = ""
    private var oldGatewayName = ""
    private var oldGatewayDid = ""

    private fun initData() {
        newGatewayModel = arguments?.getString("newGatewayModel") ?: ""
        newGatewayName = arguments?.getString("newGatewayName") ?: ""
        newGatewayDid = arguments?.getString("newGatewayDid") ?: ""
        oldGatewayModel = arguments?.getString("oldGatewayModel") ?: ""
        oldGatewayName = arguments?.getString("oldGatewayName") ?: ""
        oldGatewayDid = arguments?.getString("oldGatewayDid") ?: ""
    }

    private fun initView() {
        requireView().findViewById<TitleBar>(R.id.tb_gateway_replace_confirm).leftView.setOnClickListener {
            popOrFinish()
        }

        val tvReplaceTitle = requireView().findViewById<TextView>(R.id.tv_replace_title)
        val content: String = String.format(
            getString(R.string.replace_gateway_confirm_replace_title),
            newGatewayName, oldGatewayName
        )
        val spanString: SpannableString = SpannableString(content)
        // The new name is colored at its first occurrence and the old name at its last. If both
        // names are equal, the two spans therefore land on different places in the title.
        GatewayReplaceColorTextUtils.colorTextToBlue(spanString, content, newGatewayName, 0)
        GatewayReplaceColorTextUtils.colorTextToBlue(spanString, content, oldGatewayName, 1)
        tvReplaceTitle.text = spanString

        requireView().findViewById<TextView>(R.id.tv_replace_gateway_title_left).text =
            String.format(getString(R.string.replace_gateway_confirm_left_gateway_title), newGatewayName)

        var contentStr = getString(R.string.replace_gateway_confirm_left_gateway_content)
        // For English, the resource text is swapped for a fixed format that still takes the new
        // name first and the old name second.
        if (LumiConfigWrapper.getLanguage() == "en") {
            contentStr = "\"New hub%s\" receives data from \"old hub%s\""
        }
        requireView().findViewById<TextView>(R.id.tv_replace_gateway_content_left).text =
            String.format(contentStr, newGatewayName, oldGatewayName)

        requireView().findViewById<TextView>(R.id.tv_replace_gateway_title_right).text =
            String.format(getString(R.string.replace_gateway_confirm_right_gateway_title), oldGatewayName)

        //display icon by model
        DeviceFunctionImageUtils.loadDeviceIcon(
            newGatewayModel, null, requireView().findViewById(R.id.iv_gateway_new1)
        )
        // Each model's icon is loaded into two image views: the new model into new1 and new2, the
        // old model into old and old2.
        DeviceFunctionImageUtils.loadDeviceIcon(
            newGatewayModel, null, requireView().findViewById(R.id.iv_gateway_new2)
        )
        DeviceFunctionImageUtils.loadDeviceIcon(
            oldGatewayModel, null, requireView().findViewById(R.id.iv_gateway_old2)
        )
        DeviceFunctionImageUtils.loadDeviceIcon(
            oldGatewayModel, null, requireView().findViewById(R.id.iv_gateway_old)
        )

        requireView().findViewById<TextView>(R.id.tv_replace_confirm_cancel).setOnClickListener {
            popOrFinish()
        }
        requireView().findViewById<TextView>(R.id.tv_replace_confirm_sure).setOnClickListener {
            requestReplaceOldGateway()
        }
    }

    private fun requestReplaceOldGateway() {
        // The subscription is disposed on ON_DESTROY, so its callbacks don't run after the
        // fragment is destroyed.
        gatewayReplaceViewModel.replaceOldGateway(newGatewayDid, oldGatewayDid)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                val jsonObj = JSON.parseObject(it)
                val code = jsonObj["code"]
                val result = jsonObj["result"]
                // code is an untyped value compared with Int literals, so a branch matches only
                // when the parsed number is an Integer.
                when (code) {
                    // Code 666 opens the result screen with a fresh bundle. It holds the did and
                    // model properties inherited from DeviceFunctionBaseFragment, the old
                    // gateway's did and name, and the new name, but no state key.
                    666 -> {
                        val fragment = GatewayReplaceResultFragment()
                        fragment.arguments = Bundle().also { bundle ->
                            bundle.putString("did", did)
                            bundle.putString("model", model)
                            bundle.putString("oldGatewayDid", oldGatewayDid)
                            bundle.putString("oldGatewayName", oldGatewayName)
                            bundle.putString("newGatewayName", newGatewayName)
                        }
                        start(fragment)
                    }
                    0 -> {
                        val fragment = GatewayReplaceResultFragment()
                        // Code 0 hands the result screen this fragment's arguments with state 3
                        // added. If there are no arguments, the safe call skips putInt.
                        fragment.arguments = arguments
                        fragment.arguments?.putInt("state", 3)
                        start(fragment)
                    }
                    else -> {
                        // Any other code, including a missing one, shows the failure dialog.
                        showReplaceGatewayErrorDialog()
                    }
                }
            }, {
                // Errors from the request end here and show the same dialog as an unknown code.
                it.printStackTrace()
                showReplaceGatewayErrorDialog()
            })
    }

    private fun showReplaceGatewayErrorDialog() {
        val dialog = BottomTextContentDialog.Builder()
            .setTitle(getString(R.string.replace_gateway_reslt_fail_dialog_title))
            .setContent(getString(R.string.replace_gateway_reslt_fail_dialog_content))
            .setContentTextSize(resources.getDimension(R.dimen.sp_3))
            .setConfirmBtn(resources.getString(R.string.lumisdk_dialog_confirm), object : OnItemClickListener {
                // The clicked obj is cast to the dialog and dismissed; a null obj leaves the
                // dialog open.
                override fun onItemClick(view: View, obj: Any?) {
                    (obj as BottomTextContentDialog?)?.dismiss()
                }
            })
            .build()
        // Shown through childFragmentManager under a fixed tag, so the dialog is tied to this
        // fragment.
        dialog.show(childFragmentManager, "Error-Replace-Dialog")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData must run before initView, because initView reads the fields that initData
        // fills.
        initData()
        initView()
    }
}
