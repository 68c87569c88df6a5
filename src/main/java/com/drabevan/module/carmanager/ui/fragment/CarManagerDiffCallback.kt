/*
 * Tells the list differ when two entries are the same item, and whether their contents match using
 * ItemEntity equality.
 */
package com.drabevan.module.carmanager.ui.fragment

import com.drabevan.module.carmanager.bean.CarInfoGroup

internal class CarManagerDiffCallback :
    androidx.recyclerview.widget.DiffUtil.ItemCallback<com.drabevan.module.carmanager.ui.fragment.ItemEntity<*>>() {
    override fun areContentsTheSame(
        oldItem: com.drabevan.module.carmanager.ui.fragment.ItemEntity<*>,
        newItem: com.drabevan.module.carmanager.ui.fragment.ItemEntity<*>
    ): Boolean = oldItem == newItem

    /**
     * Group entries count as the same item when their car lists are equal, even if the groups are
     * different objects; any other payload must be the identical object.
     */
    override fun areItemsTheSame(
        oldItem: com.drabevan.module.carmanager.ui.fragment.ItemEntity<*>,
        newItem: com.drabevan.module.carmanager.ui.fragment.ItemEntity<*>
    ): Boolean = if (oldItem.userData is CarInfoGroup && newItem.userData is CarInfoGroup) {
        (oldItem.userData as CarInfoGroup).carInfoList == (newItem.userData as CarInfoGroup).carInfoList
    } else {
        (oldItem.userData === newItem.userData)
    }
}
