/*
 * Supplies the footer row a paging list shows around its pages: a progress bar and a loading
 * message while loading, an error message with a retry button on failure, and nothing visible once
 * loading ends. Every view holder receives the onRetry callback given to the adapter, so all retry
 * buttons trigger the same action.
 */
package com.evririo.aqaralife.main.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evririo.aqaralife.R

class DeviceListLoadStateAdapter(
    private val onRetry: () -> Unit
) : LoadStateAdapter<DeviceListLoadStateAdapter.LoadStateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_load_state_footer, parent, false)
        return LoadStateViewHolder(view, onRetry)
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    class LoadStateViewHolder(
        itemView: View,
        onRetry: () -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
        private val messageView: TextView = itemView.findViewById(R.id.text_message)
        private val retryButton: Button = itemView.findViewById(R.id.button_retry)

        init {
            // The listener is set once at creation rather than in bind, because the retry action
            // never changes for a holder.
            retryButton.setOnClickListener { onRetry() }
        }

        fun bind(loadState: LoadState) {
            progressBar.isVisible = loadState is LoadState.Loading
            retryButton.isVisible = loadState is LoadState.Error
            // In the NotLoading state the message is hidden, so the empty text assigned to it
            // below is never seen.
            messageView.isVisible = loadState !is LoadState.NotLoading

            // If an error has no message, the generic device_load_error string is shown instead.
            messageView.text = when (loadState) {
                is LoadState.Loading -> itemView.context.getString(R.string.device_loading)
                is LoadState.Error -> loadState.error.message ?: itemView.context.getString(R.string.device_load_error)
                is LoadState.NotLoading -> ""
            }
        }
    }
}
