/*
 * Shows a single photo page by inflating uplus_box_photo_item. The newInstance factory stores an
 * int gallery value and a view model class name in the fragment arguments.
 */
package com.drabevan.module.camera.lg.uplusbox.ui

import com.drabevan.module.camera.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.JvmStatic

class PhotoFragment : Fragment() {

    companion object {

        @JvmStatic
        fun newInstance(
            viewPager: ViewPager2,
            galleryData: Int,
            viewModelClassName: String
        ) =
            PhotoFragment().apply {
                // Values go into the arguments Bundle rather than fields, so Android can hand them
                // back when it recreates the fragment.
                arguments = Bundle().apply {
                    putInt("GALLERY_DATA", galleryData)
                    putString("VIEW_MODEL_CLASS", viewModelClassName)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.uplus_box_photo_item, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }
}
