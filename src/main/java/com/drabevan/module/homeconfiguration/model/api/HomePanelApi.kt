/*
 * Declares the Retrofit endpoints of the home layout service: listing card collections, reading,
 * creating, editing, reordering and removing dashboards and their cards, sharing dashboards with
 * members, checking rights, reading and writing cloud config, and fetching theme packs. Most
 * methods return an RxJava Single holding an ApiResponseWithJava, and the request runs when it is
 * subscribed. createFromRooms, createFromTheme and panelBatchAppend are suspend functions, so they
 * must be called from a coroutine. Paths with a leading slash resolve against the host root and
 * the others against the base URL's path, so the two forms reach the same place only when the base
 * URL has no path.
 */
package com.drabevan.module.homeconfiguration.model.api

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.AllCardEntity
import com.drabevan.module.homeconfiguration.model.entity.BatchPanelBody
import com.drabevan.module.homeconfiguration.model.entity.CloudConfigBean
import com.drabevan.module.homeconfiguration.model.entity.CreateBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.HomePanelPagingEntity
import com.drabevan.module.homeconfiguration.model.entity.HomeShareMembersEntity
import com.drabevan.module.homeconfiguration.model.entity.HomeSharePanelsEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.RightsEntity
import com.drabevan.module.homeconfiguration.ownerId
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelThemeEntity
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HomePanelApi {

    /**
     * Returns the cards of a collection for one position. ownerId defaults to ownerId(), evaluated
     * at each call. subjectIds is sent as one subjectIds parameter per element, so ["a","b"]
     * becomes subjectIds=a&subjectIds=b and an empty list adds nothing.
     */
    @GET("/app/v1.0/lumi/app/layout/collection/panels")
    fun queryCardData(
        @Query("types") types: String?,
        @Query("collection") collection: String?,
        @Query("category") category: String?,
        @Query("positionId") positionId: String,
        @Query("applyTo") applyTo: Int,
        @Query("ownerId") ownerId: String = ownerId(),
        @Query("statisticalEp") statisticalEp: Boolean = false,
        @Query("themeType") themeType: String,
        @Query("subjectIds") subjectIds: MutableList<String>
    ): Single<ApiResponseWithJava<List<PanelBoardEntity>>>

    /**
     * Scan form of queryCardData: it returns one AllCardEntity instead of a list, takes no
     * subjectIds filter, and passes scanIndex and fuzzySize through as given.
     */
    @GET("/app/v1.0/lumi/app/layout/collection/panels/scan")
    fun queryAllCardData(
        @Query("types") types: String?,
        @Query("collection") collection: String?,
        @Query("category") category: String?,
        @Query("positionId") positionId: String,
        @Query("applyTo") applyTo: Int,
        @Query("ownerId") ownerId: String = ownerId(),
        @Query("statisticalEp") statisticalEp: Boolean = false,
        @Query("themeType") themeType: String,
        @Query("scanIndex") scanIndex: Int,
        @Query("fuzzySize") fuzzySize: Int
    ): Single<ApiResponseWithJava<AllCardEntity>>

    /**
     * 创建白板
     *
     * @param body
     * @return
     */
    @POST("app/v1.0/lumi/app/layout/dashboard/create")
    fun createPanel(@Body body: PanelBoardEntity): Single<ApiResponseWithJava<PanelBoardEntity>>

    /**
     * 创建白板
     *
     * @param body
     * @return
     */
    @POST("app/v1.0/lumi/app/layout/dashboard/createFromRooms")
    suspend fun createFromRooms(@Body body: CreateBoardEntity): ApiResponseWithJava<List<PanelBoardEntity>>

    /**
     * 根据主题创建面板
     */
    @POST("app/v1.0/lumi/app/layout/dashboard/createFromTheme")
    suspend fun createFromTheme(@Body body: CreateBoardEntity): ApiResponseWithJava<JSONObject>

    /**
     * 删除白板
     *
     * @param body
     * @return
     */
    @POST("app/v1.0/lumi/app/layout/dashboard/remove")
    fun deletePanel(@Body body: MutableMap<String, Any?>): Single<ApiResponseWithJava<String>>

    /**
     * 编辑白板
     *
     * @param body
     * @return
     */
    @POST("app/v1.0/lumi/app/layout/dashboard/modify")
    fun editPanel(@Body body: PanelBoardEntity): Single<ApiResponseWithJava<PanelBoardEntity>>

    /**
     * 添加卡片
     *
     * @param panelBoardEntity
     * @return
     */
    @POST("app/v1.0/lumi/app/layout/dashboard/append")
    fun panelAppend(@Body panelBoardEntity: PanelBoardEntity): Single<ApiResponseWithJava<PanelBoardEntity>>

    /**
     * 批量添加卡片
     *
     * @param batchList
     * @return
     */
    @POST("app/v1.0/lumi/app/layout/dashboard/append/batch")
    suspend fun panelBatchAppend(@Body batchList: List<BatchPanelBody>): ApiResponseWithJava<String>

    /**
     * 普通用户显示和隐藏白板
     *
     * @param body
     * @return
     */
    @POST("app/v1.0/lumi/app/layout/dashboard/shortcut/hide")
    fun hidePanel(@Body body: MutableMap<String, Any?>): Single<ApiResponseWithJava<String>>

    /**
     * 普通用户白板排序
     *
     * @param body
     * @return
     */
    @POST("app/v1.0/lumi/app/layout/dashboard/shortcut/reorder")
    fun reorderPanel(@Body body: MutableMap<String, Any>): Single<ApiResponseWithJava<String>>

    /**
     * 拷贝卡片
     *
     * @param body
     * @return
     */
    @POST("app/v1.0/lumi/app/layout/dashboard/migrate")
    fun panelCopy(@Body body: MutableMap<String, Any>): Single<ApiResponseWithJava<String>>

    /**
     * 查询权益信息
     *
     * @param rightsType
     */
    @GET("/app/v1.0/lumi/app/free/rights/check")
    fun queryRights(
        @Query("positionId") positionId: String,
        @Query("rightsType") rightsType: Int
    ): Single<ApiResponseWithJava<RightsEntity>>

    /**
     * 修改面板中的卡片
     *
     * @param body
     * @return
     */
    @POST("/app/v1.0/lumi/app/layout/dashboard/panel/modify")
    fun editCardByPanel(@Body body: PanelBoardEntity): Single<ApiResponseWithJava<String>>

    /**
     * 删除面板中的卡片
     *
     * @param body
     * @return
     */
    @POST("/app/v1.0/lumi/app/layout/dashboard/panel/delete")
    fun deleteCardByPanel(@Body body: PanelBoardEntity): Single<ApiResponseWithJava<String>>

    /**
     * Lists the dashboards for a position; a null positionId leaves that parameter out of the
     * request.
     */
    @GET("app/v1.0/lumi/app/layout/dashboard/shortcut/list")
    fun queryPanelList(
        @Query("positionId") positionId: String?,
        @Query("applyTo") applyTo: Int,
        @Query("ownerId") ownerId: String = ownerId(),
    ): Single<ApiResponseWithJava<List<PanelBoardEntity>>>

    /**
     * Takes the same parameters as queryPanelList plus isNew, which is sent as isNew=true unless
     * the caller passes false.
     */
    @GET("app/v1.0/lumi/app/layout/dashboard/suggestions")
    fun queryPanelRecommendList(
        @Query("positionId") positionId: String?,
        @Query("applyTo") applyTo: Int,
        @Query("ownerId") ownerId: String = ownerId(),
        @Query("isNew") isNew: Boolean = true
    ): Single<ApiResponseWithJava<List<PanelBoardEntity>>>

    /**
     * The Kotlin parameter layoutEntityId goes out under the query name selectedLayoutEntityId.
     */
    @GET("app/v1.0/lumi/app/layout/share/members")
    fun getShareMembers(
        @Query("positionId") positionId: String?,
        @Query("applyTo") applyTo: Int,
        @Query("selectedLayoutEntityId") layoutEntityId: String
    ): Single<ApiResponseWithJava<List<HomeShareMembersEntity>>>

    /**
     * Keyed by memberUserId rather than by a layout entity, and returns HomeSharePanelsEntity
     * items.
     */
    @GET("/app/v1.0/lumi/app/layout/share/member/options")
    fun getSharePanels(
        @Query("positionId") positionId: String?,
        @Query("applyTo") applyTo: Int,
        @Query("memberUserId") memberUserId: String
    ): Single<ApiResponseWithJava<List<HomeSharePanelsEntity>>>

    /**
     * The converter serializes the map as the JSON request body, so its keys become the body's
     * field names as written.
     */
    @POST("/app/v1.0/lumi/app/layout/share/setDashboardMembers")
    fun setShareMembers(@Body body: MutableMap<String, Any>): Single<ApiResponseWithJava<String>>

    @POST("/app/v1.0/lumi/app/layout/share/setMemberDashboards")
    fun setSharePanels(@Body body: MutableMap<String, Any>): Single<ApiResponseWithJava<String>>

    /**
     * 查询云端配置
     *
     * @param selectedLayoutEntityId
     * @return
     */
    @GET("app/v1.0/lumi/app/additional/config/get")
    fun getUnitConfig(
        @Query("type") selectedLayoutEntityId: String
    ): Single<ApiResponseWithJava<List<CloudConfigBean>>>

    /**
     * 设置云端配置
     *
     * @param body
     * @return
     */
    @POST("app/v1.0/lumi/app/additional/config/set")
    fun setUnitConfig(@Body body: MutableMap<String, Any>): Single<ApiResponseWithJava<String>>

    /**
     * Each query name differs from its parameter: subjectIds is sent as prev, types as packs,
     * themeTop as topPack and themeVie as mask. Only mask is required, and fetchPreviews defaults
     * to false.
     */
    @GET("app/v1.0/lumi/app/layout/theme/packs")
    fun getThemeData(
        @Query("prev") subjectIds: String?,
        @Query("packs") types: String?,
        @Query("topPack") themeTop: String?,
        @Query("mask") themeVie: String,
        @Query("fetchPreviews") fetchPreviews: Boolean = false,
    ): Single<ApiResponseWithJava<List<HomePanelThemeEntity>>>

    /**
     * Shares its path with queryPanelByPaging but sends no pageSize, and passes pageNum=-1 unless
     * the caller gives another value.
     */
    @GET("app/v1.0/lumi/app/layout/dashboard/get/new")
    fun queryPanel(
        @Query("layoutEntityId") layoutEntityId: String,
        @Query("pageNum") pageNum: Int = -1
    ): Single<ApiResponseWithJava<HomePanelPagingEntity<PanelBoardEntity>>>

    /**
     * Paged form of queryPanel: pageNum and pageSize are both required, and the result wraps the
     * page in HomePanelPagingEntity.
     */
    @GET("app/v1.0/lumi/app/layout/dashboard/get/new")
    fun queryPanelByPaging(
        @Query("layoutEntityId") layoutEntityId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Single<ApiResponseWithJava<HomePanelPagingEntity<PanelBoardEntity>>>

}
