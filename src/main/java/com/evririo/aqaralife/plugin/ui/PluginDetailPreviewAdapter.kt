/*
 * Shows preview image URLs in a RecyclerView and loads each one with Glide. Taps are reported by
 * adapter position through one optional listener. submitList replaces the whole list and redraws
 * every row.
 */
package com.evririo.aqaralife.plugin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.ItemPluginPreviewImageBinding

/**
 * 详情预览图列表适配器。
 */
class PluginDetailPreviewAdapter : RecyclerView.Adapter<PluginDetailPreviewAdapter.PreviewViewHolder>() {

    private val items = mutableListOf<String>()
    private var onItemClickListener: ((Int) -> Unit)? = null

    fun setOnItemClickListener(onItemClickListener: ((Int) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    fun submitList(urls: List<String>) {
        items.clear()
        // Blank URLs are dropped, so clicked positions index the filtered list, not the list
        // passed in.
        items.addAll(urls.filter { it.isNotBlank() })
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
        val binding = ItemPluginPreviewImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PreviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        holder.bind(items[position])
        // The position is read at click time from bindingAdapterPosition, not captured from
        // position. Taps that resolve to NO_POSITION are ignored, so a row being moved or removed
        // reports no stale index.
        holder.itemView.setOnClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener?.invoke(adapterPosition)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class PreviewViewHolder(
        private val binding: ItemPluginPreviewImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(url: String) {
            // Crops to fill first, then rounds the corners by the dp_10 dimension. The same
            // drawable covers both loading and failure.
            Glide.with(binding.ivPreview)
                .load(url)
                .transform(
                    CenterCrop(),
                    RoundedCorners(binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_10))
                )
                .placeholder(R.drawable.lumi_banner_bg)
                .error(R.drawable.lumi_banner_bg)
                .into(binding.ivPreview)
        }
    }
}
