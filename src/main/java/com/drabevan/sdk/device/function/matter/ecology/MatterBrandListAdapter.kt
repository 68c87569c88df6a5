/*
 * Shows the brands a Matter device is bound to, one row per MatterBrandInfo, and reports remove
 * taps to the supplied listener. The list is replaced wholesale by updateBrandList, which redraws
 * every row.
 */
package com.drabevan.sdk.device.function.matter.ecology

import com.drabevan.sdk.device.function.R
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MatterBrandListAdapter(private val listener: OnItemRemoveListener) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Elements from the caller's list are copied in, so later changes to that list do not show
     * until the next update.
     */
    private val brandList = arrayListOf<MatterBrandInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.mt_fragment_matter_ecology_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val item = brandList[i]
        viewHolder.tvName.text = DeviceMatterAssociationListFragment.getVendorName(item.vendor_id)
        // A null or empty manufacturer is shown as "-".
        viewHolder.tvSub.text = if (TextUtils.isEmpty(item.manufacturer)) "-" else item.manufacturer
        // The listener receives the item, not its position; the adapter does not drop the row
        // itself, so the list only changes through updateBrandList.
        viewHolder.tvRemove.setOnClickListener {
            listener.onBrandItemRemoved(item)
        }

    }

    override fun getItemCount(): Int {
        return brandList.size
    }

    fun updateBrandList(brandList: List<MatterBrandInfo>) {
        this.brandList.clear()
        this.brandList.addAll(brandList)
        // Full refresh rather than ranged notifications, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
