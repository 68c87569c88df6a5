/*
 * Hosts a camera control bar that inflates a portrait or landscape layout depending on a style
 * attribute, binds five image buttons and forwards each button's click to one optional listener.
 * The setters let the host enable or disable buttons, show or hide them, or swap their icons to
 * reflect the current pause, recording and voice-call states. Clicks read the listener field at
 * the moment of the tap, so the listener can be set, replaced or cleared at any time after
 * construction.
 */
package com.drabevan.module.camera

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class CameraPlayerControllerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {


    /**
     * Null means button taps are ignored; it is read on every click rather than captured when the
     * buttons are wired.
     */
    private var onClickListener: ControllerOnclickListener? = null

    /**
     * This overloads View's method by parameter type: it only stores the callback target for the
     * five inner buttons and registers nothing on this view itself.
     */
    fun setOnClickListener(listener: ControllerOnclickListener?){
        onClickListener = listener
    }

    fun setRecordVideoEnable(isEnable: Boolean){
        ivRecordVideos.isEnabled = isEnable
    }

    fun setScreenshotEnable(isEnable: Boolean){
        ivVideoScreenshot.isEnabled = isEnable
    }

    fun setVideoPause(isPause: Boolean){
        // A paused player gets the play icon and a running one gets the pause icon.
        var pauseIcon = if(isPause){
            ContextCompat.getDrawable(context, R.drawable.ic_btn_play)
        }else{
            ContextCompat.getDrawable(context, R.drawable.ic_btn_pause)
        }
        ivVideoPause.setImageDrawable(pauseIcon)
    }

    fun setVideoPauseEnable(isEnable: Boolean){
        ivVideoPause.isEnabled = isEnable
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE, which is passed
     * through unchanged.
     */
    fun setVideoPauseVisibility(type: Int) {
        ivVideoPause.visibility = type
    }

    fun setVideoRecording(inRecording: Boolean){
        // True shows the recording icon and false shows the idle record icon.
        var recordIcon = if(inRecording){
            ContextCompat.getDrawable(context, R.drawable.ic_btn_recording)
        }else{
            ContextCompat.getDrawable(context, R.drawable.ic_btn_record)
        }
        ivRecordVideos.setImageDrawable(recordIcon)
    }

    fun setVoiceCallEnable(isEnable: Boolean){
        ivVoiceCall.isEnabled = isEnable
    }

    fun setVoiceCallVisibility(type: Int) {
        ivVoiceCall.visibility = type
    }

    fun setVoiceCalling(inVoiceCalling: Boolean){
        // True shows the speak icon and false shows the closed-speak icon.
        var pauseIcon = if(inVoiceCalling){
            ContextCompat.getDrawable(context, R.drawable.ic_btn_speak)
        }else{
            ContextCompat.getDrawable(context, R.drawable.ic_closed_speak)
        }
        ivVoiceCall.setImageDrawable(pauseIcon)
    }

    private val ivVoiceCall: ImageView
    private val ivVideoPause: ImageView
    private val ivRecordVideos: ImageView
    private val ivVideoScreenshot: ImageView
    private val ivAllCameras: ImageView

    private val root: ViewGroup

    init {

        // Falls back to PORTRAIT_STYLE both when the view is built in code without attrs and when
        // the XML omits the style attribute.
        val  style: Int = if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.lm_CameraPlayerControllerView)
            val style = a.getInt(R.styleable.lm_CameraPlayerControllerView_style, PORTRAIT_STYLE)
            // The TypedArray is recycled only after the value has been copied into a local.
            a.recycle()
            style
        } else {
            PORTRAIT_STYLE
        }

        // Only the value 1 picks the portrait layout, so any other value, such as 0 or 2, picks
        // the landscape one.
        val rootView = if(style == PORTRAIT_STYLE){
            // With this view as the parent, inflate attaches the layout as a child and returns
            // this view, so the lookups below search this view's own tree.
            LayoutInflater.from(context).inflate(R.layout.layout_halocameraplc_yellow, this)
        }else{
            LayoutInflater.from(context).inflate(R.layout.layout_camera_player_controller_land, this)
        }
        // Both layouts must contain every one of these six ids, because each result is stored in a
        // non-null property.
        ivVoiceCall = rootView.findViewById(R.id.iv_voice_call)
        ivVideoPause = rootView.findViewById(R.id.iv_video_pause)
        ivRecordVideos = rootView.findViewById(R.id.iv_record_videos)
        ivVideoScreenshot = rootView.findViewById(R.id.iv_video_screenshot)
        ivAllCameras = rootView.findViewById(R.id.iv_all_cameras)
        root = rootView.findViewById(R.id.root_view)


        // The safe call makes a tap a no-op while no listener is set.
        ivVideoScreenshot.setOnClickListener {
            onClickListener?.onScreenShotClick()
        }

        ivRecordVideos.setOnClickListener {
            onClickListener?.onRecordVideoClick()
        }

        ivVoiceCall.setOnClickListener {
            onClickListener?.onVoiceCallClick()
        }

        ivVideoPause.setOnClickListener {
            onClickListener?.onVideoPauseClick()
        }

        ivAllCameras.setOnClickListener {
            onClickListener?.onAllCameraClick()
        }

    }

    /**
     * Takes a color resource id and applies it to the inner root view, not to this FrameLayout.
     */
    fun setRootBackgroundColor(@ColorRes backgroundColor: Int){
        root.setBackgroundResource(backgroundColor)
    }
    /**
     * Has one callback per button, each invoked from that button's click handler in init.
     */
    interface ControllerOnclickListener{
        fun onVoiceCallClick()
        fun onVideoPauseClick()
        fun onRecordVideoClick()
        fun onScreenShotClick()
        fun onAllCameraClick()
    }

    companion object {
        const val PORTRAIT_STYLE = 1
    }
}
