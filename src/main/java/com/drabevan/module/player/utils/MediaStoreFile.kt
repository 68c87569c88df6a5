/*
 * Holds one media store entry's id, path fields and content Uri, and supplies a DiffUtil callback
 * for list adapters.
 */
package com.drabevan.module.player.utils

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil

data class MediaStoreFile(
    val id: Long,
    val data: String,
    val displayName: String,
    val relativePath: String,
    val contentUri: Uri
) {
    companion object {
        val DiffCallback = object : DiffUtil.ItemCallback<MediaStoreFile>() {
            override fun areItemsTheSame(oldItem: MediaStoreFile, newItem: MediaStoreFile): Boolean {
                // Identity is the id alone, while content equality uses the data-class equals over
                // all five properties.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: MediaStoreFile, newItem: MediaStoreFile): Boolean {
                return oldItem == newItem
            }
        }
    }
}
