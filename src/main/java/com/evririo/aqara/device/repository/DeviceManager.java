/*
 * Fetches the device list from the server's firmware query endpoint and can narrow it to
 * gateway-like devices. It also keeps per-user, per-company device lists and per-device network
 * data in SPUtils. fetchGatewayList builds on fetchDeviceList through nested callbacks, and both
 * pass failures through unchanged. Each save method pairs with a load method that uses the same
 * key and file, so data written by one is read back by the other.
 */
package com.evririo.aqara.device.repository;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evririo.aqara.application.base.BaseDeviceEntity;
import com.evririo.aqara.application.helper.HttpHelper;
import com.evririo.aqara.application.helper.UserInfoHelper;
import com.evririo.aqara.application.repository.BaseAPIManager;
import com.evririo.aqara.application.utils.Callback;
import com.evririo.aqara.application.utils.JsonUtils;
import com.evririo.aqara.application.utils.SPUtils;
import com.evririo.aqara.device.settingpage.view.utils.NetWorkBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {
    /**
     * Appended to BaseAPIManager.getBaseUrl() on every fetch; being public and non-final, a change
     * to it alters the URL of every later request.
     */
    public static String firmwareQueryPath = "app/v1.0/lumi/ota/query/firmware";

    public static void fetchDeviceList(final Callback<List<BaseDeviceEntity>> callback) {
        String url = BaseAPIManager.getBaseUrl() + firmwareQueryPath;
        // A GET with no body and the shared headers; the result arrives later through exactly one
        // of the two callbacks below.
        HttpHelper.getInstance().sendRequest(url, "GET", null, HttpHelper.getCommonHeaders(), new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                // 接口返回的 deviceModel 字段映射为实体的 model 字段
                data = data.replace("\"deviceModel\":", "\"model\":");
                // The rename above is a plain text replacement done before parsing, so it hits
                // every "deviceModel": key in the body, nested ones included.
                List<BaseDeviceEntity> results = JSON.parseArray(data, BaseDeviceEntity.class);
                callback.onSuccess(results);
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }

    public static void fetchGatewayList(final Callback<List<BaseDeviceEntity>> callback) {
        fetchDeviceList(new Callback<List<BaseDeviceEntity>>() {
            @Override
            public void onSuccess(List<BaseDeviceEntity> data) {
                List<BaseDeviceEntity> results = new ArrayList<>();
                for (BaseDeviceEntity entity : data) {
                    // Substring match on the model: "lumi.gateway.aqhm01", "lumi.dongle.v1" and
                    // "lumi.acpartner.v3" are kept, "lumi.sensor_ht" is dropped, and kept items
                    // stay in their original order.
                    if ((entity.getModel().contains(DeviceModuleConstants.lumiGateway) || entity.getModel().contains(DeviceModuleConstants.lumiDongle) || entity.getModel().contains(DeviceModuleConstants.lumiAcpartner))) {
                        results.add(entity);
                    }
                }
                callback.onSuccess(results);
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }

    public final static String deviceListKey = "list";

    public static List<BaseDeviceEntity> loadDeviceList(Context context, String companyId) {
        // The key combines the current user id and companyId, so lists of different users or
        // companies don't overwrite each other; saveDeviceList builds the identical string.
        String path = "/Device/" + UserInfoHelper.getInstance().getUserId() + "/" + companyId + "/DeviceList";
        String str = (String) SPUtils.get(context, path, null, deviceListKey);
        return JSON.parseArray(str, BaseDeviceEntity.class);
    }

    public final static String networkCacheFile = "NETWORK_CACHE_PATH";


    public static void saveDeviceList(Context context, String companyId, List<BaseDeviceEntity> sendDataList) {
        String path = "/Device/" + UserInfoHelper.getInstance().getUserId() + "/" + companyId + "/DeviceList";
        // Writes into the same file and key that loadDeviceList reads, replacing any list stored
        // there before.
        SPUtils.put(context, path, JSON.toJSONString(sendDataList), deviceListKey);
    }

    public static void saveNetworkCache(Context context, String did, NetWorkBean bean) {
        String str = JsonUtils.toJson(bean);
        SPUtils.put(context, did, str, networkCacheFile);
    }

    public static NetWorkBean loadNetworkCache(Context context, String did) {
        // The default "{}" gives the parser an empty object to read when nothing is stored for
        // did.
        String str = (String) SPUtils.get(context, did, "{}", networkCacheFile);
        return JsonUtils.toObject(str, NetWorkBean.class);
    }

}
