/*
 * Holds one update-log entry, a title and its content text; the companion tells a ListAdapter how
 * to compare two entries.
 */
package com.drabevan.commonui.dialog

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.recyclerview.widget.DiffUtil

@Keep
data class UpdateLog(
    var title: String = "",
    var content: String = ""
) {
    /**
     * Entries count as the same item when their trimmed titles are equal, so "v2 " matches "v2";
     * their contents then match on trimmed content.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<UpdateLog>() {
        override fun areItemsTheSame(oldItem: UpdateLog, newItem: UpdateLog): Boolean {
            return TextUtils.equals(oldItem.title.trim(), newItem.title.trim())
        }

        override fun areContentsTheSame(oldItem: UpdateLog, newItem: UpdateLog): Boolean {
            return TextUtils.equals(oldItem.content.trim(), newItem.content.trim())
        }

    }
}
