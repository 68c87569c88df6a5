/*
 * Routes a search query: a blank one resets paging, loading, error and results on the view model,
 * and any other query loads page 1.
 */
package com.evririo.aqaralife.plugin.model

class SearchQueryHandler(
    private val viewModel: PluginViewModel
) {
    fun handle(query: String) {
        if (query.isBlank()) {
            viewModel._searchPage.postValue(PluginPagedSceneState())
            viewModel._searchLoading.postValue(false)
            viewModel._searchError.postValue(null)
            viewModel._searchResults.postValue(emptyList())
        } else {
            viewModel.loadSearchPage(query, 1, false)
        }
    }
}
