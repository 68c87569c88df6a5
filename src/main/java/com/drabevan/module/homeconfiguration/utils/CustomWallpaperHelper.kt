/*
 * Renders an ImageView into a screen-sized PNG for a custom wallpaper and opens an image picker so
 * the user can choose a source picture. fromAlbum first goes through requestImagePermissions and
 * then calls fromAlbumByFragment from the callback it passes in. That method launches either the
 * system photo picker, when isAtLeastTKt() is true, or a legacy ACTION_PICK intent. It returns
 * ACTIVITY_HANDLE or NO_ACTIVITY_HANDLE, and NO_ACTIVITY_HANDLE makes fromAlbum show hc_no_album.
 * The chosen image comes back to the fragment under the given request code.
 */
package com.drabevan.module.homeconfiguration.utils

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.provider.MediaStore
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.utils.AppUtils
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.module.homeconfiguration.R
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.permission.utils.isAtLeastTKt
import java.io.File
import java.io.FileOutputStream

class CustomWallpaperHelper private constructor() {

    companion object : SingletonHolder<CustomWallpaperHelper>(::CustomWallpaperHelper) {

        const val FROM_ALBUM_REQUEST_CODE = 101

        const val NO_ACTIVITY_HANDLE = 0
        const val ACTIVITY_HANDLE = 1
    }

    /**
     * The bitmap is sized to the display, not to the view, and RGB_565 has no alpha. Filling it
     * with white first makes transparent parts of the view come out white.
     */
    fun cropViewToFile(view: ImageView): String {
        val bitmap: Bitmap = Bitmap.createBitmap(
            app.resources.displayMetrics.widthPixels, app.resources.displayMetrics.heightPixels,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)

        val fileDir =
            File(ThemeStyle.getInstance().customWallpaperFilePath())
        if (!fileDir.exists())
            fileDir.mkdirs()
        // Appending the current millis gives each save a distinct name. Only the name is returned,
        // so callers must rejoin it with customWallpaperFilePath().
        val fileName =
            "${ThemeStyle.getInstance().custom_wallpaper}_${System.currentTimeMillis()}.png"
        val file = File(fileDir, fileName)

        // Write errors are only logged, and the file name is still returned even when nothing was
        // written.
        try {
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fileName
    }

    /**
     * @description 跳转选择图片
     */
    @SuppressLint("IntentReset")
    fun fromAlbum(fragment: Fragment, requestCode: Int) {
        fragment.activity?.run {
            val runnable: (List<String?>) -> Unit = {
                if (fromAlbumByFragment(fragment, requestCode) == NO_ACTIVITY_HANDLE) {
                    AppUtils.makeText(fragment.activity, app.getString(R.string.hc_no_album))
                }
            }
            requestImagePermissions(runnable, {}, true)
        }
    }

    @Suppress("DEPRECATION")
    private fun fromAlbumByFragment(fragment: Fragment, requestCode: Int): Int {
        // A missing or finishing activity yields NO_ACTIVITY_HANDLE before any intent is built.
        if (fragment.activity == null || fragment.activity?.isFinishing == true) return NO_ACTIVITY_HANDLE
        // The photo-picker branch launches without checking whether any activity resolves the
        // intent.
        return if (isAtLeastTKt()) {
            val mediaRequestIntent = Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                type = "image/*"
            }
            fragment.startActivityForResult(mediaRequestIntent, requestCode)
            ACTIVITY_HANDLE
        } else {
            val pickIntent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            //判断是否存在相册
            val resolveInfos = fragment.activity?.packageManager?.queryIntentActivities(
                pickIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            // The legacy intent is launched only if at least one activity matches it with
            // MATCH_DEFAULT_ONLY. Otherwise the caller shows the no-album message.
            if (resolveInfos != null && resolveInfos.size > 0) {
                fragment.startActivityForResult(pickIntent, requestCode)
                ACTIVITY_HANDLE
            } else {
                NO_ACTIVITY_HANDLE
            }
        }
    }

}
