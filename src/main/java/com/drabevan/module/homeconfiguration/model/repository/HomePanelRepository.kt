/*
 * Wraps the home panel remote API and a local panel cache for the home configuration module. Read
 * paths (queryPanel, queryPanelByPaging, queryPanelByDB) pass the dashboard through
 * removeItemByDeviceDeleteOrError, which prunes single-subject cards whose subject reports deleted
 * or no permission, and drops groups left empty or at the end. Write paths that send a whole panel
 * go through optimizationPanelData, which clears subject data and group children in a clone before
 * upload. Append calls reduce each panel to its first endpoint's ids and model. Rx calls are bound
 * to the io scheduler or to the executor from BaseModel, while a few calls return a Flow or
 * suspend.
 */
package com.drabevan.module.homeconfiguration.model.repository

import androidx.annotation.WorkerThread
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.base.viewmodel.db
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.doRemoteSource
import com.drabevan.external.http.remoteSource
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.applyTo
import com.drabevan.module.homeconfiguration.ownerId
import com.drabevan.module.homeconfiguration.toJsonStr
import com.drabevan.module.homeconfiguration.model.api.HomePanelApi
import com.drabevan.module.homeconfiguration.model.dao.HomeDB
import com.drabevan.module.homeconfiguration.model.dao.HomePanelDBEntity
import com.drabevan.module.homeconfiguration.model.entity.BaseSubjectEntity
import com.drabevan.module.homeconfiguration.model.entity.BatchPanelBody
import com.drabevan.module.homeconfiguration.model.entity.BatchPanelChild
import com.drabevan.module.homeconfiguration.model.entity.CreateBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow

// 将Home Panel首页模块的数据层封装。

class HomePanelRepository : BaseModel() {
    /**
     * Opened lazily on first use, so building the repository does not open the database file; only
     * savePanel and queryPanelByDB reach it, through homePanelDao.
     */
    private val database: HomeDB by lazy {
        db(HomeDB::class.java, "home.db")
    }
    private val homePanelDao by lazy {
        database.homePanelDao()
    }

    /**
     * Returns a clone, not the argument, in which each non-group child has its BaseSubjectEntity
     * subjects cleared and each group has its children emptied, so the upload body keeps the
     * layout without card payload; subjects of other types are left as they are.
     */
    private fun optimizationPanelData(entity: PanelBoardEntity): PanelBoardEntity {
        val json = entity.clone()
        json.childNodes.forEach {
            if (it.type != "panel_group") {
                optimizeCardData(it)
            } else {
                it.childNodes.clear()
            }
        }
        return json
    }

    /**
     * Only subjects that are BaseSubjectEntity instances are cleared; Map-shaped subjects pass
     * through unchanged.
     */
    private fun optimizeCardData(panelItemEntity: PanelBoardEntity) {
        panelItemEntity.subjects.forEach {
            if (it is BaseSubjectEntity) {
                it.clearData()
            }
        }
    }

    //移除在设备已删除的Endpoint项
    private fun removeItemByDeviceDeleteOrError(entity: PanelBoardEntity) {
        // Works in place: list is the entity's own childNodes, so both removals change the entity
        // passed in.
        val list = entity.childNodes
        // First pass: inside each top-level child, groups included, drop nested items that fail
        // the check, then drop the child itself if it is not a group and fails.
        list.removeAll {
            it.childNodes.removeAll { item-> isDeleteOrNoPermission(item) }
            it.type != "panel_group" && isDeleteOrNoPermission(it)
        }
        // Second pass: every group gets itemType 2, and a group is removed when nothing follows it
        // or the next item is another group. Example: [G1, A, G2, G3] becomes [G1, A], since G2 is
        // followed by G3 and G3 is last.
        list.removeAll {
            if (it.type == "panel_group") {
                it.itemType = 2
                //分组后为空或者为最后一个分组，移除分组
                (list.indexOf(it) + 1).run {
                    list.getOrNull(this)?.let {
                        it.type == "panel_group"
                    } ?: true
                }
            } else {
                isDeleteOrNoPermission(it)
            }
        }
    }

    /**
     * True only for a card whose type is neither dashboard nor panel_group and which holds exactly
     * one subject that, after a JSON round trip into BaseSubjectEntity, parses and reports deleted
     * or no permission; a null parse keeps the item. The round trip lets Map subjects and typed
     * subjects be checked the same way.
     */
    private fun isDeleteOrNoPermission(it: PanelBoardEntity) =
        mutableListOf("dashboard", "panel_group").contains(
            it.type
        ).not() &&
                it.subjects.size == 1 && (it.subjects.firstOrNull()?.toJsonStr()
            ?.toBean<BaseSubjectEntity>())
            .run {
                this != null && this.isDeleteOrNoPermission()
            }


    /**
     * On success the dashboard is pruned in place; the returned response copies the status and
     * carries only the dashboard, or null when data is null. No scheduler is set in this chain.
     */
    fun queryPanel(id: String): Single<ApiResponseWithJava<PanelBoardEntity>> =//查询Panel详情
        api<HomePanelApi>().queryPanel(id).map {
            if (it.isSuccess) {
                it.data.dashboard?.run {
                    removeItemByDeviceDeleteOrError(this)
                }
            }
            ApiResponseWithJava.copyStatus<PanelBoardEntity>(it).also { response ->
                response.data =
                    it.data?.dashboard
            }
        }

    /**
     * Passed straight through on the io scheduler, with no pruning of the results.
     */
    fun queryPanelList(
        keyword: String? = null,
        page: Int,
        ownerId: String
    ) =//查询面板列表
        api<HomePanelApi>().queryPanelList(keyword, page, ownerId).subscribeOn(Schedulers.io())


    /**
     * Prunes like queryPanel, but returns the original response with the dashboard still wrapped
     * in its data, and sets no scheduler.
     */
    fun queryPanelByPaging(
        id: String,
        pageNum: Int,
        pageSize: Int
    ) =
        api<HomePanelApi>().queryPanelByPaging(id, pageNum, pageSize).map {
            if (it.isSuccess) {
                (it.data).dashboard?.run {
                    removeItemByDeviceDeleteOrError(this)
                }
            }
            it
        }

    /**
     * The panel id goes under the layoutEntityId key of a JSON body; subscribed on the BaseModel
     * executor.
     */
    fun deletePanel(panelId: String) =
        api<HomePanelApi>().deletePanel(JSONObject().apply {
            put("layoutEntityId", panelId)
        }).subscribeOn(Schedulers.from(mExecutor))

    /**
     * Same body as deletePanel plus the hidden flag.
     */
    fun hidePanel(panelId: String, isHidden: Boolean) =
        api<HomePanelApi>().hidePanel(JSONObject().apply {
            put("layoutEntityId", panelId)
            put("hidden", isHidden)
        }).subscribeOn(Schedulers.from(mExecutor))


    fun queryPanelRecommendList(
        keyword: String? = null,
        page: Int
    ) =//查询预设的板块列表
        api<HomePanelApi>().queryPanelRecommendList(keyword, page)
            .subscribeOn(Schedulers.from(mExecutor))


    /**
     * Mutates the caller's entity first, forcing type to dashboard and filling applyTo and ownerId
     * from the module helpers, then uploads an optimized clone, so the caller sees the new type,
     * applyTo and ownerId.
     */
    fun createPanel(data: PanelBoardEntity) =
        api<HomePanelApi>().createPanel(optimizationPanelData(data.apply {
            this.type = "dashboard"
            this.applyTo = applyTo()
            this.ownerId = ownerId()
        })).subscribeOn(Schedulers.from(mExecutor))


    /**
     * Unlike createPanel, only the type is forced; applyTo and ownerId stay as the caller set
     * them.
     */
    fun editPanel(data: PanelBoardEntity) =
        api<HomePanelApi>().editPanel(optimizationPanelData(data.apply {
            this.type = "dashboard"
        })).subscribeOn(Schedulers.from(mExecutor))

    /**
     * Shares several panels with one member; setShareMembers goes the other way, one panel to
     * several members.
     */
    fun setSharePanels(layoutEntityIds: List<String>, memberId: String) =
        api<HomePanelApi>().setSharePanels(JSONObject().apply {
            put("memberId", memberId)
            put("layoutEntityIds", layoutEntityIds)
        }).subscribeOn(Schedulers.io())

    fun getSharePanels(keyword: String?, page: Int, memberUserId: String) =
        api<HomePanelApi>().getSharePanels(keyword, page, memberUserId)
            .subscribeOn(Schedulers.io())

    fun setShareMembers(memberIds: List<String>, layoutEntityId: String) =
        api<HomePanelApi>().setShareMembers(JSONObject().apply {
            put("memberIds", memberIds)
            put("layoutEntityId", layoutEntityId)
        }).subscribeOn(Schedulers.io())

    fun getShareMembers(keyword: String?, page: Int, selectedLayoutEntityId: String) =
        api<HomePanelApi>().getShareMembers(keyword, page, selectedLayoutEntityId)
            .subscribeOn(Schedulers.io())

    /**
     * Sends the entity as given, while editCardByPanel strips it through optimizationPanelData
     * first.
     */
    fun deleteCardByPanel(panelEntity: PanelBoardEntity) =
        api<HomePanelApi>().deleteCardByPanel(panelEntity).subscribeOn(Schedulers.from(mExecutor))

    fun editCardByPanel(panelEntity: PanelBoardEntity) =
        api<HomePanelApi>().editCardByPanel(optimizationPanelData(panelEntity)).subscribeOn(Schedulers.from(mExecutor))

    /**
     * Builds a minimal body: the panel id plus one child card holding a single EndPointEx with
     * endpointId, deviceId and subjectModel taken from the first subject of data, and the caller's
     * uiStyle and type.
     */
    fun panelAppend(data: PanelBoardEntity) =
        api<HomePanelApi>().panelAppend(PanelBoardEntity().apply {
            this.layoutEntityId = data.layoutEntityId
            this.childNodes = arrayListOf(PanelBoardEntity().apply {
                this.subjects.plusAssign(
                    EndPointEx().apply {
                        // If the first subject is a Map, all subjects are converted to EndPointEx
                        // through JSON and, when the first converted one is non-null, written back
                        // into data.subjects, so the next two fields take the EndPointEx branch.
                        // Example: [map with endpointId e1] becomes [EndPointEx e1] and endpointId
                        // is e1. Any other first subject, or none, gives null fields.
                        this.endpointId = (if (data.subjects.firstOrNull() is Map<*, *>) {
                            data.subjects.map {
                                it.toJsonStr().toBean<EndPointEx>()
                            }.toMutableList().run { if (this.firstOrNull() != null) data.subjects = this.toMutableList();this }
                        } else data.subjects.takeIf { it.firstOrNull() is EndPointEx }
                            ?.map { it as EndPointEx }?.toMutableList() ?: mutableListOf()).firstOrNull()?.endpointId
                        this.deviceId = (if (data.subjects.firstOrNull() is Map<*, *>) {
                            data.subjects.map {
                                it.toJsonStr().toBean<EndPointEx>()
                            }.toMutableList().run { if (this.firstOrNull() != null) data.subjects = this.toMutableList();this }
                        } else data.subjects.takeIf { it.firstOrNull() is EndPointEx }
                            ?.map { it as EndPointEx }?.toMutableList() ?: mutableListOf()).firstOrNull()?.deviceId
                        this.subjectModel = (if (data.subjects.firstOrNull() is Map<*, *>) {
                            data.subjects.map {
                                it.toJsonStr().toBean<EndPointEx>()
                            }.toMutableList().run { if (this.firstOrNull() != null) data.subjects = this.toMutableList();this }
                        } else data.subjects.takeIf { it.firstOrNull() is EndPointEx }
                            ?.map { it as EndPointEx }?.toMutableList() ?: mutableListOf()).firstOrNull()?.subjectModel
                    }
                )
                this.uiStyle = data.uiStyle
                type = data.type
            })
        }).subscribeOn(Schedulers.from(mExecutor))

    /**
     * Same first-endpoint reduction as panelAppend for each entity, but a null layoutEntityId is
     * replaced by an empty string and the child type is always the lowercased
     * DEVICE_ENDPOINT_PANEL type name, not the entity's own; all panels go in one request,
     * returned as a Flow.
     */
    fun panelBatchAppend(data: List<PanelBoardEntity>): Flow<ApiResponseWithJava<String>> {
        val panelBatch = data.map { entity ->
            BatchPanelBody().apply {
                layoutEntityId = entity.layoutEntityId ?: ""
                val body = this
                body.childNodes  = arrayListOf(
            BatchPanelChild().let { panelBoardEntity ->
                    //对于子版块，只需要第一层的uiStyle和EndPointList
                    panelBoardEntity.subjects.plusAssign(EndPointEx().apply {
                        // The write-back replaces entity.subjects on the caller's objects, as in
                        // panelAppend.
                        this.endpointId = (if (entity.subjects.firstOrNull() is Map<*,*> ){ //若为Map，需重新转换为EndPointEx
                            entity.subjects.map {
                                it.toJsonStr().toBean<EndPointEx>()
                            }.toMutableList().run {
                                if (firstOrNull() != null) {
                                    entity.subjects = toMutableList()
                                };this
                            }
                        }else{
                            entity.subjects.takeIf { it.firstOrNull() is EndPointEx }?.map {it as EndPointEx }?.toMutableList()?:mutableListOf()
                        }).firstOrNull()?.endpointId

                        this.deviceId  = (if (entity.subjects.firstOrNull() is Map<*,*> ){ //若为Map，需重新转换为EndPointEx
                            entity.subjects.map {
                                it.toJsonStr().toBean<EndPointEx>()
                            }.toMutableList().run {
                                if (firstOrNull() != null) {
                                    entity.subjects = toMutableList()
                                };this
                            }
                        }else{
                            entity.subjects.takeIf { it.firstOrNull() is EndPointEx }?.map {it as EndPointEx }?.toMutableList()?:mutableListOf()
                        }).firstOrNull()?.deviceId
                        this.subjectModel  = (if (entity.subjects.firstOrNull() is Map<*,*> ){ //若为Map，需重新转换为EndPointEx
                            entity.subjects.map {
                                it.toJsonStr().toBean<EndPointEx>()
                            }.toMutableList().run {
                                if (firstOrNull() != null) {
                                    entity.subjects = toMutableList()
                                };this
                            }
                        }else{
                            entity.subjects.takeIf { it.firstOrNull() is EndPointEx }?.map {it as EndPointEx }?.toMutableList()?:mutableListOf()
                        }).firstOrNull()?.subjectModel
                    })
                    panelBoardEntity.uiStyle = entity.uiStyle
                    panelBoardEntity.type =
                        Group.DEVICE_ENDPOINT_PANEL.typeName.lowercase()
                    panelBoardEntity
                }
              )
            }
        }
        return remoteSource { api<HomePanelApi>().panelBatchAppend(panelBatch) }
    }

    /**
     * The ownerId is always taken from ownerId() and isNew is always true; only the ids and
     * applyTo come from the caller.
     */
    fun panelCopy(layoutEntityIds: List<String>, applyTo: Int) =
        api<HomePanelApi>().panelCopy(JSONObject().apply {
            put("layoutEntityIds", layoutEntityIds)
            put("applyTo", applyTo)
            put("ownerId", ownerId())
            put("isNew", true)
        }).subscribeOn(Schedulers.from(mExecutor))

    /**
     * Suspends until the call finishes, whereas createBoardFromRooms hands back a Flow for the
     * caller to collect.
     */
    suspend fun createFromTheme(body: CreateBoardEntity): ApiResponseWithJava<JSONObject> =
        doRemoteSource { api<HomePanelApi>().createFromTheme(body) }

    fun createBoardFromRooms(body: CreateBoardEntity): Flow<ApiResponseWithJava<List<PanelBoardEntity>>> =
        remoteSource { api<HomePanelApi>().createFromRooms(body) }

    /**
     * The list order is sent as is under layoutEntityIds.
     */
    fun reorderPanel(panelIds: List<String>) =
        api<HomePanelApi>().reorderPanel(JSONObject().apply {
            put("layoutEntityIds", panelIds)
        }).subscribeOn(Schedulers.from(mExecutor))

    /**
     * The body is a plain map of key, type and value rather than a JSONObject.
     */
    fun setUnitConfig(key: String, type: String, value: String) =
        api<HomePanelApi>().setUnitConfig(mutableMapOf("key" to key, "type" to type, "value" to value))
            .subscribeOn(Schedulers.io())
    fun getUnitConfig(type: String) =
        api<HomePanelApi>().getUnitConfig(type).subscribeOn(Schedulers.io())
    fun queryRights(positionId: String, type: Int) =//查询权限
        api<HomePanelApi>().queryRights(
            positionId, type
        ).subscribeOn(Schedulers.io())

    /**
     * Runs the DAO insert on the calling thread, hence WorkerThread. The whole entity is stored as
     * JSON keyed by layoutEntityId, neither pruned nor optimized; pruning happens on read in
     * queryPanelByDB.
     */
    @WorkerThread
    fun savePanel(item: PanelBoardEntity) {//保存Panel
        homePanelDao.insert(
            HomePanelDBEntity(
                item.layoutEntityId ?: "", item.toJsonStr()
            )
        )
    }

    /**
     * getList2 runs inside map, so with subscribeOn io the read happens on the io scheduler, and
     * cached panels are pruned like remote ones. If toBean returns null, RxJava 2 rejects the null
     * from map and the stream ends with an error.
     */
    fun queryPanelByDB(id: String) =
        Flowable.just(id).map {//WorkThread 查询本地Panel
             homePanelDao.getList2(it).jsonData.toBean<PanelBoardEntity>()?.also {
                 removeItemByDeviceDeleteOrError(it)
             }
        }.subscribeOn(Schedulers.io())

}
