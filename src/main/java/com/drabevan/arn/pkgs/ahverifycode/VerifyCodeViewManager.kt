/*
 * Exposes VerifyCodeView to React Native under the name "VerifyCodeView". The framework builds
 * each view through createViewInstance. It then routes the JS props width, height, textSize and
 * textColor to the @ReactProp setters. It also maps the native "topChange" event to the JS
 * onChange handler.
 */
package com.drabevan.arn.pkgs.ahverifycode

import com.drabevan.arn.R

import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.drabevan.arn.ArnBridge

@ReactModule(name = VerifyCodeViewManager.REACT_CLASS)
class VerifyCodeViewManager(private val myReactContext: ReactApplicationContext) : SimpleViewManager<VerifyCodeView>() {

  /**
   * Read once when the manager is constructed, as pixels, through the ArnBridge instance's context
   * rather than myReactContext.
   */
  private val DEFAULT_TEXT_SIZE: Float = ArnBridge.getInstance().context.resources.getDimension(R.dimen.default_size)
  companion object {
    const val REACT_CLASS = "VerifyCodeView"
  }

  override fun getName(): String {
    return REACT_CLASS
  }

  override fun createViewInstance(reactContext: ThemedReactContext): VerifyCodeView {
    return VerifyCodeView(reactContext)
  }

  /**
   * Registers "topChange" as a bubbling event whose bubble-phase handler on the JS side is the
   * onChange prop.
   */
  override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any>? {
    return MapBuilder.builder<String, Any>()
      .put(
        "topChange",
        MapBuilder.of(
          "phasedRegistrationNames",
          MapBuilder.of("bubbled", "onChange")
        )
      )
      .build()
      .toMutableMap()
  }


  /**
   * A removed or null prop arrives as -1, which equals ViewGroup.LayoutParams.MATCH_PARENT, so the
   * view then fills its parent's width.
   */
  @ReactProp(name = "width",defaultInt = -1)
  fun setWidth(verifyCodeView: VerifyCodeView, width: Int) {
      Log.e("ReactNative", "setWidth---width"+width);
      // The first prop can arrive before the view has layout params, so match-parent params are
      // created as a starting point.
      val lp = verifyCodeView.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      lp.width = width;
      // Assigning the params back makes the view request a new layout.
      verifyCodeView.layoutParams = lp;
  }
  
  @ReactProp(name = "height",defaultInt = -1)
  fun setHeight(verifyCodeView: VerifyCodeView, height: Int) {
      Log.e("ReactNative", "height");
      val lp = verifyCodeView.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      lp.height = height;
      verifyCodeView.layoutParams = lp;
  }

  /**
   * The -1f default is a sentinel. When it arrives, the size is taken from the default_size
   * dimension; any other value, such as 18, passes through unchanged.
   */
  @ReactProp(name = "textSize",defaultFloat = -1f)
  fun setTextSize( view:VerifyCodeView,textSize: Float) {
    view.setTextSize(if(textSize==-1f) myReactContext.getResources().getDimension(R.dimen.default_size) else textSize)
  }

  @ReactProp(name = "textColor")
  fun setTextColor(view: VerifyCodeView, color: String?) {
        // Color.parseColor accepts forms like "#RRGGBB", "#AARRGGBB" or "red". A null or
        // unparseable string throws here; the exception is printed and the previous color stays.
        try {
            view.setTextColor(Color.parseColor(color))
        } catch (e: Exception) {
            e.printStackTrace()
        }
  }

}
