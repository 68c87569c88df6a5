/*
 * Finds and reads files in the app's assets through the application context's AssetManager.
 * Language lookups try json_<lang>/<name>, check it with isAssetExists, then add prefix and suffix
 * matches from the json folder; readStringFiles loads those paths into a map. I/O errors are
 * printed and give null, empty or partial results.
 */
package com.drabevan.external.utils

import android.text.TextUtils
import com.drabevan.arms.lifecycle.delegate.AppManager
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

/**
 * 获取 Asset 子目录下的文件列表
 * @param path assets 下的目录
 */
private fun getAssetList(path: String): List<String>? {
    // Returns null instead of throwing when listing fails, which callers treat as not found.
    try {
        return AppManager.instance.getApplicationContext().resources.assets.list(path)?.toList()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return null
}
/**
 * 获取 assets 子目录下的文件列表，含前缀和后缀的文件
 * @param dir assets下的文件目录
 * @param prefix 文件名前缀
 * @param suffix 文件名后缀
 * @return 文件路径的列表：包括文件夹
 */
fun getFileListWithPrefixAndSuffix(dir: String?, prefix: String, suffix: String): MutableList<String> {
    val fileList = mutableListOf<String>()
    if (dir == null) {
        return fileList
    }
    // An empty prefix or suffix turns that filter off; with both empty, every entry in the folder
    // is returned.
    val hasPrefix = !TextUtils.isEmpty(prefix)
    val hasSuffix = !TextUtils.isEmpty(suffix)

    var optimizeDir = dir

    // A trailing separator is trimmed, so "json/" lists "json" and yields "json/city.json" without
    // a doubled separator.
    if (optimizeDir.endsWith(File.separator)) {
        optimizeDir = optimizeDir.substring(0, optimizeDir.length - File.separator.length)
    }
    try {
        val files = AppManager.instance.getApplicationContext().resources.assets.list(optimizeDir)
        if (files != null) {
            for (file in files) {
                if (hasPrefix && !file.startsWith(prefix)) {
                    continue
                }

                if (hasSuffix && !file.endsWith(suffix)) {
                    continue
                }

                fileList.add(optimizeDir + File.separator + file)
            }
        }
    } catch (e: IOException) {
        // On failure the entries collected so far, usually none, are returned.
        e.printStackTrace()
    }
    return fileList
}

/**
 * 通过json的文件名，获取assets子文件夹下的json文件中与json文件名一致
 * @param dir assets的子文件夹
 * @param jsonFileName 文件名，以.json结尾
 */
fun getJsonFilePathListByFileNamePattern(dir: String, jsonFileName: String): List<String> {
    if (!jsonFileName.endsWith(".json")) {
        throw IllegalArgumentException("Json file name must end with .json suffix")
    }
    // "city.json" becomes "city", so the matches are names that start with "city" and end with
    // "json", such as "city.json" or "city_v2.json".
    val fileName = jsonFileName.substring(0, jsonFileName.lastIndexOf("."))
    return getFileListWithPrefixAndSuffix(dir, fileName, "json")
}

/**
 * 结合语言集，获取json文件
 * @param jsonFileName json文件名,以.json结尾
 * @param currentLanguage 当前语言
 * @param defaultLanguage 默认语言
 */
fun getJsonPathByLanguage(jsonFileName: String, currentLanguage: String, defaultLanguage: String): MutableList<String> {
    val jsonPathList: MutableList<String> = mutableListOf()
    val currentLanguageJson = "json_$currentLanguage" + File.separator + jsonFileName
    if (isAssetExists(currentLanguageJson)) {
        jsonPathList.add(currentLanguageJson)
    }

    // The default language is tried only if the current one has no file; with current "en" and
    // default "zh", json_en/city.json is tried first, then json_zh/city.json.
    if (jsonPathList.size == 0 && defaultLanguage != currentLanguage) {
        val defaultLanguageJson = "json_$defaultLanguage" + File.separator + jsonFileName
        if (isAssetExists(defaultLanguageJson)) {
            jsonPathList.add(defaultLanguageJson)
        }
    }

    // Matches from the json folder are always appended after any language path, so the list can
    // hold several entries.
    jsonPathList.addAll(getJsonFilePathListByFileNamePattern("json", jsonFileName))
    return jsonPathList
}

/**
 * 判断 path 对应的文件是否存在
 * @param path path
 */
fun isAssetExists(path: String?): Boolean {
    if(path == null){
        return false
    }
    val file = File(path)
    // "json_en/city.json" lists "json_en" and looks for "city.json"; a bare name lists the assets
    // root.
    return getAssetList(if (file.parent == null) "" else file.parent)?.let {
        it.contains(file.name)
    } ?: false
}

/**
 * 通过文件路径列表，批量读取字符串到map
 * @param filePathList 文件路径列表
 */
fun readStringFiles(filePathList: MutableList<String>): MutableMap<String, String> {
    val resultMap: MutableMap<String, String> = HashMap()
    for (filePath in filePathList) {
        var isr: BufferedReader? = null
        try {
            isr = BufferedReader(InputStreamReader(AppManager.instance.getApplicationContext().assets.open(filePath)))
            var line: String?
            val stringBuilder = StringBuilder()
            // readLine drops line endings, so the lines are joined with no separator.
            while (isr.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            val sumString = stringBuilder.toString()
            resultMap[filePath] = sumString
        } catch (e: IOException) {
            // A path that cannot be read is left out of the map; a path given twice keeps one
            // entry.
            e.printStackTrace()
        } finally {
            try {
                isr?.close()
            } catch (e1: IOException) {
                e1.printStackTrace()
            }
        }
    }
    return resultMap
}
