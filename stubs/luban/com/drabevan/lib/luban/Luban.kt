/*
 * Stand-in for the Luban image-compression library (repackaged under com.drabevan.lib.luban; not
 * served): the members the face screens call. The image is decoded at the smallest power-of-two
 * scale that keeps its longer side at least 1280 px and written again as a JPEG (quality 60) into
 * the target directory (the cache by default); files up to ignoreBy KB are handed back as they are.
 */
package com.drabevan.lib.luban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import java.io.File

interface OnCompressListener {
    fun onStart()
    fun onSuccess(file: File?)
    fun onError(e: Throwable?)
}

fun interface OnRenameListener {
    fun rename(filePath: String): String
}

class Luban private constructor(private val context: Context) {
    private var source: File? = null
    private var ignoreKb = 100
    private var targetDir: String? = null
    private var renameListener: OnRenameListener? = null
    private var compressListener: OnCompressListener? = null

    companion object {
        @JvmStatic
        fun with(context: Context): Luban = Luban(context)
    }

    fun load(file: File?): Luban = apply { source = file }

    fun ignoreBy(sizeKb: Int): Luban = apply { ignoreKb = sizeKb }

    fun setTargetDir(dir: String?): Luban = apply { targetDir = dir }

    fun setRenameListener(listener: OnRenameListener): Luban = apply { renameListener = listener }

    fun setCompressListener(listener: OnCompressListener): Luban = apply { compressListener = listener }

    /** Compresses on a worker thread; the listener hears back on the main thread. */
    fun launch() {
        val main = Handler(Looper.getMainLooper())
        main.post { compressListener?.onStart() }
        Thread {
            val result = runCatching { compress() }
            main.post { result.fold({ compressListener?.onSuccess(it) }, { compressListener?.onError(it) }) }
        }.start()
    }

    private fun compress(): File {
        val file = source ?: throw IllegalArgumentException("no image to compress")
        if (file.length() <= ignoreKb * 1024L) return file
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1280) sample *= 2
        val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IllegalStateException("not an image: $file")
        val dir = File(targetDir ?: context.cacheDir.path).apply { mkdirs() }
        val name = renameListener?.rename(file.path) ?: "${System.currentTimeMillis()}.jpg"
        return File(dir, name).also { out -> out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 60, it) } }
    }
}
