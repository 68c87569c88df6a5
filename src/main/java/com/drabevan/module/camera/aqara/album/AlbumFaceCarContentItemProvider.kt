/*
 * Binds one face or car thumbnail in the recognition list. It shows the rename icon when the
 * entity allows renaming and forwards filtered row clicks to onItemClick. It decodes the entity's
 * Base64 encryKey into bytes and loads the image through an EncryptImageUrl built from the URL and
 * those bytes. Faces are cropped to a circle and cars get rounded corners. Any exception during
 * decoding or request setup is logged and the image is left unchanged.
 */
package com.drabevan.module.camera.aqara.album

import com.drabevan.module.camera.R

import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.aqara.album.entity.AqaraCarItemEntity
import com.drabevan.module.camera.aqara.album.entity.AqaraFaceItemEntity
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.utils.image.EncryptImageUrl

import java.nio.charset.Charset

internal class AlbumFaceCarContentItemProvider(
  var onItemClick: ((data: ItemEntity<*>, position: Int) -> Unit)? = null,
) : BaseItemProvider<ItemEntity<*>>() {

    override val itemViewType: Int get() {
        return 0
    }

    override val layoutId: Int get() {
        return R.layout.iotcam_album_item_face_car_content
    }

    override fun convert(helper: BaseViewHolder, data: ItemEntity<*>) {
        val ivPic = helper.getView<ImageView>(R.id.bg_album_content)
        val ivEdit = helper.getView<ImageView>(R.id.iv_rename)
        // Only face and car entities have the rename flag; other entity types leave the icon's
        // visibility as it was.
        if (data is AqaraFaceItemEntity) {
            ivEdit.visibility= if (data.isRenameAble) View.VISIBLE else View.GONE
        } else if (data is AqaraCarItemEntity) {
            ivEdit.visibility= if ((data as AqaraCarItemEntity).isRenameAble) View.VISIBLE else View.GONE
        }
        // helper.adapterPosition is read when the click happens, not at bind time, so it reflects
        // the row's current position.
        helper.itemView.clickWithFilter { onItemClick?.invoke(data, helper.adapterPosition) }

        if (data.userData  is FaceInfo) {
            try {
                val faceEntity = data.userData as FaceInfo
                // The key string is turned into bytes and then Base64-decoded; these bytes travel
                // with the URL in EncryptImageUrl. A null faceUrl skips the load.
                val keyBytes = faceEntity.encryKey?.toByteArray(Charset.defaultCharset())
                val ivBytes = Base64.decode(keyBytes, Base64.NO_WRAP)
                val faceUrl = faceEntity.faceUrl
                faceUrl?.let { urlString ->
                    Glide.with(context)
                        .load(EncryptImageUrl(urlString,ivBytes ))
                        .circleCrop().into(ivPic)
                }

            } catch (e: Exception) {
                Log.e(FaceCarListAdapter.TAG, "", e)
            }
        } else if (data.userData  is CarInfo) {
            try {
                val carInfo = data.userData as CarInfo
                val keyBytes = carInfo.encryKey?.toByteArray(Charset.defaultCharset())
                val ivBytes = Base64.decode(keyBytes, Base64.NO_WRAP)
                val carUrl = carInfo.carUrl
                carUrl?.let { urlString ->
                    val cornerRadius = helper.itemView.resources.getDimension(R.dimen.iotcam_album_corner_radius).toInt()
                    Glide.with(context)
                        .load(EncryptImageUrl(urlString,ivBytes))
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(cornerRadius)))
                        .into(ivPic)
                }

            } catch (e: Exception) {
                Log.e(FaceCarListAdapter.TAG, "", e)
            }
        }

    }
}
