/*
 * Shows a single encrypted image full screen with pinch zoom, registered as a router destination.
 * newInstance packs the image URL and a Base64-encoded key into the arguments. onViewCreated reads
 * them back, decodes the key, and passes both to Glide wrapped in an EncryptImageUrl model. It
 * then sets the zoom limits on the ZoomImageView. View lookups go through findViewByIdCached,
 * which hands the call to an AndroidExtensionsImpl instance.
 */
package com.drabevan.module.carmanager.ui.fragment

import android.os.Bundle
import android.util.Base64
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.carmanager.R
import com.drabevan.module.player.zoomlayout.ZoomImageView
import com.drabevan.module.facemanager.image.EncryptImageUrl

import java.nio.charset.Charset

@Route(path = "/lm_car/CheckCarFragment")
class ImageFragment : BaseFragment(), AndroidExtensions {

    private var imageUrl : String ?= null
    private var decryptString : String ?= null

    companion object {
        fun newInstance(imageUrl: String,decryptString: String): ImageFragment {
            val fragment=  ImageFragment()
            val bundle = Bundle()
            bundle.putString("imageUrl",imageUrl)
            bundle.putString("decryptString",decryptString)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getNavigationBgColor(): Int {
        return android.R.color.black
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_carmgr_frame_image
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            // A missing URL becomes an empty string, so loading is skipped only when there are no
            // arguments or no key.
            imageUrl  = getString("imageUrl") ?: ""
            decryptString= getString("decryptString")
        }

        val imgUrl = imageUrl
        val decryptStr = decryptString
        if (imgUrl != null && decryptStr != null){
            // NO_WRAP decoding turns the key string into raw key bytes. Base64.decode throws
            // IllegalArgumentException for malformed input.
            val base64String = decryptStr.toByteArray(Charset.defaultCharset())
            val decodeKey = Base64.decode(base64String, Base64.NO_WRAP)
            // Loading is skipped when the fragment has no context.
            context?.let {
                Glide.with(it)
                    .load(EncryptImageUrl(imgUrl, decodeKey))
                    .dontAnimate()
                    .into(findViewByIdCached(this, R.id.zoomImageView, ZoomImageView::class.java)!!)
            }
        }

        // Zoom runs from 1x to 3x, with no overscroll in either direction and no pinching beyond
        // the limits.
        findViewByIdCached(this, R.id.zoomImageView, ZoomImageView::class.java)!!.apply {
            setMinZoom(1.0f, 0)
            setMaxZoom(3.0f, 0)
            setOverScrollVertical(false)
            setOverScrollHorizontal(false)
            setOverPinchable(false)
        }
    }
    /**
     * Initialized at construction, so it is ready before onViewCreated calls findViewByIdCached.
     */
    private val androidExtensionsImpl = AndroidExtensionsImpl()

    override fun <T : View> findViewByIdCached(
        owner: AndroidExtensionsBase,
        id: Int,
        viewClass: Class<T>
    ): T? = androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
}
