/*
 * Builds the ReactPackage list for a React Native host. Core, third-party and app packages are
 * added in a fixed order, and Reanimated is added in one of two forms. A caller-supplied list of
 * simple class names can then remove entries. New package instances are created on every call, so
 * lists from separate calls share no package objects.
 */
package com.drabevan.arn.utils

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.shell.MainReactPackage
import com.horcrux.svg.SvgPackage
import com.kishanjvaghela.cardview.RNCardViewPackage
import com.drabevan.arn.ble.BluetoothReactPackage
import com.drabevan.arn.pkgs.ahaudio.AHAudioRecordPackage
import com.drabevan.arn.pkgs.ahcameraalbum.LHRNCameraAlbumPackage
import com.drabevan.arn.pkgs.ahchart.AHChartPackage
import com.drabevan.arn.pkgs.ahcolorpicker.AHColorPickerPackage
import com.drabevan.arn.pkgs.ahcore.AHCorePackage
import com.drabevan.arn.pkgs.ahdoorlock.AHDoorLockPackage
import com.drabevan.arn.pkgs.ahfile.AHFilePackage
import com.drabevan.arn.pkgs.ahifttt.AHIFTTTPackage
import com.drabevan.arn.pkgs.ahlanlink.AHLanLinkPackage
import com.drabevan.arn.pkgs.ahmatter.AHMatterPackage
import com.drabevan.arn.pkgs.ahnfc.AHNFCPackage
import com.drabevan.arn.pkgs.ahp2pplayer.P2pPlayerPackage
import com.drabevan.arn.pkgs.ahpicker.AHPickViewPackage
import com.drabevan.arn.pkgs.ahswitchview.SwitchViewPackage
import com.drabevan.arn.pkgs.ahtranslucentmodal.TranslucentModalHostPackage
import com.drabevan.arn.pkgs.ahverifycode.VerifyCodeViewPackage
import com.drabevan.arn.pkgs.ahwebservice.AHWebServicePackage
import com.drabevan.arn.pkgs.reactbackgroudtimer.BackgroundTimerPackage
import com.drabevan.arn.pkgs.reactflashlist.ReactNativeFlashListPackage
import com.drabevan.arn.pkgs.reactimagecroppicker.PickerPackage
import com.drabevan.arn.pkgs.reactlineargradient.LinearGradientPackage
import com.drabevan.arn.pkgs.reactnativecreatethumbnail.CreateThumbnailPackage
import com.drabevan.arn.pkgs.reactnativeimageresizer.ImageResizerPackage
import com.drabevan.arn.pkgs.reactnetinfo.NetInfoPackage
import com.drabevan.arn.pkgs.reactreanimated.ArnReanimatedPackage
import com.drabevan.arn.pkgs.reactrnfs.RNFSPackage
import com.drabevan.arn.pkgs.reactsketchcanvas.SketchCanvasPackage
import com.drabevan.arn.pkgs.reactvideo.ReactVideoPackage
import com.drabevan.arn.pkgs.reactviewpager.RNCViewPagerPackage
import com.drabevan.arn.pkgs.reactviewsort.ViewShotPackage
import com.drabevan.arn.pkgs.reactwebview.RNCWebViewPackage
import com.swmansion.gesturehandler.RNGestureHandlerPackage
import com.swmansion.reanimated.ReanimatedPackage
import com.swmansion.rnscreens.RNScreensPackage
import com.th3rdwave.safeareacontext.SafeAreaContextPackage

/**
 * React Native utility helpers.
 */
object ReactUtil {
    /**
     * React Native package list.
     *
     * @param blocker Simple class names (without the package path) of the packages to leave out.
     * @param wheelProvider When set, Reanimated is registered through [ArnReanimatedPackage] with this provider.
     */
    fun getDefaultRnPackages(
        blocker: ArrayList<String>? = null,
        wheelProvider: (() -> ReactInstanceManager)? = null
    ): MutableList<ReactPackage> {
        // Packages are registered in this order, starting with MainReactPackage. Filtering below
        // keeps the relative order of what remains.
        val reactPackages = ArrayList<ReactPackage>().apply {
            add(MainReactPackage())
            add(AHCorePackage())
            add(RNGestureHandlerPackage())
            add(SafeAreaContextPackage())
            // Exactly one Reanimated package is added. ArnReanimatedPackage receives the lambda
            // when a provider is given, otherwise the stock ReanimatedPackage is used. A blocker
            // entry must name whichever of the two was actually added.
            if (wheelProvider != null) add(
                ArnReanimatedPackage(
                    wheelProvider
                )
            ) else add(ReanimatedPackage())
            add(RNScreensPackage())
            add(SvgPackage())
            add(TranslucentModalHostPackage())
            add(SwitchViewPackage())
            add(BluetoothReactPackage())
            add(VerifyCodeViewPackage())
            add(LinearGradientPackage())
            add(RNCViewPagerPackage())
            add(ViewShotPackage())
            add(RNCWebViewPackage())
            add(AHPickViewPackage())
            add(BackgroundTimerPackage())
            add(NetInfoPackage())
            add(RNCardViewPackage())
            add(AHFilePackage())
            add(AHIFTTTPackage())
            add(AHMatterPackage())
            add(AHLanLinkPackage())
            add(AHNFCPackage())
            add(AHColorPickerPackage())
            add(AHChartPackage())
            add(P2pPlayerPackage())
            add(LHRNCameraAlbumPackage())
            add(ReactVideoPackage())
            add(AHAudioRecordPackage())
            add(AHDoorLockPackage())
            add(ReactNativeFlashListPackage())
            add(RNFSPackage())
            add(PickerPackage())
            add(SketchCanvasPackage())
            add(ImageResizerPackage())
            add(CreateThumbnailPackage())
            add(AHWebServicePackage())
        }

        // A null blocker keeps every package, and an empty list keeps them all as well.
        if (blocker != null) {
            val filteredList = ArrayList<ReactPackage>()
            for (i in reactPackages.indices) {
                val p = reactPackages[i]
                // Matching uses the exact, case-sensitive simple class name. With blocker
                // ["RNFSPackage", "NFC"], RNFSPackage is removed, while "NFC" matches nothing and
                // AHNFCPackage stays.
                if (!blocker.contains(p.javaClass.simpleName)) {
                    filteredList.add(p)
                }
            }
            // The same ArrayList is cleared and refilled, so the object built above is what gets
            // returned.
            reactPackages.clear()
            reactPackages.addAll(filteredList)
        }

        // The result is mutable, so callers can append their own packages after the defaults.
        return reactPackages
    }
}
