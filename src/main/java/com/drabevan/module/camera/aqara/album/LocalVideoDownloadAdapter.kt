/*
 * Shows download tasks in a RecyclerView, one row per task, with its date, a progress bar and a
 * status line chosen from the task's status code. The host passes item-click and delete-click
 * callbacks at construction and feeds data through submitList, which swaps in the whole list and
 * redraws every row. Each bind wires both callbacks again for the task that now occupies the
 * reused row.
 */
package com.drabevan.module.camera.aqara.album

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.db.entity.DownloadTask
import com.drabevan.module.camera.utils.FormatUtils

class LocalVideoDownloadAdapter(
    private val onItemClick: (DownloadTask) -> Unit,
    private val onDeleteClick: (DownloadTask) -> Unit
) : RecyclerView.Adapter<LocalVideoDownloadAdapter.ViewHolder>() {
    /**
     * Only submitList can replace this list, and it stores the caller's list instance itself, so
     * that list's size and order drive getItemCount and onBindViewHolder.
     */
    var tasks: MutableList<DownloadTask> = mutableListOf()
        private set

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val ivClose: ImageView = view.findViewById(R.id.iv_item_video_close)
        private val tvDate: TextView = view.findViewById(R.id.iv_item_video_download_date)
        private val progressBar: ProgressBar = view.findViewById(R.id.progress_horizontal)
        private val tvHint: TextView = view.findViewById(R.id.progress_percent)
        /**
         * Every status branch sets the bar's visibility, the label text and the label color,
         * because a recycled row still holds the previous task's state. Statuses 4 and 5 leave the
         * old progress value but hide the bar.
         */
        fun bind(task: DownloadTask, onItemClick: (DownloadTask) -> Unit, onDeleteClick: (DownloadTask) -> Unit) {
            tvDate.text = FormatUtils.formatYearMonthDayTime(task.timeStamp)
            itemView.setOnClickListener { onItemClick(task) }
            ivClose.setOnClickListener { onDeleteClick(task) }
            // 根据下载状态更新 UI
            when (task.status) {
                // If progress is fractional, the label keeps the fraction while toInt truncates it
                // for the bar. For example, 42.7 shows "42.7%" with the bar at 42.
                1 -> {
                    progressBar.visibility = View.VISIBLE
                    tvHint.text = "${task.progress}%"
                    progressBar.progress = task.progress.toInt()
                    tvHint.setTextColor(itemView.context.getColor(R.color.c_black))
                }

                2 -> {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = 0
                    tvHint.text = itemView.context.getString(R.string.lm_camera_download_waiting)
                    tvHint.setTextColor(itemView.context.getColor(R.color.c_black))
                }

                3 -> {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = 0
                    tvHint.text = itemView.context.getString(R.string.network_error)
                    tvHint.setTextColor(itemView.context.getColor(R.color.c_black))
                }

                4 -> {
                    // INVISIBLE rather than GONE keeps the bar's space in the layout, so the row
                    // does not reflow when a download ends.
                    progressBar.visibility = View.INVISIBLE
                    tvHint.text = itemView.context.getString(R.string.download_done)
                    tvHint.setTextColor(Color.RED)
                }

                5 -> {
                    progressBar.visibility = View.INVISIBLE
                    tvHint.text = itemView.context.getString(R.string.download_error)
                    tvHint.setTextColor(Color.RED)
                }

                else -> {
                    // Any other status code hides the bar and clears the label, so an unexpected
                    // value shows an empty row state rather than stale text.
                    progressBar.visibility = View.INVISIBLE
                    tvHint.text = ""
                    tvHint.setTextColor(itemView.context.getColor(R.color.c_black))
                }
            }

            ivClose.clickWithFilter {
                onDeleteClick(task)
            }
            itemView.clickWithFilter {
                onItemClick(task)
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_download, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(tasks[position], onItemClick,onDeleteClick)
    }

    override fun getItemCount(): Int = tasks.size



    /**
     * notifyDataSetChanged rebinds every visible row without diffing, which the lint suppression
     * covers. Passing the same instance again after changing it still refreshes, because the whole
     * set is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newTasks: MutableList<DownloadTask>) {
        tasks = newTasks
        notifyDataSetChanged()
    }
}
