/*
 * Action run with a Flowable emitter that builds a NewRoomResource from the stored room settings,
 * passing each value through in the constructor's order. The created resource is not kept.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.aqara.position.architecture.vo.PositionDbEntity
import io.reactivex.FlowableEmitter
import java.util.HashMap

internal class NewRoomEmitterAction(private val roomName: String,
                                   private val isDefault: Boolean,
                                   private val homeId: String,
                                   private val background: String,
                                   private val repository: PositionRepository,
                                   private val roomCountInHome: Int,
                                   private val map: HashMap<String, String>) : (FlowableEmitter<ApiResponseWithJava<PositionDbEntity>>) -> Unit {
    override fun invoke(it: FlowableEmitter<ApiResponseWithJava<PositionDbEntity>>) {
        // The emitter is handed to the resource unchanged and is the only link between this action
        // and the stream.
        NewRoomResource(
                it,
                roomName,
                isDefault,
                homeId,
                background,
                repository,
                roomCountInHome,
                map
        )
    }

}
