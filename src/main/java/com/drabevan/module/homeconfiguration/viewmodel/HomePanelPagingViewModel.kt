/*
 * Loads a panel's dashboard cards from HomePanelRepository and publishes them through panelData.
 * loadAllData fetches pages of 100 recursively until the last page, then posts one response
 * holding every card. queryByPaging, refresh and loadMore instead fetch pages of 40 from
 * startIndex and repost the growing pagedCardData, signalling loadMoreEnd or loadMoreComplete.
 * Requests run on the io scheduler and are disposed with this ViewModel's lifecycle.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.HomeQLinkConfigManager
import com.drabevan.module.homeconfiguration.exception.errorReturn
import com.drabevan.module.homeconfiguration.model.entity.HomePanelPagingEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.repository.HomePanelRepository
import com.uber.autodispose.AutoDispose
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class HomePanelPagingViewModel: BaseRefreshViewModel() {
    private val repository by lazy { HomePanelRepository() }
    /**
     * Page index for the 40-item path; refresh resets it to 0 and each successful response
     * replaces it with nextPage.
     */
    private var startIndex = 0

    /**
     * True only when startIndex is exactly 1, which happens after a successful response that
     * reported nextPage 1.
     */
    override fun isFirstPage(): Boolean {
        return startIndex == 1
    }

    /**
     * Set by queryByPaging and read by loadData; loadAllData uses its own id parameter instead.
     */
    private var id: String = ""

    /**
     * A nextIndex of 0 starts a fresh load. For example, page 0 returns nextPage 1 and page 1
     * returns isEnd, so two requests are made and one final response is posted.
     */
    fun loadAllData(id: String, nextIndex: Int = 0) {
        if (nextIndex == 0) {
            allCardData.clear()
            _panelData.postValue(ApiResponseWithJava.loading(null))
        }
        repository.queryPanelByPaging(id, nextIndex, 100)
            .subscribeOn(Schedulers.io())
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // Runs before the success check, so nodes from a failed response are still
                // collected.
                allCardData.addAll(it.data?.dashboard?.childNodes ?: emptyList())
                // A failed page stops the recursion, and copyStatus then carries that failure into
                // the final post.
                if (it.isSuccess && !it.data.isEnd) {
                    loadAllData(id, it.data.nextPage)
                } else {
                    // Styling runs once over the whole collection, only after the last page.
                    allCardData.forEach { item ->
                        HomeQLinkConfigManager.getInstance().setCardStyle(item)
                    }

                    _panelData.postValue(ApiResponseWithJava.copyStatus<PanelBoardEntity>(it).apply {
                        //暂时只取NodeList
                        data = it.data?.dashboard?.apply {
                            // The last page's dashboard is reused. If it or its childNodes is
                            // null, no cards are attached.
                            this.childNodes?.clear()
                            this.childNodes?.addAll(allCardData)
                        }
                    })
                }
            }, {

            })
    }

    private val allCardData by lazy { mutableListOf<PanelBoardEntity>() }

    private val pagedCardData by lazy { mutableListOf<PanelBoardEntity>() }

    private val _panelData by lazy { MutableLiveData<ApiResponseWithJava<PanelBoardEntity>>() }
    val panelData: LiveData<ApiResponseWithJava<PanelBoardEntity>> = _panelData

    /**
     * Page size used by loadData; loadAllData always asks for 100.
     */
    private var defaultPageSize = 40

    private fun loadData() {
        repository.queryPanelByPaging(id, startIndex, defaultPageSize)
            .subscribeOn(Schedulers.io())
            .errorReturn()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // Only success advances the index, so a failed page is requested again on the next
                // loadMore.
                if (it.isSuccess)
                    startIndex = it.data.nextPage
                if (it.data?.isEnd == true) {
                    loadMoreEnd.postValue(true)
                } else {
                    loadMoreComplete.postValue(true)
                }
                // The first page or a failure posts the dashboard as returned; a failure leaves
                // pagedCardData unchanged.
                if (it.data?.isFirst == true || !it.isSuccess) {
                    if (it.data?.isFirst == true) {
                        pagedCardData.clear()
                        pagedCardData.addAll(it.data.dashboard?.childNodes ?: emptyList())
                    }
                    it.data?.dashboard?.childNodes?.forEach { item ->
                        HomeQLinkConfigManager.getInstance().setCardStyle(item)
                    }

                    _panelData.postValue(ApiResponseWithJava.copyStatus<PanelBoardEntity>(it).apply {
                        //暂时只取NodeList
                        data = it.data?.dashboard
                    })
                } else {
                    // Later pages are appended to the cards collected so far, without touching the
                    // list already posted.
                    it.data.dashboard?.childNodes?.forEach { item ->
                        HomeQLinkConfigManager.getInstance().setCardStyle(item)
                    }
                    // This must run before childNodes is cleared below, or this page's cards would
                    // be lost. For example, pages of 40 and 40 give a posted dashboard with 80
                    // nodes.
                    pagedCardData.addAll(it.data?.dashboard?.childNodes ?: emptyList())
                    // A new response holding all collected nodes is posted so observers are notified.
                    _panelData.postValue(ApiResponseWithJava.copyStatus<PanelBoardEntity>(it).apply {
                        data = it.data.dashboard?.apply {
                            this.childNodes?.clear()
                            this.childNodes?.addAll(pagedCardData)
                        }
                    })
                }
            }, {
                // Failures are only logged and nothing is posted, so observers keep the previous
                // value.
                it.printStackTrace()
            })
    }

    fun queryByPaging(id: String, showLoading: Boolean = false) {
        // Stored before refresh so that loadData queries this panel.
        this.id = id
        refresh()
    }

    override fun loadMore() {
        super.loadMore()
        loadData()
    }

    override fun refresh() {
        super.refresh()
        // Reset before loading so the request asks for page 0.
        startIndex = 0
        loadData()
    }
}
