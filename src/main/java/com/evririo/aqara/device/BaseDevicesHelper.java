/*
 * Sends reads, writes and push subscriptions for devices to the resource API, and wraps those
 * callback calls in RxJava Singles through one shared instance. Writes go through viewResWrite,
 * which debounces repeated writes to the same device and first parameter key using the static
 * lastSendTimes stamps. On success, it schedules a delayed re-query for each written key, whose
 * pending state lives in the static queryCounts map. A re-query that still finds its entry parses
 * the matching data item, lowers the count and posts a DevicePropChangeEvent on EventBus. Both
 * maps use keys formed by joining an attribute key and a device id as plain strings.
 */
package com.evririo.aqara.device;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.ALog;
import com.evririo.aqara.R;
import com.evririo.aqara.application.base.AppContext;
import com.evririo.aqara.application.base.BaseDeviceEntity;
import com.drabevan.module.camera.exception.ResponseError;
import com.evririo.aqara.application.repository.aiot.BaseResourceAPI;
import com.evririo.aqara.application.repository.aiot.CommonDeviceAPI;
import com.evririo.aqara.application.utils.Callback;
import com.evririo.aqara.application.utils.JsonUtils;
import com.evririo.aqara.application.utils.ObjectsUtils;
import com.evririo.aqara.device.devicewidgets.WidgetData;
import com.evririo.aqara.device.devicewidgets.utils.WidgetDataWrapEvent;
import com.evririo.aqara.device.event.DevicePropChangeEvent;
import com.evririo.aqara.device.settingWidget.DeviceViewModelData;
import com.evririo.aqara.location.repository.LocationHelper;
import com.evririo.aqara.push.MessagePushManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BaseDevicesHelper {
    /**
     * Holds pending re-queries under queryKey followed by subjectId, so "temp" and "d1" give
     * "tempd1". An entry exists while a re-query is outstanding, and its value counts how many
     * were started.
     */
    public static volatile ConcurrentHashMap<String, Integer> queryCounts = new ConcurrentHashMap<>();
    /**
     * Holds the last write time in milliseconds under the device id followed by the first key of
     * the written parameters. Every access shown goes through a synchronized static method, and
     * that is what guards this plain HashMap.
     */
    public static volatile HashMap<String, Long> lastSendTimes = new HashMap<>();

    /**
     * Two writes to the same device and key count as duplicates within this window; the 500 ms
     * delay in viewResWrite matches it.
     */
    public final static long DUPLICATE_INTERVAL_MS = 500;

    public static BaseDevicesHelper getInstance() {
        return BaseDevicesHelper.Holder.INSTANCE;
    }

    public void getDeviceInfo(String did, final Callback<BaseDeviceEntity> listener) {
        CommonDeviceAPI.queryDeviceDetail(did, LocationHelper.getCurrentCountry().getServerCode(), new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                // The server's "parentId" field is renamed by text substitution so it binds to
                // parentDeviceId. A null parse result becomes an empty entity, so the listener
                // never receives null.
                BaseDeviceEntity deviceEntity = JSON.parseObject(s.replace("\"parentId\":", "\"parentDeviceId\":"), BaseDeviceEntity.class);
                if (deviceEntity == null) {
                    deviceEntity = new BaseDeviceEntity();
                }
                if (listener != null) {
                    listener.onSuccess(deviceEntity);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                if (listener != null) {
                    listener.onFailed(i, s);
                }
            }
        });
    }

    public Single<String> requestViewData(final String did, final String pid, final String viewStyle, final String ts) {
        return requestViewDataSingle(did, pid, viewStyle, ts, "", "");
    }

    public Single<String> requestViewDataSingle(final String did, final String pid, final String viewStyle, final String ts,
                                                final String indexK, final String indexV) {
        // The API call starts only when the Single is subscribed, and onTerminateDetach drops the
        // references to the emitter and downstream once it finishes.
        return Single.create((SingleOnSubscribe<String>) emitter -> emitViewQuery(did, pid, viewStyle, ts, indexK, indexV, emitter)).onTerminateDetach();
    }

    public Single<String> writeViewRes(final String did, final String pid, final String indexV, final String resKey, final JSONObject params) {
        return viewResWrite(did, pid, "", indexV, resKey, params);
    }

    public Single<String> viewResWrite(final String did, final String pid, final String indexK, final String indexV, final String resKey, final JSONObject params) {
        // The write time is recorded under the first parameter key before any debounce check, so
        // it covers every attempt, including those never sent.
        long time = System.currentTimeMillis();
        String type = getFirstKey(params);
        DeviceViewModelData.writeTimes.put(type, time);
        // Creating this Single sends nothing yet; the write runs only when a returned chain
        // subscribes to it.
        Single<String> single = getViewResWriteSingle(did, pid, indexK, indexV, resKey, params);
        if (!shouldSendRequest(did, params)) {
            // Debounce: only the last write within the interval is sent.
            Long lastTime = getLastSendTime(did, params);
            // Consider writes to the same device and key at 0, 200 and 400 ms. The first is sent
            // at once, the second stamps 200 and the third stamps 400. At 700 ms the second sees
            // 400 rather than its own 200, so it yields an empty string unsent. At 900 ms the
            // third still sees 400, clears the stamp and sends.
            return Single.just("")
                    .delay(500, TimeUnit.MILLISECONDS)
                    .flatMap((Function<String, SingleSource<String>>) t -> {
                        Long l = getLastSendTime(did, params);
                        if (ObjectsUtils.isNotNull(lastTime) && lastTime.equals(l)) {
                            clearSendTime(did, params);
                            return single;
                        } else {
                            // A superseded write completes successfully with an empty string and
                            // is never sent.
                            return Single.just("");
                        }
                    });
        } else {
            return single;
        }
    }

    public void sendRequest(String did, HashMap<String, String> params, final Callback<String> callback) {
        // Both guards fail with code -1 and return before any network call.
        if (TextUtils.isEmpty(did)) {
            if (callback != null) {
                callback.onFailed(-1, "did is empty");
            }
            return;
        }
        if (null == params || params.size() == 0) {
            if (callback != null) {
                callback.onFailed(-1, "no data");
            }
            return;
        }

        BaseResourceAPI.writeResourceMap(did, params, callback);
    }

    public Single<String> sendRequestSingle(final String did, final HashMap<String, String> params) {
        return Single.create((SingleOnSubscribe<String>) emitter -> emitRequest(did, params, emitter)).onTerminateDetach();
    }

    public Single<String> sendSingleParam(final String did, final String key, final String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        return Single.create((SingleOnSubscribe<String>) emitter -> emitSingleRequest(did, params, emitter));
    }

    public void sendRequestWithParam(String did, String key, String value, final Callback<String> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        sendRequest(did, params, callback);
    }

    public void sendPushCommand(String did, List<String> dids, final Callback<String> callback) {
        // Without a push client id nothing is sent and the callback is never invoked.
        if (TextUtils.isEmpty(MessagePushManager.getInstance().getClientId())) {
            return;
        }
        BaseResourceAPI.subscribePush(MessagePushManager.getInstance().getClientId(), did, dids, 0, callback);
    }

    public void cancelPush(String did, List<String> dids, final Callback<String> callback) {
        BaseResourceAPI.subscribePushObjects(MessagePushManager.getInstance().getClientId(), did, dids, callback);
    }

    public final Single<String> getViewResWriteSingle(final String did, final String pid, final String indexK, final String indexV, final String resKey, final JSONObject params) {
        // The write's result passes through unchanged. The re-queries run as separate
        // subscriptions whose results are ignored and whose failures are only logged, so they
        // neither delay nor fail the write. A failed write skips this map, so no re-query is
        // scheduled.
        return Single.create((SingleOnSubscribe<String>) emitter -> emitViewWrite(did, pid, indexK, indexV, resKey, params, emitter))
                .map(s -> {
                    if (ObjectsUtils.isNotNull(params)) {
                        for (String queryKey : params.keySet()) {
                            sendQuerySingle(did, pid, indexK, indexV, resKey, queryKey)
                                    .subscribeOn(Schedulers.d())
                                    .subscribe(r -> { }, throwable -> ALog.d("====QueryTrace====", "query failed: " + throwable.getMessage()));
                        }
                    }
                    return s;
                })
                .onTerminateDetach();
    }

    /**
     * Each emit helper turns a Callback into one Single outcome. Success passes the raw response
     * string; failure becomes a ResponseError carrying the API's code and message.
     */
    private void emitViewWrite(final String did, final String pid, final String indexK, final String indexV, final String resKey, final JSONObject params, SingleEmitter<String> emitter) throws Exception {
        BaseResourceAPI.writeViewWithIndex(did, pid, indexK, indexV, resKey, params, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                emitter.onSuccess(s);
            }

            @Override
            public void onFailed(int i, String s) {
                emitter.onError(new ResponseError(i, s));
            }
        });
    }

    private void emitRequest(final String did, final HashMap<String, String> params, SingleEmitter<String> emitter) throws Exception {
        sendRequest(did, params, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                emitter.onSuccess(s);
            }

            @Override
            public void onFailed(int i, String s) {
                emitter.onError(new ResponseError(i, s));
            }
        });
    }

    private void emitSingleRequest(final String did, final HashMap<String, String> params, SingleEmitter<String> emitter) throws Exception {
        sendRequest(did, params, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                emitter.onSuccess(s);
            }

            @Override
            public void onFailed(int i, String s) {
                emitter.onError(new ResponseError(i, s));
            }
        });
    }

    private void emitViewQuery(final String did, final String pid, final String viewStyle, final String ts, final String indexK, final String indexV, SingleEmitter<String> emitter) throws Exception {
        BaseResourceAPI.queryViewData(did, pid, viewStyle, ts, indexK, indexV, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                emitter.onSuccess(s);
            }

            @Override
            public void onFailed(int i, String s) {
                emitter.onError(new ResponseError(i, s));
            }
        });
    }

    public static class Holder {
        public final static BaseDevicesHelper INSTANCE = new BaseDevicesHelper();
    }

    // After a delay, re-queries the written attribute if no newer query has cleared it.
    public static Single<String> sendQuerySingle(final String subjectId, final String pid, final String indexK,
                                          final String indexV, final String resKey, final String queryKey) {
        // An empty key yields "true" at once without touching queryCounts.
        if (!TextUtils.isEmpty(queryKey)) {
            return Single.just("true")
                    .map((Function<String, String>) s -> {
                        ALog.d("====QueryTrace====","addTempRequest");
                        // The count is raised at subscription time, before the 5 second wait, so
                        // each write registers its re-query immediately.
                        increaseQueryCount(queryKey, subjectId);
                        return s;
                    })
                    .delay(5 * 1000, TimeUnit.MILLISECONDS)
                    .map( (Function<String, Boolean>) s -> {
                        // Checks presence only. decreaseQueryCount, or the clear in
                        // increaseQueryCount, may remove the entry during the wait, and then no
                        // query is sent.
                        boolean needSendQuery = isQuerying(queryKey, subjectId);
                        ALog.d("====QueryTrace====","needSendQuery = " + needSendQuery);
                        return needSendQuery;
                            })
                    .flatMap((Function<Boolean, SingleSource<String>>) b -> {
                        // Re-queries only writes without an index key. Otherwise, or when the
                        // entry is gone, the result is "true" and the count is left as it is.
                        if (b && TextUtils.isEmpty(indexK)) {
                            // The view query asks for the written key alone, passed as a JSON
                            // array such as ["temp"].
                            return BaseDevicesHelper.getInstance().requestViewDataSingle(subjectId, pid,
                                    indexV, resKey,
                                    JsonUtils.toJson(Arrays.asList(queryKey)), indexK)
                                    .map((Function<String, String>) result -> {
                                        WidgetDataWrapEvent event = new WidgetDataWrapEvent();
                                        WidgetData widgetData = parseWidgetData(queryKey, result);
                                        if(widgetData == null){
                                            // When the response lacks the key, the Single fails
                                            // with code 100; getViewResWriteSingle only logs that.
                                            throw new ResponseError(100, AppContext.getContext().getResources().getString(R.string.text_get_data_error));
                                        }
                                        event.setSubjectId(subjectId);
                                        event.setData(Arrays.asList(widgetData));
                                        event.setNeedUpdate(true);
                                        ALog.d("====QueryTrace====","queryViewData, attr= "+queryKey + ",  value = "+ widgetData.getValue());
                                        DevicePropChangeEvent devicePropChangeEvent = new DevicePropChangeEvent(queryKey, System.currentTimeMillis(), widgetData.getValue(), subjectId, "");
                                        // The count is lowered before posting, so a listener
                                        // reacting to the event already sees the reduced count.
                                        decreaseQueryCount(queryKey, subjectId);
                                        EventBus.f().q(devicePropChangeEvent);
                                        return result;
                                    });
                        }
                        return Single.just("true");
                    });
        } else {
            return Single.just("true");
        }
    }

    public static void increaseQueryCount(String queryKey, String subjectId) {
        // At 18 or more entries the whole map is dropped. This also abandons every other pending
        // re-query, since isQuerying will then find nothing.
        if (queryCounts.size() >= 3 * 6) {
            queryCounts.clear();
        }
        // The first call for a pair stores 1, and each later call adds 1.
        Integer count = queryCounts.get(queryKey + subjectId);
        if (count != null) {
            queryCounts.put(queryKey + subjectId, count + 1);
        } else {
            queryCounts.put(queryKey + subjectId, 1);
        }
    }

    /**
     * Returns null for a null or empty object. With several keys, the result follows the object's
     * key-set iteration order.
     */
    public static String getFirstKey(JSONObject object) {
        String key = null;
        if (ObjectsUtils.isNotNull(object)) {
            Iterator<String> iterator = object.keySet().iterator();
            if (iterator.hasNext()) {
                key = iterator.next();
            }
        }
        return key;
    }

    /**
     * Checks presence only, so any count, even one left over after other re-queries finished,
     * means still querying.
     */
    public static boolean isQuerying(String queryKey, String subjectId) {
        return queryCounts.containsKey(queryKey + subjectId);
    }

    public static WidgetData parseWidgetData(String queryKey, String result) {
        JSONObject object = JSON.parseObject(result);
        if (object == null){
            return null;
        }
        // Expects {"data":[{"dataKey":...}, ...]} and returns the first entry whose dataKey equals
        // queryKey and converts to a non-null WidgetData. It returns null when there is no "data"
        // array or no such entry.
        JSONArray members = object.getJSONArray("data");
        WidgetData widgetData = null;
        if (members != null) {
            for (int j = 0; j < members.size(); j++) {
                JSONObject dataObject = members.getJSONObject(j);
                String dataKey = dataObject.getString("dataKey");
                if (queryKey.equals(dataKey)) {
                    widgetData = JsonUtils.toObject(dataObject.toJSONString(), WidgetData.class);
                    if (widgetData != null) {
                        break;
                    }
                }
            }
        }
        return widgetData;
    }

    public static synchronized boolean shouldSendRequest(String did, JSONObject attribute) {
        String dataType = getFirstKey(attribute);
        // Writes without a device id or key are never sent immediately; they take the delayed path
        // in viewResWrite.
        if (TextUtils.isEmpty(dataType) || TextUtils.isEmpty(did)) {
            return false;
        }
        Long lastSendTime = lastSendTimes.get(did + dataType);
        // A write for a new key clears the other stamps older than the interval; a debounced
        // write pending for another key keeps its stamp and is still sent.
        if (lastSendTimes.size() > 0 && ObjectsUtils.isNull(lastSendTime)) {
            lastSendTimes.values().removeIf(time -> System.currentTimeMillis() - time > DUPLICATE_INTERVAL_MS);
        }
        // Within the window the stamp moves to now and false is returned, so a stream of writes
        // keeps pushing the window out. After the window the stamp is removed and the write goes
        // out. For example, with a stamp of 1000, a write at 1300 sets the stamp to 1300 and
        // returns false, and a write at 1900 removes the stamp and returns true.
        if (ObjectsUtils.isNotNull(lastSendTime)) {
            long currentTime = System.currentTimeMillis();
            long duration = currentTime - lastSendTime;
            if (duration > DUPLICATE_INTERVAL_MS) {
                lastSendTimes.remove(did + dataType);
                return true;
            }
            lastSendTimes.put(did + dataType, currentTime);
            return false;

        } else {
            // With no stamp, the time is recorded and the write is sent at once, so the first
            // write of a burst is never delayed.
            lastSendTimes.put(did + dataType, System.currentTimeMillis());
            return true;
        }
    }

    public static synchronized Long getLastSendTime(String did, JSONObject attribute) {
        String dataType = getFirstKey(attribute);
        // viewResWrite reads this both before and after its delay; the two reads match only if no
        // later write restamped the key.
        return lastSendTimes.get(did + dataType);
    }

    public static synchronized void clearSendTime(String did, JSONObject attribute) {
        String dataType = getFirstKey(attribute);
        lastSendTimes.remove(did + dataType);
    }

    public static void decreaseQueryCount(String queryKey, String subjectId) {
        Integer count = queryCounts.get(queryKey + subjectId);
        if (count != null) {
            // A count of 2 or 3 drops by one, while a count of 1, or of 4 and above, removes the
            // entry outright. So 3 becomes 2, but 1 or 4 clears it.
            if (count > 1
                    && count < 4) {
                queryCounts.put(queryKey + subjectId, count - 1);
            } else {
                queryCounts.remove(queryKey + subjectId);
            }
        }
    }
}
