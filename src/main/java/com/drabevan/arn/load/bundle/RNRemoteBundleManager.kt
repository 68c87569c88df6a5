/*
 * Checks one React Native bundle against the remote config list, downloads its zip when the
 * versions differ, unpacks it into the local bundle directory and reports each stage to an
 * IRNBundleUpdateListener. updateBusinessBundleById drives the flow: checkBundleUpdateFromRemote
 * fetches the config through updateBundleConfig, then downloadRemoteBundle fetches the zip, then
 * the zip is unpacked. Network work runs on the Rx IO scheduler and every callback arrives on the
 * Android main thread. Each subscription is added to the inherited disposables, so clearing that
 * container stops pending work. The base bundle goes through the same path under the fixed id
 * "aqara.rn.base".
 */
package com.drabevan.arn.load.bundle

import com.alibaba.fastjson.JSON
import com.drabevan.arn.LumiReactNativeConfigWrapper
import com.drabevan.arn.common.bean.RNBundleUpdateEntity
import com.drabevan.arn.load.bundle.config.RNBundleConfigLoadType
import com.drabevan.arn.utils.RNZipUtils
import com.drabevan.arn.utils.RnFileUtil
import com.drabevan.external.utils.log.Logs

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 该 Class 用于远程加载 RN Bundle 更新
 */
internal class RNRemoteBundleManager : RNBaseBundleManager() {
    /**
     * Calls onResult with the matching remote entry when its version differs from the local one,
     * with null when the versions match, and calls onError with 30001 when no entry matches.
     */
    private fun checkBundleUpdateFromRemote(
        bundleId: String,
        onError: ((code: Int, message: String) -> Unit),
        onResult: ((remoteBundleInfo: RNBundleUpdateEntity?) -> Unit)
    ) {
        // Only the local lookup uses the mapped id; the remote match below still compares against
        // the original bundleId.
        val localBundleId = if (bundleId == "aqara.rn.base")
            "android_base" // 当前服务器使用 android_base 标识基础包
        else
            bundleId

        // The local info is read once, before the request, and the response callback reuses it.
        val info = findBundleByBundleIdFromLocal(localBundleId)

        // return bundle update info from remote
        updateBundleConfig(
            onError,
            { response ->
                if (response.isNotEmpty()) {
                    for (entity in response) {
                        // An entry matches by its own id or by listing bundleId in models; the
                        // first match in list order decides the result.
                        if (entity.bundleId == bundleId || entity.models.contains(bundleId)) {
                            // A missing local bundle gives "", so any non-empty remote version
                            // counts as new. With local "1.0.2" and remote "1.0.3" the entity is
                            // returned; with both at "1.0.3" the result is null.
                            val localBundleVersion = info?.version ?: ""
                            if (localBundleVersion != entity.plugin.pluginVersion) {
                                onResult.invoke(entity)
                            } else {
                                onResult.invoke(null)
                            }
                            // This returns only from the lambda, which skips the not-found error
                            // further down.
                            return@updateBundleConfig
                        }
                    }
                } else {
                    onError.invoke(30001, "Bundle($bundleId) not found on remote server.")
                    return@updateBundleConfig
                }
                // Reached when the list has entries but none of them matched.
                onError.invoke(30001, "Bundle($bundleId) not found on remote server.")
            }
        )
    }

    /**
     * Saves the zip as "<bundleId>.zip" in bundleDirPath and reports progress, failure or the
     * finished file path.
     */
    private fun downloadRemoteBundle(
        entity: RNBundleUpdateEntity,
        onProgress: ((progress: Int) -> Unit),
        onError: ((code: Int, message: String) -> Unit),
        onFinish: ((bundlePath: String) -> Unit)
    ) {

        disposables.add(
            RnFileUtil.downLoadFile(
                entity.plugin.url,
                RNLocalBundleFilePath.INSTANCE.bundleDirPath,
                "${entity.bundleId}.zip"
            )
                .subscribeOn(Schedulers.io()) // 切换到 IO 线程执行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 切换到主线程执行回调
                .filter {
                    // 下载失败时，file 为空，通知更新状态，异常退出
                    if (it.isEmpty()) {
                        // An empty emission means the download failed; it is reported as 30004 and
                        // filtered out before subscribe.
                        onError.invoke(30004, "Exception")
                    }
                    return@filter it.isNotEmpty()
                }
                .subscribe(
                    { fileMap ->
                        for (progress in fileMap.keys) {
                            // Each key of an emitted map is read as a percentage, so a key that is
                            // not numeric throws here.
                            val curProgress = progress.toInt()
                            onProgress.invoke(curProgress)
                            if (curProgress == 100) {
                                // The path passed on is built the same way as the download target,
                                // so it always ends in ".zip".
                                onFinish.invoke("${RNLocalBundleFilePath.INSTANCE.bundleDirPath}/${entity.bundleId}.zip")
                            }
                        }
                    },
                    { e ->
                        e.printStackTrace()
                        onError.invoke(30004, "Exception")
                    }
                )
        )
    }

    private fun saveRemoteConfigToLocal(list: List<RNBundleUpdateEntity>) {
        // The config is cached only when the load type is REMOTE_SERVER, and each write replaces
        // the previous rn_bundle_config.json.
        if (LumiReactNativeConfigWrapper.getBundleConfigLoadType() == RNBundleConfigLoadType.REMOTE_SERVER) {
            val localizedJson = JSON.toJSONString(list)
            RnFileUtil.writeContentToFile(localizedJson, RNLocalBundleFilePath.INSTANCE.configDirPath + "/rn_bundle_config.json")
        }
    }

    override fun updateBaseBundle(updateListener: IRNBundleUpdateListener) {
        // checkBundleUpdateFromRemote maps this id to "android_base" for the local lookup.
        updateBusinessBundleById("aqara.rn.base", updateListener)
    }

    override fun updateBundleConfig(
        errorCallback: ((code: Int, message: String) -> Unit),
        successCallback: ((response: List<RNBundleUpdateEntity>) -> Unit)
    ) {
        val localBase = baseBundle
        // The current base bundle version, or "" when there is none, is sent with the config
        // request.
        val version = localBase?.version ?: ""
        disposables.add(
            getBundleConfigManager().getBundleConfigInfo(version)
                .subscribeOn(Schedulers.io()) // 切换到 IO 线程执行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 切换到主线程执行回调
                .subscribe(
                    { result ->
                        if (result.isNotEmpty()) {
                            // An empty result is not saved, so an earlier cached config survives,
                            // but it still reaches successCallback.
                            saveRemoteConfigToLocal(result)
                        }
                        successCallback.invoke(result)
                    },
                    { e ->
                        e.printStackTrace()
                        // Request failures use code 30005, with the exception message when it has
                        // one.
                        errorCallback.invoke(30005, e.message ?: "Native Exception")
                    }
                )
        )
    }

    override fun updateBusinessBundleById(
        bundleId: String,
        updateListener: IRNBundleUpdateListener
    ) {
        // The listener sees CHECKING first, then either NOT_NEED_UPDATE, an error, or
        // SILENT_UPDATE, DOWNLOADING, UNPACKING and FINISH or SILENT_FINISH.
        Logs.d("Check if the bundle($bundleId) is updated")

        // 1. 检查远程更新
        updateListener.onUpdateStatusChanged(RNBundleUpdateStatus.CHECKING)

        checkBundleUpdateFromRemote(bundleId,
            { code, message -> // Check remote bundle info fail
                updateListener.onUpdateError(code, message)
            },
            { responseBundle -> // Check remote bundle info done
                if (responseBundle != null) { // Has new Bundle
                    Logs.d("Bundle($bundleId) need updating. Remote bundle info:$responseBundle")

                    // 2. 通知开始更新
                    if (responseBundle.plugin.upgradeType != 3) {
                        // Entries with upgradeType 3 skip this notice and end with FINISH instead
                        // of SILENT_FINISH.
                        updateListener.onUpdateStatusChanged(RNBundleUpdateStatus.SILENT_UPDATE, responseBundle)
                    }

                    // 3. 下载更新包
                    downloadRemoteBundle(responseBundle,
                        { progress ->  // Download progress
                            updateListener.onUpdateStatusChanged(RNBundleUpdateStatus.DOWNLOADING, responseBundle, progress)
                        },
                        { code, message -> // Download fail
                            updateListener.onUpdateError(code, message)
                        },
                        { filePath -> // Download done
                            // 4-1. 解压更新包
                            updateListener.onUpdateStatusChanged(RNBundleUpdateStatus.UNPACKING, responseBundle)
                            if (filePath.endsWith(".zip")) {
                                // Unpacking runs on the main thread inside the download callback
                                // and returns whether it succeeded.
                                val unpackState = RNZipUtils.unzipAtomicReplace(filePath, RNLocalBundleFilePath.INSTANCE.bundleDirPath)
                                if (unpackState) {
                                    // 4-2. 通知解压完成并返回解压后的本地Bundle信息
                                    val localBundleId = if (bundleId == "aqara.rn.base")
                                        "android_base" // 当前服务器使用 android_base 标识基础包
                                    else
                                        bundleId
                                    // The local info is read again after unpacking, so the
                                    // listener receives the new local version.
                                    if (responseBundle.plugin.upgradeType == 3) {
                                        updateListener.onUpdateStatusChanged(
                                            RNBundleUpdateStatus.FINISH,
                                            responseBundle,
                                            localBundleInfo = findBundleByBundleIdFromLocal(localBundleId)
                                        )
                                    } else {
                                        updateListener.onUpdateStatusChanged(
                                            RNBundleUpdateStatus.SILENT_FINISH,
                                            responseBundle,
                                            localBundleInfo = findBundleByBundleIdFromLocal(localBundleId)
                                        )
                                    }
                                    // 删除原始压缩包
                                    RnFileUtil.delFileOrDir(filePath, false)
                                } else {
                                    // The zip is deleted only on success, so after a failed unpack
                                    // it stays in bundleDirPath.
                                    updateListener.onUpdateError(30003, "Unpack fail: $filePath")
                                }
                            } else {
                                updateListener.onUpdateError(30003, "$filePath is not a decompression type")
                            }
                        }
                    )
                } else {
                    Logs.d("$bundleId doesn't need to be updated.")
                    // Sent when the local and remote versions are equal.
                    updateListener.onUpdateStatusChanged(RNBundleUpdateStatus.NOT_NEED_UPDATE)
                }
            }
        )
    }


}
