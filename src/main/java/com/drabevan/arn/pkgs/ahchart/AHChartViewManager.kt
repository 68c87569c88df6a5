/*
 * Hosts a native chart fragment inside a React Native view. When the params prop arrives,
 * setParams turns the map into AHChartParams through a Gson round trip, and initFragment loads the
 * config into DeviceChartUtils and stores a new RNChartFragment in the view's tag. After each
 * props update, a runnable posted 200 ms later puts that fragment into the view's container
 * through the current React fragment's child FragmentManager. Dropping the view cancels the
 * pending runnable and removes the fragment.
 */
package com.drabevan.arn.pkgs.ahchart

import android.util.Log
import android.view.View

import androidx.fragment.app.FragmentManager

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.google.gson.Gson
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.chart.DeviceChartUtils

@ReactModule(name = AHChartViewManager.REACT_CLASS)
class AHChartViewManager : SimpleViewManager<RNChartRootView>() {
  
  companion object {
    const val REACT_CLASS = "AHChartPage"
  }
  
  /**
   * Keeps one runnable per view, reused across updates, so onDropViewInstance can cancel the exact
   * callback that was posted.
   */
  private val pendingReplaces = HashMap<RNChartRootView, Runnable>()
  
  override fun createViewInstance(reactContext: ThemedReactContext): RNChartRootView {
    return RNChartRootView(reactContext)
  }
  
  override fun onAfterUpdateTransaction(view: RNChartRootView) {
    super.onAfterUpdateTransaction(view)
    // The tag stays null until setParams succeeds, so a view without a fragment is skipped.
    if (view.tag != null) {
      val replace = pendingReplaces.getOrPut(view) { Runnable {
        Log.e(REACT_CLASS, "Fragment added : ${view.parent}, ${view.id},${view.tag}")
        try {
          // The tag is read when the runnable runs, so it uses whatever fragment the latest
          // setParams stored; a wrong type is caught below.
          val chartFragment = view.tag as RNChartFragment
          getFragmentManagerByRNView(view)?.let { fm ->
            fm.beginTransaction()?.let {
              // The view's own id is the container id, and putting the id in the tag string gives
              // each view's fragment a distinct tag.
              it.replace(view.id, chartFragment, REACT_CLASS + "_${view.id}")?.commit()
            }
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      } }
      view.postDelayed(replace, 200)
    }
  }
  
  override fun onDropViewInstance(view: RNChartRootView) {
    super.onDropViewInstance(view)
    // Cancels a replace that is still queued so it cannot attach the fragment after the view is
    // gone.
    pendingReplaces.remove(view)?.let { view.removeCallbacks(it) }
    if (view.tag != null) {
      Log.e(REACT_CLASS, "Fragment removed : ${view.parent}, ${view.id},${view.tag}")
      try {
        val chartFragment = view.tag as RNChartFragment
        getFragmentManagerByRNView(view)?.let { fm ->
          fm.beginTransaction()?.let {
            // commitAllowingStateLoss lets the removal proceed even after the host's state is
            // saved, where commit would throw.
            it.remove(chartFragment)?.commitAllowingStateLoss()
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
  
  /**
   * The view argument is unused; the manager comes from the fragment ArnBridge currently
   * references, giving null when that reference is empty.
   */
  private fun getFragmentManagerByRNView(view: View): FragmentManager? {
    return (ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?)?.childFragmentManager
  }
  
  private fun initFragment(result: View, originJsonParams: String, params: AHChartParams) {
    Logs.d("AHChartViewManager", "initFragment originJsonParams: $originJsonParams")
    // This must run first, because newInstance below reads the data keys and chart styles from the
    // same singleton.
    DeviceChartUtils.getInstance().loadConfig(originJsonParams)
    
    val pageTitle = params.pageTitle
    val did = params.did
    val model = params.model
    
    val dimension = params.dimension
    val interceptDeviceLog = params.interceptDeviceLog
    val interceptDeviceSetting = params.interceptDeviceSetting
    val privateProtocol = params.privateProtocol
    
    val serviceType = params.serviceType
    
    // chart type code passed to RNChartFragment; "curve" and unknown types fall back to 1
    val curveType = when (params.curveType) {
      "events" -> 2
      "status" -> 4
      "zigbee" -> 3
      "electric" -> 5
      else -> 1
    }
    
    result.tag = RNChartFragment.newInstance(
        result, pageTitle, did, model, dimension,
        interceptDeviceLog,
        interceptDeviceSetting,
        privateProtocol,
        serviceType,
        curveType,
        DeviceChartUtils.getInstance().otherDataKey,
        DeviceChartUtils.getInstance().offlineDataKey,
        DeviceChartUtils.getInstance().buildBarChartStyle(),
        DeviceChartUtils.getInstance().buildStateChartStyle(),
        params.supportShowDetail
    )
  }
  
  override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any> {
    return MapBuilder.builder<String, Any>()
        .put("onChartEvent", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onChartEvent")))
        .put("onBackEvent", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onBackEvent")))
        .build()
        .toMutableMap()
  }
  
  override fun getName(): String = REACT_CLASS
  
  @ReactProp(name = "params")
  fun setParams(view: View?, map: ReadableMap?) {
    view?.let {
      try {
        val gson = Gson()
        // A null map becomes an empty string, which Gson writes as a JSON string, so fromJson
        // throws and the catch skips setup.
        val paramsData = map?.toHashMap() ?: ""
        // The full JSON text is kept for DeviceChartUtils, including keys that AHChartParams does
        // not declare.
        val originJsonParams = gson.toJson(paramsData)
        val params = gson.fromJson(originJsonParams, AHChartParams::class.java)
        initFragment(it, originJsonParams, params)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
  
}
