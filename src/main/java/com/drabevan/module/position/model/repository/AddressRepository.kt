/*
 * Wraps calls to LocationApi as Flowable streams of ApiResponseWithJava for area and location
 * lookups. Each public method builds its query inside createRequest and passes an anonymous
 * NetworkResource whose getRemoteData issues the call and whose processResponse shapes the result.
 * queryAllArea also writes the returned list as JSON to the location cache file. The companion map
 * AREA_LOCATION_IDS is shared by all callers and stays empty until a repository is constructed.
 */
package com.drabevan.module.position.model.repository

import android.text.TextUtils
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.putToSP
import com.drabevan.module.position.model.api.LocationApi
import com.drabevan.module.position.model.entity.result.AddressEntity
import com.drabevan.module.position.model.entity.result.LocationEntity
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Singleton

@Singleton
class AddressRepository : BaseModel() {

    companion object {
        const val LOCATION_CACHE_FILE = "location_cache_file"
        val COUNTRY_CODE_CN = "CN"
        val COUNTRY_CODE_US = "US"
        val COUNTRY_CODE_KR = "KR"
        val COUNTRY_CODE_RU = "RU"
        val COUNTRY_CODE_AU = "AU"
        /**
         * Mutable map keyed by the COUNTRY_CODE constants above, holding an area id string for
         * each code.
         */
        val AREA_LOCATION_IDS: MutableMap<String, String> = HashMap()
    }

    // The area ids are filled in when a repository instance is created
    init {
        // Each new instance puts the same five pairs again, so the repeated keys just overwrite
        // identical values.
        AREA_LOCATION_IDS.apply {
            //国内
            put(COUNTRY_CODE_CN, "7")
            put(COUNTRY_CODE_US, "140")
            put(COUNTRY_CODE_KR, "89")
            put(COUNTRY_CODE_RU, "61")
            put(COUNTRY_CODE_AU, "25")
        }
    }

    /**
     * 查询全球地址
     */
    fun queryAllArea(level: Int): Flowable<ApiResponseWithJava<List<LocationEntity>>> {
        return createRequest {
            object : NetworkResource<List<LocationEntity>, List<LocationEntity>>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<List<LocationEntity>>> {
                    return api(LocationApi::class.java).queryAllArea(level)
                }

                override fun processResponse(result: List<LocationEntity>): List<LocationEntity> {
                    // Stores the whole list as JSON under the key global_address in
                    // LOCATION_CACHE_FILE before handing the list on unchanged.
                    putToSP("global_address", result.toJson(), LOCATION_CACHE_FILE)
                    return result
                }

            }
        }
    }

    /**
     * 查询区域位置，一层一层向下
     * @param locationId 区域ID
     * @return 返回区域
     */
    fun queryLocationAddress(locationId: String = "", pLocationId: String = ""): Flowable<ApiResponseWithJava<List<LocationEntity>>> {
        // Empty arguments leave their key out of the query. With both defaults the map is empty.
        // Calling with pLocationId "7" alone sends only pLocationId=7.
        val map = HashMap<String, String>()
        if (!TextUtils.isEmpty(locationId)) {
            map.put("locationId", locationId)
        }
        if (!TextUtils.isEmpty(pLocationId)) {
            map.put("pLocationId", pLocationId)
        }
        return createRequest {
            object : NetworkResource<List<LocationEntity>, List<LocationEntity>>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<List<LocationEntity>>> {
                    return api(LocationApi::class.java).queryLocationAddress(map)
                }

                override fun processResponse(result: List<LocationEntity>): List<LocationEntity> {
                    return result
                }

            }
        }
    }

    /**
     * 获取当前位置
     * 通过经纬度和地址名称反向搜索获取当前的位置详细数据
     */
    fun queryMyLocation(lng: Double, lat: Double, name: String): Flowable<ApiResponseWithJava<AddressEntity>> {
        // The name is sent only when non-empty. lat and lng are always sent as Double.toString
        // text, so 39.9 becomes "39.9". Note that the parameters come in lng, lat order.
        val map = HashMap<String, String>()
        if (!TextUtils.isEmpty(name)) {
            map.put("name", name)
        }
        map.put("lat", lat.toString())
        map.put("lng", lng.toString())
        return createRequest {
            object : NetworkResource<AddressEntity, AddressEntity>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<AddressEntity>> {
                    return api(LocationApi::class.java).queryMyLocation(map)
                }

                override fun processResponse(result: AddressEntity): AddressEntity {
                    return result
                }
            }
        }
    }

}
