/*
 * Binds camera list entries to rounded, draggable cards showing name, position and device icon.
 * onItemViewHolderCreated fetches the icon lookup service and clips each card to a rounded
 * outline. convert then uses that service to turn the first endpoint's iconId into an image URL
 * that Glide loads. The remaining helpers build service icon paths from a prefix, the device type
 * and the icon name.
 */
package com.drabevan.module.camera

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.common.service.device.IDeviceIcon
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.router.LumiRouterManager

open class CameraListAdapter(list: MutableList<CameraListRespondEntityItem>) :
        BaseQuickAdapter<CameraListRespondEntityItem, BaseViewHolder>(R.layout.camera_item_camera_list_odd, list),
        DraggableModule {
    /**
     * Obtained again through the router each time a holder is created, so it stays null until the
     * first holder exists.
     */
    private var iDeviceIcon: IDeviceIcon? = null
    /**
     * Each bind sets the card background and makes flag_view visible, so recycled holders never
     * keep stale states.
     */
    override fun convert(holder: BaseViewHolder, item: CameraListRespondEntityItem) {
        val ivPhoto: ImageView = holder.getView(R.id.iv_photo)
        holder.getView<TextView>(R.id.tv_title).text = item.deviceName
        holder.itemView.setBackgroundResource(R.drawable.camera_item_bg_camera_list_odd)
        holder.getView<TextView>(R.id.tv_position).text = item.positionName
        holder.getView<View>(R.id.flag_view).visibility = View.VISIBLE
        var deviceIconUrl: String? = null
        // With no lookup service, no endpoints or no iconId, the URL stays null.
        if (iDeviceIcon != null) {
            deviceIconUrl = item.endpoints?.firstOrNull()?.iconId?.let { iconId ->
                iDeviceIcon?.getDeviceIconUrlByTheme(iconId, true, false)
            }
        }
        // The placeholder shows while loading and the error drawable shows on a failed load.
        Glide.with(context)
                .load(deviceIconUrl)
                .placeholder(R.drawable.camera_aqara_camera_icon_default)
                .error(R.drawable.camera_load_fail_icon)
                .into(ivPhoto)
    }

    /**
     * The default is read from the router manager on each call, not once.
     */
    private fun deviceType(isPad: Boolean = LumiRouterManager.instance.isTablet): String {
        return if (isPad) {
            "pad"
        } else {
            "phone"
        }
    }

    /**
     * For example, a base URL B gives B/homepage/kanban/theme1.
     */
    private fun imageUrlPrefixByHttps(theme: String = "theme1"): String {
        return LumiConfigWrapper.getBaseImageUrl() + "/homepage/kanban/" + theme
    }

    /**
     * For example, iconName light on a phone with isNormal true gives
     * B/homepage/kanban/theme1/phone/service_widget/service_icon/light_nor.png.
     */
    private fun serviceImgUrlByHttps(iconName: String, isNormal: Boolean, isPad: Boolean = LumiRouterManager.instance.isTablet): String {
        return imageUrlPrefixByHttps() + "/" + deviceType(isPad) + "/service_widget/service_icon/" + iconName + (if (isNormal) "_nor" else "_abnor") + ".png"
    }

    /**
     * Points at files in the app's assets folder.
     */
    fun imageUrlPrefix(): String {
        return "file:///android_asset"
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        iDeviceIcon = ARouter.getInstance().build("/device/IDeviceIcon").navigation() as IDeviceIcon?
        viewHolder.itemView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val outerRect = Rect().apply {
                    left = 0
                    top = 0
                    right = view.width
                    bottom = view.height
                }
                val innerRect = Rect().apply {
                    left = 0
                    top = 0
                    right = outerRect.right - outerRect.left
                    bottom = outerRect.bottom - outerRect.top
                }
                outline.setRoundRect(innerRect, context.resources.getDimension(R.dimen.common_dp_16))
            }

        }
        // Without this the outline would only shape the shadow, and the card's content would not
        // be clipped to the rounded corners.
        viewHolder.itemView.clipToOutline = true
    }

    fun serviceImgUrl(iconName:String?,isPatIcon:Boolean):String{
        return imageUrlPrefix() + "/" + deviceType() + "/service_widget/service_icon/" + iconName + (if (isPatIcon) "_nor" else "_abnor") + ".png"
    }
}
