/*
 * Loads, creates, edits, shares and copies home panels through HomePanelRepository and hands each
 * result to the UI as ApiResponseWithJava values in LiveData, Flow, or Rx types that callers
 * subscribe to. Coroutine methods collect repository flows in viewModelScope, while Rx methods
 * pass a Single through errorReturn and bind it to this ViewModel's lifecycle with AutoDispose.
 * Several loads post a loading state before the real result. panelList feeds
 * panelListWithoutState, which filterTargetBoardByPosition filters into filterTargetBoardResult,
 * so the filtered output follows every later list update. Dialog flags are stored in the
 * "share_data" SharedPreferences file, and onCleared releases the repository.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.CloudConfigBean
import com.drabevan.external.utils.SPUtils
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.PositionHelper
import com.drabevan.module.homeconfiguration.applyTo
import com.drabevan.module.homeconfiguration.exception.errorReturn
import com.drabevan.module.homeconfiguration.getPositionId
import com.drabevan.module.homeconfiguration.isHD
import com.drabevan.module.homeconfiguration.model.entity.CreateBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.HomeShareMembersEntity
import com.drabevan.module.homeconfiguration.model.entity.HomeSharePanelsEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.repository.HomePanelRepository
import com.drabevan.module.homeconfiguration.ownerId
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle
import com.uber.autodispose.AutoDispose
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class HomePanelViewModel : BaseViewModel() {

    internal val TAG = "HomePanelViewModel"

    /**
     * Only this class writes the list, mostly through postValue from Rx callbacks. The lazy is
     * realized as soon as the object is built, because the public panelList initializer reads it.
     */
    private val _panelList: MutableLiveData<ApiResponseWithJava<List<PanelBoardEntity>>> by lazy {
        MutableLiveData()
    }
    val panelList: LiveData<ApiResponseWithJava<List<PanelBoardEntity>>> = _panelList

    /**
     * Turns each response into a plain list: the data of a successful response, otherwise a fresh
     * empty list. asFlow re-emits on every later post, so the active filter and other collectors
     * follow the list as it changes.
     */
    val panelListWithoutState: Flow<List<PanelBoardEntity>> =
        Transformations.map(panelList) { if (it.isSuccess) it.data else ArrayList<PanelBoardEntity>() }.asFlow()

    private val _panelData: MutableLiveData<ApiResponseWithJava<PanelBoardEntity>> by lazy {
        MutableLiveData()
    }
    val panelData: LiveData<ApiResponseWithJava<PanelBoardEntity>> = _panelData

    private val _panelRecommendList: MutableLiveData<ApiResponseWithJava<List<PanelBoardEntity>>> by lazy {
        MutableLiveData()
    }
    val panelRecommendList: LiveData<ApiResponseWithJava<List<PanelBoardEntity>>> =
        _panelRecommendList

    private val _changedPanelResult: MutableLiveData<ApiResponseWithJava<PanelBoardEntity>> by lazy {
        MutableLiveData()
    }
    val changedPanelResult: LiveData<ApiResponseWithJava<PanelBoardEntity>> = _changedPanelResult

    internal val _panelAppendResult: MutableLiveData<ApiResponseWithJava<String>> by lazy {
        MutableLiveData()
    }
    val panelAppendResult: LiveData<ApiResponseWithJava<String>> = _panelAppendResult

    private val _panelCopyResult: MutableLiveData<ApiResponseWithJava<List<String>>> by lazy {
        MutableLiveData()
    }
    val panelCopyResult: LiveData<ApiResponseWithJava<List<String>>> = _panelCopyResult

    /**
     * An unsynchronized lazy works here because the public createBoardFromRoomsResult initializer
     * realizes it during construction. It is internal so that other code in the module can post to
     * it.
     */
    internal val _createBoardFromRoomsResult by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<ApiResponseWithJava<List<PanelBoardEntity>>>()
    }
    val createBoardFromRoomsResult: LiveData<ApiResponseWithJava<List<PanelBoardEntity>>> =
        _createBoardFromRoomsResult

    private val _createBoardFromThemeResult by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<ApiResponseWithJava<JSONObject>>()
    }
    val createBoardFromThemeResult: LiveData<ApiResponseWithJava<JSONObject>> = _createBoardFromThemeResult

    /**
     * Written only on the main thread by filterTargetBoardByPosition, which uses setValue.
     */
    internal val _filterTargetBoardResult by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<List<PanelBoardEntity>>()
    }
    val filterTargetBoardResult: Flow<List<PanelBoardEntity>> =
        _filterTargetBoardResult.asFlow()

    /**
     * Holds the running filter collection so that a new position can cancel the old one before
     * starting its own.
     */
    private var filterTargetBoardJob: Job? = null

    private val repository: HomePanelRepository by lazy {
        HomePanelRepository()
    }

    /**
     * Every emission from the repository flow is posted, so observers can receive more than one
     * state for a single request.
     */
    fun createBoardFromRooms(body: CreateBoardEntity) {
        viewModelScope.launch {
            repository.createBoardFromRooms(body).collect {
                _createBoardFromRoomsResult.postValue(it)
            }
        }
    }

    /**
     * Both posts use postValue. If the suspend call returns before the main thread handles the
     * loading post, LiveData keeps only the later value, so observers may never see the loading
     * state.
     */
    fun createFromTheme(body: CreateBoardEntity) {
        viewModelScope.launch {
            _createBoardFromThemeResult.postValue(ApiResponseWithJava.loading(null))
            repository.createFromTheme(body).let {
                _createBoardFromThemeResult.postValue(it)
            }
        }
    }

    /**
     * No AutoDispose is applied, so the caller owns the returned Single and must subscribe to it.
     * Results arrive on the main thread.
     */
    fun deleteCardByPanel(panelEntity: PanelBoardEntity): Single<ApiResponseWithJava<String>> {
        return repository.deleteCardByPanel(panelEntity)
            .observeOn(AndroidSchedulers.mainThread())
            .errorReturn()
    }

    fun editCardByPanel(panelEntity: PanelBoardEntity): Single<ApiResponseWithJava<String>> {
        return repository.editCardByPanel(panelEntity)
            .observeOn(AndroidSchedulers.mainThread())
            .errorReturn()
    }

    /**
     * Here errorReturn comes before observeOn, and the caller subscribes to the returned
     * auto-disposable object.
     */
    fun editPanel(panelEntity: PanelBoardEntity) =
        repository.editPanel(panelEntity).errorReturn().observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this))

    /**
     * 按照参数positionName过滤出目标board列表
     */
    fun filterTargetBoardByPosition(positionName: String) {
        // A blank name returns early and leaves any earlier filter job running, so the last
        // filtered result stays in place.
        if (positionName.isBlank()) {
            Logs.e("$TAG:positionName isBlank,can't find target board")
            return
        }
        // Cancels the earlier collection, so only the latest position writes to the result.
        filterTargetBoardJob?.cancel()
        filterTargetBoardJob = viewModelScope.launch {
            // Keeps only panels whose layoutEntityId equals positionName. The map runs on IO, and
            // the collector runs on viewModelScope's main dispatcher, which the setValue call
            // below requires.
            panelListWithoutState
                .map { it.filter { filterTargetBoard -> filterTargetBoard.layoutEntityId == positionName } }
                .flowOn(Dispatchers.IO)
                .flowOn(Dispatchers.Main)
                .collectLatest {
                    _filterTargetBoardResult.value = it
                }
        }
    }

    /**
     * Queries share members for the current position id and applyTo value. A response is posted to
     * shareMembersLiveData, and the empty error callback drops any Rx error.
     */
    fun getShareMembers(layoutEntityIds: String) {
        repository.getShareMembers(
            getPositionId(),
            applyTo(),
            layoutEntityIds
        )
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                shareMembersLiveData.postValue(it)
            }, {})
    }

    /**
     * The lazy delegate means declaring this after the method that uses it causes no ordering
     * problem. The method can only run after construction.
     */
    val shareMembersLiveData: MutableLiveData<ApiResponseWithJava<List<HomeShareMembersEntity>>> by lazy {
        MutableLiveData()
    }

    /**
     * Unlike getShareMembers, this takes the position id from
     * PositionHelper.getSelectedPositionId().
     */
    fun getSharePanels(memberUserId: String) {

        repository.getSharePanels(PositionHelper.getSelectedPositionId(), applyTo(), memberUserId)
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                sharePanelsLiveData.postValue(it)
            }, {})
    }

    val sharePanelsLiveData: MutableLiveData<ApiResponseWithJava<List<HomeSharePanelsEntity>>> by lazy {
        MutableLiveData()
    }

    /**
     * Passes the visible flag through to repository.hidePanel. The caller subscribes to the
     * returned object.
     */
    fun hiddenPanel(panelId: String, visible: Boolean) =
        repository.hidePanel(panelId, visible).observeOn(AndroidSchedulers.mainThread()).errorReturn().`as`(
            AutoDispose.autoDisposable(this))

    /**
     * Releases the repository before the base class clears its own state.
     */
    override fun onCleared() {
        repository.onDestroy()
        super.onCleared()
    }

    @Deprecated("使用panelBatchAppend方法")
    fun panelAppend(panelEntity: PanelBoardEntity) {
        // The success result is ignored. Errors are only printed, and nothing is posted to
        // panelAppendResult.
        repository.panelAppend(panelEntity).errorReturn().observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(this)).subscribe({

            }) {
                it.printStackTrace()
            }
    }

    fun panelBatchAppend(panels: List<PanelBoardEntity>) {
        viewModelScope.launch {
            // Each emission of the batch append flow is posted to panelAppendResult.
            repository.panelBatchAppend(panels).collectLatest {
                _panelAppendResult.postValue(it)
            }
        }
    }

    /**
     * The loading state is posted synchronously before the request starts. On success the response
     * data is a JSON object string keyed by the fromType number. For example, data {"2":["a","b"]}
     * with fromType 2 gives ["a","b"], while null data or a missing key gives an empty list.
     */
    fun panelCopy(layoutEntityIds: List<String>, fromType: Int = applyTo()) {
        _panelCopyResult.postValue(ApiResponseWithJava.loading(null))
        repository.panelCopy(layoutEntityIds, fromType).errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // Builds a List<String> response from the String response with copyStatus. Its
                // data is filled only on success, so a failed response is posted without a list.
                val new = ApiResponseWithJava.copyStatus<List<String>>(it)
                if (it.isSuccess) {
                    val dataStr = it.data
                    val jsonObject = if (dataStr == null) {
                        null
                    } else {
                        dataStr.toBean(JSONObject::class.java)
                    }
                    val layoutIds = jsonObject?.getString(fromType.toString())?.toList(String::class.java)
                    new.data = layoutIds ?: mutableListOf()
                }
                _panelCopyResult.postValue(new)
            }, {})
    }

    /**
     * Reads the PANEL_NEW_CARD_GUIDE config unit. If it has no LIFE_REPORT_CARD_GUIDE entry,
     * showDialog runs and the entry is written back to the server. After any successful query, the
     * local per-user flag is set as well, while a failed query changes nothing.
     */
    fun queryLifeReportCardGuide(showDialog: (ApiResponseWithJava<List<CloudConfigBean>>) -> Unit) {
        repository.getUnitConfig(PANEL_NEW_CARD_GUIDE).errorReturn().`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isSuccess) {
                    val data = it.data
                    // isNullOrEmpty covers both null data and a list with no matching key, and
                    // either case shows the dialog.
                    if (data?.filter { config -> config.key == LIFE_REPORT_CARD_GUIDE }
                            .isNullOrEmpty()) {
                        showDialog(it)
                        setLifeReportCardGuide()
                    }
                    setShowLifeReportCardGuideDialog()
                }
            }, {})
    }

    /**
     * Calls doNext only when the rights query succeeds and the returned data has inWhiteList set.
     * Every other outcome is silently ignored.
     */
    fun queryLifeReportCardRights(doNext: () -> Unit) {
        repository.queryRights(getPositionId(), 6).errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isSuccess && it.data!!.inWhiteList) {
                    doNext()
                }
            }, {})
    }

    /**
     * @param fromServer 为true时先发送本地数据库中的数据（loading状态），再从服务端拉取；false时只从服务端拉取
     */
    fun queryPanel(panelId: String, fromServer: Boolean = true) {
        // When fromServer is true, the database copy is posted as a loading response carrying the
        // cached panel. The server request below then runs independently of it.
        if (fromServer) {
            repository.queryPanelByDB(panelId)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    _panelData.postValue(ApiResponseWithJava.loading(it))
                }, {})
        }
        // The request is subscribed on the IO scheduler. The response is posted whether or not it
        // succeeded, but only a successful response is decorated first.
        repository.queryPanel(panelId)
            .subscribeOn(Schedulers.io())
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({

                if (it.isSuccess) {
                    // Replaces the panel background with the wallpaper stored for its
                    // layoutEntityId, then applies the card style to every item of every board.
                    it.data?.uiStyle?.background =
                        ThemeStyle.getInstance().getPanelWallpaper(it.data?.layoutEntityId)
                    it.data?.childNodes?.forEach { board ->
                        board.childNodes.forEach { item ->
                            HomeQLinkConfigManager.getInstance().setCardStyle(item)
                        }
                    }
                }

                _panelData.postValue(it)
            }) {
                it.printStackTrace()
            }
    }

    fun queryPanelList(
        homeId: String,
        networkCache: Boolean = false,
        applyTo: Int = applyTo(),
        ownerId: String = ownerId()
    ) {
        // A blank homeId returns without posting anything, so observers keep the previous list.
        if (homeId.isBlank()) {
            return
        }

        _panelList.postValue(ApiResponseWithJava.loading(null))
        repository
            .queryPanelList(homeId, applyTo, ownerId)
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ java ->
                java.data?.forEach {
                    // Only panels that already have a uiStyle get the wallpaper, because there is
                    // no style object to set it on otherwise.
                    if (it.uiStyle != null) {
                        it.uiStyle?.background =
                            ThemeStyle.getInstance().getPanelWallpaper(it.layoutEntityId)
                    }
                }
                _panelList.postValue(java)
            }) {
                it.printStackTrace()
            }
    }

    /**
     * Unlike queryPanelList, this posts no loading state first. Each recommended panel's child
     * nodes get their card style before the list is posted.
     */
    fun queryPanelRecommend(homeId: String, applyTo: Int = applyTo()) {
        repository
            .queryPanelRecommendList(homeId, applyTo)
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ java ->
                java.data?.forEach { panel ->
                    panel.childNodes.forEach { board ->
                        HomeQLinkConfigManager.getInstance().setCardStyle(board)
                    }
                }
                _panelRecommendList.postValue(java)
            }) {
                it.printStackTrace()
            }
    }

    fun removePanel(panelId: String) = repository.deletePanel(panelId).observeOn(AndroidSchedulers.mainThread()).errorReturn()
        .`as`(AutoDispose.autoDisposable(this))

    /**
     * Sends ids in display order. A null layoutEntityId becomes an empty string, so the id list is
     * always the same length as the input.
     */
    fun reorderPanel(panelShowList: List<PanelBoardEntity>) =
        repository.reorderPanel(panelShowList.map { it.layoutEntityId ?: "" }.toMutableList())
            .observeOn(AndroidSchedulers.mainThread())
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))

    fun saveOrEditPanel(panelEntity: PanelBoardEntity, isCreate: Boolean) {
        // Uses setValue, so this method must be called on the main thread.
        _changedPanelResult.value = ApiResponseWithJava.loading(null)
        // Both branches modify the caller's entity by setting applyTo. Creating also clears
        // layoutEntityId before the entity is sent.
        val panelLiveData = if (isCreate) {
            panelEntity.applyTo = applyTo()
            panelEntity.layoutEntityId = null
            repository.createPanel(panelEntity)
        } else {
            panelEntity.applyTo = applyTo()
            repository.editPanel(panelEntity)
        }
        panelLiveData
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                _changedPanelResult.postValue(it)
            }) {
                it.printStackTrace()
            }
    }

    /**
     * success runs when the call succeeds. error3317 runs with the server message only for an API
     * error with code 3317, and every other failure is ignored.
     */
    fun setShareMembers(
        memberIds: List<String>,
        layoutEntityId: String,
        success: () -> Unit,
        error3317: (String) -> Unit
    ) {
        repository.setShareMembers(memberIds, layoutEntityId).errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isSuccess) {
                    success()
                } else if (it.isApiError && it.errorCode == 3317) {
                    error3317(it.message)
                }
            }, {})
    }

    /**
     * Follows the same callback rules as setShareMembers, applied to the panels shared with one
     * member.
     */
    fun setSharePanels(
        layoutEntityIds: List<String>,
        memberUserId: String,
        success: () -> Unit,
        error3317: (String) -> Unit
    ) {
        repository.setSharePanels(layoutEntityIds, memberUserId).errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (it.isSuccess) {
                    success()
                } else if (it.isApiError && it.errorCode == 3317) {
                    error3317(it.message)
                }
            }, {})
    }


    /**
     * Stores the flag under a key tied to the current user, so each user who logs in gets their
     * own flag.
     */
    private fun setShowLifeReportCardGuideDialog() {
        SPUtils.put(keyLifeReportCardGuide(), true, "share_data")
    }

    /**
     * Returns false until the flag has been written for the current user.
     */
    fun hasShowLifeReportCardGuideDialog() = SPUtils.get(keyLifeReportCardGuide(), false, "share_data") as Boolean

    /**
     * For example, user id u1 gives the key life_report_card_guide_u1.
     */
    private fun keyLifeReportCardGuide() = "${LIFE_REPORT_CARD_GUIDE}_${LumiConfigWrapper.getUserId()}"

    /**
     * Records guide completion on the server under the PANEL_NEW_CARD_GUIDE unit for the current
     * position. The result is ignored.
     */
    private fun setLifeReportCardGuide() {
        repository.setUnitConfig(
            LIFE_REPORT_CARD_GUIDE,
            PANEL_NEW_CARD_GUIDE,
            getPositionId()
        )
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({

            }, {})
    }

    /**
     * Returns true only when the flag has never been set and isHD() is true. The flag uses a fixed
     * key, so unlike the guide flag it is shared by all users.
     */
    fun needShowPadCopyPanelDialog() =
        if (SPUtils.get(KEY_PAD_COPY_PANEL, false, "share_data") as Boolean) {
            false
        } else {
            isHD()
        }

    fun setShowPadCopyPanelDialog() {
        SPUtils.put(KEY_PAD_COPY_PANEL, true, "share_data")
    }

    /**
     * Uses setValue, so this must be called on the main thread. The list is wrapped as a success
     * with empty strings, which also updates panelListWithoutState and any active filter.
     */
    fun updatePanelList(panelList: List<PanelBoardEntity>) {
        _panelList.value = ApiResponseWithJava.success("", "", panelList)
    }

    companion object {
        const val KEY_PAD_COPY_PANEL = "key_pad_copy_panel"

        /**
         * 表示智能生活报告新功能引导完成
         */
        const val LIFE_REPORT_CARD_GUIDE = "life_report_card_guide"

        /**
         * Names the config unit used by both getUnitConfig and setUnitConfig for the guide.
         */
        const val PANEL_NEW_CARD_GUIDE = "panel_new_card_guide"

    }
}
