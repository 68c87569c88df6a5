/*
 * Loads home panel cards for a position and publishes them through one LiveData, taken from a
 * per-key in-memory cache, a single repository query, or a paged server load that can first show
 * locally stored cards. Every path passes each received panel to
 * HomeQLinkConfigManager.setCardStyle before posting. The paged path calls itself page by page and
 * appends into one shared list, which is saved locally and posted once loading stops. All
 * subscriptions are bound to this view model through AutoDispose, and errors are only printed.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.applyTo
import com.drabevan.module.homeconfiguration.model.entity.AllCardEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.repository.cordrepository.HomeCardListRepository
import com.uber.autodispose.AutoDispose
import io.reactivex.schedulers.Schedulers

class HomeCardListViewModel : BaseViewModel() {
    private val repository by lazy {
        HomeCardListRepository()
    }

    /**
     * Shared by all three loading paths, so observers receive cache hits, local results and server
     * results on the same stream.
     */
    private val _cardList by lazy {
        MutableLiveData<ApiResponseWithJava<List<PanelBoardEntity>>>()
    }
    val cardList: LiveData<ApiResponseWithJava<List<PanelBoardEntity>>> = _cardList

    /**
     * Filled only by queryCardList, and only with successful responses requested with refresh
     * true; entries are never removed here.
     */
    private val cacheMapCard by lazy {
        mutableMapOf<String, ApiResponseWithJava<List<PanelBoardEntity>>>()
    }

    /**
     * The same originData instance is passed to every recursive call, so panels from pages 0, 1, 2
     * and so on accumulate in one list.
     */
    private fun loadCardData(types: String, positionId: String,
                             subType: String? = null, filter: Int = applyTo(),
                             collection: String = "",
                             online: Boolean = false,
                             themeType: String = "",
                             pageSize: Int = 200,
                             page: Int = 0,
                             originData: MutableList<PanelBoardEntity> = mutableListOf()
    ) {
        // Emissions still marked as loading are dropped, so subscribe sees only the final result
        // of each page request.
        repository.queryAllCardData(types.lowercase(), collection, subType, positionId
            , filter, online, themeType, page, pageSize).filter { !it.isLoading }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ apiResult ->
                when {
                    apiResult.isSuccess -> {
                        (apiResult.data as? AllCardEntity)?.panels?.forEach {
                            HomeQLinkConfigManager.getInstance().setCardStyle(it)
                        }
                        originData.addAll((apiResult.data as? AllCardEntity)?.panels ?: mutableListOf())
                        val isComplete = (apiResult.data as? AllCardEntity)?.complete ?: false
                        // Paging continues only while the server says the set is incomplete and
                        // this page brought at least one panel; an empty page ends paging even
                        // when complete is false.
                        if (isComplete.not() && (apiResult.data as AllCardEntity).panels.isNullOrEmpty()
                                .not()) {
                            // Keep requesting further pages (at most up to page 10) until the server reports completion
                            if (page <= 9 && apiResult.isSuccess) {
                                loadCardData(types, positionId, subType, filter, collection, online, themeType, pageSize, page + 1, originData)
                                return@subscribe
                            }
                        }
                        // Reached when the set is complete, a page is empty, or page 10 has
                        // returned (pages 0 to 10, eleven requests at most); the accumulated list
                        // is saved even if still incomplete.
                        repository.saveRemoteResultLocal(originData, types, positionId)
                    }
                }
                // On a failed page the error status is posted together with the panels gathered
                // from earlier pages.
                val result: ApiResponseWithJava<List<PanelBoardEntity>> = ApiResponseWithJava.copyStatus(apiResult)
                result.data = originData
                _cardList.postValue(result)
            }, {
                it.printStackTrace()
            })
    }

    fun queryCardList(types: String, positionId: String,
                      subType: String? = null, filter: Int = applyTo(), dataDomain: String? = null,
                      online: Boolean = false,
                      themeType: String = "",
                      subjectIds: List<String> = mutableListOf(),
                      refresh: Boolean = true) {
        // Every parameter except refresh is part of the key, and subjectIds contributes its
        // toString form.
        val cacheKey = "$types|$positionId|$subType|$filter|$dataDomain|$online|$themeType|$subjectIds"
        // The cache is used only when refresh is true and the cached data is non-empty; with
        // refresh false the repository is always queried.
        if (cacheMapCard[cacheKey]?.data.isNullOrEmpty().not() && refresh) {
            _cardList.postValue(cacheMapCard[cacheKey])
        } else {
            repository.queryCardData(types.lowercase(), dataDomain, subType, positionId, filter,
                    online, themeType, subjectIds, refresh).`as`(AutoDispose.autoDisposable(this)).subscribe({
                it?.data?.apply {
                    this.forEach {
                        HomeQLinkConfigManager.getInstance().setCardStyle(it)
                    }
                }
                // Results fetched with refresh false are posted but never cached.
                if (it.isSuccess && refresh) {
                    cacheMapCard[cacheKey] = it
                }
                _cardList.postValue(it)
            }, {
                it.printStackTrace()
            })
        }
    }

    fun queryCardListByPaging(types: String, positionId: String,
                              subType: String? = null, filter: Int = applyTo(),
                              collection: String = "", online: Boolean = false,
                              themeType: String = "", pageSize: Int = 200,
                              fromLocal: Boolean = false) {
        // Optionally show the locally stored cards first, then load all pages from the server
        if (fromLocal) {
            // The local read runs on the io scheduler and any error is ignored; its cards are
            // posted with loading status.
            repository.queryCardAllListByLocal(types, positionId)
                .subscribeOn(Schedulers.io())
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    it?.forEach {
                        HomeQLinkConfigManager.getInstance().setCardStyle(it)
                    }
                    _cardList.postValue(ApiResponseWithJava.loading(it))
                }, {
                })
        } else {
            // Without a local read, observers still get a loading state, with null data.
            _cardList.postValue(ApiResponseWithJava.loading(null))
        }
        // The server load always starts at page 0 with a fresh list, whether or not fromLocal is
        // set.
        loadCardData(types, positionId,
                subType, filter, collection, online, themeType, pageSize, 0)
    }

}
