package com.drabevan.module.position.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import java.io.File

/**
 * A face picture from the camera or the album, then cropped square: each step is another app's
 * activity started for a result (album 101, crop 102; the camera's code is the caller's), the
 * files live in the app's cache.
 */
object PhotoUtils {
    private const val FROM_ALBUM_REQUEST_CODE = 101
    private const val CROP_IMAGE_REQUEST_CODE = 102

    /** Starts the camera writing into a new file, which is returned (null when no camera app). */
    fun takePicture(fragment: Fragment, requestCode: Int): File? {
        val file = newFile(fragment, "photo")
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
        return if (start(fragment, intent, requestCode)) file else null
    }

    /** Opens the album; RESULT_CANCELED when no app can pick an image. */
    fun fromAlbum(fragment: Fragment): Int {
        val intent = Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        return if (start(fragment, intent, FROM_ALBUM_REQUEST_CODE)) Activity.RESULT_OK else Activity.RESULT_CANCELED
    }

    fun cropPicture(fragment: Fragment, file: File?): File? = cropPicture(fragment, file?.let { Uri.fromFile(it) })

    /** Starts a square crop of the image into a new file, which is returned (null without an image). */
    fun cropPicture(fragment: Fragment, uri: Uri?): File? {
        uri ?: return null
        val file = newFile(fragment, "crop")
        val intent = Intent("com.android.camera.action.CROP").setDataAndType(uri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
            .putExtra("outputX", 480).putExtra("outputY", 480).putExtra("return-data", false)
            .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
        return if (start(fragment, intent, CROP_IMAGE_REQUEST_CODE)) file else null
    }

    private fun newFile(fragment: Fragment, prefix: String): File {
        val dir = fragment.requireContext().externalCacheDir ?: fragment.requireContext().cacheDir
        return File(dir, "${prefix}_${System.currentTimeMillis()}.jpg")
    }

    @Suppress("DEPRECATION")
    private fun start(fragment: Fragment, intent: Intent, requestCode: Int): Boolean = try {
        fragment.startActivityForResult(intent, requestCode)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
