/*
 * Holds the wallpaper and background operations. Each remote method wraps a dedicated
 * NetworkResource request class, built with this repository as its API source, inside
 * createRequest. The local cache is the same "position.db" file that PositionRepository opens,
 * reached through PositionDao, and updateBackground writes the chosen background into it. Remote
 * calls do not update the cache themselves.
 */
package com.drabevan.module.position.model.repository

import android.text.TextUtils

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.db
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.position.model.PositionRoomDB
import com.drabevan.module.position.model.dao.PositionDao
import com.drabevan.module.position.model.entity.request.SetWallpaperBody
import com.drabevan.module.position.model.entity.result.WallpaperBean
import com.drabevan.module.position.model.entity.result.WallpaperEntity

import io.reactivex.Flowable

import kotlin.properties.Delegates

class WallpaperRepository : BaseModel() {
    /**
     * The notNull delegate throws if this is read before init assigns it; the DAO is taken from it
     * right after.
     */
    private var database: PositionRoomDB by Delegates.notNull()
    var positionDao: PositionDao by Delegates.notNull()

    init {
        database = db(PositionRoomDB::class.java, "position.db")
        positionDao = database.positionDao()
    }

    fun queryPositionBackground(positionId: String): Flowable<ApiResponseWithJava<WallpaperEntity>> {
        return createRequest {
            QueryPositionBackgroundRequest(it, this@WallpaperRepository, positionId)
        }
    }

    fun queryWallpaperList(): Flowable<ApiResponseWithJava<List<WallpaperBean>>> {
        return createRequest {
            QueryWallpaperListRequest(it, this@WallpaperRepository)
        }
    }

    fun setWallpaper(positionId: String? = "", backUrl: String): Flowable<ApiResponseWithJava<String>> {
        val map = HashMap<String, String>()
        // A null or empty positionId is left out of the map; backPicUrl is always sent.
        if (positionId != null && !TextUtils.isEmpty(positionId)) {
            map["positionId"] = positionId
        }
        map["backPicUrl"] = backUrl
        return createRequest {
            SetWallpaperRequest(it, this@WallpaperRepository, map)
        }
    }

    fun setWallpapers(bodys: List<SetWallpaperBody>): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            SetWallpapersRequest(it, this@WallpaperRepository, bodys)
        }
    }

    fun updateBackground(positionId: String, backUrl: String) {
        // The write is asynchronous and skipped when there is no disk executor. Only the local row
        // changes.
        AppUtils.diskIO()?.submit {
            database.runInTransaction {
                positionDao.updateBackground(positionId, backUrl)
            }
        }
    }
}
