/*
 * Loads the region list and prepares it for a country picker. A snapshot from RegionRepository is
 * applied, turned into a legacy JSON payload and parsed into CountryEntity objects.
 * LocationHelper's selected and current country are then synced and BaseUrlManager reloaded. The
 * parsed list is cached in countryList, and filter reads that cache to narrow it by keyword. For
 * languages that show the side index bar, filter also sorts the list by initial, inserts title
 * rows, records title positions and assigns bgType; otherwise it only assigns bgType. The
 * companion methods refresh the same repository data without building a display list.
 */
package com.evririo.aqaralife.location.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.position.utils.CharacterSearchUtils
import com.drabevan.module.position.viewmodel.LetterComparator
import com.evririo.aqara.application.base.AppContext
import com.evririo.aqara.location.bean.CountryEntity
import com.evririo.aqara.location.bean.ServerCountryEntity
import com.evririo.aqara.location.repository.BaseUrlManager
import com.evririo.aqara.location.repository.LocationHelper
import com.evririo.aqaralife.location.repository.RegionRepository
import com.evririo.aqaralife.location.repository.RegionSnapshot
import com.evririo.aqaralife.location.repository.RegionSnapshotLegacyStore
import com.evririo.aqaralife.utils.getAndroidId
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

class RegionViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Full parsed list, set by queryAllArea. It stays null until the first successful load, so
     * filter returns null before then.
     */
    private var countryList:List<CountryEntity>? = null
    val indexChar by lazy { MutableLiveData<List<String>>() }
    /**
     * The getter falls back to the Android ID whenever the stored value is empty, so assigning ""
     * brings the fallback back.
     */
    var mOAID:String = ""
        get() = if (TextUtils.isEmpty(field)) {
            getAndroidId(getApp())
        } else {
            field
        }
    //记录对应Item在总数据源位置
    var locationGroupIndex = LinkedHashMap<String, Int>()
    fun queryAllArea(): Single<List<CountryEntity>> {
        return queryAllArea(mOAID)
    }

    fun queryAllArea(moaid: String?): Single<List<CountryEntity>> {
        // A null id is sent as an empty string.
        return RegionRepository.instance.getAllArea(moaid ?: "")
            .map { snapshot ->
                RegionRepository.instance.applyRegionSnapshot(snapshot)
                val list: MutableList<CountryEntity> = buildCountryList(snapshot)
                countryList = list
                // filter(null) applies no keyword, so the Single emits the decorated list with
                // titles and bgType rather than the raw parsed list.
                val filterList = this.filter(null)
                filterList ?: list
            }
    }

    private fun addGroupTitle(list: MutableList<CountryEntity>): MutableList<CountryEntity> {
        val grouped = ArrayList<CountryEntity>()
        val data = SparseArray<String>()
        list.forEachIndexed { index, it ->
            if (data.indexOfValue(it.firstChar) < 0) {
                val entity = CountryEntity()
                entity.isTitle = true
                entity.title = it.firstChar
                grouped.add(entity)
                data.put(index, it.firstChar)
            }
            // Item rows get their group letter as title too, and isTitle is reset in case an
            // entity was flagged earlier.
            it.title = it.firstChar
            it.isTitle = false
            grouped.add(it)
        }
        saveGroupIndex(grouped)
        return grouped
    }

    private fun adjustUI(list: MutableList<CountryEntity>?): MutableList<CountryEntity>? {
        if (isShowSideIndexBar()) {
            list?.forEachIndexed { index: Int, countryEntity: CountryEntity ->
                if (index in 1 until list.lastIndex) {
                    val preEntity = list[index - 1]
                    val nextEntity = list[index + 1]
                    if (preEntity.isTitle && nextEntity.isTitle) {
                        list[index].bgType = 3
                    }
                    if (preEntity.isTitle && !nextEntity.isTitle) {
                        list[index].bgType = 1
                    }
                    if (!preEntity.isTitle && !nextEntity.isTitle) {
                        list[index].bgType = 0
                    }
                    if (!preEntity.isTitle && nextEntity.isTitle) {
                        list[index].bgType = 2
                    }
                } else if (index == list.lastIndex) {
                    val preEntity = list[index - 1]
                    if (preEntity.isTitle) {
                        list[index].bgType = 3
                    } else {
                        list[index].bgType = 2
                    }
                }
            }
        } else {
            // Without grouping, the whole list is one block: all rows are 0, the first is 1 and
            // the last is 2, or 3 when there is only one row.
            list?.forEach {
                it.bgType = 0
            }
            if (list?.size == 1) {
                list.get(0)?.bgType = 3
            } else if (list != null && list.size > 1) {
                list.get(0)?.bgType = 1
                list.get(list.size - 1)?.bgType = 2
            }
        }
        return list
    }


    /**
     * 构建国家列表数据
     */
    private fun buildCountryList(snapshot: RegionSnapshot): MutableList<CountryEntity> {
        try {
            val json = RegionSnapshotLegacyStore(getApplication())
                .createLegacyPayload(snapshot)
                .toString()
            val waitAnalyseData: ServerCountryEntity =
                toBean(json, ServerCountryEntity::class.java)
            // Runs before the list is built, so a default country from the remote data is applied
            // when none has been selected yet.
            synchronizeCurrentCountry()
            val countryList = LocationHelper.buildCountriesWithRemote(
                waitAnalyseData.server,
                waitAnalyseData.country
            )
            countryList.forEach {
                // For the entry whose code matches the current country, its name and AI domain are
                // copied over and the country is applied again.
                val currentCountry = LocationHelper.getCurrentCountry()
                if (currentCountry != null && currentCountry.countryCode == it.countryCode) {
                    currentCountry.name = it.getName()
                    currentCountry.setAiDomain(it.getAiDomain())
                    LocationHelper.applyCountry(currentCountry)
                    LocationHelper.getCountryNameLiveData().postValue(currentCountry.name)
                }
            }
            // Reloaded after the current country has been updated.
            BaseUrlManager.getInstance().reloadEntities()
            return countryList
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrown so the Single from queryAllArea ends in error.
            throw e
        }
    }

    private fun saveGroupIndex(tempList: MutableList<CountryEntity>) {
        locationGroupIndex.clear()
        tempList.forEachIndexed { index, countryEntity ->
            if (countryEntity.isTitle) {
                locationGroupIndex[countryEntity.title] = index
            }
        }
    }

    private fun synchronizeCurrentCountry() {
        val currentCountry = LocationHelper.getSelectedCountry()
        // Only acts when no country code has been saved. It then takes the default remote country,
        // saves its code and applies it.
        if (TextUtils.isEmpty(currentCountry)) {
            val location = LocationHelper.getCurrentCountry()
            val ipLocation = LocationHelper.getDefaultRemoteCountry()
            ipLocation?.let {
                location?.setName(it.name)
                val countryCode = it.countryCode
                if (countryCode != null) {
                    location?.countryCode = countryCode
                    LocationHelper.saveSelectedCountry(countryCode)
                }
                if (location != null) {
                    LocationHelper.applyCountry(location)
                    LocationHelper.getCountryNameLiveData().postValue(location.name)
                }
            }
        }
    }

    private fun wrapCountry(list: MutableList<CountryEntity>): MutableList<CountryEntity> {
        // Groups entities by character and sorts the keys with LetterComparator. Empty groups are
        // dropped, each entity's firstChar is set to its key, and the keys are posted as the
        // side-bar letters.
        val mgroups = CharacterSearchUtils.generateBrandCharacterMap(list)
        val collect = (HashMap(mgroups))
        val sortList = ArrayList(collect.keys)
        Collections.sort(sortList, LetterComparator())
        val sorted = ArrayList<CountryEntity>()
        val indexChar = ArrayList<String>()
        sortList.forEach {
            val value = collect[it]
            if (value != null && value.isNotEmpty()) {
                val key = it.toString()
                indexChar.add(key)
                value.forEach { countryEntity ->
                    countryEntity.firstChar = key
                }
                sorted.addAll(value)
            }
        }
        // postValue is used because this can run inside the Single's map, off the main thread.
        this.indexChar.postValue(indexChar)
        return sorted
    }

    fun filter(
        strKeyword: String?
    ): MutableList<CountryEntity>? {
        var filterList = countryList
        if (strKeyword != null) {
            // Case-insensitive substring match on name using Locale.ROOT, so an empty keyword
            // keeps every entry. An empty cached list becomes null through takeIf, so the result
            // is null as well.
            filterList = countryList?.takeIf { it.isNotEmpty() }?.filter {
                it.name.lowercase(Locale.ROOT)
                    .contains(strKeyword.lowercase(Locale.ROOT))
            }
        }
        if (isShowSideIndexBar()) {
            return if (filterList != null) {
                // The copy keeps the cached order unchanged, but the entities are shared, and
                // their firstChar, title and bgType get rewritten.
                val tempList = filterList.toMutableList()
                adjustUI(addGroupTitle(wrapCountry(tempList)))
            } else {
                null
            }
        }
        return adjustUI(filterList?.toMutableList())
    }

    fun isShowSideIndexBar(): Boolean {
        // Substring test on the configured language string, so any value containing zh, en or ja
        // turns grouping on.
        return LumiConfigWrapper.getLanguage().contains("zh")
                || LumiConfigWrapper.getLanguage().contains("en")
                || LumiConfigWrapper.getLanguage().contains("ja")
    }

    public override fun onCleared() {
        super.onCleared()
    }

    companion object {
        /**
         * Errors are swallowed, so onSuccess simply never runs if the load fails.
         */
        @SuppressLint("CheckResult")
        fun updateArea(onSuccess: () -> Unit) {
            this.updateAreaSingle()
                .subscribe({
                    onSuccess.invoke()
                }, {  //ignore
                })
        }

        fun updateArea() {
            this.updateAreaSingle().subscribe({
            }, {  //ignore
            })
        }

        private fun updateAreaSingle(): Single<List<CountryEntity>> {
            // Mapping runs on the io scheduler. Unlike buildCountryList, this path does not sync
            // the selected or current country; it only applies the snapshot and reloads base URLs.
            return RegionViewModel.queryAreaSingle("")
                .observeOn(Schedulers.io())
                .map { snapshot ->
                    RegionRepository.instance.applyRegionSnapshot(snapshot)
                    val json = RegionSnapshotLegacyStore(AppContext.getContext())
                        .createLegacyPayload(snapshot)
                        .toString()
                    val waitAnalyseData: ServerCountryEntity =
                        toBean(json, ServerCountryEntity::class.java)

                    val countryList = LocationHelper.buildCountriesWithRemote(
                        waitAnalyseData.server,
                        waitAnalyseData.country
                    )
                    BaseUrlManager.getInstance().reloadEntities()
                    countryList
                }
        }

        /**
         * 查询地区
         * @param serverName String
         * @return Single<RegionSnapshot>
         */
        fun queryAreaSingle(serverName: String?): Single<RegionSnapshot> {
            // A null server name is sent as an empty string.
            return RegionRepository.instance.getAllArea(serverName ?: "")
        }
    }

}
