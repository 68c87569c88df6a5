/*
 * Downloads, verifies and installs plugin packages into per-plugin folders under the app's files
 * directory, and publishes each plugin's progress as a map of states keyed by plugin id. install
 * drives the flow: a resume decision from the download-task repository, then streaming the package
 * from an app asset or over HTTP into one archive named after the plugin, a SHA-256 check,
 * unpacking into a hidden sibling temp folder, flattening, swapping into place and saving the
 * result in the install repository. While bytes are copied, every buffer updates the stored task
 * row and the Downloading state, and polls two concurrent request sets. This lets pauseDownload
 * and cancelDownload, called from another coroutine, stop the copy at the next buffer by throwing
 * control exceptions. Recoverable failures keep the partial file and task for a later resume;
 * other failures delete them.
 */
package com.evririo.aqaralife.plugin.manager

import android.content.Context
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity
import com.evririo.aqaralife.plugin.repository.PluginDownloadTaskRepository
import com.evririo.aqaralife.plugin.repository.PluginInstallRepository
import com.evririo.aqaralife.plugin.repository.PluginLocalBrokenException
import com.evririo.aqaralife.plugin.repository.ResumeTaskDecision
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Holds the application context supplied by getInstance, so the shared manager does not keep an
 * Activity alive.
 */
class PluginManager private constructor(private val context: Context) {

    /**
     * Each change replaces the whole immutable map through update, so concurrent writers for
     * different plugin ids do not drop each other's entries.
     */
    private val _installStates = MutableStateFlow<Map<String, PluginInstallState>>(emptyMap())
    val installStates: StateFlow<Map<String, PluginInstallState>> = _installStates.asStateFlow()

    private val httpClient by lazy { OkHttpClient() }
    private val installRepository by lazy { PluginInstallRepository(context) }
    private val downloadTaskRepository by lazy { PluginDownloadTaskRepository(context) }
    /**
     * Plugin ids whose running download should stop. Any thread may add an id;
     * handleDownloadControl removes it when acting, so one request stops one download. install and
     * the task-clearing helpers drop stale ids so an old request cannot stop a new run.
     */
    private val pauseRequests = ConcurrentHashMap.newKeySet<String>()
    private val cancelRequests = ConcurrentHashMap.newKeySet<String>()

    companion object {
        private const val ASSET_SCHEME = "asset://"
        private const val BUFFER_SIZE = 8192
        // Resolved against context.filesDir; both downloaded archives and install folders sit
        // directly in this directory.
        private const val RN_BUNDLE_ROOT_DIR = "lumi/reactnative/bundle"

        // Double-checked locking: the volatile read skips the lock once an instance exists, and
        // the second check inside synchronized stops two racing callers from building two
        // managers.
        @Volatile
        private var instance: PluginManager? = null

        fun getInstance(context: Context): PluginManager {
            return instance ?: synchronized(this) {
                instance ?: PluginManager(context.applicationContext).also { instance = it }
            }
        }

        // Streams the file in 8192-byte chunks so large packages are never held in memory whole,
        // and returns 64 lowercase hex characters; install compares this case-insensitively.
        fun computeSha256(file: File): String {
            val digest = MessageDigest.getInstance("SHA-256")
            file.inputStream().use { input ->
                val buffer = ByteArray(BUFFER_SIZE)
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    digest.update(buffer, 0, read)
                }
            }
            return digest.digest().joinToString(separator = "") { byte -> "%02x".format(byte) }
        }

        // The extension comes from packageFile first, then from packageUrl with its query string
        // removed, defaulting to zip. For example packageFile demo.bundle gives <id>.bundle, a URL
        // ending in pkg.zip?t=1 gives <id>.zip, and no dot anywhere gives <id>.zip. A non-zip file
        // is later installed only if this extension is bundle.
        private fun resolvePackageArchiveName(bean: PluginInfoBean): String {
            val extension = when {
                bean.packageFile.contains(".") -> bean.packageFile.substringAfterLast('.', "")
                bean.packageUrl.contains(".") -> bean.packageUrl.substringBefore('?').substringAfterLast('.', "")
                else -> ""
            }.ifBlank { "zip" }
            return "${bean.pluginId}.$extension"
        }
    }

    /**
     * A blank id is reported as failed under the blank key without touching storage. Pending pause
     * or cancel requests are cleared first so they cannot stop this run.
     */
    suspend fun install(bean: PluginInfoBean, installDirName: String? = null) {
        val pluginId = bean.pluginId
        if (pluginId.isBlank()) {
            updateState(pluginId, PluginInstallState.Failed("PLUGIN_NOT_FOUND"))
            return
        }
        val installDirNameResolved = resolveInstallTargetDirName(pluginId, installDirName)
        pauseRequests.remove(pluginId)
        cancelRequests.remove(pluginId)
        // The first visible state comes from any saved task, so a resumed download starts its
        // progress at the saved offset rather than at zero.
        val downloadedFile = try {
            applyInitialDownloadState(bean)
            downloadPackage(bean)
        } catch (_: CancelDownloadException) {
            // handleDownloadControl has already deleted the task and partial file; only the
            // visible state is reset here.
            updateState(pluginId, PluginInstallState.Idle)
            return
        } catch (_: PauseDownloadException) {
            // 暂停态已由 handleDownloadControl 落库，这里只停止当前分片写入，不应覆盖成 Failed。
            return
        } catch (e: RecoverableDownloadException) {
            // Recoverable errors leave the task row and partial file in place, and the failure
            // record stores the bytes present so far so a retry can resume from them.
            val message = e.message.orEmpty().ifBlank { "DOWNLOAD_INTERRUPTED" }
            saveInstallFailure(bean, installDirNameResolved, message, currentDownloadSize(pluginId))
            updateState(pluginId, PluginInstallState.Failed(message))
            return
        } catch (e: Exception) {
            // Any other error, such as a blank URL, an unknown scheme or a repository failure,
            // discards the task and partial file so the next attempt starts from zero.
            invalidateDownloadTask(pluginId)
            val message = e.message.orEmpty().ifBlank { "DOWNLOAD_FAILED" }
            saveInstallFailure(bean, installDirNameResolved, message, 0L)
            updateState(pluginId, PluginInstallState.Failed(message))
            return
        }
        try {
            updateState(pluginId, PluginInstallState.Verifying)
            val actualSha256 = computeSha256(downloadedFile)
            // A blank expected digest skips the comparison, but the computed digest is still
            // stored with the install record.
            if (bean.sha256.isNotBlank() && !actualSha256.equals(bean.sha256, ignoreCase = true)) {
                // A file with the wrong digest cannot become valid by resuming, so the task and
                // file are discarded and the failure stores the digest actually found.
                saveInstallFailure(bean, installDirNameResolved, "HASH_MISMATCH", downloadedFile.length(), actualSha256)
                invalidateDownloadTask(pluginId)
                updateState(pluginId, PluginInstallState.Failed("HASH_MISMATCH"))
                return
            }
            updateState(pluginId, PluginInstallState.Extracting)
            // The live folder is replaced only after extraction into a temp folder succeeds, and
            // replaceInstallDir restores the old folder if the swap fails.
            val installDir = getInstallDir(pluginId, installDirNameResolved)
            installDownloadedPackage(bean, downloadedFile, installDir)
            // installStatus 1 is the value written on success; saveInstallFailure writes 2.
            installRepository.saveInstalledPlugin(
                InstalledPluginEntity(
                    pluginId = pluginId,
                    pluginName = bean.pluginName,
                    pluginType = bean.pluginType,
                    version = bean.version,
                    versionId = bean.versionId,
                    installPath = installDir.absolutePath,
                    updatedAt = System.currentTimeMillis(),
                    installStatus = 1,
                    packageSize = downloadedFile.length(),
                    sha256 = actualSha256,
                    lastError = ""
                )
            )
            // The archive is deleted only after the install record is saved; if saving throws, the
            // catch below keeps the file for a retry.
            clearDownloadTask(pluginId, downloadedFile)
            updateState(pluginId, PluginInstallState.Installed)
        } catch (e: Exception) {
            // A broken local package cannot be retried; otherwise keep the downloaded file for a retry.
            if (e is PluginLocalBrokenException) {
                invalidateDownloadTask(pluginId)
            } else {
                preserveDownloadedTaskIfPossible(bean)
            }
            // currentDownloadSize reads the kept file's length, or returns 0 when the task was
            // invalidated just above.
            val message = e.message.orEmpty().ifBlank { "EXTRACT_ERROR" }
            saveInstallFailure(bean, installDirNameResolved, message, currentDownloadSize(pluginId))
            updateState(pluginId, PluginInstallState.Failed(message))
        }
    }

    /**
     * Returns the folder whether or not it exists; a null or blank dirName falls back to the
     * plugin id.
     */
    fun getInstallDir(pluginId: String, dirName: String? = null): File {
        return File(getPluginsDir(), resolveInstallTargetDirName(pluginId, dirName))
    }

    /**
     * Removes the entry entirely, so observers see no state, unlike the Idle value set by cancel
     * and uninstall.
     */
    fun clearInstallState(pluginId: String) {
        _installStates.update { it - pluginId }
    }

    /**
     * During a download the request is only recorded, and the copy loop does the cleanup at its
     * next buffer. In any other state the saved task and partial file are deleted at once and the
     * state becomes Idle.
     */
    suspend fun cancelDownload(pluginId: String) {
        if (_installStates.value[pluginId] is PluginInstallState.Downloading) {
            cancelRequests += pluginId
            return
        }
        invalidateDownloadTask(pluginId)
        updateState(pluginId, PluginInstallState.Idle)
    }

    /**
     * An active download is paused by the copy loop at its next buffer. Otherwise a saved task is
     * given status 4, the value the loop writes on pause, and the state shows its stored byte
     * counts; without a saved task nothing changes.
     */
    suspend fun pauseDownload(pluginId: String) {
        if (_installStates.value[pluginId] is PluginInstallState.Downloading) {
            pauseRequests += pluginId
            return
        }
        val task = downloadTaskRepository.getTask(pluginId) ?: return
        downloadTaskRepository.upsert(
            task.copy(
                status = 4,
                updatedAt = System.currentTimeMillis()
            )
        )
        updateState(pluginId, PluginInstallState.Paused(task.downloadedBytes, task.totalBytes))
    }

    /**
     * Deletes the recorded install path when there is one, which covers installs made under a
     * custom folder name; without a record only the default folder named by the plugin id is
     * removed. Any pending download is discarded before the record is removed.
     */
    suspend fun uninstall(pluginId: String) = withContext(Dispatchers.IO) {
        val installedPlugin = installRepository.getPlugin(pluginId)
        val installPath = installedPlugin?.installPath
        if (installPath.isNullOrBlank()) {
            cleanupInstallDir(pluginId)
        } else {
            File(installPath).deleteRecursively()
        }
        invalidateDownloadTask(pluginId)
        installRepository.removeInstalledPlugin(pluginId)
        updateState(pluginId, PluginInstallState.Idle)
    }

    private fun updateState(pluginId: String, state: PluginInstallState) {
        _installStates.update { it + (pluginId to state) }
    }

    private fun getPluginsDir(): File {
        return File(context.filesDir, RN_BUNDLE_ROOT_DIR)
    }

    /**
     * Builds the new layout in a hidden sibling .<name>.tmp folder, cleared first so leftovers
     * from an interrupted run do not mix in. A zip is unpacked; any other file must end in bundle
     * and becomes index.bundle. The finally block removes the temp folder on every path; after a
     * successful rename it no longer exists.
     */
    private suspend fun installDownloadedPackage(
        bean: PluginInfoBean,
        downloadedFile: File,
        installDir: File
    ) = withContext(Dispatchers.IO) {
        val tempRoot = File(installDir.parentFile, ".${installDir.name}.tmp").apply {
            deleteRecursively()
            mkdirs()
        }
        try {
            if (isZipArchive(downloadedFile)) {
                installArchivePackage(downloadedFile, tempRoot)
            } else {
                installNestedAndroidPackage(downloadedFile, tempRoot)
            }
            // Flattening happens before the swap, so the live folder never shows the wrapped
            // layout.
            normalizeInstalledLayout(tempRoot)
            replaceInstallDir(tempRoot, installDir)
        } finally {
            tempRoot.deleteRecursively()
        }
    }

    /**
     * Unpacks into a separate workspace next to targetDir, then descends through single-folder
     * wrappers. If that content root holds an android folder containing a zip or bundle, only that
     * inner package is installed; otherwise everything at the root is copied. For example a zip
     * holding pkg/android/app.zip installs the contents of app.zip and ignores the rest.
     */
    internal suspend fun installArchivePackage(archiveFile: File, targetDir: File) {
        val workspace = File(targetDir.parentFile, ".${targetDir.name}.workspace")
        workspace.deleteRecursively()
        workspace.mkdirs()
        try {
            extractZip(archiveFile, workspace)
            val contentRoot = collapseSingleChildDirectory(workspace)
            val nestedPackage = resolveNestedAndroidPackage(contentRoot)
            if (nestedPackage != null) {
                installNestedAndroidPackage(nestedPackage, targetDir)
            } else {
                copyDirectoryContents(contentRoot, targetDir)
            }
        } finally {
            workspace.deleteRecursively()
        }
    }

    /**
     * Follows a chain of lone subfolders, ignoring __MACOSX, and stops at the first level with
     * several entries, no entries or a single file. For example workspace/a/b/{index.bundle, raw}
     * returns b.
     */
    private fun collapseSingleChildDirectory(dir: File): File {
        var current = dir
        while (true) {
            val entries = (current.listFiles() ?: emptyArray()).filter { it.name != "__MACOSX" }
            if (entries.size != 1 || !entries[0].isDirectory) {
                return current
            }
            current = entries[0]
        }
    }

    /**
     * An empty content root is rejected as PACKAGE_CONTENT_EMPTY instead of installing an empty
     * folder; copied entries overwrite same-named ones in targetDir.
     */
    private fun copyDirectoryContents(sourceDir: File, targetDir: File) {
        val entries = (sourceDir.listFiles() ?: emptyArray()).filter { it.name != "__MACOSX" }
        if (entries.isEmpty()) {
            throw IllegalStateException("PACKAGE_CONTENT_EMPTY")
        }
        for (entry in entries) {
            val target = File(targetDir, entry.name)
            if (entry.isDirectory) {
                entry.copyRecursively(target, overwrite = true)
                continue
            }
            target.parentFile?.mkdirs()
            entry.copyTo(target, overwrite = true)
        }
    }

    /**
     * Moves sourceDir into targetDir by rename where possible, falling back to copy then delete
     * when a rename fails. The previous folder waits in .<name>.backup until the new one is in
     * place. On any exception the partial target is removed and the backup restored before
     * rethrowing, so the caller still sees the error.
     */
    internal fun replaceInstallDir(sourceDir: File, targetDir: File) {
        // A backup left by an earlier failed swap is cleared first, so only the current install
        // can be restored from it.
        val backupDir = File(targetDir.parentFile, ".${targetDir.name}.backup").apply { deleteRecursively() }
        if (targetDir.exists() && !targetDir.renameTo(backupDir)) {
            targetDir.copyRecursively(backupDir, overwrite = true)
            targetDir.deleteRecursively()
        }
        try {
            if (!sourceDir.renameTo(targetDir)) {
                targetDir.mkdirs()
                sourceDir.copyRecursively(targetDir, overwrite = true)
                sourceDir.deleteRecursively()
            }
            backupDir.deleteRecursively()
        } catch (e: Exception) {
            targetDir.deleteRecursively()
            if (backupDir.exists() && !backupDir.renameTo(targetDir)) {
                backupDir.copyRecursively(targetDir, overwrite = true)
                backupDir.deleteRecursively()
            }
            throw e
        }
    }

    /**
     * Repeatedly lifts the contents of a lone wrapper folder into installDir when the wrapper
     * holds bundle files and installDir itself does not. Entries starting with a dot and __MACOSX
     * are not counted. For example root/{plugin/{index.bundle, raw}} becomes root/{index.bundle,
     * raw}, and the next pass finds two entries and stops.
     */
    internal fun normalizeInstalledLayout(installDir: File) {
        while (true) {
            val entries = installDir.listFiles()
                ?.filterNot { it.name.startsWith(".") || it.name == "__MACOSX" }
                ?: emptyList()
            val singleDir = entries.singleOrNull()?.takeIf { it.isDirectory } ?: return
            // A wrapper without bundle payload is left alone, and nothing moves when the root
            // already has payload of its own.
            if (!containsBundlePayload(singleDir) || containsBundlePayload(installDir)) {
                return
            }
            val children = singleDir.listFiles() ?: emptyArray()
            if (children.isEmpty()) {
                return
            }
            // A same-named root entry is removed first so the rename can succeed; a failed rename
            // falls back to copy then delete.
            children.forEach { child ->
                val target = File(installDir, child.name)
                if (target.exists()) {
                    target.deleteRecursively()
                }
                if (!child.renameTo(target)) {
                    if (child.isDirectory) {
                        child.copyRecursively(target, overwrite = true)
                        child.deleteRecursively()
                    } else {
                        child.copyTo(target, overwrite = true)
                        child.delete()
                    }
                }
            }
            // Removing the emptied wrapper lets the next pass examine the new top level.
            singleDir.deleteRecursively()
        }
    }

    /**
     * Matches these names only among the folder's direct children; deeper levels are not searched.
     * A missing or unreadable folder counts as not matching.
     */
    private fun containsBundlePayload(dir: File): Boolean {
        if (!dir.isDirectory) {
            return false
        }
        return dir.listFiles()?.any { child ->
            child.name.equals("project.json", ignoreCase = true) ||
                child.name.equals("package.json", ignoreCase = true) ||
                (child.name.equals("raw", ignoreCase = true) && child.isDirectory) ||
                (child.name.startsWith("drawable-", ignoreCase = true) && child.isDirectory) ||
                child.name.endsWith(".main.bundle", ignoreCase = true) ||
                child.name.endsWith(".main.bundle.sign", ignoreCase = true) ||
                child.name.equals("index.bundle", ignoreCase = true)
        } == true
    }

    /**
     * Reads just four bytes: 'P', 'K', then any listed third byte with any listed fourth byte,
     * each checked on its own. Missing files, folders and files under four bytes are never treated
     * as zips, so callers fall through to the bundle check.
     */
    internal fun isZipArchive(file: File): Boolean {
        if (!file.exists() || file.isDirectory || file.length() < 4) {
            return false
        }
        val header = ByteArray(4)
        file.inputStream().use { input ->
            if (input.read(header) != 4) {
                return false
            }
        }
        return header[0] == 'P'.code.toByte() &&
            header[1] == 'K'.code.toByte() &&
            (header[2] == 0x03.toByte() || header[2] == 0x05.toByte() || header[2] == 0x07.toByte()) &&
            (header[3] == 0x04.toByte() || header[3] == 0x06.toByte() || header[3] == 0x08.toByte())
    }

    /**
     * Looks only under an android folder at the content root and returns the first file in walk
     * order that is a zip by content or has a bundle extension; null means the extracted content
     * is installed as is.
     */
    private fun resolveNestedAndroidPackage(tempRoot: File): File? {
        val androidDir = File(tempRoot, "android")
        if (!androidDir.isDirectory) {
            return null
        }
        return androidDir.walkTopDown().firstOrNull { file ->
            file.isFile && (isZipArchive(file) || file.extension.equals("bundle", ignoreCase = true))
        }
    }

    /**
     * Zip content is tested before the extension, so a zip named .bundle is still unpacked.
     * extractZip clears installDir first, so this replaces anything already there.
     */
    private suspend fun installNestedAndroidPackage(downloadedFile: File, installDir: File) {
        if (isZipArchive(downloadedFile)) {
            extractZip(downloadedFile, installDir)
            return
        }
        if (downloadedFile.extension.equals("bundle", ignoreCase = true)) {
            copyBundle(downloadedFile, File(installDir, "index.bundle"))
            return
        }
        throw IllegalStateException("ANDROID_PACKAGE_INVALID")
    }

    /**
     * Wipes and recreates targetDir, then writes each entry only after resolveZipEntryFile
     * confirms it stays inside targetDir; one bad entry aborts the whole extraction. Parent
     * folders are created for each file because an archive need not list its directory entries.
     */
    private suspend fun extractZip(zipFile: File, targetDir: File) = withContext(Dispatchers.IO) {
        if (targetDir.exists()) {
            targetDir.deleteRecursively()
        }
        targetDir.mkdirs()
        ZipFile(zipFile).use { zip ->
            val entries = zip.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val outFile = resolveZipEntryFile(targetDir, entry.name)
                if (outFile.name == "__MACOSX") continue
                if (entry.isDirectory) {
                    outFile.mkdirs()
                } else {
                    outFile.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input ->
                        outFile.outputStream().use { output ->
                            input.copyTo(output, BUFFER_SIZE)
                        }
                    }
                }
            }
        }
    }

    /**
     * Canonical paths resolve .. segments and symbolic links before the check, and Path.startsWith
     * compares whole name components. So with target /a/b, an entry ../bc/x resolves to /a/bc/x
     * and is rejected even though its text begins with /a/b.
     */
    internal fun resolveZipEntryFile(targetDir: File, entryName: String): File {
        val outFile = File(targetDir, entryName)
        val normalizedTargetDir = targetDir.canonicalFile.toPath()
        val normalizedOutFile = outFile.canonicalFile.toPath()
        if (!normalizedOutFile.startsWith(normalizedTargetDir)) {
            throw java.io.IOException("INVALID_ZIP_ENTRY")
        }
        return outFile
    }

    /**
     * Only the default folder named by the plugin id is removed.
     */
    private fun cleanupInstallDir(pluginId: String) {
        getInstallDir(pluginId).deleteRecursively()
    }

    internal suspend fun copyBundle(sourceFile: File, targetFile: File): File = withContext(Dispatchers.IO) {
        targetFile.parentFile?.mkdirs()
        sourceFile.inputStream().use { input ->
            targetFile.outputStream().use { output ->
                input.copyTo(output, BUFFER_SIZE)
            }
        }
        targetFile
    }

    /**
     * Each pass applies the resume decision and tries one transfer. The HTTP path throws
     * RestartDownloadException only when resuming from an offset above zero, and the retry after
     * it is a FreshStart from zero, so an HTTP download makes at most two attempts. The asset path
     * never throws it.
     */
    private suspend fun downloadPackage(bean: PluginInfoBean): File = withContext(Dispatchers.IO) {
        getPluginsDir().mkdirs()
        val packageUrl = resolveDownloadUrl(bean)
        if (packageUrl.isBlank()) {
            throw IllegalStateException("DOWNLOAD_URL_EMPTY")
        }
        val file = File(getPluginsDir(), resolvePackageArchiveName(bean))
        var resumeState = downloadTaskRepository.resolveResumeTask(
            versionBean = bean,
            resolvedVersion = packageUrl,
            tempFile = file
        )

        while (true) {
            when (resumeState) {
                is ResumeTaskDecision.Completed -> return@withContext file
                is ResumeTaskDecision.FreshStart -> {
                    // Any leftover file is deleted so the non-append write starts from an empty
                    // file.
                    file.parentFile?.mkdirs()
                    if (file.exists()) {
                        file.delete()
                    }
                }
                is ResumeTaskDecision.RestartWithExisting -> {
                    // invalidateDownloadTask deletes the file at the saved temp path and the task
                    // row; the transfer then writes from offset 0 without appending.
                    invalidateDownloadTask(bean.pluginId)
                }
                is ResumeTaskDecision.Resume -> Unit
            }

            try {
                return@withContext when {
                    packageUrl.startsWith(ASSET_SCHEME) -> {
                        downloadAssetPackage(
                            bean = bean,
                            packageUrl = packageUrl,
                            targetFile = file,
                            resume = resumeState
                        )
                    }
                    packageUrl.startsWith("http://") || packageUrl.startsWith("https://") -> {
                        downloadHttpPackage(
                            bean = bean,
                            packageUrl = packageUrl,
                            targetFile = file,
                            resume = resumeState
                        )
                    }
                    else -> throw IllegalStateException("DOWNLOAD_URL_EMPTY")
                }
            } catch (_: RestartDownloadException) {
                // The invalidated task took the partial file with it, so FreshStart writes it
                // again from byte 0.
                invalidateDownloadTask(bean.pluginId)
                resumeState = ResumeTaskDecision.FreshStart
            }
        }
        @Suppress("UNREACHABLE_CODE")
        throw IllegalStateException("DOWNLOAD_URL_EMPTY")
    }

    /**
     * Copies an app asset through the same path as a network download, so task rows, progress,
     * pause and cancel all behave alike. On resume it skips the saved offset in the asset and
     * appends; for example offset 4096 of a 10000-byte asset copies the last 5904 bytes. The etag
     * field holds the expected sha256 when given, otherwise the saved etag.
     */
    private suspend fun downloadAssetPackage(
        bean: PluginInfoBean,
        packageUrl: String,
        targetFile: File,
        resume: ResumeTaskDecision
    ): File {
        val assetPath = packageUrl.removePrefix(ASSET_SCHEME)
        val resumeTask = (resume as? ResumeTaskDecision.Resume)?.task
        var downloadedBytes = (resume as? ResumeTaskDecision.Resume)?.offset ?: 0L
        // Raised to at least the offset so progress never shows more bytes done than the total.
        val totalBytes = resolveAssetSize(assetPath).coerceAtLeast(downloadedBytes)
        var etag = bean.sha256.ifBlank { resumeTask?.etag.orEmpty() }
        var lastModified = resumeTask?.lastModified.orEmpty()
        // Status 1 is written before and during copying, 3 once the copy finishes and 2 by
        // markDownloadFailed.
        persistDownloadTask(bean, packageUrl, targetFile, downloadedBytes, totalBytes, etag, lastModified, 1, "")
        updateDownloadProgress(bean.pluginId, downloadedBytes, totalBytes)
        return try {
            context.assets.open(assetPath).use { input ->
                skipFully(input, downloadedBytes)
                FileOutputStream(targetFile, downloadedBytes > 0L).use { output ->
                    copyWithProgress(
                        pluginBean = bean,
                        input = input,
                        output = output,
                        url = packageUrl,
                        targetFile = targetFile,
                        startedAtBytes = downloadedBytes,
                        totalBytes = totalBytes,
                        etag = etag,
                        lastModified = lastModified
                    )
                }
            }
            persistDownloadTask(bean, packageUrl, targetFile, targetFile.length(), totalBytes, etag, lastModified, 3, "")
            updateDownloadProgress(bean.pluginId, targetFile.length(), totalBytes)
            targetFile
        } catch (e: PauseDownloadException) {
            // Pause and cancel pass through unchanged so install can tell them apart from I/O
            // errors.
            throw e
        } catch (e: CancelDownloadException) {
            throw e
        } catch (e: IOException) {
            // I/O errors, including INVALID_RESUME_FILE from skipFully, are saved with status 2
            // and rethrown as recoverable so the partial file is kept.
            markDownloadFailed(bean, packageUrl, targetFile, totalBytes, etag, lastModified, e)
            throw RecoverableDownloadException(e.message.orEmpty().ifBlank { "DOWNLOAD_INTERRUPTED" }, e)
        }
    }

    /**
     * Resumes with a Range header from the saved offset. When resuming, the server must answer
     * 206; a 416, or any other code such as a 200 whose full body would be appended after the old
     * bytes, throws RestartDownloadException so downloadPackage starts over. A changed ETag or
     * Last-Modified does the same.
     */
    private suspend fun downloadHttpPackage(
        bean: PluginInfoBean,
        packageUrl: String,
        targetFile: File,
        resume: ResumeTaskDecision
    ): File {
        val resumeTask = (resume as? ResumeTaskDecision.Resume)?.task
        val downloadedBytes = (resume as? ResumeTaskDecision.Resume)?.offset ?: 0L
        val request = Request.Builder()
            .url(packageUrl)
            .apply {
                if (downloadedBytes > 0L) {
                    addHeader("Range", "bytes=$downloadedBytes-")
                }
            }
            .build()
        // use closes the response, and with it the body stream, on every path out of this block.
        return httpClient.newCall(request).execute().use { response ->
            if (downloadedBytes > 0L && response.code == 416) {
                throw RestartDownloadException("RANGE_NOT_SATISFIABLE")
            }
            if (downloadedBytes > 0L && response.code != 206) {
                throw RestartDownloadException("RANGE_NOT_SUPPORTED")
            }
            // A fresh request failing with a non-2xx code is reported as recoverable, so install
            // keeps any saved task.
            if (!response.isSuccessful) {
                throw RecoverableDownloadException("DOWNLOAD_FAILED")
            }
            val body = response.body ?: throw RecoverableDownloadException("DOWNLOAD_BODY_EMPTY")
            // A missing header falls back to the saved value, so the mismatch check below fires
            // only when both values are known and differ.
            val etag = response.header("ETag").orEmpty().ifBlank { resumeTask?.etag.orEmpty() }
            val lastModified = response.header("Last-Modified").orEmpty().ifBlank { resumeTask?.lastModified.orEmpty() }
            if (downloadedBytes > 0L && hasValidationMismatch(resumeTask, etag, lastModified)) {
                throw RestartDownloadException("REMOTE_RESOURCE_CHANGED")
            }
            val rawContentLength = body.contentLength()
            // On a 206 the content length counts only the remaining bytes, so the offset is added:
            // 1000 saved plus 500 remaining gives 1500. An unknown length (-1) falls back to the
            // saved total, or 0.
            val totalBytes = when {
                downloadedBytes > 0L && rawContentLength >= 0L -> downloadedBytes + rawContentLength
                rawContentLength >= 0L -> rawContentLength
                else -> resumeTask?.totalBytes ?: 0L
            }
            persistDownloadTask(bean, packageUrl, targetFile, downloadedBytes, totalBytes, etag, lastModified, 1, "")
            updateDownloadProgress(bean.pluginId, downloadedBytes, totalBytes)
            try {
                body.byteStream().use { input ->
                    FileOutputStream(targetFile, downloadedBytes > 0L).use { output ->
                        copyWithProgress(
                            pluginBean = bean,
                            input = input,
                            output = output,
                            url = packageUrl,
                            targetFile = targetFile,
                            startedAtBytes = downloadedBytes,
                            totalBytes = totalBytes,
                            etag = etag,
                            lastModified = lastModified
                        )
                    }
                }
            } catch (e: PauseDownloadException) {
                throw e
            } catch (e: CancelDownloadException) {
                throw e
            } catch (e: IOException) {
                markDownloadFailed(bean, packageUrl, targetFile, totalBytes, etag, lastModified, e)
                throw RecoverableDownloadException(e.message.orEmpty().ifBlank { "DOWNLOAD_INTERRUPTED" }, e)
            }
            // Runs after the output stream is closed, so targetFile.length() includes every
            // written byte.
            persistDownloadTask(bean, packageUrl, targetFile, targetFile.length(), totalBytes, etag, lastModified, 3, "")
            updateDownloadProgress(bean.pluginId, targetFile.length(), totalBytes)
            targetFile
        }
    }

    /**
     * Writes each buffer, then saves the running count with status 1, publishes progress and
     * checks for pause or cancel, so a request is seen after at most one more 8192-byte chunk and
     * each chunk costs one repository write. startedAtBytes keeps counts absolute, matching the
     * appended file.
     */
    private suspend fun copyWithProgress(
        pluginBean: PluginInfoBean,
        input: InputStream,
        output: FileOutputStream,
        url: String,
        targetFile: File,
        startedAtBytes: Long,
        totalBytes: Long,
        etag: String,
        lastModified: String
    ) {
        val buffer = ByteArray(BUFFER_SIZE)
        var downloadedBytes = startedAtBytes
        while (true) {
            val read = input.read(buffer)
            if (read == -1) {
                output.flush()
                return
            }
            output.write(buffer, 0, read)
            downloadedBytes += read.toLong()
            persistDownloadTask(
                pluginBean = pluginBean,
                url = url,
                targetFile = targetFile,
                downloadedBytes = downloadedBytes,
                totalBytes = totalBytes,
                etag = etag,
                lastModified = lastModified,
                status = 1,
                lastError = ""
            )
            updateDownloadProgress(pluginBean.pluginId, downloadedBytes, totalBytes)
            handleDownloadControl(
                pluginBean = pluginBean,
                url = url,
                targetFile = targetFile,
                downloadedBytes = downloadedBytes,
                totalBytes = totalBytes,
                etag = etag,
                lastModified = lastModified
            )
        }
    }

    /**
     * Builds a complete task row from the current values, stamped with the current time, and hands
     * it to upsert.
     */
    private suspend fun persistDownloadTask(
        pluginBean: PluginInfoBean,
        url: String,
        targetFile: File,
        downloadedBytes: Long,
        totalBytes: Long,
        etag: String,
        lastModified: String,
        status: Int,
        lastError: String
    ) {
        downloadTaskRepository.upsert(
            PluginDownloadTaskEntity(
                pluginId = pluginBean.pluginId,
                version = pluginBean.version,
                versionId = pluginBean.versionId,
                downloadUrl = url,
                tempFilePath = targetFile.absolutePath,
                downloadedBytes = downloadedBytes,
                totalBytes = totalBytes,
                etag = etag,
                lastModified = lastModified,
                status = status,
                errorMessage = lastError,
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    /**
     * Cancel is checked before pause; when both are pending the download is cancelled and
     * invalidateDownloadTask also clears the pause request. Each remove returns true only once, so
     * the first buffer that sees a request consumes it.
     */
    private suspend fun handleDownloadControl(
        pluginBean: PluginInfoBean,
        url: String,
        targetFile: File,
        downloadedBytes: Long,
        totalBytes: Long,
        etag: String,
        lastModified: String
    ) {
        if (cancelRequests.remove(pluginBean.pluginId)) {
            invalidateDownloadTask(pluginBean.pluginId)
            throw CancelDownloadException()
        }
        if (pauseRequests.remove(pluginBean.pluginId)) {
            // Status 4 and the Paused state are saved before the exception unwinds, which is why
            // install returns on a pause without touching state.
            persistDownloadTask(
                pluginBean = pluginBean,
                url = url,
                targetFile = targetFile,
                downloadedBytes = downloadedBytes,
                totalBytes = totalBytes,
                etag = etag,
                lastModified = lastModified,
                status = 4,
                lastError = ""
            )
            updateState(pluginBean.pluginId, PluginInstallState.Paused(downloadedBytes, totalBytes))
            throw PauseDownloadException()
        }
    }

    /**
     * The byte count comes from the file on disk rather than the loop counter, so the saved offset
     * matches what was actually written.
     */
    private suspend fun markDownloadFailed(
        pluginBean: PluginInfoBean,
        url: String,
        targetFile: File,
        totalBytes: Long,
        etag: String,
        lastModified: String,
        throwable: Throwable
    ) {
        persistDownloadTask(
            pluginBean = pluginBean,
            url = url,
            targetFile = targetFile,
            downloadedBytes = targetFile.length(),
            totalBytes = totalBytes,
            etag = etag,
            lastModified = lastModified,
            status = 2,
            lastError = throwable.message.orEmpty().ifBlank { "DOWNLOAD_INTERRUPTED" }
        )
    }

    /**
     * Asks the repository for a resume decision, as downloadPackage does again later, only to show
     * an initial Downloading state; nothing is deleted here. A blank URL shows 0 of 0 before
     * downloadPackage fails.
     */
    private suspend fun applyInitialDownloadState(bean: PluginInfoBean) {
        val packageUrl = resolveDownloadUrl(bean)
        if (packageUrl.isBlank()) {
            updateDownloadProgress(bean.pluginId, 0L, 0L)
            return
        }
        val targetFile = File(getPluginsDir(), resolvePackageArchiveName(bean))
        val resume = downloadTaskRepository.resolveResumeTask(
            versionBean = bean,
            resolvedVersion = packageUrl,
            tempFile = targetFile
        )
        when (resume) {
            is ResumeTaskDecision.Resume -> {
                val downloadedBytes = resume.offset
                val totalBytes = resume.task.totalBytes.coerceAtLeast(downloadedBytes)
                updateDownloadProgress(bean.pluginId, downloadedBytes, totalBytes)
            }
            is ResumeTaskDecision.Completed -> {
                // For a finished file the real length wins; a missing or empty file falls back to
                // the saved count, so a missing file with 2048 saved bytes shows 2048.
                val downloadedBytes = targetFile.length().takeIf { it > 0L } ?: resume.task.downloadedBytes
                val totalBytes = resume.task.totalBytes.coerceAtLeast(downloadedBytes)
                updateDownloadProgress(bean.pluginId, downloadedBytes, totalBytes)
            }
            else -> updateDownloadProgress(bean.pluginId, 0L, 0L)
        }
    }

    /**
     * Prefers the real size of the saved temp file, which can be ahead of the recorded count if a
     * buffer was written but not yet saved; 0 when no task exists.
     */
    private suspend fun currentDownloadSize(pluginId: String): Long {
        val task = downloadTaskRepository.getTask(pluginId) ?: return 0L
        val file = File(task.tempFilePath)
        return if (file.exists()) file.length() else task.downloadedBytes
    }

    /**
     * Used after a successful install: removes the task row and the archive that was just
     * installed.
     */
    private suspend fun clearDownloadTask(pluginId: String, downloadedFile: File? = null) {
        pauseRequests.remove(pluginId)
        cancelRequests.remove(pluginId)
        downloadTaskRepository.delete(pluginId)
        if (downloadedFile != null && downloadedFile.exists()) {
            downloadedFile.delete()
        }
    }

    /**
     * Used whenever partial data must not be reused: deletes the file at the saved temp path, then
     * the row, and drops pending pause and cancel requests.
     */
    private suspend fun invalidateDownloadTask(pluginId: String) {
        pauseRequests.remove(pluginId)
        cancelRequests.remove(pluginId)
        val task = downloadTaskRepository.getTask(pluginId)
        if (task != null) {
            File(task.tempFilePath).takeIf { it.exists() }?.delete()
        }
        downloadTaskRepository.delete(pluginId)
    }

    /**
     * A non-empty file is kept for another install attempt: the task gets status 2,
     * INSTALL_RETRY_READY and byte counts synced to the file. A missing or empty file is discarded
     * instead.
     */
    private suspend fun preserveDownloadedTaskIfPossible(bean: PluginInfoBean) {
        val task = downloadTaskRepository.getTask(bean.pluginId) ?: return
        val file = File(task.tempFilePath)
        if (file.exists() && file.length() > 0L) {
            downloadTaskRepository.upsert(
                task.copy(
                    downloadedBytes = file.length(),
                    totalBytes = maxOf(task.totalBytes, file.length()),
                    status = 2,
                    errorMessage = "INSTALL_RETRY_READY",
                    updatedAt = System.currentTimeMillis()
                )
            )
            return
        }
        invalidateDownloadTask(bean.pluginId)
    }

    private fun resolveDownloadUrl(bean: PluginInfoBean): String {
        return when {
            bean.packageUrl.isNotBlank() -> bean.packageUrl
            bean.packageFile.isNotBlank() -> "${ASSET_SCHEME}plugins/${bean.packageFile}"
            else -> ""
        }
    }

    private fun resolveInstallTargetDirName(pluginId: String, dirName: String?): String {
        return dirName?.takeIf { it.isNotBlank() } ?: pluginId
    }

    /**
     * The failure record stores the folder the plugin would occupy, even though nothing was
     * installed there, with installStatus 2 and the message given both as lastError and as the
     * reason.
     */
    private suspend fun saveInstallFailure(
        bean: PluginInfoBean,
        installDirName: String,
        message: String,
        packageSize: Long,
        sha256: String = ""
    ) {
        installRepository.saveInstallFailed(
            InstalledPluginEntity(
                pluginId = bean.pluginId,
                pluginName = bean.pluginName,
                pluginType = bean.pluginType,
                version = bean.version,
                versionId = bean.versionId,
                installPath = getInstallDir(bean.pluginId, installDirName).absolutePath,
                updatedAt = System.currentTimeMillis(),
                installStatus = 2,
                packageSize = packageSize,
                sha256 = sha256,
                lastError = message
            ),
            reason = message
        )
    }

    /**
     * InputStream.skip may skip fewer bytes than asked, hence the loop; a return of 0 or less
     * means the offset cannot be reached and is reported as an IOException.
     */
    private fun skipFully(input: java.io.InputStream, bytes: Long) {
        var remaining = bytes
        while (remaining > 0L) {
            val skipped = input.skip(remaining)
            if (skipped <= 0L) {
                throw IOException("INVALID_RESUME_FILE")
            }
            remaining -= skipped
        }
    }

    /**
     * openFd gives the exact length but fails for assets stored compressed; the fallback takes
     * available() from a freshly opened stream.
     */
    private fun resolveAssetSize(assetPath: String): Long {
        return runCatching { context.assets.openFd(assetPath).length }
            .getOrElse { context.assets.open(assetPath).use { it.available().toLong() } }
    }

    /**
     * A change counts only when a value is known on both sides, so a saved ETag with a blank new
     * one is treated as unchanged; with no saved task nothing is compared.
     */
    private fun hasValidationMismatch(task: PluginDownloadTaskEntity?, etag: String, lastModified: String): Boolean {
        if (task == null) {
            return false
        }
        val etagChanged = task.etag.isNotBlank() && etag.isNotBlank() && task.etag != etag
        val lastModifiedChanged = task.lastModified.isNotBlank() && lastModified.isNotBlank() && task.lastModified != lastModified
        return etagChanged || lastModifiedChanged
    }

    /**
     * Identical counts are skipped so the map is not rebuilt on repeated calls; any other current
     * state, including Paused, is replaced by Downloading.
     */
    private fun updateDownloadProgress(pluginId: String, downloadedBytes: Long, totalBytes: Long) {
        val state = PluginInstallState.Downloading(downloadedBytes, totalBytes)
        val current = _installStates.value[pluginId]
        if (current is PluginInstallState.Downloading &&
            current.downloadedBytes == state.downloadedBytes &&
            current.totalBytes == state.totalBytes
        ) {
            return
        }
        updateState(pluginId, state)
    }
}
