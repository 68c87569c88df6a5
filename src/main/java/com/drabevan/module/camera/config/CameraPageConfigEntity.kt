/*
 * Builds the settings a camera page reads for one device. The primary constructor takes a device
 * id, model string, name and sharing flag. From them it derives feature flags, save folders, live
 * and playback resolution lists, playback speeds and the tab components with their defaults,
 * mostly by matching the model string against fixed sets. The companion object holds model
 * predicates and constants that the constructor and callers share, and several instance predicates
 * just pass the stored model to them or to CameraConfig. The other constructors run the primary
 * one first and then override a few page-behaviour flags. Parceling carries only the four primary
 * inputs, so reading a parcel rebuilds everything else by rerunning the primary constructor.
 */
package com.drabevan.module.camera.config

import android.os.Parcel
import android.os.Parcelable
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.module.camera.R
import com.drabevan.module.camera.CameraPlaybackFragment
import com.drabevan.module.camera.component.CameraG5ModeFragment
import com.drabevan.module.camera.component.CameraModeFragment
import com.drabevan.module.camera.component.ControllerFragment
import com.drabevan.module.camera.component.LGPlaybackFragment
import com.drabevan.module.camera.component.PlaybackFragment
import com.drabevan.module.camera.component.PlaybackG4Fragment
import com.drabevan.module.camera.component.VisitorRecordFragment
import com.drabevan.module.camera.utils.CameraLocalStoreUtil
import com.drabevan.module.router.LumiRouterManager
import kotlin.annotation.AnnotationRetention

/**
 * Every field is public and mutable after construction. Of the methods, only setDefaultComponent
 * rewrites state; the rest only read the model or the flags.
 */
class CameraPageConfigEntity : Parcelable {
    companion object {
        /**
         * Exposed as a JVM static field because Android's Parcelable mechanism looks up a static
         * field named CREATOR on the class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CameraPageConfigEntity> = Creator()

        /**
         * Lock model strings, kept private; freeDays grants them 7 days and isLockCamera matches
         * exactly these four.
         */
        private const val LHLockAcnDS1 = "aqara.lock.acn002"
        private const val LHLockAcnDZ1L = "aqara.lock.dacn02"
        private const val LHLockAcnDZ1 = "aqara.lock.dacn03"
        private const val LHLockAcnDQ1 = "aqara.lock.wbzac1"

        /**
         * Tier numbers stored as the type of each resolution entry. Every live list built by the
         * constructor holds levels 3, 2 and 1 in that order. They are mutable, so changing one
         * alters entries built by later constructions.
         */
        var VIDEO_RESOLUTION_LEVEL_1 = 1
        var VIDEO_RESOLUTION_LEVEL_2 = 2
        var VIDEO_RESOLUTION_LEVEL_3 = 3
        var VIDEO_RESOLUTION_LEVEL_4 = 4
        //0是有时间戳，1是没有时间戳
        /**
         * 时间轴上显示带有时间的事件卡片
         */
        const val TIME_TYPE: Int = 0

        /**
         * 时间轴上显示没有时间显示的事件卡片
         */
        const val NO_TIME_TYPE: Int = 1

        /**
         * IR or Normal
         */
        const val IR: Int = 0

        /**
         * Mode
         */
        const val MODE: Int = 1

        //自动视频流，标清，高清，超高清
        /**
         * fluent
         */
        const val YSVideoStreamFluent: Int = 0

        /**
         * balance
         */
        const val YSVideoStreamBalance: Int = 1

        /**
         * HD
         */
        const val YSVideoStreamHD: Int = 2

        /**
         * SuperClear
         */
        const val YsVideoStreamSupperClear: Int = 3

        /**
         * YS dome
         */
        const val YSCameraDOME: String = "aqara.camera.acn003"

        /**
         * YS box
         */
        const val YSCameraBOX: String = "aqara.camera.acn002"

        /**
         * isLGCamera matches both strings. LGCameraG3 alone turns on isShowOverVideoController,
         * and the LGCameraG2 string alone turns off isSupportPlayerPause.
         */
        const val LGCameraG2: String = "lumi.camera.gwakr1"
        const val LGCameraG3: String = "lumi.camera.akr001"

        /**
         * 免费天数
         *
         * @param model
         * @return
         */
        fun freeDays(model: String?): Int {
            // A null model gets 1, the same result as any model not listed below.
            if (null == model) {
                return 1
            }
            // Each listed model, including all four lock constants, gets 7. For example
            // freeDays(LHLockAcnDQ1) returns 7 and an unknown model returns 1.
            when (model) {
                "lumi.camera.agl001",
                "lumi.camera.gwagl01",
                LHLockAcnDS1,
                "lumi.camera.gwpgl1",
                "lumi.camera.gwpagl01",
                "lumi.camera.gwagl02",
                "lumi.camera.gwag03",
                "lumi.camera.acn003",
                "lumi.camera.acn005",
                "lumi.camera.agl002", LHLockAcnDZ1L, LHLockAcnDZ1, LHLockAcnDQ1 -> {
                    return 7
                }

                else -> return 1
            }
        }

        /**
         * Exact match against either YS constant, so null gives false. Through the instance
         * isYsCamera() it selects playback speeds, recordIndicatorType and isSupportControlSleep.
         */
        @JvmStatic
        fun isYsCamera(model: String?): Boolean = YSCameraDOME == model || YSCameraBOX == model

        /**
         * True for two fixed model strings; the constructor uses it through isLHG3() to set
         * isSupportIR.
         */
        fun isLHG3(model: String?): Boolean {
            if ("lumi.camera.gwpagl01" == model ||
                "lumi.camera.gwpgl1" == model
            ) {
                return true
            }
            return false
        }

        fun isG350(model: String?): Boolean = CameraConfig.isG350Camera(model)

        fun isG5(model: String?): Boolean {
            return CameraConfig.isG5Camera(model)
        }

        /**
         * Checks two literal models. The instance isG4() asks CameraConfig.isG4Camera instead of
         * calling this.
         */
        @JvmStatic
        fun isG4(model: String?): Boolean {
            if ("lumi.camera.acn005" == model) {
                return true
            }
            return "lumi.camera.agl002" == model
        }

        /**
         * Checks two literal models. The instance isG4Pro() asks CameraConfig.isG4ProCamera
         * instead.
         */
        @JvmStatic
        fun isG4Pro(model: String?): Boolean {
            return "lumi.camera.agl006" == model || "lumi.camera.acn017" == model
        }

        /**
         * Null returns false before the match. The second branch matches the same strings as
         * YSCameraBOX and YSCameraDOME, so both YS models count as well.
         */
        fun isOldStorageStrategyDevice(model: String?): Boolean {
            if (model == null) {
                return false
            }
            when (model) {
                "lumi.camera.acn003",
                "lumi.camera.agl001",
                "lumi.camera.acn006",
                "lumi.camera.acn007",
                "lumi.camera.gwpagl01",
                "lumi.camera.gwpgl1",
                "lumi.camera.acn005",
                "lumi.camera.agl002",
                "lumi.camera.gwag03",
                "lumi.camera.gwagl02" -> {
                    return true
                }

                "aqara.camera.acn002", "aqara.camera.acn003" -> return true

                else -> return false
            }
        }

        /**
         * The same two models are the only ones for which the constructor sets
         * controlPanelLeftBtnFunction to 1.
         */
        fun isE1(model: String?): Boolean {
            return "lumi.camera.acn007" == model || "lumi.camera.acn006" == model
        }

        /**
         * All three conditions must hold, so on a tablet or outside the home channel the result is
         * false whatever the model. The router and channel are read on every call.
         */
        fun isSupportAssociateCardList(model: String?): Boolean {
            return (CameraConfig.isG4Camera(model)
                    && !LumiRouterManager.instance.isTablet
                    && LumiConfigWrapper.isAqaraHomeChannel())
        }

        /**
         * Uses the same tablet and channel gates as the first version, but accepts G4 Pro or G400
         * models instead of G4.
         */
        fun isSupportAssociateCardListV2(model: String?): Boolean {
            return ((CameraConfig.isG4ProCamera(model) || CameraConfig.isG400Camera(model))
                    && !LumiRouterManager.instance.isTablet
                    && LumiConfigWrapper.isAqaraHomeChannel())
        }

        fun isSupportFamilyProtectPlan(model: String?): Boolean {
            return CameraConfig.isSupportFamilyProtectPlan(model)
        }

        fun isSupportPayStorage(model: String?): Boolean {
            return CameraConfig.isSupportPayStorage(model)
        }

        /**
         * Matches the same two strings as isLHG3. The instance isG3() asks CameraConfig.isG3Camera
         * instead.
         */
        fun isG3(model: String?): Boolean {
            if ("lumi.camera.gwpagl01" == model
                || "lumi.camera.gwpgl1" == model
            ) {
                return true
            }

            return false
        }

        /**
         * The instance isG100() asks CameraConfig.isG100 instead. The constructor's resolution
         * branch for these same two strings applies a 1920x1080 size alongside the 2304x1296 one.
         */
        fun isG100(model: String?): Boolean {
            if (model == "lumi.camera.agl005"
                || model == "lumi.camera.acn016"
            ) {
                return true
            }
            return false
        }

        /**
         * Used by isSupportTimelineEvent and by the instance isG2H().
         */
        fun isG2H(model: String?): Boolean {
            if (model == "lumi.camera.gwagl02" ||
                model == "lumi.camera.gwag03"
            ) {
                return true
            }
            return false
        }
    }

    /**
     * The constructor sets 1 for YS models and 0 for every other model.
     */
    @RecordIndicatorType
    @JvmField
    var recordIndicatorType: Int = 0

    /**
     * Source of both save directories. Together with model, deviceName and isShared, these are the
     * only fields written to a parcel.
     */
    @JvmField
    var did: String?

    @JvmField
    var model: String?

    @JvmField
    var deviceName: String?

    @JvmField
    var isShared: Boolean

    /**
     * Set from CameraEntity in that constructor only; otherwise it stays false.
     */
    @JvmField
    var isAutoStart: Boolean = false

    /**
     * Changed only by the six-argument constructor.
     */
    var isHostActivity: Boolean = true

    var isDefaultPlayback: Boolean = false

    /**
     * True only for the models in the constructor's final when; read through supportTlpV2().
     */
    private var supportTlpV2 = false

    @JvmField
    var isDeviceOnline: Boolean = true

    @JvmField
    var isSupportFloatingWindow: Boolean = true

    /**
     * Starts from isLHG3() and is cleared outside the home channel, so it is true only for those
     * two models on that channel.
     */
    var isSupportIR: Boolean = true

    /**
     * The constructor sets it false for YS, G4 and G4 Pro models.
     */
    @JvmField
    var isSupportControlSleep: Boolean = true

    /**
     * False only when the model equals the LGCameraG2 string.
     */
    @JvmField
    var isSupportPlayerPause: Boolean = true

    @JvmField
    var isLandscape: Boolean = false

    /**
     * Set by the CameraEntity and six-argument constructors.
     */
    var isLockOrientation: Boolean = false

    @JvmField
    var isDoorbellIncoming: Boolean = false

    @JvmField
    var playbackTs: Long = 0

    var cameraMainPagePath: String? = null

    /**
     * Three entries from highest to lowest tier. For an unlisted model these are 1920x1080,
     * 1280x720 and 640x360.
     */
    var liveResolutionList: MutableList<VideoResolutionEntity> = ArrayList<VideoResolutionEntity>()

    /**
     * Empty for LGCameraG2, both YS models and unlisted models. Otherwise its first entry is the
     * same object as the live list's first entry, so a change to that object shows in both lists.
     */
    var playbackResolutionList: MutableList<VideoResolutionEntity> =
        ArrayList<VideoResolutionEntity>()

    /**
     * Multipliers in descending order ending at normal speed 1: 16, 8, 4, 1 for YS models and 4,
     * 2, 1 for all others.
     */
    var playbackSpeedList: MutableList<Int> = ArrayList<Int>()

    /**
     * One or two tab entries. defaultComponent always points at one of them, both after
     * construction and after setDefaultComponent.
     */
    var componentList: MutableList<ComponentEntity> = ArrayList<ComponentEntity>()

    /**
     * False for LG models.
     */
    var isShowPortraitBottomController: Boolean = true

    /**
     * True only for LGCameraG3.
     */
    var isShowOverVideoController: Boolean = true

    /**
     * False for LG models.
     */
    var isShowRightTopMoreBtn: Boolean = true

    @JvmField
    var defaultComponent: ComponentEntity? = null

    /**
     * 1 for the two models that isE1 matches, 0 otherwise.
     */
    @ControlFunction
    var controlPanelLeftBtnFunction: Int = 0

    /**
     * Stays null for LG and unlisted models unless setDefaultComponent is called.
     */
    @JvmField
    var defaultPlayerComponent: ComponentEntity? = null

    /**
     * Empty except for LG models, which get a relative help page path with the model appended as a
     * query value.
     */
    var helpUrl: String? = ""

    /**
     * LG models share one local directory for videos and photos. Other models use separate camera
     * and photo directories, all derived from did.
     */
    @JvmField
    var videoSaveDir: String? = ""

    @JvmField
    var photoSaveDir: String? = ""

    @JvmField
    var isSupportLocalVideo: Boolean = true

    /**
     * Text in width:height form that isPortraitDevice parses. It is 16:9 by default, 4:3 for the
     * G4 Pro strings and 3:4 for the portrait model.
     */
    var dimensionRatio: String = "16:9"

    /**
     * Computed by isSupportTimelineEvent(model) and then forced false outside the home channel.
     */
    @JvmField
    var isSupportTimelineEvent: Boolean = false

    /**
     * LG逻辑「我的守护」
     */
    @JvmField
    var isSupportMyGuard: Boolean = false

    /**
     * True for LG models and for every model in the constructor's final when.
     */
    @JvmField
    var isSupportTlp: Boolean = false

    @JvmField
    var isSupportGrpsProtected: Boolean = false

    @JvmField
    var isNeedCheckHasAudioStream: Boolean = false

    var isPlaybackIndicatorAlignRight: Boolean = false

    /**
     * 是否支持变声
     */
    @JvmField
    var isSupportVoiceChange: Boolean = false
    /**
     * True only for the PTZ branch models, the single 3840x2160 model and LGCameraG3.
     */
    @JvmField
    var isSupportPTZ: Boolean = false
    /**
     * True only for the 2688x1520 group and the 3840x2160 model.
     */
    @JvmField
    var isSupportThread: Boolean = false

    /**
     * The private setter leaves the constructor as its only writer. It becomes true when the
     * default tab is the mode tab, and setDefaultComponent does not reset it.
     */
    var isNewDetailPage: Boolean = false
        private set

    /**
     * Property initializers run before this body, so the empty lists exist and the default flags
     * are already set when the steps below overwrite them.
     */
    constructor(did: String?, model: String?, deviceName: String?, isShared: Boolean) {
        this.did = did
        this.model = model
        this.deviceName = deviceName
        this.isShared = isShared
        // Computed before the channel check below, which may then clear it.
        this.isSupportTimelineEvent = isSupportTimelineEvent(this.model)
        this.isSupportFloatingWindow = true
        // Both of these are hidden for LG models.
        this.isShowRightTopMoreBtn = !isLGCamera()
        this.isShowPortraitBottomController = !isLGCamera()
        this.isSupportIR = isLHG3()

        // The LG branch switches on the LG-only features and a help page. The else branch writes
        // the same false values the fields already default to.
        if (isLGCamera()) {
            this.videoSaveDir = CameraLocalStoreUtil.getLocalDir(this.did)
            this.photoSaveDir = CameraLocalStoreUtil.getLocalDir(this.did)
            this.isSupportMyGuard = true
            this.isSupportTlp = true
            this.isSupportGrpsProtected = true
            this.isNeedCheckHasAudioStream = true
            this.isPlaybackIndicatorAlignRight = true
            this.helpUrl = "index.html#/lguplus/g2-help?deviceModel=" + this.model
        } else {
            this.videoSaveDir = CameraLocalStoreUtil.getCameraDir(this.did)
            this.photoSaveDir = CameraLocalStoreUtil.getPhotoDir(this.did)
            this.isSupportMyGuard = false
            this.isSupportTlp = false
            this.isSupportGrpsProtected = false
            this.isNeedCheckHasAudioStream = false
            this.isPlaybackIndicatorAlignRight = false
        }

        // Only ever set to true here; a model that passes none of these six checks keeps false.
        if (isG4DoorBell() || isG5() || isG350() || isG100() || isG4Pro() || isG400()) {
            this.isSupportVoiceChange = true
        }
        this.isShowOverVideoController = LGCameraG3 == this.model

        // The literal equals LGCameraG2, so only that model loses pause.
        this.isSupportPlayerPause = "lumi.camera.gwakr1" != this.model

        // The slowest speed, placed last in each speed list.
        val normalSpeed = 1

        // Runs after both flags were first assigned and overrides them; no later step touches them
        // again.
        if (!LumiConfigWrapper.isAqaraHomeChannel()) {
            this.isSupportTimelineEvent = false
            this.isSupportIR = false
        }

        // These entries are created fresh on each construction, so the per-model edits below never
        // reach another instance. The last two arguments are width and height.
        val deviceResolutionList1 = VideoResolutionEntity(
            R.string.camera_resolution_1080p,
            VIDEO_RESOLUTION_LEVEL_3,
            0,
            1920, 1080
        )

        val deviceResolutionList1_5 = VideoResolutionEntity(
            R.string.camera_resolution_2k,
            VIDEO_RESOLUTION_LEVEL_3,
            0,
            2304, 1296
        )

        val highDeviceResolutionList2 = VideoResolutionEntity(
            R.string.camera_resolution_3mp,
            VIDEO_RESOLUTION_LEVEL_3,
            0,
            2048, 1536
        )
        val portraitHighDeviceResolutionList2 = VideoResolutionEntity(
            R.string.camera_resolution_3mp,
            VIDEO_RESOLUTION_LEVEL_3,
            0,
            1536, 2048
        )

        val playbackDeviceResolutionList1_5 = VideoResolutionEntity(
            R.string.camera_resolution_hd,
            VIDEO_RESOLUTION_LEVEL_3,
            0, 1920, 1080
        )
        val superDeviceResolutionList1 = VideoResolutionEntity(
            R.string.camera_resolution_4k, VIDEO_RESOLUTION_LEVEL_3,
            0, 3840, 2160
        )
        val superDeviceResolutionList2 = VideoResolutionEntity(
            R.string.camera_resolution_2_5k, VIDEO_RESOLUTION_LEVEL_3,
            0, 2688, 1520
        )

        val balanceDeviceResolutionList1 = VideoResolutionEntity(
            R.string.camera_resolution_720p,
            VIDEO_RESOLUTION_LEVEL_2,
            1, 1280, 720
        )
        val balanceDeviceResolutionList2 = VideoResolutionEntity(
            R.string.camera_resolution_sd,
            VIDEO_RESOLUTION_LEVEL_2, 1, 1280, 720
        )
        val balanceDeviceResolutionList2_5 = VideoResolutionEntity(
            R.string.camera_resolution_960p,
            VIDEO_RESOLUTION_LEVEL_2, 1, 1280, 960
        )
        val portraitBalanceDeviceResolutionList2_5 =
            VideoResolutionEntity(
                R.string.camera_resolution_960p,
                VIDEO_RESOLUTION_LEVEL_2, 1, 960, 1280
            )

        val livefluentDeviceResolutionList2 = VideoResolutionEntity(
            R.string.camera_resolution_fluent, VIDEO_RESOLUTION_LEVEL_1,
            1, 640, 360
        )
        val balancefluentDeviceResolutionList = VideoResolutionEntity(
            R.string.camera_resolution_360p, VIDEO_RESOLUTION_LEVEL_1,
            2, 640, 360
        )

        val playbackfluentDeviceResolutionList1 = VideoResolutionEntity(
            R.string.camera_resolution_fluent, VIDEO_RESOLUTION_LEVEL_1,
            2, 640, 360
        )
        val playbackfluentDeviceResolutionList1_5 = VideoResolutionEntity(
            R.string.camera_resolution_fluent, VIDEO_RESOLUTION_LEVEL_1,
            2, 640, 480
        )
        val portraitPlaybackfluentDeviceResolutionList1_5 =
            VideoResolutionEntity(
                R.string.camera_resolution_fluent, VIDEO_RESOLUTION_LEVEL_1,
                2, 480, 640
            )

        val playbackautoDeviceResolutionList1 = VideoResolutionEntity(
            R.string.camera_resolution_hd,
            VIDEO_RESOLUTION_LEVEL_3,
            3, 1920, 1080
        )
        val playbackBalanceResolutionList1 = VideoResolutionEntity(
            R.string.camera_resolution_sd, VIDEO_RESOLUTION_LEVEL_2,
            2, 1280, 720
        )
        val livefluentDeviceResolutionList = VideoResolutionEntity(
            R.string.camera_resolution_low,
            VIDEO_RESOLUTION_LEVEL_1,
            0,
            640, 360
        )

        val playbackfluentDeviceResolutionList2_5 = VideoResolutionEntity(
            R.string.camera_resolution_low,
            VIDEO_RESOLUTION_LEVEL_1,
            0,
            640, 360
        )
        val livePlaybackDeviceResolutionList1_5 = VideoResolutionEntity(
            R.string.camera_resolution_hd,
            VIDEO_RESOLUTION_LEVEL_2,
            3, 1920, 1080
        )
        val superLivePlaybackDeviceResolutionList3 = VideoResolutionEntity(
            R.string.camera_resolution_ultra_hd,
            VIDEO_RESOLUTION_LEVEL_3,
            4, 2560, 1440
        )

        // Each branch adds three live entries at levels 3, 2 and 1. Some branches first overwrite
        // value and type on the shared local entries, which also changes any later branch's view
        // of them only within this call.
        when (this.model) {
            "lumi.camera.gwpgl1", "lumi.camera.gwpagl01", "lumi.camera.acn006", "lumi.camera.acn007" -> {
                this.isSupportPTZ = true
                liveResolutionList.add(deviceResolutionList1_5)
                liveResolutionList.add(balanceDeviceResolutionList2)
                liveResolutionList.add(playbackfluentDeviceResolutionList1)
                playbackResolutionList.add(deviceResolutionList1_5)
                playbackResolutionList.add(livefluentDeviceResolutionList2)
            }

            "lumi.camera.acn003", "lumi.camera.agl001" -> {
                this.isSupportPTZ = false
                liveResolutionList.add(playbackDeviceResolutionList1_5)
                liveResolutionList.add(balanceDeviceResolutionList2)
                liveResolutionList.add(playbackfluentDeviceResolutionList1)
                playbackResolutionList.add(playbackDeviceResolutionList1_5)
                playbackResolutionList.add(livefluentDeviceResolutionList2)
            }

            "lumi.camera.acn017", "lumi.camera.agl006" -> {
                // The 2048x1536 top entry gets a 1600x1200 HomeKit size. Values 0, 1 and 2 are
                // assigned from the top tier down, and the ratio becomes 4:3.
                dimensionRatio = "4:3"
                highDeviceResolutionList2.homeKitWidth = 1600
                highDeviceResolutionList2.homeKitHeight = 1200
                highDeviceResolutionList2.homeKitNameResId = R.string.camera_resolution_1200p
                highDeviceResolutionList2.value = 0
                highDeviceResolutionList2.type = VIDEO_RESOLUTION_LEVEL_3

                balanceDeviceResolutionList2_5.value = 1
                balanceDeviceResolutionList2_5.type = VIDEO_RESOLUTION_LEVEL_2

                playbackfluentDeviceResolutionList1_5.value = 2
                playbackfluentDeviceResolutionList1_5.type = VIDEO_RESOLUTION_LEVEL_1

                liveResolutionList.add(highDeviceResolutionList2)
                liveResolutionList.add(balanceDeviceResolutionList2_5)
                liveResolutionList.add(playbackfluentDeviceResolutionList1_5)
                playbackResolutionList.add(highDeviceResolutionList2)
            }

            "lumi.camera.acn008", "lumi.camera.acn009", "lumi.camera.acn010", "lumi.camera.acn011", "lumi.camera.agl003", "lumi.camera.agl004" -> {
                // The 1920x1080 entry is relabelled level 2 here, so the list reads 2688x1520,
                // 1920x1080, 640x360 with levels 3, 2, 1.
                this.isSupportThread = true
                isSupportLocalVideo = true
                superDeviceResolutionList2.value = 3
                superDeviceResolutionList2.type = VIDEO_RESOLUTION_LEVEL_3

                playbackDeviceResolutionList1_5.value = 0
                playbackDeviceResolutionList1_5.type = VIDEO_RESOLUTION_LEVEL_2

                playbackfluentDeviceResolutionList1.value = 2
                playbackfluentDeviceResolutionList1.type = VIDEO_RESOLUTION_LEVEL_1

                liveResolutionList.add(superDeviceResolutionList2)
                liveResolutionList.add(playbackDeviceResolutionList1_5)
                liveResolutionList.add(playbackfluentDeviceResolutionList1)
                playbackResolutionList.add(superDeviceResolutionList2)
            }

            "lumi.camera.agl005", "lumi.camera.acn016" -> {
                // The 2304x1296 entry gets a HomeKit size of 1920x1080 and value 0. Then 1280x720
                // gets value 1 and 640x360 gets value 2.
                deviceResolutionList1_5.homeKitWidth = 1920
                deviceResolutionList1_5.homeKitHeight = 1080
                deviceResolutionList1_5.homeKitNameResId = R.string.camera_resolution_hd
                deviceResolutionList1_5.value = 0
                deviceResolutionList1_5.type = VIDEO_RESOLUTION_LEVEL_3

                liveResolutionList.add(deviceResolutionList1_5)

                balanceDeviceResolutionList2.value = 1
                balanceDeviceResolutionList2.type = VIDEO_RESOLUTION_LEVEL_2
                liveResolutionList.add(balanceDeviceResolutionList2)

                playbackfluentDeviceResolutionList1.value = 2
                playbackfluentDeviceResolutionList1.type = VIDEO_RESOLUTION_LEVEL_1
                liveResolutionList.add(playbackfluentDeviceResolutionList1)

                playbackResolutionList.add(deviceResolutionList1_5)
            }

            "lumi.camera.agl010" -> {
                // Same shape as the 2688x1520 group, but the top entry is 3840x2160 with value 0
                // instead of 3, and PTZ is on.
                isSupportThread = true
                isSupportLocalVideo = true
                this.isSupportPTZ = true
                superDeviceResolutionList1.value = 0
                superDeviceResolutionList1.type = VIDEO_RESOLUTION_LEVEL_3

                playbackDeviceResolutionList1_5.value = 1
                playbackDeviceResolutionList1_5.type = VIDEO_RESOLUTION_LEVEL_2

                playbackfluentDeviceResolutionList1.value = 2
                playbackfluentDeviceResolutionList1.type = VIDEO_RESOLUTION_LEVEL_1

                liveResolutionList.add(superDeviceResolutionList1)
                liveResolutionList.add(playbackDeviceResolutionList1_5)
                liveResolutionList.add(playbackfluentDeviceResolutionList1)

                playbackResolutionList.add(superDeviceResolutionList1)
            }

            "lumi.camera.agl013" -> {
                // Mirrors the 4:3 branch with width and height swapped everywhere. The 3:4 ratio
                // makes isPortraitDevice return true.
                dimensionRatio = "3:4"
                portraitHighDeviceResolutionList2.homeKitWidth = 1200
                portraitHighDeviceResolutionList2.homeKitHeight = 1600
                portraitHighDeviceResolutionList2.homeKitNameResId = R.string.camera_resolution_1200p
                portraitHighDeviceResolutionList2.value = 0
                portraitHighDeviceResolutionList2.type = VIDEO_RESOLUTION_LEVEL_3

                portraitBalanceDeviceResolutionList2_5.value = 1
                portraitBalanceDeviceResolutionList2_5.type = VIDEO_RESOLUTION_LEVEL_2

                portraitPlaybackfluentDeviceResolutionList1_5.value = 2
                portraitPlaybackfluentDeviceResolutionList1_5.type = VIDEO_RESOLUTION_LEVEL_1

                liveResolutionList.add(portraitHighDeviceResolutionList2)
                liveResolutionList.add(portraitBalanceDeviceResolutionList2_5)
                liveResolutionList.add(portraitPlaybackfluentDeviceResolutionList1_5)
                playbackResolutionList.add(portraitHighDeviceResolutionList2)
            }

            "lumi.camera.akr001" -> {
                // LGCameraG3 uses 360p for its lowest live entry but adds a separate 640x360
                // fluent entry to playback.
                this.isSupportPTZ = true
                liveResolutionList.add(deviceResolutionList1_5)
                liveResolutionList.add(balanceDeviceResolutionList1)
                liveResolutionList.add(balancefluentDeviceResolutionList)

                playbackResolutionList.add(deviceResolutionList1_5)
                playbackResolutionList.add(livefluentDeviceResolutionList2)
            }

            "lumi.camera.gwakr1" -> {
                // LGCameraG2 gets live entries only, so its playback list stays empty.
                isSupportPTZ = false
                liveResolutionList.add(deviceResolutionList1)
                liveResolutionList.add(balanceDeviceResolutionList1)
                liveResolutionList.add(balancefluentDeviceResolutionList)
            }

            // YS box lists 2560x1440, 1920x1080 and 640x360, with no playback entries.
            YSCameraBOX -> {
                isSupportPTZ = false
                liveResolutionList.add(superLivePlaybackDeviceResolutionList3)
                liveResolutionList.add(livePlaybackDeviceResolutionList1_5)
                liveResolutionList.add(playbackfluentDeviceResolutionList2_5)
            }

            // YS dome lists 1920x1080, 1280x720 and 640x360, with no playback entries.
            YSCameraDOME -> {
                isSupportPTZ = false
                liveResolutionList.add(playbackautoDeviceResolutionList1)
                liveResolutionList.add(playbackBalanceResolutionList1)
                liveResolutionList.add(livefluentDeviceResolutionList)
            }

            else -> {
                // Any model not matched above, including null, gets the three default live entries
                // and no playback entries.
                isSupportPTZ = false
                liveResolutionList.add(playbackDeviceResolutionList1_5)
                liveResolutionList.add(balanceDeviceResolutionList2)
                liveResolutionList.add(playbackfluentDeviceResolutionList1)
            }
        }

        if (this.model == YSCameraBOX || this.model == YSCameraDOME) {
            playbackSpeedList.add(16)
            playbackSpeedList.add(8)
            playbackSpeedList.add(4)
            playbackSpeedList.add(normalSpeed)
        } else {
            playbackSpeedList.add(4)
            playbackSpeedList.add(2)
            playbackSpeedList.add(normalSpeed)
        }

        // isG4DoorBell asks CameraConfig.isG4Camera, so any model that check accepts loses sleep
        // control as well.
        isSupportControlSleep = !isYsCamera() && !isG4DoorBell() && !isG4Pro()

        // Tab entries are built fresh for each construction; each pairs a fragment class with an
        // icon and a label.
        val controllerFragment = ComponentEntity()
        controllerFragment.fragmentClass = ControllerFragment::class.java
        controllerFragment.iconResId = R.drawable.lm_camera_tab_ptz
        controllerFragment.textResId = R.string.camera_tab_ptz

        val cameraModeFragment = ComponentEntity()
        cameraModeFragment.fragmentClass = CameraModeFragment::class.java
        cameraModeFragment.iconResId = R.drawable.lm_camera_tab_camera_mode
        cameraModeFragment.textResId = R.string.camera_tab_camera_mode

        val modeFragment = ComponentEntity()
        modeFragment.fragmentClass = CameraG5ModeFragment::class.java
        modeFragment.iconResId = R.drawable.lm_camera_tab_modes
        modeFragment.textResId = R.string.camera_tab_modes


        val playbackFragment = ComponentEntity()
        playbackFragment.fragmentClass = PlaybackFragment::class.java
        playbackFragment.iconResId = R.drawable.lm_camera_tab_playback
        playbackFragment.textResId = R.string.camera_tab_playback

        val playbackFragmentTemp = ComponentEntity()
        playbackFragmentTemp.fragmentClass = LGPlaybackFragment::class.java
        playbackFragmentTemp.iconResId = R.drawable.lm_camera_tab_playback
        playbackFragmentTemp.textResId = R.string.camera_tab_playback

        val playbackG4Fragment = ComponentEntity()
        playbackG4Fragment.fragmentClass = PlaybackG4Fragment::class.java
        playbackG4Fragment.iconResId = R.drawable.lm_camera_tab_playback
        playbackG4Fragment.textResId = R.string.camera_tab_playback

        val g5PlaybackFragmentTemp = ComponentEntity()
        g5PlaybackFragmentTemp.fragmentClass = CameraPlaybackFragment::class.java
        g5PlaybackFragmentTemp.iconResId = R.drawable.lm_camera_tab_playback
        g5PlaybackFragmentTemp.textResId = R.string.camera_tab_playback

        val visitorRecordFragment = ComponentEntity()
        visitorRecordFragment.fragmentClass = VisitorRecordFragment::class.java
        visitorRecordFragment.iconResId = R.drawable.lm_camera_tab_visitors
        visitorRecordFragment.textResId = R.string.camera_tab_visitor_records

        val visitorRecordFragmentTemp = ComponentEntity()
        visitorRecordFragmentTemp.fragmentClass = VisitorRecordFragment::class.java
        visitorRecordFragmentTemp.iconResId = R.drawable.lm_camera_tab_visitors
        visitorRecordFragmentTemp.textResId = R.string.camera_tab_visitors

        // The first two branches give a mode tab plus a CameraPlaybackFragment tab, with the mode
        // tab as default and the playback tab as default player. LG models get only an
        // LGPlaybackFragment tab, and any other model only a PlaybackFragment tab.
        when (this.model) {
            "lumi.camera.acn006", "lumi.camera.acn007" -> {
                controlPanelLeftBtnFunction = 1
                componentList.add(modeFragment)
                componentList.add(g5PlaybackFragmentTemp)
                this.defaultComponent = modeFragment
                this.defaultPlayerComponent = g5PlaybackFragmentTemp
            }

            "lumi.camera.gwpgl1", "lumi.camera.gwpagl01",
            "lumi.camera.acn003", "lumi.camera.acn005", "lumi.camera.acn016", "lumi.camera.acn017", "lumi.camera.agl005", "lumi.camera.agl006",
            "lumi.camera.acn008", "lumi.camera.acn009", "lumi.camera.acn010", "lumi.camera.acn011", "lumi.camera.agl003", "lumi.camera.agl004",
            "lumi.camera.agl010", "lumi.camera.agl001", "lumi.camera.agl002", "lumi.camera.agl013", "lumi.camera.gwag03", "lumi.camera.gwagl02" -> {
                componentList.add(modeFragment)
                componentList.add(g5PlaybackFragmentTemp)
                this.defaultComponent = modeFragment
                this.defaultPlayerComponent = g5PlaybackFragmentTemp
            }

            "lumi.camera.akr001", "lumi.camera.gwakr1" -> {
                componentList.add(playbackFragmentTemp)
                this.defaultComponent = playbackFragmentTemp
            }

            else -> {
                componentList.add(playbackFragment)
                this.defaultComponent = playbackFragment
            }
        }

        // Compares with the mode entry just built, so this is true exactly for models in the first
        // two component branches.
        var isG5Page = false
        if (this.defaultComponent == modeFragment) {
            isG5Page = true
        }
        if (isG5Page) {
            this.isNewDetailPage = true
        }

        // Both branches compute recordIndicatorType the same way, giving 1 for YS models and 0
        // otherwise. Only the listed models also get isSupportTlp and supportTlpV2.
        when (this.model) {
            "lumi.camera.acn003", "lumi.camera.agl001",
            "lumi.camera.acn008", "lumi.camera.acn009", "lumi.camera.acn010",
            "lumi.camera.acn011", "lumi.camera.agl003", "lumi.camera.agl004",
            "lumi.camera.agl010", "lumi.camera.acn016", "lumi.camera.agl005", "lumi.camera.agl013", "lumi.camera.acn017", "lumi.camera.agl006", "lumi.camera.akr001" -> {
                this.isSupportTlp = true
                this.supportTlpV2 = true
                this.recordIndicatorType = if (isYsCamera()) 1 else 0
            }

            else -> this.recordIndicatorType = if (isYsCamera()) 1 else 0
        }
    }

    /**
     * Recomputed on each read from model. It is false only for one model string, which the
     * companion isG4 also matches.
     */
    val hasSdcard: Boolean
        get() = "lumi.camera.acn005" != this.model

    /**
     * Uses an empty device name and marks the device as not shared.
     */
    constructor(did: String?, model: String) : this(did, model, "", false)

    /**
     * The primary constructor runs first, then five page-behaviour flags are copied from the
     * entity. Its isShowLandscape value lands in isLandscape.
     */
    constructor(cameraEntity: CameraEntity) : this(
        cameraEntity.did,
        cameraEntity.model,
        cameraEntity.deviceName,
        cameraEntity.isShared
    ) {
        this.isLockOrientation = cameraEntity.isLockOrientation
        this.cameraMainPagePath = cameraEntity.cameraMainPagePath
        this.isAutoStart = cameraEntity.isAutoStart
        this.isLandscape = cameraEntity.isShowLandscape
        this.isDoorbellIncoming = cameraEntity.isDoorbellIncoming
    }

    /**
     * Same as the four-argument form, then overrides the host and orientation flags.
     */
    constructor(
        did: String?,
        model: String,
        name: String?,
        isShared: Boolean,
        isHostActivity: Boolean,
        isLockOrientation: Boolean
    ) : this(did, model, name, isShared) {
        this.isHostActivity = isHostActivity
        this.isLockOrientation = isLockOrientation
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * isG4DoorBell makes the identical CameraConfig call, so the two always agree.
     */
    fun isG4(): Boolean =
        CameraConfig.isG4Camera(model)

    fun isG4Pro(): Boolean = CameraConfig.isG4ProCamera(model)

    fun isYsCamera(): Boolean = isYsCamera(model)

    fun isG4DoorBell(): Boolean = CameraConfig.isG4Camera(model)

    fun isG5(): Boolean = CameraConfig.isG5Camera(model)

    fun isG350(): Boolean = CameraConfig.isG350Camera(model)

    fun isG400(): Boolean = CameraConfig.isG400Camera(model)

    /**
     * Unlike the companion isG100, this asks CameraConfig.
     */
    fun isG100(): Boolean = CameraConfig.isG100(model)

    fun isE1(): Boolean = isE1(model)

    fun isG2H(): Boolean = isG2H(model)

    fun isG2HPro(): Boolean = CameraConfig.isG2HProCamera(model)

    /**
     * Unlike the companion isG3, this asks CameraConfig.
     */
    fun isG3(): Boolean = CameraConfig.isG3Camera(model)

    /**
     * Exact match against LGCameraG3 or LGCameraG2; null gives false.
     */
    fun isLGCamera(): Boolean = LGCameraG3 == model || LGCameraG2 == model

    fun isLHG3(): Boolean = isLHG3(model)

    /**
     * Returns true for a fixed list of model strings and false for null or anything else.
     */
    private fun isLHCamera(): Boolean {
        when (model) {
            "lumi.camera.gwpagl01", "lumi.camera.acn003", "lumi.camera.acn005",
            "lumi.camera.acn006", "lumi.camera.acn007", "lumi.camera.acn008",
            "lumi.camera.acn009", "lumi.camera.acn010", "lumi.camera.acn011",
            "lumi.camera.acn016", "lumi.camera.acn017", "lumi.camera.agl001",
            "lumi.camera.agl002", "lumi.camera.agl003", "lumi.camera.agl004",
            "lumi.camera.agl005", "lumi.camera.agl006", "lumi.camera.agl013",
            "lumi.camera.gwag03", "lumi.camera.gwpgl1", "lumi.camera.gwagl01",
            "lumi.camera.gwagl02" -> return true

            else -> return false
        }
    }

    /*智能门锁*/
    fun isLockCamera(): Boolean {
        // Matches the four private lock constants, the same ones freeDays grants 7 days.
        when (model) {
            LHLockAcnDS1, LHLockAcnDZ1L,
            LHLockAcnDZ1, LHLockAcnDQ1 -> return true

            else -> return false
        }
    }

    fun isPortraitDevice(): Boolean {
        try {
            // An empty ratio counts as landscape.
            if (dimensionRatio.isEmpty()) {
                return false
            }
            // Portrait means the first number is smaller. For example 3:4 gives 3 < 4, true, and
            // 16:9 gives false.
            val split = dimensionRatio.split(":")
            return split[0].toInt() < split[1].toInt()
        } catch (e: Throwable) {
           return false
        }
    }

    /**
     * These wrappers pass the stored model, so the tablet and channel gates are evaluated at call
     * time, not at construction.
     */
    fun isSupportAssociate(): Boolean = isSupportAssociateCardList(model)

    fun isSupportAssociateV2(): Boolean = isSupportAssociateCardListV2(model)

    fun isSupportFamilyProtectPlan(): Boolean = isSupportFamilyProtectPlan(model)

    fun isSupportPayStorage(): Boolean = isSupportPayStorage(model)

    /**
     * 是否支持时间轴事件显示
     */
    fun isSupportTimelineEvent(model: String?): Boolean {
        // Takes model as a parameter so the constructor can call it before other state is set. It
        // is true if any one of the four checks accepts the model.
        var isSupport = false
        if (isG2H(model)
            || CameraConfig.isG2HProCamera(model)
            || CameraConfig.isG350Camera(model)
            || CameraConfig.isG4Camera(model)
        ) {
            isSupport = true
        }

        return isSupport
    }

    /**
     * Replaces the whole tab list with one new CameraPlaybackFragment entry used as both default
     * and default player. isNewDetailPage and all other flags are left unchanged.
     */
    fun setDefaultComponent() {
        val defaultComponent = ComponentEntity()
        defaultComponent.fragmentClass = CameraPlaybackFragment::class.java
        defaultComponent.iconResId = R.drawable.lm_camera_tab_playback
        defaultComponent.textResId = R.string.camera_tab_playback

        componentList.clear()
        componentList.add(defaultComponent)

        this.defaultComponent = defaultComponent
        this.defaultPlayerComponent = defaultComponent
    }

    fun supportTlpV2(): Boolean {
        return this.supportTlpV2
    }

    /**
     * The write order must match createFromParcel: did, model, deviceName, then isShared as 1 or
     * 0. Values set after construction are not written; the reader recomputes them from these
     * four, so a flag like isLockOrientation comes back at its default.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(did)
        dest.writeString(model)
        dest.writeString(deviceName)
        dest.writeInt(if (this.isShared) 1 else 0)
    }

    class Creator : Parcelable.Creator<CameraPageConfigEntity> {
        /**
         * Reads in the same order as writeToParcel, and any non-zero int restores isShared as
         * true.
         */
        override fun createFromParcel(source: Parcel): CameraPageConfigEntity {
            return CameraPageConfigEntity(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size filled with null.
         */
        override fun newArray(size: Int): Array<CameraPageConfigEntity?> {
            return arrayOfNulls<CameraPageConfigEntity>(size)
        }
    }

    /**
     * Source-retention marker on controlPanelLeftBtnFunction; nothing checks it at runtime.
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class ControlFunction


    /**
     * Source-retention marker on recordIndicatorType, whose values here are 0 and 1.
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class RecordIndicatorType
}
