/*
 * Process-wide registry linking each player view to a page tag, its setup map and a pending play
 * flag. The view is stored by tag, but setup and flag are stored by the view's hashCode.
 * setPageInfo and setPageTag may arrive in either order, and both retry initialisation.
 */
package com.drabevan.arn.pkgs.ahp2pplayer

import com.facebook.react.bridge.ReadableMap

class P2pPlayerCache private constructor() {
  companion object {
    val INSTANCE: P2pPlayerCache by lazy { P2pPlayerCache() }
  }

  var cacheViewMap = hashMapOf<String, P2pPlayerView>()

  var cacheViewInfoMap = hashMapOf<Int, ReadableMap>()

  // need play
  var cacheStateMap = hashMapOf<Int, Boolean>()

  fun checkAndInit(pageTag: String): Boolean {
    // Gives false when no view is registered under the tag; otherwise it gives the result for that
    // view.
    return cacheViewMap[pageTag]?.run {
      return checkAndInit(this)
    } ?: false
  }

  private fun checkAndInit(view: P2pPlayerView): Boolean {
    val infoMap = cacheViewInfoMap[view.hashCode()] ?: return false
    // The flag is removed so that a deferred play request runs only once.
    val needPlay = cacheStateMap.remove(view.hashCode()) ?: false

    val deviceId = infoMap.getString("deviceId") ?: ""
    val deviceModel = infoMap.getString("deviceModel")
    val playerType = infoMap.getInt("playerType")
    val pwd = infoMap.getString("pwd") ?: ""

    // Init is skipped for an empty deviceId or a playerType of -1, but the method still returns
    // true once setup exists.
    if (deviceId.isNotEmpty() && playerType != -1) {
      view.initPlayer(deviceId, playerType, pwd)
    }

    if (needPlay) {
      view.startPlay()
    }
    return true
  }

  fun setPageInfo(view: P2pPlayerView, infoMap: ReadableMap) {
    cacheViewInfoMap[view.hashCode()] = infoMap
    // Each call re-runs initPlayer when setup data is valid, even if the view was set up before.
    checkAndInit(view)
  }

  fun setPageTag(view: P2pPlayerView, pageTag: String) {
    cacheViewMap[pageTag] = view
    checkAndInit(pageTag)
  }
}
