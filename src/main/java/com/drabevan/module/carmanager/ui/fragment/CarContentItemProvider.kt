/*
 * Binds one car-group row in the car list. It rounds the card's corners, shows a count badge for
 * groups of more than one car, and sets the name and a delete mark from the group's cars. It then
 * loads the first car's image through Glide with a key decoded from that car. Rows whose user data
 * is not a CarInfoGroup get only the superclass binding.
 */
package com.drabevan.module.carmanager.ui.fragment

import android.graphics.Outline
import android.graphics.Rect
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.module.carmanager.R
import com.drabevan.module.carmanager.bean.CarInfoGroup
import com.drabevan.module.facemanager.image.EncryptImageUrl
import java.nio.charset.Charset

internal class CarContentItemProvider(onItemClick: (View, ItemEntity<*>, Int, Boolean) -> Unit) : CarSelectableItemProvider(onItemClick) {

    override val layoutId = R.layout.car_layout_item_car_content
    override val itemViewType = 0
    var defOptions: RequestOptions = RequestOptions().circleCrop()

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        super.convert(helper, data)
        val ivCar: ImageView = helper.getView(R.id.iv_car)
        val tvCarName: TextView = helper.getView(R.id.tv_car_name)
        val ivDelete: ImageView = helper.getView(R.id.iv_delete)
        val cardView: FrameLayout = helper.getView(R.id.card_view)
        val tvCarCount: TextView = helper.getView(R.id.tv_car_count)
        // The outline is recomputed from the view's current size, so the corner_small rounding
        // follows layout changes; clipToOutline below makes the card's children clip to it.
        cardView.outlineProvider = object : ViewOutlineProvider() {

            override fun getOutline(view: View, outline: Outline) {
                val rect = Rect(0, 0, view.width, view.height)
                outline.setRoundRect(rect, context.resources.getDimension(R.dimen.corner_small))
            }

        }
        cardView.clipToOutline = true
        if (data.userData is CarInfoGroup) {
            val carInfoGroupTemp = data.userData as CarInfoGroup

            val carInfo = carInfoGroupTemp.carInfoList.firstOrNull()
            // An empty or single-car group hides the badge; a group of 3 shows "3".
            if (carInfoGroupTemp.carInfoList.size <= 1) {
                tvCarCount.visibility = View.GONE
            } else {
                tvCarCount.text = "${carInfoGroupTemp.carInfoList.size}"
                tvCarCount.visibility = View.VISIBLE
            }
            // Reset first because recycled holders keep the previous row's visibility; any car
            // marked waiting-delete turns it back on.
            ivDelete.visibility = View.GONE
            // Each pass overwrites the name, so the last car's name is the one shown.
            carInfoGroupTemp.carInfoList.forEach {
                tvCarName.text = it.carName
                if (it.isWaitingDelete()) {
                    ivDelete.setImageResource(R.drawable.icon_select)
                    ivDelete.visibility = View.VISIBLE
                }
            }

            // An empty group has no first car, so the image view keeps whatever it last showed.
            if (carInfo != null) {
                try {
                    val encryKey = carInfo.encryKey
                    // encryKey is Base64 text without line breaks. Malformed input throws, is
                    // caught below, and clears the image.
                    val keyBitmap = Base64.decode(encryKey.toByteArray(charset = Charset.defaultCharset()), Base64.NO_WRAP)
                    Glide.with(context).load(EncryptImageUrl(carInfo.carUrl, keyBitmap)).into(ivCar)
                } catch (e: Exception) {
                    Log.e(CarListAdapter.TAG, "", e)
                    // Clearing cancels any pending load into this view before the drawable is
                    // nulled.
                    Glide.with(context).clear(ivCar)
                    ivCar.setImageDrawable(null)
                }
            }

        }
    }

    /**
     * Appends whole copies of padding until the length is at least length, so it can overshoot:
     * "abc", 6, "xy" gives "abcxyxy". A key already long enough is returned unchanged.
     */
    private fun toMakeKey(key: String, length: Int, padding: String): String {
        var keyChange = key
        // 密钥长度不足 length 时在后面追加 padding
        var size = keyChange.length
        if (size < length) {
            while (size < length) {
                keyChange = StringBuffer().append(keyChange)
                    .append(padding).toString()
                size = keyChange.length
            }
        }
        return keyChange
    }

}
