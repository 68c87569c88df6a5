/*
 * Supplies one page per GalleryData entry to a view pager, each page being a PhotoFragment.
 * FragmentStatePagerAdapter saves and drops off-screen page fragments, and
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.drabevan.module.camera.lg.uplusbox.ui.PhotoFragment
import com.drabevan.module.camera.lg.uplusbox.ui.entity.GalleryData

/**
 * PhotoViewPager 适配器
 */
class GalleryViewPagerAdapter(
    fragmentManager: FragmentManager,
    val mediumEntityList: List<GalleryData<Any, Any>>,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return mediumEntityList.size
    }

    /**
     * Each call builds a new PhotoFragment for a page that has no live fragment.
     */
    override fun getItem(position: Int): Fragment {
        val mediumEntity = mediumEntityList[position]
        return PhotoFragment()
    }
}
