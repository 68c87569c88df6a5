package com.evririo.aqara.application.repository.aiot;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.evririo.aqara.application.helper.HttpHelper;
import com.evririo.aqara.application.helper.UserInfoHelper;
import com.evririo.aqara.application.repository.BaseAPIManager;
import com.evririo.aqara.application.utils.Callback;
import com.evririo.aqara.application.utils.FormatUtils;
import com.evririo.aqara.device.adddevicepage.bean.AutoTemplate;
import com.evririo.aqara.ifttt.automationeditpage.AutomationEditEntity;
import com.evririo.aqara.ifttt.automationeditpage.TriggerEntity;
import com.evririo.aqara.ifttt.bean.BlockSortRequestEntity;
import com.evririo.aqara.ifttt.bean.PanelPagingRequestEntity;
import com.evririo.aqara.ifttt.homealert.entity.HomeAlertInfoEntity;
import com.evririo.aqara.ifttt.homealert.entity.SecuritySelectRequestEntity;
import com.evririo.aqara.ifttt.homealert.entity.TimeBandEntity;
import com.evririo.aqara.ifttt.sceneeditpage.bean.SceneEditEntity;
import com.evririo.aqara.ifttt.servicealarm.ServiceAlarmRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state: every method is static, returns void and hands its result only to the
 * Callback passed in, so callers must handle both onSuccess and onFailed.
 */
public class IFTTTManagerAPI {

    public static final String LINKAGE_COPY = "app/v1.0/lumi/ifttt/linkage/copy";                //联动复制
    public static final String SCENE_COPY = "app/v1.0/lumi/ifttt/scene/copy";                    //自动化复制
    /**
     * This path and the others declared without final (IFTTT_ENABLE through
     * SERVICE_RULE_ACTION_QUERY, and SERVICE_RULE_QUERY through BLOCK_ALERT_STATUS_SUBSCRIBE) can
     * be reassigned at runtime, and each method reads whatever value the field holds at the moment
     * it is called.
     */
    public static String IFTTT_ENABLE = "app/v1.0/lumi/ifttt/enable";                            //开关联动
    public static String LINKAGE_QUERY_DETAIL = "app/v1.0/lumi/ifttt/linkage/query/detail";      //查询联动详情
    public static String GEOFENCE_QUERY = "app/v1.0/lumi/app/service/geofence/query";            //查询地理围栏
    public static String SUBJECT_TRIGGER_QUERY = "app/v1.0/lumi/ifttt/subject/trigger/query";    //根据subjectId查询触发条件
    public static String IFTTT_UPDATE = "app/v1.0/lumi/ifttt/update";                            //更新自动化
    /**
     * Shared by three methods: queryTriggerList and searchTriggerList call it with a full URL
     * through sendRequest and rename "state" keys in the reply, while queryTriggers sends the bare
     * path through sendGetWithParams and passes the reply on untouched.
     */
    public static String TRIGGER_QUERY = "app/v1.0/lumi/ifttt/trigger/query";                    //查询触发列表
    public static String IFTTT_RENAME = "app/v1.0/lumi/ifttt/rename";                            //联动重命名
    public static String IFTTT_DELETE = "app/v1.0/lumi/ifttt/delete";                            //删除联动
    public static String IFTTT_BATCH_DELETE = "app/v1.0/lumi/ifttt/batch/delete";                //批量删除联动
    public static String IFTTT_CREATE = "app/v1.0/lumi/ifttt/create";                            //新建自动化
    public static String SERVICE_RULE_ACTION_QUERY = "app/v1.0/lumi/service/rule/action/query";  //查询服务规则动作

    /**
     * Used by both queryPositionScenes and searchPositionScenes; the second sends the same paging
     * parameters plus optional name, room and category filters.
     */
    public static final String POSITION_SCENE_QUERY = "app/v1.0/lumi/app/position/scene/query";                            //联动列表
    public static final String SCENE_RUN = "app/v1.0/lumi/ifttt/scene/run";                                     //运行联动
    public static final String SCENE_EXECUTE_RESULT_QUERY = "app/v1.0/lumi/ifttt/scene/execute/result/query";                    //联动结果查询
    public static final String SCENE_TRY = "app/v1.0/lumi/ifttt/scene/try";                                     //测试联动
    public static final String SCENE_CREATE = "app/v1.0/lumi/ifttt/scene/create";                                  //新建联动接口
    public static final String SCENE_UPDATE = "app/v1.0/lumi/ifttt/scene/update";                                  //更新联动接口
    public static final String EXECUTE_QUERY_DETAIL = "app/v1.0/lumi/ifttt/execute/query/detail";      //根据ID查询已执行的联动日志详情接口
    public static final String SCENE_QUERY_DETAIL = "app/v1.0/lumi/ifttt/scene/query/detail";        //根据联动ID查询联动详情接口
    public static final String SCENE_QUERY_LIST = "app/v1.0/lumi/ifttt/scene/query/list";          //查询联动列表接口
    public static final String SUBJECT_ACTION_QUERY = "app/v1.0/lumi/ifttt/subject/action/query";       //根据subjectId查询模型的动作列表
    /**
     * Shared by queryAlertActions (Map parameters with group fixed to "alert"), searchActionList
     * and queryActionList (hand-built query strings with the reply's "state" keys renamed).
     */
    public static final String ACTION_QUERY = "app/v1.0/lumi/ifttt/action/query";              //根据positionId查询模型的动作列表
    public static final String POSITION_LINKAGE_QUERY = "app/v1.0/lumi/app/position/linkage/query";            //查询自动化列表
    public static final String LINKAGE_QUERY_LIST = "app/v1.0/lumi/ifttt/linkage/query/list";                  //查询联动列表
    public static final String SCENE_DELETE = "app/v1.0/lumi/ifttt/scene/delete";                //删除联动接口
    public static final String SCENE_BATCH_DELETE = "app/v1.0/lumi/ifttt/scene/batch/delete";            //批量删除联动接口
    /**
     * Used by renameScene, which checks the name first, and by renameSceneWithIcon, which adds
     * iconId to the body and skips that check.
     */
    public static final String SCENE_RENAME = "app/v1.0/lumi/ifttt/scene/rename";                //修改联动主名称接口
    public static final String SCENE_ICON_UPDATE = "app/v1.0/lumi/ifttt/scene/icon/update";               //更新联动icon接口
    public static final String DEV_CLOSE_ALARM = "app/v1.0/lumi/app/dev/close/alarm";           //关闭告警
    public static final String TEMPLATE_CREATE = "app/v1.0/lumi/ifttt/template/create";      //添加模板
    public static final String SCENE_DELETE_POSITION = "app/v1.0/lumi/ifttt/scene/delete/position"; //按家庭删除联动接口
    public static final String PANEL_BLOCK_LIST = "app/v1.0/lumi/app/view/panel/block/list"; //批量获取模块内容接口
    public static final String SUBJECT_BLOCK_QUERY = "app/v1.0/lumi/app/view/subject/block/query"; //获取特定设备所属板块及板块内容
    public static final String BLOCK_ASSIGN = "app/v1.0/lumi/app/view/block/assign"; //更新模块接口
    public static String SERVICE_RULE_QUERY = "app/v1.0/lumi/service/rule/query"; //查询服务列表
    public static String SERVICE_RULE_CREATE = "app/v1.0/lumi/service/rule/create"; //新增服务
    public static String SERVICE_RULE_UPDATE = "app/v1.0/lumi/service/rule/update"; //更新服务
    /**
     * Called two ways: queryServiceDetail sends only serviceId as a query string,
     * queryServiceDetailByIndex sends subjectId and index through sendGetWithParams.
     */
    public static String SERVICE_QUERY_DETAIL = "app/v1.0/lumi/app/service/query/detail"; //获取服务详情
    public static String SERVICE_RULE_LOG_QUERY = "app/v1.0/lumi/service/rule/log/query"; //获取服务日志
    public static String SERVICE_RULE_DELETE = "app/v1.0/lumi/service/rule/delete"; //删除服务
    /**
     * Holds the same path as ALERT_CONFIRM; confirmServiceAlert posts subjectId and index here
     * with sendPostJson, while confirmAlert posts one chosen id with sendPost.
     */
    public static String SERVICE_ALERT_CONFIRM = "app/v1.0/lumi/alert/confirm"; //服务报警确认
    public static String BLOCK_ALERT_STATUS_QUERY = "app/v1.0/lumi/app/block/alert/status/query"; //查询实时状态
    public static String BLOCK_ALERT_STATUS_SUBSCRIBE = "app/v1.0/lumi/app/block/alert/status/subscribe"; //实时状态订阅
    public static final String CATEGORY_ICON_QUERY = "app/v1.0/lumi/app/view/category/icon/query";//根据分类过滤icon列表
    //更新服务规则开关
    public static final String SERVICE_RULE_UPDATE_ENABLE = "app/v1.0/lumi/service/rule/update/enable";
    //联动重定位
    public static final String LINKAGE_RELOCATE = "app/v1.0/lumi/ifttt/linkage/relocate";

    // 告警 ============================Start==========================
    public static final String ALERT_QUERY = "app/v1.0/lumi/alert/query";//告警详情查询
    /**
     * Two methods post different key sets here: updateAlertInfo sends linkageGroupName and
     * linkageGroupId, updateAlert sends linkageId plus optional iconId and linkageName.
     */
    public static final String ALERT_UPDATE = "app/v1.0/lumi/alert/update";//告警信息更新
    public static final String ALERT_SELECT = "app/v1.0/lumi/alert/select";//告警选项更新
    public static final String ALERT_IFTTT_CREATE = "app/v1.0/lumi/alert/ifttt/create";//关联IFTTT
    public static final String ALERT_IFTTT_DELETE = "app/v1.0/lumi/alert/ifttt/delete";//取消关联IFTTT
    public static final String SECURITY_EVENT_CUSTOM_SET = "app/v1.0/lumi/app/security/event/custom/set";//自定义条件设置
    public static final String SECURITY_EVENT_CUSTOM_QUERY = "app/v1.0/lumi/app/security/event/custom/query";//自定义条件查询
    public static final String ALERT_CONFIRM = "app/v1.0/lumi/alert/confirm";//报警确认
    public static final String ALERT_CONFIRM_BATCH = "app/v1.0/lumi/alert/confirm/batch";//批量报警确认
    public static final String SECURITY_LIST_QUERY = "app/v1.0/lumi/app/security/list/query";//查询安防模式联动列表
    public static final String SECURITY_CHECK = "app/v1.0/lumi/app/security/check";//查询联动检测(description)
    public static final String SECURITY_SELECT = "app/v1.0/lumi/app/security/select";//安防联动选项更新
    public static final String SECURITY_TRIGGER_QUERY = "app/v1.0/lumi/app/security/trigger/query";//安防模式联动条件查询
    public static final String ALERT_SCHEDULE_CREATE = "app/v1.0/lumi/alert/schedule/create";//创建告警定时任务
    public static final String ALERT_SCHEDULE_QUERY = "app/v1.0/lumi/alert/schedule/query";//查询告警定时任务
    public static final String ALERT_SCHEDULE_UPDATE = "app/v1.0/lumi/alert/schedule/update";//更新告警定时任务
    public static final String ALERT_SCHEDULE_DELETE = "app/v1.0/lumi/alert/schedule/delete";//终止告警定时任务
    /**
     * Queried by both queryServiceAlertLog, which fixes state to 0 and messageType to 1, and
     * queryAlertLog, which lets the caller choose or omit those values.
     */
    public static final String ALERT_LOG_QUERY = "app/v1.0/lumi/alert/log/query";//告警日志查询
    public static final String ALERT_LOG_REMOVE = "app/v1.0/lumi/alert/log/remove";//告警日志清空

    //敏感词检测
    public static final String SENSITIVE_JUDGE = "app/v1.0/lumi/app/additional/sensitive/judge";
    //联动模型查询
    public static final String MODEL_QUERY = "app/v1.0/lumi/ifttt/model/query";
    /**
     * Queried by querySubjectPositionActions as a POST with a JSON body, not as a GET.
     */
    public static final String SUBJECT_POSITION_ACTION_QUERY = "app/v1.0/lumi/ifttt/subject/position/action/query";
    // 告警 ============================end==========================

    /**
     * 更新服务规则
     */
    public static void updateServiceRule(ServiceAlarmRule serviceAlarmRule, Callback<String> callback) {
        // Serializes the whole ServiceAlarmRule bean with fastjson's default settings, without
        // DisableCircularReferenceDetect, so every field the bean exposes goes into the body;
        // createServiceRule instead copies chosen fields into a new JSONObject.
        String string = JSON.toJSONString(serviceAlarmRule);
        HttpHelper.getInstance().sendPost(SERVICE_RULE_UPDATE , string ,callback);

    }

    /**
     * 获取服务告警日志
     *
     * @param subjectId
     * @param index
     * @param startTime
     * @param endTime
     * @param size
     * @param callback
     */
    public static void queryServiceAlertLog(String subjectId, String index, String startTime, String endTime,
                                            int size, Callback<String> callback) {
        // The JSONObject is passed where sendGetWithParams expects parameters, because fastjson's
        // JSONObject implements Map<String, Object>.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("subjectId", subjectId);
        jsonObject.put("index", index);
        // startTime and endTime are dropped only when null; an empty string is still put and sent
        // as an empty value.
        if (startTime != null) {
            jsonObject.put("startTime", startTime);
        }
        if (endTime != null) {
            jsonObject.put("endTime", endTime);
        }
        jsonObject.put("size", size);
        // state and messageType are fixed to 0 and 1 whatever the caller wants, unlike
        // queryAlertLog where both come from the arguments.
        jsonObject.put("state", 0);
        jsonObject.put("messageType", 1);
        HttpHelper.getInstance().sendGetWithParams(ALERT_LOG_QUERY, jsonObject, callback);
    }

    /**
     * 删除服务
     *
     * @param ruleId
     * @param callback
     */
    public static void deleteServiceRule(
            String ruleId, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // The body holds just the rule id, e.g. {"ruleId":"r1"}, posted as JSON via sendPostJson.
        jsonObject.put("ruleId", ruleId);
        HttpHelper.getInstance().sendPostJson(SERVICE_RULE_DELETE , jsonObject , callback);
    }


    /**
     * 解除服务安全报警
     *
     * @param subjectId
     * @param index
     * @param callback
     */
    public static void confirmServiceAlert(String subjectId, String index, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // subjectId and index are sent together, the same pair queryServiceRules and
        // queryServiceDetailByIndex use to pick a service.
        jsonObject.put("subjectId", subjectId);
        jsonObject.put("index", index);
        HttpHelper.getInstance().sendPostJson(SERVICE_ALERT_CONFIRM , jsonObject , callback);
    }


    /**
     * 获取服务详情
     *
     * @param serviceId
     * @param callback
     */
    public static void queryServiceDetail(String serviceId, Callback<String> callback){
        String targetUrl = SERVICE_QUERY_DETAIL;
        // The id is concatenated as given, so a null serviceId becomes the text "serviceId=null"
        // by Java string concatenation.
        String params = "serviceId="+serviceId;
        HttpHelper.getInstance().sendGet(targetUrl , params , callback);
    }

    /**
     * 查询服务规则动作
     *
     * @param positionId
     * @param callback
     */
    public static void queryServiceRuleActions(String positionId, Callback<String> callback) {
        // Like queryServiceDetail, the query string is built by plain concatenation; null
        // positionId is sent as "positionId=null".
        HttpHelper.getInstance().sendGet(SERVICE_RULE_ACTION_QUERY, "positionId=" + positionId, callback);
    }

    /**
     * 根据房间Id查询联动情况
     *
     * @param viewId
     */
    public static void queryBlockAlertStatus(String viewId ,Callback<String> callback) {
        // The argument named viewId travels under the key panelId, matching
        // subscribeBlockAlertStatus.
        HttpHelper.getInstance().sendGet(BLOCK_ALERT_STATUS_QUERY , "panelId="+viewId ,callback);
    }

    /**
     * 接口名："实时状态订阅API"
     *
     * @param viewId
     * @param callback
     */
    public static void subscribeBlockAlertStatus(String viewId, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // Same viewId-to-panelId mapping as queryBlockAlertStatus, but posted as a JSON body
        // rather than a query string.
        jsonObject.put("panelId", viewId);
        HttpHelper.getInstance().sendPostJson(BLOCK_ALERT_STATUS_SUBSCRIBE , jsonObject , callback);

    }

    /**
     * 查询图标列表
     *
     * @param category
     * @param callback
     */
    public static void queryCategoryIcons(String category, Callback<String> callback) {
        Map<String, Object> reqParams = new HashMap<>();
        // A HashMap is used here where other GET methods use a JSONObject; both reach
        // sendGetWithParams as a Map.
        reqParams.put("category", category);
        HttpHelper.getInstance().sendGetWithParams(CATEGORY_ICON_QUERY, reqParams ,callback);

    }

    /**
     * SUBJECT_POSITION_ACTION_QUERY
     *
     * @param positionId 根据家庭查询动作
     * @param callback
     */
    public static void querySubjectPositionActions(String positionId, List<String> qlinkTags,
                                                   List<String> categoryIds, Callback<String> callback) {
        JSONObject object = new JSONObject();
        object.put("positionId", positionId);
        // Each filter list is put only when non-null and non-empty, so the server sees the key
        // absent instead of []; e.g. qlinkTags [] and categoryIds ["c1"] give
        // {"positionId":p,"categoryIds":["c1"]}.
        if (qlinkTags != null && !qlinkTags.isEmpty()) {
            object.put("qlinkTags", qlinkTags);
        }
        if (categoryIds != null && !categoryIds.isEmpty()) {
            object.put("categoryIds", categoryIds);
        }
        HttpHelper.getInstance().sendPostJson(SUBJECT_POSITION_ACTION_QUERY, object, callback);
    }

    /**
     * 接口描述：关闭告警状态
     *
     * @param linkageIds
     * @param callback
     */
    public static void closeAlarm(List<String> linkageIds, Callback<String> callback) {

        // The flag is set before the request is built, so it is already true when sendPost runs;
        // it is a static field shared by every HttpHelper caller, and this method only ever writes
        // true to it.
        HttpHelper.skipUserCheck = true;
        JSONArray jsonArray = new JSONArray();
        // addAll copies the ids into the array, so linkageIds must be non-null; an empty list
        // yields {"linkageIds":[]}.
        jsonArray.addAll(linkageIds);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("linkageIds" ,jsonArray);
        // The body is serialized to text here because sendPost takes a String, unlike sendPostJson
        // which takes the JSONObject itself.
        HttpHelper.getInstance().sendPost(DEV_CLOSE_ALARM , jsonObject.toJSONString(),callback);
    }


    /**
     * 查询模板
     *
     * @param modelCode
     * @param type
     * @param callback
     */
    public static void queryModel(String modelCode, int type, Callback<String> callback){
        JSONObject jsonObject = new JSONObject();
        // modelCode travels under the key parentModel, not modelCode.
        jsonObject.put("parentModel",modelCode);
        jsonObject.put("type",type);
        HttpHelper.getInstance().sendGetWithParams(MODEL_QUERY, jsonObject, callback);
    }

    /**
     * 敏感词检测
     *
     * @param content
     * @param callback
     */
    public static void judgeSensitive(String content, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // The text to check goes out as a GET parameter rather than in a body.
        jsonObject.put("content", content);
        HttpHelper.getInstance().sendGetWithParams(SENSITIVE_JUDGE, jsonObject, callback);
    }

    /**
     * 安防模式撤防-->查询联动
     *
     * @param linkageIds
     * @param callback
     */
    public static void checkSecurity(List<String> linkageIds, String positionId, Callback<String> callback){
        JSONObject jsonObject = new JSONObject();
        // The list is stored as-is and serialized with the object; checkDevice is always 1 and is
        // not taken from the caller.
        jsonObject.put("linkageIds",linkageIds);
        jsonObject.put("checkDevice",1);
        jsonObject.put("positionId",positionId);
        HttpHelper.getInstance().sendPostJson(SECURITY_CHECK, jsonObject, callback);

    }

    /**
     * 查询安防模式联动列表
     *
     * @param positionId
     * @param callback
     */
    public static void querySecurityList(String positionId, Callback<String> callback){
        HttpHelper.getInstance().sendGet(SECURITY_LIST_QUERY, "positionId="+positionId, callback);
    }

    /**
     * 带参数的安防条件设置
     *
     * @param securitySelectRequestEntity
     * @param callback
     */
    public static void selectSecurity(SecuritySelectRequestEntity securitySelectRequestEntity, Callback<String> callback){
        // A null entity returns at once without calling the callback, so a caller waiting on
        // onSuccess or onFailed never hears back.
        if(securitySelectRequestEntity == null){
            return;
        }
        // DisableCircularReferenceDetect makes fastjson write every repeated object reference in
        // full instead of as a "$ref" marker, so the server receives plain nested JSON.
        String raw = JSON.toJSONString(securitySelectRequestEntity, SerializerFeature.DisableCircularReferenceDetect);

        // addRequest gets a full URL and the default headers explicitly, unlike sendPost, which
        // gets only the relative path.
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + SECURITY_SELECT, raw, HttpHelper.getDefaultHeaders(),
                callback);
    }

    /**
     * 带参数的安防条件查询
     *
     * @param start
     * @param size
     * @param positionId
     * @param callback
     */
    public static void querySecurityTriggers(int start, int size, String positionId, Callback<String> callback){

        Map<String, Object> reqParams = new HashMap<>();
        // The argument start is sent as startIndex; includeMatter is always true.
        reqParams.put("startIndex", start);
        reqParams.put("size", size);
        reqParams.put("positionId", positionId);
        reqParams.put("includeMatter", true);
        HttpHelper.getInstance().sendGetWithParams(SECURITY_TRIGGER_QUERY, reqParams ,callback);
    }

    /**
     * 删除联动接口
     *
     * @param sceneId
     * @param callback
     */
    public static void deleteScene(String sceneId, Callback<String> callback){
        JSONObject jsonObject = new JSONObject();
        // fastjson's JSONObject.toString() yields the same JSON text as toJSONString(), so this
        // matches the sendPost bodies elsewhere.
        jsonObject.put("sceneId", sceneId);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + SCENE_DELETE , jsonObject.toString(), HttpHelper.getDefaultHeaders(),
                callback);

    }

    /**
     * 批量删除联动接口
     *
     * @param sceneIds
     * @param callback
     */
    public static void batchDeleteScenes(ArrayList<String> sceneIds, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // The ArrayList is stored directly and becomes a JSON array when toString() serializes the
        // object.
        jsonObject.put("sceneIds", sceneIds);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + SCENE_BATCH_DELETE, jsonObject.toString(), HttpHelper.getDefaultHeaders(),
                callback);
    }

    /**
     * 查询告警日志
     *
     * @param linkageGroupId
     * @param positionId
     * @param startTime
     * @param endTime
     * @param size
     * @param state
     * @param messageType
     * @param callback
     */
    public static void queryAlertLog(String linkageGroupId, String positionId, String startTime, String endTime
            , int size, int state, int messageType, Callback<String> callback){
        Map<String, Object> requestParams = new HashMap<>();
        // linkageGroupId, startTime and endTime are put even when null, since HashMap accepts null
        // values; how a null is written out is left to sendGetWithParams.
        requestParams.put("linkageGroupId", linkageGroupId);
        requestParams.put("startTime",startTime);
        requestParams.put("endTime",endTime);
        // Zero means "server default" and drops the key; any other value, including a negative
        // one, is sent, e.g. size 20 gives size=20 and size 0 gives no size key.
        if (size != 0) {
            requestParams.put("size",size);
        }
        // A negative state such as -1 leaves the key out, while 0 is a real value and is sent.
        if (state >= 0) {
            requestParams.put("state", state);
        }
        // Only positive message types are sent; 0 and negatives drop the key.
        if (messageType > 0) {
            requestParams.put("messageType", messageType);
        }
        HttpHelper.getInstance().sendGetWithParams(ALERT_LOG_QUERY, requestParams, callback);
    }

    /**
     * 自定义场景日志清理
     *
     * @param startTime
     * @param endTime
     * @param positionId
     * @param callback
     */
    public static void removeAlertLog(String startTime, String endTime, String positionId, Callback<String> callback){
        JSONObject jsonObject = new JSONObject();
        // All three keys are always put, so null arguments reach the body as nulls for fastjson to
        // handle.
        jsonObject.put("startTime",startTime);
        jsonObject.put("endTime",endTime);
        jsonObject.put("positionId",positionId);
        HttpHelper.getInstance().sendPostJson(ALERT_LOG_REMOVE, jsonObject, callback);

    }

    /**
     * 获取联动执行结果
     *
     * @param triggerCode
     * @param callback
     */
    public static void querySceneExecuteResult(String triggerCode, Callback<String> callback) {
        // The triggerCode is concatenated straight into the query string.
        HttpHelper.getInstance().sendGet(SCENE_EXECUTE_RESULT_QUERY, "triggerCode=" + triggerCode, callback);
    }

    /**
     * 尝试执行联动接口 （未保存之前的联动）
     *
     * @param sceneEditEntity
     * @param callback
     */
    public static void trySceneEdit(SceneEditEntity sceneEditEntity, Callback<String> callback) {
        // Shares postSceneEdit with createScene and updateScene; the three differ only in the
        // endpoint path appended to the base URL.
        postSceneEdit(BaseAPIManager.getBaseUrl() + SCENE_TRY, sceneEditEntity, callback);
    }

    /**
     * 执行不同联动更新接口
     *
     * @param url
     * @param sceneEditEntity
     * @param callback
     */
    public static void postSceneEdit(String url, SceneEditEntity sceneEditEntity, Callback<String> callback) {
        // url must already be complete, because it goes to addRequest unchanged; each caller in
        // this class builds it with BaseAPIManager.getBaseUrl().
        String raw = JSON.toJSONString(sceneEditEntity, SerializerFeature.DisableCircularReferenceDetect);
        HttpHelper.getInstance().addRequest(url, raw, HttpHelper.getDefaultHeaders(), callback);
    }

    /**
     * 新建自动化
     *
     * @param automationEditEntity
     * @param callback
     */
    public static void createAutomation(AutomationEditEntity automationEditEntity , Callback<String> callback) {
        // Same serialization as updateAutomation; the two differ only in path, IFTTT_CREATE here,
        // sent through sendPost with the bare path.
        String raw = JSON.toJSONString(automationEditEntity, SerializerFeature.DisableCircularReferenceDetect);
        HttpHelper.getInstance().sendPost(IFTTT_CREATE , raw ,callback);
    }

    /**
     * 告警关联IFTTT
     *
     * @param automationEditEntity
     * @param callback
     */
    public static void createAlertIfttt(AutomationEditEntity automationEditEntity, Callback<String> callback) {
        // Same body format as createAutomation, sent to the alert-linking path instead.
        String raw = JSON.toJSONString(automationEditEntity, SerializerFeature.DisableCircularReferenceDetect);
        HttpHelper.getInstance().sendPost(ALERT_IFTTT_CREATE, raw, callback);
    }

    /**
     * 按家庭删除联动
     *
     * @param positionList
     * @param deleteLabel
     * @param callback
     */
    public static void deleteScenesByPosition(List<String> positionList, String deleteLabel, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // Serializing the list and parsing it back turns it into a fastjson JSONArray, e.g.
        // ["p1","p2"] becomes a two-element array of strings.
        jsonObject.put("positionList", JSON.parseArray(JSON.toJSONString(positionList)));
        jsonObject.put("deleteLabel", deleteLabel);
        // Body text comes from JSONObject.toString(), which fastjson renders as JSON.
        HttpHelper.getInstance().sendPost(SCENE_DELETE_POSITION, jsonObject.toString(), callback);
    }

    /**
     * 新建联动接口
     *
     * @param sceneEditEntity
     * @param callback
     */
    public static void createScene(SceneEditEntity sceneEditEntity, Callback<String> callback) {
        // Full URL is built here and handed to postSceneEdit, which posts the serialized
        // SceneEditEntity.
        postSceneEdit(BaseAPIManager.getBaseUrl() + SCENE_CREATE, sceneEditEntity, callback);
    }


    /**
     * 更新联动接口
     *
     * @param sceneEditEntity
     * @param callback
     */
    public static void updateScene(SceneEditEntity sceneEditEntity, Callback<String> callback) {
        // Same path as createScene except for SCENE_UPDATE; the entity is serialized identically.
        postSceneEdit(BaseAPIManager.getBaseUrl() + SCENE_UPDATE, sceneEditEntity, callback);
    }

    /**
     * 更新自动化接口
     *
     * @param sceneEditEntity
     * @param callback
     */
    public static void updateAutomation(AutomationEditEntity sceneEditEntity, Callback<String> callback) {
        // Serialized exactly as in createAutomation; only the target path differs.
        String raw = JSON.toJSONString(sceneEditEntity, SerializerFeature.DisableCircularReferenceDetect);
        HttpHelper.getInstance().sendPost(IFTTT_UPDATE, raw, callback);
    }

    /**
     * 根据subjectId查询模型的动作列表
     *
     * @param subjectModel
     * @param subjectId
     * @param group
     * @param positionId
     * @param callback
     */
    public static void querySubjectActions(String subjectModel, String subjectId, String group, String positionId, Callback<String>
            callback) {
        // The query is built in a fixed order: subjectModel, subjectId, optional group, optional
        // positionId, then applicationSide=1; e.g. model "m", id "s", group "" and positionId "p"
        // give subjectModel=m&subjectId=s&positionId=p&applicationSide=1.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("subjectModel=");
        stringBuilder.append(subjectModel);
        stringBuilder.append("&subjectId=");
        stringBuilder.append(subjectId);
        // TextUtils.isEmpty treats null and "" alike, so either value drops the optional key.
        if (!TextUtils.isEmpty(group)) {
            stringBuilder.append("&group=");
            stringBuilder.append(group);
        }
        if (!TextUtils.isEmpty(positionId)) {
            stringBuilder.append("&positionId=");
            stringBuilder.append(positionId);
        }
        stringBuilder.append("&applicationSide=1");
        // sendRequest takes the HTTP method as a string, here "GET", with the full URL and default
        // headers.
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() +
                        SUBJECT_ACTION_QUERY, "GET", stringBuilder.toString(), HttpHelper.getDefaultHeaders(),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The reply must be JSON object text; only the value stored under the key
                        // equal to subjectModel is passed on, and if that key is missing getString
                        // returns null, so the caller receives null.
                        result = JSON.parseObject(result).getString(subjectModel);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(int failedCode, String error) {
                        // Failures pass through with the original code and message.
                        callback.onFailed(failedCode, error);
                    }
                });
    }

    /**
     * 根据联动ID查询已执行的联动日志详情接口
     *
     * @param executeCode
     * @param callback
     */
    public static void queryExecuteDetail(String executeCode, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // The id goes in a JSON body through addRequest, the same route the delete and rename
        // calls take.
        jsonObject.put("executeCode", executeCode);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + EXECUTE_QUERY_DETAIL, jsonObject.toString(), HttpHelper.getDefaultHeaders(),
                callback);
    }

    /**
     * 查询联动列表接口
     *
     * @param subjectId
     * @param startIndex
     * @param size
     * @param callback
     */
    public static void queryLinkageList(String subjectId, int startIndex, int size, Callback<String> callback) {
        // Query order is subjectId, startIndex, size; e.g. "s", 0, 20 gives
        // subjectId=s&startIndex=0&size=20.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("subjectId=");
        stringBuilder.append(subjectId);
        stringBuilder.append("&startIndex=");
        stringBuilder.append(startIndex);
        stringBuilder.append("&size=");
        stringBuilder.append(size);
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() +
                        LINKAGE_QUERY_LIST, "GET", stringBuilder.toString(), HttpHelper.getDefaultHeaders(),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // A null or empty reply is normalized to "", so the caller never gets null
                        // on success; any other reply is passed unchanged.
                        if (!TextUtils.isEmpty(result)) {
                            callback.onSuccess(result);
                        } else {
                            //服务器返回数据列表为空
                            callback.onSuccess("");
                        }
                    }

                    @Override
                    public void onFailed(int failedCode, String error) {
                        callback.onFailed(failedCode, error);
                    }
                });
    }

    /**
     * 查询联动列表接口
     *
     * @param subjectId
     * @param callback
     */
    public static void querySceneList(String subjectId, Callback<String> callback) {
        StringBuilder stringBuilder = new StringBuilder();
        // Only subjectId is sent, with no paging values.
        stringBuilder.append("subjectId=");
        stringBuilder.append(subjectId);
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() +
                        SCENE_QUERY_LIST, "GET", stringBuilder.toString(), HttpHelper.getDefaultHeaders(),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The wrapper forwards both outcomes unchanged, so the caller sees exactly
                        // what HttpHelper reported.
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(int failedCode, String error) {
                        callback.onFailed(failedCode, error);
                    }
                });
    }

    /**
     * 获取联动详情接口
     *
     * @param sceneId
     * @param callback
     */
    public static void querySceneDetail(String sceneId, Callback<String> callback) {
        StringBuilder stringBuilder = new StringBuilder();
        // Sent as sceneId=<id> with the id concatenated as given.
        stringBuilder.append("sceneId=");
        stringBuilder.append(sceneId);
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() +
                        SCENE_QUERY_DETAIL, "GET", stringBuilder.toString(), HttpHelper.getDefaultHeaders(),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(int failedCode, String error) {
                        callback.onFailed(failedCode, error);
                    }
                });
    }

    /**
     * 查询家庭下的联动列表
     *
     * @param positionId
     * @param startIndex
     * @param size
     * @param callback
     */
    public static void queryPositionScenes(String positionId, int startIndex, int size, Callback<String> callback) {
        StringBuilder stringBuilder = new StringBuilder();
        // Here size comes before startIndex; e.g. "p", 0, 20 gives
        // positionId=p&size=20&startIndex=0.
        stringBuilder.append("positionId=");
        stringBuilder.append(positionId);
        stringBuilder.append("&size=");
        stringBuilder.append(size);
        stringBuilder.append("&startIndex=");
        stringBuilder.append(startIndex);
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() +
                        POSITION_SCENE_QUERY, "GET", stringBuilder.toString(), HttpHelper.getDefaultHeaders(),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(int failedCode, String error) {
                        callback.onFailed(failedCode, error);
                    }
                });
    }

    /**
     * 按名称、房间、分类筛选家庭下的联动列表
     *
     * @param positionId
     * @param sceneName
     * @param roomId
     * @param categoryValue
     * @param startIndex
     * @param size
     * @param callback
     */
    public static void searchPositionScenes(String positionId, String sceneName, String roomId, String categoryValue,
                                            int startIndex, int size, Callback<String> callback) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("positionId=");
        stringBuilder.append(positionId);
        stringBuilder.append("&size=");
        stringBuilder.append(size);
        stringBuilder.append("&startIndex=");
        stringBuilder.append(startIndex);
        // Each filter is appended only when non-empty; e.g. sceneName "" and roomId "r" add just
        // &roomId=r after the paging values.
        if (!TextUtils.isEmpty(sceneName)) {
            stringBuilder.append("&sceneName=");
            stringBuilder.append(sceneName);
        }
        if (!TextUtils.isEmpty(roomId)) {
            stringBuilder.append("&roomId=");
            stringBuilder.append(roomId);
        }
        if (!TextUtils.isEmpty(categoryValue)) {
            stringBuilder.append("&categoryValue=");
            stringBuilder.append(categoryValue);
        }
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() +
                        POSITION_SCENE_QUERY, "GET", stringBuilder.toString(), HttpHelper.getDefaultHeaders(),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(int failedCode, String error) {
                        callback.onFailed(failedCode, error);
                    }
                });
    }


    /**
     * 获取告警详情
     *
     * @param positionId
     * @param linkageGroupId
     * @param callback
     */
    public static void queryAlertDetail(String positionId, String linkageGroupId, Callback<String> callback) {

        Map<String, Object> reqParams = new HashMap<>();
        // positionId is always sent; linkageGroupId only when non-empty, so a null or "" id
        // queries by position alone.
        reqParams.put("positionId", positionId);
        if (!TextUtils.isEmpty(linkageGroupId)) {
            reqParams.put("linkageGroupId", linkageGroupId);
        }
        HttpHelper.getInstance().sendGetWithParams(ALERT_QUERY, reqParams, callback);
    }

    /**
     * 查询告警可用的动作列表
     *
     * @param positionId
     * @param startIndex
     * @param size
     * @param callback
     */
    public static void queryAlertActions(String positionId, int startIndex, int size, Callback<String> callback) {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("positionId", positionId);
        reqParams.put("size", size);
        reqParams.put("startIndex", startIndex);
        // group is fixed to "alert", which narrows the shared action query that searchActionList
        // and queryActionList also use.
        reqParams.put("group", "alert");
        HttpHelper.getInstance().sendGetWithParams(ACTION_QUERY, reqParams, callback);
    }

    /**
     * 接口描述：批量报警确认
     *
     * @param callback
     */
    public static void confirmAlertBatch(JSONArray jsonArray, Callback<String> callback) {
        // The body is the array itself, not wrapped in an object, so jsonArray must be non-null.
        HttpHelper.getInstance().sendPost(ALERT_CONFIRM_BATCH, jsonArray.toJSONString(), callback);
    }

    /**
     * 接口描述：获取自定义安防列表
     *
     * @param linkageId
     * @param callback
     */
    public static void querySecurityEventCustom(String linkageId, Callback<String> callback) {
        // The id is concatenated into the query string as given.
        HttpHelper.getInstance().sendGet(SECURITY_EVENT_CUSTOM_QUERY, "linkageId=" + linkageId, callback);
    }

    /**
     * 接口描述：取消关联IFTTT
     *
     * @param linkageId
     * @param callback
     */
    public static void deleteAlertIfttt(String linkageId, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // The body holds only linkageId, the same key confirmAlert and updateAlert use for a
        // single linkage.
        jsonObject.put("linkageId", linkageId);
        HttpHelper.getInstance().sendPost(ALERT_IFTTT_DELETE, jsonObject.toJSONString(), callback);
    }

    /**
     * 接口描述：告警信息更新
     *
     * @param homeAlertInfoEntity
     * @param callback
     */
    public static void updateAlertInfo(HomeAlertInfoEntity homeAlertInfoEntity, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // Only the entity's name and linkageGroupId are copied, with the name sent as
        // linkageGroupName; the entity must be non-null.
        jsonObject.put("linkageGroupName", homeAlertInfoEntity.getName());
        jsonObject.put("linkageGroupId", homeAlertInfoEntity.getLinkageGroupId());
        HttpHelper.getInstance().sendPost(ALERT_UPDATE, jsonObject.toJSONString(), callback);
    }

    /**
     * 接口描述：设置自定场景联动选项更新
     *
     * @param linkageId
     * @param enable
     * @param options
     * @param callback
     */
    public static void updateAlertSelect(String linkageId, boolean enable, int options, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("linkageId", linkageId);
        // The boolean becomes 1 or 0, the same encoding setLinkageEnable uses.
        jsonObject.put("enable", enable ? 1 : 0);
        jsonObject.put("options", options);
        HttpHelper.getInstance().sendPost(ALERT_SELECT, jsonObject.toJSONString(), callback);
    }


    /**
     * 接口描述：创建告警定时任务
     *
     * @param beginTimeBand
     * @param linkageId
     * @param callback
     */
    public static void createAlertSchedule(String beginTimeBand, String linkageId, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // Both values are sent as given; beginTimeBand is a string whose format is left to the
        // caller.
        jsonObject.put("beginTimeBand", beginTimeBand);
        jsonObject.put("linkageId", linkageId);
        HttpHelper.getInstance().sendPost(ALERT_SCHEDULE_CREATE, jsonObject.toJSONString(), callback);
    }

    /**
     * 接口描述：查询告警定时任务
     *
     * @param linkageGroupId
     * @param callback
     */
    public static void queryAlertSchedule(String linkageGroupId, Callback<String> callback) {
        StringBuilder stringBuilder = new StringBuilder();
        // An empty or null id leaves the builder empty, so sendGet receives "" and the query
        // carries no parameters.
        if (!TextUtils.isEmpty(linkageGroupId)) {
            stringBuilder.append("linkageGroupId=");
            stringBuilder.append(linkageGroupId);
        }
        HttpHelper.getInstance().sendGet(ALERT_SCHEDULE_QUERY, stringBuilder.toString(), callback);
    }

    /**
     * 接口描述：更新告警定时任务
     *
     * @param callback
     */
    public static void updateAlertSchedule(TimeBandEntity timeBandEntity, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // Three fields are read from the entity, which must be non-null.
        jsonObject.put("beginTimeBand", timeBandEntity.getBeginTimeBand());
        jsonObject.put("scheduleId", timeBandEntity.getScheduleId());
        jsonObject.put("linkageId", timeBandEntity.getLinkageId());
        HttpHelper.getInstance().sendPost(ALERT_SCHEDULE_UPDATE, jsonObject.toJSONString(), callback);
    }

    /**
     * 接口描述：删除联动
     *
     * @param linkageId
     * @param callback
     */
    public static void deleteLinkage(String linkageId, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // Single-linkage delete; batchDeleteLinkages posts a list under linkageIds to a different
        // path.
        jsonObject.put("linkageId", linkageId);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + IFTTT_DELETE, jsonObject.toString(), HttpHelper.getDefaultHeaders(),
                callback);
    }


    /**
     * 接口描述：终止告警定时任务
     *
     * @param scheduleId
     * @param callback
     */
    public static void deleteAlertSchedule(String scheduleId, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // Only scheduleId is sent; linkageId is not needed to end a schedule.
        jsonObject.put("scheduleId", scheduleId);
        HttpHelper.getInstance().sendPost(ALERT_SCHEDULE_DELETE, jsonObject.toJSONString(), callback);
    }

    /**
     * 接口描述：报警确认询
     *
     * @param callback
     */
    public static void confirmAlert(String linkageGroupId, String linkageId, String serviceId, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // Exactly one id is sent, the first non-empty one in the order linkageGroupId, linkageId,
        // serviceId; e.g. "" and "L" give {"linkageId":"L"}, and all three empty give {}.
        if (!TextUtils.isEmpty(linkageGroupId)) {
            jsonObject.put("linkageGroupId", linkageGroupId);
        } else if (!TextUtils.isEmpty(linkageId)) {
            jsonObject.put("linkageId", linkageId);
        } else if (!TextUtils.isEmpty(serviceId)) {
            jsonObject.put("serviceId", serviceId);
        }
        HttpHelper.getInstance().sendPost(ALERT_CONFIRM, jsonObject.toJSONString(), callback);
    }

    /**
     * 接口描述：更新模块
     *
     * @param blockSortRequestEntity
     * @param callback
     */
    public static void assignBlocks(BlockSortRequestEntity blockSortRequestEntity, Callback<String> callback) {
        // A null request returns without calling the callback, as in selectSecurity.
        if (blockSortRequestEntity == null) {
            return;
        }
        String raw = JSON.toJSONString(blockSortRequestEntity, SerializerFeature.DisableCircularReferenceDetect);
        // Serialized with circular-reference detection off and posted to the full BLOCK_ASSIGN
        // URL.
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + BLOCK_ASSIGN, raw, HttpHelper.getDefaultHeaders(), callback);
    }

    /**
     * 接口描述：搜索模块
     *
     * @param jsonObject
     * @param callback
     */
    public static void queryPanelBlockList(PanelPagingRequestEntity jsonObject, Callback<String> callback) {
        // A null request returns without calling the callback, so the caller gets no response.
        if(jsonObject == null){
            return;
        }
        String raw = JSON.toJSONString(jsonObject, SerializerFeature.DisableCircularReferenceDetect);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + PANEL_BLOCK_LIST, raw, HttpHelper.getDefaultHeaders(), callback);
    }

    /**
     * 接口描述：根据动作名称搜索动作
     *
     * @param positionId
     * @param did
     * @param size
     * @param startIndex
     * @param subjectType     设备、服务、情景
     * @param callback
     */
    public static void searchActionList(String positionId, String did,
                                        int size, int startIndex, int subjectType, Callback<String> callback) {
        // Order is positionId, startIndex, size, did, subjectType; did is appended even when null,
        // giving did=null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("positionId=");
        stringBuilder.append(positionId);
        stringBuilder.append("&startIndex=");
        stringBuilder.append(startIndex);
        stringBuilder.append("&size=");
        stringBuilder.append(size);
        stringBuilder.append("&did=");
        stringBuilder.append(did);
        stringBuilder.append("&subjectType=");
        stringBuilder.append(subjectType);
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() +
                        ACTION_QUERY, "GET", stringBuilder.toString(), HttpHelper.getDefaultHeaders(),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Every occurrence of the text "state": at any nesting depth, including
                        // inside string values, becomes "status":, e.g. {"state":1} becomes
                        // {"status":1}; result must be non-null for replace to run.
                        result = result.replace("\"state\":", "\"status\":");
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(int failedCode, String error) {
                        callback.onFailed(failedCode, error);
                    }
                });
    }

    /**
     * 接口描述：动作列表获取
     *
     * @param positionId
     * @param startIndex
     * @param subjectType
     * @param callback
     */
    public static void queryActionList(String positionId, int startIndex, int subjectType, Callback<String> callback) {
        // Same as searchActionList without size and did, so paging size is left to the server.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("positionId=");
        stringBuilder.append(positionId);
        stringBuilder.append("&startIndex=");
        stringBuilder.append(startIndex);
        stringBuilder.append("&subjectType=");
        stringBuilder.append(subjectType);
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() +
                        ACTION_QUERY, "GET", stringBuilder.toString(), HttpHelper.getDefaultHeaders(),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Same "state" to "status" rename as searchActionList, applied to the
                        // whole reply text.
                        result = result.replace("\"state\":", "\"status\":");
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(int failedCode, String error) {
                        callback.onFailed(failedCode, error);
                    }
                });
    }

    /**
     * 获取触发列表
     *
     * @param positionId
     * @param startIndex
     * @param subjectType
     * @param callback
     */
    public static void queryTriggerList(String positionId, int startIndex, int subjectType, Callback<String> callback) {
        // Same query shape as queryActionList, sent to TRIGGER_QUERY instead.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("positionId=");
        stringBuilder.append(positionId);
        stringBuilder.append("&startIndex=");
        stringBuilder.append(startIndex);
        stringBuilder.append("&subjectType=");
        stringBuilder.append(subjectType);
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() +
                        TRIGGER_QUERY, "GET", stringBuilder.toString(), HttpHelper.getDefaultHeaders(),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Trigger replies get the same "state" to "status" rename as the action
                        // lists.
                        result = result.replace("\"state\":", "\"status\":");
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(int failedCode, String error) {
                        callback.onFailed(failedCode, error);
                    }
                });
    }

    /**
     * 根据设备搜索触发列表
     *
     * @param positionId
     * @param did
     * @param size
     * @param startIndex
     * @param subjectType
     * @param callback
     */
    public static void searchTriggerList(String positionId, String did,
                                         int size, int startIndex, int subjectType, Callback<String> callback) {
        // Unlike searchActionList, subjectType comes before size and did here; did is appended
        // even when null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("positionId=");
        stringBuilder.append(positionId);
        stringBuilder.append("&startIndex=");
        stringBuilder.append(startIndex);
        stringBuilder.append("&subjectType=");
        stringBuilder.append(subjectType);
        stringBuilder.append("&size=");
        stringBuilder.append(size);
        stringBuilder.append("&did=");
        stringBuilder.append(did);
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() +
                        TRIGGER_QUERY, "GET", stringBuilder.toString(), HttpHelper.getDefaultHeaders(),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Same whole-text rename of "state": to "status":.
                        result = result.replace("\"state\":", "\"status\":");
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(int failedCode, String error) {
                        callback.onFailed(failedCode, error);
                    }
                });
    }


    /**
     * 获取触发列表
     *
     * @param positionId
     * @param startIndex
     * @param did
     * @param size
     * @param callback
     */
    public static void queryTriggers(String positionId, int startIndex, String did, int size, Callback<String> callback) {
        Map<String, Object> reqParams = new HashMap<>();
        // No subjectType is sent and no response rewrite is done, so replies reach the caller with
        // their original "state" keys, unlike queryTriggerList.
        reqParams.put("positionId", positionId);
        reqParams.put("did", did);
        reqParams.put("size", size);
        reqParams.put("startIndex", startIndex);
        HttpHelper.getInstance().sendGetWithParams(TRIGGER_QUERY, reqParams, callback);
    }

    /**
     * 获取服务详情
     *
     * @param subjectId
     * @param index
     * @param callback
     */
    public static void queryServiceDetailByIndex(String subjectId, String index, Callback<String> callback) {
        Map<String, Object> reqParams = new HashMap<>();
        // Picks a service by subjectId and index rather than by serviceId as queryServiceDetail
        // does.
        reqParams.put("subjectId", subjectId);
        reqParams.put("index", index);
        HttpHelper.getInstance().sendGetWithParams(SERVICE_QUERY_DETAIL, reqParams, callback);
    }

    /**
     * 查询服务列表
     *
     * @param subjectId
     * @param index
     * @param callback
     */
    public static void queryServiceRules(String subjectId, String index, Callback<String> callback) {
        Map<String, Object> reqParams = new HashMap<>();
        // Same subjectId and index pair as queryServiceDetailByIndex, sent to the rule list path.
        reqParams.put("subjectId", subjectId);
        reqParams.put("index", index);
        HttpHelper.getInstance().sendGetWithParams(SERVICE_RULE_QUERY, reqParams, callback);
    }

    /**
     * 获取特定设备所属板块及板块内容
     *
     * @param subjectId
     * @param viewId
     * @param needTriggers
     * @param index
     * @param callback
     */
    public static void querySubjectBlock(String subjectId, String viewId, boolean needTriggers, String index, Callback<String> callback) {
        // The boolean is concatenated as text; e.g. "s", "v", true, "" give
        // subjectId=s&viewId=v&needTriggers=true with no index key.
        String params = "subjectId=" + subjectId + "&viewId=" + viewId
                + "&needTriggers=" + needTriggers;
        if (!TextUtils.isEmpty(index)) {
            params += "&index=" + index;
        }
        // sendGetRequest gets the full URL and default headers, like sendRequest.
        HttpHelper.getInstance().sendGetRequest(BaseAPIManager.getBaseUrl() + SUBJECT_BLOCK_QUERY, params, HttpHelper.getDefaultHeaders(), callback);
    }

    /**
     * 查询地理围栏
     *
     * @param positionId
     * @param callback
     */
    public static void queryGeofence(String positionId, Callback<String> callback) {
        // level is always 1; the caller's callback is handed over directly with no wrapper.
        String params = "positionId=" + positionId + "&level=1";
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() + GEOFENCE_QUERY, "GET", params,
                HttpHelper.getDefaultHeaders(), callback);
    }

    /**
     * 修改联动名称
     *
     * @param name
     * @param linkageId
     * @param callback
     */
    public static void renameLinkage(String name, String linkageId, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // Unlike renameScene, the name is not checked before sending.
        jsonObject.put("name", name);
        jsonObject.put("linkageId", linkageId);
        HttpHelper.getInstance().sendPostJson(IFTTT_RENAME, jsonObject, callback);
    }

    /**
     * 修改联动自定义图标
     *
     * @param linkageName
     * @param iconId
     * @param linkageId
     * @param callback
     */
    public static void updateAlert(String linkageName, String iconId, String linkageId, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // linkageId is always sent, iconId and linkageName only when non-empty; if both are empty
        // the body holds just the id.
        jsonObject.put("linkageId", linkageId);
        if (!TextUtils.isEmpty(iconId)) {
            jsonObject.put("iconId", iconId);
        }
        if (!TextUtils.isEmpty(linkageName)) {
            jsonObject.put("linkageName", linkageName);
        }
        // Posted to ALERT_UPDATE, the same path updateAlertInfo uses with group-level keys.
        HttpHelper.getInstance().sendPost(ALERT_UPDATE, jsonObject.toJSONString(), callback);
    }

    /**
     * 接口描述：批量删除联动
     *
     * @param linkageIds
     * @param callback
     */
    public static void batchDeleteLinkages(ArrayList<String> linkageIds, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // The ArrayList is serialized as a JSON array when toString() runs.
        jsonObject.put("linkageIds", linkageIds);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + IFTTT_BATCH_DELETE, jsonObject.toString(), HttpHelper.getDefaultHeaders(),
                callback);
    }

    /**
     * 开关联动场景
     *
     * @param linkageId
     * @param status
     * @param callback
     */
    public static void setLinkageEnable(String linkageId, boolean status, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("linkageId", linkageId);
        // true becomes 1 and false 0.
        jsonObject.put("enable", status ? 1 : 0);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + IFTTT_ENABLE, jsonObject.toString(),
                HttpHelper.getDefaultHeaders(), callback);
    }

    /**
     * 执行联动
     *
     * @param sceneId
     * @param callback
     */
    public static void runScene(String sceneId, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // The user id is read when this method runs; getUserInfo2() must return non-null, or the
        // call throws before any request is made.
        jsonObject.put("userId", UserInfoHelper.getInstance().getUserInfo2().getUserId());
        jsonObject.put("sceneId", sceneId);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + SCENE_RUN, jsonObject.toString(), HttpHelper.getDefaultHeaders(),
                callback);
    }


    /**
     * 联动复制
     *
     * @param linkageId
     * @param callback
     */
    public static void copyLinkage(String linkageId, String name, int enable, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // The int argument enable is sent as is under the key check.
        jsonObject.put("linkageId", linkageId);
        jsonObject.put("name", name);
        jsonObject.put("check", enable);
        HttpHelper.getInstance().sendPost(LINKAGE_COPY, jsonObject.toString(), callback);
    }


    /**
     * 自动化复制
     *
     * @param sceneId
     * @param callback
     */
    public static void copyScene(String sceneId, String name, int enable, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sceneId", sceneId);
        jsonObject.put("name", name);
        // isShowInHomepage is always true for copied scenes; copyLinkage sends no such key.
        jsonObject.put("isShowInHomepage", true);
        jsonObject.put("check", enable);
        HttpHelper.getInstance().sendPost(SCENE_COPY, jsonObject.toString(), callback);
    }

    /**
     * 联动重定位
     *
     * @param linkageId
     * @param positionId
     * @param callback
     */
    public static void relocateLinkage(String linkageId, String positionId, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // Sends the linkage id with the target positionId through addRequest.
        jsonObject.put("linkageId", linkageId);
        jsonObject.put("positionId", positionId);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + LINKAGE_RELOCATE, jsonObject.toString(), HttpHelper.getDefaultHeaders(),
                callback);
    }

    /**
     * 联动重命名字
     *
     * @param sceneId
     * @param name
     * @param callback
     */
    public static void renameScene(String sceneId, String name, Callback<String> callback) {
        // 名称校验不通过时直接以错误码21回调
        if (!FormatUtils.isValidName(name)) {
            // The callback runs inside this call, on the calling thread, with a null error string,
            // so onFailed handlers must accept a null message.
            callback.onFailed(21, null);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Reached only when the name passed the check above.
        jsonObject.put("sceneId", sceneId);
        jsonObject.put("name", name);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + SCENE_RENAME, jsonObject.toString(), HttpHelper.getDefaultHeaders(),
                callback);
    }

    /**
     * 自动化重命名字
     *
     * @param sceneId
     * @param name
     * @param iconId
     * @param callback
     */
    public static void renameSceneWithIcon(String sceneId, String name, String iconId, Callback<String> callback) {
        // No name check is done here, and iconId is put even when null or empty.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sceneId", sceneId);
        jsonObject.put("name", name);
        jsonObject.put("iconId", iconId);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + SCENE_RENAME, jsonObject.toString(), HttpHelper.getDefaultHeaders(),
                callback);
    }

    /**
     * 修改场景的图片
     *
     * @param sceneId
     * @param iconId
     * @param callback
     */
    public static void updateSceneIcon(String sceneId, String iconId, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        // Sends only the id pair; the name is not touched.
        jsonObject.put("sceneId", sceneId);
        jsonObject.put("iconId", iconId);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + SCENE_ICON_UPDATE, jsonObject.toString(), HttpHelper.getDefaultHeaders(),
                callback);
    }

    /**
     * 接口描述：添加自定义组模板API
     *
     * @param templates
     * @param positionId
     * @param gatewayId
     * @param callback
     */
    public static void createTemplates(List<AutoTemplate> templates, String positionId, String gatewayId, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // templates must be non-null; each entry is reduced to its name and linkageTemplateId, the
        // latter sent as templateId, and an empty list gives "templates":[].
        for (AutoTemplate autoTemplate : templates) {
            JSONObject object = new JSONObject();
            object.put("name", autoTemplate.getName());
            object.put("templateId", autoTemplate.getLinkageTemplateId());
            jsonArray.add(object);
        }
        jsonObject.put("templates", jsonArray);
        jsonObject.put("positionId", positionId);
        jsonObject.put("gatewayId", gatewayId);
        HttpHelper.getInstance().sendPost(TEMPLATE_CREATE, jsonObject.toString(), callback);
    }

    /**
     * 接口描述：联动运行条件
     *
     * @param entity
     */
    public static void setSecurityEventCustom(AutomationEditEntity entity, Callback callback) {
        // entity and its getConditions() must be non-null; only the condition content and
        // linkageId are sent, not the whole automation.
        List<TriggerEntity> content = entity.getConditions().getContent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("linkageId", entity.getLinkageId());
        jsonObject.put("content", content);
        // Serialized with circular-reference detection off so a TriggerEntity appearing twice is
        // written in full both times.
        String raw = JSON.toJSONString(jsonObject, SerializerFeature.DisableCircularReferenceDetect);
        HttpHelper.getInstance().sendPost(SECURITY_EVENT_CUSTOM_SET, raw, callback);
    }

    /**
     * Looks up one linkage by id with a plain GET; the caller's callback is passed through without
     * a wrapper.
     */
    public static void queryLinkageDetail(String linkageId, Callback<String> callback) {
        String params = "linkageId=" + linkageId;
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() + LINKAGE_QUERY_DETAIL, "GET", params,
                HttpHelper.getDefaultHeaders(), callback);
    }

    /**
     * Query order is positionId, startIndex, size, then optional linkageName, roomId and
     * categoryValue, each added only when non-empty.
     */
    public static void queryPositionLinkages(String positionId, int startIndex, String linkageName
            , String roomId, String categoryValue, int size, Callback<String> callback) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("positionId=");
        stringBuilder.append(positionId);
        stringBuilder.append("&startIndex=");
        stringBuilder.append(startIndex);
        stringBuilder.append("&size=");
        stringBuilder.append(size);
        // e.g. "p", 0, "", "r", "", 20 yields positionId=p&startIndex=0&size=20&roomId=r.
        if(!TextUtils.isEmpty(linkageName)){
            stringBuilder.append("&linkageName=");
            stringBuilder.append(linkageName);
        }
        if(!TextUtils.isEmpty(roomId)){
            stringBuilder.append("&roomId=");
            stringBuilder.append(roomId);
        }
        if(!TextUtils.isEmpty(categoryValue)){
            stringBuilder.append("&categoryValue=");
            stringBuilder.append(categoryValue);
        }
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() + POSITION_LINKAGE_QUERY,
                "GET", stringBuilder.toString(),
                HttpHelper.getDefaultHeaders(), new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailed(int failedCode, String error) {
                        callback.onFailed(failedCode, error);
                    }
                });
    }

    /**
     * Always adds type=3 and applicationSide=1; subjectId is optional, dropped when null or empty.
     */
    public static void querySubjectTriggers(String subjectId, String subjectModel,
                                            Callback<String> callback) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("subjectModel=");
        stringBuilder.append(subjectModel);
        if (!TextUtils.isEmpty(subjectId)) {
            stringBuilder.append("&subjectId=");
            stringBuilder.append(subjectId);
        }
        stringBuilder.append("&type=3");
        stringBuilder.append("&applicationSide=1");
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() +
                        SUBJECT_TRIGGER_QUERY, "GET", stringBuilder.toString(), HttpHelper.getDefaultHeaders(),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Keeps only the value under the subjectModel key; if that key is absent
                        // the caller receives null.
                        String s = JSON.parseObject(result).getString(subjectModel);
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onFailed(int failedCode, String error) {
                        callback.onFailed(failedCode, error);
                    }
                });
    }

    /**
     * type is a Boolean that is unboxed in the if below, so it must be non-null.
     */
    public static void querySubjectTriggersByType(String subjectId, String subjectModel, Boolean type,
                                                  Callback<String> callback) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("subjectModel=");
        stringBuilder.append(subjectModel);
        if (!TextUtils.isEmpty(subjectId)) {
            stringBuilder.append("&subjectId=");
            stringBuilder.append(subjectId);
        }
        // true adds type=3 and false omits the key, e.g. false with model "m" and no id gives
        // subjectModel=m&applicationSide=1.
        if (type) {
            stringBuilder.append("&type=3");
        }
        stringBuilder.append("&applicationSide=1");
        HttpHelper.getInstance().sendRequest(BaseAPIManager.getBaseUrl() +
                        SUBJECT_TRIGGER_QUERY, "GET", stringBuilder.toString(), HttpHelper.getDefaultHeaders(),
                new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        String s = JSON.parseObject(result).getString(subjectModel);
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onFailed(int failedCode, String error) {
                        callback.onFailed(failedCode, error);
                    }
                });
    }

    /**
     * Picks the rule by subjectId and index and sends the int state unchanged through addRequest.
     */
    public static void updateServiceRuleEnable(String subjectId, String index, int state, Callback<String> callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("subjectId", subjectId);
        jsonObject.put("index", index);
        jsonObject.put("state", state);
        HttpHelper.getInstance().addRequest(BaseAPIManager.getBaseUrl() + SERVICE_RULE_UPDATE_ENABLE, jsonObject.toString(), HttpHelper.getDefaultHeaders(),
                callback);
    }

    /**
     * 新增服务
     *
     * @param subjectId
     * @param index
     * @param serviceAlarmRule
     * @param callback
     */
    public static void createServiceRule(String subjectId, String index, ServiceAlarmRule serviceAlarmRule,
                                         Callback<String> callback) {
        // serviceAlarmRule must be non-null; actions are put only when non-null, while conditions
        // and colour are always put.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("subjectId", subjectId);
        jsonObject.put("index", index);
        if (serviceAlarmRule.getActions() != null) {
            jsonObject.put("actions", serviceAlarmRule.getActions());
        }
        jsonObject.put("conditions", serviceAlarmRule.getConditions());
        jsonObject.put("colour", serviceAlarmRule.getColour());
        HttpHelper.getInstance().sendPostJson(SERVICE_RULE_CREATE, jsonObject, callback);
    }
}
