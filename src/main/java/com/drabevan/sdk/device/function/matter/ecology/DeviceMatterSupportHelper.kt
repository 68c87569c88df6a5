/*
 * Decides whether a gateway supports Matter and shows a one-time Matter welcome prompt for it.
 * isSupportMatter returns a Single that either answers locally from a fixed model list, when the
 * firmware string begins with the lowest Matter version, or asks the gateway for its support
 * attribute over HTTP. showMatterWelcomeDialog keys a shared-preferences flag by device id, so the
 * bottom dialog appears at most once per gateway, and its connect button routes to the Matter
 * pairing screen with the device id and model.
 */
package com.drabevan.sdk.device.function.matter.ecology

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.DialogUtils
import com.drabevan.sdk.device.function.common.model.DeviceHttpModel
import com.drabevan.sdk.device.function.matter.utils.DeviceFuntionSPUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeviceMatterSupportHelper {

    companion object {

        /**
         * Prefix of the per-device preference key; the device id is appended after an underscore.
         */
        private const val SP_KEY_SHOW_MATTER_DIALOG = "sp_key_show_matter_dialog"
        /**
         * Gateway attribute whose value reports Matter support, compared against VALUE_SUPPORTED.
         */
        private const val DATA_KEY_SUPPORT_MATTER = "8.0.2302"
        const val VALUE_SUPPORTED = "1"
        const val VALUE_NOT_SUPPORTED = "0"
        private const val LOWEST_MATTER_VERSION = "4.0.0"

        // Gateway models known to support Matter
        private fun isSupportMatterGatewayByModel(model: String?): Boolean {
            // Null and empty both return false before the when is reached.
            if (TextUtils.isEmpty(model)) {
                return false
            }
            when(model){
                "lumi.gateway.agl001",
                "lumi.gateway.iragl7",
                "lumi.gateway.iragl8" -> {
                    return true
                }
                else -> {
                    return false
                }
            }

        }

        @SuppressLint("CheckResult")
        fun isSupportMatter(model: String, did: String, firmwareVersion: String = ""): Single<Boolean> {
            val attrs = mutableListOf(DATA_KEY_SUPPORT_MATTER)
            // The create block runs on the single shared scheduler and the result is delivered on
            // the main thread; onTerminateDetach drops downstream references once the Single ends
            // or is disposed.
            return Single.create<Boolean> { emitter ->
                when {
                    // Only a prefix match takes the local model check; any other firmware value,
                    // including the default, queries the gateway instead.
                    firmwareVersion.startsWith(LOWEST_MATTER_VERSION) -> emitter.onSuccess(isSupportMatterGatewayByModel(model))
                    else -> {
                        // A fresh DeviceHttpModel is made per check, and the Disposable returned
                        // by subscribe is not kept, which the CheckResult suppression covers.
                        DeviceHttpModel().apply {
                            queryResourceById(did, attrs).subscribe({
                                // A reply whose isSuccess is false skips the loop and falls
                                // through to the false result below.
                                if (it.isSuccess) {
                                    for (item in it.data) {
                                        if (item.resourceId == DATA_KEY_SUPPORT_MATTER) {
                                            // Compared to "1" as text; any other value, such as
                                            // "0", yields false.
                                            emitter.onSuccess(item.value == VALUE_SUPPORTED)
                                        }
                                    }
                                }
                                // A create emitter delivers only the first onSuccess and
                                // ignores later ones, so this false applies only when the reply
                                // failed or no matching item was found.
                                emitter.onSuccess(false)
                            }, {
                                // Transport errors reach subscribers as onError, so callers must
                                // handle an error as well as a false result.
                                emitter.onError(it)
                            })
                        }
                    }
                }
            }
                    .onTerminateDetach()
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
        }


        fun showMatterWelcomeDialog(fragment: Fragment, did :String, model : String) {
            // One flag per device: did "abc" gives "sp_key_show_matter_dialog_abc", so each
            // gateway gets its own prompt.
            val spKey = "${SP_KEY_SHOW_MATTER_DIALOG}_${did}"
            // A missing entry reads as the false default; the null check below also guards a null
            // return.
            val isShowed = DeviceFuntionSPUtils.getValue(LumiConfigWrapper.getApp(), spKey, false, "share_data")
            // A blank model returns before the flag is written, so the dialog can still appear
            // later once a model is known.
            if (model.isBlank()){
                return
            }
            if (isShowed == null || !(isShowed as Boolean)) {
            val welcomeDialog = BottomMatterInformationDialog()
            welcomeDialog.setOnDialogClickListener(object:OnDialogClickListener {
                override fun onCloseClick(di: DialogInterface?) {
                    di?.dismiss()
                }

                // Connect closes the dialog and opens the pairing route, passing did and model as
                // string extras.
                override fun onConnectClick(di: DialogInterface?) {
                    di?.dismiss()
                    ARouter.getInstance().build("/lm_device_function/matter/pair/main")
                            .withString("did",did)
                            .withString("model",model)
                            .navigation()
                }
            })
            DialogUtils.INSTANCE.compatPadDialog(welcomeDialog, fragment, DialogUtils.CompatDialogBuilder())
            // The flag is stored before show(), so the dialog counts as shown however it is later
            // closed.
            DeviceFuntionSPUtils.putValue(LumiConfigWrapper.getApp(), spKey, true, "share_data")
            welcomeDialog.show(fragment.childFragmentManager,"Matter-Welcome-Dialog")
            }
        }
    }


}
