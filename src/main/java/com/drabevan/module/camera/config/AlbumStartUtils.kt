/*
 * Builds the album filter tabs for each camera model and turns recorded gallery items into an
 * event code, a text label and four icon values. p2pTypeList and albumConfigEntity each pick a
 * hard-coded tab list by model. Both then pass it through enhanceTabsByDeviceFeature, which
 * appends tabs supplied by rules and folds their ids into a leading all tab. getEventDesData
 * labels one GalleryData: AI items and multi-tag items get MULTIPLE_EVENT, and every other item
 * goes through a large switch on videoType. Multi-tag text comes from
 * getMultipleTagCameraEventDes, which collects tags, prunes them, fills in names, sorts them by
 * priority and joins the segments. getGalleryManagerTypeMap builds the per-category tab lists for
 * the gallery management screen.
 */
package com.drabevan.module.camera.config

import androidx.annotation.StringRes
import com.drabevan.api.camera.CameraConfig
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.camera.CameraSDKManager
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.entity.CarInfo
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.entity.TabEntity
import com.drabevan.module.camera.aqara.album.playback.isMultipleTagEvent
import com.drabevan.module.camera.aqara.settingpage.GalleryManageFragment
import com.drabevan.module.camera.utils.TextListFormatter
import com.drabevan.module.camera.widget.eventruler.isAIVideo

/**
 * The class keeps no instance state. Every member lives in the companion object, and strings are
 * read through the imported app object's getString.
 */
class AlbumStartUtils {
    companion object {

        /**
         * Result of getEventDesData. type is the code chosen for the item: a DetectionEvent value,
         * MULTIPLE_EVENT, ASSOCIATE_EVENT or 0. text is the resolved label. icon1 to icon4 are
         * filled per branch; some branches repeat one value in several slots, and some leave all
         * four at 0.
         */
        data class EventDesData(var type: Int, var text: String, var icon1: Int, var icon2: Int, var icon3: Int, var icon4: Int)

        /**
         * A source-only marker that is dropped at compile time. Nothing in this file checks it, so
         * it only marks which Int constants are event codes and does not restrict what values
         * callers pass.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class DetectionEvent

        /**
         * The same numbers play two roles here. getEventDesData returns them in its type field,
         * where videoType 12 yields type 9 (PERSON_LOITERING's value). collectTypeSet,
         * applyExclusionRules and the tag and priority maps compare them directly against
         * videoType values, where 12 means baby crying.
         */
        @DetectionEvent
        const val PERSON_DETECTED = 1         //有人出现
        @DetectionEvent
        const val STRANGER_DETECTED = 2      //陌生人
        @DetectionEvent
        const val VEHICLE_DETECTED = 3       //其他车辆入侵
        @DetectionEvent
        const val UNKNOWN_VEHICLE_DETECTED = 4   //未知车辆入侵
        @DetectionEvent
        const val VEHICLE_APPROACHING = 5       //有车靠近
        @DetectionEvent
        const val VEHICLE_LEAVING = 6          //有车离开
        @DetectionEvent
        const val GESTURE_DETECTED = 7        //手势动作
        @DetectionEvent
        const val HUMAN_SHAPE_DETECTED = 8      //人形检测
        @DetectionEvent
        const val PERSON_LOITERING = 9         //人形徘徊
        @DetectionEvent
        const val DOORBELL_PRESSED = 10         //门铃被按下
        @DetectionEvent
        const val TAMPERING_ALERT = 11          //被移动/蓄意破坏/遮挡
        @DetectionEvent
        const val BABY_CRYING = 12              //宝宝哭声
        @DetectionEvent
        const val ALARM_SOUND = 13              //报警声
        @DetectionEvent
        const val DOG_BARKING = 14              //狗叫
        @DetectionEvent
        const val COUGH_DETECTED = 15              //咳嗽声
        @DetectionEvent
        const val PET_DETECTED = 16              //宠物
        @DetectionEvent
        const val PACKAGE_ARRIVED = 17              //包裹到达
        @DetectionEvent
        const val PACKAGE_DISAPPEARED = 18          //包裹消失
        @DetectionEvent
        const val CAMERA_OBSTRUCTED = 19            //摄像头被遮挡
        @DetectionEvent
        const val ABNORMAL_SOUND_DETECTED = 20
        @DetectionEvent
        const val MOTION_DETECTED = 21           //移动侦测
        @DetectionEvent
        const val AUTOMATION = 22
        @DetectionEvent
        const val CRYING_DETECTED = 23
        @DetectionEvent
        const val FIRE_DETECTED = 24
        @DetectionEvent
        const val SMILE_DETECTED = 25
        @DetectionEvent
        const val FENCE_ENTER = 26
        @DetectionEvent
        const val FENCE_LEAVE = 27
        @DetectionEvent
        const val FACE_MASK_DETECTED = 28
        @DetectionEvent
        const val FACE_MASK_OR_LEAVE = 29
        @DetectionEvent
        const val SNORE_DETECTED = 30
        @DetectionEvent
        const val LOUD_NOISE_DETECTED = 31

        // 多标签描述中使用的人脸/车辆识别标签
        private const val FACE_NAMED = 10001
        /**
         * FACE_NAMED replaces videoType 7 when any id has a face record, and FACE_STRANGER
         * replaces it when none does. The range 10001 to 10005 lies above every videoType value
         * used in this file, the largest being 999. So these tags can share one set with raw
         * videoType values without colliding.
         */
        private const val FACE_STRANGER = 10002

        /**
         * Car tags derived from videoType 20. CAR_NAMED is used when any id is a key of the car
         * map, CAR_STRANGER when ids exist but none match, and CAR_AI when the id list is null or
         * empty.
         */
        private const val CAR_NAMED = 10003
        private const val CAR_STRANGER = 10004
        private const val CAR_AI = 10005

        /**
         * Placed at the top of the Int range so it cannot clash with any event code or videoType
         * here. getEventDesData returns it for both AI videos and multi-tag items.
         */
        const val MULTIPLE_EVENT = Int.MAX_VALUE
        /**
         * Declared one below MULTIPLE_EVENT; getEventDesData in this file never returns this
         * value.
         */
        const val AI_EVENT = Int.MAX_VALUE - 1

        /**
         * Returned as the type for videoType 22, whose label uses the automation string.
         */
        const val ASSOCIATE_EVENT = 101

        /**
         * Returns the filter tabs for the p2p list of one device. The model checks run top to
         * bottom and the first match wins, so a model that passes two checks gets only the earlier
         * list. No branch adds a default tab. Every first tab holds exactly one id and none uses
         * G5_preview_default, so updateAllVideoTab never rewrites index 0 on this path and rule
         * tabs are only appended.
         */
        fun p2pTypeList(deviceId: String?, model: String?, feature: String? = null): MutableList<TabEntity> {
            val typeList = mutableListOf<TabEntity>()
            // A null model is passed on as an empty string. The device checks below read from this
            // entity, not from the model parameter.
            val pageConfigEntity = CameraPageConfigEntity(deviceId, model ?: "")
            // G5
            if (pageConfigEntity.isG5()) {
                // The G5 list is the only p2p list with a two-id tab apart from G400: the package
                // tab covers both 18 and 28.
                typeList.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                typeList.add(TabEntity(R.string.car_approaching, intArrayOf(20)))
                typeList.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                typeList.add(TabEntity(R.string.G4_image_baby_cry_title, intArrayOf(12)))
                typeList.add(TabEntity(R.string.G5_image_loiter_title, intArrayOf(9)))
                typeList.add(TabEntity(R.string.G5_package_notice_title, intArrayOf(18, 28)))
                typeList.add(TabEntity(R.string.crying_detected_title, intArrayOf(23)))
                typeList.add(TabEntity(R.string.fire_detected_title, intArrayOf(24)))
                typeList.add(TabEntity(R.string.smile_detected_title, intArrayOf(25)))
                typeList.add(TabEntity(R.string.fence_notice, intArrayOf(26)))
                typeList.add(TabEntity(R.string.camera_obstruction, intArrayOf(19)))
            }
            // G350
            else if (pageConfigEntity.isG350()) {
                typeList.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                // G350 holds the widest p2p list. It is the only one with the sound-detection tab
                // (31) and the two track tabs (36 and 37).
                typeList.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                typeList.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                typeList.add(TabEntity(R.string.G5_image_loiter_title, intArrayOf(9)))
                typeList.add(TabEntity(R.string.crying_detected_title, intArrayOf(23)))
                typeList.add(TabEntity(R.string.fire_detected_title, intArrayOf(24)))
                typeList.add(TabEntity(R.string.smile_detected_title, intArrayOf(25)))
                typeList.add(TabEntity(R.string.fence_notice, intArrayOf(26)))
                typeList.add(TabEntity(R.string.camera_obstruction, intArrayOf(19)))
                typeList.add(
                    TabEntity(
                        R.string.setup_page_device_sound_detection,
                        intArrayOf(31)
                    )
                )
                typeList.add(TabEntity(R.string.track_photo, intArrayOf(36)))
                typeList.add(TabEntity(R.string.track_video, intArrayOf(37)))
            }
            // G2H
            else if (pageConfigEntity.isG2H()) {
                // G2H gets just two tabs, animal (6) and vehicle nearby (5), and no motion tab.
                typeList.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                typeList.add(TabEntity(R.string.G2H_image_vehicle_nearby_title, intArrayOf(5)))
            }
            // G3
            else if (pageConfigEntity.isG3()) {
                typeList.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                typeList.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                typeList.add(TabEntity(R.string.G2H_image_vehicle_nearby_title, intArrayOf(5)))
                typeList.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                typeList.add(TabEntity(R.string.G5_image_loiter_title, intArrayOf(9)))
            }
            // G4
            else if (pageConfigEntity.isG4() || pageConfigEntity.isG4Pro()) {
                // isG4() and isG4Pro() lead to the same four tabs. The G4 doorbell branch below
                // adds the same four ids in the same order.
                typeList.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                typeList.add(TabEntity(R.string.G4_ding_dong_des1, intArrayOf(13)))
                typeList.add(TabEntity(R.string.G4_image_baby_cry_title, intArrayOf(12)))
                typeList.add(TabEntity(R.string.G4_mooing_record_des, intArrayOf(14)))
            }
            // G400
            else if (pageConfigEntity.isG400()) {
                typeList.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                typeList.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                typeList.add(TabEntity(R.string.G4_ding_dong_des1, intArrayOf(13)))
                typeList.add(TabEntity(R.string.G4_mooing_record_des, intArrayOf(14)))
                // One tab covers both 33 and 32. ensureBabyTabs looks for this exact pair with
                // containsAll, so it will not add a second lamp tab when this one exists.
                typeList.add(TabEntity(R.string.light_siren_camera_white_lamp, intArrayOf(33, 32)))
            }
            // E1
            else if (pageConfigEntity.isE1()) {
                typeList.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                typeList.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                typeList.add(TabEntity(R.string.crying_detected_title, intArrayOf(23)))
                typeList.add(TabEntity(R.string.fire_detected_title, intArrayOf(24)))
                typeList.add(TabEntity(R.string.smile_detected_title, intArrayOf(25)))
                typeList.add(TabEntity(R.string.fence_notice, intArrayOf(26)))
            }
            // G4的DoorBell
            else if (pageConfigEntity.isG4DoorBell()) {
                typeList.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                typeList.add(TabEntity(R.string.G4_ding_dong_des1, intArrayOf(13)))
                typeList.add(TabEntity(R.string.G4_image_baby_cry_title, intArrayOf(12)))
                typeList.add(TabEntity(R.string.G4_mooing_record_des, intArrayOf(14)))
            }
            // G100
            else if (pageConfigEntity.isG100()) {
                // G100 and the final else add the same two tabs, animal (6) and humanoid (8).
                typeList.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                typeList.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
            }
            // 其它
            else {
                typeList.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                typeList.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
            }
            // Runs after the model branch, so feature rules can only append tabs. The list is
            // changed in place and then returned.
            enhanceTabsByDeviceFeature(typeList, model, feature)
            return typeList
        }

        /**
         * Builds the album configuration for a model. Every branch adds a G5_preview_default tab
         * first, so typeList.first() below always finds an element, and that tab's ids become the
         * initial selection. Some models list every event id in that tab while others give only 0.
         * In both cases updateAllVideoTab still merges rule tabs into it, because the title alone
         * marks it as the all tab. faceIdArray and carIdArray are assigned to the entity as given.
         */
        fun albumConfigEntity(
            model: String?,
            deviceId: String?,
            isPlayBack: Boolean,
            isLocalVideo: Boolean,
            title: String?,
            isShowManager: Boolean,
            faceIdArray: LongArray?,
            carIdArray: LongArray?,
            feature: String? = null
        ): AlbumConfigEntity {
            // The branches must keep the default tab at index 0. enhanceTabsByDeviceFeature only
            // appends or replaces index 0, and the constructor reads the first tab's ids.
            val typeList = mutableListOf<TabEntity>()
            // The first branches compare exact model literals with the literal on the left, so a
            // null model matches none of them and falls through to the later checks. For this pair
            // the default tab lists 22, 8, 23, 24, 25, 26, 6, 27 and 4, one id per tab below.
            if ("lumi.camera.acn007" == model || "lumi.camera.acn006" == model) {
                //默认
                typeList.add(
                    TabEntity(
                        R.string.G5_preview_default,
                        intArrayOf(22, 8, 23, 24, 25, 26, 6, 27, 4)
                    )
                )
                // 自动化
                typeList.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))

                // Each tab from here on holds a single id, which the default tab above already
                // contains.
                typeList.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                typeList.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                typeList.add(TabEntity(R.string.crying_detected_title, intArrayOf(23)))
                typeList.add(TabEntity(R.string.fire_detected_title, intArrayOf(24)))
                typeList.add(TabEntity(R.string.smile_detected_title, intArrayOf(25)))
                typeList.add(TabEntity(R.string.fence_notice, intArrayOf(26)))
                typeList.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                typeList.add(TabEntity(R.string.G2H_detail_detect_cry_title, intArrayOf(4)))
            }
            else if ("lumi.camera.gwpagl01" == model || "lumi.camera.gwpgl1" == model) {
                //默认
                typeList.add(TabEntity(R.string.G5_preview_default, intArrayOf(0)))

                // 自动化
                typeList.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))

                // For this pair the default tab is just {0} while the other tabs cover seven
                // separate ids. The all tab therefore holds only 0 plus whatever ids the feature
                // rules merge in.
                typeList.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                typeList.add(TabEntity(R.string.G2H_image_vehicle_nearby_title, intArrayOf(5)))
                typeList.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                typeList.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                typeList.add(TabEntity(R.string.G5_image_loiter_title, intArrayOf(9)))
                typeList.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                typeList.add(TabEntity(R.string.G2H_detail_detect_cry_title, intArrayOf(4)))
            }
            else if (CameraConfig.isG4ProCamera(model)) {
                //默认
                typeList.add(
                    TabEntity(
                        R.string.G5_preview_default,
                        intArrayOf(0)
                    )
                )
                // The G4 Pro default tab is also just {0}. The remaining tabs cover motion,
                // automation, baby cry, ding-dong, mooing, non-sma alert and id 4.
                typeList.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                typeList.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))
                typeList.add(TabEntity(R.string.G4_image_baby_cry_title, intArrayOf(12)))
                typeList.add(TabEntity(R.string.G4_ding_dong_des1, intArrayOf(13)))
                typeList.add(TabEntity(R.string.G4_mooing_record_des, intArrayOf(14)))
                typeList.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                typeList.add(TabEntity(R.string.G2H_detail_detect_cry_title, intArrayOf(4)))
            }
            // G400
            else if (CameraConfig.isG400Camera(model)) {
                //默认
                typeList.add(
                    TabEntity(
                        R.string.G5_preview_default,
                        intArrayOf(0, 6, 22, 8, 13, 14, 19, 27, 4)
                    )
                )
                // 宠物检测
                typeList.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))

                // 自动化
                typeList.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))

                // In the G400 branch the default list and the separate tabs differ. Id 19 appears
                // only in the default, while the lamp pair 33 and 32 appears only in its own tab.
                typeList.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                typeList.add(TabEntity(R.string.G4_ding_dong_des1, intArrayOf(13)))
                typeList.add(TabEntity(R.string.G4_mooing_record_des, intArrayOf(14)))

                // This is the same two-id lamp tab as in p2pTypeList. ensureBabyTabs will see it
                // and skip adding another.
                typeList.add(TabEntity(R.string.light_siren_camera_white_lamp, intArrayOf(33, 32)))
                typeList.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                typeList.add(TabEntity(R.string.G2H_detail_detect_cry_title, intArrayOf(4)))
            }
            else if ("lumi.camera.acn005" == model || "lumi.camera.agl002" == model) {
                //默认
                typeList.add(
                    TabEntity(
                        R.string.G5_preview_default,
                        intArrayOf(0)
                    )
                )
                // For this model pair the default tab is {0}, followed by five single-id tabs.
                typeList.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                typeList.add(TabEntity(R.string.G4_image_baby_cry_title, intArrayOf(12)))
                typeList.add(TabEntity(R.string.G4_ding_dong_des1, intArrayOf(13)))
                typeList.add(TabEntity(R.string.G4_mooing_record_des, intArrayOf(14)))
                typeList.add(TabEntity(R.string.G2H_detail_detect_cry_title, intArrayOf(4)))
            }
            // G5系列
            else if (CameraConfig.isG5Camera(model)) {
                //默认
                typeList.add(
                    TabEntity(
                        R.string.G5_preview_default,
                        intArrayOf(7, 20, 22, 8, 12, 23, 24, 25, 26, 9, 18, 28, 19, 27, 4)
                    )
                )
                // The G5 default tab lists 15 ids, covering every tab below including both 18 and
                // 28 from the package tab.
                typeList.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                typeList.add(TabEntity(R.string.car_approaching, intArrayOf(20)))

                // 自动化
                typeList.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))

                typeList.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                typeList.add(TabEntity(R.string.G4_image_baby_cry_title, intArrayOf(12)))
                typeList.add(TabEntity(R.string.crying_detected_title, intArrayOf(23)))
                typeList.add(TabEntity(R.string.fire_detected_title, intArrayOf(24)))
                typeList.add(TabEntity(R.string.smile_detected_title, intArrayOf(25)))
                typeList.add(TabEntity(R.string.fence_notice, intArrayOf(26)))
                typeList.add(TabEntity(R.string.G5_image_loiter_title, intArrayOf(9)))
                typeList.add(TabEntity(R.string.G5_package_notice_title, intArrayOf(18, 28)))
                typeList.add(TabEntity(R.string.camera_obstruction, intArrayOf(19)))
                typeList.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                typeList.add(TabEntity(R.string.G2H_detail_detect_cry_title, intArrayOf(4)))
            }
            // G350
            else if (CameraConfig.isG350Camera(model)) {
                //默认
                typeList.add(
                    TabEntity(
                        R.string.G5_preview_default,
                        intArrayOf(7, 6, 22, 8, 23, 24, 25, 26, 9, 19, 27, 4, 31, 36, 37)
                    )
                )
                // The G350 default tab lists 15 ids, covering every tab below including 31, 36 and
                // 37.
                typeList.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                // 宠物检测
                typeList.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                // 自动化
                typeList.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))
                typeList.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                typeList.add(TabEntity(R.string.crying_detected_title, intArrayOf(23)))
                typeList.add(TabEntity(R.string.fire_detected_title, intArrayOf(24)))
                typeList.add(TabEntity(R.string.smile_detected_title, intArrayOf(25)))
                typeList.add(TabEntity(R.string.fence_notice, intArrayOf(26)))
                typeList.add(TabEntity(R.string.G5_image_loiter_title, intArrayOf(9)))
                typeList.add(TabEntity(R.string.camera_obstruction, intArrayOf(19)))
                typeList.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                typeList.add(TabEntity(R.string.G2H_detail_detect_cry_title, intArrayOf(4)))
                typeList.add(
                    TabEntity(
                        R.string.setup_page_device_sound_detection,
                        intArrayOf(31)
                    )
                )
                typeList.add(TabEntity(R.string.track_photo, intArrayOf(36)))
                typeList.add(TabEntity(R.string.track_video, intArrayOf(37)))
            }
            else if ("lumi.camera.acn016" == model || "lumi.camera.agl005" == model) {
                //默认
                typeList.add(
                    TabEntity(
                        R.string.G5_preview_default,
                        intArrayOf(6, 8, 22, 27, 4)
                    )
                )
                // For this model pair the default tab {6, 8, 22, 27, 4} matches the five tabs
                // below one for one.
                typeList.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))
                typeList.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                typeList.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                typeList.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                typeList.add(TabEntity(R.string.G2H_detail_detect_cry_title, intArrayOf(4)))
            }
            // 2H Pro
            else if (CameraConfig.isG2HProCamera(model)) {
                //默认
                typeList.add(TabEntity(R.string.G5_preview_default, intArrayOf(22, 5, 6, 27, 4)))
                // 自动化
                typeList.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))
                // The 2H Pro default lists 22, 5, 6, 27 and 4 in that order, matching the four
                // tabs here plus automation.
                typeList.add(TabEntity(R.string.G2H_image_vehicle_nearby_title, intArrayOf(5)))
                typeList.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                typeList.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                typeList.add(TabEntity(R.string.G2H_detail_detect_cry_title, intArrayOf(4)))
            }
            // 其它
            else {
                //默认
                typeList.add(TabEntity(R.string.G5_preview_default, intArrayOf(0)))

                // Any model not matched above gets a {0} default tab and three single-id tabs.
                typeList.add(TabEntity(R.string.G2H_image_vehicle_nearby_title, intArrayOf(5)))
                typeList.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                typeList.add(TabEntity(R.string.G2H_detail_detect_cry_title, intArrayOf(4)))
            }
            // A rule tab is skipped when all of its ids are already in one existing tab. For the
            // first model branch, the default tab holds 22, 8, 23, 24, 25, 26, 6, 27 and 4. So a
            // rule tab {23, 24} would be dropped even though no single tab shows just that pair.
            enhanceTabsByDeviceFeature(typeList, model, feature)

            // typeList.first() is read after enhanceTabsByDeviceFeature. The initial selection
            // therefore already includes any ids merged into the default tab; reading it earlier
            // would leave appended rule types out of the starting filter.
            return AlbumConfigEntity(
                deviceId,
                model,
                typeList,
                typeList.first().typeIds,
                isPlayBack,
                isLocalVideo
            ).apply {
                this.title = title
                this.isShowEdit = isShowManager
                // albumStyle is fixed at 1 for every model on this path.
                albumStyle = 1
                this.faceIdArray = faceIdArray
                this.carIdArray = carIdArray
            }
        }

        /**
         * Always returns 90 and reads no model or device setting.
         */
        fun albumGetStorageDay(): Long {
            return 90L
        }

        /**
         * Appends tabs from every rule that DeviceFeatureRuleManager returns for model and
         * feature, in the order the rules come back. A new tab is kept only if no tab already in
         * the list contains all of its ids. The kept tabs are then appended and merged into the
         * leading all tab. Tabs from earlier rules are in the list by the time later rules are
         * checked.
         */
        fun enhanceTabsByDeviceFeature(
            tabList: MutableList<TabEntity>,
            model: String?,
            feature: String?
        ) {
            // An empty rule list leaves the tab list untouched, including its first tab.
            val rules = DeviceFeatureRuleManager.getMatchingRules(model, feature)
            if (rules.isEmpty()) return
            for (rule in rules) {
                val tabs = rule.tabProvider()
                // Example: with tabs {6} and {8} present, a rule tab {8} is dropped, but a tab {8,
                // 12} is kept because no single tab holds both ids. Tabs from the same rule are
                // checked only against the list as it was before this rule, not against each
                // other.
                val toAppend = tabs.filter { newTab ->
                    tabList.none { existing ->
                        existing.typeIds.containsAll(newTab.typeIds)
                    }
                }
                // A rule whose tabs are all covered changes nothing, neither the list nor the
                // first tab.
                if (toAppend.isEmpty()) continue
                tabList.addAll(toAppend)
                // Only the tabs that were actually appended are passed on. Ids from dropped tabs
                // never need merging, because some existing tab already holds them.
                updateAllVideoTab(tabList, toAppend)
            }
        }

        // 把新追加的类型合并到首个“全部”标签中
        private fun updateAllVideoTab(tabList: MutableList<TabEntity>, newTabs: List<TabEntity>) {
            // Merges the ids of newly appended tabs into tabList[0] when that tab counts as the
            // all tab. Example: a first tab titled G5_preview_default with {0}, plus appended tabs
            // {34, 35} and {36}, gives a new first tab with {0, 34, 35, 36}. A new TabEntity built
            // from a set replaces the old one, so duplicate ids collapse and only the title is
            // carried over.
            if (tabList.isEmpty() || newTabs.isEmpty()) return
            val allTab = tabList.firstOrNull() ?: return
            if (!isAllVideoTab(allTab)) return
            val newTypeIds = newTabs.flatMap { it.typeIds }.toSet()
            val mergedTypeIds = allTab.typeIds.toMutableSet()
            mergedTypeIds.addAll(newTypeIds)
            tabList[0] = TabEntity(allTab.titleResId, mergedTypeIds)
        }

        /**
         * A tab counts as the all tab when it has more than three ids or carries the default
         * title. No first tab in p2pTypeList passes either test, while every first tab from
         * albumConfigEntity passes the title test.
         */
        private fun isAllVideoTab(tab: TabEntity): Boolean {
            return tab.typeIds.size > 3 || tab.titleResId == R.string.G5_preview_default
        }

        /**
         * When babyMode is non-zero, adds the white lamp tab (33, 32) and the lullaby tab (34,
         * 35), each only if no existing tab already contains both of its ids. Unlike
         * enhanceTabsByDeviceFeature, it does not merge these ids into the first tab. Example: a
         * G400 album list already has {33, 32}, so only the lullaby tab is appended.
         */
        fun ensureBabyTabs(tabList: MutableList<TabEntity>, babyMode: Int) {
            fun containsTypes(list: List<TabEntity>, types: Set<Int>): Boolean {
                return list.any { it.typeIds.containsAll(types) }
            }
            if (babyMode == 0) return
            if (!containsTypes(tabList, setOf(33, 32))) {
                tabList.add(
                    TabEntity(
                        R.string.light_siren_camera_white_lamp,
                        intArrayOf(33, 32)
                    )
                )
            }
            if (!containsTypes(tabList, setOf(34, 35))) {
                tabList.add(
                    TabEntity(
                        R.string.lullaby_music,
                        intArrayOf(34, 35)
                    )
                )
            }
        }

        /**
         * Produces the event code, label and four icon values for one gallery item. AI videos are
         * checked first, then multi-tag items, and only the remaining items go through the
         * videoType switch. faceInfoMap and carInfoMap are looked up by the ids in idList to
         * resolve names. allNames switches the face and car branches from the first name to a
         * formatted list of all names.
         */
        fun getEventDesData(
            userData: GalleryData,
            faceInfoMap: Map<Long, FaceInfo>,
            carInfoMap: Map<Long, CarInfo>,
            allNames: Boolean = false
        ): EventDesData {
            // AI videos return MULTIPLE_EVENT with videoAITitle as the text, the AI icon in slots
            // one, three and four, and its state icon in slot two.
            if (userData.isAIVideo()) {
                return EventDesData(
                    MULTIPLE_EVENT,
                    userData.videoAITitle,
                    R.drawable.lm_camera_album_event_ai,
                    R.drawable.lm_camera_album_event_ai_state,
                    R.drawable.lm_camera_album_event_ai,
                    R.drawable.lm_camera_album_event_ai
                )
            } else {
                //多标签
                if (userData.isMultipleTagEvent()) {
                    // The description is built from the GalleryData list in typeListInfo, not from
                    // this item's own idList or videoType.
                    val des = getMultipleTagCameraEventDes(
                        userData.typeListInfo,
                        faceInfoMap,
                        carInfoMap
                    )
                    // The four icon slots are integer literals, with the first value repeated in
                    // slots one, three and four.
                    return EventDesData(
                        MULTIPLE_EVENT,
                        des,
                        2131231649,
                        2131231650,
                        2131231649,
                        2131231649
                    )
                }
                //单标签
                else {
                    // type defaults to 0 and resName to an empty string, so branches that skip
                    // them return those defaults. The four icon vars have no initial value, so
                    // Kotlin's definite-assignment check forces every when branch, including any
                    // added later, to set all four before the return.
                    var type = 0
                    var resId1: Int
                    var resId2: Int
                    var resId3: Int
                    var resId4: Int
                    var resName: String = ""
                    when (userData.videoType) {
                        // These four videoType values return an empty label, type 0 and 0 in every
                        // icon slot.
                        0, 999, 2, 3 -> {
                            resId1 = 0
                            resId2 = 0
                            resId3 = 0
                            resId4 = 0
                        }

                        // videoType 4 reports type 22, the value of AUTOMATION, with its label and
                        // icons given as raw integer values.
                        4 -> {
                            resName = app.getString(2132019311)
                            type = 22
                            resId1 = 2131231989
                            resId2 = 2131231703
                            resId3 = 2131231739
                            resId4 = 2131231704
                        }

                        5 -> {
                            resName = app.getString(R.string.camera_album_event_abnormal_sound)
                            type = 20
                            resId1 = R.drawable.lm_camera_album_event_sound
                            resId2 = R.drawable.lm_camera_album_event_sound_state
                            resId3 = R.drawable.lm_camera_album_event_sound
                            resId4 = R.drawable.lm_camera_album_event_sound_tag
                        }

                        // videoType 6 uses the animal title string and returns type 21.
                        6 -> {
                            resName = app.getString(R.string.G350_image_animal_title)
                            type = 21
                            resId1 = R.drawable.lm_camera_album_event_animal
                            resId2 = R.drawable.lm_camera_album_event_animal_state
                            resId3 = R.drawable.lm_camera_album_event_animal
                            resId4 = R.drawable.lm_camera_album_event_animal_tag
                        }

                        // 人脸识别
                        7 -> {
                            // Face case. The set tracks names already taken so each face name
                            // appears once; an id is dropped when its name is null, empty or a
                            // repeat. The name enters the set before the type == 1 filter runs, so
                            // a later id with the same name is skipped even when the first id was
                            // removed for its type. The result is the FaceInfo records, in idList
                            // order, that have a unique non-empty name and type 1.
                            val set =
                                LinkedHashSet<String?>()
                            val faceInfo1 =
                                userData.idList.filter {
                                    if (set.contains(
                                            faceInfoMap[it]?.faceName
                                        )
                                    ) return@filter false
                                    if (faceInfoMap[it]?.faceName.isNullOrEmpty()) return@filter false
                                    set.add(faceInfoMap[it]?.faceName!!)
                                    true
                                }.filter {
                                    faceInfoMap[it]?.type == 1
                                }.map(faceInfoMap::get)

                            // Without allNames only the first surviving name is used. With
                            // allNames every surviving name goes to TextListFormatter.format.
                            var names: String? = null
                            if (!allNames) {
                                names = faceInfo1.firstOrNull { faceInfo ->
                                    faceInfo?.let { faceInfo.type == 1 } ?: false
                                }?.faceName
                            } else {
                                val list = faceInfo1.filter {
                                    it?.let { it.type == 1 } ?: false
                                }.filter {
                                    !it?.faceName.isNullOrEmpty()
                                }
                                names = TextListFormatter.format(list.map { it?.faceName.toString() })
                            }
                            // There are three outcomes. Several ids with at least one named face
                            // give the persons icons and a names label. Otherwise, unless exactly
                            // one id resolved to exactly one named face, the stranger label and
                            // icons are used with STRANGER_DETECTED. Example: idList [5, 8] where
                            // only 5 has a type-1 name gives the first case, while idList [5] with
                            // no record for 5, or an empty idList, gives the stranger case.
                            if (userData.idList.size > 1 && faceInfo1.isNotEmpty()) {
                                resName =
                                    if (allNames) {
                                        app.getString(
                                            R.string.P2_detail_include_names,
                                            names
                                        )
                                    } else {
                                        app.getString(
                                            R.string.P2_multiple_detail_include_names,
                                            names
                                        )
                                    }
                                resId1 = R.drawable.lm_camera_album_event_persons
                                resId2 = R.drawable.lm_camera_album_event_persons_state
                                resId3 = R.drawable.lm_camera_album_event_persons_mark
                                resId4 = R.drawable.lm_camera_album_event_persons_tag
                                type = PERSON_DETECTED
                            } else if (userData.idList.size != 1 || faceInfo1.size != 1) {
                                resName = app.getString(R.string.multiple_faces_detail)
                                type = STRANGER_DETECTED
                                resId4 = R.drawable.lm_camera_album_event_stranger_tag
                                resId2 = R.drawable.lm_camera_album_event_stranger_state
                                resId1 = R.drawable.lm_camera_album_event_stranger
                                resId3 = R.drawable.lm_camera_album_event_stranger_mark
                            } else {
                                resName =
                                    app.getString(R.string.P2_detail_include_names, names)
                                resId1 = R.drawable.lm_camera_album_event_person
                                resId2 = R.drawable.lm_camera_album_event_person_state
                                resId3 = R.drawable.lm_camera_album_event_person_mark
                                resId4 = R.drawable.lm_camera_album_event_person_tag
                                type = PERSON_DETECTED
                            }
                        }

                        // videoType 8 keeps 8 as its type, the value of HUMAN_SHAPE_DETECTED.
                        8 -> {
                            resName = app.getString(R.string.camera_album_event_human_shape)
                            type = 8
                            resId1 = R.drawable.lm_camera_album_event_human
                            resId2 = R.drawable.lm_camera_album_event_human_state
                            resId3 = R.drawable.lm_camera_album_event_human_mark
                            resId4 = R.drawable.lm_camera_album_event_human_tag
                        }

                        // From here several branches give the label and icons as raw integers
                        // rather than R references. The returned type also differs from videoType:
                        // 9 gives 16, 12 gives 9, 13 gives 10 and 14 gives 11.
                        9 -> {
                            resName = app.getString(2132017602)
                            type = 16
                            resId1 = 2131231991
                            resId2 = 2131231726
                            resId3 = 2131231766
                            resId4 = 2131231727
                        }

                        // videoType 11 has a label and type 23 but returns 0 in all four icon
                        // slots.
                        11 -> {
                            resName = app.getString(R.string.camera_player_type_11)
                            type = 23
                            resId1 = 0
                            resId2 = 0
                            resId3 = 0
                            resId4 = 0
                        }

                        12 -> {
                            resName = app.getString(R.string.G4_image_baby_cry_title)
                            type = 9
                            resId1 = 2131231995
                            resId2 = 2131231733
                            resId3 = 2131231771
                            resId4 = 2131231734
                        }

                        13 -> {
                            resName = app.getString(2132021084)
                            type = 10
                            resId1 = 2131231994
                            resId2 = 2131231731
                            resId3 = 2131231768
                            resId4 = 2131231732
                        }

                        14 -> {
                            resName = app.getString(2132021079)
                            type = 11
                            resId1 = 2131231997
                            resId2 = 2131231712
                            resId3 = 2131231712
                            resId4 = 2131231713
                        }

                        // 18 and 28 share their icons and differ only in label and type: 18 yields
                        // 17 and 28 yields 18.
                        18, 28 -> {
                            if (userData.videoType == 18) {
                                resName = app.getString(2132017695)
                                type = 17
                            } else {
                                resName = app.getString(2132017696)
                                type = 18
                            }
                            resId1 = 2131232002
                            resId2 = 2131231724
                            resId3 = 2131231764
                            resId4 = 2131231725
                        }

                        19 -> {
                            resName = app.getString(2132017600)
                            type = 19
                            resId1 = 2131231999
                            resId2 = 2131231716
                            resId3 = 2131231754
                            resId4 = 2131231717
                        }

                        // 车辆识别
                        20 -> {
                            // Car case, built like the face case. Ids are kept when their car name
                            // is non-empty and not yet seen, then limited to type-1 records. The
                            // three outcomes follow the face case, with an extra split in the
                            // middle case below.
                            val set =
                                LinkedHashSet<String?>()
                            val carInfo1 =
                                userData.idList.filter {
                                    if (set.contains(
                                            carInfoMap[it]?.carName
                                        )
                                    ) return@filter false
                                    if (carInfoMap[it]?.carName.isNullOrEmpty()) return@filter false
                                    set.add(carInfoMap[it]?.carName!!)
                                    true
                                }.filter {
                                    carInfoMap[it]?.type == 1
                                }.map(carInfoMap::get)

                            var names: String? = null
                            if (!allNames) {
                                names = carInfo1.firstOrNull { carInfo ->
                                    carInfo?.let { it.type == 1 } ?: false
                                }?.carName
                            } else {
                                val list = carInfo1.filter {
                                    it?.let { it.type == 1 } ?: false
                                }
                                    .filter {
                                        !it?.carName.isNullOrEmpty()
                                    }
                                names = TextListFormatter.format(list.map { it?.carName.toString() })
                            }
                            // Several ids with a named car. Without allNames the label uses
                            // P2_car_detail_names instead of the multiple-names string used by the
                            // face branch.
                            if (userData.idList.size > 1 && carInfo1.isNotEmpty()) {
                                resName =
                                    if (allNames) {
                                        app.getString(
                                            R.string.P2_detail_include_names,
                                            names
                                        )
                                    } else {
                                        app.getString(R.string.P2_car_detail_names, names)
                                    }
                                resId1 = R.drawable.lm_camera_album_event_vehicles
                                resId2 = R.drawable.lm_camera_album_event_vehicles_state
                                resId3 = R.drawable.lm_camera_album_event_vehicles_mark
                                resId4 = R.drawable.lm_camera_album_event_vehicles_tag
                                type = VEHICLE_DETECTED
                            } else if (userData.idList.size != 1 || carInfo1.size != 1) {
                                // An empty idList gets the include-names label wrapping the car_ai
                                // string and the single-vehicle icons. A non-empty list without
                                // exactly one named match gets the multiple-car label and the
                                // unknown-vehicle icons. Both report UNKNOWN_VEHICLE_DETECTED.
                                val empty = userData.idList.isEmpty()
                                if (empty)
                                    resName = app.getString(
                                        R.string.P2_detail_include_names,
                                        getString(R.string.car_ai)
                                    )
                                else
                                    resName = app.getString(R.string.P2_multiple_car_detail)
                                if (empty) {
                                    resId1 = R.drawable.lm_camera_album_event_vehicle
                                    resId2 = R.drawable.lm_camera_album_event_vehicle_state
                                    resId3 = R.drawable.lm_camera_album_event_vehicle_mark
                                    resId4 = R.drawable.lm_camera_album_event_vehicle_tag
                                } else {
                                    resId1 = R.drawable.lm_camera_album_event_unknown_vehicle
                                    resId2 = R.drawable.lm_camera_album_event_unknown_vehicle_state
                                    resId3 = R.drawable.lm_camera_album_event_unknown_vehicle_mark
                                    resId4 = R.drawable.lm_camera_album_event_unknown_vehicle_tag
                                }
                                type = UNKNOWN_VEHICLE_DETECTED
                            } else {
                                resName =
                                    app.getString(R.string.P2_detail_include_names, names)
                                resId1 = R.drawable.lm_camera_album_event_vehicle
                                resId2 = R.drawable.lm_camera_album_event_vehicle_state
                                resId3 = R.drawable.lm_camera_album_event_vehicle_mark
                                resId4 = R.drawable.lm_camera_album_event_vehicle_tag
                                type = VEHICLE_DETECTED
                            }
                        }

                        // videoType 21 puts one value in all four icon slots and leaves type at 0.
                        21 -> {
                            resName = app.getString(2132017626)
                            resId1 = 2131231697
                            resId2 = 2131231697
                            resId3 = 2131231697
                            resId4 = 2131231697
                        }

                        // The only branch that returns ASSOCIATE_EVENT; slots one and three take
                        // the associate mode icon.
                        22 -> {
                            resName = app.getString(R.string.setup_page_f2_automation)
                            type = ASSOCIATE_EVENT
                            resId1 = R.drawable.lm_camera_mode_associate
                            resId2 = 2131231567
                            resId3 = R.drawable.lm_camera_mode_associate
                            resId4 = 2131231709
                        }

                        // Types 23 to 26 map to codes 12 to 15 and copy the first icon into slots
                        // three and four.
                        23 -> {
                            resName = app.getString(R.string.crying_detected_title)
                            type = 12
                            resId1 = R.drawable.lm_camera_album_event_crying
                            resId2 = R.drawable.lm_camera_album_event_crying_state
                            resId3 = resId1
                            resId4 = resId1
                        }

                        24 -> {
                            resName = app.getString(R.string.fire_detected_title)
                            type = 13
                            resId1 = R.drawable.lm_camera_album_event_fire
                            resId2 = R.drawable.lm_camera_album_event_fire_state
                            resId3 = resId1
                            resId4 = resId1
                        }

                        25 -> {
                            resName = app.getString(R.string.smile_detected_title)
                            type = 14
                            resId1 = 2131231690
                            resId2 = 2131231691
                            resId3 = resId1
                            resId4 = resId1
                        }

                        26 -> {
                            resName = app.getString(R.string.fence_notice)
                            type = 15
                            resId1 = R.drawable.lm_camera_album_event_fence
                            resId2 = R.drawable.lm_camera_album_event_fence_state
                            resId3 = resId1
                            resId4 = resId1
                        }

                        // videoType 27 sets a label and icons but leaves type at 0.
                        27 -> {
                            resName = app.getString(R.string.non_sma_alert_title)
                            resId1 = 2131231855
                            resId2 = 2131231856
                            resId3 = 2131231855
                            resId4 = 2131231855
                        }

                        // From 30 to 37 the codes run 24 to 29, then 36 gives 31 and 37 gives 30.
                        // Types 30, 31 and 36 copy the second icon into slots three and four.
                        // These branches call the private getString helper, which gives the same
                        // result as app.getString.
                        30 -> {
                            resName = getString(2132019154)
                            type = 24
                            resId1 = 2131231443
                            resId2 = 2131231444
                            resId3 = resId2
                            resId4 = resId2
                        }

                        31 -> {
                            resName = getString(2132017570)
                            type = 25
                            resId1 = 2131231907
                            resId2 = 2131231908
                            resId3 = resId2
                            resId4 = resId2
                        }

                        32 -> {
                            resName = getString(2132017560)
                            type = 26
                            resId1 = 2131231427
                            resId2 = 2131231428
                            resId3 = 2131231428
                            resId4 = 2131231427
                        }

                        33 -> {
                            resName = getString(2132017562)
                            type = 27
                            resId1 = 2131231427
                            resId2 = 2131231428
                            resId3 = 2131231428
                            resId4 = 2131231427
                        }

                        34 -> {
                            resName = getString(R.string.lullaby_music)
                            type = 28
                            resId1 = 2131231640
                            resId2 = 2131231641
                            resId3 = 2131231641
                            resId4 = 2131231640
                        }

                        35 -> {
                            resName = getString(2132017568)
                            type = 29
                            resId1 = 2131231640
                            resId2 = 2131231641
                            resId3 = 2131231641
                            resId4 = 2131231640
                        }

                        36 -> {
                            resName = getString(2132017564)
                            type = 31
                            resId1 = 2131231556
                            resId2 = 2131231557
                            resId3 = resId2
                            resId4 = resId2
                        }

                        37 -> {
                            resName = getString(2132017572)
                            type = 30
                            resId1 = 2131231911
                            resId2 = 2131231912
                            resId3 = 2131231912
                            resId4 = 2131231911
                        }

                        else -> {
                            // Any other videoType, including 1, 10, 15 to 17 and 29, gets the
                            // stranger icons with an empty label and type 0.
                            resId1 = R.drawable.lm_camera_album_event_stranger
                            resId2 = R.drawable.lm_camera_album_event_stranger_state
                            resId3 = R.drawable.lm_camera_album_event_stranger_mark
                            resId4 = R.drawable.lm_camera_album_event_stranger_tag
                        }
                    }

                    return EventDesData(type, resName, resId1, resId2, resId3, resId4)
                }
            }
        }

        /**
         * Joins the tags of a multi-tag item into one label. The steps must run in this order:
         * collect tags, prune exclusions, build the static text map, write dynamic names into that
         * same map, and only then read the texts. Example: sub-items with videoType 7 (a matched
         * face) and 12 reduce to FACE_NAMED alone and yield one segment naming the faces.
         */
        fun getMultipleTagCameraEventDes(
            data: List<GalleryData>,
            faceInfoMap: Map<Long, FaceInfo>, carInfoMap: Map<Long, CarInfo>,
        ): String {
            // An empty list returns an empty string before any string lookup runs.
            if (data.isEmpty()) return ""
            // A mutable copy is needed because applyExclusionRules removes tags from it in place.
            val typeSet = collectTypeSet(data, faceInfoMap, carInfoMap).toMutableSet()
            applyExclusionRules(typeSet)
            // fillDynamicNames overwrites entries of this map, so each description needs a fresh
            // map from buildStaticTagMap.
            val staticTagMap = buildStaticTagMap()
            fillDynamicNames(typeSet, data, faceInfoMap, carInfoMap, staticTagMap)
            val priorityMap = buildPriorityMap()
            // Tags missing from the priority map sort by a null key, which Kotlin's sortedBy
            // places before all values. Such tags, such as a raw videoType 21, also have no entry
            // in staticTagMap, so mapNotNull drops them and they add no text.
            val sortedTypes = typeSet.sortedBy { priorityMap[it] }
            // The three types excluded here get their own segments after the combined one. Their
            // order is fixed as automation, fence leave, unknown vehicle, regardless of their
            // priority values.
            val otherTypes = sortedTypes.filter {
                it != UNKNOWN_VEHICLE_DETECTED && it != AUTOMATION && it != FENCE_LEAVE
            }
            var automationDes: String = if (AUTOMATION in sortedTypes) {
                staticTagMap[AUTOMATION] ?: ""
            } else ""
            var fenceDes: String = if (FENCE_LEAVE in sortedTypes) {
                staticTagMap[FENCE_LEAVE] ?: ""
            } else ""
            var unknownVehicleDes: String = if (UNKNOWN_VEHICLE_DETECTED in sortedTypes) {
                staticTagMap[UNKNOWN_VEHICLE_DETECTED] ?: ""
            } else ""
            // The combined segment becomes empty when no other type has non-blank text, and blank
            // segments are filtered out before joining. So a result holding only an automation tag
            // is just the automation text, with no full-width bar separator.
            var multiEventDes = listOf(
                otherTypes.mapNotNull { staticTagMap[it] }
                    .filter { it.isNotBlank() }
                    .takeIf { it.isNotEmpty() }?.let { app.getString(R.string.P2_detail_include_names, TextListFormatter.format(it)) }
                    .orEmpty() ,
                automationDes,
                fenceDes,
                unknownVehicleDes
            ).filter { it.isNotBlank() }.joinToString("｜")
            return multiEventDes
        }

        /**
         * Maps each sub-item to one tag in an insertion-ordered set, so repeats collapse. Face and
         * car items are judged only by whether any id is a key of the lookup map, not by name or
         * type, unlike the single-item switch in getEventDesData.
         */
        private fun collectTypeSet(
            data: List<GalleryData>,
            faceInfoMap: Map<Long, FaceInfo>, carInfoMap: Map<Long, CarInfo>,
        ): Set<Int> {
            val set = LinkedHashSet<Int>()
            data.forEach { userData ->
                //如果是AI车辆识别事件，需要查询有没有匹配上名称
                if (userData.videoType == 20) {
                    if (userData.idList.isNullOrEmpty()) {
                        set.add(CAR_AI)
                    } else if (userData.idList.any { id -> carInfoMap.containsKey(id) }) {
                        set.add(CAR_NAMED)
                    } else {
                        set.add(CAR_STRANGER)
                    }
                } else if (userData.videoType == 7) {
                    //如果是AI人脸识别事件，需要查询有没有匹配上名称
                    if (userData.idList.any { id -> faceInfoMap.containsKey(id) }) {
                        set.add(FACE_NAMED)
                    } else {
                        set.add(FACE_STRANGER)
                    }
                } else {
                    // Every other videoType goes in unchanged, so it is matched against the
                    // DetectionEvent constants by its raw value.
                    set.add(userData.videoType)
                }
            }
            return set
        }

        /**
         * Prunes the collected tags in place, in order, so later checks see earlier removals. A
         * face tag or ALARM_SOUND removes BABY_CRYING. A face tag, BABY_CRYING (if it survived) or
         * ALARM_SOUND removes HUMAN_SHAPE_DETECTED. A named face or car removes its stranger tag,
         * and PACKAGE_DISAPPEARED removes FACE_MASK_DETECTED. Example: {12, 8} keeps only 12,
         * while {13, 12, 8} keeps only 13.
         */
        private fun applyExclusionRules(typeSet: MutableSet<Int>) {
            if (typeSet.contains(FACE_NAMED) || typeSet.contains(FACE_STRANGER) || typeSet.contains(ALARM_SOUND)) {
                typeSet.remove(BABY_CRYING)
            }
            if (typeSet.contains(FACE_NAMED) || typeSet.contains(FACE_STRANGER) || typeSet.contains(BABY_CRYING)
                || typeSet.contains(ALARM_SOUND)
            ) {
                typeSet.remove(HUMAN_SHAPE_DETECTED)
            }
            if (typeSet.contains(FACE_NAMED)) {
                typeSet.remove(FACE_STRANGER)
            }
            if (typeSet.contains(CAR_NAMED)) {
                typeSet.remove(CAR_STRANGER)
            }
            if (typeSet.contains(PACKAGE_DISAPPEARED)) {
                typeSet.remove(FACE_MASK_DETECTED)
            }
            // Size is checked after the earlier removals. For example, {FACE_NAMED, FACE_STRANGER,
            // 6} first loses FACE_STRANGER and then loses 6, because two tags still remain.
            if (typeSet.size > 1) {
                typeSet.remove(VEHICLE_LEAVING)
            }
        }

        /**
         * Default label per tag. FACE_NAMED, CAR_NAMED, FENCE_LEAVE and AUTOMATION start empty and
         * are filled by fillDynamicNames; any that stay blank drop out of the joined text. Every
         * call looks up all strings again, and several entries use raw integer string ids.
         */
        private fun buildStaticTagMap(): MutableMap<Int, String> {
            return mutableMapOf<Int, String>(
                FACE_NAMED to "",
                FACE_STRANGER to getString(R.string.G2H_image_human_title),
                HUMAN_SHAPE_DETECTED to getString(2132019163),
                BABY_CRYING to getString(R.string.G4_image_baby_cry_title),
                PACKAGE_DISAPPEARED to getString(R.string.detection_package_disappear),
                FACE_MASK_DETECTED to getString(R.string.P2_video_mask_title),
                CAR_NAMED to "",
                CAR_STRANGER to getString(R.string.car_invaded),
                CAR_AI to getString(R.string.car_ai),
                TAMPERING_ALERT to getString(R.string.tampering_alert_title),
                CRYING_DETECTED to getString(R.string.crying_detected_title),
                FIRE_DETECTED to getString(2132019155),
                SMILE_DETECTED to getString(R.string.smile_detected_title),
                FENCE_ENTER to getString(R.string.fence_notice),
                CAMERA_OBSTRUCTED to getString(R.string.camera_obstructed),
                VEHICLE_APPROACHING to getString(2132019159),
                VEHICLE_LEAVING to getString(R.string.car_leaving),
                SNORE_DETECTED to getString(R.string.setup_page_snore_detection),
                32 to getString(2132017561),
                33 to getString(2132017563),
                34 to getString(R.string.lullaby_music),
                35 to getString(2132017568),
                FACE_MASK_OR_LEAVE to getString(R.string.P2_video_leave_title),
                ALARM_SOUND to getString(R.string.G4_ding_dong_des1),
                DOG_BARKING to getString(R.string.G3_image_bark_des),
                PERSON_LOITERING to getString(2132019164),
                FENCE_LEAVE to "",
                AUTOMATION to "",
                UNKNOWN_VEHICLE_DETECTED to getString(2132019311),
                LOUD_NOISE_DETECTED to getString(R.string.setup_page_device_sound_detection),
                36 to getString(R.string.track_photo),
                37 to getString(R.string.track_video),
            )
        }

        /**
         * Writes item-specific names into staticTagMap for the four dynamic tags, but only for
         * tags still in typeSet after pruning. Face and car names are gathered across every type-7
         * or type-20 sub-item, deduplicated in first-seen order, with blank names skipped. Unlike
         * collectTypeSet, a matched id whose name is blank adds nothing here.
         */
        private fun fillDynamicNames(
            typeSet: Set<Int>,
            data: List<GalleryData>,
            faceInfoMap: Map<Long, FaceInfo>, carInfoMap: Map<Long, CarInfo>,
            staticTagMap: MutableMap<Int, String>,
        ) {
            if (typeSet.contains(FACE_NAMED)) {
                val set = LinkedHashSet<String>()
                data.filter {
                    it.videoType == 7 && !it.idList.isNullOrEmpty()
                }.forEach { userData ->
                    userData.idList.forEach { id ->
                        faceInfoMap[id]?.faceName?.let {
                            if (it.isNotBlank()) set.add(it)
                        }
                    }
                }
                // The formatter receives names from every matching sub-item, not only the first,
                // and gets an empty set when no id yields a non-blank name.
                staticTagMap[FACE_NAMED] = TextListFormatter.format(set)
            }
            if (typeSet.contains(CAR_NAMED)) {
                val set = LinkedHashSet<String>()
                data.filter {
                    it.videoType == 20 && !it.idList.isNullOrEmpty()
                }.forEach { userData ->
                    userData.idList.forEach { id ->
                        carInfoMap[id]?.carName?.let {
                            if (it.isNotBlank()) set.add(it)
                        }
                    }
                }
                staticTagMap[CAR_NAMED] = TextListFormatter.format(set)
            }
            // Fence-leave text comes from every log message of type-27 sub-items. A null message
            // is kept as an empty string in the list passed to the formatter.
            if (typeSet.contains(FENCE_LEAVE)) {
                val list = data.filter { it.videoType == FENCE_LEAVE }
                    .flatMap { it.alertInfoLogList.map { log -> log.message ?: "" } }
                staticTagMap[FENCE_LEAVE] = TextListFormatter.format(list)
            }
            // Automation text is built from the trigger names in eventInfoList of type-22
            // sub-items, with null names kept as empty strings.
            if (typeSet.contains(AUTOMATION)) {
                val list = data.filter { it.videoType == AUTOMATION }
                    .flatMap { it.eventInfoList.map { info -> info.triggerDefinitionName ?: "" } }
                staticTagMap[AUTOMATION] = TextListFormatter.format(list)
            }
        }

        /**
         * Sort keys for tags, where lower comes first. Float keys let entries sit between whole
         * numbers: 34 (0.5) and 35 (0.6) come before FACE_NAMED (1), and 32, 33 and
         * LOUD_NOISE_DETECTED (4.5 to 4.7) fall between HUMAN_SHAPE_DETECTED (4) and
         * PACKAGE_DISAPPEARED (5). BABY_CRYING (3) ranks ahead of HUMAN_SHAPE_DETECTED. Equal keys
         * keep set insertion order, because sortedBy is stable.
         */
        private fun buildPriorityMap(): Map<Int, Float> {
            return mapOf(
                FACE_NAMED to 1f,
                FACE_STRANGER to 2f,
                HUMAN_SHAPE_DETECTED to 4f,
                BABY_CRYING to 3f,
                PACKAGE_DISAPPEARED to 5f,
                FACE_MASK_DETECTED to 6f,
                CAR_NAMED to 7f,
                CAR_STRANGER to 8f,
                CAR_AI to 9f,
                PERSON_LOITERING to 10f,
                FACE_MASK_OR_LEAVE to 11f,
                SNORE_DETECTED to 12f,
                ALARM_SOUND to 13f,
                DOG_BARKING to 14f,
                TAMPERING_ALERT to 15f,
                CRYING_DETECTED to 16f,
                FIRE_DETECTED to 17f,
                SMILE_DETECTED to 18f,
                FENCE_ENTER to 19f,
                CAMERA_OBSTRUCTED to 20f,
                VEHICLE_APPROACHING to 21f,
                VEHICLE_LEAVING to 22f,
                FENCE_LEAVE to 23f,
                AUTOMATION to 24f,
                UNKNOWN_VEHICLE_DETECTED to 25f,
                LOUD_NOISE_DETECTED to 4.7f,
                32 to 4.5f,
                33 to 4.6f,
                34 to 0.5f,
                35 to 0.6f,
                36 to 36f,
                37 to 37f,
            )
        }

        /**
         * Delegates with a freshly built GalleryData and empty face and car maps, so no id can
         * resolve to a name. The output depends only on that object's default fields.
         */
        fun getP2pEventDesData(model: String): EventDesData {
            return getEventDesData(GalleryData(), mapOf(), mapOf())
        }

        /**
         * Shorthand for app.getString, used by the tag map and the later switch branches.
         */
        private fun getString(@StringRes resId: Int): String {
            return app.getString(resId)
        }

        /**
         * Builds the categories for the gallery management screen, each keyed by the same number
         * passed as the item's first argument. Key 0 (thumbnails) is always present. Key 1 holds
         * the per-model event tabs, chosen in the same model order as albumConfigEntity but with
         * no default tab and no feature rules. Keys 2 and 3 hold the zigbee categories for the
         * listed models.
         */
        fun getGalleryManagerTypeMap(mModel: String): Map<Int, GalleryManageFragment.GalleryManagerItem> {
            val map = mutableMapOf<Int, GalleryManageFragment.GalleryManagerItem>()
            //缩略图
            val item0 =
                GalleryManageFragment.GalleryManagerItem(0, app.getString(R.string.video_manager_thumbnail), null)
            val tabList0 = arrayListOf<TabEntity>()
            // 999 is the videoType that getEventDesData treats like 0, with an empty label and no
            // icons.
            tabList0.add(TabEntity(R.string.video_manager_thumbnail, intArrayOf(999)))
            item0.setTabEntities(tabList0)
            map[0] = item0
            //事件类型
            val item1 =
                GalleryManageFragment.GalleryManagerItem(1, app.getString(R.string.video_manager_event), null)
            val tabList1 = arrayListOf<TabEntity>()
            // when compares mModel by string equality. The first two branches catch exact model
            // strings before the predicate chain in else runs.
            when (mModel) {
                "lumi.camera.acn007", "lumi.camera.acn006" -> {
                    tabList1.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                    tabList1.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                    // This tab groups 23, 25, 24 and 26 under one title given as a raw integer.
                    // The G5 and G350 branches below build the same grouping from the named
                    // constants.
                    tabList1.add(TabEntity(2132017579, intArrayOf(23, 25, 24, 26)))
                    tabList1.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))
                    tabList1.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                    tabList1.add(
                        TabEntity(
                            R.string.G2H_detail_detect_cry_title,
                            intArrayOf(4)
                        )
                    )
                }

                "lumi.camera.gwpagl01", "lumi.camera.gwpgl1" -> {
                    tabList1.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                    tabList1.add(TabEntity(R.string.G2H_image_vehicle_nearby_title, intArrayOf(5)))
                    tabList1.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                    tabList1.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                    tabList1.add(TabEntity(R.string.G5_image_loiter_title, intArrayOf(9)))
                    tabList1.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))
                    tabList1.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                    tabList1.add(
                        TabEntity(
                            R.string.G2H_detail_detect_cry_title,
                            intArrayOf(4)
                        )
                    )
                }

                else -> if (CameraConfig.isG4ProCamera(mModel)) {
                    tabList1.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                    tabList1.add(TabEntity(R.string.G4_image_baby_cry_title, intArrayOf(12)))
                    tabList1.add(TabEntity(R.string.G4_ding_dong_des1, intArrayOf(13)))
                    tabList1.add(TabEntity(R.string.G4_mooing_record_des, intArrayOf(14)))
                    tabList1.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))
                    tabList1.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                    tabList1.add(
                        TabEntity(
                            R.string.G2H_detail_detect_cry_title,
                            intArrayOf(4)
                        )
                    )
                } else if (CameraConfig.isG400Camera(mModel)) {
                    tabList1.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                    tabList1.add(TabEntity(R.string.G4_image_baby_cry_title, intArrayOf(12)))
                    tabList1.add(TabEntity(R.string.G4_ding_dong_des1, intArrayOf(13)))
                    tabList1.add(TabEntity(R.string.G4_mooing_record_des, intArrayOf(14)))
                    // 白灯
                    tabList1.add(
                        TabEntity(
                            R.string.light_siren_camera_white_lamp,
                            intArrayOf(33, 32)
                        )
                    )
                    tabList1.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))
                    tabList1.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                    tabList1.add(
                        TabEntity(
                            R.string.G2H_detail_detect_cry_title,
                            intArrayOf(4)
                        )
                    )
                } else if ("lumi.camera.acn005" == mModel || "lumi.camera.agl002" == mModel) {
                    tabList1.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                    tabList1.add(TabEntity(R.string.G4_image_baby_cry_title, intArrayOf(12)))
                    tabList1.add(TabEntity(R.string.G4_ding_dong_des1, intArrayOf(13)))
                    tabList1.add(TabEntity(R.string.G4_mooing_record_des, intArrayOf(14)))
                    tabList1.add(
                        TabEntity(
                            R.string.G2H_detail_detect_cry_title,
                            intArrayOf(4)
                        )
                    )
                } else if (CameraConfig.isG5Camera(mModel)) {
                    tabList1.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                    tabList1.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                    tabList1.add(TabEntity(R.string.G4_image_baby_cry_title, intArrayOf(12)))
                    tabList1.add(TabEntity(R.string.G5_image_loiter_title, intArrayOf(9)))
                    tabList1.add(TabEntity(R.string.G5_package_notice_title, intArrayOf(18, 28)))
                    tabList1.add(TabEntity(R.string.camera_obstruction, intArrayOf(19)))
                    tabList1.add(
                        TabEntity(
                            R.string.car_approaching,
                            intArrayOf(20)
                        )
                    )
                    tabList1.add(
                        TabEntity(
                            2132017579,
                            intArrayOf(CRYING_DETECTED, SMILE_DETECTED, FIRE_DETECTED, FENCE_ENTER)
                        )
                    )
                    tabList1.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))
                    tabList1.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                    tabList1.add(TabEntity(R.string.G2H_detail_detect_cry_title, intArrayOf(4)))
                } else if (CameraConfig.isG350Camera(mModel)) {
                    tabList1.add(TabEntity(R.string.G5_preview_device_motion, intArrayOf(7)))
                    tabList1.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                    tabList1.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                    tabList1.add(TabEntity(R.string.G5_image_loiter_title, intArrayOf(9)))
                    tabList1.add(TabEntity(R.string.camera_obstruction, intArrayOf(19)))
                    tabList1.add(
                        TabEntity(
                            2132017579,
                            intArrayOf(CRYING_DETECTED, SMILE_DETECTED, FIRE_DETECTED, FENCE_ENTER)
                        )
                    )
                    tabList1.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))
                    tabList1.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                    tabList1.add(TabEntity(R.string.G2H_detail_detect_cry_title, intArrayOf(4)))
                    tabList1.add(
                        TabEntity(
                            R.string.setup_page_device_sound_detection,
                            intArrayOf(31)
                        )
                    )
                    tabList1.add(TabEntity(R.string.track_photo, intArrayOf(36)))
                    tabList1.add(TabEntity(R.string.track_video, intArrayOf(37)))
                } else if ("lumi.camera.acn016" == mModel || "lumi.camera.agl005" == mModel) {
                    tabList1.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                    tabList1.add(TabEntity(R.string.G5_image_humanoid_title, intArrayOf(8)))
                    tabList1.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))
                    tabList1.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                    tabList1.add(
                        TabEntity(
                            R.string.G2H_detail_detect_cry_title,
                            intArrayOf(4)
                        )
                    )
                } else if (CameraConfig.isG2HProCamera(mModel)) {
                    tabList1.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                    tabList1.add(TabEntity(R.string.G2H_image_vehicle_nearby_title, intArrayOf(5)))
                    tabList1.add(TabEntity(R.string.setup_page_f2_automation, intArrayOf(22)))
                    tabList1.add(TabEntity(R.string.non_sma_alert_title, intArrayOf(27)))
                    tabList1.add(
                        TabEntity(
                            R.string.G2H_detail_detect_cry_title,
                            intArrayOf(4)
                        )
                    )
                } else {
                    tabList1.add(TabEntity(R.string.G350_image_animal_title, intArrayOf(6)))
                    tabList1.add(TabEntity(R.string.G2H_image_vehicle_nearby_title, intArrayOf(5)))
                    tabList1.add(
                        TabEntity(
                            R.string.G2H_detail_detect_cry_title,
                            intArrayOf(4)
                        )
                    )
                }

            }
            // The event tabs are built for every model but registered under key 1 only when
            // isYsCamera is false and CameraSDKManager.isNotSDK() holds; otherwise the map has no
            // key 1.
            if (!CameraPageConfigEntity.isYsCamera(mModel) && CameraSDKManager.isNotSDK()) {
                item1.setTabEntities(tabList1)
                map[1] = item1
            }
            //zigbee类型
            when (mModel) {
                "lumi.camera.gwag03", "lumi.camera.gwagl02" -> {
                    // Two models get key 3 with a single tab of type 2, and the item's id is also
                    // 3.
                    val item2 =
                        GalleryManageFragment.GalleryManagerItem(3, app.getString(R.string.video_manager_zigbee), null)
                    val tabList2 = arrayListOf<TabEntity>()
                    val types2 = mutableSetOf<Int>()
                    types2.add(2)
                    // This TabEntity is built from a Set of Int rather than an IntArray, the same
                    // form updateAllVideoTab uses.
                    tabList2.add(TabEntity(R.string.video_manager_zigbee, types2))
                    item2.setTabEntities(tabList2)
                    map[3] = item2
                }

                "lumi.camera.agl010", "lumi.camera.agl001",
                "lumi.camera.agl003", "lumi.camera.agl004",
                "lumi.camera.acn009", "lumi.camera.acn010",
                "lumi.camera.acn011", "lumi.camera.acn003",
                "lumi.camera.acn008", "lumi.camera.acn006",
                "lumi.camera.acn007", "lumi.camera.acn016",
                "lumi.camera.agl005" -> {

                    // A longer model list gets key 2 with a single tab of type 3. The two when
                    // branches share no model, so keys 2 and 3 never appear together, though
                    // either can sit beside keys 0 and 1.
                    val item2 =
                        GalleryManageFragment.GalleryManagerItem(2, app.getString(R.string.zigbee_alarm_record), null)
                    val tabList2 = arrayListOf<TabEntity>()
                    val types2 = mutableSetOf<Int>()
                    types2.add(3)
                    tabList2.add(TabEntity(R.string.zigbee_alarm_record, types2))
                    item2.setTabEntities(tabList2)
                    map[2] = item2
                }
            }
            return map
        }
    }
}
