/*
 * Gathers the app's service and block requests behind one shared instance reached through
 * getInstance. Most methods forward their arguments to a ServiceManagerAPI or IFTTTManagerAPI
 * call. Some first apply a guard that reports failure code -1, or an early result, instead of
 * sending the request. Query methods parse the JSON string the API returns into BlockDetailEntity
 * lists with fastjson, rewrite each icon id through ThemeUrlParseUtils, and pass the list on
 * through a Callback. queryBlocksWithAttrs chains two requests, and queryServiceIds wraps a
 * callback request in an RxJava Single. The nested classes hold a subject id with attribute names
 * or name-value pairs; ServiceAttr is the body setServiceAttr sends.
 */
package com.evririo.aqara.service.repository;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.module.camera.exception.ResponseError;
import com.evririo.aqara.application.repository.aiot.IFTTTManagerAPI;
import com.evririo.aqara.application.repository.aiot.ServiceManagerAPI;
import com.evririo.aqara.application.utils.Callback;
import com.evririo.aqara.application.utils.CallbackOnUiThread;
import com.evririo.aqara.application.utils.JsonUtils;
import com.evririo.aqara.application.utils.ThemeUrlParseUtils;
import com.evririo.aqara.ifttt.SceneEntity;
import com.evririo.aqara.service.bean.BlockDetailAttrsEntity;
import com.evririo.aqara.service.bean.BlockDetailEntity;
import com.evririo.aqara.service.mainpage.bean.BlockOrderBeanEntity;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Has no fields, so the shared instance and any instance made through the public constructor
 * behave the same.
 */
public class ServiceHelper {

    public ServiceHelper() {
    }

    /**
     * Passes the block and service ids straight to addServiceToBlock without checking them; the
     * outcome arrives only through callback.
     */
    public void sendServiceRequest(String blockId, String serviceId, Callback<String> callback) {
        ServiceManagerAPI.addServiceToBlock(blockId, serviceId, callback);
    }

    /**
     * The JVM loads Holder, and so creates the instance, on the first call here; creation is
     * therefore lazy and happens once, even across threads.
     */
    public static ServiceHelper getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        public static final ServiceHelper INSTANCE = new ServiceHelper();
    }

    /**
     * Resolves the scene's icon id under the fixed type "S_SCENE" with no model, and writes the
     * result back into the same entity.
     */
    public void applySceneIcon(SceneEntity entity) {
        String iconUrl = ThemeUrlParseUtils.resolveDeviceIconName("S_SCENE",
                null, entity.getIconId());
        entity.setIconId(iconUrl);
    }

    /**
     * Works in two steps: service type, subject model and the current icon id give a resolved
     * name, which getSensorIconName then maps again. The entity's icon id is overwritten, so a
     * second call feeds the already resolved name back in.
     */
    public void applyBlockIcon(BlockDetailEntity entity) {
        String url = ThemeUrlParseUtils.resolveDeviceIconName(entity.getServiceType(),
                entity.getSubjectModel(), entity.getIconId());
        url = ThemeUrlParseUtils.getSensorIconName(url);
        entity.setIconId(url);
    }

    public void applyBlockIcons(List<BlockDetailEntity> list) {
        for (BlockDetailEntity entity : list) {
            applyBlockIcon(entity);
        }
    }

    /**
     * A null attribute fails at once with code -1 and sends nothing; subjectId and value are not
     * checked. Otherwise the pair is wrapped in a one-entry ServiceAttr.
     */
    public void setServiceAttrPair(String subjectId, String attribute, String value, Callback<String> callback) {
        if (attribute == null) {
            if (callback != null) {
                callback.onFailed(-1, "attrs is empty");
            }
            return;
        }
        ServiceAttr ser = new ServiceAttr(subjectId, attribute, value);
        setServiceAttr(ser, callback);
    }

    /**
     * A null ServiceAttr reports failure -1; with a null callback as well, that failure goes
     * unreported.
     */
    public void setServiceAttr(ServiceAttr ser, Callback<String> callback) {
        if (ser == null) {
            if (callback != null) {
                callback.onFailed(-1, "attrs is empty");
            }
            return;
        }
        ServiceManagerAPI.writeServiceAttributes(ser, callback);
    }

    /**
     * A null order becomes an empty list, so the request is still sent, with an empty order.
     */
    public void saveBlockOrder(String positionId, List<BlockOrderBeanEntity> blockOrder, Callback<String> callback) {
        if (blockOrder == null) {
            blockOrder = new ArrayList<>();
        }
        ServiceManagerAPI.assignBlockOrder(positionId, blockOrder, callback);
    }

    /**
     * Sends key and position unchanged to updateServiceIcon; any outcome reaches the caller only
     * through callback.
     */
    public void deleteBlockByKey(String key, String position, Callback<String> callback) {
        ServiceManagerAPI.updateServiceIcon(key, position, callback);
    }

    /**
     * Passes blockId and oldName to renameService as they are.
     */
    public void unbindBlock(String blockId, String oldName, Callback<String> callback) {
        ServiceManagerAPI.renameService(blockId, oldName, callback);
    }

    // 只保留subjectId相同的板块
    public final void filterBySubjectId(List<BlockDetailEntity> dataSource, String subjectId) {
        // An empty or null subjectId leaves the list untouched. Otherwise the list is edited in
        // place through its iterator, so it must support removal, and items whose subjectId is
        // null are removed too. Subjects [a, b, a] with subjectId a leave two items.
        if (TextUtils.isEmpty(subjectId)) {
            return;
        }
        Iterator<BlockDetailEntity> it = dataSource.listIterator();
        while (it.hasNext()) {
            BlockDetailEntity item = it.next();
            if (!subjectId.equals(item.getSubjectId())) {
                it.remove();
            }
        }
    }

    /**
     * Nothing is requested until the Single is subscribed; each subscription then runs
     * emitServiceIds on an io thread and sends a fresh request.
     */
    public Single<List<String>> queryServiceIds(String key) {
        return Single.create(
                (SingleEmitter<List<String>> emitter) ->
                        emitServiceIds(
                                key, emitter
                        )
        ).subscribeOn(Schedulers.io());
    }

    /**
     * Bridges the callback to the emitter. The result string is parsed into a list of strings for
     * onSuccess, and a failure becomes a ResponseError carrying the API's code and message.
     */
    public final void emitServiceIds(String key, SingleEmitter<List<String>> emitter) throws Exception {
        ServiceManagerAPI.queryCategoryIcons(key, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                List<String> iconList = JsonUtils.toGObjects(result, String.class);
                emitter.onSuccess(iconList);
            }

            @Override
            public void onFailed(int code, String msg) {
                emitter.onError(new ResponseError(code, msg));
            }
        });
    }

    /**
     * Only key, enable, servicetype and iconIds go into the request; sserviceIds is applied
     * afterwards, on the device, to the parsed list.
     */
    public void queryBlockDetails(String key, boolean enable, List<String> sserviceIds, int servicetype, List<String> iconIds, Callback<List<BlockDetailEntity>> callback) {
        ServiceManagerAPI.queryPositionServices(key, enable, servicetype, iconIds, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject json;
                String resultList;
                List<BlockDetailEntity> blocks;
                json = JSON.parseObject(result);
                resultList = json.getString("resultList");
                // A missing or empty resultList yields an empty list, so filtering and the
                // callback still run.
                if (TextUtils.isEmpty(resultList)) {
                    blocks = new ArrayList<>();
                } else {
                    blocks = JSON.parseArray(resultList, BlockDetailEntity.class);
                }
                boolean remove;
                Iterator<BlockDetailEntity> it = blocks.listIterator();
                //条件过滤
                if (sserviceIds != null && sserviceIds.size() > 0) {
                    // With a non-empty sserviceIds, a block survives only when its subjectId
                    // equals one of the ids; a null or empty sserviceIds keeps every block. For
                    // ids [a] and blocks with subjects a, b, a, the two a blocks remain.
                    while (it.hasNext()) {
                        remove = true;
                        BlockDetailEntity object = it.next();
                        for (String subjectId : sserviceIds) {
                            if (subjectId.equals(object.getSubjectId())) {
                                remove = false;
                                break;
                            }
                        }
                        if (remove) {
                            it.remove();
                        }
                    }
                }

                // Icons are rewritten after filtering, so only the blocks passed on are touched.
                applyBlockIcons(blocks);
                if (callback != null) {
                    callback.onSuccess(blocks);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        });
    }

    /**
     * An empty subjectId fails with code -1 before any request is made; otherwise the id goes to
     * queryBlockByPanel.
     */
    public void queryBlockByPosition(String subjectId, Callback<String> callback) {
        if (TextUtils.isEmpty(subjectId)) {
            if (callback != null) {
                callback.onFailed(-1, "not right position");
            }
            return;
        }
        ServiceManagerAPI.queryBlockByPanel(subjectId, callback);
    }

    public void queryBlockList(String subjectId, Callback<List<BlockDetailEntity>> callback) {
        // An empty serviceType is passed along with the subject id.
        queryBlockListBySubject(subjectId, "", callback);
    }

    public void queryBlockListBySubject(String subjectId, String serviceType, Callback<List<BlockDetailEntity>> callback) {
        ServiceManagerAPI.fuzzyQueryServiceByName(subjectId, serviceType, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                // With no callback, the result is not parsed at all.
                if (callback == null) {
                    return;
                }
                List<BlockDetailEntity> blocks = JSON.parseArray(result, BlockDetailEntity.class);
                applyBlockIcons(blocks);
                callback.onSuccess(blocks);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        });
    }

    /**
     * callback is used with no null check on either path, so callers must pass one. The result is
     * parsed as a single BlockDetailEntity with no icon rewriting.
     */
    public void queryBlockDetail(String blockId, Callback<BlockDetailEntity> callback) {
        ServiceManagerAPI.queryServiceDetail(blockId, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                BlockDetailEntity entity = JSON.parseObject(result, BlockDetailEntity.class);
                callback.onSuccess(entity);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * Asks for the subject's blocks of type "shortcut", with false and an empty string as the
     * remaining arguments, and answers through CallbackOnUiThread's onSuccessUi and onFailedUi.
     */
    public void queryShortcutBlocks(String subjectId, Callback<List<BlockDetailEntity>> callback) {
        IFTTTManagerAPI.querySubjectBlock(subjectId, "shortcut", false
                , "", new CallbackOnUiThread<String>() {
                    @Override
                    public void onSuccessUi(String result) {
                        // An empty response gives an empty list without parsing.
                        if (TextUtils.isEmpty(result)) {
                            if (callback != null) {
                                callback.onSuccess(new ArrayList<>());
                            }
                            return;
                        }
                        JSONObject r = JSON.parseObject(result);
                        List<BlockDetailEntity> blocks = JSON
                                .parseArray(r.getString("blocks"), BlockDetailEntity.class);
                        // fastjson's parseArray returns null for null text, as happens when the
                        // response has no blocks key; that case becomes an empty list.
                        if (blocks == null) {
                            blocks = new ArrayList<>();
                        }
                        applyBlockIcons(blocks);
                        callback.onSuccess(blocks);
                    }

                    @Override
                    public void onFailedUi(int code, String msg) {
                        if (callback != null) {
                            callback.onFailed(code, msg);
                        }
                    }
                });
    }


    /**
     * 查询板块及板块的属性值
     *
     * @param subjectId 控制器Id
     * @param callback  回调
     */
    public void queryBlocksWithAttrs(String subjectId, Callback<List<BlockDetailEntity>> callback) {
        // Chains two requests: the shortcut blocks first, then one batched attribute request
        // covering all their service ids.
        queryShortcutBlocks(subjectId, new Callback<List<BlockDetailEntity>>() {
            @Override
            public void onSuccess(List<BlockDetailEntity> blocks) {
                //重新处理每个板块的属性数据
                List<String> ids = new ArrayList<>();
                for (BlockDetailEntity entity : blocks) {
                    ids.add(entity.getServiceId());
                }
                // With no shortcut blocks, no attribute request is made and the empty list is
                // passed to the callback.
                if (ids.size() == 0) {
                    callback.onSuccess(blocks);
                    return;
                }
                ServiceManagerAPI.queryAttributesOfServices(ids, new Callback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Each block receives every attribute entry whose serviceId equals its
                        // own, appended to its existing attrs list. With blocks s1 and s2 and two
                        // entries for s1, s1 gains two entries and s2 none.
                        List<BlockDetailAttrsEntity> attrs = JSON.parseArray(result, BlockDetailAttrsEntity.class);
                        // 每个板块放入相应的属性
                        for (BlockDetailEntity block : blocks) {
                            for (BlockDetailAttrsEntity e : attrs) {
                                if (block.getServiceId().equals(e.getServiceId())) {
                                    block.getAttrs().add(e);
                                }
                            }
                        }
                        callback.onSuccess(blocks);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failure of the second request discards the blocks already fetched and
                        // reports only the code and message.
                        callback.onFailed(code, msg);
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * Sends serviceId and serviceName unchanged to removeServiceFromBlock.
     */
    public void updateServiceName(String serviceId, String serviceName, Callback<String> callback) {
        ServiceManagerAPI.removeServiceFromBlock(serviceId, serviceName, callback);
    }

    public void deleteServices(List<String> serviceIds, Callback<String> callback) {
        // A null or empty list returns without calling callback at all, unlike removeServices.
        if (serviceIds == null || serviceIds.size() == 0) {
            return;
        }
        ServiceManagerAPI.subscribeServices(serviceIds, callback);
    }

    public void removeServices(List<String> serviceIds, Callback<String> callback) {
        // A null or empty list counts as done: callback gets "finish" at once and no request is
        // sent.
        if (serviceIds == null || serviceIds.size() == 0) {
            if (callback != null) {
                callback.onSuccess("finish");
            }
            return;
        }
        ServiceManagerAPI.checkSubscribeServices(serviceIds, callback);
    }

    /**
     * The raw list goes to the shared instance with no callback, so the outcome is not reported;
     * null does nothing.
     */
    public void removeServicesQuietly(List serviceIds) {
        if (serviceIds != null) {
            getInstance().removeServices(serviceIds, null);
        }
    }

    public void updateServiceAttrValue(String key, String iconId, String urlSubfix,
                                       Callback<String> callback) {
        ServiceManagerAPI.updateServiceNameAndIcon(key, iconId, urlSubfix, callback);
    }

    public static class ServiceAttr {
        public List<AttrPair> attrPairs;
        public String subjectId;

        /**
         * Starts with a one-entry list holding the name and value; more pairs can be added through
         * the public list or setAttrPairs.
         */
        public ServiceAttr(String subjectId, String name, String value) {
            this.subjectId = subjectId;
            attrPairs = new ArrayList<>();
            attrPairs.add(new AttrPair(name, value));
        }

        public List<AttrPair> getAttrPairs() {
            return attrPairs;
        }

        /**
         * Reads the same subjectId field; only the accessor name differs.
         */
        public String getSubjectId2() {
            return subjectId;
        }

        public void setAttrPairs(List<AttrPair> attrPairs) {
            this.attrPairs = attrPairs;
        }

        public void setSubjectId2(String subjectId) {
            this.subjectId = subjectId;
        }
    }


    public static class SubscribeServiceAttrEntity {
        public String subjectId;
        public List<String> attrs = new ArrayList<>();

        /**
         * Copies the given names into its own list, so later changes to the caller's list are not
         * seen; a null list throws from addAll. setAttrs, by contrast, keeps the list it is given.
         */
        public SubscribeServiceAttrEntity(String subjectId, List<String> attrs) {
            this.subjectId = subjectId;
            this.attrs.addAll(attrs);
        }

        public String getSubjectId() {
            return subjectId;
        }

        public List<String> getAttrs() {
            return attrs;
        }

        public void setAttrs(List<String> attrs) {
            this.attrs = attrs;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }
    }

    public static class AttrPair {
        public String attrName;
        public String attrValue;

        /**
         * Holds the name and value as given; neither is checked for null.
         */
        public AttrPair(String name, String value) {
            this.attrName = name;
            this.attrValue = value;
        }

    }
}
