/*
 * Drives an address picker: it loads country-level locations from the repository, groups them by
 * first letter, marks entries that match a selected address string, and publishes list rows
 * through LiveData. A header row is fed separately. On China servers Loc reports a device
 * position, which is resolved to a location id and wrapped as header data. Elsewhere,
 * loadAbrodLocation fills the header from a recommended region found in the cached list. initData
 * chains the preset location, the last-selected address, the country list and the header into one
 * emission on locations. Shared state includes mAllLocationEntityList, locationGroupIndex,
 * homeAddressKnown and addressParam, which callers set before initData reads it.
 */
package com.drabevan.module.position.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.common.service.region.IRegion
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.isGpsOpen
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.location.Loc
import com.drabevan.external.utils.location.Location
import com.drabevan.external.utils.location.LocationStrategy
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestLocationPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.position.R
import com.drabevan.module.position.model.NativeLocationStrategy
import com.drabevan.module.position.model.entity.LastSelectedAddressEvent
import com.drabevan.module.position.model.entity.request.AddressParams
import com.drabevan.module.position.model.entity.result.AddressEntity
import com.drabevan.module.position.model.entity.result.AddressInfo
import com.drabevan.module.position.model.entity.result.Level
import com.drabevan.module.position.model.entity.result.LocationEntity
import com.drabevan.module.position.model.entity.result.convertToAddressEntity
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.module.position.model.repository.AddressRepository
import com.drabevan.module.position.utils.CharacterSearchUtils
import com.drabevan.module.position.utils.getBottomLocation
import com.drabevan.module.position.utils.getLocationPathAddressName
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Registers itself as Loc's listener in initLocation and unregisters in onCleared, so location
 * callbacks reach locationChanged only between those two calls.
 */
class AddressBusinessViewModel : BaseRefreshViewModel(), LocationStrategy.OnLocationChangedListener {

    /**
     * Milliseconds that emitterEmptyLocation waits before emitting its blank entity when initData
     * has no preset location id.
     */
    private val DELAY_TIME = 100L

    private val addressRepository: AddressRepository by lazy { AddressRepository() }

    /**
     * loadLocalAddress posts true here when the reported location has zero coordinates and an
     * empty name; nothing in this class posts false.
     */
    val isEnableNoSetAddress: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    val permissionGranted: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    private val _currentLocationAddress: MutableLiveData<AddressEntity> by lazy { MutableLiveData() }

    val currentLocation: MutableLiveData<AddressEntity> = _currentLocationAddress

    /**
     * Read by getLocationTips, wrapHeaderData and initData. When it is null, tips fall back to
     * home_myself, isShowHeader defaults to true, and the automation check in initData's
     * subscriber evaluates to false.
     */
    var addressParam: AddressParams? = null


    /**
     * Replaced wholesale by cacheAllLocationData after each list load. loadAbrodLocation searches
     * it by locationId, so it must be filled first, which initData ensures by calling that method
     * only from its subscriber.
     */
    val mAllLocationEntityList = mutableListOf<LocationEntity>() // 缓存的位置数据，用来查询id对应的位置

    val hasHomeAddress: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /**
     * Written by fillLastSelectAddress on a computation thread next to the postValue on
     * hasHomeAddress. Readers prefer this field because a posted value only lands later on the
     * main thread. Null means not yet known, so readers fall back to hasHomeAddress.value.
     */
    @Volatile
    private var homeAddressKnown: Boolean? = null

    val isOpenDST: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * Receives the finished row list from both initData and queryLocationAddressWithLiveData;
     * whichever emits last is what observers see.
     */
    val locations: MutableLiveData<ApiResponseWithJava<List<AddressInfo>>> by lazy { MutableLiveData() }

    // 记录区域的下标， key，名字首字母， value：所在的index
    var locationGroupIndex = LinkedHashMap<String, Int>()

    /**
     * Set once in init and used as the key into AddressRepository.AREA_LOCATION_IDS by
     * loadAbrodLocation.
     */
    var curCountryCode: String = ""

    /**
     * Copied into the event by fillLastSelectAddress for the automation-weather and new-home
     * sources. It is never assigned in this class, and initData passes params.mLastSelectedAddress
     * to queryAllArea rather than this field.
     */
    var mLastSelectedAddress: String = ""

    val indexChar: MutableLiveData<List<String>> by lazy { MutableLiveData() }

    val lastSelectedAddress: MutableLiveData<LastSelectedAddressEvent> by lazy { MutableLiveData() }

    /**
     * queryLocation posts here with only the first entity of its response; the three mapped
     * LiveData below recompute from each post, but only while they have an active observer.
     */
    val queryLocationById: MutableLiveData<ApiResponseWithJava<LocationEntity>> by lazy { MutableLiveData() }

    /**
     * 只查询出最底层的位置数据
     */
    val locationZone = Transformations.map(queryLocationById) {
        getBottomLocation(it.data)
    }


    /**
     * Full path name including the country level.
     */
    val locationWithCountry = Transformations.map(queryLocationById) {
        getLocationPathAddressName(it.data, true)
    }

    /**
     * Same path name without the country level.
     */
    val locationWithOutCountry = Transformations.map(queryLocationById) {
        getLocationPathAddressName(it.data, false)
    }

    private val _headerStatus: MutableLiveData<AddressInfo> by lazy { MutableLiveData() }

    /**
     * Every header value passes through this map, which overwrites addressState with
     * "no_get_address" whenever GPS is off, even for a resolved or recommended-region header. It
     * mutates the posted object itself. initData reads headerStatus.value, which is set only after
     * the map has run for an active observer.
     */
    val headerStatus: LiveData<AddressInfo> = Transformations.map(_headerStatus) {
        if (!getApp().isGpsOpen()) {
            it.addressState = "no_get_address"
        }
        it
    }

    /**
     * Defaults to true when the region service is absent; it makes loadChinaCurrentLocation run
     * only on China servers and loadAbrodLocation only elsewhere.
     */
    var isChinaServer: Boolean


    /**
     * Sets the listener before initializing, so this view model is registered by the time Loc can
     * report a position.
     */
    private fun initLocation(context: Context) {
        Loc.setLocationChangedListener(this)
        Loc.initLocation(context)
    }

    /**
     * The strategy receives viewModelScope, which is cancelled when the view model is cleared.
     */
    init {
        val region = ARouter.getInstance().build("/region/RegionService").navigation() as IRegion?
        curCountryCode = region?.curCountryCode ?: ""
        isChinaServer = region?.isChinaServer() ?: true
        Loc.init(NativeLocationStrategy(viewModelScope))
    }


    /**
     * 缓存到 mAllLocationEntityList
     */
    private fun cacheAllLocationData(data: List<LocationEntity>?) {
        // Null or empty input leaves the previous cache in place, so a failed or empty reload
        // keeps the old entries searchable.
        if (data.isNullOrEmpty()) return
        mAllLocationEntityList.clear()
        mAllLocationEntityList.addAll(data)
    }

    private fun getLocationTips(): String {
        // location_current_address is used only in automation mode with a known home address;
        // every other case shows home_myself.
        return if (addressParam?.isAutomation() == true) {
            if ((homeAddressKnown ?: hasHomeAddress.value) == true) {
                getApp().getString(R.string.location_current_address)
            } else {
                getApp().getString(R.string.home_myself)
            }
        } else {
            getApp().getString(R.string.home_myself)
        }
    }

    private fun convertLocationUIData(
        data: ApiResponseWithJava<List<LocationEntity>>,
        isShowGroupTitle: Boolean = true
    ): ApiResponseWithJava<List<AddressInfo>> {
        // copyStatus carries the response status over. When data.data is null, the result has a
        // status and no rows.
        val wrapData = ApiResponseWithJava.copyStatus<List<AddressInfo>>(data)
        data.data?.let { listData ->
            wrapData.data = mutableListOf<AddressInfo>().apply {
                // Maps a row index to its letter and is searched by value, so a title row is added
                // only the first time each letter appears. Example: Austria(A), Angola(A),
                // Brazil(B) become title A, Austria, Angola, title B, Brazil.
                val sparseIndex = SparseArray<String>()
                listData.forEachIndexed { index, item ->
                    // 相同 首字母没有，才创建标题
                    if (sparseIndex.indexOfValue(item.firstChar) < 0 && isShowGroupTitle) {
                        this.add(
                            AddressInfo().apply {
                                isTitle = true
                                title = item.firstChar
                                location = item
                            })
                        sparseIndex.put(index, item.firstChar)
                    }
                    this.add(AddressInfo().apply {
                        location = item
                        title = item.firstChar
                        address = item.name
                        isTitle = false
                        // With titles off, every row shows a divider; with titles on, wrapLocation
                        // has already hidden the divider on the last item of each group.
                        isShowDivider = if (isShowGroupTitle) item.isShowDivider else true
                        isChecked = item.isChecked
                    })
                }
            }
        }
        return wrapData
    }


    /**
     * 填充上次选中地址
     */
    private fun fillLastSelectAddress(from: String, entity: LocationEntity): String {
        // Runs on a computation thread inside initData. It returns the full path name, which
        // initData passes to queryAllArea as the check string. An empty name, from a blank entity,
        // makes queryAllArea fall back to the last selected address.
        val lastSelectedAddress = LastSelectedAddressEvent()
        val addressName = getLocationPathAddressName(entity, true)
        when {
            // An empty name means no home address. That fact is recorded in homeAddressKnown and
            // hasHomeAddress, and initData's subscriber later uses it to decide on
            // loadAbrodLocation. Otherwise a header is also built from this entity, so it shows
            // the home location without a device fix.
            from == "from_automation_weather" -> {
                if (TextUtils.isEmpty(addressName)) {
                    lastSelectedAddress.lastSelectedAddress = mLastSelectedAddress
                    homeAddressKnown = false
                    hasHomeAddress.postValue(false)
                } else {
                    lastSelectedAddress.homeAddress = addressName
                    lastSelectedAddress.lastSelectedAddress = mLastSelectedAddress
                    // Only this source stores the bottom-level entity; the other branches store
                    // the full entity.
                    lastSelectedAddress.locationEntity = getBottomLocation(entity)
                    homeAddressKnown = true
                    hasHomeAddress.postValue(true)
                    //同时更新header的数据,这里传单个数据，用来组装headerData
                    val data: ApiResponseWithJava<List<LocationEntity>> =
                        ApiResponseWithJava.success("", "", listOf(entity))
                    wrapHeaderData(data).data?.let { addressInfo ->
                        _headerStatus.postValue(addressInfo)
                    }
                }
            }
            from == "from_new_home" -> {
                lastSelectedAddress.homeAddress = addressName
                lastSelectedAddress.lastSelectedAddress = mLastSelectedAddress
                lastSelectedAddress.locationEntity = entity
            }
            else -> {
                lastSelectedAddress.homeAddress = addressName
                lastSelectedAddress.lastSelectedAddress = addressName
                lastSelectedAddress.locationEntity = entity
            }
        }
        this@AddressBusinessViewModel.lastSelectedAddress.postValue(lastSelectedAddress)
        return addressName
    }


    /**
     * 查询所有国家级区域，并标记已选中的地址
     */
    private fun queryAllArea(
        mLastSelectedAddress: String,
        selectAddressTemp: String,
    ): Flowable<ApiResponseWithJava<List<LocationEntity>>> {
        // A country is checked when its name is one of the space-separated words of the check
        // string: selectAddressTemp when it is non-blank, otherwise mLastSelectedAddress. Example:
        // "China Guangdong Shenzhen" checks the country named China.
        if (selectAddressTemp.isBlank()) {
            return addressRepository.queryAllArea(Level.COUNTRY.value).map {
                val checkList = mLastSelectedAddress.split(" ")
                it.data?.forEach { item ->
                    item.isChecked = checkList.contains(item.name)
                }
                return@map it
            }
        }
        return addressRepository.queryAllArea(Level.COUNTRY.value).map {
            val checkList = selectAddressTemp.split(" ")
            it.data?.forEach { item ->
                item.isChecked = checkList.contains(item.name)
            }
            return@map it
        }
    }

    /**
     * Keeps only the first entity of the response. Failures are posted too, because copyStatus
     * carries the error while data stays null.
     */
    fun queryLocation(locationId: String = "", pLocationId: String = "") {
        addressRepository.queryLocationAddress(locationId, pLocationId).map {
            val locationEntity: ApiResponseWithJava<LocationEntity> = ApiResponseWithJava.copyStatus(it)
            locationEntity.data = it.data?.firstOrNull()
            return@map locationEntity
        }.`as`(AutoDispose.autoDisposable(this)).subscribe {
            queryLocationById.postValue(it)
        }
    }

    /**
     * Turns an address result without data into a list response with the same status and an empty
     * list. wrapHeaderData then yields "get_address_failed" on success or "net_error" on error.
     */
    private fun emitterEmptyLocations(data: ApiResponseWithJava<AddressEntity>): Flowable<ApiResponseWithJava<List<LocationEntity>>> {
        val result = ApiResponseWithJava.copyStatus<List<LocationEntity>>(data)
        result.data = mutableListOf<LocationEntity>()
        return Flowable.just(result)
    }

    /**
     * 经纬度查询有数据，转化 entity
     */
    private fun queryMyLocation(longitude: Double, latitude: Double, name: String) {
        // Two lookups in sequence: coordinates to one address with a locationId, then that id to
        // its location entities, which are then wrapped as header info. loadLocalAddress always
        // passes an empty name.
        addressRepository.queryMyLocation(longitude, latitude, name)
            .flatMap {
                if (it.data != null) {
                    Logs.d("query my location ${it.data.toJson()}")
                    queryLocationAddress(it.data.locationId)
                } else {
                    emitterEmptyLocations(it)
                }
            }.map {
                wrapHeaderData(it)
            }.subscribeOn(Schedulers.io()).`as`(AutoDispose.autoDisposable(this)).subscribe {
                // wrapHeaderData leaves data null only when a non-error response has no list;
                // nothing is posted in that case.
                it.data?.apply {
                    _headerStatus.postValue(this)
                }
            }
    }

    /**
     * 保存groupIndex
     */
    private fun saveGroupIndex(data: List<AddressInfo>) {
        // Records the position of each title row, in list order. Example: rows [title A, Austria,
        // title B, Brazil] give {A=0, B=2}.
        locationGroupIndex.clear()
        data.forEachIndexed { index, location ->
            if (location.isTitle) {
                locationGroupIndex[location.title] = index
            }
        }
    }

    /**
     * Linear scan that returns the first entity with a matching id, or null when none matches.
     */
    private fun searchCurrentLocationEntity(locationId: String, data: List<LocationEntity>): LocationEntity? {
        data.forEachIndexed { _, item ->
            if (locationId == item.locationId) return item
        }
        return null
    }




    /**
     * Only the first entity is used. The header is checked when its formatted address equals
     * addressParam's mLastSelectedAddress. A non-error response with a null list leaves
     * wrapData.data null.
     */
    private fun wrapHeaderData(data: ApiResponseWithJava<List<LocationEntity>>): ApiResponseWithJava<AddressInfo> {
        val wrapData = ApiResponseWithJava.copyStatus<AddressInfo>(data)
        val addressInfo = AddressInfo()
        addressInfo.isLocation = true
        if (data.isError) {
            addressInfo.isLoading = false
            addressInfo.addressState = "net_error"
            wrapData.data = addressInfo
        } else {
            data.data?.apply {
                val remoteData = this.firstOrNull()
                addressInfo.isLoading = false
                // A result without a locationId returns a header in the "get_address_failed" state.
                if (remoteData != null && !TextUtils.isEmpty(remoteData.locationId)) {
                    val addressEntity = remoteData.convertToAddressEntity()
                    val formatAddress = addressEntity.getAddress(true)
                    if (formatAddress.isNotEmpty()) {
                        Logs.d("format address $formatAddress")
                    }
                    addressInfo.title = getLocationTips()
                    getBottomLocation(remoteData)
                    addressInfo.location = getBottomLocation(remoteData)
                    addressInfo.address = formatAddress
                    addressInfo.addressEntity = addressEntity
                    addressInfo.isChecked = TextUtils.equals(formatAddress, addressParam?.mLastSelectedAddress)
                    addressInfo.addressState = "gotten_address"
                    wrapData.data = addressInfo
                } else {
                    //获取不到位置数据
                    addressInfo.addressState = "get_address_failed"
                    wrapData.data = addressInfo
                }
            }
        }
        return wrapData
    }

    /**
     * 根据locationId查询位置信息
     */
    fun queryLocationAddress(
        locationId: String = "",
        pLocationId: String = ""
    ): Flowable<ApiResponseWithJava<List<LocationEntity>>> =
        addressRepository.queryLocationAddress(locationId, pLocationId)

    /**
     * 按首字母分组排序，并给每项设置首字母
     */
    private fun wrapLocation(data: List<LocationEntity>): List<LocationEntity> {
        //分组规则
        val map = CharacterSearchUtils.generateBrandCharacterMap(data)
        // Copying into a HashMap drops any order in the generated map, so group order comes only
        // from sorting the keys with LetterComparator.
        val formatMap = HashMap<Char, List<LocationEntity>>()
        formatMap.putAll(map)
        //分组按照ABCD排序
        val firstCharacterList = ArrayList<Char>()
        firstCharacterList.addAll(formatMap.keys)
        Collections.sort(firstCharacterList, LetterComparator())
        //按照每个key分组的顺序，拼接成一级数据源
        val returnList = mutableListOf<LocationEntity>()
        val chars = mutableListOf<String>()
        firstCharacterList.forEachIndexed { _, firstCharacter ->
            //以组的方式拼接数据源
            formatMap[firstCharacter]?.let {
                if (it.isNotEmpty()) {
                    val capital = firstCharacter.toString()
                    chars.add(capital)
                    it.forEach { location -> location.firstChar = capital }
                    // This mutates the shared entities, so the last entity of each group loses its
                    // divider wherever else they are used.
                    it.last().isShowDivider = false
                    returnList.addAll(it)
                }
            }

        }
        // Posted as a side effect inside the stream, one letter per non-empty group, so both list
        // loaders update the index bar.
        indexChar.postValue(chars)
        return returnList
    }

    /**
     * 定位接口信息，地址数据
     */
    fun queryLocationAddressWithLiveData(
        locationId: String = "",
        pLocationId: String = "",
        selectAddress: String = "",
        isShowGroupTitle: Boolean = true
    ) {
        // Same grouping, check-marking and caching as initData, but for the children of the given
        // ids, without a header row and with no effect on the last-selected address.
        addressRepository.queryLocationAddress(locationId, pLocationId).map {
            val data = it.data
            if (data != null) {
                it.data = wrapLocation(data)
                cacheAllLocationData(it.data)
            }
            return@map it
        }.map {
            val checkList = selectAddress.split(" ")
            it.data?.forEach { item ->
                item.isChecked = checkList.contains(item.name)
            }
            return@map it
        }.subscribeOn(Schedulers.computation()).map {
            //转化成UI需要的数据
            val data = convertLocationUIData(it, isShowGroupTitle)
            data.data?.apply {
                //保存groupIndex
                saveGroupIndex(this)
            }
            return@map data
        }.subscribeOn(Schedulers.computation()).`as`(AutoDispose.autoDisposable(this)).subscribe {
            locations.postValue(it)
        }
    }

    /**
     * Stops before starting so that an active session is restarted rather than started twice.
     */
    fun restartLocation() {
        Loc.stopLocation()
        Loc.startLocation()
    }

    /**
     * A null location, or zero coordinates with an empty name, counts as no fix: it flags
     * isEnableNoSetAddress and shows the not-obtained header. Any non-zero coordinate, or a name,
     * goes to queryMyLocation.
     */
    fun loadLocalAddress(location: Location?) {
        var longitude = 0.0
        var latitude = 0.0
        var address = ""
        location?.let {
            longitude = it.longitude
            latitude = it.latitude
            address = it.addressName
            Logs.d("current address $address")
        }
        if (longitude == 0.0 && latitude == 0.0 && address.isEmpty()) {
            isEnableNoSetAddress.postValue(true)
            GPSStatus(false)
        } else {
            queryMyLocation(longitude, latitude, "")
        }
    }

    /**
     * Registers the listener on every call. It starts locating only when permission is granted and
     * GPS is on; otherwise the header shows "no_get_address" without loading.
     */
    fun loadChinaCurrentLocation(context: Context, onDenied: () -> Unit = {}) {
        if (!isChinaServer) return
        initLocation(context)
        if (hasLocationPermission(context) && getApp().isGpsOpen()) {
            Loc.startLocation()
        } else {
            GPSStatus(false)
        }
    }

    override fun locationChanged(location: Location?) {
        loadLocalAddress(location)
    }


    /**
     * Stops Loc and removes the listener so that Loc no longer calls back into this cleared view
     * model.
     */
    override fun onCleared() {
        Loc.stopLocation()
        Loc.setLocationChangedListener(null)
        locationGroupIndex.clear()
    }

    /**
     * Builds the header shown when no position is available; isLoading decides whether the header
     * shows a spinner.
     */
    fun GPSStatus(isLoading: Boolean) {
        val addressInfo = AddressInfo()
        addressInfo.addressState = "no_get_address"
        addressInfo.addressType = "current_address"
        addressInfo.isLoading = isLoading
        addressInfo.title = getApp().getString(R.string.home_myself)
        addressInfo.isLocation = true
        _headerStatus.postValue(addressInfo)
    }

    fun hasLocationPermission(context: Context): Boolean {
        return context.isGranted(PermissionUtils.getPERMISSIONS_GPS_GROUP().toList())
    }

    /**
     * 自动化、天气、环境信息等场景使用当前家庭，其它使用临时选中的家庭
     */
    fun getHomeId(from: String): String {
        // The three listed sources read the current home; every other source reads the temporarily
        // selected home.
        return when (from) {
            "from_energy_automation", "from_automation_weather", "from_environment_info" ->
                PositionHelper.getInstance().currentHome.homeId
            else -> PositionHelper.getInstance().tempSelectedHome.homeId
        }
    }

    /**
     * Permission is requested first. Only once it is granted does the method open the location
     * source settings, which need an Activity for startActivityForResult with request code 1. A
     * non-Activity context only logs, and any exception from starting the screen is printed.
     */
    fun goSettings(context: Context) {
        if (!hasLocationPermission(context)) {
            context.requestLocationPermission({
                Logs.d("Location permission is granted")
            }, {
                Logs.e("Location permission is denied")
            })
        } else if (!getApp().isGpsOpen()) {
            kotlin.runCatching {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                if (context is Activity) {
                    context.startActivityForResult(intent, 1)
                } else {
                    Logs.e("context is must activity")
                }
            }.onFailure {
                it.printStackTrace()
            }
        } else {
            Logs.d("all permission is open")
        }
    }

    /**
     * 根据locationId查询位置
     */
    private fun getLocation(locationId: String): Flowable<LocationEntity> {
        // A failed response is filtered out, and the stream then emits a blank LocationEntity, so
        // the initData chain continues as if no location were set.
        return queryLocationAddress(locationId, "").filter {
            it.isSuccess
        }.map {
            // A successful response with a null or empty list also yields a blank LocationEntity.
            if ((it.data?.size ?: 0) > 0) it.data[0] else LocationEntity()
        }.defaultIfEmpty(LocationEntity())
    }

    /**
     * Emits one blank entity after DELAY_TIME, the same single-item shape as getLocation, so
     * initData's chain runs unchanged.
     */
    private fun emitterEmptyLocation(): Flowable<LocationEntity> {
        return Flowable.just(LocationEntity()).delay(DELAY_TIME, TimeUnit.MILLISECONDS)
    }

    /**
     * 根据默认位置 + 全部国家级地址查询 + 获取header转化成listData
     */
    fun initData(params: AddressParams) {
        val locationId = params.locationId
        val mLastSelectedAddress = params.mLastSelectedAddress
        val from = params.from
        (if (locationId.isNotEmpty()) getLocation(locationId) else emitterEmptyLocation())
            .observeOn(Schedulers.computation())
            .map {
                // Emits the preset location's path name, which becomes the check string for the
                // country list.
                fillLastSelectAddress(from, it)
            }.flatMap {
                queryAllArea(mLastSelectedAddress, it)
            }.map {
                val data = it.data
                if (it.data != null) {
                    it.data = wrapLocation(data)
                    cacheAllLocationData(it.data)
                }
                return@map it
            }.observeOn(Schedulers.computation())
            .map {
                //转化成UI需要的数据
                val listData = convertLocationUIData(it)
                val addressInfo = AddressInfo()
                // The header row copies the current headerStatus value. Example: with no address
                // and no earlier state, isLoading is true and the state is "get_address_loading".
                val isShowHeader = addressParam?.isShowHeader ?: true
                if (isShowHeader) {
                    val address = headerStatus.value?.address ?: ""
                    addressInfo.title = getLocationTips()
                    addressInfo.isLoading = address.isBlank()
                    addressInfo.isLocation = true
                    addressInfo.addressState = headerStatus.value?.addressState
                        ?: if (address.isBlank()) "get_address_loading" else ""
                    addressInfo.address = address
                    addressInfo.location = headerStatus.value?.location
                    addressInfo.addressEntity = headerStatus.value?.addressEntity
                }
                listData.data?.apply {
                    //保存groupIndex
                    saveGroupIndex(this)
                    if (isShowHeader) {
                        (this as MutableList<AddressInfo>).add(0, addressInfo)
                    }
                } ?: let {
                    // A response without data still yields one row: the header, or an empty
                    // AddressInfo when the header is hidden.
                    listData.data = listOf(addressInfo)
                }
                return@map listData
            }.`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                locations.postValue(it)
                if (it.isSuccess) {
                    // Runs only on success. Example: automation with the home address known to be
                    // missing triggers it, while automation with the state still null does not.
                    if ((addressParam?.isAutomation() == false) || (homeAddressKnown ?: hasHomeAddress.value) == false) {
                        loadAbrodLocation()
                    }
                }
            }
    }

    /**
     * 加载海外地址,并显示到headerView
     */
    private fun loadAbrodLocation() {
        // Runs only outside China and when curCountryCode maps to a non-empty id. The entity comes
        // from the cache, so an id missing from it leaves an empty address and a null location.
        if (isChinaServer) return
        if (AddressRepository.AREA_LOCATION_IDS.containsKey(curCountryCode)) {
            val addressInfo = AddressInfo()
            val areaLocationId = AddressRepository.AREA_LOCATION_IDS[curCountryCode]
            if (!areaLocationId.isNullOrEmpty()) {
                val locationEntity =
                    searchCurrentLocationEntity(areaLocationId, mAllLocationEntityList)
                addressInfo.addressState = "next_address_list"
                addressInfo.isLoading = false
                addressInfo.location = locationEntity
                addressInfo.isLocation = true
                addressInfo.title = getApp().getString(R.string.home_recommend_region)
                addressInfo.address = locationEntity?.name ?: ""
                _headerStatus.postValue(addressInfo)
            }
        }
    }

}
