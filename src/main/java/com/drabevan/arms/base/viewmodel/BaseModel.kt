package com.drabevan.arms.base.viewmodel

import androidx.room.RoomDatabase
import com.drabevan.arms.di.module.AppConfigModule
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.repository.utils.RepositoryUtils
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import java.util.concurrent.ExecutorService

/**
 * Base of the repositories: services and databases come from the app's repository manager.
 */
open class BaseModel {
    val mExecutor: ExecutorService by lazy { AppConfigModule.getInstance().executorService }

    /**
     * One request as a stream: the block builds its NetworkResource on the emitter, which, once built,
     * is started and sends the loading state and the result.
     */
    fun <T> createRequest(block: (FlowableEmitter<ApiResponseWithJava<T>>) -> Any?): Flowable<ApiResponseWithJava<T>> =
        Flowable.create({ (block(it) as? NetworkResource<*, *>)?.start() }, BackpressureStrategy.BUFFER)

    /** Called by the owner (a view model) when it is cleared; a repository holding no resources of its own has nothing to release. */
    open fun onDestroy() {}
}

/**
 * The Retrofit service of the given interface.
 */
fun <T, R> R.api(service: Class<T>): T = RepositoryUtils.repositoryManager(app).obtainRetrofitService(service)

fun <T> api(model: BaseModel, service: Class<T>): T = model.api(service)

inline fun <reified T> BaseModel.api(): T = api(T::class.java)

/**
 * The Room database of the given class, opened under dbName.
 */
fun <DB : RoomDatabase> BaseModel.db(database: Class<DB>, dbName: String): DB =
    RepositoryUtils.repositoryManager(app).obtainRoomDatabase(database, dbName)
