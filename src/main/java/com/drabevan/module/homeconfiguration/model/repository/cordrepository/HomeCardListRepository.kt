/*
 * Gives the home panel its card lists. It reads a cached list from the local database, where a
 * list is stored as one JSON row, and it calls HomePanelApi through NetworkResource objects that
 * createRequest drives. The database and DAO are opened lazily on first use. queryCardData can
 * write remote lists back to that table. saveRemoteResultLocal lets a caller store a list itself,
 * and queryAllCardData fetches the combined card set.
 */
package com.drabevan.module.homeconfiguration.model.repository.cordrepository

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.base.viewmodel.db
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.utils.json.toList
import com.drabevan.module.homeconfiguration.model.api.HomePanelApi
import com.drabevan.module.homeconfiguration.model.dao.HomeCardDaoEntity
import com.drabevan.module.homeconfiguration.model.dao.HomeCardListDao
import com.drabevan.module.homeconfiguration.model.dao.HomeDB
import com.drabevan.module.homeconfiguration.model.entity.AllCardEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.toJsonStr
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe

class HomeCardListRepository : BaseModel() {
    /**
     * The "home.db" database is only built when homeCardListDao is first touched, so merely
     * creating the repository does no disk work.
     */
    private val database by lazy { db(HomeDB::class.java, "home.db") }
    private val homeCardListDao by lazy { database.homeCardListDao() }

    fun queryCardAllListByLocal(types: String, positionId: String): Flowable<MutableList<PanelBoardEntity>> {
        // The row is read synchronously when a subscriber attaches, and one item is emitted. No
        // scheduler is applied here, so the DAO query runs on whatever thread subscribes.
        return Flowable.create<HomeCardDaoEntity>(FlowableOnSubscribe {
            it.onNext(homeCardListDao.getListByType2(types, positionId))
        }, BackpressureStrategy.BUFFER).map {
            // jsonData holds the whole list as a JSON array, and it is parsed back into
            // PanelBoardEntity objects as a mutable copy.
            it.jsonData.toList<PanelBoardEntity>().toMutableList()
        }
    }


    @Suppress("LongParameterList")
    fun queryCardData(
        types: String,
        collection: String?,
        category: String?,
        positionId: String,
        applyTo: Int,
        statisticalEp: Boolean,
        themeType: String,
        subjectIds:List<String> =ArrayList(),
        needCache:Boolean
    ): Flowable<ApiResponseWithJava<List<PanelBoardEntity>>> {
        // createRequest hands its emitter to the NetworkResource, which then decides how the local
        // and remote sources below are used.
        return createRequest { emitter ->
            object : NetworkResource<List<PanelBoardEntity>, List<PanelBoardEntity>>(emitter) {
                // The server list is passed through unchanged, so the type that is cached and the
                // type that is emitted are the same.
                override fun processResponse(result: List<PanelBoardEntity>): List<PanelBoardEntity> = result
                override fun saveRemoteResult(item: List<PanelBoardEntity>) {
                    super.saveRemoteResult(item)
                    //需要缓存的数据 缓存到数据库
                    val homeCardDao = HomeCardDaoEntity(
                        item.toJsonStr(), types, positionId, category?:"")
                    homeCardListDao.insert(homeCardDao)
                }

                override fun getLocalData(): Flowable<List<PanelBoardEntity>> {
                    // This uses the Flowable-returning getListByType, unlike the one-shot
                    // getListByType2 read in queryCardAllListByLocal.
                    return homeCardListDao.getListByType(types, positionId)
                        .map { it.jsonData.toList<PanelBoardEntity>().toMutableList() }
                }

                override fun getRemoteData() = api(HomePanelApi::class.java)
                    .queryCardData(types, collection, category, positionId, applyTo, statisticalEp = statisticalEp,
                        themeType = themeType, subjectIds = subjectIds.toMutableList())

                // needCache drives both flags. When it is true, isRefresh is false and caching is
                // on. When it is false, the reverse holds.
                override fun isRefresh() = !needCache
                override fun shouldCacheToDB() = needCache
            }
        }
    }

    fun saveRemoteResultLocal(items: List<PanelBoardEntity>, types: String, positionId: String){
        // Empty lists are never written, so calling this with no items leaves the table untouched.
        if(items.isNotEmpty()){
            // Category is always stored as an empty string here, whatever category the list was
            // fetched with.
            val homeCardDao = HomeCardDaoEntity(
                items.toJsonStr(), types, positionId, "")
            homeCardListDao.insert(homeCardDao)
        }
    }

    fun queryAllCardData(
        types: String,
        collection: String?,
        category: String?,
        positionId: String,
        applyTo: Int,
        statisticalEp: Boolean,
        themeType: String,
        scanIndex : Int,
        fuzzySize : Int
    ): Flowable<ApiResponseWithJava<AllCardEntity>> {
        return createRequest { emitter ->
            object : NetworkResource<AllCardEntity, AllCardEntity>(emitter) {
                override fun processResponse(result: AllCardEntity): AllCardEntity = result
                // This only defers to the base implementation, so unlike queryCardData nothing is
                // inserted into homeCardListDao.
                override fun saveRemoteResult(item: AllCardEntity) {
                    super.saveRemoteResult(item)
                }
                override fun getRemoteData() = api(HomePanelApi::class.java)
                    .queryAllCardData(types, collection, category, positionId, applyTo, statisticalEp = statisticalEp,
                        themeType = themeType,scanIndex=scanIndex,fuzzySize=fuzzySize)

                override fun shouldCacheToDB() = true
            }
        }
    }
}
