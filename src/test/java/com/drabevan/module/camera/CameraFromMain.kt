package com.drabevan.module.camera

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.view.TextureView
import android.view.View
import android.view.ViewRootImpl
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.player.surface.TextureRenderView
import cloud.CameraHandlers
import cloud.CloudServer
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.createPanel
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownCards
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.evririo.aqaralife.AppSession.runUntil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowTextureView

/**
 * The camera pages from the app's start, for tests: the home's cameras in the cloud, the home page's
 * monitoring card tapped (its camera list), a camera's card tapped (its camera page).
 */
object CameraFromMain {
    /** A camera of the home: its device id, model and name. */
    data class Camera(val did: String, val model: String, val name: String)

    /**
     * Adds [cameras] to [home] in the cloud, puts a monitoring card on the home page and taps it:
     * the camera list it opens, once it lists the cameras.
     */
    fun openList(server: CloudServer, home: String, vararg cameras: Camera): CameraListActivity {
        cameras.forEach { CameraHandlers.addCamera(server, home, it.did, it.model, it.name) }
        createPanel("Cameras", home, PanelBoardEntity(type = Group.MONITOR_CONTROL_PANEL.typeName, name = "Cameras"))
        val cards = DashboardFromMain.open().shownCards("Cameras")
        // The card counts the home's cameras once it has them (before that a tap only says there are none).
        val count = cards.context.getString(com.drabevan.card.R.string.camera_count, cameras.size)
        var card: View? = null
        // The tap reads the card's entity as the adapter holds it then: a refetched dashboard refills it a moment later.
        val adapter = cards.adapter as com.drabevan.module.homeconfiguration.ui.adapter.HomeCardFlowAdapter
        runUntil {
            card = cards.all().firstOrNull { it is TextView && it.text.toString() == count }?.let { cards.findContainingItemView(it) }
            val entity = card?.let { adapter.getItemInstanceOrNull(cards.getChildAdapterPosition(it)) }
            (entity?.data as? com.drabevan.card.uiModel.camera.CameraPlayUiModel)?.getCameraList()?.isNotEmpty() == true
        }
        // The card's container takes the tap (the home page's card adapter listens to it).
        card!!.all().first { it.id == com.drabevan.module.homeconfiguration.R.id.layout_card_container }.performClick()
        val list = DashboardFromMain.next(CameraListActivity::class.java)
        runUntil { cardNames(list).size == cameras.size }
        return list
    }

    /** The names of the cameras the list's cards show, in its order. */
    fun cardNames(list: CameraListActivity): List<String> {
        val cards = list.window.decorView.all().first { it.id == R.id.lm_camera_recyclerView } as RecyclerView
        return (cards.adapter as BaseQuickAdapter<*, *>).data.map { (it as CameraListRespondEntityItem).deviceName }
    }

    /** Taps the camera's name on its card in [list]: the camera page's container it opens, once shown. */
    fun openContainer(list: CameraListActivity, name: String): AqaraCameraContainerFragment {
        list.window.decorView.all().first { it.id == R.id.tv_camera_name && (it as TextView).text.toString() == name }.performClick()
        val activity = DashboardFromMain.next(CameraActivity::class.java)
        var container: AqaraCameraContainerFragment? = null
        runUntil { container = activity.supportFragmentManager.fragments.filterIsInstance<AqaraCameraContainerFragment>().firstOrNull(); container?.view != null }
        return container ?: throw AssertionError("no camera page shown")
    }

    /** Taps the camera's name on its card in [list]: the camera page it opens, once shown. */
    fun openCamera(list: CameraListActivity, name: String): CameraFragment {
        val container = openContainer(list, name)
        var page: CameraFragment? = null
        runUntil { page = container.childFragmentManager.fragments.filterIsInstance<CameraFragment>().firstOrNull(); page?.view != null }
        return page ?: throw AssertionError("no camera page shown")
    }

    /**
     * The page's window is shown to the user and its video view gets its surface, as a device's window server does
     * (Robolectric leaves the window app-invisible and draws none, so no surface comes), then the page waits for its
     * first picture: the player renders the stand-in camera's stream on it.
     */
    fun showVideo(page: CameraFragment) {
        (page.requireView().rootView.parent as ViewRootImpl).dispatchAppVisibility(true)
        runUntil { page.requireView().windowVisibility == View.VISIBLE }
        val view = page.requireView().all().first { it is TextureRenderView } as TextureRenderView
        val texture = SurfaceTexture(0)
        view.setSurfaceTexture(texture)
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, view.width, view.height)
        runUntil { page.playerContext!!.playerState.renderingLiveData().value == true }
        if (page.playerContext!!.playerState.renderingLiveData().value != true) throw AssertionError("no picture shown")
    }

    /** The microphone, allowed, hears a steady tone (Robolectric's AudioRecord reads from this source). */
    fun microphoneHearsATone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                for (i in 0 until sizeInBytes) audioData[offsetInBytes + i] = if (i % 32 < 16) 40 else -40
                return sizeInBytes
            }
        })
    }

    /**
     * The phone's media codecs (a device: Robolectric lists none), for a test to register before the app looks for
     * them: the AAC decoder turns each access unit into one frame's PCM (1024 samples of a quiet tone), the AAC
     * encoder each microphone chunk into one small access unit, and the hardware H.264 decoder takes the pictures
     * (reporting their size, as the player's video view needs for a snapshot), so the player's sound, talk and
     * picture paths run as on a phone.
     */
    fun phoneCodecs() {
        val aac = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 16000, 1)
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("phone.aac.decoder").setIsEncoder(false)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).setIsEncoder(false).build())
            .build())
        ShadowMediaCodec.addDecoder("phone.aac.decoder", ShadowMediaCodec.CodecConfig(4096, 4096) { input, output ->
            input.position(input.limit())
            for (i in 0 until 1024) output.putShort(if (i % 32 < 16) 300 else -300)
        })
        val avc = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080)
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("phone.avc.decoder").setIsEncoder(false)
            .setIsHardwareAccelerated(true)
            .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc).setIsEncoder(false)
                .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)).build())
            .build())
        ShadowMediaCodec.addDecoder("phone.avc.decoder", ShadowMediaCodec.CodecConfig(1 shl 20, 16) { input, _ -> input.position(input.limit()) })
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(16384, 4096) { input, output ->
            val unit = ByteArray(input.remaining() / 8)
            input.get(unit)
            input.position(input.limit())
            output.put(unit)
        })
    }
}

/**
 * The video renderer's stand-in for the camera tests (a device: the GPU composes the decoder's pictures into a
 * TextureView's surface texture, which Robolectric does not draw): a TextureView that holds a surface texture reads
 * back one solid grey picture; one without a surface texture reads back nothing, as on a device.
 */
@Implements(TextureView::class)
class ShadowRenderedTextureView : ShadowTextureView() {
    @field:RealObject
    private lateinit var view: TextureView

    @Implementation
    protected fun getBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap != null && view.isAvailable) bitmap.eraseColor(Color.GRAY)
        return bitmap
    }
}
