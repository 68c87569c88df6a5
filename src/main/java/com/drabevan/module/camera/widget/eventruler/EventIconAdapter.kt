/*
 * Shows a row of event icons, one bare ImageView per IconState, each drawn through loadIconState.
 * setData swaps in the whole list and maxSize caps how many icons are shown. Both trigger a full
 * refresh rather than item-level updates.
 */
package com.drabevan.module.camera.widget.eventruler

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.camera.R

class EventIconAdapter : RecyclerView.Adapter<EventIconAdapter.IconViewHolder>() {
    private var icons: List<IconState> = emptyList()
    var maxSize: Int = Int.MAX_VALUE
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The holder's view is the plain ImageView built in onCreateViewHolder, so this cast
         * holds.
         */
        private val imageView: ImageView = itemView as ImageView

        fun bind(iconState: IconState) {
            imageView.loadIconState(iconState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val imageView = ImageView(parent.context)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Width and height use the same dimension, giving square cells with a small right gap
        // between icons.
        layoutParams.width = parent.context.resources.getDimensionPixelSize(R.dimen.aqh_xxlarge_margin)
        layoutParams.height = parent.context.resources.getDimensionPixelSize(R.dimen.aqh_xxlarge_margin)
        layoutParams.rightMargin = parent.context.resources.getDimensionPixelSize(R.dimen.aqh_tiny_margin)
        imageView.layoutParams = layoutParams
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return IconViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        holder.bind(icons[position])
    }

    override fun getItemCount(): Int {
        // With 8 icons and maxSize 3, only positions 0 to 2 are bound; the default Int.MAX_VALUE
        // shows them all.
        return icons.size.coerceAtMost(maxSize)
    }

    fun setData(newIcons: List<IconState>) {
        // Keeps the given list reference as is.
        icons = newIcons
        notifyDataSetChanged()
    }
}
