package com.drabevan.module.homeconfiguration.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.databinding.HomeFragmentWallpaperCropBinding
import com.drabevan.module.homeconfiguration.ui.HomeBaseFragment
import com.drabevan.module.homeconfiguration.utils.CustomWallpaperHelper
import com.drabevan.module.homeconfiguration.utils.extensions.FragmentViewBindingDelegate
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Crops a photo picked from the album (argument "img_uri") into a custom wallpaper: the photo
 * fills the screen and is dragged to the part to keep, optionally blurred; confirming saves the
 * screen-sized crop and tells the panel style page to list and select it.
 */
@Route(path = "/homepage/wallpaper_crop_fragment")
class HomeWallpaperCropFragment : HomeBaseFragment() {

    private val binding by FragmentViewBindingDelegate(HomeFragmentWallpaperCropBinding::class.java)

    override fun getResLayoutId(): Int = R.layout.home_fragment_wallpaper_crop

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("img_uri")?.let { binding.wallpaperImage.setImageURI(Uri.parse(it)) }
        binding.blurText.clickWithFilter { binding.wallpaperBlurView.visibility = View.VISIBLE }
        binding.originalText.clickWithFilter { binding.wallpaperBlurView.visibility = View.GONE }
        binding.cancelText.clickWithFilter { back() }
        binding.confirmText.clickWithFilter {
            val crop = if (binding.wallpaperBlurView.visibility == View.VISIBLE) binding.wallpaperBlurView else binding.wallpaperImage
            val fileName = CustomWallpaperHelper.instance.cropViewToFile(crop)
            LiveEventBus.get("event_refresh_wallpaper_list", String::class.java).post(fileName)
            back()
        }
    }
}
