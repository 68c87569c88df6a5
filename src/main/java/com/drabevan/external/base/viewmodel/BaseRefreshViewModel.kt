package com.drabevan.external.base.viewmodel

import com.drabevan.arms.base.SingleLiveEvent

/**
 * Gives paging view models no-op loadMore and refresh hooks, plus one-shot events for load-more
 * completion and end that are created on first access.
 */
open class BaseRefreshViewModel : BaseViewModel() {
    val DEFAULT_PAGE_SIZE = 10
    open fun loadMore() {}
    open fun refresh() {}
    open fun isFirstPage() = true
    val loadMoreComplete: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent<Boolean>() }
    val loadMoreEnd: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent<Boolean>() }
}
