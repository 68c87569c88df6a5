/*
 * Fetches and changes subject-linked events through CameraApi, with each public method making one
 * remote call. Every method passes createRequest a lambda that builds an anonymous NetworkResource
 * from the lambda's argument. In that object, getRemoteData names the CameraApi call made with the
 * method's arguments, and processResponse returns the data it receives. The data passes through
 * unchanged in every method except queryConnectSubject, which fills in icon fields. The Flowable
 * that createRequest produces is returned as is, and the repository keeps no state between calls.
 */
package com.drabevan.module.camera.model.repository

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.common.service.device.IDeviceIcon
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.camera.addevent.bean.AddConnectEventEntity
import com.drabevan.module.camera.addevent.bean.ColorEntity
import com.drabevan.module.camera.addevent.bean.ConnectEventEntity
import com.drabevan.module.camera.addevent.bean.DeleteEventEntity
import com.drabevan.module.camera.addevent.bean.EventDetailItemBean
import com.drabevan.module.camera.addevent.bean.EventEntity
import com.drabevan.module.camera.addevent.bean.SubjectEntity
import com.drabevan.module.camera.addevent.bean.UpdateEventEntity
import com.drabevan.module.camera.model.api.CameraApi
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Extends BaseModel, whose createRequest every method calls. The class declares no fields of its
 * own.
 */
class ConnectEventRepository : BaseModel() {

    /**
     * Passes observerSubjectId, startIndex and size unchanged to querySubject, then adds icon data
     * to each returned subject before the list is handed on.
     */
    fun queryConnectSubject(
        observerSubjectId: String,
        startIndex: Int,
        size: Int
    ): Flowable<ApiResponseWithJava<ArrayList<SubjectEntity>>> {
        return createRequest {
            object :
                NetworkResource<ArrayList<SubjectEntity>, ArrayList<SubjectEntity>>(it) {
                override fun processResponse(data: ArrayList<SubjectEntity>): ArrayList<SubjectEntity> {
                    // The try wraps the whole loop, so any Throwable ends enrichment at the item
                    // where it occurs. That includes the cast failing when navigation returns null
                    // or a non-IDeviceIcon object. Earlier items keep their icons, later items
                    // keep their received values, and the list is still returned.
                    try {
                        data.forEach {
                            // The IDeviceIcon service is looked up through ARouter again for every
                            // item, not once per list.
                            val iDeviceIcon =
                                ARouter.getInstance().build("/device/IDeviceIcon")
                                    .navigation() as IDeviceIcon
                            // iconId is set from the model on every item, whatever its subject
                            // type.
                            it.iconId = iDeviceIcon.getDeviceImgResByModel(it.subjectModel)
                            // iconUrl gets a URL only when the subject type maps to icon type 1.
                            // Any other icon type, such as 2, leaves iconId set but iconUrl an
                            // empty string.
                            it.iconUrl =
                                if (iDeviceIcon.getIconTypeBySubjectType(it.subjectType) == 1)
                                    iDeviceIcon.getDeviceIconUrl(it.subjectModel)
                                else
                                    ""
                        }
                    } catch (_: Throwable) {
                    }
                    return data
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<ArrayList<SubjectEntity>>> {
                    return api<CameraApi>().querySubject(
                        observerSubjectId,
                        startIndex,
                        size
                    )
                }
            }
        }
    }


    /**
     * linkSubjectId may be null and goes to queryEvent unchanged, together with observerSubjectId
     * and needParam.
     */
    fun queryConnectEvent(
        observerSubjectId: String,
        linkSubjectId: String?,
        needParam: Int
    ): Flowable<ApiResponseWithJava<ArrayList<EventEntity>>> {
        return createRequest {
            object : NetworkResource<ArrayList<EventEntity>, ArrayList<EventEntity>>(it) {
                override fun processResponse(data: ArrayList<EventEntity>): ArrayList<EventEntity> {
                    return data
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<ArrayList<EventEntity>>> {
                    return api<CameraApi>().queryEvent(observerSubjectId, linkSubjectId, needParam)
                }
            }
        }
    }

    /**
     * Returns the events of one observer subject as received, with no processing.
     */
    fun querySubjectEvent(observerSubjectId: String): Flowable<ApiResponseWithJava<ArrayList<ConnectEventEntity>>> {
        return createRequest {
            object : NetworkResource<ArrayList<ConnectEventEntity>, ArrayList<ConnectEventEntity>>(
                it
            ) {
                override fun processResponse(data: ArrayList<ConnectEventEntity>): ArrayList<ConnectEventEntity> {
                    return data
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<ArrayList<ConnectEventEntity>>> {
                    return api<CameraApi>().querySubjectEvent(observerSubjectId)
                }
            }
        }
    }


    /**
     * Returns the color entries for observerSubjectId as received.
     */
    fun queryEventColor(observerSubjectId: String): Flowable<ApiResponseWithJava<ArrayList<ColorEntity>>> {
        return createRequest {
            object : NetworkResource<ArrayList<ColorEntity>, ArrayList<ColorEntity>>(it) {
                override fun processResponse(data: ArrayList<ColorEntity>): ArrayList<ColorEntity> {
                    return data
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<ArrayList<ColorEntity>>> {
                    return api<CameraApi>().queryEventColor(observerSubjectId)
                }

            }
        }
    }

    /**
     * The four strings go to queryParamDataList in the same order they are declared here, so a
     * caller must not swap them.
     */
    fun queryEventDetailList(
        subjectId: String,
        uiType: String,
        model: String,
        definitionId: String
    ): Flowable<ApiResponseWithJava<List<EventDetailItemBean>>> {
        return createRequest {
            object :
                NetworkResource<List<EventDetailItemBean>, List<EventDetailItemBean>>(it) {
                override fun processResponse(data: List<EventDetailItemBean>): List<EventDetailItemBean> {
                    return data
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<List<EventDetailItemBean>>> {
                    return api<CameraApi>().queryParamDataList(
                        subjectId,
                        uiType,
                        model,
                        definitionId
                    )
                }

                /**
                 * This request overrides onFetchFailed with an empty body, so this object adds no
                 * handling of its own when that hook is called.
                 */
                override fun onFetchFailed(error: String?, errorCode: Int?) {

                }

            }
        }
    }

    /**
     * The whole AddConnectEventEntity is passed to addSubject, and the String in the response is
     * returned unchanged.
     */
    fun addConnectEvent(addEntity: AddConnectEventEntity): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(data: String): String {
                    return data
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api<CameraApi>().addSubject(addEntity)
                }

            }
        }
    }

    /**
     * The whole DeleteEventEntity goes to deleteSubjectEvent, and the String result is passed
     * through.
     */
    fun deleteConnectEvent(deleteEntity: DeleteEventEntity): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(data: String): String {
                    return data
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api<CameraApi>().deleteSubjectEvent(deleteEntity)
                }

            }
        }
    }

    /**
     * Only eventId is read from updateEntity. The did argument is sent as observerSubjectId and
     * newName as eventName.
     */
    fun renameConnectEvent(
        updateEntity: ConnectEventEntity,
        did: String,
        newName: String
    ): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun processResponse(data: String): String {
                    return data
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    // The map is built inside getRemoteData, so updateEntity.eventId is read each
                    // time this method is called, not when renameConnectEvent is called.
                    val map = mutableMapOf<String, String>()
                    // A null eventId is sent as an empty string rather than left out of the map,
                    // so all three keys are always present.
                    map["eventId"] = updateEntity.eventId ?: ""
                    map["eventName"] = newName
                    map["observerSubjectId"] = did
                    return api<CameraApi>().renameSubjectEvent(map)
                }
            }
        }

    }

    /**
     * The whole UpdateEventEntity goes to updateSubjectEvent, and the String response is returned
     * unchanged.
     */
    fun updateConnectEvent(updateEntity: UpdateEventEntity): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(data: String): String {
                    return data
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api<CameraApi>().updateSubjectEvent(updateEntity)
                }


            }
        }
    }


}
