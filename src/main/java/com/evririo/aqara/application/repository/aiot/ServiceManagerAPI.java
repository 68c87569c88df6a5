/*
 * Builds request bodies and query strings for the service, panel-block and sensor-history
 * endpoints, then hands each one to the shared HttpHelper singleton. Most methods prefix a
 * relative path with BaseAPIManager.getBaseUrl(). They then either post JSON through addRequest or
 * send GET parameters through sendRequest or sendGetRequest. The attribute-history queries pass
 * their relative paths straight to sendPost instead. Results reach the caller only through the
 * supplied Callback, and several methods wrap it in an anonymous Callback that forwards both
 * outcomes. All members are static, so no request depends on instance state.
 */
package com.evririo.aqara.application.repository.aiot;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evririo.aqara.application.helper.HttpHelper;
import com.evririo.aqara.application.helper.UserInfoHelper;
import com.evririo.aqara.application.repository.BaseAPIManager;
import com.evririo.aqara.application.utils.Callback;
import com.evririo.aqara.push.MessagePushManager;
import com.evririo.aqara.service.mainpage.bean.BlockOrderBeanEntity;
import com.evririo.aqara.service.repository.ServiceHelper;
import com.evririo.aqara.web.repository.WebHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServiceManagerAPI {
    public static final String attributeQueryPath = "app/v1.0/lumi/service/attribute/query";
    public static final String positionServiceQueryPath = "app/v1.0/lumi/position/service/query";
    public static final String serviceDetailPath = "app/v1.0/lumi/service/query/detail";
    public static final String addBlockPath = "app/v1.0/lumi/app/block/add";
    public static final String removeBlockPath = "app/v1.0/lumi/app/block/remove";
    public static final String updateServicePath = "app/v1.0/lumi/service/update";
    public static final String categoryIconQueryPath = "app/v1.0/lumi/app/view/category/icon/query";
    public static final String attributeHistoryQueryPath = "app/v1.0/lumi/service/attribute/history/query";
    public static final String attributeAggrHistoryQueryPath = "app/v1.0/lumi/service/attribute/history/aggr/query/new";

    /**
     * Wraps the single sid in a one-element array, so sid "s1" and panel "p1" give the body
     * {"serviceIds":["s1"],"panelId":"p1"}. The add and remove methods build the same body and
     * differ only in the url they pass.
     */
    public static void postServiceIdsToPanel(String url, String sid, String panelId, final Callback<String> callback) {
        String[] sids = new String[1];
        sids[0] = sid;
        JSONObject object = new JSONObject();
        object.put("serviceIds", sids);
        object.put("panelId", panelId);
        HttpHelper.getInstance().addRequest(url, object.toString(), HttpHelper.getCommonHeaders(), callback);
    }

    //获取传感器设备日志
    public static void queryAttributeHistoryForLog(String startTime,
                                                   String endTime,
                                                   String mSensorType,
                                                   int startIndex,
                                                   int pageSize,
                                                   List<WebHelper.ServiceLogQuery> mAttrQueryList,
                                                   Callback<String> resultCallback
    ) {
        // A null or empty list sends no request and never calls resultCallback.
        if (mAttrQueryList != null && mAttrQueryList.size() > 0) {

            JSONObject object = new JSONObject();
            // The loop bound is 1, so only the first ServiceLogQuery is sent whatever the list
            // size, and later entries are not read.
            for (int i = 0; i < 1; i++) {
                WebHelper.ServiceLogQuery item = mAttrQueryList.get(i);
                object.put("startTime", startTime);
                object.put("endTime", endTime);
                object.put("serviceId", item.sid);
                object.put("size", pageSize);
                object.put("startIndex", startIndex);
                // Motion sensors ask for "frequency" aggregation and every other type for
                // "average". isMotionSensorType needs a non-null type.
                if (isMotionSensorType(mSensorType)) {
                    object.put("aggrType", "frequency");
                } else {
                    object.put("aggrType", "average");
                }
                // The path goes to sendPost as is, without the BaseAPIManager base URL that the
                // addRequest and sendRequest calls prepend. The wrapper forwards both outcomes and
                // tolerates a null resultCallback.
                HttpHelper.getInstance().sendPost(attributeHistoryQueryPath, object.toJSONString(), new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (resultCallback != null) {
                            resultCallback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (resultCallback != null) {
                            resultCallback.onFailed(code, msg);
                        }
                    }
                });
            }
        }
    }

    //按服务ID获取传感器设备日志
    public static void queryAttributeHistoryByServiceId(String startTime,
                                                        String endTime,
                                                        String mSensorType,
                                                        int startIndex,
                                                        int pageSize,
                                                        String serviceId,
                                                        Callback<String> resultCallback) {
        // Same body as queryAttributeHistoryForLog, but the service id is given directly, so there
        // is no list guard and a request is always sent.
        JSONObject object = new JSONObject();
        object.put("startTime", startTime);
        object.put("endTime", endTime);
        object.put("serviceId", serviceId);
        object.put("size", pageSize);
        object.put("startIndex", startIndex);
        if (isMotionSensorType(mSensorType)) {
            object.put("aggrType", "frequency");
        } else {
            object.put("aggrType", "average");
        }
        HttpHelper.getInstance().sendPost(attributeHistoryQueryPath, object.toJSONString(), new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (resultCallback != null) {
                    resultCallback.onFailed(code, msg);
                }
            }
        });
    }


    /**
     * 获取传感器log的按小时聚合数据
     */
    public static void queryAttributeHistoryAggr(String startTime,
                                                 String endTime,
                                                 String mSensorType,
                                                 int startIndex,
                                                 int pageSize,
                                                 List<WebHelper.ServiceLogQuery> mAttrQueryList,
                                                 Callback<String> resultCallback) {
        // Same guard as queryAttributeHistoryForLog: a null or empty list sends nothing.
        if (mAttrQueryList != null && mAttrQueryList.size() > 0) {

            JSONObject object = new JSONObject();
            // 只查询第一个服务
            final WebHelper.ServiceLogQuery item = mAttrQueryList.get(0);
            object.put("startTime", startTime);
            object.put("endTime", endTime);
            object.put("serviceId", item.sid);
            // dimensionType is the only field this body adds over the plain history query. It also
            // goes to the separate aggregated path.
            object.put("dimensionType", "hour");
            if (isMotionSensorType(mSensorType)) {
                object.put("aggrType", "frequency");
            } else {
                object.put("aggrType", "average");
            }
            object.put("size", pageSize);
            object.put("startIndex", startIndex);
            HttpHelper.getInstance().sendPost(attributeAggrHistoryQueryPath, object.toJSONString(), new Callback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (resultCallback != null) {
                        resultCallback.onSuccess(result);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (resultCallback != null) {
                        resultCallback.onFailed(code, msg);
                    }
                }
            });
        }
    }

    /**
     * Only the exact string "S_SENSOR_MOTION" returns true. A null argument throws
     * NullPointerException, because a switch on a String calls hashCode on it.
     */
    public static boolean isMotionSensorType(String mSensorType) {
        switch (mSensorType) {
            case "S_SENSOR_MOTION":
                return true;
            default:
                return false;
        }
    }

    public static void queryPositionServices(String positionId,
                                             boolean readonly,
                                             int startIndex,
                                             List<String> serviceTypes,
                                             Callback<String> callback) {
        // callback is called here without a null check, so it must be non-null.
        final String url = BaseAPIManager.getBaseUrl() + positionServiceQueryPath;
        JSONObject object = new JSONObject();
        object.put("positionId", positionId);
        // readonly picks "r" access, otherwise "rw". size is always maxPageSize (300), whatever
        // the caller wants, and only startIndex varies between calls.
        object.put("access", readonly ? "r" : "rw");
        object.put("startIndex", startIndex);
        object.put("size", maxPageSize);
        // A null serviceTypes leaves the key out of the body rather than sending null.
        if (serviceTypes != null) {
            object.put("serviceTypes", serviceTypes);
        }
        HttpHelper.getInstance().addRequest(url, object.toString(), HttpHelper.getCommonHeaders(), new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void onFailed(int code, String s) {
                callback.onFailed(code, s);
            }
        });
    }

    @Deprecated
    public static void queryAllServiceTypes(int isUserInteractive, Callback<String> callback) {
        final String url = BaseAPIManager.getBaseUrl() + "app/v1.0/lumi/service/servicetype/query/all";
        JSONObject object = new JSONObject();
        // A value of 0 or less leaves the body as "{}". Unlike the other requests, the headers
        // come from buildHeaders(null) rather than getCommonHeaders.
        if (isUserInteractive > 0) {
            object.put("isUserInteractive", isUserInteractive);
        }
        HttpHelper.getInstance().addRequest(url, object.toString(), HttpHelper.buildHeaders(null), callback);
    }

    public static void queryAttributesOfServices(List<String> sids, Callback<String> callback) {
        final String url = BaseAPIManager.getBaseUrl() + attributeQueryPath;
        StringBuilder params = new StringBuilder();
        params.append("serviceIds=");
        // A comma goes before every element except index 0, so ["a","b","c"] gives
        // "serviceIds=a,b,c" and an empty list gives "serviceIds=". sids must be non-null.
        for (int i = 0; i < sids.size(); i++) {
            if (i != 0) {
                params.append(",");
            }
            params.append(sids.get(i));
        }
        HttpHelper.getInstance().sendRequest(url, "GET", params.toString(),
                HttpHelper.getCommonHeaders(), new Callback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onFailed(int code, String s) {
                        callback.onFailed(code, s);
                    }
                });
    }

    public static void queryServiceDetail(String serviceId, Callback<String> callback) {
        final String url = BaseAPIManager.getBaseUrl() + serviceDetailPath;
        // The id is the only query parameter, for example "serviceId=s1".
        HttpHelper.getInstance().sendRequest(url, "GET",
                "serviceId=" + serviceId, HttpHelper.getCommonHeaders(), callback);
    }

    /**
     * Page size sent by queryPositionServices, its only use in this class.
     */
    public static final int maxPageSize = 300;

    public static void subscribeServices(List<String> serviceIds, Callback<String> callback) {
        final String url = BaseAPIManager.getBaseUrl() + "app/v1.0/lumi/service/subscribe";
        JSONObject object = new JSONObject();
        // Without a push client id the method returns before sending and never calls callback, so
        // the caller gets no response in that case.
        if (TextUtils.isEmpty(MessagePushManager.getInstance().getClientId())) {
            return;
        }
        object.put("serviceIds", serviceIds);
        HttpHelper.getInstance().addRequest(url, object.toString(), HttpHelper.getCommonHeaders(), callback);
    }

    public static int activeState = 1;
    public static int inactiveState = -1;
    public static int counter = 0;

    public static void checkSubscribeServices(List<String> serviceIds, Callback<String> callback) {
        BaseAPIManager.getBaseUrl();
        JSONObject object = new JSONObject();
        if (TextUtils.isEmpty(MessagePushManager.getInstance().getClientId())) {
            return;
        }
        object.put("serviceIds", serviceIds);
    }

    /**
     * Sends name and icon in one request to updateServicePath. updateServiceIcon and renameService
     * use the same path with only one of the two fields.
     */
    public static void updateServiceNameAndIcon(String serviceId,
                                                String name,
                                                String iconId,
                                                Callback<String> callback) {
        JSONObject object = new JSONObject();
        object.put("name", name);
        object.put("serviceId", serviceId);
        object.put("iconId", iconId);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + updateServicePath,
                object.toString(),
                HttpHelper.getCommonHeaders(),
                callback);
    }

    /**
     * Flattens attrPairs into a data object keyed by attrName, so pairs (a,1) then (a,2) leave
     * only "a":2, because the later put replaces the earlier value. The final body is
     * {"serviceId":subjectId,"data":{...}}.
     */
    public static void writeServiceAttributes(ServiceHelper.ServiceAttr attr, Callback<String> callback) {
        final String url = BaseAPIManager.getBaseUrl() + "app/v1.0/lumi/service/write";

        JSONObject params = new JSONObject();
        params.put("serviceId", attr.subjectId);
        JSONObject data = new JSONObject();
        for (ServiceHelper.AttrPair pair : attr.attrPairs) {
            data.put(pair.attrName, pair.attrValue);
        }
        params.put("data", data);
        HttpHelper.getInstance().addRequest(url, params.toString(), HttpHelper.getCommonHeaders(), callback);
    }

    /**
     * 将服务添加到面板
     */
    public static void addServiceToBlock(String serviceId, String panelId, Callback<String> webResultCallback) {
        final String url = BaseAPIManager.getBaseUrl() + addBlockPath;
        postServiceIdsToPanel(url, serviceId, panelId, webResultCallback);
    }

    /**
     * 从面板中移除
     */
    public static void removeServiceFromBlock(String serviceId, String panelId, Callback<String> webResultCallback) {
        final String url = BaseAPIManager.getBaseUrl() + removeBlockPath;
        postServiceIdsToPanel(url, serviceId, panelId, webResultCallback);
    }

    /**
     * 查询面板的api
     */
    public static void queryBlockByPanel(String panelId, Callback<String> resultCallback) {
        String url = BaseAPIManager.getBaseUrl() + "app/v1.0/lumi/app/block/query";
        // An empty or null panelId fails at once with code -1 and no request is made.
        if (TextUtils.isEmpty(panelId)) {
            if (resultCallback != null) {
                resultCallback.onFailed(-1, "panelId params is empty!");
            }
            return;
        }
        HttpHelper.getInstance().sendRequest(url,
                "GET",
                "panelId=" + panelId,
                HttpHelper.getCommonHeaders(),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (resultCallback != null) {
                            resultCallback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (resultCallback != null) {
                            resultCallback.onFailed(code, msg);
                        }
                    }
                });
    }

    public static void assignBlockOrder(String panelId,
                                        List<BlockOrderBeanEntity> params,
                                        Callback<String> webResultCallback) {
        String url = BaseAPIManager.getBaseUrl() + "app/v1.0/lumi/app/block/assign";
        JSONObject object = new JSONObject();
        // The user id is checked before the body is built. An empty id fails with code -1 and "not
        // login" and sends nothing.
        String uid = UserInfoHelper.getInstance().getUserInfo2().getUserId();
        if (TextUtils.isEmpty(uid)) {
            if (webResultCallback != null) {
                webResultCallback.onFailed(-1, "not login");
            }
            return;
        }
        object.put("panelId", panelId);
        List<String> serviceList = new ArrayList<>();
        // 根据order 升序排序
        Collections.sort(params, (o1, o2) -> o1.getOrder() - o2.getOrder());

        for (BlockOrderBeanEntity entity : params) {
            serviceList.add(entity.getSid());
        }
        object.put("serviceIds", serviceList);
        HttpHelper.getInstance().addRequest(url,
                object.toString(),
                HttpHelper.getCommonHeaders(),
                webResultCallback);
    }

    //模糊匹配设备
    public static void fuzzyQueryServiceByName(String name,
                                               String positionId,
                                               Callback<String> webResultCallback) {
        final String url = BaseAPIManager.getBaseUrl() + "app/v1.0/lumi/service/name/fuzzy";
        // name and positionId are concatenated into the query unchanged, for example
        // "name=lamp&positionId=p1".
        HttpHelper.getInstance().sendRequest(url,
                "GET",
                "name=" + name + "&positionId=" + positionId,
                HttpHelper.getCommonHeaders(),
                webResultCallback);
    }

    /**
     * 查询分类图标
     */
    public static void queryCategoryIcons(String category, Callback<String> resultCallback) {
        String params = "category=" + category;
        HttpHelper.getInstance().sendGetRequest(
                BaseAPIManager.getBaseUrl() + categoryIconQueryPath,
                params,
                HttpHelper.getCommonHeaders(),
                resultCallback);
    }

    /**
     * 更新服务图标
     */
    public static void updateServiceIcon(String iconId,
                                         String serviceId,
                                         Callback<String> callback) {
        // Only serviceId and iconId are sent; name is left out of the body.
        JSONObject object = new JSONObject();
        object.put("serviceId", serviceId);
        object.put("iconId", iconId);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + updateServicePath,
                object.toString(),
                HttpHelper.getCommonHeaders(),
                callback);
    }

    /**
     * 设置服务名字
     */
    public static void renameService(String name,
                                     String serviceId,
                                     Callback<String> callback) {
        // Only serviceId and name are sent; iconId is left out of the body.
        JSONObject object = new JSONObject();
        object.put("serviceId", serviceId);
        object.put("name", name);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + updateServicePath,
                object.toString(),
                HttpHelper.getCommonHeaders(),
                callback);
    }

}
