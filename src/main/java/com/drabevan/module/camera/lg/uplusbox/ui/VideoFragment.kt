/*
 * Plays one local video file from a gallery list and reports its play state, duration and progress
 * to a listener given at creation. newInstance stores a list index and a view-model class name in
 * the arguments. onActivityCreated resolves that class through the activity's ViewModelProviders,
 * observes the gallery list, picks the item at the stored index, shows its thumbnail and calls
 * loadData. loadData acts only while the fragment is resumed: a newly delivered File resets the
 * player and prepares it asynchronously, and onPrepared starts playback. setPlaying keeps the
 * isPlaying flag, the progress poller and the listener in step, and listener callbacks fire only
 * while isResume is true.
 */
package com.drabevan.module.camera.lg.uplusbox.ui

import com.drabevan.module.camera.R

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.camera.lg.uplusbox.ui.entity.GalleryData
import com.drabevan.module.camera.lg.uplusbox.ui.entity.UBoxGalleryData
import com.drabevan.module.camera.lg.uplusbox.viewmodel.GalleryPlayerViewModel
import com.drabevan.module.camera.lg.uplusbox.viewmodel.GetGalleryPlayerViewModel
import com.drabevan.module.player.AbstractPlayer
import com.drabevan.module.player.AndroidMediaPlayer
import com.drabevan.module.player.surface.IRenderView
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.zoomlayout.ZoomEngine
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileNotFoundException
import retrofit2.HttpException

class VideoFragment : BaseFragment() {

  /**
   * Created in onViewCreated; every method that touches the player assumes that has already run.
   */
  private lateinit var player: AbstractPlayer
  /**
   * The file last handed to the player; loadData compares against it to avoid preparing the same
   * file twice, and onDestroyView clears it so a recreated view loads again.
   */
  private var currentData: File? = null
  private var galleryData: GalleryData<Any, Any>? = null
  private var galleryDataList: List<GalleryData<Any, Any>>? = null
  private var galleryPlayerViewModel: GalleryPlayerViewModel? = null
  /**
   * Index into galleryDataList, read from the "GALLERY_DATA" argument in onCreate, defaulting to 0
   * when the key is absent.
   */
  private var position = 0

  private var isPlaying: Boolean = false
  private var onVideoFragmentListener: OnVideoFragmentListener? = null
  private var videoViewClickListener: View.OnClickListener? = null

  /**
   * Captured in onPause so that onResume restarts playback only if the video was playing when
   * paused.
   */
  var isPlayingOnPause = false
  /**
   * Set true in onResume and false in onPause; it gates loadData and every listener callback, so
   * only a resumed fragment reports to its listener.
   */
  var isResume = false

  override fun getResLayoutId(): Int = R.layout.fragment_video

  override fun getNavigationBgColor(): Int {
    return android.R.color.black
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    Log.d(TAG, "onActivityCreated $this")
    super.onActivityCreated(savedInstanceState)
    if (activity != null) {
      try {
        val clsReceiver = requireArguments().getString("VIEW_MODEL_CLASS")
        if (clsReceiver != null) {
          // The named class is looked up reflectively in the activity-scoped provider, so the
          // fragment reads from whichever view model the caller chose; the instance must implement
          // GetGalleryPlayerViewModel, whose get() supplies the GalleryPlayerViewModel.
          val cls = Class.forName(clsReceiver) as Class<ViewModel>
          galleryPlayerViewModel = ViewModelProviders.of(requireActivity()).let {
            val getGalleryPlayerViewModel = it[cls] as GetGalleryPlayerViewModel
            getGalleryPlayerViewModel.get()
          }
        }
      } catch (e: ClassNotFoundException) {
        e.printStackTrace()
      }
    }
    // Requires the view model to have been resolved above. Each new list re-selects the item at
    // position, reloads its thumbnail and calls loadData, which does nothing until the fragment is
    // resumed.
    galleryPlayerViewModel?.galleryDataList!!.observe(viewLifecycleOwner, Observer {
      galleryDataList = it
      galleryData = it?.get(position)
      galleryData!!.thumbnail
          .`as`(AutoDispose.autoDisposable(mScopeProvider))
          .subscribe {
            Glide.with(this).load(it)
                .placeholder(R.drawable.ic_photo_default)
                .error(R.drawable.ic_photo_default_fail)
                .into(requireView().findViewById<ImageView>(R.id.iv_thumbnail))
          }
      loadData()
    })
  }

  override fun onAttach(activity: Activity) {
    Log.d(TAG, "onAttachActivity $this")
    super.onAttach(activity)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    Log.d(TAG, "onCreate $this")
    super.onCreate(savedInstanceState)
    val bundle = arguments
    if (bundle != null) {
      position = bundle.getInt("GALLERY_DATA")
    }
  }

  override fun onDestroy() {
    Log.d(TAG, "onDestroy $this")
    super.onDestroy()
  }

  override fun onDestroyView() {
    Log.d(TAG, "onDestroyView $this")
    requireView().findViewById<VideoView>(R.id.videoView).releaseRenderView()
    player.release()
    currentData = null
    super.onDestroyView()
  }

  override fun onDetach() {
    Log.d(TAG, "onDetach $this")
    super.onDetach()
  }

  override fun onPause() {
    Log.d(TAG, "onPause  $this")
    super.onPause()
    isResume = false
    // Read before pause(), because pausing changes player.isPlaying.
    isPlayingOnPause = player.isPlaying
    player.pause()
    setPlaying(false)
  }

  override fun onResume() {
    Log.d(TAG, "onResume $this")
    super.onResume()
    isResume = true
    onVideoFragmentListener?.onCurrentFragmentChange(this@VideoFragment)
    // loadData is repeated here because it is skipped while isResume is false and its subscription
    // ends at ON_PAUSE; for an unchanged file it only re-sends the duration.
    loadData()
    if (isPlayingOnPause) {
      player.start()
      setPlaying(true)
    }
  }

  override fun onStart() {
    Log.d(TAG, "onStart $this")
    super.onStart()
  }

  override fun onStop() {
    Log.d(TAG, "onStop $this")
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    player = AndroidMediaPlayer(applicationContext)
    player.createPlayer()

    player.setEventListener(object : AbstractPlayer.PlayerEventListener {
      override fun onPrepared() {
        // Reports the state read before start() is called; later onInfo and onVideoSizeChanged
        // callbacks refresh it.
        setPlaying(player.isPlaying)
        player.start()
        if (isResume && onVideoFragmentListener != null) {
          onVideoFragmentListener!!.onDurationChange(player.duration)
        }
      }

      override fun onVideoSizeChanged(width: Int, height: Int) {
        requireView().findViewById<VideoView>(R.id.videoView).updateVideoSize(width, height)

        setPlaying(player.isPlaying)
      }

      override fun onInfo(what: Int, extra: Int) {
        setPlaying(player.isPlaying)

        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
          //当显示第一帧画面
          requestAudioFocus(context)
          // The thumbnail covers the view until real frames are drawn.
          requireView().findViewById<ImageView>(R.id.iv_thumbnail).visibility = View.GONE
        }
      }

      override fun onCompletion() {
        setPlaying(false)
        if (isResume && onVideoFragmentListener != null) {
          // Sends the full duration as the final progress, so a progress display ends at the
          // video's length.
          onVideoFragmentListener!!.onCurrentProgressChange(player.duration)
        }
      }

      override fun onError() {
        Log.e(TAG, "player error")
        setPlaying(false)
      }
    })

    requireView()
        .findViewById<VideoView>(R.id.videoView)
        .renderView.setOnSurfaceListener(object : IRenderView.OnSurfaceListener {
          override fun onSurfaceCreate(surface: Surface?) {
            // The player draws on whichever Surface the render view creates; the other surface
            // callbacks are left empty.
            player.setSurface(surface)
          }

          override fun onSurfaceAvailable(surface: SurfaceTexture?) {

          }

          override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?) {

          }

        })

    requireView().findViewById<VideoView>(R.id.videoView).setMaxZoom(3f, 0)
    requireView().findViewById<VideoView>(R.id.videoView).setOverPinchable(false)
    // The listener is read at click time, so setVideoViewClickListener can set or replace it at
    // any point.
    requireView().findViewById<VideoView>(R.id.videoView).setOnClickListener {
      videoViewClickListener?.onClick(it)
    }
    requireView().findViewById<VideoView>(R.id.videoView).engine.addListener(
        object : ZoomEngine.Listener {
          override fun onIdle(engine: ZoomEngine) {}

          override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {}

          override fun onScroll(engine: ZoomEngine, e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) {}

          override fun onFling(engine: ZoomEngine, e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float) {}
        })
  }

  fun isPlaying(): Boolean {
    return isPlaying
  }

  fun getCurrentData(): File? {
    return currentData
  }

  fun getVideoViewClickListener(): View.OnClickListener? {
    return videoViewClickListener
  }

  fun pausePlayer() {
    player.pause()
    setPlaying(player.isPlaying)
  }

  /**
   * Passing a null listener means no callback on focus loss; returns true only when focus is
   * granted, and the call in onInfo ignores the result.
   */
  fun requestAudioFocus(context: Context?): Boolean {
    if (context == null) {
      return false
    }
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val result = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
  }

  fun resetZoom() {
    requireView().findViewById<VideoView>(R.id.videoView).engine.reset()
  }

  fun seekTo(progress: Long) {
    player.seekTo(progress)
  }

  fun setCurrentData(currentData: File?) {
    this.currentData = currentData
  }

  /**
   * Central state update: it starts or stops the progress poller and notifies the listener only
   * when resumed. For example, two calls with true in a row post only one poller, because
   * startProgress returns early the second time.
   */
  fun setPlaying(playing: Boolean) {
    isPlaying = playing
    if (playing) {
      startProgress()
    } else {
      stopProgress()
    }
    if (isResume && onVideoFragmentListener != null) {
      onVideoFragmentListener!!.onPlayStateChange(isPlaying)
    }
  }

  fun setVideoViewClickListener(videoViewClickListener: View.OnClickListener?) {
    this.videoViewClickListener = videoViewClickListener
  }

  /**
   * With no file loaded yet, it defers to loadData, whose prepare callback starts playback;
   * otherwise it resumes the already prepared player.
   */
  fun startPlayer() {
    if (currentData == null) {
      loadData()
    } else {
      player.start()
      setPlaying(player.isPlaying)
    }
  }

  /**
   * Created with the default constructor, so it uses the looper of the thread that constructs the
   * fragment.
   */
  private val handler = Handler()
  private var mIsStartProgress = false
  /**
   * While playing, it reports the current position and reschedules itself 16 ms later, about 60
   * times a second; once playback stops it clears the flag so startProgress can post it again.
   */
  private val mShowProgress = object : Runnable {
    override fun run() {
      if (player.isPlaying) {
        val pos = player.currentPosition
        if (isResume && onVideoFragmentListener != null) {
          onVideoFragmentListener!!.onCurrentProgressChange(pos)
        }
        handler.postDelayed(this, 16)
      } else {
        mIsStartProgress = false
      }
    }
  }

  private fun loadData() {
    if (isResume && galleryData != null) {
      //更新seekbar,duration
      val data = galleryData
      if (data is UBoxGalleryData) {
        post {
          (data as UBoxGalleryData).video?.videoLen?.let {
            // videoLen is treated as seconds: 12 becomes 12000, the unit that player.duration and
            // seekTo use here.
            val drt = it * 1000L
            if (onVideoFragmentListener != null) {
              onVideoFragmentListener?.onDurationChange(drt)
            }
          }
        }
      }
      galleryData!!.data
          .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_PAUSE)))
          .subscribe(Consumer {
            if (it is File) {
              if (it != currentData) {
                currentData = it
                player.reset()
                player.setDataSourceWithHeaders(Uri.fromFile(it).let { it.toString() }, null)
                player.prepareAsync()
              }
            } else {
              // Only File items are playable; any other type raises IllegalArgumentException
              // naming the class.
              throw IllegalArgumentException(it.javaClass.simpleName + " type is not support")
            }
          }, Consumer {
            // Error order: an HTTP error whose JSON body has a non-empty "message" shows that
            // text; a missing file shows the not-found string; anything else, including HTTP
            // errors without a message, falls through to the centered generic failure toast.
            if (it is HttpException) {
              val body = it.response()?.errorBody()

              body?.string()?.let {
                toBean(it, JsonObject::class.java).get("message")?.asString?.takeIf { it.isNotEmpty() }?.let {
                  showToast(it)
                  return@Consumer
                }
              }
            } else if (it is FileNotFoundException) {
              showToast(getApp().getString(R.string.media_file_not_found))
              return@Consumer
            }
            showToastTextCenter(getApp(), getApp().getString(R.string.failed_to_load_data))
          })
    }
  }

  private fun showToastTextCenter(context: Context, text: String) {
    val toast = Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT)
    // Looks up the platform's "message" TextView id inside the toast layout to center its text;
    // when toast.view is null, the toast is shown without centering.
    val resources = Resources.getSystem()
    val message = resources.getIdentifier("message", "id", "android")
    toast.view?.findViewById<TextView>(message)?.gravity = Gravity.CENTER
    toast.show()
  }

  private fun startProgress() {
    // The flag keeps repeated setPlaying(true) calls from queueing more than one poller.
    if (mIsStartProgress) return

    post(mShowProgress)
    mIsStartProgress = true
  }

  private fun stopProgress() {
    // Removing the callbacks stops a queued poll before it runs, so no progress arrives after
    // pausing.
    if (!mIsStartProgress) return

    handler.removeCallbacks(mShowProgress)
    mIsStartProgress = false
  }

  /**
   * Times are in the player's units; loadData converts videoLen by multiplying by 1000 to match.
   */
  interface OnVideoFragmentListener {
    fun onCurrentProgressChange(progress: Long)

    fun onDurationChange(duration: Long)

    fun onPlayStateChange(isOnPlay: Boolean)

    fun onCurrentFragmentChange(videoFragment: VideoFragment)
  }

  companion object {
    val TAG: String = VideoFragment::class.java.simpleName

    @JvmStatic
    fun newInstance(listener: OnVideoFragmentListener, position: Int, viewModelClassName: String): VideoFragment {
      val videoFragment = VideoFragment()
      val bundle = Bundle()
      bundle.putInt("GALLERY_DATA", position)
      bundle.putString("VIEW_MODEL_CLASS", viewModelClassName)
      videoFragment.arguments = bundle
      videoFragment.onVideoFragmentListener = listener
      return videoFragment
    }
  }
}
