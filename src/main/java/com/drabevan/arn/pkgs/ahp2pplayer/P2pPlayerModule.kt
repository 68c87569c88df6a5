/*
 * React Native bridge module that routes player commands from JavaScript to the view registered
 * under a page tag in P2pPlayerCache. Each command is logged and then posted to the main looper,
 * where the view is looked up; an unknown tag makes the command a silent no-op. startPlayer is the
 * one command that waits for setup: if the view lacks its setup map it stores a pending play flag,
 * which checkAndInit acts on later. onCatalystInstanceDestroy releases every cached view and
 * empties the cache.
 */
package com.drabevan.arn.pkgs.ahp2pplayer

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

@ReactModule(name = P2pPlayerModule.MODULE_NAME)
class P2pPlayerModule : BaseJavaModule() {
  /**
   * All view calls are posted here, because bridge methods are not called on the main thread.
   */
  private val mainHandler: Handler = Handler(Looper.getMainLooper())

  private fun logT(message: String) {
    Log.d("RNVPlayerMethod", message)
  }

  private fun logT(message: String, pageTag: String) {
    Log.d("RNVPlayerMethod", "Player[$pageTag] $message")
  }

  override fun getName(): String = MODULE_NAME

  @ReactMethod
  fun parsePlayer(pageTag: String) {
  }

  @ReactMethod
  fun startPlayer(pageTag: String, startTime: Double) {
    logT("startPlayer(): $startTime", pageTag)
    mainHandler.post {
      // Failure means no view or no setup map yet; the pending flag is stored only if a view is
      // already registered under the tag, so a request for an unknown tag is dropped.
      if (!P2pPlayerCache.INSTANCE.checkAndInit(pageTag)) {
        P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.run {
          P2pPlayerCache.INSTANCE.cacheStateMap[hashCode()] = true
        }
        return@post
      }

      logT("startPlayer(): $startTime", pageTag)
      // A zero or negative start time plays live; a positive one is truncated to Long for
      // startPlayRecord, so 12.9 becomes 12.
      if (startTime <= 0) {
        P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.startPlay()
      } else {
        P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.startPlayRecord(startTime.toLong())
      }
    }
  }

  @ReactMethod
  fun stopPlayer(pageTag: String, isCloseResource: Boolean) {
    logT("stopPlayer(): $isCloseResource", pageTag)
    mainHandler.post { P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.stopPlay(isCloseResource) }
  }

  @ReactMethod
  fun releasePlayer(pageTag: String) {
    logT("releasePlayer()", pageTag)
    mainHandler.post {
      try {
        // Stopping with isCloseResource true happens before release; any exception is printed and
        // swallowed, and the view stays in the cache.
        P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.stopPlay(true)
        P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.releasePlayer()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  @ReactMethod
  fun changePlaySpeed(pageTag: String, speed: Int) {
    logT("changePlaySpeed() : $speed", pageTag)
    mainHandler.post { P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.changePlaySpeed(speed) }
  }

  @ReactMethod
  fun changeOrientation(pageTag: String, orientation: Int) {
    logT("changeOrientation() : $orientation", pageTag)
    mainHandler.post { P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.changeOrientation(orientation) }
  }

  @ReactMethod
  fun changeZoomEnable(pageTag: String, enable: Boolean) {
    logT("changeZoomEnable() : $enable", pageTag)
    mainHandler.post { P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.enableZoom(enable) }
  }

  @ReactMethod
  fun changeVideoResolution(pageTag: String, type: Int) {
    logT("changeVideoResolution() : $type", pageTag)
    mainHandler.post { P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.changeVideoResolution(type) }
  }

  @ReactMethod
  fun changeMuteState(pageTag: String, isMute: Boolean) {
    logT("changeMuteState() : $isMute", pageTag)
    mainHandler.post { P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.setMute(isMute) }
  }

  @ReactMethod
  fun setAllowRotation(pageTag: String, isAllow: Boolean) {
    logT("setAllowRotation() : $isAllow", pageTag)
    mainHandler.post { P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.enableSystemOrientation(isAllow) }
  }

  @ReactMethod
  fun screenshot(pageTag: String) {
    logT("screenshot()", pageTag)
    mainHandler.post { P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.startScreenshot() }
  }

  /**
   * 开始本地录像
   */
  @ReactMethod
  fun startVideoRecord(pageTag: String, fileTime: Int = 5000) {
    logT("startRecord():$fileTime", pageTag)
    mainHandler.post {
      // fileTime is passed to the view unchanged.
      P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.startVideoRecord(fileTime)
    }
  }

  /**
   * 停止本地录像
   */
  @ReactMethod
  fun stopVideoRecord(pageTag: String) {
    logT("stopRecord()", pageTag)
    mainHandler.post {
      P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.stopVideoRecord()
    }
  }

  @ReactMethod
  fun startVoiceCall(pageTag: String) {
    logT("startVoiceCall()", pageTag)
    mainHandler.post {
      P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.startVoiceCall()
    }
  }

  @ReactMethod
  fun stopVoiceCall(pageTag: String) {
    logT("stopVoiceCall()", pageTag)
    mainHandler.post {
      P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.stopVoiceCall()
    }
  }

  @ReactMethod
  fun checkPwdWithDialog(pageTag: String) {
    logT("checkPwd", pageTag)
    // Only opens the view's password check; nothing is returned to JavaScript.
    mainHandler.post { P2pPlayerCache.INSTANCE.cacheViewMap[pageTag]?.checkPwdWithDialog() }
  }

  override fun onCatalystInstanceDestroy() {
    logT("onCatalystInstanceDestroy()", "Manager")
    mainHandler.post {
      // Runs on the main thread like the other commands. Release comes first, then all three maps
      // are cleared, so no stale view, setup map or pending flag outlives the bridge.
      P2pPlayerCache.INSTANCE.cacheViewMap.forEach {
        it.value.releasePlayer()
      }
      P2pPlayerCache.INSTANCE.cacheViewMap.clear()
      P2pPlayerCache.INSTANCE.cacheViewInfoMap.clear()
      P2pPlayerCache.INSTANCE.cacheStateMap.clear()
    }
  }

  @ReactMethod
  fun addListener(eventName: String?) {
    // Empty Method.
  }

  @ReactMethod
  fun removeListeners(count: Int) {
    // Empty Method.
  }

  companion object {
    const val MODULE_NAME = "RNVP2pCameraPlayer"
  }
}
