package com.drabevan.module.camera

import android.util.Base64
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.drabevan.external.utils.SPUtils
import com.drabevan.module.camera.aqara.album.AlbumFragment
import com.drabevan.module.camera.aqara.album.AlbumTimelineViewModel
import com.drabevan.module.camera.aqara.album.AlbumViewModel
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.playback.CompoundAlbumPlaybackBottomFragment
import com.drabevan.module.camera.aqara.album.playback.CompoundAlbumPlaybackTimelineTopFragment
import com.drabevan.module.camera.aqara.album.playback.CompoundP2pPlaybackBottomFragment
import com.drabevan.module.camera.aqara.album.playback.CompoundP2pPlaybackTopFragment
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.databinding.LmCameraFragmentCompoundPlaybackBinding
import com.drabevan.module.camera.ui.adapter.FaceCheckableAdapter.FaceChoice
import com.drabevan.module.camera.ui.dialog.FilterAIDialogFragment
import com.drabevan.module.camera.utils.image.EncryptImageUrl
import com.drabevan.module.camera.viewmodel.CameraOldAssociateEventViewModel
import com.drabevan.module.camera.viewmodel.CameraP2pPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import java.nio.charset.Charset

class CameraPlaybackFragment : BaseCameraFragment() {

    val cameraViewModel: CameraViewModel by activityViewModels()

    private val albumViewModel: AlbumViewModel by viewModels()

    val cameraRootViewModel: CameraViewModel by viewModels(ownerProducer = { requireParentFragment() })

    val cameraPlaybackViewModel: CameraPlaybackViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val cameraP2pPlaybackViewModel: CameraP2pPlaybackViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val cameraOldAssociateEventViewModel: CameraOldAssociateEventViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val albumTimelineViewModel: AlbumTimelineViewModel by activityViewModels()

    val filterAIDialogFragment by lazy {
        FilterAIDialogFragment(cameraRootViewModel.ioTOPStatus.value)
    }

    // 事件视图下，按首个可见事件的时间更新日历
    private val firstVisibleEventItemTsObserver = Observer<Long> { firstVisibleEventItemTs ->
        if (cameraPlaybackViewModel.style == CameraPlaybackViewModel.TimelineStyle.EVENT) {
            updateCalendar(firstVisibleEventItemTs)
        }
    }

    // 事件类型选中事件回调
    private fun changeLocalP2pCurrentType(currentTypeList: MutableSet<Int>, classifyPackageTypeList: Set<Int>?) {
        // The set is compared by content, so the same types in any order return early and leave
        // the package list and the pending seek untouched.
        if (currentTypeList == cameraOldAssociateEventViewModel.currentFilterType) {
            // 和之前筛选类型相同
            return
        }
        // 从事件类型中同步事件套餐筛选项
        cameraOldAssociateEventViewModel.eventSelectedPackageTypeList.clear()
        // A null package list leaves the package selection empty.
        cameraOldAssociateEventViewModel.eventSelectedPackageTypeList.addAll(classifyPackageTypeList ?: emptySet())

        // 同步到P2P模式
        if (cameraOldAssociateEventViewModel.eventSelectedPackageTypeList.isNotEmpty()) {
            // 当前有事件套餐类型存在
            if (currentTypeList.contains(18) || currentTypeList.contains(28)) {
                // 从当前类型选项中移除套餐相关类型
                currentTypeList.remove(18)
                // Package types take the place of 18 and 28 only when one of them is present; e.g.
                // {5, 18} with packages {40, 41} becomes {5, 40, 41}. The caller's set is changed
                // in place.
                currentTypeList.remove(28)
                // 将事件套餐类型保存到当前可用套餐类型中
                currentTypeList.addAll(cameraOldAssociateEventViewModel.eventSelectedPackageTypeList)
            }
        }

        // An empty selection means every type: the union of all tabs' typeIds, e.g. tabs [1, 2]
        // and [2, 3] give {1, 2, 3}.
        if (currentTypeList.isEmpty()) {
            cameraOldAssociateEventViewModel.currentType = cameraOldAssociateEventViewModel.tabList.map { it.typeIds }.flatten().toSet()
        } else {
            cameraOldAssociateEventViewModel.currentType = currentTypeList
        }
        // 保存当前选中分类类型
        cameraOldAssociateEventViewModel.currentFilterType = currentTypeList
        // After a filter change, P2P playback is queued to seek back to the position it was
        // playing.
        cameraPlaybackViewModel.pendingP2pSeekingTs = cameraPlaybackViewModel.currentP2pPlayTs
    }

    private fun createFragment(tag: String): Fragment? = when (tag) {
        "tab1_time_line", "tab1_list" -> CompoundAlbumPlaybackTimelineTopFragment()
        "tab2" -> {
            // 定位到回放时间戳对应的日期
            post {
                // This runs in a later message, after the fragment is built; a missing or
                // non-positive playback timestamp keeps the date already selected.
                if ((cameraRootViewModel.cameraEntity?.playbackTimestamp ?: 0) > 0) {
                    albumTimelineViewModel.currentSelectDateInMs =
                        cameraRootViewModel.cameraEntity?.playbackTimestamp ?: 0
                }
            }
            CompoundAlbumPlaybackBottomFragment().apply {
                val albumEntity =
                    AlbumStartUtils.albumConfigEntity(cameraRootViewModel.model, cameraRootViewModel.did, cameraRootViewModel.isShared, albumViewModel.isLockOrientation, "", false, null, null, cameraRootViewModel.deviceInfo?.firmwareVersion)
                albumEntity.independent = false
                albumEntity.albumStyle = 2

                // The first tab is always dropped, so tabList must not be empty here.
                albumEntity.tabList.removeAt(0)
                // 不支持家庭守卫时过滤掉该选项
                albumEntity.tabList.removeIf {
                    // Tabs are removed only when the flag is explicitly false; a null config keeps
                    // them.
                    cameraRootViewModel.configEntity?.isSupportFamilyProtectPlan == false && (it.typeIds.contains(22) || it.typeIds.contains(27))
                }

                // Only the first tab holding type 7 moves to the front, and the rest keep their
                // order, e.g. [A, B, C7] becomes [C7, A, B].
                var globalIndex = -1
                // 把包含类型 7 的标签移到首位
                for (i in 0 until albumEntity.tabList.size) {
                    if (albumEntity.tabList[i].typeIds.contains(7)) {
                        globalIndex = i
                        break
                    }
                }
                if (globalIndex != -1) {
                    albumEntity.tabList.add(0, albumEntity.tabList.removeAt(globalIndex))
                }
                arguments = AlbumFragment.getLaunchBundle(albumEntity)
            }
        }
        "tab3" -> CompoundP2pPlaybackTopFragment.newInstance(cameraRootViewModel.cameraEntity)
        "tab4" -> CompoundP2pPlaybackBottomFragment()
        else -> null
    }

    /**
     * Both styles currently give the same instance; the when must cover every style.
     */
    private fun getAlbumViewModelByTimelineStyle(): AlbumTimelineViewModel = when (cameraPlaybackViewModel.style) {
        CameraPlaybackViewModel.TimelineStyle.EVENT -> albumTimelineViewModel
        CameraPlaybackViewModel.TimelineStyle.TIMELINE -> albumTimelineViewModel
    }

    private fun defaultTransition() {
        val changeDuration = 300L
        val setForward = TransitionSet()
        val changeBounds = ChangeBounds()
        val changeTransform: Transition = ChangeTransform()
        // Only these three views get bounds changes, while ChangeTransform has no targets and so
        // applies to every view in the scene.
        changeBounds.addTarget(binding.cameraViewModel)
        changeBounds.addTarget(binding.cameraEntity)
        changeBounds.addTarget(binding.controllerViewModel)
        setForward.addTransition(changeBounds).addTransition(changeTransform).setInterpolator(DecelerateInterpolator()).duration = changeDuration
        // Only layout changes made after this call, before the next frame, are animated.
        TransitionManager.beginDelayedTransition(binding.root, setForward)
    }

    /**
     * requireView throws if this is first read before the view exists or after it is destroyed.
     */
    val binding by lazy { LmCameraFragmentCompoundPlaybackBinding.bind(requireView()) }

    private fun getCarChoices(
        albumViewModel: AlbumViewModel,
        currentClassifyIdList: Set<Int>,
        currentClassifyCarIdList: LongArray?,
    ): MutableList<FaceChoice<List<CarInfo>>> {
        val choices = mutableListOf<FaceChoice<List<CarInfo>>>()

        val hasNameCarGroupMap = albumViewModel.hasNameCarGroupMap
        // There is one choice per named group, labelled with the first entry's name; a group whose
        // first entry has no name is skipped.
        for ((_, list) in hasNameCarGroupMap) {
            if (list.isNotEmpty()) {
                val faceInfo = list.first()
                val choice = faceInfo.carName?.let { FaceChoice(it, list) }
                // A choice is marked selected only when the filter holds every car id in its
                // group; a null or empty filter deselects every choice.
                if (currentClassifyCarIdList != null && currentClassifyCarIdList.isNotEmpty()) {
                    val toSet = currentClassifyCarIdList.toSet()
                    val carIds = list.map { it.carId }.toSet()
                    if (toSet.containsAll(carIds) && null != choice) {
                        choice.isSelected = true
                    }
                } else {
                    choice?.isSelected = false
                }


                val encryKey = faceInfo.encryKey
                // The key is Base64 without line wraps, decoded to raw bytes for the encrypted
                // image URL.
                val bytes = Base64.decode(encryKey?.toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)
                choice?.iconUrl = faceInfo.carUrl?.let { EncryptImageUrl(it, bytes) }
                choice?.let {
                    choices.add(it)
                }
            }
        }

        // All unnamed cars are merged into one choice, always added after the named ones.
        if (albumViewModel.noNameCarGroup.isNotEmpty()) {
            val choice = FaceChoice(getString(R.string.cs_vehicle_information), albumViewModel.noNameCarGroup, null, R.drawable.lm_camera_cloud_recording_car)
            if (currentClassifyCarIdList != null && currentClassifyCarIdList.isNotEmpty()) {
                val toSet = currentClassifyCarIdList.toSet()
                val unknownIds = albumViewModel.noNameCarGroup.map { it.carId }.toSet()
                if (toSet.containsAll(unknownIds)) {
                    choice.isSelected = true
                }
            } else {
                choice.isSelected = false
            }
            choices.add(choice)
        }

        return choices
    }

    /**
     * The value is stored per device under the "share_data" file and defaults to 0 when unset.
     */
    private fun getDataSourceType(): Int = SPUtils.get(
        context,
        cameraRootViewModel.did + "camera_playback_data_source_type",
        0, "share_data"
    ) as Int

    /**
     * This follows the same rules as getCarChoices, using face ids and face names.
     */
    fun getFaceChoices(
        albumViewModel: AlbumViewModel,
        currentClassifyIdList: Set<Int>,
        currentClassifyFaceIdList: LongArray?,
    ): MutableList<FaceChoice<List<FaceInfo>>> {
        val choices = mutableListOf<FaceChoice<List<FaceInfo>>>()

        val hasNameFaceGroupMap = albumViewModel.hasNameFaceGroupMap
        for ((_, list) in hasNameFaceGroupMap) {
            if (list.isNotEmpty()) {
                val faceInfo = list.first()
                val choice = faceInfo.faceName?.let { FaceChoice(it, list) }
                // A choice is marked selected only when the filter holds every face id in its
                // group; a null or empty filter deselects every choice.
                if (currentClassifyFaceIdList != null && currentClassifyFaceIdList.isNotEmpty()) {
                    val toSet = currentClassifyFaceIdList.toSet()
                    val faceIds = list.map { it.faceId }.toSet()
                    if (toSet.containsAll(faceIds) && null != choice) {
                        choice.isSelected = true
                    }
                } else {
                    choice?.isSelected = false
                }

                val encryKey = faceInfo.encryKey
                val bytes = Base64.decode(encryKey?.toByteArray(Charset.defaultCharset()), Base64.NO_WRAP)
                choice?.iconUrl = faceInfo.faceUrl?.let { EncryptImageUrl(it, bytes) }
                choice?.let {
                    choices.add(it)
                }
            }
        }

        if (albumViewModel.noNameFaceGroup.isNotEmpty()) {
            val choice = FaceChoice(getString(2132017664), albumViewModel.noNameFaceGroup, null, 2131231918)
            if (currentClassifyFaceIdList != null && currentClassifyFaceIdList.isNotEmpty()) {
                val toSet = currentClassifyFaceIdList.toSet()
                val unknownIds = albumViewModel.noNameFaceGroup.map { it.faceId }.toSet()
                if (toSet.containsAll(unknownIds)) {
                    choice.isSelected = true
                }
            } else {
                choice.isSelected = false
            }
            choices.add(choice)
        }

        return choices
    }

    companion object
}
