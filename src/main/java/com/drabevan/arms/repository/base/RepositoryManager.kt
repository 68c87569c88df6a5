/*
 * Serves as the single IRepositoryManager, handing out Retrofit service implementations and Room
 * databases. Each is created on first request and then reused from caches made by the supplied
 * Cache.Factory. Each cache is built lazily under the manager's lock, and lookups and inserts then
 * lock on the cache itself, so two threads asking for the same type get one shared object.
 */
package com.drabevan.arms.repository.base

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.drabevan.arms.cache.base.Cache
import com.drabevan.arms.cache.base.CacheType
import com.drabevan.arms.repository.di.module.DatabaseModule
import retrofit2.Retrofit

class RepositoryManager private constructor(var mApplication: Application,
                                            val mRetrofit: Retrofit,
                                            val mCacheFactory: Cache.Factory,
                                            val mRoomConfiguration: List<DatabaseModule.RoomConfiguration>
) : IRepositoryManager {

    companion object {

        private var instance: RepositoryManager? = null

        @JvmStatic
        fun getInstance(
                mApplication: Application,
                mRetrofit: Retrofit,
                mCacheFactory: Cache.Factory,
                mRoomConfiguration: List<DatabaseModule.RoomConfiguration>): RepositoryManager {
            // Only the first call's arguments are used; later calls return the existing manager
            // unchanged.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = RepositoryManager(mApplication, mRetrofit, mCacheFactory, mRoomConfiguration)
                    }
                }
            }
            return instance!!
        }
    }

    private var mRetrofitServiceCache: Cache<String, Any>? = null
    private var mRoomDatabaseCache: Cache<String, Any>? = null

    override fun getContext(): Context = mApplication

    override fun <T> obtainRetrofitService(service: Class<T>): T {
        synchronized(this) {
            if (mRetrofitServiceCache == null) {
                mRetrofitServiceCache = mCacheFactory.build(CacheType.RETROFIT_SERVICE_CACHE) as Cache<String, Any>
            }
        }
        requireNotNull(mRetrofitServiceCache) { "Cannot return null from a Cache.Factory#build(int) method" }


        return synchronized(mRetrofitServiceCache!!) {
            // The cache is keyed by the interface's fully qualified name, so a second request for
            // the same interface returns the instance Retrofit created the first time.
            var retrofitService: Any? = mRetrofitServiceCache!![service.name]
            if (retrofitService == null) {
                retrofitService = mRetrofit.create(service)
                mRetrofitServiceCache!!.put(service.name, retrofitService!!)
            }
            return@synchronized retrofitService as T
        }
    }


    override fun <DB : RoomDatabase> obtainRoomDatabase(database: Class<DB>, dbName: String): DB {

        synchronized(this) {
            if (mRoomDatabaseCache == null) {
                mRoomDatabaseCache = mCacheFactory.build(CacheType.ROOM_DATABASE_CACHE_TYPE) as Cache<String, Any>
            }
        }
        requireNotNull(mRoomDatabaseCache) { "Cannot return null from a Cache.Factory#build(int) method" }


        return synchronized(mRoomDatabaseCache!!) {
            // The cache is keyed by the database class name only, so dbName is used in building
            // but not in lookup: a second call with another dbName returns the database built
            // first.
            var databaseService = mRoomDatabaseCache!!.get(database.name) as RoomDatabase?
            if(databaseService == null){
                val builder: RoomDatabase.Builder<DB> = Room.databaseBuilder(mApplication, database, dbName)
                // Each RoomConfiguration receives the builder in list order before build is
                // called, so its settings apply to this database.
                for(configuration in mRoomConfiguration){
                    configuration.configRoom(mApplication,builder,dbName)
                }

                databaseService = builder.build()
                mRoomDatabaseCache!!.put(database.name,databaseService)
            }

            return@synchronized databaseService as DB
        }

    }

    override fun clearAllCache() {

    }


}
