/*
 * Seeds local storage from the prefabricated assets and resolves device models to bundles on disk,
 * leaving the update methods to subclasses. init starts two background copies, one for bundles and
 * one for config files, and returns without waiting for them, so a lookup made right after a first
 * init may not yet find their files. Their subscriptions collect in disposables until release
 * disposes them. A lookup maps a device model to a bundle id through rn_bundle_config.json,
 * falling back to the model itself. It then reads that bundle directory's project.json and its
 * .bundle file.
 */
package com.drabevan.arn.load.bundle

import com.alibaba.fastjson.JSON
import com.drabevan.arn.LumiReactNativeConfigWrapper
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.bean.RNBundleUpdateEntity
import com.drabevan.arn.load.bundle.config.IRNBundleConfigManager
import com.drabevan.arn.load.bundle.config.RNBundleConfigLoadType
import com.drabevan.arn.load.bundle.config.RNPrefabBundleConfigManager
import com.drabevan.arn.load.bundle.config.RNRemoteBundleConfigManager
import com.drabevan.arn.utils.RNZipUtils
import com.drabevan.arn.utils.RnFileUtil
import com.drabevan.external.utils.log.Logs
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException

abstract class RNBaseBundleManager : IRNBundleManager {
    /**
     * 回收资源
     */
    val disposables = CompositeDisposable()

    /**
     * Chosen once, when the object is built: PREFAB_ASSETS selects the prefab manager and any
     * other load type selects the remote one.
     */
    private val bundleConfigManager: IRNBundleConfigManager = if (LumiReactNativeConfigWrapper.getBundleConfigLoadType() == RNBundleConfigLoadType.PREFAB_ASSETS) {
        RNPrefabBundleConfigManager()
    } else {
        RNRemoteBundleConfigManager()
    }

    override fun getBundleConfigManager(): IRNBundleConfigManager = bundleConfigManager

    /**
     * 把assets中的预制bundle包复制到本地使用
     */
    private fun findPreBundleInAssetsAndCopyToLocal() {
        val localBundleFolder = File(RNLocalBundleFilePath.INSTANCE.bundleDirPath)
        // A bundle directory holding any entry at all counts as already seeded, so the assets are
        // copied only onto an empty or missing directory.
        if (localBundleFolder.exists()) {
            val files = localBundleFolder.list()
            if (files != null && files.isNotEmpty()) {
                Logs.d("The local bundle file already exists")
                return
            }
        }

        // If the asset folder can't be listed (null), nothing is copied.
        val preBundleFiles = LumiReactNativeManager.instance.applicationContext.assets.list(RNPrefabAssetsBundleFilePath.INSTANCE.bundleDirPath)
        preBundleFiles?.let {
            Logs.d("Discover the number of pre-made bundles in assets:${it.size}")
            // Each asset name becomes its own copy on the io scheduler, and flatMap merges the
            // results, so unpacking can run in any order.
            val disposable = Observable.fromIterable(it.toList()).subscribeOn(Schedulers.io())
                .flatMap { fileName ->
                    val sourcePath = "${RNPrefabAssetsBundleFilePath.INSTANCE.bundleDirPath}/$fileName"
                    val targetFolderPath = RNLocalBundleFilePath.INSTANCE.bundleDirPath
                    Logs.d("Coping assets/$sourcePath to ${RNLocalBundleFilePath.INSTANCE.bundleDirPath}")
                    Observable.create<String> { emitter ->
                        if (RnFileUtil.copyAssetsFile(sourcePath, targetFolderPath, fileName)) {
                            emitter.onNext("$targetFolderPath/$fileName")
                        } else {
                            Logs.d("Copy fail: assets/$sourcePath")
                            // An error from one copy ends the whole merged stream. Later copies
                            // and unpacks stop, and only the error handler's stack trace remains.
                            emitter.onError(FileNotFoundException("$sourcePath is not exit."))
                        }
                        // Completes the inner source after a successful onNext. After onError it
                        // has no effect.
                        emitter.onComplete()
                    }
                }.subscribe({ localCompressed ->
                    val targetFolderPath = RNLocalBundleFilePath.INSTANCE.bundleDirPath
                    Logs.d("Unpacking $localCompressed to $targetFolderPath")
                    // Only .zip files are unpacked. For example, demo.zip is copied to
                    // bundleDir/demo.zip, unpacked into bundleDir and deleted on success. A file
                    // with any other name, or a zip that fails to unpack, stays in bundleDir as
                    // copied.
                    if (localCompressed.endsWith(".zip")) {
                        if (RNZipUtils.unzipAtomicReplace(localCompressed, targetFolderPath)) {
                            Logs.d("Unpack success: $localCompressed")
                            RnFileUtil.delFileOrDir(localCompressed, false)
                        } else {
                            Logs.e("Unpack fail: $localCompressed")
                        }
                    } else {
                        Logs.e("$localCompressed is not a decompression type")
                    }
                }, { throwable ->
                    throwable.printStackTrace()
                })
            disposables.add(disposable)
        }
    }

    /**
     * 把assets中的预制配置文件复制到本地使用
     */
    private fun findPreConfigInAssetsAndCopyToLocal() {
        // Same rule as for bundles: any existing entry in the config directory skips the copy.
        val localBundleFolder = File(RNLocalBundleFilePath.INSTANCE.configDirPath)
        if (localBundleFolder.exists()) {
            val files = localBundleFolder.list()
            if (files != null && files.isNotEmpty()) {
                Logs.d("The local bundle config file already exists")
                return
            }
        }

        val preConfigFiles = LumiReactNativeManager.instance.applicationContext.assets.list(RNPrefabAssetsBundleFilePath.INSTANCE.configDirPath)
        preConfigFiles?.let {
            // Config files are copied as they are, with no unpacking.
            val disposable = Observable.fromIterable(it.toList()).subscribeOn(Schedulers.io())
                .flatMap { fileName ->
                    val sourcePath = "${RNPrefabAssetsBundleFilePath.INSTANCE.configDirPath}/$fileName"
                    val targetFolderPath = RNLocalBundleFilePath.INSTANCE.configDirPath
                    Logs.d("Coping assets/$sourcePath to ${RNLocalBundleFilePath.INSTANCE.configDirPath}")
                    Observable.create<String> { emitter ->
                        if (RnFileUtil.copyAssetsFile(sourcePath, targetFolderPath, fileName)) {
                            emitter.onNext("$targetFolderPath/$fileName")
                        } else {
                            Logs.d("Copy fail: assets/$sourcePath")
                            emitter.onError(FileNotFoundException("$sourcePath is not exit."))
                        }
                        emitter.onComplete()
                    }
                }.subscribe({ localConfigFilePath ->
                    Logs.d("Copy success. local config file: $localConfigFilePath")
                }, { throwable ->
                    throwable.printStackTrace()
                })
            disposables.add(disposable)
        }
    }

    override fun init() {
        // The bundle copy is started before the config copy, but the two run at the same time, so
        // neither is sure to finish first.
        findPreBundleInAssetsAndCopyToLocal()
        findPreConfigInAssetsAndCopyToLocal()
    }

    override fun release() {
        // Stops any copy or unpack still running.
        disposables.dispose()
    }

    override fun findBundleByBundleIdFromLocal(
        bundleId: String
    ): RNLocalBundleInfo? {
        // Expected layout: bundleDir/<bundleId>/project.json next to one file ending in .bundle.
        val bundlePath = "${RNLocalBundleFilePath.INSTANCE.bundleDirPath}/$bundleId"
        val configPath = "${bundlePath}/project.json"
        val file = File(bundlePath)
        return if (file.isDirectory && file.exists()) {
            val configFile = File(configPath)
            var version = ""
            // These defaults remain when project.json is missing. If the file exists but lacks
            // version_code, fastjson's getIntValue gives 0 instead of -1.
            var versionCode = -1
            val projectConfigObject = if (configFile.exists()) {
                val fileStr = RnFileUtil.readFileAsString(configFile)
                JSON.parseObject(fileStr)
            } else null
            if (projectConfigObject != null) {
                version = projectConfigObject.getString("version") ?: ""
                versionCode = projectConfigObject.getIntValue("version_code")
            }
            // Takes the first name ending in .bundle in File.list order, which is not sorted. With
            // no such file the result is null, even if project.json exists.
            val bundleName = file.list()?.firstOrNull { it.endsWith(".bundle") }
            bundleName?.let {
                val bundleFile = File(file, it)
                if (bundleFile.exists()) {
                    RNLocalBundleInfo(bundleId, version, versionCode, bundleFile.absolutePath)
                } else {
                    null
                }
            }
        } else {
            null
        }
    }

    override fun findBundleByModel(
        deviceModel: String
    ): RNLocalBundleInfo? {
        val bundleId = getBundleIdByModelFromConfig(deviceModel)
        // With no config match, the model string itself is used as the bundle id. For example,
        // model X with no entry looks for bundleDir/X.
        return findBundleByBundleIdFromLocal(bundleId ?: deviceModel)
    }

    override fun getBaseBundle(): RNLocalBundleInfo? {
        // The base bundle lives under the fixed id android_base and uses the same lookup.
        return findBundleByBundleIdFromLocal("android_base")
    }

    override fun updateBusinessBundleByModel(
        deviceModel: String,
        updateListener: IRNBundleUpdateListener
    ) {
        val bundleId = getBundleIdByModelFromConfig(deviceModel)
        // Uses the same fallback as findBundleByModel: without a mapping, the model itself is
        // passed on as the bundle id.
        updateBusinessBundleById(bundleId ?: deviceModel, updateListener)
    }

    override fun getBundleIdByModelFromConfig(deviceModel: String): String? {
        // The config is read only from the local config directory, so it depends on the asset copy
        // or another writer having placed it there.
        val localConfigFilePath = "${RNLocalBundleFilePath.INSTANCE.configDirPath}/rn_bundle_config.json"
        val configFile = File(localConfigFilePath)
        if (!configFile.exists()) {
            Logs.e("Config file not found in $localConfigFilePath")
            return null
        }
        // 读取设备model映射的bundle配置
        var bundleId: String? = null
        RnFileUtil.readFileAsString(configFile)?.let {
            val localConfigList = JSON.parseArray(it)
            // The first entry that matches wins, by list order. An entry matches when its models
            // contain deviceModel or when its bundleId equals deviceModel. For example,
            // [{bundleId:a, models:[m1]}, {bundleId:m1}] gives a for m1. With no match, or an
            // unreadable file, the result is null.
            for (configObj in localConfigList) {
                val config = JSON.parseObject(configObj.toString(), RNBundleUpdateEntity::class.java)
                if (config.models.contains(deviceModel) || deviceModel == config.bundleId) {
                    bundleId = config.bundleId
                    break
                }
            }
        }
        return bundleId
    }
}
