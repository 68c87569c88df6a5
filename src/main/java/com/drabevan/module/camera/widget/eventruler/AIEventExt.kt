/*
 * Turns gallery events into lists of IconState for the event ruler and loads those icons into
 * ImageViews. getEventIcons is the entry point. In accurate mode it collects each event's icons
 * from getAccurateAllIcon, which reads face or car records by id or falls back to trigger-model
 * URLs and getIcon4ByVideoType. Otherwise it picks one generic icon per event and orders them by
 * NoAIEventIcons. loadIconState then draws each IconState as a circle from a local drawable, a
 * plain URL or a keyed EncryptImageUrl.
 */
package com.drabevan.module.camera.widget.eventruler

import android.util.Base64
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.drabevan.external.manager.loadCircle
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.utils.image.EncryptImageUrl
import com.evririo.aqaralife.utils.DeviceRoutingUtil
import java.nio.charset.Charset

/**
 * Default cap passed as iconMaxCount to getEventIcons.
 */
const val MAX_ICON_COUNT = 6

/**
 * 无AI事件 的图标及其排序
 */
private val NoAIEventIcons = hashMapOf<Int?, Int>(
    R.drawable.aqh_ai_person to 0,
    R.drawable.aqh_ai_paw to 1,
    R.drawable.aqh_ai_car to 2,
    R.drawable.aqh_ai_sound to 3
)

/**
 * 获取事件的列表图标，AI事件则返回人脸、车牌、智能模型图标，其他事件则返回视频类型图标
 */
fun getAccurateAllIcon(
    userData: GalleryData,
    faceInfoMap: Map<Long, FaceInfo>,
    carInfoMap: Map<Long, CarInfo>,
    useTriggerModel: Boolean
): List<IconState> {
    // Type 20 reads per-id records from carInfoMap and type 7 from faceInfoMap; every other type
    // uses trigger models or a fixed drawable.
    return when (userData.videoType) {
        20 -> {
            // One icon per id, in idList order; an empty idList still yields a single placeholder,
            // so the event always gets at least one icon.
            if (userData.idList.isNotEmpty()) {
                userData.idList.map { id ->
                    val carInfo = carInfoMap[id]
                    val carUrl = carInfo?.carUrl
                    // An unknown id or a record without a URL falls back to the vehicle drawable
                    // instead of failing.
                    if (carInfo == null || carUrl.isNullOrEmpty()) {
                        return@map IconState.fromResource(R.drawable.lm_camera_album_event_vehicle_tag)
                    }
                    // The record's Base64 key text is decoded with NO_WRAP and handed with the URL
                    // to EncryptImageUrl; the same vehicle drawable doubles as the error icon.
                    val encryptKey = Base64.decode(
                        carInfo.encryKey.orEmpty().toByteArray(Charset.defaultCharset()),
                        Base64.NO_WRAP
                    )
                    IconState.fromUrl(
                        EncryptImageUrl(carInfo.carUrl.toString(), encryptKey),
                        R.drawable.lm_camera_album_event_vehicle_tag
                    )
                }
            } else {
                listOf(IconState.fromResource(R.drawable.aqh_ai_car_unknow))
            }
        }

        7 -> {
            if (userData.idList.isNotEmpty()) {
                userData.idList.map { id ->
                    val faceInfo = faceInfoMap[id]
                    val faceUrl = faceInfo?.faceUrl
                    // Same fallback as the car branch, using the unknown-person drawable both for
                    // missing records and as the load error icon.
                    if (faceInfo == null || faceUrl.isNullOrEmpty()) {
                        return@map IconState.fromResource(R.drawable.aqh_ai_person_unknow)
                    }
                    val encryptKey = Base64.decode(
                        faceInfo.encryKey.orEmpty().toByteArray(Charset.defaultCharset()),
                        Base64.NO_WRAP
                    )
                    IconState.fromUrl(
                        EncryptImageUrl(faceInfo.faceUrl.toString(), encryptKey),
                        R.drawable.aqh_ai_person_unknow
                    )
                }
            } else {
                listOf(IconState.fromResource(R.drawable.aqh_ai_person_unknow))
            }
        }

        else -> {
            val triggerList = userData.triggerModelList
            // 没有智能模型或者不使用智能模型，则使用视频类型图标
            if (triggerList.isNullOrEmpty() || !useTriggerModel) {
                return listOf(IconState.fromResource(getIcon4ByVideoType(userData.videoType)))
            }
            // Each trigger model becomes a device icon URL looked up by model alone, shown with a
            // transparent error icon.
            return triggerList.map { model ->
                val data = DeviceRoutingUtil.getDeviceIconUrlByModelAndXcode(model, null)
                IconState.fromUrl(EncryptImageUrl(data, ""), R.color.transparent)
            }
        }
    }
}

/**
 * True when the event carries any non-empty AI title.
 */
fun GalleryData.isAIVideo(): Boolean {
    return !videoAITitle.isNullOrEmpty()
}

fun getEventIcons(
    isAccurate: Boolean,
    data: List<GalleryData>,
    faceInfoMap: Map<Long, FaceInfo>,
    carInfoMap: Map<Long, CarInfo>,
    useTriggerModel: Boolean,
    iconMaxCount: Int = MAX_ICON_COUNT
): List<IconState> {
    // A LinkedHashSet, so IconStates equal by resId, url and errorIcon collapse into one while
    // first-seen order is kept.
    val icons = mutableSetOf<IconState>()
    if (isAccurate) {
        data.forEach {
            icons.addAll(
                getAccurateAllIcon(
                    it,
                    faceInfoMap,
                    carInfoMap,
                    useTriggerModel
                )
            )
        }
        // Trims only when the set exceeds iconMaxCount; with the default 6 and eight distinct
        // icons, subList(0, 5) returns the first five.
        return if (icons.size > iconMaxCount) {
            icons.toMutableList().subList(0, iconMaxCount - 1)
        } else {
            icons.toMutableList()
        }
    }

    // Non-accurate mode maps each event to one of four generic drawables, so the set holds at most
    // four icons.
    data.forEach {
        val iconRes = when (it.videoType) {
            22 -> {
                R.drawable.aqh_ai_paw
            }

            27 -> {
                R.drawable.aqh_ai_car
            }

            4 -> {
                R.drawable.aqh_ai_sound
            }

            else -> {
                R.drawable.aqh_ai_person
            }
        }
        icons.add(IconState.fromResource(iconRes))
    }
    // Ranks come from NoAIEventIcons, so paw (1) sorts before car (2); any drawable missing from
    // the map gets Int.MAX_VALUE and goes last.
    return icons.sortedWith { first, second ->
        val firstRes = NoAIEventIcons[first.resId] ?: Int.MAX_VALUE
        val secondRes = NoAIEventIcons[second.resId] ?: Int.MAX_VALUE
        return@sortedWith firstRes.compareTo(secondRes)
    }.toMutableList()
}

/**
 * 按视频类型获取事件类型图标
 */
@DrawableRes
fun getIcon4ByVideoType(videoType: Int): Int {
    // Maps a video type to its list drawable; any type not listed gets the unknown-person
    // drawable. Some branches return raw resource ids rather than R references.
    return when (videoType) {
        4 -> 2131231704
        5 -> R.drawable.lm_camera_album_event_sound_tag
        6 -> R.drawable.lm_camera_album_event_animal_tag
        7 -> R.drawable.lm_camera_album_event_person_tag
        8 -> R.drawable.lm_camera_album_event_human_tag
        9 -> 2131231727
        12 -> 2131231734
        13 -> 2131231732
        14 -> 2131231713
        18, 28 -> 2131231725
        19 -> 2131231717
        20 -> R.drawable.lm_camera_album_event_vehicle_tag
        22 -> 2131231709
        23 -> R.drawable.lm_camera_album_event_crying
        24 -> R.drawable.lm_camera_album_event_fire
        25 -> 2131231690
        26 -> R.drawable.lm_camera_album_event_fence
        27 -> 2131231855
        30 -> 2131231443
        31 -> 2131231907
        32, 33 -> 2131231427
        34, 35 -> 2131231640
        36 -> 2131231556
        37 -> 2131231911
        else -> R.drawable.aqh_ai_person_unknow
    }
}

/**
 * 加载图标：本地资源直接加载，网络图片按是否带密钥选择加载方式，出错时加载默认图标
 */
fun ImageView.loadIconState(iconState: IconState, padding: Int = 0) {
    // Fallback used for invalid states and for any exception thrown while starting a load.
    fun loadDefault() {
        this.loadCircle(R.color.transparent)
    }

    // The checks run in order, so a state with both resId and url is drawn from the local resource
    // and its url is ignored.
    if (!iconState.isValid()) {
        loadDefault()
    } else if (iconState.isLocalResource()) {
        try {
            this.loadCircle(iconState.resId!!)
        } catch (e: Exception) {
            loadDefault()
        }
    } else if (iconState.isNetworkResource()) {
        try {
            // The plain-URL path is taken only when neither decryptHexKey nor keyByteArray holds a
            // key; if either holds one, the EncryptImageUrl object itself goes to Glide.
            if (iconState.url?.decryptHexKey.isNullOrEmpty()) {
                val keyByteArray = iconState.url?.keyByteArray
                // 没有密钥，按普通地址加载
                if (keyByteArray == null || keyByteArray.isEmpty()) {
                    Glide.with(this)
                        .load(iconState.url?.url)
                        .error(iconState.errorIcon)
                        .transform(CircleCrop(), PaddingTransformation(padding))
                        .into(this)
                    return
                }
            }
            // Reached when a key is present; CircleCrop runs before PaddingTransformation, and
            // errorIcon is shown if the load fails.
            Glide.with(this)
                .load(iconState.url)
                .error(iconState.errorIcon)
                .transform(CircleCrop(), PaddingTransformation(padding))
                .into(this)
        } catch (e: Exception) {
            loadDefault()
        }
    }
}
