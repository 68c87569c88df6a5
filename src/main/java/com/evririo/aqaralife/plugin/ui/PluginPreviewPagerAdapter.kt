/*
 * Holds the preview URLs in a local list and binds one pager page per URL, each page loading its
 * image with Glide into its photo view. submitList replaces the whole list and refreshes every
 * page.
 */
package com.evririo.aqaralife.plugin.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.ItemPluginPreviewPagerBinding

/**
 * 截图预览页分页适配器，负责把远程预览图装载进 ViewPager2。
 */
class PluginPreviewPagerAdapter : RecyclerView.Adapter<PluginPreviewPagerAdapter.PreviewPagerViewHolder>() {

    private val items = mutableListOf<String>()

    /**
     * 更新分页数据源（过滤空白地址），让预览页的页数与分页器状态保持一致。
     */
    fun submitList(urls: List<String>) {
        items.clear()
        items.addAll(urls.filter { it.isNotBlank() })
        // The list is replaced whole, so a full refresh is used rather than per-item
        // notifications.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewPagerViewHolder {
        val binding = ItemPluginPreviewPagerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PreviewPagerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PreviewPagerViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class PreviewPagerViewHolder(
        private val binding: ItemPluginPreviewPagerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(url: String) {
            // Holders are recycled between pages, so the zoom is reset to 1 before loading to keep
            // a previous page's scale from carrying over.
            binding.photoView.setScale(1f)
            Glide.with(binding.photoView)
                .load(url)
                .placeholder(R.drawable.default_no_photo)
                .error(R.drawable.default_no_photo)
                .into(binding.photoView)
        }
    }
}
