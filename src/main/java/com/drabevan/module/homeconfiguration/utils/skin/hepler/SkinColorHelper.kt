/*
 * Loads color overrides from the "colors" object of a theme JSON file into a shared map and
 * answers color lookups from it by resource entry name, falling back to the app's own color.
 * getColorStateList starts a background read when the map is empty, and readColorsFromFile runs
 * the synchronized readColorsFromFileSync on the io scheduler. Because the map is a
 * ConcurrentHashMap, the io-thread writer and the lookup threads can share it.
 */
package com.drabevan.module.homeconfiguration.utils.skin.hepler

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log

import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.LumiConfigWrapper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

class SkinColorHelper private constructor() {
    var TAG = "SkinColorHelper"

    companion object : SingletonHolder<SkinColorHelper>({ SkinColorHelper() })

    val colorMap : ConcurrentHashMap<String, Int> = ConcurrentHashMap()

    public fun getColorStateList(id : Int): ColorStateList {
        // Only an empty map starts a load, and the subscription is not awaited, so this call goes
        // on to read the map as it is now.
        if(colorMap.isEmpty()){
            readColorsFromFile(ThemeStyle.getInstance().localThemeColorPath())
                .subscribe({

                },{

                })
        }
        val resourceName = LumiConfigWrapper.getApp().resources.getResourceName(id)
        // getResourceName gives package:type/entry, so "pkg:color/text_main" splits in two and the
        // key becomes "text_main"; a name without exactly one slash is used whole.
        var key = resourceName.split("/")
        var realKey = resourceName
        if(key.count() == 2){
            realKey = key.get(1)
        }
        val color = colorMap.get(realKey)
        var colorStateList : ColorStateList? = null
        color?.let {
            colorStateList = ColorStateList.valueOf(it)
        }
        // A key missing from the map falls back to the app's own color state list for the id.
        if(colorStateList == null){
            colorStateList = LumiConfigWrapper.getApp().getColorStateList(id)
        }
        return colorStateList!!
    }

    public fun readColorsFromFile(filePath: String): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            emitter.onNext(readColorsFromFileSync(filePath))
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
    }

    // 同步读取JSON中的colors并放入colorMap
    @Synchronized
    public fun readColorsFromFileSync(filePath: String): Boolean {
        return try {
            // Read into a separate map first; keys missing from the new file are dropped afterwards,
            // so colors from a previous theme never mix with the new file.
            val newColors = HashMap<String, Int>()
            val file = File(filePath)
            val jsonString = file.readText()
            val jsonObject = JSONObject(jsonString)
            val colorData = jsonObject.getJSONObject("colors")

            for (key in colorData.keys()) {
                val colorString = colorData.getString(key)
                // A bad value is logged and dropped without failing the whole file; for example,
                // "#12" makes parseColor throw, and only that key is skipped.
                val thr = runCatching {
                    newColors[key] = Color.parseColor(colorString)
                }.exceptionOrNull()
                if(thr != null) {
                    Log.e(TAG, "parse color error:${thr.message}")
                    newColors.remove(key)
                }
            }

            // The new values are put first and the extra keys trimmed afterwards, rather than
            // clearing first, so readers of shared keys see the old or the new value and never a
            // gap.
            colorMap.putAll(newColors)
            colorMap.keys.retainAll(newColors.keys)
            true // 成功读取数据
        } catch (e: Exception) {
            e.printStackTrace()
            // A theme whose file cannot be read keeps none of the previous theme's colors.
            colorMap.clear()
            false // 解析失败
        }
    }

}
