/*
 * Shows full-screen screenshots in a ViewPager2, taking the URL list and a start page from
 * arguments built by newInstance. When no usable URL remains, onViewCreated pops straight away.
 * Otherwise it attaches the adapter and page callback, submits the list, jumps to the start page
 * and writes the indicator. onDestroyView undoes the callback and the adapter before it drops the
 * binding.
 */
package com.evririo.aqaralife.plugin.ui

import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentPluginPreviewBinding

/**
 * 插件截图全屏预览页，负责多图浏览与关闭控制。
 */
class PluginPreviewFragment : BaseFragment() {

    private var _binding: FragmentPluginPreviewBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView, where _binding is set and cleared.
     */
    private val binding get() = _binding!!

    private val previewUrls: List<String> by lazy {
        arguments?.getStringArrayList(ARG_PREVIEW_URLS)
            ?.filter { it.isNotBlank() }
            .orEmpty()
    }
    private val initialPage: Int by lazy {
        arguments?.getInt(ARG_INITIAL_PAGE, 0) ?: 0
    }
    private val pagerAdapter: PluginPreviewPagerAdapter by lazy { PluginPreviewPagerAdapter() }
    /**
     * Tracks whether the callback was registered, because the empty-list path pops before
     * setupViews and so never registers it.
     */
    private var isPageCallbackRegistered: Boolean = false
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updatePageIndicator(position)
        }
    }

    companion object {
        private const val ARG_PREVIEW_URLS = "preview_urls"
        private const val ARG_INITIAL_PAGE = "initial_page"

        fun newInstance(urls: ArrayList<String>, initialPage: Int): PluginPreviewFragment {
            return PluginPreviewFragment().apply {
                arguments = Bundle().apply {
                    // Blank URLs are dropped here and again when the arguments are read.
                    putStringArrayList(ARG_PREVIEW_URLS, ArrayList(urls.filter { it.isNotBlank() }))
                    putInt(ARG_INITIAL_PAGE, initialPage)
                }
            }
        }
    }

    override fun getResLayoutId(): Int = R.layout.fragment_plugin_preview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPluginPreviewBinding.bind(view)
        if (previewUrls.isEmpty()) {
            pop()
            return
        }
        setupViews()
        renderPreviewPages()
    }

    override fun onDestroyView() {
        // 销毁视图时解绑页码回调并释放分页适配器。
        if (isPageCallbackRegistered) {
            binding.viewPagerPreview.unregisterOnPageChangeCallback(pageChangeCallback)
            isPageCallbackRegistered = false
        }
        // Detaches the adapter from the pager; the lazily created adapter stays with the fragment
        // and is reattached if the view is recreated.
        binding.viewPagerPreview.adapter = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * 初始化预览容器、关闭入口与页码更新监听。
     */
    private fun setupViews() {
        binding.ivClose.clickWithFilter { pop() }
        binding.viewPagerPreview.adapter = pagerAdapter
        binding.viewPagerPreview.registerOnPageChangeCallback(pageChangeCallback)
        isPageCallbackRegistered = true
    }

    /**
     * 按初始页参数渲染预览页，越界的页码收敛到有效范围内。
     */
    private fun renderPreviewPages() {
        pagerAdapter.submitList(previewUrls)
        // The empty check in onViewCreated keeps lastIndex at least 0, which coerceIn needs. With
        // 3 URLs, a start page of 5 becomes 2 and -1 becomes 0.
        val safeInitialPage = initialPage.coerceIn(0, previewUrls.lastIndex)
        binding.viewPagerPreview.setCurrentItem(safeInitialPage, false)
        // Sets the indicator directly instead of relying on the page callback for this jump.
        updatePageIndicator(safeInitialPage)
    }

    /**
     * 更新页码文案，帮助用户感知当前图片位置。
     */
    private fun updatePageIndicator(position: Int) {
        binding.tvPageIndicator.text = getString(
            R.string.plugin_preview_page_indicator,
            position + 1,
            previewUrls.size
        )
    }
}
