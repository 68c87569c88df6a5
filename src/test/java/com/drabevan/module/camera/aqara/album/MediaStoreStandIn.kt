package com.drabevan.module.camera.aqara.album

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

/**
 * The phone's media store (a host part, not rebuilt) for tests: a new video row gets a file under the app's
 * files dir (Movies/...), its DATA path is read back by query, and a row that names a DATA path lists it.
 */
class MediaStoreStandIn : ContentProvider() {
    private val rows = mutableListOf<File>()

    /** The files of the rows added, in order. */
    val files: List<File> get() = synchronized(rows) { rows.toList() }

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri = synchronized(rows) {
        val file = values?.getAsString(MediaStore.MediaColumns.DATA)?.let(::File)
            ?: File(context!!.filesDir, "${values?.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)}/${values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)}")
                .also { it.parentFile!!.mkdirs(); it.createNewFile() }
        rows += file
        ContentUris.withAppendedId(uri, rows.size.toLong())
    }

    private fun fileOf(uri: Uri) = synchronized(rows) { rows[ContentUris.parseId(uri).toInt() - 1] }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode))

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(fileOf(uri).absolutePath)) }

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
