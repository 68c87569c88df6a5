/*
 * Supplies bundle update entries from a JSON array stored in rn_bundle_config.json under the local
 * config directory, emitting them through a Single. A missing or unreadable file yields an empty
 * list rather than an error, and release has nothing to free.
 */
package com.drabevan.arn.load.bundle.config

import com.alibaba.fastjson.JSON
import com.drabevan.arn.common.bean.RNBundleUpdateEntity
import com.drabevan.arn.load.bundle.RNLocalBundleFilePath
import com.drabevan.arn.utils.RnFileUtil
import com.drabevan.external.utils.log.Logs
import io.reactivex.Single
import java.io.File

/**
 * The local preset version management class, read from rn_bundle_config.json in the config directory
 */
class RNPrefabBundleConfigManager : IRNBundleConfigManager {

    /**
     * 获取配置信息
     *
     */
    override fun getBundleConfigInfo(baseBundleVersion: String): Single<List<RNBundleUpdateEntity>> =
        Single.create { emitter ->
            val dirPath = RNLocalBundleFilePath.INSTANCE.getConfigDirPath()
            val configFileName = "$dirPath/rn_bundle_config.json"
            val configFile = File(configFileName)
            if (!configFile.exists()) {
                Logs.e("Config file not found in $configFileName")
                // A missing file is logged and treated as having no entries, so subscribers see
                // the same result as an empty config.
                emitter.onSuccess(emptyList())
            } else {
                val configBody = RnFileUtil.readFileAsString(configFile)
                if (null != configBody) {
                    // The file body must be a JSON array whose items map onto
                    // RNBundleUpdateEntity.
                    emitter.onSuccess(JSON.parseArray(configBody, RNBundleUpdateEntity::class.java))
                }
            }
            // A Single delivers only its first success, so this empty list reaches the subscriber
            // only when neither branch above emitted, such as when readFileAsString returns null.
            emitter.onSuccess(emptyList())
        }


    override fun release() = Unit

}
