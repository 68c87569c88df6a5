package com.drabevan.module.camera.aqara.album

import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.entity.LocalHourlyVideoEntity
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraLocalVideosViewModel
import me.yokeyword.fragmentation.ISupportFragment

/**
 * A tap on an hour of the SD-card video list: its clips become the shared model's hourly list and
 * the hour's page (/lm_camera/AQARA_LOCAL_VIDEOS_HOURLY_FRAGMENT) opens for the same camera.
 */
internal class LocalVideoAdapterCallback(
    private val fragment: LocalVideoManageFragment
) : (ItemEntity<*>, Int, Boolean) -> Unit {
    override fun invoke(item: ItemEntity<*>, position: Int, isSelected: Boolean) {
        val hour = (item as? LocalHourlyVideoEntity)?.userData ?: return
        val root = CommonUtils.findRootFragment(fragment)
        val viewModel by root.viewModels<CameraLocalVideosViewModel>()
        viewModel.hourlyTimeSlotLiveData.value = hour.list
        fragment.start(
            ARouter.getInstance().build("/lm_camera/AQARA_LOCAL_VIDEOS_HOURLY_FRAGMENT")
                .withParcelable("key_camera_entity", fragment.cameraEntity)
                .withLong("key_hourly_timestamp", hour.timeStamp)
                .navigation() as ISupportFragment
        )
    }
}
