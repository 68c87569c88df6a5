package com.drabevan.module.camera.aqara.album

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.ui.adapter.StickyHeadersLinearLayoutManager
import com.drabevan.module.camera.utils.CommonUtils
import me.yokeyword.fragmentation.ISupportFragment

/**
 * One tab of the album (ViewPagerWithTabFragment's page): the clips and pictures of the type ids
 * in its "type" argument, by day, from the album's AlbumViewModel (owned by the root fragment);
 * pull to refresh, paged as the list scrolls; a tap opens the item's player, or selects it in
 * select mode.
 */
class AlbumListFragment : BaseFragmentRvWithRefresh() {

    private val albumViewModel by viewModels<AlbumViewModel>({ CommonUtils.findRootFragment(this) })

    private var currentType: Set<Int> = setOf(0)

    private val albumAdapter: AlbumListAdapter by lazy {
        AlbumListAdapter(albumViewModel.isGroupType, albumViewModel.model) { item, _, _ -> onItemClick(item) }
    }

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_album_list

    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> = albumAdapter

    override fun getLayoutManager(): RecyclerView.LayoutManager =
        StickyHeadersLinearLayoutManager<RecyclerView.Adapter<*>>(requireContext())

    override fun getViewModel(): BaseRefreshViewModel = albumViewModel

    override fun isEnableLoadMore(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentType = arguments?.getIntArray("type")?.toSet() ?: setOf(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val state = albumViewModel.getAlbumListState(currentType)
        state.albumListLiveData.observe(viewLifecycleOwner) {
            albumAdapter.setList(ArrayList(it))
            // setList starts the load-more module over (Complete, so it would load more again at once): the
            // state the last load left is shown again (the view model sets it before the list)
            showLoadMoreState(state.loadMoreStateLiveData.value)
        }
        state.loadAlbumListRespondLiveData.observe(viewLifecycleOwner, Observer<ApiResponseWithJava<*>> {
            when {
                it.isLoading() -> showLoading()
                it.isEmpty() -> showEmpty()
                it.isNetworkError() || it.isApiError() -> showNetError(it.message)
                else -> showSuccess()
            }
        })
        state.loadMoreStateLiveData.observe(viewLifecycleOwner) {
            showLoadMoreState(it)
            mIsLoadingMore = false
        }
        albumViewModel.doRefreshLiveEvent.observe(viewLifecycleOwner) { if (it == currentType) onRefresh() }
        albumViewModel.inSelectModeLiveData.observe(viewLifecycleOwner) { selectMode ->
            updateRefreshEnable(!selectMode)
            updateLoadMoreEnable(!selectMode)
            if (!selectMode) albumAdapter.data.forEach { it.isSelected = false }
            albumAdapter.notifyChangeToSelectMode(selectMode)
        }
        if (savedInstanceState == null) onRefresh()
    }

    private fun showLoadMoreState(status: LoadMoreStatus?) {
        when (status) {
            LoadMoreStatus.Complete -> mLoadMoreModule?.loadMoreComplete()
            LoadMoreStatus.Fail -> mLoadMoreModule?.loadMoreFail()
            LoadMoreStatus.End -> mLoadMoreModule?.loadMoreEnd()
            else -> {}
        }
    }

    override fun onRefresh() {
        mIsManualRefreshing = true
        albumViewModel.refresh(activity, currentType)
    }

    override fun loadMore() {
        mIsLoadingMore = true
        albumViewModel.loadMore(activity, currentType)
    }

    private fun onItemClick(item: ItemEntity<*>) {
        if (albumViewModel.inSelectMode.value == true) return
        albumViewModel.currentPlayItemLiveData.value = item
        // Started from the album's page inside the root, so the player is the root's child and shares its view model
        // (started from the root itself it was the root's sibling, found no item and closed).
        val root = CommonUtils.findRootFragment(this)
        val page = generateSequence<Fragment>(this) { it.parentFragment }.first { it.parentFragment === root }
        (page as? ISupportFragment)?.supportDelegate?.start(AlbumGalleryPlayFragment())
    }
}
