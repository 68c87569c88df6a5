/*
 * Copies a file into the device photo collection and opens the system share sheet for a file.
 * saveFile2Gallery picks a DCIM destination by API level and storage mode, copies the bytes, then
 * registers the copy with the media database in the way that suits that storage mode. shareFile
 * wraps a file in a FileProvider URI, grants read access to every app that can receive it, and
 * launches a chooser.
 */
package com.drabevan.arn.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.drabevan.arms.lifecycle.delegate.app
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object RnMediaUtils {

    /**
     * 保存到相册
     * @param context 上下文
     * @param url 文件路径
     */
    fun saveFile2Gallery(context: Context, url: String): Boolean {
        val file = File(url)
        val path: String
        // Devices before Q, and Q+ devices still in legacy storage, write to the public DCIM
        // directory. Scoped storage writes under the app's own external DCIM directory instead. In
        // every case the file name is the current time in milliseconds with a .jpg extension,
        // whatever the source holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Environment.isExternalStorageLegacy()) {
                path =
                    "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}${File.separator}AqaraHome${File.separator}Camera${File.separator}${System.currentTimeMillis()}.jpg"
            } else {
                path =
                    "${app.getExternalFilesDir(Environment.DIRECTORY_DCIM)}${File.separator}AqaraHome${File.separator}Camera${File.separator}${System.currentTimeMillis()}.jpg"
            }

        } else {
            path =
                "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}${File.separator}AqaraHome${File.separator}Camera${File.separator}${System.currentTimeMillis()}.jpg"
        }
        val destFile = File(path)
        // A failed mkdirs is not checked here; it shows up as an exception when the output stream
        // opens, and the method then returns false.
        if (destFile.parentFile?.exists() == false) {
            destFile.parentFile?.mkdirs()
        }
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = FileInputStream(file)
            outputStream = FileOutputStream(destFile)
            var length: Int
            val buffer = ByteArray(1024)
            while (-1 != inputStream.read(buffer).also { length = it }) {
                outputStream.write(buffer, 0, length)
            }
            destFile.setLastModified(System.currentTimeMillis())

        } catch (e: Exception) {
            // The finally block still closes both streams before false is returned.
            return false
        } finally {
            try {
                inputStream?.close()
                outputStream?.flush()
                outputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The public-directory cases ask the media scanner to index the file. In scoped storage,
        // insertImage inserts the image into MediaStore Images instead. Neither call's outcome is
        // checked, so any successful copy returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Environment.isExternalStorageLegacy()) {
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(destFile.absolutePath),
                    null,
                    null
                )
            } else {
                MediaStore.Images.Media.insertImage(
                    context.contentResolver,
                    destFile.absolutePath,
                    destFile.path,
                    null
                )
            }
        } else {
            MediaScannerConnection.scanFile(context, arrayOf(destFile.absolutePath), null, null)
        }

        return true
    }


    /**
     * 系统分享
     * @param context 上下文
     * @param fileType 文件类型
     * @param filePath 文件路径
     * @param title 选择器标题
     */
    fun shareFile(context: Context, fileType: String, filePath: String, title: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        val file = File(filePath)
        // The authority must match a FileProvider declared in the manifest as
        // "<package>.fileprovider". getUriForFile throws if the file lies outside that provider's
        // configured paths.
        val photoUri = FileProvider.getUriForFile(
            context,
            "${context.applicationContext.packageName}.fileprovider",
            file
        )
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri)
        shareIntent.type = fileType
        val resInfoList = context.packageManager
            .queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
        // Read permission is granted up front to every package that resolves this send intent for
        // the given MIME type, so whichever target the user picks can open the URI.
        for (resolveInfo in resInfoList) {
            val packageName: String = resolveInfo.activityInfo.packageName
            context.grantUriPermission(
                packageName,
                photoUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        val productName = title
        val chooser = Intent.createChooser(shareIntent, productName)
        // When no app handles the intent, nothing is shown and the method returns silently.
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a non-Activity context.
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            chooser.flags =
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(chooser)
        }

    }


}
