/*
 * Builds a list of configuration objects declared in the app's AndroidManifest meta-data. parse
 * reads the application's meta-data bundle and keeps each entry whose value equals the tag given
 * to the constructor. It treats that entry's key as a fully qualified class name, which
 * parseModule loads and instantiates by reflection. Nothing is cached, so each parse call creates
 * fresh instances.
 */
package com.drabevan.arms.utils

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.drabevan.arms.base.IAppConfiguration

class ManifestParser<CONFIG : IAppConfiguration>(private val context: Context, private val tag: String) {

    /**
     * 通过反射 实例化AppConfig
     *
     * @param className 全类名
     * @return
     */
    private fun <CONFIG : IAppConfiguration> parseModule(className: String): CONFIG {
        // Instantiation goes through Class.newInstance, so the named class needs an accessible
        // no-argument constructor. A missing class becomes an IllegalArgumentException, and the
        // other reflection failures become a RuntimeException.
        val clazz: Class<*> = try {
            Class.forName(className);
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find AppConfig implementation", e);
        }
        var config: Any? = null

        try {
            config = clazz.newInstance()
        } catch (e: InstantiationException) {
            throw  RuntimeException("Unable to instantiate AppConfig implementation for " + clazz, e);
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Unable to instantiate AppConfig implementation for " + clazz, e);
        }

        if (config !is IAppConfiguration) {
            throw RuntimeException("AppConfig :$config must implements IAppConfiguration");
        }
        return config as CONFIG;
    }

    fun parse(): List<CONFIG> {
        val configs = ArrayList<CONFIG>()
        try {
            // A missing meta-data bundle yields an empty list rather than an error; only a failed
            // package lookup throws.
            val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            if (appInfo.metaData != null) {
                for ((index, key) in appInfo.metaData.keySet().withIndex()) {//这里遍历 AndroidManifest.xml 中所有 meta-data
                    Log.d("AppConfig --->", "key $key $index")
                    val value = appInfo.metaData.get(key);
                    if (tag == value) {//如果节点存在 IAppConfiguration 的实现类则进行实例化并存入集合
                        Log.d("AppConfig ---> ", String.format("Find AppConfig in [%s]", key));
                        configs.add(parseModule(key));//利用反射
                    }
                }
            }

        } catch (e: PackageManager.NameNotFoundException) {
            throw RuntimeException("Unable to find metadata to parse ConfigRepository",
                    e);
        }

        return configs
    }
}
