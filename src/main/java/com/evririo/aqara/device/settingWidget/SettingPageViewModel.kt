/*
 * Backs a device settings page. It fetches a device's view data together with two cloud-storage
 * subscription queries, merges them into one JSON string and posts that string to a LiveData. It
 * also writes settings and, depending on the "resourceCache" flag in the reply, either shows a
 * bottom dialog and re-queries or opens a guide page for each written key. mConfigUIEntity must be
 * set before queryDataList or writeResFormJs do any work. writeResFormJs also reads webView and
 * mBaseDeviceInfo, and configingDialog keeps the last shown dialog so that a later one or
 * dismissConfigDialog can close it.
 */
package com.evririo.aqara.device.settingWidget

import com.evririo.aqara.R
import android.app.Dialog
import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.log.Logs
import com.evririo.aqara.application.base.BaseDeviceEntity
import com.drabevan.module.camera.exception.ResponseError
import com.evririo.aqara.application.repository.CloudStorageServiceOpenStatus
import com.evririo.aqara.application.repository.CloudStorageServiceStatusV2
import com.evririo.aqara.application.repository.aiot.CommonDeviceAPI
import com.evririo.aqara.application.utils.TextParseUtils
import com.evririo.aqara.common.ui.dialog.BottomConfigingDialog
import com.evririo.aqara.device.BaseDevicesHelper
import com.evririo.aqara.device.settingWidget.bean.SettingConfigUIEntity
import com.evririo.aqara.device.settingWidget.bean.SettingUIElement
import com.evririo.aqara.device.utils.PictureUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import me.yokeyword.fragmentation.SupportHelper
import org.json.JSONObject

class SettingPageViewModel : BaseViewModel() {

    var mConfigUIEntity: SettingConfigUIEntity? = null
    var mBaseDeviceInfo: BaseDeviceEntity? = null
    var configingDialog: BottomConfigingDialog? = null

    /**
     * When true, adapteDialog hosts dialogs on the parent of the top fragment instead of on the
     * top fragment itself.
     */
    var parentShowTag = false

    /**
     * Receives the merged JSON string on success, or an API error carrying the ResponseError code;
     * any other error posts nothing.
     */
    val settingPageUpdateDeviceDidLiveData = MutableLiveData<ApiResponseWithJava<String>>()

    var webView: WebView? = null

    /**
     * Only a FragmentActivity context is handled, so any other context leaves the dialog without a
     * host fragment. If the top fragment, or its parent when parentShowTag is set, is null,
     * DialogUtils is not called.
     */
    fun adapteDialog(context: Context, dialog: Dialog) {
        when (context) {
            is FragmentActivity -> {
                var topFragment =
                    SupportHelper.getTopFragment(context.supportFragmentManager) as Fragment?
                if (parentShowTag) {
                    topFragment = topFragment?.parentFragment
                }
                topFragment?.let {
                    DialogUtils.INSTANCE.showDialog(
                        dialog,
                        it, true, 5
                    )
                }
            }
        }
    }

    fun dismissConfigDialog() {
        // Dismisses only a dialog that is currently showing.
        if (configingDialog != null && configingDialog!!.isShowing) {
            configingDialog?.dismiss()
        }
    }

    fun queryDataList(did: String) {

        // With no config entity the method returns early, so no request is made and the LiveData
        // keeps its old value.
        val mConfigEntity = mConfigUIEntity ?: return

        val requestViewDataSingle =
            BaseDevicesHelper.getInstance().requestViewData(
                did,
                "detail",
                mConfigEntity.options,
                mConfigEntity.version
            )


        // Both cloud-storage queries fall back to default objects on error. Only a failure of the
        // view-data request can therefore fail the zip below.
        val subscribeInfoV2Single = CommonDeviceAPI.getCloudStorageSubscribeInfoV2(did)
            .onErrorReturn {
                CloudStorageServiceStatusV2()
            }

        //获取服务是否开启
        val openStatusSingle = CommonDeviceAPI.getCloudStorageSubscribeOpenStatus(did)
            .onErrorReturn {
                CloudStorageServiceOpenStatus()
            }

        // Waits for all three results, then appends two extra entries to the view data's "data"
        // array. A reply that is not a JSON object with a "data" array makes the JSONObject calls
        // throw, and that error reaches the error consumer.
        Single.zip(
            subscribeInfoV2Single, openStatusSingle, requestViewDataSingle,
            Function3<CloudStorageServiceStatusV2, CloudStorageServiceOpenStatus, String, String> { subscribeInfoaa, service, t3 ->
                val dataItem = JSONObject(t3)
                val data = dataItem.getJSONArray("data")
                // A closed service becomes "0"; any other status, including the default object
                // used on error, becomes "1".
                val num =
                    if (service.isClosed) {
                        "0"
                    } else {
                        "1"
                    }

                data.put(JSONObject().apply {
                    put("dataKey", "pay_service_type_0")
                    put("time", System.currentTimeMillis())
                    put("value", num)
                })

                // The subscription's tipText is passed through unchanged as the value of the
                // second entry.
                val pay_service_type_str = subscribeInfoaa.tipText

                data.put(JSONObject().apply {
                    put("dataKey", "pay_service_type_str")
                    put("time", System.currentTimeMillis())
                    put("value", pay_service_type_str)
                })

                dataItem.toString()

            })
            .observeOn(AndroidSchedulers.mainThread())
            .map {

                Logs.d("更新数据。。。。。")
                // Clears the entity's previous data on the main thread just before the new payload
                // is posted.
                mConfigUIEntity?.cleraData()

                it
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(Consumer<String> {
                settingPageUpdateDeviceDidLiveData.value =
                    ApiResponseWithJava.success(
                        "",
                        "",
                        it
                    )
            }, Consumer {
                // Errors that are not ResponseError are dropped, so observers see no change in
                // that case.
                if (it is ResponseError) {
                    settingPageUpdateDeviceDidLiveData.value =
                        ApiResponseWithJava.apiError(
                            it.getErrorCode(),
                            it.message,
                            ""
                        )
                }

            })
    }

    /**
     * Currently just reruns the full three-request query.
     */
    fun refreshData(did: String) {

        queryDataList(did)
    }


    /**
     * Any previously tracked dialog is dismissed first, so only the newest dialog is kept in
     * configingDialog.
     */
    fun showConfigingDialog(context: Context, moduleInfo: SettingUIElement?) {
        configingDialog?.dismiss()
        val dialog = BottomConfigingDialog(context)

        dialog.tv_title.text =
            TextParseUtils.parseText(moduleInfo?.nextPage?.params?.title).let {
                // A null or blank parsed title falls back to a string resource; the description
                // below follows the same rule.
                if (it == null || it.isBlank()) {
                    context.getString(R.string.please_know_the_detailed_operation_steps_before_operation)
                } else {
                    it
                }
            }

        dialog.tv_sub_content.text =
            TextParseUtils.parseText(moduleInfo?.nextPage?.params?.desc).let {
                if (it == null || it.isBlank()) {
                    context.getString(R.string.is_this_device_able_to_be_controlled_by_double_tapping)
                } else {
                    it
                }

            }

        val deviceTipIconUrl = moduleInfo?.nextPage?.params?.icon

        dialog.iv_device_tip.apply {

            val layoutParams = dialog.iv_device_tip.layoutParams

            dialog.iv_device_tip.layoutParams =
                layoutParams.apply {
                    // The tip icon is forced to the x100 dimension for both width and height
                    // before the image is loaded.
                    width = context.resources.getDimension(R.dimen.x100).toInt()
                    height = context.resources.getDimension(R.dimen.x100).toInt()
                }

            PictureUtils.loadImage(
                dialog.iv_device_tip,
                deviceTipIconUrl,
                null
            )
        }

        // Confirming only closes the dialog; nothing is sent to the device.
        dialog.confirm {
            it.dismiss()
        }


        // The dialog is attached to a host fragment when possible, then stored and shown.
        adapteDialog(context, dialog)

        configingDialog = dialog
        dialog.show()
    }

    /**
     * 原js设置属性
     */
    fun writeResFormJs(
        context: Context,
        did: String,
        action: String,
        value: String,
        settingUIElement: SettingUIElement? = null,
        mConfigUIEntity: SettingConfigUIEntity? = this.mConfigUIEntity,
        isResourceId: Boolean = true
    ): Single<String> {

        // A null entity yields an error Single before webView or the device info are used.
        mConfigUIEntity ?: let {
            Logs.d()
            return Single.error(NullPointerException("mConfigUIEntity is null"))
        }

        // The converted result is used both as the write payload and, further down, as key/value
        // entries for the guide pages.
        return mConfigUIEntity.convertControlDataByJs(
            webView,
            mBaseDeviceInfo,
            action,
            value
        ).flatMap { json ->

            DeviceViewModelData.actionTimeMap.put(action, System.currentTimeMillis())

            // When isResourceId is true, the whole converted payload is written through
            // writeViewRes. Otherwise only the raw action and value are sent through
            // sendSingleParam.
            if (isResourceId) {
                BaseDevicesHelper.getInstance()
                    .writeViewRes(
                        did,
                        "detail",
                        mConfigUIEntity.options,
                        mConfigUIEntity.version,
                        json
                    )
            } else {
                BaseDevicesHelper.getInstance()
                    .sendSingleParam(did, action, value)
            }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // The reply is parsed with fastjson and its "resourceCache" field picks a
                    // branch. "1" shows the dialog and re-queries. "0", or a goLoadingPage()
                    // element, opens guide pages. Any other value returns the reply unchanged.
                    val jsonObject = JSON.parseObject(it)
                    if (jsonObject != null && jsonObject
                            .getString("resourceCache") == "1"
                    ) {

                        BaseDevicesHelper.decreaseQueryCount(
                            action,
                            mBaseDeviceInfo?.did
                        )

                        showConfigingDialog(context, settingUIElement)
                        // The re-query uses mBaseDeviceInfo's did, not the did parameter, and the
                        // !! throws inside the stream if the device info is null.
                        queryDataList(mBaseDeviceInfo?.did!!)
                        return@map it
                    } else if (jsonObject != null && jsonObject
                            .getString("resourceCache") == "0"
                        || settingUIElement?.goLoadingPage() == true
                    ) {
                        // For each converted key, the guide is opened with that key, its value and
                        // the device's current value for the key from deviceDatakeyDataMap. The
                        // query count for that key is then decreased.
                        json.forEach { entry ->


                            val customParam = mBaseDeviceInfo?.deviceDatakeyDataMap?.get(entry.key)?.value
                            ARouter.getInstance()
                                .navigation(IPageRedirection::class.java)
                                .startConfigureSensorGuideActivity(
                                    context,
                                    mBaseDeviceInfo?.did,
                                    mBaseDeviceInfo?.model,
                                    entry.key,
                                    entry.value.toString(),
                                    customParam,
                                    TextParseUtils.parseTextValue(settingUIElement?.titleValue),
                                    settingUIElement?.nextPage?.params?.icon,
                                    TextParseUtils.parseTextValue(settingUIElement?.nextPage?.params?.desc)
                                )
                            BaseDevicesHelper.decreaseQueryCount(
                                entry.key,
                                mBaseDeviceInfo?.did
                            )
                        }
                        // An empty string tells the subscriber that navigation to a guide page has
                        // taken over from the normal reply.
                        return@map ""
                    }
                    return@map it
                }
        }.onTerminateDetach()
    }
}
