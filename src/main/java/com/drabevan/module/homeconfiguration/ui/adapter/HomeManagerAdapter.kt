/*
 * Binds each home record to one row of a list: the row is tinted and badged when its homeId
 * matches positionId, and it shows the name, a room and member subtitle, the time zone and a
 * permission marker. All values are read from the HomeEntity on each bind, so the adapter holds no
 * state of its own.
 */
package com.drabevan.module.homeconfiguration.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.positionId
import com.drabevan.commonui.layout.RxConstraintLayout
import com.drabevan.module.homeconfiguration.utils.parseCloudTimeZoneToDetail
import com.evririo.aqara.service.bean.HomeEntity

class HomeManagerAdapter :
        BaseQuickAdapter<HomeEntity, BaseViewHolder>(R.layout.home_item_manager_home) {

    override fun convert(holder: BaseViewHolder, item: HomeEntity) {
        val container = holder.getViewOrNull<RxConstraintLayout>(R.id.container)
        // Only the home matching positionId gets the "#4660FF" fill and a visible cloud_mark;
        // every other row gets a white fill and no mark.
        val isDefaultHome = item.homeId == positionId
        val holderColor = if (isDefaultHome) "#4660FF" else "#FFFFFF"
        // The member part appears only for shared homes and counts shareCount + 1 people, so
        // shareCount 2 shows 3; for an unshared home it is empty.
        val holderShareString = if (item.shareCount > 0) {
            val shareString = context.getString(R.string.home_member_count_full)
            val shareCount = " | ${String.format(shareString, item.shareCount + 1)}"
            shareCount
        } else ""
        val roomString = context.getString(R.string.home_room_count1)
        container?.helper?.setColor(Color.parseColor(holderColor))
        holder
                .setGone(R.id.cloud_mark, !isDefaultHome)
                .setText(R.id.home_name, item.homeName)
                .setText(R.id.home_subtitle, "${String.format(roomString, item.roomCount)}$holderShareString")
                .setText(R.id.home_timezone, parseCloudTimeZoneToDetail(item.timeZone
                        ?: "+8"))
                .setGone(R.id.home_permission, item.permission == 0)
    }
}
