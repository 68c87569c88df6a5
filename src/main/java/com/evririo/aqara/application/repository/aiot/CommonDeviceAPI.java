/*
 * Static helpers that turn device, position and account operations into cloud HTTP requests, with
 * no instance state; the only shared data are the path constants at the top. Each method builds
 * its parameters as a query string, a map or a fastjson JSONObject and hands them to the
 * HttpHelper singleton, choosing among sendGet, sendGetWithParams, sendPost, sendPostJson,
 * sendRequest, addRequest and sendGetRequest. Results reach the caller in one of three ways: the
 * caller's Callback unchanged, a wrapper Callback that reshapes the payload first, or an RxJava
 * Single that turns a failed callback into a ResponseError. Several methods build on others:
 * unbindDeviceAfterCheck runs checkServiceUsage before unbinding, and the energy, data-read,
 * data-write, custom-action and scene-panel helpers delegate to shared builders or fuller
 * overloads.
 */
package com.evririo.aqara.application.repository.aiot;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.ALog;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog;
import com.drabevan.module.smart_connect.model.wifi.FastLinkHelper;
import com.evririo.aqara.R;
import com.evririo.aqara.application.helper.HttpHelper;
import com.evririo.aqara.application.helper.UserInfoHelper;
import com.drabevan.module.camera.exception.ResponseError;
import com.drabevan.external.utils.RxUtils;
import com.evririo.aqara.application.repository.BaseAPIManager;
import com.evririo.aqara.application.repository.CloudStorageServiceOpenStatus;
import com.evririo.aqara.application.repository.CloudStorageServiceStatusV2;
import com.evririo.aqara.application.repository.DeviceSubscribeInfo;
import com.evririo.aqara.application.utils.Callback;
import com.evririo.aqara.application.utils.CallbackOnUiThread;
import com.evririo.aqara.device.adddevicepage.bean.BindUserWithHomeKit;
import com.evririo.aqara.device.adddevicepage.view.bean.AddDeviceListCategoryEntitiy;
import com.evririo.aqara.device.lock.bean.LogEntity;
import com.evririo.aqara.device.lock.bean.VerifyManageBean;
import com.evririo.aqara.ifttt.bean.DeviceDetailEntity;
import com.evririo.aqara.location.repository.LocationHelper;
import com.evririo.aqara.login.bean.UserInfo;
import com.evririo.aqara.nfc.lock.AqaraLockKeyBean;
import com.evririo.aqara.service.mainpage.bean.OfflineInferEntity;
import com.evririo.aqara.service.mainpage.bean.ProfilesEntity;
import com.evririo.aqara.user.minepage.bean.ConfigurationEntity;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云端操作一些简单 无需归类的接口在这里统一处理
 */
public class CommonDeviceAPI {

    /**
     * Paths are relative. In the shown calls, bare paths go to sendGet, sendPost, sendPostJson and
     * sendGetWithParams. Apart from the gateway Wi-Fi calls, addRequest, sendRequest and
     * sendGetRequest receive the path already prefixed with BaseAPIManager.getBaseUrl(), so a new
     * call should keep the same pairing.
     */
    public static final String lockQueryApi = "app/v1.0/lumi/dev/lock/query";
    public static final String lockUpdateNameApi = "app/v1.0/lumi/dev/lock/update/name";
    public static final String guideQueryApi = "app/v1.0/lumi/app/dev/guide/query";
    public static final String unbindGatewayApi = "app/v1.0/lumi/dev/bluetooth/unbind/gateway";
    public static final String customActionQueryApi = "app/v1.0/lumi/app/customaction/query";
    public static final String customActionSetApi = "app/v1.0/lumi/app/customaction/set";
    public static final String customActionDeleteApi = "app/v1.0/lumi/app/customaction/delete";
    /**
     * queryBindStatusByKey reads this path. bindQueryLegacyApi holds the identical string and is
     * used by queryBindStatus, so both methods reach the same endpoint.
     */
    public static final String bindQueryApi = "app/v1.0/lumi/dev/bind/query";
    public static final String customActionWriteApi = "app/v1.0/lumi/app/customaction/write";
    public static final String sequenceDetailApi = "app/v1.0/lumi/app/sequence/detail";
    public static final String sequenceStopApi = "app/v1.0/lumi/app/sequence/stop";
    /**
     * Shared by queryBindKey, which posts a JSONObject through sendPostJson, and by
     * queryBindKeyRaw and queryBindKeyWithCipher, which serialize their JSON themselves and post
     * the text through sendPost.
     */
    public static final String bindKeyApi = "app/v1.0/lumi/dev/bindkey";
    public static final String bindQueryLegacyApi = "app/v1.0/lumi/dev/bind/query";
    public static final String viewConfigQueryApi = "app/v1.0/lumi/app/view/config/query";
    public static final String countdownTaskApi = "app/v1.0/lumi/devex/countdown/task";
    public static final String countdownTaskQueryApi = "app/v1.0/lumi/devex/countdown/task/query";
    public static final String countdownTaskPauseApi = "app/v1.0/lumi/devex/countdown/task/pause";
    public static final String bluetoothQueryApi = "app/v1.0/lumi/dev/bluetooth/query";
    public static final String bluetoothReportApi = "app/v1.0/lumi/dev/bluetooth/report";
    public static final String scenePanelConfigApi = "app/v1.0/lumi/app/scene/panel/config";
    public static final String scenePanelTypeConfigApi = "app/v1.0/lumi/app/scene/panel/type/config";
    public static final String scenePanelInfoApi = "app/v1.0/lumi/app/scene/panel/info";
    public static final String scenePanelQuerySubscribeApi = "app/v1.0/lumi/app/scene/panel/query/subscribe";

    public static final String scenePanelAssociateInfoApi = "app/v1.0/lumi/app/scene/panel/associate/info";
    public static final String scenePanelAssociateConfigApi = "app/v1.0/lumi/app/scene/panel/associate/config";

    /**
     * unbindDevice, unbindDeviceByRule and unbindDeviceAfterCheck all post here.
     * unbindDeviceAltApi holds the same path string.
     */
    public static final String unbindApi = "app/v1.0/lumi/dev/unbind";

    /**
     * Unlike its neighbours this field is not final, so it can be reassigned at runtime.
     * queryThreeCode reads its value at the moment of each call.
     */
    public static String threeCodeQueryApi = "app/v1.0/lumi/app/dev/threecode/query";
    public static final String configQueryByAreaApi = "app/v1.0/lumi/app/config/queryByArea";
    public static final String positionDeviceQueryApi = "app/v1.0/lumi/app/position/device/query";

    public static final String deviceTemplateQueryApi = "app/v1.0/lumi/app/devicetemplate/query";
    public static final String positionGatewayQueryApi = "app/v1.0/lumi/position/gateway/query";
    public static final String installCodeApi = "app/v1.0/lumi/dev/installcode";
    public static final String replaceSelectApi = "app/v1.0/lumi/dev/replace/select";
    public static final String viewConfigSupportInfoQueryApi = "app/v1.0/lumi/app/view/config/support/info/query";
    public static final String deviceDetailQueryApi = "app/v1.0/lumi/app/dev/query/detail";
    public static final String viewPanelConfigRefreshApi = "app/v1.0/lumi/app/view/panel/config/refresh";

    public static final String infoUploadApi = "app/v1.0/lumi/dev/info/upload";
    public static final String groupConfigGetApi = "app/v1.0/lumi/app/group/config/get";
    public static final String unbindDeviceAltApi = "app/v1.0/lumi/dev/unbind";
    public static final String groupSetApi = "app/v1.0/lumi/app/group/set";

    public static final String payCheckUsingApi = "app/v1.0/lumi/app/pay/services/checkUsing";
    public static final String offlineInferApi = "app/v1.0/lumi/app/dev/query/offline/infer";
    public static final String replaceApi = "app/v1.0/lumi/dev/replace";
    public static final String supportQueryApi = "app/v1.0/lumi/app/dev/support/query";
    public static final String childrenQueryApi = "app/v1.0/lumi/dev/children/query";
    public static final String alertDeviceQueryApi = "app/v1.0/lumi/alert/device/query";
    public static final String subdeviceConnectInfoApi = "app/v1.0/lumi/dev/subdevice/connect/info";
    public static final String alertSilencerApi = "app/v1.0/lumi/alert/device/silencer";
    public static final String checkConfigApi = "app/v1.0/lumi/dev/check/config";
    public static final String alertSilencerBatchApi = "app/v1.0/lumi/alert/device/silencer/batch";

    public static final String onlineQueryApi = "app/v1.0/lumi/app/dev/query/online";

    public static final String payServiceStatusApi = "app/v1.0/lumi/app/pay/service/status";
    public static final String historyAggrQueryApi = "app/v1.0/lumi/res/history/aggr/query";
    public static final String cloudStorageServiceStatusApi = "app/v1.0/lumi/app/cloud-storage/service/status";
    public static final String historyAggrQueryNewApi = "app/v1.0/lumi/res/history/aggr/query/new";
    public static final String vasOpenStatusApi = "app/v1.0/lumi/vas/dev/open/status";

    public static final String firmwareQueryApi = "app/v1.0/lumi/ota/query/firmware";
    public static final String familyProtectPlanApi = "app/v1.0/lumi/vas/device/familyProtectPlan/isOpen";

    public static final String firmwareUpgradeApi = "app/v1.0/lumi/ota/upgrade/firmware";

    public static final String viewDataQueryNewApi = "app/v1.0/lumi/app/view/data/query/new";
    public static final String upgradeProgressApi = "app/v1.0/lumi/ota/query/upgrade/firmware/progress";
    public static final String viewWriteNewApi = "app/v1.0/lumi/app/view/write/new";
    public static final String upgradeCancelApi = "app/v1.0/lumi/ota/upgrade/cancel";
    public static final String upgradeProcessInfoApi = "app/v1.0/lumi/ota/upgrade/process/info";
    public static final String gatewaySupportApi = "app/v1.0/lumi/position/gateway/support";
    public static final String gatewaySupportNewApi = "app/v1.0/lumi/position/gateway/support/new";
    public static final String supportGatewayQueryApi = "app/v1.0/lumi/app/dev/query/support/gateway";
    /**
     * Used both by bindDeviceToPosition and by the bean-based binding method below, so two
     * different request bodies reach one path.
     */
    public static final String bindUserApi = "app/v1.0/lumi/dev/bind/user";

    public static final String joinGatewayApi = "app/v1.0/lumi/dev/join/gateway";

    /**
     * Evaluated once, during class initialization, from the FastLinkHelper singleton. The three
     * gateway Wi-Fi methods pass this value to addRequest exactly as it is, with no base URL
     * prefix and null headers.
     */
    public static final String sendWifiToGatewayApi = FastLinkHelper.INSTANCE.getSEND_WIFI_TO_GATEWAY_API();


    /**
     * 绑定设备到位置上
     * @param did
     * @param positionId
     * @param callback
     */
    public static void bindDeviceToPosition(String did , String positionId, Callback callback) {
        // The body is {"did":…, "positionId":…}, serialized to text and posted with sendPost. The
        // callback is a raw Callback, so the caller decides how to read the response.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("did", did);
        jsonObject.put("positionId", positionId);
        HttpHelper.getInstance().sendPost(bindUserApi,
                jsonObject.toJSONString(), callback);
    }

    /**
     * 查询门锁钥匙
     *
     * @param deviceId
     * @param type
     * @param callback
     */
    public static void queryLockKeys(String deviceId, int type, Callback<String> callback) {
        // deviceId and type go out as GET parameters. queryLockKeyList and queryLockKeyListV2 use
        // the same endpoint and parameters but parse the reply; this method hands the raw string
        // to the caller.
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceId", deviceId);
        map.put("type", type);
        HttpHelper.getInstance().sendGetWithParams(lockQueryApi, map, callback);
    }

    /**
     * 绑定设备到用户（homeKit 设备添加）
     *
     * @param bean
     * @param callback
     */
    public static void bindUserWithHomeKit(BindUserWithHomeKit bean, Callback<String> callback) {
        // Only the first entry of bean.getDids() is converted with JSONObject.toJSON and posted.
        // The list needs at least one element or get(0) throws, and that entry must serialize to a
        // JSON object for the cast to succeed; any further entries are not sent.
        HttpHelper.getInstance().sendPostJson(bindUserApi,
                (JSONObject) JSONObject.toJSON(bean.getDids().get(0)), callback);
    }

    /**
     * Returns a Single, so nothing is sent until subscription. Each new subscription runs the
     * create body again and issues a fresh GET with the query string "did=<did>".
     */
    public static Single<OfflineInferEntity> queryOfflineInfer(String did) {
        StringBuilder params = new StringBuilder().append("did=" + did);
        return Single.create((SingleOnSubscribe<OfflineInferEntity>) emitter -> HttpHelper.getInstance().sendGet(offlineInferApi,
                params.toString(), new Callback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The body is parsed straight into OfflineInferEntity with fastjson;
                        // whatever fields the reply lacks stay at their defaults.
                        emitter.onSuccess(JSON.parseObject(response, OfflineInferEntity.class));
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        emitter.onError(new ResponseError(code, message));
                    }
                })).onTerminateDetach().compose(RxUtils.io_main());
    }

    public static void cancelUpgradeBatch(List<String> dids, Callback<String> callback){
        // Body is {"dids":[…]}, sent through addRequest with the full URL and the default headers
        // rather than through sendPostJson.
        JSONObject param = new JSONObject();
        param.put("dids", dids);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + upgradeCancelApi, param.toString(), HttpHelper.getDefaultHeaders(),
                callback);
    }



    public static Single<List<AddDeviceListCategoryEntitiy>> queryOldAccessMode(String area ,
                                                                                String models, String pids) {
        // area is always the first parameter; models and pids are appended only when non-empty.
        // For example, area "X", models "" and pids "p1" give "area=X&pids=p1".
        StringBuilder params = new StringBuilder();
        params.append("area=" + area);
        if (!TextUtils.isEmpty(models)) {
            params.append("&models=" + models);
        }
        if (!TextUtils.isEmpty(pids)) {
            params.append("&pids=" + pids);
        }

        return Single.create((SingleOnSubscribe<List<AddDeviceListCategoryEntitiy>>) emitter ->
                HttpHelper.getInstance().sendGet(supportQueryApi,
                params.toString(), new Callback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply is a JSON array, parsed into one entry per element.
                        emitter.onSuccess(JSON.parseArray(response, AddDeviceListCategoryEntitiy.class));
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        emitter.onError(new ResponseError(code, message));
                    }
                })).onTerminateDetach().compose(RxUtils.io_main());
    }

    /**
     * Asks whether the device still has a paid service in use. If it does, the user must
     * acknowledge a dialog before the caller's callback gets the success; otherwise success is
     * passed through at once. Failures go straight to callback.onFailed.
     */
    public static void checkServiceUsage(String deviceId, Callback<String> callback){
        JSONObject params = new JSONObject();
        params.put("deviceId", deviceId);
        HttpHelper.getInstance().sendGetWithParams(payCheckUsingApi, params, new CallbackOnUiThread<String>() {
            @Override
            public void onFailedUi(int code, String msg) {
                callback.onFailed(code, msg);
            }

            @Override
            public void onSuccessUi(String res) {
                // The dialog needs a live FragmentActivity. When the top activity is null,
                // destroyed or has no fragment manager, this returns early, and the caller's
                // callback receives neither success nor failure for this request.
                FragmentActivity activity = (FragmentActivity) AppManager.getInstance().getTopActivity();
                if (activity == null || activity.isDestroyed() || activity.getSupportFragmentManager() == null)
                    return;
                // Expects {"usingServiceInfo":{"hasUsingService":…,"hasSubscribeService":…}} in
                // the response. Both flags are read before the branch below.
                JSONObject data = JSON.parseObject(res).getJSONObject("usingServiceInfo");
                boolean hasUsingService = data.getBoolean("hasUsingService");
                boolean hasSubscribeService = data.getBoolean("hasSubscribeService");
                // hasUsingService picks the path. true shows the confirmation dialog; false calls
                // onSuccess immediately with the unmodified response text.
                if (hasUsingService) {
                    SecondaryConfirmationDialog confirmationDialog = new SecondaryConfirmationDialog();
                    confirmationDialog.setTitle(activity.getString(R.string.tip_wait_service_due));
                    confirmationDialog.setGravity(Gravity.CENTER);
                    confirmationDialog.setContentGravity(Gravity.LEFT);
                    confirmationDialog.setUIType(1000);
                    // The subscription flag only changes the dialog text. true uses the
                    // tip_wait_service_due_content_without_subscribe string; false uses
                    // tip_wait_service_due_content.
                    if (hasSubscribeService) {
                        confirmationDialog.setContentInfo(activity.getString(R.string.tip_wait_service_due_content_without_subscribe));
                    } else {
                        confirmationDialog.setContentInfo(activity.getString(R.string.tip_wait_service_due_content));
                    }
                    // The only path to success while a service is in use: the confirm button
                    // dismisses the dialog and then forwards the original response, so the
                    // caller's next step starts only after the user acknowledges.
                    confirmationDialog.setConfirmClickListener(activity.getString(R.string.got_it),
                            (DialogFragment dialog, String text) -> {
                                dialog.dismiss();
                                callback.onSuccess(res);
                            });
                    confirmationDialog.show(activity.getSupportFragmentManager(), "checkDeviceService");
                } else {
                    callback.onSuccess(res);
                }
            }
        });
    }

    public static void selectReplaceDevice(String did, Callback<String> callback){
        // Sends "did=<did>" as a plain query string and passes the raw reply to the caller.
        HttpHelper.getInstance().sendGet(replaceSelectApi, "did=" + did, callback);
    }

    public static void queryCheckConfig(String did, Callback<String> callback){
        // Same shape as selectReplaceDevice, but against the check-config path.
        HttpHelper.getInstance().sendGet(checkConfigApi, "did=" + did, callback);
    }

    public static void querySequenceDetail(String deviceId, String actionId, Callback<String> callback) {
        // Both identifiers are concatenated into the query string, e.g. deviceId "d1" and actionId
        // "a1" give "deviceId=d1&actionId=a1".
        HttpHelper.getInstance().sendGet(sequenceDetailApi, "deviceId=" + deviceId+"&actionId="+actionId, callback);
    }

    public static void deleteCustomAction(String customId, Callback<String> callback) {
        // fastjson's JSONObject is also a Map, so it serves here as the GET parameter map; the
        // single key is customActionId.
        JSONObject param = new JSONObject();
        param.put("customActionId", customId);
        HttpHelper.getInstance().sendGetWithParams(customActionDeleteApi, param, callback);
    }

    public static void querySubdeviceConnectInfo(String did, Callback<String> callback) {
        // The query string starts with "&did=", unlike the other sendRequest calls, which begin
        // directly with a key.
        String parm = "&did=" + did;
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() + subdeviceConnectInfoApi, "GET", parm, HttpHelper.getDefaultHeaders(), callback);
    }

    /**
     * Builds the body used by both energy-history queries. The time window depends on
     * dimensionType and on the current time when this runs, not on when the request is sent.
     */
    public static JSONObject buildEnergyHistoryRequest(String did, String dimensionType, List<String> attrs) {
        Calendar calendar = Calendar.getInstance();
        long startTime;
        long endTime;
        // 查询区间从当天（或当月）零点到当前时间，其它维度为 0
        switch (dimensionType) {
            case "day":
                // endTime is captured before any calendar field is reset, so it holds the current
                // instant. Moving this line below the resets would make the window empty.
                endTime = calendar.getTimeInMillis();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // Example: called at 14:30:15 on the 20th. For "day", startTime is 00:00:00.000 on
                // the 20th and endTime is 14:30:15 on the 20th.
                startTime = calendar.getTimeInMillis();
                break;
            case "month":
                endTime = calendar.getTimeInMillis();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // For "month" the day is also set to 1. The same call on the 20th gives a window
                // from 00:00:00.000 on the 1st to 14:30:15 on the 20th.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                startTime = calendar.getTimeInMillis();
                break;
            default:
                // Any other dimensionType sends startTime and endTime of 0 and leaves the range to
                // the server.
                startTime = 0L;
                endTime = 0L;
                break;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("subjectId", did);
        jsonObject.put("attrs", attrs);
        jsonObject.put("dimensionType", dimensionType);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        // aggrType is always "difference". Callers choose only the subject, the attributes and the
        // dimension.
        jsonObject.put("aggrType", "difference");
        return jsonObject;
    }

    public static void queryChildDevices(String did, Callback<String> callback) {
        String parm = "did=" + did;
        // Wraps the caller's callback so the reply can be normalized before it is delivered.
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() + childrenQueryApi, "GET", parm, HttpHelper.getDefaultHeaders(), new Callback<String>() {
            @Override
            public void onSuccess(String res) {
                JSONArray data = JSON.parseArray(res);
                // fastjson returns null for an empty reply. That case is turned into "[]", so
                // callers always receive JSON array text; otherwise the parsed array is
                // reserialized.
                if (data == null) {
                    callback.onSuccess("[]");
                } else {
                    callback.onSuccess(data.toJSONString());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * Unlike most Singles here, no scheduler or onTerminateDetach is applied, so the caller
     * chooses the threads. The device id is sent under the key "deviceId".
     */
    public static Single<DeviceSubscribeInfo> getCloudStorageSubscribeInfo(String did) {
        return Single.create((SingleOnSubscribe<DeviceSubscribeInfo>) emitter -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("deviceId", did);
            HttpHelper.getInstance().sendGetWithParams(cloudStorageServiceStatusApi, map, new Callback<String>() {
                @Override
                public void onSuccess(String res) {
                    DeviceSubscribeInfo deviceSubscribeInfo = new DeviceSubscribeInfo();
                    // An empty reply yields a default-constructed DeviceSubscribeInfo instead of a
                    // parse. The did field is set on both paths, so every emitted object names the
                    // device it was requested for.
                    if (!TextUtils.isEmpty(res)) {
                        deviceSubscribeInfo = JSON.parseObject(res, DeviceSubscribeInfo.class);
                    }
                    deviceSubscribeInfo.did = did;
                    emitter.onSuccess(deviceSubscribeInfo);
                }

                @Override
                public void onFailed(int code, String msg) {
                    emitter.onError(new ResponseError(code, msg));
                }
            });
        });
    }

    public static void querySupportedGateways(String positionId, String model, int startIndex, int size, Callback<String> callback) {
        // Paged query: startIndex and size go straight into the query string, e.g.
        // "positionId=p&model=m&startIndex=0&size=20".
        HttpHelper.getInstance().sendGet(gatewaySupportApi,
                "positionId=" + positionId + "&model=" + model
                        + "&startIndex=" + startIndex+"&size="+size, callback);
    }

    /**
     * Sends the id under the key "did" to vasOpenStatusApi. An empty reply gives a default
     * CloudStorageServiceStatusV2. Unlike getCloudStorageSubscribeInfo, no field is set on the
     * result afterwards, and no scheduler is applied.
     */
    public static Single<CloudStorageServiceStatusV2> getCloudStorageSubscribeInfoV2(String did) {
        return Single.create((SingleOnSubscribe<CloudStorageServiceStatusV2>) emitter -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("did", did);
            HttpHelper.getInstance().sendGetWithParams(vasOpenStatusApi, map, new Callback<String>() {
                @Override
                public void onSuccess(String res) {
                    CloudStorageServiceStatusV2 cloudStorageServiceStatus = new CloudStorageServiceStatusV2();
                    if (!TextUtils.isEmpty(res)) {
                        cloudStorageServiceStatus = JSON.parseObject(res, CloudStorageServiceStatusV2.class);
                    }
                    emitter.onSuccess(cloudStorageServiceStatus);
                }

                @Override
                public void onFailed(int code, String msg) {
                    emitter.onError(new ResponseError(code, msg));
                }
            });
        });
    }

    public static void querySupportedGatewaysV2(String positionId, String model, int startIndex,
                                                int size, Callback<String> callback) {
        // Same parameters and query format as querySupportedGateways, sent to
        // gatewaySupportNewApi.
        HttpHelper.getInstance().sendGet(gatewaySupportNewApi,
                "positionId=" + positionId + "&model=" + model
                        + "&startIndex=" + startIndex+"&size="+size, callback);
    }

    /**
     * Same empty-reply fallback as getCloudStorageSubscribeInfoV2, but against
     * familyProtectPlanApi and returning CloudStorageServiceOpenStatus. The caller picks the
     * threads.
     */
    public static Single<CloudStorageServiceOpenStatus> getCloudStorageSubscribeOpenStatus(String did) {
        return Single.create((SingleOnSubscribe<CloudStorageServiceOpenStatus>) emitter -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("did", did);
            HttpHelper.getInstance().sendGetWithParams(familyProtectPlanApi, map, new Callback<String>() {
                @Override
                public void onSuccess(String res) {
                    CloudStorageServiceOpenStatus cloudStorageServiceStatus = new CloudStorageServiceOpenStatus();
                    if (!TextUtils.isEmpty(res)) {
                        cloudStorageServiceStatus = JSON.parseObject(res, CloudStorageServiceOpenStatus.class);
                    }
                    emitter.onSuccess(cloudStorageServiceStatus);
                }

                @Override
                public void onFailed(int code, String msg) {
                    emitter.onError(new ResponseError(code, msg));
                }
            });
        });
    }

    public static void querySupportGatewayByModel(String subjectModel, String area, Callback<String> callback) {
        // Sends a GET with subjectModel and area. querySupportGateway further down posts to the
        // same path with only subjectModel, as a text body.
        HttpHelper.getInstance().sendGet(supportGatewayQueryApi,
                "subjectModel=" + subjectModel + "&area=" + area, callback);
    }

    /**
     * 获取有电量设备每天/每月的耗电量
     *
     * @param did
     * @return map
     */
    public static Single<Map<String, String>> getDeviceCostEnergyHistory(String did, String dimensionType, List<String> attrs) {
        // The body, including its time window, is built once here, outside Single.create.
        // Resubscribing therefore resends the same window instead of recomputing it.
        JSONObject param = buildEnergyHistoryRequest(did, dimensionType, attrs);
        return Single.create((SingleOnSubscribe<String>) emitter -> {
            HttpHelper.getInstance().sendPostJson(historyAggrQueryNewApi, param,
                    new Callback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            emitter.onSuccess(response);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            // Errors are skipped once the subscriber has disposed, so a late
                            // failure is not routed to RxJava's global error handler.
                            if (!emitter.isDisposed()) {
                                emitter.onError(new ResponseError(code, message));
                            }
                        }
                    });
        }).map(response -> {
            Map<String, String> map = new HashMap<>();
            // A null or empty reply gives an empty map instead of a parse.
            if (response != null && !"".equals(response)) {
                JSONObject o = JSON.parseObject(response);
                List<LogEntity> logEntities = JSON.parseArray(o.getString("resultList"), LogEntity.class);
                // Each resultList entry adds attr mapped to value. If the same attr appears twice,
                // the later value wins: [{attr:a,value:1},{attr:a,value:2}] gives a→2.
                for (LogEntity item : logEntities) {
                    map.put(item.getAttr(), item.getValue());
                }
            }
            return map;
        }).compose(RxUtils.io_main());
    }

    public static void queryGuideByModel(String model, Callback<String> callback) {
        // Sends the model plus an area code chosen from the stored user info, falling back to the
        // device location.
        Map<String, Object> params = new HashMap<>();
        params.put("model", model);
        UserInfo userinfo2 = UserInfoHelper.getInstance().getUserInfo2();
        // The user's stored area wins when it is non-empty. Otherwise a country code of "USA"
        // gives "USA" and any other code gives "CHN", e.g. "DEU" gives "CHN".
        String area = userinfo2 != null && !TextUtils.isEmpty(userinfo2.getArea())
                ? UserInfoHelper.getInstance().getUserInfo2().getArea()
                : (!LocationHelper.getCountryCode2().equals("USA") ? "CHN" : "USA");
        params.put("area", area);
        HttpHelper.getInstance().sendGetWithParams(guideQueryApi, params, callback);
    }

    /**
     * Sends both deviceId and type to payServiceStatusApi. No scheduler is applied here.
     */
    public static Single<DeviceSubscribeInfo> getDeviceSubscribeInfo(String did, String type) {
        return Single.create((SingleOnSubscribe<DeviceSubscribeInfo>) emitter -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("deviceId", did);
            map.put("type", type);
            HttpHelper.getInstance().sendGetWithParams(payServiceStatusApi, map, new Callback<String>() {
                @Override
                public void onSuccess(String res) {
                    DeviceSubscribeInfo deviceSubscribeInfo = new DeviceSubscribeInfo();
                    if (!TextUtils.isEmpty(res)) {
                        deviceSubscribeInfo = JSON.parseObject(res, DeviceSubscribeInfo.class);
                    }
                    // did and type are written after parsing, so they override any values of the
                    // same name in the reply, and they are present even when the reply was empty.
                    deviceSubscribeInfo.did = did;
                    deviceSubscribeInfo.type = type;
                    emitter.onSuccess(deviceSubscribeInfo);
                }

                @Override
                public void onFailed(int code, String msg) {
                    emitter.onError(new ResponseError(code, msg));
                }
            });
        });
    }

    /**
     * Fire-and-forget: the method returns nothing, and the caller cannot observe or cancel the
     * refresh.
     */
    public static void refreshConfig(String subjectId, String viewId) {
        JSONObject param = new JSONObject();
        param.put("subjectId", subjectId);
        param.put("viewId", viewId);
        Single.create((SingleOnSubscribe<String>) emitter -> {
            HttpHelper.getInstance().sendPostJson(viewPanelConfigRefreshApi, param, new Callback<String>() {
                @Override
                public void onSuccess(String res) {
                    emitter.onSuccess(res);
                }

                @Override
                public void onFailed(int code, String msg) {
                    emitter.onError(new ResponseError(code, msg));
                }
            });
        })
        .retry(2)
        .onTerminateDetach()
        .compose(RxUtils.io_main()).subscribe(res -> { }, Throwable::printStackTrace);
    }

    /**
     * 获取有power属性设备每天/每月的耗电量
     *
     * @param did
     * @return
     */
    public static Single<Double> getDeviceCostEnergy(String did, int deviceType) {
        // deviceType 1 selects "day"; any other value, e.g. 0 or 2, selects "month". The sum comes
        // from getDeviceSumCostEnergyHistory.
        return getDeviceSumCostEnergyHistory(did, deviceType == 1 ? "day" : "month");
    }

    public static void replaceDevice(String oldDid, String newDid, Callback<String> callback) {
        JSONObject param = new JSONObject();
        param.put("oldDeviceId", oldDid);
        param.put("newDeviceId", newDid);
        // rename and remove are sent as the string "1", not as booleans or numbers.
        param.put("rename", "1");
        param.put("remove", "1");
        // Sent through addRequest with the full URL and the default headers.
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + replaceApi, param.toString(), HttpHelper.getDefaultHeaders(), callback);
    }

    /**
     * Sums every value in resultList for a single fixed attribute and emits the total as a Double.
     */
    public static Single<Double> getDeviceSumCostEnergyHistory(String did, String dimensionType) {
        List<String> attrs = new ArrayList<>();
        attrs.add("cost_energy");
        // The attribute list is always ["cost_energy"], and the time window is computed here, once
        // per call, by buildEnergyHistoryRequest.
        JSONObject param = buildEnergyHistoryRequest(did, dimensionType, attrs);
        return Single.create((SingleOnSubscribe<Double>) emitter -> HttpHelper.getInstance().sendPostJson(historyAggrQueryNewApi, param,
                new Callback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Values are read as strings and summed, e.g. "1.5" and "2.25" give 3.75.
                        // An empty list gives 0.0, and a value that is not numeric makes
                        // Double.parseDouble throw NumberFormatException.
                        double sum = 0;
                        JSONArray jsonArray = JSON.parseObject(response).getJSONArray("resultList");
                        for (int index = 0; index < jsonArray.size(); index++) {
                            String value = jsonArray.getJSONObject(index).getString("value");
                            sum += Double.parseDouble(value);
                        }
                        // Emission is skipped once the subscriber has disposed. Failures are
                        // handled the same way below.
                        if (!emitter.isDisposed()) {
                            emitter.onSuccess(sum);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(new ResponseError(code, message));
                        }
                    }
                })).compose(RxUtils.io_main());
    }

    /**
     * 解绑设备
     *
     * @param did     设备id
     * @param method  解绑规则 unbindRule
     * @param callback
     */
    public static void unbindDevice(String did, String method, Callback<String> callback) {
        // method is sent unchanged as unbindRule. unbindDeviceByRule is this same request with a
        // fixed rule.
        JSONObject param = new JSONObject();
        param.put("did", did);
        param.put("unbindRule", method);
        HttpHelper.getInstance().sendPostJson(unbindApi, param, callback);
    }

    /**
     * 解绑设备
     *
     * @param did
     */
    public static void unbindDeviceByRule(String did, Callback<String> callback) {
        JSONObject param = new JSONObject();
        param.put("did", did);
        // Equivalent to unbindDevice(did, "00001", callback).
        param.put("unbindRule", "00001");
        HttpHelper.getInstance().sendPostJson(unbindApi, param, callback);
    }

    /**
     * 解绑设备前先检测服务
     * @param did
     * @param callback
     */
    public static void unbindDeviceAfterCheck(String did, Callback<String> callback) {
        // The order matters: the unbind is posted only after checkServiceUsage reports success,
        // which, when a service is still in use, happens only after the user confirms the dialog.
        // A failed check never unbinds.
        checkServiceUsage(did, new CallbackOnUiThread<String>() {
            @Override
            public void onFailedUi(int code, String msg) {
                callback.onFailed(code, msg);
            }

            @Override
            public void onSuccessUi(String res) {
                // The same body and endpoint as unbindDeviceByRule, built inline.
                JSONObject param = new JSONObject();
                param.put("did", did);
                param.put("unbindRule", "00001");
                HttpHelper.getInstance().sendPostJson(unbindApi, param, callback);
            }
        });
    }

    /**
     * 查询自定义动作
     *
     * @param deviceId       响应设备ID
     * @param model          设备model
     * @param customActionId 设备动作 ID
     * @param channel        响应设备端口，为空时取 "0"
     * @param callback
     */
    public static void queryCustomActions(String deviceId, String model, String customActionId, String channel, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userDeviceId", deviceId);
        jsonObject.put("deviceModel", model);
        jsonObject.put("actionId", customActionId);
        // A blank channel becomes "0": null and "" are caught by the first test, and whitespace
        // such as "  " by the trimmed test. Any other value is sent unchanged.
        jsonObject.put("channel", TextUtils.isEmpty(channel) || TextUtils.isEmpty(channel.trim()) ? "0" : channel);
        HttpHelper.getInstance().sendPostJson(customActionQueryApi, jsonObject, callback);
    }

    /**
     * configValues is always [1, 2]. The JSONObject serves as the GET parameter map, and the reply
     * text is emitted unchanged. Nothing is sent until subscription, and no scheduler is applied.
     */
    public static Single<String> sceneRelatedInfo(String did, int subjectType, List<String> configIds) {
        JSONObject param = new JSONObject();
        param.put("did", did);
        param.put("subjectType", subjectType);
        param.put("configValues", Arrays.asList(1, 2));
        param.put("configIds", configIds);
        return Single.create(emitter -> {
            HttpHelper.getInstance().sendGetWithParams(scenePanelInfoApi, param, new Callback<String>() {
                @Override
                public void onSuccess(String response) {
                    emitter.onSuccess(response);
                }

                @Override
                public void onFailed(int code, String message) {
                    emitter.onError(new ResponseError(code, message));
                }
            });
        });
    }

    public static void queryCustomActionsWithMode(String deviceId, String model, String customActionId, String channel, String mode, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userDeviceId", deviceId);
        jsonObject.put("deviceModel", model);
        jsonObject.put("actionId", customActionId);
        // Same channel fallback as queryCustomActions.
        jsonObject.put("channel", TextUtils.isEmpty(channel) || TextUtils.isEmpty(channel.trim()) ? "0" : channel);
        // modes is added only for a non-null, non-blank mode, as a one-element list: "m1" gives
        // "modes":["m1"]. Otherwise the body matches queryCustomActions.
        if (mode != null) {
            if (!mode.isBlank()) {
                List<String> modes=new ArrayList<>();
                modes.add(mode);
                jsonObject.put("modes", modes);
            }
        }
        HttpHelper.getInstance().sendPostJson(customActionQueryApi, jsonObject, callback);
    }

    /**
     * Same endpoint as sceneRelatedInfo, but sends a type list in place of configIds and does not
     * send configValues.
     */
    public static Single<String> sceneRelatedInfoPro(String did, int subjectType,List<String> type){
        JSONObject param = new JSONObject();
        param.put("did", did);
        param.put("subjectType",subjectType);
        param.put("type",type);
        return Single.create(emitter -> {
            HttpHelper.getInstance().sendGetWithParams(scenePanelInfoApi, param, new Callback<String>() {
                @Override
                public void onSuccess(String response) {
                    emitter.onSuccess(response);
                }

                @Override
                public void onFailed(int code, String message) {
                    emitter.onError(new ResponseError(code, message));
                }
            });
        });
    }

    public static void setSilencer(String positionId, String model, String deviceId, boolean byPosition, Callback<String> callback) {
        JSONObject param = new JSONObject();
        // byPosition picks the target. true sends positionId and deviceModel and ignores deviceId;
        // false sends only deviceId.
        if (byPosition) {
            param.put("positionId", positionId);
            param.put("deviceModel", model);
        } else {
            param.put("deviceId", deviceId);
        }

        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + alertSilencerApi, param.toString(), HttpHelper.getDefaultHeaders(),
                callback);
    }

    /**
     * configIds is a single string here, not a list as in sceneRelatedInfo. Each subscription
     * sends a new GET.
     */
    public static Single<String> sceneSupportSubDevice(String did, String configIds){
        JSONObject param = new JSONObject();
        param.put("did", did);
        param.put("configIds", configIds);
        return Single.create(emitter -> {
            HttpHelper.getInstance().sendGetWithParams(scenePanelQuerySubscribeApi, param, new Callback<String>() {
                @Override
                public void onSuccess(String response) {
                    emitter.onSuccess(response);
                }

                @Override
                public void onFailed(int code, String message) {
                    emitter.onError(new ResponseError(code, message));
                }
            });
        });
    }

    public static void setSilencerBatch(List<String> deviceIds, Callback<String> callback) {
        // Body is {"deviceIds":[…]}, sent through addRequest with the full URL and the default
        // headers.
        JSONObject param = new JSONObject();
        param.put("deviceIds", deviceIds);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + alertSilencerBatchApi, param.toString(), HttpHelper.getDefaultHeaders(),
                callback);
    }

    public static Single<String> sceneSupportSubDeviceDefault(String did, String type){
        // The default variant always sends sameGateway as false.
        return sceneSupportSubDeviceWithGateway(did,type,false);
    }


    public static void pauseCountdownTask(int method, String subjectId, String extraKey, Callback<String> callback) {
        // The body carries method, subjectId and extraKey, matching the keys used by
        // createCountdownTask and queryCountdownTask.
        JSONObject param = new JSONObject();
        param.put("method", method);
        param.put("subjectId", subjectId);
        param.put("extraKey", extraKey);
        HttpHelper.getInstance().sendPostJson(countdownTaskPauseApi, param, callback);
    }

    public static Single<String> sceneSupportSubDeviceWithGateway(String did, String type,boolean sameGateway){
        JSONObject param = new JSONObject();
        param.put("did", did);
        param.put("type", type);
        // sameGateway is sent as a boolean together with did and type. The reply is emitted
        // unchanged.
        param.put("sameGateway", sameGateway);
        return Single.create(emitter -> {
            HttpHelper.getInstance().sendGetWithParams(scenePanelQuerySubscribeApi, param, new Callback<String>() {
                @Override
                public void onSuccess(String response) {
                    emitter.onSuccess(response);
                }

                @Override
                public void onFailed(int code, String message) {
                    emitter.onError(new ResponseError(code, message));
                }
            });
        });
    }

    public static Single<String> postAssociateConfig(String did, int subjectType, String mType, List<String> subjectIds,boolean isFull){
        JSONObject param = new JSONObject();
        param.put("did", did);
        param.put("subjectType",subjectType);
        param.put("type",mType);
        param.put("subjectIds",subjectIds);
        // isFull is sent as a boolean beside the list of subject ids. This is the only scene-panel
        // helper here that uses POST.
        param.put("isFull",isFull);
        return Single.create(emitter -> {
            HttpHelper.getInstance().sendPostJson(scenePanelAssociateConfigApi, param, new Callback<String>() {
                @Override
                public void onSuccess(String response) {
                    emitter.onSuccess(response);
                }

                @Override
                public void onFailed(int code, String message) {
                    emitter.onError(new ResponseError(code, message));
                }
            });
        });
    }

    public static void sendWifiAck(Callback<String> callback) {
        JSONObject param = new JSONObject();
        // Posts {"ack":1} to the gateway Wi-Fi URL with null headers.
        param.put("ack", 1);
        HttpHelper.getInstance().addRequest(sendWifiToGatewayApi,
                param.toString(), null, callback);
    }

    /**
     * 获取网关支持设备
     */
    public static void querySupportGateway(String didModel, Callback<String> callback) {
        // Posts "subjectModel=<model>" as a text body rather than as a query string.
        HttpHelper.getInstance().sendPost(supportGatewayQueryApi,
                "subjectModel=" + didModel, callback);
    }

    /**
     * 给网关下发配网参数
     *
     * @param map
     * @param callback
     */
    public static void sendWifiConfig(Map<String, String> map, Callback<String> callback) {
        JSONObject param = new JSONObject();
        // Copies every map entry into a flat JSON object with string values. An empty map sends
        // "{}".
        for (String str : map.keySet()) {
            param.put(str, map.get(str));
        }
        HttpHelper.getInstance().addRequest(sendWifiToGatewayApi,
                param.toString(), null, callback);
    }

    /**
     * 查询告警设备
     *
     * @param positionId 位置ID
     * @param deviceId   设备ID
     * @param byPosition 是否通过positionId
     * @param callback
     */
    public static void queryAlertDevice(String positionId, String deviceId, boolean byPosition, Callback<String> callback) {
        // byPosition picks exactly one parameter: "positionId=p" or "deviceId=d".
        String param = byPosition ? "positionId=" + positionId
                : "deviceId=" + deviceId;
        HttpHelper.getInstance().sendGetRequest(BaseAPIManager.getBaseUrl() + alertDeviceQueryApi, param, HttpHelper.getDefaultHeaders(), callback);
    }

    /**
     * 给网关下发wifi信息
     *
     * @param wifi
     * @param pwd
     * @param bindKey
     * @param callback
     */
    public static void sendWifiCredentials(String wifi, String pwd,
                                           String bindKey, Callback<String> callback) {
        JSONObject param = new JSONObject();
        param.put("wifi", wifi);
        param.put("pwd", pwd);
        param.put("bindKey", bindKey);
        // The body also carries country_domain from LocationHelper, read at call time, alongside
        // the network name, password and bind key.
        param.put("country_domain", LocationHelper.getCountryDomain());
        HttpHelper.getInstance().addRequest(sendWifiToGatewayApi,
                param.toString(), null, callback);
    }

    /**
     * 查询告警设备
     *
     * @param positionId 位置ID
     * @param deviceId   设备ID
     * @param callback
     */
    public static void queryAlertDeviceByPosition(String positionId, String deviceId, Callback<String> callback) {
        // Unlike queryAlertDevice, both positionId and deviceId are always sent.
        String param = "positionId=" + positionId + "&deviceId=" + deviceId;
        HttpHelper.getInstance().sendGetRequest(BaseAPIManager.getBaseUrl() + alertDeviceQueryApi, param, HttpHelper.getDefaultHeaders(), callback);
    }

    /**
     * 创建倒计时任务，到时执行 actions
     *
     * @param method
     * @param countdown 倒计时时间
     * @param subjectId 动作执行对象
     * @param subjectModel 设备类型
     * @param extraKey 额外参数
     * @param actions 到时间后需要执行的动作
     */
    public static void createCountdownTask(int method, int countdown, String subjectId, String subjectModel, String extraKey, Object actions,Callback<String> callback){
        JSONObject param = new JSONObject();
        param.put("method", method);
        param.put("countdown", countdown);
        param.put("subjectId", subjectId);
        param.put("subjectModel", subjectModel);
        param.put("extraKey", extraKey);
        // actions is placed as given and serialized by fastjson with the rest of the body.
        param.put("actions", actions);
        HttpHelper.getInstance().sendPostJson(countdownTaskApi, param, callback);
    }

    public static void queryFirmware(String positionId, Callback<String> callback) {
        // An empty or null positionId gives a null parameter string instead of "positionId=".
        String param = !TextUtils.isEmpty(positionId) ? "positionId=" + positionId : null;
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() + firmwareQueryApi, "GET", param, HttpHelper.getDefaultHeaders(), callback);
    }

    public static void setCustomAction(ProfilesEntity.DefaultCustomActionsBean entity, Callback<String> callback) {
        JSONObject param = new JSONObject();
        // Copies seven fields from the profile bean. Unlike saveCustomActionFull, it sends no
        // icon, channel, subType or preview.
        param.put("actionType", entity.getActionType());
        param.put("customName", entity.getCustomName());
        param.put("deviceModel", entity.getDeviceModel());
        param.put("userDeviceId", entity.getUserDeviceId());
        param.put("customActionId", entity.getCustomActionId());
        param.put("value", entity.getValue());
        param.put("actionId", entity.getActionId());
        // The debug log prints the full URL, built separately from the bare path that is actually
        // passed to sendPostJson.
        ALog.d("url = " + BaseAPIManager.getBaseUrl() + customActionSetApi);
        HttpHelper.getInstance().sendPostJson(customActionSetApi, param, callback);
    }

    /**
     * subjectType is a String here but an int in sceneRelatedInfo and postAssociateConfig.
     * configValues is always [1, 2].
     */
    public static Single<String> queryAssociateInfo(String did, String subjectType, String mType){
        JSONObject param = new JSONObject();
        param.put("did", did);
        param.put("type",mType);
        param.put("subjectType",subjectType);
        param.put("configValues",Arrays.asList(1, 2));
        return Single.create(emitter -> {
            HttpHelper.getInstance().sendGetWithParams(scenePanelAssociateInfoApi, param, new Callback<String>() {
                @Override
                public void onSuccess(String response) {
                    emitter.onSuccess(response);
                }

                @Override
                public void onFailed(int code, String message) {
                    emitter.onError(new ResponseError(code, message));
                }
            });
        });
    }

    public static void saveCustomAction(String actionType, String customName, String deviceModel,
                                        String deviceId, String customActionId, String value, String actionId, Callback<String> callback){
        // Delegates with icon, subType and channel null and preview 0. Because subType is null,
        // the full method omits the subType key.
        saveCustomActionFull(actionType,customName,null,deviceModel,deviceId,customActionId,value,actionId,null,0,null,callback);
    }

    public static Single<String> queryAssociateInfoByTypes(String did,String subjectType,List<String> types){
        JSONObject param = new JSONObject();
        param.put("did", did);
        // The types list is converted with JSON.toJSON before it is put into the parameter map.
        param.put("types", JSON.toJSON(types));
        param.put("subjectType",subjectType);
        param.put("configValues",Arrays.asList(1,2));
        return Single.create(emitter -> {
            HttpHelper.getInstance().sendGetWithParams(scenePanelAssociateInfoApi, param, new Callback<String>() {
                @Override
                public void onSuccess(String response) {
                    emitter.onSuccess(response);
                }

                @Override
                public void onFailed(int code, String message) {
                    emitter.onError(new ResponseError(code, message));
                }
            });
        });
    }

    public static void saveCustomActionFull(String actionType, String customName, String icon,
                                            String deviceModel, String deviceId, String customActionId,
                                            String value, String actionId,String subType,
                                            int preview, String channal, Callback<String> callback) {
        // Every key is put even when its value is null, except subType.
        JSONObject param = new JSONObject();
        param.put("actionType", actionType);
        param.put("customName", customName);
        param.put("icon", icon);
        param.put("deviceModel", deviceModel);
        param.put("userDeviceId", deviceId);
        param.put("customActionId", customActionId);
        param.put("value", value);
        param.put("actionId", actionId);
        param.put("channel", channal);
        // subType is added only when non-empty.
        if(!TextUtils.isEmpty(subType)) {
            param.put("subType", subType);
        }
        param.put("preview", preview);
        HttpHelper.getInstance().sendPostJson(customActionSetApi, param, callback);
    }

    public static void queryBindKey(String positionId, final Callback callback) {
        // Posts {"positionId":…} as JSON with a raw Callback. queryBindKeyRaw sends the same
        // content as text with a typed callback.
        JSONObject bindKeyParam = new JSONObject();
        bindKeyParam.put("positionId", positionId);
        HttpHelper.getInstance().sendPostJson(bindKeyApi, bindKeyParam, callback);
    }

    public static void stopSequence(String deviceId, Callback<String> callback) {
        JSONObject object = new JSONObject();
        // The body holds only deviceId.
        object.put("deviceId", deviceId);
        HttpHelper.getInstance().sendPostJson(sequenceStopApi, object, callback);
    }

    public static void queryBindStatus(String bindKey, final Callback callback) {
        // Uses bindQueryLegacyApi, which holds the same path as bindQueryApi used by
        // queryBindStatusByKey.
        JSONObject map = new JSONObject();
        map.put("bindKey", bindKey);
        HttpHelper.getInstance().sendGetWithParams(bindQueryLegacyApi, map, callback);
    }

    public static void joinGateway(Callback<String> callback){
        // Posts an empty body; the request carries no parameters of its own.
        HttpHelper.getInstance().sendPost(joinGatewayApi, "", callback);
    }


    public static Single<List<ConfigurationEntity>> queryConfigByArea(List<String> symbols,String area){
        // The list is formatted by its toString, followed by "&", then the area. For ["a","b"] and
        // area "X" the query is "symbols=[a, b]&area=X".
        StringBuilder params = new StringBuilder().append("symbols=" + symbols.toString()+"&");
        params.append("area=" + area);

        return Single.create((SingleOnSubscribe<List<ConfigurationEntity>>) emitter -> HttpHelper.getInstance().sendGet(configQueryByAreaApi,
            params.toString(), new Callback<String>() {
                @Override
                public void onSuccess(String response) {
                  // The reply must be a JSON array of ConfigurationEntity objects.
                  emitter.onSuccess(JSON.parseArray(response,ConfigurationEntity.class));
                }

                @Override
                public void onFailed(int code, String message) {
                    emitter.onError(new ResponseError(code, message));
                }
            })).onTerminateDetach().compose(RxUtils.io_main());
    }


    /**
     * retry(3) re-runs the create body, so a persistent failure sends up to four GETs before the
     * error is emitted. No scheduler is applied.
     */
    public static Single<String> queryConfigUIList(){
        return Single.create((SingleOnSubscribe<String>)emitter ->{
            HttpHelper.getInstance().sendGet(viewConfigSupportInfoQueryApi,
                "", new Callback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        emitter.onSuccess(response);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        emitter.onError(new ResponseError(code, message));
                    }
                });
        }).retry(3);
    }

    public static void queryCountdownTask(String subjectId, String extraKey, Callback<String> callback) {
        // Sends the subjectId and extraKey pair that identifies the countdown task.
        HashMap<String, Object> map = new HashMap<>();
        map.put("subjectId", subjectId);
        map.put("extraKey", extraKey);
        HttpHelper.getInstance().sendGetWithParams(countdownTaskQueryApi, map, callback);
    }

    /**
     * 解绑蓝牙网关
     * @param did
     * @param callback
     */
    public static void unbindBluetoothGateway(String did, Callback<String> callback) {
        JSONObject param = new JSONObject();
        // The device id is sent under the key "deviceId", not "did".
        param.put("deviceId", did);
        HttpHelper.getInstance().sendPostJson(unbindGatewayApi, param, callback);
    }

    public static Single<JSONArray> queryDeviceDataNew(String did, String processMethod, List<String> readKeys) {
        // Wraps queryDataInfo in a Single. Its success is always an array, possibly empty, and
        // failures become ResponseError. No scheduler is applied.
        return Single.create((SingleOnSubscribe<JSONArray>) emitter -> CommonDeviceAPI.queryDataInfo(did, processMethod, readKeys, new Callback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                emitter.onSuccess(jsonArray);
            }

            @Override
            public void onFailed(int code, String message) {
                emitter.onError(new ResponseError(code, message));
            }
        }));
    }

    /**
     * 获取门锁钥匙
     *
     * @param deviceId
     * @param typeValue
     * @param typeName
     * @param callback
     */
    public static void queryLockKeyWithName(String deviceId, String typeValue, String typeName, Callback<String> callback) {
        JSONObject map = new JSONObject();
        map.put("deviceId", deviceId);
        map.put("typeValue", typeValue);
        map.put("typeName", typeName);
        // Unlike the other lock-key queries, which send GET parameters, this posts JSON with
        // typeValue and typeName.
        HttpHelper.getInstance().sendPostJson(lockQueryApi, map, callback);
    }

    /**
     * 查询设备数据，查询新
     *
     * @param did
     * @param processMethod
     * @param readKeys
     * @param callback
     */
    public static void queryDataInfo(String did, String processMethod, List<String> readKeys, Callback<JSONArray> callback) {
        // The body always holds one read descriptor, e.g.
        // {"subjectId":"d1","dataInfoBeans":[{"processMethod":"p","readKeys":["k"]}]}.
        JSONObject map = new JSONObject();
        List<JSONObject> dataInfoBeans = new ArrayList<>();
        map.put("subjectId", did);
        JSONObject dataInfoBean = new JSONObject();
        dataInfoBean.put("processMethod", processMethod);
        dataInfoBean.put("readKeys", readKeys);
        dataInfoBeans.add(dataInfoBean);
        map.put("dataInfoBeans", dataInfoBeans);
        HttpHelper.getInstance().sendPostJson(viewDataQueryNewApi, map, new Callback<String>() {
            @Override
            public void onSuccess(String res) {
                // data starts as an empty array. A reply without a "data" key, or one that fails
                // to parse, is still reported as success with [], so callers cannot tell it apart
                // from a real empty result.
                JSONArray data = new JSONArray();
                try {
                    JSONObject json = JSON.parseObject(res);
                    if (json.containsKey("data")) {
                        data = json.getJSONArray("data");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * 上报设备信息
     *
     * @param callback
     */
    public static void uploadDeviceInfo(JSONObject param, Callback<String> callback) {
        // param is posted exactly as the caller built it, with the full URL and the default
        // headers.
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + infoUploadApi,
                param.toString(), HttpHelper.getDefaultHeaders(), callback);
    }


    public static Single<List<DeviceDetailEntity>> queryDeviceInfo(List<String> did){
        // The ids are formatted by the list's toString, e.g. ["d1","d2"] gives "dids=[d1, d2]".
        // The reply is parsed as an array of DeviceDetailEntity.
        StringBuilder params = new StringBuilder().append("dids=" + did.toString());

        return Single.create((SingleOnSubscribe<List<DeviceDetailEntity>>) emitter -> HttpHelper.getInstance().sendGet(deviceDetailQueryApi,
                params.toString(), new Callback<String>() {
                    @Override
                    public void onSuccess(String response) {
                       emitter.onSuccess(JSON.parseArray(response,DeviceDetailEntity.class));
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        emitter.onError(new ResponseError(code, message));
                    }
                })).onTerminateDetach().compose(RxUtils.io_main());
    }
    public static void renameDevice(String did, String name, Callback<String> callback) {
        JSONObject param = new JSONObject();
        param.put("did", did);
        // Posts did and name to infoUploadApi, the endpoint also used by uploadDeviceInfo.
        param.put("name", name);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + infoUploadApi,
                param.toString(), HttpHelper.getDefaultHeaders(), callback);
    }

    /**
     * 查询设备信息详情
     *
     * @param did
     * @param callback
     */
    public static void queryDeviceDetail(String did,String area, final Callback<String> callback) {
        // The id is written as a quoted one-element JSON array, e.g. did "d1" and area "X" give
        // "dids=[\"d1\"]&area=X".
        String parm = "dids=[\"" + did + "\"]&"+"area="+area;
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() + deviceDetailQueryApi, "GET",
                parm, HttpHelper.getDefaultHeaders(), new Callback<String>() {
                    @Override
                    public void onSuccess(String res) {
                        JSONArray arry = JSON.parseArray(res);
                        // A null or empty array gives "". Otherwise only the first element's JSON
                        // text is passed on.
                        if (arry == null || arry.size() <= 0) {
                            callback.onSuccess("");
                        } else {
                            callback.onSuccess(arry.getString(0));
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        callback.onFailed(code, msg);
                    }
                });
    }

    /**
     * 固件升级
     *
     * @param dids
     * @param callback
     */
    public static void upgradeFirmware(List<String> dids, Map<String,List<String>> didMap, Callback<String> callback) {
        JSONObject param = new JSONObject();
        param.put("dids", dids);
        // type is always "1", and didMap is added only when non-null.
        param.put("type", "1");
        if(didMap!=null) {
            param.put("didMap", didMap);
        }
        HttpHelper.getInstance().sendPostJson(firmwareUpgradeApi, param, callback);
    }

    /**
     * model is sent as viewId and productId as options, which is added only when non-empty. The
     * reply text is emitted unchanged, and the caller picks the threads.
     */
    public static Single<String> queryDeviceUIByModelV2(String did,String model,String productId) {
        StringBuilder params = new StringBuilder();
        params.append("subjectId=" + did);
        params.append("&viewId=" + model);
        if (!TextUtils.isEmpty(productId)) {
            params.append("&options=" + productId);
        }
        return Single.create((SingleOnSubscribe<String>) emitter -> HttpHelper.getInstance().sendGet(viewConfigQueryApi, params.toString(),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String res) {
                        emitter.onSuccess(res);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        emitter.onError(new ResponseError(code, msg));
                    }
                }));
    }

    public static void reportBluetooth(String string, Callback<String> callback) {
        // The given string is posted as the body exactly as it is.
        HttpHelper.getInstance().sendPost(bluetoothReportApi, string, callback);
    }


    /**
     * 查询位置下设备
     * @param positionId
     * @param startIndex
     * @param size
     * @param callback
     */
    public static void queryPositionDevices(String positionId, int startIndex, int size, Callback<String> callback) {
        // Paged query. The wrapper callback only forwards success and failure, so the caller
        // receives the raw reply.
        String parm = "positionId=" + positionId + "&startIndex=" + startIndex+"&size=" + size;
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() + positionDeviceQueryApi, "GET",
                parm, HttpHelper.getDefaultHeaders(), new Callback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        callback.onFailed(code, message);
                    }
                });
    }

    public static void queryViewConfig(String didModel, String viewId, String version, String productId,
                                       Callback<String> callback) {
        // options comes before version, and each is appended only when non-empty.
        StringBuilder params = new StringBuilder();
        params.append("subjectId=" + didModel);
        params.append("&viewId=" + viewId);
        if (!TextUtils.isEmpty(productId)) {
            params.append("&options=" + productId);
        }
        if (!TextUtils.isEmpty(version)) {
            params.append("&version=" + version);
        }
        HttpHelper.getInstance().sendGet(viewConfigQueryApi, params.toString(), callback);
    }

    /**
     * 查询位置下指定model设备
     * @param positionId
     * @param startIndex
     * @param models
     * @param callback
     */
    public static void queryPositionDevicesByModel(String positionId, int startIndex, List<String> models, Callback<String> callback) {
        // size is fixed at 100, so only the page starting at startIndex is fetched and filtered.
        String parm = "positionId=" + positionId + "&startIndex=" + startIndex+ "&size=" + 100;
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() + positionDeviceQueryApi, "GET",
                parm, HttpHelper.getDefaultHeaders(), new Callback<String>() {
                    @Override
                    public void onSuccess(String res) {
                        JSONObject json = JSON.parseObject(res);
                        JSONArray array = json.getJSONArray("devices");
                        JSONArray resArray=new JSONArray();
                        // A reply without a devices array gives "", not "[]".
                        if(array==null){
                            callback.onSuccess("");
                            return ;
                        }
                        // With a non-empty models list, a device is kept when its model contains
                        // any of the given strings. A null or empty list returns every device of
                        // the page.
                        if(models!=null && models.size()>0) {
                            for (int i = 0; i < array.size(); i++) {
                                for (String model:models){
                                    // The match is by substring, and break stops at the first hit,
                                    // so a device is added once even when several entries match:
                                    // models ["plug","plug.v2"] and device model "x.plug.v2" add
                                    // it once.
                                    if(array.getJSONObject(i).getString("model").contains(model)){
                                        Object object =array.get(i);
                                        resArray.add(object);
                                        break;
                                    }
                                }
                            }
                            callback.onSuccess(resArray.toJSONString());
                        }else {
                            callback.onSuccess(array.toJSONString());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        callback.onFailed(code, msg);
                    }
                });
    }

    /**
     * 查询设备模板
     * @param model
     * @param type
     * @param callback
     */
    public static void queryDeviceTemplate(String model, String type, Callback<String> callback) {
        StringBuilder params = new StringBuilder();
        // type is appended only when non-empty; model is always sent.
        params.append("model=" + model);
        if (!TextUtils.isEmpty(type)) {
            params.append("&type=" + type);
        }
        HttpHelper.getInstance().sendGet(deviceTemplateQueryApi, params.toString(), callback);
    }

    /**
     * 查询位置下设备列表 条件设备名称 设备类型 tagId
     * @param positionId
     * @param tagId
     * @param deviceName
     * @param categoryValue
     * @param startIndex
     * @param size
     * @param callback
     */
    public static void queryPositionDeviceList(String positionId, String tagId,
                                                  String deviceName, String categoryValue
            , int startIndex, int size, Callback<String> callback) {
        StringBuilder params = new StringBuilder();
        // The paging parameters come first, then tagId, categoryValue and deviceName, each only
        // when non-empty.
        params.append("positionId=" + positionId);
        params.append("&startIndex=" + startIndex);
        params.append("&size=" + size);
        if (!TextUtils.isEmpty(tagId)) {
            params.append("&tagId=" + tagId);
        }
        if (!TextUtils.isEmpty(categoryValue)) {
            params.append("&categoryValue=" + categoryValue);
        }
        if (!TextUtils.isEmpty(deviceName)) {
            params.append("&deviceName=" + deviceName);
        }
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() + positionDeviceQueryApi, "GET",
                params.toString(), HttpHelper.getDefaultHeaders(), new Callback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        callback.onFailed(code, message);
                    }
                });
    }

    public static Single<String> writeDataDataNew(String subjectId, String processMethod, JSONObject data) {
        // Wraps writeDataNew in a Single that emits the raw reply or a ResponseError. Each
        // subscription writes again, and no scheduler is applied.
        return Single.create((SingleOnSubscribe<String>) emitter -> {
            writeDataNew(subjectId, processMethod, data, new Callback<String>() {
                @Override
                public void onSuccess(String res) {
                    emitter.onSuccess(res);
                }

                @Override
                public void onFailed(int code, String msg) {
                    emitter.onError(new ResponseError(code, msg));
                }
            });
        });
    }

    public static void queryFirmwareByDid(String did, Callback<String> callback) {
        // An empty or null did gives a null parameter string, as in queryFirmware.
        String parm = !TextUtils.isEmpty(did) ? "did=" + did : null;
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() + firmwareQueryApi, "GET", parm, HttpHelper.getDefaultHeaders(), callback);
    }

    // 写入数据
    public static void writeDataNew(String subjectId, String processMethod, JSONObject data,
                                    Callback<String> callback) {
        // The body holds one write descriptor, e.g.
        // {"subjectId":"s","dataInfoBeans":[{"processMethod":"p","data":{…}}]}.
        JSONObject param = new JSONObject();
        param.put("subjectId", subjectId);
        List<JSONObject> dataInfoBeans = new ArrayList<>();
        JSONObject dataInfoObj = new JSONObject();
        dataInfoObj.put("processMethod", processMethod);
        dataInfoObj.put("data", data);
        dataInfoBeans.add(dataInfoObj);
        param.put("dataInfoBeans", dataInfoBeans);
        // The wrapper only forwards success and failure unchanged.
        HttpHelper.getInstance().sendPostJson(viewWriteNewApi, param, new Callback<String>() {
            @Override
            public void onSuccess(String res) {
                callback.onSuccess(res);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * 获取设备升级过程信息
     *
     * @param did
     * @param callback
     */
    public static void queryUpgradeProcess(String did, final Callback<String> callback) {
        // Sends "did=<did>" to the upgrade-process path with the default headers.
        // queryUpgradeProgress uses the same shape against the progress path.
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() + upgradeProcessInfoApi, "GET", "did=" + did, HttpHelper.getDefaultHeaders(), callback);
    }

    /**
     * 执行自定义动作
     *
     * @param model    动作执行对象 subjectId
     * @param data     动作数据
     * @param callback
     */
    public static void writeCustomAction(String model, JSONObject data, Callback<String> callback) {
        JSONObject param = new JSONObject();
        // The parameter called model is sent as subjectId.
        param.put("subjectId", model);
        param.put("data", data);
        HttpHelper.getInstance().sendPostJson(customActionWriteApi, param, callback);
    }


    public static void queryUpgradeProgress(String did, final Callback<String> callback) {
        // Same request shape as queryUpgradeProcess, sent to upgradeProgressApi.
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() + upgradeProgressApi, "GET",
                "did=" + did, HttpHelper.getDefaultHeaders(), callback);
    }


    /**
     * 添加设备-查询绑定密钥
     *
     * @param positionId
     * @param callback
     */
    public static void queryBindKeyRaw(String positionId, Callback<String> callback) {
        JSONObject param = new JSONObject();
        // Same content as queryBindKey, but serialized here with toJSONString and posted as text
        // through sendPost.
        param.put("positionId", positionId);
        HttpHelper.getInstance().sendPost(bindKeyApi, param.toJSONString(), callback);
    }

    public static void queryBindKeyWithCipher(String positionId, String connectType, String deviceCipherText, Callback<String> callback) {
        JSONObject param = new JSONObject();
        param.put("positionId", positionId);
        // Adds connectType and deviceCipherText to the positionId body, and posts it as text to
        // the bind-key path.
        param.put("connectType", connectType);
        param.put("deviceCipherText", deviceCipherText);
        HttpHelper.getInstance().sendPost(bindKeyApi, param.toJSONString(), callback);
    }

    /**
     * 查询蓝牙信息
     *
     * @param mac
     * @param callback
     */
    public static void queryBluetoothByMac(String mac, Callback<String> callback) {
        // The MAC address is placed unchanged into the macAddress query parameter.
        HttpHelper.getInstance().sendGet(bluetoothQueryApi,
                "macAddress=" + mac, callback);
    }

    /**
     * 根据 bindKey 查询设备绑定状态.
     *
     * @param bindKey
     * @param callback
     */
    public static void queryBindStatusByKey(final String bindKey, final Callback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Uses bindQueryApi with a typed callback. queryBindStatus sends the same parameter
        // through the legacy constant.
        params.put("bindKey", bindKey);
        HttpHelper.getInstance().sendGetWithParams(bindQueryApi, params, callback);
    }

    /**
     * 查询位置下网关列表
     *
     * @param positionId
     */
    public static void queryGatewaysByPosition(String positionId, int startIndex, Callback<String> callback) {
        // Each part begins with "&", so the query string starts with "&positionId=". size is fixed
        // at 300.
        String param1 = "&positionId=" + positionId;
        String param2 = "&startIndex=" + startIndex;
        String param3 = "&size=" + 300;
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() + positionGatewayQueryApi, "GET",
                param1 + param2 + param3, HttpHelper.getDefaultHeaders(), callback);
    }

    /**
     * 查询设备是否在线
     *
     * @param did
     */
    public static void queryDeviceOnline(String did, Callback<String> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // A single did parameter goes to the online-status path, and the raw reply is passed on.
        params.put("did", did);
        HttpHelper.getInstance().sendGetWithParams(onlineQueryApi, params, callback);
    }

    /**
     * 查询设备 threecode 信息
     *
     * @param did
     * @param callback
     */
    public static void queryThreeCode(String did, Callback<String> callback) {
        // Reads the non-final threeCodeQueryApi at call time, so a reassignment of that field
        // changes where this request goes.
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() + threeCodeQueryApi, "GET", "did=" + did, HttpHelper.getDefaultHeaders(), callback);
    }

    /**
     * 查询设备安装码
     */
    public static Single<String> queryInstallCode(String deviceId) {
        // Sends did as a GET parameter. The reply text is emitted on the main thread via io_main,
        // and each subscription sends a new request.
        JSONObject param = new JSONObject();
        param.put("did", deviceId);
        return Single.create((SingleOnSubscribe<String>) emitter -> HttpHelper.getInstance().sendGetWithParams(installCodeApi, param, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                emitter.onSuccess(response);
            }

            @Override
            public void onFailed(int code, String message) {
                emitter.onError(new ResponseError(code, message));
            }
        })).onTerminateDetach().compose(RxUtils.io_main());
    }

    public static Single<List<VerifyManageBean>> queryLockKeyList(String deviceId, int type) {
        // Same request as queryLockKeys, parsed into a typed list. No scheduler is applied.
        return Single.create(emitter -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("deviceId", deviceId);
            map.put("type", type);
            HttpHelper.getInstance().sendGetWithParams(lockQueryApi, map, new Callback<String>() {
                @Override
                public void onSuccess(String res) {
                    // An empty reply gives an empty list instead of a parse, so subscribers never
                    // receive null.
                    if (TextUtils.isEmpty(res)) {
                        emitter.onSuccess(new ArrayList<VerifyManageBean>());
                    } else {
                        emitter.onSuccess(JSON.parseArray(res, VerifyManageBean.class));
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    emitter.onError(new ResponseError(code, msg));
                }
            });
        });
    }

    public static Single<List<AqaraLockKeyBean>> queryLockKeyListV2(String deviceId, int type) {
        // Identical request and empty-reply handling to queryLockKeyList, but each element is
        // parsed into the V2 key bean type.
        return Single.create(emitter -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("deviceId", deviceId);
            map.put("type", type);
            HttpHelper.getInstance().sendGetWithParams(lockQueryApi, map, new Callback<String>() {
                @Override
                public void onSuccess(String res) {
                    if (TextUtils.isEmpty(res)) {
                        emitter.onSuccess(new ArrayList<AqaraLockKeyBean>());
                    } else {
                        emitter.onSuccess(JSON.parseArray(res, AqaraLockKeyBean.class));
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    emitter.onError(new ResponseError(code, msg));
                }
            });
        });
    }

}
