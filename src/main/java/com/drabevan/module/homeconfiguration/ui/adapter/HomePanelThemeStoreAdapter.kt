/*
 * Lists store themes, each with a preview image, a title, a "current" label and a
 * DownloadProgressButton whose integer state drives what a tap does. A full bind sets the starting
 * state from ThemeStyle: 4 for the theme in use, 3 when a local theme file exists, else 0. Taps
 * call OnPanelThemeClickListener with the row's layout position to preview, download or apply.
 * Download progress then arrives as Float payloads, which refreshState turns into button states;
 * it uses 101 and 102, values above any percentage, to mark "in use" and "failed".
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.drabevan.external.manager.load
import com.drabevan.external.utils.clickWithFilter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.app
import com.drabevan.module.homeconfiguration.ui.widget.DownloadProgressButton
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle

class HomePanelThemeStoreAdapter :
        BaseQuickAdapter<HomePanelThemeEntity, BaseViewHolder>(R.layout.recommend_theme_item) {

    var onPanelThemeClickListener: OnPanelThemeClickListener? = null
    /**
     * A payload of 101 hides and disables the button and shows the current label.
     */
    val btnThemeUsingProgress = 101f
    /**
     * A payload of 102 resets the button to its clickable download state with the download text.
     */
    val btnThemeErrorProgress = 102f

    override fun convert(holder: BaseViewHolder, item: HomePanelThemeEntity) {
        holder.itemView.tag = item
        val itemView = holder.getView<ImageView>(R.id.iv_theme)
        // Only the first preview is loaded; a null or empty list, or a null first entry, leaves
        // the image unloaded.
        item.previews?.let {
            if (it.isNullOrEmpty()) {
                return@let
            }
            val imageUrl = it[0]
            imageUrl?.let {
                itemView.load(it)
            }
        }

        itemView.clickWithFilter {
            // The position is read when the tap happens, not at bind time, so it follows later
            // moves of the row.
            onPanelThemeClickListener?.preview(holder.layoutPosition)
        }
        itemView.tag = item

        val titleTextView = holder.getView<TextView>(R.id.theme_text)
        titleTextView.text = item.title
        titleTextView.tag = item


        val isCurrentTheme = ThemeStyle.getInstance().getCurrentTheme() == item.pack

        val currentLabelView = holder.getView<LinearLayout>(R.id.theme_current_layout)
        currentLabelView.visibility = if (isCurrentTheme) View.VISIBLE else View.GONE
        currentLabelView.tag = item

        val reDownLoadBtn = holder.getView<DownloadProgressButton>(R.id.theme_button)
        if (isCurrentTheme) {
            reDownLoadBtn.state = 4
        } else {
            reDownLoadBtn.currentText = app.getString(R.string.download)
            reDownLoadBtn.state = 0
            reDownLoadBtn.visibility = View.VISIBLE
            reDownLoadBtn.isClickable = true
            if (ThemeStyle.getInstance().hasLocalThemeFile(item.pack)) {
                reDownLoadBtn.state = 3
                reDownLoadBtn.currentText = app.getString(R.string.collection)
            }
        }


        reDownLoadBtn.clickWithFilter {
            // The state is read at tap time, so changes made by refreshState after the bind decide
            // the action.
            val currentState = it.state
            when (currentState) {

                // A local file whose tag differs from item.etag is downloaded again instead of
                // applied; for example, a local tag "a" against etag "b" moves the button to state
                // 1 and calls download.
                3 -> {
                    // 本地主题文件与服务端版本不一致时重新下载
                    if (ThemeStyle.getInstance().hasLocalThemeFile(item.pack)) {
                        val localETag = ThemeStyle.getInstance().getLocalThemeFileTag(item.pack)
                        if (localETag != item.etag) {
                            reDownLoadBtn.state = 1
                            onPanelThemeClickListener?.download(holder.layoutPosition)
                            return@clickWithFilter
                        }
                    }
                    onPanelThemeClickListener?.apply(holder.layoutPosition)
                }

                // Taps in state 1, 2 or 4 fall through to the empty branch and do nothing.
                0 -> {
                    reDownLoadBtn.state = 1
                    onPanelThemeClickListener?.download(holder.layoutPosition)
                }

                else -> {
                }
            }
        }
        reDownLoadBtn.tag = item
    }

    override fun convert(holder: BaseViewHolder, item: HomePanelThemeEntity, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val btn = holder.getView<DownloadProgressButton>(R.id.theme_button)
        val currentLabelView = holder.getView<LinearLayout>(R.id.theme_current_layout)
        // Only the last payload counts and it must be a Float, or the cast throws. Empty payloads
        // change nothing here, and the label shows only when that value equals 101.
        if (payloads.isNotEmpty()) {

            refreshState(btn, payloads.last() as Float, holder.layoutPosition)
            currentLabelView.visibility = if (payloads.last() == btnThemeUsingProgress) View.VISIBLE else View.GONE
        }
    }

    private fun refreshState(btn: DownloadProgressButton, progress: Float, layoutPosition: Int) {

        btn.progress = progress
        // The branch is chosen from the progress read back from the button after it is assigned.
        when (btn.progress) {

            btnThemeUsingProgress -> {
                btn.state = 4
                btn.visibility = View.GONE
                btn.isClickable = false
            }

            btnThemeErrorProgress -> {
                btn.currentText = app.getString(R.string.download)
                btn.state = 0
                btn.visibility = View.VISIBLE
                btn.isClickable = true
            }

            100f -> {
                // The state 3 guard means repeated 100 payloads call save only once: the first
                // switches to state 3 and saves, and a second sees state 3 and skips.
                if (btn.state != 3) {
                    btn.state = 3
                    btn.currentText = app.getString(R.string.collection)
                    btn.isClickable = true
                    btn.visibility = View.VISIBLE
                    onPanelThemeClickListener?.save(layoutPosition)
                }

            }
            else -> {
                // Any other value is in-progress. State 0 or 2 first moves to 1 without drawing
                // text, and later payloads in state 1 draw the progress. For example, 42 in state
                // 0 gives state 1, then 43 sets the progress text. States 3 and 4 are left as they
                // are.
                when (btn.state) {
                    1 -> {
                        btn.setProgressText("", btn.progress)
                        btn.visibility = View.VISIBLE
                        btn.isClickable = false
                    }
                    2, 0 -> {
                        btn.state = 1
                        btn.visibility = View.VISIBLE
                        btn.isClickable = false
                    }

                }
            }
        }
    }

}
